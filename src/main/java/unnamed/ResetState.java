/*
 * Offers three reset-state constants and two static resets. One clears the menu and game-mode
 * fields, and the other drops the default render cache.
 */
package unnamed;

public class ResetState {
   public static final ResetState STATE_ONE;

   public static final ResetState STATE_NONE = new ResetState(0);

   public static final ResetState STATE_TWO;

   ResetState(int var1) {
      try {
      } catch (RuntimeException var3) {
         throw ExceptionWrapper.wrap(var3, "sz.<init>(" + ')');
      }
   }

   static {
      // STATE_NONE is already built by its field initializer before this block runs.
      STATE_ONE = new ResetState(1);
      STATE_TWO = new ResetState(2);
   }

   static final void resetSession(int var0) {
      try {
         // Resets the menu target (-1), the game mode (1) and the pending target before resetting settings.
         client.menuTarget = -41021343;
         client.gameMode = 1397879891;
         client.pendingTarget = null;
         OptionFlag.resetState(-725064050);
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrap(var2, "sz.fz(" + ')');
      }
   }

   public static void resetCache(int var0) {
      try {
         // The cache reference and cachedPlane are reset together, so neither keeps a value tied
         // to the other's old state.
         RenderTarget2.defaultCache = null;
         RenderOptions.cachedPlane = -1261465929;
      } catch (RuntimeException var2) {
         throw ExceptionWrapper.wrap(var2, "sz.w(" + ')');
      }
   }
}

/*
 * Holds an identifier built from five ints (kind, level, slot, region, stamp), plus static helpers
 * that work on a ScriptFrame. Every getter and hashCode return the same product of kind, so they
 * can be used interchangeably. multiplyPercent rewrites int slots of frame.flags. dispatchVarOp
 * hands the frame's active list to ItemStateUpdater. scaleToPercent maps the global zoom to a
 * percentage.
 */
package unnamed;

public class Ident {
   final int level;
   final int region;
   final int slot;
   final int kind;
   final int stamp;
   public static Archive nodeCache;
   public static ScriptRegistry sharedRegistry;

   // CHOICE: the time a script reads as now (SampleFormat.pushCurrentTime) is the client's step clock, client.cycle (one count a 20 ms step, as projectiles and markers time against; gameCycle and loopCycle count the same steps); the clock-time ops push minutes or days of their own.
   static int now(int unused) {
      return client.cycle;
   }

   public int getKind() {
      return 731637575 * this.kind;
   }

   /**
    * Arguments arrive as kind, level, slot, region, stamp, which differs from the field
    * declaration order, so callers must follow this signature; each value is stored multiplied by
    * its own constant.
    */
   Ident(int kind, int level, int slot, int region, int stamp) {
      try {
         this.kind = kind * -858287497;
         this.level = level * -1351787839;
         this.slot = slot * -1019605295;
         this.region = region * 1198856901;
         this.stamp = stamp * -972603615;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xn.<init>(" + ')');
      }
   }

   public int getKeyKind() {
      return 731637575 * this.kind;
   }

   public int getRawKind() {
      return 731637575 * this.kind;
   }

   public int getStoredKind() {
      return 731637575 * this.kind;
   }

   public int getCode() {
      return 731637575 * this.kind;
   }

   @Override
   public int hashCode() {
      try {
         return 731637575 * this.kind;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xn.hashCode(" + ')');
      }
   }

   /**
    * Compares GlobalState.targetZoom by exact double equality: 2.0 gives 25, 4.0 gives 50 and 8.0
    * gives 100, while any unlisted value such as 5.0 falls through to 200.
    */
   public static int scaleToPercent(int opaque) {
      try {
         if (2.0D == GlobalState.targetZoom) {
            return 25;
         } else if (GlobalState.targetZoom == 3.0D) {
            return 37;
         } else if (GlobalState.targetZoom == 4.0D) {
            return 50;
         } else if (6.0D == GlobalState.targetZoom) {
            return 75;
         } else {
            return 8.0D == GlobalState.targetZoom ? 100 : 200;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xn.eg(" + ')');
      }
   }

   static final void multiplyPercent(ScriptFrame frame, byte opaque) {
      try {
         frame.objectCount -= -1426563202;
         // Base and percent are held as longs so base*percent is not cut to int before the
         // division; e.g. base 200 and percent 15 give 200*15/100 + 200 = 230, and a negative
         // percent lowers the base, with the division truncating toward zero.
         long base = frame.flags[frame.objectCount * 362790975];
         long percent = frame.flags[1 + frame.objectCount * 362790975];
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = (int)(base * percent / 100L + base);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xn.aat(" + ')');
      }
   }

   static final void dispatchVarOp(ScriptFrame frame, int opaque) {
      try {
         // frame.dirty picks readyList over pendingList, and that list's current region and file
         // feed the reset.
         ScriptState state = frame.dirty?frame.readyList:frame.pendingList;
         ItemStateUpdater.resetNpcState(state.currentRegion, state.currentFile, frame, -2089768520);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "xn.hr(" + ')');
      }
   }
}

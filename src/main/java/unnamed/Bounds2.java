/*
 * Holds four int bounds fields, which the constructor multiplies by fixed factors before storing.
 * Alongside them are static script handlers that read a ScriptFrame's int slots and either forward
 * the values to the effect manager or write a definition's model id back. foldLigature maps a few
 * ligature code points to single ASCII letters. Every method rethrows runtime failures through
 * ExceptionWrapper.wrap with a short tag naming the method.
 */
package unnamed;

public class Bounds2 {
   public static WorkerQueue shapeProvider;
   public final int x;
   public final int y;
   final int width;
   public final int h;

   /**
    * Builds a new Bounds2 whose y is the given offset. The constructor receives x, width and h
    * after each is multiplied by a constant, and it multiplies each argument again before storing
    * it.
    */
   Bounds2 withOffset(int offset, byte unused) {
      try {
         return new Bounds2(this.x * 1315030567, offset, 1522223433 * this.width, this.h * -2126490839);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("df.n(").append(')').toString());
      }
   }

   /**
    * Each argument is stored only after a multiplication, so reading a field raw does not give
    * back the value that was passed in.
    */
   Bounds2(int x, int y, int width, int height) {
      try {
         this.x = -176862825 * x;
         this.y = y * -614192975;
         this.width = -383780615 * width;
         this.h = 2026764569 * height;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("df.<init>(").append(')').toString());
      }
   }

   static final void pushBoundsArgs(ScriptFrame frame, int unused) {
      try {
         // Moves the int counter once, then reads five consecutive slots starting at that
         // position.
         frame.objectCount -= 728559291;
         int arg0 = frame.flags[frame.objectCount * 362790975];
         int arg1 = frame.flags[1 + frame.objectCount * 362790975];
         int arg2 = frame.flags[362790975 * frame.objectCount + 2];
         int arg3 = frame.flags[362790975 * frame.objectCount + 3];
         int arg4 = frame.flags[362790975 * frame.objectCount + 4];
         // The values go out in the order first, second, fourth, and later fifth and third, so the
         // call's argument order differs from the slot order.
         ModelDecoder.effectManager.spawnEffect(ExceptionWrapper.context, arg0, arg1, arg3, LayerType.EFFECTS_EXTRA.getFlagBitsWithArg(1807998234), SceneSwitcher.tertiary, 0.0F, 0.0F, null, 0, arg4, arg2, -1952237548);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("df.ty(").append(')').toString());
      }
   }

   static final void pushBoundsHeight(ScriptFrame frame, int unused) {
      try {
         // frame.dirty chooses readyList over pendingList. A null currentRegion makes the next
         // line throw, and that failure is wrapped below.
         ObjectDefinition def = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -522793537 * def.modelIdA;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("df.pg(").append(')').toString());
      }
   }

   /**
    * Returns 'E' for code points 198 (Æ) and 338 (Œ), 'e' for 230 (æ) and 339 (œ), and 's' for 223
    * (ß). It returns char 0 for every other character, so a 0 result means no fold applies.
    */
   static char foldLigature(char ch, int unused) {
      try {
         if (ch == 198) {
            return 'E';
         } else if (230 == ch) {
            return 'e';
         } else if (223 == ch) {
            return 's';
         } else if (ch == 338) {
            return 'E';
         } else {
            return (char)(ch == 339 ? 'e' : 0);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("df.w(").append(')').toString());
      }
   }
}

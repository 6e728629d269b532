/*
 * Holds a value allowed to be 0 or KIND_SECOND, stored in the inherited state field multiplied by
 * -639091475 and read back by multiplying by 2039972069. Which value stands depends on settings.
 * The mode read from flagsCopy at key 227 must be 3 or 5, and the height of the settings'
 * collision map must be at least 2, or clampIndex forces 0. getStatus and getOffset apply the same
 * two tests to every index other than 0.
 */
package unnamed;

public class VisibleSlot extends StateMachine {

   static final int KIND_FIRST = 0;

   public static final int KIND_SECOND = 1;

   public VisibleSlot(int value, SettingsStore settings) {
      super(value, settings);
   }

   public VisibleSlot(SettingsStore settings) {
      super(settings);
   }

   public int getIndexRaw(int dummy) {
      try {
         return this.state * 2039972069;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aii.o(" + ')');
      }
   }

   public void clampIndex(int dummy) {
      try {
         int mode = settings.flagsCopy.getIndex((short) 227);
         // KIND_SECOND + 4 is 5, so only modes 3 and 5 keep the current value. Writing 0 directly
         // matches what the setters store for 0, because 0 times any factor is 0.
         if (3 != mode && mode != KIND_SECOND + 4) {
            this.state = 0;
         }

         if (settings.getCollisionMapAt(1442069266).getHeight((byte) -81)
                 < 2) {
            this.state = 0;
         }

         // This last check runs after both settings tests. For example, mode 3, height 4 and a
         // read-back 1 keeps 1, while a read-back 2 becomes computeLimit, which gives 0 for every
         // mode.
         if (this.state * 2039972069 != 0
                 && KIND_SECOND != this.state * 2039972069) {
            this.state = computeLimit(1661765461) * -639091475;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aii.y(" + ')');
      }
   }

   @Override
   int getStatus(int index, int dummy) {
      try {
         // Index 0 yields KIND_SECOND regardless of settings; otherwise a height below 2 gives 3,
         // and only modes 3 and 5 give KIND_SECOND.
         if (index == 0) {
            return KIND_SECOND;
         } else if (settings.getCollisionMapAt(1576973550).getHeight((byte) -90)
                 < 2) {
            return 3;
         } else {
            int mode = settings.flagsCopy.getIndex((short) 227);
            return mode == 3 || mode == KIND_SECOND + 4
                    ? KIND_SECOND
                    : 3;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aii.h(" + ')');
      }
   }

   public int getIndexValue() {
      return this.state * 2039972069;
   }

   @Override
   int getCount() {
      int mode = settings.flagsCopy.getIndex((short) 227);
      return mode != 3 && mode != KIND_SECOND + 4 ? 0 : 0;
   }

   @Override
   int computeLimit(int dummy) {
      try {
         int mode = settings.flagsCopy.getIndex((short) 227);
         return 3 == mode || mode == KIND_SECOND + 4 ? 0 : 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aii.n(" + ')');
      }
   }

   @Override
   int getOffset(int index) {
      if (index == 0) {
         return KIND_SECOND;
      } else if (settings.getCollisionMapAt(1426672034).getHeight((byte) -102)
            < 2) {
         return 3;
      } else {
         int mode = settings.flagsCopy.getIndex((short) 227);
         return mode != 3 && mode != KIND_SECOND + 4
                ? 3
                : KIND_SECOND;
      }
   }

   @Override
   void setStatus(int value, int dummy) {
      try {
         this.state = -639091475 * value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aii.z(" + ')');
      }
   }

   @Override
   int getCapacity() {
      int mode = settings.flagsCopy.getIndex((short) 227);
      return mode != 3 && mode != KIND_SECOND + 4 ? 0 : 0;
   }

   @Override
   void setOffset(int value) {
      this.state = -639091475 * value;
   }
}

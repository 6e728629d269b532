/*
 * Keeps a mode number in the inherited state field, written multiplied by -639091475 and read back
 * by multiplying by 2039972069. resetIndex and clampIndex first force a fixed stored constant when
 * the settings context equals ModeConstants.LEGACY. They then pull any read-back value outside 0
 * to KIND_TWO back to computeLimit, which is KIND_ONE. Status, count and capacity report KIND_ONE,
 * and the offset is 1.
 */
package unnamed;

public class ModeSlot extends StateMachine {

   static final int KIND_TWO = 2;

   public static final int KIND_ONE = 1;

   public static final int KIND_ZERO = 0;

   public ModeSlot(int value, SettingsStore settings) {
      super(value, settings);
   }

   public ModeSlot(SettingsStore settings) {
      super(settings);
   }

   public void resetIndex() {
      if (this.settings.getContextAt(1015309344)
            == ModeConstants.LEGACY) {
         this.state = -1278182950;
      }

      // The range test runs after the LEGACY override, so the forced constant is itself checked;
      // for example, a read-back value of 3 or -1 becomes KIND_ONE.
      if (
            2039972069 * this.state < 0 || this.state * 2039972069
               > KIND_TWO) {
         this.state = computeLimit(1661765461) * -639091475;
      }

   }

   @Override
   int computeLimit(int dummy) {
      try {
         return KIND_ONE;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aij.n(" + ')');
      }
   }

   public int getIndexRaw(int dummy) {
      try {
         return this.state * 2039972069;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aij.o(" + ')');
      }
   }

   public int getLastIndex() {
      return this.state * 2039972069;
   }

   public void clampIndex(int dummy) {
      try {
         // These are the same steps as resetIndex, except that the settings context is looked up
         // with a different key.
         if (this.settings.getContextAt(997028399)
               == ModeConstants.LEGACY) {
            this.state = -1278182950;
         }

         if (
               2039972069 * this.state < 0
                     || this.state * 2039972069
                        > KIND_TWO) {
            this.state = computeLimit(1661765461) * -639091475;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aij.y(" + ')');
      }
   }

   public int getCurrentIndex() {
      return this.state * 2039972069;
   }

   @Override
   int getOffset(int index) {
      return 1;
   }

   @Override
   int getStatus(int index, int dummy) {
      try {
         return KIND_ONE;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aij.h(" + ')');
      }
   }

   @Override
   void setOffset(int value) {
      // setOffset and setStatus store state with the same factor, so the three getters see the
      // same number whichever setter ran.
      this.state = -639091475 * value;
   }

   @Override
   int getCapacity() {
      return KIND_ONE;
   }

   @Override
   int getCount() {
      return KIND_ONE;
   }

   @Override
   void setStatus(int value, int dummy) {
      try {
         this.state = -639091475 * value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aij.z(" + ')');
      }
   }
}

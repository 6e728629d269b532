/*
 * A StateMachine whose state is kept scaled: it is written as -639091475 * value and read as
 * 2039972069 * state. Its overrides return fixed values, 3 for computeLimit, getCapacity and
 * getCount and 1 for getStatus and getOffset. The four reset methods share one rule: a state
 * outside 0 to 4 is replaced by computeLimit, which is 3.
 */
package unnamed;

public class ModeCounter extends StateMachine {
   static String label;

   /**
    * Stores value as the new state, encoded the same way as setOffset, with no range check.
    */
   @Override
   void setStatus(int value, int dummy) {
      try {
         this.state = -639091475 * value;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahr.z(" + ')');
      }
   }

   public void resetIfInvalid() {
      // Example: a decoded state of 5 or -1 becomes 3, while 0 through 4 are left as they are.
      if(2039972069 * this.state < 0 || 2039972069 * this.state > 4) {
         this.state = -639091475 * this.computeLimit(1661765461);
      }

   }

   public void resetState(int dummy) {
      try {
         if(2039972069 * this.state < 0 || 2039972069 * this.state > 4) {
            this.state = -639091475 * this.computeLimit(1661765461);
         }

      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahr.y(" + ')');
      }
   }

   @Override
   int computeLimit(int dummy) {
      try {
         return 3;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahr.n(" + ')');
      }
   }

   @Override
   int getStatus(int value, int dummy) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahr.h(" + ')');
      }
   }

   public ModeCounter(SettingsStore settings) {
      super(settings);
   }

   public ModeCounter(int value, SettingsStore settings) {
      super(value, settings);
   }

   @Override
   int getCapacity() {
      return 3;
   }

   @Override
   int getCount() {
      return 3;
   }

   @Override
   int getOffset(int value) {
      return 1;
   }

   public void resetIfOutOfRange() {
      if(2039972069 * this.state < 0 || 2039972069 * this.state > 4) {
         this.state = -639091475 * this.computeLimit(1661765461);
      }

   }

   /**
    * Accepts any value; only the reset methods bring it back into 0 to 4.
    */
   @Override
   void setOffset(int value) {
      this.state = -639091475 * value;
   }

   public void validateState() {
      if(2039972069 * this.state < 0 || 2039972069 * this.state > 4) {
         this.state = -639091475 * this.computeLimit(1661765461);
      }

   }

   /**
    * Returns the decoded state, the same value getState gives.
    */
   public int getValue(int dummy) {
      try {
         return 2039972069 * this.state;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "ahr.o(" + ')');
      }
   }

   public int getState() {
      return 2039972069 * this.state;
   }
}

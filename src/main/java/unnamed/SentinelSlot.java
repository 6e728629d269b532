/*
 * Keeps an index in the inherited state field, written multiplied by -639091475 and read back by
 * multiplying by 2039972069. Its overrides report offset and status 3, and count, capacity and
 * limit -2. clampIndex enforces only a lower bound of MIN_INDEX and resets anything smaller to the
 * limit.
 */
package unnamed;

public class SentinelSlot extends StateMachine {

   static final int NONE_INDEX = -2;

   static final int MIN_INDEX = -3;

   public SentinelSlot(int value, SettingsStore settings) {
      super(value, settings);
   }

   public SentinelSlot(SettingsStore settings) {
      super(settings);
   }

   @Override
   void setOffset(int value) {
      // setOffset and setStatus store state identically, so the four getters return the same
      // number after either one.
      this.state = value * -639091475;
   }

   @Override
   int getOffset(int index) {
      return 3;
   }

   public int getIndexRaw(byte dummy) {
      try {
         return 2039972069 * this.state;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aig.o(" + ')');
      }
   }

   public void clampIndex(int dummy) {
      try {
         // No upper bound is checked: a read-back -5 becomes -2, while -3 and 100 are kept
         // unchanged.
         if (2039972069 * this.state < MIN_INDEX) {
            this.state = computeLimit(1661765461) * -639091475;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aig.y(" + ')');
      }
   }

   @Override
   int getStatus(int index, int dummy) {
      try {
         return 3;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aig.h(" + ')');
      }
   }

   public int getLastIndex() {
      return 2039972069 * this.state;
   }

   @Override
   void setStatus(int value, int dummy) {
      try {
         this.state = value * -639091475;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aig.z(" + ')');
      }
   }

   public int getIndexValue() {
      return 2039972069 * this.state;
   }

   @Override
   int getCapacity() {
      return -2;
   }

   public int getCurrentIndex() {
      return 2039972069 * this.state;
   }

   @Override
   int getCount() {
      return -2;
   }

   @Override
   int computeLimit(int dummy) {
      try {
         return -2;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aig.n(" + ')');
      }
   }
}

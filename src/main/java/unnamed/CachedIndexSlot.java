/*
 * Implements a StateMachine slot whose overridden queries return fixed numbers: status and offset
 * 1, and limit, count and capacity 0. Its setters store the given value multiplied by -639091475
 * in the inherited state field, and its getters return state multiplied by 2039972069. Two static
 * helpers fetch or create a PendingEvent of kind 6 or 15 for an id, mark it linked and store a
 * scaled value in it.
 */
package unnamed;

public class CachedIndexSlot extends StateMachine {

   static int[] cachedIndexes;

   public CachedIndexSlot(int value, SettingsStore settings) {
      super(value, settings);
   }

   public CachedIndexSlot(SettingsStore settings) {
      super(settings);
   }

   @Override
   int getStatus(int index, int dummy) {
      try {
         return 1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aih.h(" + ')');
      }
   }

   @Override
   int computeLimit(int dummy) {
      try {
         return 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aih.n(" + ')');
      }
   }

   @Override
   int getOffset(int index) {
      return 1;
   }

   @Override
   void setOffset(int value) {
      // setOffset and setStatus write state the same way, so a value set through either one is
      // read back the same by getIndexRaw and getIndexValue.
      this.state = -639091475 * value;
   }

   public void clampIndex(int dummy) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aih.y(" + ')');
      }
   }

   @Override
   void setStatus(int value, int dummy) {
      try {
         this.state = -639091475 * value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aih.z(" + ')');
      }
   }

   @Override
   int getCount() {
      return 0;
   }

   @Override
   int getCapacity() {
      return 0;
   }

   public int getIndexRaw(byte dummy) {
      try {
         return 2039972069 * this.state;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aih.o(" + ')');
      }
   }

   public int getIndexValue() {
      return 2039972069 * this.state;
   }

   static void queueTypeSixEvent(int id, int value, int dummy) {
      try {
         // Only the kind passed here, 6 rather than 15, distinguishes this helper from
         // queueTypeFifteenEvent.
         PendingEvent event = PendingEvent.lookupOrCreate(6, id);
         event.markLinked((byte) 38);
         // The value is stored multiplied by 1691703657, not as passed, and only after the event
         // has been marked linked.
         event.value = 1691703657 * value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aih.ac(" + ')');
      }
   }

   static void queueTypeFifteenEvent(int id, int value, byte dummy) {
      try {
         PendingEvent event = PendingEvent.lookupOrCreate(15, id);
         event.markLinked((byte) -82);
         event.value = value * 1691703657;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e,
                 "aih.az(" + ')');
      }
   }

}

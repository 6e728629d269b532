/*
 * Holds two static Dispatcher instances, created when the class initialises, and a script handler
 * that pops one int from a ScriptFrame into an ObjectDefinition.
 */
package unnamed;

public class Dispatcher {
   static final Dispatcher primary;
   static final Dispatcher secondary = new Dispatcher();

   static {
      primary = new Dispatcher();
   }

   Dispatcher() {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "r.<init>(" + ')');
      }
   }

   static final void popIntoField(ObjectDefinition definition, ScriptContext modelDefinition, ScriptFrame frame, int dummy) {
      try {
         // The pop happens before markDirty, so the definition is flagged only after its new value
         // is in place.
         definition.lightTileDir = frame.flags[(frame.objectCount -= -713281601) * 362790975] * -461250683;
         WidgetUpdater.markDirty(definition, -1735534599);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "r.en(" + ')');
      }
   }
}

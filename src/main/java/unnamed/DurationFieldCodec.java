/*
 * Moves an int and a long from a buffer into one long slot of a SortedTable, and adds two static
 * helpers used with global and script state. read and decode take a big-endian int into speed and
 * a little-endian long into duration. All four apply methods pass them to setLongValueAt, with
 * speed as the first argument and duration as the value. Both fields are stored multiplied by one
 * constant and multiplied by another at each use, so any new read or use must apply the same pair.
 */
package unnamed;

public class DurationFieldCodec extends Codec {

   long duration;
   final ActionGroup outer;
   int speed;
   static Sprite[] cacheBlocks;

   @Override
   void process(SortedTable table, byte dummy) {
      try {
         table.setLongValueAt(this.speed * -1129441079, this.duration * -1866272282495690857L);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "als.h(" + ')');
      }
   }

   @Override
   void decode(BufferHolder buffer, byte dummy) {
      try {
         // The two fields use different byte orders, the int big-endian and the long
         // little-endian, and they must be read in this order to stay aligned with the stream.
         this.speed = buffer.readIntBE(-901216687) * -1292795527;
         this.duration = buffer.readLongLE((byte)-28) * -2888815947898939353L;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "als.n(" + ')');
      }
   }

   @Override
   void write(SortedTable table) {
      table.setLongValueAt(this.speed * -1129441079, this.duration * -1866272282495690857L);
   }

   @Override
   void read(BufferHolder buffer) {
      this.speed = buffer.readIntBE(1061905163) * -1292795527;
      this.duration = buffer.readLongLE((byte)2) * -2888815947898939353L;
   }

   DurationFieldCodec(ActionGroup group) {
      try {
         this.outer = group;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "als.<init>(" + ')');
      }
   }

   @Override
   void encode(SortedTable table) {
      table.setLongValueAt(this.speed * -1129441079, this.duration * -1866272282495690857L);
   }

   @Override
   void flush(SortedTable table) {
      table.setLongValueAt(this.speed * -1129441079, this.duration * -1866272282495690857L);
   }

   /**
    * Checks run in order and the first failing one returns false: null actor, not visible, not
    * visible for the global context, its xSize-derived id listed in disabledElementIds, then its
    * ambient-derived id listed in disabledCategoryIds.
    */
   static boolean isValidTarget(SceneActor actor, int dummy) {
      try {
         if(null == actor) {
            return false;
         } else if(!actor.visible) {
            return false;
         } else if(!actor.isVisibleFor(GlobalState.visibilityContext, GlobalState.visibilityState, 160715542)) {
            return false;
         } else if(GlobalState.disabledElementIds.get(actor.xSize * 352615569) != null) {
            return false;
         } else if(GlobalState.disabledCategoryIds.get(actor.ambient * -1547900631) != null) {
            return false;
         } else if(actor.label != null) {
            // Only labelled actors face the size toggles, and the scaled rotation picks the
            // toggle: 0 small, 1 medium, 2 large. Any other rotation value, or a toggle that is
            // off, keeps the actor valid.
            if(actor.rotation * -2139892925 == 0 && GlobalState.hideSmallLabels) {
               return false;
            } else if(actor.rotation * -2139892925 == 1 && GlobalState.hideMediumLabels) {
               return false;
            } else if(actor.rotation * -2139892925 == 2 && GlobalState.hideLargeLabels) {
               return false;
            } else {
               return true;
            }
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "als.dz(" + ')');
      }
   }

   static final void pushClientValue(ScriptFrame frame, byte dummy) {
      try {
         // objectCount is adjusted before the store, and the slot just below the new count is
         // filled, so the value ends up in the top slot after the adjustment.
         frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1]= client.scriptValue * 177765923;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "als.vl(" + ')');
      }
   }
}

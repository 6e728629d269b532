/*
 * Reads one unsigned 16-bit index from a buffer, and on write, process, encode or flush asks the
 * SortedTable to remove the entry at that index. The index is stored multiplied by a constant and
 * multiplied by another at use. All four apply paths pass the same index and differ only in their
 * last byte argument.
 */
package unnamed;

public class IndexedFieldCodec extends Codec {

   int index;
   final ActionGroup outer;


   @Override
   void decode(BufferHolder buffer, byte dummy) {
      try {
         this.index = buffer.readUnsignedShort(1792068900) * -2037366805;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alh.n(" + ')');
      }
   }

   @Override
   void process(SortedTable table, byte dummy) {
      try {
         table.removeAt(this.index * -1025904445, (byte)63);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alh.h(" + ')');
      }
   }

   @Override
   void encode(SortedTable table) {
      table.removeAt(this.index * -1025904445, (byte)72);
   }

   IndexedFieldCodec(ActionGroup group) {
      try {
         this.outer = group;
         // Applying before any read uses this preset value, not zero, as the stored index.
         this.index= 2037366805;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alh.<init>(" + ')');
      }
   }

   @Override
   void write(SortedTable table) {
      table.removeAt(this.index * -1025904445, (byte)84);
   }

   @Override
   void read(BufferHolder buffer) {
      this.index = buffer.readUnsignedShort(1792068900) * -2037366805;
   }

   @Override
   void flush(SortedTable table) {
      table.removeAt(this.index * -1025904445, (byte)69);
   }
}

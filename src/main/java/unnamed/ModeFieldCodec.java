/*
 * Reads an unsigned 16-bit amount followed by a signed byte mode and applies them to a SortedTable
 * through setTag. read and decode use the same field order. write, process, encode and flush
 * differ only in the last constant passed to setTag. amount is stored multiplied by a constant and
 * multiplied by another at each use.
 */
package unnamed;

public class ModeFieldCodec extends Codec {

   final ActionGroup outer;
   byte mode;
   int amount;

   @Override
   void encode(SortedTable table) {
      table.setTag(this.amount * 35674417, this.mode, -2026723940);
   }

   @Override
   void decode(BufferHolder buffer, byte dummy) {
      try {
         this.amount = buffer.readUnsignedShort(1792068900) * 182345681;
         this.mode = buffer.readSignedByte(-1948868799);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "aln.n(" + ')');
      }
   }

   @Override
   void flush(SortedTable table) {
      table.setTag(this.amount * 35674417, this.mode, -2129255145);
   }

   @Override
   void read(BufferHolder buffer) {
      this.amount = buffer.readUnsignedShort(1792068900) * 182345681;
      this.mode = buffer.readSignedByte(2057797177);
   }

   @Override
   void write(SortedTable table) {
      table.setTag(this.amount * 35674417, this.mode, -2087387933);
   }

   ModeFieldCodec(ActionGroup group) {
      try {
         this.outer = group;
         // amount gets a preset for use before any read; mode starts at zero.
         this.amount= -182345681;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "aln.<init>(" + ')');
      }
   }

   @Override
   void process(SortedTable table, byte dummy) {
      try {
         table.setTag(this.amount * 35674417, this.mode, -2124247735);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "aln.h(" + ')');
      }
   }
}

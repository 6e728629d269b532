/*
 * Reads a big-endian int delay and then a string from a buffer and passes them to
 * SortedTable.setStringAt, delay first. There is no marker byte, and the string is read with
 * readString rather than readNullableString. read and decode share this layout, and the four apply
 * methods differ only in the last constant.
 */
package unnamed;

public class TextFieldCodec extends Codec {

   String text;
   int delay;
   final ActionGroup outer;

   @Override
   void read(BufferHolder buffer) {
      // The stream order is the int, then the string; delay is stored multiplied by a constant and
      // multiplied by another at use.
      this.delay = buffer.readIntBE(1945652584) * 516119623;
      this.text = buffer.readString(-864446077);
   }

   @Override
   void decode(BufferHolder buffer, byte dummy) {
      try {
         this.delay = buffer.readIntBE(-22332533) * 516119623;
         this.text = buffer.readString(-686305073);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alo.n(" + ')');
      }
   }

   @Override
   void process(SortedTable table, byte dummy) {
      try {
         table.setStringAt(this.delay * 54234487, this.text, 872638005);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alo.h(" + ')');
      }
   }

   @Override
   void encode(SortedTable table) {
      table.setStringAt(this.delay * 54234487, this.text, 161053576);
   }

   @Override
   void write(SortedTable table) {
      table.setStringAt(this.delay * 54234487, this.text, 1384281791);
   }

   TextFieldCodec(ActionGroup group) {
      try {
         this.outer = group;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alo.<init>(" + ')');
      }
   }

   @Override
   void flush(SortedTable table) {
      table.setStringAt(this.delay * 54234487, this.text, 1155091733);
   }
}

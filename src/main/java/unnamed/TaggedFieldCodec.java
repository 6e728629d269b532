/*
 * Reads an optional long serial and a nullable tag from a buffer and hands them to
 * SortedTable.appendEntryAt. A first byte of 255 means no long, and serial keeps its previous
 * value, which starts as the constructor preset. All four apply methods pass the same pair and
 * differ only in the last constant.
 */
package unnamed;

public class TaggedFieldCodec extends Codec {

   long serial;
   String tag;
   final ActionGroup outer;

   @Override
   void decode(BufferHolder buffer, byte dummy) {
      try {
         // Any marker other than 255 moves position back by a fixed amount before the
         // little-endian long is read.
         if(buffer.readUnsignedByte((byte)1) != 255) {
            buffer.position -= 2075402909;
            this.serial = buffer.readLongLE((byte)-78) * -9010124201992841223L;
         }

         // The tag is read whether or not the long was present, so it always follows the marker or
         // long.
         this.tag = buffer.readNullableString(1493901534);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alq.n(" + ')');
      }
   }

   @Override
   void process(SortedTable table, byte dummy) {
      try {
         table.appendEntryAt(this.serial * -4653814131970803127L, this.tag, -1785248632);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alq.h(" + ')');
      }
   }

   TaggedFieldCodec(ActionGroup group) {
      try {
         this.outer = group;
         this.serial= 9010124201992841223L;
         this.tag= null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alq.<init>(" + ')');
      }
   }

   @Override
   void read(BufferHolder buffer) {
      if(buffer.readUnsignedByte((byte)1) != 255) {
         buffer.position -= 2075402909;
         this.serial = buffer.readLongLE((byte)-29) * -9010124201992841223L;
      }

      this.tag = buffer.readNullableString(955825033);
   }

   @Override
   void write(SortedTable table) {
      table.appendEntryAt(this.serial * -4653814131970803127L, this.tag, -1938971478);
   }

   @Override
   void encode(SortedTable table) {
      table.appendEntryAt(this.serial * -4653814131970803127L, this.tag, -1654551478);
   }

   @Override
   void flush(SortedTable table) {
      table.appendEntryAt(this.serial * -4653814131970803127L, this.tag, -1832888865);
   }
}

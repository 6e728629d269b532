/*
 * Reads a start pair and a span pair from a buffer and passes them to SortedTable.setBits, and
 * also holds a static case-insensitive name lookup over client.ignores. The wire widths differ:
 * startX is unsigned 16-bit, startY big-endian 32-bit, and each span one unsigned byte. The four
 * apply methods pass the same four values and differ only in the last byte argument.
 */
package unnamed;

public class RectFieldCodec extends Codec {

   final ActionGroup outer;
   int startY;
   int startX;
   int spanY;
   int spanX;

   @Override
   void process(SortedTable table, byte dummy) {
      try {
         table.setBits(this.startX * 380859099, this.startY * -2053945081, this.spanX * 721471603, this.spanY * 578117877, (byte)-48);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "all.h(" + ')');
      }
   }

   RectFieldCodec(ActionGroup group) {
      try {
         this.outer = group;
         // Only startX gets a preset for use before a read; the other fields start at zero.
         this.startX= 663930541;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "all.<init>(" + ')');
      }
   }

   @Override
   void flush(SortedTable table) {
      table.setBits(this.startX * 380859099, this.startY * -2053945081, this.spanX * 721471603, this.spanY * 578117877, (byte)-80);
   }

   @Override
   void read(BufferHolder buffer) {
      // The wire order is startX, startY, spanX, spanY, which differs from the field declaration
      // order, so follow these calls when changing the layout.
      this.startX = buffer.readUnsignedShort(1792068900) * -663930541;
      this.startY = buffer.readIntBE(1762017955) * 211539127;
      this.spanX = buffer.readUnsignedByte((byte)1) * -96789317;
      this.spanY = buffer.readUnsignedByte((byte)1) * 799296349;
   }

   @Override
   void write(SortedTable table) {
      table.setBits(this.startX * 380859099, this.startY * -2053945081, this.spanX * 721471603, this.spanY * 578117877, (byte)-37);
   }

   @Override
   void decode(BufferHolder buffer, byte dummy) {
      try {
         this.startX = buffer.readUnsignedShort(1792068900) * -663930541;
         this.startY = buffer.readIntBE(1647964) * 211539127;
         this.spanX = buffer.readUnsignedByte((byte)1) * -96789317;
         this.spanY = buffer.readUnsignedByte((byte)1) * 799296349;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "all.n(" + ')');
      }
   }

   @Override
   void encode(SortedTable table) {
      table.setBits(this.startX * 380859099, this.startY * -2053945081, this.spanX * 721471603, this.spanY * 578117877, (byte)-118);
   }

   /**
    * Returns -1 for null, empty or no match. Otherwise it scans only the first ignoreCount entries
    * (after scaling) and returns the first index whose displayName equals name ignoring case, so
    * with duplicates the lowest index wins.
    */
   public static final int findIndexByName(String name, int dummy) {
      try {
         if(name == null) {
            return -1;
         } else if(name.length() == 0) {
            return -1;
         } else {
            for(int i= 0; i < 785548951 * client.ignoreCount; ++i) {
               if(name.equalsIgnoreCase(client.ignores[i].displayName)) {
                  return i;
               }
            }

            return -1;
         }
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "all.lu(" + ')');
      }
   }
}

/*
 * Reads an optional long, a nullable string and an unsigned 16-bit level from a buffer, then
 * pushes them as one entry onto a SortedTable. A leading marker byte decides whether the long is
 * present. When it is absent, stamp keeps what it already held, which starts as the constructor's
 * preset. read and decode share this layout, and write, process, encode and flush all call
 * pushEntry with the same three values.
 */
package unnamed;

public class LeveledFieldCodec extends Codec {

   long stamp;
   String title;
   final ActionGroup outer;
   int level;

   @Override
   void read(BufferHolder buffer) {
      // A marker of 255 means no long follows and stamp is left as is. Any other value moves
      // position back by a fixed amount before the little-endian long is read.
      if(buffer.readUnsignedByte((byte)1) != 255) {
         buffer.position -= 2075402909;
         this.stamp = buffer.readLongLE((byte)-97) * 5757005912177762197L;
      }

      // The title and level are read whichever branch ran, so the stream order is marker or long,
      // then string, then level.
      this.title = buffer.readNullableString(775240244);
      this.level = buffer.readUnsignedShort(1792068900) * 1325011791;
   }

   @Override
   void decode(BufferHolder buffer, byte dummy) {
      try {
         if(buffer.readUnsignedByte((byte)1) != 255) {
            buffer.position -= 2075402909;
            this.stamp = buffer.readLongLE((byte)-102) * 5757005912177762197L;
         }

         this.title = buffer.readNullableString(1837365931);
         this.level = buffer.readUnsignedShort(1792068900) * 1325011791;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alr.n(" + ')');
      }
   }

   @Override
   void process(SortedTable table, byte dummy) {
      try {
         table.pushEntry(4427674424919618493L * this.stamp, this.title, 818357167 * this.level, -945350111);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alr.h(" + ')');
      }
   }

   @Override
   void write(SortedTable table) {
      table.pushEntry(4427674424919618493L * this.stamp, this.title, 818357167 * this.level, -945350111);
   }

   LeveledFieldCodec(ActionGroup group) {
      try {
         this.outer = group;
         // These defaults hold before any read, and stamp keeps its default when the stream omits
         // the long.
         this.stamp= -5757005912177762197L;
         this.title= null;
         this.level = 0;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alr.<init>(" + ')');
      }
   }

   @Override
   void encode(SortedTable table) {
      table.pushEntry(4427674424919618493L * this.stamp, this.title, 818357167 * this.level, -945350111);
   }

   @Override
   void flush(SortedTable table) {
      table.pushEntry(4427674424919618493L * this.stamp, this.title, 818357167 * this.level, -945350111);
   }
}

/*
 * Reads an optional long seed and a nullable label from a buffer and pushes them onto a
 * SortedTable as an entry whose level argument is always 0. A first byte of 255 skips the long and
 * keeps the previous seed, which starts as the constructor preset. The file also offers a static
 * builder for a randomly rotated and shifted Position.
 */
package unnamed;

public class SeededFieldCodec extends Codec {

   final ActionGroup outer;
   String label;
   long seed;

   @Override
   void flush(SortedTable table) {
      table.pushEntry(this.seed * -3792439929114312601L, this.label, 0, -945350111);
   }

   SeededFieldCodec(ActionGroup group) {
      try {
         this.outer = group;
         this.seed= 901964178923922601L;
         this.label= null;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alt.<init>(" + ')');
      }
   }

   @Override
   void decode(BufferHolder buffer, byte dummy) {
      try {
         // A marker of 255 leaves seed unchanged; any other value moves position back by a fixed
         // amount before the little-endian long is read. The label is read in both cases.
         if(buffer.readUnsignedByte((byte)1) != 255) {
            buffer.position -= 2075402909;
            this.seed = buffer.readLongLE((byte)-101) * -901964178923922601L;
         }

         this.label = buffer.readNullableString(1958198890);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alt.n(" + ')');
      }
   }

   @Override
   void read(BufferHolder buffer) {
      if(buffer.readUnsignedByte((byte)1) != 255) {
         buffer.position -= 2075402909;
         this.seed = buffer.readLongLE((byte)-44) * -901964178923922601L;
      }

      this.label = buffer.readNullableString(802427391);
   }

   @Override
   void write(SortedTable table) {
      table.pushEntry(this.seed * -3792439929114312601L, this.label, 0, -945350111);
   }

   @Override
   void process(SortedTable table, byte dummy) {
      try {
         table.pushEntry(this.seed * -3792439929114312601L, this.label, 0, -945350111);
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alt.h(" + ')');
      }
   }

   @Override
   void encode(SortedTable table) {
      table.pushEntry(this.seed * -3792439929114312601L, this.label, 0, -945350111);
   }

   // Random yaw, random offset along x in [-0, 128), then another random yaw
   public static Position createRandomTransform(byte dummy) {
      try {
         Position transform = new Position();
         // Math.random is in [0, 1), so each angle is in [0, 2π) radians about the y axis.
         float angle = (float)(Math.random() * 3.141592653589793D * 2.0D);
         transform.setAxisAngle(0.0F, 1.0F, 0.0F, angle);
         // Worked value: a draw of 0.25 gives (0.5 + 0.125) * 256 - 128 = 32.
         float offset = (float)(0.5D + 0.5D * Math.random()) * 256.0F - 128.0F;
         transform.translate(offset, 0.0F, 0.0F);
         angle = (float)(Math.random() * 3.141592653589793D * 2.0D);
         transform.rotate(0.0F, 1.0F, 0.0F, angle);
         return transform;
      } catch (RuntimeException e) {
         throw ErrorReporter.wrap(e, "alt.h(" + ')');
      }
   }
}

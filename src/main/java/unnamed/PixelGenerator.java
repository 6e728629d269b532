/*
 * Runs the inherited EnvelopeGenerator over a width by height by depth grid and stores its output
 * at two bytes per cell. Each allocate method makes a fresh array of that size, runs generate, and
 * returns the array. Each write callback scales an unsigned sample and stores it in both bytes of
 * its cell. Because pixels is replaced on every allocate call, later generations write into a new
 * array and leave earlier results untouched.
 */
package unnamed;

public class PixelGenerator extends EnvelopeGenerator {

   byte[] pixels;

   byte[] allocatePixels(int width, int height, int depth) {
      // Two bytes per cell, so a 4 by 4 by 2 grid gets 64 bytes and a zero dimension gives an
      // empty array. The field is set before generate so that callbacks during generation store
      // into this array.
      this.pixels= new byte[width * height * depth * 2];
      this.generate(width, height, depth);
      return this.pixels;
   }

   PixelGenerator() {
      super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
   }

   @Override
   void writeOutput(int index, byte value) {
      int offset= index * 2;
      // Masking reads the byte as unsigned, and 3 * sample >> 5 maps 0..255 to 0..23. For example,
      // a byte of -1 gives 255 and 765 >> 5 = 23, while 100 gives 300 >> 5 = 9. Both bytes of the
      // pair get the same value.
      int sample= value & 255;
      this.pixels[offset++]= (byte)(3 * sample >> 5);
      this.pixels[offset]= (byte)(3 * sample >> 5);
   }

   @Override
   void writeSample(int index, byte value) {
      int offset= index * 2;
      int sample= value & 255;
      this.pixels[offset++]= (byte)(3 * sample >> 5);
      this.pixels[offset]= (byte)(3 * sample >> 5);
   }

   byte[] allocateTiles(int width, int height, int depth) {
      this.pixels= new byte[width * height * depth * 2];
      this.generate(width, height, depth);
      return this.pixels;
   }

   byte[] allocateMask(int width, int height, int depth) {
      this.pixels= new byte[width * height * depth * 2];
      this.generate(width, height, depth);
      return this.pixels;
   }

   @Override
   void writeBuffer(int index, byte value) {
      int offset= index * 2;
      int sample= value & 255;
      this.pixels[offset++]= (byte)(3 * sample >> 5);
      this.pixels[offset]= (byte)(3 * sample >> 5);
   }

   byte[] allocateBuffer(int width, int height, int depth) {
      this.pixels= new byte[width * height * depth * 2];
      this.generate(width, height, depth);
      return this.pixels;
   }

   @Override
   void writeByteAt(int index, byte value) {
      int offset= index * 2;
      int sample= value & 255;
      this.pixels[offset++]= (byte)(3 * sample >> 5);
      this.pixels[offset]= (byte)(3 * sample >> 5);
   }

   @Override
   void writeIndexed(int index, byte value) {
      int offset= index * 2;
      int sample= value & 255;
      this.pixels[offset++]= (byte)(3 * sample >> 5);
      this.pixels[offset]= (byte)(3 * sample >> 5);
   }
}

/*
 * Builds mask textures from per-row runs, where each row's run starts at column widths[row] and
 * covers offsets[row] texels. Only run texels are set, and the rest keep Java's default zero. When
 * the context supports PixelFormat.SIZE_LARGE for Layer.WALL, the mask is a byte array with run
 * texels set to -1 and goes to the byte constructor. Otherwise it is an int array with run texels
 * set to -16777216 and goes to the int constructor. All four static factories have the same body.
 */
package unnamed;

public class AlphaMaskSprite extends ScriptOps {

   /**
    * The texture made by whichever constructor ran; assigned once.
    */
   final ComponentCallback defaultSprite;

   /**
    * Int-pixel form. Both constructors call setWrapping(false, false) right after creation.
    */
   AlphaMaskSprite(ComponentContext context, int width, int height, int[] pixels) {
      // Unlike the byte constructor, no format argument is passed with the int array.
      this.defaultSprite = context.createTexture(width, height, false, pixels);
      this.defaultSprite.setWrapping(false, false);
   }

   static AlphaMaskSprite createMaskedSprite(ComponentContext context, int width, int height, int[] widths, int[] offsets) {
      // The format check runs once per mask, so every texel of a result shares one array layout.
      if (context.supportsFormat(PixelFormat.SIZE_LARGE, Layer.WALL)) {
         byte[] data = new byte[width * height];

         for (int row = 0; row < height; row++) {
            // Rows lie one after another, so a run starts at row * width + widths[row]. Example:
            // width 4, row 1, widths[1] = 1, offsets[1] = 2 writes indices 5 and 6.
            int index = row * width + widths[row];

            // A run must fit its row: if widths[row] + offsets[row] exceeds width, writes spill
            // into the next row, and past the last row they throw ArrayIndexOutOfBoundsException.
            // widths and offsets need at least height entries.
            for (int col = 0; col < offsets[row]; col++) {
               data[index++] = -1;
            }
         }

         return new AlphaMaskSprite(context, width, height, data);
      } else {
         int[] pixels = new int[width * height];

         for (int row = 0; row < height; row++) {
            int index = widths[row] + row * width;

            for (int col = 0; col < offsets[row]; col++) {
               pixels[index++] = -16777216;
            }
         }

         return new AlphaMaskSprite(context, width, height, pixels);
      }
   }

   /**
    * Same body and result as createMaskedSprite.
    */
   static AlphaMaskSprite createMaskedSpriteCopy(ComponentContext context, int width, int height, int[] widths, int[] offsets) {
      if (context.supportsFormat(PixelFormat.SIZE_LARGE, Layer.WALL)) {
         byte[] data = new byte[width * height];

         for (int row = 0; row < height; row++) {
            int index = row * width + widths[row];

            for (int col = 0; col < offsets[row]; col++) {
               data[index++] = -1;
            }
         }

         return new AlphaMaskSprite(context, width, height, data);
      } else {
         int[] pixels = new int[width * height];

         for (int row = 0; row < height; row++) {
            int index = widths[row] + row * width;

            for (int col = 0; col < offsets[row]; col++) {
               pixels[index++] = -16777216;
            }
         }

         return new AlphaMaskSprite(context, width, height, pixels);
      }
   }

   /**
    * Same body and result as createMaskedSprite.
    */
   static AlphaMaskSprite createMaskedSpriteAlt(ComponentContext context, int width, int height, int[] widths, int[] offsets) {
      if (context.supportsFormat(PixelFormat.SIZE_LARGE, Layer.WALL)) {
         byte[] data = new byte[width * height];

         for (int row = 0; row < height; row++) {
            int index = row * width + widths[row];

            for (int col = 0; col < offsets[row]; col++) {
               data[index++] = -1;
            }
         }

         return new AlphaMaskSprite(context, width, height, data);
      } else {
         int[] pixels = new int[width * height];

         for (int row = 0; row < height; row++) {
            int index = widths[row] + row * width;

            for (int col = 0; col < offsets[row]; col++) {
               pixels[index++] = -16777216;
            }
         }

         return new AlphaMaskSprite(context, width, height, pixels);
      }
   }

   /**
    * Byte-pixel form, reached from the factories only when the SIZE_LARGE/WALL check passed.
    */
   AlphaMaskSprite(ComponentContext context, int width, int height, byte[] data) {
      this.defaultSprite = context.createTexture(PixelFormat.SIZE_LARGE, width, height, false, data);
      this.defaultSprite.setWrapping(false, false);
   }

   /**
    * Same body and result as createMaskedSprite.
    */
   static AlphaMaskSprite createMaskedSpriteAlt2(ComponentContext context, int width, int height, int[] widths, int[] offsets) {
      if (context.supportsFormat(PixelFormat.SIZE_LARGE, Layer.WALL)) {
         byte[] data = new byte[width * height];

         for (int row = 0; row < height; row++) {
            int index = row * width + widths[row];

            for (int col = 0; col < offsets[row]; col++) {
               data[index++] = -1;
            }
         }

         return new AlphaMaskSprite(context, width, height, data);
      } else {
         int[] pixels = new int[width * height];

         for (int row = 0; row < height; row++) {
            int index = widths[row] + row * width;

            for (int col = 0; col < offsets[row]; col++) {
               pixels[index++] = -16777216;
            }
         }

         return new AlphaMaskSprite(context, width, height, pixels);
      }
   }
}

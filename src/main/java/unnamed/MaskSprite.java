/*
 * Builds a byte mask from per-row runs and wraps it as a GlTexture with wrapping off on both axes.
 */
package unnamed;

public class MaskSprite extends ScriptOps {

   final GlTexture maskImage;

   MaskSprite(RenderContext renderContext, int width, int height, byte[] data) {
      this.maskImage = GlTexture.createFromBytesAlt(renderContext, PixelFormat.SIZE_LARGE, Layer.WALL, width, height, false, data, PixelFormat.SIZE_LARGE);
      this.maskImage.setWrapping(false, false);
   }

   /**
    * Always uses the byte layout, with no format check; row i's run starts at i * width +
    * widths[i] and sets offsets[i] bytes to -1.
    */
   static MaskSprite createMask(RenderContext renderContext, int width, int height, int[] widths, int[] offsets) {
      byte[] data = new byte[width * height];

      for (int row = 0; row < height; row++) {
         int index = row * width + widths[row];

         for (int col = 0; col < offsets[row]; col++) {
            data[index++] = -1;
         }
      }

      return new MaskSprite(renderContext, width, height, data);
   }
}

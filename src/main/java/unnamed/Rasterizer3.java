package unnamed;

/**
 * The triangle rasterizer of the occlusion buffer (TileRenderer.rasterizer). Coordinates come in
 * the buffer's own pixels (a third of the viewport) with the projected depth. TileRenderer clears
 * its depth buffer, sets readyLevel to 0 and draws the visible occluder quads in phase 1: each
 * covered pixel keeps the nearest depth and readyLevel counts the pixels written (the occlusion
 * tests only run once more than 100 were). In phase 2 drawTriangle is a test: true when every
 * covered pixel lies at or behind the stored depth (the triangle is hidden), false as soon as one
 * pixel is nearer (a zero-area one is tested at its corners).
 */
public class Rasterizer3 {
   final TileRenderer owner;
   int phase;
   int readyLevel;

   Rasterizer3(TileRenderer owner) {
      this.owner = owner;
   }

   boolean drawTriangle(int y0, int y1, int y2, int x0, int x1, int x2, int z0, int z1, int z2) {
      int[] depth = this.owner.depthBuffer;
      int width = this.owner.bufferW;
      int height = this.owner.bufferH;
      // With no buffer, or outside both phases, nothing is written and the result is false ("not
      // hidden"), so an unready buffer never hides anything.
      if(depth == null || width <= 0 || height <= 0 || (this.phase != 1 && this.phase != 2)) {
         return false;
      }

      // Twice the signed area, in long so that products of large coordinates cannot overflow int.
      // Its sign is the winding; the loop flips the edge values by it, so both windings rasterize.
      long area = (long)(x1 - x0) * (y2 - y0) - (long)(y1 - y0) * (x2 - x0);
      if(area == 0L) {
         // Seen edge on, the triangle covers no pixel: it hides nothing, and in the test only its
         // corners can show (cornersHidden).
         return this.phase == 2 && this.cornersHidden(depth, width, height, y0, y1, y2, x0, x1, x2, z0, z1, z2);
      }

      // The box is clamped to the buffer. If the triangle lies wholly off the buffer, the loops
      // run zero times and the method returns true, also in the test phase.
      int minX = Math.max(0, Math.min(x0, Math.min(x1, x2)));
      int maxX = Math.min(width - 1, Math.max(x0, Math.max(x1, x2)));
      int minY = Math.max(0, Math.min(y0, Math.min(y1, y2)));
      int maxY = Math.min(height - 1, Math.max(y0, Math.max(y1, y2)));
      for(int y = minY; y <= maxY; ++y) {
         for(int x = minX; x <= maxX; ++x) {
            long w0 = (long)(x2 - x1) * (y - y1) - (long)(y2 - y1) * (x - x1);
            long w1 = (long)(x0 - x2) * (y - y2) - (long)(y0 - y2) * (x - x2);
            long w2 = (long)(x1 - x0) * (y - y0) - (long)(y1 - y0) * (x - x0);
            if(area < 0L) {
               w0 = -w0;
               w1 = -w1;
               w2 = -w2;
            }

            // An edge value of 0 counts as inside, so pixels on a shared edge are covered by both
            // triangles.
            if(w0 < 0L || w1 < 0L || w2 < 0L) {
               continue;
            }

            // The three edge values sum to |area|, so this is the corners' depths weighted by
            // barycentric position. Example: at corner 0, w0 = |area| and z = z0.
            int z = (int)((w0 * z0 + w1 * z1 + w2 * z2) / (area < 0L ? -area : area));
            int index = y * width + x;
            // A smaller z is nearer. readyLevel counts writes, not distinct pixels, so a pixel
            // overwritten by a nearer triangle counts again.
            if(this.phase == 1) {
               if(z < depth[index]) {
                  depth[index] = z;
                  ++this.readyLevel;
               }
            } else if(z < depth[index]) {
               return false;
            }
         }
      }

      return true;
   }

   /**
    * The test for a zero-area triangle (a far ground tile, a wall seen edge on): it is hidden
    * unless one of its corners inside the buffer lies nearer than the stored depth there.
    */
   boolean cornersHidden(int[] depth, int width, int height, int y0, int y1, int y2, int x0, int x1, int x2, int z0, int z1, int z2) {
      int[] xs = {x0, x1, x2};
      int[] ys = {y0, y1, y2};
      int[] zs = {z0, z1, z2};
      for(int i = 0; i < 3; ++i) {
         if(xs[i] >= 0 && xs[i] < width && ys[i] >= 0 && ys[i] < height && zs[i] < depth[ys[i] * width + xs[i]]) {
            return false;
         }
      }

      return true;
   }
}

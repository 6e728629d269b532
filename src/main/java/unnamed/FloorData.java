/*
 * Plain holder that ties an AnimatedModel to coordinate arrays and a 2D height table, all kept by
 * reference.
 */
package unnamed;

public class FloorData {
   final AnimatedModel outer;
   public int[] xs;
   public int[] ys;
   public float[][] heights;
   public int[] zs;

   /**
    * The parameter order is xs, zs, ys, heights, which differs from the field order, so callers
    * must pass zs second.
    */
   FloorData(AnimatedModel outer, int[] xs, int[] zs, int[] ys, float[][] heights) {
      this.outer = outer;
      this.xs = xs;
      this.zs = zs;
      this.ys = ys;
      this.heights = heights;
   }
}

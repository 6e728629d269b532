/*
 * Tracks one world position for a SceneRenderer and hands it to camera, map and coordinate
 * queries. An applyState variant scales a Coord's x, y and z by fixed constants into pending, and
 * its level into revision. On the first call, while bounds is still NaN, bounds is set straight to
 * pending and scratch is zeroed. renderTile and updateTile pass bounds, pending and scratch to the
 * render context's applyCameraMatrix, while the getters and draw methods only read bounds. The
 * readiness checks report false while bounds.x is NaN, which is its state from construction.
 */
package unnamed;

public class BoundingVolume extends SceneRenderer {
   /**
    * Zeroed together with the first assignment of bounds; otherwise it is only passed on to
    * applyCameraMatrix.
    */
   final Bounds scratch;

   /**
    * Target position written by the applyState variants and by reading a BufferHolder; it stays
    * NaN until one of them runs.
    */
   final Bounds pending;

   /**
    * Holds the level multiplied by a constant; the getCamera variants multiply it by a second
    * constant when building a Coord.
    */
   int revision;

   /**
    * Current position read by every getter and draw method; a NaN x marks it as not yet placed,
    * and the readiness checks test exactly that.
    */
   final Bounds bounds;

   /**
    * Builds a Coord from the scaled revision and bounds truncated toward zero, so x = 5.9 gives 5
    * and -5.9 gives -5; a NaN component becomes 0 under Java's float-to-int conversion.
    */
   @Override
   public Coord getCameraB() {
      return new Coord(-766279145 * this.revision, (int)this.bounds.x, (int)this.bounds.y, (int)this.bounds.z);
   }

   @Override
   public void renderTile(float view_scale, int[][][] level_tile_heights, CollisionMap map, int zIdx, int level, byte dummy) {
      try {
         // Makes the same call as updateTile; only the byte given to makeDefaultMatrix differs,
         // and any RuntimeException is rewrapped through ExceptionWrapper.
         this.renderContext.applyCameraMatrix(true, view_scale, this.bounds, this.renderContext.makeDefaultMatrix((byte) 32), this.pending, this.scratch, -1140415382);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.n(" + ')');
      }
   }

   /**
    * True once bounds has a real x; isVisible and isReady run the identical test.
    */
   @Override
   public boolean isEnabled(byte dummy) {
      try {
         return !Float.isNaN(this.bounds.x);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.h(" + ')');
      }
   }

   /**
    * Overwrites pending from the buffer and leaves bounds alone, so this call by itself does not
    * make the readiness checks pass.
    */
   @Override
   public void prepareEntity(BufferHolder matrix) {
      this.pending.read(matrix);
   }

   /**
    * Returns what Bounds.acquireCopy gives for bounds rather than the field itself; getTextureA
    * and getTextureB do the same.
    */
   @Override
   public Bounds getTextureC(byte dummy) {
      try {
         return Bounds.acquireCopy(this.bounds);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.w(" + ')');
      }
   }

   /**
    * Widens the three float components from getTextureC into a new double[3] in x, y, z order;
    * getMatrixA and getMatrixB repeat this with a different byte argument.
    */
   @Override
   public double[] getMatrixC(int dummy) {
      try {
         double[] coords = new double[3];
         Bounds position = this.getTextureC((byte) -3);
         coords[0] = (double) position.x;
         coords[1] = (double) position.y;
         coords[2] = (double) position.z;
         return coords;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.z(" + ')');
      }
   }

   @Override
   public Coord getCameraC(int dummy) {
      try {
         return new Coord(-766279145 * this.revision, (int)this.bounds.x, (int)this.bounds.y, (int)this.bounds.z);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.c(" + ')');
      }
   }

   /**
    * Constant 0; getViewScale and getBrightness also return 0.
    */
   @Override
   public float getFogDepth(byte dummy) {
      try {
         return 0.0F;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.f(" + ')');
      }
   }

   /**
    * Writes three values into sb: truncated x minus the first offset, negated truncated y, and
    * truncated z minus the second offset, each times its own constant with int wraparound. For x =
    * 12.7 and depth_offset 3, the x term is 12 - 3 = 9 before scaling.
    */
   @Override
   public void drawLayer(MapUtil sb, int depth_offset, int xIdx, int layer_index) {
      try {
         sb.tileCount = 1282254015 * ((int)this.bounds.x - depth_offset);
         sb.tileHeight = 1084896315 * (int)(-this.bounds.y);
         sb.tileWidth = -526974005 * ((int)this.bounds.z - xIdx);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.r(" + ')');
      }
   }

   @Override
   public void postProcessEntity(BufferHolder matrix, byte dummy) {
      try {
         this.pending.read(matrix);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.d(" + ')');
      }
   }

   /**
    * The multiplications are done in int and wrap before the float conversion. bounds copies
    * pending only while bounds.x is NaN, so later calls change pending and revision but not
    * bounds. applyStateGuarded, applyStateAlt and applyStateCopy repeat these steps.
    */
   public void applyState(Coord coord) {
      this.pending.x = (float)(coord.x * -639541051);
      this.pending.y = (float)(-627091813 * coord.y);
      this.pending.z = (float)(-1755699457 * coord.z);
      // First placement: bounds is set to pending and scratch is zeroed in the same step.
      if (Float.isNaN(this.bounds.x)) {
         this.bounds.setFrom(this.pending);
         this.scratch.zero();
      }
      this.revision = coord.level * 1561507121;
   }

   /**
    * Same steps as applyState, with any RuntimeException rewrapped.
    */
   public void applyStateGuarded(Coord coord, int dummy) {
      try {
         this.pending.x = (float)(coord.x * -639541051);
         this.pending.y = (float)(-627091813 * coord.y);
         this.pending.z = (float)(-1755699457 * coord.z);
         if (Float.isNaN(this.bounds.x)) {
            this.bounds.setFrom(this.pending);
            this.scratch.zero();
         }
         this.revision = coord.level * 1561507121;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.v(" + ')');
      }
   }

   public void applyStateAlt(Coord coord) {
      this.pending.x = (float)(coord.x * -639541051);
      this.pending.y = (float)(-627091813 * coord.y);
      this.pending.z = (float)(-1755699457 * coord.z);
      if (Float.isNaN(this.bounds.x)) {
         this.bounds.setFrom(this.pending);
         this.scratch.zero();
      }
      this.revision = coord.level * 1561507121;
   }

   /**
    * bounds and pending start as NaN in all three components, which marks the volume as unplaced;
    * scratch comes from Bounds' no-argument constructor.
    */
   public BoundingVolume(Camera camera) {
      super(camera);
      try {
         this.bounds = new Bounds(Float.NaN, Float.NaN, Float.NaN);
         this.pending = new Bounds(Float.NaN, Float.NaN, Float.NaN);
         this.scratch = new Bounds();
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.<init>(" + ')');
      }
   }

   @Override
   public boolean isVisible() {
      return !Float.isNaN(this.bounds.x);
   }

   @Override
   public boolean isReady() {
      return !Float.isNaN(this.bounds.x);
   }

   @Override
   public Bounds getTextureA() {
      return Bounds.acquireCopy(this.bounds);
   }

   @Override
   public Bounds getTextureB() {
      return Bounds.acquireCopy(this.bounds);
   }

   public void applyStateCopy(Coord coord) {
      this.pending.x = (float)(coord.x * -639541051);
      this.pending.y = (float)(-627091813 * coord.y);
      this.pending.z = (float)(-1755699457 * coord.z);
      if (Float.isNaN(this.bounds.x)) {
         this.bounds.setFrom(this.pending);
         this.scratch.zero();
      }
      this.revision = coord.level * 1561507121;
   }

   @Override
   public double[] getMatrixB() {
      double[] coords = new double[3];
      Bounds position = this.getTextureC((byte) -32);
      coords[0] = (double) position.x;
      coords[1] = (double) position.y;
      coords[2] = (double) position.z;
      return coords;
   }

   @Override
   public void drawEntity(BufferHolder matrix) {
      this.pending.read(matrix);
   }

   @Override
   public Coord getCameraA() {
      return new Coord(-766279145 * this.revision, (int)this.bounds.x, (int)this.bounds.y, (int)this.bounds.z);
   }

   /**
    * Unwrapped twin of renderTile; only the byte given to makeDefaultMatrix differs.
    */
   @Override
   public void updateTile(float view_scale, int[][][] level_tile_heights, CollisionMap map, int zIdx, int level) {
      this.renderContext.applyCameraMatrix(true, view_scale, this.bounds, this.renderContext.makeDefaultMatrix((byte) 81), this.pending, this.scratch, -1140415382);
   }

   @Override
   public float getViewScale() {
      return 0.0F;
   }

   @Override
   public double[] getMatrixA() {
      double[] coords = new double[3];
      Bounds position = this.getTextureC((byte) -8);
      coords[0] = (double) position.x;
      coords[1] = (double) position.y;
      coords[2] = (double) position.z;
      return coords;
   }

   /**
    * Same computation as drawLayer, with the first int subtracted from x and the second from z;
    * drawHighlight, drawWater and drawOverlay do the same.
    */
   @Override
   public void drawShadow(MapUtil sb, int layer_index, int depth_offset) {
      sb.tileCount = 1282254015 * ((int)this.bounds.x - layer_index);
      sb.tileHeight = 1084896315 * (int)(-this.bounds.y);
      sb.tileWidth = -526974005 * ((int)this.bounds.z - depth_offset);
   }

   @Override
   public void drawHighlight(MapUtil sb, int colour, int depth_offset) {
      sb.tileCount = 1282254015 * ((int)this.bounds.x - colour);
      sb.tileHeight = 1084896315 * (int)(-this.bounds.y);
      sb.tileWidth = -526974005 * ((int)this.bounds.z - depth_offset);
   }

   @Override
   public void drawWater(MapUtil sb, int layer_index, int depth_offset) {
      sb.tileCount = 1282254015 * ((int)this.bounds.x - layer_index);
      sb.tileHeight = 1084896315 * (int)(-this.bounds.y);
      sb.tileWidth = -526974005 * ((int)this.bounds.z - depth_offset);
   }

   @Override
   public float getBrightness() {
      return 0.0F;
   }

   @Override
   public void drawOverlay(MapUtil sb, int layer_index, int depth_offset) {
      sb.tileCount = 1282254015 * ((int)this.bounds.x - layer_index);
      sb.tileHeight = 1084896315 * (int)(-this.bounds.y);
      sb.tileWidth = -526974005 * ((int)this.bounds.z - depth_offset);
   }

   /**
    * Accepts exactly 0, 1 and 2; any other value, negatives included, gives false.
    */
   public static boolean isValidKind(int kind, byte dummy) {
      try {
         return 0 == kind || kind == 1 || 2 == kind;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "adi.f(" + ')');
      }
   }
}

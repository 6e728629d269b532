/*
 * Places an image at a point in the world, or in a fixed direction when ortho is set, and draws it
 * at a size that shrinks with distance. Each frame a caller runs isVisible, or one of its
 * identical aim variants. That computes distance, on-screen size, a power-of-two render size and
 * the pitch and yaw toward the viewer, and drops the old image. loadImage or one of its twins then
 * rebuilds the image by kind: 0 reads pixels from HeapIterator.cache, 1 renders a lit sphere with
 * a tinted shadow disc, and 2 renders a model loaded from ModelArchiveHolder.store. draw projects
 * the position through the render context's camera and draws the image with an alpha value when it
 * overlaps the given screen bounds. The sphere model, the two gradient images and the viewport
 * scratch array are static and shared by every instance, so offscreen renders must not interleave.
 */
package unnamed;

public class WorldSprite {
   /**
    * Nulls the lazily built sphere model and ring image. shadowImage is left in place, but it is
    * overwritten along with ringImage the next time an image builder runs, because the builders
    * test only ringImage. Do not call this between a builder call and the render that uses its
    * result: the render paths dereference both fields without checks.
    */
   static void releaseCaches() {
      sharedModel = null;
      ringImage = null;
   }

   static final int SPHERE_SEGMENTS = 24;

   static final int RING_SEGMENTS = 24;

   /**
    * Builds the two 128x128 radial gradients once, guarded by ringImage being null, and stores
    * them in ringImage and shadowImage. It differs from buildGlowImages, buildShadeImages and
    * buildFadeImages only in the byte passed to createImage; the sphere render paths call
    * buildGlowImages.
    */
   static void buildHaloImages(RenderContext3 ctx) {
      if(ringImage == null) {
         int pixelCount = 128;
         // 64 & ~1 leaves 64, an even radius; the squared distance below is normalised against its
         // square, 4096.
         int centerShift = pixelCount / 2 & ~1;
         int[] shadowPixels = new int[pixelCount * pixelCount];
         int[] ringPixels = new int[pixelCount * pixelCount];

         // one quadrant is computed and mirrored into the other three
         for(int qy = 0; qy < pixelCount / 2; ++qy) {
            // dy runs from 64 down to 1, so distances are taken to a centre between pixels 63 and
            // 64, and the mirrored halves match exactly.
            int dy = pixelCount / 2 - qy;
            int dySq = dy * dy;
            // qy 0..63 maps to 127..64, so the mirrored rows fill the lower half and all 128 rows
            // get written.
            int mirrorY = pixelCount - qy - 1;
            int rowA = qy * pixelCount;
            int rowB = mirrorY * pixelCount;

            for(int qx = 0; qx < pixelCount / 2; ++qx) {
               int dx = pixelCount / 2 - qx;
               int dxSq = dx * dx;
               int mirrorX = pixelCount - qx - 1;
               // Squared distance scaled so that 256 means radius 64: distSq = d²·256/4096 =
               // d²/16. At the corner qx = qy = 0, d² = 8192 gives 512; beside the centre, d² = 2
               // gives 0.
               int distSq = (dxSq + dySq << 8) / (centerShift * centerShift);
               // opacity = (256 - distSq)·2. distSq 0 gives 512, clamped to 255, and it stays 255
               // until distSq passes 128 (radius about 45). It falls to 0 at distSq 256 (radius
               // 64), giving a solid core with a soft rim and zero beyond it.
               int opacity = (256 - distSq) * 3072 / 1536;
               if(opacity < 0) {
                  opacity = 0;
               } else if(opacity > 255) {
                  opacity = 255;
               }

               // Half the opacity, 0..127, used to invert the shadow alpha below.
               int shade = opacity / 2;
               // Ring pixel: alpha 0xFF with the opacity value in the red byte; green and blue
               // stay 0.
               int argb = -16777216 | opacity << 16;
               ringPixels[mirrorX + rowB] = argb;
               ringPixels[qx + rowB] = argb;
               ringPixels[mirrorX + rowA] = argb;
               ringPixels[qx + rowA] = argb;
               // Shadow pixel: white RGB with alpha 127 - shade. The alpha is 127 at and beyond
               // the rim, where opacity is 0, and falls to 0 in the core, where shade is 127, so
               // the shadow is the inverse of the ring gradient.
               int shadowArgb = 127 - shade << 24 | 16777215;
               shadowPixels[mirrorX + rowB] = shadowArgb;
               shadowPixels[qx + rowB] = shadowArgb;
               shadowPixels[mirrorX + rowA] = shadowArgb;
               shadowPixels[qx + rowA] = shadowArgb;
            }
         }

         // Both arrays are row-major with scan width pixelCount and are fully written before
         // createImage receives them.
         ringImage = ctx.createImage(ringPixels, 0, pixelCount, pixelCount, pixelCount, (byte)-78);
         shadowImage = ctx.createImage(shadowPixels, 0, pixelCount, pixelCount, pixelCount, (byte)-6);
      }
   }

   /**
    * Builds a sphere of radius 128 once into sharedModel, guarded by sharedModel being null.
    * buildDomeModel, buildOrbModel, buildSphereModel and buildGlobeModel hold the same code, so
    * whichever runs first fills the shared field and the rest do nothing. The sphere render paths
    * call buildGlobeModel.
    */
   static void buildRingModel(RenderContext3 ctx) {
      if(sharedModel == null) {
         ArchiveEntry base = new ArchiveEntry(580, 1104, 1);
         base.init((short)0, (short)32767, (short)0, (short)1024, (short)1024, (short)1024, (byte)0, (byte)0, (byte)0);
         // the two poles, followed by 23 vertices per meridian
         base.addVertex(0, 128, 0);
         base.addVertex(0, -128, 0);

         // The loops add 2 + 25·23 = 577 vertices and 24·(1 + 22·2 + 1) = 1104 faces.
         int ring;
         // ring runs 0 to 24 inclusive, giving 25 meridians; lon steps by 8192/24 table units, so
         // ring 3 gives 1024 and ring 24 gives 8192. Faces join each meridian only to the one
         // before it, never the last back to the first.
         for(ring = 0; ring <= 24; ++ring) {
            int lon = ring * 8192 / 24;
            int sinLon = TrigTables2.sinTable[lon];
            int cosLon = TrigTables2.cosTable[lon];

            for(int lat = 1; lat < 24; ++lat) {
               // lat runs 1..23 and skips 0 and 24, because those two rows are the pole vertices
               // already added.
               int theta = lat * 8192 / 24;
               // Shifts of 7 and 21 bring table values back to radius 128 when the tables peak at
               // 16384, the fixed-point scale the >> 14 rotations in the render methods rely on;
               // this matches the poles at y = ±128.
               int y = TrigTables2.cosTable[theta] >> 7;
               int xzScale = TrigTables2.sinTable[theta];
               int x = xzScale * sinLon >> 21;
               int z = xzScale * cosLon >> 21;
               // Stored as (z, y, -x), so the computed horizontal axes are swapped and one is
               // negated.
               base.addVertex(z, y, -x);
            }

            if(ring > 0) {
               // start is the first latitude vertex of the previous meridian, at 2 + 23·(ring -
               // 1), and next is the matching vertex of this meridian; for ring 1 they are 2 and
               // 25.
               int start = 2 + (ring - 1) * 23;
               int next = start + 23;
               // Cap triangle from the top pole, vertex 0, to the first latitude row of both
               // meridians.
               base.addFace(0, start, next, (byte)0, (byte)0, (short)127, (byte)0, (short)0);

               // 22 quads between latitude rows, two triangles each; for ring 1 the first pair is
               // (2, 3, 25) and (3, 26, 25). start and next advance together, so they stay on the
               // same latitude.
               for(int j = 1; j < 23; ++j) {
                  int v0 = start++;
                  int v1 = start;
                  int v2 = next++;
                  int v3 = next;
                  base.addFace(v0, v1, v2, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
                  base.addFace(v1, v3, v2, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
               }

               // After the loop, start and next sit on lat 23 of each meridian (24 and 47 for ring
               // 1), so this triangle closes the strip onto the bottom pole, vertex 1.
               base.addFace(next, start, 1, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
            }
         }

         // vertices is made the same array as rawVertices, and the texture, alpha and priority
         // arrays are nulled before the entry goes to createModel.
         base.vertices = base.rawVertices;
         base.textureIds = null;
         base.alphas = null;
         base.priorities = null;
         sharedModel = ctx.createModel(base, 51200, 33, 64, 768);
      }
   }

   /**
    * Same two assignments as releaseCaches; the next build replaces shadowImage along with
    * ringImage.
    */
   static void flushCaches() {
      sharedModel = null;
      ringImage = null;
   }

   /**
    * Same as releaseCaches. Any image builder then rebuilds both gradients, and any model builder
    * rebuilds the sphere.
    */
   static void resetCaches() {
      sharedModel = null;
      ringImage = null;
   }

   /**
    * Same as releaseCaches; after it, the sphere render paths rebuild their static inputs before
    * use.
    */
   static void dropCaches() {
      sharedModel = null;
      ringImage = null;
   }

   /**
    * Same as releaseCaches; shadowImage is not nulled here.
    */
   static void clearCaches() {
      sharedModel = null;
      ringImage = null;
   }

   /**
    * Same construction as buildRingModel, writing the same static field; it does nothing once any
    * builder has run.
    */
   static void buildDomeModel(RenderContext3 ctx) {
      if(sharedModel == null) {
         ArchiveEntry base = new ArchiveEntry(580, 1104, 1);
         base.init((short)0, (short)32767, (short)0, (short)1024, (short)1024, (short)1024, (byte)0, (byte)0, (byte)0);
         // the two poles, followed by 23 vertices per meridian
         base.addVertex(0, 128, 0);
         base.addVertex(0, -128, 0);

         int ring;
         // 25 meridians of 23 latitude vertices each, after the two poles, make indices 2..576.
         for(ring = 0; ring <= 24; ++ring) {
            int lon = ring * 8192 / 24;
            int sinLon = TrigTables2.sinTable[lon];
            int cosLon = TrigTables2.cosTable[lon];

            for(int lat = 1; lat < 24; ++lat) {
               int theta = lat * 8192 / 24;
               int y = TrigTables2.cosTable[theta] >> 7;
               int xzScale = TrigTables2.sinTable[theta];
               int x = xzScale * sinLon >> 21;
               int z = xzScale * cosLon >> 21;
               base.addVertex(z, y, -x);
            }

            if(ring > 0) {
               // Faces start with the second meridian, because each band uses vertices of both the
               // previous and the current meridian.
               int start = 2 + (ring - 1) * 23;
               int next = start + 23;
               base.addFace(0, start, next, (byte)0, (byte)0, (short)127, (byte)0, (short)0);

               for(int j = 1; j < 23; ++j) {
                  int v0 = start++;
                  int v1 = start;
                  int v2 = next++;
                  int v3 = next;
                  base.addFace(v0, v1, v2, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
                  base.addFace(v1, v3, v2, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
               }

               base.addFace(next, start, 1, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
            }
         }

         base.vertices = base.rawVertices;
         base.textureIds = null;
         base.alphas = null;
         base.priorities = null;
         sharedModel = ctx.createModel(base, 51200, 33, 64, 768);
      }
   }

   /**
    * Returns true at once when an image is cached; otherwise it hands off to loadImage, which
    * repeats the null check.
    */
   boolean refreshImageAlt(RenderContext3 ctx, WorldSprite ref) {
      return this.image != null?true:this.loadImage(ctx, ref);
   }

   /**
    * Same as refreshImageAlt: a non-null image short-circuits, and otherwise loadImage decides the
    * result.
    */
   boolean ensureImage(RenderContext3 ctx, WorldSprite ref) {
      return this.image != null?true:this.loadImage(ctx, ref);
   }

   /**
    * The image builder the sphere render paths call. The gradient maths matches buildHaloImages
    * and only the createImage byte differs; because the guard tests ringImage alone, clearing
    * ringImage makes this rebuild both images.
    */
   static void buildGlowImages(RenderContext3 ctx) {
      if(ringImage == null) {
         int pixelCount = 128;
         int centerShift = pixelCount / 2 & ~1;
         int[] shadowPixels = new int[pixelCount * pixelCount];
         int[] ringPixels = new int[pixelCount * pixelCount];

         // one quadrant is computed and mirrored into the other three
         for(int qy = 0; qy < pixelCount / 2; ++qy) {
            int dy = pixelCount / 2 - qy;
            int dySq = dy * dy;
            int mirrorY = pixelCount - qy - 1;
            int rowA = qy * pixelCount;
            int rowB = mirrorY * pixelCount;

            for(int qx = 0; qx < pixelCount / 2; ++qx) {
               int dx = pixelCount / 2 - qx;
               int dxSq = dx * dx;
               int mirrorX = pixelCount - qx - 1;
               int distSq = (dxSq + dySq << 8) / (centerShift * centerShift);
               // Example: at radius 50, d² = 2500 gives distSq (2500 << 8)/4096 = 156 and opacity
               // (256 - 156)·2 = 200.
               int opacity = (256 - distSq) * 3072 / 1536;
               if(opacity < 0) {
                  opacity = 0;
               } else if(opacity > 255) {
                  opacity = 255;
               }

               // With opacity 200, shade is 100, so the matching shadow alpha is 127 - 100 = 27.
               int shade = opacity / 2;
               int argb = -16777216 | opacity << 16;
               ringPixels[mirrorX + rowB] = argb;
               ringPixels[qx + rowB] = argb;
               ringPixels[mirrorX + rowA] = argb;
               ringPixels[qx + rowA] = argb;
               int shadowArgb = 127 - shade << 24 | 16777215;
               shadowPixels[mirrorX + rowB] = shadowArgb;
               shadowPixels[qx + rowB] = shadowArgb;
               shadowPixels[mirrorX + rowA] = shadowArgb;
               shadowPixels[qx + rowA] = shadowArgb;
            }
         }

         ringImage = ctx.createImage(ringPixels, 0, pixelCount, pixelCount, pixelCount, (byte)-68);
         shadowImage = ctx.createImage(shadowPixels, 0, pixelCount, pixelCount, pixelCount, (byte)-73);
      }
   }

   /**
    * Another copy of the sphere builder; it does nothing while sharedModel exists.
    */
   static void buildOrbModel(RenderContext3 ctx) {
      if(sharedModel == null) {
         ArchiveEntry base = new ArchiveEntry(580, 1104, 1);
         base.init((short)0, (short)32767, (short)0, (short)1024, (short)1024, (short)1024, (byte)0, (byte)0, (byte)0);
         // the two poles, followed by 23 vertices per meridian
         base.addVertex(0, 128, 0);
         base.addVertex(0, -128, 0);

         int ring;
         for(ring = 0; ring <= 24; ++ring) {
            int lon = ring * 8192 / 24;
            int sinLon = TrigTables2.sinTable[lon];
            int cosLon = TrigTables2.cosTable[lon];

            for(int lat = 1; lat < 24; ++lat) {
               int theta = lat * 8192 / 24;
               int y = TrigTables2.cosTable[theta] >> 7;
               int xzScale = TrigTables2.sinTable[theta];
               int x = xzScale * sinLon >> 21;
               int z = xzScale * cosLon >> 21;
               base.addVertex(z, y, -x);
            }

            if(ring > 0) {
               // The + 2 skips the two pole vertices at indices 0 and 1.
               int start = 2 + (ring - 1) * 23;
               int next = start + 23;
               base.addFace(0, start, next, (byte)0, (byte)0, (short)127, (byte)0, (short)0);

               for(int j = 1; j < 23; ++j) {
                  int v0 = start++;
                  int v1 = start;
                  int v2 = next++;
                  int v3 = next;
                  base.addFace(v0, v1, v2, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
                  base.addFace(v1, v3, v2, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
               }

               base.addFace(next, start, 1, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
            }
         }

         base.vertices = base.rawVertices;
         base.textureIds = null;
         base.alphas = null;
         base.priorities = null;
         sharedModel = ctx.createModel(base, 51200, 33, 64, 768);
      }
   }

   /**
    * Same sphere construction again, guarded by the shared sharedModel field.
    */
   static void buildSphereModel(RenderContext3 ctx) {
      if(sharedModel == null) {
         ArchiveEntry base = new ArchiveEntry(580, 1104, 1);
         base.init((short)0, (short)32767, (short)0, (short)1024, (short)1024, (short)1024, (byte)0, (byte)0, (byte)0);
         // the two poles, followed by 23 vertices per meridian
         base.addVertex(0, 128, 0);
         base.addVertex(0, -128, 0);

         int ring;
         for(ring = 0; ring <= 24; ++ring) {
            int lon = ring * 8192 / 24;
            int sinLon = TrigTables2.sinTable[lon];
            int cosLon = TrigTables2.cosTable[lon];

            for(int lat = 1; lat < 24; ++lat) {
               int theta = lat * 8192 / 24;
               int y = TrigTables2.cosTable[theta] >> 7;
               int xzScale = TrigTables2.sinTable[theta];
               int x = xzScale * sinLon >> 21;
               int z = xzScale * cosLon >> 21;
               base.addVertex(z, y, -x);
            }

            if(ring > 0) {
               int start = 2 + (ring - 1) * 23;
               int next = start + 23;
               base.addFace(0, start, next, (byte)0, (byte)0, (short)127, (byte)0, (short)0);

               for(int j = 1; j < 23; ++j) {
                  int v0 = start++;
                  int v1 = start;
                  int v2 = next++;
                  int v3 = next;
                  base.addFace(v0, v1, v2, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
                  base.addFace(v1, v3, v2, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
               }

               // The bottom cap uses vertex 1 with the winding (next, start, 1), mirroring the top
               // cap's (0, start, next).
               base.addFace(next, start, 1, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
            }
         }

         base.vertices = base.rawVertices;
         base.textureIds = null;
         base.alphas = null;
         base.priorities = null;
         sharedModel = ctx.createModel(base, 51200, 33, 64, 768);
      }
   }

   /**
    * 128x128 opaque disc with its gradient in the red channel, drawn in the sphere render paths
    * after the snapshot is taken. Null means not built, and it is the only field the image
    * builders test.
    */
   static Sprite ringImage;
   /**
    * White disc whose alpha rises from 0 in the core to 127 at the rim, drawn tinted over the
    * rendered sphere; it is built and replaced together with ringImage.
    */
   static Sprite shadowImage;
   /**
    * Heading toward this sprite from the viewer in 14-bit units, 0..16383, set by isVisible. The
    * sphere paths use it directly as a TrigTables2 index.
    */
   int yaw;
   /**
    * Chooses how loadImage builds the image: 0 for cached pixels, 1 for the sphere render, 2 for
    * the archive model render. Other values leave image null.
    */
   final int kind;
   /**
    * rotX, rotY and rotZ are passed to setAngles for kind 2 and masked to 0..16383 there, so any
    * int is accepted.
    */
   int rotY;
   static final int HALF_SIZE = 128;
   /**
    * Used according to kind: the cache key for kind 0, the archive id for kind 2, and the second
    * setFrame argument for kind 1.
    */
   final int modelId;
   /**
    * Viewer distance from the last isVisible call, at least 1; ortho sprites get 1073741823.
    */
   int distance;
   /**
    * Rendered bitmap. It is null after every isVisible call until a load succeeds, and draw does
    * nothing while it is null.
    */
   Sprite image;
   /**
    * Side of the drawn square in screen pixels, baseSize·targetSize/distance; values below 8 hide
    * the sprite.
    */
   int screenSize;
   /**
    * RGB light colour for kind 2, and fill and shadow colour for kind 1, where any nonzero value
    * also shrinks the sphere to 13/16.
    */
   final int tint;
   /**
    * World size; screenSize scales linearly with it.
    */
   final int baseSize;
   /**
    * Elevation toward the sprite from asin of the normalised y, in 14-bit units masked to
    * 0..16383.
    */
   int pitch;
   int rotX;
   /**
    * posX, posY and posZ are the world position, or an unnormalised direction vector when ortho is
    * set.
    */
   final int posX;
   final int posY;
   /**
    * When set, the sprite is treated as infinitely far: distance is fixed huge and the size uses a
    * divisor of 1024. When such a sprite is the ref, its negated position becomes the light
    * direction.
    */
   final boolean ortho;
   int rotZ;
   /**
    * Side of the offscreen render and of image: a power of two capped by targetSize and by 512. It
    * stays 0 until the first isVisible call that returns true.
    */
   int pixelSize;
   final int posZ;
   /**
    * Holds the caller's viewport during an offscreen render and is shared by all instances, so two
    * renders must not interleave.
    */
   static final int[] savedViewport = new int[4];
   /**
    * Sphere model built once by any of the model builders; the sphere paths read it without a null
    * check after calling buildGlobeModel.
    */
   static AnimatedModel sharedModel;
   static final int PADDING = 13;
   static final int INSET = 16;
   static final int SHADOW_SIZE = 192;
   static final int DEFAULT_MODE = 0;
   static final int MODE_FLAT = 1;
   static final int MAX_SIZE = 512;
   static final int MODE_TILT = 2;

   /**
    * Same steps as renderModelPreview; only the getDimensions arguments differ.
    */
   void renderModel(RenderContext3 ctx, WorldSprite ref) {
      // Returns without touching image when the entry is not available, so the loader reports
      // false and a later call tries again.
      ArchiveEntry model = ArchiveEntry.load(ModelArchiveHolder.store, this.modelId, 0);
      if(model != null) {
         // The caller's viewport is saved before it is replaced and restored as the last step; an
         // early exit after this point would leave the viewport at pixelSize.
         ctx.getViewport(savedViewport);
         ctx.setViewport(0, 0, this.pixelSize, this.pixelSize);
         ctx.setDepthMode(2, 0);
         // Clears the square to 0 so areas the model does not cover stay empty in the snapshot.
         ctx.fillRectRaw(0, 0, this.pixelSize, this.pixelSize, 0, 0);
         int ox = 0;
         int oy = 0;
         // Default light direction (0, 0, 256) when there is no reference sprite.
         int oz = 256;
         if(ref != null) {
            // Light comes from the reference: its position taken as a direction when it is ortho,
            // otherwise the vector from ref to this sprite.
            if(ref.ortho) {
               ox = -ref.posX;
               oy = -ref.posY;
               oz = -ref.posZ;
            } else {
               ox = this.posX - ref.posX;
               oy = this.posY - ref.posY;
               oz = this.posZ - ref.posZ;
            }
         }

         int direction;
         int x1;
         int z1;
         if(this.pitch != 0) {
            // Negated and masked to undo the sprite's pitch; pitch 1000 becomes 15384. The
            // rotation about x is in 14-bit fixed point and shifted back by 14.
            direction = -this.pitch & 16383;
            x1 = TrigTables2.sinTable[direction];
            z1 = TrigTables2.cosTable[direction];
            int newOy = oy * z1 - oz * x1 >> 14;
            int newOz = oy * x1 + oz * z1 >> 14;
            oy = newOy;
            oz = newOz;
         }

         if(this.yaw != 0) {
            // The yaw is undone next, about y. Pitch comes first, then yaw, and each is skipped at
            // angle 0, so with no ref and zero angles the light stays (0, 0, 256).
            direction = -this.yaw & 16383;
            x1 = TrigTables2.sinTable[direction];
            z1 = TrigTables2.cosTable[direction];
            int newOx = oz * x1 + ox * z1 >> 14;
            int newOz = oz * z1 - ox * x1 >> 14;
            ox = newOx;
            oz = newOz;
         }

         ctx.setLightScale(1.0F);
         // tint colours the light hitting the model.
         ctx.setSunLight(this.tint, 1.0F, 1.0F, ox, oy, oz);
         // Masking lets rotX, rotY and rotZ hold any int.
         model.setAngles(this.rotX & 16383, this.rotY & 16383, this.rotZ & 16383);
         AnimatedModel tex = ctx.createModel(model, 2048, 0, 64, 768);
         x1 = tex.getMaxX() - tex.getMinX();
         z1 = tex.getMaxY() - tex.getMinY();
         // span is the larger of width and height so the whole model fits; it must be nonzero or
         // the division below throws ArithmeticException.
         int span = x1 > z1?x1:z1;
         // Example: pixelSize 64 and span 512 give scale 128.
         int scale = 1024 * this.pixelSize / span;
         // The current target is kept so it can be put back after the offscreen pass.
         DataBuffer old = ctx.getTarget();
         DataBuffer buf = ctx.createTarget();
         // buf is configured centred on the square, pixelSize/2 each way, with the computed scale,
         // before it becomes the target.
         buf.drawScaledImage(this.pixelSize / 2, this.pixelSize / 2, scale, scale, 50.0F, 50000.0F, ctx.getDimensions((short)-20496).getWidth(), ctx.getDimensions((short)5972).getHeight(), 1024.0F);
         ctx.setTarget(buf);
         ctx.setMatrix(new Position());
         Position mat = ctx.getMatrix();
         // Moves the model along z by 50 minus its depth; 50 is also the first float passed to
         // drawScaledImage.
         mat.translate(0.0F, 0.0F, (float)(50 - tex.getDepth()));
         tex.render(mat, (ProjectedBox)null, 1);
         // The snapshot must be taken while buf is still the target, before the restore below.
         this.image = ctx.snapshot(0, 0, this.pixelSize, this.pixelSize, true);
         this.image.drawAt(0, 0, 3);
         ctx.setTarget(old);
         // Puts back the viewport saved at entry from the shared array.
         ctx.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
      }
   }

   /**
    * The sphere builder the kind 1 render paths call; it fills sharedModel unless another builder
    * already has.
    */
   static void buildGlobeModel(RenderContext3 ctx) {
      if(sharedModel == null) {
         ArchiveEntry base = new ArchiveEntry(580, 1104, 1);
         base.init((short)0, (short)32767, (short)0, (short)1024, (short)1024, (short)1024, (byte)0, (byte)0, (byte)0);
         // the two poles, followed by 23 vertices per meridian
         base.addVertex(0, 128, 0);
         base.addVertex(0, -128, 0);

         int ring;
         for(ring = 0; ring <= 24; ++ring) {
            int lon = ring * 8192 / 24;
            int sinLon = TrigTables2.sinTable[lon];
            int cosLon = TrigTables2.cosTable[lon];

            for(int lat = 1; lat < 24; ++lat) {
               int theta = lat * 8192 / 24;
               int y = TrigTables2.cosTable[theta] >> 7;
               int xzScale = TrigTables2.sinTable[theta];
               int x = xzScale * sinLon >> 21;
               int z = xzScale * cosLon >> 21;
               base.addVertex(z, y, -x);
            }

            if(ring > 0) {
               int start = 2 + (ring - 1) * 23;
               int next = start + 23;
               base.addFace(0, start, next, (byte)0, (byte)0, (short)127, (byte)0, (short)0);

               for(int j = 1; j < 23; ++j) {
                  int v0 = start++;
                  int v1 = start;
                  int v2 = next++;
                  int v3 = next;
                  base.addFace(v0, v1, v2, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
                  base.addFace(v1, v3, v2, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
               }

               base.addFace(next, start, 1, (byte)0, (byte)0, (short)127, (byte)0, (short)0);
            }
         }

         base.vertices = base.rawVertices;
         base.textureIds = null;
         base.alphas = null;
         base.priorities = null;
         // Sphere geometry goes to createModel with 51200, unlike the 2048 used for archive
         // models.
         sharedModel = ctx.createModel(base, 51200, 33, 64, 768);
      }
   }

   /**
    * Same steps as renderSprite; only the getDimensions arguments differ.
    */
   void renderSpriteShadow(RenderContext3 ctx, WorldSprite ref) {
      // Both lazy builders run first, because the steps below dereference sharedModel, shadowImage
      // and ringImage directly.
      buildGlobeModel(ctx);
      buildGlowImages(ctx);
      ctx.getViewport(savedViewport);
      ctx.setViewport(0, 0, this.pixelSize, this.pixelSize);
      ctx.setDepthMode(2, 0);
      ctx.fillRectRaw(0, 0, this.pixelSize, this.pixelSize, -16777216 | this.tint, 0);
      int ox = 0;
      int oy = 0;
      int oz = 256;
      if(ref != null) {
         if(ref.ortho) {
            ox = -ref.posX;
            oy = -ref.posY;
            oz = -ref.posZ;
         } else {
            // The light vector here points from this sprite toward the reference, the opposite
            // sign of the model render paths.
            ox = ref.posX - this.posX;
            oy = ref.posY - this.posY;
            oz = ref.posZ - this.posZ;
         }
      }

      int x1;
      int z1;
      int newOy;
      if(this.pitch != 0) {
         x1 = TrigTables2.sinTable[this.pitch];
         z1 = TrigTables2.cosTable[this.pitch];
         newOy = oy * z1 - oz * x1 >> 14;
         int newOz = oy * x1 + oz * z1 >> 14;
         oy = newOy;
         oz = newOz;
      }

      if(this.yaw != 0) {
         x1 = TrigTables2.sinTable[this.yaw];
         z1 = TrigTables2.cosTable[this.yaw];
         newOy = oz * x1 + ox * z1 >> 14;
         int newOz = oz * z1 - ox * x1 >> 14;
         ox = newOy;
         oz = newOz;
      }

      // setFrame acts on the object copy returns, not on sharedModel itself.
      AnimatedModel globe = sharedModel.copy((byte)0, 51200, true);
      globe.setFrame((short)0, (short)this.modelId);
      ctx.setLightScale(1.0F);
      ctx.setSunLight(16777215, 1.0F, 1.0F, ox, oy, oz);
      int scale = 1024 * this.pixelSize / (globe.getMaxX() - globe.getMinX());
      if(this.tint != 0) {
         scale = scale * 13 / 16;
      }

      DataBuffer old = ctx.getTarget();
      DataBuffer buf = ctx.createTarget();
      buf.drawScaledImage(this.pixelSize / 2, this.pixelSize / 2, scale, scale, 50.0F, 50000.0F, ctx.getDimensions((short)10144).getWidth(), ctx.getDimensions((short)19850).getHeight(), 1024.0F);
      ctx.setTarget(buf);
      ctx.setMatrix(new Position());
      Position mat = new Position();
      mat.translate(0.0F, 0.0F, (float)(50 - globe.getDepth()));
      globe.render(mat, (ProjectedBox)null, 1);
      int size = this.pixelSize * 13 / 16;
      int off = (this.pixelSize - size) / 2;
      shadowImage.drawTinted(off, off, size, size, 0, -16777216 | this.tint, 1);
      this.image = ctx.snapshot(0, 0, this.pixelSize, this.pixelSize, true);
      ctx.setDepthMode(2, 0);
      ctx.fillRectRaw(0, 0, this.pixelSize, this.pixelSize, 0, 0);
      ringImage.drawTinted(0, 0, this.pixelSize, this.pixelSize, 1, 0, 0);
      this.image.drawAt(0, 0, 3);
      ctx.setTarget(old);
      ctx.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
   }

   /**
    * Recomputes distance, on-screen size, render size and direction angles for a viewer at (viewX,
    * viewY, viewZ), and returns whether the sprite is large enough to draw. Both outcomes clear
    * image, so the next load rebuilds it at the new size and angles.
    */
   boolean isVisible(int viewX, int viewY, int viewZ, int targetSize) {
      int dx;
      int dy;
      int dz;
      if(!this.ortho) {
         // Integer squares are summed, so each axis difference must stay below about 26,754 for
         // the sum to fit an int.
         dx = this.posX - viewX;
         dy = this.posY - viewY;
         dz = this.posZ - viewZ;
         this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
         // Distance is floored at 1 so the divisions below cannot divide by zero when the viewer
         // sits on the sprite.
         if(this.distance == 0) {
            this.distance = 1;
         }

         // Rescales the direction to length about 256: (300, 0, 400) at distance 500 becomes (153,
         // 0, 204).
         dx = (dx << 8) / this.distance;
         dy = (dy << 8) / this.distance;
         dz = (dz << 8) / this.distance;
      } else {
         // Ortho sprites use their position as the direction, with a fixed distance of 2^30 - 1.
         this.distance = 1073741823;
         dx = this.posX;
         dy = this.posY;
         dz = this.posZ;
      }

      // Length times 256; for (153, 0, 204) the length is 255 and mag is 65280.
      int mag = (int)(Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 256.0D);
      // mag at or below 128 means a zero direction, such as an ortho sprite at the origin or a
      // viewer exactly on the sprite, and hides the sprite.
      if(mag > 128) {
         // Normalises again to length 256 via (d << 16)/mag, so 153 and 204 stay 153 and 204. For
         // ortho positions above 32767 on an axis, the shift overflows.
         dx = (dx << 16) / mag;
         dy = (dy << 16) / mag;
         dz = (dz << 16) / mag;
         // baseSize 100, targetSize 512 and distance 500 give 102; an ortho sprite divides by 1024
         // instead.
         this.screenSize = this.baseSize * targetSize / (this.ortho?1024:this.distance);
      } else {
         this.screenSize = 0;
      }

      // Below 8 pixels the sprite is hidden and the method returns false.
      if(this.screenSize < 8) {
         this.image = null;
         return false;
      } else {
         // MathUtils turns screenSize into a power of two. It is then limited to a value derived
         // from targetSize by highestOneBit, and finally to 512.
         int size = MathUtils.nextPowerOfTwo(this.screenSize);
         if(size > targetSize) {
            size = MathUtils.highestOneBit(targetSize);
         }

         if(size > 512) {
            size = 512;
         }

         if(size != this.pixelSize) {
            this.pixelSize = size;
         }

         // radians to 14-bit angle units (16384 / 2pi)
         this.pitch = (int)(Math.asin((double)(dy / 256.0F)) * 2607.5945876176133D) & 16383;
         // yaw = atan2(dx, -dz) in the same units; for direction (153, 0, 204) that is about 2.498
         // rad, or 6514. A negative asin wraps under the mask: dy = -256 gives -4096, stored as
         // 12288.
         this.yaw = (int)(Math.atan2((double)dx, (double)(-dz)) * 2607.5945876176133D) & 16383;
         // The old image no longer matches pixelSize or the angles, so it is dropped; a loader
         // must run before draw shows anything.
         this.image = null;
         return true;
      }
   }

   /**
    * Same as isVisible.
    */
   boolean aimAtPoint(int viewX, int viewY, int viewZ, int targetSize) {
      int dx;
      int dy;
      int dz;
      if(!this.ortho) {
         dx = this.posX - viewX;
         dy = this.posY - viewY;
         dz = this.posZ - viewZ;
         // Truncated Euclidean distance: an offset of (1, 1, 1) gives 1.
         this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
         if(this.distance == 0) {
            this.distance = 1;
         }

         dx = (dx << 8) / this.distance;
         dy = (dy << 8) / this.distance;
         dz = (dz << 8) / this.distance;
      } else {
         this.distance = 1073741823;
         dx = this.posX;
         dy = this.posY;
         dz = this.posZ;
      }

      int mag = (int)(Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 256.0D);
      if(mag > 128) {
         dx = (dx << 16) / mag;
         dy = (dy << 16) / mag;
         dz = (dz << 16) / mag;
         // In the non-ortho case the direction has length about 256 here, so mag is near 65536 and
         // the size depends only on baseSize, targetSize and distance.
         this.screenSize = this.baseSize * targetSize / (this.ortho?1024:this.distance);
      } else {
         this.screenSize = 0;
      }

      if(this.screenSize < 8) {
         this.image = null;
         return false;
      } else {
         int size = MathUtils.nextPowerOfTwo(this.screenSize);
         if(size > targetSize) {
            size = MathUtils.highestOneBit(targetSize);
         }

         if(size > 512) {
            size = 512;
         }

         if(size != this.pixelSize) {
            this.pixelSize = size;
         }

         // radians to 14-bit angle units (16384 / 2pi)
         this.pitch = (int)(Math.asin((double)(dy / 256.0F)) * 2607.5945876176133D) & 16383;
         this.yaw = (int)(Math.atan2((double)dx, (double)(-dz)) * 2607.5945876176133D) & 16383;
         this.image = null;
         return true;
      }
   }

   /**
    * Same as isVisible.
    */
   boolean aimAtViewer(int viewX, int viewY, int viewZ, int targetSize) {
      int dx;
      int dy;
      int dz;
      if(!this.ortho) {
         dx = this.posX - viewX;
         dy = this.posY - viewY;
         dz = this.posZ - viewZ;
         this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
         if(this.distance == 0) {
            this.distance = 1;
         }

         dx = (dx << 8) / this.distance;
         dy = (dy << 8) / this.distance;
         dz = (dz << 8) / this.distance;
      } else {
         // This distance is only stored; the ortho size calculation below divides by 1024 instead.
         this.distance = 1073741823;
         dx = this.posX;
         dy = this.posY;
         dz = this.posZ;
      }

      int mag = (int)(Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 256.0D);
      if(mag > 128) {
         dx = (dx << 16) / mag;
         dy = (dy << 16) / mag;
         dz = (dz << 16) / mag;
         this.screenSize = this.baseSize * targetSize / (this.ortho?1024:this.distance);
      } else {
         this.screenSize = 0;
      }

      if(this.screenSize < 8) {
         this.image = null;
         return false;
      } else {
         int size = MathUtils.nextPowerOfTwo(this.screenSize);
         // Only a result larger than targetSize is replaced; a smaller power of two is kept as it
         // is.
         if(size > targetSize) {
            size = MathUtils.highestOneBit(targetSize);
         }

         if(size > 512) {
            size = 512;
         }

         if(size != this.pixelSize) {
            this.pixelSize = size;
         }

         // radians to 14-bit angle units (16384 / 2pi)
         this.pitch = (int)(Math.asin((double)(dy / 256.0F)) * 2607.5945876176133D) & 16383;
         this.yaw = (int)(Math.atan2((double)dx, (double)(-dz)) * 2607.5945876176133D) & 16383;
         this.image = null;
         return true;
      }
   }

   /**
    * Same as isVisible.
    */
   boolean aimAtEye(int viewX, int viewY, int viewZ, int targetSize) {
      int dx;
      int dy;
      int dz;
      if(!this.ortho) {
         dx = this.posX - viewX;
         dy = this.posY - viewY;
         dz = this.posZ - viewZ;
         this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
         if(this.distance == 0) {
            this.distance = 1;
         }

         dx = (dx << 8) / this.distance;
         dy = (dy << 8) / this.distance;
         dz = (dz << 8) / this.distance;
      } else {
         this.distance = 1073741823;
         dx = this.posX;
         dy = this.posY;
         dz = this.posZ;
      }

      int mag = (int)(Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 256.0D);
      if(mag > 128) {
         dx = (dx << 16) / mag;
         dy = (dy << 16) / mag;
         dz = (dz << 16) / mag;
         this.screenSize = this.baseSize * targetSize / (this.ortho?1024:this.distance);
      } else {
         this.screenSize = 0;
      }

      if(this.screenSize < 8) {
         this.image = null;
         return false;
      } else {
         int size = MathUtils.nextPowerOfTwo(this.screenSize);
         // The cap at 512 is applied after the targetSize limit, so it holds whatever targetSize
         // is.
         if(size > targetSize) {
            size = MathUtils.highestOneBit(targetSize);
         }

         if(size > 512) {
            size = 512;
         }

         if(size != this.pixelSize) {
            this.pixelSize = size;
         }

         // radians to 14-bit angle units (16384 / 2pi)
         this.pitch = (int)(Math.asin((double)(dy / 256.0F)) * 2607.5945876176133D) & 16383;
         this.yaw = (int)(Math.atan2((double)dx, (double)(-dz)) * 2607.5945876176133D) & 16383;
         this.image = null;
         return true;
      }
   }

   /**
    * Same steps as renderModelPreview; only the getDimensions arguments differ.
    */
   void renderModelThumb(RenderContext3 ctx, WorldSprite ref) {
      ArchiveEntry model = ArchiveEntry.load(ModelArchiveHolder.store, this.modelId, 0);
      if(model != null) {
         ctx.getViewport(savedViewport);
         ctx.setViewport(0, 0, this.pixelSize, this.pixelSize);
         ctx.setDepthMode(2, 0);
         ctx.fillRectRaw(0, 0, this.pixelSize, this.pixelSize, 0, 0);
         int ox = 0;
         int oy = 0;
         int oz = 256;
         if(ref != null) {
            if(ref.ortho) {
               ox = -ref.posX;
               oy = -ref.posY;
               oz = -ref.posZ;
            } else {
               ox = this.posX - ref.posX;
               oy = this.posY - ref.posY;
               oz = this.posZ - ref.posZ;
            }
         }

         int direction;
         int x1;
         int z1;
         if(this.pitch != 0) {
            direction = -this.pitch & 16383;
            x1 = TrigTables2.sinTable[direction];
            z1 = TrigTables2.cosTable[direction];
            int newOy = oy * z1 - oz * x1 >> 14;
            int newOz = oy * x1 + oz * z1 >> 14;
            oy = newOy;
            oz = newOz;
         }

         if(this.yaw != 0) {
            direction = -this.yaw & 16383;
            x1 = TrigTables2.sinTable[direction];
            z1 = TrigTables2.cosTable[direction];
            int newOx = oz * x1 + ox * z1 >> 14;
            int newOz = oz * z1 - ox * x1 >> 14;
            ox = newOx;
            oz = newOz;
         }

         ctx.setLightScale(1.0F);
         ctx.setSunLight(this.tint, 1.0F, 1.0F, ox, oy, oz);
         model.setAngles(this.rotX & 16383, this.rotY & 16383, this.rotZ & 16383);
         // The archive model goes to createModel with 2048, not the 51200 used for the shared
         // sphere.
         AnimatedModel tex = ctx.createModel(model, 2048, 0, 64, 768);
         x1 = tex.getMaxX() - tex.getMinX();
         z1 = tex.getMaxY() - tex.getMinY();
         int span = x1 > z1?x1:z1;
         int scale = 1024 * this.pixelSize / span;
         DataBuffer old = ctx.getTarget();
         DataBuffer buf = ctx.createTarget();
         buf.drawScaledImage(this.pixelSize / 2, this.pixelSize / 2, scale, scale, 50.0F, 50000.0F, ctx.getDimensions((short)-1372).getWidth(), ctx.getDimensions((short)6040).getHeight(), 1024.0F);
         ctx.setTarget(buf);
         ctx.setMatrix(new Position());
         Position mat = ctx.getMatrix();
         mat.translate(0.0F, 0.0F, (float)(50 - tex.getDepth()));
         tex.render(mat, (ProjectedBox)null, 1);
         this.image = ctx.snapshot(0, 0, this.pixelSize, this.pixelSize, true);
         this.image.drawAt(0, 0, 3);
         ctx.setTarget(old);
         ctx.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
      }
   }

   /**
    * Same steps as renderModelPreview; only the getDimensions arguments differ.
    */
   void renderModelIcon(RenderContext3 ctx, WorldSprite ref) {
      ArchiveEntry model = ArchiveEntry.load(ModelArchiveHolder.store, this.modelId, 0);
      if(model != null) {
         ctx.getViewport(savedViewport);
         ctx.setViewport(0, 0, this.pixelSize, this.pixelSize);
         ctx.setDepthMode(2, 0);
         ctx.fillRectRaw(0, 0, this.pixelSize, this.pixelSize, 0, 0);
         int ox = 0;
         int oy = 0;
         int oz = 256;
         if(ref != null) {
            if(ref.ortho) {
               ox = -ref.posX;
               oy = -ref.posY;
               oz = -ref.posZ;
            } else {
               ox = this.posX - ref.posX;
               oy = this.posY - ref.posY;
               oz = this.posZ - ref.posZ;
            }
         }

         int direction;
         int x1;
         int z1;
         if(this.pitch != 0) {
            direction = -this.pitch & 16383;
            x1 = TrigTables2.sinTable[direction];
            z1 = TrigTables2.cosTable[direction];
            int newOy = oy * z1 - oz * x1 >> 14;
            int newOz = oy * x1 + oz * z1 >> 14;
            oy = newOy;
            oz = newOz;
         }

         if(this.yaw != 0) {
            direction = -this.yaw & 16383;
            x1 = TrigTables2.sinTable[direction];
            z1 = TrigTables2.cosTable[direction];
            int newOx = oz * x1 + ox * z1 >> 14;
            int newOz = oz * z1 - ox * x1 >> 14;
            ox = newOx;
            oz = newOz;
         }

         ctx.setLightScale(1.0F);
         ctx.setSunLight(this.tint, 1.0F, 1.0F, ox, oy, oz);
         model.setAngles(this.rotX & 16383, this.rotY & 16383, this.rotZ & 16383);
         AnimatedModel tex = ctx.createModel(model, 2048, 0, 64, 768);
         x1 = tex.getMaxX() - tex.getMinX();
         z1 = tex.getMaxY() - tex.getMinY();
         int span = x1 > z1?x1:z1;
         // A tall model is limited by its height: width 100 and height 400 give span 400, so
         // pixelSize 128 gives scale 327.
         int scale = 1024 * this.pixelSize / span;
         DataBuffer old = ctx.getTarget();
         DataBuffer buf = ctx.createTarget();
         buf.drawScaledImage(this.pixelSize / 2, this.pixelSize / 2, scale, scale, 50.0F, 50000.0F, ctx.getDimensions((short)-1079).getWidth(), ctx.getDimensions((short)21943).getHeight(), 1024.0F);
         ctx.setTarget(buf);
         ctx.setMatrix(new Position());
         Position mat = ctx.getMatrix();
         mat.translate(0.0F, 0.0F, (float)(50 - tex.getDepth()));
         tex.render(mat, (ProjectedBox)null, 1);
         this.image = ctx.snapshot(0, 0, this.pixelSize, this.pixelSize, true);
         this.image.drawAt(0, 0, 3);
         ctx.setTarget(old);
         ctx.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
      }
   }

   /**
    * Fixes position, kind, model id, tint, size and rotation. pitch, yaw, pixelSize and screenSize
    * start at 0 and image at null until isVisible and a loader run.
    */
   public WorldSprite(int kind, int modelId, int px, int py, int pz, int size, int tint, boolean ortho, int rx, int ry, int rz) {
      this.posX = px;
      this.posY = py;
      this.posZ = pz;
      this.ortho = ortho;
      this.modelId = modelId;
      this.tint = tint;
      this.baseSize = size;
      this.kind = kind;
      this.rotX = rx;
      this.rotY = ry;
      this.rotZ = rz;
   }

   /**
    * Same selection as loadImage; only the trailing numeric arguments to the cache calls and
    * createImage differ.
    */
   boolean refreshImage(RenderContext3 ctx, WorldSprite ref) {
      if(this.image == null) {
         if(this.kind == 0) {
            if(HeapIterator.cache.prepareChecked(this.modelId, ResetState.STATE_ONE, 0.7F, this.pixelSize, this.pixelSize, false, 359069859)) {
               this.image = ctx.createImage(HeapIterator.cache.fetchPixelsUnchecked(this.modelId, 0.7F, this.pixelSize, this.pixelSize, false, -438864812), 0, this.pixelSize, this.pixelSize, this.pixelSize, (byte)-29);
            }
         } else if(this.kind == 2) {
            this.renderModelPreview(ctx, ref);
         } else if(this.kind == 1) {
            this.renderSprite(ctx, ref);
         }
      }

      return this.image != null;
   }

   /**
    * Same as loadImage: image is built only when null, chosen by kind, and the result says whether
    * one exists now.
    */
   boolean fetchImage(RenderContext3 ctx, WorldSprite ref) {
      if(this.image == null) {
         if(this.kind == 0) {
            if(HeapIterator.cache.prepareChecked(this.modelId, ResetState.STATE_ONE, 0.7F, this.pixelSize, this.pixelSize, false, 1407294420)) {
               this.image = ctx.createImage(HeapIterator.cache.fetchPixelsUnchecked(this.modelId, 0.7F, this.pixelSize, this.pixelSize, false, 1551364708), 0, this.pixelSize, this.pixelSize, this.pixelSize, (byte)-128);
            }
         } else if(this.kind == 2) {
            this.renderModelPreview(ctx, ref);
         } else if(this.kind == 1) {
            this.renderSprite(ctx, ref);
         }
      }

      return this.image != null;
   }

   /**
    * Same as loadImage; for kind 0 the pixels are fetched only after prepareChecked succeeds.
    */
   boolean prepare(RenderContext3 ctx, WorldSprite ref) {
      if(this.image == null) {
         if(this.kind == 0) {
            if(HeapIterator.cache.prepareChecked(this.modelId, ResetState.STATE_ONE, 0.7F, this.pixelSize, this.pixelSize, false, 1097112558)) {
               this.image = ctx.createImage(HeapIterator.cache.fetchPixelsUnchecked(this.modelId, 0.7F, this.pixelSize, this.pixelSize, false, -1220739581), 0, this.pixelSize, this.pixelSize, this.pixelSize, (byte)-45);
            }
         } else if(this.kind == 2) {
            this.renderModelPreview(ctx, ref);
         } else if(this.kind == 1) {
            this.renderSprite(ctx, ref);
         }
      }

      return this.image != null;
   }

   /**
    * Same steps as renderSprite; only the getDimensions arguments differ.
    */
   void renderSpriteRing(RenderContext3 ctx, WorldSprite ref) {
      buildGlobeModel(ctx);
      buildGlowImages(ctx);
      ctx.getViewport(savedViewport);
      ctx.setViewport(0, 0, this.pixelSize, this.pixelSize);
      ctx.setDepthMode(2, 0);
      ctx.fillRectRaw(0, 0, this.pixelSize, this.pixelSize, -16777216 | this.tint, 0);
      int ox = 0;
      int oy = 0;
      int oz = 256;
      if(ref != null) {
         if(ref.ortho) {
            ox = -ref.posX;
            oy = -ref.posY;
            oz = -ref.posZ;
         } else {
            // From this sprite toward the reference, as in renderSprite.
            ox = ref.posX - this.posX;
            oy = ref.posY - this.posY;
            oz = ref.posZ - this.posZ;
         }
      }

      int x1;
      int z1;
      int newOy;
      if(this.pitch != 0) {
         x1 = TrigTables2.sinTable[this.pitch];
         z1 = TrigTables2.cosTable[this.pitch];
         newOy = oy * z1 - oz * x1 >> 14;
         int newOz = oy * x1 + oz * z1 >> 14;
         oy = newOy;
         oz = newOz;
      }

      if(this.yaw != 0) {
         x1 = TrigTables2.sinTable[this.yaw];
         z1 = TrigTables2.cosTable[this.yaw];
         newOy = oz * x1 + ox * z1 >> 14;
         int newOz = oz * z1 - ox * x1 >> 14;
         ox = newOy;
         oz = newOz;
      }

      AnimatedModel globe = sharedModel.copy((byte)0, 51200, true);
      globe.setFrame((short)0, (short)this.modelId);
      ctx.setLightScale(1.0F);
      ctx.setSunLight(16777215, 1.0F, 1.0F, ox, oy, oz);
      int scale = 1024 * this.pixelSize / (globe.getMaxX() - globe.getMinX());
      if(this.tint != 0) {
         scale = scale * 13 / 16;
      }

      DataBuffer old = ctx.getTarget();
      DataBuffer buf = ctx.createTarget();
      buf.drawScaledImage(this.pixelSize / 2, this.pixelSize / 2, scale, scale, 50.0F, 50000.0F, ctx.getDimensions((short)-16341).getWidth(), ctx.getDimensions((short)-15213).getHeight(), 1024.0F);
      ctx.setTarget(buf);
      ctx.setMatrix(new Position());
      Position mat = new Position();
      mat.translate(0.0F, 0.0F, (float)(50 - globe.getDepth()));
      globe.render(mat, (ProjectedBox)null, 1);
      int size = this.pixelSize * 13 / 16;
      int off = (this.pixelSize - size) / 2;
      shadowImage.drawTinted(off, off, size, size, 0, -16777216 | this.tint, 1);
      this.image = ctx.snapshot(0, 0, this.pixelSize, this.pixelSize, true);
      ctx.setDepthMode(2, 0);
      ctx.fillRectRaw(0, 0, this.pixelSize, this.pixelSize, 0, 0);
      ringImage.drawTinted(0, 0, this.pixelSize, this.pixelSize, 1, 0, 0);
      this.image.drawAt(0, 0, 3);
      ctx.setTarget(old);
      ctx.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
   }

   /**
    * Same gradient construction as buildHaloImages with different createImage bytes; the shared
    * ringImage guard makes it a no-op once any image builder has run.
    */
   static void buildShadeImages(RenderContext3 ctx) {
      if(ringImage == null) {
         int pixelCount = 128;
         int centerShift = pixelCount / 2 & ~1;
         int[] shadowPixels = new int[pixelCount * pixelCount];
         int[] ringPixels = new int[pixelCount * pixelCount];

         // one quadrant is computed and mirrored into the other three
         for(int qy = 0; qy < pixelCount / 2; ++qy) {
            int dy = pixelCount / 2 - qy;
            int dySq = dy * dy;
            int mirrorY = pixelCount - qy - 1;
            int rowA = qy * pixelCount;
            int rowB = mirrorY * pixelCount;

            for(int qx = 0; qx < pixelCount / 2; ++qx) {
               int dx = pixelCount / 2 - qx;
               int dxSq = dx * dx;
               int mirrorX = pixelCount - qx - 1;
               // The divisor is centerShift squared, 4096, so the edge of the gradient lies 64
               // pixels from the centre.
               int distSq = (dxSq + dySq << 8) / (centerShift * centerShift);
               int opacity = (256 - distSq) * 3072 / 1536;
               if(opacity < 0) {
                  opacity = 0;
               } else if(opacity > 255) {
                  opacity = 255;
               }

               int shade = opacity / 2;
               int argb = -16777216 | opacity << 16;
               ringPixels[mirrorX + rowB] = argb;
               ringPixels[qx + rowB] = argb;
               ringPixels[mirrorX + rowA] = argb;
               ringPixels[qx + rowA] = argb;
               int shadowArgb = 127 - shade << 24 | 16777215;
               shadowPixels[mirrorX + rowB] = shadowArgb;
               shadowPixels[qx + rowB] = shadowArgb;
               shadowPixels[mirrorX + rowA] = shadowArgb;
               shadowPixels[qx + rowA] = shadowArgb;
            }
         }

         ringImage = ctx.createImage(ringPixels, 0, pixelCount, pixelCount, pixelCount, (byte)-110);
         shadowImage = ctx.createImage(shadowPixels, 0, pixelCount, pixelCount, pixelCount, (byte)-40);
      }
   }

   /**
    * Another copy of the gradient builder, writing the same two static images under the same
    * guard.
    */
   static void buildFadeImages(RenderContext3 ctx) {
      if(ringImage == null) {
         int pixelCount = 128;
         int centerShift = pixelCount / 2 & ~1;
         int[] shadowPixels = new int[pixelCount * pixelCount];
         int[] ringPixels = new int[pixelCount * pixelCount];

         // one quadrant is computed and mirrored into the other three
         for(int qy = 0; qy < pixelCount / 2; ++qy) {
            int dy = pixelCount / 2 - qy;
            int dySq = dy * dy;
            int mirrorY = pixelCount - qy - 1;
            int rowA = qy * pixelCount;
            int rowB = mirrorY * pixelCount;

            for(int qx = 0; qx < pixelCount / 2; ++qx) {
               int dx = pixelCount / 2 - qx;
               int dxSq = dx * dx;
               int mirrorX = pixelCount - qx - 1;
               int distSq = (dxSq + dySq << 8) / (centerShift * centerShift);
               // The multiply by 3072 happens before the divide by 1536; with distSq up to 512,
               // the products stay far inside int range.
               int opacity = (256 - distSq) * 3072 / 1536;
               if(opacity < 0) {
                  opacity = 0;
               } else if(opacity > 255) {
                  opacity = 255;
               }

               int shade = opacity / 2;
               int argb = -16777216 | opacity << 16;
               ringPixels[mirrorX + rowB] = argb;
               ringPixels[qx + rowB] = argb;
               ringPixels[mirrorX + rowA] = argb;
               ringPixels[qx + rowA] = argb;
               int shadowArgb = 127 - shade << 24 | 16777215;
               shadowPixels[mirrorX + rowB] = shadowArgb;
               shadowPixels[qx + rowB] = shadowArgb;
               shadowPixels[mirrorX + rowA] = shadowArgb;
               shadowPixels[qx + rowA] = shadowArgb;
            }
         }

         ringImage = ctx.createImage(ringPixels, 0, pixelCount, pixelCount, pixelCount, (byte)-104);
         shadowImage = ctx.createImage(shadowPixels, 0, pixelCount, pixelCount, pixelCount, (byte)-3);
      }
   }

   /**
    * The model render loadImage uses for kind 2. It lights the archive model from the reference
    * direction, rotated into the sprite's frame, scales it to fill pixelSize, and snapshots the
    * result into image.
    */
   void renderModelPreview(RenderContext3 ctx, WorldSprite ref) {
      // Loaded again on every call; a null result leaves image null.
      ArchiveEntry model = ArchiveEntry.load(ModelArchiveHolder.store, this.modelId, 0);
      if(model != null) {
         ctx.getViewport(savedViewport);
         ctx.setViewport(0, 0, this.pixelSize, this.pixelSize);
         ctx.setDepthMode(2, 0);
         ctx.fillRectRaw(0, 0, this.pixelSize, this.pixelSize, 0, 0);
         int ox = 0;
         int oy = 0;
         int oz = 256;
         if(ref != null) {
            if(ref.ortho) {
               ox = -ref.posX;
               oy = -ref.posY;
               oz = -ref.posZ;
            } else {
               ox = this.posX - ref.posX;
               oy = this.posY - ref.posY;
               oz = this.posZ - ref.posZ;
            }
         }

         int direction;
         int x1;
         int z1;
         if(this.pitch != 0) {
            // Masking -pitch keeps the table index within 0..16383; pitch 0 skips the step
            // entirely.
            direction = -this.pitch & 16383;
            x1 = TrigTables2.sinTable[direction];
            z1 = TrigTables2.cosTable[direction];
            int newOy = oy * z1 - oz * x1 >> 14;
            int newOz = oy * x1 + oz * z1 >> 14;
            oy = newOy;
            oz = newOz;
         }

         if(this.yaw != 0) {
            direction = -this.yaw & 16383;
            x1 = TrigTables2.sinTable[direction];
            z1 = TrigTables2.cosTable[direction];
            int newOx = oz * x1 + ox * z1 >> 14;
            int newOz = oz * z1 - ox * x1 >> 14;
            ox = newOx;
            oz = newOz;
         }

         ctx.setLightScale(1.0F);
         ctx.setSunLight(this.tint, 1.0F, 1.0F, ox, oy, oz);
         model.setAngles(this.rotX & 16383, this.rotY & 16383, this.rotZ & 16383);
         // A fresh model is created from the rotated entry on every render.
         AnimatedModel tex = ctx.createModel(model, 2048, 0, 64, 768);
         x1 = tex.getMaxX() - tex.getMinX();
         z1 = tex.getMaxY() - tex.getMinY();
         int span = x1 > z1?x1:z1;
         // Integer division truncates: pixelSize 32 and span 300 give scale 109.
         int scale = 1024 * this.pixelSize / span;
         DataBuffer old = ctx.getTarget();
         DataBuffer buf = ctx.createTarget();
         buf.drawScaledImage(this.pixelSize / 2, this.pixelSize / 2, scale, scale, 50.0F, 50000.0F, ctx.getDimensions((short)17002).getWidth(), ctx.getDimensions((short)-6193).getHeight(), 1024.0F);
         ctx.setTarget(buf);
         ctx.setMatrix(new Position());
         Position mat = ctx.getMatrix();
         mat.translate(0.0F, 0.0F, (float)(50 - tex.getDepth()));
         tex.render(mat, (ProjectedBox)null, 1);
         this.image = ctx.snapshot(0, 0, this.pixelSize, this.pixelSize, true);
         this.image.drawAt(0, 0, 3);
         ctx.setTarget(old);
         ctx.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
      }
   }

   /**
    * Builds image when it is null, choosing the source by kind, and reports whether an image now
    * exists. Kind 0 reads cached pixels, kind 1 renders the sphere and kind 2 renders the archive
    * model.
    */
   boolean loadImage(RenderContext3 ctx, WorldSprite ref) {
      if(this.image == null) {
         if(this.kind == 0) {
            // Kind 0 reads pixels only after prepareChecked succeeds; while that returns false,
            // image stays null and later calls try again.
            if(HeapIterator.cache.prepareChecked(this.modelId, ResetState.STATE_ONE, 0.7F, this.pixelSize, this.pixelSize, false, 683815513)) {
               // The pixels form a pixelSize square with scan width pixelSize, so isVisible must
               // have set pixelSize first.
               this.image = ctx.createImage(HeapIterator.cache.fetchPixelsUnchecked(this.modelId, 0.7F, this.pixelSize, this.pixelSize, false, 710165647), 0, this.pixelSize, this.pixelSize, this.pixelSize, (byte)-126);
            }
         } else if(this.kind == 2) {
            // Kinds outside 0..2 fall through and return false.
            this.renderModelPreview(ctx, ref);
         } else if(this.kind == 1) {
            this.renderSprite(ctx, ref);
         }
      }

      return this.image != null;
   }

   /**
    * Same as isVisible.
    */
   boolean aimAtCamera(int viewX, int viewY, int viewZ, int targetSize) {
      int dx;
      int dy;
      int dz;
      if(!this.ortho) {
         dx = this.posX - viewX;
         dy = this.posY - viewY;
         dz = this.posZ - viewZ;
         this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
         if(this.distance == 0) {
            this.distance = 1;
         }

         // Truncating division pushes small components to zero: (1, 0, 999) at distance 999 gives
         // (0, 0, 256).
         dx = (dx << 8) / this.distance;
         dy = (dy << 8) / this.distance;
         dz = (dz << 8) / this.distance;
      } else {
         this.distance = 1073741823;
         dx = this.posX;
         dy = this.posY;
         dz = this.posZ;
      }

      int mag = (int)(Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 256.0D);
      if(mag > 128) {
         dx = (dx << 16) / mag;
         dy = (dy << 16) / mag;
         dz = (dz << 16) / mag;
         this.screenSize = this.baseSize * targetSize / (this.ortho?1024:this.distance);
      } else {
         this.screenSize = 0;
      }

      if(this.screenSize < 8) {
         this.image = null;
         return false;
      } else {
         int size = MathUtils.nextPowerOfTwo(this.screenSize);
         if(size > targetSize) {
            size = MathUtils.highestOneBit(targetSize);
         }

         if(size > 512) {
            size = 512;
         }

         if(size != this.pixelSize) {
            this.pixelSize = size;
         }

         // radians to 14-bit angle units (16384 / 2pi)
         this.pitch = (int)(Math.asin((double)(dy / 256.0F)) * 2607.5945876176133D) & 16383;
         this.yaw = (int)(Math.atan2((double)dx, (double)(-dz)) * 2607.5945876176133D) & 16383;
         this.image = null;
         return true;
      }
   }

   /**
    * Same as isVisible.
    */
   boolean aimAtTarget(int viewX, int viewY, int viewZ, int targetSize) {
      int dx;
      int dy;
      int dz;
      if(!this.ortho) {
         dx = this.posX - viewX;
         dy = this.posY - viewY;
         dz = this.posZ - viewZ;
         this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
         if(this.distance == 0) {
            this.distance = 1;
         }

         dx = (dx << 8) / this.distance;
         dy = (dy << 8) / this.distance;
         dz = (dz << 8) / this.distance;
      } else {
         this.distance = 1073741823;
         dx = this.posX;
         dy = this.posY;
         dz = this.posZ;
      }

      int mag = (int)(Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 256.0D);
      if(mag > 128) {
         dx = (dx << 16) / mag;
         dy = (dy << 16) / mag;
         dz = (dz << 16) / mag;
         // baseSize·targetSize is an int product and must fit an int.
         this.screenSize = this.baseSize * targetSize / (this.ortho?1024:this.distance);
      } else {
         this.screenSize = 0;
      }

      if(this.screenSize < 8) {
         this.image = null;
         return false;
      } else {
         int size = MathUtils.nextPowerOfTwo(this.screenSize);
         if(size > targetSize) {
            size = MathUtils.highestOneBit(targetSize);
         }

         if(size > 512) {
            size = 512;
         }

         if(size != this.pixelSize) {
            this.pixelSize = size;
         }

         // radians to 14-bit angle units (16384 / 2pi)
         this.pitch = (int)(Math.asin((double)(dy / 256.0F)) * 2607.5945876176133D) & 16383;
         this.yaw = (int)(Math.atan2((double)dx, (double)(-dz)) * 2607.5945876176133D) & 16383;
         this.image = null;
         return true;
      }
   }

   /**
    * Same as isVisible.
    */
   boolean aimAtFocus(int viewX, int viewY, int viewZ, int targetSize) {
      int dx;
      int dy;
      int dz;
      if(!this.ortho) {
         dx = this.posX - viewX;
         dy = this.posY - viewY;
         dz = this.posZ - viewZ;
         this.distance = (int)Math.sqrt((double)(dx * dx + dy * dy + dz * dz));
         if(this.distance == 0) {
            this.distance = 1;
         }

         dx = (dx << 8) / this.distance;
         dy = (dy << 8) / this.distance;
         dz = (dz << 8) / this.distance;
      } else {
         this.distance = 1073741823;
         dx = this.posX;
         dy = this.posY;
         dz = this.posZ;
      }

      int mag = (int)(Math.sqrt((double)(dx * dx + dy * dy + dz * dz)) * 256.0D);
      if(mag > 128) {
         dx = (dx << 16) / mag;
         dy = (dy << 16) / mag;
         dz = (dz << 16) / mag;
         this.screenSize = this.baseSize * targetSize / (this.ortho?1024:this.distance);
      } else {
         this.screenSize = 0;
      }

      // A screenSize of exactly 8 passes and is drawn.
      if(this.screenSize < 8) {
         this.image = null;
         return false;
      } else {
         int size = MathUtils.nextPowerOfTwo(this.screenSize);
         if(size > targetSize) {
            size = MathUtils.highestOneBit(targetSize);
         }

         if(size > 512) {
            size = 512;
         }

         if(size != this.pixelSize) {
            this.pixelSize = size;
         }

         // radians to 14-bit angle units (16384 / 2pi)
         this.pitch = (int)(Math.asin((double)(dy / 256.0F)) * 2607.5945876176133D) & 16383;
         // A sprite along -z from the viewer gets yaw 0; one along +z gets atan2(0, -256) = π,
         // about 8192 units.
         this.yaw = (int)(Math.atan2((double)dx, (double)(-dz)) * 2607.5945876176133D) & 16383;
         this.image = null;
         return true;
      }
   }

   /**
    * Kind 1 render: draws the shared sphere lit in white over a tint-filled square, overlays the
    * tinted shadow disc, and keeps a snapshot as image.
    */
   void renderSprite(RenderContext3 ctx, WorldSprite ref) {
      buildGlobeModel(ctx);
      buildGlowImages(ctx);
      ctx.getViewport(savedViewport);
      ctx.setViewport(0, 0, this.pixelSize, this.pixelSize);
      ctx.setDepthMode(2, 0);
      // Opaque fill: alpha 0xFF ORed with tint, so tint is expected as 24-bit RGB.
      ctx.fillRectRaw(0, 0, this.pixelSize, this.pixelSize, -16777216 | this.tint, 0);
      int ox = 0;
      int oy = 0;
      int oz = 256;
      if(ref != null) {
         if(ref.ortho) {
            ox = -ref.posX;
            oy = -ref.posY;
            oz = -ref.posZ;
         } else {
            ox = ref.posX - this.posX;
            oy = ref.posY - this.posY;
            oz = ref.posZ - this.posZ;
         }
      }

      int x1;
      int z1;
      int newOy;
      // pitch and yaw arrive from isVisible already masked to 0..16383, so they index the tables
      // directly; unlike the model paths, they are applied without negation.
      if(this.pitch != 0) {
         x1 = TrigTables2.sinTable[this.pitch];
         z1 = TrigTables2.cosTable[this.pitch];
         newOy = oy * z1 - oz * x1 >> 14;
         int newOz = oy * x1 + oz * z1 >> 14;
         oy = newOy;
         oz = newOz;
      }

      if(this.yaw != 0) {
         x1 = TrigTables2.sinTable[this.yaw];
         z1 = TrigTables2.cosTable[this.yaw];
         newOy = oz * x1 + ox * z1 >> 14;
         int newOz = oz * z1 - ox * x1 >> 14;
         ox = newOy;
         oz = newOz;
      }

      AnimatedModel globe = sharedModel.copy((byte)0, 51200, true);
      globe.setFrame((short)0, (short)this.modelId);
      ctx.setLightScale(1.0F);
      ctx.setSunLight(16777215, 1.0F, 1.0F, ox, oy, oz);
      // The sphere's width sets the scale. If the built sphere keeps its 256-unit width, pixelSize
      // 64 gives 1024·64/256 = 256.
      int scale = 1024 * this.pixelSize / (globe.getMaxX() - globe.getMinX());
      if(this.tint != 0) {
         // A nonzero tint shrinks the sphere to 13/16, so 256 becomes 208, matching the 13/16
         // shadow disc drawn below.
         scale = scale * 13 / 16;
      }

      DataBuffer old = ctx.getTarget();
      DataBuffer buf = ctx.createTarget();
      buf.drawScaledImage(this.pixelSize / 2, this.pixelSize / 2, scale, scale, 50.0F, 50000.0F, ctx.getDimensions((short)13494).getWidth(), ctx.getDimensions((short)-10122).getHeight(), 1024.0F);
      ctx.setTarget(buf);
      ctx.setMatrix(new Position());
      // A fresh Position is translated and passed to render; the matrix set into ctx just above
      // stays untranslated.
      Position mat = new Position();
      mat.translate(0.0F, 0.0F, (float)(50 - globe.getDepth()));
      globe.render(mat, (ProjectedBox)null, 1);
      // Example: pixelSize 64 gives size 52 and off 6, centring the disc.
      int size = this.pixelSize * 13 / 16;
      int off = (this.pixelSize - size) / 2;
      shadowImage.drawTinted(off, off, size, size, 0, -16777216 | this.tint, 1);
      // image is captured after the sphere and shadow are drawn but before the ring pass; the ring
      // and the redraw of image below land in buf only.
      this.image = ctx.snapshot(0, 0, this.pixelSize, this.pixelSize, true);
      ctx.setDepthMode(2, 0);
      ctx.fillRectRaw(0, 0, this.pixelSize, this.pixelSize, 0, 0);
      ringImage.drawTinted(0, 0, this.pixelSize, this.pixelSize, 1, 0, 0);
      this.image.drawAt(0, 0, 3);
      ctx.setTarget(old);
      ctx.setViewport(savedViewport[0], savedViewport[1], savedViewport[2], savedViewport[3]);
   }

   /**
    * Projects the sprite's world position. If the point is in front of the camera and the square
    * overlaps the rectangle from (0, 0) to (ox, oy), image is drawn as a screenSize square centred
    * there.
    */
   void draw(RenderContext3 ctx, int elapsed, int tick, int ox, int oy, int bx2, int by2, int bx3, int by3, int bz3, int color) {
      if(this.image != null) {
         float[] pos = new float[3];
         // Offsets from the base point (bx3, by3, bz3) are scaled by 2^16 and negated on x and z,
         // and scaled by 2^15 on y; x and z differences must stay below 32768 so the shift does
         // not overflow an int.
         float dpx = (float)(-((this.posX - bx3 << 16) / 1));
         float dpy = (float)(this.posY - by3 << 15);
         float dpz = (float)(-((this.posZ - bz3 << 16) / 1));
         float[] cam = new float[3];
         ctx.getCamera().copyPosition(cam);
         // The offset is added to the camera position copied into cam, and the sum is projected
         // into pos.
         ctx.projectPoint(dpx + cam[0], dpy + cam[1], dpz + cam[2], pos);
         // Points with negative projected depth are skipped; a NaN depth passes this test.
         if(!(pos[2] < 0.0F)) {
            // Centres the square on the projected point: screenSize 40 shifts it 20 left and 20
            // up.
            int px = (int)(pos[0] - (float)(this.screenSize / 2));
            int py = (int)(pos[1] - (float)(this.screenSize / 2));
            // Overlap test against 0..ox and 0..oy: a square at py = -30 with screenSize 40 still
            // draws, because -30 + 40 > 0.
            if(py < oy && py + this.screenSize > 0 && px < ox && px + this.screenSize > 0) {
               // color supplies the alpha byte over white, so 128 gives 0x80FFFFFF.
               this.image.drawTinted(px, py, this.screenSize, this.screenSize, 0, color << 24 | 16777215, 1);
            }
         }
      }
   }

   /**
    * Same as draw.
    */
   void drawMarkerAt(RenderContext3 ctx, int elapsed, int tick, int ox, int oy, int bx2, int by2, int bx3, int by3, int bz3, int color) {
      if(this.image != null) {
         float[] pos = new float[3];
         // Dividing by 1 leaves the shifted value unchanged.
         float dpx = (float)(-((this.posX - bx3 << 16) / 1));
         float dpy = (float)(this.posY - by3 << 15);
         float dpz = (float)(-((this.posZ - bz3 << 16) / 1));
         float[] cam = new float[3];
         ctx.getCamera().copyPosition(cam);
         ctx.projectPoint(dpx + cam[0], dpy + cam[1], dpz + cam[2], pos);
         if(!(pos[2] < 0.0F)) {
            int px = (int)(pos[0] - (float)(this.screenSize / 2));
            int py = (int)(pos[1] - (float)(this.screenSize / 2));
            // Because both ends are tested, a square that is only partly on screen is still drawn.
            if(py < oy && py + this.screenSize > 0 && px < ox && px + this.screenSize > 0) {
               this.image.drawTinted(px, py, this.screenSize, this.screenSize, 0, color << 24 | 16777215, 1);
            }
         }
      }
   }

   /**
    * Same as draw.
    */
   void clipMarkerUnused(RenderContext3 ctx, int elapsed, int tick, int ox, int oy, int bx2, int by2, int bx3, int by3, int bz3, int color) {
      if(this.image != null) {
         float[] pos = new float[3];
         float dpx = (float)(-((this.posX - bx3 << 16) / 1));
         float dpy = (float)(this.posY - by3 << 15);
         float dpz = (float)(-((this.posZ - bz3 << 16) / 1));
         float[] cam = new float[3];
         ctx.getCamera().copyPosition(cam);
         ctx.projectPoint(dpx + cam[0], dpy + cam[1], dpz + cam[2], pos);
         if(!(pos[2] < 0.0F)) {
            int px = (int)(pos[0] - (float)(this.screenSize / 2));
            // screenSize / 2 is integer division, so an odd size of 41 shifts the square by 20,
            // and it reaches one pixel further right and down.
            int py = (int)(pos[1] - (float)(this.screenSize / 2));
            if(py < oy && py + this.screenSize > 0 && px < ox && px + this.screenSize > 0) {
               this.image.drawTinted(px, py, this.screenSize, this.screenSize, 0, color << 24 | 16777215, 1);
            }
         }
      }
   }
}

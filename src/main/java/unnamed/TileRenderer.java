package unnamed;

/**
 * Owns the face lists, the depth buffer and a per-tile result cache for one RegionRenderer, and
 * creates the rasterizer, passing it this instance. Every entry point first checks both enabled
 * and active. When either is false, the render methods only clear visibleCount, and every query
 * returns false without projecting anything.
 */
public class TileRenderer {
   /**
    * Upper y bound of each clip volume used by the rejection step at the top of addVisibleQuad.
    * While this is null, that step is skipped. An entry equal to -1000000 marks a slot as unused.
    * clipRight, clipLeft, clipBottom and clipFar are read at the same index, so they must be at
    * least as long as this array.
    */
   int[] clipTop;
   /**
    * Smallest distance a type 1, 2, 8 or 16 face may have from the baseX or baseY value and still
    * be drawn; the comparison is strict, so a distance equal to this keeps the face. The
    * constructor sets it to the same extent value that the code adds to a tile origin to reach the
    * tile's far edge.
    */
   int cullDistance;
   /**
    * Same value as the literal bound end - start <= 10 that limits run length in the rebuild
    * loops.
    */
   static final int MAX_STEPS = 10;
   /**
    * Same value as the literal divisor 3 that turns the viewport size into the depth-buffer size,
    * and projected x and y into buffer coordinates.
    */
   static final float PIXELS_PER_TILE = 3.0F;
   /**
    * Same value as the literal 101 that every query compares rasterizer.readyLevel against before
    * doing any work.
    */
   static final int MIN_READY_LEVEL = 101;
   /**
    * Source of the tile grid, the height layers, blockedMask, the focus and adjustment values, and
    * the shift and extent values from which every world coordinate in this class is built.
    */
   RegionRenderer map;
   /**
    * Scratch output of camera.projectPoint: index 0 is screen x, 1 is screen y and 2 is depth.
    * Each projectPoint call overwrites all three values, so every caller copies them out before it
    * projects the next point.
    */
   final float[] projected;
   /**
    * False until a rebuild method has run once. After that, setTile and putOccluder rebuild the
    * merged faces on every change. Until then, type 1 and 2 edits are only stored, so refresh must
    * be called once before edits show up in dynamicQuads.
    */
   boolean dirty;
   /**
    * Holds bufferW * bufferH depth values in one flat array. It is reallocated only when the
    * scaled viewport size changes, and it is reset to Integer.MAX_VALUE before each frame's faces
    * are drawn, but only when at least one face passed culling.
    */
   int[] depthBuffer;
   /**
    * Height gate for type 4 faces: such a face is skipped when its first y value minus the
    * accumulator value is at most this. The constructor sets it to the same tile extent value as
    * cullDistance.
    */
   int nearClip;
   /**
    * Per plane and tile, stores the stamp S = map.anchorIndex * 714791857 when checkTileVisible
    * got a true result, and -S when it got false. Any other value means the tile has not been
    * tested under the current stamp. Changing anchorIndex therefore invalidates every entry at
    * once, without clearing the array.
    */
   int[][][] visCache;
   /**
    * Number of filled slots at the front of staticQuads, shared by addStaticQuad, addOccluder and
    * addOccluderQuad.
    */
   int staticCount;
   /**
    * Static, so one value is shared by every instance. render, its twins and the cull methods
    * overwrite it, and projectPoint reads it. Queries therefore project with whatever context the
    * latest such call stored, on any instance.
    */
   static RenderContext3 camera;
   /**
    * Number of faces the latest rebuild produced, at the front of dynamicQuads.
    */
   int dynamicCount;
   /**
    * Faces merged from runs of matching tiles. Each rebuild nulls the old entries and refills the
    * array from index 0. Capacity is 2049 with no bound check.
    */
   FaceData[] dynamicQuads;
   /**
    * Number of diagonal faces at the front of sideQuads; removal decrements it after shifting the
    * later entries down.
    */
   int sideCount;
   /**
    * Diagonal type 8 and type 16 faces, added one per call by setTile or putOccluder and removed
    * by removeOccluder or clearOccluder. Capacity is 1044, and appends are not bound-checked.
    */
   FaceData[] sideQuads;
   /**
    * Number of faces that passed culling in the current frame. It is reset to 0 at the start of
    * each frame pass, and also whenever the renderer is switched off.
    */
   int visibleCount;
   /**
    * Faces chosen for the current frame. Each one's projected corners sit in its own scratch
    * arrays. The capacity is 1048 and there is no bound check, so a 1049th accepted face throws
    * ArrayIndexOutOfBoundsException.
    */
   FaceData[] visibleQuads;
   /**
    * Public on-switch. Rendering and every query require both this and active to be true.
    */
   public boolean enabled = true;
   /**
    * Second switch, checked together with enabled at the top of every frame pass and query.
    */
   boolean active = true;
   /**
    * Upper x bound of each clip volume, read at the same index as clipTop.
    */
   int[] clipRight;
   /**
    * Upper z bound of each clip volume, read at the same index as clipTop.
    */
   int[] clipBottom;
   /**
    * Lower z bound of each clip volume, read at the same index as clipTop.
    */
   int[] clipFar;
   /**
    * Lower x bound of each clip volume, read at the same index as clipTop.
    */
   int[] clipLeft;
   /**
    * Draws triangles into this renderer's state. Its phase and readyLevel fields are set by the
    * frame pass, and readyLevel gates every query.
    */
   Rasterizer3 rasterizer;
   /**
    * Starts true. While it is set, every frame pass calls map.auxiliary.tick once before the faces
    * are gathered and once after they are drawn.
    */
   boolean flushPending;
   /**
    * Two-element array that camera.getSurfaceSizeB fills with the surface width and height on
    * every frame pass.
    */
   final int[] viewport;
   /**
    * Depth-buffer width, the viewport width divided by 3 and truncated. It starts at -1 so that
    * the first frame pass always allocates the buffer.
    */
   int bufferW;
   /**
    * Depth-buffer height, computed from the viewport height the same way as bufferW.
    */
   int bufferH;
   /**
    * Axis-aligned faces added by addStaticQuad, addOccluder and addOccluderQuad. These are never
    * rebuilt or removed here. The capacity is fixed at 521, so the 522nd add throws
    * ArrayIndexOutOfBoundsException.
    */
   FaceData[] staticQuads;

   /**
    * Runs the per-frame drawing pass. It sizes the depth buffer to the viewport, gathers the faces
    * that pass addVisibleQuad from the static, dynamic and side lists in that order, clears the
    * buffer and rasterizes each chosen face as two triangles. The plane argument only affects
    * clip-volume rejection, which applies to faces whose priority is at least plane. Must run
    * before queries can use the buffer.
    */
   void render(RenderContext3 context, int plane) {
      // Stored before anything else, because addVisibleQuad and projectPoint read the static field
      // rather than the argument.
      camera = context;
      if(this.enabled && this.active) {
         if(this.flushPending) {
            this.map.auxiliary.tick(1638291249);
         }

         // Reads the surface size on every frame pass, so a resized surface is picked up on the
         // next call without any other notice.
         camera.getSurfaceSizeB(this.viewport);
         // The buffer is a third of the viewport on each axis, truncated. A 765 by 503 surface
         // gives 255 by 167, which is 42585 ints. A change in either truncated size discards the
         // old buffer, and its contents are not carried over.
         if(this.bufferW != (int)(this.viewport[0] / 3.0F) || this.bufferH != (int)(this.viewport[1] / 3.0F)) {
            this.bufferW = (int)(this.viewport[0] / 3.0F);
            this.bufferH = (int)(this.viewport[1] / 3.0F);
            this.depthBuffer = new int[this.bufferW * this.bufferH];
         }

         // Cleared before gathering, so no face from the previous frame stays in the list.
         this.visibleCount = 0;

         // Static faces are offered first, then dynamic ones, then side ones; visibleQuads keeps
         // this order, which is also the drawing order below.
         for(int index = 0; index < this.staticCount; ++index) {
            this.addVisibleQuad(camera, this.staticQuads[index], plane);
         }

         for(int index = 0; index < this.dynamicCount; ++index) {
            this.addVisibleQuad(camera, this.dynamicQuads[index], plane);
         }

         for(int index = 0; index < this.sideCount; ++index) {
            this.addVisibleQuad(camera, this.sideQuads[index], plane);
         }

         // Resetting readyLevel to 0 makes every query answer false until readyLevel is 101 or
         // more again. Nothing in this class sets it back above 0.
         this.rasterizer.readyLevel = 0;
         // When no face survives culling, the buffer is neither cleared nor drawn into, and phase
         // keeps its previous value.
         if(this.visibleCount > 0) {
            // Together, the two loops below cover every index of the buffer, so every cell holds
            // Integer.MAX_VALUE before any face is drawn.
            int length = this.depthBuffer.length;
            int unrolledEnd = length - length & 7;
            int pos = 0;

            while(pos < unrolledEnd) {
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
            }

            while(pos < length) {
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
            }

            // Phase 1 is set for the face-drawing calls below, and phase 2 once they are done.
            // Phase 2 stays set until the next frame pass that has faces to draw.
            this.rasterizer.phase = 1;

            for(int index = 0; index < this.visibleCount; ++index) {
               FaceData quad = this.visibleQuads[index];
               // Each face is split into triangles (0,1,3) and (1,2,3), which share the edge from
               // corner 1 to corner 3. scratchB holds projected y, scratchA projected x and
               // scratchC depth, matching the y, x, depth argument groups of drawTriangle.
               this.rasterizer.drawTriangle(quad.scratchB[0], quad.scratchB[1], quad.scratchB[3], quad.scratchA[0], quad.scratchA[1], quad.scratchA[3], quad.scratchC[0], quad.scratchC[1], quad.scratchC[3]);
               this.rasterizer.drawTriangle(quad.scratchB[1], quad.scratchB[2], quad.scratchB[3], quad.scratchA[1], quad.scratchA[2], quad.scratchA[3], quad.scratchC[1], quad.scratchC[2], quad.scratchC[3]);
            }

            this.rasterizer.phase = 2;
         }

         // The second tick mirrors the first, so the tick calls bracket the gather-and-draw pass.
         if(this.flushPending) {
            this.map.auxiliary.tick(1638291249);
         }

      } else {
         // With the renderer switched off, no faces are kept, but the depth buffer, phase and
         // readyLevel keep their old values.
         this.visibleCount = 0;
      }
   }

   /**
    * Tests whether a drawable that covers tiles minX..maxX by minZ..maxZ on a plane is hidden. A
    * single tile must first pass checkTileVisible, and then the drawable's box is tested. For a
    * larger area, any tile already cached with a false result makes the answer false; otherwise
    * only the box decides. Out-of-range bounds, a null drawable, an unready rasterizer or a
    * switched-off renderer all give false.
    */
   boolean isAreaOccluded(int plane, int minX, int maxX, int minZ, int maxZ, Drawable2 drawable) {
      if(this.enabled && this.active) {
         // Below 101, nothing is reported hidden, whatever the buffer holds.
         if(this.rasterizer.readyLevel < 101) {
            return false;
         } else if(minX >= 0 && minZ >= 0 && maxX < this.visCache[plane].length && maxZ < this.visCache[plane][minX].length) {
            // A 1 by 1 area takes the single-tile path, which may run a fresh ground test and
            // cache its result.
            if(minX == maxX && minZ == maxZ) {
               if(!this.checkTileVisible(plane, minX, minZ)) {
                  return false;
               } else {
                  return this.isDrawableOccluded(drawable);
               }
            } else {
               // Only cached entries are read here; checkTileVisible is not called. A tile not yet
               // tested under the current stamp never blocks the answer; only a stored false
               // result, the negated stamp, does.
               for(int x = minX; x <= maxX; ++x) {
                  for(int z = minZ; z <= maxZ; ++z) {
                     if(this.visCache[plane][x][z] == -(this.map.anchorIndex * 714791857)) {
                        return false;
                     }
                  }
               }

               // Returns the drawable box test's result unchanged.
               return !this.isDrawableOccluded(drawable)?false:true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Allocates the fixed-size face lists and the visibility cache from the map's dimensions, and
    * creates the rasterizer. The depth buffer is not allocated here: the -1 sizes make the first
    * frame pass do it. flushPending starts true, and dirty starts false until a rebuild runs.
    */
   TileRenderer(RegionRenderer map) {
      this.dirty = false;
      this.visibleCount = 0;
      this.projected = new float[3];
      this.viewport = new int[2];
      this.bufferW = -1;
      this.bufferH = -1;
      this.flushPending = true;
      // Both distance thresholds start at the tile extent value. Faces of types 1, 2, 8 and 16
      // that are closer than that to the baseX or baseY value are culled, and type 4 faces must
      // rise above it.
      this.cullDistance = map.baseX2 * -113140331;
      this.nearClip = map.baseX2 * -113140331;
      this.map = map;
      // The list capacities are fixed here and never grow. The 521 static, 2049 dynamic and 1044
      // side slots together exceed the 1048 visible slots that a frame can fill.
      this.staticQuads = new FaceData[521];
      this.staticCount = 0;
      this.dynamicQuads = new FaceData[2049];
      this.dynamicCount = 0;
      this.sideQuads = new FaceData[1044];
      this.sideCount = 0;
      this.visibleQuads = new FaceData[1048];
      this.visibleCount = 0;
      // Each horizontal axis gets one more entry than the map size, so indices equal to the sizeX
      // or sizeY value are still inside the cache.
      this.visCache = new int[this.map.planeCount * -1097892381][this.map.sizeX * 1455948565 + 1][this.map.sizeY * -624703287 + 1];
      this.dirty = false;
      this.enabled = true;
      // enabled was set to true on the line before, so the rasterizer is created on every
      // construction.
      if(this.enabled) {
         this.rasterizer = new Rasterizer3(this);
      }

   }

   /**
    * Public entry point for a full rebuild of the merged faces. Because the rebuild sets dirty,
    * later setTile and putOccluder calls rebuild on their own.
    */
   public void refresh() {
      this.rebuildQuads();
   }

   /**
    * Recomputes dynamicQuads from the tile grid. A tile's shortValue (type 1) and offsetZ (type 2)
    * hold face heights, and their sign serves as a visited mark. The first pass makes every
    * nonzero height negative. The second pass starts a run at each still-negative tile, extends it
    * over matching neighbours, emits one face for the run, and flips all its tiles back to
    * positive so that none of them is emitted again. Zero heights never produce faces.
    */
   void rebuildQuads() {
      // Old faces are nulled before refilling, so no reference survives beyond the new count.
      for(int index = 0; index < this.dynamicCount; ++index) {
         this.dynamicQuads[index] = null;
      }

      this.dynamicCount = 0;

      // First pass: every positive height becomes negative, which marks it pending. Heights that
      // are already negative stay as they are and are pending too.
      for(int plane = 0; plane < this.map.planeCount * -1097892381; ++plane) {
         for(int row = 0; row < this.map.sizeX * 1455948565; ++row) {
            for(int col = 0; col < this.map.sizeY * -624703287; ++col) {
               // The grid is read as [plane][col][row], with row running up to the sizeX value and
               // col up to the sizeY value.
               TileNode tile = this.map.tiles[plane][col][row];
               if(tile != null) {
                  if(tile.shortValue > 0) {
                     tile.shortValue *= -1;
                  }

                  if(tile.offsetZ > 0) {
                     tile.offsetZ *= -1;
                  }
               }
            }
         }
      }

      for(int plane = 0; plane < this.map.planeCount * -1097892381; ++plane) {
         for(int row = 0; row < this.map.sizeX * 1455948565; ++row) {
            for(int col = 0; col < this.map.sizeY * -624703287; ++col) {
               TileNode tile = this.map.tiles[plane][col][row];
               if(tile != null) {
                  // bridged is read from plane 0 at the same position. When that tile has a
                  // parent, the face heights come from the layer one above lowPlane instead of
                  // lowPlane itself.
                  int bridged = this.map.tiles[0][col][row] != null && this.map.tiles[0][col][row].parent != null?1:0;
                  // Type 1 run: it extends along the row index while col stays fixed, and uses
                  // shortValue as its height and offsetX as its fixed offset.
                  if(tile.shortValue < 0) {
                     int start = row;
                     int end = row;
                     int lowPlane = plane;
                     int highPlane = plane;
                     TileNode previous = start > 0 ? this.map.tiles[plane][col][start - 1] : null;
                     // The seed tile's ground height. Every tile that joins the run must have this
                     // same ground height at its own position, and also at the position one step
                     // beyond it.
                     int height = this.map.altLayers[plane].getSampleRaw(col, row, (byte)-17);

                     // Walks start backwards while the previous tile is pending, has the same
                     // shortValue and offsetX, and the ground stays flat. The guard end - start <=
                     // 10 is checked before each step, so a run can reach end - start = 11, which
                     // is twelve tiles.
                     for(; start > 0 && previous != null && previous.shortValue < 0 && previous.shortValue == tile.shortValue && previous.offsetX == tile.offsetX && height == this.map.altLayers[plane].getSampleRaw(col, start - 1, (byte)100) && (start - 1 <= 0 || height == this.map.altLayers[plane].getSampleRaw(col, start - 2, (byte)59)) && end - start <= 10; --start, previous = start > 0 ? this.map.tiles[plane][col][start - 1] : null) {
                     }

                     TileNode next = this.map.tiles[plane][col][end + 1];

                     // Walks end forwards under the same tests. Because start has already moved,
                     // the shared guard limits the whole run, not each direction separately. The
                     // flat-ground look two steps ahead is skipped once end + 1 reaches the sizeY
                     // value.
                     for(; end < this.map.sizeY * -624703287 && next != null && next.shortValue < 0 && next.shortValue == tile.shortValue && next.offsetX == tile.offsetX && height == this.map.altLayers[plane].getSampleRaw(col, end + 1, (byte)25) && (end + 1 >= this.map.sizeY * -624703287 || height == this.map.altLayers[plane].getSampleRaw(col, end + 2, (byte)-11)) && end - start <= 10; ++end, next = this.map.tiles[plane][col][end + 1]) {
                     }

                     // lowPlane and highPlane both equal plane in this method, so planeSpan is 1
                     // and each top equals its ground height plus the (now negative) shortValue.
                     int planeSpan = highPlane - lowPlane + 1;
                     // Heights are sampled at the run's first tile and one past its last tile,
                     // which is the far edge of the run.
                     int startHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(col, start, (byte)54);
                     int startTop = startHeight + tile.shortValue * planeSpan;
                     int endHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(col, end + 1, (byte)-32);
                     int endTop = endHeight + tile.shortValue * planeSpan;
                     // Tile indices become world units by a left shift. With a shift of 7, col 3
                     // gives 384. With an extent of 128, a run from row 5 to row 7 spans from 640
                     // to 896 + 128 = 1024.
                     int worldX = col << this.map.tileShift * -1920423845;
                     int worldStart = start << this.map.tileShift * -1920423845;
                     int worldEnd = (end << this.map.tileShift * -1920423845) + this.map.baseX2 * -113140331;
                     // Emits one vertical type 1 face for the whole run. All four corners share x
                     // = worldX + offsetX. The heights go startHeight, endHeight, endTop,
                     // startTop, and the third coordinate goes worldStart, worldEnd, worldEnd,
                     // worldStart. The face is filed under highPlane.
                     this.dynamicQuads[this.dynamicCount++] = new FaceData(this.map, 1, highPlane, worldX + tile.offsetX, worldX + tile.offsetX, worldX + tile.offsetX, worldX + tile.offsetX, startHeight, endHeight, endTop, startTop, worldStart, worldEnd, worldEnd, worldStart);

                     // Flips every tile of the run back to positive, which marks them done. The
                     // seed lies inside the run, so it is flipped too. Later steps of the outer
                     // loops skip these tiles because their values are no longer negative.
                     for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                        for(int flipRow = start; flipRow <= end; ++flipRow) {
                           this.map.tiles[flipPlane][col][flipRow].shortValue *= -1;
                        }
                     }
                  }

                  // Type 2 run: the same scheme along the col index with row fixed, using offsetZ
                  // as the height and offsetY as the fixed offset. A tile can seed both a type 1
                  // run and a type 2 run in the same step.
                  if(tile.offsetZ < 0) {
                     int start = col;
                     int end = col;
                     int lowPlane = plane;
                     int highPlane = plane;
                     TileNode previous = start > 0 ? this.map.tiles[plane][start - 1][row] : null;
                     // Ground height of the seed tile for the type 2 run; every joining tile must
                     // match it at its own position and one step beyond it.
                     int height = this.map.altLayers[plane].getSampleRaw(col, row, (byte)-9);

                     // Walks start backwards along col while the previous tile is pending with the
                     // same offsetZ and offsetY and the ground stays flat, under the same shared
                     // end - start guard as the type 1 run.
                     for(; start > 0 && previous != null && previous.offsetZ < 0 && previous.offsetZ == tile.offsetZ && previous.offsetY == tile.offsetY && height == this.map.altLayers[plane].getSampleRaw(start - 1, row, (byte)-42) && (start - 1 <= 0 || height == this.map.altLayers[plane].getSampleRaw(start - 2, row, (byte)-10)) && end - start <= 10; --start, previous = start > 0 ? this.map.tiles[plane][start - 1][row] : null) {
                     }

                     TileNode next = this.map.tiles[plane][end + 1][row];

                     // Walks end forwards along col; once end + 1 reaches the sizeX value, the
                     // look two steps ahead is skipped.
                     for(; end < this.map.sizeX * 1455948565 && next != null && next.offsetZ < 0 && next.offsetZ == tile.offsetZ && next.offsetY == tile.offsetY && height == this.map.altLayers[plane].getSampleRaw(end + 1, row, (byte)81) && (end + 1 >= this.map.sizeX * 1455948565 || height == this.map.altLayers[plane].getSampleRaw(end + 2, row, (byte)-53)) && end - start <= 10; ++end, next = this.map.tiles[plane][end + 1][row]) {
                     }

                     int planeSpan = highPlane - lowPlane + 1;
                     // As for type 1, a bridged position makes the heights come from the layer one
                     // above lowPlane, sampled at the run's first tile and one past its last.
                     int startHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(start, row, (byte)-26);
                     int startTop = startHeight + tile.offsetZ * planeSpan;
                     int endHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(end + 1, row, (byte)-46);
                     int endTop = endHeight + tile.offsetZ * planeSpan;
                     int worldStart = start << this.map.tileShift * -1920423845;
                     int worldEnd = (end << this.map.tileShift * -1920423845) + this.map.baseX2 * -113140331;
                     int worldZ = row << this.map.tileShift * -1920423845;
                     // The type 2 face spans the run in x: x goes worldStart, worldEnd, worldEnd,
                     // worldStart, and every corner has the fixed z = worldZ + offsetY.
                     this.dynamicQuads[this.dynamicCount++] = new FaceData(this.map, 2, highPlane, worldStart, worldEnd, worldEnd, worldStart, startHeight, endHeight, endTop, startTop, worldZ + tile.offsetY, worldZ + tile.offsetY, worldZ + tile.offsetY, worldZ + tile.offsetY);

                     // Clears the pending mark on the type 2 run by flipping offsetZ, just as the
                     // type 1 run flips shortValue.
                     for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                        for(int flipCol = start; flipCol <= end; ++flipCol) {
                           this.map.tiles[flipPlane][flipCol][row].offsetZ *= -1;
                        }
                     }
                  }
               }
            }
         }
      }

      // From now on, setTile and putOccluder rebuild on every change.
      this.dirty = true;
   }

   /**
    * Appends a fixed axis-aligned face. x goes minX, maxX, maxX, minX; y goes minY, maxY, maxY,
    * minY; z goes minZ, minZ, maxZ, maxZ. No rebuild runs. Because staticQuads holds 521 entries
    * and the index is not checked, the 522nd add throws ArrayIndexOutOfBoundsException.
    */
   public void addStaticQuad(int type, int plane, int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
      this.staticQuads[this.staticCount++] = new FaceData(this.map, type, plane, minX, maxX, maxX, minX, minY, maxY, maxY, minY, minZ, minZ, maxZ, maxZ);
   }

   /**
    * Tests a box standing on one tile. Once checkTileVisible gives true for the tile, the box
    * starts at the tile corner's activeLayers sample, spans one tile extent in x and in z, and
    * reaches height above that sample. A switched-off renderer, an unready rasterizer or a false
    * tile result all give false.
    */
   boolean isGroundOccluded(int plane, int tileX, int tileZ, int height) {
      if(this.enabled && this.active) {
         if(this.rasterizer.readyLevel < 101) {
            return false;
         } else if(!this.checkTileVisible(plane, tileX, tileZ)) {
            return false;
         } else {
            // With a shift of 7, tile (2, 5) starts at world x 256 and world z 640.
            int worldX = tileX << this.map.tileShift * -1920423845;
            int worldZ = tileZ << this.map.tileShift * -1920423845;
            // The base height comes from activeLayers, the layers the queries read, not from the
            // altLayers that the rebuild methods sample.
            return this.isBoxOccluded(worldX, this.map.activeLayers[plane].getSampleRaw(tileX, tileZ, (byte)-82), worldZ, this.map.baseX2 * -113140331, height, this.map.baseX2 * -113140331)?true:false;
         }
      } else {
         return false;
      }
   }

   /**
    * Records a face on one tile. Types 1 and 2 write the height and offset into the tile's
    * TileNode, creating it on first use, and rebuild only once dirty is set. Types 8 and 16 append
    * a diagonal face to sideQuads at once. Any other type creates the TileNode if needed, stores
    * nothing, and still rebuilds if dirty.
    */
   public void setTile(int type, int plane, int tileX, int tileZ, int height, int offset) {
      if(type != 8 && type != 16) {
         // tileX fills the second index of the grid, which the rebuild methods call col, and tileZ
         // fills the third index, which they call row.
         TileNode tile = this.map.tiles[plane][tileX][tileZ];
         if(tile == null) {
            this.map.tiles[plane][tileX][tileZ] = tile = new TileNode(plane);
         }

         if(type == 1) {
            // Heights and offsets are truncated to short, so values outside -32768..32767 wrap:
            // 40000 is stored as -25536. A height of 0 produces no face.
            tile.shortValue = (short)height;
            tile.offsetX = (short)offset;
         } else if(type == 2) {
            tile.offsetZ = (short)height;
            tile.offsetY = (short)offset;
         }

         // Before the first rebuild the change is only stored; refresh picks it up later.
         if(this.dirty) {
            this.rebuildQuads();
         }

      } else if(type == 8) {
         // Type 8 runs from the tile's min corner to its max corner in both x and z, with heights
         // sampled at (tileX, tileZ) and (tileX + 1, tileZ + 1).
         int minX = tileX << this.map.tileShift * -1920423845;
         int maxX = minX + this.map.baseX2 * -113140331;
         int minZ = tileZ << this.map.tileShift * -1920423845;
         int maxZ = minZ + this.map.baseX2 * -113140331;
         int startHeight = this.map.altLayers[plane].getSampleRaw(tileX, tileZ, (byte)69);
         int endHeight = this.map.altLayers[plane].getSampleRaw(tileX + 1, tileZ + 1, (byte)61);
         // The last two heights are the samples minus height, in reverse order, so corner 3 pairs
         // with corner 0's sample and corner 2 with corner 1's. With samples 200 and 210 and a
         // height of 128, the heights are 200, 210, 82 and 72.
         this.sideQuads[this.sideCount++] = new FaceData(this.map, type, plane, minX, maxX, maxX, minX, startHeight, endHeight, endHeight - height, startHeight - height, minZ, maxZ, maxZ, minZ);
      } else {
         // Type 16 uses the other diagonal: x runs from the max edge back to the min edge while z
         // runs from min to max, with heights from (tileX + 1, tileZ) and (tileX, tileZ + 1).
         int maxX = (tileX << this.map.tileShift * -1920423845) + this.map.baseX2 * -113140331;
         // minX is the max edge minus the extent, which equals the shifted tile origin.
         int minX = maxX - this.map.baseX2 * -113140331;
         int minZ = tileZ << this.map.tileShift * -1920423845;
         int maxZ = minZ + this.map.baseX2 * -113140331;
         int startHeight = this.map.altLayers[plane].getSampleRaw(tileX + 1, tileZ, (byte)86);
         int endHeight = this.map.altLayers[plane].getSampleRaw(tileX, tileZ + 1, (byte)52);
         this.sideQuads[this.sideCount++] = new FaceData(this.map, type, plane, maxX, minX, minX, maxX, startHeight, endHeight, endHeight - height, startHeight - height, minZ, maxZ, maxZ, minZ);
      }

   }

   /**
    * Projects one stored corner of a face. When its depth is at least 50, it saves screen x,
    * screen y and depth, truncated to short, at that corner index in scratchA, scratchB and
    * scratchC. On failure those scratch values keep their old contents, and the caller drops the
    * face.
    */
   boolean projectVertex(FaceData quad, int corner) {
      if(!this.projectPoint(quad.xs[corner], quad.ys[corner], quad.zs[corner])) {
         return false;
      } else {
         // Each float is cut to int and then to short, so a projected 123.9 is stored as 123.
         quad.scratchA[corner] = (short)((int)this.projected[0]);
         quad.scratchB[corner] = (short)((int)this.projected[1]);
         quad.scratchC[corner] = (short)((int)this.projected[2]);
         return true;
      }
   }

   /**
    * Projects a world point with the static camera into projected. A depth below 50 rejects the
    * point. Otherwise screen x and y are divided by 3 so they index the reduced depth buffer,
    * while depth stays unscaled.
    */
   final boolean projectPoint(int x, int y, int z) {
      camera.projectPoint(x, y, z, this.projected);
      // A rejected point leaves projected holding the camera's raw, undivided output, and callers
      // stop at the first false.
      if(this.projected[2] < 50.0F) {
         return false;
      } else {
         // For example, screen point (600, 300) becomes buffer cell (200, 100).
         this.projected[0] /= 3.0F;
         this.projected[1] /= 3.0F;
         return true;
      }
   }

   /**
    * Tests the ground surface of one tile as two triangles through projectAndDrawTriangle and
    * caches the combined result in visCache under the current stamp, so each tile is tested at
    * most once per stamp. It returns true only when both triangles get true. Every query that
    * calls it returns false as soon as it gives false.
    */
   boolean checkTileVisible(int plane, int tileX, int tileZ) {
      if(this.enabled && this.active) {
         if(this.rasterizer.readyLevel < 101) {
            return false;
         } else {
            // Two stamp comparisons: S means a stored true and -S a stored false. Any other value
            // falls through to a fresh test.
            int cached = this.visCache[plane][tileX][tileZ];
            if(cached == -(this.map.anchorIndex * 714791857)) {
               return false;
            } else if(cached == this.map.anchorIndex * 714791857) {
               return true;
            } else if(this.map.activeLayers == this.map.emptyLayers) {
               return false;
            } else {
               int worldX = tileX << this.map.tileShift * -1920423845;
               int worldZ = tileZ << this.map.tileShift * -1920423845;
               // Both triangles are shrunk by one unit on every side: corners run from origin + 1
               // to origin + extent - 1, with heights sampled at the matching tile corners. The
               // first triangle covers corners (0,0), (1,1), (0,1), and the second covers (0,0),
               // (1,0), (1,1). The && skips the second triangle when the first one fails.
               if(this.projectAndDrawTriangle(worldX + 1, this.map.activeLayers[plane].getSampleRaw(tileX, tileZ, (byte)-44), worldZ + 1, worldX + this.map.baseX2 * -113140331 - 1, this.map.activeLayers[plane].getSampleRaw(tileX + 1, tileZ + 1, (byte)69), worldZ + this.map.baseX2 * -113140331 - 1, worldX + 1, this.map.activeLayers[plane].getSampleRaw(tileX, tileZ + 1, (byte)13), worldZ + this.map.baseX2 * -113140331 - 1) && this.projectAndDrawTriangle(worldX + 1, this.map.activeLayers[plane].getSampleRaw(tileX, tileZ, (byte)95), worldZ + 1, worldX + this.map.baseX2 * -113140331 - 1, this.map.activeLayers[plane].getSampleRaw(tileX + 1, tileZ, (byte)24), worldZ + 1, worldX + this.map.baseX2 * -113140331 - 1, this.map.activeLayers[plane].getSampleRaw(tileX + 1, tileZ + 1, (byte)-33), worldZ + this.map.baseX2 * -113140331 - 1)) {
                  // Once a true result is cached, later calls under the same stamp return without
                  // projecting.
                  this.visCache[plane][tileX][tileZ] = this.map.anchorIndex * 714791857;
                  return true;
               } else {
                  // A false result is cached as well, so the area queries can read it without
                  // repeating the test.
                  this.visCache[plane][tileX][tileZ] = -(this.map.anchorIndex * 714791857);
                  return false;
               }
            }
         }
      } else {
         return false;
      }
   }

   /**
    * Tests a wall object on a tile once checkTileVisible passes. Its vertical span runs from one
    * below the tile's activeLayers sample up to that value plus the wall's model height, and
    * wall.moveFlags picks which edge face or corner box is tested. Flags 1, 2, 4 and 8 each test a
    * full-width face as two triangles, and 16, 32, 64 and 128 each test a half-tile box. Any other
    * value, including combined bits, tests nothing and returns true.
    */
   boolean isWallOccluded(DirectionalMover wall, int plane, int tileX, int tileZ) {
      if(this.enabled && this.active) {
         if(this.rasterizer.readyLevel < 101) {
            return false;
         } else if(!this.checkTileVisible(plane, tileX, tileZ)) {
            return false;
         } else {
            int worldX = tileX << this.map.tileShift * -1920423845;
            int worldZ = tileZ << this.map.tileShift * -1920423845;
            // For example, a ground sample of 300 gives bottom 299; a model height of 240 then
            // gives top 539.
            int bottom = this.map.activeLayers[plane].getSampleRaw(tileX, tileZ, (byte)1) - 1;
            int top = bottom + wall.getModelHeight((byte)12);
            // Flag 1: the face in the plane x = worldX, spanning the tile in z.
            if(wall.moveFlags == 1) {
               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ, worldX, top, worldZ, worldX, top, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }

               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ, worldX, top, worldZ + this.map.baseX2 * -113140331, worldX, bottom, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }
            } else if(wall.moveFlags == 2) {
               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ + this.map.baseX2 * -113140331, worldX + this.map.baseX2 * -113140331, top, worldZ + this.map.baseX2 * -113140331, worldX, top, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }

               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ + this.map.baseX2 * -113140331, worldX + this.map.baseX2 * -113140331, bottom, worldZ + this.map.baseX2 * -113140331, worldX + this.map.baseX2 * -113140331, top, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }
            } else if(wall.moveFlags == 4) {
               if(!this.projectAndDrawTriangle(worldX + this.map.baseX2 * -113140331, bottom, worldZ, worldX + this.map.baseX2 * -113140331, top, worldZ, worldX + this.map.baseX2 * -113140331, top, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }

               if(!this.projectAndDrawTriangle(worldX + this.map.baseX2 * -113140331, bottom, worldZ, worldX + this.map.baseX2 * -113140331, top, worldZ + this.map.baseX2 * -113140331, worldX + this.map.baseX2 * -113140331, bottom, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }
            } else if(wall.moveFlags == 8) {
               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ, worldX + this.map.baseX2 * -113140331, top, worldZ, worldX, top, worldZ)) {
                  return false;
               }

               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ, worldX + this.map.baseX2 * -113140331, bottom, worldZ, worldX + this.map.baseX2 * -113140331, top, worldZ)) {
                  return false;
               }
            } else if(wall.moveFlags == 16) {
               if(!this.isBoxOccluded(worldX, bottom, worldZ + this.map.halfTile * -285787509, this.map.halfTile * -285787509, top, this.map.halfTile * -285787509)) {
                  return false;
               }
            } else if(wall.moveFlags == 32) {
               if(!this.isBoxOccluded(worldX + this.map.halfTile * -285787509, bottom, worldZ + this.map.halfTile * -285787509, this.map.halfTile * -285787509, top, this.map.halfTile * -285787509)) {
                  return false;
               }
            } else if(wall.moveFlags == 64) {
               if(!this.isBoxOccluded(worldX + this.map.halfTile * -285787509, bottom, worldZ, this.map.halfTile * -285787509, top, this.map.halfTile * -285787509)) {
                  return false;
               }
            } else if(wall.moveFlags == 128 && !this.isBoxOccluded(worldX, bottom, worldZ, this.map.halfTile * -285787509, top, this.map.halfTile * -285787509)) {
               return false;
            }

            // Reached when every tested triangle returned true, or when moveFlags matched none of
            // the listed values.
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same steps and result as isGroundOccluded: a one-tile box from the activeLayers sample,
    * tested only after the tile's ground test passes.
    */
   boolean isFloorOccluded(int plane, int tileX, int tileZ, int height) {
      if(this.enabled && this.active) {
         if(this.rasterizer.readyLevel < 101) {
            return false;
         } else if(!this.checkTileVisible(plane, tileX, tileZ)) {
            return false;
         } else {
            int worldX = tileX << this.map.tileShift * -1920423845;
            int worldZ = tileZ << this.map.tileShift * -1920423845;
            return this.isBoxOccluded(worldX, this.map.activeLayers[plane].getSampleRaw(tileX, tileZ, (byte)15), worldZ, this.map.baseX2 * -113140331, height, this.map.baseX2 * -113140331)?true:false;
         }
      } else {
         return false;
      }
   }

   /**
    * Same body as rebuildQuads. Despite its name, it refills dynamicQuads rather than sideQuads,
    * and it sets dirty.
    */
   void rebuildSideQuads() {
      for(int index = 0; index < this.dynamicCount; ++index) {
         this.dynamicQuads[index] = null;
      }

      this.dynamicCount = 0;

      for(int plane = 0; plane < this.map.planeCount * -1097892381; ++plane) {
         for(int row = 0; row < this.map.sizeX * 1455948565; ++row) {
            for(int col = 0; col < this.map.sizeY * -624703287; ++col) {
               TileNode tile = this.map.tiles[plane][col][row];
               if(tile != null) {
                  if(tile.shortValue > 0) {
                     tile.shortValue *= -1;
                  }

                  if(tile.offsetZ > 0) {
                     tile.offsetZ *= -1;
                  }
               }
            }
         }
      }

      for(int plane = 0; plane < this.map.planeCount * -1097892381; ++plane) {
         for(int row = 0; row < this.map.sizeX * 1455948565; ++row) {
            for(int col = 0; col < this.map.sizeY * -624703287; ++col) {
               TileNode tile = this.map.tiles[plane][col][row];
               if(tile != null) {
                  // A null tile at plane 0, or one without a parent, means heights come from
                  // lowPlane itself.
                  int bridged = this.map.tiles[0][col][row] != null && this.map.tiles[0][col][row].parent != null?1:0;
                  if(tile.shortValue < 0) {
                     int start = row;
                     int end = row;
                     int lowPlane = plane;
                     int highPlane = plane;
                     TileNode previous = start > 0 ? this.map.tiles[plane][col][start - 1] : null;
                     int height = this.map.altLayers[plane].getSampleRaw(col, row, (byte)20);

                     for(; start > 0 && previous != null && previous.shortValue < 0 && previous.shortValue == tile.shortValue && previous.offsetX == tile.offsetX && height == this.map.altLayers[plane].getSampleRaw(col, start - 1, (byte)104) && (start - 1 <= 0 || height == this.map.altLayers[plane].getSampleRaw(col, start - 2, (byte)-20)) && end - start <= 10; --start, previous = start > 0 ? this.map.tiles[plane][col][start - 1] : null) {
                     }

                     TileNode next = this.map.tiles[plane][col][end + 1];

                     // Example: pending tiles at rows 4, 5 and 6 with equal shortValue and offsetX
                     // and flat ground, with row 4 as the seed. The backward walk stops at once,
                     // this walk moves end to 6, and one face covers all three rows.
                     for(; end < this.map.sizeY * -624703287 && next != null && next.shortValue < 0 && next.shortValue == tile.shortValue && next.offsetX == tile.offsetX && height == this.map.altLayers[plane].getSampleRaw(col, end + 1, (byte)113) && (end + 1 >= this.map.sizeY * -624703287 || height == this.map.altLayers[plane].getSampleRaw(col, end + 2, (byte)-74)) && end - start <= 10; ++end, next = this.map.tiles[plane][col][end + 1]) {
                     }

                     int planeSpan = highPlane - lowPlane + 1;
                     int startHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(col, start, (byte)-60);
                     int startTop = startHeight + tile.shortValue * planeSpan;
                     int endHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(col, end + 1, (byte)-49);
                     int endTop = endHeight + tile.shortValue * planeSpan;
                     int worldX = col << this.map.tileShift * -1920423845;
                     int worldStart = start << this.map.tileShift * -1920423845;
                     int worldEnd = (end << this.map.tileShift * -1920423845) + this.map.baseX2 * -113140331;
                     this.dynamicQuads[this.dynamicCount++] = new FaceData(this.map, 1, highPlane, worldX + tile.offsetX, worldX + tile.offsetX, worldX + tile.offsetX, worldX + tile.offsetX, startHeight, endHeight, endTop, startTop, worldStart, worldEnd, worldEnd, worldStart);

                     for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                        for(int flipRow = start; flipRow <= end; ++flipRow) {
                           // After this flip, rows 5 and 6 from the example are positive, so they
                           // are skipped when the outer loop reaches them.
                           this.map.tiles[flipPlane][col][flipRow].shortValue *= -1;
                        }
                     }
                  }

                  if(tile.offsetZ < 0) {
                     int start = col;
                     int end = col;
                     int lowPlane = plane;
                     int highPlane = plane;
                     TileNode previous = start > 0 ? this.map.tiles[plane][start - 1][row] : null;
                     int height = this.map.altLayers[plane].getSampleRaw(col, row, (byte)69);

                     for(; start > 0 && previous != null && previous.offsetZ < 0 && previous.offsetZ == tile.offsetZ && previous.offsetY == tile.offsetY && height == this.map.altLayers[plane].getSampleRaw(start - 1, row, (byte)-57) && (start - 1 <= 0 || height == this.map.altLayers[plane].getSampleRaw(start - 2, row, (byte)61)) && end - start <= 10; --start, previous = start > 0 ? this.map.tiles[plane][start - 1][row] : null) {
                     }

                     TileNode next = this.map.tiles[plane][end + 1][row];

                     for(; end < this.map.sizeX * 1455948565 && next != null && next.offsetZ < 0 && next.offsetZ == tile.offsetZ && next.offsetY == tile.offsetY && height == this.map.altLayers[plane].getSampleRaw(end + 1, row, (byte)48) && (end + 1 >= this.map.sizeX * 1455948565 || height == this.map.altLayers[plane].getSampleRaw(end + 2, row, (byte)-3)) && end - start <= 10; ++end, next = this.map.tiles[plane][end + 1][row]) {
                     }

                     int planeSpan = highPlane - lowPlane + 1;
                     int startHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(start, row, (byte)46);
                     int startTop = startHeight + tile.offsetZ * planeSpan;
                     int endHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(end + 1, row, (byte)-42);
                     int endTop = endHeight + tile.offsetZ * planeSpan;
                     int worldStart = start << this.map.tileShift * -1920423845;
                     int worldEnd = (end << this.map.tileShift * -1920423845) + this.map.baseX2 * -113140331;
                     int worldZ = row << this.map.tileShift * -1920423845;
                     // As in rebuildQuads, the type 2 face has a constant z of worldZ + offsetY
                     // and spans the merged columns in x.
                     this.dynamicQuads[this.dynamicCount++] = new FaceData(this.map, 2, highPlane, worldStart, worldEnd, worldEnd, worldStart, startHeight, endHeight, endTop, startTop, worldZ + tile.offsetY, worldZ + tile.offsetY, worldZ + tile.offsetY, worldZ + tile.offsetY);

                     for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                        for(int flipCol = start; flipCol <= end; ++flipCol) {
                           this.map.tiles[flipPlane][flipCol][row].offsetZ *= -1;
                        }
                     }
                  }
               }
            }
         }
      }

      this.dirty = true;
   }

   /**
    * Same frame pass as render, step for step, including the readyLevel reset and both ticks.
    */
   void renderOverlay(RenderContext3 context, int plane) {
      camera = context;
      if(this.enabled && this.active) {
         if(this.flushPending) {
            this.map.auxiliary.tick(1638291249);
         }

         camera.getSurfaceSizeB(this.viewport);
         if(this.bufferW != (int)(this.viewport[0] / 3.0F) || this.bufferH != (int)(this.viewport[1] / 3.0F)) {
            this.bufferW = (int)(this.viewport[0] / 3.0F);
            this.bufferH = (int)(this.viewport[1] / 3.0F);
            // A new array starts all zeros, and stays that way for this frame if no face passes
            // culling, since the fill below runs only when there are faces.
            this.depthBuffer = new int[this.bufferW * this.bufferH];
         }

         this.visibleCount = 0;

         for(int index = 0; index < this.staticCount; ++index) {
            this.addVisibleQuad(camera, this.staticQuads[index], plane);
         }

         for(int index = 0; index < this.dynamicCount; ++index) {
            this.addVisibleQuad(camera, this.dynamicQuads[index], plane);
         }

         for(int index = 0; index < this.sideCount; ++index) {
            this.addVisibleQuad(camera, this.sideQuads[index], plane);
         }

         this.rasterizer.readyLevel = 0;
         if(this.visibleCount > 0) {
            int length = this.depthBuffer.length;
            int unrolledEnd = length - length & 7;
            int pos = 0;

            while(pos < unrolledEnd) {
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
            }

            while(pos < length) {
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
            }

            this.rasterizer.phase = 1;

            for(int index = 0; index < this.visibleCount; ++index) {
               FaceData quad = this.visibleQuads[index];
               // The second triangle reuses corners 1 and 3, so the two triangles together cover
               // the whole four-cornered face.
               this.rasterizer.drawTriangle(quad.scratchB[0], quad.scratchB[1], quad.scratchB[3], quad.scratchA[0], quad.scratchA[1], quad.scratchA[3], quad.scratchC[0], quad.scratchC[1], quad.scratchC[3]);
               this.rasterizer.drawTriangle(quad.scratchB[1], quad.scratchB[2], quad.scratchB[3], quad.scratchA[1], quad.scratchA[2], quad.scratchA[3], quad.scratchC[1], quad.scratchC[2], quad.scratchC[3]);
            }

            this.rasterizer.phase = 2;
         }

         if(this.flushPending) {
            this.map.auxiliary.tick(1638291249);
         }

      } else {
         this.visibleCount = 0;
      }
   }

   /**
    * Decides whether one face is drawn this frame. If it is, its four corners are projected into
    * the face's scratch arrays and the face is appended to visibleQuads. A face is dropped if it
    * lies in an active clip volume, if none of the blockedMask cells it covers near the focus is
    * set, if it is too close to the baseX or baseY value (types 1, 2, 8 and 16), if it is a type 4
    * face not above nearClip, or if any corner projects with depth below 50. Types other than 1,
    * 2, 4, 8 and 16 are always dropped.
    */
   void addVisibleQuad(RenderContext3 context, FaceData quad, int plane) {
      camera = context;
      // Clip volumes apply only to faces whose priority is at least plane. Each of the five bounds
      // needs just one corner on its inner side, so a face that reaches into a volume on every
      // tested axis is dropped even if it also extends beyond it.
      if(this.clipTop != null && quad.priority >= plane) {
         for(int index = 0; index < this.clipTop.length; ++index) {
            if(this.clipTop[index] != -1000000 && (quad.ys[0] <= this.clipTop[index] || quad.ys[1] <= this.clipTop[index] || quad.ys[2] <= this.clipTop[index] || quad.ys[3] <= this.clipTop[index]) && (quad.xs[0] <= this.clipRight[index] || quad.xs[1] <= this.clipRight[index] || quad.xs[2] <= this.clipRight[index] || quad.xs[3] <= this.clipRight[index]) && (quad.xs[0] >= this.clipLeft[index] || quad.xs[1] >= this.clipLeft[index] || quad.xs[2] >= this.clipLeft[index] || quad.xs[3] >= this.clipLeft[index]) && (quad.zs[0] <= this.clipBottom[index] || quad.zs[1] <= this.clipBottom[index] || quad.zs[2] <= this.clipBottom[index] || quad.zs[3] <= this.clipBottom[index]) && (quad.zs[0] >= this.clipFar[index] || quad.zs[1] >= this.clipFar[index] || quad.zs[2] >= this.clipFar[index] || quad.zs[3] >= this.clipFar[index])) {
               return;
            }
         }
      }

      if(quad.type == 1) {
         // Maps x0 into blockedMask's window around the focus. With adjustment A and focus F, x0 =
         // F - A gives 0 and x0 = F + A gives 2A, and anything outside 0..2A drops the face. For
         // example, with A = 25 and F = 100, x0 = 110 gives row 35.
         int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
         if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            // The y0..y1 span is clamped to the window, not rejected; it is rejected only when it
            // lies wholly outside the window.
            int from = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            // Stops at the first set cell. The face is kept only if some cell along its span is
            // set.
            while(from <= to) {
               if(this.map.blockedMask[row][from++]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            // Distance along x only, made absolute by hand. A baseX value of 1000 and an xs[0] of
            // 1100 give 100.
            float distance = this.map.baseX * 430328907 - quad.xs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            // Corners are projected in order and the first rejection stops the process. Corners
            // already projected keep their new scratch values, but the face is not added.
            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            // Only a face whose four corners all projected is appended, so the frame pass can read
            // scratch values for every listed face.
            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      // Type 2 mirrors type 1 with the axes swapped. The fixed index comes from y0 and the span
      // from x0..x1, and blockedMask is read as [from][col].
      if(quad.type == 2) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            int from = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[from++][col]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            // For type 2, the distance is measured along z from the baseY value.
            float distance = this.map.baseY * 2046575841 - quad.zs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      // Only type 4 continues inside this block. Every other type except 8 and 16 returns here
      // without being added.
      if(quad.type != 16 && quad.type != 8) {
         if(quad.type == 4) {
            // Height gate: ys[0] minus the accumulator value must exceed nearClip. With nearClip
            // 128 and an accumulator value of 500, ys[0] = 628 is dropped and 629 is kept.
            if((float)(quad.ys[0] - this.map.accumulator * 2069378779) <= (float)this.nearClip) {
               return;
            }

            // Both spans are clamped to 0..2A, and the face is dropped only when one of them lies
            // wholly outside.
            int minCol = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(minCol < 0) {
               minCol = 0;
            } else if(minCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxCol = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(maxCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxCol = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxCol < 0) {
               return;
            }

            int minRow = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(minRow < 0) {
               minRow = 0;
            } else if(minRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxRow = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(maxRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxRow = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxRow < 0) {
               return;
            }

            boolean found = false;
            // The labelled break leaves both loops at the first set cell.
            search:
            for(int row = minRow; row <= maxRow; ++row) {
               for(int col = minCol; col <= maxCol; ++col) {
                  if(this.map.blockedMask[row][col]) {
                     found = true;
                     break search;
                  }
               }
            }

            if(!found) {
               return;
            }

            // Type 4 faces get no distance test; the height gate and the cell search are their
            // only culling before projection.
            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      // Types 8 and 16 test only the single cell at (x0, y0), not a span.
      int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
      if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            if(!this.map.blockedMask[row][col]) {
               return;
            }

            float distanceX = this.map.baseX * 430328907 - quad.xs[0];
            if(distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.map.baseY * 2046575841 - quad.zs[0];
            if(distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            // Dropped only when the face is close on both axes. Being far enough on either axis
            // keeps it.
            if(distanceX < (float)this.cullDistance && distanceZ < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Same checks and effect as addVisibleQuad, including the append to visibleQuads.
    */
   void enqueueQuad(RenderContext3 context, FaceData quad, int plane) {
      camera = context;
      if(this.clipTop != null && quad.priority >= plane) {
         for(int index = 0; index < this.clipTop.length; ++index) {
            if(this.clipTop[index] != -1000000 && (quad.ys[0] <= this.clipTop[index] || quad.ys[1] <= this.clipTop[index] || quad.ys[2] <= this.clipTop[index] || quad.ys[3] <= this.clipTop[index]) && (quad.xs[0] <= this.clipRight[index] || quad.xs[1] <= this.clipRight[index] || quad.xs[2] <= this.clipRight[index] || quad.xs[3] <= this.clipRight[index]) && (quad.xs[0] >= this.clipLeft[index] || quad.xs[1] >= this.clipLeft[index] || quad.xs[2] >= this.clipLeft[index] || quad.xs[3] >= this.clipLeft[index]) && (quad.zs[0] <= this.clipBottom[index] || quad.zs[1] <= this.clipBottom[index] || quad.zs[2] <= this.clipBottom[index] || quad.zs[3] <= this.clipBottom[index]) && (quad.zs[0] >= this.clipFar[index] || quad.zs[1] >= this.clipFar[index] || quad.zs[2] >= this.clipFar[index] || quad.zs[3] >= this.clipFar[index])) {
               return;
            }
         }
      }

      if(quad.type == 1) {
         // Example of the window mapping: with A = 25 and F = 100, x0 = 70 gives -5, which is
         // outside 0..50, so the face is dropped.
         int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
         if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            int from = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[row][from++]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            // With a baseX value of 500, xs[0] = 450 and cullDistance 128, the distance is 50 and
            // the face is dropped.
            float distance = this.map.baseX * 430328907 - quad.xs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      if(quad.type == 2) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            int from = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[from++][col]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            float distance = this.map.baseY * 2046575841 - quad.zs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      if(quad.type != 16 && quad.type != 8) {
         if(quad.type == 4) {
            // Type 4 faces never get a distance test; the height gate and the cell search are all
            // the culling they get before projection.
            if((float)(quad.ys[0] - this.map.accumulator * 2069378779) <= (float)this.nearClip) {
               return;
            }

            int minCol = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(minCol < 0) {
               minCol = 0;
            } else if(minCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxCol = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(maxCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxCol = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxCol < 0) {
               return;
            }

            int minRow = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(minRow < 0) {
               minRow = 0;
            } else if(minRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxRow = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(maxRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxRow = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxRow < 0) {
               return;
            }

            boolean found = false;
            search:
            for(int row = minRow; row <= maxRow; ++row) {
               for(int col = minCol; col <= maxCol; ++col) {
                  if(this.map.blockedMask[row][col]) {
                     found = true;
                     break search;
                  }
               }
            }

            if(!found) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
      if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            // A single unset cell drops a type 8 or 16 face before any distance is computed.
            if(!this.map.blockedMask[row][col]) {
               return;
            }

            float distanceX = this.map.baseX * 430328907 - quad.xs[0];
            if(distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.map.baseY * 2046575841 - quad.zs[0];
            if(distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            if(distanceX < (float)this.cullDistance && distanceZ < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Same behaviour as setTile. Types 1 and 2 update the tile's TileNode, creating it if needed,
    * and types 8 and 16 append a diagonal side face.
    */
   public void putOccluder(int type, int plane, int tileX, int tileZ, int height, int offset) {
      if(type != 8 && type != 16) {
         TileNode tile = this.map.tiles[plane][tileX][tileZ];
         if(tile == null) {
            this.map.tiles[plane][tileX][tileZ] = tile = new TileNode(plane);
         }

         if(type == 1) {
            tile.shortValue = (short)height;
            tile.offsetX = (short)offset;
         } else if(type == 2) {
            tile.offsetZ = (short)height;
            tile.offsetY = (short)offset;
         }

         // Rebuild is skipped until a first rebuild has set dirty.
         if(this.dirty) {
            this.rebuildQuads();
         }

      } else if(type == 8) {
         int minX = tileX << this.map.tileShift * -1920423845;
         int maxX = minX + this.map.baseX2 * -113140331;
         int minZ = tileZ << this.map.tileShift * -1920423845;
         int maxZ = minZ + this.map.baseX2 * -113140331;
         int startHeight = this.map.altLayers[plane].getSampleRaw(tileX, tileZ, (byte)18);
         int endHeight = this.map.altLayers[plane].getSampleRaw(tileX + 1, tileZ + 1, (byte)54);
         // With samples 200 and 210 and a height of 128, the type 8 face gets heights 200, 210, 82
         // and 72.
         this.sideQuads[this.sideCount++] = new FaceData(this.map, type, plane, minX, maxX, maxX, minX, startHeight, endHeight, endHeight - height, startHeight - height, minZ, maxZ, maxZ, minZ);
      } else {
         int maxX = (tileX << this.map.tileShift * -1920423845) + this.map.baseX2 * -113140331;
         int minX = maxX - this.map.baseX2 * -113140331;
         int minZ = tileZ << this.map.tileShift * -1920423845;
         int maxZ = minZ + this.map.baseX2 * -113140331;
         int startHeight = this.map.altLayers[plane].getSampleRaw(tileX + 1, tileZ, (byte)-20);
         int endHeight = this.map.altLayers[plane].getSampleRaw(tileX, tileZ + 1, (byte)-46);
         // The type 16 face lists x from the max edge to the min edge, which gives the diagonal
         // opposite to type 8.
         this.sideQuads[this.sideCount++] = new FaceData(this.map, type, plane, maxX, minX, minX, maxX, startHeight, endHeight, endHeight - height, startHeight - height, minZ, maxZ, maxZ, minZ);
      }

   }

   /**
    * Same as addStaticQuad: appends to staticQuads without a bound check.
    */
   public void addOccluder(int type, int plane, int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
      this.staticQuads[this.staticCount++] = new FaceData(this.map, type, plane, minX, maxX, maxX, minX, minY, maxY, maxY, minY, minZ, minZ, maxZ, maxZ);
   }

   /**
    * A third copy of addStaticQuad. All three copies share staticCount and the 521-slot array.
    */
   public void addOccluderQuad(int type, int plane, int minX, int maxX, int minZ, int maxZ, int minY, int maxY) {
      this.staticQuads[this.staticCount++] = new FaceData(this.map, type, plane, minX, maxX, maxX, minX, minY, maxY, maxY, minY, minZ, minZ, maxZ, maxZ);
   }

   /**
    * Same body as rebuildQuads. It refills dynamicQuads from runs of matching tiles and sets
    * dirty.
    */
   void rebuildWallQuads() {
      for(int index = 0; index < this.dynamicCount; ++index) {
         this.dynamicQuads[index] = null;
      }

      this.dynamicCount = 0;

      for(int plane = 0; plane < this.map.planeCount * -1097892381; ++plane) {
         for(int row = 0; row < this.map.sizeX * 1455948565; ++row) {
            for(int col = 0; col < this.map.sizeY * -624703287; ++col) {
               TileNode tile = this.map.tiles[plane][col][row];
               if(tile != null) {
                  if(tile.shortValue > 0) {
                     tile.shortValue *= -1;
                  }

                  if(tile.offsetZ > 0) {
                     tile.offsetZ *= -1;
                  }
               }
            }
         }
      }

      for(int plane = 0; plane < this.map.planeCount * -1097892381; ++plane) {
         for(int row = 0; row < this.map.sizeX * 1455948565; ++row) {
            for(int col = 0; col < this.map.sizeY * -624703287; ++col) {
               TileNode tile = this.map.tiles[plane][col][row];
               if(tile != null) {
                  int bridged = this.map.tiles[0][col][row] != null && this.map.tiles[0][col][row].parent != null?1:0;
                  if(tile.shortValue < 0) {
                     int start = row;
                     int end = row;
                     int lowPlane = plane;
                     int highPlane = plane;
                     TileNode previous = start > 0 ? this.map.tiles[plane][col][start - 1] : null;
                     int height = this.map.altLayers[plane].getSampleRaw(col, row, (byte)-47);

                     // Stop rule example: if the tile two rows back has a different ground height,
                     // the walk stops one short, because the test at start - 2 fails even though
                     // start - 1 itself matches.
                     for(; start > 0 && previous != null && previous.shortValue < 0 && previous.shortValue == tile.shortValue && previous.offsetX == tile.offsetX && height == this.map.altLayers[plane].getSampleRaw(col, start - 1, (byte)79) && (start - 1 <= 0 || height == this.map.altLayers[plane].getSampleRaw(col, start - 2, (byte)6)) && end - start <= 10; --start, previous = start > 0 ? this.map.tiles[plane][col][start - 1] : null) {
                     }

                     TileNode next = this.map.tiles[plane][col][end + 1];

                     for(; end < this.map.sizeY * -624703287 && next != null && next.shortValue < 0 && next.shortValue == tile.shortValue && next.offsetX == tile.offsetX && height == this.map.altLayers[plane].getSampleRaw(col, end + 1, (byte)33) && (end + 1 >= this.map.sizeY * -624703287 || height == this.map.altLayers[plane].getSampleRaw(col, end + 2, (byte)27)) && end - start <= 10; ++end, next = this.map.tiles[plane][col][end + 1]) {
                     }

                     int planeSpan = highPlane - lowPlane + 1;
                     int startHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(col, start, (byte)17);
                     int startTop = startHeight + tile.shortValue * planeSpan;
                     int endHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(col, end + 1, (byte)-22);
                     int endTop = endHeight + tile.shortValue * planeSpan;
                     int worldX = col << this.map.tileShift * -1920423845;
                     int worldStart = start << this.map.tileShift * -1920423845;
                     int worldEnd = (end << this.map.tileShift * -1920423845) + this.map.baseX2 * -113140331;
                     this.dynamicQuads[this.dynamicCount++] = new FaceData(this.map, 1, highPlane, worldX + tile.offsetX, worldX + tile.offsetX, worldX + tile.offsetX, worldX + tile.offsetX, startHeight, endHeight, endTop, startTop, worldStart, worldEnd, worldEnd, worldStart);

                     for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                        for(int flipRow = start; flipRow <= end; ++flipRow) {
                           this.map.tiles[flipPlane][col][flipRow].shortValue *= -1;
                        }
                     }
                  }

                  if(tile.offsetZ < 0) {
                     int start = col;
                     int end = col;
                     int lowPlane = plane;
                     int highPlane = plane;
                     TileNode previous = start > 0 ? this.map.tiles[plane][start - 1][row] : null;
                     int height = this.map.altLayers[plane].getSampleRaw(col, row, (byte)89);

                     for(; start > 0 && previous != null && previous.offsetZ < 0 && previous.offsetZ == tile.offsetZ && previous.offsetY == tile.offsetY && height == this.map.altLayers[plane].getSampleRaw(start - 1, row, (byte)64) && (start - 1 <= 0 || height == this.map.altLayers[plane].getSampleRaw(start - 2, row, (byte)28)) && end - start <= 10; --start, previous = start > 0 ? this.map.tiles[plane][start - 1][row] : null) {
                     }

                     TileNode next = this.map.tiles[plane][end + 1][row];

                     // Once end + 1 reaches the sizeX value, the look at end + 2 is skipped.
                     for(; end < this.map.sizeX * 1455948565 && next != null && next.offsetZ < 0 && next.offsetZ == tile.offsetZ && next.offsetY == tile.offsetY && height == this.map.altLayers[plane].getSampleRaw(end + 1, row, (byte)-75) && (end + 1 >= this.map.sizeX * 1455948565 || height == this.map.altLayers[plane].getSampleRaw(end + 2, row, (byte)59)) && end - start <= 10; ++end, next = this.map.tiles[plane][end + 1][row]) {
                     }

                     int planeSpan = highPlane - lowPlane + 1;
                     int startHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(start, row, (byte)-39);
                     int startTop = startHeight + tile.offsetZ * planeSpan;
                     int endHeight = this.map.altLayers[bridged != 0?lowPlane + 1:lowPlane].getSampleRaw(end + 1, row, (byte)10);
                     int endTop = endHeight + tile.offsetZ * planeSpan;
                     int worldStart = start << this.map.tileShift * -1920423845;
                     int worldEnd = (end << this.map.tileShift * -1920423845) + this.map.baseX2 * -113140331;
                     int worldZ = row << this.map.tileShift * -1920423845;
                     this.dynamicQuads[this.dynamicCount++] = new FaceData(this.map, 2, highPlane, worldStart, worldEnd, worldEnd, worldStart, startHeight, endHeight, endTop, startTop, worldZ + tile.offsetY, worldZ + tile.offsetY, worldZ + tile.offsetY, worldZ + tile.offsetY);

                     for(int flipPlane = lowPlane; flipPlane <= highPlane; ++flipPlane) {
                        for(int flipCol = start; flipCol <= end; ++flipCol) {
                           this.map.tiles[flipPlane][flipCol][row].offsetZ *= -1;
                        }
                     }
                  }
               }
            }
         }
      }

      this.dirty = true;
   }

   /**
    * Projects three world points and passes them to the rasterizer as y, x and depth triples. The
    * first point with depth below 50 returns false without drawing; otherwise the rasterizer's
    * result is returned. The occlusion queries require a true result from each triangle they test.
    */
   final boolean projectAndDrawTriangle(int x0, int y0, int z0, int x1, int y1, int z1, int x2, int y2, int z2) {
      if(!this.projectPoint(x0, y0, z0)) {
         return false;
      }

      // Copied now, because the next projectPoint call overwrites projected.
      int screenX0 = (int)this.projected[0];
      int screenY0 = (int)this.projected[1];
      int depth0 = (int)this.projected[2];
      if(!this.projectPoint(x1, y1, z1)) {
         return false;
      }

      int screenX1 = (int)this.projected[0];
      int screenY1 = (int)this.projected[1];
      int depth1 = (int)this.projected[2];
      if(!this.projectPoint(x2, y2, z2)) {
         return false;
      }

      int screenX2 = (int)this.projected[0];
      int screenY2 = (int)this.projected[1];
      int depth2 = (int)this.projected[2];
      // Argument order is the three y values, then the three x values, then the three depths.
      return this.rasterizer.drawTriangle(screenY0, screenY1, screenY2, screenX0, screenX1, screenX2, depth0, depth1, depth2);
   }

   /**
    * Same as projectVertex: stores one corner's projection in the face's scratch arrays, or
    * returns false when its depth is below 50.
    */
   boolean projectCorner(FaceData quad, int corner) {
      if(!this.projectPoint(quad.xs[corner], quad.ys[corner], quad.zs[corner])) {
         return false;
      } else {
         quad.scratchA[corner] = (short)((int)this.projected[0]);
         quad.scratchB[corner] = (short)((int)this.projected[1]);
         quad.scratchC[corner] = (short)((int)this.projected[2]);
         return true;
      }
   }

   /**
    * A third copy of render's frame pass, with the same order of ticks, gathering, clearing and
    * drawing.
    */
   void renderWorld(RenderContext3 context, int plane) {
      camera = context;
      if(this.enabled && this.active) {
         if(this.flushPending) {
            this.map.auxiliary.tick(1638291249);
         }

         camera.getSurfaceSizeB(this.viewport);
         if(this.bufferW != (int)(this.viewport[0] / 3.0F) || this.bufferH != (int)(this.viewport[1] / 3.0F)) {
            this.bufferW = (int)(this.viewport[0] / 3.0F);
            this.bufferH = (int)(this.viewport[1] / 3.0F);
            this.depthBuffer = new int[this.bufferW * this.bufferH];
         }

         this.visibleCount = 0;

         for(int index = 0; index < this.staticCount; ++index) {
            this.addVisibleQuad(camera, this.staticQuads[index], plane);
         }

         for(int index = 0; index < this.dynamicCount; ++index) {
            this.addVisibleQuad(camera, this.dynamicQuads[index], plane);
         }

         for(int index = 0; index < this.sideCount; ++index) {
            this.addVisibleQuad(camera, this.sideQuads[index], plane);
         }

         this.rasterizer.readyLevel = 0;
         if(this.visibleCount > 0) {
            int length = this.depthBuffer.length;
            int unrolledEnd = length - length & 7;
            int pos = 0;

            while(pos < unrolledEnd) {
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
            }

            while(pos < length) {
               this.depthBuffer[pos++] = Integer.MAX_VALUE;
            }

            // Faces are drawn in list order: static first, then dynamic, then side, as gathered
            // above.
            this.rasterizer.phase = 1;

            for(int index = 0; index < this.visibleCount; ++index) {
               FaceData quad = this.visibleQuads[index];
               this.rasterizer.drawTriangle(quad.scratchB[0], quad.scratchB[1], quad.scratchB[3], quad.scratchA[0], quad.scratchA[1], quad.scratchA[3], quad.scratchC[0], quad.scratchC[1], quad.scratchC[3]);
               this.rasterizer.drawTriangle(quad.scratchB[1], quad.scratchB[2], quad.scratchB[3], quad.scratchA[1], quad.scratchA[2], quad.scratchA[3], quad.scratchC[1], quad.scratchC[2], quad.scratchC[3]);
            }

            this.rasterizer.phase = 2;
         }

         if(this.flushPending) {
            this.map.auxiliary.tick(1638291249);
         }

      } else {
         this.visibleCount = 0;
      }
   }

   /**
    * Same as projectAndDrawTriangle.
    */
   final boolean projectAndFillTriangle(int x0, int y0, int z0, int x1, int y1, int z1, int x2, int y2, int z2) {
      if(!this.projectPoint(x0, y0, z0)) {
         return false;
      }

      int screenX0 = (int)this.projected[0];
      int screenY0 = (int)this.projected[1];
      int depth0 = (int)this.projected[2];
      if(!this.projectPoint(x1, y1, z1)) {
         return false;
      }

      int screenX1 = (int)this.projected[0];
      int screenY1 = (int)this.projected[1];
      int depth1 = (int)this.projected[2];
      if(!this.projectPoint(x2, y2, z2)) {
         return false;
      }

      int screenX2 = (int)this.projected[0];
      int screenY2 = (int)this.projected[1];
      int depth2 = (int)this.projected[2];
      return this.rasterizer.drawTriangle(screenY0, screenY1, screenY2, screenX0, screenX1, screenX2, depth0, depth1, depth2);
   }

   /**
    * Same checks and effect as addVisibleQuad.
    */
   void collectQuad(RenderContext3 context, FaceData quad, int plane) {
      camera = context;
      if(this.clipTop != null && quad.priority >= plane) {
         for(int index = 0; index < this.clipTop.length; ++index) {
            if(this.clipTop[index] != -1000000 && (quad.ys[0] <= this.clipTop[index] || quad.ys[1] <= this.clipTop[index] || quad.ys[2] <= this.clipTop[index] || quad.ys[3] <= this.clipTop[index]) && (quad.xs[0] <= this.clipRight[index] || quad.xs[1] <= this.clipRight[index] || quad.xs[2] <= this.clipRight[index] || quad.xs[3] <= this.clipRight[index]) && (quad.xs[0] >= this.clipLeft[index] || quad.xs[1] >= this.clipLeft[index] || quad.xs[2] >= this.clipLeft[index] || quad.xs[3] >= this.clipLeft[index]) && (quad.zs[0] <= this.clipBottom[index] || quad.zs[1] <= this.clipBottom[index] || quad.zs[2] <= this.clipBottom[index] || quad.zs[3] <= this.clipBottom[index]) && (quad.zs[0] >= this.clipFar[index] || quad.zs[1] >= this.clipFar[index] || quad.zs[2] >= this.clipFar[index] || quad.zs[3] >= this.clipFar[index])) {
               return;
            }
         }
      }

      if(quad.type == 1) {
         int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
         if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            int from = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[row][from++]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            // As in the other copies, a distance exactly equal to cullDistance keeps the face,
            // because the comparison is strict.
            float distance = this.map.baseX * 430328907 - quad.xs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      if(quad.type == 2) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            int from = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[from++][col]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            float distance = this.map.baseY * 2046575841 - quad.zs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      if(quad.type != 16 && quad.type != 8) {
         if(quad.type == 4) {
            if((float)(quad.ys[0] - this.map.accumulator * 2069378779) <= (float)this.nearClip) {
               return;
            }

            int minCol = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(minCol < 0) {
               minCol = 0;
            } else if(minCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxCol = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(maxCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxCol = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxCol < 0) {
               return;
            }

            int minRow = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(minRow < 0) {
               minRow = 0;
            } else if(minRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxRow = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(maxRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxRow = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxRow < 0) {
               return;
            }

            boolean found = false;
            search:
            for(int row = minRow; row <= maxRow; ++row) {
               for(int col = minCol; col <= maxCol; ++col) {
                  if(this.map.blockedMask[row][col]) {
                     found = true;
                     break search;
                  }
               }
            }

            if(!found) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
      if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            if(!this.map.blockedMask[row][col]) {
               return;
            }

            float distanceX = this.map.baseX * 430328907 - quad.xs[0];
            if(distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.map.baseY * 2046575841 - quad.zs[0];
            if(distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            if(distanceX < (float)this.cullDistance && distanceZ < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Same checks and effect as addVisibleQuad.
    */
   void cullQuad(RenderContext3 context, FaceData quad, int plane) {
      camera = context;
      if(this.clipTop != null && quad.priority >= plane) {
         for(int index = 0; index < this.clipTop.length; ++index) {
            if(this.clipTop[index] != -1000000 && (quad.ys[0] <= this.clipTop[index] || quad.ys[1] <= this.clipTop[index] || quad.ys[2] <= this.clipTop[index] || quad.ys[3] <= this.clipTop[index]) && (quad.xs[0] <= this.clipRight[index] || quad.xs[1] <= this.clipRight[index] || quad.xs[2] <= this.clipRight[index] || quad.xs[3] <= this.clipRight[index]) && (quad.xs[0] >= this.clipLeft[index] || quad.xs[1] >= this.clipLeft[index] || quad.xs[2] >= this.clipLeft[index] || quad.xs[3] >= this.clipLeft[index]) && (quad.zs[0] <= this.clipBottom[index] || quad.zs[1] <= this.clipBottom[index] || quad.zs[2] <= this.clipBottom[index] || quad.zs[3] <= this.clipBottom[index]) && (quad.zs[0] >= this.clipFar[index] || quad.zs[1] >= this.clipFar[index] || quad.zs[2] >= this.clipFar[index] || quad.zs[3] >= this.clipFar[index])) {
               return;
            }
         }
      }

      if(quad.type == 1) {
         int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
         if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            int from = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[row][from++]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            float distance = this.map.baseX * 430328907 - quad.xs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      if(quad.type == 2) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            // Example with A = 25 and F = 100 on both axes: y0 = 90 gives col 15, and x0..x1 =
            // 60..140 maps to -15..65 and is clamped to 0..50.
            int from = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[from++][col]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            float distance = this.map.baseY * 2046575841 - quad.zs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      if(quad.type != 16 && quad.type != 8) {
         if(quad.type == 4) {
            // ys[0] is the first stored corner's y; the other corners are not considered by this
            // gate.
            if((float)(quad.ys[0] - this.map.accumulator * 2069378779) <= (float)this.nearClip) {
               return;
            }

            int minCol = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(minCol < 0) {
               minCol = 0;
            } else if(minCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxCol = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(maxCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxCol = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxCol < 0) {
               return;
            }

            int minRow = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(minRow < 0) {
               minRow = 0;
            } else if(minRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxRow = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(maxRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxRow = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxRow < 0) {
               return;
            }

            boolean found = false;
            search:
            for(int row = minRow; row <= maxRow; ++row) {
               for(int col = minCol; col <= maxCol; ++col) {
                  if(this.map.blockedMask[row][col]) {
                     found = true;
                     break search;
                  }
               }
            }

            if(!found) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
      if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            if(!this.map.blockedMask[row][col]) {
               return;
            }

            float distanceX = this.map.baseX * 430328907 - quad.xs[0];
            if(distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.map.baseY * 2046575841 - quad.zs[0];
            if(distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            if(distanceX < (float)this.cullDistance && distanceZ < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Same checks and effect as addVisibleQuad.
    */
   void submitQuad(RenderContext3 context, FaceData quad, int plane) {
      camera = context;
      if(this.clipTop != null && quad.priority >= plane) {
         for(int index = 0; index < this.clipTop.length; ++index) {
            if(this.clipTop[index] != -1000000 && (quad.ys[0] <= this.clipTop[index] || quad.ys[1] <= this.clipTop[index] || quad.ys[2] <= this.clipTop[index] || quad.ys[3] <= this.clipTop[index]) && (quad.xs[0] <= this.clipRight[index] || quad.xs[1] <= this.clipRight[index] || quad.xs[2] <= this.clipRight[index] || quad.xs[3] <= this.clipRight[index]) && (quad.xs[0] >= this.clipLeft[index] || quad.xs[1] >= this.clipLeft[index] || quad.xs[2] >= this.clipLeft[index] || quad.xs[3] >= this.clipLeft[index]) && (quad.zs[0] <= this.clipBottom[index] || quad.zs[1] <= this.clipBottom[index] || quad.zs[2] <= this.clipBottom[index] || quad.zs[3] <= this.clipBottom[index]) && (quad.zs[0] >= this.clipFar[index] || quad.zs[1] >= this.clipFar[index] || quad.zs[2] >= this.clipFar[index] || quad.zs[3] >= this.clipFar[index])) {
               return;
            }
         }
      }

      if(quad.type == 1) {
         int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
         if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            int from = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[row][from++]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            float distance = this.map.baseX * 430328907 - quad.xs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      if(quad.type == 2) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            int from = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[from++][col]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            float distance = this.map.baseY * 2046575841 - quad.zs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      if(quad.type != 16 && quad.type != 8) {
         if(quad.type == 4) {
            if((float)(quad.ys[0] - this.map.accumulator * 2069378779) <= (float)this.nearClip) {
               return;
            }

            int minCol = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(minCol < 0) {
               minCol = 0;
            } else if(minCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxCol = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(maxCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxCol = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxCol < 0) {
               return;
            }

            int minRow = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(minRow < 0) {
               minRow = 0;
            } else if(minRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxRow = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(maxRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxRow = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxRow < 0) {
               return;
            }

            boolean found = false;
            search:
            for(int row = minRow; row <= maxRow; ++row) {
               for(int col = minCol; col <= maxCol; ++col) {
                  if(this.map.blockedMask[row][col]) {
                     found = true;
                     break search;
                  }
               }
            }

            if(!found) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      // For example, with A = 25, a diagonal face whose x0 and y0 map to cell (10, 40) is kept
      // only if blockedMask[10][40] is set.
      int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
      if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            if(!this.map.blockedMask[row][col]) {
               return;
            }

            float distanceX = this.map.baseX * 430328907 - quad.xs[0];
            if(distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.map.baseY * 2046575841 - quad.zs[0];
            if(distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            if(distanceX < (float)this.cullDistance && distanceZ < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Same checks and effect as addVisibleQuad.
    */
   void testQuad(RenderContext3 context, FaceData quad, int plane) {
      camera = context;
      if(this.clipTop != null && quad.priority >= plane) {
         for(int index = 0; index < this.clipTop.length; ++index) {
            if(this.clipTop[index] != -1000000 && (quad.ys[0] <= this.clipTop[index] || quad.ys[1] <= this.clipTop[index] || quad.ys[2] <= this.clipTop[index] || quad.ys[3] <= this.clipTop[index]) && (quad.xs[0] <= this.clipRight[index] || quad.xs[1] <= this.clipRight[index] || quad.xs[2] <= this.clipRight[index] || quad.xs[3] <= this.clipRight[index]) && (quad.xs[0] >= this.clipLeft[index] || quad.xs[1] >= this.clipLeft[index] || quad.xs[2] >= this.clipLeft[index] || quad.xs[3] >= this.clipLeft[index]) && (quad.zs[0] <= this.clipBottom[index] || quad.zs[1] <= this.clipBottom[index] || quad.zs[2] <= this.clipBottom[index] || quad.zs[3] <= this.clipBottom[index]) && (quad.zs[0] >= this.clipFar[index] || quad.zs[1] >= this.clipFar[index] || quad.zs[2] >= this.clipFar[index] || quad.zs[3] >= this.clipFar[index])) {
               return;
            }
         }
      }

      if(quad.type == 1) {
         int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
         if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            int from = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[row][from++]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            float distance = this.map.baseX * 430328907 - quad.xs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            // A distance exactly equal to cullDistance keeps the face, because the comparison is
            // strict.
            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      if(quad.type == 2) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            int from = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(from < 0) {
               from = 0;
            } else if(from > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int to = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(to > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               to = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(to < 0) {
               return;
            }

            boolean found = false;
            while(from <= to) {
               if(this.map.blockedMask[from++][col]) {
                  found = true;
                  break;
               }
            }

            if(!found) {
               return;
            }

            float distance = this.map.baseY * 2046575841 - quad.zs[0];
            if(distance < 0.0F) {
               distance *= -1.0F;
            }

            if(distance < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      if(quad.type != 16 && quad.type != 8) {
         if(quad.type == 4) {
            if((float)(quad.ys[0] - this.map.accumulator * 2069378779) <= (float)this.nearClip) {
               return;
            }

            int minCol = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(minCol < 0) {
               minCol = 0;
            } else if(minCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxCol = quad.y1 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
            if(maxCol > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxCol = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxCol < 0) {
               return;
            }

            int minRow = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(minRow < 0) {
               minRow = 0;
            } else if(minRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               return;
            }

            int maxRow = quad.x1 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
            if(maxRow > this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
               maxRow = this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113;
            } else if(maxRow < 0) {
               return;
            }

            boolean found = false;
            search:
            for(int row = minRow; row <= maxRow; ++row) {
               for(int col = minCol; col <= maxCol; ++col) {
                  if(this.map.blockedMask[row][col]) {
                     found = true;
                     break search;
                  }
               }
            }

            if(!found) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
            return;
         }
         return;
      }

      int row = quad.x0 - this.map.focusX * 1227806241 + this.map.adjustment * 1380128113;
      if(row >= 0 && row <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
         int col = quad.y0 - this.map.focusY * 478186287 + this.map.adjustment * 1380128113;
         if(col >= 0 && col <= this.map.adjustment * 1380128113 + this.map.adjustment * 1380128113) {
            if(!this.map.blockedMask[row][col]) {
               return;
            }

            float distanceX = this.map.baseX * 430328907 - quad.xs[0];
            if(distanceX < 0.0F) {
               distanceX *= -1.0F;
            }

            float distanceZ = this.map.baseY * 2046575841 - quad.zs[0];
            if(distanceZ < 0.0F) {
               distanceZ *= -1.0F;
            }

            // Equality with cullDistance on either axis counts as far enough to keep the face.
            if(distanceX < (float)this.cullDistance && distanceZ < (float)this.cullDistance) {
               return;
            }

            if(!this.projectVertex(quad, 0)) {
               return;
            }

            if(!this.projectVertex(quad, 1)) {
               return;
            }

            if(!this.projectVertex(quad, 2)) {
               return;
            }

            if(!this.projectVertex(quad, 3)) {
               return;
            }

            this.visibleQuads[this.visibleCount++] = quad;
         }
      }
   }

   /**
    * Removes a face from one tile. For types 1 and 2, it zeroes the height in the TileNode if one
    * exists, and then always rebuilds dynamicQuads, even before dirty is set. For types 8 and 16,
    * it removes the first side face that matches the type, the plane and the position, shifting
    * the later entries down. If nothing matches, the list is left unchanged.
    */
   public void removeOccluder(int type, int plane, int tileX, int tileZ) {
      if(type != 8 && type != 16) {
         TileNode tile = this.map.tiles[plane][tileX][tileZ];
         if(tile != null) {
            if(type == 1) {
               tile.shortValue = 0;
            } else if(type == 2) {
               tile.offsetZ = 0;
            }
         }

         this.rebuildQuads();
      } else {
         for(int index = 0; index < this.sideCount; ++index) {
            FaceData quad = this.sideQuads[index];
            // The position test compares tileX with x0 for type 8 and with x1 for type 16, and
            // tileZ with y0 in both cases.
            if(quad.type == type && quad.priority == plane && (type == 8?quad.x0:quad.x1) == tileX && quad.y0 == tileZ) {
               if(index != this.sideCount) {
                  // Shifts the rest of the whole array left by one slot, overwriting the match.
                  // Only the first match is removed.
                  System.arraycopy(this.sideQuads, index + 1, this.sideQuads, index, this.sideQuads.length - (index + 1));
               }

               --this.sideCount;
               return;
            }
         }

      }
   }

   /**
    * Same as projectVertex.
    */
   boolean projectQuadVertex(FaceData quad, int corner) {
      if(!this.projectPoint(quad.xs[corner], quad.ys[corner], quad.zs[corner])) {
         return false;
      } else {
         quad.scratchA[corner] = (short)((int)this.projected[0]);
         quad.scratchB[corner] = (short)((int)this.projected[1]);
         quad.scratchC[corner] = (short)((int)this.projected[2]);
         return true;
      }
   }

   /**
    * Same as projectVertex.
    */
   boolean projectFaceVertex(FaceData quad, int corner) {
      if(!this.projectPoint(quad.xs[corner], quad.ys[corner], quad.zs[corner])) {
         return false;
      } else {
         quad.scratchA[corner] = (short)((int)this.projected[0]);
         quad.scratchB[corner] = (short)((int)this.projected[1]);
         quad.scratchC[corner] = (short)((int)this.projected[2]);
         return true;
      }
   }

   /**
    * Same as isGroundOccluded.
    */
   boolean isGroundBoxOccluded(int plane, int tileX, int tileZ, int height) {
      if(this.enabled && this.active) {
         if(this.rasterizer.readyLevel < 101) {
            return false;
         } else if(!this.checkTileVisible(plane, tileX, tileZ)) {
            return false;
         } else {
            int worldX = tileX << this.map.tileShift * -1920423845;
            int worldZ = tileZ << this.map.tileShift * -1920423845;
            return this.isBoxOccluded(worldX, this.map.activeLayers[plane].getSampleRaw(tileX, tileZ, (byte)21), worldZ, this.map.baseX2 * -113140331, height, this.map.baseX2 * -113140331)?true:false;
         }
      } else {
         return false;
      }
   }

   /**
    * Same as projectVertex.
    */
   boolean projectFacePoint(FaceData quad, int corner) {
      if(!this.projectPoint(quad.xs[corner], quad.ys[corner], quad.zs[corner])) {
         return false;
      } else {
         quad.scratchA[corner] = (short)((int)this.projected[0]);
         quad.scratchB[corner] = (short)((int)this.projected[1]);
         quad.scratchC[corner] = (short)((int)this.projected[2]);
         return true;
      }
   }

   /**
    * Same as projectPoint: a depth below 50 fails, otherwise x and y are divided by 3.
    */
   final boolean projectPointScaled(int x, int y, int z) {
      camera.projectPoint(x, y, z, this.projected);
      if(this.projected[2] < 50.0F) {
         return false;
      } else {
         this.projected[0] /= 3.0F;
         this.projected[1] /= 3.0F;
         return true;
      }
   }

   /**
    * Same tests and results as isWallOccluded, including the true result for unlisted moveFlags
    * values.
    */
   boolean isWallObjectOccluded(DirectionalMover wall, int plane, int tileX, int tileZ) {
      if(this.enabled && this.active) {
         if(this.rasterizer.readyLevel < 101) {
            return false;
         } else if(!this.checkTileVisible(plane, tileX, tileZ)) {
            return false;
         } else {
            int worldX = tileX << this.map.tileShift * -1920423845;
            int worldZ = tileZ << this.map.tileShift * -1920423845;
            int bottom = this.map.activeLayers[plane].getSampleRaw(tileX, tileZ, (byte)-94) - 1;
            int top = bottom + wall.getModelHeight((byte)23);
            if(wall.moveFlags == 1) {
               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ, worldX, top, worldZ, worldX, top, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }

               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ, worldX, top, worldZ + this.map.baseX2 * -113140331, worldX, bottom, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }
            } else if(wall.moveFlags == 2) {
               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ + this.map.baseX2 * -113140331, worldX + this.map.baseX2 * -113140331, top, worldZ + this.map.baseX2 * -113140331, worldX, top, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }

               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ + this.map.baseX2 * -113140331, worldX + this.map.baseX2 * -113140331, bottom, worldZ + this.map.baseX2 * -113140331, worldX + this.map.baseX2 * -113140331, top, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }
            } else if(wall.moveFlags == 4) {
               if(!this.projectAndDrawTriangle(worldX + this.map.baseX2 * -113140331, bottom, worldZ, worldX + this.map.baseX2 * -113140331, top, worldZ, worldX + this.map.baseX2 * -113140331, top, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }

               if(!this.projectAndDrawTriangle(worldX + this.map.baseX2 * -113140331, bottom, worldZ, worldX + this.map.baseX2 * -113140331, top, worldZ + this.map.baseX2 * -113140331, worldX + this.map.baseX2 * -113140331, bottom, worldZ + this.map.baseX2 * -113140331)) {
                  return false;
               }
            } else if(wall.moveFlags == 8) {
               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ, worldX + this.map.baseX2 * -113140331, top, worldZ, worldX, top, worldZ)) {
                  return false;
               }

               if(!this.projectAndDrawTriangle(worldX, bottom, worldZ, worldX + this.map.baseX2 * -113140331, bottom, worldZ, worldX + this.map.baseX2 * -113140331, top, worldZ)) {
                  return false;
               }
            } else if(wall.moveFlags == 16) {
               if(!this.isBoxOccluded(worldX, bottom, worldZ + this.map.halfTile * -285787509, this.map.halfTile * -285787509, top, this.map.halfTile * -285787509)) {
                  return false;
               }
            } else if(wall.moveFlags == 32) {
               if(!this.isBoxOccluded(worldX + this.map.halfTile * -285787509, bottom, worldZ + this.map.halfTile * -285787509, this.map.halfTile * -285787509, top, this.map.halfTile * -285787509)) {
                  return false;
               }
            } else if(wall.moveFlags == 64) {
               if(!this.isBoxOccluded(worldX + this.map.halfTile * -285787509, bottom, worldZ, this.map.halfTile * -285787509, top, this.map.halfTile * -285787509)) {
                  return false;
               }
            } else if(wall.moveFlags == 128 && !this.isBoxOccluded(worldX, bottom, worldZ, this.map.halfTile * -285787509, top, this.map.halfTile * -285787509)) {
               return false;
            }

            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same as isAreaOccluded.
    */
   boolean isRegionOccluded(int plane, int minX, int maxX, int minZ, int maxZ, Drawable2 drawable) {
      if(this.enabled && this.active) {
         if(this.rasterizer.readyLevel < 101) {
            return false;
         } else if(minX >= 0 && minZ >= 0 && maxX < this.visCache[plane].length && maxZ < this.visCache[plane][minX].length) {
            if(minX == maxX && minZ == maxZ) {
               if(!this.checkTileVisible(plane, minX, minZ)) {
                  return false;
               } else {
                  return this.isDrawableOccluded(drawable);
               }
            } else {
               for(int x = minX; x <= maxX; ++x) {
                  for(int z = minZ; z <= maxZ; ++z) {
                     if(this.visCache[plane][x][z] == -(this.map.anchorIndex * 714791857)) {
                        return false;
                     }
                  }
               }

               return !this.isDrawableOccluded(drawable)?false:true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Same as isGroundOccluded.
    */
   boolean isTileVolumeOccluded(int plane, int tileX, int tileZ, int height) {
      if(this.enabled && this.active) {
         if(this.rasterizer.readyLevel < 101) {
            return false;
         } else if(!this.checkTileVisible(plane, tileX, tileZ)) {
            return false;
         } else {
            int worldX = tileX << this.map.tileShift * -1920423845;
            int worldZ = tileZ << this.map.tileShift * -1920423845;
            return this.isBoxOccluded(worldX, this.map.activeLayers[plane].getSampleRaw(tileX, tileZ, (byte)75), worldZ, this.map.baseX2 * -113140331, height, this.map.baseX2 * -113140331)?true:false;
         }
      } else {
         return false;
      }
   }

   /**
    * Like removeOccluder, except that a side face matches when either (x0, y0) or (x1, y1) equals
    * (tileX, tileZ), whichever of type 8 or 16 it is.
    */
   public void clearOccluder(int type, int plane, int tileX, int tileZ) {
      if(type != 8 && type != 16) {
         TileNode tile = this.map.tiles[plane][tileX][tileZ];
         if(tile != null) {
            if(type == 1) {
               tile.shortValue = 0;
            } else if(type == 2) {
               tile.offsetZ = 0;
            }
         }

         this.rebuildQuads();
      } else {
         for(int index = 0; index < this.sideCount; ++index) {
            FaceData quad = this.sideQuads[index];
            // && binds tighter than ||, so the test reads: same type, same plane, and then either
            // coordinate pair matching.
            if(quad.type == type && quad.priority == plane && (quad.x0 == tileX && quad.y0 == tileZ || quad.x1 == tileX && quad.y1 == tileZ)) {
               if(index != this.sideCount) {
                  System.arraycopy(this.sideQuads, index + 1, this.sideQuads, index, this.sideQuads.length - (index + 1));
               }

               --this.sideCount;
               return;
            }
         }

      }
   }

   /**
    * Same as isAreaOccluded.
    */
   boolean isSpanOccluded(int plane, int minX, int maxX, int minZ, int maxZ, Drawable2 drawable) {
      if(this.enabled && this.active) {
         if(this.rasterizer.readyLevel < 101) {
            return false;
         } else if(minX >= 0 && minZ >= 0 && maxX < this.visCache[plane].length && maxZ < this.visCache[plane][minX].length) {
            if(minX == maxX && minZ == maxZ) {
               if(!this.checkTileVisible(plane, minX, minZ)) {
                  return false;
               } else {
                  return this.isDrawableOccluded(drawable);
               }
            } else {
               for(int x = minX; x <= maxX; ++x) {
                  for(int z = minZ; z <= maxZ; ++z) {
                     // Example: for a 2 by 2 area, one tile cached at -S returns false at once;
                     // tiles cached at S, or not yet tested, leave the decision to the drawable's
                     // box.
                     if(this.visCache[plane][x][z] == -(this.map.anchorIndex * 714791857)) {
                        return false;
                     }
                  }
               }

               return !this.isDrawableOccluded(drawable)?false:true;
            }
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Turns the drawable's min and max bounds into an origin plus a size for isBoxOccluded; a null
    * drawable counts as not hidden. For example, minX 100 and maxX 260 give a width of 160.
    */
   final boolean isDrawableOccluded(Drawable2 drawable) {
      return drawable == null?false:this.isBoxOccluded(drawable.minX, drawable.minY, drawable.minZ, drawable.maxX - drawable.minX, drawable.maxY - drawable.minY, drawable.maxZ - drawable.minZ);
   }

   /**
    * Identical to isDrawableOccluded.
    */
   final boolean isBoundsOccluded(Drawable2 drawable) {
      return drawable == null?false:this.isBoxOccluded(drawable.minX, drawable.minY, drawable.minZ, drawable.maxX - drawable.minX, drawable.maxY - drawable.minY, drawable.maxZ - drawable.minZ);
   }

   /**
    * Same as isBoxOccluded.
    */
   final boolean isCuboidOccluded(int x, int y, int z, int width, int height, int depth) {
      int maxX = x + width;
      int maxY = y + height;
      int maxZ = z + depth;
      if(!this.projectAndDrawTriangle(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
         return false;
      } else if(!this.projectAndDrawTriangle(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
         return false;
      } else {
         if(x < this.map.baseX * 430328907) {
            if(!this.projectAndDrawTriangle(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, maxZ, x, y, z, x, maxY, z)) {
               return false;
            }
         } else {
            if(!this.projectAndDrawTriangle(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         }

         if(z < this.map.baseY * 2046575841) {
            if(!this.projectAndDrawTriangle(x, y, z, maxX, maxY, z, x, maxY, z)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, z, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         } else {
            if(!this.projectAndDrawTriangle(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Same as isBoxOccluded.
    */
   final boolean isVolumeOccluded(int x, int y, int z, int width, int height, int depth) {
      int maxX = x + width;
      int maxY = y + height;
      int maxZ = z + depth;
      if(!this.projectAndDrawTriangle(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
         return false;
      } else if(!this.projectAndDrawTriangle(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
         return false;
      } else {
         if(x < this.map.baseX * 430328907) {
            if(!this.projectAndDrawTriangle(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, maxZ, x, y, z, x, maxY, z)) {
               return false;
            }
         } else {
            if(!this.projectAndDrawTriangle(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         }

         if(z < this.map.baseY * 2046575841) {
            if(!this.projectAndDrawTriangle(x, y, z, maxX, maxY, z, x, maxY, z)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, z, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         } else {
            if(!this.projectAndDrawTriangle(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Same as isBoxOccluded.
    */
   final boolean isBlockOccluded(int x, int y, int z, int width, int height, int depth) {
      int maxX = x + width;
      int maxY = y + height;
      int maxZ = z + depth;
      if(!this.projectAndDrawTriangle(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
         return false;
      } else if(!this.projectAndDrawTriangle(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
         return false;
      } else {
         if(x < this.map.baseX * 430328907) {
            if(!this.projectAndDrawTriangle(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, maxZ, x, y, z, x, maxY, z)) {
               return false;
            }
         } else {
            if(!this.projectAndDrawTriangle(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         }

         if(z < this.map.baseY * 2046575841) {
            if(!this.projectAndDrawTriangle(x, y, z, maxX, maxY, z, x, maxY, z)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, z, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         } else {
            if(!this.projectAndDrawTriangle(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Same as isBoxOccluded.
    */
   final boolean isPrismOccluded(int x, int y, int z, int width, int height, int depth) {
      int maxX = x + width;
      int maxY = y + height;
      int maxZ = z + depth;
      if(!this.projectAndDrawTriangle(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
         return false;
      } else if(!this.projectAndDrawTriangle(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
         return false;
      } else {
         if(x < this.map.baseX * 430328907) {
            if(!this.projectAndDrawTriangle(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, maxZ, x, y, z, x, maxY, z)) {
               return false;
            }
         } else {
            if(!this.projectAndDrawTriangle(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         }

         if(z < this.map.baseY * 2046575841) {
            if(!this.projectAndDrawTriangle(x, y, z, maxX, maxY, z, x, maxY, z)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, z, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         } else {
            if(!this.projectAndDrawTriangle(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Tests six triangles of an axis-aligned box: two for its top face at maxY, two for one x face
    * and two for one z face. The face at x is chosen when x is below the baseX value and the face
    * at maxX otherwise; z is compared with the baseY value the same way. It returns true only when
    * all six triangles return true, stopping at the first false.
    */
   final boolean isBoxOccluded(int x, int y, int z, int width, int height, int depth) {
      // Example: x = 256 and width = 128 give maxX = 384. With a baseX value of 200, the face at
      // maxX is tested, since 256 is not below 200.
      int maxX = x + width;
      int maxY = y + height;
      int maxZ = z + depth;
      // The top face is split into triangles (x,z)-(maxX,maxZ)-(x,maxZ) and
      // (x,z)-(maxX,z)-(maxX,maxZ), which share the diagonal.
      if(!this.projectAndDrawTriangle(x, maxY, z, maxX, maxY, maxZ, x, maxY, maxZ)) {
         return false;
      } else if(!this.projectAndDrawTriangle(x, maxY, z, maxX, maxY, z, maxX, maxY, maxZ)) {
         return false;
      } else {
         // Only one x face and one z face are tested, so each box costs six triangles rather than
         // twelve.
         if(x < this.map.baseX * 430328907) {
            if(!this.projectAndDrawTriangle(x, y, maxZ, x, maxY, z, x, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, maxZ, x, y, z, x, maxY, z)) {
               return false;
            }
         } else {
            if(!this.projectAndDrawTriangle(maxX, y, maxZ, maxX, maxY, z, maxX, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(maxX, y, maxZ, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         }

         if(z < this.map.baseY * 2046575841) {
            if(!this.projectAndDrawTriangle(x, y, z, maxX, maxY, z, x, maxY, z)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, z, maxX, y, z, maxX, maxY, z)) {
               return false;
            }
         } else {
            if(!this.projectAndDrawTriangle(x, y, maxZ, maxX, maxY, maxZ, x, maxY, maxZ)) {
               return false;
            }

            if(!this.projectAndDrawTriangle(x, y, maxZ, maxX, y, maxZ, maxX, maxY, maxZ)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Same as projectAndDrawTriangle.
    */
   final boolean projectAndRasterTriangle(int x0, int y0, int z0, int x1, int y1, int z1, int x2, int y2, int z2) {
      if(!this.projectPoint(x0, y0, z0)) {
         return false;
      }

      int screenX0 = (int)this.projected[0];
      int screenY0 = (int)this.projected[1];
      int depth0 = (int)this.projected[2];
      if(!this.projectPoint(x1, y1, z1)) {
         return false;
      }

      int screenX1 = (int)this.projected[0];
      int screenY1 = (int)this.projected[1];
      int depth1 = (int)this.projected[2];
      if(!this.projectPoint(x2, y2, z2)) {
         return false;
      }

      int screenX2 = (int)this.projected[0];
      int screenY2 = (int)this.projected[1];
      int depth2 = (int)this.projected[2];
      return this.rasterizer.drawTriangle(screenY0, screenY1, screenY2, screenX0, screenX1, screenX2, depth0, depth1, depth2);
   }
}

/*
 * Keeps pending changes to map objects in two static linked lists: sceneObjects for persistent
 * changes and temporaryObjects for changes that carry an InputEvent owner. addOrUpdate and
 * addTemporary find or append an entry keyed by id, tile and type, and mark it dirty. updateAll
 * re-marks live entries and unlinks removed ones, processQueues hands each entry to
 * WidgetSync.processPendingMove, and process pushes an entry's values into the scene and drops
 * entries that no longer matter. The refresh methods and loadState copy the scene's current object
 * into height, variant and animation, so that process can put it back later. buildModel separately
 * builds a cached textured quad sized to another model's footprint.
 */
package unnamed;

public final class LocEntity extends ListNode {
   /**
    * Integer fields are always read through one fixed multiplier each (tileX by 81707361, tileY by
    * -1514207091, id by 504362981, type by -123117281, and so on) and written through a different
    * one, so new code must use the same pair as the existing reads and writes.
    */
   public int tileY;
   public int tileX;
   public int rotation;
   public int modelId;
   int offset;
   int id;
   int variant;
   int type;
   /**
    * Set when an entry is created, updated or re-marked by updateAll; process clears it once the
    * change has been pushed to the scene.
    */
   boolean dirty;
   InputEvent owner;
   /**
    * Together with variant and animation, holds the scene object that was on the tile before the
    * change, as captured by loadState or a refresh method; process uses these values to restore
    * the tile when the entry is removed.
    */
   int height;
   /**
    * When true, process restores the captured state and unlinks the entry, and updateAll unlinks
    * it straight away.
    */
   boolean removed;
   public static LinkList sceneObjects = new LinkList();
   public static LinkList temporaryObjects = new LinkList();
   int animation;
   static long hashKey = -6440772728791588903L;

   /**
    * Looks up the scene object matching this entry's id and tile, choosing the lookup by type: 0
    * wall, 1 wall object, 2 wall decoration, 3 ground decoration. Any other type leaves nothing
    * found. Returns without changing the entry when the scene has no region renderer.
    */
   static final void loadState(LocEntity loc) {
      Renderable renderable = null;
      RegionRenderer region = client.scene.getRegionRenderer(-1337296238);
      if (null == region) {
         return;
      }

      if (-123117281 * loc.type == 0) {
         renderable = (Renderable)region.getWall(loc.id * 504362981, 81707361 * loc.tileX, -1514207091 * loc.tileY, -1240452866);
      }

      if (1 == -123117281 * loc.type) {
         renderable = (Renderable)region.getWallObject(504362981 * loc.id, loc.tileX * 81707361, loc.tileY * -1514207091, -1572667281);
      }

      if (-123117281 * loc.type == 2) {
         renderable = (Renderable)region.getWallDecoration(loc.id * 504362981, loc.tileX * 81707361, -1514207091 * loc.tileY, client.locLookupContext, -2079439023);
      }

      if (3 == -123117281 * loc.type) {
         renderable = (Renderable)region.getGroundDecoration(loc.id * 504362981, 81707361 * loc.tileX, -1514207091 * loc.tileY, (byte)1);
      }

      // Captures the renderable's id, shape and rotation. When nothing is found, the else branch
      // stores 1222924525 times -1 (the write factor used above), that is an id of -1, which
      // process treats as "no object".
      if (renderable != null) {
         loc.height = renderable.getId(1060278060) * 1222924525;
         loc.variant = renderable.getShape((byte)14) * 922611341;
         loc.animation = renderable.getRotation(1513268671) * 587089765;
      } else {
         loc.height = -1222924525;
         loc.variant = 0;
         loc.animation = 0;
      }

   }

   /**
    * Scans sceneObjects linearly for an entry matching all four keys (id, x, y, type); the first
    * match is reused, so at most one entry per key is created here.
    */
   public static void addOrUpdate(int locId, int x, int y, int locType, int newModelId, int newOffset, int newRotation) {
      LocEntity found = null;

      for(LocEntity node = (LocEntity)sceneObjects.firstNode((byte)-88); null != node; node = (LocEntity)sceneObjects.takeForwardCursor((byte)127)) {
         if (locId == 504362981 * node.id && node.tileX * 81707361 == x && -1514207091 * node.tileY == y && locType == -123117281 * node.type) {
            found = node;
            break;
         }
      }

      if (found == null) {
         found = new LocEntity();
         found.id = 1934585325 * locId;
         found.type = locType * 541121247;
         found.tileX = x * -1591106911;
         found.tileY = 772667973 * y;
         // Only the definition lookup is bounded to the scene size; an entry outside the scene is
         // still appended to the list.
         if (x >= 0 && y >= 0 && x < client.scene.getSizeX((byte)72) && y < client.scene.getSizeZ(1046378867)) {
            AccessLevel.resolveObjectDef(found, 1540779477);
         }

         sceneObjects.appendNode(found, 1074211515);
      }

      // Runs for both new and reused entries: it overwrites the requested values, marks the entry
      // dirty and clears removed, so an entry marked removed comes back live.
      found.modelId = newModelId * -1990649463;
      found.offset = newOffset * 935491875;
      found.rotation = 1741130065 * newRotation;
      found.dirty = true;
      found.removed = false;
   }

   /**
    * Only tiles at least one tile in from every edge are handled: with a scene width of 104, x
    * must be 1 to 102. The event is passed to the loaded renderable according to its runtime
    * class; a renderable of any other class is ignored.
    */
   static final void applyToTile(int plane, int locType, int x, int y, InputEvent event) {
      if (x >= 1 && y >= 1 && x <= client.scene.getSizeX((byte)78) - 2 && y <= client.scene.getSizeZ(634438028) - 2) {
         if (client.scene.getRegionRenderer(1207806961) == null) {
            return;
         }

         Renderable renderable = client.scene.getRenderer(300571432).loadLocation(plane, locType, x, y, (byte)8);
         if (renderable != null) {
            if (renderable instanceof ModelEntity) {
               ((ModelEntity)renderable).applyState(event, -1746903224);
            } else if (renderable instanceof MapObjectView) {
               ((MapObjectView)renderable).attachModelAt(event, -244783415);
            } else if (renderable instanceof SceneObjectEntity) {
               ((SceneObjectEntity)renderable).drawWithMode(event, 621364890);
            } else if (renderable instanceof SceneObjectEntity2) {
               ((SceneObjectEntity2)renderable).addListener(event, 1673509197);
            }
         }
      }

   }

   /**
    * Persistent entries are handled before temporary ones, and the boolean tells
    * processPendingMove which list the entry came from.
    */
   static final void processQueues() {
      LocEntity loc;
      for(loc = (LocEntity)sceneObjects.firstNode((byte)-27); null != loc; loc = (LocEntity)sceneObjects.takeForwardCursor((byte)56)) {
         WidgetSync.processPendingMove(loc, false, -682810854);
      }

      for(loc = (LocEntity)temporaryObjects.firstNode((byte)-78); loc != null; loc = (LocEntity)temporaryObjects.takeForwardCursor((byte)109)) {
         WidgetSync.processPendingMove(loc, true, 570006794);
      }

   }

   /**
    * Works like addOrUpdate on temporaryObjects, but has no bounds check or definition lookup,
    * stores the owner event and leaves rotation untouched.
    */
   static void addTemporary(int locId, int x, int y, int locType, int newModelId, int newOffset, InputEvent owner) {
      LocEntity found = null;

      for(LocEntity node = (LocEntity)temporaryObjects.firstNode((byte)-24); null != node; node = (LocEntity)temporaryObjects.takeForwardCursor((byte)116)) {
         if (locId == 504362981 * node.id && x == node.tileX * 81707361 && y == node.tileY * -1514207091 && -123117281 * node.type == locType) {
            found = node;
            break;
         }
      }

      if (null == found) {
         found = new LocEntity();
         found.id = 1934585325 * locId;
         found.type = locType * 541121247;
         found.tileX = x * -1591106911;
         found.tileY = 772667973 * y;
         temporaryObjects.appendNode(found, -1294391147);
      }

      found.modelId = newModelId * -1990649463;
      found.offset = 935491875 * newOffset;
      found.owner = owner;
      found.dirty = true;
      found.removed = false;
   }

   /**
    * Live persistent entries are marked dirty again and have their definition re-resolved when
    * inside the scene; removed entries in either list are unlinked during the walk.
    */
   public static final void updateAll() {
      LocEntity loc;
      for(loc = (LocEntity)sceneObjects.firstNode((byte)-33); loc != null; loc = (LocEntity)sceneObjects.takeForwardCursor((byte)98)) {
         if (!loc.removed) {
            loc.dirty = true;
            if (81707361 * loc.tileX >= 0 && -1514207091 * loc.tileY >= 0 && 81707361 * loc.tileX < client.scene.getSizeX((byte)111) && -1514207091 * loc.tileY < client.scene.getSizeZ(36934414)) {
               AccessLevel.resolveObjectDef(loc, 724920547);
            }
         } else {
            loc.unlink((byte)64);
         }
      }

      for(loc = (LocEntity)temporaryObjects.firstNode((byte)-70); loc != null; loc = (LocEntity)temporaryObjects.takeForwardCursor((byte)37)) {
         if (!loc.removed) {
            loc.dirty = true;
         } else {
            loc.unlink((byte)120);
         }
      }

   }

   /**
    * Runs the same lookup and capture steps as loadState.
    */
   static final void refreshModelInfo(LocEntity loc) {
      Renderable renderable = null;
      RegionRenderer region = client.scene.getRegionRenderer(1142599598);
      if (null == region) {
         return;
      }

      if (-123117281 * loc.type == 0) {
         renderable = (Renderable)region.getWall(loc.id * 504362981, 81707361 * loc.tileX, -1514207091 * loc.tileY, 915333060);
      }

      if (1 == -123117281 * loc.type) {
         renderable = (Renderable)region.getWallObject(504362981 * loc.id, loc.tileX * 81707361, loc.tileY * -1514207091, 305635552);
      }

      if (-123117281 * loc.type == 2) {
         renderable = (Renderable)region.getWallDecoration(loc.id * 504362981, loc.tileX * 81707361, -1514207091 * loc.tileY, client.locLookupContext, -1385105472);
      }

      if (3 == -123117281 * loc.type) {
         renderable = (Renderable)region.getGroundDecoration(loc.id * 504362981, 81707361 * loc.tileX, -1514207091 * loc.tileY, (byte)1);
      }

      if (renderable != null) {
         loc.height = renderable.getId(-947144666) * 1222924525;
         loc.variant = renderable.getShape((byte)93) * 922611341;
         loc.animation = renderable.getRotation(348333068) * 587089765;
      } else {
         loc.height = -1222924525;
         loc.variant = 0;
         loc.animation = 0;
      }

   }

   /**
    * Runs the same lookup and capture steps as loadState.
    */
   static final void refreshAnimInfo(LocEntity loc) {
      Renderable renderable = null;
      RegionRenderer region = client.scene.getRegionRenderer(-1752305458);
      if (null == region) {
         return;
      }

      if (-123117281 * loc.type == 0) {
         renderable = (Renderable)region.getWall(loc.id * 504362981, 81707361 * loc.tileX, -1514207091 * loc.tileY, -895278382);
      }

      if (1 == -123117281 * loc.type) {
         renderable = (Renderable)region.getWallObject(504362981 * loc.id, loc.tileX * 81707361, loc.tileY * -1514207091, -1454002262);
      }

      if (-123117281 * loc.type == 2) {
         renderable = (Renderable)region.getWallDecoration(loc.id * 504362981, loc.tileX * 81707361, -1514207091 * loc.tileY, client.locLookupContext, -1620433974);
      }

      if (3 == -123117281 * loc.type) {
         renderable = (Renderable)region.getGroundDecoration(loc.id * 504362981, 81707361 * loc.tileX, -1514207091 * loc.tileY, (byte)1);
      }

      if (renderable != null) {
         loc.height = renderable.getId(-456305780) * 1222924525;
         loc.variant = renderable.getShape((byte)6) * 922611341;
         loc.animation = renderable.getRotation(1437355565) * 587089765;
      } else {
         loc.height = -1222924525;
         loc.variant = 0;
         loc.animation = 0;
      }

   }

   /**
    * Runs the same lookup and capture steps as loadState.
    */
   static final void refreshTileInfo(LocEntity loc) {
      Renderable renderable = null;
      RegionRenderer region = client.scene.getRegionRenderer(788162350);
      if (null == region) {
         return;
      }

      if (-123117281 * loc.type == 0) {
         renderable = (Renderable)region.getWall(loc.id * 504362981, 81707361 * loc.tileX, -1514207091 * loc.tileY, -1554522305);
      }

      if (1 == -123117281 * loc.type) {
         renderable = (Renderable)region.getWallObject(504362981 * loc.id, loc.tileX * 81707361, loc.tileY * -1514207091, -1657398356);
      }

      if (-123117281 * loc.type == 2) {
         renderable = (Renderable)region.getWallDecoration(loc.id * 504362981, loc.tileX * 81707361, -1514207091 * loc.tileY, client.locLookupContext, -1955515550);
      }

      if (3 == -123117281 * loc.type) {
         renderable = (Renderable)region.getGroundDecoration(loc.id * 504362981, 81707361 * loc.tileX, -1514207091 * loc.tileY, (byte)1);
      }

      if (renderable != null) {
         loc.height = renderable.getId(-491565045) * 1222924525;
         loc.variant = renderable.getShape((byte)89) * 922611341;
         loc.animation = renderable.getRotation(193560880) * 587089765;
      } else {
         loc.height = -1222924525;
         loc.variant = 0;
         loc.animation = 0;
      }

   }

   LocEntity() {
      try {
         this.dirty = true;
         this.removed = false;
      } catch (RuntimeException e) {
         // RuntimeExceptions are rethrown through ExceptionWrapper.wrap with a tag naming the
         // method.
         throw ExceptionWrapper.wrap(e, "afw.<init>(" + ')');
      }
   }

   /**
    * For a removed entry, restores the captured object once its id is negative or the terrain slot
    * check passes, then unlinks the entry; if the check fails, the entry stays and is retried on a
    * later call. For a dirty entry on an inner tile whose new model id is negative or passes the
    * same check, it pushes the new values and clears dirty.
    */
   static final void process(LocEntity loc, boolean temporary) {
      if (loc.removed) {
         if (loc.height * 1684260069 < 0 || NodeTable.checkSlotFlag(client.scene.getTerrain((byte)-66), 1684260069 * loc.height, loc.variant * 340165701, -1233998694)) {
            if (!temporary) {
               // Restores the captured id, rotation and shape; passing -1 as the captured id puts
               // back an empty slot.
               SceneUpdates.applyObject(loc.id * 504362981, loc.type * -123117281, 81707361 * loc.tileX, loc.tileY * -1514207091, 1684260069 * loc.height, 984912493 * loc.animation, 340165701 * loc.variant, -1, 0, 1625063043);
            } else {
               // Temporary entries are reapplied with a null event, which detaches the owner event
               // they were given.
               ChunkRecord.applyToTile(loc.id * 504362981, -123117281 * loc.type, loc.tileX * 81707361, loc.tileY * -1514207091, (InputEvent)null, -1035309366);
            }

            loc.unlink((byte)40);
         }
      } else if (loc.dirty && 81707361 * loc.tileX >= 1 && -1514207091 * loc.tileY >= 1 && 81707361 * loc.tileX <= client.scene.getSizeX((byte)63) - 2 && loc.tileY * -1514207091 <= client.scene.getSizeZ(1214383339) - 2 && (1932602553 * loc.modelId < 0 || NodeTable.checkSlotFlag(client.scene.getTerrain((byte)-97), loc.modelId * 1932602553, loc.offset * -433881461, -1233998694))) {
         if (!temporary) {
            SceneUpdates.applyObject(loc.id * 504362981, -123117281 * loc.type, 81707361 * loc.tileX, loc.tileY * -1514207091, 1932602553 * loc.modelId, loc.rotation * 478502833, loc.offset * -433881461, -1, 0, -137251930);
         } else {
            ChunkRecord.applyToTile(504362981 * loc.id, loc.type * -123117281, 81707361 * loc.tileX, -1514207091 * loc.tileY, loc.owner, -708197306);
         }

         loc.dirty = false;
         // A persistent entry is dropped after pushing when the captured and new ids are both -1,
         // since there was nothing before and nothing now.
         if (!temporary && 1684260069 * loc.height == 1932602553 * loc.modelId && loc.height * 1684260069 == -1) {
            loc.unlink((byte)16);
         } else if (!temporary && 1684260069 * loc.height == 1932602553 * loc.modelId && loc.animation * 984912493 == loc.rotation * 478502833 && loc.variant * 340165701 == loc.offset * -433881461) {
            loc.unlink((byte)17);
         }
      }

   }

   /**
    * Same border check, null-region guard and class dispatch as applyToTile.
    */
   static final void applyAt(int plane, int locType, int x, int y, InputEvent event) {
      if (x >= 1 && y >= 1 && x <= client.scene.getSizeX((byte)106) - 2 && y <= client.scene.getSizeZ(1198993491) - 2) {
         if (client.scene.getRegionRenderer(-1185525480) == null) {
            return;
         }

         Renderable renderable = client.scene.getRenderer(224680357).loadLocation(plane, locType, x, y, (byte)8);
         if (renderable != null) {
            if (renderable instanceof ModelEntity) {
               ((ModelEntity)renderable).applyState(event, -1746903224);
            } else if (renderable instanceof MapObjectView) {
               ((MapObjectView)renderable).attachModelAt(event, -244783415);
            } else if (renderable instanceof SceneObjectEntity) {
               ((SceneObjectEntity)renderable).drawWithMode(event, -1934137097);
            } else if (renderable instanceof SceneObjectEntity2) {
               ((SceneObjectEntity2)renderable).addListener(event, 1666962708);
            }
         }
      }

   }

   /**
    * Runs the same lookup and capture steps as loadState.
    */
   static final void refreshLocInfo(LocEntity loc) {
      Renderable renderable = null;
      RegionRenderer region = client.scene.getRegionRenderer(1345467360);
      if (null == region) {
         return;
      }

      if (-123117281 * loc.type == 0) {
         renderable = (Renderable)region.getWall(loc.id * 504362981, 81707361 * loc.tileX, -1514207091 * loc.tileY, 1405372611);
      }

      if (1 == -123117281 * loc.type) {
         renderable = (Renderable)region.getWallObject(504362981 * loc.id, loc.tileX * 81707361, loc.tileY * -1514207091, -58134549);
      }

      if (-123117281 * loc.type == 2) {
         renderable = (Renderable)region.getWallDecoration(loc.id * 504362981, loc.tileX * 81707361, -1514207091 * loc.tileY, client.locLookupContext, -1735172080);
      }

      if (3 == -123117281 * loc.type) {
         renderable = (Renderable)region.getGroundDecoration(loc.id * 504362981, 81707361 * loc.tileX, -1514207091 * loc.tileY, (byte)1);
      }

      if (renderable != null) {
         loc.height = renderable.getId(1685096943) * 1222924525;
         loc.variant = renderable.getShape((byte)117) * 922611341;
         loc.animation = renderable.getRotation(-1906720206) * 587089765;
      } else {
         loc.height = -1222924525;
         loc.variant = 0;
         loc.animation = 0;
      }

   }

   /**
    * Stores the new clock value in CacheEntry2.clock, scaled, then flushes CacheEntry2.modelCache.
    */
   static void setTimers(int clockValue, int unusedValue) {
      try {
         CacheEntry2.clock = -526526175 * clockValue;
         CacheEntry2.modelCache.flush(-1859947851);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "afw.e(" + ')');
      }
   }

   /**
    * Returns null for a null source. Otherwise it returns a quad copy centred under the source
    * model's x/z bounds, then optionally animated, tilted and raised.
    */
   public static AnimatedModel buildModel(RenderContext3 context, int unusedValue, int rotationY, int rotationX, int offsetY, AnimatedModel source, short textureId, byte textureVariant, Animator animator, byte unusedByte) {
      try {
         if (null == source) {
            return null;
         } else {
            // Base flags are 2055. An animator adds its required flags, and the next line then
            // clears bit 512 (-513 is every bit except 512).
            int flags = 2055;
            if (animator != null) {
               flags |= animator.getRequiredFlags(1478159072);
               flags &= -513;
            }

            long maskedTexture = (long)textureId & 65535L;
            // The key packs the texture into bits 8 to 23 and the variant into bits 0 to 7. For
            // example, textureId 5 with variant 3 gives 0x503 = 1283; the masks turn a negative
            // textureId of -1 into 65535 rather than letting sign bits spill over.
            long cacheKey = maskedTexture << 8 | (long)textureVariant & 255L;
            AnimatedModel quad;
            synchronized(TextUtil.shadowModelCache) {
               quad = (AnimatedModel)TextUtil.shadowModelCache.get(cacheKey);
            }

            // Build a flat textured quad when none is cached or the cached one lacks the needed flags.
            if (null == quad || context.missingFlags(quad.getFlags(), flags) != 0) {
               if (null != quad) {
                  // Merging keeps the flags of the old cached quad, so the rebuilt quad can serve
                  // both sets of callers.
                  flags = context.mergeFlags(flags, quad.getFlags());
               }

               AnimatedModelBuilder builder = new AnimatedModelBuilder(4, 2, 2);
               int halfSize = 128;
               // Four corners of a flat square at height 0, running from -128 to 128 on x and z;
               // the two faces below split it into triangles 0-1-2 and 0-2-3.
               int[] vertices = new int[]{builder.addVertex(-halfSize, 0, -halfSize), builder.addVertex(halfSize, 0, -halfSize), builder.addVertex(halfSize, 0, halfSize), builder.addVertex(-halfSize, 0, halfSize)};
               builder.addFace(0, 1, 2, (byte)1, (byte)0, (short)0, textureVariant, textureId);
               builder.addFace(0, 2, 3, (byte)1, (byte)0, (short)0, textureVariant, textureId);
               builder.addTextureFace((short)1, (short)2, (short)0);
               builder.addTextureFace((short)2, (short)3, (short)0);
               quad = context.createModel(builder, flags, -1564465017 * TextUtil.ambientLight, 64, 768);
               synchronized(TextUtil.shadowModelCache) {
                  // Replaces any cached quad under the same key; the cache is shared, so it is
                  // locked for both the get and the put.
                  TextUtil.shadowModelCache.put(quad, cacheKey);
               }
            }

            int minX = source.getMinX();
            int maxX = source.getMaxX();
            int minZ = source.getMinZ();
            int maxZ = source.getMaxZ();
            AnimatedModel result;
            if (null != animator) {
               result = quad.copy((byte)3, flags, true);
               // Scale on x and z is half of the source's extent, and the translate moves the
               // result to the centre of the bounds. For example, minX -64 and maxX 192 give an x
               // scale of 128 and an x centre of 64.
               result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               result.translate(minX + maxX >> 1, 0, maxZ + minZ >> 1);
               // Only the animator branch applies animation; both branches otherwise copy, scale
               // and translate in the same way.
               animator.drawPrimary(result, 1749780806);
            } else {
               result = quad.copy((byte)3, flags, true);
               result.scale(maxX - minX >> 1, 128, maxZ - minZ >> 1);
               result.translate(minX + maxX >> 1, 0, maxZ + minZ >> 1);
            }

            // Applied in this order: the two ground tilts, then vertical offset, after centring.
            // Zero values skip their step.
            if (rotationY != 0) {
               result.rotateYaw(rotationY);
            }

            if (rotationX != 0) {
               result.rotatePitch(rotationX);
            }

            if (0 != offsetY) {
               result.translate(0, offsetY, 0);
            }

            return result;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "afw.h(" + ')');
      }
   }
}

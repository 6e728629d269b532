package unnamed;

public class RegionRenderer {
    final int tileSize;
    public final int tileShift;
    final Entity[] staticEntities;
    final int halfTileSize;
    final RenderContext3 renderer;
    SceneOptions options;
    short[][] depthGrid;
    public int planeCount;
    public final int sizeX;
    public final int sizeY;
    final int drawDistance;
    public Keyframe[] activeLayers;
    int[][] tileFlags;
    public Keyframe[] altLayers;
    public WidgetComponent[][][] overlayTiles;
    public Keyframe[] emptyLayers;
    byte[][] opacity;
    byte[][] tileExtra;
    boolean[] planeVisible;
    public static boolean enabled = true;
    byte[][] secondaryLevels;
    int clipMinY;
    public WidgetComponent[][][] tiles;
    final Entity[] blockBuckets;
    byte[][] flags;
    final Entity[] dynamicEntities;
    int cycle;
    int focusX;
    boolean[][] visibilityMap;
    int focusY;
    int focusPlane;
    boolean dirty;
    int maxX;
    int maxY;
    /**
     * This scratch array is overwritten by every projection, and only its third entry is read back
     * as depth.
     */
    final float[] heights;
    final Occluder[] occluders;
    long[][][] tileMasks;
    public WidgetComponent[][][] altPlanes;
    Light[] lights;
    public SceneListener listener;
    final int[] sortBuffer;
    int clipX;
    boolean[][] tileVisible;

    public int getOpacity(int x, int y) {
        // All tile getters return 0 while their array is absent.
        return null != opacity ? opacity[x][y] & 0xff : 0;
    }

    public void renderLayers(AbstractSyncHelper object, int level, int tileX, int tileY, boolean[] flags, byte b) {
        try {
            // Nothing is added while the overlay planes are active, because then `activeLayers` is
            // `emptyLayers`.
            if (activeLayers != emptyLayers) {
                // This is the reference height of the target plane. Each lower plane gets the
                // object at that height minus its own, so 300 over 100 places it 200 above plane
                // 0.
                int renderLevel = altLayers[level].sampleSafe(tileX, tileY, -888858234);
                for (int i = 0; i <= level; i++) {
                    // A null `flags` includes every plane from 0 up to `level`.
                    if ((flags == null) || (flags[i])) {
                        Keyframe renderMesh = altLayers[i];
                        if (renderMesh != null) {
                            int height = renderMesh.sampleSafe(tileX, tileY, -888858234);
                            renderMesh.addObject(object, tileX, renderLevel - height, tileY, 0, false);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rn.au(" + ')');
        }
    }

    public int getWaterLevel(int x, int y) {
        return null != flags ? flags[x][y] & 0xff : 0;
    }

    public void shareObjects(byte b) {
        try {
            shareObjectsRange(1, planeCount * -1097892381, (byte) -12);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rn.bv(" + ')');
        }
    }

    // Copies each object of the given planes onto every plane below it, at the averaged height difference.
    void shareObjectsRange(int from, int to, byte b) {
        try {
            AbstractSyncHelper object = null;
            // The range `to` is exclusive. `shareObjects` starts at 1 because plane 0 has no plane
            // below it.
            for (int level = from; level < to; level++) {
                Keyframe layer = altLayers[level];
                if (null != layer) {
                    for (int y = 0; y < -624703287 * sizeY; y++) {
                        for (int x = 0; x < sizeX * 1455948565; x++) {
                            object = layer.getObjectAt(x, y, object);
                            if (null != object) {
                                // Tile coordinates are shifted into world units.
                                int worldX = x << -1920423845 * tileShift;
                                int worldY = y << tileShift * -1920423845;
                                for (int lower = level - 1; lower >= 0; lower--) {
                                    Keyframe below = altLayers[lower];
                                    if (null != below) {
                                        int diff00 = layer.getVertexHeight(x, y, (byte) -75) - below.getVertexHeight(x, y, (byte) 72);
                                        int diff10 = layer.getVertexHeight(x + 1, y, (byte) -9) - below.getVertexHeight(x + 1, y, (byte) -3);
                                        int diff11 = layer.getVertexHeight(1 + x, 1 + y, (byte) -65) - below.getVertexHeight(1 + x, y + 1, (byte) 47);
                                        // The vertical offset is the mean of the four corner
                                        // differences, truncated: differences 8, 8, 12, 13 give 41
                                        // / 4 = 10.
                                        below.addSharedObject(object, worldX,
                                                (layer.getVertexHeight(x, 1 + y, (byte) 70) - below.getVertexHeight(x, y + 1, (byte) -14)
                                                + (diff11 + (diff10 + diff00))) / 4, worldY, 0, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rn.ai(" + ')');
        }
    }

    public PathingEntityBase takeLocation(int level, int tileX, int tileY, int extra) {
        try {
            WidgetComponent tile = this.tiles[level][tileX][tileY];
            if (tile == null) {
                return null;
            }
            unlinkEntity(tile.animation, (byte) 10);
            if (tile.animation != null) {
                // The location is returned and its slot is cleared. The result is null when the
                // tile or the slot is empty.
                PathingEntityBase LOC = tile.animation;
                tile.animation = null;
                return LOC;
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rn.aj(" + ')');
        }
    }

    public void resetPlane(int plane) {

    }

    public void render(FontRenderer target, int code) {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rn.h(" + ')');
        }
    }

    public void renderOverlay(FontRenderer target) {

    }

    public void renderDebug(FontRenderer target) {

    }

    public void setActivePlanes(boolean overlay) {
        if (overlay) {
            this.tiles = this.overlayTiles;
            // In overlay mode, layer rendering is skipped and new objects go to bucket index 1.
            this.activeLayers = this.emptyLayers;
        } else {
            this.tiles = this.altPlanes;
            this.activeLayers = this.altLayers;
        }

        // `planeCount` follows the length of whichever tile array was just selected.
        this.planeCount = -1232883765 * this.tiles.length;
    }

    public void fillMissingPlanes() {
        for (int x = 0; x < 1455948565 * sizeX; x++) {
            for (int y = 0; y < -624703287 * sizeY; y++) {
                // Only plane 0 is filled. Upper planes stay null until created.
                if (tiles[0][x][y] == null) {
                    tiles[0][x][y] = new WidgetComponent(0);
                }
            }
        }
    }

    public Entity2 removeEntity(int level, int x, int y, EntityFilter filter) {
        WidgetComponent tile = tiles[level][x][y];
        if (null == tile) {
            return null;
        }
        for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
            Entity2 entity = node.value;
            // Only the first accepted entity anchored on this tile is unlinked and returned. A
            // null filter accepts any entity. Entities merely passing through the tile are
            // skipped.
            if ((null == filter || filter.accept(entity, -1982157880)) && entity.minX == x && entity.minY == y) {
                unlinkTiledEntity(entity, false, (byte) 45);
                return entity;
            }
        }
        return null;
    }

    // Moves the upper planes of this tile down one level; the old ground tile becomes the bridge below it.
    public void shiftTileDown(int x, int y) {
        // The ground tile is kept before it is overwritten, because it becomes the bridge under
        // the shifted column.
        WidgetComponent ground = tiles[0][x][y];
        // Plane 0 takes plane 1, 1 takes 2, and 2 takes 3. Plane 3 is cleared afterwards, so four
        // planes are assumed.
        for (int level = 0; level < 3; level++) {
            WidgetComponent tile = tiles[level][x][y] = tiles[1 + level][x][y];
            if (null != tile) {
                for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
                    Entity2 entity = node.value;
                    // A multi-tile entity sits in the list of every tile it covers, so only its
                    // anchor tile lowers its plane. Otherwise it would drop once per covered tile.
                    if (x == entity.minX && y == entity.minY) {
                        entity.plane--;
                    }
                }
                if (tile.animation != null) {
                    tile.animation.plane--;
                }
                if (tile.primaryImage != null) {
                    tile.primaryImage.plane--;
                }
                if (tile.secondaryImage != null) {
                    tile.secondaryImage.plane--;
                }
                if (tile.clickTarget != null) {
                    tile.clickTarget.plane--;
                }
                if (tile.staticSprite != null) {
                    tile.staticSprite.plane--;
                }
            }
        }
        // If there was nothing above, an empty tile at draw level 1 is made to carry the bridge.
        if (null == tiles[0][x][y]) {
            tiles[0][x][y] = new WidgetComponent(0);
            tiles[0][x][y].drawLevel = 1;
        }
        tiles[0][x][y].bridge = ground;
        tiles[3][x][y] = null;
    }

    public PathingEntityBase removeLocation(int level, int tileX, int tileY) {
        WidgetComponent tile = tiles[level][tileX][tileY];
        if (tile == null) {
            return null;
        }
        unlinkEntity(tile.animation, (byte) 10);
        if (tile.animation != null) {
            PathingEntityBase LOC = tile.animation;
            tile.animation = null;
            return LOC;
        }
        return null;
    }

    public int getOpacityB(int x, int y) {
        return null != opacity ? opacity[x][y] & 0xff : 0;
    }

    /**
     * Coordinates are clamped into [0, size - 1], so -3 becomes 0 and an x past the edge becomes
     * sizeX - 1.
     */
    WidgetComponent getOrCreateTileClamped(int level, int tileX, int tileY) {
        return getOrCreateTile(level, Math.min(sizeX * 1455948565 - 1, Math.max(0, tileX)),
                Math.min(-624703287 * sizeY - 1, Math.max(0, tileY)), -1035365935);
    }

    void refreshEntityDepth(Entity entity) {
        Bounds grid = entity.getPlacement().bounds;
        // The projected point is raised by half the model height, so the depth reflects the
        // model's middle rather than its base.
        renderer.project((int) grid.x, (int) grid.y + (entity.getModelHeight((byte) 90) >> 1), (int) grid.z, heights);
        entity.depth = (int) heights[2] * 1276620397;
    }

    public void createTilesBelow(int level, int x, int y) {
        // The bridge flag is read from plane 0 before any tile is created. New tiles under a
        // bridge get a draw level one higher.
        boolean hasBridge = null != tiles[0][x][y] && null != tiles[0][x][y].bridge;
        for (int plane = level; plane >= 0; plane--) {
            // Only missing tiles are created. Existing ones below `level` keep their contents.
            if (tiles[plane][x][y] == null) {
                WidgetComponent tile = tiles[plane][x][y] = new WidgetComponent(plane);
                if (hasBridge) {
                    tile.drawLevel++;
                }
            }
        }
    }

    // Quicksort by depth, deepest first.
    void sortByDepth(Entity[] entities, int start, int end) {
        if (start < end) {
            int mid = (end + start) / 2;
            int store = start;
            // The middle element is the pivot and waits in the last slot during partitioning.
            // Everything before `store` ends up deeper than it.
            Entity pivot = entities[mid];
            entities[mid] = entities[end];
            entities[end] = pivot;
            int pivotDepth = 652184421 * pivot.depth;
            for (int i = start; i < end; i++) {
                // Only entries deeper than the pivot move to the front, so the result runs deepest
                // first. The odd-index tolerance means depths one apart are not strictly ordered:
                // with a pivot depth of 10, an entry of depth 11 moves ahead at an even index but
                // stays behind at an odd one.
                if (652184421 * entities[i].depth > (i & 1) + pivotDepth) {
                    Entity swap = entities[i];
                    entities[i] = entities[store];
                    entities[store++] = swap;
                }
            }
            // This puts the pivot into its final slot at `store`. Both recursive calls leave that
            // slot out, so each range shrinks, and ranges with start >= end return at once.
            entities[end] = entities[store];
            entities[store] = pivot;
            sortByDepth(entities, start, store - 1);
            sortByDepth(entities, 1 + store, end);
        }
    }

    public void fillTilesBelow(int level, int x, int y) {
        boolean hasBridge = null != tiles[0][x][y] && null != tiles[0][x][y].bridge;
        for (int plane = level; plane >= 0; plane--) {
            if (tiles[plane][x][y] == null) {
                WidgetComponent tile = tiles[plane][x][y] = new WidgetComponent(plane);
                if (hasBridge) {
                    tile.drawLevel++;
                }
            }
        }
    }

    public void setLayer(int level, Keyframe layer) {
        activeLayers[level] = layer;
    }

    public void putLayer(int level, Keyframe layer) {
        activeLayers[level] = layer;
    }

    void mergeNeighbourNormals(Entity entity, int plane, int tileX, int tileY, int width, int length) {
        boolean firstPlane = true;
        int startX = tileX;
        int endX = tileX + width;
        int startY = tileY - 1;
        int endY = tileY + length;
        for (int level = plane; level <= plane + 1; level++) {
            // The plane above is skipped when it equals `planeCount`, so the top plane never
            // indexes past the arrays.
            if (level != -1097892381 * planeCount) {
                for (int x = startX; x <= endX; x++) {
                    if (x >= 0 && x < 1455948565 * sizeX) {
                        for (int y = startY; y <= endY; y++) {
                            if (y >= 0 && y < this.sizeY * -624703287
                                    && (!firstPlane || x >= endX || y >= endY || y < tileY && tileX != x)) {
                                WidgetComponent tile = tiles[level][x][y];
                                if (null != tile) {
                                    // This is the average corner height of the neighbour tile
                                    // minus the average corner height of the entity's origin tile.
                                    // With corners 100, 104, 108, 112 against 96 each, it gives
                                    // 106 - 96 = 10.
                                    int heightDiff = (activeLayers[level].getVertexHeight(x, y, (byte) -84)
                                            + activeLayers[level].getVertexHeight(1 + x, y, (byte) -54)
                                            + activeLayers[level].getVertexHeight(x, 1 + y, (byte) 67)
                                            + activeLayers[level].getVertexHeight(1 + x, 1 + y, (byte) -76))
                                            / 4 - (activeLayers[plane].getVertexHeight(tileX, tileY, (byte) -36)
                                            + activeLayers[plane].getVertexHeight(tileX + 1, tileY, (byte) -105)
                                            + activeLayers[plane].getVertexHeight(tileX, 1 + tileY, (byte) 100)
                                            + activeLayers[plane].getVertexHeight(1 + tileX, 1 + tileY, (byte) 11)) / 4;
                                    DirectionMover primary = tile.primaryImage;
                                    DirectionMover secondary = tile.secondaryImage;
                                    if (primary != null && primary.canMergeNormals((byte) -29)) {
                                        entity.mergeNormals(renderer, primary,
                                                this.halfTileSize * -285787509 * (1 - width) + -113140331 * this.tileSize * (x - tileX),
                                                heightDiff,
                                                (y - tileY) * (this.tileSize * -113140331) + -285787509 * this.halfTileSize * (1 - length),
                                                firstPlane, -1565230823);
                                    }
                                    if (secondary != null && secondary.canMergeNormals((byte) -32)) {
                                        entity.mergeNormals(renderer, secondary,
                                                (x - tileX) * (-113140331 * this.tileSize) + (1 - width) * (this.halfTileSize * -285787509),
                                                heightDiff,
                                                (1 - length) * (this.halfTileSize * -285787509) + (y - tileY) * (this.tileSize * -113140331),
                                                firstPlane, -241191208);
                                    }
                                    for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
                                        Entity2 other = node.value;
                                        // A multi-tile neighbour is merged only where its anchor
                                        // lies, or on the first scanned column or row, so it is
                                        // merged once and not once per covered tile.
                                        if (null != other && other.canMergeNormals((byte) -106) && (other.minX == x || startX == x)
                                                && (y == other.minY || startY == y)) {
                                            int spanX = other.maxX - other.minX + 1;
                                            int spanY = 1 + (other.maxY - other.minY);
                                            entity.mergeNormals(renderer, other,
                                                    (other.minX - tileX) * (this.tileSize * -113140331)
                                                    + this.halfTileSize * -285787509 * (spanX - width), heightDiff,
                                                    this.tileSize * -113140331 * (other.minY - tileY)
                                                    + -285787509 * this.halfTileSize * (spanY - length),
                                                    firstPlane, -1472371609);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // After the first plane the scan widens one column to the left, and later planes
                // no longer skip the footprint.
                startX--;
                firstPlane = false;
            }
        }
    }

    public DirectionMover getSecondaryWall(int level, int x, int y, int extra) {
        try {
            WidgetComponent tile = this.tiles[level][x][y];
            if (null == tile) {
                return null;
            }
            return tile.secondaryImage;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rn.aw(" + ')');
        }
    }

    public int getDepth(int x, int y) {
        return depthGrid != null ? depthGrid[x][y] & 0xffff : 0;
    }

    public int getRgb(int x, int y) {
        return tileFlags != null ? tileFlags[x][y] & 0xffffff : 0;
    }

    public int getRgbB(int x, int y) {
        return tileFlags != null ? tileFlags[x][y] & 0xffffff : 0;
    }

    public int getTintLevel(int x, int y) {
        return null != tileExtra ? tileExtra[x][y] & 0xff : 0;
    }

    public int getTintLevelB(int x, int y) {
        return null != tileExtra ? tileExtra[x][y] & 0xff : 0;
    }

    public int getTintLevelC(int x, int y) {
        return null != tileExtra ? tileExtra[x][y] & 0xff : 0;
    }

    public int getTintLevelD(int x, int y) {
        return null != tileExtra ? tileExtra[x][y] & 0xff : 0;
    }

    public void setWalls(int level, int tile_x, int tile_y, DirectionMover primaryLoc, DirectionMover secondaryLoc, int extra) {
        try {
            WidgetComponent tile = getOrCreateTile(level, tile_x, tile_y, -1035365935);
            // If no tile comes back, nothing is stored or linked.
            if (null != tile) {
                tile.primaryImage = primaryLoc;
                tile.secondaryImage = secondaryLoc;

                // Index 1 is used while the overlay planes are active and index 0 otherwise, so
                // objects placed in each mode go into separate lists.
                boolean inBase = emptyLayers == activeLayers;
                int baseIndex = inBase ? 1 : 0;

                // `primaryLoc` is dereferenced without a check, so it must not be null.
                // `secondaryLoc` may be null.
                if (primaryLoc.isDynamic((byte) -119)) {
                    if (primaryLoc.isAnimated(-1451689943)) {
                        // Each object is pushed onto the head of one singly linked list through
                        // `nextInBucket`. Pushing the same object twice makes it point to itself
                        // and cuts off the rest of that list.
                        primaryLoc.nextInBucket = dynamicEntities[baseIndex];
                        dynamicEntities[baseIndex] = primaryLoc;
                    } else {
                        primaryLoc.nextInBucket = blockBuckets[baseIndex];
                        blockBuckets[baseIndex] = primaryLoc;
                    }
                } else {
                    primaryLoc.nextInBucket = staticEntities[baseIndex];
                    staticEntities[baseIndex] = primaryLoc;
                }
                if (null != secondaryLoc) {
                    if (secondaryLoc.isDynamic((byte) -1)) {
                        if (secondaryLoc.isAnimated(-1451689943)) {
                            secondaryLoc.nextInBucket = dynamicEntities[baseIndex];
                            dynamicEntities[baseIndex] = secondaryLoc;
                        } else {
                            secondaryLoc.nextInBucket = blockBuckets[baseIndex];
                            blockBuckets[baseIndex] = secondaryLoc;
                        }
                    } else {
                        secondaryLoc.nextInBucket = staticEntities[baseIndex];
                        staticEntities[baseIndex] = secondaryLoc;
                    }
                }
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rn.s(" + ')');
        }
    }

    public int getWaterLevelA(int x, int y) {
        return null != flags ? flags[x][y] & 0xff : 0;
    }

    public int getWaterLevelB(int x, int y) {
        return null != flags ? flags[x][y] & 0xff : 0;
    }

    public void setDecorations(int level, int tile_x, int tile_y, MapTile primaryMapTile, MapTile secondaryMapTile) {
        WidgetComponent tile = getOrCreateTile(level, tile_x, tile_y, -1035365935);
        if (null != tile) {
            tile.clickTarget = primaryMapTile;
            tile.staticSprite = secondaryMapTile;

            boolean inBase = emptyLayers == activeLayers;
            int baseIndex = inBase ? 1 : 0;

            if (primaryMapTile.isDynamic((byte) -71)) {
                if (primaryMapTile.isAnimated(-1451689943)) {
                    primaryMapTile.nextInBucket = this.dynamicEntities[baseIndex];
                    this.dynamicEntities[baseIndex] = primaryMapTile;
                } else {
                    primaryMapTile.nextInBucket = this.blockBuckets[baseIndex];
                    this.blockBuckets[baseIndex] = primaryMapTile;
                }
            } else {
                primaryMapTile.nextInBucket = this.staticEntities[baseIndex];
                this.staticEntities[baseIndex] = primaryMapTile;
            }
            if (null != secondaryMapTile) {
                if (secondaryMapTile.isDynamic((byte) -66)) {
                    if (secondaryMapTile.isAnimated(-1451689943)) {
                        secondaryMapTile.nextInBucket = this.dynamicEntities[baseIndex];
                        this.dynamicEntities[baseIndex] = secondaryMapTile;
                    } else {
                        secondaryMapTile.nextInBucket = this.blockBuckets[baseIndex];
                        this.blockBuckets[baseIndex] = secondaryMapTile;
                    }
                } else {
                    secondaryMapTile.nextInBucket = this.staticEntities[baseIndex];
                    this.staticEntities[baseIndex] = secondaryMapTile;
                }
            }
        }
    }

    public MapTile getDecoration(int level, int x, int y) {
        WidgetComponent tile = tiles[level][x][y];
        if (tile == null) {
            return null;
        }
        return tile.clickTarget;
    }

    public int getSecondaryLevel(int x, int y) {
        return null != secondaryLevels ? secondaryLevels[x][y] & 0xff : 0;
    }

    public void setTileData(int x, int y, int rgb, int short4, int byteC, int WL, int opacity, int SL) {
        if (null != tileFlags) {
            // Alpha is forced to 0xff, but `getRgb` masks to 24 bits, so it is never returned.
            tileFlags[x][y] = rgb | 0xff000000;
        }
        if (null != depthGrid) {
            // The value is truncated to 16 bits and read back unsigned, so 70000 comes back as
            // 4464.
            depthGrid[x][y] = (short) short4;
        }
        if (null != tileExtra) {
            // Byte fields are truncated and read back as 0 to 255, so 300 comes back as 44.
            tileExtra[x][y] = (byte) byteC;
        }
        if (null != flags) {
            flags[x][y] = (byte) WL;
        }
        if (null != this.opacity) {
            this.opacity[x][y] = (byte) opacity;
        }
        if (null != secondaryLevels) {
            secondaryLevels[x][y] = (byte) SL;
        }
    }

    public void setLocation(int level, int x, int y, PathingEntityBase LOC) {
        WidgetComponent tile = getOrCreateTile(level, x, y, -1035365935);
        if (null != tile) {
            tile.animation = LOC;

            boolean inBase = emptyLayers == activeLayers;
            int baseIndex = inBase ? 1 : 0;
            if (LOC.isDynamic((byte) -51)) {
                if (LOC.isAnimated(-1451689943)) {
                    LOC.nextInBucket = this.dynamicEntities[baseIndex];
                    this.dynamicEntities[baseIndex] = LOC;
                } else {
                    LOC.nextInBucket = this.blockBuckets[baseIndex];
                    this.blockBuckets[baseIndex] = LOC;
                }
            } else {
                LOC.nextInBucket = this.staticEntities[baseIndex];
                this.staticEntities[baseIndex] = LOC;
            }
        }
    }

    void refreshEntityHeight(Entity entity) {
        Bounds grid = entity.getPlacement().bounds;
        renderer.project((int) grid.x, (int) grid.y + (entity.getModelHeight((byte) -4) >> 1), (int) grid.z, heights);
        entity.depth = (int) heights[2] * 1276620397;
    }

    public void setTexture(int level, int tile_x, int tile_y, PathingEntityBase rgbModel) {
        WidgetComponent tile = getOrCreateTile(level, tile_x, tile_y, -1035365935);
        if (null != tile) {
            tile.animation = rgbModel;

            boolean inBase = emptyLayers == activeLayers;
            int baseIndex = inBase ? 1 : 0;

            if (rgbModel.isDynamic((byte) -23)) {
                if (rgbModel.isAnimated(-1451689943)) {
                    rgbModel.nextInBucket = dynamicEntities[baseIndex];
                    dynamicEntities[baseIndex] = rgbModel;
                } else {
                    rgbModel.nextInBucket = blockBuckets[baseIndex];
                    blockBuckets[baseIndex] = rgbModel;
                }
            } else {
                rgbModel.nextInBucket = staticEntities[baseIndex];
                staticEntities[baseIndex] = rgbModel;
            }
        }
    }

    /**
     * Nothing passes while `dirty` is false.
     */
    boolean isPassable(Entity entity, boolean b, byte[][][] tileMask, int tileAltitude, byte mask) {
        if (!dirty) {
            return false;
        }
        if (entity instanceof Entity2) {
            Entity2 tiled = (Entity2) entity;
            short xMin = tiled.minX;
            short yMax = tiled.maxY;
            short xMax = tiled.maxX;
            short yMin = tiled.minY;
            // The first tile inside the clip window decides the result. Tiles outside it are
            // skipped, and an entity with no tile inside passes.
            for (int x = xMin; x <= xMax; x++) {
                for (int y = yMin; y <= yMax; y++) {
                    if (entity.drawPlane < -1097892381 * planeCount && x >= 1775351961 * clipX && x < maxX * 627957033 && y >= clipMinY * -757077415 && y < -2139571643 * maxY) {
                        // `&&` binds tighter than `||`, so a matching mask entry, a non-cullable
                        // entity or a visible one each pass on their own.
                        if (tileMask != null && entity.plane >= tileAltitude && mask == tileMask[entity.plane][x][y] || !entity.isCullable(654918379) || entity.isVisibleIn(renderer, (byte) 112)) {
                            // Unless `b` is set, entities within 16 tiles of the focus on both
                            // axes are marked. A focus at 50 covers tiles 34 to 66.
                            if (!b && x >= focusX * 1227806241 - 16 && x <= 1227806241 * focusX + 16 && y >= 478186287 * focusY - 16 && y <= focusY * 478186287 + 16) {
                                entity.markNearFocus(renderer, 530352916);
                            }
                            return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        } else {
            Bounds grid = entity.getPlacement().bounds;
            // World coordinates are shifted down to tile coordinates before the clip and mask
            // tests.
            int gridX = ((int) grid.x) >> -1920423845 * tileShift;
            int gridZ = ((int) grid.z) >> -1920423845 * tileShift;
            if (entity.drawPlane < -1097892381 * planeCount && gridX >= 1775351961 * clipX && gridX < maxX * 627957033 && gridZ >= clipMinY * -757077415 && gridZ < -2139571643 * maxY) {
                if (tileMask != null && entity.plane >= tileAltitude && mask == tileMask[entity.plane][gridX][gridZ] || !entity.isCullable(654918379) || entity.isVisibleIn(renderer, (byte) 34)) {
                    if (!b && gridX >= 1227806241 * focusX - 16 && gridX <= 1227806241 * focusX + 16 && gridZ >= 478186287 * focusY - 16 && gridZ <= focusY * 478186287 + 16) {
                        entity.markNearFocus(renderer, -1369589231);
                    }
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    public void putWalls(int level, int tile_x, int tile_y, DirectionMover primaryLoc, DirectionMover secondaryLoc) {
        WidgetComponent tile = getOrCreateTile(level, tile_x, tile_y, -1035365935);
        if (tile != null) {
            tile.primaryImage = primaryLoc;
            tile.secondaryImage = secondaryLoc;

            boolean inBase = emptyLayers == activeLayers;
            int baseIndex = inBase ? 1 : 0;

            if (primaryLoc.isDynamic((byte) -40)) {
                if (primaryLoc.isAnimated(-1451689943)) {
                    primaryLoc.nextInBucket = dynamicEntities[baseIndex];
                    dynamicEntities[baseIndex] = primaryLoc;
                } else {
                    primaryLoc.nextInBucket = blockBuckets[baseIndex];
                    blockBuckets[baseIndex] = primaryLoc;
                }
            } else {
                primaryLoc.nextInBucket = staticEntities[baseIndex];
                staticEntities[baseIndex] = primaryLoc;
            }
            if (null != secondaryLoc) {
                if (secondaryLoc.isDynamic((byte) -25)) {
                    if (secondaryLoc.isAnimated(-1451689943)) {
                        secondaryLoc.nextInBucket = dynamicEntities[baseIndex];
                        dynamicEntities[baseIndex] = secondaryLoc;
                    } else {
                        secondaryLoc.nextInBucket = blockBuckets[baseIndex];
                        blockBuckets[baseIndex] = secondaryLoc;
                    }
                } else {
                    secondaryLoc.nextInBucket = staticEntities[baseIndex];
                    staticEntities[baseIndex] = secondaryLoc;
                }
            }
        }
    }

    public int getWaterLevelAt(int x, int y, int extra) {
        try {
            return null != flags ? flags[x][y] & 0xff : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rn.i(" + ')');
        }
    }

    public void putDecorations(int level, int tile_x, int tile_y, MapTile primaryMapTile, MapTile secondaryMapTile) {
        WidgetComponent tile = getOrCreateTile(level, tile_x, tile_y, -1035365935);
        if (null != tile) {
            tile.clickTarget = primaryMapTile;
            tile.staticSprite = secondaryMapTile;

            boolean inBase = emptyLayers == activeLayers;
            int baseIndex = inBase ? 1 : 0;

            if (primaryMapTile.isDynamic((byte) -66)) {
                if (primaryMapTile.isAnimated(-1451689943)) {
                    primaryMapTile.nextInBucket = this.dynamicEntities[baseIndex];
                    this.dynamicEntities[baseIndex] = primaryMapTile;
                } else {
                    primaryMapTile.nextInBucket = this.blockBuckets[baseIndex];
                    this.blockBuckets[baseIndex] = primaryMapTile;
                }
            } else {
                primaryMapTile.nextInBucket = this.staticEntities[baseIndex];
                this.staticEntities[baseIndex] = primaryMapTile;
            }
            if (null != secondaryMapTile) {
                if (secondaryMapTile.isDynamic((byte) -60)) {
                    if (secondaryMapTile.isAnimated(-1451689943)) {
                        secondaryMapTile.nextInBucket = this.dynamicEntities[baseIndex];
                        this.dynamicEntities[baseIndex] = secondaryMapTile;
                    } else {
                        secondaryMapTile.nextInBucket = this.blockBuckets[baseIndex];
                        this.blockBuckets[baseIndex] = secondaryMapTile;
                    }
                } else {
                    secondaryMapTile.nextInBucket = this.staticEntities[baseIndex];
                    this.staticEntities[baseIndex] = secondaryMapTile;
                }
            }
        }
    }
}

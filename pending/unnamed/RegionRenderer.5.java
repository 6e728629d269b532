package unnamed;

public class RegionRenderer {

    int accumulator;
    boolean dirty;
    public final int sizeX;
    public final int sizeY;
    int adjustment;
    public Keyframe[] altLayers;
    boolean[][] blockedMask;
    final int baseX2;
    final int halfTile;
    boolean[][] visibleMask;
    boolean[] blockDone;
    final Entity[] dynamicEntities;
    final Entity[] staticBuckets;
    final Entity[] decorBuckets;
    public int planeCount;
    int countA;
    final int chunkSize = 16;
    public WidgetComponent[][][] tiles;
    public WidgetComponent[][][] altPlanes;
    final int lodLevel = 65066;
    SceneLocation3[] batches;
    int batchCount;
    public Keyframe[] emptyLayers;
    long[][][] hashes;
    final RenderContext3 renderer;
    final Entity2[] extraEntities;
    final Entity[] blockBuckets;
    final int[] cacheIndices;
    public final TileRenderer cullData;
    public Keyframe[] activeLayers;
    final float[] heights;
    public WidgetComponent[][][] overlayTiles;
    public final int tileShift;
    public CameraState pendingQueue;
    final BoundingVolume2[] faceBuffer;
    int extraCount;
    final boolean hasAnimations;
    int countB;
    final Entity[] deferredBuffer;
    final int assetCount;
    public static boolean enabled = true;

    final int blockCapacity = 10097;

    FrameTimer auxiliary;

    final int objectCapacity = 5020;
    byte[][] opacity;
    byte[][] tileExtra;
    byte[][] flags;
    short[][] depthGrid;
    byte[][] secondaryLevels;
    int[][] tileFlags;
    int baseY;

    /**
     * Walks every tile of every plane and stacks its walls, objects and entity.
     */
    public void tickTiles() {
        for (int plane = 0; plane < planeCount * -1097892381; plane ++) {
            for (int x = 0; x < sizeX * 1455948565; x ++) {
                for (int y = 0; y < sizeY * -624703287; y ++) {
                    WidgetComponent tile = tiles[plane][x][y];
                    if (null == tile)
                        continue;
                    DirectionalMover wall = tile.primaryImage;
                    DirectionalMover decor = tile.secondaryImage;
                    // Decoration is combined only when the wall itself can stack; it is drawn into
                    // the wall before either state is applied.
                    if (wall != null && wall.canStack((byte) 7)) {
                        drawTileLayer((Entity) wall, plane, x, y, 1, 1);
                        if (null != decor && decor.canStack((byte) -111)) {
                            drawTileLayer((Entity) decor, plane, x, y, 1, 1);
                            decor.drawInto(renderer, wall, 0, 0, 0, false, 445663150);
                            decor.applyState(-290008999);
                        }
                        wall.applyState(389517540);
                    }

                    // An object covering several tiles appears in each tile's list, so it is
                    // reached once per covered tile, with its full footprint passed each time.
                    for (PooledNode node = tile.objects; null != node; node = node.next) {
                        Entity2 ent = (Entity2) node.value;
                        if (ent != null && ent.canStack((byte) 6)) {
                            drawTileLayer((Entity) ent, plane, x, y, ent.maxX - ent.minX + 1, 1 + (ent.maxY - ent.minY));
                            ent.applyState(1870506002);
                        }
                    }

                    PathingEntityBase location = (PathingEntityBase) tile.entity;
                    if (location != null && location.canStack((byte) -13)) {
                        addSeamShadows((Entity) location, plane, x, y, 545086717);
                        location.applyState(1070100450);
                    }
                }
            }
        }

    }

    /**
     * normalMapping allocates the per-tile grids read by getTileData and getTileOverlay; sceneOnly
     * allocates the batch arrays used by computeBlending.
     */
    public RegionRenderer(RenderContext3 renderer, int tileShift, int planes, int width, int height, int drawRadius, boolean normalMapping, boolean sceneOnly) {
        try {
            extraCount = 0;
            assetCount = 5098;
            heights = new float[3];
            faceBuffer = new BoundingVolume2[8];
            this.renderer = renderer;
            hasAnimations = this.renderer.getAnimationCount() > 0;
            this.tileShift = tileShift * 1690585043;
            this.baseX2 = (1 << this.tileShift * -1920423845) * 2053096893;
            this.halfTile = 1847319843 * (this.baseX2 * -113140331 >> 1);
            planeCount = planes * -1232883765;
            sizeX = width * -2070203331;
            sizeY = height * -1657089671;
            this.adjustment = drawRadius * -656077935;
            this.auxiliary = new FrameTimer();
            this.cullData = new TileRenderer(this);
            this.altPlanes = new WidgetComponent[planes][sizeX * 1455948565][sizeY * -624703287];
            this.altLayers = new Keyframe[planes];
            if (normalMapping) {
                this.tileFlags = new int[sizeX * 1455948565][sizeY * -624703287];
                this.tileExtra = new byte[sizeX * 1455948565][sizeY * -624703287];
                this.depthGrid = new short[sizeX * 1455948565][sizeY * -624703287];
                this.flags = new byte[sizeX * 1455948565][sizeY * -624703287];
                this.opacity = new byte[sizeX * 1455948565][sizeY * -624703287];
                this.secondaryLevels = new byte[sizeX * 1455948565][sizeY * -624703287];
                this.overlayTiles = new WidgetComponent[1][sizeX * 1455948565][sizeY * -624703287];
                this.emptyLayers = new Keyframe[1];
            }
            if (sceneOnly) {
                this.hashes = new long[planes][width][height];
                // computeBlending indexes batches and blockDone by batch number, so batchCount
                // must stay below this capacity.
                this.batches = new SceneLocation3[65066];
                this.blockDone = new boolean[65066];
                this.batchCount = 0;
            }
            selectPlanes(false, (short) 4353);
            blockBuckets = new Entity[2];
            this.dynamicEntities = new Entity[2];
            this.staticBuckets = new Entity[2];
            deferredBuffer = new Entity[10097];
            countA = 0;
            decorBuckets = new Entity[5020];
            countB = 0;
            extraEntities = new Entity2[5098];
            extraCount = 0;
            // The masks span the draw radius on both sides plus the centre tile; visibleMask and
            // cacheIndices have one extra entry per side.
            blockedMask = new boolean[1380128113 * this.adjustment + 1380128113 * this.adjustment + 1][1380128113 * this.adjustment + 1380128113 * this.adjustment + 1];
            visibleMask = new boolean[2 + (1380128113 * this.adjustment + 1380128113 * this.adjustment)][2 + (1380128113 * this.adjustment + 1380128113 * this.adjustment)];
            cacheIndices = new int[2 + (1380128113 * this.adjustment + 1380128113 * this.adjustment)];
            this.pendingQueue = new CameraState(false);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "rn.<init>(" + ')');
        }
    }

    /**
     * Shifts the column at the given coordinates down by one plane, keeping the old
     * ground tile as the parent of the new ground tile.
     */
    public void collapseTiles(int x, int tileZ) {
        WidgetComponent tile = tiles[0][x][tileZ];

        // Needs at least four planes: planes 1 to 3 move down to 0 to 2, and the old ground tile
        // survives only as the new ground tile's parent.
        for (int i = 0; i < 3; i++) {
            tiles[i][x][tileZ] = tiles[1 + i][x][tileZ];

            WidgetComponent t = tiles[i][x][tileZ];
            if (null != t) {
                for (PooledNode mm = t.objects; mm != null; mm = mm.next) {
                    Entity2 obj = (Entity2) mm.value;
                    // An object covering several tiles is listed on each of them; only its anchor
                    // tile lowers its plane, so it is lowered once.
                    if (x == obj.minX && tileZ == obj.minY)
                        obj.plane--;
                }

                if (t.entity != null)
                    t.entity.plane--;

                if (t.primaryImage != null)
                    t.primaryImage.plane--;

                if (t.secondaryImage != null)
                    t.secondaryImage.plane--;

                if (t.location != null)
                    t.location.plane--;

                if (t.secondaryLocation != null)
                    t.secondaryLocation.plane--;
            }
        }

        // If plane 1 was empty the ground slot is now null, so a new tile is made to hold the
        // parent link.
        if (null == tiles[0][x][tileZ]) {
            tiles[0][x][tileZ] = new WidgetComponent(0);
            tiles[0][x][tileZ].type = 1;
        }

        tiles[0][x][tileZ].parent = tile;
        tiles[3][x][tileZ] = null;
    }

    /**
     * Creates any missing tiles from the given plane down to plane 0.
     *
     * @param plane the highest plane to fill
     * @param x     the tile X coordinate
     * @param tileZ the tile Z coordinate
     */
    public void fillBelow(int plane, int x, int tileZ) {
        // Check if the ground tile has a parent tile
        boolean hasParentTile = (null != tiles[0][x][tileZ] && null != tiles[0][x][tileZ].parent);

        // Fill all tiles from the given plane down to ground level
        for (int i = plane; i >= 0; i--) {
            // Existing tiles are left untouched; only gaps get new tiles, and each gets the bumped
            // type if plane 0 had a parent when the call began.
            if (tiles[i][x][tileZ] == null) {
                WidgetComponent tile = tiles[i][x][tileZ] = new WidgetComponent(i);

                // If the ground tile has a parent, bump the new tile's type
                if (hasParentTile) {
                    tile.type++;
                }
            }
        }
    }

    public void scaleLocations(int plane, int x, int z, int t) {
        WidgetComponent tile = tiles[plane][x][z];
        if (tile == null) {
            return;
        }

        MapTile tileA = tile.location;
        MapTile tileB = tile.secondaryLocation;

        if (tileA != null) {
            // Offsets are multiplied by t before dividing so small ones are not truncated to zero
            // first; the result is narrowed to short and wraps outside its range. With a divisor
            // of 16, t = 32 turns an offset of 10 into 20.
            tileA.offsetX = (short) (t * (int) tileA.offsetX / (16 << -1920423845 * tileShift - 7));
            tileA.offsetZ = (short) (t * (int) tileA.offsetZ / (16 << -1920423845 * tileShift - 7));
        }

        if (null != tileB) {
            tileB.offsetX = (short) (t * (int) tileB.offsetX / (16 << tileShift * -1920423845 - 7));
            tileB.offsetZ = (short) (t * (int) tileB.offsetZ / (16 << -1920423845 * tileShift - 7));
        }
    }

    public int getTileData(int x, int z, int plane) {
        try {
            // Only the low 24 bits are returned; without normalMapping the grid is absent and
            // every tile reads 0.
            return tileFlags != null ? tileFlags[x][z] & 0xffffff : 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "rn.y(" + ')');
        }
    }

    public void addEntity(int localX, int localY, int plane, PathingEntityBase ent) {
        // If no tile is returned, the entity is neither stored nor linked.
        WidgetComponent tile = getOrCreateTile(localX, localY, plane, -1035365935);
        if (null != tile) {
            tile.entity = ent;
            // Index 1 when the active layers are emptyLayers, 0 otherwise, so each layer set keeps
            // its own bucket lists.
            int isBase = activeLayers == emptyLayers ? 1 : 0;
            if (ent.isPersistent((byte) -76)) {
                if (ent.isDynamic(-1451689943)) {
                    // Entities are pushed onto the head of a list through nextLink; an entity that
                    // already heads the same list would link to itself, so each entity is added
                    // only once.
                    ent.nextLink = this.dynamicEntities[isBase];
                    this.dynamicEntities[isBase] = ent;
                } else {
                    ent.nextLink = blockBuckets[isBase];
                    blockBuckets[isBase] = ent;
                }
            } else {
                ent.nextLink = staticBuckets[isBase];
                staticBuckets[isBase] = ent;
            }

        }
    }

    public MapTile getLocation(int plane, int x, int z) {
        WidgetComponent tile = tiles[plane][x][z];
        if (tile == null) {
            return null;
        } else {
            return tile.location;
        }
    }

    /**
     * Returns the decoration at the given tile without removing it.
     */
    public AbstractMapTile getTileDecor(int plane, int x, int z) {
        WidgetComponent tile = tiles[plane][x][z];
        if (tile == null) {
            return null;
        } else {
            return tile.decor;
        }
    }

    public PathingEntityBase removeEntity(int plane, int x, int z) {
        WidgetComponent tile = tiles[plane][x][z];
        if (tile == null) {
            return null;
        } else {
            // The entity is unlinked before the slot is cleared; removeEntity, takeEntity and
            // popEntity all behave this way.
            unlinkEntity(tile.entity, (byte) 10);

            if (tile.entity != null) {
                PathingEntityBase ent = (PathingEntityBase) tile.entity;
                tile.entity = null;
                return ent;
            } else {
                return null;
            }
        }
    }

    public PathingEntityBase takeEntity(int plane, int x, int z) {
        WidgetComponent tile = tiles[plane][x][z];
        if (tile == null) {
            return null;
        } else {
            unlinkEntity(tile.entity, (byte) 10);

            if (tile.entity != null) {
                PathingEntityBase ent = (PathingEntityBase) tile.entity;
                tile.entity = null;
                return ent;
            } else {
                return null;
            }
        }
    }

    public PathingEntityBase popEntity(int plane, int x, int z) {
        WidgetComponent tile = tiles[plane][x][z];
        if (tile == null) {
            return null;
        } else {
            unlinkEntity(tile.entity, (byte) 10);

            if (tile.entity != null) {
                PathingEntityBase ent = (PathingEntityBase) tile.entity;
                tile.entity = null;
                return ent;
            } else {
                return null;
            }
        }
    }

    public MapTile takeLocation(int plane, int x, int z) {
        WidgetComponent tile = tiles[plane][x][z];
        if (null != tile) {
            // Both takeLocation and takeLocationCopy detach and return the stored instance.
            unlinkEntity(tile.location, (byte) 10);

            if (tile.location != null) {
                MapTile loc = tile.location;
                tile.location = null;
                return loc;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public MapTile takeLocationCopy(int plane, int x, int z) {
        WidgetComponent tile = tiles[plane][x][z];
        if (null != tile) {
            unlinkEntity(tile.location, (byte) 10);

            if (tile.location != null) {
                MapTile loc = tile.location;
                tile.location = null;
                return loc;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Removes and returns the secondary image (wall decoration) at the given tile.
     */
    public DirectionalMover takeWall(int plane, int x, int z) {
        WidgetComponent tile = tiles[plane][x][z];
        if (tile != null) {
            unlinkEntity(tile.secondaryImage, (byte) 10);

            if (tile.secondaryImage != null) {
                DirectionalMover wall = tile.secondaryImage;
                tile.secondaryImage = null;
                return wall;
            }
        }
        return null;
    }

    public DirectionalMover getWall(int plane, int x, int z) {
        WidgetComponent tile = tiles[plane][x][z];
        if (null == tile)
            return null;
        return tile.primaryImage;
    }

    /**
     * Makes sure every tile of the ground plane exists.
     */
    public void fillGroundPlane(byte b) {
        try {
            for (int x = 0; x < sizeX * 1455948565; x++) {
                for (int z = 0; z < sizeY * -624703287; z++) {
                    // Existing ground tiles are kept; new ones keep the default type, unlike those
                    // made by collapseTiles.
                    if (tiles[0][x][z] == null) {
                        tiles[0][x][z] = new WidgetComponent(0);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "rn.z(" + ')');
        }
    }

    public Entity2 takeObjectMatching(int plane, int localX, int localY, NodeMatcher filter) {
        WidgetComponent tile = tiles[plane][localX][localY];
        if (null == tile)
            return null;

        for (PooledNode mm = tile.objects; mm != null; mm = mm.next) {
            Entity2 obj = mm.value;
            // A null filter matches any object; only objects anchored at this tile qualify, so
            // asking at another tile of a multi-tile object returns null even though it is listed
            // there.
            if ((null == filter || filter.matchesWithFlag(obj, 9129502)) && obj.minX == localX && obj.minY == localY) {
                removeSpanningObject(obj, false, (byte) -71);
                return obj;
            }
        }
        return null;
    }

    /**
     * Same shift as collapseTiles: planes 1 to 3 move down, anchored contents lower their plane,
     * and the old ground tile becomes the new ground tile's parent.
     */
    public void collapseColumn(int localX, int localY) {
        WidgetComponent t = tiles[0][localX][localY];
        for (int i = 0; i < 3; i++) {

            tiles[i][localX][localY] = tiles[i + 1][localX][localY];
            WidgetComponent k = tiles[i][localX][localY];
            if (k != null) {
                for (PooledNode mm = k.objects; mm != null; mm = mm.next) {
                    Entity2 obj = (Entity2) mm.value;
                    if (localX == obj.minX && localY == obj.minY)
                        obj.plane--;
                }
                if (k.entity != null)
                    k.entity.plane--;
                if (k.primaryImage != null)
                    k.primaryImage.plane--;
                if (k.secondaryImage != null)
                    k.secondaryImage.plane--;
                if (k.location != null)
                    k.location.plane--;
                if (k.secondaryLocation != null)
                    k.secondaryLocation.plane--;
            }
        }
        if (tiles[0][localX][localY] == null) {
            tiles[0][localX][localY] = new WidgetComponent(0);
            tiles[0][localX][localY].type = 1;
        }
        tiles[0][localX][localY].parent = t;
        tiles[3][localX][localY] = null;
    }

    void removeObject(Entity2 obj, boolean bool) {
        // The footprint is clamped to the grid so objects hanging over the edge are still removed
        // from the tiles they do cover.
        int startX = Math.min(sizeX * 1455948565 - 1, Math.max(0, obj.minX));
        int endX = Math.min(sizeX * 1455948565 - 1, Math.max(0, obj.maxX));
        int startY = Math.min(sizeY * -624703287 - 1, Math.max(0, obj.minY));
        int endY = Math.min(sizeY * -624703287 - 1, Math.max(0, obj.maxY));
        for (int x = startX; x <= endX; x++) {
            for (int y = startY; y <= endY; y++) {
                WidgetComponent tile = tiles[obj.plane][x][y];
                if (null != tile) {
                    PooledNode mm = tile.objects;
                    PooledNode prev = null;
                    for (; null != mm; mm = mm.next) {
                        if (obj == mm.value) {
                            if (null != prev)
                                prev.next = mm.next;
                            else
                                tile.objects = mm.next;
                            // The loop breaks right after releasing, so the released node's next
                            // link is never followed; only the first entry for obj on each tile is
                            // removed.
                            mm.releaseNode(-1557259470);
                            break;
                        }
                        prev = mm;
                    }
                }
            }
        }
        // Passing true only takes the object off the tiles and leaves it linked.
        if (!bool)
            unlinkEntity(obj, (byte) 10);
    }

    /**
     * Same as removeObject.
     */
    void detachObject(Entity2 obj, boolean bool) {
        int startX = Math.min(sizeX * 1455948565 - 1, Math.max(0, obj.minX));
        int endX = Math.min(sizeX * 1455948565 - 1, Math.max(0, obj.maxX));
        int startY = Math.min(sizeY * -624703287 - 1, Math.max(0, obj.minY));
        int endY = Math.min(sizeY * -624703287 - 1, Math.max(0, obj.maxY));
        for (int x = startX; x <= endX; x++) {
            for (int y = startY; y <= endY; y++) {
                WidgetComponent tile = tiles[obj.plane][x][y];
                if (null != tile) {
                    PooledNode mm = tile.objects;
                    PooledNode prev = null;
                    for (; null != mm; mm = mm.next) {
                        if (obj == mm.value) {
                            if (null != prev)
                                prev.next = mm.next;
                            else
                                tile.objects = mm.next;
                            mm.releaseNode(-1953707665);
                            break;
                        }
                        prev = mm;
                    }
                }
            }
        }
        if (!bool)
            unlinkEntity(obj, (byte) 10);
    }

    /**
     * Draws the entity against the walls, decorations and objects around its footprint on its own
     * plane and the one above, offsetting each by its distance in tiles from the entity.
     */
    void renderTileEdges(Entity entity, int plane, int localX, int localY, int width, int height) {
        boolean bool = true;
        int x1 = localX;
        int x2 = localX + width;
        int y1 = localY - 1;
        int y2 = localY + height;
        // The level equal to planeCount has no tiles, so the plane above the top one is skipped.
        for (int level = plane; level <= plane + 1; level++) {
            if (level != planeCount * -1097892381) {
                for (int x = x1; x <= x2; x++) {
                    if (x >= 0 && x < sizeX * 1455948565) {
                        for (int y = y1; y <= y2; y++) {
                            // On the first level only the right column, the bottom row and the row
                            // above (outside the entity's own column) are visited; on the level
                            // above, every tile in range is.
                            if (y >= 0 && y < sizeY * -624703287 && (!bool || x >= x2 || y >= y2 || (y < localY && localX != x))) {
                                WidgetComponent tile = tiles[level][x][y];
                                if (null != tile) {
                                    int occlusion = activeLayers[level].getSampleRaw(x, y, (byte) -12) + activeLayers[level].getSampleRaw(x + 1, y, (byte) -51) + activeLayers[level].getSampleRaw(x, y + 1, (byte) -46) + activeLayers[level].getSampleRaw(x + 1, y + 1, (byte) 84);
                                    int baseOcclusion = activeLayers[plane].getSampleRaw(localX, localY, (byte) 28) + activeLayers[plane].getSampleRaw(localX + 1, localY, (byte) 42) + activeLayers[plane].getSampleRaw(localX, localY + 1, (byte) 32) + activeLayers[plane].getSampleRaw(localX + 1, localY + 1, (byte) -12);
                                    // Each average is truncated separately, so corner sums of 10
                                    // and 7 give a pitch of 2 - 1 = 1.
                                    int pitch = occlusion / 4 - baseOcclusion / 4;
                                    DirectionalMover gradient = tile.primaryImage;
                                    DirectionalMover model = tile.secondaryImage;
                                    if (gradient != null && gradient.canStack((byte) -37)) {
                                        entity.drawInto(renderer, gradient, halfTile * -285787509 * (1 - width) + baseX2 * -113140331 * (x - localX), pitch, baseX2 * -113140331 * (y - localY) + halfTile * -285787509 * (1 - height), bool, 935141913);
                                    }
                                    if (model != null && model.canStack((byte) -95)) {
                                        entity.drawInto(renderer, model, baseX2 * -113140331 * (x - localX) + halfTile * -285787509 * (1 - width), pitch, baseX2 * -113140331 * (y - localY) + halfTile * -285787509 * (1 - height), bool, 1942724041);
                                    }
                                    for (PooledNode node = tile.objects; node != null; node = node.next) {
                                        Entity2 obj = (Entity2) node.value;
                                        if (null != obj && obj.canStack((byte) -104)) {
                                            // An object covering several tiles is listed on each
                                            // of them; drawing it only from its anchor tile or
                                            // from the first scanned column and row keeps it from
                                            // being drawn once per covered tile.
                                            if (obj.minX == x || x1 == x) {
                                                if (y != obj.minY && y1 != y) {
                                                    continue;
                                                }
                                                int width2 = obj.maxX - obj.minX + 1;
                                                int height2 = obj.maxY - obj.minY + 1;
                                                entity.drawInto(renderer, obj, baseX2 * -113140331 * (obj.minX - localX) + halfTile * -285787509 * (width2 - width), pitch, baseX2 * -113140331 * (obj.minY - localY) + halfTile * -285787509 * (height2 - height), bool, 1570911071);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The second level also scans one column further left.
                x1--;
                bool = false;
            }
        }
    }

    /**
     * Each batch marks a square footprint around its volume's centre as size rows by size columns,
     * then passes the per-cell values to its plane's layer.
     */
    public void computeBlending() {
        for (int batchIdx = 0; batchIdx < batchCount * -128646593; batchIdx++) {
            if (!blockDone[batchIdx]) {
                SceneLocation3 batch = batches[batchIdx];
                BoundingVolume2 cube = batch.volume;
                int plane = batch.plane * -1895551445;
                int sz = cube.getRadius((byte) 73) - halfTile * -285787509;
                int size = 1 + (sz * 2 >> tileShift * -1920423845);
                int count = 0;
                // Cells no span covers stay 0, and every covered cell gets at least 1.
                int[] output = new int[size * size];
                int x0 = cube.getCenterX((byte) 19) - sz >> tileShift * -1920423845;
                int y0 = cube.getCenterZ(-629706248) - sz >> tileShift * -1920423845;
                int y1 = cube.getCenterZ(-629706248) + sz >> tileShift * -1920423845;
                // Rows clipped above the grid still use span entries, so count starts at the
                // number of clipped rows to keep rowSpans and output rows lined up with the real
                // footprint row.
                if (y0 < 0) {
                    count -= y0;
                    y0 = 0;
                }
                if (y1 >= sizeY * -624703287) {
                    y1 = sizeY * -624703287 - 1;
                }
                for (int y = y0; y <= y1; y++) {
                    // Each row span packs the first covered column, counted from x0, in its high
                    // byte and the number of covered columns in its low byte; 0x0305 covers x0+3
                    // through x0+7.
                    short value = batch.rowSpans[count];
                    int rowOffset = (value >>> 8) + count * size;
                    int xStart = (value >>> 8) + x0;
                    int xEnd = xStart + (value & 0xff) - 1;
                    // Moving rowOffset by the clipped amount keeps each output cell in the column
                    // it would have had without clipping.
                    if (xStart < 0) {
                        rowOffset -= xStart;
                        xStart = 0;
                    }
                    if (xEnd >= sizeX * 1455948565) {
                        xEnd = sizeX * 1455948565 - 1;
                    }
                    for (int x = xStart; x <= xEnd; x++) {
                        int blend = 1;
                        // Only an entity with a non-zero mode changes the value; mode 1 and the
                        // other modes look at the neighbouring rows in opposite directions and
                        // give different values (4 and 2 against 3 and 5).
                        Entity2 ent = (Entity2) findEntity(plane, x, y, (NodeMatcher) null, -1556293927);
                        if (null != ent && 0 != ent.mode) {
                            if (ent.mode == 1) {
                                boolean edgeX = x - 1 >= xStart;
                                boolean edgeZ = x + 1 <= xEnd;
                                if (!edgeX && y + 1 <= y1) {
                                    short other = batch.rowSpans[count + 1];
                                    int x0_ = (other >>> 8) + x0;
                                    int x1_ = x0_ + (other & 0xff);
                                    // The neighbour span's end is exclusive and both bounds are
                                    // strict, so a column at the very edge of that row does not
                                    // count as covered.
                                    edgeX = x > x0_ && x < x1_;
                                }
                                if (!edgeZ && y - 1 >= y0) {
                                    short other = batch.rowSpans[count - 1];
                                    int x0_ = (other >>> 8) + x0;
                                    int x1_ = x0_ + (other & 0xff);
                                    edgeZ = x > x0_ && x < x1_;
                                }
                                if (edgeX && !edgeZ) {
                                    blend = 4;
                                } else if (edgeZ && !edgeX) {
                                    blend = 2;
                                }
                            } else {
                                boolean edgeX = x - 1 >= xStart;
                                boolean edgeZ = x + 1 <= xEnd;
                                if (!edgeX && y - 1 >= y0) {
                                    short other = batch.rowSpans[count - 1];
                                    int x0_ = (other >>> 8) + x0;
                                    int x1_ = x0_ + (other & 0xff);
                                    edgeX = x > x0_ && x < x1_;
                                }
                                if (!edgeZ && y + 1 <= y1) {
                                    short other = batch.rowSpans[count + 1];
                                    int x0_ = (other >>> 8) + x0;
                                    int x1_ = x0_ + (other & 0xff);
                                    edgeZ = x > x0_ && x < x1_;
                                }
                                if (edgeX && !edgeZ) {
                                    blend = 3;
                                } else if (edgeZ && !edgeX) {
                                    blend = 5;
                                }
                            }
                        }
                        output[rowOffset++] = blend;
                    }
                    count++;
                }
                // The batch is marked done even when enabled is false, so it is never processed
                // again by a later call.
                blockDone[batchIdx] = true;
                if (enabled) {
                    activeLayers[plane].readHeightData(cube, output);
                }
            }
        }
    }

    public int getTileOverlay(int x, int z) {
        // The short is read unsigned, so a stored -1 comes back as 65535; without normalMapping
        // every tile reads 0.
        return depthGrid == null ? 0 : depthGrid[x][z] & 0xffff;
    }
}

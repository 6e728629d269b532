package unnamed;

/**
 * Per-region scene state: tile grids per plane, height layers, entity buckets for each pass, and
 * the clip window used to mark occluded tiles.
 */
public class RegionRenderer {
    public int planeCount;
    boolean dirty;
    boolean[][] blockedMask;
    public final TileRenderer cullData;
    public final int sizeX;
    public TileNode[][][] tiles;
    public TileNode[][][] overlayTiles;
    public static boolean enabled = true;
    boolean[] blockDone;
    boolean[][] visibleMask;
    int minY;
    int clipX;
    int clipMinY;
    int clipLeftOffset;
    LocCache auxiliary;
    int focusX;
    int focusY;
    int adjustment;
    short[][] depthGrid;
    int[][] tileValues;
    public final int sizeY;
    final int halfTile;
    public final int tileShift;
    public HeightField[] activeLayers;
    public HeightField[] altLayers;
    public HeightField[] emptyLayers;
    int maxX;
    int maxY;
    final boolean hasAnimations;
    public InteractionList pendingQueue;
    final float[] heights;
    final RenderContext renderer;
    final Item[] faceBuffer;
    final Entity2[] mixedEntities;
    byte[][] flags;
    final Entity2[] blockBuckets;
    final Entity2[] dynamicEntities;
    int countA;
    final Entity2[] decorBuckets;
    RenderLevel[] batches;
    int countB;
    int batchCount;
    final Entity2[] deferredBuffer;
    final Renderable[] extraEntities;
    int extraCount;
    int anchorIndex;

    // Sorts and queues the entities of one pass, then marks the occluded tiles of each plane.
    void renderPass(boolean secondaryPass, byte[][][] levelFlags, int minLevel, byte expectedFlag, int skipMask) {
        int pass = secondaryPass ? 1 : 0;
        countA = 0;
        countB = 0;
        anchorIndex +=1509985617;
        // Bit 2 of skipMask skips the block buckets and also the per-plane occlusion marking
        // further down. Bit 1 skips the dynamic, mixed and extra entities.
        if ((skipMask&2)==0)for (Entity2 entity = blockBuckets[pass]; entity != null; entity = entity.nextEntity) {
            setEntityHeight(entity, (byte)-54);
            // An entity whose depth computes to -1 is never queued.
            if (652184421 * entity.screenDepth != -1 && ! isReachable(entity, secondaryPass, levelFlags, minLevel, expectedFlag)) {
                // Single-tile entities collect here and are drawn before the occlusion marking.
                // Multi-tile ones go to decorBuckets and are drawn after it.
                deferredBuffer[(countA+=1378111257)*-1078616791 - 1] = entity;
            }
        }
        if ((skipMask&1)==0){ for (Entity2 entity = dynamicEntities[pass]; null != entity; entity = entity.nextEntity) {
            setEntityHeight(entity, (byte)-124);
            if (entity.screenDepth*652184421 != -1 && ! isReachable(entity, secondaryPass, levelFlags, minLevel, expectedFlag)) {
                decorBuckets[(countB+=1114006969)*-2087186295 - 1] = entity;
            }
        }
            for (Entity2 entity = mixedEntities[pass]; null != entity; entity = entity.nextEntity) {
            setEntityHeight(entity, (byte)36);
            if (-1 != entity.screenDepth*652184421 && ! isReachable(entity, secondaryPass, levelFlags, minLevel, expectedFlag)) {
                if (entity.isMultiTile(-1451689943)) {
                    decorBuckets[(countB+=1114006969)*-2087186295 - 1] = entity;
                } else {
                    deferredBuffer[(countA+=1378111257)*-1078616791 - 1] = entity;
                }
            }
        }
            // Extra entities are only considered in the primary pass.
            if (!secondaryPass){
                for (int idx = 0; idx < extraCount*181795679; idx++) {
                    setEntityHeight(extraEntities[idx], (byte)9);
                    if (((Entity2) extraEntities[idx]).screenDepth*652184421 != -1 && !isReachable(extraEntities[idx], secondaryPass, levelFlags, minLevel, expectedFlag)) {
                        if (extraEntities[idx].isMultiTile(-1451689943)) {
                            decorBuckets[(countB+=1114006969)*-2087186295 - 1] = extraEntities[idx];
                        } else {
                            deferredBuffer[(countA+=1378111257)*-1078616791 - 1] = extraEntities[idx];
                        }
                    }
                }
            }
        }
        // The deferred buffer is sorted by priority before drawing. Entries past the count are
        // stale from earlier passes and are never read.
        if (countA*-1078616791 > 0) {
            sortByPriority(deferredBuffer, 0, countA*-1078616791 - 1);
            for (int idx = 0; idx < countA*-1078616791; idx++) {
                queueEntityDraw(deferredBuffer[idx], faceBuffer);
            }
        }
        if (hasAnimations) {
            renderer.flushEntity(0, null);
        }
        if ((skipMask&2)==0){for (int plane = 0; plane < -1097892381*planeCount; plane++) {
            if (plane >= minLevel && null != levelFlags) {
                int lenX = blockedMask.length;
                // Trim the scan so the clip window plus the mask never runs past the region edge.
                // For example, sizeX 104, clip origin 100 and a mask 8 wide give lenX = 8 - (108 -
                // 104) = 4.
                if (clipX *1775351961 + blockedMask.length > 1455948565*sizeX) {
                    lenX -= clipX *1775351961 + blockedMask.length - sizeX*1455948565;
                }
                int lenY = blockedMask[0].length;
                if (-757077415*minY + blockedMask[0].length > this.sizeY*-624703287) {
                    lenY -= minY*-757077415 + blockedMask[0].length - -624703287*this.sizeY;
                }
                boolean[][] visible = this.visibleMask;

                // The visible mask is rebuilt only when dirty. Otherwise markWallTiles reuses the
                // mask from the previous call.
                if (dirty) {
                    for (int ix = clipLeftOffset*-2027563469; ix < lenX; ix++) {
                        int iy = 1775351961*clipX +ix - clipLeftOffset*-2027563469;
                        for (int jx = clipMinY*-1438763453; jx < lenY; jx++) {
                            visible[ix][jx] = false;
                            if (blockedMask[ix][jx]) {
                                int jy = -757077415*minY +jx - -1438763453*clipMinY;
                                // Walk down from this plane and stop at the first tile whose type
                                // equals the plane. If none matches, the cell stays not visible.
                                for (int p = plane; p >= 0; p--) {
                                    if (tiles[p][iy][jy] != null && tiles[p][iy][jy].type == plane) {
                                        // The cell is hidden when the level flag matches
                                        // expectedFlag or when checkTileVisible reports true for
                                        // it.
                                        if (p >= minLevel && levelFlags[p][iy][jy] == expectedFlag || this.cullData.checkTileVisible(plane, iy, jy)) {
                                            visible[ix][jx] = false;
                                        } else {
                                            visible[ix][jx] = true;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // This is the flagged branch, so the final flag is false. The branch below, for
                // planes under minLevel or when levelFlags is null, passes true.
                activeLayers[plane].markWallTiles(1227806241 * focusX, 478186287 * focusY, 1380128113 * adjustment, this.visibleMask, false, skipMask);
            } else {
                int lenX = blockedMask.length;
                if (1775351961*clipX + blockedMask.length > 1455948565*sizeX) {
                    lenX -= clipX *1775351961 + blockedMask.length - 1455948565*sizeX;
                }
                int lenY = blockedMask[0].length;
                if (blockedMask[0].length + minY*-757077415 > -624703287*this.sizeY) {
                    lenY -= blockedMask[0].length + -757077415*minY - -624703287*this.sizeY;
                }

                boolean[][] visible = this.visibleMask;
                if (dirty) {
                    for (int ix = clipLeftOffset*-2027563469; ix < lenX; ix++) {
                        int iy = ix + clipX *1775351961 - clipLeftOffset*-2027563469;
                        for (int jx = -1438763453*clipMinY; jx < lenY; jx++) {
                            // A cell here is visible only if it is blocked and checkTileVisible
                            // reports false for it.
                            if (blockedMask[ix][jx] && !this.cullData.checkTileVisible(plane, iy, minY *-757077415 + jx - clipMinY*-1438763453)) {
                                visible[ix][jx] = true;
                            } else {
                                visible[ix][jx] = false;
                            }
                        }
                    }
                }
                activeLayers[plane].markWallTiles(1227806241 * focusX, focusY * 478186287, 1380128113 * adjustment, this.visibleMask, true, skipMask);
            }
        }}
        // Multi-tile entities are quick-sorted and drawn after every plane's occlusion mask is
        // marked.
        if (countB*-2087186295 > 0) {
            quickSortEntities(decorBuckets, 0, -2087186295 * countB - 1);
            for (int idx = 0; idx < -2087186295*countB; idx++) {
                queueEntityDraw(decorBuckets[idx], faceBuffer);
            }
        }
    }

    public void applyLayers(Canvas3 x , int maxPlane, int tileX, int tileY, boolean[] planeMask) {
        if (activeLayers != emptyLayers) {
            // altLayers[maxPlane] is read without a null check, so it must exist whenever layers
            // are active. Lower planes may be null and are skipped.
            int base = altLayers[maxPlane].sampleSafe(tileX, tileY,-888858234);
            for (int plane = 0; plane <= maxPlane; plane++) {
                // A null planeMask means all planes from 0 to maxPlane.
                if (planeMask == null || planeMask[plane]) {
                    HeightField layer = altLayers[plane];
                    if (layer != null) {
                        // Each plane is offset by its height difference from maxPlane, so the
                        // object sits at maxPlane's surface height on every plane.
                        layer.addObject(x, tileX, base - layer.sampleSafe(tileX, tileY,-888858234), tileY, 0, false);
                    }
                }
            }
        }
    }

    void updateEntityBounds(Entity2 entity) {
        Bounds bounds = entity.getMotion().bounds;
        // Projects the point half the entity's height above the bounds base. heights must hold at
        // least three values, and index 2 becomes the depth.
        renderer.queueSprite((int) bounds.x, (int)bounds.y + (entity.getHeight((byte)79) >> 1), (int)bounds.z, heights);
        entity.screenDepth = (int) heights[2]*1276620397;
    }

    public LinkedNode2 getTileEntities(int plane, int x, int y,int unused) {
        try {
            TileNode tile = this.tiles[plane][x][y];
            if (tile == null) {
                return null;
            } else {
                return tile.entityHead;
            }
        }catch (RuntimeException ex){
            // Any RuntimeException, including an out-of-range plane or coordinate, is rethrown
            // through wrapException with this method's tag.
            throw mudclient.wrapException(ex,"rn.ar("+')');
        }
    }

    public Renderable findEntityAt(int plane, int x, int y, EntityFilter matchWith) {
        TileNode tile = tiles[plane][x][y];
        if (null == tile) {
            return null;
        }
        for (LinkedNode2 node = tile.entityHead; node != null; node = node.next) {
            Renderable r = node.value;
            // Only the entity whose origin tile is (x, y) matches, so a multi-tile entity is not
            // found from the other tiles it covers.
            if ((null == matchWith || matchWith.matchesWithFlag(r,-329637444)) && r.minX == x && r.minY == y) {
                // The match is unlinked before it is returned. Returning at once keeps the list
                // walk from continuing past the removed node.
                unlinkEntity(r,false, (byte)49);
                return r;
            }
        }
        return null;
    }

    /**
     * Partitions so that larger depths come first, using the middle element as the pivot after
     * swapping it to hi.
     */
    void sortEntitiesByDepth(Entity2[] entities, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            Entity2 pivot = entities[mid];
            entities[mid] = entities[hi];
            entities[hi] = pivot;
            int pivotKey = 652184421*pivot.screenDepth;
            for (int cur = lo; cur < hi; cur++) {
                // At odd indices a key one above the pivot still goes right. The order is
                // therefore exact only for keys that differ by at least 2.
                if (652184421*((Entity2)entities[cur]).screenDepth > (cur & 1) + pivotKey) {
                    Entity2 swap = entities[cur];
                    entities[cur] = entities[store];
                    entities[store++] = swap;
                }
            }
            entities[hi] = entities[store];
            entities[store] = pivot;
            // Both halves recurse through quickSortEntities, not through this method.
            quickSortEntities(entities, lo, store - 1);
            quickSortEntities(entities, 1 + store, hi);
        }
    }

    void sortEntitiesByDepthAlt(Entity2[] entities, int lo, int hi) {
        if (lo < hi) {
            int mid = (hi + lo) / 2;
            int store = lo;
            Entity2 pivot = entities[mid];
            entities[mid] = entities[hi];
            entities[hi] = pivot;
            int pivotKey = 652184421*pivot.screenDepth;
            for (int cur = lo; cur < hi; cur++) {
                if (652184421*((Entity2)entities[cur]).screenDepth > (cur & 1) + pivotKey) {
                    Entity2 swap = entities[cur];
                    entities[cur] = entities[store];
                    entities[store++] = swap;
                }
            }
            entities[hi] = entities[store];
            entities[store] = pivot;
            quickSortEntities(entities, lo, store - 1);
            quickSortEntities(entities, 1 + store, hi);
        }
    }

    // Builds a shade mask for each pending batch from its span rows and hands it to the batch's layer.
    public void buildWallShading(int shadeLevel) {
        try {

            // Batches already marked in blockDone are skipped. Each one is shaded at most once
            // until blockDone is reset.
            for (int li = 0; li < -128646593*batchCount; li++) {
                if (!blockDone[li]) {
                    RenderLevel level = batches[li];
                    Item item = level.type;
                    int index = -1895551445*level.pricketWrap;
                    int radius = item.getMinX((byte)31) - halfTile*-285787509;
                    // The shade grid is square with side 1 + (2 * radius >> shift). For example,
                    // radius 256 with a shift of 7 gives 1 + 4 = 5, so 25 entries.
                    int size = 1 + (radius * 2 >> -1920423845* tileShift);
                    int spanRow = 0;
                    int[] shades = new int[size * size];
                    int baseX = item.getMaxX((byte)97) - radius >> -1920423845* tileShift;
                    int lo = item.getExtentY(-629706248) - radius >> tileShift*-1920423845;
                    int hi = item.getExtentY(-629706248) + radius >> -1920423845* tileShift;
                    // Rows cut off above the region still use up span entries. spanRow starts past
                    // them so the spans stay aligned with the rows.
                    if (lo < 0) {
                        spanRow -= lo;
                        lo = 0;
                    }
                    // Rows below the region edge are dropped. Their spans and their grid entries
                    // are never touched.
                    if (hi >= -624703287* this.sizeY) {
                        hi = -624703287* this.sizeY - 1;
                    }
                    for (int row = lo; row <= hi; row++) {
                        // Each span packs a start offset in its high byte and a length in its low
                        // byte. Because a short is sign-extended before >>> 8, start offsets must
                        // stay below 128.
                        short span = level.spans[spanRow];
                        // The grid index is the span's start column plus the row offset. Grid
                        // cells outside every span keep the value 0.
                        int out = (span >>> 8) + spanRow * size;
                        int left = (span >>> 8) + baseX;
                        int right = (span & 0xff) + left - 1;
                        // Columns clipped off the left edge advance the grid index by the same
                        // amount, so written cells keep their positions.
                        if (left < 0) {
                            out -= left;
                            left = 0;
                        }
                        if (right >= 1455948565* sizeX) {
                            right = 1455948565* sizeX - 1;
                        }
                        for (int col = left; col <= right; col++) {
                            // Cells default to shade 1. Only a found entity with a non-zero mode
                            // changes that.
                            int shade = 1;
                            Renderable found = findEntity(index, col, row, null,-1788606641);
                            if (null != found && 0 != found.mode) {
                                if (found.mode == 1) {
                                    int hasLeft = col - 1 >= left ? 1 : 0;
                                    int hasRight = col + 1 <= right ? 1 : 0;
                                    // In mode 1, a missing left neighbour is looked up in the next
                                    // row's span and a missing right neighbour in the previous
                                    // row's. The other mode uses the opposite rows.
                                    if (hasLeft == 0 && 1 + row <= hi) {
                                        short other = level.spans[spanRow + 1];
                                        int otherLeft = (other >>> 8) + baseX;
                                        // The comparisons are strict, so a column at either end of
                                        // the adjacent span does not count as covered.
                                        hasLeft = col > otherLeft && col < (other & 0xff) + otherLeft ? 1 : 0;
                                    }
                                    if (hasRight == 0 && row - 1 >= lo) {
                                        short other = level.spans[spanRow - 1];
                                        int otherLeft = (other >>> 8) + baseX;
                                        hasRight = col > otherLeft && col < (other & 0xff) + otherLeft ? 1 : 0;
                                    }
                                    // Exactly one covered side picks the shade: 4 or 2 in mode 1,
                                    // and 3 or 5 in the other mode. Both sides or neither leave
                                    // shade 1.
                                    if (hasLeft != 0 && hasRight == 0) {
                                        shade = 4;
                                    } else if (hasRight != 0 && hasLeft == 0) {
                                        shade = 2;
                                    }
                                } else {
                                    int hasLeft = col - 1 >= left ? 1 : 0;
                                    int hasRight = 1 + col <= right ? 1 : 0;
                                    if (hasLeft == 0 && row - 1 >= lo) {
                                        short other = level.spans[spanRow - 1];
                                        int otherLeft = (other >>> 8) + baseX;
                                        hasLeft = col > otherLeft && col < otherLeft + (other & 0xff) ? 1 : 0;
                                    }
                                    if (hasRight == 0 && row + 1 <= hi) {
                                        short other = level.spans[spanRow + 1];
                                        int otherLeft = baseX + (other >>> 8);
                                        hasRight = col > otherLeft && col < otherLeft + (other & 0xff) ? 1 : 0;
                                    }
                                    if (hasLeft != 0 && hasRight == 0) {
                                        shade = 3;
                                    } else if (hasRight != 0 && hasLeft == 0) {
                                        shade = 5;
                                    }
                                }
                            }
                            shades[out++] = shade;
                        }
                        spanRow++;

                    }

                    // The batch is marked done even when enabled is false and the layer never
                    // receives the grid.
                    blockDone[li] = true;
                    if (enabled) {
                        activeLayers[ index].readHeightData(item, shades);
                    }
                }
            }
        }catch (RuntimeException ex){
            throw mudclient.wrapException(ex,"rn.bg("+')');
        }
    }

    boolean isVisibleTo(Entity2 entity, boolean secondaryPass, byte[][][] levelFlags, int minLevel, byte expectedFlag) {
        // Nothing counts as visible unless the mask is dirty.
        if (!dirty) {
            return false;
        }
        if (entity instanceof Renderable) {
            short rMaxX= ((Renderable) entity).maxX;
            short rMaxY= ((Renderable) entity).maxY;
            short rMinX= ((Renderable) entity).minX;
            short rMinY= ((Renderable) entity).minY;
            // Only the first footprint tile inside the clip range decides the result. If no tile
            // is in range, the entity counts as visible.
            for (int tileX = rMinX; tileX <= rMaxX; tileX++) {
                for (int tileY = rMinY; tileY <= rMaxY; tileY++) {
                    if (entity.elevation < planeCount * -1097892381 && tileX >= clipX * 1775351961 && tileX < 627957033 * maxX && tileY >= minY * -757077415 && tileY < maxY * -2139571643) {
                        if (levelFlags != null && entity.level >= minLevel && expectedFlag == levelFlags[entity.level][tileX][tileY] || !entity.hasVisibleTile(654918379) || entity.coversTarget(renderer,(byte)60)) {
                            // On the primary pass, entities within 16 tiles of the focus tile on
                            // both axes are notified before returning true.
                            if (!secondaryPass && tileX >= 1227806241 * focusX - 16 && tileX <= 16 + focusX * 1227806241 && tileY >= focusY * 478186287 - 16 && tileY <= 16 + 478186287 * focusY) {
                                entity.notifyMoved(renderer,560170071);
                            }
                            return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        } else {
            Bounds bounds = entity.getMotion().bounds;
            // Non-tile entities are placed by their x and z bounds shifted down to tile units. A
            // position outside the range counts as visible.
            int tileX = (int) bounds.x >> -1920423845* tileShift;
            int tileY = (int) bounds.z >> -1920423845* tileShift;
            if (entity.elevation < planeCount * -1097892381 && tileX >= clipX * 1775351961 && tileX < maxX * 627957033 && tileY >= minY * -757077415 && tileY < maxY * -2139571643) {
                if (levelFlags != null && entity.level >= minLevel && expectedFlag == levelFlags[entity.level][tileX][tileY] || !entity.hasVisibleTile(654918379)|| entity.coversTarget(renderer,(byte)-78)) {
                    if (!secondaryPass && tileX >= 1227806241 * focusX - 16 && tileX <= 1227806241*focusX + 16 && tileY >= 478186287 * focusY - 16 && tileY <= 16 + focusY * 478186287) {
                        entity.notifyMoved(renderer,-1843416334);
                    }
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
    }

    boolean isVisibleToAlt(Entity2 entity, boolean secondaryPass, byte[][][] levelFlags, int minLevel, byte expectedFlag) {
        if (!dirty) {
            return false;
        }
        if (entity instanceof Renderable) {
            short rMaxX= ((Renderable) entity).maxX;
            short rMaxY= ((Renderable) entity).maxY;
            short rMinX= ((Renderable) entity).minX;
            short rMinY= ((Renderable) entity).minY;
            for (int tileX = rMinX; tileX <= rMaxX; tileX++) {
                for (int tileY = rMinY; tileY <= rMaxY; tileY++) {
                    if (entity.elevation < planeCount * -1097892381 && tileX >= clipX * 1775351961 && tileX < 627957033 * maxX && tileY >= minY * -757077415 && tileY < maxY * -2139571643) {
                        if (levelFlags != null && entity.level >= minLevel && expectedFlag == levelFlags[entity.level][tileX][tileY] || !entity.hasVisibleTile(654918379) || entity.coversTarget(renderer,(byte)-95)) {
                            if (!secondaryPass && tileX >= 1227806241 * focusX - 16 && tileX <= 16 + focusX * 1227806241 && tileY >= focusY * 478186287 - 16 && tileY <= 16 + 478186287 * focusY) {
                                entity.notifyMoved(renderer,1095235614);
                            }
                            return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        } else {
            Bounds bounds = entity.getMotion().bounds;
            int tileX = (int) bounds.x >> -1920423845* tileShift;
            int tileY = (int) bounds.z >> -1920423845* tileShift;
            if (entity.elevation < planeCount * -1097892381 && tileX >= clipX * 1775351961 && tileX < maxX * 627957033 && tileY >= minY * -757077415 && tileY < maxY * -2139571643) {
                if (levelFlags != null && entity.level >= minLevel && expectedFlag == levelFlags[entity.level][tileX][tileY] || !entity.hasVisibleTile(654918379)|| entity.coversTarget(renderer,(byte)-1)) {
                    if (!secondaryPass && tileX >= 1227806241 * focusX - 16 && tileX <= 1227806241*focusX + 16 && tileY >= 478186287 * focusY - 16 && tileY <= 16 + focusY * 478186287) {
                        entity.notifyMoved(renderer,-1167163132);
                    }
                    return true;
                }
                return false;
            } else {
                return true;
            }
        }
    }

    void enqueueEntity(Entity2 entity, Item[] items) {
        Interaction interaction;
        if (hasAnimations) {
            int collected = entity.collectItemsWithCount(items, -1692394774);
            renderer.flushEntity(collected, items);
        }
        // Tile data is stored only when no height layers are active. altLayers[0] must still exist
        // here, because it is sampled below.
        if (activeLayers == emptyLayers) {
            int spare = 0;
            int spare1 = 0;
            Bounds bounds = entity.getMotion().bounds;
            int tileX;
            int tileY;
            if (entity instanceof Renderable) {
                tileX = ((Renderable) entity).minX;
                tileY = ((Renderable) entity).minY;
            } else {
                tileX = (int) bounds.x >> -1920423845* this.tileShift;
                tileY = (int)bounds.z >> -1920423845*tileShift;
            }

            // The tile is clamped into the region, so entities at or past the edge use the nearest
            // edge tile's data.
            int clampedX = Math.min(1455948565* this.sizeX - 1, Math.max( 0, tileX));
            int clampedY = Math.min(-624703287* this.sizeY - 1, Math.max(0, tileY));
            TileSpec spec = new TileSpec();
            spec.planeId = getTileData(clampedX, clampedY,-1324751606) * -1894071991;
            spec.levelId = getOverlayId(clampedX, clampedY,-474086792) * 1988824433;
            spec.typeId = getTileHeight(clampedX, clampedY,(short)-23019) * 509535123;
            spec.slot = getWaterDepth(clampedX, clampedY,-1008730491) * 923391129;
            spec.tag = getTileShadow(clampedX, clampedY,1275069826) * -1736357027;
            spec.mask = getBrightness(clampedX, clampedY,-1791731316) * 1377771307;
            // The height is sampled at the raw bounds position, not at the clamped tile.
            renderer.storeTileSpec(altLayers[0].sampleSafe((int) bounds.x, (int) bounds.z,-888858234), spec);
        }
        interaction = entity.createInteraction(renderer, 1265502324);
        if (null != interaction) {
            // Deferred interactions get their target and are inserted in sorted order. All others
            // are handed to recycleBuffer at once.
            if (interaction.deferred) {
                interaction.target = entity;
                pendingQueue.insertSorted(interaction, 1653417516);
            } else {
                EventDispatcher.recycleBuffer(interaction, 1250689595);
            }
        }
    }

    void enqueueEntityAlt(Entity2 entity, Item[] items) {
        Interaction interaction;
        if (hasAnimations) {
            int collected = entity.collectItemsWithCount(items, 1772363480);
            renderer.flushEntity(collected, items);
        }
        if (activeLayers == emptyLayers) {
            int spare = 0;
            int spare1 = 0;
            Bounds bounds = entity.getMotion().bounds;
            int tileX;
            int tileY;
            if (entity instanceof Renderable) {
                tileX = ((Renderable) entity).minX;
                tileY = ((Renderable) entity).minY;
            } else {
                tileX = (int) bounds.x >> -1920423845* this.tileShift;
                tileY = (int)bounds.z >> -1920423845*tileShift;
            }

            int clampedX = Math.min(1455948565* this.sizeX - 1, Math.max( 0, tileX));
            int clampedY = Math.min(-624703287* this.sizeY - 1, Math.max(0, tileY));
            TileSpec spec = new TileSpec();
            spec.planeId = getTileData(clampedX, clampedY,-1791071840) * -1894071991;
            spec.levelId = getOverlayId(clampedX, clampedY,1812253960) * 1988824433;
            spec.typeId = getTileHeight(clampedX, clampedY,(short)-10239) * 509535123;
            spec.slot = getWaterDepth(clampedX, clampedY,-1008730491) * 923391129;
            spec.tag = getTileShadow(clampedX, clampedY,-2006571292) * -1736357027;
            spec.mask = getBrightness(clampedX, clampedY,-1293961723) * 1377771307;
            renderer.storeTileSpec(altLayers[0].sampleSafe((int) bounds.x, (int) bounds.z,-888858234), spec);
        }
        interaction = entity.createInteraction(renderer, 1265502324);
        if (null != interaction) {
            if (interaction.deferred) {
                interaction.target = entity;
                pendingQueue.insertSorted(interaction, -2056245086);
            } else {
                EventDispatcher.recycleBuffer(interaction, 1522753095);
            }
        }
    }

    public boolean applyLayersAndReport(Canvas3 x , int maxPlane, int tileX, int tileY, boolean[] planeMask) {
        boolean changed = false;
        if (activeLayers != emptyLayers) {
            int base = altLayers[maxPlane].sampleSafe(tileX, tileY,-888858234);
            for (int plane = 0; plane <= maxPlane; plane++) {
                HeightField layer = altLayers[plane];
                if (null != layer) {
                    int offset = base - layer.sampleSafe(tileX, tileY,-888858234);
                    // Here planeMask is an output. Each present plane's entry is overwritten with
                    // the tryPlaceObject result.
                    if (planeMask != null) {
                        planeMask[plane] = layer.tryPlaceObject(x , tileX, offset, tileY, 0, false);
                        // A plane whose tryPlaceObject result is false is neither removed from nor
                        // counted.
                        if (!planeMask[plane]) {
                            continue;
                        }
                    }
                    // Without a mask, the object is removed from every present plane.
                    layer.removeObject(x , tileX, offset, tileY, 0, false);
                    changed = true;
                }
            }
        }
        // True if removeObject ran on at least one plane. It is always false when the active
        // layers are the empty set.
        return changed;
    }

    public Location getTileObject(int plane, int x, int y) {
        TileNode tile = tiles[plane][x][y];
        if (tile != null && null != tile.location) {
            return tile.location;
        }
        return null;
    }

    public Location removeTileObject(int plane, int x, int y) {
        TileNode tile = tiles[plane][x][y];
        if (tile == null) {
            return null;
        }
        // detachEntity runs before the slot is cleared, and it is called even when the slot holds
        // nothing.
        detachEntity(tile.location, (byte)10);
        if (tile.location != null) {
            Location location = tile.location;
            tile.location = null;
            return location;
        }
        return null;
    }

    public void applyLayersSkipping(Canvas3 x , int maxPlane, int tileX, int tileY, boolean[] planeMask) {
        if (activeLayers != emptyLayers) {
            int base = altLayers[maxPlane].sampleSafe(tileX, tileY,-888858234);
            for (int plane = 0; plane <= maxPlane; plane++) {
                // A null planeMask means all planes. Otherwise only the planes flagged true are
                // changed.
                if (planeMask == null || planeMask[plane]) {
                    HeightField layer = altLayers[plane];
                    if (layer != null) {
                        layer.addObject(x , tileX, base - layer.sampleSafe(tileX, tileY,-888858234), tileY, 0, false);
                    }
                }
            }
        }
    }
}

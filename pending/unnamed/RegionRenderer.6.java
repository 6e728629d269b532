package unnamed;

import java.util.Iterator;

/**
 * Holds a region's tile grids, entity buckets and per-frame visibility masks, and draws them. The
 * bucket arrays read in drawPlanes use slot 0 for the main pass and slot 1 for the overlay pass.
 */
public class RegionRenderer {
    final int baseX2;
    public final int tileShift;
    final SceneEntity[] sceneryBuckets;
    final int halfTile;
    final GraphicsToolkit renderer;
    final boolean hasAnimations;
    short[][] tileShades;
    public final CullingData cullData;
    public int planeCount;
    public final int sizeX;
    public final int sizeY;
    public GroundLayer[] activeLayers;
    int[][] tileSettings;
    public GroundLayer[] altLayers;
    public SceneTile[][][] overlayTiles;
    public GroundLayer[] emptyLayers;
    byte[][] tileExtra;
    int anchorIndex;
    byte[][] tileOpacity;
    public static boolean occlusionEnabled = true;
    int extraCount;
    int minY;
    public SceneTile[][][] tiles;
    int clipLeftOffset;
    final SceneEntity[] blockBuckets;
    byte[][] tileBrightness;
    final SceneEntity[] dynamicEntities;
    int countB;
    final SceneEntity[] decorBuckets;
    final SpanningEntity[] extraEntities;
    int focusX;
    final SceneEntity[] deferredBuffer;
    int baseX;
    int baseY;
    int accumulator;
    boolean[][] visibleMask;
    int adjustment;
    int focusY;
    int clipMinY;
    boolean dirty;
    int maxX;
    int countA;
    int maxY;
    final FaceData[] faceBuffer;
    int batchCount;
    RenderBatch[] batches;
    public PendingQueue pendingQueue;
    boolean[][] blockedMask;
    final int[] cacheIndices;
    int clipX;
    boolean[][] allVisible;

    // Merges the entity's normals with the walls and spanning entities on the surrounding tiles
    // of its own plane and the plane above.
    void mergeNeighbourNormals(SceneEntity entity, int level, int tileX, int tileZ, int width, int length) {
        // On the entity's own plane, only the far X column, the far Z row and the row before tileZ
        // (minus column tileX) are visited. After that plane, first turns false and startX moves
        // one column left, so the plane above scans the whole widened box.
        boolean first = true;
        int startX = tileX;
        int endX = tileX + width;
        int startZ = tileZ - 1;
        int endZ = tileZ + length;
        for (int plane = level; plane <= level + 1; plane++) {
            // A plane equal to planeCount is past the top of the grids, so level + 1 is skipped on
            // the topmost plane.
            if (plane != -1097892381 * planeCount) {
                for (int x = startX; x <= endX; x++) {
                    if (x >= 0 && x < 1455948565 * sizeX) {
                        for (int z = startZ; z <= endZ; z++) {
                            if (z >= 0 && z < sizeY * -624703287
                                    && (!first || x >= endX || z >= endZ || z < tileZ && tileX != x)) {
                                SceneTile tile = tiles[plane][x][z];
                                if (null != tile) {
                                    // Height difference between the averaged corners of this tile
                                    // and of the entity's origin tile. For example, corners 100,
                                    // 120, 140 and 160 against 80 on all four give 130 - 80 = 50.
                                    // Each average truncates under integer division.
                                    int heightOffset = (activeLayers[plane].getSampleRaw(x, z, (byte) 10) + activeLayers[plane].getSampleRaw(1 + x, z, (byte) -39)
                                            + activeLayers[plane].getSampleRaw(x, 1 + z, (byte) 45) + activeLayers[plane].getSampleRaw(1 + x, 1 + z, (byte) 46))
                                            / 4 - (activeLayers[level].getSampleRaw(tileX, tileZ, (byte) 54) + activeLayers[level].getSampleRaw(tileX + 1, tileZ, (byte) -64)
                                            + activeLayers[level].getSampleRaw(tileX, 1 + tileZ, (byte) 7) + activeLayers[level].getSampleRaw(1 + tileX, 1 + tileZ, (byte) -28)) / 4;
                                    BoundaryObject primary = tile.primaryWall;
                                    BoundaryObject secondary = tile.secondaryWall;
                                    if (primary != null && primary.isMergeable((byte) -31)) {
                                        // Horizontal offsets are the tile distance scaled by
                                        // baseX2 plus halfTile times (1 - size), so they shift
                                        // with the entity's footprint.
                                        entity.mergeNormals(renderer, primary, halfTile * -285787509 * (1 - width) + -113140331 * baseX2 * (x - tileX),
                                                heightOffset,
                                                (z - tileZ) * (baseX2 * -113140331) + -285787509 * halfTile * (1 - length), first,
                                                -1903543201);
                                    }
                                    if (secondary != null && secondary.isMergeable((byte) -77)) {
                                        entity.mergeNormals(renderer, secondary,
                                                (x - tileX) * (-113140331 * baseX2) + (1 - width) * (halfTile * -285787509),
                                                heightOffset,
                                                (1 - length) * (halfTile * -285787509) + (z - tileZ) * (baseX2 * -113140331),
                                                first, 1180977355);
                                    }
                                    for (EntityLink link = tile.firstLink; link != null; link = link.next) {
                                        SpanningEntity other = link.entity;
                                        // A spanning entity is merged only from the tile holding
                                        // its minimum corner, or along the first column and row
                                        // scanned. This keeps a multi-tile entity from being
                                        // merged once per tile it covers.
                                        if (null != other && other.isMergeable((byte) -93) && (other.minTileX == x || startX == x)
                                                && (z == other.minTileZ || startZ == z)) {
                                            int otherWidth = other.maxTileX - other.minTileX + 1;
                                            int otherLength = 1 + (other.maxTileZ - other.minTileZ);
                                            // Here the offsets use the difference between the two
                                            // footprints, otherWidth - width and otherLength -
                                            // length.
                                            entity.mergeNormals(renderer, other,
                                                    (other.minTileX - tileX) * (baseX2 * -113140331)
                                                    + halfTile * -285787509 * (otherWidth - width), heightOffset,
                                                    baseX2 * -113140331 * (other.minTileZ - tileZ) + -285787509 * halfTile * (otherLength - length),
                                                    first, 407721584);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                startX--;
                first = false;
            }
        }
    }

    /**
     * Sets up the view window around the camera tile and fills the occlusion masks. It then draws
     * the overlay pass, when overlayTiles exists, before the main pass.
     */
    public void buildScene(int cycle, int cameraX, int cameraY, int cameraZ, byte[][][] planeMarks, int[] occluderXs, int[] occluderYs, int[] occluderZs, int[] occluderWidths, int[] occluderHeights, int topPlane, byte mark, int viewportWidth, int viewportHeight, boolean animate, boolean occlude, int drawFlags, boolean useOccluders) {
        cullData.active = true;
        dirty = occlude;
        // Camera coordinate shifted down to a tile index. With a shift of 9, 6400 >> 9 = 12.
        focusX = ((cameraX >> tileShift * -1920423845) * 670182881);
        focusY = ((cameraZ >> -1920423845 * tileShift) * 39230415);
        baseX = cameraX * 1520704867;
        baseY = cameraZ * -624951519;
        accumulator = cameraY * 1021760851;
        // clipX is the window's left tile. When it drops below zero, the overflow is kept in
        // clipLeftOffset and clipX is pinned to 0. For example, focus 3 with adjustment 25 gives
        // -22, so the offset is 22.
        clipX = -1795303735 * focusX - adjustment * 2115572377;
        if (clipX * 1775351961 < 0) {
            clipLeftOffset = -(clipX * 1686958595);
            clipX = 0;
        }
        else
            clipLeftOffset = 0;
        minY = -888119097 * focusY - adjustment * 9629913;
        if (-757077415 * minY < 0) {
            clipMinY = -(minY * -2049554125);
            minY = 0;
        }
        else
            clipMinY = 0;
        // The right and far edges are clamped to the map size, so the grid loops never index past
        // the tile arrays.
        maxX = focusX * 502192185 + 1369356041 * adjustment;
        if (maxX * 627957033 > 1455948565 * sizeX)
            maxX = sizeX * 2110162957;
        maxY = 1260427069 * adjustment + focusY * -276045597;
        if (-2139571643 * maxY > sizeY * -624703287)
            maxY = sizeY * -997974347;
        // Kept so the masks can be put back after the all-visible grid stands in for them this
        // frame.
        boolean[][] savedBlocked = blockedMask;
        boolean[][] savedVisible = visibleMask;
        if (dirty) {
            // The grid takes 2 * adjustment + 2 corner samples per axis, one more than the cells
            // it marks in blockedMask.
            for (int gridX = 0; gridX < 1380128113 * adjustment + 1380128113 * adjustment + 2; gridX++) {
                int previous = 0;
                int current = 0;
                for (int gridZ = 0; gridZ < 1380128113 * adjustment + 1380128113 * adjustment + 2; gridZ++) {
                    // cacheIndices holds the previous column's results. Writes lag two rows
                    // behind, so slots gridZ - 1 and gridZ still hold that column when the cell is
                    // tested. For gridX 0 the stale values are never read.
                    if (gridZ > 1)
                        cacheIndices[gridZ - 2] = previous;
                    previous = current;
                    int tileX = gridX + (1227806241 * focusX - 1380128113 * adjustment);
                    int tileZ = gridZ + (478186287 * focusY - 1380128113 * adjustment);
                    if (tileX >= 0 && tileZ >= 0 && tileX < 1455948565 * sizeX && tileZ < -624703287 * sizeY) {
                        int worldX = tileX << -1920423845 * tileShift;
                        int worldZ = tileZ << -1920423845 * tileShift;
                        // Vertical span tested at each tile corner. It runs from the last alt
                        // layer's height minus a margin up to baseX2 plus the first layer's height
                        // plus the margin. With a shift of 9 the margin is 1000 << 2 = 4000.
                        int minHeight = (altLayers[altLayers.length - 1].getSampleRaw(tileX, tileZ, (byte) -5) - (1000 << tileShift * -1920423845 - 7));
                        int maxHeight = ((emptyLayers != null ? -113140331 * baseX2 + emptyLayers[0].getSampleRaw(tileX, tileZ, (byte) -42) : -113140331 * baseX2 + altLayers[0].getSampleRaw(tileX, tileZ, (byte) 39)) + (1000 << -1920423845 * tileShift - 7));
                        current = renderer.occlusionTest(worldX, minHeight, worldZ, worldX, maxHeight, worldZ);
                        // A zero result counts as visible; any set bit hides the corner.
                        visibleMask[gridX][gridZ] = current == 0;
                    }
                    else {
                        // -1 has every bit set, so off-map corners never clear a bit shared by the
                        // other corners.
                        current = -1;
                        visibleMask[gridX][gridZ] = false;
                    }
                    // A cell is marked when the results of its four corners share no set bit.
                    if (gridX > 0 && gridZ > 0) {
                        int cornerBits = (cacheIndices[gridZ - 1] & cacheIndices[gridZ] & previous & current);
                        blockedMask[gridX - 1][gridZ - 1] = 0 == cornerBits;
                    }
                }
                cacheIndices[adjustment * 1380128113 + 1380128113 * adjustment] = previous;
                cacheIndices[1 + (1380128113 * adjustment + 1380128113 * adjustment)] = current;
            }
            // The occluder arrays are stored by reference, not copied here, and cullData is then
            // rebuilt for this frame.
            if (!useOccluders)
                cullData.active = false;
            else {
                cullData.occluderXs = occluderXs;
                cullData.occluderYs = occluderYs;
                cullData.occluderZs = occluderZs;
                cullData.occluderWidths = occluderWidths;
                cullData.occluderHeights = occluderHeights;
                cullData.rebuild(renderer, topPlane);
            }
        }
        else {
            // Allocated once at the grid size and reused, but refilled with true on every call.
            if (null == allVisible)
                allVisible = (new boolean[adjustment * 1380128113 + 1380128113 * adjustment + 2][1380128113 * adjustment + 1380128113 * adjustment + 2]);
            for (int gridX = 0; gridX < allVisible.length; gridX++) {
                for (int gridZ = 0; gridZ < allVisible[0].length; gridZ++)
                    allVisible[gridX][gridZ] = true;
            }
            // Both masks point at one all-true grid and the window covers the whole map, so no
            // cell is culled and cullData is switched off.
            visibleMask = blockedMask = allVisible;
            clipX = 0;
            minY = 0;
            maxX = sizeX * 2110162957;
            maxY = -997974347 * sizeY;
            cullData.active = false;
        }
        HeapIterator.runTriggers(this, renderer, -1048640127);
        // Removing through the iterator before recycling avoids a ConcurrentModificationException
        // while the queue is drained.
        if (!pendingQueue.sortOnInsert) {
            Iterator iterator = pendingQueue.entries.iterator();
            while (iterator.hasNext()) {
                MinimapRenderer minimapRenderer = (MinimapRenderer) iterator.next();
                iterator.remove();
                EscapeUtil.recycleBuffer(minimapRenderer, -1041884632);
            }
        }
        if (hasAnimations) {
            for (int batch = 0; batch < batchCount * -128646593; batch++)
                batches[batch].advance(cycle, animate, 1788894667);
        }
        if (overlayTiles != null) {
            // The overlay pass runs with its own planes and render state. Both are switched back
            // before the main pass so they do not carry into it.
            selectPlanes(true, (short) 4353);
            renderer.setRenderState(-1, new StateKey(1583160, 40, 127, 63, 0, 0, 0));
            drawEntities(true, planeMarks, topPlane, mark, drawFlags);
            renderer.restoreRenderState();
            selectPlanes(false, (short) 4353);
        }
        drawEntities(false, planeMarks, topPlane, mark, drawFlags);
        // Puts back the masks swapped out above. With occlusion on, they were filled in place and
        // need no restore.
        if (!dirty) {
            blockedMask = savedBlocked;
            visibleMask = savedVisible;
        }
    }

    /**
     * Unlinks every extra and clears its slot so the array keeps no stale references. extraCount
     * ends at 0.
     */
    public void clearExtras() {
        for (int i = 0; i < 181795679 * extraCount; i++) {
            unlinkEntity(extraEntities[i], true, (byte) 43);
            extraEntities[i] = null;
        }
        extraCount = 0;
    }

    /**
     * Runs the same steps as buildScene, so a change to one has to be made to the other to keep
     * them in step.
     */
    public void rebuildScene(int cycle, int cameraX, int cameraY, int cameraZ, byte[][][] planeMarks, int[] occluderXs, int[] occluderYs, int[] occluderZs, int[] occluderWidths, int[] occluderHeights, int topPlane, byte mark, int viewportWidth, int viewportHeight, boolean animate, boolean occlude, int drawFlags, boolean useOccluders) {
        cullData.active = true;
        dirty = occlude;
        focusX = ((cameraX >> tileShift * -1920423845) * 670182881);
        focusY = ((cameraZ >> -1920423845 * tileShift) * 39230415);
        baseX = cameraX * 1520704867;
        baseY = cameraZ * -624951519;
        accumulator = cameraY * 1021760851;
        clipX = -1795303735 * focusX - adjustment * 2115572377;
        if (clipX * 1775351961 < 0) {
            clipLeftOffset = -(clipX * 1686958595);
            clipX = 0;
        }
        else
            clipLeftOffset = 0;
        minY = -888119097 * focusY - adjustment * 9629913;
        if (-757077415 * minY < 0) {
            clipMinY = -(minY * -2049554125);
            minY = 0;
        }
        else
            clipMinY = 0;
        maxX = focusX * 502192185 + 1369356041 * adjustment;
        if (maxX * 627957033 > 1455948565 * sizeX)
            maxX = sizeX * 2110162957;
        maxY = 1260427069 * adjustment + focusY * -276045597;
        if (-2139571643 * maxY > sizeY * -624703287)
            maxY = sizeY * -997974347;
        boolean[][] savedBlocked = blockedMask;
        boolean[][] savedVisible = visibleMask;
        if (dirty) {
            for (int gridX = 0; gridX < 1380128113 * adjustment + 1380128113 * adjustment + 2; gridX++) {
                int previous = 0;
                int current = 0;
                for (int gridZ = 0; gridZ < 1380128113 * adjustment + 1380128113 * adjustment + 2; gridZ++) {
                    if (gridZ > 1)
                        cacheIndices[gridZ - 2] = previous;
                    previous = current;
                    int tileX = gridX + (1227806241 * focusX - 1380128113 * adjustment);
                    int tileZ = gridZ + (478186287 * focusY - 1380128113 * adjustment);
                    if (tileX >= 0 && tileZ >= 0 && tileX < 1455948565 * sizeX && tileZ < -624703287 * sizeY) {
                        int worldX = tileX << -1920423845 * tileShift;
                        int worldZ = tileZ << -1920423845 * tileShift;
                        int minHeight = (altLayers[altLayers.length - 1].getSampleRaw(tileX, tileZ, (byte) -103) - (1000 << tileShift * -1920423845 - 7));
                        int maxHeight = ((emptyLayers != null ? -113140331 * baseX2 + emptyLayers[0].getSampleRaw(tileX, tileZ, (byte) 114) : -113140331 * baseX2 + altLayers[0].getSampleRaw(tileX, tileZ, (byte) -11)) + (1000 << -1920423845 * tileShift - 7));
                        current = renderer.occlusionTest(worldX, minHeight, worldZ, worldX, maxHeight, worldZ);
                        visibleMask[gridX][gridZ] = current == 0;
                    }
                    else {
                        current = -1;
                        visibleMask[gridX][gridZ] = false;
                    }
                    // A cell is marked when the results of its four corners share no set bit.
                    if (gridX > 0 && gridZ > 0) {
                        int cornerBits = (cacheIndices[gridZ - 1] & cacheIndices[gridZ] & previous & current);
                        blockedMask[gridX - 1][gridZ - 1] = 0 == cornerBits;
                    }
                }
                cacheIndices[adjustment * 1380128113 + 1380128113 * adjustment] = previous;
                cacheIndices[1 + (1380128113 * adjustment + 1380128113 * adjustment)] = current;
            }
            if (!useOccluders)
                cullData.active = false;
            else {
                cullData.occluderXs = occluderXs;
                cullData.occluderYs = occluderYs;
                cullData.occluderZs = occluderZs;
                cullData.occluderWidths = occluderWidths;
                cullData.occluderHeights = occluderHeights;
                cullData.rebuild(renderer, topPlane);
            }
        }
        else {
            if (null == allVisible)
                allVisible = (new boolean[adjustment * 1380128113 + 1380128113 * adjustment + 2][1380128113 * adjustment + 1380128113 * adjustment + 2]);
            for (int gridX = 0; gridX < allVisible.length; gridX++) {
                for (int gridZ = 0; gridZ < allVisible[0].length; gridZ++)
                    allVisible[gridX][gridZ] = true;
            }
            visibleMask = blockedMask = allVisible;
            clipX = 0;
            minY = 0;
            maxX = sizeX * 2110162957;
            maxY = -997974347 * sizeY;
            cullData.active = false;
        }
        HeapIterator.runTriggers(this, renderer, -701664978);
        if (!pendingQueue.sortOnInsert) {
            Iterator iterator = pendingQueue.entries.iterator();
            while (iterator.hasNext()) {
                MinimapRenderer minimapRenderer = (MinimapRenderer) iterator.next();
                iterator.remove();
                EscapeUtil.recycleBuffer(minimapRenderer, 269293925);
            }
        }
        if (hasAnimations) {
            for (int batch = 0; batch < batchCount * -128646593; batch++)
                batches[batch].advance(cycle, animate, 1788894667);
        }
        if (overlayTiles != null) {
            selectPlanes(true, (short) 4353);
            renderer.setRenderState(-1, new StateKey(1583160, 40, 127, 63, 0, 0, 0));
            drawEntities(true, planeMarks, topPlane, mark, drawFlags);
            renderer.restoreRenderState();
            selectPlanes(false, (short) 4353);
        }
        drawEntities(false, planeMarks, topPlane, mark, drawFlags);
        if (!dirty) {
            blockedMask = savedBlocked;
            visibleMask = savedVisible;
        }
    }

    /**
     * Sorts entities into a before-terrain list and an after-terrain list. It draws the first
     * list, then the terrain planes, then the second list.
     */
    void drawPlanes(boolean overlay, byte[][][] planeMarks, int topPlane, byte mark, int drawFlags) {
        int bucket = overlay ? 1 : 0;
        countA = 0;
        countB = 0;
        anchorIndex += 1509985617;
        // Bit 0x2 of drawFlags skips block buckets and terrain; bit 0x1 skips dynamic, scenery and
        // extra entities.
        if ((drawFlags & 0x2) == 0) {
            for (SceneEntity entity = blockBuckets[bucket]; entity != null; entity = entity.nextInBucket) {
                setEntityHeight(entity, (byte) -96);
                // Entities at level -1 are skipped, and the rest are listed only when isReachable
                // returns false. The count is bumped first, so the new entry lands at count - 1.
                if (652184421 * entity.level != -1 && !isReachable(entity, overlay, planeMarks, topPlane, mark))
                    deferredBuffer[(countA += 1378111257) * -1078616791 - 1] = entity;
            }
        }
        if ((drawFlags & 0x1) == 0) {
            for (SceneEntity entity = dynamicEntities[bucket]; null != entity; entity = entity.nextInBucket) {
                setEntityHeight(entity, (byte) 3);
                if (entity.level * 652184421 != -1 && !isReachable(entity, overlay, planeMarks, topPlane, mark))
                    decorBuckets[(countB += 1114006969) * -2087186295 - 1] = entity;
            }
            for (SceneEntity entity = sceneryBuckets[bucket]; null != entity; entity = entity.nextInBucket) {
                setEntityHeight(entity, (byte) 102);
                if (-1 != entity.level * 652184421 && !isReachable(entity, overlay, planeMarks, topPlane, mark)) {
                    if (entity.drawsAfterTerrain(-1451689943))
                        decorBuckets[(countB += 1114006969) * -2087186295 - 1] = entity;
                    else
                        deferredBuffer[(countA += 1378111257) * -1078616791 - 1] = entity;
                }
            }
            // Extras are gathered only on the main pass.
            if (!overlay) {
                for (int index = 0; index < 181795679 * extraCount; index++) {
                    setEntityHeight(extraEntities[index], (byte) 41);
                    if (((SpanningEntity) extraEntities[index]).level * 652184421 != -1
                        && !isReachable(extraEntities[index], overlay, planeMarks, topPlane, mark)) {
                        if (extraEntities[index].drawsAfterTerrain(-1451689943))
                            decorBuckets[(countB += 1114006969) * -2087186295 - 1] = extraEntities[index];
                        else
                            deferredBuffer[(countA += 1378111257) * -1078616791 - 1] = extraEntities[index];
                    }
                }
            }
        }
        if (countA * -1078616791 > 0) {
            sortByPriority(deferredBuffer, 0, -1078616791 * countA - 1);
            for (int index = 0; index < -1078616791 * countA; index++)
                queueEntityDraw(deferredBuffer[index], faceBuffer);
        }
        // The shader is cleared between the entity draws and the terrain when animations are
        // present.
        if (hasAnimations)
            renderer.setShader(0, null);
        if ((drawFlags & 0x2) == 0) {
            for (int plane = 0; plane < planeCount * -1097892381; plane++) {
                // Planes from topPlane up also consult planeMarks when it is given; the rest rely
                // on cullData alone.
                if (plane >= topPlane && null != planeMarks) {
                    int limitX = blockedMask.length;
                    // The limits trim grid columns that fall past the map edge. A 51-wide grid at
                    // clipX 80 on a 104-wide map keeps 51 - 27 = 24 columns.
                    if (blockedMask.length + clipX * 1775351961 > 1455948565 * sizeX)
                        limitX -= (blockedMask.length + clipX * 1775351961 - 1455948565 * sizeX);
                    int limitZ = blockedMask[0].length;
                    if (blockedMask[0].length + -757077415 * minY > sizeY * -624703287)
                        limitZ -= (blockedMask[0].length + -757077415 * minY - sizeY * -624703287);
                    boolean[][] visible = visibleMask;
                    // visible is the same array as visibleMask, so markWallTiles below sees these
                    // writes. When dirty is false, the mask is used unchanged.
                    if (dirty) {
                        // Loops start at the clip offsets because the earlier grid cells lie off
                        // the map.
                        for (int gridX = -2027563469 * clipLeftOffset; gridX < limitX; gridX++) {
                            int tileX = 1775351961 * clipX + gridX - -2027563469 * clipLeftOffset;
                            for (int gridZ = -1438763453 * clipMinY; gridZ < limitZ; gridZ++) {
                                // Cleared first, so a cell outside blockedMask, or one with no
                                // tile rendered on this plane, stays hidden.
                                visible[gridX][gridZ] = false;
                                if (blockedMask[gridX][gridZ]) {
                                    int tileZ = (-757077415 * minY + gridZ
                                            - -1438763453 * clipMinY);
                                    // Find the topmost tile rendered on this plane and check whether it is hidden.
                                    for (int below = plane; below >= 0; below--) {
                                        if (tiles[below][tileX][tileZ] != null
                                                && (tiles[below][tileX][tileZ].renderLevel
                                                == plane)) {
                                            // A matching mark on a plane at or above topPlane, or
                                            // a true result from checkTileVisible, hides the cell.
                                            if ((below >= topPlane && (planeMarks[below][tileX][tileZ]
                                                    == mark))
                                                    || (cullData.checkTileVisible
                                                    (plane, tileX, tileZ))) {
                                                visible[gridX][gridZ] = false;
                                                break;
                                            }
                                            visible[gridX][gridZ] = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    activeLayers[plane].markWallTiles(focusX * 1227806241,
                            focusY * 478186287, 1380128113 * adjustment,
                            visibleMask, false, drawFlags);
                }
                else {
                    int limitX = blockedMask.length;
                    if (clipX * 1775351961 + blockedMask.length > 1455948565
                            * sizeX)
                        limitX -= (clipX * 1775351961 + blockedMask.length
                                - 1455948565 * sizeX);
                    int limitZ = blockedMask[0].length;
                    if (blockedMask[0].length + minY * -757077415
                            > -624703287 * sizeY)
                        limitZ -= (blockedMask[0].length + -757077415 * minY
                                - -624703287 * sizeY);
                    boolean[][] visible = visibleMask;
                    if (dirty) {
                        for (int gridX = -2027563469 * clipLeftOffset; gridX < limitX; gridX++) {
                            int tileX = gridX + clipX * 1775351961 - -2027563469 * clipLeftOffset;
                            for (int gridZ = -1438763453 * clipMinY; gridZ < limitZ; gridZ++) {
                                if (blockedMask[gridX][gridZ]) {
                                    // On this path a cell shows only when blockedMask has it and
                                    // checkTileVisible returns false.
                                    if (cullData.checkTileVisible
                                            (plane, tileX,
                                                    (gridZ + minY * -757077415
                                                            - (clipMinY
                                                            * -1438763453))))
                                        visible[gridX][gridZ] = false;
                                    else
                                        visible[gridX][gridZ] = true;
                                } else
                                    visible[gridX][gridZ] = false;
                            }
                        }
                    }
                    activeLayers[plane].markWallTiles(focusX * 1227806241, focusY * 478186287, 1380128113 * adjustment, visibleMask, true, drawFlags);
                }
            }
        }
        // After-terrain entities are ordered with quickSortEntities instead of sortByPriority
        // before drawing.
        if (countB * -2087186295 > 0) {
            quickSortEntities(decorBuckets, 0, countB * -2087186295 - 1);
            for (int index = 0; index < countB * -2087186295; index++)
                queueEntityDraw(decorBuckets[index], faceBuffer);
        }
    }
}

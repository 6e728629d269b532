package unnamed;

/**
 * Map tiles are never solid, locked, static or crossable, and every draw, render, init and remove
 * hook throws IllegalStateException.
 */
public abstract class AbstractMapTile extends Entity {
    @Override
    boolean coversTarget(RenderContext3 context, byte guard) {
        try {
            Bounds bounds = this.currentEntity().position;
            // Tile coordinates are the world position shifted right by the region's tile shift,
            // e.g. a shift of 9 maps x = 1536 to tile 3.
            PooledNode node = this.region
                    .findNodeAt(this.plane, (int) bounds.x >> -1920423845 * this.region.tileShift, (int) bounds.z >> -1920423845 * this.region.tileShift,
                            -190222144);
            // When an enabled entity already stands on this tile, both footprints are summed and
            // tested as one offset; otherwise only the tile itself is checked.
            if (null != node && ((Entity2) node.value).enabled) {
                return this.region.collisionMap
                        .isBlockedWithOffset(this.plane, (int) bounds.x >> -1920423845 * this.region.tileShift, (int) bounds.z >> -1920423845 * this.region.tileShift,
                                node.value.getFootprint((byte) -91) + this.getFootprint((byte) -28));
            } else {
                return this.region.collisionMap.isBlockedAt(this.plane, (int) bounds.x >> -1920423845 * this.region.tileShift,
                        (int) bounds.z >> -1920423845 * this.region.tileShift);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.gw(" + ')');
        }
    }

    @Override
    int collectItems(BoundingVolume2[] values, int guard) {
        try {
            Bounds bounds = this.currentEntity().position;
            return this.collectItemsAt((int) bounds.x >> -1920423845 * this.region.tileShift, (int) bounds.z >> -1920423845 * this.region.tileShift, values,
                    -2102156431);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.gu(" + ')');
        }
    }

    /**
     * Not supported for map tiles; always throws.
     */
    @Override
    final void clearAnimation(int guard) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.fq(" + ')');
        }
    }

    @Override
    boolean hasVisibleTile(int guard) {
        try {
            Bounds bounds = this.currentEntity().position;
            // visibleTiles is indexed relative to the region base plus the grid origin; a tile
            // outside that window throws ArrayIndexOutOfBoundsException, which is wrapped.
            return this.region.visibleTiles[this.region.gridOrigin * 1380128113 + ((int) bounds.x >> -1920423845 * this.region.tileShift) - this.region.baseX
                    * 1227806241][this.region.gridOrigin * 1380128113 + ((int) bounds.z >> -1920423845 * this.region.tileShift) - this.region.baseY
                    * 478186287];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.gv(" + ')');
        }
    }

    @Override
    final boolean canStack(byte guard) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.fx(" + ')');
        }
    }

    @Override
    final void unsupportedRemove() {
        throw new IllegalStateException();
    }

    @Override
    int collectItemsAlt(BoundingVolume2[] values) {
        Bounds bounds = this.currentEntity().position;
        return this.collectItemsAt((int) bounds.x >> -1920423845 * this.region.tileShift, (int) bounds.z >> -1920423845 * this.region.tileShift, values, -1977394138);
    }

    @Override
    final boolean isLocked() {
        return false;
    }

    @Override
    final boolean isStatic() {
        return false;
    }

    @Override
    boolean hasVisibleTileAlt() {
        Bounds bounds = this.currentEntity().position;
        return this.region.visibleTiles[this.region.gridOrigin * 1380128113 + ((int) bounds.x >> -1920423845 * this.region.tileShift) - this.region.baseX
                * 1227806241][this.region.gridOrigin * 1380128113 + ((int) bounds.z >> -1920423845 * this.region.tileShift) - this.region.baseY
                * 478186287];
    }

    @Override
    final void unsupportedDraw(RenderContext3 renderContext3, Entity parent, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final boolean isSolid() {
        return false;
    }

    /**
     * plane and level are narrowed to byte, so values outside -128..127 wrap around.
     */
    AbstractMapTile(RegionRenderer region, int x, int y, int z, int plane, int level) {
        super(region);

        try {
            this.plane = (byte) plane;
            this.level = (byte) level;
            this.setPosition(new Bounds(x, y, z));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.<init>(" + ')');
        }
    }

    @Override
    final void unsupportedInit() {
        throw new IllegalStateException();
    }

    @Override
    int collectItems(BoundingVolume2[] values) {
        Bounds bounds = this.currentEntity().position;
        return this.collectItemsAt((int) bounds.x >> -1920423845 * this.region.tileShift, (int) bounds.z >> -1920423845 * this.region.tileShift, values, -1799137436);
    }

    @Override
    final void unsupportedRender(RenderContext3 context, Entity parent, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    boolean isCovering(RenderContext3 context) {
        Bounds bounds = this.currentEntity().position;
        PooledNode node = this.region.findNodeAt(this.plane, (int) bounds.x >> -1920423845 * this.region.tileShift, (int) bounds.z >> -1920423845 * this.region.tileShift,
                -190222144);
        if (null != node && ((Entity2) node.value).enabled) {
            return this.region.collisionMap
                    .isBlockedWithOffset(this.plane, (int) bounds.x >> -1920423845 * this.region.tileShift, (int) bounds.z >> -1920423845 * this.region.tileShift,
                            node.value.getFootprint((byte) 50) + this.getFootprint((byte) -63));
        } else {
            return this.region.collisionMap.isBlockedAt(this.plane, (int) bounds.x >> -1920423845 * this.region.tileShift,
                    (int) bounds.z >> -1920423845 * this.region.tileShift);
        }
    }

    @Override
    final void mergeNormals(RenderContext3 renderContext3, Entity parent, int x, int y, int z, boolean flag, int guard) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.fz(" + ')');
        }
    }

    @Override
    boolean hasVisibleTileCheck() {
        Bounds bounds = this.currentEntity().position;
        return this.region.visibleTiles[this.region.gridOrigin * 1380128113 + ((int) bounds.x >> -1920423845 * this.region.tileShift) - this.region.baseX
                * 1227806241][this.region.gridOrigin * 1380128113 + ((int) bounds.z >> -1920423845 * this.region.tileShift) - this.region.baseY
                * 478186287];
    }

    @Override
    boolean hasVisibleTileScan() {
        Bounds bounds = this.currentEntity().position;
        return this.region.visibleTiles[this.region.gridOrigin * 1380128113 + ((int) bounds.x >> -1920423845 * this.region.tileShift) - this.region.baseX
                * 1227806241][this.region.gridOrigin * 1380128113 + ((int) bounds.z >> -1920423845 * this.region.tileShift) - this.region.baseY
                * 478186287];
    }

    @Override
    boolean isCoveringAlt(RenderContext3 context) {
        Bounds bounds = this.currentEntity().position;
        PooledNode node = this.region.findNodeAt(this.plane, (int) bounds.x >> -1920423845 * this.region.tileShift, (int) bounds.z >> -1920423845 * this.region.tileShift,
                -190222144);
        if (null != node && ((Entity2) node.value).enabled) {
            return this.region.collisionMap
                    .isBlockedWithOffset(this.plane, (int) bounds.x >> -1920423845 * this.region.tileShift, (int) bounds.z >> -1920423845 * this.region.tileShift,
                            node.value.getFootprint((byte) -46) + this.getFootprint((byte) 43));
        } else {
            return this.region.collisionMap.isBlockedAt(this.plane, (int) bounds.x >> -1920423845 * this.region.tileShift,
                    (int) bounds.z >> -1920423845 * this.region.tileShift);
        }
    }
}

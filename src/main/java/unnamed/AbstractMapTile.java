/*
 * Extends Entity with a placement given by plane, renderPlane and position, and answers scene
 * queries about the grid cell under that position. Every query takes the transform's x and z and
 * shifts each right by an amount derived from scene.tileShift to get cell coordinates. Those
 * coordinates feed scene.getLocList and scene.cullData for cover tests, scene.blockedMask for a
 * flag measured from the scene focus, and countItemsAt for collecting volumes. The drawing and
 * animation hooks throw IllegalStateException, and the flag queries return false. Several methods
 * repeat the same lookup: one copy wraps RuntimeExceptions through ExceptionWrapper.wrap and the
 * others let them propagate.
 */
package unnamed;

public abstract class AbstractMapTile extends Entity {
    /**
     * Cover test for this tile's cell. When the loc list at plane and cell holds an enabled
     * Entity2, it asks cullData.isGroundOccluded using the summed model heights of that entity and
     * this tile. Otherwise it falls back to cullData.checkTileVisible for the bare cell.
     */
    @Override
    boolean coversTarget(RenderContext3 context, byte guard) {
        try {
            Bounds bounds = this.getTransform().position;
            // For an effective shift of 7, x = 1000 gives cell 7. As with any int shift in Java,
            // only the low five bits of the computed shift count take effect.
            PooledNode node = this.scene
                    .getLocList(this.plane, (int) bounds.x >> -1920423845 * this.scene.tileShift, (int) bounds.z >> -1920423845 * this.scene.tileShift,
                            -190222144);
            // node is null when the cell has no loc list. The cast assumes node.value is an
            // Entity2; any other type throws ClassCastException, which the catch below wraps.
            if (null != node && ((Entity2) node.value).enabled) {
                return this.scene.cullData
                        .isGroundOccluded(this.plane, (int) bounds.x >> -1920423845 * this.scene.tileShift, (int) bounds.z >> -1920423845 * this.scene.tileShift,
                                node.value.getModelHeight((byte) -91) + this.getModelHeight((byte) -28));
            } else {
                return this.scene.cullData.checkTileVisible(this.plane, (int) bounds.x >> -1920423845 * this.scene.tileShift,
                        (int) bounds.z >> -1920423845 * this.scene.tileShift);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from the lookup is rethrown through ExceptionWrapper.wrap,
            // tagged with a label for this method.
            throw ExceptionWrapper.wrap(e, "ana.gw(" + ')');
        }
    }

    /**
     * Passes this tile's cell and the caller's array to countItemsAt and returns whatever it
     * returns; how much of values gets filled is decided there.
     */
    @Override
    int collectItems(BoundingVolume2[] values, int guard) {
        try {
            Bounds bounds = this.getTransform().position;
            return this.countItemsAt((int) bounds.x >> -1920423845 * this.scene.tileShift, (int) bounds.z >> -1920423845 * this.scene.tileShift, values,
                    -2102156431);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.gu(" + ')');
        }
    }

    /**
     * Always fails: the IllegalStateException is caught by its own RuntimeException handler, so
     * the caller receives it already wrapped by ExceptionWrapper.wrap.
     */
    @Override
    final void clearAnimation(int guard) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.fq(" + ')');
        }
    }

    /**
     * Each blockedMask index is scene.adjustment (scaled), plus the cell coordinate, minus focusX
     * or focusY (scaled), so the array is addressed relative to the focus. A cell too far from the
     * focus raises ArrayIndexOutOfBoundsException, which is wrapped below.
     */
    @Override
    boolean hasVisibleTile(int guard) {
        try {
            Bounds bounds = this.getTransform().position;
            return this.scene.blockedMask[this.scene.adjustment * 1380128113 + ((int) bounds.x >> -1920423845 * this.scene.tileShift) - this.scene.focusX
                    * 1227806241][this.scene.adjustment * 1380128113 + ((int) bounds.z >> -1920423845 * this.scene.tileShift) - this.scene.focusY
                    * 478186287];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.gv(" + ')');
        }
    }

    @Override
    final boolean canMergeNormals(byte guard) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.fx(" + ')');
        }
    }

    /**
     * Throws IllegalStateException directly, without the wrapping that clearAnimation applies.
     */
    final void unsupportedRemove() {
        throw new IllegalStateException();
    }

    /**
     * Same cell lookup as collectItems(BoundingVolume2[], int), but exceptions propagate
     * unwrapped.
     */
    int collectItemsAlt(BoundingVolume2[] values) {
        Bounds bounds = this.getTransform().position;
        return this.countItemsAt((int) bounds.x >> -1920423845 * this.scene.tileShift, (int) bounds.z >> -1920423845 * this.scene.tileShift, values, -1977394138);
    }

    final boolean isLocked() {
        return false;
    }

    final boolean isStatic() {
        return false;
    }

    /**
     * Same blockedMask read as hasVisibleTile without the wrapper, so an out-of-range cell
     * surfaces as a raw ArrayIndexOutOfBoundsException.
     */
    boolean hasVisibleTileAlt() {
        Bounds bounds = this.getTransform().position;
        return this.scene.blockedMask[this.scene.adjustment * 1380128113 + ((int) bounds.x >> -1920423845 * this.scene.tileShift) - this.scene.focusX
                * 1227806241][this.scene.adjustment * 1380128113 + ((int) bounds.z >> -1920423845 * this.scene.tileShift) - this.scene.focusY
                * 478186287];
    }

    final void unsupportedDraw(RenderContext3 renderContext3, Entity parent, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    boolean isSolid() {
        return false;
    }

    /**
     * plane and level are narrowed to bytes, which keeps only the low eight bits: 300 becomes 44
     * and 200 becomes -56. The position is then set from x, y and z.
     */
    AbstractMapTile(RegionRenderer region, int x, int y, int z, int plane, int level) {
        super(region);

        try {
            this.plane = (byte) plane;
            this.renderPlane = (byte) level;
            this.setPosition(new Bounds(x, y, z));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.<init>(" + ')');
        }
    }

    final void unsupportedInit() {
        throw new IllegalStateException();
    }

    int collectItems(BoundingVolume2[] values) {
        Bounds bounds = this.getTransform().position;
        return this.countItemsAt((int) bounds.x >> -1920423845 * this.scene.tileShift, (int) bounds.z >> -1920423845 * this.scene.tileShift, values, -1799137436);
    }

    final void unsupportedRender(RenderContext3 context, Entity parent, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    /**
     * Unwrapped counterpart of coversTarget, running the same loc-list and cullData cover test.
     */
    boolean isCovering(RenderContext3 context) {
        Bounds bounds = this.getTransform().position;
        PooledNode node = this.scene.getLocList(this.plane, (int) bounds.x >> -1920423845 * this.scene.tileShift, (int) bounds.z >> -1920423845 * this.scene.tileShift,
                -190222144);
        if (null != node && ((Entity2) node.value).enabled) {
            return this.scene.cullData
                    .isGroundOccluded(this.plane, (int) bounds.x >> -1920423845 * this.scene.tileShift, (int) bounds.z >> -1920423845 * this.scene.tileShift,
                            node.value.getModelHeight((byte) 50) + this.getModelHeight((byte) -63));
        } else {
            return this.scene.cullData.checkTileVisible(this.plane, (int) bounds.x >> -1920423845 * this.scene.tileShift,
                    (int) bounds.z >> -1920423845 * this.scene.tileShift);
        }
    }

    /**
     * As in clearAnimation, the thrown IllegalStateException leaves this method wrapped.
     */
    @Override
    final void mergeNormals(RenderContext3 renderContext3, Entity parent, int x, int y, int z, boolean flag, int guard) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ana.fz(" + ')');
        }
    }

    /**
     * Same unwrapped blockedMask read as hasVisibleTileAlt.
     */
    boolean hasVisibleTileCheck() {
        Bounds bounds = this.getTransform().position;
        return this.scene.blockedMask[this.scene.adjustment * 1380128113 + ((int) bounds.x >> -1920423845 * this.scene.tileShift) - this.scene.focusX
                * 1227806241][this.scene.adjustment * 1380128113 + ((int) bounds.z >> -1920423845 * this.scene.tileShift) - this.scene.focusY
                * 478186287];
    }

    boolean hasVisibleTileScan() {
        Bounds bounds = this.getTransform().position;
        return this.scene.blockedMask[this.scene.adjustment * 1380128113 + ((int) bounds.x >> -1920423845 * this.scene.tileShift) - this.scene.focusX
                * 1227806241][this.scene.adjustment * 1380128113 + ((int) bounds.z >> -1920423845 * this.scene.tileShift) - this.scene.focusY
                * 478186287];
    }

    /**
     * Another unwrapped copy of the coversTarget cover test.
     */
    boolean isCoveringAlt(RenderContext3 context) {
        Bounds bounds = this.getTransform().position;
        PooledNode node = this.scene.getLocList(this.plane, (int) bounds.x >> -1920423845 * this.scene.tileShift, (int) bounds.z >> -1920423845 * this.scene.tileShift,
                -190222144);
        if (null != node && ((Entity2) node.value).enabled) {
            return this.scene.cullData
                    .isGroundOccluded(this.plane, (int) bounds.x >> -1920423845 * this.scene.tileShift, (int) bounds.z >> -1920423845 * this.scene.tileShift,
                            node.value.getModelHeight((byte) -46) + this.getModelHeight((byte) 43));
        } else {
            return this.scene.cullData.checkTileVisible(this.plane, (int) bounds.x >> -1920423845 * this.scene.tileShift,
                    (int) bounds.z >> -1920423845 * this.scene.tileShift);
        }
    }
}

/*
 * Scene entity that answers tile-based queries from its transform position. Each query shifts
 * world x and z right by the scene's tile shift to get tile coordinates. It then either reads
 * scene.blockedMask, offset by the scene focus and adjustment, or asks scene.cullData whether the
 * tile is visible on renderPlane. The collectItems and copyPath methods cache up to four
 * BoundingVolume2 entries in pathNodes and refill them from countItemsAt only while the inherited
 * dirty flag is set. Many methods are unwrapped copies of the overridden ones.
 */
package unnamed;

public abstract class PathingEntityBase extends Entity {
    /**
     * Count of valid pathNodes entries after the last refill; it is recomputed only when dirty is
     * set.
     */
    int pathLength = 0;
    /**
     * Fixed capacity of four, passed to countItemsAt for refilling; callers' output arrays must be
     * at least as long as the count returned.
     */
    BoundingVolume2[] pathNodes = new BoundingVolume2[4];
    public short weight;

    PathingEntityBase(RegionRenderer renderer, int x, int y, int z, int group, int mask, int weight) {
		super(renderer);
		try {
			// Both byte casts narrow their ints, so values outside -128 to 127 wrap; the
			// visibility checks read only renderPlane.
			this.plane = (byte)group;
			this.renderPlane = (byte)mask;
			this.weight = (short)weight;
			this.setPosition(new Bounds(x, y, z));

			for(int i = 0; i < 4; ++i) {
				this.pathNodes[i] = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anp.<init>(" + ')');
		}
	}

    boolean canOccupy() {
        Bounds pos = this.getTransform().position;
        // Row index is world x shifted by the tile shift, minus focusX, plus adjustment: x 1000
        // with a shift of 7 gives tile 7, and with focus 3 and adjustment 2 that gives row 6. A
        // tile outside the mask throws ArrayIndexOutOfBoundsException.
        return this.scene.blockedMask[((int)pos.x >> -1920423845 * this.scene.tileShift) - 1227806241 * this.scene.focusX + 1380128113 * this.scene.adjustment][1380128113 * this.scene.adjustment + (((int)pos.z >> -1920423845 * this.scene.tileShift) - 478186287 * this.scene.focusY)];
    }

    boolean canOccupyAlt2() {
        Bounds pos = this.getTransform().position;
        return this.scene.blockedMask[((int)pos.x >> -1920423845 * this.scene.tileShift) - 1227806241 * this.scene.focusX + 1380128113 * this.scene.adjustment][1380128113 * this.scene.adjustment + (((int)pos.z >> -1920423845 * this.scene.tileShift) - 478186287 * this.scene.focusY)];
    }

    @Override
    boolean coversTarget(RenderContext3 context, byte unused) {
		try {
			Bounds pos = this.getTransform().position;
			// The result depends only on renderPlane and the tile under the position; context is
			// not read.
			return this.scene.cullData.checkTileVisible(this.renderPlane, (int)pos.x >> -1920423845 * this.scene.tileShift, (int)pos.z >> -1920423845 * this.scene.tileShift);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anp.gw(" + ')');
		}
	}

    boolean canMoveWithAlt(RenderContext3 context) {
        Bounds pos = this.getTransform().position;
        return this.scene.cullData.checkTileVisible(this.renderPlane, (int)pos.x >> -1920423845 * this.scene.tileShift, (int)pos.z >> -1920423845 * this.scene.tileShift);
    }

    int copyPathAlt(BoundingVolume2[] out) {
		// The cache is refilled once per dirty period, and repeated calls copy the same nodes
		// until dirty is set again.
		if(this.dirty) {
			Bounds pos = this.getTransform().position;
			this.pathLength = this.countItemsAt((int)pos.x >> -1920423845 * this.scene.tileShift, (int)pos.z >> -1920423845 * this.scene.tileShift, this.pathNodes, -2143929040) * -1276423587;
			this.dirty = false;
		}

		// Entries are copied by reference, so callers share the BoundingVolume2 objects held in
		// pathNodes.
		for(int i = 0; i < -1149627915 * this.pathLength; ++i) {
			out[i] = this.pathNodes[i];
		}

		return -1149627915 * this.pathLength;
	}

    boolean canMoveWithAlt2(RenderContext3 context) {
        Bounds pos = this.getTransform().position;
        return this.scene.cullData.checkTileVisible(this.renderPlane, (int)pos.x >> -1920423845 * this.scene.tileShift, (int)pos.z >> -1920423845 * this.scene.tileShift);
    }

    @Override
    boolean hasVisibleTile(int unused) {
		try {
			Bounds pos = this.getTransform().position;
			// Same blockedMask lookup as canOccupy, with failures wrapped by ExceptionWrapper.
			return this.scene.blockedMask[((int)pos.x >> -1920423845 * this.scene.tileShift) - 1227806241 * this.scene.focusX + 1380128113 * this.scene.adjustment][1380128113 * this.scene.adjustment + (((int)pos.z >> -1920423845 * this.scene.tileShift) - 478186287 * this.scene.focusY)];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anp.gv(" + ')');
		}
	}

    boolean canMoveWith(RenderContext3 context) {
        Bounds pos = this.getTransform().position;
        return this.scene.cullData.checkTileVisible(this.renderPlane, (int)pos.x >> -1920423845 * this.scene.tileShift, (int)pos.z >> -1920423845 * this.scene.tileShift);
    }

    @Override
    int collectItems(BoundingVolume2[] out, int unused) {
		try {
			// Wrapped twin of copyPathAlt; the count returned is the number of entries written to
			// out.
			if(this.dirty) {
				Bounds pos = this.getTransform().position;
				this.pathLength = this.countItemsAt((int)pos.x >> -1920423845 * this.scene.tileShift, (int)pos.z >> -1920423845 * this.scene.tileShift, this.pathNodes, -1858831247) * -1276423587;
				this.dirty = false;
			}

			for(int i = 0; i < -1149627915 * this.pathLength; ++i) {
				out[i] = this.pathNodes[i];
			}

			return -1149627915 * this.pathLength;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "anp.gu(" + ')');
		}
	}

    boolean canOccupyAlt3() {
        Bounds pos = this.getTransform().position;
        return this.scene.blockedMask[((int)pos.x >> -1920423845 * this.scene.tileShift) - 1227806241 * this.scene.focusX + 1380128113 * this.scene.adjustment][1380128113 * this.scene.adjustment + (((int)pos.z >> -1920423845 * this.scene.tileShift) - 478186287 * this.scene.focusY)];
    }

    int copyPathAlt2(BoundingVolume2[] out) {
        if(this.dirty) {
            Bounds bounds = getTransform().position;
            this.pathLength = this.countItemsAt((int)bounds.x >> -1920423845 * this.scene.tileShift, (int)bounds.z >> -1920423845 * this.scene.tileShift, this.pathNodes, -1905378596) * -1276423587;
            this.dirty = false;
        }

        for(int i = 0; i < -1149627915 * this.pathLength; ++i) {
            out[i] = this.pathNodes[i];
        }

        return -1149627915 * this.pathLength;
    }
}

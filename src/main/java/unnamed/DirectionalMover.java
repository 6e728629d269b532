/*
 * Places a scene entity on a tile and answers tile queries for it. World x and z are shifted down
 * to tile coordinates, then looked up in the scene's blockedMask grid or passed to
 * cullData.isWallOccluded. The path-collecting methods put the tile in one of nine sectors around
 * the scene focus. If that sector's blockMasks entry shares no bit with moveFlags, they step the
 * tile one square in the single direction moveFlags names, then call countItemsAt there. Results
 * stay cached in pathLength and pathNodes while the inherited dirty flag is clear, so callers see
 * new nodes only after dirty is set again.
 */
package unnamed;

public abstract class DirectionalMover extends Entity {

	/**
	 * Holds DIRECTION_ bits. When they fall outside the sector mask, only a value equal to one of
	 * the eight single-direction constants can be stepped; any other value, including 0, reaches
	 * the throw.
	 */
	public short moveFlags;
	/**
	 * Node count cached by the path-collecting methods, written and read through fixed
	 * multipliers; 0 means no nodes.
	 */
	int pathLength;
	// Direction bits per 3x3 sector around the origin; a direction outside the mask moves the tile one step
	final static int[] blockMasks;
	public final static int DIRECTION_SOUTH = 0x2;
	public final static int DIRECTION_WEST = 0x1;
	public final static int DIRECTION_EAST = 0x4;
	public final static int DIRECTION_NORTH = 0x8;
	public final static int DIRECTION_SOUTH_EAST = 0x20;
	public final static int DIRECTION_SOUTH_WEST = 0x10;
	/**
	 * Four-slot buffer handed to countItemsAt; the path methods copy out as many of its entries as
	 * pathLength gives.
	 */
	BoundingVolume2[] pathNodes;
	public final static int DIRECTION_NORTH_EAST = 0x40;
	public final static int DIRECTION_NORTH_WEST = 0x80;

	/**
	 * Reads the blockedMask entry for the current tile. Each index is the tile coordinate minus
	 * the focus coordinate plus the scene adjustment, so a tile too far from the focus gives an
	 * index outside the array and throws ArrayIndexOutOfBoundsException.
	 */
	boolean isPassableTile() {
		Bounds position = this.getTransform().position;
		return this.scene.blockedMask[(1380128113 * this.scene.adjustment) + ((((int)position.x) >> ((this.scene.tileShift) * -1920423845)) - (1227806241 * this.scene.focusX))][(1380128113 * this.scene.adjustment) + ((((int)position.z) >> ((-1920423845) * this.scene.tileShift)) - (478186287 * this.scene.focusY))] ? true : false;
	}

	/**
	 * Returns the cached node count and copies that many entries from pathNodes into nodes; nodes
	 * must be at least that long or the copy throws.
	 */
	@Override
	int collectItems(BoundingVolume2[] nodes, int dummy) {
		try {
			if (this.dirty) {
				Bounds position = this.getTransform().position;
				// Tile coordinates come from truncating the world position to int and shifting
				// right by an amount derived from scene.tileShift.
				int tileX = ((int)position.x) >> ((this.scene.tileShift) * -1920423845);
				int tileZ = ((int)position.z) >> ((-1920423845) * this.scene.tileShift);
				// Sector index 0-8 from the tile's position relative to the origin
				int sector = 0;
				// Column part of the sector: west of focusX adds 0, equal adds 1, east adds 2.
				if (tileX == (1227806241 * this.scene.focusX)) {
					++sector;
				}
				else if ((1227806241 * this.scene.focusX) < tileX) {
					sector += 2;
				}

				// Row part: equal to focusY adds 3, focusY greater than tileZ adds 6, otherwise 0.
				// For example, tileX equal to focusX with tileZ below focusY gives 1 + 6 = 7.
				if ((478186287 * this.scene.focusY) == tileZ) {
					sector += 3;
				}
				else if ((478186287 * this.scene.focusY) > tileZ) {
					sector += 6;
				}

				int mask = DirectionalMover.blockMasks[sector];
				// A moveFlags bit inside the sector mask leaves the tile where it is.
				// blockMasks[4], the focus tile, is 0xFF, so every direction bit keeps the tile
				// there. blockMasks[7] is 0xCD, which lacks DIRECTION_SOUTH (0x2), so a south
				// mover in sector 7 moves to tileZ + 1.
				if (((this.moveFlags) & mask) == 0) {
					// A step is taken only while it stays in range: decrements need the coordinate
					// above 0, increments need it at most the scaled scene size. A failed bound, a
					// value that matches no single direction, or moveFlags of 0 all end at the
					// throw.
					if ((1 == (this.moveFlags)) && (tileX > 0)) {
						--tileX;
					} else if ((4 == (this.moveFlags)) && (tileX <= (1455948565 * this.scene.sizeX))) {
						++tileX;
					} else if ((8 == (this.moveFlags)) && (tileZ > 0)) {
						--tileZ;
					} else if ((2 == (this.moveFlags)) && (tileZ <= (-624703287 * this.scene.sizeY))) {
						++tileZ;
					} else if ((16 == (this.moveFlags)) && ((tileX > 0) && (tileZ <= (-624703287 * this.scene.sizeY)))) {
						--tileX;
						++tileZ;
					} else if (((this.moveFlags) == 32) && ((tileX <= (1455948565 * this.scene.sizeX)) && (tileZ <= (-624703287 * this.scene.sizeY)))) {
						++tileX;
						++tileZ;
					} else if (((this.moveFlags) == 128) && ((tileX > 0) && (tileZ > 0))) {
						--tileX;
						--tileZ;
					} else {
						if ((!(((this.moveFlags) == 64) && ((tileX <= (1455948565 * this.scene.sizeX)) && (tileZ > 0))))) {
							throw new RuntimeException("");
						}
						else {
							++tileX;
							--tileZ;
						}
					}
				}

				// The adjusted tile and pathNodes go to countItemsAt. Clearing dirty makes later
				// calls skip straight to the copy below.
				this.pathLength = (this.countItemsAt(tileX, tileZ, this.pathNodes, -1972189644) * 1404662301);
				this.dirty = false;
			}

			// The copy runs on every call, dirty or not, so nodes always receives the cached list.
			int i = 0;
			while (i < ((this.pathLength * 103473205))) {
				nodes[i] = this.pathNodes[i];
				++i;
			}

			return this.pathLength * 103473205;
		}
		catch(RuntimeException e) {
			// Any RuntimeException from the step, the count or the copy is rethrown through
			// ErrorReporter.wrap with this method's tag.
			throw ErrorReporter.wrap(e, "anz.gu(" + ')');
		}
	}

	@Override
	boolean coversTarget(RenderContext3 context, byte dummy) {
		try {
			Bounds position = this.getTransform().position;
			// Passes this entity, renderPlane and the current tile to cullData.isWallOccluded;
			// canMove and canMoveOnto make the same call without the wrapper.
			return this.scene.cullData.isWallOccluded(this, this.renderPlane, ((int)position.x) >> ((this.scene.tileShift) * -1920423845), ((int)position.z) >> ((this.scene.tileShift) * -1920423845)) ? true : false;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "anz.gw(" + ')');
		}
	}

	@Override
	boolean hasVisibleTile(int dummy) {
		try {
			Bounds position = this.getTransform().position;
			// Same blockedMask lookup as isPassableTile, but an index error is wrapped by
			// ErrorReporter.
			return this.scene.blockedMask[(1380128113 * this.scene.adjustment) + ((((int)position.x) >> ((this.scene.tileShift) * -1920423845)) - (1227806241 * this.scene.focusX))][(1380128113 * this.scene.adjustment) + ((((int)position.z) >> ((-1920423845) * this.scene.tileShift)) - (478186287 * this.scene.focusY))] ? true : false;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "anz.gv(" + ')');
		}
	}

	/**
	 * Same dirty-gated sector step, countItemsAt call and copy as collectItems, without the
	 * ErrorReporter wrapper, so its RuntimeExceptions reach the caller as thrown.
	 */
	int copyPathFresh(BoundingVolume2[] nodes) {
		if (this.dirty) {
			Bounds position = this.getTransform().position;
			int tileX = ((int)position.x) >> ((this.scene.tileShift) * -1920423845);
			int tileZ = ((int)position.z) >> ((-1920423845) * this.scene.tileShift);
			int sector = 0;
			if (tileX == (1227806241 * this.scene.focusX)) {
				++sector;
			}
			else if ((1227806241 * this.scene.focusX) < tileX) {
				sector += 2;
			}

			if ((478186287 * this.scene.focusY) == tileZ) {
				sector += 3;
			}
			else if ((478186287 * this.scene.focusY) > tileZ) {
				sector += 6;
			}

			int mask = DirectionalMover.blockMasks[sector];
			if (((this.moveFlags) & mask) == 0) {
				if ((1 == (this.moveFlags)) && (tileX > 0)) {
					--tileX;
				} else if ((4 == (this.moveFlags)) && (tileX <= (1455948565 * this.scene.sizeX))) {
					++tileX;
				} else if ((8 == (this.moveFlags)) && (tileZ > 0)) {
					--tileZ;
				} else if ((2 == (this.moveFlags)) && (tileZ <= (-624703287 * this.scene.sizeY))) {
					++tileZ;
				} else if ((16 == (this.moveFlags)) && ((tileX > 0) && (tileZ <= (-624703287 * this.scene.sizeY)))) {
					--tileX;
					++tileZ;
				} else if (((this.moveFlags) == 32) && ((tileX <= (1455948565 * this.scene.sizeX)) && (tileZ <= (-624703287 * this.scene.sizeY)))) {
					++tileX;
					++tileZ;
				} else if (((this.moveFlags) == 128) && ((tileX > 0) && (tileZ > 0))) {
					--tileX;
					--tileZ;
				} else {
					if ((!(((this.moveFlags) == 64) && ((tileX <= (1455948565 * this.scene.sizeX)) && (tileZ > 0))))) {
						throw new RuntimeException("");
					}
					else {
						++tileX;
						--tileZ;
					}
				}
			}

			this.pathLength = (this.countItemsAt(tileX, tileZ, this.pathNodes, -1891774915) * 1404662301);
			this.dirty = false;
		}

		int i = 0;
		while (i < ((this.pathLength * 103473205))) {
			nodes[i] = this.pathNodes[i];
			++i;
		}

		return this.pathLength * 103473205;
	}

	/**
	 * Identical to copyPathFresh apart from the tag passed to countItemsAt.
	 */
	int copyPathCached(BoundingVolume2[] nodes) {
		if (this.dirty) {
			Bounds position = this.getTransform().position;
			int tileX = ((int)position.x) >> ((this.scene.tileShift) * -1920423845);
			int tileZ = ((int)position.z) >> ((-1920423845) * this.scene.tileShift);
			int sector = 0;
			if (tileX == (1227806241 * this.scene.focusX)) {
				++sector;
			}
			else if ((1227806241 * this.scene.focusX) < tileX) {
				sector += 2;
			}

			if ((478186287 * this.scene.focusY) == tileZ) {
				sector += 3;
			}
			else if ((478186287 * this.scene.focusY) > tileZ) {
				sector += 6;
			}

			int mask = DirectionalMover.blockMasks[sector];
			if (((this.moveFlags) & mask) == 0) {
				if ((1 == (this.moveFlags)) && (tileX > 0)) {
					--tileX;
				} else if ((4 == (this.moveFlags)) && (tileX <= (1455948565 * this.scene.sizeX))) {
					++tileX;
				} else if ((8 == (this.moveFlags)) && (tileZ > 0)) {
					--tileZ;
				} else if ((2 == (this.moveFlags)) && (tileZ <= (-624703287 * this.scene.sizeY))) {
					++tileZ;
				} else if ((16 == (this.moveFlags)) && ((tileX > 0) && (tileZ <= (-624703287 * this.scene.sizeY)))) {
					--tileX;
					++tileZ;
				} else if (((this.moveFlags) == 32) && ((tileX <= (1455948565 * this.scene.sizeX)) && (tileZ <= (-624703287 * this.scene.sizeY)))) {
					++tileX;
					++tileZ;
				} else if (((this.moveFlags) == 128) && ((tileX > 0) && (tileZ > 0))) {
					--tileX;
					--tileZ;
				} else {
					if ((!(((this.moveFlags) == 64) && ((tileX <= (1455948565 * this.scene.sizeX)) && (tileZ > 0))))) {
						throw new RuntimeException("");
					}
					else {
						++tileX;
						--tileZ;
					}
				}
			}

			this.pathLength = (this.countItemsAt(tileX, tileZ, this.pathNodes, -2106733658) * 1404662301);
			this.dirty = false;
		}

		int i = 0;
		while (i < ((this.pathLength * 103473205))) {
			nodes[i] = this.pathNodes[i];
			++i;
		}

		return this.pathLength * 103473205;
	}

	boolean canMove(RenderContext3 context) {
		Bounds position = this.getTransform().position;
		return this.scene.cullData.isWallOccluded(this, this.renderPlane, ((int)position.x) >> ((this.scene.tileShift) * -1920423845), ((int)position.z) >> ((this.scene.tileShift) * -1920423845)) ? true : false;
	}

	/**
	 * Narrows sizeX and sizeY to bytes for plane and renderPlane, so values outside -128..127
	 * wrap, and narrows moveFlags to a short. The entity starts with an empty four-slot pathNodes
	 * and pathLength 0.
	 */
	DirectionalMover(RegionRenderer renderer, int x, int y, int z, int sizeX, int sizeY, int moveFlags) {
		super(renderer);
		try {
			this.pathLength = 0;
			this.pathNodes = new BoundingVolume2[4];
			this.plane = (((byte)sizeX));
			this.renderPlane = ((byte)sizeY);
			this.moveFlags = ((short)moveFlags);
			this.setPosition(new Bounds(x, y, z));
			int i = 0;
			while (i < 4) {
				this.pathNodes[i] = null;
				++i;
			}
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "anz.<init>(" + ')');
		}
	}

	/**
	 * Same lookup as isPassableTile; isPassableNow below is the same again.
	 */
	boolean isPassableHere() {
		Bounds position = this.getTransform().position;
		return this.scene.blockedMask[(1380128113 * this.scene.adjustment) + ((((int)position.x) >> ((this.scene.tileShift) * -1920423845)) - (1227806241 * this.scene.focusX))][(1380128113 * this.scene.adjustment) + ((((int)position.z) >> ((-1920423845) * this.scene.tileShift)) - (478186287 * this.scene.focusY))] ? true : false;
	}

	boolean canMoveOnto(RenderContext3 context) {
		Bounds position = this.getTransform().position;
		return this.scene.cullData.isWallOccluded(this, this.renderPlane, ((int)position.x) >> ((this.scene.tileShift) * -1920423845), ((int)position.z) >> ((this.scene.tileShift) * -1920423845)) ? true : false;
	}

	boolean isPassableNow() {
		Bounds position = this.getTransform().position;
		return this.scene.blockedMask[(1380128113 * this.scene.adjustment) + ((((int)position.x) >> ((this.scene.tileShift) * -1920423845)) - (1227806241 * this.scene.focusX))][(1380128113 * this.scene.adjustment) + ((((int)position.z) >> ((-1920423845) * this.scene.tileShift)) - (478186287 * this.scene.focusY))] ? true : false;
	}

	static {
		// One mask for each sector index 0-8 that the path methods compute; index 4 is the focus
		// tile itself.
		int[] masks = new int[9];
		masks[0] = 0x13;
		masks[1] = 0x37;
		masks[2] = 38;
		masks[3] = 0x9B;
		masks[4] = 0xFF;
		masks[5] = 0x6E;
		masks[6] = 0x89;
		masks[7] = 0xCD;
		masks[8] = 76;
		blockMasks = masks;
	}
}

/*
 * Keeps a region's tile grid of stacked planes and turns it into draw submissions each frame.
 * Walls, decorations, ground entities and multi-tile objects sit in TileNode cells and are also
 * linked into bucket lists, one slot for the main plane set and one for the overlay set. draw and
 * its twins compute a window and occlusion masks around the camera tile, then drawEntities
 * projects the bucketed entities, queues an opaque group before marking each level's tiles and a
 * see-through group after. Batches registered by addLocation are indexed per tile and turned into
 * edge masks by the mask builders.
 */
package unnamed;

import java.util.Iterator;

public class RegionRenderer {

	int chunkSize;
	/**
	 * The shift between tile and world coordinates: a tile index shifted left by it gives the
	 * tile's world corner, and a world coordinate shifted right gives its tile.
	 */
	public final int tileShift;
	/**
	 * Derived in the constructor from baseX2 shifted right by one. Added to a tile's world corner
	 * it gives the point setTileDecor places objects at, and it centres the neighbour offsets of
	 * footprints wider than one tile.
	 */
	final int halfTile;
	final FrameTimer auxiliary;
	SceneState sceneState;
	/**
	 * Read once in the constructor from the renderer's light count. When it is false, batches are
	 * never advanced and no bounds are collected or submitted around queued draws.
	 */
	final boolean hasAnimations;
	/**
	 * Per-tile 16-bit value, allocated only when the constructor gets normalMapping. Readers mask
	 * it with 0xffff, so it comes back as 0 to 65535, and return 0 when the array is absent.
	 */
	short[][] depthGrid;
	public final RenderContext3 renderer;
	/**
	 * Plane count of whichever tile array is selected. selectPlanes resets it from tiles.length,
	 * so it drops to the overlay array's single plane while the overlay pass runs.
	 */
	public int planeCount;
	/**
	 * X extent of the tile arrays. The constructor sizes altPlanes and the per-tile arrays with
	 * it, and every clamp in this class keeps tile indices below it.
	 */
	public final int sizeX;
	public final int sizeY;
	final int assetCount;
	/**
	 * Height layers of the selected plane set, one per plane. Comparing it by identity with
	 * emptyLayers is how the code tells that the overlay set is selected.
	 */
	public Keyframe[] activeLayers;
	/**
	 * Per-tile colour word, allocated only with normalMapping. setTileData ORs 0xff000000 into it,
	 * so a nonzero top byte marks a tile that was given data; the getters return only the low 24
	 * bits.
	 */
	int[][] tileFlags;
	/**
	 * Layers of the main plane set, one slot per plane, null until a layer is stored. Height
	 * sampling in the occlusion trace and in the layer helpers always reads this array, even while
	 * the overlay set is selected.
	 */
	public Keyframe[] altLayers;
	/**
	 * Single-plane tile array of the overlay set, allocated only with normalMapping. Whenever it
	 * is non-null, draw runs an overlay pass before the main pass.
	 */
	public TileNode[][][] overlayTiles;
	/**
	 * One-slot layer array paired with overlayTiles. While activeLayers is this array, entities
	 * are filed under bucket slot 1 and queued draws receive a per-tile StateKey.
	 */
	public Keyframe[] emptyLayers;
	/**
	 * Per-tile byte read back as 0 to 255 by getTileShadow and getOpacity; absent without
	 * normalMapping.
	 */
	byte[][] opacity;
	/**
	 * Exclusive right edge of the draw window in tiles, clamped to the map width when the frame is
	 * set up.
	 */
	int maxX;
	/**
	 * Per-tile byte stored next to tileFlags; addEntity spreads it together with tileFlags and
	 * depthGrid over a footprint.
	 */
	byte[][] tileExtra;
	/**
	 * Parallel to batches. A new batch starts false, and a mask builder sets it true after
	 * building that batch's mask, so each batch is built once.
	 */
	boolean[] blockDone;
	/**
	 * When false, the mask builders still build masks and mark batches done but skip handing the
	 * mask to the layer.
	 */
	public static boolean enabled = true;
	/**
	 * Per-tile byte returned by getBrightness and getSecondaryLevel and fed into the StateKey of
	 * overlay draws.
	 */
	byte[][] secondaryLevels;
	/**
	 * Number of live entries in extraEntities; the clear methods reset it to 0 after unlinking
	 * each entry.
	 */
	int extraCount;
	/**
	 * Exclusive bottom edge of the draw window in tiles, clamped to the map height.
	 */
	int maxY;
	/**
	 * Cells of the selected plane set, indexed [plane][x][y]; it aliases altPlanes or
	 * overlayTiles. Missing cells stay null until getOrCreateTile creates them.
	 */
	public TileNode[][][] tiles;
	/**
	 * Derived from 1 << tileShift in the constructor. It is the world step between neighbouring
	 * tiles in the merge offsets and is added to the bottom layer's height in the occlusion trace.
	 */
	final int baseX2;
	/**
	 * Top edge of the draw window in tiles, clamped to 0 with the cut rows kept in clipMinY.
	 */
	int minY;
	/**
	 * Two list heads linked through nextInBucket, slot 0 for the main set and 1 for the overlay.
	 * It holds solid entities for which wasDrawn is false; drawEntities sends them to
	 * deferredBuffer unless bit 2 of drawFlags is set.
	 */
	final Entity[] blockBuckets;
	/**
	 * Per-tile byte returned by the water level getters and fed into the StateKey slot of overlay
	 * draws.
	 */
	byte[][] flags;
	/**
	 * Two list heads of solid entities for which wasDrawn holds; drawEntities always sends these
	 * to decorBuckets.
	 */
	final Entity[] dynamicEntities;
	/**
	 * Entry count of decorBuckets for the pass in progress; each pass resets it before collecting.
	 */
	int countB;
	/**
	 * Per-pass list of entities drawn after the tile marking, sorted by descending key. It has
	 * 5020 slots; a pass that collects more throws ArrayIndexOutOfBoundsException.
	 */
	final Entity[] decorBuckets;
	/**
	 * Entities added with the extra flag. They are linked into tile cells but never into the
	 * bucket lists, and only the main pass collects them.
	 */
	final Entity2[] extraEntities;
	/**
	 * Camera tile column, set at the start of each frame. The window and the 16-tile notifyMoved
	 * range are centred on it.
	 */
	int focusX;
	/**
	 * Entry count of deferredBuffer for the pass in progress; each pass resets it before
	 * collecting.
	 */
	int countA;
	int anchorIndex;
	/**
	 * Camera world X as passed to the frame setup.
	 */
	int baseX;
	/**
	 * Per-cell flags over the draw window, one cell larger per side than blockedMask. The frame
	 * setup fills it from the trace results, and each level of drawEntities rewrites it before
	 * passing it to markWallTiles.
	 */
	boolean[][] visibleMask;
	/**
	 * Camera world Z as passed to the frame setup.
	 */
	int baseY;
	/**
	 * Camera tile row, set at the start of each frame.
	 */
	int focusY;
	int accumulator;
	/**
	 * Whether the frame is occlusion-tested. When false, the window is the whole map, both masks
	 * point at allVisible, and the reachability tests return false so no entity is culled.
	 */
	boolean dirty;
	/**
	 * Left edge of the draw window in tiles, clamped to 0 with the cut columns kept in
	 * clipLeftOffset.
	 */
	int clipX;
	/**
	 * Number of window rows that lie above the map after the top edge was clamped; mask scans
	 * start at this row so mask rows line up with tile rows.
	 */
	int clipMinY;
	/**
	 * Taken from the constructor's drawRadius. It fixes the mask sizes and the window's reach on
	 * each side of the focus tile.
	 */
	int adjustment;
	/**
	 * Three-float output of the projection calls; only element 2 is read, as the source of the
	 * entity's sort key.
	 */
	final float[] heights;
	/**
	 * Scratch array of eight handed to collectItems before each queued draw; the returned count
	 * tells the renderer how many slots were filled.
	 */
	final BoundingVolume2[] faceBuffer;
	/**
	 * One word per plane and tile holding up to four 16-bit batch references in bits 0-15, 16-31,
	 * 32-47 and 48-63, where a zero field is free. Allocated only with sceneOnly.
	 */
	long[][][] hashes;
	/**
	 * The column-shift methods hard-code planes 0 to 3, matching this value.
	 */
	static final int PLANE_COUNT = 4;
	/**
	 * Number of registered batches, capped at 65066, the length of batches and blockDone.
	 */
	int batchCount;
	/**
	 * Cells of the main plane set, allocated in the constructor with the requested plane count.
	 */
	public TileNode[][][] altPlanes;
	/**
	 * Registered batches in the order they were added; present only with sceneOnly.
	 */
	SceneLocation3[] batches;
	/**
	 * Holds the interactions created for queued draws. When it does not sort on insert, the frame
	 * setup empties and recycles it before anything is queued.
	 */
	public CameraState pendingQueue;
	/**
	 * Lazily allocated grid used as both masks when a frame runs without occlusion. It is refilled
	 * with true every such frame.
	 */
	boolean[][] allVisible;
	/** Occlusion masks of the previous row, reused while scanning the visible area. */
	final int[] cacheIndices;
	/**
	 * Number of window columns that lie left of the map after the left edge was clamped; mask
	 * scans start at this column.
	 */
	int clipLeftOffset;
	/**
	 * One cell smaller per side than visibleMask. A cell is true when the trace results at its
	 * four corners have no set bit in common.
	 */
	boolean[][] blockedMask;

	/**
	 * Creates any missing cells from the given plane down to plane 0 in one column and leaves
	 * existing cells alone. The parent test reads the ground cell before the loop, so in a shifted
	 * column (ground has a parent) every new cell gets its type raised by one over what the
	 * TileNode constructor gave it.
	 */
	public void ensureTiles(int arg0, int arg1, int arg2, int arg3) {
		try {
			int loc_lo = 0;
			if (null != this.tiles[0][arg1][arg2] && null != this.tiles[0][arg1][arg2].parent) {
				loc_lo = 1;
			}
			// Runs top down, so after the call every plane from arg0 to 0 has a cell.
			for (int i_1_ = arg0; i_1_ >= 0; i_1_--) {
				if (this.tiles[i_1_][arg1][arg2] == null) {
					this.tiles[i_1_][arg1][arg2] = new TileNode(i_1_);
					if (loc_lo != 0) {
						this.tiles[i_1_][arg1][arg2].type += 1;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure is rethrown through ExceptionWrapper with this method's tag; the
			// other wrapped methods follow the same pattern.
			throw ExceptionWrapper.wrap(runtimeexception, "rn.d(" + ')');
		}
	}

	/**
	 * Returns, without removing it, the first object in the cell's list that the filter accepts (a
	 * null filter accepts any) and whose origin minX, minY is this tile. Multi-tile objects are
	 * linked into every covered cell, so the origin test finds them only from their top-left tile.
	 */
	public Entity2 getWallDecoration(int arg0, int arg1, int arg2, EntityFilter arg3, int arg4) {
		try {
			TileNode loc_lo = this.tiles[arg0][arg1][arg2];
			if (loc_lo == null) {
				return null;
			}
			for (PooledNode loc_lo_0 = loc_lo.scrollBar; null != loc_lo_0; loc_lo_0 = loc_lo_0.next) {
				Entity2 loc_int = loc_lo_0.value;
				if ((null == arg3 || arg3.matchesWithFlag(loc_int, -784488411)) && arg1 == loc_int.minX && arg2 == loc_int.minY) {
					return loc_int;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.av(" + ')');
		}
	}

	/**
	 * Moves planes 1 to 3 of one column down one level and keeps the old ground cell as the new
	 * ground's parent. Needs at least four planes, since index 3 is used directly.
	 */
	public void shiftTilePlanes(int arg0, int arg1, int arg2) {
		try {
			// The old ground cell is saved before the loop overwrites plane 0.
			TileNode loc_lo = this.tiles[0][arg0][arg1];
			for (int i_3_ = 0; i_3_ < 3; i_3_++) {
				this.tiles[i_3_][arg0][arg1] = this.tiles[i_3_ + 1][arg0][arg1];
				if (null != this.tiles[i_3_][arg0][arg1]) {
					// List objects are decremented only in the cell of their origin tile, so an
					// object spanning several tiles has its plane lowered once, not once per
					// covered cell.
					for (PooledNode loc_lo_4_ = this.tiles[i_3_][arg0][arg1].scrollBar; loc_lo_4_ != null; loc_lo_4_ = loc_lo_4_.next) {
						Entity2 loc_int_5_ = loc_lo_4_.value;
						if (arg0 == loc_int_5_.minX && arg1 == loc_int_5_.minY) {
							loc_int_5_.plane -= 1;
						}
					}
					// The single-slot objects of the moved cell each drop one plane along with it.
					if (this.tiles[i_3_][arg0][arg1].animation != null) {
						this.tiles[i_3_][arg0][arg1].animation.plane -= 1;
					}
					if (this.tiles[i_3_][arg0][arg1].primaryImage != null) {
						this.tiles[i_3_][arg0][arg1].primaryImage.plane -= 1;
					}
					if (this.tiles[i_3_][arg0][arg1].secondaryImage != null) {
						this.tiles[i_3_][arg0][arg1].secondaryImage.plane -= 1;
					}
					if (this.tiles[i_3_][arg0][arg1].clickTarget != null) {
						this.tiles[i_3_][arg0][arg1].clickTarget.plane -= 1;
					}
					if (this.tiles[i_3_][arg0][arg1].staticSprite != null) {
						this.tiles[i_3_][arg0][arg1].staticSprite.plane -= 1;
					}
				}
			}
			// If plane 1 was empty the column gets a fresh ground cell with type 1, so the
			// per-level search in drawEntities finds it at level 1.
			if (null == this.tiles[0][arg0][arg1]) {
				this.tiles[0][arg0][arg1] = new TileNode(0);
				this.tiles[0][arg0][arg1].type = 1;
			}
			// Setting the parent is what later makes ensureTiles raise new cells' types and
			// getOrCreateTile refuse the top plane in this column.
			this.tiles[0][arg0][arg1].parent = loc_lo;
			// The top slot is cleared, since its cell now lives one level lower.
			this.tiles[3][arg0][arg1] = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.c(" + ')');
		}
	}

	// Creates missing tiles on the given plane and on every plane below it
	public void fillLowerPlanes(int arg0, int arg1, int arg2) {
		// Same creation as ensureTiles without the exception wrapper; the parent flag is taken
		// before any cell is created, so cells made by this call do not affect it.
		int loc_int = 0;
		if (null != this.tiles[0][arg1][arg2] && null != this.tiles[0][arg1][arg2].parent) {
			loc_int = 1;
		}
		for (int i_14_ = arg0; i_14_ >= 0; i_14_--) {
			if (this.tiles[i_14_][arg1][arg2] == null) {
				this.tiles[i_14_][arg1][arg2] = new TileNode(i_14_);
				if (loc_int != 0) {
					this.tiles[i_14_][arg1][arg2].type += 1;
				}
			}
		}
	}

	/**
	 * Takes the primary wall image out of the cell. It is unlinked from its bucket list first
	 * (unlinkEntity returns at once on null), then the slot is cleared and the wall returned; null
	 * when the cell or slot is empty.
	 */
	public DirectionalMover removeWall(int arg0, int arg1, int arg2, byte arg3) {
		try {
			TileNode loc_lo = this.tiles[arg0][arg1][arg2];
			if (null != loc_lo) {
				this.unlinkEntity(loc_lo.primaryImage, (byte) 10);
				if (loc_lo.primaryImage != null) {
					DirectionalMover loc_int = loc_lo.primaryImage;
					loc_lo.primaryImage = null;
					return loc_int;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.p(" + ')');
		}
	}

	/**
	 * Same take as removeWall, applied to the secondary image slot.
	 */
	public DirectionalMover resetWallState(int arg0, int arg1, int arg2, int arg3) {
		try {
			TileNode loc_lo = this.tiles[arg0][arg1][arg2];
			if (loc_lo != null) {
				this.unlinkEntity(loc_lo.secondaryImage, (byte) 10);
				if (loc_lo.secondaryImage != null) {
					DirectionalMover loc_int = loc_lo.secondaryImage;
					loc_lo.secondaryImage = null;
					return loc_int;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.a(" + ')');
		}
	}

	/**
	 * Clears the hoverListener slot before unlinking, the reverse order of the other take methods;
	 * the result is the same because unlinkEntity does not read the slot. Returns null for a
	 * missing cell, or the empty slot's null.
	 */
	public AbstractMapTile takeDecor(int arg0, int arg1, int arg2, short arg3) {
		try {
			TileNode loc_lo = this.tiles[arg0][arg1][arg2];
			if (loc_lo == null) {
				return null;
			}
			AbstractMapTile loc_int = loc_lo.hoverListener;
			loc_lo.hoverListener = null;
			this.unlinkEntity(loc_int, (byte) 10);
			return loc_int;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.as(" + ')');
		}
	}

	// Removes the entity from the node list of every tile it covers
	void unlinkEntity(Entity2 arg0, boolean arg1, byte arg2) {
		// The footprint is clamped to the map so an entity partly past an edge is still removed
		// from the cells it does cover.
		try {
			int i_0_ = Math.min(1455948565 * this.sizeX - 1, Math.max(0, arg0.minX));
			int i_1_ = Math.min(this.sizeX * 1455948565 - 1, Math.max(0, arg0.maxX));
			int i_2_ = Math.min(-624703287 * this.sizeY - 1, Math.max(0, arg0.minY));
			int i_3_ = Math.min(this.sizeY * -624703287 - 1, Math.max(0, arg0.maxY));
			for (int i_4_ = i_0_; i_4_ <= i_1_; i_4_++) {
				for (int i_5_ = i_2_; i_5_ <= i_3_; i_5_++) {
					// Only the entity's own plane is searched, so its plane must match the one it
					// was linked on; the column shifts lower the plane together with the cells,
					// keeping the two in step.
					TileNode loc_lo = this.tiles[arg0.plane][i_4_][i_5_];
					if (null != loc_lo) {
						PooledNode loc_lo_6_ = loc_lo.scrollBar;
						PooledNode loc_lo_7_ = null;
						for (; null != loc_lo_6_; loc_lo_6_ = loc_lo_6_.next) {
							// The first node holding this entity is spliced out, at the head or
							// after its predecessor, and returned to the pool. One add puts at
							// most one node per cell, so stopping at the first match is enough.
							if (arg0 == loc_lo_6_.value) {
								if (null != loc_lo_7_) {
									loc_lo_7_.next = loc_lo_6_.next;
								} else {
									loc_lo.scrollBar = loc_lo_6_.next;
								}
								loc_lo_6_.releaseNode(-2005445073);
								break;
							}
							loc_lo_7_ = loc_lo_6_;
						}
					}
				}
			}
			// Extra entities are never in the bucket lists, so the clear methods pass true to skip
			// that search; other callers pass false so the entity also leaves its bucket list.
			if (!arg1) {
				this.unlinkEntity(arg0, (byte) 10);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.af(" + ')');
		}
	}

	/**
	 * Registers the batch index in a free 16-bit slot of the hash of every tile it covers.
	 */
	public void addLocation(SceneLocation3 arg0, int arg1) {
		try {
			// Capacity check against the 65066-slot batches array; a batch past it is dropped
			// without being recorded.
			if (this.batchCount * -128646593 >= 65066) {
				return;
			}
			// fitSpans receives the read tile shift before spans and volume are used below.
			arg0.fitSpans(this.tileShift * -1920423845);
			BoundingVolume2 loc_lo = arg0.volume;
			// The batch is stored and marked unbuilt before batchCount moves, so the hash fields
			// below receive batchCount as read after the update, not the slot the batch went into.
			this.batches[this.batchCount * -128646593] = arg0;
			this.blockDone[this.batchCount * -128646593] = false;
			this.batchCount -= 1396576833;
			int loc_int = arg0.plane * -1895551445;
			// fromBottom widens the plane range down to plane 0 and toTop up to the last plane of
			// the selected set; otherwise only the batch's own plane is indexed.
			if (arg0.fromBottom) {
				loc_int = 0;
			}
			int i_15_ = arg0.plane * -1895551445;
			if (arg0.toTop) {
				i_15_ = this.planeCount * -1097892381 - 1;
			}
			for (int i_16_ = loc_int; i_16_ <= i_15_; i_16_++) {
				int i_17_ = 0;
				// First tile row of the volume. If it lies above the map, i_17_ skips that many
				// span rows so each remaining row still reads its own span.
				int i_18_ = (loc_lo.getExtentY(-629706248) - loc_lo.getMinX((byte) 16) + this.halfTile * -285787509) >> this.tileShift * -1920423845;
				if (i_18_ < 0) {
					i_17_ -= i_18_;
					i_18_ = 0;
				}
				// Last tile row, clamped to the map height.
				int i_19_ = (loc_lo.getExtentY(-629706248) + loc_lo.getMinX((byte) 63) - this.halfTile * -285787509) >> this.tileShift * -1920423845;
				if (i_19_ >= this.sizeY * -624703287) {
					i_19_ = -624703287 * this.sizeY - 1;
				}
				for (int i_20_ = i_18_; i_20_ <= i_19_; i_20_++) {
					// A span packs the row's start offset above bit 8 and its run length in the
					// low byte. Example: span 0x0304 with a row origin of 10 covers columns 13 to
					// 16.
					short loc_short = arg0.spans[i_17_++];
					int i_22_ = (loc_lo.getMaxX((byte) 18) - loc_lo.getMinX((byte) 46) + this.halfTile * -285787509) >> this.tileShift * -1920423845;
					int i_23_ = (loc_short >>> 8) + i_22_;
					int i_24_ = (loc_short & 0xff) + i_23_ - 1;
					// Columns are clamped to the map on both sides; the span index is unaffected
					// since it counts rows.
					if (i_23_ < 0) {
						i_23_ = 0;
					}
					if (i_24_ >= 1455948565 * this.sizeX) {
						i_24_ = 1455948565 * this.sizeX - 1;
					}
					for (int i_25_ = i_23_; i_25_ <= i_24_; i_25_++) {
						long loc_long = this.hashes[i_16_][i_25_][i_20_];
						// The batch goes into the lowest free 16-bit field. When all four fields
						// are taken, this tile keeps its existing references and the batch is not
						// recorded there.
						if (0L == (loc_long & 0xffffL)) {
							this.hashes[i_16_][i_25_][i_20_] = loc_long | this.batchCount * -128646593;
						} else if (0L == (loc_long & 0xffff0000L)) {
							this.hashes[i_16_][i_25_][i_20_] = loc_long | (long) (this.batchCount * -128646593) << 16;
						} else if (0L == (loc_long & 0xffff00000000L)) {
							this.hashes[i_16_][i_25_][i_20_] = loc_long | (long) (this.batchCount * -128646593) << 32;
						} else if ((loc_long & 0xffff000000000000L ^ 0xffffffffffffffffL) == -1L) {
							this.hashes[i_16_][i_25_][i_20_] = loc_long | (long) (this.batchCount * -128646593) << 48;
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.bz(" + ')');
		}
	}

	/**
	 * Finds the object like getWallDecoration, then removes it from every cell it covers and from
	 * its bucket list before returning it.
	 */
	public Entity2 removeObject(int arg0, int arg1, int arg2, EntityFilter arg3, byte arg4) {
		try {
			TileNode loc_lo = this.tiles[arg0][arg1][arg2];
			if (null == loc_lo) {
				return null;
			}
			for (PooledNode loc_lo_26_ = loc_lo.scrollBar; loc_lo_26_ != null; loc_lo_26_ = loc_lo_26_.next) {
				Entity2 loc_int = loc_lo_26_.value;
				if ((null == arg3 || arg3.matchesWithFlag(loc_int, -280947451)) && arg1 == loc_int.minX && arg2 == loc_int.minY) {
					this.unlinkEntity(loc_int, false, (byte) 72);
					return loc_int;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.ax(" + ')');
		}
	}

	/**
	 * Places a wall on the tile and links it into the matching render bucket.
	 */
	public void setTileWall(int arg0, int arg1, int arg2, PathingEntityBase arg3, byte arg4) {
		try {
			// getOrCreateTile returns null for the top plane of a shifted column, and the wall is
			// then not placed.
			TileNode loc_lo = this.getOrCreateTile(arg0, arg1, arg2, -1035365935);
			if (null != loc_lo) {
				// The slot is overwritten without unlinking any entity already there, so an old
				// wall has to be taken out with its take method before a new one is stored.
				loc_lo.animation = arg3;
				// Bucket index is 1 while the overlay layers are selected and 0 otherwise. Solid
				// large objects go to dynamicEntities, other solid objects to blockBuckets, and
				// the rest to staticEntities, each pushed at the front.
				int loc_int = this.emptyLayers == this.activeLayers ? 1 : 0;
				if (arg3.isSolid((byte) -77)) {
					if (arg3.wasDrawn(-1451689943)) {
						arg3.nextInBucket = this.dynamicEntities[loc_int];
						this.dynamicEntities[loc_int] = arg3;
					} else {
						arg3.nextInBucket = this.blockBuckets[loc_int];
						this.blockBuckets[loc_int] = arg3;
					}
				} else {
					arg3.nextInBucket = this.staticEntities[loc_int];
					this.staticEntities[loc_int] = arg3;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.x(" + ')');
		}
	}

	/**
	 * Returns the cell, creating it and every missing cell below through ensureTiles. Returns null
	 * only when the cell is missing, the column's ground has a parent, and the plane is the last
	 * of the selected set, the slot the column shifts clear.
	 */
	TileNode getOrCreateTile(int arg0, int arg1, int arg2, int arg3) {
		try {
			if (null == this.tiles[arg0][arg1][arg2]) {
				// Example: with four planes, asking for plane 3 in a shifted column gives null,
				// while plane 2 is created normally.
				if ((null != this.tiles[0][arg1][arg2] && this.tiles[0][arg1][arg2].parent != null) && arg0 >= this.planeCount * -1097892381 - 1) {
					return null;
				}
				this.ensureTiles(arg0, arg1, arg2, 2104282156);
			}
			return this.tiles[arg0][arg1][arg2];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.f(" + ')');
		}
	}

	/**
	 * Works only with the main layers selected. base is the height of plane arg1 at the tile; each
	 * plane from 0 to arg1 that has a layer gets removeObject at base minus its own height, so all
	 * layers are addressed at one absolute height. Returns whether any layer was called.
	 */
	public boolean updatePlaneRanges(AbstractSyncHelper arg0, int arg1, int arg2, int arg3, boolean[] arg4) {
		boolean loc_boolean = false;
		if (this.activeLayers != this.emptyLayers) {
			int loc_int = this.altLayers[arg1].sampleSafe(arg2, arg3, -888858234);
			for (int i_27_ = 0; i_27_ <= arg1; i_27_++) {
				if (null != this.altLayers[i_27_]) {
					// Example: base 600 and a plane-0 height of 200 give an offset of 400 for
					// plane 0.
					int loc_int_28_ = loc_int - this.altLayers[i_27_].sampleSafe(arg2, arg3, -888858234);
					// When arg4 is given, each plane's canPlaceObject result is recorded there and
					// planes that fail are skipped.
					if (arg4 != null) {
						arg4[i_27_] = this.altLayers[i_27_].canPlaceObject(arg0, arg2, loc_int_28_, arg3, 0, false);
						if (!arg4[i_27_]) {
							continue;
						}
					}
					this.altLayers[i_27_].removeObject(arg0, arg2, loc_int_28_, arg3, 0, false);
					loc_boolean = true;
				}
			}
		}
		return loc_boolean;
	}

	/**
	 * Switches tiles, activeLayers and planeCount together; the bucket slot test and
	 * queueEntityDraw compare activeLayers with emptyLayers, so these must stay in step. The
	 * overlay set exists only with normalMapping; selecting it without that leaves tiles null and
	 * the length read throws NullPointerException.
	 */
	public void selectPlanes(boolean arg0, short arg1) {
		try {
			if (arg0) {
				this.tiles = this.overlayTiles;
				this.activeLayers = this.emptyLayers;
			} else {
				this.tiles = this.altPlanes;
				this.activeLayers = this.altLayers;
			}
			this.planeCount = -1232883765 * this.tiles.length;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.w(" + ')');
		}
	}

	/**
	 * Masks with 0xffff so a value stored as a negative short reads back as 0 to 65535; 0 when the
	 * per-tile arrays were not allocated.
	 */
	public int getOverlayIdAt(int arg0, int arg1) {
		return this.depthGrid != null ? this.depthGrid[arg0][arg1] & 0xffff : 0;
	}

	/**
	 * Same read as getOverlayIdAt inside the exception wrapper.
	 */
	public int getOverlayId(int arg0, int arg1, int arg2) {
		try {
			return this.depthGrid != null ? this.depthGrid[arg0][arg1] & 0xffff : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.b(" + ')');
		}
	}

	public void flushTile(int arg0, int arg1) {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.n(" + ')');
		}
	}

	/**
	 * The tileExtra byte as 0 to 255, or 0 without normalMapping.
	 */
	public int getTileHeight(int arg0, int arg1, short arg2) {
		try {
			return this.tileExtra != null ? this.tileExtra[arg0][arg1] & 0xff : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.o(" + ')');
		}
	}

	/**
	 * The opacity byte as 0 to 255, or 0 without normalMapping.
	 */
	public int getTileShadow(int arg0, int arg1, int arg2) {
		try {
			return null != this.opacity ? this.opacity[arg0][arg1] & 0xff : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.e(" + ')');
		}
	}

	/**
	 * The secondaryLevels byte as 0 to 255, or 0 without normalMapping.
	 */
	public int getBrightness(int arg0, int arg1, int arg2) {
		try {
			return null != this.secondaryLevels ? this.secondaryLevels[arg0][arg1] & 0xff : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.k(" + ')');
		}
	}

	/**
	 * Clamps the coordinates into the map before getOrCreateTile, so footprint cells past an edge
	 * resolve to the nearest edge cell instead of throwing.
	 */
	TileNode getClampedTile(int arg0, int arg1, int arg2, short arg3) {
		try {
			return this.getOrCreateTile(arg0, Math.min(1455948565 * this.sizeX - 1, Math.max(0, arg1)), Math.min(this.sizeY * -624703287 - 1, Math.max(0, arg2)),
				-1035365935);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.r(" + ')');
		}
	}

	/**
	 * Stores both map-tile slots of the cell and files each into a bucket list under the selected
	 * set's slot. arg3 must be non-null since isSolid is called on it; a null arg4 is stored and
	 * left out of the lists.
	 */
	public void addTileObjects(int planeIndex, int xIndex, int yIndex, MapTile arg3, MapTile arg4, int arg5) {
		try {
			TileNode loc_lo = this.getOrCreateTile(planeIndex, xIndex, yIndex, -1035365935);
			if (null != loc_lo) {
				loc_lo.clickTarget = arg3;
				loc_lo.staticSprite = arg4;
				int loc_int = this.emptyLayers == this.activeLayers ? 1 : 0;
				// Solid entities split on wasDrawn between dynamicEntities and blockBuckets;
				// non-solid ones go to staticEntities. Each is pushed at the list head.
				if (arg3.isSolid((byte) -34)) {
					if (arg3.wasDrawn(-1451689943)) {
						arg3.nextInBucket = this.dynamicEntities[loc_int];
						this.dynamicEntities[loc_int] = arg3;
					} else {
						arg3.nextInBucket = this.blockBuckets[loc_int];
						this.blockBuckets[loc_int] = arg3;
					}
				} else {
					arg3.nextInBucket = this.staticEntities[loc_int];
					this.staticEntities[loc_int] = arg3;
				}
				if (null != arg4) {
					if (arg4.isSolid((byte) -114)) {
						if (arg4.wasDrawn(-1451689943)) {
							arg4.nextInBucket = this.dynamicEntities[loc_int];
							this.dynamicEntities[loc_int] = arg4;
						} else {
							arg4.nextInBucket = this.blockBuckets[loc_int];
							this.blockBuckets[loc_int] = arg4;
						}
					} else {
						arg4.nextInBucket = this.staticEntities[loc_int];
						this.staticEntities[loc_int] = arg4;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.t(" + ')');
		}
	}

	/**
	 * Takes the staticSprite out of the cell, unlinked from its bucket list, and returns it; null
	 * when the cell or slot is empty.
	 */
	public MapTile resetWallDecorationState(int planeIndex, int xIndex, int yIndex, short arg3) {
		try {
			TileNode loc_lo = this.tiles[planeIndex][xIndex][yIndex];
			if (null != loc_lo) {
				this.unlinkEntity(loc_lo.staticSprite, (byte) 10);
				if (null != loc_lo.staticSprite) {
					MapTile loc_int = loc_lo.staticSprite;
					loc_lo.staticSprite = null;
					return loc_int;
				}
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.an(" + ')');
		}
	}

	/**
	 * Rescales both map-tile offsets by arg3 over a divisor of 16 shifted left by the tile shift
	 * less 7. Example: a read tile shift of 9 gives a divisor of 64, so arg3 of 32 halves each
	 * offset.
	 */
	public void setWallWidth(int arg0, int arg1, int arg2, int arg3, int arg4) {
		try {
			TileNode loc_lo = this.tiles[arg0][arg1][arg2];
			if (loc_lo == null) {
				return;
			}
			MapTile loc_int = loc_lo.clickTarget;
			MapTile loc_int_29_ = loc_lo.staticSprite;
			if (loc_int != null) {
				// Integer division truncates toward zero and the cast back to short wraps values
				// outside its range.
				loc_int.offsetX = (short) (arg3 * loc_int.offsetX / (16 << this.tileShift * -1920423845 - 7));
				loc_int.offsetY = (short) (arg3 * loc_int.offsetY / (16 << this.tileShift * -1920423845 - 7));
			}
			if (null != loc_int_29_) {
				loc_int_29_.offsetX = (short) (arg3 * loc_int_29_.offsetX / (16 << this.tileShift * -1920423845 - 7));
				loc_int_29_.offsetY = (short) (arg3 * loc_int_29_.offsetY / (16 << this.tileShift * -1920423845 - 7));
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.l(" + ')');
		}
	}

	/**
	 * Places the decoration at the tile's world corner plus halfTile on X and Z, with arg3 as its
	 * height, stores it as the cell's hoverListener and files it under the selected set's bucket
	 * slot. Nothing happens when getOrCreateTile returns null.
	 */
	public void setTileDecor(int planeIndex, int xIndex, int yIndex, int arg3, AbstractMapTile arg4) {
		TileNode loc_lo = this.getOrCreateTile(planeIndex, xIndex, yIndex, -1035365935);
		if (null != loc_lo) {
			arg4.setPosition(new Bounds((xIndex << this.tileShift * -1920423845) + -285787509 * this.halfTile, arg3, (yIndex << -1920423845 * this.tileShift) + -285787509 * this.halfTile));
			loc_lo.hoverListener = arg4;
			int loc_int = this.activeLayers == this.emptyLayers ? 1 : 0;
			if (arg4.isSolid((byte) -33)) {
				if (arg4.wasDrawn(-1451689943)) {
					arg4.nextInBucket = this.dynamicEntities[loc_int];
					this.dynamicEntities[loc_int] = arg4;
				} else {
					arg4.nextInBucket = this.blockBuckets[loc_int];
					this.blockBuckets[loc_int] = arg4;
				}
			} else {
				arg4.nextInBucket = this.staticEntities[loc_int];
				this.staticEntities[loc_int] = arg4;
			}
		}
	}

	/**
	 * Writes one tile's six values into whichever per-tile arrays exist; all exist together or
	 * none do. Every value except the colour is truncated to short or byte and read back unsigned:
	 * a depth of 40000 is stored as -25536 and read as 40000.
	 */
	public void setTileData(int xIndex, int yIndex, int flags, int depth, int offset, int tileFlags, int tileOpacity, int tileLevel, byte arg8) {
		try {
			if (null != this.tileFlags) {
				// The top byte is forced on so addEntity can tell tiles given data from untouched
				// ones.
				this.tileFlags[xIndex][yIndex] = 0xff000000 | flags;
			}
			if (null != this.depthGrid) {
				this.depthGrid[xIndex][yIndex] = (short) depth;
			}
			if (null != this.tileExtra) {
				this.tileExtra[xIndex][yIndex] = (byte) offset;
			}
			if (null != this.flags) {
				this.flags[xIndex][yIndex] = (byte) tileFlags;
			}
			if (null != this.opacity) {
				this.opacity[xIndex][yIndex] = (byte) tileOpacity;
			}
			if (null != this.secondaryLevels) {
				this.secondaryLevels[xIndex][yIndex] = (byte) tileLevel;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.u(" + ')');
		}
	}

	/**
	 * Stores into the selected layer array, so whether a main or an overlay layer changes depends
	 * on the current plane selection.
	 */
	public void setActiveLevel(int arg0, Keyframe arg1, short arg2) {
		try {
			this.activeLayers[arg0] = arg1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.j(" + ')');
		}
	}

	/**
	 * Adding counterpart of updatePlaneRanges. With the main layers selected, each plane up to
	 * arg1 whose arg4 entry is true, or every plane when arg4 is null, gets addObject at base
	 * height minus its own height. Passing the mask filled by updatePlaneRanges limits this to the
	 * planes that passed canPlaceObject there.
	 */
	public void drawPlanes(AbstractSyncHelper arg0, int arg1, int arg2, int arg3, boolean[] arg4) {
		if (this.activeLayers != this.emptyLayers) {
			int loc_int = this.altLayers[arg1].sampleSafe(arg2, arg3, -888858234);
			for (int i_30_ = 0; i_30_ <= arg1; i_30_++) {
				if ((arg4 == null || arg4[i_30_]) && this.altLayers[i_30_] != null) {
					this.altLayers[i_30_].addObject(arg0, arg2, loc_int - this.altLayers[i_30_].sampleSafe(arg2, arg3, -888858234), arg3, 0, false);
				}
			}
		}
	}

	/**
	 * Links a possibly multi-tile entity into each cell of its footprint on its plane, creating
	 * cells as needed, then keeps it in extraEntities or files it into a bucket list. Always
	 * returns true.
	 */
	public boolean addEntity(Entity2 arg0, boolean arg1, int arg2) {
		try {
			int loc_int = this.emptyLayers == this.activeLayers ? 1 : 0;
			int loc_int_31_ = 0;
			short loc_short = 0;
			byte loc_byte = 0;
			// onHit runs before the footprint is read.
			arg0.onHit(725714500);
			short loc_short_32_ = 0;
			// Footprint clamped to the map on both axes.
			int i_33_ = Math.min(1455948565 * this.sizeX - 1, Math.max(0, arg0.minX));
			int i_34_ = Math.min(1455948565 * this.sizeX - 1, Math.max(0, arg0.maxX));
			int i_35_ = Math.min(this.sizeY * -624703287 - 1, Math.max(0, arg0.minY));
			int i_36_ = Math.min(this.sizeY * -624703287 - 1, Math.max(0, arg0.maxY));
			for (int i_37_ = i_33_; i_37_ <= i_34_; i_37_++) {
				for (int i_38_ = i_35_; i_38_ <= i_36_; i_38_++) {
					TileNode loc_lo = this.getClampedTile(arg0.plane, i_37_, i_38_, (short) 8788);
					if (loc_lo != null) {
						// A pooled node is appended at the list tail, so entities added earlier
						// stay ahead in each cell's order.
						PooledNode loc_lo_39_ = PooledNode.fromPool(arg0);
						PooledNode loc_lo_40_ = loc_lo.scrollBar;
						if (loc_lo_40_ == null) {
							loc_lo.scrollBar = loc_lo_39_;
						} else {
							for (; null != loc_lo_40_.next; loc_lo_40_ = loc_lo_40_.next) {
								/* empty */
							}
							loc_lo_40_.next = loc_lo_39_;
						}
						// With the overlay set selected, remembers the data of a covered tile
						// whose colour top byte is set; the last such tile in scan order wins.
						// Slot 1 implies normalMapping, so the per-tile arrays exist here.
						if (loc_int != 0 && 0 != (this.tileFlags[i_37_][i_38_] & 0xff000000)) {
							loc_int_31_ = this.tileFlags[i_37_][i_38_];
							loc_short = this.depthGrid[i_37_][i_38_];
							loc_byte = this.tileExtra[i_37_][i_38_];
						}
						// The heaviest ground-entity weight under the footprint is gathered only
						// when arg1 is false.
						if (!arg1 && loc_lo.animation != null && ((PathingEntityBase) loc_lo.animation).weight > loc_short_32_) {
							loc_short_32_ = ((PathingEntityBase) loc_lo.animation).weight;
						}
					}
				}
			}
			// Copies the remembered data onto covered tiles that have none, so the footprint
			// shares one tile's colour, depth and extra byte. Example: a 2x1 entity over tile A
			// with data and tile B without leaves B with A's three values.
			if (loc_int != 0 && 0 != (loc_int_31_ & 0xff000000)) {
				for (int i_41_ = i_33_; i_41_ <= i_34_; i_41_++) {
					for (int i_42_ = i_35_; i_42_ <= i_36_; i_42_++) {
						if ((this.tileFlags[i_41_][i_42_] & 0xff000000) == 0) {
							this.tileFlags[i_41_][i_42_] = loc_int_31_;
							this.depthGrid[i_41_][i_42_] = loc_short;
							this.tileExtra[i_41_][i_42_] = loc_byte;
						}
					}
				}
			}
			if (arg1) {
				// Extra entities go into extraEntities with this renderer as their scene; it has
				// 5098 slots and storing past them throws ArrayIndexOutOfBoundsException.
				this.extraEntities[(this.extraCount -= 1502404449) * 181795679 - 1] = arg0;
				arg0.scene = this;
			} else {
				// Bucket choice follows the same solid and wasDrawn rule as addTileObjects.
				int loc_int_43_ = this.activeLayers == this.emptyLayers ? 1 : 0;
				if (arg0.isSolid((byte) -12)) {
					if (arg0.wasDrawn(-1451689943)) {
						arg0.nextInBucket = this.dynamicEntities[loc_int_43_];
						this.dynamicEntities[loc_int_43_] = arg0;
					} else {
						arg0.nextInBucket = this.blockBuckets[loc_int_43_];
						this.blockBuckets[loc_int_43_] = arg0;
					}
				} else {
					arg0.nextInBucket = this.staticEntities[loc_int_43_];
					this.staticEntities[loc_int_43_] = arg0;
				}
			}
			// A pooled copy of the position has the weight subtracted from y, is set back on the
			// entity, and is returned to the pool with recycle.
			if (arg1) {
				Bounds loc_lo_44_ = Bounds.acquireCopy(arg0.getTransform().position);
				loc_lo_44_.y -= (float) loc_short_32_;
				arg0.setPosition(loc_lo_44_);
				loc_lo_44_.recycle();
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.q(" + ')');
		}
	}

	/**
	 * Removes each extra entity from the cells it covers (true skips the bucket search, as extras
	 * are never in the lists), nulls its slot, and resets the count.
	 */
	public void resetEntities(int arg0) {
		try {
			for (int i_45_ = 0; i_45_ < 181795679 * this.extraCount; i_45_++) {
				this.unlinkEntity(this.extraEntities[i_45_], true, (byte) 27);
				this.extraEntities[i_45_] = null;
			}
			this.extraCount = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.g(" + ')');
		}
	}

	/**
	 * Same clearing as resetEntities without the exception wrapper.
	 */
	public void clearEntities() {
		for (int i_46_ = 0; i_46_ < 181795679 * this.extraCount; i_46_++) {
			this.unlinkEntity(this.extraEntities[i_46_], true, (byte) -16);
			this.extraEntities[i_46_] = null;
		}
		this.extraCount = 0;
	}

	/**
	 * Creates any missing ground cell of the selected set; upper planes are left as they are.
	 */
	public void fillEmptyTiles() {
		for (int xIndex = 0; xIndex < 1455948565 * this.sizeX; xIndex++) {
			for(int yIndex = 0; yIndex < this.sizeY * -624703287; yIndex++) {
				// If no tile on plane zero, fill with an empty tile
				if (this.tiles[0][xIndex][yIndex] == null) {
					this.tiles[0][xIndex][yIndex] = new TileNode(0);
				}
			}
		}
	}

	/**
	 * Per-pass list of entities drawn before the tile marking, sorted by ascending key; it has
	 * 10097 slots.
	 */
	final Entity[] deferredBuffer;
	/**
	 * Occlusion helper built with this renderer. The frame setup switches it on or off and hands
	 * it the clip arrays, and drawEntities asks it per cell through checkTileVisible.
	 */
	public final TileRenderer cullData;

	/**
	 * Same clearing as resetEntities without the exception wrapper.
	 */
	public void clearExtraEntities() {
		for (int i = 0; i < extraCount * 181795679; i++) {
			unlinkEntity(extraEntities[i], true, (byte) 21);
			extraEntities[i] = null;
		}
		extraCount = 0;
	}

	/**
	 * Drops the occluders the scene builder added to cullData (addOccluder), so that the builder's
	 * next pass (SceneBuilder.finishTiles and its twins drawTerrainShadows/drawTerrainOverlays)
	 * adds them again from its occlusion flags, or leaves none when it only clears.
	 */
	public void resetOcclusion() {
		// Each used slot is nulled before the count is zeroed, so no quad stays referenced past
		// the reset.
		for (int i = 0; i < this.cullData.staticCount; i++) {
			this.cullData.staticQuads[i] = null;
		}
		this.cullData.staticCount = 0;
	}

	/**
	 * Same effect as addTileObjects without the exception wrapper; primary must be non-null,
	 * secondary may be null.
	 */
	public void setTileObjects(int level, int tileX, int tileY, MapTile primary, MapTile secondary) {
		TileNode cell = getOrCreateTile(level, tileX, tileY, -1035365935);
		if (null != cell) {
			cell.clickTarget = primary;
			cell.staticSprite = secondary;
			int bucket = this.emptyLayers == this.activeLayers ? 1 : 0;
			// Solid entities with see-through faces (wasDrawn) go to dynamicEntities and are drawn
			// after the tiles, far first. Other solid ones go to blockBuckets and are drawn before
			// them. All others go to staticEntities, where wasDrawn decides the order at draw time.
			// Each list is built by
			// prepending through nextLink.
			if (primary.isSolid((byte) -11)) {
				if (primary.wasDrawn(-1451689943)) {
					primary.nextInBucket = this.dynamicEntities[bucket];
					this.dynamicEntities[bucket] = primary;
				} else {
					primary.nextInBucket = this.blockBuckets[bucket];
					this.blockBuckets[bucket] = primary;
				}
			} else {
				primary.nextInBucket = this.staticEntities[bucket];
				this.staticEntities[bucket] = primary;
			}
			if (null != secondary) {
				if (secondary.isSolid((byte) -106)) {
					if (secondary.wasDrawn(-1451689943)) {
						secondary.nextInBucket = this.dynamicEntities[bucket];
						this.dynamicEntities[bucket] = secondary;
					} else {
						secondary.nextInBucket = this.blockBuckets[bucket];
						this.blockBuckets[bucket] = secondary;
					}
				} else {
					secondary.nextInBucket = this.staticEntities[bucket];
					this.staticEntities[bucket] = secondary;
				}
			}
		}
	}

	/**
	 * Same steps as the three-argument addEntity, except that list nodes come from
	 * RenderContext4.obtainNode and there is no exception wrapper.
	 */
	public boolean addEntity(Entity2 entity, boolean extra) {
		int slot = this.emptyLayers == this.activeLayers ? 1 : 0;
		int cachedFlags = 0;
		short cachedDepth = 0;
		byte cachedExtra = 0;
		entity.onHit(725714500);
		short maxWeight = 0;
		int minTileX = Math.min(1455948565 * this.sizeX - 1, Math.max(0, entity.minX));
		int maxTileX = Math.min(1455948565 * this.sizeX - 1, Math.max(0, entity.maxX));
		int minTileY = Math.min(-624703287 * this.sizeY - 1, Math.max(0, entity.minY));
		int maxTileY = Math.min(this.sizeY * -624703287 - 1, Math.max(0, entity.maxY));
		for (int x = minTileX; x <= maxTileX; x++) {
			for (int y = minTileY; y <= maxTileY; y++) {
				TileNode cell = getClampedTile(entity.plane, x, y, (short) 9487);
				if (cell != null) {
					PooledNode pn = RenderContext4.obtainNode(entity, -866592208);
					PooledNode head = cell.scrollBar;
					if (head == null) {
						cell.scrollBar = pn;
					} else {
						while (null != head.next) {
							head = head.next;
						}
						head.next = pn;
					}
					// The top byte is tested with ~0xffffff, the same mask as 0xff000000.
					if (slot != 0 && 0 != (this.tileFlags[x][y] & ~0xffffff)) {
						cachedFlags = this.tileFlags[x][y];
						cachedDepth = this.depthGrid[x][y];
						cachedExtra = this.tileExtra[x][y];
					}
					if (!extra && cell.animation != null && ((PathingEntityBase) cell.animation).weight > maxWeight) {
						maxWeight = ((PathingEntityBase) cell.animation).weight;
					}
				}
			}
		}
		if (slot != 0 && 0 != (cachedFlags & ~0xffffff)) {
			for (int x = minTileX; x <= maxTileX; x++) {
				for (int y = minTileY; y <= maxTileY; y++) {
					if ((this.tileFlags[x][y] & ~0xffffff) == 0) {
						this.tileFlags[x][y] = cachedFlags;
						this.depthGrid[x][y] = cachedDepth;
						this.tileExtra[x][y] = cachedExtra;
					}
				}
			}
		}
		if (extra) {
			this.extraEntities[(this.extraCount -= 1502404449) * 181795679 - 1] = entity;
			entity.scene = this;
		} else {
			int bucket = this.activeLayers == this.emptyLayers ? 1 : 0;
			if (entity.isSolid((byte) -23)) {
				if (entity.wasDrawn(-1451689943)) {
					entity.nextInBucket = this.dynamicEntities[bucket];
					this.dynamicEntities[bucket] = entity;
				} else {
					entity.nextInBucket = this.blockBuckets[bucket];
					this.blockBuckets[bucket] = entity;
				}
			} else {
				entity.nextInBucket = this.staticEntities[bucket];
				this.staticEntities[bucket] = entity;
			}
		}
		if (extra) {
			Bounds delta = Bounds.acquireCopy(entity.getTransform().position);
			delta.y -= maxWeight;
			entity.setPosition(delta);
			delta.recycle();
		}
		return true;
	}

	/**
	 * Same steps as the two-argument addEntity.
	 */
	public boolean addEntityAlt(Entity2 entity, boolean extra) {
		int slot = this.emptyLayers == this.activeLayers ? 1 : 0;
		int cachedFlags = 0;
		short cachedDepth = 0;
		byte cachedExtra = 0;
		entity.onHit(725714500);
		short maxWeight = 0;
		int minTileX = Math.min(1455948565 * this.sizeX - 1, Math.max(0, entity.minX));
		int maxTileX = Math.min(1455948565 * this.sizeX - 1, Math.max(0, entity.maxX));
		int minTileY = Math.min(-624703287 * this.sizeY - 1, Math.max(0, entity.minY));
		int maxTileY = Math.min(this.sizeY * -624703287 - 1, Math.max(0, entity.maxY));
		for (int x = minTileX; x <= maxTileX; x++) {
			for (int y = minTileY; y <= maxTileY; y++) {
				TileNode cell = getClampedTile(entity.plane, x, y, (short) 18109);
				if (cell != null) {
					PooledNode pn = RenderContext4.obtainNode(entity, -1128952848);
					PooledNode head = cell.scrollBar;
					if (head == null) {
						cell.scrollBar = pn;
					} else {
						while (null != head.next) {
							head = head.next;
						}
						head.next = pn;
					}
					if (slot != 0 && 0 != (this.tileFlags[x][y] & ~0xffffff)) {
						cachedFlags = this.tileFlags[x][y];
						cachedDepth = this.depthGrid[x][y];
						cachedExtra = this.tileExtra[x][y];
					}
					if (!extra && cell.animation != null && ((PathingEntityBase) cell.animation).weight > maxWeight) {
						maxWeight = ((PathingEntityBase) cell.animation).weight;
					}
				}
			}
		}
		if (slot != 0 && 0 != (cachedFlags & ~0xffffff)) {
			for (int x = minTileX; x <= maxTileX; x++) {
				for (int y = minTileY; y <= maxTileY; y++) {
					if ((this.tileFlags[x][y] & ~0xffffff) == 0) {
						this.tileFlags[x][y] = cachedFlags;
						this.depthGrid[x][y] = cachedDepth;
						this.tileExtra[x][y] = cachedExtra;
					}
				}
			}
		}
		if (extra) {
			this.extraEntities[(this.extraCount -= 1502404449) * 181795679 - 1] = entity;
			entity.scene = this;
		} else {
			int bucket = this.activeLayers == this.emptyLayers ? 1 : 0;
			if (entity.isSolid((byte) -71)) {
				if (entity.wasDrawn(-1451689943)) {
					entity.nextInBucket = this.dynamicEntities[bucket];
					this.dynamicEntities[bucket] = entity;
				} else {
					entity.nextInBucket = this.blockBuckets[bucket];
					this.blockBuckets[bucket] = entity;
				}
			} else {
				entity.nextInBucket = this.staticEntities[bucket];
				this.staticEntities[bucket] = entity;
			}
		}
		if (extra) {
			Bounds delta = Bounds.acquireCopy(entity.getTransform().position);
			delta.y -= maxWeight;
			entity.setPosition(delta);
			delta.recycle();
		}
		return true;
	}

	/**
	 * Takes the clickTarget out of the cell, unlinked from its bucket list, and returns it; null
	 * for a missing cell or empty slot.
	 */
	public MapTile removeWallDecoration(int level, int tileX, int tileY, byte flag) {
		try {
			TileNode cell = this.tiles[level][tileX][tileY];
			if (null != cell) {
				unlinkEntity(cell.clickTarget, (byte) 10);
				if (cell.clickTarget != null) {
					MapTile loc = cell.clickTarget;
					cell.clickTarget = null;
					return loc;
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "rn.v(" + ')');
		}
	}

	/**
	 * Sets up the frame's draw window around the camera tile, builds the occlusion masks or
	 * switches to draw-everything, empties the interaction queue, advances batches, then runs the
	 * overlay pass if that set exists and the main pass. The mask fields are swapped for
	 * allVisible without occlusion and restored at the end.
	 */
	public void draw(int frame, int cameraX, int cameraY, int cameraZ, byte[][][] blockedGrid, int[] topDisplacement, int[] leftDisplacement, int[] rightDisplacement, int[] bottomDisplacement, int[] farDisplacement, int temp, byte displacement3DSet, int tileX2, int tileY2, boolean clear, boolean blendModeSubtractive, int drawFlags, boolean displacementHasShadowDepth) {
		this.cullData.active = true;
		this.dirty = blendModeSubtractive;
		// Camera world X and Z shifted down by the tile shift give the focus tile.
		this.focusX = 670182881 * (cameraX >> -1920423845 * this.tileShift);
		this.focusY = 39230415 * (cameraZ >> this.tileShift * -1920423845);
		this.baseX = 1520704867 * cameraX;
		this.baseY = -624951519 * cameraZ;
		this.accumulator = cameraY * 1021760851;
		// Window left edge. If it falls left of the map it is clamped to 0 and the cut columns go
		// to clipLeftOffset, so mask column clipLeftOffset lines up with tile 0. Example: an edge
		// of -3 gives clipX 0 and clipLeftOffset 3.
		this.clipX = -1795303735 * this.focusX - this.adjustment * 2115572377;
		if (this.clipX * 1775351961 < 0) {
			this.clipLeftOffset = -(this.clipX * 1686958595);
			this.clipX = 0;
		} else {
			this.clipLeftOffset = 0;
		}
		// Same clamp for the top edge, with the cut rows kept in clipMinY.
		this.minY = -888119097 * this.focusY - this.adjustment * 9629913;
		if (-757077415 * this.minY < 0) {
			this.clipMinY = -(this.minY * -2049554125);
			this.minY = 0;
		} else {
			this.clipMinY = 0;
		}
		// The right and bottom edges are clamped to the map size; no offset is kept there since
		// mask scans start from the low side.
		this.maxX = this.focusX * 502192185 + 1369356041 * this.adjustment;
		if (this.maxX * 627957033 > 1455948565 * this.sizeX) {
			this.maxX = this.sizeX * 2110162957;
		}
		this.maxY = 1260427069 * this.adjustment + this.focusY * -276045597;
		if (-2139571643 * this.maxY > this.sizeY * -624703287) {
			this.maxY = this.sizeY * -997974347;
		}
		// Saved so the fields can be restored after a frame that replaced them with allVisible.
		boolean[][] blockedBackup = this.blockedMask;
		boolean[][] visibleBackup = this.visibleMask;
		if (this.dirty) {
			// x and y are mask indices; adding the unclamped window origin turns them into tile
			// coordinates.
			for (int x = 0; x < this.adjustment * 1380128113 + 1380128113 * this.adjustment + 2; x++) {
				int prevPrev = 0;
				int prev = 0;
				for (int y = 0; y < this.adjustment * 1380128113 + this.adjustment * 1380128113 + 2; y++) {
					// cacheIndices holds the previous mask row's trace results. The write for
					// column y-2 waits until entries y-1 and y of the old row are read further
					// down, so one array serves both rows.
					if (y > 1) {
						this.cacheIndices[y - 2] = prevPrev;
					}
					prevPrev = prev;

					int worldX = x + (1227806241 * this.focusX - this.adjustment * 1380128113);
					int worldY = y + (this.focusY * 478186287 - 1380128113 * this.adjustment);
					// Only in-map cells are traced. Off-map cells get -1, every bit set, so they
					// never zero a corner AND on their own, and they are marked not visible.
					if (worldX >= 0 && worldY >= 0 && worldX < this.sizeX * 1455948565 && worldY < this.sizeY * -624703287) {
						int px = worldX << this.tileShift * -1920423845;
						int pz = worldY << this.tileShift * -1920423845;
						// The vertical segment runs from the last main layer's height less a
						// margin to the first layer's height (the overlay layer when it exists)
						// plus baseX2 and the margin; the margin is 1000 shifted left by the tile
						// shift less 7.
						int sampleTop = this.altLayers[this.altLayers.length - 1]
								.getSampleRaw(worldX, worldY, (byte) 20) - (1000 << -1920423845 * this.tileShift - 7);
						int sampleBottom = (this.emptyLayers != null
								? this.emptyLayers[0].getSampleRaw(worldX, worldY, (byte) -84) + -113140331 * baseX2
								: this.altLayers[0].getSampleRaw(worldX, worldY, (byte) 112) + -113140331 * baseX2)
								+ (1000 << this.tileShift * -1920423845 - 7);
						// traceSegment's result is kept as a bit set; zero marks the corner
						// visible.
						prev = this.renderer.traceSegment(px, sampleTop, pz, px, sampleBottom, pz);
						this.visibleMask[x][y] = prev == 0;
					} else {
						prev = -1;
						this.visibleMask[x][y] = false;
					}
					// A blockedMask cell is set when its four corner results share no set bit: two
					// corners from the previous row in cacheIndices, two from this row in prevPrev
					// and prev. Example: results 1, 1, 3 and 2 AND to 0, so the cell is set.
					if (x > 0 && y > 0) {
						int occlusion = this.cacheIndices[y - 1] & this.cacheIndices[y] & prevPrev & prev;
						this.blockedMask[x - 1][y - 1] = 0 == occlusion;
					}
				}
				// The row's last two results are saved here, since the lagged writes in the loop
				// never reach them.
				this.cacheIndices[1380128113 * this.adjustment + this.adjustment * 1380128113] = prevPrev;
				this.cacheIndices[
						1 + (1380128113 * this.adjustment + 1380128113 * this.adjustment)] = prev;
			}
			// Without occluders the cull helper is switched off for the frame; otherwise it
			// receives the five clip arrays and renderOverlay runs with temp.
			if (!displacementHasShadowDepth) {
				this.cullData.active = false;
			} else {
				this.cullData.clipTop = topDisplacement;
				this.cullData.clipLeft = leftDisplacement;
				this.cullData.clipRight = rightDisplacement;
				this.cullData.clipBottom = bottomDisplacement;
				this.cullData.clipFar = farDisplacement;
				this.cullData.renderOverlay(this.renderer, temp);
			}
		} else {
			// Occlusion off: the whole map becomes the window and allVisible stands in for both
			// masks, so every cell counts as visible and as blocked-mask set.
			if (null == this.allVisible) {
				this.allVisible = new boolean[this.adjustment * 1380128113 + this.adjustment * 1380128113
						+ 2][this.adjustment * 1380128113 + this.adjustment * 1380128113 + 2];
			}
			for (int x = 0; x < this.allVisible.length; x++) {
				for (int y = 0; y < this.allVisible[0].length; y++) {
					this.allVisible[x][y] = true;
				}
			}
			this.visibleMask = this.allVisible;
			this.blockedMask = this.allVisible;
			this.clipX = 0;
			this.minY = 0;
			this.maxX = this.sizeX * 2110162957;
			this.maxY = -997974347 * this.sizeY;
			this.cullData.active = false;
		}
		// runTriggers runs before the queue is emptied and before any entity is projected.
		HeapIterator.runTriggers(this, this.renderer, -616338869);
		// Without sort-on-insert the previous frame's interactions are removed and recycled here,
		// so the queue ends up holding only this frame's entries.
		if (!this.pendingQueue.sortOnInsert) {
			Iterator iterator = this.pendingQueue.entries.iterator();
			while (iterator.hasNext()) {
				MinimapRenderer rd1 = (MinimapRenderer) iterator.next();
				iterator.remove();
				EscapeUtil.recycleBuffer(rd1, 296135895);
			}
		}

		// Batches advance only when lights exist, with the frame number and the clear flag.
		if (this.hasAnimations) {
			for (int index = 0; index < this.batchCount * -128646593; index++) {
				this.batches[index].advance(frame, clear, 1788894667);
			}
		}
		// The overlay pass runs inside a pushed renderer state and must reselect the main set
		// afterwards, because bucket slots, layer tests and planeCount follow the selection.
		if (this.overlayTiles != null) {
			selectPlanes(true, (short) 4353);
			this.renderer.pushState(-1, new StateKey(1583160, 40, 127, 63, 0, 0, 0));
			drawEntities(true, blockedGrid, temp, displacement3DSet, drawFlags);
			this.renderer.popState();
			selectPlanes(false, (short) 4353);
		}
		drawEntities(false, blockedGrid, temp, displacement3DSet, drawFlags);
		// Puts back the arrays saved above; after an occluded frame the fields already hold the
		// real masks.
		if (!this.dirty) {
			this.blockedMask = blockedBackup;
			this.visibleMask = visibleBackup;
		}
	}

	/**
	 * Bit 2 of drawFlags skips blockBuckets and the per-level tile pass. Bit 1 skips dynamicEntities,
	 * staticEntities and the extra entities. Entities with sort key -1, or for which isReachable
	 * holds, are not queued.
	 */
	void drawEntities(boolean overlay, byte[][][] blockedGrid, int minLevel, byte blockedValue, int drawFlags) {
		// Slot 1 reads the overlay lists.
		int slot = overlay ? 1 : 0;
		this.countA = 0;
		this.countB = 0;
		this.anchorIndex += 1509985617;
		// Bit 2 of drawFlags clear: solid opaque entities are projected and collected into
		// deferredBuffer.
		if ((drawFlags & 2) == 0) {
			for (Entity entity = this.blockBuckets[slot]; entity != null; entity = entity.nextInBucket) {
				setEntityHeight(entity, (byte) -6);
				// Projection comes first so screenDepth holds this frame's key; a key of -1 after
				// projection keeps the entity out of both lists.
				if (652184421 * entity.screenDepth != -1 && !isReachable(entity, overlay, blockedGrid, minLevel, blockedValue)) {
					this.deferredBuffer[(this.countA += 1378111257) * -1078616791 - 1] = entity;
				}
			}
		}
		// Bit 1 clear: see-through solids always go to decorBuckets, and non-solid entities split
		// on wasDrawn.
		if ((drawFlags & 1) == 0) {
			for (Entity entity = this.dynamicEntities[slot]; null != entity; entity = entity.nextInBucket) {
				setEntityHeight(entity, (byte) 15);
				if (652184421 * entity.screenDepth != -1 && !isReachable(entity, overlay, blockedGrid, minLevel, blockedValue)) {
					this.decorBuckets[(this.countB += 1114006969) * -2087186295 - 1] = entity;
				}
			}
			for (Entity entity = this.staticEntities[slot]; null != entity; entity = entity.nextInBucket) {
				setEntityHeight(entity, (byte) -54);
				if (-1 != entity.screenDepth * 652184421 && !isReachable(entity, overlay, blockedGrid, minLevel, blockedValue)) {
					if (entity.wasDrawn(-1451689943)) {
						this.decorBuckets[(this.countB += 1114006969) * -2087186295 - 1] = entity;
					} else {
						this.deferredBuffer[(this.countA += 1378111257) * -1078616791 - 1] = entity;
					}
				}
			}
			// Extra entities are collected only on the main pass, so each is drawn once per frame.
			if (!overlay) {
				for (int index = 0; index < this.extraCount * 181795679; index++) {
					setEntityHeight(this.extraEntities[index], (byte) -5);
					if (this.extraEntities[index].screenDepth * 652184421 != -1
							&& !isReachable(this.extraEntities[index], overlay, blockedGrid, minLevel, blockedValue)) {
						if (this.extraEntities[index].wasDrawn(-1451689943)) {
							this.decorBuckets[(this.countB += 1114006969) * -2087186295 - 1]
									= this.extraEntities[index];
						} else {
							this.deferredBuffer[(this.countA += 1378111257) * -1078616791 - 1]
									= this.extraEntities[index];
						}
					}
				}
			}
		}
		// Entities in deferredBuffer are drawn before the tiles, and those in decorBuckets after
		// them.
		if (this.countA * -1078616791 > 0) {
			sortByPriority(this.deferredBuffer, 0, this.countA * -1078616791 - 1);
			for (int index = 0; index < this.countA * -1078616791; index++) {
				queueEntityDraw(this.deferredBuffer[index], this.faceBuffer);
			}
		}
		// With lights, an empty bounds list is submitted after the opaque draws and before the
		// tile marking.
		if (this.hasAnimations) {
			this.renderer.submitBounds(0, null);
		}
		if ((drawFlags & 2) == 0) {
			// Levels from minLevel up are tested against blockedGrid when one is given; lower
			// levels, or every level without a grid, use only the blocked mask and cullData.
			for (int level = 0; level < -1097892381 * this.planeCount; level++) {
				if (level >= minLevel && null != blockedGrid) {
					// Scan limits shrink by how far the window overhangs the map's right and
					// bottom edges. Example: a 51-column mask starting at tile 80 on a 100-wide
					// map gives a limit of 20.
					int limitX = this.blockedMask.length;
					if (this.clipX * 1775351961 + this.blockedMask.length > 1455948565 * this.sizeX) {
						limitX -= (this.clipX * 1775351961 + this.blockedMask.length
								- this.sizeX * 1455948565);
					}
					int limitY = this.blockedMask[0].length;
					if (-757077415 * this.minY + this.blockedMask[0].length > this.sizeY * -624703287) {
						limitY -= (this.minY * -757077415 + this.blockedMask[0].length
								- -624703287 * this.sizeY);
					}
					boolean[][] visible = this.visibleMask;
					if (this.dirty) {
						for (int col = this.clipLeftOffset * -2027563469; col < limitX; col++) {
							// Mask column to tile column: add the window origin and subtract the
							// columns cut on the left.
							int worldX = 1775351961 * this.clipX + col - this.clipLeftOffset * -2027563469;
							for (int row = this.clipMinY * -1438763453; row < limitY; row++) {
								visible[col][row] = false;
								if (this.blockedMask[col][row]) {
									int worldY = -757077415 * this.minY + row - -1438763453 * this.clipMinY;
									// Look down through the levels for the tile drawn on this level
									for (int lower = level; lower >= 0; lower--) {
										// A cell stored on a lower plane can be drawn on this
										// level, so the search stops at the first cell, going
										// down, whose type equals the level being drawn. If none
										// is found the mask cell stays false.
										if (this.tiles[lower][worldX][worldY] != null
												&& this.tiles[lower][worldX][worldY].type == level) {
											// The cell ends visible only when it lies below
											// minLevel or is not marked with blockedValue, and
											// cullData does not report it; any other outcome
											// clears it.
											if (lower < minLevel || blockedGrid[lower][worldX][worldY] != blockedValue) {
												if (!this.cullData.checkTileVisible(level, worldX, worldY)) {
													visible[col][row] = true;
													break;
												}
											}
											visible[col][row] = false;
											break;
										}
									}
								}
							}
						}
					}
					// markWallTiles receives the focus tile, the radius and the rewritten mask for
					// this level.
					this.activeLayers[level].markWallTiles(1227806241 * this.focusX, 478186287 * this.focusY,
							1380128113 * this.adjustment, this.visibleMask, false, drawFlags);
				} else {
					int limitX = this.blockedMask.length;
					if (1775351961 * this.clipX + this.blockedMask.length > 1455948565 * this.sizeX) {
						limitX -= (this.clipX * 1775351961 + this.blockedMask.length
								- 1455948565 * this.sizeX);
					}
					int limitY = this.blockedMask[0].length;
					if (this.blockedMask[0].length + this.minY * -757077415 > -624703287 * this.sizeY) {
						limitY -= (this.blockedMask[0].length + -757077415 * this.minY
								- -624703287 * this.sizeY);
					}
					boolean[][] visible = this.visibleMask;
					if (this.dirty) {
						for (int col = this.clipLeftOffset * -2027563469; col < limitX; col++) {
							int worldX = col + this.clipX * 1775351961 - this.clipLeftOffset * -2027563469;
							for (int row = -1438763453 * this.clipMinY; row < limitY; row++) {
								// Without a grid test a cell is visible when the corner test set
								// it and cullData does not report it.
								if (!this.blockedMask[col][row]
										|| this.cullData.checkTileVisible(level, worldX,
												this.minY * -757077415 + row - this.clipMinY * -1438763453)) {
									visible[col][row] = false;
								} else {
									visible[col][row] = true;
								}
							}
						}
					}
					this.activeLayers[level].markWallTiles(1227806241 * this.focusX, this.focusY * 478186287,
							1380128113 * this.adjustment, this.visibleMask, true, drawFlags);
				}
			}
		}
		// The see-through group is sorted by descending key, the reverse of the opaque group's
		// order, and queued after every level is marked.
		if (this.countB * -2087186295 > 0) {
			quickSortByKey(this.decorBuckets, 0, -2087186295 * this.countB - 1);
			for (int index = 0; index < -2087186295 * this.countB; index++) {
				queueEntityDraw(this.decorBuckets[index], this.faceBuffer);
			}
		}
	}

	// Sorts the range by descending sort key, recursing through quickSortEntities.
	void quickSortByKey(Entity[] entities, int low, int high) {
		// Lomuto partition around the middle element, which is swapped to the end first. An
		// element goes in front when its key exceeds the pivot key plus (index & 1), so keys one
		// above the pivot move forward only at even indices and the order is exact only to within
		// one. Example: keys 5, 9, 7 end as 9, 7, 5.
		if (low < high) {
			int mid = (high + low) / 2;
			int store = low;
			Entity pivot = entities[mid];
			entities[mid] = entities[high];
			entities[high] = pivot;
			int pivotKey = 652184421 * pivot.screenDepth;
			for (int index = low; index < high; index++) {
				if (652184421 * entities[index].screenDepth > (index & 1) + pivotKey) {
					Entity swap = entities[index];
					entities[index] = entities[store];
					entities[store++] = swap;
				}
			}
			// The first element not moved forward goes to the end and the pivot takes its place,
			// splitting the range at store.
			entities[high] = entities[store];
			entities[store] = pivot;
			quickSortByKey(entities, low, store - 1);
			quickSortByKey(entities, 1 + store, high);
		}
	}

	/**
	 * Walks every cell of the selected set and, for each object whose canMergeNormals holds,
	 * merges its normals with the neighbours around it and then calls clearAnimation on it.
	 */
	public void updateAnimations() {
		for (int level = 0; level < -1097892381 * this.planeCount; level++) {
			for (int tileX = 0; tileX < 1455948565 * this.sizeX; tileX++) {
				for (int tileY = 0; tileY < -624703287 * this.sizeY; tileY++) {
					TileNode cell = this.tiles[level][tileX][tileY];
					if (null != cell) {
						DirectionalMover wallA = cell.primaryImage;
						DirectionalMover wallB = cell.secondaryImage;
						// The secondary image is handled only when the primary one is, and is
						// merged with the primary at zero offset as well as with its neighbours.
						if (wallA != null && wallA.canMergeNormals((byte) -76)) {
							drawTileLayer(wallA, level, tileX, tileY, 1, 1);
							if (null != wallB && wallB.canMergeNormals((byte) -9)) {
								drawTileLayer(wallB, level, tileX, tileY, 1, 1);
								wallB.mergeNormals(this.renderer, wallA, 0, 0, 0, false, 1091238223);
								wallB.clearAnimation(2024728677);
							}
							wallA.clearAnimation(1565308652);
						}
						for (PooledNode pn = cell.scrollBar; null != pn; pn = pn.next) {
							Entity2 e = pn.value;
							if (e != null && e.canMergeNormals((byte) -105)) {
								// List objects pass their footprint size, so the neighbour ring
								// surrounds the whole footprint.
								drawTileLayer(e, level, tileX, tileY, e.maxX - e.minX + 1, 1 + e.maxY - e.minY);
								e.clearAnimation(-1267236619);
							}
						}
						PathingEntityBase animation = cell.animation;
						// Ground entities merge through addSeamShadows with their neighbouring
						// ground entities instead of the ring merge.
						if (animation != null && animation.canMergeNormals((byte) -16)) {
							addSeamShadows(animation, level, tileX, tileY, 1552661930);
							animation.clearAnimation(1308053699);
						}
					}
				}
			}
		}
	}

	/**
	 * Same rescale of both map-tile offsets as setWallWidth.
	 */
	public void scaleObjectOffsets(int level, int tileX, int tileY, int scale) {
		TileNode cell = this.tiles[level][tileX][tileY];
		if (cell == null) {
			return;
		}
		MapTile primary = cell.clickTarget;
		MapTile secondary = cell.staticSprite;
		if (primary != null) {
			primary.offsetX = (short) (primary.offsetX * scale / (16 << -1920423845 * this.tileShift - 7));
			primary.offsetY = (short) (scale * primary.offsetY / (16 << -1920423845 * this.tileShift - 7));
		}
		if (null != secondary) {
			secondary.offsetX = (short) (scale * secondary.offsetX / (16 << this.tileShift * -1920423845 - 7));
			secondary.offsetY = (short) (scale * secondary.offsetY / (16 << -1920423845 * this.tileShift - 7));
		}
	}

	/**
	 * Same rescale of both map-tile offsets as setWallWidth.
	 */
	public void scaleObjectOffsetsAlt(int level, int tileX, int tileY, int scale) {
		TileNode cell = this.tiles[level][tileX][tileY];
		if (cell == null) {
			return;
		}
		MapTile primary = cell.clickTarget;
		MapTile secondary = cell.staticSprite;
		if (primary != null) {
			primary.offsetX = (short) (primary.offsetX * scale / (16 << -1920423845 * this.tileShift - 7));
			primary.offsetY = (short) (scale * primary.offsetY / (16 << -1920423845 * this.tileShift - 7));
		}
		if (null != secondary) {
			secondary.offsetX = (short) (scale * secondary.offsetX / (16 << this.tileShift * -1920423845 - 7));
			secondary.offsetY = (short) (scale * secondary.offsetY / (16 << -1920423845 * this.tileShift - 7));
		}
	}

	/**
	 * Takes the secondary image out of the cell, unlinked from its bucket list; takeDecorAt,
	 * clearDecor and takeWall do the same.
	 */
	public DirectionalMover removeDecor(int level, int tileX, int tileY) {
		TileNode cell = this.tiles[level][tileX][tileY];
		if (cell != null) {
			unlinkEntity(cell.secondaryImage, (byte) 10);
			if (cell.secondaryImage != null) {
				DirectionalMover wr = cell.secondaryImage;
				cell.secondaryImage = null;
				return wr;
			}
		}
		return null;
	}

	/**
	 * Same take of the secondary image as removeDecor.
	 */
	public DirectionalMover takeDecorAt(int level, int tileX, int tileY) {
		TileNode cell = this.tiles[level][tileX][tileY];
		if (cell != null) {
			unlinkEntity(cell.secondaryImage, (byte) 10);
			if (cell.secondaryImage != null) {
				DirectionalMover dec = cell.secondaryImage;
				cell.secondaryImage = null;
				return dec;
			}
		}
		return null;
	}

	/**
	 * Same take of the secondary image as removeDecor.
	 */
	public DirectionalMover clearDecor(int level, int tileX, int tileY) {
		TileNode cell = this.tiles[level][tileX][tileY];
		if (cell != null) {
			unlinkEntity(cell.secondaryImage, (byte) 10);
			if (cell.secondaryImage != null) {
				DirectionalMover loc = cell.secondaryImage;
				cell.secondaryImage = null;
				return loc;
			}
		}
		return null;
	}

    /**
     * Same walk as updateAnimations: mergeable walls, list objects and ground entities are merged
     * with their neighbours, then cleared.
     */
    public void tickTiles() {
        for (int plane = 0; plane < planeCount * -1097892381; plane ++) {
            for (int x = 0; x < sizeX * 1455948565; x ++) {
                for (int y = 0; y < sizeY * -624703287; y ++) {
                    TileNode tile = tiles[plane][x][y];
                    if (null == tile)
                        continue;
                    DirectionalMover wall = tile.primaryImage;
                    DirectionalMover decor = tile.secondaryImage;
                    if (wall != null && wall.canMergeNormals((byte) 7)) {
                        drawTileLayer((Entity) wall, plane, x, y, 1, 1);
                        if (null != decor && decor.canMergeNormals((byte) -111)) {
                            drawTileLayer((Entity) decor, plane, x, y, 1, 1);
                            decor.mergeNormals(renderer, wall, 0, 0, 0, false, 445663150);
                            decor.clearAnimation(-290008999);
                        }
                        wall.clearAnimation(389517540);
                    }

                    for (PooledNode node = tile.scrollBar; null != node; node = node.next) {
                        Entity2 ent = (Entity2) node.value;
                        if (ent != null && ent.canMergeNormals((byte) 6)) {
                            drawTileLayer((Entity) ent, plane, x, y, ent.maxX - ent.minX + 1, 1 + (ent.maxY - ent.minY));
                            ent.clearAnimation(1870506002);
                        }
                    }

                    PathingEntityBase location = (PathingEntityBase) tile.animation;
                    if (location != null && location.canMergeNormals((byte) -13)) {
                        addSeamShadows((Entity) location, plane, x, y, 545086717);
                        location.clearAnimation(1070100450);
                    }
                }
            }
        }

    }

    /**
     * Builds an empty region: the main set's cells, optionally the per-tile data with the overlay
     * set (normalMapping) and the batch index (sceneOnly). Layers start null and are stored per
     * plane later through setActiveLevel or its twins.
     */
    public RegionRenderer(RenderContext3 renderer, int tileShift, int planes, int width, int height, int drawRadius, boolean normalMapping, boolean sceneOnly) {
        try {
            extraCount = 0;
            assetCount = 5098;
            heights = new float[3];
            faceBuffer = new BoundingVolume2[8];
            this.renderer = renderer;
            // Read once: with no lights, batches are never advanced and no bounds are collected.
            hasAnimations = this.renderer.getMaxLights() > 0;
            this.tileShift = tileShift * 1690585043;
            // baseX2 is derived from 1 << tileShift and halfTile from baseX2 shifted right by one.
            this.baseX2 = (1 << this.tileShift * -1920423845) * 2053096893;
            this.halfTile = 1847319843 * (this.baseX2 * -113140331 >> 1);
            planeCount = planes * -1232883765;
            sizeX = width * -2070203331;
            sizeY = height * -1657089671;
            this.adjustment = drawRadius * -656077935;
            this.auxiliary = new FrameTimer();
            this.cullData = new TileRenderer(this);
            // Layers are not created here; altLayers holds one empty slot per plane.
            this.altPlanes = new TileNode[planes][sizeX * 1455948565][sizeY * -624703287];
            this.altLayers = new Keyframe[planes];
            // normalMapping allocates the six per-tile arrays and the overlay set together; the
            // overlay bucket slot and addEntity's data spread rely on the arrays existing whenever
            // the overlay set does.
            if (normalMapping) {
                this.tileFlags = new int[sizeX * 1455948565][sizeY * -624703287];
                this.tileExtra = new byte[sizeX * 1455948565][sizeY * -624703287];
                this.depthGrid = new short[sizeX * 1455948565][sizeY * -624703287];
                this.flags = new byte[sizeX * 1455948565][sizeY * -624703287];
                this.opacity = new byte[sizeX * 1455948565][sizeY * -624703287];
                this.secondaryLevels = new byte[sizeX * 1455948565][sizeY * -624703287];
                this.overlayTiles = new TileNode[1][sizeX * 1455948565][sizeY * -624703287];
                this.emptyLayers = new Keyframe[1];
            }
            // hashes is sized from the raw width and height; batches and blockDone get 65066 slots
            // each.
            if (sceneOnly) {
                this.hashes = new long[planes][width][height];
                this.batches = new SceneLocation3[65066];
                this.blockDone = new boolean[65066];
                this.batchCount = 0;
            }
            // Must run after altPlanes exists, since it sets tiles and planeCount from it.
            selectPlanes(false, (short) 4353);
            blockBuckets = new Entity[2];
            this.dynamicEntities = new Entity[2];
            this.staticEntities = new Entity[2];
            // Fixed capacities of the per-pass lists and extraEntities; exceeding them throws.
            deferredBuffer = new Entity[10097];
            countA = 0;
            decorBuckets = new Entity[5020];
            countB = 0;
            extraEntities = new Entity2[5098];
            extraCount = 0;
            // blockedMask is one cell smaller per side than visibleMask because each of its cells
            // combines four corner results; cacheIndices holds one row of those results.
            blockedMask = new boolean[1380128113 * this.adjustment + 1380128113 * this.adjustment + 1][1380128113 * this.adjustment + 1380128113 * this.adjustment + 1];
            visibleMask = new boolean[2 + (1380128113 * this.adjustment + 1380128113 * this.adjustment)][2 + (1380128113 * this.adjustment + 1380128113 * this.adjustment)];
            cacheIndices = new int[2 + (1380128113 * this.adjustment + 1380128113 * this.adjustment)];
            this.pendingQueue = new CameraState(false);
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "rn.<init>(" + ')');
        }
    }

    /**
     * Shifts the column at the given coordinates down by one plane, keeping the old
     * ground tile as the parent of the new ground tile.
     */
    public void collapseTiles(int x, int tileZ) {
        // The old ground is saved before the loop overwrites plane 0; the rest matches
        // shiftTilePlanes without the exception wrapper.
        TileNode tile = tiles[0][x][tileZ];

        for (int i = 0; i < 3; i++) {
            tiles[i][x][tileZ] = tiles[1 + i][x][tileZ];

            TileNode t = tiles[i][x][tileZ];
            if (null != t) {
                for (PooledNode mm = t.scrollBar; mm != null; mm = mm.next) {
                    Entity2 obj = (Entity2) mm.value;
                    if (x == obj.minX && tileZ == obj.minY)
                        obj.plane--;
                }

                if (t.animation != null)
                    t.animation.plane--;

                if (t.primaryImage != null)
                    t.primaryImage.plane--;

                if (t.secondaryImage != null)
                    t.secondaryImage.plane--;

                if (t.clickTarget != null)
                    t.clickTarget.plane--;

                if (t.staticSprite != null)
                    t.staticSprite.plane--;
            }
        }

        // A missing ground cell is created with type 1 so it is found at level 1.
        if (null == tiles[0][x][tileZ]) {
            tiles[0][x][tileZ] = new TileNode(0);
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
            // Cells that already exist keep their type; only new ones are raised.
            if (tiles[i][x][tileZ] == null) {
                TileNode tile = tiles[i][x][tileZ] = new TileNode(i);

                // If the ground tile has a parent, bump the new tile's type
                if (hasParentTile) {
                    tile.type++;
                }
            }
        }
    }

    /**
     * Same rescale of both map-tile offsets as setWallWidth.
     */
    public void scaleLocations(int plane, int x, int z, int t) {
        TileNode tile = tiles[plane][x][z];
        if (tile == null) {
            return;
        }

        MapTile tileA = tile.clickTarget;
        MapTile tileB = tile.staticSprite;

        if (tileA != null) {
            tileA.offsetX = (short) (t * (int) tileA.offsetX / (16 << -1920423845 * tileShift - 7));
            tileA.offsetY = (short) (t * (int) tileA.offsetY / (16 << -1920423845 * tileShift - 7));
        }

        if (null != tileB) {
            tileB.offsetX = (short) (t * (int) tileB.offsetX / (16 << tileShift * -1920423845 - 7));
            tileB.offsetY = (short) (t * (int) tileB.offsetY / (16 << -1920423845 * tileShift - 7));
        }
    }

    /**
     * Low 24 bits of the colour word; the top byte, used only as the data mark, is dropped. 0
     * without normalMapping.
     */
    public int getTileData(int x, int z, int plane) {
        try {
            return tileFlags != null ? tileFlags[x][z] & 0xffffff : 0;
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "rn.y(" + ')');
        }
    }

    /**
     * Stores a ground entity in the animation slot and files it under the selected set's bucket
     * slot; like setTileWall with the coordinates first.
     */
    public void addEntity(int localX, int localY, int plane, PathingEntityBase ent) {
        TileNode tile = getOrCreateTile(plane, localX, localY, -1035365935);
        if (null != tile) {
            tile.animation = ent;
            int isBase = activeLayers == emptyLayers ? 1 : 0;
            if (ent.isSolid((byte) -76)) {
                if (ent.wasDrawn(-1451689943)) {
                    ent.nextInBucket = this.dynamicEntities[isBase];
                    this.dynamicEntities[isBase] = ent;
                } else {
                    ent.nextInBucket = blockBuckets[isBase];
                    blockBuckets[isBase] = ent;
                }
            } else {
                ent.nextInBucket = staticEntities[isBase];
                staticEntities[isBase] = ent;
            }

        }
    }

    /**
     * Reads the clickTarget slot without removing it; null for a missing cell.
     */
    public MapTile getLocation(int plane, int x, int z) {
        TileNode tile = tiles[plane][x][z];
        if (tile == null) {
            return null;
        } else {
            return tile.clickTarget;
        }
    }

    /**
     * Returns the decoration at the given tile without removing it.
     */
    public AbstractMapTile getTileDecor(int plane, int x, int z) {
        // The slot is read only; the decoration stays linked.
        TileNode tile = tiles[plane][x][z];
        if (tile == null) {
            return null;
        } else {
            return tile.hoverListener;
        }
    }

    /**
     * Takes the animation slot's entity out, unlinked from its bucket list; null for a missing
     * cell or empty slot. takeEntity, popEntity, removeTileObject, removeGroundDecoration and
     * removeLocation do the same.
     */
    public PathingEntityBase removeEntity(int plane, int x, int z) {
        TileNode tile = tiles[plane][x][z];
        if (tile == null) {
            return null;
        } else {
            unlinkEntity(tile.animation, (byte) 10);

            if (tile.animation != null) {
                PathingEntityBase ent = (PathingEntityBase) tile.animation;
                tile.animation = null;
                return ent;
            } else {
                return null;
            }
        }
    }

    /**
     * Same take of the animation slot as removeEntity.
     */
    public PathingEntityBase takeEntity(int plane, int x, int z) {
        TileNode tile = tiles[plane][x][z];
        if (tile == null) {
            return null;
        } else {
            unlinkEntity(tile.animation, (byte) 10);

            if (tile.animation != null) {
                PathingEntityBase ent = (PathingEntityBase) tile.animation;
                tile.animation = null;
                return ent;
            } else {
                return null;
            }
        }
    }

    /**
     * Same take of the animation slot as removeEntity.
     */
    public PathingEntityBase popEntity(int plane, int x, int z) {
        TileNode tile = tiles[plane][x][z];
        if (tile == null) {
            return null;
        } else {
            unlinkEntity(tile.animation, (byte) 10);

            if (tile.animation != null) {
                PathingEntityBase ent = (PathingEntityBase) tile.animation;
                tile.animation = null;
                return ent;
            } else {
                return null;
            }
        }
    }

    /**
     * Takes the clickTarget out of the cell, unlinked from its bucket list; null for a missing
     * cell or empty slot.
     */
    public MapTile takeLocation(int plane, int x, int z) {
        TileNode tile = tiles[plane][x][z];
        if (null != tile) {
            unlinkEntity(tile.clickTarget, (byte) 10);

            if (tile.clickTarget != null) {
                MapTile loc = tile.clickTarget;
                tile.clickTarget = null;
                return loc;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same steps as takeLocation; the object returned is the one that was in the slot.
     */
    public MapTile takeLocationCopy(int plane, int x, int z) {
        TileNode tile = tiles[plane][x][z];
        if (null != tile) {
            unlinkEntity(tile.clickTarget, (byte) 10);

            if (tile.clickTarget != null) {
                MapTile loc = tile.clickTarget;
                tile.clickTarget = null;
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
        // unlinkEntity ignores null, so an empty slot simply returns null below.
        TileNode tile = tiles[plane][x][z];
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

    /**
     * Makes sure every tile of the ground plane exists.
     * RegionScene runs it once the builders are done, with the main planes selected.
     */
    public void finish(byte b) {
        try {
            // Works on the selected set, so the ground cells created belong to whichever set is
            // selected.
            for (int x = 0; x < sizeX * 1455948565; x++) {
                for (int z = 0; z < sizeY * -624703287; z++) {
                    if (tiles[0][x][z] == null) {
                        tiles[0][x][z] = new TileNode(0);
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionReporter.wrap(ex, "rn.z(" + ')');
        }
    }

    /**
     * Finds the first object originating at this tile that the filter accepts and removes it from
     * every covered cell and its bucket list before returning it.
     */
    public Entity2 takeObjectMatching(int plane, int localX, int localY, EntityFilter filter) {
        TileNode tile = tiles[plane][localX][localY];
        if (null == tile)
            return null;

        for (PooledNode mm = tile.scrollBar; mm != null; mm = mm.next) {
            Entity2 obj = mm.value;
            if ((null == filter || filter.matchesWithFlag(obj, 9129502)) && obj.minX == localX && obj.minY == localY) {
                unlinkEntity(obj, false, (byte) -71);
                return obj;
            }
        }
        return null;
    }

    public void collapseColumn(int localX, int localY) {
        // Same column shift as shiftTilePlanes without the exception wrapper; the old ground is
        // saved before plane 0 is overwritten.
        TileNode t = tiles[0][localX][localY];
        for (int i = 0; i < 3; i++) {

            tiles[i][localX][localY] = tiles[i + 1][localX][localY];
            TileNode k = tiles[i][localX][localY];
            if (k != null) {
                for (PooledNode mm = k.scrollBar; mm != null; mm = mm.next) {
                    Entity2 obj = (Entity2) mm.value;
                    if (localX == obj.minX && localY == obj.minY)
                        obj.plane--;
                }
                if (k.animation != null)
                    k.animation.plane--;
                if (k.primaryImage != null)
                    k.primaryImage.plane--;
                if (k.secondaryImage != null)
                    k.secondaryImage.plane--;
                if (k.clickTarget != null)
                    k.clickTarget.plane--;
                if (k.staticSprite != null)
                    k.staticSprite.plane--;
            }
        }
        if (tiles[0][localX][localY] == null) {
            tiles[0][localX][localY] = new TileNode(0);
            tiles[0][localX][localY].type = 1;
        }
        tiles[0][localX][localY].parent = t;
        tiles[3][localX][localY] = null;
    }

    /**
     * Same unlinking as the three-argument unlinkEntity: the entity leaves each clamped footprint
     * cell on its plane, and unless bool is true also its bucket list.
     */
    void removeObject(Entity2 obj, boolean bool) {
        int startX = Math.min(sizeX * 1455948565 - 1, Math.max(0, obj.minX));
        int endX = Math.min(sizeX * 1455948565 - 1, Math.max(0, obj.maxX));
        int startY = Math.min(sizeY * -624703287 - 1, Math.max(0, obj.minY));
        int endY = Math.min(sizeY * -624703287 - 1, Math.max(0, obj.maxY));
        for (int x = startX; x <= endX; x++) {
            for (int y = startY; y <= endY; y++) {
                TileNode tile = tiles[obj.plane][x][y];
                if (null != tile) {
                    PooledNode mm = tile.scrollBar;
                    PooledNode prev = null;
                    for (; null != mm; mm = mm.next) {
                        if (obj == mm.value) {
                            if (null != prev)
                                prev.next = mm.next;
                            else
                                tile.scrollBar = mm.next;
                            mm.releaseNode(-1557259470);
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
     * Same unlinking as the three-argument unlinkEntity.
     */
    void detachObject(Entity2 obj, boolean bool) {
        int startX = Math.min(sizeX * 1455948565 - 1, Math.max(0, obj.minX));
        int endX = Math.min(sizeX * 1455948565 - 1, Math.max(0, obj.maxX));
        int startY = Math.min(sizeY * -624703287 - 1, Math.max(0, obj.minY));
        int endY = Math.min(sizeY * -624703287 - 1, Math.max(0, obj.maxY));
        for (int x = startX; x <= endX; x++) {
            for (int y = startY; y <= endY; y++) {
                TileNode tile = tiles[obj.plane][x][y];
                if (null != tile) {
                    PooledNode mm = tile.scrollBar;
                    PooledNode prev = null;
                    for (; null != mm; mm = mm.next) {
                        if (obj == mm.value) {
                            if (null != prev)
                                prev.next = mm.next;
                            else
                                tile.scrollBar = mm.next;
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
     * Merges the entity's normals with walls and list objects around its footprint, on its own
     * plane and the one above. x runs from the footprint's left column to one past its right, y
     * from one row before its top to one past its bottom.
     */
    void renderTileEdges(Entity entity, int plane, int localX, int localY, int width, int height) {
        boolean bool = true;
        int x1 = localX;
        int x2 = localX + width;
        int y1 = localY - 1;
        int y2 = localY + height;
        for (int level = plane; level <= plane + 1; level++) {
            // The plane above is skipped when the entity is on the last plane of the selected set.
            if (level != planeCount * -1097892381) {
                for (int x = x1; x <= x2; x++) {
                    if (x >= 0 && x < sizeX * 1455948565) {
                        for (int y = y1; y <= y2; y++) {
                            // On the entity's own plane only the right column, the bottom row, and
                            // the row above except its first column are visited. Example: a 1x1
                            // entity at (5,5) visits (6,4), (6,5), (6,6) and (5,6), but not (5,4)
                            // or itself.
                            if (y >= 0 && y < sizeY * -624703287 && (!bool || x >= x2 || y >= y2 || (y < localY && localX != x))) {
                                TileNode tile = tiles[level][x][y];
                                if (null != tile) {
                                    int occlusion = activeLayers[level].getSampleRaw(x, y, (byte) -12) + activeLayers[level].getSampleRaw(x + 1, y, (byte) -51) + activeLayers[level].getSampleRaw(x, y + 1, (byte) -46) + activeLayers[level].getSampleRaw(x + 1, y + 1, (byte) 84);
                                    int baseOcclusion = activeLayers[plane].getSampleRaw(localX, localY, (byte) 28) + activeLayers[plane].getSampleRaw(localX + 1, localY, (byte) 42) + activeLayers[plane].getSampleRaw(localX, localY + 1, (byte) 32) + activeLayers[plane].getSampleRaw(localX + 1, localY + 1, (byte) -12);
                                    // Height offset: the neighbour's average corner height on its
                                    // own layer minus the entity tile's, each quarter-sum rounded
                                    // separately.
                                    int pitch = occlusion / 4 - baseOcclusion / 4;
                                    DirectionalMover gradient = tile.primaryImage;
                                    DirectionalMover model = tile.secondaryImage;
                                    if (gradient != null && gradient.canMergeNormals((byte) -37)) {
                                        // X offset: tile distance times baseX2, plus halfTile
                                        // times (1 - width) to measure from the footprint's
                                        // centre. Example: width 2 and a neighbour two columns
                                        // right give 2 * baseX2 - halfTile.
                                        entity.mergeNormals(renderer, gradient, halfTile * -285787509 * (1 - width) + baseX2 * -113140331 * (x - localX), pitch, baseX2 * -113140331 * (y - localY) + halfTile * -285787509 * (1 - height), bool, 935141913);
                                    }
                                    if (model != null && model.canMergeNormals((byte) -95)) {
                                        entity.mergeNormals(renderer, model, baseX2 * -113140331 * (x - localX) + halfTile * -285787509 * (1 - width), pitch, baseX2 * -113140331 * (y - localY) + halfTile * -285787509 * (1 - height), bool, 1942724041);
                                    }
                                    for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
                                        Entity2 obj = (Entity2) node.value;
                                        if (null != obj && obj.canMergeNormals((byte) -104)) {
                                            // A list object is merged only from its origin column
                                            // or the first scanned column, and its origin row or
                                            // the first scanned row, so one spanning several
                                            // scanned cells is merged at most once per plane, with
                                            // offsets from its own origin and size.
                                            if (obj.minX == x || x1 == x) {
                                                if (y != obj.minY && y1 != y) {
                                                    continue;
                                                }
                                                int width2 = obj.maxX - obj.minX + 1;
                                                int height2 = obj.maxY - obj.minY + 1;
                                                entity.mergeNormals(renderer, obj, baseX2 * -113140331 * (obj.minX - localX) + halfTile * -285787509 * (width2 - width), pitch, baseX2 * -113140331 * (obj.minY - localY) + halfTile * -285787509 * (height2 - height), bool, 1570911071);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // After the entity's own plane the scan widens one column to the left and drops
                // the visiting rule, covering the whole area on the plane above.
                x1--;
                bool = false;
            }
        }
    }

    /**
     * For each batch not yet built, builds a square mask over its volume where every span-covered
     * tile gets 1, or an edge code from 2 to 5 when an object with a nonzero mode originates
     * there, and hands the mask to the layer of the batch's plane.
     */
    public void computeBlending() {
        for (int batchIdx = 0; batchIdx < batchCount * -128646593; batchIdx++) {
            if (!blockDone[batchIdx]) {
                SceneLocation3 batch = batches[batchIdx];
                BoundingVolume2 cube = batch.volume;
                int plane = batch.plane * -1895551445;
                // sz is the volume radius less halfTile; the mask side is twice sz in tiles plus
                // one.
                int sz = cube.getRadius((byte) 73) - halfTile * -285787509;
                int size = 1 + (sz * 2 >> tileShift * -1920423845);
                int count = 0;
                int[] output = new int[size * size];
                int x0 = cube.getCenterX((byte) 19) - sz >> tileShift * -1920423845;
                int y0 = cube.getCenterZ(-629706248) - sz >> tileShift * -1920423845;
                int y1 = cube.getCenterZ(-629706248) + sz >> tileShift * -1920423845;
                // Rows above the map are skipped by advancing the span index past them; rows below
                // are clamped.
                if (y0 < 0) {
                    count -= y0;
                    y0 = 0;
                }
                if (y1 >= sizeY * -624703287) {
                    y1 = sizeY * -624703287 - 1;
                }
                for (int y = y0; y <= y1; y++) {
                    short value = batch.spans[count];
                    // Mask index: the row's start in the square plus the span's offset. A start
                    // left of the map advances the index by the cut columns so mask columns stay
                    // aligned.
                    int rowOffset = (value >>> 8) + count * size;
                    int xStart = (value >>> 8) + x0;
                    int xEnd = xStart + (value & 0xff) - 1;
                    if (xStart < 0) {
                        rowOffset -= xStart;
                        xStart = 0;
                    }
                    if (xEnd >= sizeX * 1455948565) {
                        xEnd = sizeX * 1455948565 - 1;
                    }
                    for (int x = xStart; x <= xEnd; x++) {
                        int blend = 1;
                        // The first object originating at the tile, with no filter. No object or
                        // mode 0 keeps the default 1.
                        Entity2 ent = (Entity2) getWallDecoration(plane, x, y, (EntityFilter) null, -1556293927);
                        if (null != ent && 0 != ent.mode) {
                            // Mode 1: edgeX means a span neighbour on the left, edgeZ one on the
                            // right. At a span end, the next row's span is checked for the left
                            // and the previous row's for the right, counting only when x lies
                            // strictly after that span's first column and before one past its
                            // last.
                            if (ent.mode == 1) {
                                boolean edgeX = x - 1 >= xStart;
                                boolean edgeZ = x + 1 <= xEnd;
                                if (!edgeX && y + 1 <= y1) {
                                    short other = batch.spans[count + 1];
                                    int x0_ = (other >>> 8) + x0;
                                    int x1_ = x0_ + (other & 0xff);
                                    edgeX = x > x0_ && x < x1_;
                                }
                                if (!edgeZ && y - 1 >= y0) {
                                    short other = batch.spans[count - 1];
                                    int x0_ = (other >>> 8) + x0;
                                    int x1_ = x0_ + (other & 0xff);
                                    edgeZ = x > x0_ && x < x1_;
                                }
                                // Only-left gives 4, only-right 2, both or neither 1. Example: a
                                // one-tile span at column 5, with the next row spanning 3 to 8 and
                                // no row before, gives 4.
                                if (edgeX && !edgeZ) {
                                    blend = 4;
                                } else if (edgeZ && !edgeX) {
                                    blend = 2;
                                }
                            } else {
                                // Other nonzero modes check the previous row for the left side and
                                // the next row for the right, and give 3 and 5.
                                boolean edgeX = x - 1 >= xStart;
                                boolean edgeZ = x + 1 <= xEnd;
                                if (!edgeX && y - 1 >= y0) {
                                    short other = batch.spans[count - 1];
                                    int x0_ = (other >>> 8) + x0;
                                    int x1_ = x0_ + (other & 0xff);
                                    edgeX = x > x0_ && x < x1_;
                                }
                                if (!edgeZ && y + 1 <= y1) {
                                    short other = batch.spans[count + 1];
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
                // Marked built before the enabled test, so turning enabled off skips only the
                // hand-off.
                blockDone[batchIdx] = true;
                if (enabled) {
                    activeLayers[plane].readHeightData(cube, output);
                }
            }
        }
    }

    /**
     * Same read as getOverlayIdAt.
     */
    public int getTileOverlay(int x, int z) {
        return depthGrid == null ? 0 : depthGrid[x][z] & 0xffff;
    }
    int[][] tileValues;

    // Sorts and queues the entities of one pass, then marks the occluded tiles of each plane.
    void renderPass(boolean secondaryPass, byte[][][] levelFlags, int minLevel, byte expectedFlag, int skipMask) {
        // Same collection, sorting and per-level marking as drawEntities; secondaryPass selects
        // bucket slot 1 and skips extra entities.
        int pass = secondaryPass ? 1 : 0;
        countA = 0;
        countB = 0;
        anchorIndex +=1509985617;
        if ((skipMask&2)==0)for (Entity entity = blockBuckets[pass]; entity != null; entity = entity.nextInBucket) {
            setEntityHeight(entity, (byte)-54);
            if (652184421 * entity.screenDepth != -1 && ! isReachable(entity, secondaryPass, levelFlags, minLevel, expectedFlag)) {
                // Opaque entities collect here and are drawn before the occlusion marking. Those
                // with see-through faces go to decorBuckets and are drawn after it.
                deferredBuffer[(countA+=1378111257)*-1078616791 - 1] = entity;
            }
        }
        if ((skipMask&1)==0){ for (Entity entity = dynamicEntities[pass]; null != entity; entity = entity.nextInBucket) {
            setEntityHeight(entity, (byte)-124);
            if (entity.screenDepth*652184421 != -1 && ! isReachable(entity, secondaryPass, levelFlags, minLevel, expectedFlag)) {
                decorBuckets[(countB+=1114006969)*-2087186295 - 1] = entity;
            }
        }
            for (Entity entity = staticEntities[pass]; null != entity; entity = entity.nextInBucket) {
            setEntityHeight(entity, (byte)36);
            if (-1 != entity.screenDepth*652184421 && ! isReachable(entity, secondaryPass, levelFlags, minLevel, expectedFlag)) {
                if (entity.wasDrawn(-1451689943)) {
                    decorBuckets[(countB+=1114006969)*-2087186295 - 1] = entity;
                } else {
                    deferredBuffer[(countA+=1378111257)*-1078616791 - 1] = entity;
                }
            }
        }
            if (!secondaryPass){
                for (int idx = 0; idx < extraCount*181795679; idx++) {
                    setEntityHeight(extraEntities[idx], (byte)9);
                    if (((Entity2) extraEntities[idx]).screenDepth*652184421 != -1 && !isReachable(extraEntities[idx], secondaryPass, levelFlags, minLevel, expectedFlag)) {
                        if (extraEntities[idx].wasDrawn(-1451689943)) {
                            decorBuckets[(countB+=1114006969)*-2087186295 - 1] = extraEntities[idx];
                        } else {
                            deferredBuffer[(countA+=1378111257)*-1078616791 - 1] = extraEntities[idx];
                        }
                    }
                }
            }
        }
        // Opaque group queued in ascending key order before any level is marked.
        if (countA*-1078616791 > 0) {
            sortByPriority(deferredBuffer, 0, countA*-1078616791 - 1);
            for (int idx = 0; idx < countA*-1078616791; idx++) {
                queueEntityDraw(deferredBuffer[idx], faceBuffer);
            }
        }
        if (hasAnimations) {
            renderer.submitBounds(0, null);
        }
        if ((skipMask&2)==0){for (int plane = 0; plane < -1097892381*planeCount; plane++) {
            // Grid-tested branch for levels from minLevel up when levelFlags is given.
            if (plane >= minLevel && null != levelFlags) {
                int lenX = blockedMask.length;
                if (clipX *1775351961 + blockedMask.length > 1455948565*sizeX) {
                    lenX -= clipX *1775351961 + blockedMask.length - sizeX*1455948565;
                }
                int lenY = blockedMask[0].length;
                if (-757077415*minY + blockedMask[0].length > this.sizeY*-624703287) {
                    lenY -= minY*-757077415 + blockedMask[0].length - -624703287*this.sizeY;
                }
                boolean[][] visible = this.visibleMask;

                if (dirty) {
                    for (int ix = clipLeftOffset*-2027563469; ix < lenX; ix++) {
                        int iy = 1775351961*clipX +ix - clipLeftOffset*-2027563469;
                        for (int jx = clipMinY*-1438763453; jx < lenY; jx++) {
                            visible[ix][jx] = false;
                            if (blockedMask[ix][jx]) {
                                int jy = -757077415*minY +jx - -1438763453*clipMinY;
                                // Searches down for the cell drawn on this plane, as in
                                // drawEntities.
                                for (int p = plane; p >= 0; p--) {
                                    if (tiles[p][iy][jy] != null && tiles[p][iy][jy].type == plane) {
                                        // The cell is hidden when it is marked with expectedFlag
                                        // at or above minLevel or cullData reports it, the same
                                        // outcome as drawEntities' test.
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
                            // Without a grid test the corner test and cullData alone decide.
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
        // Entities with see-through faces are quick-sorted and drawn after every plane's
        // occlusion mask is
        // marked.
        if (countB*-2087186295 > 0) {
            // See-through group sorted by descending key and queued last.
            quickSortByKey(decorBuckets, 0, -2087186295 * countB - 1);
            for (int idx = 0; idx < -2087186295*countB; idx++) {
                queueEntityDraw(decorBuckets[idx], faceBuffer);
            }
        }
    }

    /**
     * Same adding step as drawPlanes with the AbstractSyncHelper argument.
     */
    public void applyLayers(AbstractSyncHelper x , int maxPlane, int tileX, int tileY, boolean[] planeMask) {
        if (activeLayers != emptyLayers) {
            int base = altLayers[maxPlane].sampleSafe(tileX, tileY,-888858234);
            for (int plane = 0; plane <= maxPlane; plane++) {
                if (planeMask == null || planeMask[plane]) {
                    Keyframe layer = altLayers[plane];
                    if (layer != null) {
                        layer.addObject(x, tileX, base - layer.sampleSafe(tileX, tileY,-888858234), tileY, 0, false);
                    }
                }
            }
        }
    }

    void updateEntityBounds(Entity2 entity) {
        Bounds bounds = entity.getTransform().position;
        // Projects the point half the model height above the entity's position through
        // renderer.project and keeps heights[2] as the sort key.
        renderer.project((int) bounds.x, (int)bounds.y + (entity.getModelHeight((byte)79) >> 1), (int)bounds.z, heights);
        entity.screenDepth = (int) heights[2]*1276620397;
    }

    /**
     * Head of the cell's object list, or null; the list is live and changes as entities are added
     * or removed.
     */
    public PooledNode getTileEntities(int plane, int x, int y,int unused) {
        try {
            TileNode tile = this.tiles[plane][x][y];
            if (tile == null) {
                return null;
            } else {
                return tile.scrollBar;
            }
        }catch (RuntimeException ex){
            throw ExceptionWrapper.wrap(ex,"rn.ar("+')');
        }
    }

    /**
     * Removes the match from every cell and its bucket list before returning it, like
     * removeObject; getWallDecoration and findLoc look without removing.
     */
    public Entity2 findEntityAt(int plane, int x, int y, EntityFilter matchWith) {
        TileNode tile = tiles[plane][x][y];
        if (null == tile) {
            return null;
        }
        for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
            Entity2 r = node.value;
            if ((null == matchWith || matchWith.matchesWithFlag(r,-329637444)) && r.minX == x && r.minY == y) {
                unlinkEntity(r,false, (byte)49);
                return r;
            }
        }
        return null;
    }

    /**
     * One partition step like quickSortByKey, then both halves go to quickSortByKey, giving the
     * same descending order.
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
                if (652184421*((Entity2)entities[cur]).screenDepth > (cur & 1) + pivotKey) {
                    Entity2 swap = entities[cur];
                    entities[cur] = entities[store];
                    entities[store++] = swap;
                }
            }
            entities[hi] = entities[store];
            entities[store] = pivot;
            // Recursion continues in quickSortByKey, which accepts this Entity2 array as an Entity
            // array.
            quickSortByKey(entities, lo, store - 1);
            quickSortByKey(entities, 1 + store, hi);
        }
    }

    /**
     * Same partition and hand-off as sortEntitiesByDepth.
     */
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
            quickSortByKey(entities, lo, store - 1);
            quickSortByKey(entities, 1 + store, hi);
        }
    }

    // Builds a shade mask for each pending batch from its span rows and hands it to the batch's layer.
    public void buildWallShading(int shadeLevel) {
        try {

            for (int li = 0; li < -128646593*batchCount; li++) {
                if (!blockDone[li]) {
                    SceneLocation3 level = batches[li];
                    BoundingVolume2 item = level.volume;
                    int index = -1895551445*level.plane;
                    // Same build as computeBlending, with the radius from getMinX, the column
                    // origin from getMaxX and the rows from getExtentY.
                    int radius = item.getMinX((byte)31) - halfTile*-285787509;
                    int size = 1 + (radius * 2 >> -1920423845* tileShift);
                    int spanRow = 0;
                    int[] shades = new int[size * size];
                    int baseX = item.getMaxX((byte)97) - radius >> -1920423845* tileShift;
                    int lo = item.getExtentY(-629706248) - radius >> tileShift*-1920423845;
                    int hi = item.getExtentY(-629706248) + radius >> -1920423845* tileShift;
                    if (lo < 0) {
                        spanRow -= lo;
                        lo = 0;
                    }
                    if (hi >= -624703287* this.sizeY) {
                        hi = -624703287* this.sizeY - 1;
                    }
                    for (int row = lo; row <= hi; row++) {
                        short span = level.spans[spanRow];
                        // Mask index for this row, advanced below when the span starts left of the
                        // map.
                        int out = (span >>> 8) + spanRow * size;
                        int left = (span >>> 8) + baseX;
                        int right = (span & 0xff) + left - 1;
                        if (left < 0) {
                            out -= left;
                            left = 0;
                        }
                        if (right >= 1455948565* sizeX) {
                            right = 1455948565* sizeX - 1;
                        }
                        for (int col = left; col <= right; col++) {
                            int shade = 1;
                            // The first object originating at the tile decides the shade, as in
                            // computeBlending.
                            Entity2 found = getWallDecoration(index, col, row, null,-1788606641);
                            if (null != found && 0 != found.mode) {
                                if (found.mode == 1) {
                                    int hasLeft = col - 1 >= left ? 1 : 0;
                                    int hasRight = col + 1 <= right ? 1 : 0;
                                    if (hasLeft == 0 && 1 + row <= hi) {
                                        short other = level.spans[spanRow + 1];
                                        int otherLeft = (other >>> 8) + baseX;
                                        hasLeft = col > otherLeft && col < (other & 0xff) + otherLeft ? 1 : 0;
                                    }
                                    if (hasRight == 0 && row - 1 >= lo) {
                                        short other = level.spans[spanRow - 1];
                                        int otherLeft = (other >>> 8) + baseX;
                                        hasRight = col > otherLeft && col < (other & 0xff) + otherLeft ? 1 : 0;
                                    }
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

                    // Marked built before the enabled test, as in computeBlending.
                    blockDone[li] = true;
                    if (enabled) {
                        activeLayers[ index].readHeightData(item, shades);
                    }
                }
            }
        }catch (RuntimeException ex){
            throw ExceptionWrapper.wrap(ex,"rn.bg("+')');
        }
    }

    /**
     * Returns true when the entity should be left out of the pass. With occlusion off it returns
     * false for every entity. Every range and grid check here uses renderPlane.
     */
    boolean isVisibleTo(Entity2 entity, boolean secondaryPass, byte[][][] levelFlags, int minLevel, byte expectedFlag) {
        if (!dirty) {
            return false;
        }
        // Footprint entities: the first footprint tile inside the window decides the result.
        if (entity instanceof Renderable) {
            short rMaxX= ((Entity2) entity).maxX;
            short rMaxY= ((Entity2) entity).maxY;
            short rMinX= ((Entity2) entity).minX;
            short rMinY= ((Entity2) entity).minY;
            for (int tileX = rMinX; tileX <= rMaxX; tileX++) {
                for (int tileY = rMinY; tileY <= rMaxY; tileY++) {
                    if (entity.renderPlane < planeCount * -1097892381 && tileX >= clipX * 1775351961 && tileX < 627957033 * maxX && tileY >= minY * -757077415 && tileY < maxY * -2139571643) {
                        // Left out when that tile is marked in levelFlags with expectedFlag at or
                        // above minLevel, when hasVisibleTile is false, or when coversTarget
                        // holds; otherwise drawn.
                        if (levelFlags != null && entity.renderPlane >= minLevel && expectedFlag == levelFlags[entity.renderPlane][tileX][tileY] || !entity.hasVisibleTile(654918379) || entity.coversTarget(renderer,(byte)60)) {
                            // On the main pass an entity left out within 16 tiles of the focus is
                            // told through notifyMoved.
                            if (!secondaryPass && tileX >= 1227806241 * focusX - 16 && tileX <= 16 + focusX * 1227806241 && tileY >= focusY * 478186287 - 16 && tileY <= 16 + 478186287 * focusY) {
                                entity.notifyMoved(renderer,560170071);
                            }
                            return true;
                        }
                        return false;
                    }
                }
            }
            // No footprint tile inside the window, or renderPlane at or past planeCount: left out.
            return true;
        } else {
            // Other entities use the tile under their world position.
            Bounds bounds = entity.getTransform().position;
            int tileX = (int) bounds.x >> -1920423845* tileShift;
            int tileY = (int) bounds.z >> -1920423845* tileShift;
            if (entity.renderPlane < planeCount * -1097892381 && tileX >= clipX * 1775351961 && tileX < maxX * 627957033 && tileY >= minY * -757077415 && tileY < maxY * -2139571643) {
                if (levelFlags != null && entity.renderPlane >= minLevel && expectedFlag == levelFlags[entity.renderPlane][tileX][tileY] || !entity.hasVisibleTile(654918379)|| entity.coversTarget(renderer,(byte)-78)) {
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

    /**
     * Same test as isVisibleTo.
     */
    boolean isVisibleToAlt(Entity2 entity, boolean secondaryPass, byte[][][] levelFlags, int minLevel, byte expectedFlag) {
        if (!dirty) {
            return false;
        }
        if (entity instanceof Renderable) {
            short rMaxX= ((Entity2) entity).maxX;
            short rMaxY= ((Entity2) entity).maxY;
            short rMinX= ((Entity2) entity).minX;
            short rMinY= ((Entity2) entity).minY;
            for (int tileX = rMinX; tileX <= rMaxX; tileX++) {
                for (int tileY = rMinY; tileY <= rMaxY; tileY++) {
                    if (entity.renderPlane < planeCount * -1097892381 && tileX >= clipX * 1775351961 && tileX < 627957033 * maxX && tileY >= minY * -757077415 && tileY < maxY * -2139571643) {
                        if (levelFlags != null && entity.renderPlane >= minLevel && expectedFlag == levelFlags[entity.renderPlane][tileX][tileY] || !entity.hasVisibleTile(654918379) || entity.coversTarget(renderer,(byte)-95)) {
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
            Bounds bounds = entity.getTransform().position;
            int tileX = (int) bounds.x >> -1920423845* tileShift;
            int tileY = (int) bounds.z >> -1920423845* tileShift;
            if (entity.renderPlane < planeCount * -1097892381 && tileX >= clipX * 1775351961 && tileX < maxX * 627957033 && tileY >= minY * -757077415 && tileY < maxY * -2139571643) {
                if (levelFlags != null && entity.renderPlane >= minLevel && expectedFlag == levelFlags[entity.renderPlane][tileX][tileY] || !entity.hasVisibleTile(654918379)|| entity.coversTarget(renderer,(byte)-1)) {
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

    /**
     * Same queueing as queueEntityDraw.
     */
    void enqueueEntity(Entity2 entity, BoundingVolume2[] items) {
        MinimapRenderer interaction;
        if (hasAnimations) {
            int collected = entity.collectItems(items, -1692394774);
            renderer.submitBounds(collected, items);
        }
        // Only overlay draws get a StateKey built from the per-tile data of the entity's clamped
        // tile, with a height sampled from the first main layer at its world position.
        if (activeLayers == emptyLayers) {
            int spare = 0;
            int spare1 = 0;
            Bounds bounds = entity.getTransform().position;
            int tileX;
            int tileY;
            if (entity instanceof Renderable) {
                tileX = ((Entity2) entity).minX;
                tileY = ((Entity2) entity).minY;
            } else {
                tileX = (int) bounds.x >> -1920423845* this.tileShift;
                tileY = (int)bounds.z >> -1920423845*tileShift;
            }

            int clampedX = Math.min(1455948565* this.sizeX - 1, Math.max( 0, tileX));
            int clampedY = Math.min(-624703287* this.sizeY - 1, Math.max(0, tileY));
            StateKey spec = new StateKey();
            spec.planeId = getTileData(clampedX, clampedY,-1324751606) * -1894071991;
            spec.levelId = getOverlayId(clampedX, clampedY,-474086792) * 1988824433;
            spec.typeId = getTileHeight(clampedX, clampedY,(short)-23019) * 509535123;
            spec.slot = getWaterLevelAt(clampedX, clampedY,-1008730491) * 923391129;
            spec.tag = getTileShadow(clampedX, clampedY,1275069826) * -1736357027;
            spec.mask = getBrightness(clampedX, clampedY,-1791731316) * 1377771307;
            renderer.setStateKey(altLayers[0].sampleSafe((int) bounds.x, (int) bounds.z,-888858234), spec);
        }
        // An active interaction is tagged with the entity and inserted sorted into pendingQueue;
        // an inactive one goes back to the pool.
        interaction = entity.createInteraction(renderer, 1265502324);
        if (null != interaction) {
            if (interaction.active) {
                interaction.sceneData = entity;
                pendingQueue.insertSorted(interaction, 1653417516);
            } else {
                EscapeUtil.recycleBuffer(interaction, 1250689595);
            }
        }
    }

    /**
     * Same queueing as queueEntityDraw.
     */
    void enqueueEntityAlt(Entity2 entity, BoundingVolume2[] items) {
        MinimapRenderer interaction;
        if (hasAnimations) {
            int collected = entity.collectItems(items, 1772363480);
            renderer.submitBounds(collected, items);
        }
        if (activeLayers == emptyLayers) {
            int spare = 0;
            int spare1 = 0;
            Bounds bounds = entity.getTransform().position;
            int tileX;
            int tileY;
            if (entity instanceof Renderable) {
                tileX = ((Entity2) entity).minX;
                tileY = ((Entity2) entity).minY;
            } else {
                tileX = (int) bounds.x >> -1920423845* this.tileShift;
                tileY = (int)bounds.z >> -1920423845*tileShift;
            }

            int clampedX = Math.min(1455948565* this.sizeX - 1, Math.max( 0, tileX));
            int clampedY = Math.min(-624703287* this.sizeY - 1, Math.max(0, tileY));
            StateKey spec = new StateKey();
            spec.planeId = getTileData(clampedX, clampedY,-1791071840) * -1894071991;
            spec.levelId = getOverlayId(clampedX, clampedY,1812253960) * 1988824433;
            spec.typeId = getTileHeight(clampedX, clampedY,(short)-10239) * 509535123;
            spec.slot = getWaterLevelAt(clampedX, clampedY,-1008730491) * 923391129;
            spec.tag = getTileShadow(clampedX, clampedY,-2006571292) * -1736357027;
            spec.mask = getBrightness(clampedX, clampedY,-1293961723) * 1377771307;
            renderer.setStateKey(altLayers[0].sampleSafe((int) bounds.x, (int) bounds.z,-888858234), spec);
        }
        interaction = entity.createInteraction(renderer, 1265502324);
        if (null != interaction) {
            if (interaction.active) {
                interaction.sceneData = entity;
                pendingQueue.insertSorted(interaction, -2056245086);
            } else {
                EscapeUtil.recycleBuffer(interaction, 1522753095);
            }
        }
    }

    /**
     * Same removal and mask recording as updatePlaneRanges.
     */
    public boolean applyLayersAndReport(AbstractSyncHelper x , int maxPlane, int tileX, int tileY, boolean[] planeMask) {
        boolean changed = false;
        if (activeLayers != emptyLayers) {
            int base = altLayers[maxPlane].sampleSafe(tileX, tileY,-888858234);
            for (int plane = 0; plane <= maxPlane; plane++) {
                Keyframe layer = altLayers[plane];
                if (null != layer) {
                    int offset = base - layer.sampleSafe(tileX, tileY,-888858234);
                    if (planeMask != null) {
                        planeMask[plane] = layer.canPlaceObject(x , tileX, offset, tileY, 0, false);
                        if (!planeMask[plane]) {
                            continue;
                        }
                    }
                    layer.removeObject(x , tileX, offset, tileY, 0, false);
                    changed = true;
                }
            }
        }
        return changed;
    }

    /**
     * Reads the animation slot without removing it; null for a missing cell or empty slot.
     */
    public PathingEntityBase getTileObject(int plane, int x, int y) {
        TileNode tile = tiles[plane][x][y];
        if (tile != null && null != tile.animation) {
            return tile.animation;
        }
        return null;
    }

    /**
     * Takes the animation slot's entity out, like removeEntity.
     */
    public PathingEntityBase removeTileObject(int plane, int x, int y) {
        TileNode tile = tiles[plane][x][y];
        if (tile == null) {
            return null;
        }
        // unlinkEntity runs before the slot is cleared, and it is called even when the slot holds
        // nothing.
        unlinkEntity(tile.animation, (byte)10);
        if (tile.animation != null) {
            PathingEntityBase location = tile.animation;
            tile.animation = null;
            return location;
        }
        return null;
    }

    /**
     * Same adding step as drawPlanes with the AbstractSyncHelper argument.
     */
    public void applyLayersSkipping(AbstractSyncHelper x , int maxPlane, int tileX, int tileY, boolean[] planeMask) {
        if (activeLayers != emptyLayers) {
            int base = altLayers[maxPlane].sampleSafe(tileX, tileY,-888858234);
            for (int plane = 0; plane <= maxPlane; plane++) {
                if (planeMask == null || planeMask[plane]) {
                    Keyframe layer = altLayers[plane];
                    if (layer != null) {
                        layer.addObject(x , tileX, base - layer.sampleSafe(tileX, tileY,-888858234), tileY, 0, false);
                    }
                }
            }
        }
    }
	/**
	 * Two list heads of non-solid entities; at draw time wasDrawn sends each to decorBuckets or
	 * deferredBuffer.
	 */
	final Entity[] staticEntities;

	/**
	 * Same adding step as drawPlanes, written with an early skip for masked-out planes.
	 */
	public void sampleLayerHeights(AbstractSyncHelper canvas, int layer, int worldX, int worldY, boolean[] useLayer) {
		if (activeLayers != emptyLayers) {
			int baseZ = altLayers[layer].sampleSafe(worldX, worldY, -888858234);
			for (int plane = 0; plane <= layer; plane++) {
				if (useLayer != null && !useLayer[plane]) continue;
				Keyframe lm = altLayers[plane];
				if (lm != null) {
					lm.addObject(canvas, worldX, baseZ - lm.sampleSafe(worldX, worldY, -888858234), worldY, 0, false);
				}
			}
		}
	}

	/**
	 * Same rescale of both map-tile offsets as setWallWidth.
	 */
	public void scaleTileLighting(int plane, int tileX, int tileY, int scale) {
		TileNode td = tiles[plane][tileX][tileY];
		if (td == null) return;
		MapTile tile = td.clickTarget;
		MapTile tile2 = td.staticSprite;
		if (tile != null) {
			tile.offsetX = (short) (tile.offsetX * scale / (16 << -1920423845 * tileShift - 7));
			tile.offsetY = (short) (scale * tile.offsetY / (16 << -1920423845 * tileShift - 7));
		}
		if (null != tile2) {
			tile2.offsetX = (short) (scale * tile2.offsetX / (16 << tileShift * -1920423845 - 7));
			tile2.offsetY = (short) (scale * tile2.offsetY / (16 << -1920423845 * tileShift - 7));
		}
	}

	/**
	 * Same adding step as drawPlanes.
	 */
	public void blendLayerHeights(AbstractSyncHelper canvas, int targetLayer, int tx, int ty, boolean[] layersToUse) {
		if (activeLayers != emptyLayers) {
			int baseheight = altLayers[targetLayer].sampleSafe(tx, ty, -888858234);
			for (int l = 0; l <= targetLayer; l++) {
				if (layersToUse == null || layersToUse[l]) {
					Keyframe lm = altLayers[l];
					if (lm != null) {
						lm.addObject(canvas, tx, baseheight - lm.sampleSafe(tx, ty, -888858234), ty, 0, false);
					}
				}
			}
		}
	}

	/**
	 * Same adding step as drawPlanes.
	 */
	public void relayLayerHeights(AbstractSyncHelper canvas, int targetLayer, int tx, int ty, boolean[] considerLayer) {
		if (activeLayers != emptyLayers) {
			int baseheight = altLayers[targetLayer].sampleSafe(tx, ty, -888858234);
			for (int l = 0; l <= targetLayer; l++) {
				if (considerLayer == null || considerLayer[l]) {
					Keyframe lm = altLayers[l];
					if (lm != null) {
						lm.addObject(canvas, tx, baseheight - lm.sampleSafe(tx, ty, -888858234), ty, 0, false);
					}
				}
			}
		}
	}

	/**
	 * For each tile of layers minLayer to maxLayer - 1 that has an object, calls removeObject on
	 * every lower layer at the tile's world corner with the two layers' average height difference
	 * there.
	 */
	void smoothLayerColumns(int minLayer, int maxLayer) {
		AbstractSyncHelper canvas = null;
		for (int l = minLayer; l < maxLayer; l++) {
			Keyframe lm = altLayers[l];
			if (null != lm) {
				for (int cy = 0; cy < sizeY * -624703287; cy++) {
					for (int cx = 0; cx < sizeX * 1455948565; cx++) {
						// The previous tile's result is passed back into getObjectAt and the
						// variable is reused for the next tile.
						if (null != (canvas = lm.getObjectAt(cx, cy, canvas))) {
							int wx = cx << -1920423845 * tileShift;
							int wy = cy << -1920423845 * tileShift;
							for (int blend = l - 1; blend >= 0; blend--) {
								Keyframe lai = altLayers[blend];
								if (null != lai) {
									int d1 = lm.getSampleRaw(cx, cy, (byte) 47) - lai.getSampleRaw(cx, cy, (byte) -84);
									int d2 = lm.getSampleRaw(cx + 1, cy, (byte) 30) - lai.getSampleRaw(cx + 1, cy, (byte) 52);
									int d3 = lm.getSampleRaw(1 + cx, 1 + cy, (byte) 26) - lai.getSampleRaw(1 + cx, cy + 1, (byte) 26);
									int d4 = lm.getSampleRaw(cx, 1 + cy, (byte) 24) - lai.getSampleRaw(cx, cy + 1, (byte) -41);
									// Integer average of the four corner differences. Example:
									// 100, 100, 120 and 80 average to 100.
									int avg = (d1 + d2 + d3 + d4) / 4;
									lai.removeObject(canvas, wx, avg, wy, 0, false);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Same steps as smoothLayerColumns.
	 */
	void smoothLayerColumnsAlt(int minLayer, int maxLayer) {
		AbstractSyncHelper canvas = null;
		for (int l = minLayer; l < maxLayer; l++) {
			Keyframe layer = altLayers[l];
			if (null != layer) {
				for (int cy = 0; cy < sizeY * -624703287; cy++) {
					for (int cx = 0; cx < sizeX * 1455948565; cx++) {
						if (null != (canvas = layer.getObjectAt(cx, cy, canvas))) {
							int wx = cx << -1920423845 * tileShift;
							int wy = cy << -1920423845 * tileShift;
							for (int skip = l - 1; skip >= 0; skip--) {
								Keyframe skipLayer = altLayers[skip];
								if (null != skipLayer) {
									int h1 = layer.getSampleRaw(cx, cy, (byte) 58) - skipLayer.getSampleRaw(cx, cy, (byte) 15);
									int h2 = layer.getSampleRaw(cx + 1, cy, (byte) -25) - skipLayer.getSampleRaw(cx + 1, cy, (byte) -55);
									int h3 = layer.getSampleRaw(1 + cx, 1 + cy, (byte) -47) - skipLayer.getSampleRaw(cx + 1, 1 + cy, (byte) -82);
									int h4 = layer.getSampleRaw(cx, 1 + cy, (byte) -32) - skipLayer.getSampleRaw(cx, 1 + cy, (byte) 22);
									int avg = (h1 + h2 + h3 + h4) / 4;
									skipLayer.removeObject(canvas, wx, avg, wy, 0, false);
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Runs shareObjectsRange from plane 1 to the selected plane count; plane 0 has no layer below
	 * it.
	 */
	public void updateAllPlanes() {
		shareObjectsRange(1, planeCount * -1097892381, (byte) 42);
	}

	/**
	 * Same call as updateAllPlanes.
	 */
	public void updateAllPlanesQuietly() {
		shareObjectsRange(1, planeCount * -1097892381, (byte) -74);
	}

	/**
	 * Registers a batch like addLocation but without fitSpans; rows come from getMaxX and getSpanX
	 * and the column origin from getCenterZ.
	 */
	public void enqueueRegion(SceneLocation3 block) {
		// Batches past the 65066 capacity are dropped.
		if (batchCount * -128646593 >= 65066) return;
		BoundingVolume2 bv = block.volume;
		this.batches[-128646593 * batchCount] = block;
		blockDone[batchCount * -128646593] = false;
		// Hash fields below receive batchCount as read after this update.
		batchCount -= 1396576833;
		int minPlane = block.plane * -1895551445;
		if (block.fromBottom) {
			minPlane = 0;
		}
		int maxPlane = block.plane * -1895551445;
		if (block.toTop) {
			maxPlane = planeCount * -1097892381 - 1;
		}
		for (int plane = minPlane; plane <= maxPlane; plane++) {
			int skip = 0;
			int worldLeft = halfTile * -285787509;
			// First tile row; rows above the map skip their spans through skip.
			int rowStart = bv.getMaxX(-629706248) - bv.getSpanX((byte) 58) + worldLeft >> -1920423845 * tileShift;
			if (rowStart < 0) {
				skip -= rowStart;
				rowStart = 0;
			}
			int rowEnd = bv.getMaxX(-629706248) + bv.getSpanX((byte) 66) - halfTile * -285787509 >> -1920423845 * tileShift;
			if (rowEnd >= sizeY * -624703287) rowEnd = -624703287 * sizeY - 1;
			for (int tileY = rowStart; tileY <= rowEnd; tileY++) {
				short clip = block.spans[skip++];
				// Column start of this row: the span's offset added to the volume's left tile;
				// only the range is clamped, the span index counts rows.
				int colStart = (bv.getCenterZ((byte) 103) - bv.getSpanX((byte) 106) + halfTile * -285787509 >> -1920423845 * tileShift) + (clip >>> 8);
				int colEnd = (clip & 0xff) + colStart - 1;
				if (colStart < 0) colStart = 0;
				if (colEnd >= 1455948565 * sizeX) {
					colEnd = 1455948565 * sizeX - 1;
				}
				for (int tileX = colStart; tileX <= colEnd; tileX++) {
					// each cell holds up to four 16-bit batch indices; use the first free slot
					long cell = hashes[plane][tileX][tileY];
					// Lowest free 16-bit field gets the reference; with all four taken the tile
					// does not record this batch.
					if (0L == (cell & 0xffffL)) {
						hashes[plane][tileX][tileY] |= batchCount * -128646593;
					} else if (0L == (cell & 0xffff0000L)) {
						hashes[plane][tileX][tileY] |= (long) (batchCount * -128646593) << 16;
					} else if (0L == (cell & 0xffff00000000L)) {
						hashes[plane][tileX][tileY] |= (long) (batchCount * -128646593) << 32;
					} else if ((cell & 0xffff000000000000L) == 0L) {
						hashes[plane][tileX][tileY] |= (long) (batchCount * -128646593) << 48;
					}
				}
			}
		}
	}

	/**
	 * Mask builder in the same form as computeBlending, with the radius from getSpanX, the column
	 * origin from getCenterZ and the rows from getMaxX.
	 */
	public void buildRegionMasks() {
		for (int slot = 0; slot < batchCount * -128646593; slot++) {
			if (blockDone[slot]) continue;
			SceneLocation3 queued = this.batches[slot];
			BoundingVolume2 bv = queued.volume;
			int targetLayer = queued.plane * -1895551445;
			int heightSpan = bv.getSpanX((byte) 126) - halfTile * -285787509;
			int matrixSpan = 1 + (heightSpan * 2 >> -1920423845 * tileShift);
			int skip = 0;
			int[] heightMask = new int[matrixSpan * matrixSpan];
			// Left tile of the mask, which span offsets are added to.
			int originX = bv.getCenterZ((byte) 63) - heightSpan >> -1920423845 * tileShift;
			int rowMin = bv.getMaxX(-629706248) - heightSpan >> -1920423845 * tileShift;
			int rowMax = bv.getMaxX(-629706248) + heightSpan >> -1920423845 * tileShift;
			if (rowMin < 0) {
				skip -= rowMin;
				rowMin = 0;
			}
			if (rowMax >= sizeY * -624703287) rowMax = -624703287 * sizeY - 1;
			for (int tileY = rowMin; tileY <= rowMax; tileY++) {
				short clip = queued.spans[skip];
				int writeIndex = skip * matrixSpan + (clip >>> 8);
				int colMin = (clip >>> 8) + originX;
				int colMax = (clip & 0xff) + colMin - 1;
				if (colMin < 0) {
					writeIndex -= colMin;
					colMin = 0;
				}
				if (colMax >= sizeX * 1455948565) colMax = 1455948565 * sizeX - 1;
				for (int tileX = colMin; tileX <= colMax; tileX++) {
					int default_2d_mask = 1;
					// The first object originating at the tile, any filter, picks the mask value.
					Entity2 bottomEntity = getWallDecoration(targetLayer, tileX, tileY, null, -1664139128);
					if (null != bottomEntity && 0 != bottomEntity.mode) {
						if (bottomEntity.mode == 1) {
							boolean foundLeft = tileX - 1 >= colMin;
							boolean foundRight = tileX + 1 <= colMax;
							if (!foundLeft && 1 + tileY <= rowMax) {
								short clusterEntry = queued.spans[skip + 1];
								int colStart = (clusterEntry >>> 8) + originX;
								int colEnd = (clusterEntry & 0xff) + colStart;
								if (tileX > colStart && tileX < colEnd) {
									foundLeft = true;
								}
							}
							if (!foundRight && tileY - 1 >= rowMin) {
								short clusterEntry = queued.spans[skip - 1];
								int cBase = (clusterEntry >>> 8) + originX;
								int cLimit = (clusterEntry & 0xff) + cBase;
								if (tileX > cBase && tileX < cLimit) {
									foundRight = true;
								}
							}
							if (foundLeft && !foundRight) {
								default_2d_mask = 4;
							} else if (foundRight && !foundLeft) {
								default_2d_mask = 2;
							}
						} else {
							boolean foundLeft = tileX - 1 >= colMin;
							boolean foundRight = 1 + tileX <= colMax;
							if (!foundLeft && tileY - 1 >= rowMin) {
								short clusterEntry = queued.spans[skip - 1];
								int cBase = (clusterEntry >>> 8) + originX;
								int cLimit = (clusterEntry & 0xff) + cBase;
								if (tileX > cBase && tileX < cLimit) {
									foundLeft = true;
								}
							}
							if (!foundRight && 1 + tileY <= rowMax) {
								short clusterEntry = queued.spans[skip + 1];
								int cBase = (clusterEntry >>> 8) + originX;
								int cLimit = (clusterEntry & 0xff) + cBase;
								if (tileX > cBase && tileX < cLimit) {
									foundRight = true;
								}
							}
							if (foundLeft && !foundRight) {
								default_2d_mask = 3;
							} else if (foundRight && !foundLeft) {
								default_2d_mask = 5;
							}
						}
					}
					heightMask[writeIndex++] = default_2d_mask;
				}
				skip++;
			}
			blockDone[slot] = true;
			if (enabled) {
				activeLayers[targetLayer].readHeightData(bv, heightMask);
			}
		}
	}

	/**
	 * Same placement as setTileDecor with the slot test written the other way round.
	 */
	public void placeObject(int plane, int x, int y, int height, AbstractMapTile tileObj, int flag) {
		try {
			TileNode pt = getOrCreateTile(plane, x, y, -1035365935);
			if (null != pt) {
				// Height passes through unchanged as the Y of the placed position.
				tileObj.setPosition(new Bounds(halfTile * -285787509 + (x << -1920423845 * tileShift), height, halfTile * -285787509 + (y << -1920423845 * tileShift)));
				pt.hoverListener = tileObj;
				int slot = activeLayers != emptyLayers ? 0 : 1;
				if (tileObj.isSolid((byte) -109)) {
					if (tileObj.wasDrawn(-1451689943)) {
						tileObj.nextInBucket = dynamicEntities[slot];
						dynamicEntities[slot] = tileObj;
					} else {
						tileObj.nextInBucket = blockBuckets[slot];
						blockBuckets[slot] = tileObj;
					}
				} else {
					tileObj.nextInBucket = staticEntities[slot];
					staticEntities[slot] = tileObj;
				}
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.m(" + ')');
		}
	}

	/**
	 * Same build as buildRegionMasks.
	 */
	public void buildRegionMasksAlt() {
		for (int slot = 0; slot < batchCount * -128646593; slot++) {
			if (blockDone[slot]) continue;
			SceneLocation3 nc = batches[slot];
			BoundingVolume2 bv = nc.volume;
			int level = nc.plane * -1895551445;
			int halfSpan = bv.getSpanX((byte) 118) - halfTile * -285787509;
			int cellSpan = 1 + (halfSpan * 2 >> -1920423845 * tileShift);
			int pos = 0;
			int[] mask = new int[cellSpan * cellSpan];
			int tileMinX = bv.getCenterZ((byte) 27) - halfSpan >> -1920423845 * tileShift;
			int tileMinY = bv.getMaxX(-629706248) - halfSpan >> -1920423845 * tileShift;
			int tileMaxY = bv.getMaxX(-629706248) + halfSpan >> -1920423845 * tileShift;
			if (tileMinY < 0) {
				pos -= tileMinY;
				tileMinY = 0;
			}
			if (tileMaxY >= sizeY * -624703287) tileMaxY = -624703287 * sizeY - 1;
			for (int ty = tileMinY; ty <= tileMaxY; ty++) {
				short r = nc.spans[pos];
				int maskOffset = (r >>> 8) + cellSpan * pos;
				int colStart = (r >>> 8) + tileMinX;
				int colEnd = colStart + (r & 0xff) - 1;
				if (colStart < 0) {
					maskOffset -= colStart;
					colStart = 0;
				}
				if (colEnd >= sizeX * 1455948565) colEnd = 1455948565 * sizeX - 1;
				for (int tx = colStart; tx <= colEnd; tx++) {
					int v = 1;
					Entity2 cachedBy = getWallDecoration(level, tx, ty, null, -1507856043);
					if (null != cachedBy && 0 != cachedBy.mode) {
						if (cachedBy.mode == 1) {
							boolean l = tx - 1 >= colStart;
							boolean rx = tx + 1 <= colEnd;
							if (!l && 1 + ty <= tileMaxY) {
								short sb = nc.spans[pos + 1];
								int sc = (sb >>> 8) + tileMinX;
								int ec = sc + (sb & 0xff);
								if (tx > sc && tx < ec) {
									l = true;
								}
							}
							if (!rx && ty - 1 >= tileMinY) {
								short sb = nc.spans[pos - 1];
								int sc = (sb >>> 8) + tileMinX;
								int ec = sc + (sb & 0xff);
								if (tx > sc && tx < ec) {
									rx = true;
								}
							}
							if (l && !rx) {
								v = 4;
							} else if (rx && !l) {
								v = 2;
							}
						} else {
							boolean l = tx - 1 >= colStart;
							boolean rx = 1 + tx <= colEnd;
							if (!l && ty - 1 >= tileMinY) {
								short sb = nc.spans[pos - 1];
								int sc = (sb >>> 8) + tileMinX;
								int ec = sc + (sb & 0xff);
								if (tx > sc && tx < ec) {
									l = true;
								}
							}
							if (!rx && 1 + ty <= tileMaxY) {
								short sb = nc.spans[pos + 1];
								int sc = tileMinX + (sb >>> 8);
								int ec = sc + (sb & 0xff);
								if (tx > sc && tx < ec) {
									rx = true;
								}
							}
							if (l && !rx) {
								v = 3;
							} else if (rx && !l) {
								v = 5;
							}
						}
					}
					mask[maskOffset++] = v;
				}
				pos++;
			}
			blockDone[slot] = true;
			if (enabled) {
				activeLayers[level].readHeightData(bv, mask);
			}
		}
	}

	/**
	 * Takes one int off the frame's int stack (flags, indexed through objectCount), stores it as
	 * the definition's decorScale, and marks the definition dirty for the widget updater.
	 */
	static final void setFieldFromStack(ObjectDefinition f, ScriptContext sc, ScriptFrame pi, int mode) {
		try {
			int v = pi.flags[(pi.objectCount -= -713281601) * 362790975];
			f.decorScale = v * 1644179867;
			WidgetUpdater.markDirty(f, -2140776439);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.db(" + ')');
		}
	}

	/**
	 * Moves objectCount once, then reads the three slots from the new position upward as
	 * moveCamera's arguments in that order.
	 */
	static final void invokeThreeArgCommand(ScriptFrame pi, byte calledBecause) {
		try {
			pi.objectCount -= -2139844803;
			int v1 = pi.flags[362790975 * pi.objectCount];
			int w = pi.flags[1 + pi.objectCount * 362790975];
			int h = pi.flags[pi.objectCount * 362790975 + 2];
			ModelDecoder.effectManager.moveCamera(v1, w, h, 99429339);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.uh(" + ')');
		}
	}

	/**
	 * Draws one inventory-style slot sprite next to an actor's projected screen position and
	 * queues a click area for it. Returns without drawing when the sprite id is -1 or its group
	 * has no frames.
	 */
	static final void drawInventorySlot(Actor a, Actor slotActor, int index, int x, int y, int w, int h, int subX, int subY, int subW) {
		try {
			// slotActor.getHeight supplies the sprite id here.
			int imgId = slotActor.getHeight(816159515);
			if (-1 == imgId) {
				return;
			}
			Object top = null;
			// The sprite comes from client.spriteCache, or is built from the first frame of its
			// group and cached under the same id.
			Sprite texture = (Sprite) client.spriteCache.get(imgId);
			if (null == texture) {
				DrawingSurface[] sprites = ImageDecoder.loadFramesByGroup(DrawableFactory.sourceHolder, imgId, 0);
				if (null == sprites) {
					return;
				}
				texture = PixelEncoder.defaultCodec.createSprite(sprites[0], true);
				client.spriteCache.put(texture, imgId);
			}
			Bounds p = a.getTransform().position;
			// Opcode.drawSprite runs with the actor's plane, position and step index before
			// client.projectedPoint is read.
			Opcode.drawSprite(a.plane, (int) p.x, (int) p.z, a.getStepIndex((byte) 14) * 256, 0, false, false, -1565280404);
			// Origin offset from the projected point by fixed pixel amounts.
			int frame_x = (int) (x + client.projectedPoint[0] - 18.0F);
			int frame_y = (int) (y + client.projectedPoint[1] - 16.0F - 54.0F);
			// Slots sit on an 18-pixel grid, four per column: index 5 lands one column right and
			// one row down of the origin.
			int posX = frame_x + index / 4 * 18;
			int posY = frame_y + index % 4 * 18;
			texture.draw(posX, posY);
			// The actor's own slot gets a rectangle one pixel up and left of the sprite, 18 pixels
			// square.
			if (slotActor == a) {
				PixelEncoder.defaultCodec.drawRect(posX - 1, posY - 1, 18, 18, -256, 1370140680);
			}
			// A pooled entry with the slot's actor and bounds is appended to client.pendingEvents;
			// its right and bottom are 16 past the slot origin.
			PooledEntry c = TaggedKey.obtainPooled(-204985883);
			c.target = slotActor;
			c.x = posX * -1627124385;
			c.y = posY * -1448684963;
			c.width = (16 + posX) * -1408640117;
			c.height = (16 + posY) * 1311059485;
			client.pendingEvents.appendNode(c, 2062045763);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.ir(" + ')');
		}
	}

	/**
	 * Picks the component's mapIcon and renderPriority as its position when nonzero, else offsetX
	 * and offsetY, and passes it to the component frames, the child definitions and any panel
	 * stored under its uid.
	 */
	static void drawComponentTree(ObjectDefinition[] components, ObjectDefinition currentTree, boolean flag, int cycle) {
		try {
			int resolvedX = -560938573 * currentTree.mapIcon != 0 ? currentTree.mapIcon * -560938573 : currentTree.offsetX * -128705519;
			int resolvedY = -29510955 * currentTree.renderPriority != 0 ? -29510955 * currentTree.renderPriority : 1181036595 * currentTree.offsetY;
			DisplayMode.updateFrames(components, currentTree.uidHigh * -1381398885, resolvedX, resolvedY, flag, -1511617899);
			if (null != currentTree.childDefs) {
				DisplayMode.updateFrames(currentTree.childDefs, -1381398885 * currentTree.uidHigh, resolvedX, resolvedY, flag, -960621445);
			}
			PanelDimensions panel = (PanelDimensions) client.panelTable.get(-1381398885 * currentTree.uidHigh);
			if (null != panel) {
				SubtypeKind.layoutWidget(1866267043 * panel.width, resolvedX, resolvedY, flag, (byte) 4);
			}
			// When the component is the client viewport, each active player and each listed npc
			// also gets the position through sendPosition; missing entries are skipped.
			if (client.viewport == currentTree) {
				int npcCount = -976855683 * PlayerUpdater.activeCount;
				int[] npcIndices = PlayerUpdater.activeIndices;
				for (int i = 0; i < npcCount; ++i) {
					int idx = npcIndices[i];
					Npc npc = client.players[idx];
					if (npc != null) {
						npc.sendPosition(resolvedX, resolvedY, flag, (byte) 29);
					}
				}
				for (int i = 0; i < -1767972873 * client.npcCount; ++i) {
					int lastPlayerIndex = client.npcIndices[i];
					PooledRef pi = (PooledRef) client.npcTable.get(lastPlayerIndex);
					if (null != pi) {
						((Actor) pi.value).sendPosition(resolvedX, resolvedY, flag, (byte) 1);
					}
				}
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.kx(" + ')');
		}
	}

	/**
	 * Takes one int off the stack, looks up the definition by it, picks the script context from
	 * ItemCountProvider.pool by its bits from 16 up, and hands all three to readTrimmedString.
	 */
	static final void invokeScriptCommand(ScriptFrame pi, int mode) {
		try {
			int v = pi.flags[(pi.objectCount -= -713281601) * 362790975];
			ObjectDefinition f = DefinitionCache.getObjectById(v, -897853774);
			ScriptContext ce = ItemCountProvider.pool[v >> 16];
			LinkedCache.readTrimmedString(f, ce, pi, (byte) 0);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.ls(" + ')');
		}
	}

	/**
	 * Sets shapeType to a fixed value, clears lightSource and sets shapeIndex from one popped int.
	 */
	static final void resetComponentState(ObjectDefinition defs, ScriptContext context, ScriptFrame thread, byte calledBecause) {
		try {
			defs.shapeType = 1916635334;
			defs.lightSource = null;
			defs.shapeIndex = thread.flags[(thread.objectCount -= -713281601) * 362790975] * -2056726301;
			// A ping with the component's uid is sent only when uidLow reads -1 and the context is
			// not dirty.
			if (-618024629 * defs.uidLow == -1 && !context.dirty) {
				StartupCheck.sendPing(-1381398885 * defs.uidHigh, 138985883);
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.gw(" + ')');
		}
	}
    boolean[] planeVisible;
    int cycle;
    boolean[][] visibilityMap;
    int focusPlane;
    long[][][] tileMasks;
    boolean[][] tileVisible;

    /**
     * The opacity byte as 0 to 255, or 0 without normalMapping.
     */
    public int getOpacity(int x, int y) {
        return null != opacity ? opacity[x][y] & 0xff : 0;
    }

    /**
     * Same adding step as drawPlanes inside the exception wrapper.
     */
    public void renderLayers(AbstractSyncHelper object, int level, int tileX, int tileY, boolean[] flags, byte b) {
        try {
            if (activeLayers != emptyLayers) {
                int renderLevel = altLayers[level].sampleSafe(tileX, tileY, -888858234);
                for (int i = 0; i <= level; i++) {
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

    /**
     * The flags byte as 0 to 255, or 0 without normalMapping.
     */
    public int getWaterLevel(int x, int y) {
        return null != flags ? flags[x][y] & 0xff : 0;
    }

    /**
     * Same call as updateAllPlanes inside the exception wrapper.
     */
    public void shareObjects(byte b) {
        try {
            shareObjectsRange(1, planeCount * -1097892381, (byte) -12);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rn.bv(" + ')');
        }
    }

    // Copies each object of the given planes onto every plane below it, at the averaged height difference.
    void shareObjectsRange(int from, int to, byte b) {
        // The object variable carries over between tiles; getObjectAt receives the previous result
        // each time.
        try {
            AbstractSyncHelper object = null;
            for (int level = from; level < to; level++) {
                Keyframe layer = altLayers[level];
                if (null != layer) {
                    for (int y = 0; y < -624703287 * sizeY; y++) {
                        for (int x = 0; x < sizeX * 1455948565; x++) {
                            object = layer.getObjectAt(x, y, object);
                            if (null != object) {
                                int worldX = x << -1920423845 * tileShift;
                                int worldY = y << tileShift * -1920423845;
                                // Every lower plane with a layer is addressed, not only the one
                                // directly below.
                                for (int lower = level - 1; lower >= 0; lower--) {
                                    Keyframe below = altLayers[lower];
                                    if (null != below) {
                                        int diff00 = layer.getSampleRaw(x, y, (byte) -75) - below.getSampleRaw(x, y, (byte) 72);
                                        int diff10 = layer.getSampleRaw(x + 1, y, (byte) -9) - below.getSampleRaw(x + 1, y, (byte) -3);
                                        int diff11 = layer.getSampleRaw(1 + x, 1 + y, (byte) -65) - below.getSampleRaw(1 + x, y + 1, (byte) 47);
                                        // The height passed is the integer average of the four
                                        // corner height differences between the two layers.
                                        below.removeObject(object, worldX,
                                                (layer.getSampleRaw(x, 1 + y, (byte) 70) - below.getSampleRaw(x, y + 1, (byte) -14)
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

    /**
     * Takes the animation slot's entity out, like removeEntity.
     */
    public PathingEntityBase removeGroundDecoration(int level, int tileX, int tileY, int extra) {
        try {
            TileNode tile = this.tiles[level][tileX][tileY];
            if (tile == null) {
                return null;
            }
            unlinkEntity(tile.animation, (byte) 10);
            if (tile.animation != null) {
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

    /**
     * Same switch as selectPlanes without the exception wrapper.
     */
    public void setActivePlanes(boolean overlay) {
        if (overlay) {
            this.tiles = this.overlayTiles;
            this.activeLayers = this.emptyLayers;
        } else {
            this.tiles = this.altPlanes;
            this.activeLayers = this.altLayers;
        }

        this.planeCount = -1232883765 * this.tiles.length;
    }

    /**
     * Creates any missing ground cell of the selected set.
     */
    public void fillMissingPlanes() {
        for (int x = 0; x < 1455948565 * sizeX; x++) {
            for (int y = 0; y < -624703287 * sizeY; y++) {
                if (tiles[0][x][y] == null) {
                    tiles[0][x][y] = new TileNode(0);
                }
            }
        }
    }

    /**
     * Finds and removes the first matching object originating at this tile, like removeObject.
     */
    public Entity2 removeEntity(int level, int x, int y, EntityFilter filter) {
        TileNode tile = tiles[level][x][y];
        if (null == tile) {
            return null;
        }
        for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
            Entity2 entity = node.value;
            if ((null == filter || filter.matchesWithFlag(entity, -1982157880)) && entity.minX == x && entity.minY == y) {
                unlinkEntity(entity, false, (byte) 45);
                return entity;
            }
        }
        return null;
    }

    // Moves the upper planes of this tile down one level; the old ground tile becomes the bridge below it.
    public void shiftTileDown(int x, int y) {
        // Saved before plane 0 is overwritten in the loop.
        TileNode ground = tiles[0][x][y];
        for (int level = 0; level < 3; level++) {
            TileNode tile = tiles[level][x][y] = tiles[1 + level][x][y];
            if (null != tile) {
                for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
                    Entity2 entity = node.value;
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
        // A missing ground cell is created with type 1 so it is found at level 1.
        if (null == tiles[0][x][y]) {
            tiles[0][x][y] = new TileNode(0);
            tiles[0][x][y].type = 1;
        }
        tiles[0][x][y].parent = ground;
        tiles[3][x][y] = null;
    }

    /**
     * Takes the animation slot's entity out, like removeEntity.
     */
    public PathingEntityBase removeLocation(int level, int tileX, int tileY) {
        TileNode tile = tiles[level][tileX][tileY];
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

    /**
     * Same read as getOpacity.
     */
    public int getOpacityB(int x, int y) {
        return null != opacity ? opacity[x][y] & 0xff : 0;
    }

    /**
     * Same as getClampedTile.
     */
    TileNode getOrCreateTileClamped(int level, int tileX, int tileY) {
        return getOrCreateTile(level, Math.min(sizeX * 1455948565 - 1, Math.max(0, tileX)),
                Math.min(-624703287 * sizeY - 1, Math.max(0, tileY)), -1035365935);
    }

    /**
     * Same projection as updateEntityBounds.
     */
    void refreshEntityDepth(Entity entity) {
        Bounds grid = entity.getTransform().position;
        renderer.project((int) grid.x, (int) grid.y + (entity.getModelHeight((byte) 90) >> 1), (int) grid.z, heights);
        entity.screenDepth = (int) heights[2] * 1276620397;
    }

    /**
     * Same creation as ensureTiles.
     */
    public void createTilesBelow(int level, int x, int y) {
        boolean hasBridge = null != tiles[0][x][y] && null != tiles[0][x][y].parent;
        for (int plane = level; plane >= 0; plane--) {
            if (tiles[plane][x][y] == null) {
                TileNode tile = tiles[plane][x][y] = new TileNode(plane);
                if (hasBridge) {
                    tile.type++;
                }
            }
        }
    }

    // Quicksort by depth, deepest first.
    void sortByDepth(Entity[] entities, int start, int end) {
        if (start < end) {
            int mid = (end + start) / 2;
            int store = start;
            Entity pivot = entities[mid];
            entities[mid] = entities[end];
            entities[end] = pivot;
            int pivotDepth = 652184421 * pivot.screenDepth;
            for (int i = start; i < end; i++) {
                // With (i & 1) added to the pivot key, equal keys stay behind the pivot and keys
                // one above move forward only at even indices.
                if (652184421 * entities[i].screenDepth > (i & 1) + pivotDepth) {
                    Entity swap = entities[i];
                    entities[i] = entities[store];
                    entities[store++] = swap;
                }
            }
            entities[end] = entities[store];
            entities[store] = pivot;
            sortByDepth(entities, start, store - 1);
            sortByDepth(entities, 1 + store, end);
        }
    }

    /**
     * Same creation as ensureTiles.
     */
    public void fillTilesBelow(int level, int x, int y) {
        boolean hasBridge = null != tiles[0][x][y] && null != tiles[0][x][y].parent;
        for (int plane = level; plane >= 0; plane--) {
            if (tiles[plane][x][y] == null) {
                TileNode tile = tiles[plane][x][y] = new TileNode(plane);
                if (hasBridge) {
                    tile.type++;
                }
            }
        }
    }

    /**
     * Stores into the selected layer array, like setActiveLevel.
     */
    public void setLayer(int level, Keyframe layer) {
        activeLayers[level] = layer;
    }

    /**
     * Stores into the selected layer array, like setActiveLevel.
     */
    public void putLayer(int level, Keyframe layer) {
        activeLayers[level] = layer;
    }

    /**
     * Same neighbour merge as renderTileEdges, with the list-object test folded into one
     * condition.
     */
    void mergeNeighbourNormals(Entity entity, int plane, int tileX, int tileY, int width, int length) {
        boolean firstPlane = true;
        int startX = tileX;
        int endX = tileX + width;
        int startY = tileY - 1;
        int endY = tileY + length;
        for (int level = plane; level <= plane + 1; level++) {
            if (level != -1097892381 * planeCount) {
                for (int x = startX; x <= endX; x++) {
                    if (x >= 0 && x < 1455948565 * sizeX) {
                        for (int y = startY; y <= endY; y++) {
                            if (y >= 0 && y < this.sizeY * -624703287
                                    && (!firstPlane || x >= endX || y >= endY || y < tileY && tileX != x)) {
                                TileNode tile = tiles[level][x][y];
                                if (null != tile) {
                                    // Height offset as in renderTileEdges: the neighbour tile's
                                    // average corner height minus the entity tile's.
                                    int heightDiff = (activeLayers[level].getSampleRaw(x, y, (byte) -84)
                                            + activeLayers[level].getSampleRaw(1 + x, y, (byte) -54)
                                            + activeLayers[level].getSampleRaw(x, 1 + y, (byte) 67)
                                            + activeLayers[level].getSampleRaw(1 + x, 1 + y, (byte) -76))
                                            / 4 - (activeLayers[plane].getSampleRaw(tileX, tileY, (byte) -36)
                                            + activeLayers[plane].getSampleRaw(tileX + 1, tileY, (byte) -105)
                                            + activeLayers[plane].getSampleRaw(tileX, 1 + tileY, (byte) 100)
                                            + activeLayers[plane].getSampleRaw(1 + tileX, 1 + tileY, (byte) 11)) / 4;
                                    DirectionalMover primary = tile.primaryImage;
                                    DirectionalMover secondary = tile.secondaryImage;
                                    if (primary != null && primary.canMergeNormals((byte) -29)) {
                                        entity.mergeNormals(renderer, primary,
                                                this.halfTile * -285787509 * (1 - width) + -113140331 * this.baseX2 * (x - tileX),
                                                heightDiff,
                                                (y - tileY) * (this.baseX2 * -113140331) + -285787509 * this.halfTile * (1 - length),
                                                firstPlane, -1565230823);
                                    }
                                    if (secondary != null && secondary.canMergeNormals((byte) -32)) {
                                        entity.mergeNormals(renderer, secondary,
                                                (x - tileX) * (-113140331 * baseX2) + (1 - width) * (halfTile * -285787509),
                                                heightDiff,
                                                (1 - length) * (this.halfTile * -285787509) + (y - tileY) * (this.baseX2 * -113140331),
                                                firstPlane, -241191208);
                                    }
                                    for (PooledNode node = tile.scrollBar; node != null; node = node.next) {
                                        Entity2 other = node.value;
                                        if (null != other && other.canMergeNormals((byte) -106) && (other.minX == x || startX == x)
                                                && (y == other.minY || startY == y)) {
                                            int spanX = other.maxX - other.minX + 1;
                                            int spanY = 1 + (other.maxY - other.minY);
                                            entity.mergeNormals(renderer, other,
                                                    (other.minX - tileX) * (this.baseX2 * -113140331)
                                                    + this.halfTile * -285787509 * (spanX - width), heightDiff,
                                                    this.baseX2 * -113140331 * (other.minY - tileY)
                                                    + -285787509 * this.halfTile * (spanY - length),
                                                    firstPlane, -1472371609);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Widens the scan one column left for the plane above and drops the one-side rule.
                startX--;
                firstPlane = false;
            }
        }
    }

    /**
     * Reads the secondary image slot without removing it; null for a missing cell.
     */
    public DirectionalMover getSecondaryWall(int level, int x, int y, int extra) {
        try {
            TileNode tile = this.tiles[level][x][y];
            if (null == tile) {
                return null;
            }
            return tile.secondaryImage;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rn.aw(" + ')');
        }
    }

    /**
     * Same read as getOverlayIdAt.
     */
    public int getDepth(int x, int y) {
        return depthGrid != null ? depthGrid[x][y] & 0xffff : 0;
    }

    /**
     * Same read as getTileData.
     */
    public int getRgb(int x, int y) {
        return tileFlags != null ? tileFlags[x][y] & 0xffffff : 0;
    }

    /**
     * Same read as getTileData.
     */
    public int getRgbB(int x, int y) {
        return tileFlags != null ? tileFlags[x][y] & 0xffffff : 0;
    }

    /**
     * The tileExtra byte as 0 to 255; the B, C and D variants read the same value.
     */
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

    /**
     * Stores both wall images and files each under the selected set's bucket slot. primaryLoc must
     * be non-null; a null secondaryLoc is stored and left out of the lists.
     */
    public void setWalls(int level, int tile_x, int tile_y, DirectionalMover primaryLoc, DirectionalMover secondaryLoc, int extra) {
        try {
            TileNode tile = getOrCreateTile(level, tile_x, tile_y, -1035365935);
            if (null != tile) {
                tile.primaryImage = primaryLoc;
                tile.secondaryImage = secondaryLoc;

                // Slot 1 while the overlay set is selected.
                boolean inBase = emptyLayers == activeLayers;
                int baseIndex = inBase ? 1 : 0;

                if (primaryLoc.isSolid((byte) -119)) {
                    if (primaryLoc.wasDrawn(-1451689943)) {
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
                    if (secondaryLoc.isSolid((byte) -1)) {
                        if (secondaryLoc.wasDrawn(-1451689943)) {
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

    /**
     * Same read as getWaterLevel.
     */
    public int getWaterLevelA(int x, int y) {
        return null != flags ? flags[x][y] & 0xff : 0;
    }

    public int getWaterLevelB(int x, int y) {
        return null != flags ? flags[x][y] & 0xff : 0;
    }

    /**
     * Same effect as addTileObjects without the exception wrapper.
     */
    public void setDecorations(int level, int tile_x, int tile_y, MapTile primaryMapTile, MapTile secondaryMapTile) {
        TileNode tile = getOrCreateTile(level, tile_x, tile_y, -1035365935);
        if (null != tile) {
            tile.clickTarget = primaryMapTile;
            tile.staticSprite = secondaryMapTile;

            boolean inBase = emptyLayers == activeLayers;
            int baseIndex = inBase ? 1 : 0;

            if (primaryMapTile.isSolid((byte) -71)) {
                if (primaryMapTile.wasDrawn(-1451689943)) {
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
                if (secondaryMapTile.isSolid((byte) -66)) {
                    if (secondaryMapTile.wasDrawn(-1451689943)) {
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

    /**
     * Reads the clickTarget slot without removing it.
     */
    public MapTile getGroundDecoration(int level, int x, int y) {
        TileNode tile = tiles[level][x][y];
        if (tile == null) {
            return null;
        }
        return tile.clickTarget;
    }

    /**
     * The secondaryLevels byte as 0 to 255, or 0 without normalMapping.
     */
    public int getSecondaryLevel(int x, int y) {
        return null != secondaryLevels ? secondaryLevels[x][y] & 0xff : 0;
    }

    /**
     * Same writes as the nine-argument setTileData without the exception wrapper.
     */
    public void setTileData(int x, int y, int rgb, int short4, int byteC, int WL, int opacity, int SL) {
        if (null != tileFlags) {
            tileFlags[x][y] = rgb | 0xff000000;
        }
        if (null != depthGrid) {
            depthGrid[x][y] = (short) short4;
        }
        if (null != tileExtra) {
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

    /**
     * Same as setTileWall without the exception wrapper.
     */
    public void setLocation(int level, int x, int y, PathingEntityBase LOC) {
        TileNode tile = getOrCreateTile(level, x, y, -1035365935);
        if (null != tile) {
            tile.animation = LOC;

            boolean inBase = emptyLayers == activeLayers;
            int baseIndex = inBase ? 1 : 0;
            if (LOC.isSolid((byte) -51)) {
                if (LOC.wasDrawn(-1451689943)) {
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

    /**
     * Same projection as updateEntityBounds.
     */
    void refreshEntityHeight(Entity entity) {
        Bounds grid = entity.getTransform().position;
        renderer.project((int) grid.x, (int) grid.y + (entity.getModelHeight((byte) -4) >> 1), (int) grid.z, heights);
        entity.screenDepth = (int) heights[2] * 1276620397;
    }

    /**
     * Same as setTileWall without the exception wrapper.
     */
    public void setTexture(int level, int tile_x, int tile_y, PathingEntityBase rgbModel) {
        TileNode tile = getOrCreateTile(level, tile_x, tile_y, -1035365935);
        if (null != tile) {
            tile.animation = rgbModel;

            boolean inBase = emptyLayers == activeLayers;
            int baseIndex = inBase ? 1 : 0;

            if (rgbModel.isSolid((byte) -23)) {
                if (rgbModel.wasDrawn(-1451689943)) {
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
     * Same test as isReachable: true leaves the entity out, and with occlusion off the result is
     * always false.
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
            for (int x = xMin; x <= xMax; x++) {
                for (int y = yMin; y <= yMax; y++) {
                    if (entity.renderPlane < -1097892381 * planeCount && x >= 1775351961 * clipX && x < maxX * 627957033 && y >= minY * -757077415 && y < -2139571643 * maxY) {
                        // Grid test indexes by plane while the range check uses renderPlane, as in
                        // isReachable.
                        if (tileMask != null && entity.plane >= tileAltitude && mask == tileMask[entity.plane][x][y] || !entity.hasVisibleTile(654918379) || entity.coversTarget(renderer, (byte) 112)) {
                            if (!b && x >= focusX * 1227806241 - 16 && x <= 1227806241 * focusX + 16 && y >= 478186287 * focusY - 16 && y <= focusY * 478186287 + 16) {
                                entity.notifyMoved(renderer, 530352916);
                            }
                            return true;
                        }
                        return false;
                    }
                }
            }
            return true;
        } else {
            Bounds grid = entity.getTransform().position;
            int gridX = ((int) grid.x) >> -1920423845 * tileShift;
            int gridZ = ((int) grid.z) >> -1920423845 * tileShift;
            if (entity.renderPlane < -1097892381 * planeCount && gridX >= 1775351961 * clipX && gridX < maxX * 627957033 && gridZ >= minY * -757077415 && gridZ < -2139571643 * maxY) {
                if (tileMask != null && entity.plane >= tileAltitude && mask == tileMask[entity.plane][gridX][gridZ] || !entity.hasVisibleTile(654918379) || entity.coversTarget(renderer, (byte) 34)) {
                    if (!b && gridX >= 1227806241 * focusX - 16 && gridX <= 1227806241 * focusX + 16 && gridZ >= 478186287 * focusY - 16 && gridZ <= focusY * 478186287 + 16) {
                        entity.notifyMoved(renderer, -1369589231);
                    }
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    /**
     * Same as setWalls without the exception wrapper.
     */
    public void putWalls(int level, int tile_x, int tile_y, DirectionalMover primaryLoc, DirectionalMover secondaryLoc) {
        TileNode tile = getOrCreateTile(level, tile_x, tile_y, -1035365935);
        if (tile != null) {
            tile.primaryImage = primaryLoc;
            tile.secondaryImage = secondaryLoc;

            boolean inBase = emptyLayers == activeLayers;
            int baseIndex = inBase ? 1 : 0;

            if (primaryLoc.isSolid((byte) -40)) {
                if (primaryLoc.wasDrawn(-1451689943)) {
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
                if (secondaryLoc.isSolid((byte) -25)) {
                    if (secondaryLoc.wasDrawn(-1451689943)) {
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

    /**
     * Same read as getWaterLevel inside the exception wrapper; queueEntityDraw uses this one.
     */
    public int getWaterLevelAt(int x, int y, int extra) {
        try {
            return null != flags ? flags[x][y] & 0xff : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rn.i(" + ')');
        }
    }

    /**
     * Same effect as addTileObjects without the exception wrapper.
     */
    public void putDecorations(int level, int tile_x, int tile_y, MapTile primaryMapTile, MapTile secondaryMapTile) {
        TileNode tile = getOrCreateTile(level, tile_x, tile_y, -1035365935);
        if (null != tile) {
            tile.clickTarget = primaryMapTile;
            tile.staticSprite = secondaryMapTile;

            boolean inBase = emptyLayers == activeLayers;
            int baseIndex = inBase ? 1 : 0;

            if (primaryMapTile.isSolid((byte) -66)) {
                if (primaryMapTile.wasDrawn(-1451689943)) {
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
                if (secondaryMapTile.isSolid((byte) -60)) {
                    if (secondaryMapTile.wasDrawn(-1451689943)) {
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
	short[][] tileShortData;
	int[][] tileIntData;
	byte[][] tileShapes;
	int frameCounter;
	byte[][] tileRotations;
	/** The 3D view's draw gate (WidgetType.drawComponents; the first commit read it there as client.drawDropMarkers). */
	public static boolean drawEnabled = true;
	byte[][] tileSettings;
	int minPlane;
	int extraOffset;

	/**
	 * Same ring merge as renderTileEdges, used by updateAnimations and tickTiles.
	 */
	void drawTileLayer(Entity entity, int plane, int baseX, int baseY, int tileWidth, int tileHeight) {
		boolean centerTile = true;
		int startX = baseX;
		int endX = baseX + tileWidth;
		int startY = baseY - 1;
		int endY = baseY + tileHeight;
		for (int currentPlane = plane; currentPlane <= plane + 1; currentPlane++) {
			if (currentPlane != -1097892381 * planeCount) {
				for (int x = startX; x <= endX; x++) {
					if (x >= 0 && x < 1455948565 * sizeX) {
						for (int y = startY; y <= endY; y++) {
							if (y >= 0 && y < sizeY * -624703287
									&& (!centerTile || x >= endX || y >= endY || y < baseY && baseX != x)) {
								final TileNode terrainData = tiles[currentPlane][x][y];
								if (null != terrainData) {
									// Neighbour tile's average corner height on its own layer
									// minus the entity tile's on the entity's layer.
									final int lightShade = (activeLayers[currentPlane].getSampleRaw(x, y, (byte) 12)
											+ activeLayers[currentPlane].getSampleRaw(1 + x, y, (byte) 3)
											+ activeLayers[currentPlane].getSampleRaw(x, 1 + y, (byte) -49)
											+ activeLayers[currentPlane].getSampleRaw(1 + x, 1 + y, (byte) 27)) / 4
											- (activeLayers[plane].getSampleRaw(baseX, baseY, (byte) 45)
											+ activeLayers[plane].getSampleRaw(baseX + 1, baseY, (byte) 65)
											+ activeLayers[plane].getSampleRaw(baseX, 1 + baseY, (byte) 97)
											+ activeLayers[plane].getSampleRaw(1 + baseX, 1 + baseY, (byte) -52)) / 4;
									final DirectionalMover primaryImage = terrainData.primaryImage;
									final DirectionalMover secondaryImage = terrainData.secondaryImage;
									if (primaryImage != null && primaryImage.canMergeNormals((byte) -120)) {
										entity.mergeNormals(renderer, primaryImage, halfTile * -285787509 * (1 - tileWidth) + -113140331 * this.baseX2 * (x - baseX), lightShade,
												(y - baseY) * (this.baseX2 * -113140331) + -285787509 * halfTile * (1 - tileHeight), centerTile, -1719467924);
									}
									if (secondaryImage != null && secondaryImage.canMergeNormals((byte) -121)) {
										entity.mergeNormals(renderer, secondaryImage, (x - baseX) * (-113140331 * baseX2) + (1 - tileWidth) * (halfTile * -285787509), lightShade,
												(1 - tileHeight) * (halfTile * -285787509) + (y - baseY) * (this.baseX2 * -113140331), centerTile, 2093273054);
									}
									// List objects merge once per plane from their origin or the
									// scan's first row and column, offsets measured from their own
									// origin and size.
									for (PooledNode locNode = terrainData.scrollBar; locNode != null; locNode = locNode.next) {
										final Entity2 decoration = locNode.value;
										if (null != decoration && decoration.canMergeNormals((byte) -73) && (decoration.minX == x || startX == x)
												&& (y == decoration.minY || startY == y)) {
											final int decorationWidth = decoration.maxX - decoration.minX + 1;
											final int decorationHeight = 1 + (decoration.maxY - decoration.minY);
											entity.mergeNormals(renderer, decoration, (decoration.minX - baseX) * (baseX2 * -113140331) + halfTile * -285787509 * (decorationWidth - tileWidth),
													lightShade, this.baseX2 * -113140331 * (decoration.minY - baseY) + -285787509 * halfTile * (decorationHeight - tileHeight),
													centerTile, 1152580417);
										}
									}
								}
							}
						}
					}
				}
				startX--;
				centerTile = false;
			}
		}
	}

	/**
	 * Detaches the entity, then removes it from the first bucket list holding it, searching
	 * blockBuckets, dynamicEntities and staticEntities of slot 0, then of slot 1. A null entity
	 * returns at once, which lets the take methods call it on an empty slot.
	 */
	void unlinkEntity(Entity entity, byte arg0) {
		try {
			if (entity == null) {
				return;
			}
			// detach runs even when the entity is in no list.
			entity.detach();
			for (int level = 0; level < 2; level++) {
				Entity prev = null;
				for (Entity current = blockBuckets[level]; current != null; current = current.nextInBucket) {
					if (current == entity) {
						if (prev != null) {
							prev.nextInBucket = current.nextInBucket;
						} else {
							blockBuckets[level] = current.nextInBucket;
						}
						// Stops at the first match, since each add pushes the entity into one list
						// of one slot.
						return;
					}
					prev = current;
				}
				prev = null;
				for (Entity current = dynamicEntities[level]; current != null; current = current.nextInBucket) {
					if (entity == current) {
						if (prev != null) {
							prev.nextInBucket = current.nextInBucket;
						} else {
							dynamicEntities[level] = current.nextInBucket;
						}
						return;
					}
					prev = current;
				}
				prev = null;
				for (Entity current = staticEntities[level]; current != null; current = current.nextInBucket) {
					if (current == entity) {
						if (prev != null) {
							prev.nextInBucket = current.nextInBucket;
						} else {
							staticEntities[level] = current.nextInBucket;
						}
						return;
					}
					prev = current;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ae(").append(')').toString());
		}
	}

	/**
	 * Reads the primary image slot without removing it; null for a missing cell.
	 */
	public DirectionalMover getWall(int plane, int x, int y, int arg3) {
		try {
			TileNode terrainData = tiles[plane][x][y];
			if (null == terrainData) {
				return null;
			}
			return terrainData.primaryImage;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ab(").append(')').toString());
		}
	}

	/**
	 * Reads the clickTarget slot without removing it.
	 */
	public MapTile getWallObject(int plane, int x, int y, int arg3) {
		try {
			TileNode terrainData = tiles[plane][x][y];
			if (terrainData == null) {
				return null;
			}
			return terrainData.clickTarget;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ak(").append(')').toString());
		}
	}

	/**
	 * Reads the hoverListener slot without removing it.
	 */
	public AbstractMapTile getWallDecorChecked(int plane, int x, int y, int arg3) {
		try {
			TileNode terrainData = tiles[plane][x][y];
			if (terrainData == null) {
				return null;
			}
			return terrainData.hoverListener;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.am(").append(')').toString());
		}
	}

	public void resetSlot(int level) {
		/* empty */
	}

	/**
	 * Same removal and mask recording as updatePlaneRanges inside the exception wrapper.
	 */
	public boolean applyLayerChanges(AbstractSyncHelper dataStore, int plane, int tileX, int tileY, boolean[] reusePlanes, byte direction) {
		try {
			boolean changed = false;
			if (activeLayers != emptyLayers) {
				int shortestRef = altLayers[plane].sampleSafe(tileX, tileY, -888858234);
				for (int level = 0; level <= plane; level++) {
					Keyframe layer = altLayers[level];
					if (null != layer) {
						int localHeight = shortestRef - layer.sampleSafe(tileX, tileY, -888858234);
						if (reusePlanes != null) {
							reusePlanes[level] = layer.canPlaceObject(dataStore, tileX, localHeight, tileY, 0, false);
							if (!reusePlanes[level]) {
								continue;
							}
						}
						layer.removeObject(dataStore, tileX, localHeight, tileY, 0, false);
						changed = true;
					}
				}
			}
			return changed;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.az(").append(')').toString());
		}
	}

	/**
	 * Reads the animation slot without removing it.
	 */
	public PathingEntityBase getGroundDecoration(int plane, int x, int y, byte arg3) {
		try {
			TileNode terrainData = tiles[plane][x][y];
			if (terrainData != null && null != terrainData.animation) {
				return terrainData.animation;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ag(").append(')').toString());
		}
	}

	/**
	 * Head of the cell's live object list, or null.
	 */
	public PooledNode getLocList(int plane, int x, int y, int unused) {
		TileNode terrainData = tiles[plane][x][y];
		return terrainData == null ? null : terrainData.scrollBar;
	}

	/**
	 * Merges a ground entity with the ground entities at (x+1, y), (x, y+1), (x+1, y+1) and (x+1,
	 * y-1), each offset one baseX2 step per axis and by the average corner height difference
	 * between the two tiles.
	 */
	void addSeamShadows(Entity entity, int plane, int x, int y, int arg4) {
		try {
			if (x < sizeX * 1455948565) {
				TileNode terrainData = tiles[plane][x + 1][y];
				if (null != terrainData && terrainData.animation != null && terrainData.animation.canMergeNormals((byte) -93)) {
					// Neighbour's quarter-sum of corner heights minus this tile's, each rounded
					// separately.
					int shadowAmount = (activeLayers[plane].getSampleRaw(1 + x, y, (byte) -17)
							+ activeLayers[plane].getSampleRaw(1 + x + 1, y, (byte) 58)
							+ activeLayers[plane].getSampleRaw(1 + x, 1 + y, (byte) -39)
							+ activeLayers[plane].getSampleRaw(x + 1 + 1, 1 + y, (byte) 33)) / 4
							- (activeLayers[plane].getSampleRaw(x, y, (byte) -39)
							+ activeLayers[plane].getSampleRaw(1 + x, y, (byte) -31)
							+ activeLayers[plane].getSampleRaw(x, 1 + y, (byte) -57)
							+ activeLayers[plane].getSampleRaw(1 + x, 1 + y, (byte) 47)) / 4;
					// The X-side neighbour is one baseX2 step along X and none along Z.
					entity.mergeNormals(renderer, terrainData.animation, baseX2 * -113140331, shadowAmount, 0, true, -456656934);
				}
			}
			if (y < sizeX * 1455948565) {
				TileNode terrainData = tiles[plane][x][y + 1];
				if (terrainData != null && terrainData.animation != null && terrainData.animation.canMergeNormals((byte) -67)) {
					int l = (activeLayers[plane].getSampleRaw(x, 1 + y, (byte) 28)
							+ activeLayers[plane].getSampleRaw(x + 1, 1 + y, (byte) -88)
							+ activeLayers[plane].getSampleRaw(x, 1 + (y + 1), (byte) 5)
							+ activeLayers[plane].getSampleRaw(1 + x, 1 + (1 + y), (byte) 32)) / 4
							- (activeLayers[plane].getSampleRaw(x, y, (byte) -107)
							+ activeLayers[plane].getSampleRaw(x + 1, y, (byte) 24)
							+ activeLayers[plane].getSampleRaw(x, 1 + y, (byte) 12)
							+ activeLayers[plane].getSampleRaw(x + 1, 1 + y, (byte) -7)) / 4;
					// The Y-side neighbour is one baseX2 step along Z.
					entity.mergeNormals(renderer, terrainData.animation, 0, l, baseX2 * -113140331, true, 1336949722);
				}
			}
			if (x < sizeX * 1455948565 && y < -624703287 * sizeY) {
				TileNode terrainData = tiles[plane][x + 1][y + 1];
				if (null != terrainData && null != terrainData.animation && terrainData.animation.canMergeNormals((byte) 3)) {
					int shadowAmount = (activeLayers[plane].getSampleRaw(1 + x, 1 + y, (byte) 101)
							+ activeLayers[plane].getSampleRaw(1 + (1 + x), y + 1, (byte) -102)
							+ activeLayers[plane].getSampleRaw(1 + x, 1 + (1 + y), (byte) -6)
							+ activeLayers[plane].getSampleRaw(x + 1 + 1, 1 + (y + 1), (byte) 37)) / 4
							- (activeLayers[plane].getSampleRaw(x, y, (byte) -58)
							+ activeLayers[plane].getSampleRaw(x + 1, y, (byte) 67)
							+ activeLayers[plane].getSampleRaw(x, y + 1, (byte) -68)
							+ activeLayers[plane].getSampleRaw(1 + x, y + 1, (byte) 14)) / 4;
					// The diagonal neighbour is one step along both axes.
					entity.mergeNormals(renderer, terrainData.animation, -113140331 * baseX2, shadowAmount, baseX2 * -113140331, true, 1086130213);
				}
			}
			if (x < 1455948565 * sizeX && y > 0) {
				TileNode terrainData = tiles[plane][x + 1][y - 1];
				if (terrainData != null && null != terrainData.animation && terrainData.animation.canMergeNormals((byte) -111)) {
					int shadowAmount = (activeLayers[plane].getSampleRaw(1 + x, y - 1, (byte) -90)
							+ activeLayers[plane].getSampleRaw(1 + x + 1, y - 1, (byte) 37)
							+ activeLayers[plane].getSampleRaw(1 + x, y + 1 - 1, (byte) -7)
							+ activeLayers[plane].getSampleRaw(x + 1 + 1, 1 + y - 1, (byte) -34)) / 4
							- (activeLayers[plane].getSampleRaw(x, y, (byte) 31)
							+ activeLayers[plane].getSampleRaw(1 + x, y, (byte) -9)
							+ activeLayers[plane].getSampleRaw(x, 1 + y, (byte) 97)
							+ activeLayers[plane].getSampleRaw(x + 1, y + 1, (byte) -63)) / 4;
					// The other diagonal is one step along X and one step back along Z.
					entity.mergeNormals(renderer, terrainData.animation, baseX2 * -113140331, shadowAmount, -(-113140331 * baseX2), true, 2036804774);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ao(").append(')').toString());
		}
	}

	/**
	 * Reads the hoverListener slot without removing it.
	 */
	public AbstractMapTile getWallDecor(int plane, int x, int y) {
		TileNode terrainData = tiles[plane][x][y];
		return terrainData == null ? null : terrainData.hoverListener;
	}

	/**
	 * Same frame setup and passes as draw; useOccluders becomes dirty, drawCullOverlay decides
	 * whether the cull helper gets the clip arrays, and skyStart is the minLevel of both passes.
	 */
	public void setRegion(int plane, int cameraX, int cameraY, int cameraZ, byte[][][] displayList, int[] occlusionList, int[] occlusionLimits, int[] floorIds, int[] viewDistance,
			int[] skyHorizon, int skyStart, byte fixedPlane, int skyEnd, int skyPrimary, boolean skySecondary, boolean useOcclusion, int maxStrategyListSize, boolean drawCullOverlay) {
		this.cullData.active = true;
		this.dirty = useOcclusion;
		focusX = 670182881 * (cameraX >> -1920423845 * tileShift);
		focusY = 39230415 * (cameraZ >> tileShift * -1920423845);
		baseX = 1520704867 * cameraX;
		baseY = -624951519 * cameraZ;
		accumulator = cameraY * 1021760851;
		clipX = -1795303735 * focusX - adjustment * 2115572377;
		if (clipX * 1775351961 < 0) {
			clipLeftOffset = -(clipX * 1686958595);
			clipX = 0;
		} else {
			clipLeftOffset = 0;
		}
		minY = -888119097 * focusY - adjustment * 9629913;
		if (-757077415 * minY < 0) {
			clipMinY = -(minY * -2049554125);
			minY = 0;
		} else {
			clipMinY = 0;
		}
		maxX = focusX * 502192185 + 1369356041 * adjustment;
		if (maxX * 627957033 > 1455948565 * sizeX) {
			maxX = sizeX * 2110162957;
		}
		maxY = 1260427069 * adjustment + focusY * -276045597;
		if (-2139571643 * maxY > this.sizeY * -624703287) {
			maxY = this.sizeY * -997974347;
		}
		boolean[][] savedBlocked = this.blockedMask;
		boolean[][] savedVisible = this.visibleMask;
		// Occluded frame: trace every window cell and build the corner mask.
		if (this.dirty) {
			for (int row = 0; row < adjustment * 1380128113 + 1380128113 * adjustment + 2; row++) {
				int previousMask = 0;
				int currentMask = 0;
				for (int column = 0; column < adjustment * 1380128113 + adjustment * 1380128113 + 2; column++) {
					if (column > 1) {
						// Writes lag two columns behind. This keeps cacheIndices[column - 1] and
						// cacheIndices[column] holding the previous row's masks when they are read
						// below.
						cacheIndices[column - 2] = previousMask;
					}
					previousMask = currentMask;
					// Mask indices plus the unclamped window origin give the tile.
					int tileX = row + (1227806241 * focusX - adjustment * 1380128113);
					int tileY = column + (focusY * 478186287 - 1380128113 * adjustment);
					if (tileX >= 0 && tileY >= 0 && tileX < sizeX * 1455948565 && tileY < this.sizeY * -624703287) {
						int worldX = tileX << tileShift * -1920423845;
						int worldZ = tileY << tileShift * -1920423845;
						int bottom = altLayers[altLayers.length - 1].getSampleRaw(tileX, tileY, (byte) 21) - (1000 << -1920423845 * tileShift - 7);
						int top = (emptyLayers != null ? emptyLayers[0].getSampleRaw(tileX, tileY, (byte) -60) + -113140331 * baseX2
								: altLayers[0].getSampleRaw(tileX, tileY, (byte) 3) + -113140331 * baseX2) + (1000 << tileShift * -1920423845 - 7);
						currentMask = renderer.traceSegment(worldX, bottom, worldZ, worldX, top, worldZ);
						this.visibleMask[row][column] = currentMask == 0;
					} else {
						currentMask = -1;
						this.visibleMask[row][column] = false;
					}
					if (row > 0 && column > 0) {
						int combined = cacheIndices[column - 1] & cacheIndices[column] & previousMask & currentMask;
						this.blockedMask[row - 1][column - 1] = 0 == combined;
					}
				}
				cacheIndices[1380128113 * adjustment + adjustment * 1380128113] = previousMask;
				cacheIndices[1 + (1380128113 * adjustment + 1380128113 * adjustment)] = currentMask;
			}
			if (!drawCullOverlay) {
				this.cullData.active = false;
			} else {
				this.cullData.clipTop = occlusionList;
				this.cullData.clipLeft = occlusionLimits;
				this.cullData.clipRight = floorIds;
				this.cullData.clipBottom = viewDistance;
				this.cullData.clipFar = skyHorizon;
				this.cullData.renderOverlay(renderer, skyStart);
			}
		} else {
			if (null == allVisible) {
				allVisible = new boolean[adjustment * 1380128113 + adjustment * 1380128113 + 2][adjustment * 1380128113 + adjustment * 1380128113 + 2];
			}
			for (int idx = 0; idx < allVisible.length; idx++) {
				for (int idx2 = 0; idx2 < allVisible[0].length; idx2++) {
					allVisible[idx][idx2] = true;
				}
			}
			this.visibleMask = allVisible;
			this.blockedMask = allVisible;
			clipX = 0;
			minY = 0;
			maxX = sizeX * 2110162957;
			maxY = -997974347 * this.sizeY;
			this.cullData.active = false;
		}
		// runTriggers runs before the queue is emptied, as in draw.
		HeapIterator.runTriggers(RegionRenderer.this, renderer, -1547566308);
		if (!pendingQueue.sortOnInsert) {
			for (Iterator markers = pendingQueue.entries.iterator(); markers.hasNext();) {
				MinimapRenderer markersLoi = (MinimapRenderer) markers.next();
				markers.remove();
				EscapeUtil.recycleBuffer(markersLoi, -2086077116);
			}
		}
		if (hasAnimations) {
			for (int idx = 0; idx < batchCount * -128646593; idx++) {
				this.batches[idx].advance(plane, skySecondary, 1788894667);
			}
		}
		if (overlayTiles != null) {
			selectPlanes(true, (short) 4353);
			renderer.pushState(-1, new StateKey(1583160, 40, 127, 63, 0, 0, 0));
			drawEntities(true, displayList, skyStart, fixedPlane, maxStrategyListSize);
			renderer.popState();
			selectPlanes(false, (short) 4353);
		}
		drawEntities(false, displayList, skyStart, fixedPlane, maxStrategyListSize);
		if (!this.dirty) {
			this.blockedMask = savedBlocked;
			this.visibleMask = savedVisible;
		}
	}

	/**
	 * Returns the first matching object originating at this tile without removing it.
	 */
	public Entity2 findLoc(int plane, int x, int y, EntityFilter filter) {
		TileNode terrainData = tiles[plane][x][y];
		if (terrainData == null) {
			return null;
		}
		for (PooledNode locNode = terrainData.scrollBar; null != locNode; locNode = locNode.next) {
			Entity2 decoration = locNode.value;
			if ((null == filter || filter.matchesWithFlag(decoration, -1131665228)) && x == decoration.minX && y == decoration.minY) {
				return decoration;
			}
		}
		return null;
	}

	void setEntityHeight(Entity entity, byte arg1) {
		try {
			Bounds bounds = entity.getTransform().position;
			// Projects the point half the model height above the entity's position through
			// projectPoint; only heights[2] is kept.
			renderer.projectPoint((int) bounds.x, (int) bounds.y + (entity.getModelHeight((byte) 66) >> 1), (int) bounds.z, heights);
			// drawEntities calls this before any test, so every collected key reflects this frame.
			entity.screenDepth = 1276620397 * (int) heights[2];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ah(").append(')').toString());
		}
	}

	/**
	 * Takes the staticSprite out of the cell, unlinked from its bucket list; null for a missing
	 * cell or empty slot.
	 */
	public MapTile takeGroundObject(int plane, int x, int y) {
		TileNode terrainData = tiles[plane][x][y];
		if (null != terrainData) {
			unlinkEntity(terrainData.staticSprite, (byte) 10);
			if (null != terrainData.staticSprite) {
				MapTile groundObject = terrainData.staticSprite;
				terrainData.staticSprite = null;
				return groundObject;
			}
		}
		return null;
	}

	/** Quicksorts the range by ascending sort depth. */
	void sortByPriority(Entity[] list, int left, int right) {
		if (left < right) {
			int mid = (right + left) / 2;
			int tail = left;
			Entity pivot = list[mid];
			list[mid] = list[right];
			list[right] = pivot;
			int bias = pivot.screenDepth * 652184421;
			for (int idx = left; idx < right; idx++) {
				// An element moves forward when its key is below the pivot key plus (idx & 1), so
				// an equal key at an odd index also moves ahead of the pivot.
				if (652184421 * ((Entity) list[idx]).screenDepth < (idx & 1) + bias) {
					Entity tmp = list[idx];
					list[idx] = list[tail];
					list[tail++] = tmp;
				}
			}
			list[right] = list[tail];
			list[tail] = pivot;
			sortByPriority(list, left, tail - 1);
			sortByPriority(list, tail + 1, right);
		}
	}

	/**
	 * Returns true when the entity should be left out of the pass; drawEntities queues only those
	 * for which it is false. With occlusion off every entity is kept.
	 */
	boolean isReachable(Entity entity, boolean forceCheck, byte[][][] blockSet, int plane, byte markerValue) {
		if (!dirty) {
			return false;
		}
		if (entity instanceof Entity2) {
			short maxX = ((Entity2) entity).maxX;
			short maxY = ((Entity2) entity).maxY;
			short minX = ((Entity2) entity).minX;
			short minY = ((Entity2) entity).minY;
			// Footprint entities: the first footprint tile inside the window on a valid plane
			// decides.
			for (int x = minX; x <= maxX; x++) {
				for (int y = minY; y <= maxY; y++) {
					if (entity.renderPlane < planeCount * -1097892381 && x >= clipX * 1775351961 && x < 627957033 * this.maxX
							&& y >= this.minY * -757077415 && y < this.maxY * -2139571643) {
						// Left out when that tile is marked with markerValue at or above the given
						// plane, when hasVisibleTile is false, or when coversTarget holds. The
						// grid is indexed by plane while the range check uses renderPlane.
						if (blockSet != null && entity.plane >= plane && markerValue == blockSet[entity.plane][x][y]
								|| !entity.hasVisibleTile(654918379) || entity.coversTarget(renderer, (byte) 37)) {
							// On the main pass an entity left out within 16 tiles of the focus
							// gets notifyMoved before the return.
							if (!forceCheck && x >= 1227806241 * focusX - 16 && x <= focusX * 1227806241 + 16 && y >= focusY * 478186287 - 16 && y <= 16 + 478186287 * focusY) {
								entity.notifyMoved(renderer, -403915018);
							}
							return true;
						}
						return false;
					}
				}
			}
			// No footprint tile inside the window: left out.
			return true;
		}
		// Other entities use the tile under their world position.
		Bounds bounds = entity.getTransform().position;
		int tx = (int) bounds.x >> -1920423845 * tileShift;
		int ty = (int) bounds.z >> -1920423845 * tileShift;
		if (entity.renderPlane < planeCount * -1097892381 && tx >= clipX * 1775351961 && tx < maxX * 627957033 && ty >= minY * -757077415 && ty < maxY * -2139571643) {
			if (blockSet != null && entity.plane >= plane && markerValue == blockSet[entity.plane][tx][ty]
					|| !entity.hasVisibleTile(654918379) || entity.coversTarget(renderer, (byte) 14)) {
				if (!forceCheck && tx >= 1227806241 * focusX - 16 && tx <= focusX * 1227806241 + 16 && ty >= focusY * 478186287 - 16 && ty <= 16 + focusY * 478186287) {
					entity.notifyMoved(renderer, 1636238473);
				}
				return true;
			}
			return false;
		}
		// Position outside the window, or renderPlane at or past planeCount: left out.
		return true;
	}

	/**
	 * Submits the entity's bounds when lights exist, gives overlay draws a per-tile StateKey, then
	 * creates its interaction and queues or recycles it.
	 */
	void queueEntityDraw(Entity entity, BoundingVolume2[] arrayElements) {
		if (hasAnimations) {
			int lightCount = entity.collectItems(arrayElements, 584961205);
			renderer.submitBounds(lightCount, arrayElements);
		}
		// Only overlay draws get the StateKey; the entity's tile is its footprint origin or the
		// tile under its position, clamped to the map.
		if (activeLayers == emptyLayers) {
			int startLevel = 0;
			int startOffset = 0;
			Bounds position = entity.getTransform().position;
			int tileX;
			int tileY;
			if (entity instanceof Entity2) {
				tileX = ((Entity2) entity).minX;
				tileY = ((Entity2) entity).minY;
			} else {
				tileX = (int) position.x >> -1920423845 * tileShift;
				tileY = (int) position.z >> -1920423845 * tileShift;
			}
			int clampedX = Math.min(1455948565 * sizeX - 1, Math.max(0, tileX));
			int clampedY = Math.min(this.sizeY * -624703287 - 1, Math.max(0, tileY));
			// The key's six fields come from the tile's colour, depth, extra, flags, opacity and
			// secondary level values.
			StateKey bands = new StateKey();
			bands.planeId = getTileData(clampedX, clampedY, -1676984688) * -1894071991;
			bands.levelId = getOverlayId(clampedX, clampedY, -771031865) * 1988824433;
			bands.typeId = getTileHeight(clampedX, clampedY, (short) 15994) * 509535123;
			bands.slot = getWaterLevelAt(clampedX, clampedY, -1008730491) * 923391129;
			bands.tag = getTileShadow(clampedX, clampedY, -162704719) * -1736357027;
			bands.mask = getBrightness(clampedX, clampedY, -1143818182) * 1377771307;
			// The height passed with the key is sampled from the first main layer at the entity's
			// world X and Z.
			renderer.setStateKey(altLayers[0].sampleSafe((int) position.x, (int) position.z, -888858234), bands);
		}
		// An active interaction is tagged with the entity and inserted sorted into pendingQueue;
		// an inactive one goes back to the pool.
		MinimapRenderer alLoi = entity.createInteraction(renderer, 1265502324);
		if (null != alLoi) {
			if (alLoi.active) {
				alLoi.sceneData = entity;
				pendingQueue.insertSorted(alLoi, 893738112);
			} else {
				EscapeUtil.recycleBuffer(alLoi, 409173923);
			}
		}
	}
    short[][] tileShades;
    byte[][] tileOpacity;
    public static boolean occlusionEnabled = true;
    byte[][] tileBrightness;

    /**
     * Same frame setup and passes as draw; occlude becomes dirty, useOccluders decides whether the
     * cull helper gets the clip arrays, and topPlane is the minLevel of both passes.
     */
    public void buildScene(int cycle, int cameraX, int cameraY, int cameraZ, byte[][][] planeMarks, int[] occluderXs, int[] occluderYs, int[] occluderZs, int[] occluderWidths, int[] occluderHeights, int topPlane, byte mark, int viewportWidth, int viewportHeight, boolean animate, boolean occlude, int drawFlags, boolean useOccluders) {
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
        // Saved so the fields can be restored after a frame that used allVisible.
        boolean[][] savedBlocked = blockedMask;
        boolean[][] savedVisible = visibleMask;
        // Occluded frame: trace every window cell and build the corner mask, with cacheIndices
        // holding the previous row.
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
                        int minHeight = (altLayers[altLayers.length - 1].getSampleRaw(tileX, tileZ, (byte) -5) - (1000 << tileShift * -1920423845 - 7));
                        int maxHeight = ((emptyLayers != null ? -113140331 * baseX2 + emptyLayers[0].getSampleRaw(tileX, tileZ, (byte) -42) : -113140331 * baseX2 + altLayers[0].getSampleRaw(tileX, tileZ, (byte) 39)) + (1000 << -1920423845 * tileShift - 7));
                        current = renderer.traceSegment(worldX, minHeight, worldZ, worldX, maxHeight, worldZ);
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
                cullData.clipTop = occluderXs;
                cullData.clipLeft = occluderYs;
                cullData.clipRight = occluderZs;
                cullData.clipBottom = occluderWidths;
                cullData.clipFar = occluderHeights;
                cullData.renderOverlay(renderer, topPlane);
            }
        }
        else {
            if (null == allVisible)
                allVisible = (new boolean[adjustment * 1380128113 + 1380128113 * adjustment + 2][1380128113 * adjustment + 1380128113 * adjustment + 2]);
            for (int gridX = 0; gridX < allVisible.length; gridX++) {
                for (int gridZ = 0; gridZ < allVisible[0].length; gridZ++)
                    allVisible[gridX][gridZ] = true;
            }
            // Both masks point at the all-true grid for this frame.
            visibleMask = blockedMask = allVisible;
            clipX = 0;
            minY = 0;
            maxX = sizeX * 2110162957;
            maxY = -997974347 * sizeY;
            cullData.active = false;
        }
        HeapIterator.runTriggers(this, renderer, -1048640127);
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
        // Overlay pass inside a pushed renderer state, then the main set is reselected.
        if (overlayTiles != null) {
            selectPlanes(true, (short) 4353);
            renderer.pushState(-1, new StateKey(1583160, 40, 127, 63, 0, 0, 0));
            drawEntities(true, planeMarks, topPlane, mark, drawFlags);
            renderer.popState();
            selectPlanes(false, (short) 4353);
        }
        drawEntities(false, planeMarks, topPlane, mark, drawFlags);
        if (!dirty) {
            blockedMask = savedBlocked;
            visibleMask = savedVisible;
        }
    }

    /**
     * Same clearing as resetEntities without the exception wrapper.
     */
    public void clearExtras() {
        for (int i = 0; i < 181795679 * extraCount; i++) {
            unlinkEntity(extraEntities[i], true, (byte) 43);
            extraEntities[i] = null;
        }
        extraCount = 0;
    }

    /**
     * Same frame setup and passes as buildScene.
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
                        current = renderer.traceSegment(worldX, minHeight, worldZ, worldX, maxHeight, worldZ);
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
                cullData.clipTop = occluderXs;
                cullData.clipLeft = occluderYs;
                cullData.clipRight = occluderZs;
                cullData.clipBottom = occluderWidths;
                cullData.clipFar = occluderHeights;
                cullData.renderOverlay(renderer, topPlane);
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
            renderer.pushState(-1, new StateKey(1583160, 40, 127, 63, 0, 0, 0));
            drawEntities(true, planeMarks, topPlane, mark, drawFlags);
            renderer.popState();
            selectPlanes(false, (short) 4353);
        }
        drawEntities(false, planeMarks, topPlane, mark, drawFlags);
        if (!dirty) {
            blockedMask = savedBlocked;
            visibleMask = savedVisible;
        }
    }

    /**
     * Same collection, sorting and per-level marking as drawEntities.
     */
    void drawPlanes(boolean overlay, byte[][][] planeMarks, int topPlane, byte mark, int drawFlags) {
        int bucket = overlay ? 1 : 0;
        countA = 0;
        countB = 0;
        anchorIndex += 1509985617;
        // Bit 2 clear: opaque solids are projected and collected.
        if ((drawFlags & 0x2) == 0) {
            for (Entity entity = blockBuckets[bucket]; entity != null; entity = entity.nextInBucket) {
                setEntityHeight(entity, (byte) -96);
                if (652184421 * entity.screenDepth != -1 && !isReachable(entity, overlay, planeMarks, topPlane, mark))
                    deferredBuffer[(countA += 1378111257) * -1078616791 - 1] = entity;
            }
        }
        // Bit 1 clear: see-through solids, non-solid entities and, on the main pass, extras are
        // collected.
        if ((drawFlags & 0x1) == 0) {
            for (Entity entity = dynamicEntities[bucket]; null != entity; entity = entity.nextInBucket) {
                setEntityHeight(entity, (byte) 3);
                if (entity.screenDepth * 652184421 != -1 && !isReachable(entity, overlay, planeMarks, topPlane, mark))
                    decorBuckets[(countB += 1114006969) * -2087186295 - 1] = entity;
            }
            for (Entity entity = staticEntities[bucket]; null != entity; entity = entity.nextInBucket) {
                setEntityHeight(entity, (byte) 102);
                if (-1 != entity.screenDepth * 652184421 && !isReachable(entity, overlay, planeMarks, topPlane, mark)) {
                    if (entity.wasDrawn(-1451689943))
                        decorBuckets[(countB += 1114006969) * -2087186295 - 1] = entity;
                    else
                        deferredBuffer[(countA += 1378111257) * -1078616791 - 1] = entity;
                }
            }
            if (!overlay) {
                for (int index = 0; index < 181795679 * extraCount; index++) {
                    setEntityHeight(extraEntities[index], (byte) 41);
                    if (((Entity2) extraEntities[index]).screenDepth * 652184421 != -1
                        && !isReachable(extraEntities[index], overlay, planeMarks, topPlane, mark)) {
                        if (extraEntities[index].wasDrawn(-1451689943))
                            decorBuckets[(countB += 1114006969) * -2087186295 - 1] = extraEntities[index];
                        else
                            deferredBuffer[(countA += 1378111257) * -1078616791 - 1] = extraEntities[index];
                    }
                }
            }
        }
        // Opaque group queued in ascending key order before the levels are marked.
        if (countA * -1078616791 > 0) {
            sortByPriority(deferredBuffer, 0, -1078616791 * countA - 1);
            for (int index = 0; index < -1078616791 * countA; index++)
                queueEntityDraw(deferredBuffer[index], faceBuffer);
        }
        if (hasAnimations)
            renderer.submitBounds(0, null);
        if ((drawFlags & 0x2) == 0) {
            for (int plane = 0; plane < planeCount * -1097892381; plane++) {
                if (plane >= topPlane && null != planeMarks) {
                    int limitX = blockedMask.length;
                    if (blockedMask.length + clipX * 1775351961 > 1455948565 * sizeX)
                        limitX -= (blockedMask.length + clipX * 1775351961 - 1455948565 * sizeX);
                    int limitZ = blockedMask[0].length;
                    if (blockedMask[0].length + -757077415 * minY > sizeY * -624703287)
                        limitZ -= (blockedMask[0].length + -757077415 * minY - sizeY * -624703287);
                    boolean[][] visible = visibleMask;
                    if (dirty) {
                        for (int gridX = -2027563469 * clipLeftOffset; gridX < limitX; gridX++) {
                            int tileX = 1775351961 * clipX + gridX - -2027563469 * clipLeftOffset;
                            for (int gridZ = -1438763453 * clipMinY; gridZ < limitZ; gridZ++) {
                                visible[gridX][gridZ] = false;
                                if (blockedMask[gridX][gridZ]) {
                                    int tileZ = (-757077415 * minY + gridZ
                                            - -1438763453 * clipMinY);
                                    // Find the topmost tile rendered on this plane and check whether it is hidden.
                                    for (int below = plane; below >= 0; below--) {
                                        // The first cell found going down with type equal to this
                                        // plane decides; none found leaves the mask cell false.
                                        if (tiles[below][tileX][tileZ] != null
                                                && (tiles[below][tileX][tileZ].type
                                                == plane)) {
                                            // Marked with mark at or above topPlane, or reported
                                            // by cullData: hidden; otherwise visible.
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
                                // Without a grid test the corner test and cullData alone decide.
                                if (blockedMask[gridX][gridZ]) {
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
        // See-through group sorted by descending key and queued after every plane is marked.
        if (countB * -2087186295 > 0) {
            quickSortByKey(decorBuckets, 0, countB * -2087186295 - 1);
            for (int index = 0; index < countB * -2087186295; index++)
                queueEntityDraw(decorBuckets[index], faceBuffer);
        }
    }
}

package unnamed;

public class RegionRenderer {

	final int chunkSize;
	public final int tileShift;
	final Entity[] nonSolidBuckets;
	final int halfTile;
	final int lodLevel;
	final FrameTimer auxiliary;
	SceneState sceneState;
	final boolean hasAnimations;
	short[][] depthGrid;
	public final RenderContext3 renderer;
	public int planeCount;
	public final int sizeX;
	public final int sizeY;
	final int assetCount;
	public Keyframe[] activeLayers;
	int[][] tileFlags;
	public Keyframe[] altLayers;
	public WidgetComponent[][][] overlayTiles;
	public Keyframe[] emptyLayers;
	byte[][] opacity;
	int maxX;
	byte[][] tileExtra;
	boolean[] blockDone;
	public static boolean enabled = true;
	byte[][] secondaryLevels;
	int extraCount;
	int maxY;
	public WidgetComponent[][][] tiles;
	final int baseX2;
	int minY;
	final Entity[] blockBuckets;
	byte[][] flags;
	final Entity[] dynamicEntities;
	int countB;
	final Entity[] decorBuckets;
	final int blockCapacity;
	final Entity2[] extraEntities;
	int focusX;
	final Entity[] overlayBuckets;
	int countA;
	int anchorIndex;
	int baseX;
	boolean[][] visibleMask;
	int baseY;
	int focusY;
	int accumulator;
	boolean dirty;
	int clipX;
	int clipMinY;
	int adjustment;
	final float[] heights;
	final BoundingVolume2[] faceBuffer;
	long[][][] hashes;
	static final int PLANE_COUNT = 4;
	int batchCount;
	public WidgetComponent[][][] altPlanes;
	SceneLocation3[] batches;
	final int objectCapacity;
	public CameraState pendingQueue;
	boolean[][] allVisible;
	final int[] cacheIndices;
	int clipLeftOffset;
	boolean[][] blockedMask;

	/**
	 * Fills the planes from arg0 down to 0. New tiles get their type raised by one when the
	 * plane-0 tile at this column has a parent.
	 */
	public void ensureTiles(int arg0, int arg1, int arg2, int arg3) {
		try {
			int loc_lo = 0;
			if (null != this.tiles[0][arg1][arg2] && null != this.tiles[0][arg1][arg2].parent) {
				loc_lo = 1;
			}
			for (int i_1_ = arg0; i_1_ >= 0; i_1_--) {
				if (this.tiles[i_1_][arg1][arg2] == null) {
					this.tiles[i_1_][arg1][arg2] = new WidgetComponent(i_1_);
					if (loc_lo != 0) {
						this.tiles[i_1_][arg1][arg2].type += 1;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.d(" + ')');
		}
	}

	/**
	 * Only entities whose origin is this tile match, so a multi-tile entity is found only from its
	 * min corner. A null matcher accepts any entity.
	 */
	public Entity2 findEntity(int arg0, int arg1, int arg2, NodeMatcher arg3, int arg4) {
		try {
			WidgetComponent loc_lo = this.tiles[arg0][arg1][arg2];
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
	 * Moves every plane at this column down by one. The old plane 0 tile becomes the parent of the
	 * new plane 0, and the top plane is cleared. This assumes at least four planes.
	 */
	public void shiftTilePlanes(int arg0, int arg1, int arg2) {
		try {
			WidgetComponent loc_lo = this.tiles[0][arg0][arg1];
			for (int i_3_ = 0; i_3_ < 3; i_3_++) {
				this.tiles[i_3_][arg0][arg1] = this.tiles[i_3_ + 1][arg0][arg1];
				if (null != this.tiles[i_3_][arg0][arg1]) {
					for (PooledNode loc_lo_4_ = this.tiles[i_3_][arg0][arg1].scrollBar; loc_lo_4_ != null; loc_lo_4_ = loc_lo_4_.next) {
						Entity2 loc_int_5_ = loc_lo_4_.value;
						// Only entities whose origin is this tile are renumbered. A multi-tile
						// entity anchored on another column keeps its plane.
						if (arg0 == loc_int_5_.minX && arg1 == loc_int_5_.minY) {
							loc_int_5_.plane -= 1;
						}
					}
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
			// When plane 1 was empty, a fresh plane 0 tile is created so the old tile still has a
			// holder for its parent link.
			if (null == this.tiles[0][arg0][arg1]) {
				this.tiles[0][arg0][arg1] = new WidgetComponent(0);
				this.tiles[0][arg0][arg1].type = 1;
			}
			this.tiles[0][arg0][arg1].parent = loc_lo;
			this.tiles[3][arg0][arg1] = null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.c(" + ')');
		}
	}

	// Creates missing tiles on the given plane and on every plane below it
	public void fillLowerPlanes(int arg0, int arg1, int arg2) {
		int loc_int = 0;
		if (null != this.tiles[0][arg1][arg2] && null != this.tiles[0][arg1][arg2].parent) {
			loc_int = 1;
		}
		for (int i_14_ = arg0; i_14_ >= 0; i_14_--) {
			if (this.tiles[i_14_][arg1][arg2] == null) {
				this.tiles[i_14_][arg1][arg2] = new WidgetComponent(i_14_);
				if (loc_int != 0) {
					this.tiles[i_14_][arg1][arg2].type += 1;
				}
			}
		}
	}

	public DirectionalMover takeFloorObject(int arg0, int arg1, int arg2, byte arg3) {
		try {
			WidgetComponent loc_lo = this.tiles[arg0][arg1][arg2];
			if (null != loc_lo) {
				// Detaches the floor object before the field is cleared. Returns null when the
				// tile or the object is absent.
				this.detachEntity(loc_lo.primaryImage, (byte) 10);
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

	public DirectionalMover takeSecondaryObject(int arg0, int arg1, int arg2, int arg3) {
		try {
			WidgetComponent loc_lo = this.tiles[arg0][arg1][arg2];
			if (loc_lo != null) {
				this.detachEntity(loc_lo.secondaryImage, (byte) 10);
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

	public AbstractMapTile takeDecor(int arg0, int arg1, int arg2, short arg3) {
		try {
			WidgetComponent loc_lo = this.tiles[arg0][arg1][arg2];
			if (loc_lo == null) {
				return null;
			}
			// The decoration field is cleared before detaching, and null is returned when the tile
			// has no decoration.
			AbstractMapTile loc_int = loc_lo.hoverListener;
			loc_lo.hoverListener = null;
			this.detachEntity(loc_int, (byte) 10);
			return loc_int;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.as(" + ')');
		}
	}

	// Removes the entity from the node list of every tile it covers
	void unlinkEntity(Entity2 arg0, boolean arg1, byte arg2) {
		try {
			int i_0_ = Math.min(1455948565 * this.sizeX - 1, Math.max(0, arg0.minX));
			int i_1_ = Math.min(this.sizeX * 1455948565 - 1, Math.max(0, arg0.maxX));
			int i_2_ = Math.min(-624703287 * this.sizeY - 1, Math.max(0, arg0.minY));
			int i_3_ = Math.min(this.sizeY * -624703287 - 1, Math.max(0, arg0.maxY));
			for (int i_4_ = i_0_; i_4_ <= i_1_; i_4_++) {
				for (int i_5_ = i_2_; i_5_ <= i_3_; i_5_++) {
					WidgetComponent loc_lo = this.tiles[arg0.plane][i_4_][i_5_];
					if (null != loc_lo) {
						PooledNode loc_lo_6_ = loc_lo.scrollBar;
						PooledNode loc_lo_7_ = null;
						for (; null != loc_lo_6_; loc_lo_6_ = loc_lo_6_.next) {
							if (arg0 == loc_lo_6_.value) {
								if (null != loc_lo_7_) {
									loc_lo_7_.next = loc_lo_6_.next;
								} else {
									loc_lo.scrollBar = loc_lo_6_.next;
								}
								loc_lo_6_.release(-2005445073);
								break;
							}
							loc_lo_7_ = loc_lo_6_;
						}
					}
				}
			}
			// arg1 true leaves the entity attached and only drops it from the tile lists; the
			// extra-entity resets rely on this.
			if (!arg1) {
				this.detachEntity(arg0, (byte) 10);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.af(" + ')');
		}
	}

	/**
	 * Registers the batch index in a free 16-bit slot of the hash of every tile it covers.
	 */
	public void markStackRegion(SceneLocation3 arg0, int arg1) {
		try {
			// Once the batch count reaches this limit, further batches are dropped without being
			// recorded or marked on any tile.
			if (this.batchCount * -128646593 >= 65066) {
				return;
			}
			BoundingVolume2 loc_lo = arg0.volume;
			this.batches[this.batchCount * -128646593] = arg0;
			this.blockDone[this.batchCount * -128646593] = false;
			this.batchCount -= 1396576833;
			int loc_int = arg0.startLevel * -1895551445;
			// fromBottom extends the marking down to plane 0, and toTop extends it up to the
			// topmost plane. Otherwise only startLevel is marked.
			if (arg0.fromBottom) {
				loc_int = 0;
			}
			int i_15_ = arg0.startLevel * -1895551445;
			if (arg0.toTop) {
				i_15_ = this.planeCount * -1097892381 - 1;
			}
			for (int i_16_ = loc_int; i_16_ <= i_15_; i_16_++) {
				int i_17_ = 0;
				// First row covered by the volume. When it falls above the grid, the span index
				// skips the entries for the cut-off rows so each remaining row still reads its own
				// span.
				int i_18_ = (loc_lo.getExtentY(-629706248) - loc_lo.getMinX((byte) 16) + this.halfTile * -285787509) >> this.tileShift * -1920423845;
				if (i_18_ < 0) {
					i_17_ -= i_18_;
					i_18_ = 0;
				}
				int i_19_ = (loc_lo.getExtentY(-629706248) + loc_lo.getMinX((byte) 63) - this.halfTile * -285787509) >> this.tileShift * -1920423845;
				if (i_19_ >= this.sizeY * -624703287) {
					i_19_ = -624703287 * this.sizeY - 1;
				}
				for (int i_20_ = i_18_; i_20_ <= i_19_; i_20_++) {
					// One span per row: the high byte is the first column's offset from the
					// volume's column origin and the low byte is the column count. For example,
					// 0x0203 with origin column 5 covers columns 7 to 9.
					short loc_short = arg0.spans[i_17_++];
					int i_22_ = (loc_lo.getMaxX((byte) 18) - loc_lo.getMinX((byte) 46) + this.halfTile * -285787509) >> this.tileShift * -1920423845;
					int i_23_ = (loc_short >>> 8) + i_22_;
					int i_24_ = (loc_short & 0xff) + i_23_ - 1;
					if (i_23_ < 0) {
						i_23_ = 0;
					}
					if (i_24_ >= 1455948565 * this.sizeX) {
						i_24_ = 1455948565 * this.sizeX - 1;
					}
					for (int i_25_ = i_23_; i_25_ <= i_24_; i_25_++) {
						// Each tile hash holds four 16-bit slots. The index goes into the lowest
						// slot that is still zero; if all four are taken, the tile is not marked
						// for this batch.
						long loc_long = this.hashes[i_16_][i_25_][i_20_];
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

	public Entity2 removeEntity(int arg0, int arg1, int arg2, NodeMatcher arg3, byte arg4) {
		try {
			WidgetComponent loc_lo = this.tiles[arg0][arg1][arg2];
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
			WidgetComponent loc_lo = this.getOrCreateTile(arg0, arg1, arg2, -1035365935);
			if (null != loc_lo) {
				loc_lo.animation = arg3;
				// Bucket index is 1 while the overlay layers are selected and 0 otherwise. Solid
				// large objects go to dynamicEntities, other solid objects to blockBuckets, and
				// the rest to nonSolidBuckets, each pushed at the front.
				int loc_int = this.emptyLayers == this.activeLayers ? 1 : 0;
				if (arg3.isSolid((byte) -77)) {
					if (arg3.isLarge(-1451689943)) {
						arg3.nextLink = this.dynamicEntities[loc_int];
						this.dynamicEntities[loc_int] = arg3;
					} else {
						arg3.nextLink = this.blockBuckets[loc_int];
						this.blockBuckets[loc_int] = arg3;
					}
				} else {
					arg3.nextLink = this.nonSolidBuckets[loc_int];
					this.nonSolidBuckets[loc_int] = arg3;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.x(" + ')');
		}
	}

	/**
	 * Returns null instead of creating a tile when plane 0 has a parent and the request is for the
	 * topmost plane, because shifting the planes emptied that plane. Otherwise missing tiles are
	 * created on this plane and on every plane below it.
	 */
	WidgetComponent getOrCreateTile(int arg0, int arg1, int arg2, int arg3) {
		try {
			if (null == this.tiles[arg0][arg1][arg2]) {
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
	 * Heights are taken relative to the target plane's sample at this point. When arg4 is given,
	 * it records for each plane whether placing succeeded, and removal happens only on those
	 * planes. Returns true if any plane had an object removed.
	 */
	public boolean updatePlaneRanges(Canvas3 arg0, int arg1, int arg2, int arg3, boolean[] arg4) {
		boolean loc_boolean = false;
		if (this.activeLayers != this.emptyLayers) {
			int loc_int = this.altLayers[arg1].sampleSafe(arg2, arg3, -888858234);
			for (int i_27_ = 0; i_27_ <= arg1; i_27_++) {
				if (null != this.altLayers[i_27_]) {
					int loc_int_28_ = loc_int - this.altLayers[i_27_].sampleSafe(arg2, arg3, -888858234);
					if (arg4 != null) {
						arg4[i_27_] = this.altLayers[i_27_].tryPlaceObject(arg0, arg2, loc_int_28_, arg3, 0, false);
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
	 * The bucket index used by the add methods depends on this selection, so it must be made
	 * before objects are added. planeCount follows the selected tile array.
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

	public int getOverlayIdAt(int arg0, int arg1) {
		// Masked to read the stored short as unsigned. Returns 0 when no depth grid exists.
		return this.depthGrid != null ? this.depthGrid[arg0][arg1] & 0xffff : 0;
	}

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

	public int getTileHeight(int arg0, int arg1, short arg2) {
		try {
			// Masked to read the byte as unsigned, so a stored 0xC8 reads as 200 rather than -56.
			// Returns 0 when the grid is absent.
			return this.tileExtra != null ? this.tileExtra[arg0][arg1] & 0xff : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.o(" + ')');
		}
	}

	public int getTileShadow(int arg0, int arg1, int arg2) {
		try {
			return null != this.opacity ? this.opacity[arg0][arg1] & 0xff : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.e(" + ')');
		}
	}

	public int getBrightness(int arg0, int arg1, int arg2) {
		try {
			return null != this.secondaryLevels ? this.secondaryLevels[arg0][arg1] & 0xff : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.k(" + ')');
		}
	}

	WidgetComponent getClampedTile(int arg0, int arg1, int arg2, short arg3) {
		try {
			// Out-of-range coordinates are clamped onto the edge tiles. This may still return null
			// for the reason given in getOrCreateTile.
			return this.getOrCreateTile(arg0, Math.min(1455948565 * this.sizeX - 1, Math.max(0, arg1)), Math.min(this.sizeY * -624703287 - 1, Math.max(0, arg2)),
				-1035365935);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.r(" + ')');
		}
	}

	public void addTileObjects(int planeIndex, int xIndex, int yIndex, MapTile arg3, MapTile arg4, int arg5) {
		try {
			WidgetComponent loc_lo = this.getOrCreateTile(planeIndex, xIndex, yIndex, -1035365935);
			if (null != loc_lo) {
				loc_lo.clickTarget = arg3;
				loc_lo.staticSprite = arg4;
				int loc_int = this.emptyLayers == this.activeLayers ? 1 : 0;
				if (arg3.isSolid((byte) -34)) {
					if (arg3.isLarge(-1451689943)) {
						arg3.nextLink = this.dynamicEntities[loc_int];
						this.dynamicEntities[loc_int] = arg3;
					} else {
						arg3.nextLink = this.blockBuckets[loc_int];
						this.blockBuckets[loc_int] = arg3;
					}
				} else {
					arg3.nextLink = this.nonSolidBuckets[loc_int];
					this.nonSolidBuckets[loc_int] = arg3;
				}
				if (null != arg4) {
					if (arg4.isSolid((byte) -114)) {
						if (arg4.isLarge(-1451689943)) {
							arg4.nextLink = this.dynamicEntities[loc_int];
							this.dynamicEntities[loc_int] = arg4;
						} else {
							arg4.nextLink = this.blockBuckets[loc_int];
							this.blockBuckets[loc_int] = arg4;
						}
					} else {
						arg4.nextLink = this.nonSolidBuckets[loc_int];
						this.nonSolidBuckets[loc_int] = arg4;
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.t(" + ')');
		}
	}

	public MapTile takeWallAnchor(int planeIndex, int xIndex, int yIndex, short arg3) {
		try {
			WidgetComponent loc_lo = this.tiles[planeIndex][xIndex][yIndex];
			if (null != loc_lo) {
				this.detachEntity(loc_lo.staticSprite, (byte) 10);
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

	public void scaleTileWalls(int arg0, int arg1, int arg2, int arg3, int arg4) {
		try {
			WidgetComponent loc_lo = this.tiles[arg0][arg1][arg2];
			if (loc_lo == null) {
				return;
			}
			MapTile loc_int = loc_lo.clickTarget;
			MapTile loc_int_29_ = loc_lo.staticSprite;
			if (loc_int != null) {
				// Rescales the offsets by arg3 relative to the tile size, truncating to short.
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

	public void setTileDecor(int planeIndex, int xIndex, int yIndex, int arg3, AbstractMapTile arg4) {
		WidgetComponent loc_lo = this.getOrCreateTile(planeIndex, xIndex, yIndex, -1035365935);
		if (null != loc_lo) {
			// Places the decoration at the tile centre: the tile's corner in world units plus half
			// a tile, with arg3 as the height.
			arg4.setPosition(new Bounds((xIndex << this.tileShift * -1920423845) + -285787509 * this.halfTile, arg3, (yIndex << -1920423845 * this.tileShift) + -285787509 * this.halfTile));
			loc_lo.hoverListener = arg4;
			int loc_int = this.activeLayers == this.emptyLayers ? 1 : 0;
			if (arg4.isSolid((byte) -33)) {
				if (arg4.isLarge(-1451689943)) {
					arg4.nextLink = this.dynamicEntities[loc_int];
					this.dynamicEntities[loc_int] = arg4;
				} else {
					arg4.nextLink = this.blockBuckets[loc_int];
					this.blockBuckets[loc_int] = arg4;
				}
			} else {
				arg4.nextLink = this.nonSolidBuckets[loc_int];
				this.nonSolidBuckets[loc_int] = arg4;
			}
		}
	}

	public void setTileData(int xIndex, int yIndex, int flags, int depth, int offset, int tileFlags, int tileOpacity, int tileLevel, byte arg8) {
		try {
			if (null != this.tileFlags) {
				// The top byte is forced on so that addEntity can tell written tiles from
				// unwritten ones. The other values are truncated to the widths of their grids.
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

	public void setActiveLevel(int arg0, Keyframe arg1, short arg2) {
		try {
			this.activeLayers[arg0] = arg1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "rn.j(" + ')');
		}
	}

	/**
	 * Adds the object on each plane up to arg1, skipping planes that arg4 marks false. The offsets
	 * are relative heights computed as in updatePlaneRanges.
	 */
	public void drawPlanes(Canvas3 arg0, int arg1, int arg2, int arg3, boolean[] arg4) {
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
	 * Links the entity at the tail of every covered tile's list, keeping insertion order so
	 * lookups find earlier entities first. This always returns true.
	 */
	public boolean addEntity(Entity2 arg0, boolean arg1, int arg2) {
		try {
			int loc_int = this.emptyLayers == this.activeLayers ? 1 : 0;
			int loc_int_31_ = 0;
			short loc_short = 0;
			byte loc_byte = 0;
			arg0.onHit(725714500);
			short loc_short_32_ = 0;
			int i_33_ = Math.min(1455948565 * this.sizeX - 1, Math.max(0, arg0.minX));
			int i_34_ = Math.min(1455948565 * this.sizeX - 1, Math.max(0, arg0.maxX));
			int i_35_ = Math.min(this.sizeY * -624703287 - 1, Math.max(0, arg0.minY));
			int i_36_ = Math.min(this.sizeY * -624703287 - 1, Math.max(0, arg0.maxY));
			for (int i_37_ = i_33_; i_37_ <= i_34_; i_37_++) {
				for (int i_38_ = i_35_; i_38_ <= i_36_; i_38_++) {
					WidgetComponent loc_lo = this.getClampedTile(arg0.plane, i_37_, i_38_, (short) 8788);
					if (loc_lo != null) {
						PooledNode loc_lo_39_ = NodePool.obtainNode(arg0, 821430885);
						PooledNode loc_lo_40_ = loc_lo.scrollBar;
						if (loc_lo_40_ == null) {
							loc_lo.scrollBar = loc_lo_39_;
						} else {
							for (; null != loc_lo_40_.next; loc_lo_40_ = loc_lo_40_.next) {
								/* empty */
							}
							loc_lo_40_.next = loc_lo_39_;
						}
						// With the overlay layers selected, remembers the data of the last covered
						// tile that has any, marked by a nonzero top byte in tileFlags.
						if (loc_int != 0 && 0 != (this.tileFlags[i_37_][i_38_] & 0xff000000)) {
							loc_int_31_ = this.tileFlags[i_37_][i_38_];
							loc_short = this.depthGrid[i_37_][i_38_];
							loc_byte = this.tileExtra[i_37_][i_38_];
						}
						if (!arg1 && loc_lo.animation != null && ((PathingEntityBase) loc_lo.animation).weight > loc_short_32_) {
							loc_short_32_ = ((PathingEntityBase) loc_lo.animation).weight;
						}
					}
				}
			}
			// Copies that data into covered tiles that have none, so the entity does not span a
			// mix of tiles with and without data.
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
			// Extra entities are tracked in extraEntities and owned by this renderer so
			// resetEntities can unlink them later. All other entities go into a render bucket.
			if (arg1) {
				this.extraEntities[(this.extraCount -= 1502404449) * 181795679 - 1] = arg0;
				arg0.owner = this;
			} else {
				int loc_int_43_ = this.activeLayers == this.emptyLayers ? 1 : 0;
				if (arg0.isSolid((byte) -12)) {
					if (arg0.isLarge(-1451689943)) {
						arg0.nextLink = this.dynamicEntities[loc_int_43_];
						this.dynamicEntities[loc_int_43_] = arg0;
					} else {
						arg0.nextLink = this.blockBuckets[loc_int_43_];
						this.blockBuckets[loc_int_43_] = arg0;
					}
				} else {
					arg0.nextLink = this.nonSolidBuckets[loc_int_43_];
					this.nonSolidBuckets[loc_int_43_] = arg0;
				}
			}
			if (arg1) {
				Bounds loc_lo_44_ = Bounds.acquireCopy(arg0.getPosition().position);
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
	 * Unlinks the extra entities from the tiles without detaching them, then empties the list.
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

	public void clearEntities() {
		for (int i_46_ = 0; i_46_ < 181795679 * this.extraCount; i_46_++) {
			this.unlinkEntity(this.extraEntities[i_46_], true, (byte) -16);
			this.extraEntities[i_46_] = null;
		}
		this.extraCount = 0;
	}

	/**
	 * Ensures every column has a plane 0 tile. Upper planes are left as they are.
	 */
	public void fillEmptyTiles() {
		for (int xIndex = 0; xIndex < 1455948565 * this.sizeX; xIndex++) {
			for(int yIndex = 0; yIndex < this.sizeY * -624703287; yIndex++) {
				// If no tile on plane zero, fill with an empty tile
				if (this.tiles[0][xIndex][yIndex] == null) {
					this.tiles[0][xIndex][yIndex] = new WidgetComponent(0);
				}
			}
		}
	}
}

package unnamed;

import java.util.Iterator;

/**
 * Files map objects and entities into per-pass draw lists and draws them level by level against
 * visibility masks around the camera.
 */
public class RegionRenderer {
	final Entity[] deferredBuffer;
	final Entity[] lateBuffer;
	final RenderContext3 renderer;
	public Keyframe[] activeLayers;
	public Keyframe[] altLayers;
	public Keyframe[] emptyLayers;
	public WidgetComponent[][][] tiles;
	public WidgetComponent[][][] overlayTiles;
	public final TileRenderer cullData;
	public final int sizeX;
	public final int sizeY;
	public final int tileShift;
	final int baseX2;
	final int originX;
	final int originZ;
	RenderLevel[] batches;
	final Entity[] dynamicEntities;
	final Entity2[] extraEntities;
	FrameTimer auxiliary;
	final Entity[] overlayQueue;
	final Entity[] buckets;
	public CameraState pendingQueue;
	public int planeCount;
	final boolean hasAnimations;
	int batchCount;
	boolean dirty;
	boolean[][] blockedMask;
	final BoundingVolume2[] faceBuffer;
	int baseX;
	int baseY;
	int accumulator;
	int adjustment;
	int clipX;
	int clipLeftOffset;
	int minY;
	int clipMinY;
	int maxX;
	int maxY;
	boolean[][] allVisible;
	boolean[][] visibleMask;
	int[][] tileFlags;
	short[][] depthGrid;
	byte[][] opacity;
	byte[][] flags;
	byte[][] tileExtra;
	int focusX;
	int focusY;
	int countA;
	int countB;
	int extraCount;
	int drawCycle;
	final int[] cacheIndices;
	public static boolean enabled = true;

	/**
	 * Detaches each extra entity and clears its slot so the array holds no stale references, then
	 * resets the count.
	 */
	public void clearExtraEntities() {
		for (int i = 0; i < extraCount * 181795679; i++) {
			detachEntity(extraEntities[i], true, (byte) 21);
			extraEntities[i] = null;
		}
		extraCount = 0;
	}

	/**
	 * Does nothing if getOrCreateTile returns null. secondary may be null, but primary must not
	 * be.
	 */
	public void setTileObjects(int level, int tileX, int tileY, MapTile primary, MapTile secondary) {
		WidgetComponent cell = getOrCreateTile(level, tileX, tileY, -1035365935);
		if (null != cell) {
			cell.clickTarget = primary;
			cell.secondaryTarget = secondary;
			// Index 1 is used when emptyLayers is the same array as activeLayers; those lists are
			// the ones drawEntities walks in its overlay pass.
			int bucket = this.emptyLayers == this.activeLayers ? 1 : 0;
			// Tall and large objects go to buckets and are drawn after the tiles. Tall ones that
			// are not large go to overlayQueue and are drawn before them. All others go to
			// dynamicEntities, where isLarge decides the order at draw time. Each list is built by
			// prepending through nextLink.
			if (primary.isTall((byte) -11)) {
				if (primary.isLarge(-1451689943)) {
					primary.nextLink = this.buckets[bucket];
					this.buckets[bucket] = primary;
				} else {
					primary.nextLink = this.overlayQueue[bucket];
					this.overlayQueue[bucket] = primary;
				}
			} else {
				primary.nextLink = this.dynamicEntities[bucket];
				this.dynamicEntities[bucket] = primary;
			}
			if (null != secondary) {
				if (secondary.isTall((byte) -106)) {
					if (secondary.isLarge(-1451689943)) {
						secondary.nextLink = this.buckets[bucket];
						this.buckets[bucket] = secondary;
					} else {
						secondary.nextLink = this.overlayQueue[bucket];
						this.overlayQueue[bucket] = secondary;
					}
				} else {
					secondary.nextLink = this.dynamicEntities[bucket];
					this.dynamicEntities[bucket] = secondary;
				}
			}
		}
	}

	public boolean addEntity(Entity2 entity, boolean extra) {
		int slot = this.emptyLayers == this.activeLayers ? 1 : 0;
		int cachedFlags = 0;
		short cachedDepth = 0;
		byte cachedExtra = 0;
		entity.onHit(725714500);
		short maxWeight = 0;
		// Clamps the entity footprint to the grid, 0 to size-1 on each axis, so the loops below
		// never index outside the tile arrays.
		int minTileX = Math.min(1455948565 * this.sizeX - 1, Math.max(0, entity.minX));
		int maxTileX = Math.min(1455948565 * this.sizeX - 1, Math.max(0, entity.maxX));
		int minTileY = Math.min(-624703287 * this.sizeY - 1, Math.max(0, entity.minY));
		int maxTileY = Math.min(this.sizeY * -624703287 - 1, Math.max(0, entity.maxY));
		for (int x = minTileX; x <= maxTileX; x++) {
			for (int y = minTileY; y <= maxTileY; y++) {
				WidgetComponent cell = getClampedTile(entity.plane, x, y, (short) 9487);
				if (cell != null) {
					PooledNode pn = RenderContext4.obtainNode(entity, -866592208);
					PooledNode head = cell.scrollBar;
					// Appends at the tail, which keeps each cell's nodes in insertion order at the
					// cost of walking the list.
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
		// Copies the flags, depth and extra byte of the last covered tile that had high flag bits
		// onto covered tiles that have none, so the whole footprint matches.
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
			entity.owner = this;
		} else {
			int bucket = this.activeLayers == this.emptyLayers ? 1 : 0;
			if (entity.isTall((byte) -23)) {
				if (entity.isLarge(-1451689943)) {
					entity.nextLink = this.buckets[bucket];
					this.buckets[bucket] = entity;
				} else {
					entity.nextLink = this.overlayQueue[bucket];
					this.overlayQueue[bucket] = entity;
				}
			} else {
				entity.nextLink = this.dynamicEntities[bucket];
				this.dynamicEntities[bucket] = entity;
			}
		}
		if (extra) {
			// The copy goes back to the pool right after setPosition, so nothing may keep a
			// reference to it.
			Bounds delta = Bounds.acquireCopy(entity.getPosition().position);
			delta.y -= maxWeight;
			entity.setPosition(delta);
			delta.recycle();
		}
		return true;
	}

	/**
	 * Same steps as addEntity; any change to one must be made to the other.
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
				WidgetComponent cell = getClampedTile(entity.plane, x, y, (short) 18109);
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
			entity.owner = this;
		} else {
			int bucket = this.activeLayers == this.emptyLayers ? 1 : 0;
			if (entity.isTall((byte) -71)) {
				if (entity.isLarge(-1451689943)) {
					entity.nextLink = this.buckets[bucket];
					this.buckets[bucket] = entity;
				} else {
					entity.nextLink = this.overlayQueue[bucket];
					this.overlayQueue[bucket] = entity;
				}
			} else {
				entity.nextLink = this.dynamicEntities[bucket];
				this.dynamicEntities[bucket] = entity;
			}
		}
		if (extra) {
			Bounds delta = Bounds.acquireCopy(entity.getPosition().position);
			delta.y -= maxWeight;
			entity.setPosition(delta);
			delta.recycle();
		}
		return true;
	}

	public MapTile removePrimaryObject(int level, int tileX, int tileY, byte flag) {
		try {
			// unlinkEntity is called even when the slot is empty, so it is passed null then.
			// Returns the removed object, or null.
			WidgetComponent cell = this.tiles[level][tileX][tileY];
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

	public void renderScene(int frame, int cameraX, int cameraY, int cameraZ, byte[][][] blockedGrid, int[] topDisplacement, int[] leftDisplacement, int[] rightDisplacement, int[] bottomDisplacement, int[] farDisplacement, int temp, byte displacement3DSet, int tileX2, int tileY2, boolean clear, boolean blendModeSubtractive, int drawFlags, boolean displacementHasShadowDepth) {
		this.cullData.active = true;
		this.dirty = blendModeSubtractive;
		this.focusX = 670182881 * (cameraX >> -1920423845 * this.tileShift);
		this.focusY = 39230415 * (cameraZ >> this.tileShift * -1920423845);
		this.baseX = 1520704867 * cameraX;
		this.baseY = -624951519 * cameraZ;
		this.accumulator = cameraY * 1021760851;
		this.clipX = -1795303735 * this.focusX - this.adjustment * 2115572377;
		// A window that starts below 0 is clamped to 0. The lost amount is kept in clipLeftOffset
		// so mask indices still map back to world tiles. The same applies to minY and clipMinY
		// below.
		if (this.clipX * 1775351961 < 0) {
			this.clipLeftOffset = -(this.clipX * 1686958595);
			this.clipX = 0;
		} else {
			this.clipLeftOffset = 0;
		}
		this.minY = -888119097 * this.focusY - this.adjustment * 9629913;
		if (-757077415 * this.minY < 0) {
			this.clipMinY = -(this.minY * -2049554125);
			this.minY = 0;
		} else {
			this.clipMinY = 0;
		}
		this.maxX = this.focusX * 502192185 + 1369356041 * this.adjustment;
		if (this.maxX * 627957033 > 1455948565 * this.sizeX) {
			this.maxX = this.sizeX * 2110162957;
		}
		this.maxY = 1260427069 * this.adjustment + this.focusY * -276045597;
		if (-2139571643 * this.maxY > this.sizeY * -624703287) {
			this.maxY = this.sizeY * -997974347;
		}
		// Without dirty, the masks are swapped for a shared all-true array. They are restored at
		// the end so the per-scene arrays survive.
		boolean[][] blockedBackup = this.blockedMask;
		boolean[][] visibleBackup = this.visibleMask;
		if (this.dirty) {
			// Builds the window masks one column at a time. cacheIndices holds the trace results
			// of the previous column, and prevPrev and prev hold the last two rows of the current
			// one. A slot is overwritten two rows late because slots y-1 and y are still needed
			// for the occlusion test below.
			for (int x = 0; x < this.adjustment * 1380128113 + 1380128113 * this.adjustment + 2; x++) {
				int prevPrev = 0;
				int prev = 0;
				for (int y = 0; y < this.adjustment * 1380128113 + this.adjustment * 1380128113 + 2; y++) {
					if (y > 1) {
						this.cacheIndices[y - 2] = prevPrev;
					}
					prevPrev = prev;

					int worldX = x + (1227806241 * this.focusX - this.adjustment * 1380128113);
					int worldY = y + (this.focusY * 478186287 - 1380128113 * this.adjustment);
					if (worldX >= 0 && worldY >= 0 && worldX < this.sizeX * 1455948565 && worldY < this.sizeY * -624703287) {
						int px = worldX << this.tileShift * -1920423845;
						int pz = worldY << this.tileShift * -1920423845;
						// Traces a vertical segment from just above the top layer to just below
						// the bottom layer, offset by baseX2. A result of 0 marks the tile as
						// visible.
						int sampleTop = this.altLayers[this.altLayers.length - 1]
								.getSampleRaw(worldX, worldY, (byte) 20) - (1000 << -1920423845 * this.tileShift - 7);
						int sampleBottom = (this.emptyLayers != null
								? this.emptyLayers[0].getSampleRaw(worldX, worldY, (byte) -84) + -113140331 * baseX2
								: this.altLayers[0].getSampleRaw(worldX, worldY, (byte) 112) + -113140331 * baseX2)
								+ (1000 << this.tileShift * -1920423845 - 7);
						prev = this.renderer.traceSegment(px, sampleTop, pz, px, sampleBottom, pz);
						this.visibleMask[x][y] = prev == 0;
					} else {
						prev = -1;
						this.visibleMask[x][y] = false;
					}
					if (x > 0 && y > 0) {
						// A cell is marked in blockedMask when its four corner traces share no set
						// bit. Off-grid corners give -1, with all bits set, so they never clear
						// the result on their own.
						int occlusion = this.cacheIndices[y - 1] & this.cacheIndices[y] & prevPrev & prev;
						this.blockedMask[x - 1][y - 1] = 0 == occlusion;
					}
				}
				// The loop ends with the last two rows still in prevPrev and prev; store them so
				// the next column sees a complete previous column.
				this.cacheIndices[1380128113 * this.adjustment + this.adjustment * 1380128113] = prevPrev;
				this.cacheIndices[
						1 + (1380128113 * this.adjustment + 1380128113 * this.adjustment)] = prev;
			}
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
		HeapIterator.runTriggers(this, this.renderer, -616338869);
		// Without sortOnInsert, queued entries last only one frame. Each is removed before its
		// buffer is recycled.
		if (!this.pendingQueue.sortOnInsert) {
			Iterator iterator = this.pendingQueue.entries.iterator();
			while (iterator.hasNext()) {
				MinimapRenderer rd1 = (MinimapRenderer) iterator.next();
				iterator.remove();
				EscapeUtil.recycleBuffer(rd1, 296135895);
			}
		}

		if (this.hasAnimations) {
			for (int index = 0; index < this.batchCount * -128646593; index++) {
				this.batches[index].update(frame, clear, 1788894667);
			}
		}
		// The overlay pass runs first under its own pushed state and plane selection. Both are
		// undone before the main pass.
		if (this.overlayTiles != null) {
			selectPlanes(true, (short) 4353);
			this.renderer.pushState(-1, new StateKey(1583160, 40, 127, 63, 0, 0, 0));
			drawEntities(true, blockedGrid, temp, displacement3DSet, drawFlags);
			this.renderer.popState();
			selectPlanes(false, (short) 4353);
		}
		drawEntities(false, blockedGrid, temp, displacement3DSet, drawFlags);
		if (!this.dirty) {
			this.blockedMask = blockedBackup;
			this.visibleMask = visibleBackup;
		}
	}

	/**
	 * Bit 2 of drawFlags skips overlayQueue and the per-level tile pass. Bit 1 skips buckets,
	 * dynamicEntities and the extra entities. Entities with sort key -1, or for which isReachable
	 * holds, are not queued.
	 */
	void drawEntities(boolean overlay, byte[][][] blockedGrid, int minLevel, byte blockedValue, int drawFlags) {
		int slot = overlay ? 1 : 0;
		this.countA = 0;
		this.countB = 0;
		this.drawCycle += 1509985617;
		if ((drawFlags & 2) == 0) {
			for (Entity entity = this.overlayQueue[slot]; entity != null; entity = entity.nextLink) {
				setEntityHeight(entity, (byte) -6);
				if (652184421 * entity.sortKey != -1 && !isReachable(entity, overlay, blockedGrid, minLevel, blockedValue)) {
					this.deferredBuffer[(this.countA += 1378111257) * -1078616791 - 1] = entity;
				}
			}
		}
		if ((drawFlags & 1) == 0) {
			for (Entity entity = this.buckets[slot]; null != entity; entity = entity.nextLink) {
				setEntityHeight(entity, (byte) 15);
				if (652184421 * entity.sortKey != -1 && !isReachable(entity, overlay, blockedGrid, minLevel, blockedValue)) {
					this.lateBuffer[(this.countB += 1114006969) * -2087186295 - 1] = entity;
				}
			}
			for (Entity entity = this.dynamicEntities[slot]; null != entity; entity = entity.nextLink) {
				setEntityHeight(entity, (byte) -54);
				if (-1 != entity.sortKey * 652184421 && !isReachable(entity, overlay, blockedGrid, minLevel, blockedValue)) {
					if (entity.isLarge(-1451689943)) {
						this.lateBuffer[(this.countB += 1114006969) * -2087186295 - 1] = entity;
					} else {
						this.deferredBuffer[(this.countA += 1378111257) * -1078616791 - 1] = entity;
					}
				}
			}
			// Extra entities take part only in the main pass, never in the overlay pass.
			if (!overlay) {
				for (int index = 0; index < this.extraCount * 181795679; index++) {
					setEntityHeight(this.extraEntities[index], (byte) -5);
					if (this.extraEntities[index].sortKey * 652184421 != -1
							&& !isReachable(this.extraEntities[index], overlay, blockedGrid, minLevel, blockedValue)) {
						if (this.extraEntities[index].isLarge(-1451689943)) {
							this.lateBuffer[(this.countB += 1114006969) * -2087186295 - 1]
									= this.extraEntities[index];
						} else {
							this.deferredBuffer[(this.countA += 1378111257) * -1078616791 - 1]
									= this.extraEntities[index];
						}
					}
				}
			}
		}
		// Entities in deferredBuffer are drawn before the tiles, and those in lateBuffer after
		// them.
		if (this.countA * -1078616791 > 0) {
			sortByPriority(this.deferredBuffer, 0, this.countA * -1078616791 - 1);
			for (int index = 0; index < this.countA * -1078616791; index++) {
				queueEntityDraw(this.deferredBuffer[index], this.faceBuffer);
			}
		}
		if (this.hasAnimations) {
			this.renderer.flushBatch(0, null);
		}
		if ((drawFlags & 2) == 0) {
			for (int level = 0; level < -1097892381 * this.planeCount; level++) {
				// On levels at or above minLevel, a cell stays visible only if the tile drawn on
				// this level lies below minLevel or holds a blockedGrid value other than
				// blockedValue, and the cull data does not hide it.
				if (level >= minLevel && null != blockedGrid) {
					// Trims the window where it runs past the far edge of the grid, so worldX and
					// worldY stay in range.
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
						// Columns and rows start at the clip offsets, so cells cut off at the low
						// grid edge are skipped.
						for (int col = this.clipLeftOffset * -2027563469; col < limitX; col++) {
							int worldX = 1775351961 * this.clipX + col - this.clipLeftOffset * -2027563469;
							for (int row = this.clipMinY * -1438763453; row < limitY; row++) {
								visible[col][row] = false;
								if (this.blockedMask[col][row]) {
									int worldY = -757077415 * this.minY + row - -1438763453 * this.clipMinY;
									// Look down through the levels for the tile drawn on this level
									for (int lower = level; lower >= 0; lower--) {
										if (this.tiles[lower][worldX][worldY] != null
												&& this.tiles[lower][worldX][worldY].drawLevel == level) {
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
		if (this.countB * -2087186295 > 0) {
			quickSortEntities(this.lateBuffer, 0, -2087186295 * this.countB - 1);
			for (int index = 0; index < -2087186295 * this.countB; index++) {
				queueEntityDraw(this.lateBuffer[index], this.faceBuffer);
			}
		}
	}

	// Sorts the range by descending sort key, recursing through quickSortEntities.
	void quickSortByKey(Entity[] entities, int low, int high) {
		if (low < high) {
			// The middle element is swapped to the high end so it can serve as the pivot during
			// partitioning.
			int mid = (high + low) / 2;
			int store = low;
			Entity pivot = entities[mid];
			entities[mid] = entities[high];
			entities[high] = pivot;
			int pivotKey = 652184421 * pivot.sortKey;
			for (int index = low; index < high; index++) {
				// At an odd index an element needs a key at least 2 above the pivot key to move
				// left. At an even index it needs at least 1 above. Keys equal to the pivot never
				// move left.
				if (652184421 * entities[index].sortKey > (index & 1) + pivotKey) {
					Entity swap = entities[index];
					entities[index] = entities[store];
					entities[store++] = swap;
				}
			}
			entities[high] = entities[store];
			entities[store] = pivot;
			quickSortEntities(entities, low, store - 1);
			quickSortEntities(entities, 1 + store, high);
		}
	}

	public void updateAnimations() {
		for (int level = 0; level < -1097892381 * this.planeCount; level++) {
			for (int tileX = 0; tileX < 1455948565 * this.sizeX; tileX++) {
				for (int tileY = 0; tileY < -624703287 * this.sizeY; tileY++) {
					WidgetComponent cell = this.tiles[level][tileX][tileY];
					if (null != cell) {
						// wallB is only handled when wallA can stack. It is drawn into wallA
						// before wallA applies its state.
						DirectionalMover wallA = cell.primaryImage;
						DirectionalMover wallB = cell.secondaryImage;
						if (wallA != null && wallA.canStack((byte) -76)) {
							drawTileLayer(wallA, level, tileX, tileY, 1, 1);
							if (null != wallB && wallB.canStack((byte) -9)) {
								drawTileLayer(wallB, level, tileX, tileY, 1, 1);
								wallB.drawInto(this.renderer, wallA, 0, 0, 0, false, 1091238223);
								wallB.applyState(2024728677);
							}
							wallA.applyState(1565308652);
						}
						for (PooledNode pn = cell.scrollBar; null != pn; pn = pn.next) {
							Entity2 e = pn.value;
							if (e != null && e.canStack((byte) -105)) {
								// Passes the footprint span, for example minX 3 and maxX 4 give a
								// width of 2.
								drawTileLayer(e, level, tileX, tileY, e.maxX - e.minX + 1, 1 + e.maxY - e.minY);
								e.applyState(-1267236619);
							}
						}
						PathingEntityBase animation = cell.animation;
						if (animation != null && animation.canStack((byte) -16)) {
							addSeamShadows(animation, level, tileX, tileY, 1552661930);
							animation.applyState(1308053699);
						}
					}
				}
			}
		}
	}

	public void scaleObjectOffsets(int level, int tileX, int tileY, int scale) {
		WidgetComponent cell = this.tiles[level][tileX][tileY];
		if (cell == null) {
			return;
		}
		MapTile primary = cell.clickTarget;
		MapTile secondary = cell.secondaryTarget;
		if (primary != null) {
			// Integer division truncates toward zero, and the short cast wraps values out of
			// range. With a shift of 7 the divisor is 16, so offset 10 at scale 32 becomes 20.
			primary.offsetX = (short) (primary.offsetX * scale / (16 << -1920423845 * this.tileShift - 7));
			primary.offsetY = (short) (scale * primary.offsetY / (16 << -1920423845 * this.tileShift - 7));
		}
		if (null != secondary) {
			secondary.offsetX = (short) (scale * secondary.offsetX / (16 << this.tileShift * -1920423845 - 7));
			secondary.offsetY = (short) (scale * secondary.offsetY / (16 << -1920423845 * this.tileShift - 7));
		}
	}

	/**
	 * Same steps as scaleObjectOffsets.
	 */
	public void scaleObjectOffsetsAlt(int level, int tileX, int tileY, int scale) {
		WidgetComponent cell = this.tiles[level][tileX][tileY];
		if (cell == null) {
			return;
		}
		MapTile primary = cell.clickTarget;
		MapTile secondary = cell.secondaryTarget;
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
	 * removeDecor, takeDecorAt and clearDecor behave the same way: they detach and return the
	 * secondary image, or return null. unlinkEntity is passed null when the slot is empty.
	 */
	public DirectionalMover removeDecor(int level, int tileX, int tileY) {
		WidgetComponent cell = this.tiles[level][tileX][tileY];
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

	public DirectionalMover takeDecorAt(int level, int tileX, int tileY) {
		WidgetComponent cell = this.tiles[level][tileX][tileY];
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

	public DirectionalMover clearDecor(int level, int tileX, int tileY) {
		WidgetComponent cell = this.tiles[level][tileX][tileY];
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
}

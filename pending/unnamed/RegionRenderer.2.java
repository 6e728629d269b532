package unnamed;

import java.util.Iterator;

public class RegionRenderer {
	final int baseX2;
	public final int tileShift;
	final Entity[] staticEntities;
	final int halfTile;
	final GraphicsToolkit renderer;
	SceneContext context;
	final boolean hasAnimations;
	short[][] tileShortData;
	public final CullData cullData;
	public int planeCount;
	public final int sizeX;
	public final int sizeY;
	public Keyframe[] activeLayers;
	int[][] tileIntData;
	public Keyframe[] altLayers;
	public WidgetComponent[][][] overlayTiles;
	public Keyframe[] emptyLayers;
	byte[][] tileShapes;
	int frameCounter;
	byte[][] tileRotations;
	public static boolean drawEnabled = true;
	int minY;
	public WidgetComponent[][][] tiles;
	int clipLeftOffset;
	final Entity[] blockBuckets;
	byte[][] tileSettings;
	final Entity[] dynamicEntities;
	final Entity[] queuedEntities;
	int focusX;
	final Entity[] sortedEntities;
	int baseX;
	int baseY;
	int minPlane;
	boolean[][] visibleMask;
	int adjustment;
	int focusY;
	int clipMinY;
	boolean dirty;
	int maxX;
	int extraOffset;
	int maxY;
	final float[] heights;
	int batchCount;
	RenderBatch[] batches;
	public PendingQueue pendingQueue;
	boolean[][] blockedMask;
	/** Occlusion masks of the previous row, reused while scanning the visible area. */
	final int[] occlusionRow;
	int clipX;
	boolean[][] allVisible;

	void drawTileLayer(Entity entity, int plane, int baseX, int baseY, int tileWidth, int tileHeight) {
		boolean centerTile = true;
		int startX = baseX;
		int endX = baseX + tileWidth;
		int startY = baseY - 1;
		int endY = baseY + tileHeight;
		for (int currentPlane = plane; currentPlane <= plane + 1; currentPlane++) {
			// plane + 1 is skipped when it equals planeCount. The x and y checks are needed
			// because the scan reaches one tile beyond the footprint on each side.
			if (currentPlane != -1097892381 * planeCount) {
				for (int x = startX; x <= endX; x++) {
					if (x >= 0 && x < 1455948565 * sizeX) {
						for (int y = startY; y <= endY; y++) {
							if (y >= 0 && y < sizeY * -624703287
									&& (!centerTile || x >= endX || y >= endY || y < baseY && baseX != x)) {
								final WidgetComponent terrainData = tiles[currentPlane][x][y];
								if (null != terrainData) {
									// Corner-height average of the tile minus that of the base
									// tile on the base plane. For example, corners 100,104,108,112
									// give 106, and base corners 90,90,94,94 give 92, so
									// lightShade is 14. Integer division truncates each average.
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
									if (primaryImage != null && primaryImage.isDrawable((byte) -120)) {
										// The offset is measured from the footprint's centre. It
										// is (x - baseX) tile steps, less (tileWidth - 1) half
										// tiles, so a 1x1 footprint has no half-tile shift.
										entity.mergeLighting(renderer, primaryImage, halfTile * -285787509 * (1 - tileWidth) + -113140331 * this.baseX2 * (x - baseX), lightShade,
												(y - baseY) * (this.baseX2 * -113140331) + -285787509 * halfTile * (1 - tileHeight), centerTile, -1719467924);
									}
									if (secondaryImage != null && secondaryImage.isDrawable((byte) -121)) {
										entity.mergeLighting(renderer, secondaryImage, (x - baseX) * (-113140331 * baseX2) + (1 - tileWidth) * (halfTile * -285787509), lightShade,
												(1 - tileHeight) * (halfTile * -285787509) + (y - baseY) * (this.baseX2 * -113140331), centerTile, 2093273054);
									}
									for (PooledNode locNode = terrainData.scrollBar; locNode != null; locNode = locNode.next) {
										final Entity2 decoration = locNode.value;
										// A loc spanning several tiles is merged once, at its min
										// corner. If that corner lies outside the scan, it is
										// merged at the first scanned column or row instead.
										if (null != decoration && decoration.isDrawable((byte) -73) && (decoration.minX == x || startX == x)
												&& (y == decoration.minY || startY == y)) {
											final int decorationWidth = decoration.maxX - decoration.minX + 1;
											final int decorationHeight = 1 + (decoration.maxY - decoration.minY);
											entity.mergeLighting(renderer, decoration, (decoration.minX - baseX) * (baseX2 * -113140331) + halfTile * -285787509 * (decorationWidth - tileWidth),
													lightShade, this.baseX2 * -113140331 * (decoration.minY - baseY) + -285787509 * halfTile * (decorationHeight - tileHeight),
													centerTile, 1152580417);
										}
									}
								}
							}
						}
					}
				}
				// The next plane also scans one column further left. Because centerTile is now
				// false, the whole footprint is scanned there too.
				startX--;
				centerTile = false;
			}
		}
	}

	/**
	 * Removes the entity from the first bucket list that holds it, checking both levels and all
	 * three bucket arrays. An entity is taken to be in at most one list. Null is ignored, and
	 * detach() runs even if no list holds the entity.
	 */
	void unlinkEntity(Entity entity, byte arg0) {
		try {
			if (entity == null) {
				return;
			}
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

	public DirectionalMover getWallPiece(int plane, int x, int y, int arg3) {
		try {
			// An empty tile gives null. Coordinates outside the map throw, and the exception is
			// wrapped by ExceptionWrapper.
			WidgetComponent terrainData = tiles[plane][x][y];
			if (null == terrainData) {
				return null;
			}
			return terrainData.primaryImage;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ab(").append(')').toString());
		}
	}

	public MapTile getWallObject(int plane, int x, int y, int arg3) {
		try {
			WidgetComponent terrainData = tiles[plane][x][y];
			if (terrainData == null) {
				return null;
			}
			return terrainData.clickTarget;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ak(").append(')').toString());
		}
	}

	public AbstractMapTile getWallDecorChecked(int plane, int x, int y, int arg3) {
		try {
			WidgetComponent terrainData = tiles[plane][x][y];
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
	 * Does nothing while activeLayers is emptyLayers. altLayers[plane] must be non-null because it
	 * is sampled before the loop.
	 */
	public boolean applyLayerChanges(AbstractSyncHelper dataStore, int plane, int tileX, int tileY, boolean[] reusePlanes, byte direction) {
		try {
			boolean changed = false;
			if (activeLayers != emptyLayers) {
				int shortestRef = altLayers[plane].sampleSafe(tileX, tileY, -888858234);
				for (int level = 0; level <= plane; level++) {
					Keyframe layer = altLayers[level];
					if (null != layer) {
						// This is the height at plane minus the height at level. For example, 300
						// - 200 = 100 when the upper layer samples 300 and the lower one 200.
						int localHeight = shortestRef - layer.sampleSafe(tileX, tileY, -888858234);
						// With reusePlanes, each level records whether placement succeeded and is
						// cleared only if it did. Without it, every non-null level is cleared.
						if (reusePlanes != null) {
							reusePlanes[level] = layer.tryPlaceObject(dataStore, tileX, localHeight, tileY, 0, false);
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

	public PathingEntityBase getDecoration(int plane, int x, int y, byte arg3) {
		try {
			WidgetComponent terrainData = tiles[plane][x][y];
			if (terrainData != null && null != terrainData.animation) {
				return terrainData.animation;
			}
			return null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ag(").append(')').toString());
		}
	}

	public PooledNode getLocList(int plane, int x, int y) {
		WidgetComponent terrainData = tiles[plane][x][y];
		return terrainData == null ? null : terrainData.scrollBar;
	}

	/**
	 * For each neighbour holding a drawable animation, the shade is the neighbour's corner-height
	 * average minus this tile's.
	 */
	void addSeamShadows(Entity entity, int plane, int x, int y, int arg4) {
		try {
			if (x < sizeX * 1455948565) {
				WidgetComponent terrainData = tiles[plane][x + 1][y];
				if (null != terrainData && terrainData.animation != null && terrainData.animation.isDrawable((byte) -93)) {
					int shadowAmount = (activeLayers[plane].getSampleRaw(1 + x, y, (byte) -17)
							+ activeLayers[plane].getSampleRaw(1 + x + 1, y, (byte) 58)
							+ activeLayers[plane].getSampleRaw(1 + x, 1 + y, (byte) -39)
							+ activeLayers[plane].getSampleRaw(x + 1 + 1, 1 + y, (byte) 33)) / 4
							- (activeLayers[plane].getSampleRaw(x, y, (byte) -39)
							+ activeLayers[plane].getSampleRaw(1 + x, y, (byte) -31)
							+ activeLayers[plane].getSampleRaw(x, 1 + y, (byte) -57)
							+ activeLayers[plane].getSampleRaw(1 + x, 1 + y, (byte) 47)) / 4;
					entity.mergeLighting(renderer, terrainData.animation, baseX2 * -113140331, shadowAmount, 0, true, -456656934);
				}
			}
			if (y < sizeX * 1455948565) {
				WidgetComponent terrainData = tiles[plane][x][y + 1];
				if (terrainData != null && terrainData.animation != null && terrainData.animation.isDrawable((byte) -67)) {
					int l = (activeLayers[plane].getSampleRaw(x, y, (byte) 28)
							+ activeLayers[plane].getSampleRaw(x + 1, 1 + y, (byte) -88)
							+ activeLayers[plane].getSampleRaw(x, 1 + (y + 1), (byte) 5)
							+ activeLayers[plane].getSampleRaw(1 + x, 1 + (1 + y), (byte) 32)) / 4
							- (activeLayers[plane].getSampleRaw(x, y, (byte) -107)
							+ activeLayers[plane].getSampleRaw(x + 1, y, (byte) 24)
							+ activeLayers[plane].getSampleRaw(x, 1 + y, (byte) 12)
							+ activeLayers[plane].getSampleRaw(x + 1, 1 + y, (byte) -7)) / 4;
					entity.mergeLighting(renderer, terrainData.animation, 0, l, baseX2 * -113140331, true, 1336949722);
				}
			}
			if (x < sizeX * 1455948565 && y < -624703287 * sizeY) {
				WidgetComponent terrainData = tiles[plane][x + 1][y + 1];
				if (null != terrainData && null != terrainData.animation && terrainData.animation.isDrawable((byte) 3)) {
					int shadowAmount = (activeLayers[plane].getSampleRaw(1 + x, 1 + y, (byte) 101)
							+ activeLayers[plane].getSampleRaw(1 + (1 + x), y + 1, (byte) -102)
							+ activeLayers[plane].getSampleRaw(1 + x, 1 + (1 + y), (byte) -6)
							+ activeLayers[plane].getSampleRaw(x + 1 + 1, 1 + (y + 1), (byte) 37)) / 4
							- (activeLayers[plane].getSampleRaw(x, y, (byte) -58)
							+ activeLayers[plane].getSampleRaw(x + 1, y, (byte) 67)
							+ activeLayers[plane].getSampleRaw(x, y + 1, (byte) -68)
							+ activeLayers[plane].getSampleRaw(1 + x, y + 1, (byte) 14)) / 4;
					entity.mergeLighting(renderer, terrainData.animation, -113140331 * baseX2, shadowAmount, baseX2 * -113140331, true, 1086130213);
				}
			}
			// The y > 0 check keeps y - 1 in range.
			if (x < 1455948565 * sizeX && y > 0) {
				WidgetComponent terrainData = tiles[plane][x + 1][y - 1];
				if (terrainData != null && null != terrainData.animation && terrainData.animation.isDrawable((byte) -111)) {
					int shadowAmount = (activeLayers[plane].getSampleRaw(1 + x, y - 1, (byte) -90)
							+ activeLayers[plane].getSampleRaw(1 + x + 1, y - 1, (byte) 37)
							+ activeLayers[plane].getSampleRaw(1 + x, y + 1 - 1, (byte) -7)
							+ activeLayers[plane].getSampleRaw(x + 1 + 1, 1 + y - 1, (byte) -34)) / 4
							- (activeLayers[plane].getSampleRaw(x, y, (byte) 31)
							+ activeLayers[plane].getSampleRaw(1 + x, y, (byte) -9)
							+ activeLayers[plane].getSampleRaw(x, 1 + y, (byte) 97)
							+ activeLayers[plane].getSampleRaw(x + 1, y + 1, (byte) -63)) / 4;
					entity.mergeLighting(renderer, terrainData.animation, baseX2 * -113140331, shadowAmount, -(-113140331 * baseX2), true, 2036804774);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ao(").append(')').toString());
		}
	}

	public AbstractMapTile getWallDecor(int plane, int x, int y) {
		WidgetComponent terrainData = tiles[plane][x][y];
		return terrainData == null ? null : terrainData.hoverListener;
	}

	public void setRegion(int plane, int cameraX, int cameraY, int cameraZ, byte[][][] displayList, int[] occlusionList, int[] occlusionLimits, int[] floorIds, int[] viewDistance,
			int[] skyHorizon, int skyStart, byte fixedPlane, int skyEnd, int skyPrimary, boolean skySecondary, boolean useOcclusion, int maxStrategyListSize, boolean drawCullOverlay) {
		this.cullData.active = true;
		this.dirty = useOcclusion;
		focusX = 670182881 * (cameraX >> -1920423845 * tileShift);
		focusY = 39230415 * (cameraZ >> tileShift * -1920423845);
		baseX = 1520704867 * cameraX;
		baseY = -624951519 * cameraZ;
		minPlane = cameraY * 1021760851;
		clipX = -1795303735 * focusX - adjustment * 2115572377;
		// When the window starts before tile 0, it is clamped and the cut amount is kept in
		// clipLeftOffset. minY and clipMinY follow the same rule.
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
		// The window's upper bounds are clamped to the map size.
		if (maxX * 627957033 > 1455948565 * sizeX) {
			maxX = sizeX * 2110162957;
		}
		maxY = 1260427069 * adjustment + focusY * -276045597;
		if (-2139571643 * maxY > this.sizeY * -624703287) {
			maxY = this.sizeY * -997974347;
		}
		// The non-occlusion path swaps in allVisible for both masks. These references are restored
		// after drawing.
		boolean[][] savedBlocked = this.blockedMask;
		boolean[][] savedVisible = this.visibleMask;
		if (this.dirty) {
			for (int row = 0; row < adjustment * 1380128113 + 1380128113 * adjustment + 2; row++) {
				int previousMask = 0;
				int currentMask = 0;
				for (int column = 0; column < adjustment * 1380128113 + adjustment * 1380128113 + 2; column++) {
					if (column > 1) {
						// Writes lag two columns behind. This keeps occlusionRow[column - 1] and
						// occlusionRow[column] holding the previous row's masks when they are read
						// below.
						occlusionRow[column - 2] = previousMask;
					}
					previousMask = currentMask;
					int tileX = row + (1227806241 * focusX - adjustment * 1380128113);
					int tileY = column + (focusY * 478186287 - 1380128113 * adjustment);
					if (tileX >= 0 && tileY >= 0 && tileX < sizeX * 1455948565 && tileY < this.sizeY * -624703287) {
						int worldX = tileX << tileShift * -1920423845;
						int worldZ = tileY << tileShift * -1920423845;
						// The tested span runs from below the last layer's height to above the
						// first layer's height plus baseX2, with a margin at each end.
						int bottom = altLayers[altLayers.length - 1].getSampleRaw(tileX, tileY, (byte) 21) - (1000 << -1920423845 * tileShift - 7);
						int top = (emptyLayers != null ? emptyLayers[0].getSampleRaw(tileX, tileY, (byte) -60) + -113140331 * baseX2
								: altLayers[0].getSampleRaw(tileX, tileY, (byte) 3) + -113140331 * baseX2) + (1000 << tileShift * -1920423845 - 7);
						currentMask = renderer.getOcclusionMask(worldX, bottom, worldZ, worldX, top, worldZ);
						this.visibleMask[row][column] = currentMask == 0;
					} else {
						// With all bits set, an off-map sample cannot by itself make the
						// neighbouring tiles' combined mask zero.
						currentMask = -1;
						this.visibleMask[row][column] = false;
					}
					if (row > 0 && column > 0) {
						// Out-of-range samples are -1, so they never clear a bit. The flag is true
						// when the four corner samples share no occlusion bit.
						int combined = occlusionRow[column - 1] & occlusionRow[column] & previousMask & currentMask;
						this.blockedMask[row - 1][column - 1] = 0 == combined;
					}
				}
				// The last two columns are never written inside the loop, so they are stored here
				// for the next row.
				occlusionRow[1380128113 * adjustment + adjustment * 1380128113] = previousMask;
				occlusionRow[1 + (1380128113 * adjustment + 1380128113 * adjustment)] = currentMask;
			}
			// The cull arrays are handed over only when the overlay is drawn; otherwise culling
			// stays inactive for this frame.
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
			// allVisible is allocated once and shared by both masks, so it is refilled with true
			// on every call.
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
		HeapIterator.runTriggers(RegionRenderer.this, renderer, -1547566308);
		// When entries are not sorted on insert, last frame's queue is emptied here and every
		// entry is recycled.
		if (!pendingQueue.sortOnInsert) {
			for (Iterator markers = pendingQueue.entries.iterator(); markers.hasNext();) {
				MinimapRenderer markersLoi = (MinimapRenderer) markers.next();
				markers.remove();
				EscapeUtil.recycleBuffer(markersLoi, -2086077116);
			}
		}
		if (hasAnimations) {
			for (int idx = 0; idx < batchCount * -128646593; idx++) {
				this.batches[idx].prepare(plane, skySecondary, 1788894667);
			}
		}
		// The overlay pass uses the alternate planes inside its own pushed state. Both are undone
		// before the main pass.
		if (overlayTiles != null) {
			selectPlanes(true, (short) 4353);
			renderer.pushState(-1, new StateKey(1583160, 40, 127, 63, 0, 0, 0));
			drawEntities(true, displayList, skyStart, fixedPlane, maxStrategyListSize);
			renderer.popState();
			selectPlanes(false, (short) 4353);
		}
		drawEntities(false, displayList, skyStart, fixedPlane, maxStrategyListSize);
		// Restored only in the non-occlusion case, since only that case replaced them.
		if (!this.dirty) {
			this.blockedMask = savedBlocked;
			this.visibleMask = savedVisible;
		}
	}

	public Entity2 findLoc(int plane, int x, int y, NodeMatcher filter) {
		WidgetComponent terrainData = tiles[plane][x][y];
		if (terrainData == null) {
			return null;
		}
		for (PooledNode locNode = terrainData.scrollBar; null != locNode; locNode = locNode.next) {
			Entity2 decoration = locNode.value;
			// A null filter matches everything. A multi-tile loc is found only from its min corner
			// tile.
			if ((null == filter || filter.matchesWithFlag(decoration, -1131665228)) && x == decoration.minX && y == decoration.minY) {
				return decoration;
			}
		}
		return null;
	}

	void setEntityHeight(Entity entity, byte arg1) {
		try {
			Bounds bounds = entity.getTransform().origin;
			// The projected point sits half the model height above the origin. The third projected
			// component becomes sortDepth.
			renderer.projectPoint((int) bounds.x, (int) bounds.y + (entity.getModelHeight((byte) 66) >> 1), (int) bounds.z, heights);
			entity.sortDepth = 1276620397 * (int) heights[2];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder("rn.ah(").append(')').toString());
		}
	}

	/**
	 * The object is unlinked from the buckets before the tile slot is cleared. unlinkEntity
	 * ignores a null object.
	 */
	public MapTile takeGroundObject(int plane, int x, int y) {
		WidgetComponent terrainData = tiles[plane][x][y];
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
			// The pivot is parked at the right end while partitioning, then put in place at tail.
			list[mid] = list[right];
			list[right] = pivot;
			int bias = pivot.sortDepth * 652184421;
			for (int idx = left; idx < right; idx++) {
				// Adding (idx & 1) sends entries equal to the pivot alternately left and right. A
				// long run of equal depths therefore still splits roughly in half.
				if (652184421 * ((Entity) list[idx]).sortDepth < (idx & 1) + bias) {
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
	 * Returns false whenever occlusion is off. Entities outside the window or above the plane
	 * limit return true.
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
			// Only the first footprint tile inside the window and plane limit decides the result.
			// If none is inside, the result is true.
			for (int x = minX; x <= maxX; x++) {
				for (int y = minY; y <= maxY; y++) {
					if (entity.renderPlane < planeCount * -1097892381 && x >= clipX * 1775351961 && x < 627957033 * this.maxX
							&& y >= this.minY * -757077415 && y < this.maxY * -2139571643) {
						if (blockSet != null && entity.groundPlane >= plane && markerValue == blockSet[entity.groundPlane][x][y]
								|| !entity.isOccludable(654918379) || entity.isForcedVisible(renderer, (byte) 37)) {
							// Entities within 16 tiles of the focus tile are notified, unless
							// forceCheck is set.
							if (!forceCheck && x >= 1227806241 * focusX - 16 && x <= focusX * 1227806241 + 16 && y >= focusY * 478186287 - 16 && y <= 16 + 478186287 * focusY) {
								entity.onNearFocus(renderer, -403915018);
							}
							return true;
						}
						return false;
					}
				}
			}
			return true;
		}
		Bounds bounds = entity.getTransform().origin;
		int tx = (int) bounds.x >> -1920423845 * tileShift;
		int ty = (int) bounds.z >> -1920423845 * tileShift;
		if (entity.renderPlane < planeCount * -1097892381 && tx >= clipX * 1775351961 && tx < maxX * 627957033 && ty >= minY * -757077415 && ty < maxY * -2139571643) {
			if (blockSet != null && entity.groundPlane >= plane && markerValue == blockSet[entity.groundPlane][tx][ty]
					|| !entity.isOccludable(654918379) || entity.isForcedVisible(renderer, (byte) 14)) {
				if (!forceCheck && tx >= 1227806241 * focusX - 16 && tx <= focusX * 1227806241 + 16 && ty >= focusY * 478186287 - 16 && ty <= 16 + focusY * 478186287) {
					entity.onNearFocus(renderer, 1636238473);
				}
				return true;
			}
			return false;
		}
		return true;
	}

	void queueEntityDraw(Entity entity, LightSource[] arrayElements) {
		if (hasAnimations) {
			int lightCount = entity.collectLights(arrayElements, 584961205);
			renderer.setLights(lightCount, arrayElements);
		}
		if (activeLayers == emptyLayers) {
			int startLevel = 0;
			int startOffset = 0;
			Bounds position = entity.getTransform().origin;
			int tileX;
			int tileY;
			if (entity instanceof Entity2) {
				tileX = ((Entity2) entity).minX;
				tileY = ((Entity2) entity).minY;
			} else {
				tileX = (int) position.x >> -1920423845 * tileShift;
				tileY = (int) position.z >> -1920423845 * tileShift;
			}
			// Tile coordinates are clamped into the map, so entities past an edge use edge-tile
			// data. For example, -3 becomes 0, and sizeX + 2 becomes sizeX - 1.
			int clampedX = Math.min(1455948565 * sizeX - 1, Math.max(0, tileX));
			int clampedY = Math.min(this.sizeY * -624703287 - 1, Math.max(0, tileY));
			StateKey bands = new StateKey();
			bands.tileData = getTileData(clampedX, clampedY, -1676984688) * -1894071991;
			bands.overlayId = getOverlayId(clampedX, clampedY, -771031865) * 1988824433;
			bands.tileHeight = getTileHeight(clampedX, clampedY, (short) 15994) * 509535123;
			bands.waterDepth = getWaterDepth(clampedX, clampedY, -1008730491) * 923391129;
			bands.tileShadow = getTileShadow(clampedX, clampedY, -162704719) * -1736357027;
			bands.brightness = getBrightness(clampedX, clampedY, -1143818182) * 1377771307;
			renderer.setEnvironment(altLayers[0].sampleSafe((int) position.x, (int) position.z, -888858234), bands);
		}
		MinimapRenderer alLoi = entity.createOverlay(renderer, 1265502324);
		if (null != alLoi) {
			// Active overlays are queued with their entity attached; inactive ones are recycled at
			// once.
			if (alLoi.active) {
				alLoi.sceneData = entity;
				pendingQueue.insertSorted(alLoi, 893738112);
			} else {
				EscapeUtil.recycleBuffer(alLoi, 409173923);
			}
		}
	}

}

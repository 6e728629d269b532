package unnamed;

public class RegionRenderer {

	public final int tileShift;
	final int halfTile;

	public final int sizeX;
	public final int sizeY;
	public int planeCount;

	public WidgetComponent[][][] tiles;
	public WidgetComponent[][][] overlayTiles;

	public Keyframe[] altLayers;
	public Keyframe[] emptyLayers;
	public Keyframe[] activeLayers;

	final Entity[] dynamicEntities;
	final Entity[] blockBuckets;
	final Entity[] staticEntities;
	final Entity2[] extraEntities;

	final RenderContext3 renderer;

	final BoundingVolume2[] faceBuffer;
	SceneLocation3[] batches;
	int batchCount;

	byte[][] flags;

	boolean[] blockDone;
	long[][][] hashes;

	byte[][] tileExtra;

	public static boolean enabled = true;

	FrameTimer auxiliary;

	final boolean hasAnimations;

	public void sampleLayerHeights(AbstractSyncHelper canvas, int layer, int worldX, int worldY, boolean[] useLayer) {
		// Does nothing while activeLayers is the empty set. altLayers[layer] is dereferenced
		// without a null check, so the target layer must exist.
		if (activeLayers != emptyLayers) {
			int baseZ = altLayers[layer].sampleSafe(worldX, worldY, -888858234);
			for (int plane = 0; plane <= layer; plane++) {
				// A null useLayer means every plane from 0 up to layer takes part.
				if (useLayer != null && !useLayer[plane]) continue;
				Keyframe lm = altLayers[plane];
				if (lm != null) {
					// Each plane gets the object at the target layer's height minus its own, which
					// is an offset relative to that plane.
					lm.addObject(canvas, worldX, baseZ - lm.sampleSafe(worldX, worldY, -888858234), worldY, 0, false);
				}
			}
		}
	}

	public void scaleTileLighting(int plane, int tileX, int tileY, int scale) {
		WidgetComponent td = tiles[plane][tileX][tileY];
		if (td == null) return;
		MapTile tile = td.clickTarget;
		MapTile tile2 = td.staticSprite;
		if (tile != null) {
			// The product is cast back to short, so a large scale can wrap the offset instead of
			// saturating.
			tile.offsetX = (short) (tile.offsetX * scale / (16 << -1920423845 * tileShift - 7));
			tile.offsetY = (short) (scale * tile.offsetY / (16 << -1920423845 * tileShift - 7));
		}
		if (null != tile2) {
			tile2.offsetX = (short) (scale * tile2.offsetX / (16 << tileShift * -1920423845 - 7));
			tile2.offsetY = (short) (scale * tile2.offsetY / (16 << -1920423845 * tileShift - 7));
		}
	}

	/**
	 * Same behaviour as sampleLayerHeights.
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
	 * Same behaviour as sampleLayerHeights.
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

	void smoothLayerColumns(int minLayer, int maxLayer) {
		AbstractSyncHelper canvas = null;
		// maxLayer is exclusive. Every layer below l that is present is reduced, not only the one
		// directly below.
		for (int l = minLayer; l < maxLayer; l++) {
			Keyframe lm = altLayers[l];
			if (null != lm) {
				for (int cy = 0; cy < sizeY * -624703287; cy++) {
					for (int cx = 0; cx < sizeX * 1455948565; cx++) {
						// canvas is handed back to getObjectAt on each call, so the same instance
						// can be reused across cells.
						if (null != (canvas = lm.getObjectAt(cx, cy, canvas))) {
							int wx = cx << -1920423845 * tileShift;
							int wy = cy << -1920423845 * tileShift;
							for (int blend = l - 1; blend >= 0; blend--) {
								Keyframe lai = altLayers[blend];
								if (null != lai) {
									// The four corners use cx + 1 and cy + 1, so height samples
									// must reach one past the grid in each direction. Differences
									// of 10, 20, 30 and 40 average to 25. Integer division
									// truncates toward zero.
									int d1 = lm.getSampleRaw(cx, cy, (byte) 47) - lai.getSampleRaw(cx, cy, (byte) -84);
									int d2 = lm.getSampleRaw(cx + 1, cy, (byte) 30) - lai.getSampleRaw(cx + 1, cy, (byte) 52);
									int d3 = lm.getSampleRaw(1 + cx, 1 + cy, (byte) 26) - lai.getSampleRaw(1 + cx, cy + 1, (byte) 26);
									int d4 = lm.getSampleRaw(cx, 1 + cy, (byte) 24) - lai.getSampleRaw(cx, cy + 1, (byte) -41);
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
	 * Same pass as smoothLayerColumns. Keep the two in step when changing either one.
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

	public void updateAllPlanes() {
		blendShades(1, planeCount * -1097892381, (byte) 42);
	}

	public void updateAllPlanesQuietly() {
		blendShades(1, planeCount * -1097892381, (byte) -74);
	}

	public void enqueueRegion(SceneLocation3 block) {
		// The queue is capped at 65066 blocks. Past that the block is dropped without error and
		// never reaches the height masks.
		if (batchCount * -128646593 >= 65066) return;
		BoundingVolume2 bv = block.bounds;
		this.batches[-128646593 * batchCount] = block;
		blockDone[batchCount * -128646593] = false;
		batchCount -= 1396576833;
		int minPlane = block.level * -1895551445;
		if (block.fullRange) {
			minPlane = 0;
		}
		int maxPlane = block.level * -1895551445;
		if (block.extendToTop) {
			maxPlane = planeCount * -1097892381 - 1;
		}
		for (int plane = minPlane; plane <= maxPlane; plane++) {
			int skip = 0;
			int worldLeft = halfTile * -285787509;
			int rowStart = bv.getMaxX(-629706248) - bv.getSpanX((byte) 58) + worldLeft >> -1920423845 * tileShift;
			// Rows cut off above the grid still advance skip, so spans stays aligned with the
			// block's own first row rather than the clipped one.
			if (rowStart < 0) {
				skip -= rowStart;
				rowStart = 0;
			}
			int rowEnd = bv.getMaxX(-629706248) + bv.getSpanX((byte) 66) - halfTile * -285787509 >> -1920423845 * tileShift;
			if (rowEnd >= sizeY * -624703287) rowEnd = -624703287 * sizeY - 1;
			for (int tileY = rowStart; tileY <= rowEnd; tileY++) {
				// Each spans entry covers one row of the block. The bits above the low byte give
				// the first column's offset from the block's left edge, and the low byte gives the
				// column count. For example, 0x0305 means offset 3 and 5 columns, so colEnd =
				// colStart + 4.
				short clip = block.spans[skip++];
				int colStart = (bv.getCenterZ((byte) 103) - bv.getSpanX((byte) 106) + halfTile * -285787509 >> -1920423845 * tileShift) + (clip >>> 8);
				int colEnd = (clip & 0xff) + colStart - 1;
				if (colStart < 0) colStart = 0;
				if (colEnd >= 1455948565 * sizeX) {
					colEnd = 1455948565 * sizeX - 1;
				}
				for (int tileX = colStart; tileX <= colEnd; tileX++) {
					// each cell holds up to four 16-bit batch indices; use the first free slot
					long cell = hashes[plane][tileX][tileY];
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

	public void buildRegionMasks() {
		for (int slot = 0; slot < batchCount * -128646593; slot++) {
			if (blockDone[slot]) continue;
			SceneLocation3 queued = this.batches[slot];
			BoundingVolume2 bv = queued.bounds;
			int targetLayer = queued.level * -1895551445;
			int heightSpan = bv.getSpanX((byte) 126) - halfTile * -285787509;
			// The mask is a square with an odd side. If heightSpan * 2 shifted down by tileShift
			// gives 4, the side is 5 and the mask holds 25 ints.
			int matrixSpan = 1 + (heightSpan * 2 >> -1920423845 * tileShift);
			int skip = 0;
			int[] heightMask = new int[matrixSpan * matrixSpan];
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
				// Clipping the left edge also moves writeIndex, so mask columns keep matching
				// block columns. Without this, every value in the row would shift left.
				if (colMin < 0) {
					writeIndex -= colMin;
					colMin = 0;
				}
				if (colMax >= sizeX * 1455948565) colMax = 1455948565 * sizeX - 1;
				for (int tileX = colMin; tileX <= colMax; tileX++) {
					// Mask values: 1 is plain. Mode 1 gives 4 when only the left side continues
					// and 2 when only the right does. Any other non-zero mode gives 3 or 5 the
					// same way, with the rows it looks at swapped.
					int default_2d_mask = 1;
					Entity2 bottomEntity = findEntity(targetLayer, tileX, tileY, null, -1664139128);
					if (null != bottomEntity && 0 != bottomEntity.mode) {
						if (bottomEntity.mode == 1) {
							boolean foundLeft = tileX - 1 >= colMin;
							boolean foundRight = tileX + 1 <= colMax;
							// A missing left neighbour in this row can be supplied by the next
							// row's span. The strict comparisons leave out that span's first and
							// last columns. spans[skip + 1] is read only while that row is inside
							// rowMax.
							if (!foundLeft && 1 + tileY <= rowMax) {
								short clusterEntry = queued.spans[skip + 1];
								int colStart = (clusterEntry >>> 8) + originX;
								int colEnd = (clusterEntry & 0xff) + colStart;
								if (tileX > colStart && tileX < colEnd) {
									foundLeft = true;
								}
							}
							// spans[skip - 1] is read only when the previous row lies inside the
							// clipped range, so skip is at least 1 here.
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
			// The slot is marked done even when enabled is false. In that case the mask is built
			// and then discarded, and the block is never built again.
			blockDone[slot] = true;
			if (enabled) {
				activeLayers[targetLayer].readHeightData(bv, heightMask);
			}
		}
	}

	public void placeObject(int plane, int x, int y, int height, AbstractMapTile tileObj, int flag) {
		try {
			WidgetComponent pt = getOrCreateTile(plane, x, y, -1035365935);
			if (null != pt) {
				// The object is centred in its tile: halfTile plus the tile's start coordinate.
				tileObj.setPosition(new Bounds(halfTile * -285787509 + (x << -1920423845 * tileShift), height, halfTile * -285787509 + (y << -1920423845 * tileShift)));
				pt.hoverListener = tileObj;
				// Slot 0 holds objects placed while activeLayers is a real set, and slot 1 holds
				// those placed while it is the empty set.
				int slot = activeLayers != emptyLayers ? 0 : 1;
				if (tileObj.isDynamic((byte) -109)) {
					if (tileObj.isFlagged(-1451689943)) {
						// New objects go at the head of a singly linked list through linkNext, so
						// the lists run newest first.
						tileObj.linkNext = dynamicEntities[slot];
						dynamicEntities[slot] = tileObj;
					} else {
						tileObj.linkNext = blockBuckets[slot];
						blockBuckets[slot] = tileObj;
					}
				} else {
					tileObj.linkNext = staticEntities[slot];
					staticEntities[slot] = tileObj;
				}
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.m(" + ')');
		}
	}

	/**
	 * Same pass as buildRegionMasks. Keep the two in step when changing either one.
	 */
	public void buildRegionMasksAlt() {
		for (int slot = 0; slot < batchCount * -128646593; slot++) {
			if (blockDone[slot]) continue;
			SceneLocation3 nc = batches[slot];
			BoundingVolume2 bv = nc.bounds;
			int level = nc.level * -1895551445;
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
					Entity2 cachedBy = findEntity(level, tx, ty, null, -1507856043);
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

	static final void setFieldFromStack(ObjectDefinition f, ScriptContext sc, ScriptFrame pi, int mode) {
		try {
			int v = pi.flags[(pi.objectCount -= -713281601) * 362790975];
			f.decorScale = v * 1644179867;
			WidgetUpdater.markDirty(f, -2140776439);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.db(" + ')');
		}
	}

	static final void invokeThreeArgCommand(ScriptFrame pi, byte calledBecause) {
		try {
			pi.objectCount -= -2139844803;
			// After objectCount moves down, the three arguments are read upward from the new top
			// in push order.
			int v1 = pi.flags[362790975 * pi.objectCount];
			int w = pi.flags[1 + pi.objectCount * 362790975];
			int h = pi.flags[pi.objectCount * 362790975 + 2];
			ModelDecoder.instance.setValues(v1, w, h, 99429339);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.uh(" + ')');
		}
	}

	static final void drawInventorySlot(Actor a, Actor slotActor, int index, int x, int y, int w, int h, int subX, int subY, int subW) {
		try {
			int imgId = slotActor.getHeight(816159515);
			// -1 means the slot has no image.
			if (-1 == imgId) {
				return;
			}
			Object top = null;
			Sprite texture = (Sprite) client.spriteCache.get(imgId);
			// The sprite is decoded once and then served from spriteCache. If no frames exist,
			// nothing is drawn and no click region is queued.
			if (null == texture) {
				DrawingSurface[] sprites = ImageDecoder.loadFramesByGroup(DrawableFactory.sourceHolder, imgId, 0);
				if (null == sprites) {
					return;
				}
				texture = PixelEncoder.defaultCodec.createSprite(sprites[0], true);
				client.spriteCache.put(texture, imgId);
			}
			Bounds p = a.getLocation().position;
			Opcode.drawSprite(a.plane, (int) p.x, (int) p.z, a.getStepIndex((byte) 14) * 256, 0, false, false, -1565280404);
			int frame_x = (int) (x + client.layoutOffset[0] - 18.0F);
			int frame_y = (int) (y + client.layoutOffset[1] - 16.0F - 54.0F);
			// Slots fill in columns of four at an 18-pixel stride. Index 5 lands one column right
			// and one row down.
			int posX = frame_x + index / 4 * 18;
			int posY = frame_y + index % 4 * 18;
			texture.setPosition(posX, posY);
			if (slotActor == a) {
				// The 18×18 highlight starts one pixel up and left, framing the 16×16 sprite with
				// a one-pixel border.
				PixelEncoder.defaultCodec.fillRect(posX - 1, posY - 1, 18, 18, -256, 1370140680);
			}
			PendingEvent c = TaggedKey.obtainPooled(-204985883);
			c.target = slotActor;
			c.x = posX * -1627124385;
			c.y = posY * -1448684963;
			c.width = (16 + posX) * -1408640117;
			c.height = (16 + posY) * 1311059485;
			client.pendingEvents.add(c, 2062045763);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.ir(" + ')');
		}
	}

	static void drawComponentTree(ObjectDefinition[] components, ObjectDefinition currentTree, boolean flag, int cycle) {
		try {
			// Each position falls back to the plain offset when the override field is zero. A real
			// override of zero therefore cannot be expressed.
			int resolvedX = -560938573 * currentTree.animStartFrame != 0 ? currentTree.animStartFrame * -560938573 : currentTree.offsetX * -128705519;
			int resolvedY = -29510955 * currentTree.renderPriority != 0 ? -29510955 * currentTree.renderPriority : 1181036595 * currentTree.offsetY;
			DisplayMode.updateFrames(components, currentTree.uidHigh * -1381398885, resolvedX, resolvedY, flag, -1511617899);
			if (null != currentTree.childDefs) {
				DisplayMode.updateFrames(currentTree.childDefs, -1381398885 * currentTree.uidHigh, resolvedX, resolvedY, flag, -960621445);
			}
			PanelDimensions panel = (PanelDimensions) client.panelTable.find(-1381398885 * currentTree.uidHigh);
			if (null != panel) {
				SubtypeKind.queueObjectUpdate(1866267043 * panel.width, resolvedX, resolvedY, flag, (byte) 4);
			}
			// Only the main component forwards the position to actors. Empty NPC slots and players
			// missing from the table are skipped.
			if (client.mainComponent == currentTree) {
				int npcCount = -976855683 * PlayerUpdater.activeCount;
				int[] npcIndices = PlayerUpdater.activeIndices;
				for (int i = 0; i < npcCount; ++i) {
					int idx = npcIndices[i];
					Npc npc = client.npcs[idx];
					if (npc != null) {
						npc.sendPosition(resolvedX, resolvedY, flag, (byte) 29);
					}
				}
				for (int i = 0; i < -1767972873 * client.npcCount; ++i) {
					int lastPlayerIndex = client.playerIndices[i];
					PooledRef pi = (PooledRef) client.playerTable.find(lastPlayerIndex);
					if (null != pi) {
						((Actor) pi.value).sendPosition(resolvedX, resolvedY, flag, (byte) 1);
					}
				}
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.kx(" + ')');
		}
	}

	static final void invokeScriptCommand(ScriptFrame pi, int mode) {
		try {
			int v = pi.flags[(pi.objectCount -= -713281601) * 362790975];
			ObjectDefinition f = DefinitionCache.getObjectById(v, -897853774);
			// The upper bits of v select the pool entry.
			ComponentEvent ce = ItemCountProvider.pool[v >> 16];
			FloatBlockPool.readTrimmedString(f, ce, pi, (byte) 0);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.ls(" + ')');
		}
	}

	static final void resetComponentState(ObjectDefinition defs, ScriptContext context, ScriptFrame thread, byte calledBecause) {
		try {
			defs.shapeType = 1916635334;
			defs.lightSource = null;
			defs.shapeIndex = thread.flags[(thread.objectCount -= -713281601) * 362790975] * -2056726301;
			// The ping goes out only for components whose uidLow is -1, and only when the context
			// is not dirty.
			if (-618024629 * defs.uidLow == -1 && !context.dirty) {
				StartupCheck.sendPing(-1381398885 * defs.uidHigh, 138985883);
			}
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "rn.gw(" + ')');
		}
	}
}

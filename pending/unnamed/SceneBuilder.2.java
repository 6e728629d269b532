package unnamed;

public class SceneBuilder extends RegionBase {
	LocDefinitionStore definitionStore;
	static final int KIND_ZERO = 0;
	static final int MODE_FULL = 3;
	static final int[] dirDx;
	static final int[] dirDy;
	static final int[] cornerDx;
	static boolean sceneFlag = false;
	static boolean allowUnsetRotation = false;
	SceneRegion decoder;
	static final int[] cornerDy;

	/**
	 * Decodes one opcode stream for the 64 by 64 tile area starting at baseX, baseY, reading until
	 * the payload is used up. It does nothing when lowMemory is set. An unknown opcode throws
	 * IllegalStateException, and whatever earlier opcodes already applied stays applied.
	 */
	public final void decodeTerrain(RenderContext3 renderContext, BufferHolder buffer, int baseX, int baseY) {
		int opcode;
		if (lowMemory) {
			return;
		}
		buffer.position -= 576645912;
		boolean hasEmptyLevel = false;
		KeyFrame kf = null;
		boolean tileFlag = false;
		// Opcode-driven chunk data, read until the buffer is exhausted
		while (buffer.position * 457405365 < buffer.payload.length) {
			opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				if (null == kf) {
					// The first opcode 0 builds the KeyFrame from the buffer. Later opcode 0
					// records are read into that same object rather than replacing it.
					kf = new KeyFrame(buffer, decoder);
				} else {
					kf.readFull(buffer, decoder, 2133676931);
				}
			} else if (1 == opcode) {
				int existingLocCount = buffer.readUnsignedByte((byte) 1);
				if (existingLocCount > 0) {
					for (int i = 0; i < existingLocCount; i++) {
						// The constructor reads this location's record from the buffer. It has to
						// run for every entry, even ones that are dropped later, or the stream
						// goes out of step.
						SceneLocation3 loc = new SceneLocation3(renderContext, scene.level * -1920423845, buffer, 2);
						// Kind 31 records carry an extra id in the stream, so it has to be read
						// here before the next record starts.
						if (31 == 1354005981 * loc.kind) {
							LocDefinition2 def = NetInstance.locDefinitions.get(buffer.readId(1792068900), 1150721676);
							loc.applyDefinition(1044894577 * def.left, def.top * -2125267911, 932977605 * def.right,
									def.bottom * -987868885, 1063424670);
						}
						// At detail level 0, locations are read but never added to the scene.
						if (renderContext.getDetailLevel() > 0) {
							BoundingVolume2 bounds = loc.bounds;
							// Shifting by 9 makes 512 world units per tile. For example, baseX 64
							// with a bounds x of 300 gives 32768 + 300 = 33068, which is tile 64.
							int locWorldX = (baseX << 9) + bounds.getX((byte) 40);
							int locWorldY = (baseY << 9) + bounds.getY(-629706248);
							int tileIdxX = locWorldX >> 9;
							int tileIdxY = locWorldY >> 9;
							// Locations whose tile falls outside the scene are dropped. This check
							// also keeps the tileHeights lookup in range.
							if (tileIdxX >= 0 && tileIdxY >= 0 && tileIdxX < 1822156985 * sizeX && tileIdxY < sizeY * 805763687) {
								bounds.setPosition(locWorldX,
										tileHeights[-1895551445 * loc.level][tileIdxX][tileIdxY] - bounds.getHeight(1929371626), locWorldY,
										950716269);
								scene.addLocation(loc, 1412892025);
							}

						}
					}
				}
			} else if (opcode == 2) {
				// Opcodes 2, 3 and 128 create an empty KeyFrame when needed, so they can come
				// before opcode 0 or without it.
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readLightingIndexed(buffer, 362790975);
			} else if (3 == opcode) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readFirstBoneIndexed(buffer, 2062148687);
			} else if (128 == opcode) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readModel(buffer, decoder, (byte) -9);
			} else if (129 == opcode) {
				// Per-level flags: 0 clears, 1 reads 4x4 blocks, 2 copies the level below
				if (levelFlags == null) {
					// The four-level outer array is created once and kept between calls. Each
					// level's grid is allocated only when a mode 1 or mode 2 byte arrives for that
					// level.
					levelFlags = new byte[4][][];
				}
				for (int bv = 0; bv < 4; bv++) {
					// One mode byte is read per level, in order from level 0 to level 3.
					byte terrainFlags = buffer.readByte(-728743466);
					// Mode 0 on a level that has no grid does nothing.
					if (0 == terrainFlags && levelFlags[bv] != null) {
						int minX = baseX;
						int maxX = baseX + 64;
						int minY = baseY;
						int maxY = baseY + 64;
						// All four bounds are clamped to the range 0 to the scene size. For
						// example, baseX -8 gives minX 0 and maxX 56.
						if (minX < 0) {
							minX = 0;
						} else if (minX >= 1822156985 * sizeX) {
							minX = sizeX * 1822156985;
						}
						if (maxX < 0) {
							maxX = 0;
						} else if (maxX >= 1822156985 * sizeX) {
							maxX = 1822156985 * sizeX;
						}
						if (minY < 0) {
							minY = 0;
						} else if (minY >= sizeY * 805763687) {
							minY = 805763687 * sizeY;
						}
						if (maxY < 0) {
							maxY = 0;
						} else if (maxY >= 805763687 * sizeY) {
							maxY = sizeY * 805763687;
						}
						for (; minX < maxX; minX++) {
							for (; minY < maxY; minY++) {
								levelFlags[bv][minX][minY] = 0;
							}
						}
					} else if (terrainFlags == 1) {
						if (null == levelFlags[bv]) {
							// Each grid is one cell larger than the scene in both axes.
							levelFlags[bv] = new byte[1 + sizeX * 1822156985][805763687 * sizeY + 1];
						}
						// 16 by 16 bytes are read, 256 per level in mode 1. Each byte fills a 4 by
						// 4 block of tiles. A cell outside the scene is skipped, but its byte is
						// still consumed.
						for (int fillX = 0; fillX < 64; fillX += 4) {
							for (int fillY = 0; fillY < 64; fillY += 4) {
								byte bitFlag = buffer.readByte(2132663526);
								for (int dx = baseX + fillX; dx < baseX + fillX + 4; dx++) {
									for (int dy = baseY + fillY; dy < baseY + fillY + 4; dy++) {
										if (dx >= 0 && dx < sizeX * 1822156985 && dy >= 0 && dy < 805763687 * sizeY) {
											levelFlags[bv][dx][dy] = bitFlag;
										}
									}
								}
							}
						}
					} else if (2 == terrainFlags) {
						if (null == levelFlags[bv]) {
							levelFlags[bv] = new byte[sizeX * 1822156985 + 1][1 + sizeY * 805763687];
						}
						// Level 0 has no level below it, so mode 2 on level 0 only allocates the
						// grid.
						if (bv > 0) {
							int minX = baseX;
							int maxX = 64 + baseX;
							int minY = baseY;
							int maxY = 64 + baseY;
							if (minX < 0) {
								minX = 0;
							} else if (minX >= sizeX * 1822156985) {
								minX = sizeX * 1822156985;
							}
							if (maxX < 0) {
								maxX = 0;
							} else if (maxX >= 1822156985 * sizeX) {
								maxX = sizeX * 1822156985;
							}
							if (minY < 0) {
								minY = 0;
							} else if (minY >= 805763687 * sizeY) {
								minY = sizeY * 805763687;
							}
							if (maxY < 0) {
								maxY = 0;
							} else if (maxY >= 805763687 * sizeY) {
								maxY = sizeY * 805763687;
							}
							for (; minX < maxX; minX++) {
								for (; minY < maxY; minY++) {
									levelFlags[bv][minX][minY] = levelFlags[bv - 1][minX][minY];
								}
							}
						}
					}
				}
				// Any opcode 129 turns off the clearing pass that runs after the loop.
				hasEmptyLevel = true;
			} else {
				if (130 != opcode) {
					throw new IllegalStateException("");
				}
				// Opcode 130 carries no payload. It only sets the flag that is passed to
				// markChunk.
				tileFlag = true;
			}
		}
		// The opcode variable is reused as a counter here. 8 by 8 chunks of 8 tiles cover the 64
		// tile area, so baseX 64 gives sceneX 8 to 15. markChunk runs for every in-bounds chunk,
		// even when there is no KeyFrame.
		for (opcode = 0; opcode < 8; opcode++) {
			for (int i = 0; i < 8; i++) {
				int sceneX = (baseX >> 3) + opcode;
				int sceneY = (baseY >> 3) + i;
				if (sceneX >= 0 && sceneX < 1822156985 * sizeX >> 3 && sceneY >= 0
						&& sceneY < 805763687 * sizeY >> 3) {
					if (kf != null) {
						decoder.applyKeyFrame(sceneX, sceneY, kf, (byte) 66);
					}
					ChoiceState.markChunk(sceneX, sceneY, tileFlag, -1206968084);
				}
			}
		}
		// When no opcode 129 arrived, existing flags are zeroed over 16 by 16 cells starting at
		// baseX >> 2. For example, baseX 8 gives ix 2 to 17, and only indices below 26 are
		// cleared.
		if (!hasEmptyLevel && null != levelFlags) {
			for (opcode = 0; opcode < 4; opcode++) {
				if (null != levelFlags[opcode]) {
					for (int i = 0; i < 16; i++) {
						for (int j = 0; j < 16; j++) {
							int ix = i + (baseX >> 2);
							int iy = (baseY >> 2) + j;
							if (ix >= 0 && ix < 26 && iy >= 0 && iy < 26) {
								levelFlags[opcode][ix][iy] = 0;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Reads the same stream format and has the same effects as decodeTerrain.
	 */
	public final void decodeTerrainAlt(RenderContext3 renderContext, BufferHolder buffer, int baseX, int baseY) {
		int opcode;
		if (lowMemory) {
			return;
		}
		buffer.position -= 576645912;
		boolean hasEmptyLevel = false;
		KeyFrame kf = null;
		boolean tileFlag = false;
		while (buffer.position * 457405365 < buffer.payload.length) {
			opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				if (null == kf) {
					kf = new KeyFrame(buffer, decoder);
				} else {
					kf.readFull(buffer, decoder, 2023604587);
				}
			} else if (1 == opcode) {
				int existingLocCount = buffer.readUnsignedByte((byte) 1);
				if (existingLocCount > 0) {
					for (int i = 0; i < existingLocCount; i++) {
						SceneLocation3 loc = new SceneLocation3(renderContext, scene.level * -1920423845, buffer, 2);
						if (31 == 1354005981 * loc.kind) {
							LocDefinition2 def = NetInstance.locDefinitions.get(buffer.readId(1792068900), 713986733);
							loc.applyDefinition(1044894577 * def.left, def.top * -2125267911, 932977605 * def.right,
									def.bottom * -987868885, 132739426);
						}
						if (renderContext.getDetailLevel() > 0) {
							BoundingVolume2 bounds = loc.bounds;
							int locWorldX = (baseX << 9) + bounds.getX((byte) 94);
							int locWorldY = (baseY << 9) + bounds.getY(-629706248);
							int tileIdxX = locWorldX >> 9;
							int tileIdxY = locWorldY >> 9;
							if (tileIdxX >= 0 && tileIdxY >= 0 && tileIdxX < 1822156985 * sizeX && tileIdxY < sizeY * 805763687) {
								bounds.setPosition(locWorldX,
										tileHeights[-1895551445 * loc.level][tileIdxX][tileIdxY] - bounds.getHeight(1123937599), locWorldY,
										950716269);
								scene.addLocation(loc, -695422463);
							}
						}
					}
				}
			} else if (opcode == 2) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readLightingIndexed(buffer, 362790975);
			} else if (3 == opcode) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readFirstBoneIndexed(buffer, 1249448101);
			} else if (128 == opcode) {
				if (null == kf) {
					kf = new KeyFrame();
				}
				kf.readModel(buffer, decoder, (byte) -121);
			} else if (129 == opcode) {
				if (levelFlags == null) {
					levelFlags = new byte[4][][];
				}
				for (int bv = 0; bv < 4; bv++) {
					byte terrainFlags = buffer.readByte(120739764);
					if (0 == terrainFlags && levelFlags[bv] != null) {
						int minX = baseX;
						int maxX = baseX + 64;
						int minY = baseY;
						int maxY = baseY + 64;
						if (minX < 0) {
							minX = 0;
						} else if (minX >= 1822156985 * sizeX) {
							minX = sizeX * 1822156985;
						}
						if (maxX < 0) {
							maxX = 0;
						} else if (maxX >= 1822156985 * sizeX) {
							maxX = 1822156985 * sizeX;
						}
						if (minY < 0) {
							minY = 0;
						} else if (minY >= sizeY * 805763687) {
							minY = 805763687 * sizeY;
						}
						if (maxY < 0) {
							maxY = 0;
						} else if (maxY >= 805763687 * sizeY) {
							maxY = sizeY * 805763687;
						}
						for (; minX < maxX; ++minX) {
							for (; minY < maxY; ++minY) {
								levelFlags[bv][minX][minY] = 0;
							}
						}
					} else if (terrainFlags == 1) {
						if (null == levelFlags[bv]) {
							levelFlags[bv] = new byte[sizeX * 1822156985 + 1][sizeY * 805763687 + 1];
						}
						for (int fillX = 0; fillX < 64; fillX += 4) {
							for (int fillY = 0; fillY < 64; fillY += 4) {
								byte bitFlag = buffer.readByte(1665992538);
								for (int dx = baseX + fillX; dx < baseX + fillX + 4; ++dx) {
									for (int dy = baseY + fillY; dy < baseY + fillY + 4; ++dy) {
										if (dx >= 0 && dx < 1822156985 * sizeX && dy >= 0
												&& dy < 805763687 * sizeY) {
											levelFlags[bv][dx][dy] = bitFlag;
										}
									}
								}
							}
						}
					} else if (2 == terrainFlags) {
						if (null == levelFlags[bv]) {
							levelFlags[bv] = new byte[sizeX * 1822156985 + 1][sizeY * 805763687 + 1];
						}
						if (bv > 0) {
							int minX = baseX;
							int maxX = baseX + 64;
							int minY = baseY;
							int maxY = baseY + 64;
							if (minX < 0) {
								minX = 0;
							} else if (minX >= sizeX * 1822156985) {
								minX = sizeX * 1822156985;
							}
							if (maxX < 0) {
								maxX = 0;
							} else if (maxX >= 1822156985 * sizeX) {
								maxX = sizeX * 1822156985;
							}
							if (minY < 0) {
								minY = 0;
							} else if (minY >= 805763687 * sizeY) {
								minY = sizeY * 805763687;
							}
							if (maxY < 0) {
								maxY = 0;
							} else if (maxY >= 805763687 * sizeY) {
								maxY = sizeY * 805763687;
							}
							for (; minX < maxX; ++minX) {
								for (; minY < maxY; ++minY) {
									levelFlags[bv][minX][minY] = levelFlags[bv - 1][minX][minY];
								}
							}
						}
					}
				}
				hasEmptyLevel = true;
			} else {
				if (130 != opcode) {
					throw new IllegalStateException("");
				}
				tileFlag = true;
			}
		}

		for (opcode = 0; opcode < 8; ++opcode) {
			for (int i = 0; i < 8; ++i) {
				int sceneX = (baseX >> 3) + opcode;
				int sceneY = (baseY >> 3) + i;
				if (sceneX >= 0 && sceneX < 1822156985 * sizeX >> 3 && sceneY >= 0
						&& sceneY < 805763687 * sizeY >> 3) {
					if (kf != null) {
						decoder.applyKeyFrame(sceneX, sceneY, kf, (byte) 78);
					}
					ChoiceState.markChunk(sceneX, sceneY, tileFlag, -1917963812);
				}
			}
		}

		if (!hasEmptyLevel && null != levelFlags) {
			for (opcode = 0; opcode < 4; ++opcode) {
				if (null != levelFlags[opcode]) {
					for (int i = 0; i < 16; ++i) {
						for (int j = 0; j < 16; ++j) {
							int ix = i + (baseX >> 2);
							int iy = (baseY >> 2) + j;
							if (ix >= 0 && ix < 26 && iy >= 0 && iy < 26) {
								levelFlags[opcode][ix][iy] = 0;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the entity for shapes TIER_4 to TIER_8 and registers it through addWall. When isNpc
	 * is set it builds SceneLocation2, otherwise SceneObjectEntity2. Any other shape returns false
	 * and adds nothing.
	 */
	boolean addLocationEntity(RenderContext3 renderContext, int flags, int plane, boolean isNpc, LocDefinition def,
			int id, int extraData, int x, int y, int rotation, int orientation, int consumeMark, int categories,
			int tags, int guard) {
		try {
			MapTile mainEntity;
			MapTile extraEntity;
			int entityRotation;
			if (flags == LocTier.TIER_4.id * 1885372763) {
				if (isNpc) {
					SceneLocation2 npcPresenter = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, 0, 0, flags, plane);
					// Only SceneLocation2 pieces are attached to the render context when dynamic.
					// SceneObjectEntity2 is never attached here.
					if (npcPresenter.isDynamic(1167024481)) {
						npcPresenter.attach(renderContext, 2016180438);
					}
					mainEntity = npcPresenter;
				} else {
					mainEntity = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x, y, rotation,
							orientation, consumeMark, lowMemory, 0, 0, flags, plane, id, extraData);
				}
				scene.addWall(x, categories, tags, mainEntity, null, 701941997);
				return true;
			} else if (flags == LocTier.TIER_5.id * 1885372763) {
				// The offset defaults to 65 when no wall is present. Otherwise it is the existing
				// wall's scaled decorOffset plus 1.
				entityRotation = 65;
				Renderable existingLocEntity = (Renderable) scene.getWall(x, categories, tags, 763245471);
				if (null != existingLocEntity) {
					entityRotation = definitionStore
							.lookup(existingLocEntity.getId(-1718767274), 617823560).decorOffset * -1861580391 + 1;
				}
				if (isNpc) {
					SceneLocation2 npcPresenter = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, dirDx[plane] * entityRotation,
							entityRotation * dirDy[plane], flags, plane);
					if (npcPresenter.isDynamic(512647208)) {
						npcPresenter.attach(renderContext, -286204921);
					}
					mainEntity = npcPresenter;
				} else {
					mainEntity = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x, y, rotation,
							orientation, consumeMark, lowMemory, dirDx[plane] * entityRotation,
							dirDy[plane] * entityRotation, flags, plane, id, extraData);
				}
				scene.addWall(x, categories, tags, mainEntity, null, 701941997);
				return true;
			} else if (flags == LocTier.TIER_6.id * 1885372763) {
				// The default here is 33. With a wall present the value is half the scaled
				// decorOffset plus 1, so 16 gives 9.
				entityRotation = 33;
				Renderable existingLocEntity = (Renderable) scene.getWall(x, categories, tags, 1956514879);
				if (null != existingLocEntity) {
					entityRotation = definitionStore.lookup(existingLocEntity.getId(-1084829418), 1430336860).decorOffset
							* -1861580391 / 2 + 1;
				}
				if (isNpc) {
					SceneLocation2 npcPresenter = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, entityRotation * dirDx[plane],
							entityRotation * dirDy[plane], flags, plane + 4);
					if (npcPresenter.isDynamic(54755168)) {
						npcPresenter.attach(renderContext, 6267361);
					}
					mainEntity = npcPresenter;
				} else {
					mainEntity = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x, y, rotation,
							orientation, consumeMark, lowMemory, entityRotation * cornerDx[plane],
							cornerDy[plane] * entityRotation, flags, plane + 4, id, extraData);
				}
				scene.addWall(x, categories, tags, mainEntity, null, 701941997);
				return true;
			} else if (flags == LocTier.TIER_7.id * 1885372763) {
				// Addition binds tighter than &, so this computes (2 + plane) & 3. For example,
				// plane 3 gives 1.
				int wallMark = 2 + plane & 3;
				if (isNpc) {
					SceneLocation2 npcPresenter = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, 0, 0, flags, 4 + wallMark);
					if (npcPresenter.isDynamic(1763384628)) {
						npcPresenter.attach(renderContext, -135183996);
					}
					mainEntity = npcPresenter;
				} else {
					mainEntity = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x, y, rotation,
							orientation, consumeMark, lowMemory, 0, 0, flags, 4 + wallMark, id, extraData);
				}
				scene.addWall(x, categories, tags, mainEntity, null, 701941997);
				return true;
			} else if (flags == LocTier.TIER_8.id * 1885372763) {
				int wallMark = 2 + plane & 3;
				entityRotation = 33;
				Renderable existingLocEntity = (Renderable) scene.getWall(x, categories, tags, -1126425470);
				if (null != existingLocEntity) {
					entityRotation = definitionStore.lookup(existingLocEntity.getId(700458611), -762322733).decorOffset
							* -1861580391 / 2 + 1;
				}
				// Two pieces: the offset corner and the opposite wall
				if (isNpc) {
					SceneLocation2 entity1 = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, cornerDx[plane] * entityRotation,
							cornerDy[plane] * entityRotation, flags, 4 + plane);
					SceneLocation2 entity2 = new SceneLocation2(scene, renderContext, definitionStore, def, x, y,
							rotation, orientation, consumeMark, lowMemory, 0, 0, flags, 4 + wallMark);
					if (entity1.isDynamic(-482684283)) {
						entity1.attach(renderContext, 1384495773);
					}
					if (entity2.isDynamic(1780009494)) {
						entity2.attach(renderContext, 95376092);
					}
					mainEntity = entity1;
					extraEntity = entity2;
				} else {
					SceneObjectEntity2 entity1 = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x,
							y, rotation, orientation, consumeMark, lowMemory, entityRotation * cornerDx[plane],
							entityRotation * cornerDy[plane], flags, 4 + plane, id, extraData);
					SceneObjectEntity2 entity2 = new SceneObjectEntity2(scene, renderContext, definitionStore, def, x,
							y, rotation, orientation, consumeMark, lowMemory, 0, 0, flags, 4 + wallMark, id,
							extraData);
					mainEntity = entity1;
					extraEntity = entity2;
				}
				// Both pieces go into the scene in one call, with the offset corner as the main
				// entity.
				scene.addWall(x, categories, tags, mainEntity, extraEntity, 701941997);
				return true;
			} else {
				return false;
			}
		} catch (RuntimeException exc) {
			// Any runtime exception is rethrown wrapped with this method's tag.
			throw ExceptionWrapper.wrap(exc, "aes.cu(" + ')');
		}
	}

	/**
	 * Removes the loaded location on the given layer: 0 is wall, 1 is wall decoration, 2 is
	 * object, 3 is ground decoration. It does nothing if nothing is loaded or the layer is another
	 * value. Tracked removal and detaching both happen before the scene removal.
	 */
	void clearLocation(RenderContext3 renderContext, int level, int layer, int tileX, int tileY, byte guard) {
		try {
			Renderable newRenderable = loadLocation(level, layer, tileX, tileY, (byte) 8);
			if (null != newRenderable) {
				LocDefinition newLoadedLocSettings = definitionStore.lookup(newRenderable.getId(-995509580),
						-1858493174);
				int shape = newRenderable.getShape((byte) 20);
				int rotation = newRenderable.getRotation(1110937321);
				if (newLoadedLocSettings.isTracked((byte) 97)) {
					NetUtils.removeLocation(level, tileX, tileY, newLoadedLocSettings, 811692033);
				}
				if (newRenderable.isDynamic(1358007670)) {
					newRenderable.detach(renderContext, 645560465);
				}
				if (0 == layer) {
					scene.removeWall(level, tileX, tileY, (byte) -29);
					scene.resetWall(level, tileX, tileY, 1830657437);
					// Only clipType 1 walls clear collision. Rotations 1 and 2 clear the flag on
					// the neighbouring tile at tileY + 1 or tileX + 1. Any other rotation clears
					// nothing.
					if (791884435 * newLoadedLocSettings.clipType == 1) {
						if (0 == rotation) {
							scene.collisionMap.clearFlag(1, level, tileX, tileY);
						} else if (1 == rotation) {
							scene.collisionMap.clearFlag(2, level, tileX, tileY + 1);
						} else if (2 == rotation) {
							scene.collisionMap.clearFlag(1, level, 1 + tileX, tileY);
						} else if (rotation == 3) {
							scene.collisionMap.clearFlag(2, level, tileX, tileY);
						}
					}
				} else if (1 == layer) {
					scene.removeWallDecoration(level, tileX, tileY, (byte) 24);
					scene.resetWallDecoration(level, tileX, tileY, (short) 255);
				} else if (2 == layer) {
					scene.removeObject(level, tileX, tileY, client.sceneScratch, (byte) -23);
					// For TIER_9 objects, even rotations clear flag 8 and odd rotations clear flag
					// 16.
					if (LocTier.TIER_9.id * 1885372763 == shape) {
						if (0 == (rotation & 1)) {
							scene.collisionMap.clearFlag(8, level, tileX, tileY);
						} else {
							scene.collisionMap.clearFlag(16, level, tileX, tileY);
						}
					}
				} else if (layer == 3) {
					scene.removeGroundDecoration(level, tileX, tileY, 1181955990);
				}
			}
		} catch (RuntimeException exc) {
			throw ExceptionWrapper.wrap(exc, "aes.cq(" + ')');
		}
	}

}

package unnamed;

/**
 * Decodes region streams into the scene (tile key frames, placed locations and per-plane overlay
 * flags) and places locations by type.
 */
public class SceneBuilder extends RegionBase {
	DefinitionLoader definitionStore;
	SceneRegion decoder;
	static final int KIND_ZERO = 0;
	static final int KIND_ONE = 1;
	static final int KIND_TWO = 2;
	int counter;
	static final int[] dirDx;
	static final int[] dirDy;
	static final int[] cornerDx;
	static final int[] cornerDy;

	/**
	 * Kind 0 to 3 each read a different layer of the tile at this plane and position; any other
	 * kind returns null.
	 */
	SceneObject2 loadLocation(int plane, int kind, int localX, int localY, byte mode) {
		try {
			SceneObject2 sceneObject = null;
			if (kind == KIND_ZERO) {
				sceneObject = (SceneObject2) settings.getLocationAt(plane, localX, localY, 1786800967);
			}
			if (kind == KIND_ONE) {
				sceneObject = (SceneObject2) settings.getScenery(plane, localX, localY, -756717089);
			}
			if (KIND_TWO == kind) {
				sceneObject = (SceneObject2) settings.getDecoration(plane, localX, localY, client.clientFlag, -1964085998);
			}
			if (3 == kind) {
				sceneObject = (SceneObject2) settings.getGroundObject(plane, localX, localY, (byte) 1);
			}
			return sceneObject;
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown wrapped, tagged with this method's name.
			throw ExceptionWrapper.wrap(runtimeexception, "aes.ce(" + ')');
		}
	}

	/**
	 * Merges tiles carrying bit 0x4 into rectangles and emits one quad per rectangle. The flags
	 * array is dropped at the end even when apply is true, so it must not be read after this call.
	 */
	public final void applyOverlayFlags(RenderContext3 ctx, boolean apply, int level) {
		try {
			// Local state is discarded before any tile is marked or any quad is added.
			this.settings.discardLocal();
			if (!apply) {
				// Only with more than one plane are tiles whose plane-1 entry has bit 2 set marked
				// as changed.
				if (-1354315617 * planes > 1) {
					for (int x = 0; x < 1822156985 * sizeX; x++) {
						for (int y = 0; y < this.sizeY * 805763687; y++) {
							if (2 == (SessionState.isNewAccount[1][x][y] & 2)) {
								this.settings.markChanged(x, y, 437694987);
							}
						}
					}
				}
				// The y and z bounds use <=, so indices up to sizeY and sizeX are read.
				for (int x = 0; x < -1354315617 * planes; x++) {
					for (int y = 0; y <= 805763687 * this.sizeY; y++) {
						for (int z = 0; z <= 1822156985 * sizeX; z++) {
							if ((flags[x][z][y] & 0x4) != 0) {
								// Grow a rectangle of flagged tiles around this one, limited in size
								int minX = z;
								int maxX = z;
								int minY = y;
								int maxY = y;
								// Each stretch stops at 10 past the start, so a rectangle is at
								// most 11 by 11 tiles.
								for (; minY > 0 && 0 != (flags[x][z][minY - 1] & 0x4) && maxY - minY < 10; minY--) {
									/* empty */
								}
								for (; maxY < this.sizeY * 805763687 && 0 != (flags[x][z][1 + maxY] & 0x4) && maxY - minY < 10; maxY++) {
									/* empty */
								}
								// A column or row is added only if every tile along the current
								// span still has bit 0x4.
								grow1: while (minX > 0 && maxX - minX < 10) {
									for (int t = minY; t <= maxY; t++) {
										if (0 == (flags[x][minX - 1][t] & 0x4))
											break grow1;
									}
									minX--;
								}
								grow2: while (maxX < sizeX * 1822156985 && maxX - minX < 10) {
									for (int t = minY; t <= maxY; t++) {
										if (0 == (flags[x][1 + maxX][t] & 0x4))
											break grow2;
									}
									maxX++;
								}
								// Rectangles under 4 tiles are skipped and keep their bit, so
								// single tiles and pairs are never emitted. Tile coordinates shift
								// left by 9 (512 units per tile): minX 3 to maxX 5 spans 1536 to
								// 3072. Both heights come from the minX, minY corner.
								if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
									int h = tileHeights[x][minX][minY];
									this.settings.renderer.addRegionQuad(4, x, minX << 9, (maxX << 9) + 512, minY << 9, (maxY << 9) + 512, h, h);
									// Clearing the bit keeps later tiles inside this rectangle
									// from starting a second quad.
									for (int i9 = minX; i9 <= maxX; i9++) {
										for (int i10 = minY; i10 <= maxY; i10++) {
											flags[x][i9][i10] &= ~0x4;
										}
									}
								}
							}
						}
					}
				}
				this.settings.renderer.flush();
			}
			flags = (byte[][][]) null;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "aes.co(" + ')');
		}
	}

	public final void decodeTiles(RenderContext3 ctx, BufferHolder buffer, int baseX, int baseY) {
		if (disabled) {
			return;
		}
		buffer.position -= 576645912;
		int sawShadow = 0;
		KeyFrame frame = null;
		boolean reset = false;
		// Opcodes are read until the buffer is used up. Each opcode's payload must be fully
		// consumed, or the next byte is read as an opcode.
		while (buffer.position * 457405365 < buffer.data.length) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				if (null == frame) {
					// The first opcode 0 builds the frame and later ones read into the same frame.
					// Opcodes 2, 3 and 128 create an empty frame only if none exists yet.
					frame = new KeyFrame(buffer, decoder);
				} else {
					frame.readFull(buffer, decoder, 1623863039);
				}
			} else if (1 == opcode) {
				int count = buffer.readUnsignedByte((byte) 1);
				if (count > 0) {
					for (int i3 = 0; i3 < count; i3++) {
						SceneLocation3 loc = new SceneLocation3(ctx, this.settings.defaultLevel * -1920423845, buffer, 2);
						// Type 31 carries an extra unsigned short naming the definition whose
						// model, scale and rotation it takes.
						if (31 == 1354005981 * loc.typeId) {
							LocDefinition2 def = ConfigRef.fallbackStream.getDefinitionAt(buffer.readUnsignedShort(1792068900), -340667564);
							loc.applyParams(1044894577 * def.modelId, def.scaleX * -2125267911, 932977605 * def.scaleY, def.rotation * -987868885, 168787068);
						}
						if (ctx.pendingCount() > 0) {
							BoundingVolume2 bounds = loc.bounds;
							// Block origin plus position in units, e.g. baseX 64 adds 32768;
							// shifting by 9 gives the tile, used only when inside the scene.
							int px = bounds.getMaxX((byte) 32) + (baseX << 9);
							int py = bounds.getExtentY(-629706248) + (baseY << 9);
							int tx = px >> 9;
							int ty = py >> 9;
							if (tx >= 0 && ty >= 0 && tx < 1822156985 * sizeX && ty < sizeY * 805763687) {
								// The new height is the tile's height minus the bounds' Z extent.
								bounds.setBounds(px, tileHeights[-1895551445 * loc.plane][tx][ty] - bounds.getExtentZ(-1645080065), py, 950716269);
								this.settings.markLocationDirty(loc, -919996680);
							}
						}
					}
				}
			} else if (opcode == 2) {
				if (null == frame) {
					frame = new KeyFrame();
				}
				frame.readLightingIndexed(buffer, 362790975);
			} else if (3 == opcode) {
				if (null == frame) {
					frame = new KeyFrame();
				}
				frame.readFirstBoneIndexed(buffer, -1729505075);
			} else if (128 == opcode) {
				if (null == frame) {
					frame = new KeyFrame();
				}
				frame.readModel(buffer, decoder, (byte) -78);
			} else if (129 == opcode) {
				if (overlayFlags == null) {
					// Four planes, each allocated lazily at one more than the scene size in both
					// axes.
					overlayFlags = new byte[4][][];
				}
				for (int i3 = 0; i3 < 4; i3++) {
					byte mode = buffer.readSignedByte(730403334);
					// Mode 0 zeroes this block's 64 by 64 tiles on a plane that already has flags.
					if (0 == mode && overlayFlags[i3] != null) {
						int x0 = baseX;
						int x1 = baseX + 64;
						int y0 = baseY;
						int y1 = baseY + 64;
						// Clamping to 0..size makes a block outside the scene an empty range.
						if (x0 < 0) {
							x0 = 0;
						} else if (x0 >= 1822156985 * sizeX) {
							x0 = sizeX * 1822156985;
						}
						if (x1 < 0) {
							x1 = 0;
						} else if (x1 >= 1822156985 * sizeX) {
							x1 = 1822156985 * sizeX;
						}
						if (y0 < 0) {
							y0 = 0;
						} else if (y0 >= sizeY * 805763687) {
							y0 = 805763687 * sizeY;
						}
						if (y1 < 0) {
							y1 = 0;
						} else if (y1 >= 805763687 * sizeY) {
							y1 = sizeY * 805763687;
						}
						for (; x0 < x1; x0++) {
							for (; y0 < y1; y0++) {
								overlayFlags[i3][x0][y0] = (byte) 0;
							}
						}
					} else if (mode == 1) {
						if (null == overlayFlags[i3]) {
							overlayFlags[i3] = new byte[1 + 1822156985 * sizeX][805763687 * sizeY + 1];
						}
						// Mode 1 always reads 16 by 16 bytes (256), each covering a 4 by 4 tile
						// cell; tiles outside the scene are skipped but their byte is still read.
						for (int i4 = 0; i4 < 64; i4 += 4) {
							for (int i5 = 0; i5 < 64; i5 += 4) {
								byte value = buffer.readSignedByte(-757359599);
								for (int i6 = baseX + i4; i6 < baseX + i4 + 4; i6++) {
									for (int i7 = baseY + i5; i7 < baseY + i5 + 4; i7++) {
										if (i6 >= 0 && i6 < 1822156985 * sizeX && i7 >= 0 && i7 < 805763687 * sizeY) {
											overlayFlags[i3][i6][i7] = value;
										}
									}
								}
							}
						}
					} else if (2 == mode) {
						if (null == overlayFlags[i3]) {
							overlayFlags[i3] = new byte[1822156985 * sizeX + 1][1 + sizeY * 805763687];
						}
						// Mode 2 copies the plane below, so plane 0 gets only the allocation.
						if (i3 > 0) {
							int x0 = baseX;
							int x1 = 64 + baseX;
							int y0 = baseY;
							int y1 = 64 + baseY;
							if (x0 < 0) {
								x0 = 0;
							} else if (x0 >= sizeX * 1822156985) {
								x0 = sizeX * 1822156985;
							}
							if (x1 < 0) {
								x1 = 0;
							} else if (x1 >= 1822156985 * sizeX) {
								x1 = sizeX * 1822156985;
							}
							if (y0 < 0) {
								y0 = 0;
							} else if (y0 >= 805763687 * sizeY) {
								y0 = sizeY * 805763687;
							}
							if (y1 < 0) {
								y1 = 0;
							} else if (y1 >= 805763687 * sizeY) {
								y1 = sizeY * 805763687;
							}
							for (; x0 < x1; x0++) {
								for (; y0 < y1; y0++) {
									overlayFlags[i3][x0][y0] = overlayFlags[i3 - 1][x0][y0];
								}
							}
						}
					}
				}
				// Any opcode 129 in the stream keeps the final clearing step from running.
				sawShadow = 1;
			} else {
				// Any opcode other than 0 to 3 and 128 to 130 aborts decoding.
				if (130 != opcode)
					throw new IllegalStateException("");
				reset = true;
			}
		}
		// The 64-tile block is 8 by 8 cells of 8 tiles; every in-scene cell gets the frame (if
		// any) and the reset state.
		for (int i3 = 0; i3 < 8; i3++) {
			for (int i4 = 0; i4 < 8; i4++) {
				int i5 = (baseX >> 3) + i3;
				int i6 = (baseY >> 3) + i4;
				if (i5 >= 0 && i5 < 1822156985 * sizeX >> 3 && i6 >= 0 && i6 < 805763687 * sizeY >> 3) {
					if (frame != null)
						decoder.setTile(i5, i6, frame, (byte) 13);
					ChoiceState.setCell(i5, i6, reset, -1479792023);
				}
			}
		}
		// Only runs when opcode 129 never appeared.
		if (sawShadow == 0 && null != overlayFlags) {
			for (int i3 = 0; i3 < 4; i3++) {
				if (null != overlayFlags[i3]) {
					for (int i4 = 0; i4 < 16; i4++) {
						for (int i5 = 0; i5 < 16; i5++) {
							int i6 = i4 + (baseX >> 2);
							int i7 = (baseY >> 2) + i5;
							if (i6 >= 0 && i6 < 26 && i7 >= 0 && i7 < 26) {
								overlayFlags[i3][i6][i7] = (byte) 0;
							}
						}
					}
				}
			}
		}
	}

	public final void decodeTileSubregion(RenderContext3 ctx, BufferHolder buffer, int plane, int baseX, int baseY, int subX, int subY, int sub2, int sub3) {
		if (disabled) {
			return;
		}
		buffer.position -= 576645912;
		int sawShadow = 0;
		KeyFrame frame = null;
		boolean reset = false;
		// lo8 and lo9 select one 8 by 8 chunk of the 64 by 64 source block, e.g. subY 10 gives
		// tiles 16 to 23.
		int lo8 = (subY & 7) * 8;
		int lo9 = 8 * (sub2 & 7);
		while (457405365 * buffer.position < buffer.data.length) {
			int opcode = buffer.readUnsignedByte((byte) 1);
			if (0 == opcode) {
				if (null == frame) {
					frame = new KeyFrame(buffer, decoder);
				} else {
					frame.readFull(buffer, decoder, 1322592267);
				}
			} else if (1 == opcode) {
				int count = buffer.readUnsignedByte((byte) 1);
				if (count > 0) {
					for (int i10 = 0; i10 < count; i10++) {
						SceneLocation3 loc = new SceneLocation3(ctx, -1920423845 * this.settings.defaultLevel, buffer, 2);
						if (1354005981 * loc.typeId == 31) {
							LocDefinition2 def = ConfigRef.fallbackStream.getDefinitionAt(buffer.readUnsignedShort(1792068900), 296169619);
							loc.applyParams(def.modelId * 1044894577, -2125267911 * def.scaleX, def.scaleY * 932977605, -987868885 * def.rotation, -1525723556);
						}
						if (ctx.pendingCount() > 0) {
							BoundingVolume2 bounds = loc.bounds;
							int tileX = bounds.getMaxX((byte) 45) >> 9;
							int tileY = bounds.getExtentY(-629706248) >> 9;
							// Only locations on plane subX whose tile falls inside the chosen
							// chunk are placed.
							if (subX == loc.plane * -1895551445 && tileX >= lo8 && tileX < 8 + lo8 && tileY >= lo9 && tileY < 8 + lo9) {
								// The low 12 bits are the position within an 8-tile span (4096
								// units), rotated by sub3 before being added to the target origin.
								int px = (baseX << 9) + SubTileRotation.tileHeightsOffset(bounds.getMaxX((byte) 116) & 0xfff, bounds.getExtentY(-629706248) & 0xfff, sub3, (byte) -67);
								int py = (baseY << 9) + RenderTarget2.rotateCoordinate(bounds.getMaxX((byte) 93) & 0xfff, bounds.getExtentY(-629706248) & 0xfff, sub3, -946791470);
								int tx = px >> 9;
								int ty = py >> 9;
								if (tx >= 0 && ty >= 0 && tx < 1822156985 * sizeX && ty < 805763687 * sizeY) {
									bounds.setBounds(px, tileHeights[subX][tx][ty] - bounds.getExtentZ(-681724449), py, 950716269);
									this.settings.markLocationDirty(loc, 1082127684);
								}
							}
						}
					}
				}
			} else if (2 == opcode) {
				if (frame == null) {
					frame = new KeyFrame();
				}
				frame.readLightingIndexed(buffer, 362790975);
			} else if (opcode == 3) {
				if (null == frame) {
					frame = new KeyFrame();
				}
				frame.readFirstBoneIndexed(buffer, 300414175);
			} else if (128 == opcode) {
				if (null == frame) {
					frame = new KeyFrame();
				}
				frame.readModel(buffer, decoder, (byte) -124);
			} else if (129 == opcode) {
				if (overlayFlags == null) {
					overlayFlags = new byte[4][][];
				}
				for (int i10 = 0; i10 < 4; i10++) {
					byte mode = buffer.readSignedByte(1264314028);
					if (0 == mode && null != overlayFlags[plane]) {
						if (i10 <= subX) {
							int x0 = baseX;
							int x1 = 7 + baseX;
							int y0 = baseY;
							int y1 = baseY + 7;
							if (x0 < 0) {
								x0 = 0;
							} else if (x0 >= sizeX * 1822156985) {
								x0 = 1822156985 * sizeX;
							}
							if (x1 < 0) {
								x1 = 0;
							} else if (x1 >= sizeX * 1822156985) {
								x1 = 1822156985 * sizeX;
							}
							if (y0 < 0) {
								y0 = 0;
							} else if (y0 >= sizeY * 805763687) {
								y0 = 805763687 * sizeY;
							}
							if (y1 < 0) {
								y1 = 0;
							} else if (y1 >= 805763687 * sizeY) {
								y1 = sizeY * 805763687;
							}
							for (; x0 < x1; x0++) {
								for (; y0 < y1; y0++) {
									overlayFlags[plane][x0][y0] = (byte) 0;
								}
							}
						}
					} else if (1 == mode) {
						if (overlayFlags[plane] == null) {
							overlayFlags[plane] = new byte[sizeX * 1822156985 + 1][1 + sizeY * 805763687];
						}
						for (int i11 = 0; i11 < 64; i11 += 4) {
							for (int i12 = 0; i12 < 64; i12 += 4) {
								// The byte is read before the plane test, so planes above subX
								// still consume their 256 bytes.
								byte value = buffer.readSignedByte(-1919391253);
								if (i10 <= subX) {
									for (int i13 = i11; i13 < 4 + i11; i13++) {
										for (int i14 = i12; i14 < 4 + i12; i14++) {
											if (i13 >= lo8 && i13 < 8 + lo8 && i14 >= lo9 && i14 < lo9 + 8) {
												int i15 = baseX + LocTiles.selectByMode(i13 & 7, i14 & 7, sub3, (byte) -45);
												int i16 = baseY + Drawable3.transformCoordinate(i13 & 7, i14 & 7, sub3, (byte) -47);
												if (i15 >= 0 && i15 < 1822156985 * sizeX && i16 >= 0 && i16 < 805763687 * sizeY) {
													// Every plane up to subX writes into the same
													// overlay plane, so later ones overwrite earlier
													// ones. sawShadow is set only when a value lands.
													overlayFlags[plane][i15][i16] = value;
													sawShadow = 1;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} else {
				if (opcode != 130)
					throw new IllegalStateException("");
				reset = true;
			}
		}
		// This subregion maps to a single cell, baseX >> 3 and baseY >> 3.
		if (frame != null)
			decoder.setTile(baseX >> 3, baseY >> 3, frame, (byte) 112);
		ChoiceState.setCell(baseX >> 3, baseY >> 3, reset, -1929708089);
		if (sawShadow == 0 && null != overlayFlags && overlayFlags[plane] != null) {
			int x1 = 7 + baseX;
			int y1 = 7 + baseY;
			for (int i12 = baseX; i12 < x1; i12++) {
				for (int i13 = baseY; i13 < y1; i13++) {
					overlayFlags[plane][i12][i13] = (byte) 0;
				}
			}
		}
	}

	/**
	 * Returns false if type matches none of tiers 4 to 8, adding nothing. orientation indexes the
	 * direction tables, so it must stay within their length.
	 */
	boolean addLocationByType(RenderContext3 ctx, int type, int orientation, boolean animated, SceneObjectDef def, int sourceX, int sourceY, int level, int pivotX, int pivotY, int spanX, int spanY, int tileX,
			int tileY) {
		if (type == Settings.TIER_4.code * 1885372763) {
			MapTile tile;
			// Animated locations are rendered at once if ready. Both paths hand the tile to the
			// settings.
			if (animated) {
				SceneLocation2 locA = new SceneLocation2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, 0, 0, type, orientation);
				if (locA.isReadyC(389972461)) {
					locA.renderPending(ctx, 1741265354);
				}
				tile = locA;
			} else {
				tile = new SceneObjectEntity2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, 0, 0, type, orientation, sourceX, sourceY);
			}
			this.settings.addLocation(level, tileX, tileY, tile, (MapTile) null, 701941997);
			return true;
		} else if (type == 1885372763 * Settings.TIER_5.code) {
			// The offset is scale times the corner direction. The default is 65, or one more than
			// the size of the definition already at this tile.
			int scale = 65;
			SceneObject2 sceneObject = (SceneObject2) this.settings.getLocationAt(level, tileX, tileY, 310186307);
			if (sceneObject != null) {
				scale = 1 + definitionStore.loadDefinitionChecked(sceneObject.getInfo(918283), 1177983691).size * -1861580391;
			}
			MapTile tile;
			if (animated) {
				SceneLocation2 locA = new SceneLocation2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, cornerDx[orientation] * scale, scale * cornerDy[orientation], type,
						orientation);
				if (locA.isReadyC(87184734)) {
					locA.renderPending(ctx, 920670117);
				}
				tile = locA;
			} else {
				tile = new SceneObjectEntity2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, cornerDx[orientation] * scale, cornerDy[orientation] * scale, type, orientation,
						sourceX, sourceY);
			}
			this.settings.addLocation(level, tileX, tileY, tile, (MapTile) null, 701941997);
			return true;
		} else if (type == Settings.TIER_6.code * 1885372763) {
			int scale = 33;
			SceneObject2 sceneObject = (SceneObject2) this.settings.getLocationAt(level, tileX, tileY, 1127309157);
			if (null != sceneObject) {
				// Half the size plus one, e.g. size 64 gives 33. The orientation passed is shifted
				// by 4.
				scale = 1 + definitionStore.loadDefinitionChecked(sceneObject.getInfo(-1211712817), -1938228292).size * -1861580391 / 2;
			}
			MapTile tile;
			if (animated) {
				SceneLocation2 locA = new SceneLocation2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, scale * cornerDx[orientation], scale * cornerDy[orientation], type,
						orientation + 4);
				if (locA.isReadyC(713603170)) {
					locA.renderPending(ctx, -129348385);
				}
				tile = locA;
			} else {
				tile = new SceneObjectEntity2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, scale * dirDx[orientation], dirDy[orientation] * scale, type,
						orientation + 4, sourceX, sourceY);
			}
			this.settings.addLocation(level, tileX, tileY, tile, (MapTile) null, 701941997);
			return true;
		} else if (type == Settings.TIER_7.code * 1885372763) {
			// + binds tighter than &, so this is (orientation + 2) & 3, the opposite direction:
			// orientation 3 gives 1.
			int rot = 2 + orientation & 3;
			MapTile tile;
			if (animated) {
				SceneLocation2 locA = new SceneLocation2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, 0, 0, type, 4 + rot);
				if (locA.isReadyC(785845100)) {
					locA.renderPending(ctx, -1572843999);
				}
				tile = locA;
			} else {
				tile = new SceneObjectEntity2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, 0, 0, type, 4 + rot, sourceX, sourceY);
			}
			this.settings.addLocation(level, tileX, tileY, tile, (MapTile) null, 701941997);
			return true;
		} else if (type == Settings.TIER_8.code * 1885372763) {
			int rot = 2 + orientation & 3;
			int scale = 33;
			SceneObject2 sceneObject = (SceneObject2) this.settings.getLocationAt(level, tileX, tileY, 1492758860);
			if (null != sceneObject) {
				scale = 1 + definitionStore.loadDefinitionChecked(sceneObject.getInfo(-292730007), -1418883406).size * -1861580391 / 2;
			}
			MapTile tile;
			MapTile tile1;
			// Tier 8 builds two tiles: one offset along the direction, one centred and facing the
			// opposite way.
			if (animated) {
				SceneLocation2 locA = new SceneLocation2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, dirDx[orientation] * scale, scale * dirDy[orientation], type,
						4 + orientation);
				SceneLocation2 locB = new SceneLocation2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, 0, 0, type, rot + 4);
				if (locA.isReadyC(1919846405)) {
					locA.renderPending(ctx, -454023367);
				}
				if (locB.isReadyC(650807889)) {
					locB.renderPending(ctx, -630493718);
				}
				tile = locA;
				tile1 = locB;
			} else {
				SceneObjectEntity2 entityA = new SceneObjectEntity2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, scale * dirDx[orientation], scale * dirDy[orientation],
						type, orientation + 4, sourceX, sourceY);
				SceneObjectEntity2 entityB = new SceneObjectEntity2(this.settings, ctx, definitionStore, def, level, pivotX, pivotY, spanX, spanY, disabled, 0, 0, type, rot + 4, sourceX, sourceY);
				tile = entityA;
				tile1 = entityB;
			}
			// The offset tile goes in the first slot and the centred one in the second.
			this.settings.addLocation(level, tileX, tileY, tile, tile1, 701941997);
			return true;
		}
		return false;
	}

}

/*
 * Abstract time source whose subclasses supply the raw readings; its final helpers ask readDelay
 * how long to wait, sleep that long through FallbackClock.sleepFor when it is positive, then
 * return readValue for the given stamp. create and createDefault pick NativePlatform and fall back
 * to FallbackClock on any Throwable. The class also holds static client routines that share no
 * state with the clock: two that read and write a ScriptFrame's arrays, one that turns the mouse
 * position into menu entries for the ground tile and the entities under it, and two that queue
 * pending events by kind and id.
 */
package unnamed;

import java.util.List;

public abstract class Clock {
	static int lastStatus;
	/**
	 * Read by buildMenuEntries, after multiplication, as the cursor argument of the target-mode
	 * entries.
	 */
	static int menuIndexBase;

	abstract long readTicks();

	abstract int adjustValue(long input_1);
	
	abstract long readStamp(byte input);
	
	abstract void reset();
	
	abstract long readDelay(byte input);
	
	abstract long readCount();
	
	abstract long readPeriod();
	
	abstract void setMode(short validLongSize);
	
	abstract int convertValue(long delta);
	
	abstract int readValue(long timeStamp);

	Clock() {
		try {
			return;
		} catch (RuntimeException e) {
			// Each method here rethrows a RuntimeException through ExceptionWrapper.wrap with a
			// label string, so the failing method can be told apart in the wrapped error.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pg.<init>(").append(')').toString());
		}
	}
	
	
	/**
	 * Falls back to FallbackClock if creating NativePlatform throws anything, including an
	 * Error such as a missing native library.
	 */
	public static Clock create() {
		
		try {
			return new NativePlatform();
		} catch (Throwable e) {
			return new FallbackClock();
		}
	}

	
	/**
	 * Builds the same two candidates as create, so a failure while constructing NativePlatform
	 * again yields a FallbackClock.
	 */
	public static Clock createDefault() {
		try {
			return new NativePlatform();
		} catch (Throwable e) {
			return new FallbackClock();
		}
	}
	
	 final int readScaled(long stamp) {
		// A delay of zero or less skips the sleep, so the reading is taken at once; the three
		// helpers differ only in the byte passed to readDelay.
		long delay = readDelay((byte) -84);
		if (delay > 0L) {
			FallbackClock.sleepFor(delay);
		}

		return readValue(stamp);
	}
	
	final int pollValue(long input) {
		long delay = readDelay((byte) -18);
		if (delay > 0L) {
			FallbackClock.sleepFor(delay);
		}

		return readValue(input);
	}

	static final void pushStackValue(ScriptFrame frame, int unused) {
		try {
			// The index expression first updates frame.objectCount and then derives the slot from
			// the new value; the int read there selects an entry in frame.network.entries.
			int slot = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// head is updated before the slot is computed, and the entry's text goes into the slot
			// just below the derived index.
			frame.objects[(frame.head += 909341825) * -894383231 - 1] = frame.network.entries[slot].text;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pg.aag(").append(')').toString());
		}
	}
	
	 final int syncAndRead(long stamp) {
		try {
			long delay = readDelay((byte) -55);

			if (delay > 0L) {
				FallbackClock.sleepFor(delay);
			}
			int value = readValue(stamp);
			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pg.h(").append(')').toString());
		}
	}

	
	static final void pushHitTestResult(ScriptFrame frame, int unused) {
		try {
			// The target packs two 14-bit coordinates: bits 14 to 27 give x and the low 14 bits
			// give y, e.g. (5 << 14) | 7 = 81927 unpacks to x 5, y 7.
			int target = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			LayoutData layout = ColourChannelSource.getDefaultAmp(2108928582);
			if (layout != null) {
				int x = target >> 14 & 0x3fff;
				int y = target & 0x3fff;
				if (layout.applyAtChecked(x, y, ScriptVars.coordBuffer, (byte) 97)) {
					// On a hit, entries 1 and 2 of the shared ScriptVars.coordBuffer, filled by
					// applyAtChecked, are written to two successive flags slots.
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptVars.coordBuffer[1];
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ScriptVars.coordBuffer[2];
				} else {
					// Every failure path also writes two values, -1 and -1, so the frame's counter
					// moves the same way whatever the outcome.
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
					frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
				}
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pg.ags(").append(')').toString());
		}
	}
	
	// Adds menu entries for the ground tile under the cursor and for the entities hit at that point.
	static void buildMenuEntries(RenderContext3 context, int mouseX, int mouseY, int unused) {
		try {
			// Negative mouse coordinates or a missing view matrix mean no menu is built at all.
			if (mouseX >= 0 && mouseY >= 0 && ClientFlags.viewMatrix != null) {
				PlayerPosition base = client.scene.getPosition((byte) 62);
				DataBuffer matrix = context.getBuffer();
				OutputMode.applyViewport(context, (byte) 99);
				// The camera and view matrices are multiplied and then inverted, so unproject can
				// map screen points back into world space.
				matrix.loadPosition(ClientFlags.cameraMatrix);
				matrix.multiply(ClientFlags.viewMatrix);
				matrix.invert();
				// Mouse coordinates are made relative to the viewport's top-left corner before
				// scaling.
				int viewX = mouseX - ClientFlags.offsetX * -877061565;
				int viewY = mouseY - ClientFlags.offsetY * -692899123;
				if (client.scene.getRegionRenderer(-463506423) != null) {

					if (!client.targetModeActive || (-1166197481 * ScriptOpcodes6.pageIndex & 64) != 0) {
						int tileX = -1;
						int tileY = -1;
						// Normalised device coordinates run from -1 to 1 across the viewport: with
						// a width of 800, viewX 0 gives -1 and viewX 400 gives 0.
						float ndcX = 2.0F * (float) viewX / (float) (123630059 * ClientFlags.viewWidth) - 1.0F;
						float ndcY = 2.0F * (float) viewY / (float) (ClientFlags.viewHeight * 937114931) - 1.0F;
						// Unprojecting at depth -1 and then 1 gives the near and far ends of the
						// pick ray; colorBuffer is reused, so the near values must be copied out
						// before the second call.
						matrix.unproject(ndcX, ndcY, -1.0F, ClientFlags.colorBuffer);
						// Each component is divided by the fourth (w) to turn the homogeneous
						// result into a point.
						float nearX = ClientFlags.colorBuffer[0] / ClientFlags.colorBuffer[3];
						float nearY = ClientFlags.colorBuffer[1] / ClientFlags.colorBuffer[3];
						float nearZ = ClientFlags.colorBuffer[2] / ClientFlags.colorBuffer[3];
						matrix.unproject(ndcX, ndcY, 1.0F, ClientFlags.colorBuffer);
						float farX = ClientFlags.colorBuffer[0] / ClientFlags.colorBuffer[3];
						float farY = ClientFlags.colorBuffer[1] / ClientFlags.colorBuffer[3];
						float farZ = ClientFlags.colorBuffer[2] / ClientFlags.colorBuffer[3];
						// The result is read as a fraction along the near-to-far segment; only a
						// value above zero counts as a ground hit.
						float hit = SoundPan.rayCastDistance(nearX, nearY, nearZ, farX, farY, farZ, 4, -137927847);
						if (hit > 0.0F) {
							float deltaX = farX - nearX;
							float deltaZ = farZ - nearZ;
							// The ground point is near + hit * (far - near); y is not needed for
							// the tile.
							int groundX = (int) (hit * deltaX + nearX);
							int groundZ = (int) (deltaZ * hit + nearZ);
							// Fine coordinates have 512 units per tile, so >> 9 gives the tile.
							// Taking (size-1) << 8 off gives the SW tile of a footprint centred on
							// the hit (the flag and its clear test read the target so); size 2: 256.
							tileX = groundX - (GameState.defaultInstance.getStepIndex((byte) 14) - 1 << 8) >> 9;
							tileY = groundZ - (GameState.defaultInstance.getStepIndex((byte) 14) - 1 << 8) >> 9;
							int plane = GameState.defaultInstance.plane;
							if (plane < 3 && (client.scene.getTileFlags((byte) -6).flags[1][groundX >> 9][groundZ >> 9] & 2) != 0) {
								plane++;
							}
						}

						// Tile entries are added only when the ray struck the ground; both
						// coordinates otherwise stay at -1.
						if (tileX != -1 && -1 != tileY) {
							// Given the outer test, this branch runs only outside target mode; in
							// target mode with bit 64 of pageIndex set, the else branches run
							// instead.
							if (!client.targetModeActive || !((-1166197481 * ScriptOpcodes6.pageIndex & 64) != 0)) {
								if (client.debugEnabled) {
									// The debug entry uses opcode 60 and the walk entry opcode 23;
									// both carry the tile in the key argument.
									SceneActor.queueMenuEntry(CopySource.debugLabel.get(client.language, 1531509511), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -858880428);
								}

								SceneActor.queueMenuEntry(Labels.label, "", client.walkCursor * 161746231, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -858880428);
							} else if (Hud.getSceneModel(Constants2.flagCounter * -537795893, client.slotY * -1531847993, 1480529471) != null) {
								// Opcode 59 queues the target text for the tile, but only while
								// Hud.getSceneModel finds a model for the current target slot.
								SceneActor.queueMenuEntry(client.targetText, " " + Markup.arrowText + " ", menuIndexBase * 486225999, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -858880428);
							} else {
								// Without such a model, clearPendingLoad runs and no tile entry is
								// added.
								SceneSwitcher.clearPendingLoad(2106026658);
							}
						}
					}

					// Each renderer in the pending queue is hit-tested against the mouse, and the
					// matching scene object adds its own entries.
					CameraState cameraState = client.scene.getRegionRenderer(-284305543).pendingQueue;
					int cameraX = mouseX, cameraY = mouseY;

					for (MinimapRenderer mr : (List<MinimapRenderer>) cameraState.entries) {
						// Objects on other planes are skipped unless showAllPlanes is set.
						if (client.showAllPlanes || GameState.defaultInstance.plane == mr.sceneData.plane) {
							if (mr.contains(context, cameraX, cameraY, (byte) 11)) {
								int entityX;
								int entityY;
								// Entity2 supplies its tile directly; any other object derives its
								// tile from its world position, at 512 units per tile.
								if (mr.sceneData instanceof Entity2) {
									entityX = ((Entity2) mr.sceneData).minX;
									entityY = ((Entity2) mr.sceneData).minY;
								} else {
									Bounds b = mr.sceneData.getTransform().position;
									entityX = (int) b.x >> 9;
									entityY = (int) b.z >> 9;
								}

								if (mr.sceneData instanceof Npc) {
									Npc actor = (Npc) mr.sceneData;
									int size = actor.getStepIndex((byte) 14);
									Bounds position = actor.getTransform().position;
									// The stacking check runs only for an aligned footprint: an
									// even size must sit on a tile corner (x & 511 == 0), and an
									// odd size on a tile centre (256). Size 2 at x 1024 and size 1
									// at x 1280 both pass.
									if ((0 == (size & 1) && 0 == ((int) position.x & 511) && ((int) position.z & 511) == 0) || (1 == (size & 1) && ((int) position.x & 511) == 256 && ((int) position.z & 511) == 256)) {
										// areaX and areaZ give the south-west corner of the
										// actor's footprint, as in the ground-tile calculation.
										int areaX = (int) position.x - (actor.getStepIndex((byte) 14) - 1 << 8);
										int areaZ = (int) position.z - (actor.getStepIndex((byte) 14) - 1 << 8);

										// NPCs standing wholly inside this footprint get their
										// entries before the actor's own entry.
										for (int i = 0; i < -1767972873 * client.npcCount; ++i) {
											PooledRef link = (PooledRef) client.npcTable.get(client.npcIndices[i]);
											if (null != link) {
												NpcActor npc = (NpcActor) link.value;
												// attackSpeed serves as a per-cycle mark: an object
												// already marked for this client.cycle has its
												// entries, so it is not added twice.
												if (618339547 * npc.attackSpeed != client.cycle && npc.visible) {
													Bounds npcPosition = npc.getTransform().position;
													int npcX = (int) npcPosition.x - (npc.definition.sizeX * -1589575965 - 1 << 8);
													int npcZ = (int) npcPosition.z - (-1589575965 * npc.definition.sizeX - 1 << 8);
													// Containment: the other's offset from the corner,
													// in tiles, plus its size must not exceed the
													// actor's size. With actor size 3, a size 1 NPC at
													// offset 2 (1024 units) passes (1 <= 3 - 2), but at
													// offset 3 it fails.
													if (npcX >= areaX && npc.definition.sizeX * -1589575965 <= actor.getStepIndex((byte) 14) - (npcX - areaX >> 9) && npcZ >= areaZ && npc.definition.sizeX * -1589575965 <= actor.getStepIndex((byte) 14) - (npcZ - areaZ >> 9)) {
														FallbackClock.addPlayerOptions(npc, GameState.defaultInstance.plane != mr.sceneData.plane, 819788354);
														npc.attackSpeed = client.cycle * -343965869;
													}
												}
											}
										}

										int playerCount = PlayerUpdater.activeCount * -976855683;
										int[] indices = PlayerUpdater.activeIndices;

										// The same containment test is applied to active players,
										// excluding the actor itself.
										for (int i = 0; i < playerCount; ++i) {
											Npc other = client.players[indices[i]];
											if (other != null && other.attackSpeed * 618339547 != client.cycle && actor != other && other.visible) {
												Bounds otherPosition = other.getTransform().position;
												int otherX = (int) otherPosition.x - (other.getStepIndex((byte) 14) - 1 << 8);
												int otherZ = (int) otherPosition.z - (other.getStepIndex((byte) 14) - 1 << 8);
												if (otherX >= areaX && other.getStepIndex((byte) 14) <= actor.getStepIndex((byte) 14) - (otherX - areaX >> 9) && otherZ >= areaZ && other.getStepIndex((byte) 14) <= actor.getStepIndex((byte) 14) - (otherZ - areaZ >> 9)) {
													SocketConnector.buildPlayerMenu(other, GameState.defaultInstance.plane != mr.sceneData.plane, -865106281);
													other.attackSpeed = client.cycle * -343965869;
												}
											}
										}
									}

									// continue moves on to the next renderer, so an actor already
									// marked this cycle adds nothing more.
									if (actor.attackSpeed * 618339547 == client.cycle) {
										continue;
									}
									SocketConnector.buildPlayerMenu(actor, GameState.defaultInstance.plane != mr.sceneData.plane, -865106281);
									actor.attackSpeed = -343965869 * client.cycle;
								}

								// Same stacking scheme for NPCs, using definition.sizeX as the
								// footprint; an NPC without a definition adds no entries.
								if (mr.sceneData instanceof NpcActor) {
									NpcActor npc = (NpcActor) mr.sceneData;
									if (null != npc.definition) {
										Bounds position = npc.getTransform().position;
										if ((0 == (-1589575965 * npc.definition.sizeX & 1) && 0 == ((int) position.x & 511) && ((int) position.z & 511) == 0) || (-1589575965 * npc.definition.sizeX & 1) == 1 && ((int) position.x & 511) == 256 && ((int) position.z & 511) == 256) {
											int areaX = (int) position.x - (npc.definition.sizeX * -1589575965 - 1 << 8);
											int areaZ = (int) position.z - (-1589575965 * npc.definition.sizeX - 1 << 8);

											for (int i = 0; i < client.npcCount * -1767972873; ++i) {
												PooledRef link = (PooledRef) client.npcTable.get(client.npcIndices[i]);
												if (null != link) {
													NpcActor other = (NpcActor) link.value;
													// The NPC itself is excluded here and receives its
													// own entry afterwards, unless it is already marked.
													if (client.cycle != other.attackSpeed * 618339547 && npc != other && other.visible) {
														Bounds otherPosition = other.getTransform().position;
														int otherX = (int) otherPosition.x - (-1589575965 * other.definition.sizeX - 1 << 8);
														int otherZ = (int) otherPosition.z - (-1589575965 * other.definition.sizeX - 1 << 8);
														if (otherX >= areaX && -1589575965 * other.definition.sizeX <= npc.definition.sizeX * -1589575965 - (otherX - areaX >> 9) && otherZ >= areaZ && -1589575965 * other.definition.sizeX <= npc.definition.sizeX * -1589575965 - (otherZ - areaZ >> 9)) {
															FallbackClock.addPlayerOptions(other, GameState.defaultInstance.plane != mr.sceneData.plane, -674866476);
															other.attackSpeed = -343965869 * client.cycle;
														}
													}
												}
											}

											int playerCount = PlayerUpdater.activeCount * -976855683;
											int[] indices = PlayerUpdater.activeIndices;

											for (int i = 0; i < playerCount; ++i) {
												Npc player = client.players[indices[i]];
												if (null != player && client.cycle != 618339547 * player.attackSpeed && player.visible) {
													Bounds playerPosition = player.getTransform().position;
													int playerX = (int) playerPosition.x - (player.getStepIndex((byte) 14) - 1 << 8);
													int playerZ = (int) playerPosition.z - (player.getStepIndex((byte) 14) - 1 << 8);
													if (playerX >= areaX && player.getStepIndex((byte) 14) <= npc.definition.sizeX * -1589575965 - (playerX - areaX >> 9) && playerZ >= areaZ && player.getStepIndex((byte) 14) <= npc.definition.sizeX * -1589575965 - (playerZ - areaZ >> 9)) {
														SocketConnector.buildPlayerMenu(player, GameState.defaultInstance.plane != mr.sceneData.plane, -865106281);
														player.attackSpeed = -343965869 * client.cycle;
													}
												}
											}
										}

										if (client.cycle == npc.attackSpeed * 618339547) {
											continue;
										}
										FallbackClock.addPlayerOptions(npc, mr.sceneData.plane != GameState.defaultInstance.plane, -2146465594);
										npc.attackSpeed = -343965869 * client.cycle;
									}
								}

								if (mr.sceneData instanceof SceneModelEntity) {
									// The scene-local tile is offset by the base position to get
									// the world tile used as the lookup key.
									int worldX = entityX + base.tileX * -597167579;
									int worldY = base.tileY * -375378989 + entityY;
									// The key packs plane << 28 | y << 14 | x, e.g. plane 1, y
									// 3200, x 3100 gives 320867356.
									SettingsHolder pile = (SettingsHolder) client.tileSettings.get(mr.sceneData.plane << 28 | worldY << 14 | worldX);
									if (null != pile) {
										int index = 0;
										// index counts each node's position in the pile and is
										// passed along with every entry built for it.
										RegionLoader node = (RegionLoader) pile.settings.firstNode((byte) 1177669688);

										while (null != node) {
											ItemDef item = BitMask.definitionLoader.get(-808567951 * node.width, 864618269);
											int color;
											// The name colour comes from the equip slot if set,
											// otherwise from one of two textureLoader values,
											// depending on whether the item is members-only.
											if (item.hasEquipSlot) {
												color = item.equipSlot * 134738179;
											} else if (item.members) {
												color = Category.textureLoader.scaleY * 1619456645;
											} else {
												color = 1910884137 * Category.textureLoader.scaleX;
											}

											// Target-mode entries use opcode 17 and need bit 1 of
											// pageIndex; when a target param is set, an item whose
											// param already equals the expected count is skipped.
											if (client.targetModeActive && GameState.defaultInstance.plane == mr.sceneData.plane) {
												ModelRef param = -1 != TargetState.targetId * -1227260705 ? HeapNode.cacheRef.get(-1227260705 * TargetState.targetId, 311111733) : null;
												if ((ScriptOpcodes6.pageIndex * -1166197481 & 1) != 0 && (param == null || item.getParamIntA(-1227260705 * TargetState.targetId, -1519750999 * param.count, -1810723489) != -1519750999 * param.count)) {
													SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(color, (byte) 2) + item.name, menuIndexBase * 486225999, 17, -1, node.width * -808567951, entityX, entityY, true, false, index, false, -858880428);
												}
											}

											if (mr.sceneData.plane == GameState.defaultInstance.plane) {
												String[] groundActions = item.groundOptions;

												// Actions run from the last index down to 0; null
												// slots are skipped.
												for (int action = groundActions.length - 1; action >= 0; --action) {
													if (null != groundActions[action]) {
														int opcode = 0;
														int cursor = 106520989 * client.defaultCursor;
														// Action slots 0 to 4 map to opcodes 18 to 22 and
														// slot 5 to 1004, e.g. slot 2 gives 20; any higher
														// slot keeps 0.
														if (action == 0) {
															opcode = 18;
														}

														if (action == 1) {
															opcode = 19;
														}

														if (2 == action) {
															opcode = 20;
														}

														if (action == 3) {
															opcode = 21;
														}

														if (action == 4) {
															opcode = 22;
														}

														if (action == 5) {
															opcode = 1004;
														}

														// An item-specific cursor replaces the default
														// unless getParamB returns -1.
														int actionCursor = item.getParamB(action, 1628212195);
														if (actionCursor != -1) {
															cursor = actionCursor;
														}

														SceneActor.queueMenuEntry(groundActions[action], ObjectTestCondition.colorTag(color, (byte) 2) + item.name, cursor, opcode, -1, node.width * -808567951, entityX, entityY, true, false, index, false, -858880428);
													}
												}
											}

											// The pile is walked with the list's forward cursor
											// until it returns null.
											node = (RegionLoader) pile.settings.takeForwardCursor((byte) 1936813897);
											index++;
										}
									}
								}

								if (mr.sceneData instanceof Renderable) {
									Renderable scenery = (Renderable) mr.sceneData;
									// The definition is resolved through its transforms, when it
									// has any, using the current variables.
									LocDefinition sceneryDef = client.scene.getTerrain((byte) -23).loadDefinitionChecked(scenery.getId(734428180), 1823568089);
									if (null != sceneryDef.transforms) {
										sceneryDef = sceneryDef.resolveTransform(Defaults.variables, Defaults.variables, -165226929);
									}

									// The resolved definition may be null, and then this object
									// adds no entries.
									if (null == sceneryDef) {
										continue;
									}

									if (client.targetModeActive && mr.sceneData.plane == GameState.defaultInstance.plane) {
										ModelRef param = -1 != -1227260705 * TargetState.targetId ? HeapNode.cacheRef.get(-1227260705 * TargetState.targetId, 65384946) : null;
										// Scenery targeting needs bit 4 of pageIndex, and names
										// are coloured with 65535.
										if (0 != (ScriptOpcodes6.pageIndex * -1166197481 & 4) && (null == param || sceneryDef.getParam(-1227260705 * TargetState.targetId, -1519750999 * param.count, (byte) 66) != param.count * -1519750999)) {
											SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(65535, (byte) 2) + sceneryDef.name, menuIndexBase * 486225999, 2, -1, ShaderParam.buildFlags(scenery, entityX, entityY, -363337411), entityX, entityY, true, false, scenery.hashCode(), false, -858880428);
										}
									}

									if (mr.sceneData.plane == GameState.defaultInstance.plane) {
										String[] actions = sceneryDef.actions;
										if (null != actions) {
											// Action slots 0 to 3 map to opcodes 3 to 6, slot 4 to
											// 1001 and slot 5 to 1002; the cursor override follows
											// the same rule as for ground items.
											for (int action = actions.length - 1; action >= 0; --action) {
												if (actions[action] != null) {
													int opcode = 0;
													int cursor = 106520989 * client.defaultCursor;
													if (action == 0) {
														opcode = 3;
													}

													if (action == 1) {
														opcode = 4;
													}

													if (action == 2) {
														opcode = 5;
													}

													if (3 == action) {
														opcode = 6;
													}

													if (action == 4) {
														opcode = 1001;
													}

													if (action == 5) {
														opcode = 1002;
													}

													int actionCursor = sceneryDef.getActionCursor(action, -364791036);
													if (actionCursor != -1) {
														cursor = actionCursor;
													}

													SceneActor.queueMenuEntry(actions[action], ObjectTestCondition.colorTag(65535, (byte) 2) + sceneryDef.name, cursor, opcode, -1, ShaderParam.buildFlags(scenery, entityX, entityY, -363337411), entityX, entityY, true, false, scenery.hashCode(), false, -858880428);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pg.q(").append(')').toString());
		}
	}

	public static void sendMenuCommand(int id, int x) {
		try {
			// Queues the pending event of kind 11 for id; x is not read.
			PendingEvent.lookupOrCreate(11, id).queueDelayed((byte) 95);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pg.x(").append(')').toString());
		}
	}
	
	public static void sendUseCommand(int id, byte y) {
		try {
			// Same as sendMenuCommand but with event kind 13; y is not read.
			PendingEvent.lookupOrCreate(13, id).queueDelayed((byte) 85);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pg.g(").append(')').toString());
		}
	}
	
	
	
}

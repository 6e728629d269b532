/*
 * Maps ints to their positions in a source array with an open-addressing table, and also holds
 * static client routines that work on shared global state. The constructor sizes the table to a
 * power of two above one and a half times the input, then fills interleaved key/index pairs by
 * linear probing. Each lookup method replays the same probe and stops at the first empty slot. The
 * click handler reorders the pending entries, picks the entries a plain or alternate click acts
 * on, then checks the click against an open menu's rows or acts on those picked entries. The scene
 * renderer checks the camera, shakes the shared camera values for one frame, draws the scene and
 * sky, then restores those values.
 */
package unnamed;

/**
 * Open-addressing hash table that maps every int of the source array to its index in that array.
 * Slots are stored as key/index pairs; an index of -1 marks an empty slot.
 */
public class IntHashTable
{

	/**
	 * Needs a non-null array. Each duplicate key gets its own slot. Duplicates share a probe
	 * start, so the earlier source index sits earlier in the chain, and lookups return the lowest
	 * index of a repeated value.
	 */
	public IntHashTable(int[] values) {
		try {
			int slotCount;
			// The empty body is all the loop needs: it doubles slotCount until it exceeds length +
			// length/2. Example: 5 values give 5 + 2 = 7, so slotCount goes 1, 2, 4, 8 and stops
			// at 8. With no values it stays 1. Because slotCount always exceeds the value count,
			// at least one slot stays empty, and that is what ends every probe.
			for (slotCount = 1; slotCount <= (values.length >> 1) + values.length; slotCount <<= 1) {
			}
			// Two ints per slot: the key at 2*slot and the source index at 2*slot + 1.
			keys = new int[slotCount + slotCount];
			// Every slot starts with -1. Only the index half is tested for emptiness, so a key of
			// -1 is still stored and found.
			for (int s = 0; s < slotCount + slotCount; s++) {
				keys[s] = -1;
			}
			for (int s = 0; s < values.length; s++) {
				// Minus binds tighter than &, so this is value & (slotCount - 1), which is never
				// negative even for negative values: with 8 slots, -3 & 7 is 5.
				int hash = values[s] & slotCount - 1;
				while (keys[hash + hash + 1] != -1) {
					// Linear probing with wraparound: with 8 slots, (hash + 1) & mask turns slot 7
					// back into 0.
					hash = hash + 1 & slotCount - 1;
				}
				keys[hash + hash] = values[s];
				// s is the position in values, which is what the lookups return.
				keys[hash + hash + 1] = s;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "gp.<init>(" + ')');
		}
	}

	/**
	 * keys.length >> 1 recovers slotCount, so this mask matches the constructor's. The probe
	 * returns -1 at the first empty slot, or the stored source index at the first matching key.
	 */
	public int lookup(int n, int match) {
		try {
			int hash = n & (keys.length >> 1) - 1;
			while (true) {
				int slot = keys[hash + hash + 1];
				if (slot == -1) {
					return -1;
				}
				if (n == keys[hash + hash]) {
					return slot;
				}
				// This is the constructor's wraparound step. The empty slot the constructor always
				// leaves keeps the loop finite, even for an absent key.
				hash = hash + 1 & (keys.length >> 1) - 1;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "gp.n(" + ')');
		}
	}

	/**
	 * Builds a new three-element array from three static fields on each call.
	 */
	public static int[] getRegionOrigin(int n) {
		try {
			return new int[] {871510301 * StringUtils.count, DefaultSettings.p12FontId * -195825707, -1109118663 * DefaultSettings.b12FontId };
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "gp.w(" + ')');
		}
	}

	/**
	 * Handles one click against the menu state. It rebuilds the entry order and the picked entries
	 * first, because both branches below read them, then finds the click position and resolves the
	 * click.
	 */
	static void handleMouseClick(int n) {
		try {
			// A non-negative menuTarget ends the handling before any menu state is touched.
			if (1639935071 * client.menuTarget >= 0) {
				return;
			}
			// The font's baseline and descent set the row bands when altRender is on.
			BitmapFont v = PooledNode.selectWorldSettings(-2104275262);
			if (!ClientFlags.menuOpen2) {
				// Recomputed only while the menu is closed, so an open menu keeps its mode. It
				// turns true when scrollOffset is set and menuCount reaches it, or when menuCount
				// rows plus a header of 26 (altRender) or 22 exceed ScreenConfig.sharedCounter.
				// Example: 20 rows at spacing 15 plus the 22 header give 322.
				ClientFlags.menuOpen = -1 != 241045419 * ClientFlags.scrollOffset && -1672173269 * ClientFlags.menuCount >= 241045419 * ClientFlags.scrollOffset || -1672173269 * ClientFlags.menuCount * (943003179 * ClientFlags.rowSpacing) + (ClientFlags.altRender ? 26 : 22) > 222949757 * ScreenConfig.sharedCounter;
			}
			// Both side lists are emptied first, so entries left from an earlier call cannot be
			// appended twice.
			ClientFlags.primaryEntries.clearNodes((short) -6504);
			ClientFlags.secondaryEntries.clearNodes((short) -1158);
			for (ScheduledTask task = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -77); null != task; task = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 69)) {
				// Only entries whose remaining value is below 1000 are moved out; the others stay
				// where they are in entryList.
				int index = 950716269 * task.remaining;
				if (index < 1000) {
					task.unlink((byte) 79);
					// entries with these opcodes are moved to the priority list
					if (59 != index && 2 != index && 8 != index && index != 17 && 15 != index && 16 != index && 58 != index) {
						ClientFlags.primaryEntries.appendNode(task, -474800504);
					} else {
						ClientFlags.secondaryEntries.appendNode(task, 936587927);
					}
				}
			}
			// The primary list goes back before the secondary one, so among the moved entries,
			// those with the listed values end up after all the others.
			ClientFlags.primaryEntries.transferAllTo(ClientFlags.entryList, 547536109);
			ClientFlags.secondaryEntries.transferAllTo(ClientFlags.entryList, 1628392277);
			// With more than one entry, pool is the first node, and scriptState is the second when
			// there are more than two. cache is the second node when the feature check passes and
			// there are more than two, otherwise the first. Example: three entries with the
			// feature on make cache and scriptState the same second node.
			if (-1672173269 * ClientFlags.menuCount > 1) {
				if (SocketStream.isFeatureEnabled(1516429713) && -1672173269 * ClientFlags.menuCount > 2) {
					SceneLoader2.cache = (ScheduledTask) ClientFlags.entryList.sentinel.next.next;
				} else {
					SceneLoader2.cache = (ScheduledTask) ClientFlags.entryList.sentinel.next;
				}
				ByteSource.pool = (ScheduledTask) ClientFlags.entryList.sentinel.next;
				if (ClientFlags.menuCount * -1672173269 > 2) {
					ValueType.scriptState = (ScheduledTask) ((ListNode) ByteSource.pool).next;
				} else {
					ValueType.scriptState = null;
				}
			} else {
				// With one entry or none, all three are cleared.
				SceneLoader2.cache = null;
				ByteSource.pool = null;
				ValueType.scriptState = null;
			}
			// A queued request, if there is one, supplies the click position; otherwise the
			// context's current pointer position is used.
			AbstractModeSet req = (AbstractModeSet) GroupCache.sharedContext.activeQueue.firstNode((byte) -81);
			int clickX;
			int clickY;
			if (null != req) {
				clickX = req.getStatus(958662161);
				clickY = req.getLevel((byte) -96);
			} else {
				clickX = GroupCache.sharedContext.getX(2142587906);
				clickY = GroupCache.sharedContext.getY((byte) 18);
			}
			// The block below handles a click while menuOpen2 is set; the else branch handles it
			// while it is not.
			if (ClientFlags.menuOpen2) {
				if (PacketHelper.canConnect(Category.textureLoader.tertiaryModel, req, (byte) 15)) {
					// A row can be chosen only when the click lies inside the submenu's box, edges
					// included.
					if (null != ClientFlags.activeMenu && clickX >= 930893707 * TextWidget.sharedCounter && clickX <= 930893707 * TextWidget.sharedCounter + -1276287817 * Labels.slotCount && clickY >= -1645456527 * ActionGroup.counter && clickY <= -1645456527 * ActionGroup.counter + -378295259 * ClipHeight.height) {
						int hit = -1;
						for (int i = 0; i < -1920118103 * ClientFlags.activeMenu.counter; i++) {
							if (ClientFlags.altRender) {
								// In altRender, row i's band runs from y - baseline - 1 to y +
								// descent, both ends excluded.
								int y = -1645456527 * ActionGroup.counter + 20 + -1576419257 * v.baseline + 1 + ClientFlags.rowSpacing * 943003179 * i;
								if (clickY > y - -1576419257 * v.baseline - 1 && clickY < -1356460691 * v.descent + y) {
									// There is no break here, so where bands overlap, the last
									// matching row wins.
									hit = i;
								}
							} else {
								// Without altRender the bands are fixed: row i spans y - 13 to y +
								// 3, exclusive. Example: top 100 and spacing 15 give row 0 a y of
								// 131, taking clickY 119 to 133; row 1 has y 146 and takes 134 to
								// 148.
								int y = 31 + -1645456527 * ActionGroup.counter + (943003179 * ClientFlags.rowSpacing) * i;
								if (clickY > y - 13 && clickY < y + 3) {
									hit = i;
								}
							}
						}
						if (-1 != hit) {
							int i = 0;
							// Walks the submenu's list to the hit-th entry, in the same order the
							// rows were counted.
							ListIterator2 it = new ListIterator2(ClientFlags.activeMenu.list);
							for (ScheduledTask task = (ScheduledTask) it.first((byte) 0); null != task; task = (ScheduledTask) it.next()) {
								if (i == hit) {
									ScriptOpcodes6.select(task, clickX, clickY, -1797796682);
									break;
								}
								i++;
							}
						}
						// Any click inside the submenu box ends in resetState, even when no row
						// matched.
						CacheArchive.resetState((byte) -6);
					} else if (clickX >= 370852479 * SceneLocation.instanceCount && clickX <= 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter && clickY >= 469756071 * SortComparator.menuY && clickY <= 469756071 * SortComparator.menuY + 2145530059 * Clock.lastStatus) {
						// In grouped mode the rows run top down over selectedIndex groups, and the
						// break makes the first matching row win.
						if (ClientFlags.menuOpen) {
							int hit = -1;
							for (int i = 0; i < 1897967785 * ClientFlags.selectedIndex; i++) {
								if (ClientFlags.altRender) {
									int y = 469756071 * SortComparator.menuY + 20 + -1576419257 * v.baseline + 1 + ClientFlags.rowSpacing * 943003179 * i;
									if (clickY > y - -1576419257 * v.baseline - 1 && clickY < -1356460691 * v.descent + y) {
										hit = i;
										break;
									}
								} else {
									int y = 31 + (469756071 * SortComparator.menuY) + (943003179 * ClientFlags.rowSpacing) * i;
									if (clickY > y - 13 && clickY < y + 3) {
										hit = i;
										break;
									}
								}
							}
							if (hit != -1) {
								int i = 0;
								ListIterator2 it = new ListIterator2(ClientFlags.altItems);
								for (KeyedList list = (KeyedList) it.first((byte) 0); null != list; list = (KeyedList) it.next()) {
									if (hit == i) {
										// A group row selects the first entry in that group's
										// list, the node right after its sentinel.
										ScriptOpcodes6.select((ScheduledTask) ((LinkedNode)list.list.sentinel).next, clickX, clickY, -66515370);
										CacheArchive.resetState((byte) -41);
										return;
									}
									i++;
								}
							}
							// This path returns without calling resetState when no group row
							// matched.
							return;
						} else {
							int hit = -1;
							for (int i = 0; i < -1672173269 * ClientFlags.menuCount; i++) {
								if (ClientFlags.altRender) {
									// Rows are laid out in reverse: entry i sits at row menuCount
									// - 1 - i, so entry 0 is the bottom row. Example: with 3
									// entries, entry 0 uses row 2.
									int y = 469756071 * SortComparator.menuY + 20 + -1576419257 * v.baseline + 1 + ClientFlags.rowSpacing * 943003179 * (-1672173269 * ClientFlags.menuCount - 1 - i);
									if (clickY > y - -1576419257 * v.baseline - 1 && clickY < -1356460691 * v.descent + y) {
										hit = i;
									}
								} else {
									int y = 31 + 469756071 * SortComparator.menuY + (-1672173269 * ClientFlags.menuCount - 1 - i) * (943003179 * ClientFlags.rowSpacing);
									if (clickY > y - 13 && clickY < y + 3) {
										hit = i;
									}
								}
							}
							if (hit != -1) {
								int i = 0;
								// The cursor walks entryList in the order the partition above
								// fixed, which is the order the hit index counts.
								NodeCursor cursor = new NodeCursor(ClientFlags.entryList);
								for (ScheduledTask task = (ScheduledTask) cursor.first(-1548223533); null != task; task = (ScheduledTask) cursor.next()) {
									if (hit == i) {
										ScriptOpcodes6.select(task, clickX, clickY, -71073369);
										break;
									}
									i++;
								}
							}
						}
						// Reached after a flat-menu click inside the box, whether or not a row
						// matched.
						CacheArchive.resetState((byte) -46);
					}
				} else {
					// When the tertiaryModel check fails, the same boxes are tested with a
					// 10-pixel margin on each side.
					boolean clicked = false;
					if (null != ClientFlags.activeMenu) {
						if (clickX >= 930893707 * TextWidget.sharedCounter - 10 && clickX <= 930893707 * TextWidget.sharedCounter + -1276287817 * Labels.slotCount + 10 && clickY >= -1645456527 * ActionGroup.counter - 10 && clickY <= -1645456527 * ActionGroup.counter + -378295259 * ClipHeight.height + 10) {
							clicked = true;
						} else {
							// A click outside the submenu's margin calls resetSession and then
							// falls through to the main menu test.
							ColorChannelProvider.resetSession((byte) -15);
						}
					}
					if (!clicked) {
						if (clickX >= SceneLocation.instanceCount * 370852479 - 10 && clickX <= SceneLocation.instanceCount * 370852479 + Markup.counter * 228130999 + 10 && clickY >= 469756071 * SortComparator.menuY - 10 && clickY <= 469756071 * SortComparator.menuY + 2145530059 * Clock.lastStatus + 10) {
							if (ClientFlags.menuOpen) {
								int hit = -1;
								// offsetY keeps the top edge of the matched row, and it is passed
								// to layoutMenu.
								int offsetY = -1;
								for (int i = 0; i < ClientFlags.selectedIndex * 1897967785; i++) {
									if (ClientFlags.altRender) {
										int y = 469756071 * SortComparator.menuY + 20 + -1576419257 * v.baseline + 1 + (943003179 * ClientFlags.rowSpacing) * i;
										if (clickY > y - -1576419257 * v.baseline - 1 && clickY < -1356460691 * v.descent + y) {
											hit = i;
											offsetY = y - -1576419257 * v.baseline - 1;
											break;
										}
									} else {
										int y = 943003179 * ClientFlags.rowSpacing * i + 31 + SortComparator.menuY * 469756071;
										if (clickY > y - 13 && clickY < y + 3) {
											hit = i;
											offsetY = y - 13;
											break;
										}
									}
								}
								if (-1 != hit) {
									int i = 0;
									ListIterator2 it = new ListIterator2(ClientFlags.altItems);
									for (KeyedList list = (KeyedList) it.first((byte) 0); list != null; list = (KeyedList) it.next()) {
										if (hit == i) {
											// A group with a single entry gets no layoutMenu call,
											// but the method still returns.
											if (-1920118103 * list.counter > 1) {
												Mode2.layoutMenu(list, offsetY, 1673035202);
											}
											return;
										}
										i++;
									}
								}
							}
						} else {
							// A click outside the main menu's margin as well ends in resetState.
							CacheArchive.resetState((byte) -58);
						}
					}
				}
			} else {
				// The three flags come from separate canConnect checks on the same request.
				boolean gameClick = PacketHelper.canConnect(Category.textureLoader.nameShape, req, (byte) 20);
				boolean examineClick = PacketHelper.canConnect(Category.textureLoader.altModel, req, (byte) 105);
				boolean forceClick = PacketHelper.canConnect(Category.textureLoader.mainModel, req, (byte) 17);
				// A game or examine click becomes a forced one when clickMode is 1 with more than
				// two entries, or when shift is held.
				if ((gameClick || examineClick) && (client.clickMode * -240292343 == 1 && ClientFlags.menuCount * -1672173269 > 2 || RenderContext4.isShiftHeld((byte) 122))) {
					forceClick = true;
				}
				// A forced click with at least one entry opens the popup at the click only when
				// nothing is dragged or selected; otherwise menuSlot is set instead.
				if (forceClick && -1672173269 * ClientFlags.menuCount > 0) {
					if (null == client.dragSource && 1280789819 * client.selectionCount == 0) {
						MenuActions.layoutPopup(clickX, clickY, -492645583);
					} else {
						ClientFlags.menuSlot = 1603519146;
					}
				} else if (examineClick) {
					if (null != ValueType.scriptState) {
						// scriptState is the second entry and is null with two entries or fewer,
						// so then nothing happens.
						ScriptOpcodes6.select(ValueType.scriptState, clickX, clickY, -1598252210);
					}
				} else if (gameClick) {
					if (SceneLoader2.cache != null) {
						// While a drag or selection is active, cache is stored as pendingHandle
						// with menuSlot set, instead of being selected now.
						boolean boosted = null != client.dragSource || 1280789819 * client.selectionCount > 0;
						if (boosted) {
							ClientFlags.menuSlot = -1345724075;
							Connection.pendingHandle = SceneLoader2.cache;
						} else {
							ScriptOpcodes6.select(SceneLoader2.cache, clickX, clickY, 898237196);
						}
					} else if (client.targetModeActive) {
						// With no top entry, the click ends target mode.
						SceneSwitcher.clearPendingLoad(-207127561);
					}
				}
				// Runs after the branches. Its condition is the reverse of the drag-or-selection
				// tests above, so it never undoes a menuSlot or pendingHandle set during this
				// call.
				if (null == client.dragSource && 0 == 1280789819 * client.selectionCount) {
					ClientFlags.menuSlot = 0;
					Connection.pendingHandle = null;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "gp.r(" + ')');
		}
	}

	static final void dispatchEvent(ScriptFrame frame, byte n) {
		try {
			// frame.dirty chooses readyList over pendingList, and the chosen list's region and
			// file go to popStringInto.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			ObjectDefinition3.popStringInto(call.currentRegion, call.currentFile, frame, (byte) -101);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "gp.ji(" + ')');
		}
	}

	/**
	 * Uses the same probe as lookup. It returns n's source index, or -1 when n is absent.
	 */
	public int retrieveValue(int n) {
		int age = (keys.length >> 1) - 1;
		int slotIndex = n & age;
		while (true) {
			int slot = keys[slotIndex + slotIndex + 1];
			if (slot == -1) {
				return -1;
			}
			if (n == keys[slotIndex + slotIndex]) {
				return slot;
			}
			slotIndex = slotIndex + 1 & age;
		}
	}

	public int findValue(int n) {
		int r = (keys.length >> 1) - 1;
		int slot = n & r;
		while (true) {
			int v = keys[slot + slot + 1];
			if (v == -1) {
				return -1;
			}
			if (n == keys[slot + slot]) {
				return v;
			}
			slot = slot + 1 & r;
		}
	}

	public int lookupValue(int n) {
		int mask = (keys.length >> 1) - 1;
		int h = n & mask;
		while (true) {
			int val = keys[h + h + 1];
			if (val == -1) {
				return -1;
			}
			if (n == keys[h + h]) {
				return val;
			}
			h = h + 1 & mask;
		}
	}

	public int getValue(int n) {
		int mask = (keys.length >> 1) - 1;
		int index = n & mask;
		while (true) {
			int v = keys[index + index + 1];
			if (v == -1) {
				return -1;
			}
			if (n == keys[index + index]) {
				return v;
			}
			index = index + 1 & mask;
		}
	}

	/**
	 * Draws one frame of the scene into the given rectangle. The camera values are shaken, used
	 * and restored within the call, so the save, shake, draw and restore steps must stay in that
	 * order.
	 */
	static final void renderGameScene(int x, int y, int width, int height, boolean invalidate, int flags) {
		try {
			// With no region renderer the area is only filled, and nothing else runs.
			if (null == client.scene.getRegionRenderer(1991425063)) {
				PixelEncoder.defaultCodec.fillRect(x, y, width, height, -16777216, -128093281);
			} else {
				Bounds mx = GameState.defaultInstance.getTransform().position;
				boolean invalidMove = false;
				// Outside sceneType 1, nothing is drawn until a cutscene camera task has placed the camera.
				if (1 != -776179749 * client.gameMode) {
					if (!client.cameraMoved) {
						invalidMove = true;
					}
				} else {
					// The position, at 512 units per tile, must lie inside the scene. Example: a
					// scene 104 tiles wide allows x from 0 to 53247.
					if ((int)mx.x < 0 || (int)mx.x >= client.scene.getSizeX((byte) 38) * 512 || (int)mx.z < 0 || (int)mx.z >= client.scene.getSizeZ(1674202341) * 512) {
						invalidMove = true;
					}
					// In camera mode 2, a camera that is not ready also makes the move invalid.
					if (2 == -1139653051 * CameraState.sharedCounter && !ScriptOpcodes.camera.isReady((byte) -19)) {
						invalidMove = true;
					}
					// The camera is reset and synced only when the position is out of bounds in
					// mode 2 and canReset allows it; the frame is still filled rather than drawn.
					if (invalidMove && ((int)mx.x < 0 || (int)mx.x >= client.scene.getSizeX((byte) 83) * 512 || (int)mx.z < 0 || (int)mx.z >= client.scene.getSizeZ(1498840418) * 512) && -1139653051 * CameraState.sharedCounter == 2 && Camera.canReset(1953584638)) {
						ScriptOpcodes.camera.reset(true, (byte) -51);
						CameraSync.sync(false, -1669378980);
					}
				}
				if (invalidMove) {
					PixelEncoder.defaultCodec.fillRect(x, y, width, height, -16777216, -128093281);
				} else {
					client.frameCounter -= 42581909;
					// Shift binds looser than minus, so this is (x - 256 * (stepIndex - 1)) >> 9,
					// a tile. Reaching the target tile clears the target fields and triggers the
					// action. Example: stepIndex 1 and x 1300 give tile 2.
					if (null != GameState.defaultInstance && (int)mx.x - 256 * (GameState.defaultInstance.getStepIndex((byte) 14) - 1) >> 9 == RenderOptions.targetX * 2093049453 && (int)mx.z - 256 * (GameState.defaultInstance.getStepIndex((byte) 14) - 1) >> 9 == 411685225 * RenderOptions.targetY) {
						RenderOptions.targetX = -472552293;
						RenderOptions.targetY = 1762406695;
						// The flag's change is queued as its other writes queue it (kind 14, NodeTable.openSceneTarget).
						HeapNode.triggerAction(1210230113);
					}
					Manager.prepare(1299587897);
					// When invalidate is set, updateEntities is skipped for this frame.
					if (!invalidate) {
						BufferedStreamWriter.updateEntities((byte) -85);
					}
					// The queued loc changes (spawns, and the re-marks after each scene build) are applied
					// here: processQueues is the one loc step nothing else calls.
					LocEntity.processQueues();
					for (int i = 0; i < client.sceneHooks.length; i++) {
						// A hook is applied only when it is present, enabled and supported by the
						// codec.
						if (client.sceneHooks[i] != null && !client.sceneHooks[i].isDisabled(1368446771)) {
							if (client.sceneHooks[i].supports(PixelEncoder.defaultCodec, 1489780455)) {
								client.sceneHooks[i].apply(client.scene.getRegionRenderer(-1610975707), 1322713519);
							}
						}
					}
					FileChooserDialog.setViewportSize(x, y, width, height, true, -1215335259);
					// These values are read after setViewportSize has been called.
					int vpX = -1699852951 * client.viewportX;
					int vpY = 211698387 * client.viewportOffsetY;
					int vpW = -241138841 * client.viewportWidth;
					int vpH = 2072790961 * client.viewHeight;
					TileRotation.setCameraOffset(vpX, vpY, 304745726);
					int zClip;
					if (6 == CameraState.sharedCounter * -1139653051) {
						// zClip ends up as the largest of cameraPitch, cameraHeight >> 8 and, when
						// shake index 4 is on, 128 plus that index's amplitude.
						zClip = (int) client.cameraPitch;
						if (-612460869 * client.cameraHeight >> 8 > zClip) {
							zClip = -612460869 * client.cameraHeight >> 8;
						}
						if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > zClip) {
							zClip = 128 + client.shakeAmplitude[4];
						}
						// & 0x3fff keeps the yaw within 0 to 16383. Mode 6 adds jitterZ before
						// masking; mode 4 does not.
						int yaw = (int) client.cameraYaw + client.jitterZ * -443360827 & 0x3fff;
						// The distance argument is ((zClip >> 3) * 3 + 600) << 2. Example: zClip
						// 400 gives 50 * 3 + 600 = 750, then 3000. Mode 6 takes the height at the
						// position; mode 4 takes it at cameraX and cameraY.
						ResourceEntry.applyStereoPan(1268698071 * DisplayMode.lastTick, ObjectDefinition.getTileHeight((int) mx.x, (int) mx.z, 95217085 * MapState.currentPlane, (byte) 31) - -2082618069 * client.heightOffset, StatusOverlay.sharedValue * 897552993, zClip, yaw, 600 + (zClip >> 3) * 3 << 2, vpH, (byte) 125);
					} else if (-1139653051 * CameraState.sharedCounter == 4) {
						zClip = (int) client.cameraPitch;
						if (-612460869 * client.cameraHeight >> 8 > zClip) {
							zClip = -612460869 * client.cameraHeight >> 8;
						}
						if (client.shakeEnabled[4] && 128 + client.shakeAmplitude[4] > zClip) {
							zClip = 128 + client.shakeAmplitude[4];
						}
						int yaw = (int) client.cameraYaw & 0x3fff;
						ResourceEntry.applyStereoPan(1268698071 * DisplayMode.lastTick, ObjectDefinition.getTileHeight(client.cameraX * 205454113, 543325711 * client.cameraY, 95217085 * MapState.currentPlane, (byte) 25) - -2082618069 * client.heightOffset, StatusOverlay.sharedValue * 897552993, zClip, yaw, 3 * (zClip >> 3) + 600 << 2, vpH, (byte) 52);
					} else if (1 == -1139653051 * CameraState.sharedCounter) {
						CacheEntry.updateCameraSmoothing(vpH, -694215224);
					}
					// The five camera values are saved before shaking so they can be put back
					// after the draw. Without the restore, the shake would pile up across frames.
					int provisionalFlags = FlagSetReader.loadCount * 435924381;
					int provisionalG = Flags.cachedHeight * -330492053;
					int provisionalH = SynthMixer.cameraZ * 1022849339;
					int provisionalI = ClientClock.keyState * 1597294865;
					int provisionalJ = CameraAngle.yaw * 871381701;
					for (int waveIndex = 0; waveIndex < 5; waveIndex++) {
						if (client.shakeEnabled[waveIndex]) {
							// wave is a random part from -jitter up to below jitter + 1, plus
							// sin(time / 100 * speed) * amplitude, truncated to an int. Example:
							// jitter 0, amplitude 10 and a sine of 0.5 give 5.
							int wave = (int) (Math.random() * (1 + client.shakeJitter[waveIndex] * 2) - client.shakeJitter[waveIndex] + Math.sin(client.shakeTime[waveIndex] / 100.0 * client.shakeSpeed[waveIndex]) * client.shakeAmplitude[waveIndex]);
							// Indexes 0 to 2 add wave * 4 to x, height and z. Index 3 turns the
							// yaw and masks it to 14 bits. Index 4 adds wave to keyState and keeps
							// it within 1024 to 3072.
							if (waveIndex == 0) {
								FlagSetReader.loadCount += 789790901 * (wave << 2);
							}
							if (1 == waveIndex) {
								Flags.cachedHeight += (wave << 2) * 1949523267;
							}
							if (2 == waveIndex) {
								SynthMixer.cameraZ += 1889943539 * (wave << 2);
							}
							if (3 == waveIndex) {
								CameraAngle.yaw = (wave + 871381701 * CameraAngle.yaw & 0x3FFF) * 1060713485;
							}
							if (waveIndex == 4) {
								ClientClock.keyState += 450578417 * wave;
								if (ClientClock.keyState * 1597294865 < 1024) {
									ClientClock.keyState = 1830798336;
								} else if (ClientClock.keyState * 1597294865 > 3072) {
									ClientClock.keyState = 1197427712;
								}
							}
						}
					}
					// After shaking, x and z are clamped to 0 through size * 512 - 1.
					if (435924381 * FlagSetReader.loadCount < 0) {
						FlagSetReader.loadCount = 0;
					}
					if (435924381 * FlagSetReader.loadCount > (client.scene.getRegionRenderer(-1975573052).sizeX * 1455948565 << 9) - 1) {
						FlagSetReader.loadCount = 789790901 * ((client.scene.getRegionRenderer(1633999082).sizeX * 1455948565 << 9) - 1);
					}
					if (SynthMixer.cameraZ * 1022849339 < 0) {
						SynthMixer.cameraZ = 0;
					}
					if (SynthMixer.cameraZ * 1022849339 > (client.scene.getRegionRenderer(-848496513).sizeY * -624703287 << 9) - 1) {
						SynthMixer.cameraZ = 1889943539 * ((client.scene.getRegionRenderer(1402955806).sizeY * -624703287 << 9) - 1);
					}
					RenderOptions.update(-1941180121);
					PixelEncoder.defaultCodec.setViewport(vpX, vpY, vpW, vpH);
					PixelEncoder.defaultCodec.setDepthTest(true);
					PixelEncoder.defaultCodec.setClip(vpX, vpY, vpX + vpW, vpY + vpH);
					KeyFrame tiles = client.scene.getCollisionMap(2142546686).getTile(362790975);
					// y2 is passed to the overlay draw or to the clear below.
					int y2 = tiles.getBrightness((byte) -1);
					MapUtil tcA = new MapUtil();
					PlayerPosition pos = client.scene.getPosition((byte) 84);
					// When the flag is set or the camera is in mode 2, a camera object builds the
					// matrices and fills tcA. The draw below reads tcA as its origin under the
					// same condition.
					if (PacketHelper.isFlagSet(-2105884401)) {
						CameraController.camera.render(tcA, client.cameraMatrix, client.projection, -597167579 * pos.tileX << 9, -375378989 * pos.tileY << 9, 197986129);
					} else if (2 == CameraState.sharedCounter * -1139653051) {
						ScriptOpcodes.camera.render(tcA, client.cameraMatrix, client.projection, -597167579 * pos.tileX << 9, -375378989 * pos.tileY << 9, -1944127156);
					} else {
						// The order is translate, then yaw, pitch and roll. Matrix operations
						// compose, so reordering them changes the view.
						// They start from identity: the matrix is kept between frames, and the
						// steps add to it.
						client.cameraMatrix.setIdentity();
						client.cameraMatrix.translate(-(435924381 * FlagSetReader.loadCount), -(-330492053 * Flags.cachedHeight), -(1022849339 * SynthMixer.cameraZ));
						client.cameraMatrix.rotate(0.0F, -1.0F, 0.0F, TrigTables2.angleToRadians(-(871381701 * CameraAngle.yaw) & 0x3fff));
						client.cameraMatrix.rotate(-1.0F, 0.0F, 0.0F, TrigTables2.angleToRadians(-(1597294865 * ClientClock.keyState) & 0x3fff));
						client.cameraMatrix.rotate(0.0F, 0.0F, -1.0F, TrigTables2.angleToRadians(-(1713728983 * StateMachine.counter) & 0x3fff));
						// Centred on the middle of the viewport, with both focal values at twice
						// the zoom.
						SynthTrack.setPerspective(client.projection, true, vpW / 2, vpH / 2, client.zoom * 709754807 << 1, client.zoom * 709754807 << 1, vpW, vpH, -1655178878);
					}
					PixelEncoder.defaultCodec.setCameraMatrix(client.cameraMatrix);
					PixelEncoder.defaultCodec.setViewMatrix(client.projection);
					// When an overlay exists, it is drawn at full brightness under a fixed light,
					// and lighting is reset after it; otherwise the buffer is cleared with y2.
					if (null != tiles.getOverlay((byte) 28)) {
						PixelEncoder.defaultCodec.setBrightness(1.0F);
						PixelEncoder.defaultCodec.setSunLight(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
						if (-1139653051 * CameraState.sharedCounter == 2) {
							// Mode 2 takes its angles from the camera, scaled by the same factor
							// on both axes; the other modes pass keyState, yaw and
							// StateMachine.counter directly.
							int driftX = (int) (ScriptOpcodes.camera.getPitchAngle2(65536) * 2607.5945876176133);
							int driftY = (int) (ScriptOpcodes.camera.getYaw(1460267837) * 2607.5945876176133);
							tiles.getOverlay((byte)-12).drawNodeFull(PixelEncoder.defaultCodec, SoundPlayer.liveCount * 243830663 << 3, vpX, vpY, vpW, vpH, driftX, driftY, 0, y2, true, false, 1022849339);
						} else {
							tiles.getOverlay((byte)-19).drawNodeFull(PixelEncoder.defaultCodec, SoundPlayer.liveCount * 243830663 << 3, vpX, vpY, vpW, vpH, 1597294865 * ClientClock.keyState, 871381701 * CameraAngle.yaw, 1713728983 * StateMachine.counter, y2, true, false, 1022849339);
						}
						PixelEncoder.defaultCodec.resetLighting();
					} else {
						PixelEncoder.defaultCodec.clear(3, y2);
					}
					// The scene is drawn with the depth test on: its opaque list runs near to far
					// (RegionRenderer.sortByPriority) and the shadow and arrow draws inside it turn
					// the test back on after them (Npc). The first commit's call here is
					// setDepthBuffer(false) (its true before the sky is read as the test's switch).
					PixelEncoder.defaultCodec.setDepthTest(true);
					ClientFlags.openMenu(client.cameraMatrix, client.projection, vpW, vpH);
					client.scene.getCollisionMap(1939426488).bind(client.scene, (short) 269);
					byte renderMode;
					// The hidden-roof mark: the roof setting ModelLoader3.updateUiState reads (2: the
					// frame's mark, else floodFillTiles' forced 1).
					if (ClientVarSource.preferences.idkitsCopy.getValue((byte) 87) == 2) {
						renderMode = (byte)(-1935643581 * client.frameCounter);
					} else {
						renderMode = 1;
					}
					// Same condition as the matrix choice: with a camera object the draw origin is
					// tcA's fields; otherwise it is the shaken and clamped camera values.
					if (PacketHelper.isFlagSet(-2104688871) || 2 == -1139653051 * CameraState.sharedCounter) {
						// The plane passed is one above GameState's plane, and the position's tile
						// is x >> 9, z >> 9.
						client.scene.getRegionRenderer(-162185007).draw(client.drawCycle, tcA.tileCount * -2082485441, tcA.tileHeight * 1684440307, tcA.tileWidth * -1724872221, client.scene.getTileAttributes(1387391465), client.regionMaxHeight, client.regionMinX, client.regionMaxX, client.regionMaxY, client.regionMinY, GameState.defaultInstance.plane + 1, renderMode, (int) mx.x >> 9, (int) mx.z >> 9, 0 == ClientVarSource.preferences.groundDetail.getValue(-1118077232), true, 0, true);
					} else {
						client.scene.getRegionRenderer(211480327).draw(client.drawCycle, 435924381 * FlagSetReader.loadCount, -330492053 * Flags.cachedHeight, SynthMixer.cameraZ * 1022849339, client.scene.getTileAttributes(1387391465), client.regionMaxHeight, client.regionMinX, client.regionMaxX, client.regionMaxY, client.regionMinY, 1 + GameState.defaultInstance.plane, renderMode, (int) mx.x >> 9, (int) mx.z >> 9, 0 == ClientVarSource.preferences.groundDetail.getValue(-923428583), true, 0, true);
					}
					client.sceneDraws += 1067177907;
					// initTextures runs only without GPU acceleration and when gameState reads 8.
					if (!PixelEncoder.defaultCodec.isGpuAccelerated() && 8 == client.gameState * 320640379) {
						TileHelper.initTextures(vpX, vpY, vpW, vpH, (byte) -48);
					}
					client.scene.getRegionRenderer(780798173).resetEntities(-2131075054);
					// Restoring here, after the draw, undoes both the shake and the clamps before
					// the next frame.
					FlagSetReader.loadCount = provisionalFlags * 789790901;
					Flags.cachedHeight = 1949523267 * provisionalG;
					SynthMixer.cameraZ = 1889943539 * provisionalH;
					ClientClock.keyState = 450578417 * provisionalI;
					CameraAngle.yaw = 1060713485 * provisionalJ;
					// Once the load queue is empty, the loading overlay is switched off for good.
					// CHOICE: the load queue is the scene worker's queue of scene loads (AccessLevel.activeOi, MessageQueueWorker.size); the archive's request queues (PacketHandlerBase).
					if (client.showLoading && 0 == AccessLevel.activeOi.size((byte) 70)) {
						client.showLoading = false;
					}
					// While loading, the whole viewport is filled and the loading label is drawn
					// on top.
					if (client.showLoading) {
						PixelEncoder.defaultCodec.fillRect(vpX, vpY, vpW, vpH, -16777216, -128093281);
						Util.drawLabelFrame(CopySource.loadingMessage.get(client.language, 1326721630), false, PixelEncoder.defaultCodec, EscapeUtil.dataStore, StackValueAccessor.sharedHandle, (byte) 17);
					}
					// The projection is rebuilt with its centre offset by the viewport origin and
					// with false in place of true, then set again before dispatch receives it.
					SynthTrack.setPerspective(client.projection, false, vpX + vpW / 2, vpH / 2 + vpY, 709754807 * client.zoom << 1, client.zoom * 709754807 << 1, vpW, vpH, -1069498597);
					PixelEncoder.defaultCodec.setViewMatrix(client.projection);
					ClientFlags.dispatch(client.projection);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "gp.hd(" + ')');
		}
	}

	/**
	 * Each call advances the shared ScriptVars.seed, so successive calls give different values.
	 * The int arithmetic wraps on overflow.
	 */
	static final long nextRandomLong(int n) {
		try {
			ScriptVars.seed = 509687331 + ScriptVars.seed;
			// advanced seed in the high word, low word all ones
			return (long) (ScriptVars.seed * 2097424779 - 1) << 32 | 0xFFFFFFFFL;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "gp.rn(" + ')');
		}
	}

	static final void writePacket(ScriptFrame frame, int i) {
		try {
			OutgoingPacket2 interfaceComponent = BackgroundWorker.getActiveInterface(-686391978);
			// The buffer is created for kind97 with the interface's cipher.
			OutgoingPacket packet = Category.createBuffer(RequestType.kind97, interfaceComponent.cipher, (byte) 85);
			packet.buffer.writeByte(0, 563501277);
			// size records the position right after the first byte, marking where the counted part
			// starts.
			int size = 457405365 * packet.buffer.position;
			packet.buffer.writeByte(2, 313494538);
			packet.buffer.writeInt(frame.sessionState.id * 730657495, -130964847);
			frame.sessionState.definition.applyParams(packet.buffer, frame.sessionState.values, -670000914);
			// position - size is the number of bytes written since the marker: the 2, the id and
			// the parameters. It is written back afterwards because the parameter length is known
			// only once applyParams has run.
			packet.buffer.writeBackByte(457405365 * packet.buffer.position - size, (byte) 50);
			// The packet is sent only after the length has been filled in.
			interfaceComponent.send(packet, -1249974162);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "gp.afv(" + ')');
		}
	}

	/**
	 * Interleaved pairs: the key at an even index and the source index at the odd index after it.
	 * The length is twice the slot count, a power of two, and -1 at an odd index marks an empty
	 * slot.
	 */
	int[] keys;

	public static int lookupCount;

}

package unnamed;

public class ClientFlags {

	public static int menuCount;

	public static boolean menuOpen2 = false;

	static int menuSlot;

	static boolean menuOpen;

	public static int selectedIndex;

	static int rowSpacing = -1051752400;

	static int menuSeedA;

	static int menuSeedB;

	static int offsetY;

	static int offsetX;

	static ObjectDefinition activeWidget;

	static NodeList entryList;

	static KeyedList activeMenu;

	public static boolean altRender;

	static ChainList altItems;

	// Returns the id of the menu entry under the cursor, or -1 when none is hovered.
	static int findHoveredActionId() {
		// No other menu or overlay is showing, so only the single hovered entry counts. While the
		// texture loader is active, scriptState is used and cache is never consulted, even when
		// scriptState is null.
		if (client.activeOverlay == null) {
			if (!menuOpen2) {
				if (Category.textureLoader.active) {
					if (null != ValueType.scriptState) {
						return ValueType.scriptState.sequence * 481904715;
					}
				} else if (SceneLoader2.cache != null) {
					return SceneLoader2.cache.sequence * 481904715;
				}
			} else {
				BitmapFont font = PooledNode.selectWorldSettings(-2131238542);
				int cursorX = GroupCache.sharedContext.getMouseX(2092993145);
				int cursorY = GroupCache.sharedContext.getMouseY((byte) -1);
				// Closed state: the flat entryList is hit-tested. The check is against the
				// horizontal band first, so a cursor outside it returns -1 without scanning rows.
				if (!menuOpen) {
					if (cursorX > 370852479 * SceneLocation.instanceCount && cursorX < 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter) {
						int hit = -1;
						// Rows are laid out bottom-up. Index 0 sits at the lowest row (menuCount -
						// 1 - index), matching the order drawMenu2 draws them. There is no break,
						// so if row bands overlap, the last matching index wins.
						for (int index = 0; index < -1672173269 * menuCount; index++) {
							if (altRender) {
								int slotY = 1 + ((font.baseline * -1576419257) + (SortComparator.menuTop * 469756071 + 20)) + 943003179 * rowSpacing * (-1672173269 * menuCount - 1 - index);
								// Both bounds are strict. A cursor exactly on slotY - baseline - 1
								// or on slotY + descent misses the row.
								if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < slotY + -1356460691 * font.descent) {
									hit = index;
								}
							} else {
								int slotY = (-1672173269 * menuCount - 1 - index) * (rowSpacing * 943003179) + (31 + SortComparator.menuTop * 469756071);
								if (cursorY > slotY - (font.baseline * -1576419257) - 1 && cursorY < -1356460691 * font.descent + slotY) {
									hit = index;
								}
							}
						}
						// This walks the list to the hit-th node. If the list holds fewer nodes
						// than the counter says, nothing matches and the method falls through to
						// -1.
						if (hit != -1) {
							int index = 0;
							MathUtil cursor = new MathUtil(entryList);
							for (ScheduledTask entry = (ScheduledTask) cursor.restartNextD(-1063753132); null != entry; entry = (ScheduledTask) cursor.next()) {
								if (index++ == hit) {
									return 481904715 * entry.sequence;
								}
							}
						}
					}
				} else if (cursorX > 370852479 * SceneLocation.instanceCount && cursorX < 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter) {
					int hit = -1;
					for (int index = 0; index < selectedIndex * 1897967785; index++) {
						if (altRender) {
							int slotY = 1 + ((font.baseline * -1576419257) + (20 + SortComparator.menuTop * 469756071)) + index * (943003179 * rowSpacing);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < font.descent * -1356460691 + slotY) {
								hit = index;
							}
						} else {
							int slotY = 31 + SortComparator.menuTop * 469756071 + index * (rowSpacing * 943003179);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < font.descent * -1356460691 + slotY) {
								hit = index;
							}
						}
					}
					if (hit != -1) {
						int index = 0;
						ListIterator2 iter = new ListIterator2(altItems);
						for (KeyedList node = (KeyedList) iter.first((byte) 0); null != node; node = (KeyedList) iter.next()) {
							if (index++ == hit) {
								// A group row reports the sequence of its first entry, so a
								// multi-entry group resolves to its head.
								return ((ScheduledTask) ((LinkedNode) node.entries.head).value).sequence * 481904715;
							}
						}
					}
				} else if (null != activeMenu && cursorX > 930893707 * TextWidget.sharedCounter && cursorX < -1276287817 * Labels.slotCount + TextWidget.sharedCounter * 930893707) {
					int hit = -1;
					for (int index = 0; index < activeMenu.count * -1920118103; index++) {
						if (altRender) {
							int slotY = 943003179 * rowSpacing * index + ((font.baseline * -1576419257) + (20 + ActionGroup.counter * -1645456527) + 1);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < slotY + -1356460691 * font.descent) {
								hit = index;
							}
						} else {
							int slotY = 31 + -1645456527 * ActionGroup.counter + index * (943003179 * rowSpacing);
							if (cursorY > slotY - (font.baseline * -1576419257) - 1 && cursorY < slotY + -1356460691 * font.descent) {
								hit = index;
							}
						}
					}
					if (hit != -1) {
						int index = 0;
						ListIterator2 iter = new ListIterator2(activeMenu.entries);
						for (ScheduledTask entry = (ScheduledTask) iter.first((byte) 0); null != entry; entry = (ScheduledTask) iter.next()) {
							if (index++ == hit) {
								return entry.sequence * 481904715;
							}
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Same decision tree and hit test as findHoveredActionId. A change to one should be made to
	 * both.
	 */
	static int findHoveredActionIdAlt() {
		if (client.activeOverlay == null) {
			if (!menuOpen2) {
				if (Category.textureLoader.active) {
					if (null != ValueType.scriptState) {
						return ValueType.scriptState.sequence * 481904715;
					}
				} else if (SceneLoader2.cache != null) {
					return SceneLoader2.cache.sequence * 481904715;
				}
			} else {
				BitmapFont font = PooledNode.selectWorldSettings(-2021903390);
				int cursorX = GroupCache.sharedContext.getMouseX(1948611300);
				int cursorY = GroupCache.sharedContext.getMouseY((byte) -25);
				if (!menuOpen) {
					if (cursorX > 370852479 * SceneLocation.instanceCount && cursorX < 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter) {
						int hit = -1;
						for (int index = 0; index < -1672173269 * menuCount; index++) {
							if (altRender) {
								int slotY = 1 + ((font.baseline * -1576419257) + (SortComparator.menuTop * 469756071 + 20)) + 943003179 * rowSpacing * (-1672173269 * menuCount - 1 - index);
								if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < slotY + -1356460691 * font.descent) {
									hit = index;
								}
							} else {
								int slotY = (-1672173269 * menuCount - 1 - index) * (rowSpacing * 943003179) + (31 + SortComparator.menuTop * 469756071);
								if (cursorY > slotY - (font.baseline * -1576419257) - 1 && cursorY < -1356460691 * font.descent + slotY) {
									hit = index;
								}
							}
						}
						if (hit != -1) {
							int index = 0;
							MathUtil cursor = new MathUtil(entryList);
							for (ScheduledTask entry = (ScheduledTask) cursor.restartNextD(-403665716); null != entry; entry = (ScheduledTask) cursor.next()) {
								if (index++ == hit) {
									return 481904715 * entry.sequence;
								}
							}
						}
					}
				} else if (cursorX > 370852479 * SceneLocation.instanceCount && cursorX < 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter) {
					int hit = -1;
					for (int index = 0; index < selectedIndex * 1897967785; index++) {
						if (altRender) {
							int slotY = 1 + ((font.baseline * -1576419257) + (20 + SortComparator.menuTop * 469756071)) + index * (943003179 * rowSpacing);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < font.descent * -1356460691 + slotY) {
								hit = index;
							}
						} else {
							int slotY = 31 + SortComparator.menuTop * 469756071 + index * (rowSpacing * 943003179);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < font.descent * -1356460691 + slotY) {
								hit = index;
							}
						}
					}
					if (hit != -1) {
						int index = 0;
						ListIterator2 iter = new ListIterator2(altItems);
						for (KeyedList node = (KeyedList) iter.first((byte) 0); null != node; node = (KeyedList) iter.next()) {
							if (index++ == hit) {
								return ((ScheduledTask) ((LinkedNode) node.entries.head).value).sequence * 481904715;
							}
						}
					}
				} else if (null != activeMenu && cursorX > 930893707 * TextWidget.sharedCounter && cursorX < -1276287817 * Labels.slotCount + TextWidget.sharedCounter * 930893707) {
					int hit = -1;
					for (int index = 0; index < activeMenu.count * -1920118103; index++) {
						if (altRender) {
							int slotY = 943003179 * rowSpacing * index + ((font.baseline * -1576419257) + (20 + ActionGroup.counter * -1645456527) + 1);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < slotY + -1356460691 * font.descent) {
								hit = index;
							}
						} else {
							int slotY = 31 + -1645456527 * ActionGroup.counter + index * (943003179 * rowSpacing);
							if (cursorY > slotY - (font.baseline * -1576419257) - 1 && cursorY < slotY + -1356460691 * font.descent) {
								hit = index;
							}
						}
					}
					if (hit != -1) {
						int index = 0;
						ListIterator2 iter = new ListIterator2(activeMenu.entries);
						for (ScheduledTask entry = (ScheduledTask) iter.first((byte) 0); null != entry; entry = (ScheduledTask) iter.next()) {
							if (index++ == hit) {
								return entry.sequence * 481904715;
							}
						}
					}
				}
			}
		}
		return -1;
	}

	/**
	 * Same decision tree and hit test as findHoveredActionId. A change to one should be made to
	 * both.
	 */
	static int findHoveredActionIdAlt2() {
		if (client.activeOverlay == null) {
			if (!menuOpen2) {
				if (Category.textureLoader.active) {
					if (null != ValueType.scriptState) {
						return ValueType.scriptState.sequence * 481904715;
					}
				} else if (SceneLoader2.cache != null) {
					return SceneLoader2.cache.sequence * 481904715;
				}
			} else {
				BitmapFont font = PooledNode.selectWorldSettings(-2115310072);
				int cursorX = GroupCache.sharedContext.getMouseX(2059527401);
				int cursorY = GroupCache.sharedContext.getMouseY((byte) -23);
				if (!menuOpen) {
					if (cursorX > 370852479 * SceneLocation.instanceCount && cursorX < 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter) {
						int hit = -1;
						for (int index = 0; index < -1672173269 * menuCount; index++) {
							if (altRender) {
								int slotY = 1 + ((font.baseline * -1576419257) + (SortComparator.menuTop * 469756071 + 20)) + 943003179 * rowSpacing * (-1672173269 * menuCount - 1 - index);
								if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < slotY + -1356460691 * font.descent) {
									hit = index;
								}
							} else {
								int slotY = (-1672173269 * menuCount - 1 - index) * (rowSpacing * 943003179) + (31 + SortComparator.menuTop * 469756071);
								if (cursorY > slotY - (font.baseline * -1576419257) - 1 && cursorY < -1356460691 * font.descent + slotY) {
									hit = index;
								}
							}
						}
						if (hit != -1) {
							int index = 0;
							MathUtil cursor = new MathUtil(entryList);
							for (ScheduledTask entry = (ScheduledTask) cursor.restartNextD(-882175673); null != entry; entry = (ScheduledTask) cursor.next()) {
								if (index++ == hit) {
									return 481904715 * entry.sequence;
								}
							}
						}
					}
				} else if (cursorX > 370852479 * SceneLocation.instanceCount && cursorX < 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter) {
					int hit = -1;
					for (int index = 0; index < selectedIndex * 1897967785; index++) {
						if (altRender) {
							int slotY = 1 + ((font.baseline * -1576419257) + (20 + SortComparator.menuTop * 469756071)) + index * (943003179 * rowSpacing);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < font.descent * -1356460691 + slotY) {
								hit = index;
							}
						} else {
							int slotY = 31 + SortComparator.menuTop * 469756071 + index * (rowSpacing * 943003179);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < font.descent * -1356460691 + slotY) {
								hit = index;
							}
						}
					}
					if (hit != -1) {
						int index = 0;
						ListIterator2 iter = new ListIterator2(altItems);
						for (KeyedList node = (KeyedList) iter.first((byte) 0); null != node; node = (KeyedList) iter.next()) {
							if (index++ == hit) {
								return ((ScheduledTask) ((LinkedNode) node.entries.head).value).sequence * 481904715;
							}
						}
					}
				} else if (null != activeMenu && cursorX > 930893707 * TextWidget.sharedCounter && cursorX < -1276287817 * Labels.slotCount + TextWidget.sharedCounter * 930893707) {
					int hit = -1;
					for (int index = 0; index < activeMenu.count * -1920118103; index++) {
						if (altRender) {
							int slotY = 943003179 * rowSpacing * index + ((font.baseline * -1576419257) + (20 + ActionGroup.counter * -1645456527) + 1);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < slotY + -1356460691 * font.descent) {
								hit = index;
							}
						} else {
							int slotY = 31 + -1645456527 * ActionGroup.counter + index * (943003179 * rowSpacing);
							if (cursorY > slotY - (font.baseline * -1576419257) - 1 && cursorY < slotY + -1356460691 * font.descent) {
								hit = index;
							}
						}
					}
					if (hit != -1) {
						int index = 0;
						ListIterator2 iter = new ListIterator2(activeMenu.entries);
						for (ScheduledTask entry = (ScheduledTask) iter.first((byte) 0); null != entry; entry = (ScheduledTask) iter.next()) {
							if (index++ == hit) {
								return entry.sequence * 481904715;
							}
						}
					}
				}
			}
		}
		return -1;
	}

	// Steps along the segment in tenths and returns the fraction where it first dips below the terrain, or -1.
	static float traceTerrainHit(float startX, float startY, float startZ, float endX, float endY, float endZ, int maxSteps) {
		float dx = endX - startX;
		float dy = endY - startY;
		float dz = endZ - startZ;
		float prevX = (float) 0.0;
		float prevY = (float) 0.0;
		float prevZ = (float) 0.0;
		RegionRenderer region = client.scene.getRegionRenderer(1100297596);
		for (float t = (float) 0.0; t < (float) 1.1; t += (float) 0.1) {
			float px = startX + t * dx;
			float py = dy * t + startY;
			float pz = dz * t + startZ;
			// Shifting by 9 maps a world coordinate to its tile, e.g. px 1300 gives tile 2 (1300 /
			// 512).
			int tileX = (int) px >> 9;
			int tileZ = (int) pz >> 9;
			// Tile 0 on either axis and anything at or past the scene size is skipped. Such
			// samples are never tested, but they still update prev.
			if (tileX > 0 && tileZ > 0 && tileX < client.scene.getSizeX((byte) 50) && tileZ < client.scene.getSizeZ(470876501)) {
				int plane = GameState.defaultInstance.plane;
				// A plane below 3 is raised by one when the flag bit is set, so the plane used
				// here never exceeds 3.
				if (plane < 3 && (client.scene.getMapData((byte) 8).tileFlags[1][tileX][tileZ] & 2) != 0) {
					plane++;
				}
				if (region.heightMaps[plane].getHeight((int) px, (int) pz, -888858234) < py) {
					// With budget left, the last step is refined. The result is the previous
					// sample's t plus a tenth of the sub-trace fraction, e.g. a hit at t = 0.5
					// with sub-fraction 0.3 gives 0.43. Each level of recursion spends one step.
					if (maxSteps >= 2) {
						return t - (float) 0.1 + (float) 0.1 * SoundPan.rayCastDistance(prevX, prevY, prevZ, px, py, pz, maxSteps - 1, 322626909);
					}
					return t;
				}
			}
			prevX = px;
			prevY = py;
			prevZ = pz;
		}
		return (float) -1.0;
	}

	/**
	 * Same sampling and refinement as traceTerrainHit.
	 */
	static float traceTerrainHitAlt(float startX, float startY, float startZ, float endX, float endY, float endZ, int maxSteps) {
		float dx = endX - startX;
		float dy = endY - startY;
		float dz = endZ - startZ;
		float prevX = (float) 0.0;
		float prevY = (float) 0.0;
		float prevZ = (float) 0.0;
		RegionRenderer region = client.scene.getRegionRenderer(999723402);
		for (float t = (float) 0.0; t < (float) 1.1; t += (float) 0.1) {
			float px = startX + t * dx;
			float py = dy * t + startY;
			float pz = dz * t + startZ;
			int tileX = (int) px >> 9;
			int tileZ = (int) pz >> 9;
			if (tileX > 0 && tileZ > 0 && tileX < client.scene.getSizeX((byte) 20) && tileZ < client.scene.getSizeZ(1072881429)) {
				int plane = GameState.defaultInstance.plane;
				if (plane < 3 && (client.scene.getMapData((byte) 54).tileFlags[1][tileX][tileZ] & 2) != 0) {
					plane++;
				}
				if (region.heightMaps[plane].getHeight((int) px, (int) pz, -888858234) < py) {
					if (maxSteps >= 2) {
						return t - (float) 0.1 + (float) 0.1 * SoundPan.rayCastDistance(prevX, prevY, prevZ, px, py, pz, maxSteps - 1, -407037399);
					}
					return t;
				}
			}
			prevX = px;
			prevY = py;
			prevZ = pz;
		}
		return (float) -1.0;
	}

	/**
	 * Entries are dropped silently while menuOpen2 is set or once 515 entries exist. A slot of -1
	 * is replaced by the client's default parameter.
	 */
	static void addMenuEntry(String label, String action, int slot, int category, int batch, long timestamp, int priority, int critical, boolean persistent, boolean hidden, long sequence, boolean flagged) {
		if (!menuOpen2 && -1672173269 * menuCount < 515) {
			int resolvedSlot = slot != -1 ? slot : -845970117 * client.defaultEntryParam;
			HeapNode.handleUpdate(new ScheduledTask(label, action, resolvedSlot, category, batch, timestamp, priority, critical, persistent, hidden, sequence, flagged), 1969043198);
		}
	}

	static void drawMenuHeader(RenderContext3 renderContext) {
		// Reads as (fewer than two entries and no item selection) or an overlay showing. An
		// overlay always suppresses the header.
		if (-1672173269 * menuCount < 2 && !client.itemSelectionActive || null != client.activeOverlay) {
			return;
		}
		String text;
		// With item selection and fewer than two entries, the header names the selection instead
		// of an entry.
		if (client.itemSelectionActive && menuCount * -1672173269 < 2) {
			text = client.selectionPrefix + CopySource.selectionJoiner.get(client.language, 1498566993) + client.selectionName + " " + Markup.arrowText;
		} else if (SocketStream.isHeaderCompact(520353260) && -1672173269 * menuCount > 2) {
			text = ComponentSlot.formatEntryText(SceneLoader2.cache, (byte) -38);
		} else {
			ScheduledTask entry = SceneLoader2.cache;
			// With no cached entry there is nothing to describe, so nothing is drawn.
			if (null == entry) {
				return;
			}
			text = ComponentSlot.formatEntryText(entry, (byte) -102);
			int[] ids = ScriptContext.resolveModelIds(entry, -793691938);
			if (null != ids) {
				text = text + Archive.buildImageTags(ids, -220307743);
			}
		}
		// Beyond the first two entries, show how many further options exist.
		if (menuCount * -1672173269 > 2) {
			// With 5 entries this appends " / 3" plus the localized suffix.
			text = text + ObjectTestCondition.colorTag(16777215, (byte) 2) + " / " + (menuCount * -1672173269 - 2) + CopySource.moreOptionsSuffix.get(client.language, 2064335203);
		}
		if (activeWidget != null) {
			FontRenderer fontRenderer = activeWidget.loadResourceA(Assets.fontIndex, client.fontSet, 1064301596);
			// If the widget's font resource is not available, the shared font is used instead, so
			// the header is still drawn.
			if (fontRenderer == null) {
				fontRenderer = ScriptOps7.sharedSource;
			}
			fontRenderer.drawTextBox(text, 1051910295 * menuSeedA, -1962361169 * menuSeedB, activeWidget.offsetX * -128705519, 1181036595 * activeWidget.offsetY,
					activeWidget.modelIdA * -522793537, activeWidget.spawnTime * 621634671, activeWidget.lightIntensity * -2082925829,
					-1773251401 * activeWidget.ambientVolume, client.headerTextState, ParamDef.iconSprites, client.headerBounds,
					DurationFieldCodec.cacheBlocks, CurrentWorld.iconOffsets, 519349757);
			// headerBounds is handed to drawTextBox just above and then read here as the region to
			// invalidate. These two calls must stay in this order.
			ClientFlags2Helper.invalidateRegion(client.headerBounds[0], client.headerBounds[1], client.headerBounds[2], client.headerBounds[3], 2028187376);
		}
	}

	public static ScheduledTask getPrimaryItem() {
		return SceneLoader2.cache;
	}

	public static ScheduledTask getSecondaryItem() {
		return ValueType.scriptState;
	}

	// Opcodes of 1000 and above are treated as deprioritized.
	static boolean comparePriority(int first, int second) {
		if (second >= 1000 && first < 1000) return true;
		if (second < 1000 && first < 1000) {
			if (PendingEvent.isPriorityOpcode(first, 40112809)) return true;
			if (PendingEvent.isPriorityOpcode(second, -1663299492)) return false;
			return true;
		}
		if (second >= 1000 && first >= 1000) return true;
		return false;
	}

	public static String getActionText(ScheduledTask entry) {
		if (!menuOpen2 && null != entry) {
			// A non-empty title wins. Otherwise a non-empty status is returned. If both are empty,
			// the title is returned as it is, which may be null or empty.
			if (entry.title != null && entry.title.length() != 0 || entry.status == null || entry.status.length() <= 0) {
				return entry.title;
			} else return entry.status;
		} else {
			return "";
		}
	}

	/**
	 * Type 6 for an open menu takes precedence over the null check. The matchers are tried in
	 * order and the first hit decides, so type 16 maps to 8 only when no earlier matcher accepts
	 * it. Anything unmatched gives 5.
	 */
	public static int getActionType2(ScheduledTask entry) {
		if (menuOpen2) return 6;
		else if (entry == null) return 0;
		else {
			int type = 950716269 * entry.remaining;
			if (Messages.matchesOpcode(type, 624505946)) return 1;
			else if (MenuOpcodes.matchesOpcode(type, 1990614952)) return 2;
			else if (Engine2.matchesOpcode(type, 362790975)) return 3;
			else if (LocationDefinition.matchesOpcode(type, -341200538)) return 4;
			else if (DualStateSetting.matchesOpcode(type, -1565484207)) return 7;
			else if (16 == type) return 8;
			else {
				return 5;
			}
		}
	}

	static void setMousePosition(int x, int y) {
		offsetX = -708541845 * x;
		offsetY = 815008261 * y;
	}

	/**
	 * Draws the main frame and title, then the rows, and then any submenu last so that it paints
	 * over the main menu. The same flags value serves as both frame and title colour.
	 */
	static void drawMenu2(RenderContext3 renderContext) {
		int flags = -10660793;
		ItemType2.drawFrame(renderContext, 370852479 * SceneLocation.instanceCount, SortComparator.menuTop * 469756071, 228130999 * Markup.counter, 2145530059 * Clock.lastStatus, flags, -16777216, 2027180528);
		ScriptOps7.sharedSource.drawString(CopySource.menuTitle.get(client.language, 1907984281), 3 + 370852479 * SceneLocation.instanceCount, SortComparator.menuTop * 469756071 + 14, flags, -1, -1557840119);
		int cursorX = GroupCache.sharedContext.getMouseX(1985513211);
		int cursorY = GroupCache.sharedContext.getMouseY((byte) 90);
		if (!menuOpen) {
			int index = 0;
			// Rows are placed bottom-up with the same formula the hover lookup uses. The two must
			// stay in step or clicks will land on the wrong row.
			for (ScheduledTask entry = (ScheduledTask) entryList.firstNode((byte) -112); null != entry; entry = (ScheduledTask) entryList.takeForwardCursor((byte) 105)) {
				int slotY = (menuCount * -1672173269 - 1 - index) * (rowSpacing * 943003179) + (SortComparator.menuTop * 469756071 + 31);
				EntryTable.drawLabel(cursorX, cursorY, SceneLocation.instanceCount * 370852479, SortComparator.menuTop * 469756071, 228130999 * Markup.counter, 2145530059 * Clock.lastStatus, slotY, entry, ScriptOps7.sharedSource, DefaultSettings.secondaryFont, -1, -256, -1487565796);
				index++;
			}
		} else {
			int index = 0;
			for (KeyedList node = (KeyedList) altItems.firstNode(1918336255); null != node; node = (KeyedList) altItems.advance((byte) -1)) {
				// Open groups are placed top-down, matching the open-state hit test.
				int slotY = 31 + SortComparator.menuTop * 469756071 + rowSpacing * 943003179 * index;
				// A group holding a single entry is drawn as that entry.
				if (1 == -1920118103 * node.count) {
					EntryTable.drawLabel(cursorX, cursorY, SceneLocation.instanceCount * 370852479, 469756071 * SortComparator.menuTop, Markup.counter * 228130999, Clock.lastStatus * 2145530059, slotY, (ScheduledTask) ((LinkedNode) node.entries.head).value, ScriptOps7.sharedSource, DefaultSettings.secondaryFont, -1, -256, -1648474739);
				} else {
					ScriptMode.queueWidgetDraw(cursorX, cursorY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuTop, Markup.counter * 228130999, Clock.lastStatus * 2145530059, slotY, node, ScriptOps7.sharedSource, DefaultSettings.secondaryFont, -1, -256, -740000517);
				}
				index++;
			}
			if (activeMenu != null) {
				ItemType2.drawFrame(renderContext, 930893707 * TextWidget.sharedCounter, -1645456527 * ActionGroup.counter, Labels.slotCount * -1276287817, -378295259 * Shadow.submenuHeight, flags, -16777216, 2027180528);
				ScriptOps7.sharedSource.drawString(activeMenu.label, 3 + 930893707 * TextWidget.sharedCounter, 14 + -1645456527 * ActionGroup.counter, flags, -1, -1504093119);
				int index2 = 0;
				// Submenu rows start 31 below the submenu's top edge and run top-down, as in the
				// submenu hit test.
				for (ScheduledTask entry = (ScheduledTask) activeMenu.entries.firstNode(-920388044); entry != null; entry = (ScheduledTask) activeMenu.entries.advance((byte) -2)) {
					int slotY = index2 * (rowSpacing * 943003179) + (ActionGroup.counter * -1645456527 + 31);
					EntryTable.drawLabel(cursorX, cursorY, 930893707 * TextWidget.sharedCounter, ActionGroup.counter * -1645456527, -1276287817 * Labels.slotCount, Shadow.submenuHeight * -378295259, slotY, entry, ScriptOps7.sharedSource, DefaultSettings.secondaryFont, -1, -256, -2045686266);
					index2++;
				}
			}
		}
	}

}

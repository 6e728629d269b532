package unnamed;

public class ClientFlags {

	static void drawMenu(RenderContext3 out) {
		// Positions and sizes come from shared menu state and are recomputed on every call.
		// menuHeight here is 3 less than the height used for the frame and the grouped labels.
		int menuX = 370852479 * SceneLocation.instanceCount;
		int menuY = 469756071 * SortComparator.sortBase;
		int menuWidth = 228130999 * Markup.counter;
		int menuHeight = 2145530059 * Clock.lastStatus - 3;
		int pad = 20;
		// While either the panel font or its cache data is missing, a load is attempted on every
		// call.
		if (LoaderState.panel == null || null == CurrentWorld.cacheData) {
			LoaderState.panel = (FontRenderer) Assets.loader.load(
					client.clientArchiveId, -1250347953 * ScriptOpcodes6.rowCount, true, true, (byte) 0);
			CurrentWorld.cacheData = Assets.loader.peek(client.clientArchiveId, -1250347953 * ScriptOpcodes6.rowCount, 572992715);
			// Once both load, the state is reset and the popup is laid out again, and this call
			// returns without drawing anything. Drawing resumes on the next call.
			if (LoaderState.panel != null && null != CurrentWorld.cacheData) {
				CacheArchive.resetState((byte) -93);
				// Starts half a menu width to the right, then clamps to the right bound and to 0.
				// Example: menuX 100, width 200, bound 350 gives 200, then 400 > 350 pulls it back
				// to 150.
				int adjX = menuX + menuWidth / 2;
				if (adjX + menuWidth > 808956333 * BitmapFont.cursor) {
					adjX = 808956333 * BitmapFont.cursor - menuWidth;
				}
				if (adjX < 0) {
					adjX = 0;
				}
				MenuActions.layoutPopup(adjX, 469756071 * SortComparator.sortBase, -1465195866);
				return;
			}
		}
		FontRenderer bg;
		// Falls back to the shared renderer whenever either loaded piece is still null.
		if (null != LoaderState.panel && CurrentWorld.cacheData != null) {
			bg = LoaderState.panel;
		} else {
			bg = ScriptOps7.sharedSource;
		}
		BitmapFont mf = PooledNode.selectWorldSettings(-2081235482);
		Direction2.drawHealthBar(out, SceneLocation.instanceCount * 370852479, SortComparator.sortBase * 469756071, Markup.counter * 228130999, 2145530059 * Clock.lastStatus, pad, bg, mf, FontSet.menuHeader.get(client.language, 1165286036), -1507670035);
		// Becomes the alpha byte of the highlight colour below. Only the lower bound is clamped
		// here.
		int fade = 255 - MinimapRenderer.sequence * 1562070979 - (colorCycle * -1379671673);
		if (fade < 0) {
			fade = 0;
		}
		int mouseX = GroupCache.sharedContext.releaseGroup(2048845853);
		int mouseY = GroupCache.sharedContext.flushCache((byte) 11);
		int rowY;
		boolean rowClickable;
		// Row highlights are filled before the border and the labels so the text draws over them.
		if (!menuOpen) {
			int rowIdx = 0;
			for (ScheduledTask entry = (ScheduledTask) entryList.firstNode((byte) -5); entry != null; entry = (ScheduledTask) entryList.takeForwardCursor((byte) 34)) {
				// Rows are laid out bottom-up, so the first list node takes the last row. Example:
				// menuCount 3 puts rowIdx 0 at row 2 and rowIdx 2 at row 0.
				rowY = menuY + pad + mf.baseline * -1576419257 + 1 + (menuCount * -1672173269 - 1 - rowIdx) * (rowSpacing * 943003179);
				// The hit test uses strict bounds on every side, so a cursor exactly on an edge
				// highlights nothing.
				if (mouseX > 370852479 * SceneLocation.instanceCount && mouseX < SceneLocation.instanceCount * 370852479 + Markup.counter * 228130999 && mouseY > rowY - mf.baseline * -1576419257 - 1 && mouseY < rowY + mf.descent * -1356460691) {
					rowClickable = entry.repeat;
				} else {
					rowClickable = false;
				}
				if (rowClickable) {
					out.fillRect(370852479 * SceneLocation.instanceCount, rowY - mf.baseline * -1576419257, 228130999 * Markup.counter, rowSpacing * 943003179, fade << 24 | baseColor * -1268792035, 1);
				}
				rowIdx++;
			}
		} else {
			int rowIdx = 0;
			for (KeyedList group = (KeyedList) altItems.firstNode(-306300208); null != group; group = (KeyedList) altItems.advance((byte) 4)) {
				// Grouped rows run top-down in list order, unlike the flat list above.
				rowY = menuY + pad + mf.baseline * -1576419257 + 1 + rowSpacing * 943003179 * rowIdx;
				if (mouseX > 370852479 * SceneLocation.instanceCount && mouseX < SceneLocation.instanceCount * 370852479 + Markup.counter * 228130999 && mouseY > rowY - mf.baseline * -1576419257 - 1 && mouseY < rowY + mf.descent * -1356460691) {
					// This reads the first node without an empty check, so every group in altItems
					// must hold at least one entry.
					rowClickable = group.counter * -1920118103 > 1 || ((ScheduledTask) group.list.sentinel.next).repeat;
				} else {
					rowClickable = false;
				}
				if (rowClickable) {
					out.fillRect(SceneLocation.instanceCount * 370852479, rowY - mf.baseline * -1576419257, Markup.counter * 228130999, rowSpacing * 943003179, fade << 24 | baseColor * -1268792035, 1);
				}
				rowIdx++;
			}
			// The open submenu gets its own background, highlights and border, positioned by its
			// own shared fields. Its labels are drawn in the second pass below.
			if (null != activeMenu) {
				Direction2.drawHealthBar(out,
						930893707 * TextWidget.sharedCounter,
						ActionGroup.counter * -1645456527,
						Labels.slotCount * -1276287817,
						-378295259 * Shadow.shadowOffset,
						pad,
						bg, mf, activeMenu.key2, -1743927263);
				rowIdx = 0;
				for (ScheduledTask entry = (ScheduledTask) activeMenu.list.firstNode(1744099689); null != entry; entry = (ScheduledTask) activeMenu.list.advance((byte) 25)) {
					rowY = ActionGroup.counter * -1645456527 + pad + mf.baseline * -1576419257 + 1 + rowIdx * (rowSpacing * 943003179);
					if (mouseX > 930893707 * TextWidget.sharedCounter && mouseX < 930893707 * TextWidget.sharedCounter + Labels.slotCount * -1276287817 && mouseY > rowY - mf.baseline * -1576419257 - 1 && mouseY < rowY + -1356460691 * mf.descent) {
						rowClickable = entry.repeat;
					} else {
						rowClickable = false;
					}
					if (rowClickable) {
						out.fillRect(930893707 * TextWidget.sharedCounter, rowY - mf.baseline * -1576419257, Labels.slotCount * -1276287817, rowSpacing * 943003179, fade << 24 | baseColor * -1268792035, 1);
					}
					rowIdx++;
				}
				MenuFrame.drawBorder(out,
						930893707 * TextWidget.sharedCounter,
						-1645456527 * ActionGroup.counter,
						Labels.slotCount * -1276287817,
						-378295259 * Shadow.shadowOffset,
						pad,
						-1774689002);
			}
		}
		MenuFrame.drawBorder(out, 370852479 * SceneLocation.instanceCount, SortComparator.sortBase * 469756071, Markup.counter * 228130999, Clock.lastStatus * 2145530059, pad, -447962192);
		if (!menuOpen) {
			int rowIdx = 0;
			for (ScheduledTask entry = (ScheduledTask) entryList.firstNode((byte) -105); entry != null; entry = (ScheduledTask) entryList.takeForwardCursor((byte) 10)) {
				int rowYabs = menuY + pad + mf.baseline * -1576419257
						+ 1 + rowSpacing * 943003179 * (menuCount * -1672173269 - 1 - rowIdx);
				EntryTable.drawLabel(mouseX, mouseY, menuX, menuY, menuWidth, menuHeight,
						rowYabs,
						entry,
						bg, mf,
						ColorSettings.highlight * -468218101 | 0xff000000,
						ColorUtil.bitmapMode * -1803462161 | 0xff000000,
						-1996943664);
				rowIdx++;
			}
		} else {
			int rowIdx = 0;
			for (KeyedList group = (KeyedList) altItems.firstNode(-400854731); group != null; group = (KeyedList) altItems.advance((byte) -77)) {
				int rowYabs = pad + 469756071 * SortComparator.sortBase + mf.baseline * -1576419257 + 1 + rowIdx
						* (rowSpacing * 943003179);
				// A group with exactly one entry is drawn as a plain entry. Larger groups go
				// through the widget queue.
				if (1 == group.counter * -1920118103) {
					ScheduledTask entry = (ScheduledTask) group.list.sentinel.next;
					EntryTable.drawLabel(mouseX, mouseY, SceneLocation.instanceCount * 370852479, 469756071 * SortComparator.sortBase, 228130999 * Markup.counter, Clock.lastStatus * 2145530059,
							rowYabs,
							entry,
							bg, mf,
							ColorSettings.highlight * -468218101 | 0xff000000,
							ColorUtil.bitmapMode * -1803462161 | 0xff000000,
							-2147303087);
				} else {
					ScriptMode.queueWidgetDraw(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.sortBase, Markup.counter * 228130999, Clock.lastStatus * 2145530059,
							rowYabs,
							group, bg, mf,
							ColorSettings.highlight * -468218101 | 0xff000000,
							ColorUtil.bitmapMode * -1803462161 | 0xff000000,
							471684266);
				}
				rowIdx++;
			}
			if (null != activeMenu) {
				rowIdx = 0;
				for (ScheduledTask entry = (ScheduledTask) activeMenu.list.firstNode(-35925840); null != entry; entry = (ScheduledTask) activeMenu.list.advance((byte) -27)) {
					int rowYabs = -1645456527 * ActionGroup.counter + pad + mf.baseline * -1576419257 + 1 + rowIdx
							* (rowSpacing * 943003179);
					EntryTable.drawLabel(mouseX, mouseY,
							930893707 * TextWidget.sharedCounter,
							ActionGroup.counter * -1645456527,
							Labels.slotCount * -1276287817,
							Shadow.shadowOffset * -378295259, rowYabs, entry, bg, mf,
							ColorSettings.highlight * -468218101 | 0xff000000,
							ColorUtil.bitmapMode * -1803462161 | 0xff000000,
							-1576358289);
					rowIdx++;
				}
			}
		}
	}

	/**
	 * Empty strings count as absent. The four results are: name; name+sep+title;
	 * name+sep+title+sep+status; name+sep+status.
	 */
	static String buildItemLabel(ScheduledTask entry) {
		if (null == entry.status || entry.status.length() == 0) {
			if (entry.title != null && entry.title.length() > 0) {
				return (entry.name
						+ FontSet.StringTable.get(client.language, 1543608864))
						+ entry.title;
			} else {
				return entry.name;
			}
		} else if (null != entry.title && entry.title.length() > 0) {
			return (((entry.name
							+ FontSet.StringTable.get(client.language, 1819323316))
					+ entry.title)
					+ FontSet.StringTable.get(client.language, 1998359580))
					+ entry.status;
		} else {
			return ((entry.name
					+ FontSet.StringTable.get(client.language, 1592589310))
					+ entry.status);
		}
	}

	/**
	 * Joins the entry's name with its title and status text, where present.
	 */
	static String buildNpcLabel(ScheduledTask entry) {
		if (null == entry.status || entry.status.length() == 0) {
			if (entry.title != null && entry.title.length() > 0) {
				return (entry.name
						+ FontSet.StringTable.get(client.language, 1062663983))
						+ entry.title;
			} else {
				return entry.name;
			}
		} else if (null != entry.title && entry.title.length() > 0) {
			return (((entry.name
							+ FontSet.StringTable.get(client.language, 1245596211))
					+ entry.title)
					+ FontSet.StringTable.get(client.language, 1034708638))
					+ entry.status;
		} else {
			return ((entry.name
					+ FontSet.StringTable.get(client.language, 1036366188))
					+ entry.status);
		}
	}

	static String buildOptionLabel(ScheduledTask entry) {
		if (null == entry.status || entry.status.length() == 0) {
			if (entry.title != null && entry.title.length() > 0) {
				return (entry.name
						+ FontSet.StringTable.get(client.language, 1430334388))
						+ entry.title;
			} else {
				return entry.name;
			}
		} else if (null != entry.title && entry.title.length() > 0) {
			return (((entry.name
							+ FontSet.StringTable.get(client.language, 2100762482))
					+ entry.title)
					+ FontSet.StringTable.get(client.language, 1404306984))
					+ entry.status;
		} else {
			return ((entry.name
					+ FontSet.StringTable.get(client.language, 1933798155))
					+ entry.status);
		}
	}

	static void drawOverlay(RenderContext3 out) {
		if (!altRender) {
			Flags3.draw(out, (short) -25004);
		} else {
			Actor2.renderOverlay(out, (byte) 35);
		}
	}

	static String formatSpellTarget(KeyedList group) {
		// Every format*Target method returns the same thing: the group's key2, a white colour tag,
		// then " >".
		return group.key2 + ObjectTestCondition.colorTag(16777215, (byte) 2) + " >";
	}

	static String formatItemTarget(KeyedList group) {
		return group.key2 + ObjectTestCondition.colorTag(16777215, (byte) 2) + " >";
	}

	public static void clearMenuEntries() {
		// Multi-entry groups are emptied here, before altItems itself is cleared below.
		KeyedList group = (KeyedList) altItems.firstNode(-1122383067);
		while (group != null) {
			if (-1920118103 * group.counter > 1) {
				group.counter = 0;
				// The first entry must be read before the list is cleared, because its timestamp
				// is stored against the group.
				ScheduledTask entry = (ScheduledTask) group.list.sentinel.next;
				entryRemover.put(group, entry.timestamp * -8641490838380633985L);
				group.list.clear(-2084398479);
			}
			group = (KeyedList) altItems.advance((byte) -31);
		}
		selectedIndex = 0;
		menuCount = 0;
		entryList.clearNodes((short) 5893);
		cacheStore.clear((byte) 62);
		altItems.clear(-1648304110);
		menuOpen2 = false;
	}

	static String formatUseTarget(KeyedList group) {
		return group.key2
				+ ObjectTestCondition.colorTag(16777215, (byte) 2) + " >";
	}

	static String formatPrefixTarget(KeyedList group) {
		return group.key2 + ObjectTestCondition.colorTag(16777215, (byte) 2) + " >";
	}

	static String formatWidgetTarget(KeyedList group) {
		return group.key2 + ObjectTestCondition.colorTag(16777215, (byte) 2) + " >";
	}

	static String formatNpcTarget(KeyedList group) {
		return group.key2 + ObjectTestCondition.colorTag(16777215, (byte) 2) + " >";
	}

	/**
	 * Packs a scene object into a long. The low part is built as an int and widened, and the
	 * object id goes into bits 32 and up. Example: subX 5, subY 3, localY 0, level 0 gives
	 * 0x40000185.
	 */
	static long buildCacheKey(Renderable object, int subX, int subY) {
		long dynamicBit = 4194304L;
		long nonBlockingBit = Long.MIN_VALUE;
		LocDefinition locType = client.objectDefinitions
				.lookup((byte) 83).get(object.getObjectId(987258822), 1316140187);
		// The fields are only ORed together, so subX and subY must each fit in 7 bits and localY
		// in 6, or they spill into the next field.
		long cacheKey = subX | subY << 7 | object.getLocalY((byte) 49) << 14 | object
				.getLevelIndex(-1044164442) << 20 | 0x40000000;
		if (0 == -14692295 * locType.blocksMovement) {
			// This sets the sign bit, so non-blocking keys compare as negative.
			cacheKey |= nonBlockingBit;
		}
		if (1 == 1772206397 * locType.dynamicFlag) {
			cacheKey |= dynamicBit;
		}
		cacheKey |= (long) object.getObjectId(-1561385198) << 32;
		return cacheKey;
	}

	static void addMenuEntry(Npc npc, boolean isDefaultEntry) {
		// Entries are never added past 404. Reaching the cap drops the call silently.
		if (menuCount * -1672173269 >= 404) {
			return;
		}
		// The local instance never gets normal options. It adds only a debug entry when bit 0x10
		// is set, then returns.
		if (GameState.defaultInstance == npc) {
			if (client.debugOverlay && 0 != (-1166197481 * ScriptOpcodes6.pageIndex & 0x10)) {
				SceneActor.queueEvent(client.chatPrefix,
						client.playerPrefix + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16777215, (byte) 2) + FontSet.selfTarget.get(client.language, 1635600324),
						Clock.menuIndexBase * 486225999,
						16,
						-1,
						0L, 0, 0,
						true,
						false,
						npc.idleTimer * -1903426785,
						false,
						-858880428);
			}
			return;
		}
		String label;
		if (npc.transformId * -2080969175 == 0) {
			boolean coloredStars = true;
			// Colouring is skipped when the value gap exceeds the smaller of the two bodyColor
			// values. Example: bodyColor 10 and 15, headIconId 50 and 62 give gap 12 > 10, so the
			// tag is plain white. A bodyColor of -1 on either side keeps the colouring.
			if (-1 != 1829502799 * GameState.defaultInstance.bodyColor && -1 != npc.bodyColor * 1829502799) {
				int range = GameState.defaultInstance.bodyColor * 1829502799 < npc.bodyColor * 1829502799 ? GameState.defaultInstance.bodyColor * 1829502799 : npc.bodyColor * 1829502799;
				int gap = -853703917 * GameState.defaultInstance.headIconId - npc.headIconId * -853703917;
				if (gap < 0) {
					gap = -gap;
				}
				if (gap > range) {
					coloredStars = false;
				}
			}
			String label1 = client.gameMode == ClientContext.MODE_DETAILED ? FontSet.detailedStrings.get(client.language, 1656654270) : FontSet.otherStrings.get(client.language, 1986303748);
			// At or above maxHealthBar only the value is shown. Below it, the shortfall is
			// appended. Example: 90 with max 100 gives "90+10".
			if (npc.headIconId * -853703917 >= 1481473065 * npc.maxHealthBar) {
				label = npc.getDecoratedName(true, -2071494438) + (coloredStars ? Level.colorForDelta(npc.headIconId * -853703917, GameState.defaultInstance.headIconId * -853703917, 1841195723) : ObjectTestCondition.colorTag(16777215, (byte) 2)) + Markup.parenOpen + label1 + -853703917 * npc.headIconId + Markup.parenClose;
			} else {
				label = npc.getDecoratedName(true, -2052308980) + (coloredStars ? Level.colorForDelta(-853703917 * npc.headIconId, -853703917 * GameState.defaultInstance.headIconId, 504012832) : ObjectTestCondition.colorTag(16777215, (byte) 2)) + Markup.parenOpen + label1 + npc.headIconId * -853703917 + "+" + (1481473065 * npc.maxHealthBar - -853703917 * npc.headIconId) + Markup.parenClose;
			}
		} else if (npc.transformId * -2080969175 == -1) {
			label = npc.getDecoratedName(true, -2075241843);
		} else {
			label = npc.getDecoratedName(true, -2139839401) + Markup.parenOpen + FontSet.levelStrings.get(client.language, 1511202581) + -2080969175 * npc.transformId + Markup.parenClose;
		}
		boolean useAltColor = false;
		// A variant with animations replaces the label entirely and switches the entries to the
		// alternate colour.
		if (-1 != -1017942511 * npc.definition.transformIndex) {
			ObjectDefinition12 variant = NodeRing.sharedBuffer.get(npc.definition.transformIndex * -1017942511, 1068905874);
			if (variant.hasAnimations) {
				useAltColor = true;
				label = NodeRing.sharedBuffer.get(npc.definition.transformIndex * -1017942511, 573339977).name;
				if (variant.height * -395885117 != 0) {
					String label2 = client.gameMode == ClientContext.MODE_DETAILED ? FontSet.detailedStrings.get(client.language, 1681344783) : FontSet.otherStrings.get(client.language, 1137701894);
					label = label + Level.colorForDelta(-395885117 * variant.height, GameState.defaultInstance.headIconId * -853703917, 1684057606) + Markup.parenOpen + label2 + variant.height * -395885117 + Markup.parenClose;
				}
			}
		}
		if (client.debugOverlay && !isDefaultEntry && (ScriptOpcodes6.pageIndex * -1166197481 & 8) != 0) {
			SceneActor.queueEvent(client.chatPrefix, client.playerPrefix + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16777215, (byte) 2) + label, 486225999 * Clock.menuIndexBase, 15, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
		}
		if (!isDefaultEntry) {
			// Runs from opcode 7 down to 0, so higher option slots are queued first.
			for (int opcode = 7; opcode >= 0; --opcode) {
				if (null != client.optionNames[opcode]) {
					int priorityBoost = 0;
					if (ClientContext.MODE_SIMPLE == client.gameMode && client.optionNames[opcode].equalsIgnoreCase(FontSet.attackStrings.get(client.language, 1996939132))) {
						// Combat-level checks can still override this boost. When both combat
						// levels are nonzero, equal levels boost and unequal levels force 0.
						if (client.restrictLevel && npc.headIconId * -853703917 > GameState.defaultInstance.headIconId * -853703917) {
							priorityBoost = 2000;
						}
						if (GameState.defaultInstance.combatLevel * 1618864579 != 0 && 1618864579 * npc.combatLevel != 0) {
							if (1618864579 * npc.combatLevel == GameState.defaultInstance.combatLevel * 1618864579) {
								priorityBoost = 2000;
							} else {
								priorityBoost = 0;
							}
						} else if (npc.flagged) {
							priorityBoost = 2000;
						}
					} else if (client.optionFlags[opcode]) {
						priorityBoost = 2000;
					}
					// The sum is cast to short, so optionPriorities plus 2000 must stay within
					// short range.
					short priority = (short) (client.optionPriorities[opcode] + priorityBoost);
					// A slot cursor of -1 falls back to the client default cursor.
					int cursor = -1 != client.optionCursors[opcode] ? client.optionCursors[opcode] : client.defaultCursor * 106520989;
					int entryColor = useAltColor ? 16776960 : 16777215;
					SceneActor.queueEvent(client.optionNames[opcode],
							ObjectTestCondition.colorTag(entryColor, (byte) 2) + label,
							cursor, priority, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
				}
			}
		} else if (!useAltColor) {
			SceneActor.queueEvent(ObjectTestCondition.colorTag(13421772, (byte) 2) + label, "", -1, -1, 0, 0L, 0, 0, false, true, npc.idleTimer * -1903426785, false, -858880428);
		}
		if (!isDefaultEntry && !useAltColor) {
			ScheduledTask existing = (ScheduledTask) entryList.firstNode((byte) -91);
			// Only the first entry with remaining 23 has its status replaced, and the method
			// returns after it.
			while (null != existing) {
				if (23 == 950716269 * existing.remaining) {
					existing.status = ObjectTestCondition.colorTag(16777215, (byte) 2) + label;
					return;
				}
				existing = (ScheduledTask) entryList.takeForwardCursor((byte) 27);
			}
		}
	}

	static int measureEntryWidth(KeyedList group, BitmapFont font) {
		String targetStr = NodeTable.describeNode(group, (byte) 8);
		return font.measureTextWidth(targetStr, DurationFieldCodec.cacheBlocks, -1041460008);
	}

	/**
	 * Measures the pixel width of a menu entry label, including its image tags
	 * and the extra space taken when the entry is marked critical.
	 *
	 * @param entry the menu entry to measure
	 * @param font  the font to use for measurement
	 * @return the total pixel width of the label
	 */
	static int measureLabelWidth(ScheduledTask entry, BitmapFont font) {
		String label = ComponentSlot.buildDisplayName(entry, (byte) -74);
		int[] iconIds = ScriptContext.resolveModelIds(entry, -284645212);
		if (iconIds != null) {
			label = label + Archive.buildImageTags(iconIds, -1442743137);
		}
		int totalWidth = font.measureTextWidth(label, DurationFieldCodec.cacheBlocks, -1906842730);
		// Critical entries reserve the renderer spacing plus 4 extra pixels.
		if (entry.critical) {
			totalWidth += WorkerQueue.instance.getSpacing() + 4;
		}
		return totalWidth;
	}

	static boolean isUseOp(int opcode) {
		return 57 == opcode || opcode == 58 || opcode == 1007 || 25 == opcode
				|| opcode == 30;
	}

	static boolean isCancelOp(int opcode) {
		// The accepted opcodes are 17 to 22 and 1004. isDialogOp accepts the same set.
		if (opcode != 18 && 19 != opcode && 20 != opcode
				&& opcode != 21 && opcode != 22 && opcode != 1004) {
			return 17 == opcode;
		} else {
			return true;
		}
	}

	public static void closeMenu() {
		ColorChannelProvider.resetSession((byte) -60);
		menuOpen2 = false;
		// The previous menu area is marked for redraw before the cached references are dropped.
		SpriteAnimator.markIntersectingRects(370852479 * SceneLocation.instanceCount, SortComparator.sortBase * 469756071, Markup.counter * 228130999, 2145530059 * Clock.lastStatus, 2028187376);
		SceneLoader2.cache = null;
		ValueType.scriptState = null;
	}

	static boolean isDialogOp(int opcode) {
		if (opcode != 18 && 19 != opcode && 20 != opcode
				&& opcode != 21 && opcode != 22 && opcode != 1004) {
			return 17 == opcode;
		} else {
			return true;
		}
	}

	static boolean hasMenuEntries() {
		return -1672173269 * menuCount > 0;
	}

	static boolean isNpcOp(int opcode) {
		// The accepted opcodes are 8 to 13 and 1003.
		if (opcode != 9 && 10 != opcode && opcode != 11
				&& opcode != 12 && 13 != opcode && 1003 != opcode) {
			return opcode == 8;
		} else {
			return true;
		}
	}

	static boolean isObjectOp(int opcode) {
		return opcode == 44 || 45 == opcode || opcode == 46
				|| 47 == opcode || 48 == opcode || opcode == 49
				|| opcode == 50 || 51 == opcode || opcode == 52
				|| 53 == opcode || opcode == 15;
	}

	/**
	 * Measures the pixel width of a menu entry group's description text.
	 *
	 * @param group the keyed list to describe
	 * @param font  the font to use for measurement
	 * @return the pixel width of the description
	 */
	static int measureTargetWidth(KeyedList group, BitmapFont font) {
		String targetStr = NodeTable.describeNode(group, (byte) 8);
		return font.measureTextWidth(targetStr, DurationFieldCodec.cacheBlocks, -1752181963);
	}

	static boolean isGroundOp(int opcode) {
		// The accepted opcodes are 2 to 6, 1001 and 1002.
		if (opcode != 3 && 4 != opcode && 5 != opcode
				&& opcode != 6 && opcode != 1001 && 1002 != opcode) {
			return opcode == 2;
		} else {
			return true;
		}
	}

	static int rowSpacing = -1051752400;

	public static int baseColor;

	static KeyedList activeMenu;

	static int menuSlot;

	public static int menuCount;

	public static boolean menuOpen2 = false;

	static NodeList entryList;

	static boolean menuOpen = false;

	public static int selectedIndex;

	public static boolean altRender;

	static NodeHashTable cacheStore;

	static int colorCycle;

	static FloatBlockPool entryRemover;

	static ChainList altItems;
}

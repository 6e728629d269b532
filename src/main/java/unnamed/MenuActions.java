/*
 * Static helpers that serve script frames and the client UI. Some read an int argument from a
 * ScriptFrame's flags array or write a result into it. layoutPopup sizes the popup menu from its
 * entries, clamps it to the screen and leaves the geometry in static fields of other classes.
 * activateWidget looks a panel up in client.panelTable and hands kind-3 panels to
 * updateWidgetTree. updateWidgetTree unlinks the panel, clears related caches and then recurses
 * into every kind-3 panel whose key names it as parent.
 */
package unnamed;

public class MenuActions {
	
	static final int OPT_TWO = 2;
	
	static final int OPT_ZERO = 0;
	
	static final int OPT_SEVEN = 7;
	
	static final int OPT_THREE = 3;
	
	static final int OPT_FOUR = 4;
	
	static final int OPT_SIX = 6;
	
	static final int OPT_ONE = 1;
	
	/**
	 * Construction always ends in an Error, which the RuntimeException handler does not catch, so
	 * no instance is ever produced.
	 */
	MenuActions() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("np.<init>(").append(')').toString());
		}
	}
	
	static final void moveEntity(boolean removeType, ScriptFrame frame, int b) {
		try {
			// The dirty flag picks which of the frame's two lists supplies the current region and
			// file.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;

			ObjectDefinition region = call.currentRegion;
			ScriptContext file = call.currentFile;
			
			// true removes through ModeFlag.removeChild and false through
			// FieldReader.removeFromList; both receive the same file and region.
			if (removeType) {
				ModeFlag.removeChild(file, region, (byte) 10);
			} else {
				FieldReader.removeFromList(file, region, -705200647);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("np.bm(").append(')').toString());
		}
	}
	
	static final void activateWidget(ScriptFrame frame, int b) {
		try {
			// Steps objectCount back and reads the int at the new position, which is the packed
			// panel id argument.
			frame.objectCount -= -713281601;

			int packedId = frame.flags[362790975 * frame.objectCount];
			PanelDimensions widget = (PanelDimensions) client.panelTable.get(packedId);
			// Only panels whose height field reads back as 3 are torn down; an unknown id or any
			// other kind is silently ignored.
			if (null != widget && 3 == 504135809 * widget.height)
				updateWidgetTree(widget, true, true, 1670744580);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("np.tg(").append(')').toString());
		}
	}
	
	static final void pushTypeId(ScriptFrame frame, int b) {
		try {
			// Writes the NPC definition's objectId just below the advanced objectCount; if
			// frame.queue is not an NpcActor the cast throws ClassCastException, which is wrapped
			// below.
			frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = ((NpcActor) frame.queue).definition.objectId
					* 1925180099;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("np.avk(").append(')').toString());
		}
	}
	
	public static WidgetDef getActiveMenu(int b) {
		try {
			// Labels.sequence is zeroed before the next entry is fetched from BitUtil.
			Labels.sequence = 0;

			return BitUtil.nextEntry(1806156389);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("np.r(").append(')').toString());
		}
	}
	
	static void layoutPopup(int anchorX, int anchorY, int b) {
		try {
			// With clipping off, a one-entry menu never opens, and in debug mode neither does a
			// two-entry menu whose pool name equals the localized CopySource.er text.
			if (!IntMath.settings.clipping) {
				if (-1672173269 * ClientFlags.menuCount == 1) {
					return;
				}
				if (client.debugEnabled && -1672173269 * ClientFlags.menuCount == 2
						&& ByteSource.pool.name.equals(CopySource.er.get(client.language, 1310101456))) {
					return;
				}
			}

			BitmapFont font = PooledNode.selectWorldSettings(-2146987152);
			// Width starts at the pixel width of the localized CopySource.ef string, so the popup
			// is never narrower than that text.
			int max = font.stringWidth(CopySource.ef.get(client.language, 1974057838), (byte) 0);

			int height;
			// Closed-menu case: each entry in ClientFlags.entryList is measured one by one, while
			// the open case measures grouped categories from altItems.
			if (!ClientFlags.menuOpen) {
				for (ScheduledTask entry = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -44); null != entry; entry = (ScheduledTask) ClientFlags.entryList
						.takeForwardCursor((byte) 10)) {
					int lines = ClientFlags.measureLabelWidth(entry, font);
					if (lines > max)
						max = lines;
				}

				// 8 px of padding here plus 10 more below, so a widest entry of 100 px gives a 118
				// px popup.
				max += 8;
				// Height is a 21 px base plus one row per entry; Clock.lastStatus gets 22 px (26
				// with altRender) plus the same rows.
				height = 21 + -1672173269 * ClientFlags.menuCount
						* (ClientFlags.rowSpacing * 943003179);
				Clock.lastStatus = 1281406179
						* ((ClientFlags.altRender ? 26 : 22) + ClientFlags.rowSpacing * 943003179
								* (-1672173269 * ClientFlags.menuCount));
			} else {
				for (KeyedList category = (KeyedList) ClientFlags.altItems.firstNode(472679691); null != category; category = (KeyedList) ClientFlags.altItems
						.advance((byte) -52)) {
					int lines;
					// A one-entry category is measured directly from the node after its list
					// sentinel; larger categories go through ObjectUpdateTask.lookupIndex.
					if (category.counter * -1920118103 == 1) {
						lines = ClientFlags.measureLabelWidth((ScheduledTask) ((LinkedNode) category.list.sentinel).next, font);
					} else {
						lines = ObjectUpdateTask.lookupIndex(category, font, (short) 16383);
					}

					if (lines > max)
						max = lines;
				}

				max += 8;
				height = 21 + 1897967785 * ClientFlags.selectedIndex * (943003179 * ClientFlags.rowSpacing);
				Clock.lastStatus = 1281406179 * (ClientFlags.rowSpacing * 943003179
						* (1897967785 * ClientFlags.selectedIndex) + (ClientFlags.altRender ? 26 : 22));
			}

			max += 10;

			// Centers on anchorX, clamps to the right edge and only then to 0, so the left edge
			// wins when the popup is too wide: anchorX 50 with width 120 gives -10, clamped to 0.
			int originX = anchorX - max / 2;
			if (originX + max > 808956333 * BitmapFont.cursor) {
				originX = 808956333 * BitmapFont.cursor - max;
			}

			if (originX < 0)
				originX = 0;

			// The popup hangs down from anchorY; it is pushed up if it would pass the bottom edge,
			// then clamped to 0 the same way.
			int originY = anchorY;
			if (originY + height > 222949757 * ScreenConfig.sharedCounter) {
				originY = 222949757 * ScreenConfig.sharedCounter - height;
			}

			if (originY < 0)
				originY = 0;

			SceneLocation.instanceCount = originX * 612302207;
			SortComparator.menuY = 660029207 * originY;
			Markup.counter = -714744569 * max;
			// colorCycle is seeded from a random whole number from 0 to 23.
			ClientFlags.colorCycle = (int) (Math.random() * 24.0) * -78375881;
			ClientFlags.menuOpen2 = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("np.b(").append(')').toString());
		}
	}
	
	static final void enqueueUpdate(ObjectDefinition obj, ScriptFrame frame, int b) {
		try {
			// Frames whose cursor reads 10 or more are rejected with a RuntimeException, which the
			// handler below wraps.
			if (frame.cursor * 301954317 >= 10) {
				throw new RuntimeException();
			}

			// Objects without objArgsH queue nothing.
			if (null == obj.objArgsH) {
				return;
			}

			// The request carries the object, its objArgsH values and an index derived from the
			// frame cursor, and is appended to client.queueC.
			ScriptFrame2 request = new ScriptFrame2();
			request.dest = obj;
			request.values = obj.objArgsH;
			request.index = 1693556061 + frame.cursor * 2043903673;
			client.queueC.appendNode(request, 1876876204);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("np.qr(").append(')').toString());
		}
	}
	
	public static final void updateWidgetTree(PanelDimensions widget, boolean recursive, boolean recursiveTarget, int b) {
		try {
			// The panel's own id comes from width and its target definition id from key; both are
			// read before the panel is unlinked.
			int packedId = widget.width * 1866267043;

			int targetWidget = (int) (widget.key * 1612878729877807379L);
			widget.unlink((byte) 46);

			// activateWidget passes true here, and so does every recursive call below.
			if (recursive) {
				MapObjectRenderer.resetSlot(packedId, 521382626);
			}

			ObjectCache.removeMatchingNode(packedId, (short) -27107);

			ObjectDefinition configDef = DefinitionCache.getObjectById(targetWidget, -897853774);
			if (null != configDef) {
				WidgetUpdater.markDirty(configDef, 788257142);
			}

			LayoutVariant.processMarkedEntries((byte) 8);
			// Unless this pass has recursiveTarget set, the pending entry is refreshed whenever
			// client.pendingId is not -1.
			if (!recursiveTarget && -1 != 84490395 * client.pendingId) {
				MapOverlayRenderer.refreshEntry(client.pendingId * 84490395, 1, (byte) 68);
			}

			NodeIterator iter = new NodeIterator(client.panelTable);

			for (PanelDimensions child = (PanelDimensions) iter
					.firstAt(-2121039235); null != child; child = (PanelDimensions) iter.next()) {
				// The recursive call unlinks nodes, possibly the one the iterator stands on, so
				// meeting an unlinked node restarts the scan from the first node; the loop stops
				// when no first node remains.
				if (!child.isLinked(1870249537)) {
					child = (PanelDimensions) iter.firstAt(-1796524440);
					if (null == child) {
						break;
					}
				}

				if (504135809 * child.height == 3) {
					// A child belongs to this panel when the high 16 bits of its key equal
					// packedId: key 0x00050003 >>> 16 = 5 matches packedId 5.
					int childId = (int) (1612878729877807379L * child.key);
					int parentId = childId >>> 16;
					if (packedId == parentId) {
						updateWidgetTree(child, true, recursiveTarget, 1955962576);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("np.ld(").append(')').toString());
		}
	}
}

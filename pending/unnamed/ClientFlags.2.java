package unnamed;

public class ClientFlags {
	static ScheduledTask hoverEntry;
	static boolean menuOpen = false;
	public static int scrollOffset;
	static KeyedList activeMenu;
	static int rowSpacing = -1051752400;
	static final int ROW_OFFSET = 31;
	static final int MODE_TWO = 2;
	static final int MODE_CLOSE = 5;
	static final int MAX_ENTITY_ID = 515;
	public static int selectedIndex;
	public static int menuCount;
	static LinkList entryList;
	public static boolean altRender;
	static LinkList primaryEntries;
	public static boolean menuOpen2 = false;
	static LinkList secondaryEntries;
	/**
	 * Deferred action kind set by the handlers and consumed, then zeroed, by the dispatch methods.
	 */
	static int menuSlot;
	static NodeDeque altItems;

	static void handleMenuPress()
	{
		// The whole handler does nothing unless the scaled tickCountdown is negative.
		if(0 > 1639935071 * client.tickCountdown)
		{
			Viewport vp = LinkedNode2.getViewport(-2061242897);
			if(!menuOpen2)
			{
				// Recomputed only while menuOpen2 is false, so the layout mode stays fixed while
				// that menu is up. Example: 10 rows at spacing 15 without altRender give 10*15+22
				// = 172, which sets menuOpen when sharedCounter is below 172.
				menuOpen = -1 != 241045419 * scrollOffset && -1672173269 * menuCount >= 241045419 * scrollOffset || -1672173269 * menuCount * (943003179 * rowSpacing) + (altRender ? 26 : 22) > 222949757 * ClientSettings.sharedCounter;
			}
			primaryEntries.clearNodes((short) -11469);
			secondaryEntries.clearNodes((short) 15165);
			// Entries with status 1000 or more go into neither list. The rest are ticked, and the
			// seven listed statuses are kept apart from the others.
			for(ScheduledTask row = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -106); null != row; row = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 46))
			{
				int status = row.remaining * 950716269;
				if(status < 1000)
				{
					row.tick((byte) 24);
					if(59 == status || 2 == status || 8 == status || 17 == status || 15 == status || 16 == status || 58 == status)
					{
						secondaryEntries.appendNode(row, 985459075);
					}
					else
					{
						primaryEntries.appendNode(row, -1802960767);
					}
				}
			}
			// The order of these two transfers decides which group comes first in entryList. The
			// head-based picks below depend on that order.
			primaryEntries.transferHeadTo(ClientFlags.entryList, 1803999300);
			secondaryEntries.transferHeadTo(ClientFlags.entryList, 211296892);
			// With zero or one entry all three picks are null. With exactly two, cache and pool
			// are the first entry and scriptState stays null.
			if(-1672173269 * menuCount > 1)
			{
				// When the feature is on and there are more than two entries, cache skips the
				// first entry and takes the second.
				if(ClientOptions.isFeatureEnabled(104285665) && -1672173269 * menuCount > 2)
				{
					SceneLoader2.cache = (ScheduledTask) ClientFlags.entryList.sentinel.next.next;
				}
				else
				{
					SceneLoader2.cache = (ScheduledTask) ClientFlags.entryList.sentinel.next;
				}
				ByteSource.pool = (ScheduledTask) ClientFlags.entryList.sentinel.next;
				if(-1672173269 * menuCount > 2)
				{
					ElementType.scriptState = (ScheduledTask) ByteSource.pool.next;
				}
				else
				{
					ElementType.scriptState = null;
				}
			}
			else
			{
				SceneLoader2.cache = null;
				ByteSource.pool = null;
				ElementType.scriptState = null;
			}
			// Mouse position from the pending event, else the current one
			AbstractModeSet m = (AbstractModeSet) client.menuSource.current((byte) -112);
			int mouseX;
			int mouseY;
			if(m != null)
			{
				mouseX = m.getStatus(986668421);
				mouseY = m.getOffset((byte) -87);
			}
			else
			{
				mouseX = ClientConstants.sharedContext.getMouseX(2049237749);
				mouseY = ClientConstants.sharedContext.getMouseY((byte) -111);
			}
			if(ClientFlags.menuOpen2)
			{
				if(KerningCalc.checkCategory(Category.textureLoader.SELECT, m, (byte) 12))
				{
					// Inclusive bounds test against the open submenu. A press outside it falls
					// through to the main menu test.
					if(null != activeMenu && mouseX >= 930893707 * ClipX.sharedCounter && mouseX <= 930893707 * ClipX.sharedCounter + Labels.slotCount * -1276287817 && mouseY >= -1645456527 * ActionGroup.counter && mouseY <= -1645456527 * ActionGroup.counter + -378295259 * ClipHeight.height)
					{
						int position = -1;
						// No break, so if hit bands overlap the last matching row wins.
						for(int rs = 0; rs < -1920118103 * activeMenu.counter; rs++)
						{
							if(ClientFlags.altRender)
							{
								// An altRender row covers from one pixel above its text top
								// (baseline - ascent - 1) to its descent, both bounds exclusive.
								int m_x = -1576419257 * vp.baseline + (ActionGroup.counter * -1645456527 + 20) + 1 + 943003179 * ClientFlags.rowSpacing * rs;
								if(mouseY > m_x - -1576419257 * vp.baseline - 1 && mouseY < m_x + -1356460691 * vp.descent)
								{
									position = rs;
								}
							}
							else
							{
								// A plain row's baseline is top+31+row*spacing, and a hit needs
								// baseline-13 < y < baseline+3. Example: top 100, spacing 15, row
								// 2 gives baseline 161, so y from 149 to 163 hits.
								int m_x_a = 31 + ClientFlags.rowSpacing * 943003179 * rs + ActionGroup.counter * -1645456527;
								if(mouseY > m_x_a - 13 && mouseY < m_x_a + 3)
								{
									position = rs;
								}
							}
						}
						if(-1 != position)
						{
							int i = 0;
							WidgetHelper node = new WidgetHelper(activeMenu.list);
							for(ScheduledTask entry = (ScheduledTask) node.first((byte) 0); null != entry; entry = (ScheduledTask) node.next())
							{
								if(i == position)
								{
									ScriptOps3.handleMenuAction(entry, mouseX, mouseY, -402240358);
									break;
								}
								i++;
							}
						}
						// Runs whether or not a row was hit, so any press inside the submenu ends
						// it.
						CacheArchive.resetState((byte) -41);
					}
					else if(mouseX >= ViewportY.instanceCount * 370852479 && mouseX <= 370852479 * ViewportY.instanceCount + 228130999 * ChatText.counter && mouseY >= ViewportX.anchor * 469756071 && mouseY <= Scroll.lastStatus * 2145530059 + ViewportX.anchor * 469756071)
					{
						if(ClientFlags.menuOpen)
						{
							int m_x_b = -1;
							// Grouped mode lists rows top-down, one per altItems group, and the
							// first hit breaks the loop.
							for(int row = 0; row < 1897967785 * selectedIndex; row++)
							{
								if(ClientFlags.altRender)
								{
									int m_y = ViewportX.anchor * 469756071 + 20 + -1576419257 * vp.baseline + 1 + row * (ClientFlags.rowSpacing * 943003179);
									if(mouseY > m_y - vp.baseline * -1576419257 - 1 && mouseY < m_y + -1356460691 * vp.descent)
									{
										m_x_b = row;
										break;
									}
								}
								else
								{
									int baseline = row * (ClientFlags.rowSpacing * 943003179) + (ViewportX.anchor * 469756071 + 31);
									if(mouseY > baseline - 13 && mouseY < baseline + 3)
									{
										m_x_b = row;
										break;
									}
								}
							}
							if(m_x_b != -1)
							{
								int index = 0;
								WidgetHelper node = new WidgetHelper(ClientFlags.altItems);
								for(KeyedList menu = (KeyedList) node.first((byte) 0); menu != null; menu = (KeyedList) node.next())
								{
									if(m_x_b == index)
									{
										// A grouped row runs only the first entry of its group's
										// list.
										ScriptOps3.handleMenuAction((ScheduledTask) ((Holder) menu.list.sentinel).next, mouseX, mouseY, -1128884168);
										// Here the reset happens only when a row was hit. A miss
										// inside the menu leaves it open.
										CacheArchive.resetState((byte) -70);
										break;
									}
									index++;
								}
							}
						}
						else
						{
							int pos = -1;
							for(int i = 0; i < -1672173269 * menuCount; i++)
							{
								if(ClientFlags.altRender)
								{
									// Entries are laid out in reverse, so entry i sits on row
									// menuCount-1-i. Example: with 4 entries, entry 0 is drawn on
									// the bottom row (row 3).
									int m_vp = 20 + ViewportX.anchor * 469756071 + -1576419257 * vp.baseline + 1 + (-1672173269 * menuCount - 1 - i) * (ClientFlags.rowSpacing * 943003179);
									if(mouseY > m_vp - -1576419257 * vp.baseline - 1 && mouseY < m_vp + -1356460691 * vp.descent)
									{
										pos = i;
									}
								}
								else
								{
									int rowY = 31 + ViewportX.anchor * 469756071 + (-1672173269 * menuCount - 1 - i) * (ClientFlags.rowSpacing * 943003179);
									if(mouseY > rowY - 13 && mouseY < rowY + 3)
									{
										pos = i;
									}
								}
							}
							if(pos != -1)
							{
								int index = 0;
								// Walks entryList in its rebuilt order to reach the entry at pos.
								NodeCursor node = new NodeCursor(ClientFlags.entryList);
								for(ScheduledTask entry = (ScheduledTask) node.first(-92395); null != entry; entry = (ScheduledTask) node.next())
								{
									if(pos == index)
									{
										ScriptOps3.handleMenuAction(entry, mouseX, mouseY, -1997273199);
										break;
									}
									index++;
								}
							}
							// Any press inside the main menu area resets state, hit or not.
							CacheArchive.resetState((byte) -50);
						}
					}
				}
				else
				{
					// Without a press, rcf_x records that the pointer is still within 10 pixels of
					// the submenu. Straying further ends the submenu session.
					int rcf_x = 0;
					if(null != activeMenu)
					{
						if(mouseX >= 930893707 * ClipX.sharedCounter - 10 && mouseX <= 930893707 * ClipX.sharedCounter + Labels.slotCount * -1276287817 + 10 && mouseY >= ActionGroup.counter * -1645456527 - 10 && mouseY <= ActionGroup.counter * -1645456527 + -378295259 * ClipHeight.height + 10)
						{
							rcf_x = 1;
						}
						else
						{
							ColorChannelProvider.resetSession((byte) -114);
						}
					}
					if(rcf_x == 0)
					{
						// The same 10-pixel margin keeps the main menu alive while the pointer
						// drifts just outside it.
						if(mouseX >= ViewportY.instanceCount * 370852479 - 10 && mouseX <= ViewportY.instanceCount * 370852479 + 228130999 * ChatText.counter + 10 && mouseY >= ViewportX.anchor * 469756071 - 10 && mouseY <= ViewportX.anchor * 469756071 + 2145530059 * Scroll.lastStatus + 10)
						{
							if(ClientFlags.menuOpen)
							{
								int i = -1;
								int position = -1;
								for(int row = 0; row < selectedIndex * 1897967785; row++)
								{
									if(ClientFlags.altRender)
									{
										int m_y = ViewportX.anchor * 469756071 + 20 + -1576419257 * vp.baseline + 1 + row * (ClientFlags.rowSpacing * 943003179);
										if(mouseY > m_y - vp.baseline * -1576419257 - 1 && mouseY < m_y + -1356460691 * vp.descent)
										{
											i = row;
											position = m_y - vp.baseline * -1576419257 - 1;
											break;
										}
									}
									else
									{
										int m_y_c = row * (ClientFlags.rowSpacing * 943003179) + (ViewportX.anchor * 469756071 + 31);
										if(mouseY > m_y_c - 13 && mouseY < m_y_c + 3)
										{
											i = row;
											// position is the top of the hovered row's band. The
											// submenu is laid out from it only when the group
											// holds more than one entry.
											position = m_y_c - 13;
											break;
										}
									}
								}
								if(-1 != i)
								{
									int chunk = 0;
									WidgetHelper node = new WidgetHelper(ClientFlags.altItems);
									for(KeyedList iw = (KeyedList) node.first((byte) 0); iw != null; iw = (KeyedList) node.next())
									{
										if(i == chunk)
										{
											if(1 < -1920118103 * iw.counter)
											{
												ScriptRunner2.layoutMenu(iw, position, 1129099212);
											}
											break;
										}
										chunk++;
									}
								}
							}
						}
						else
						{
							// Pointer left the main menu plus margin, so the menu is reset.
							CacheArchive.resetState((byte) -56);
						}
					}
				}
			}
			else
			{
				boolean s = KerningCalc.checkCategory(Category.textureLoader.PRIMARY_ACTION, m, (byte) 112);
				boolean b = KerningCalc.checkCategory(Category.textureLoader.SECONDARY_ACTION, m, (byte) 57);
				boolean t = KerningCalc.checkCategory(Category.textureLoader.TERTIARY_ACTION, m, (byte) 64);
				// A primary or secondary press is promoted to the tertiary (menu) action in mode 1
				// with more than two entries, or while the executor runs.
				if((s || b) && (1 == -240292343 * client.modeFlag && -1672173269 * ClientFlags.menuCount > 2 || StringExecutor.isRunning((byte) 61)))
				{
					t = true;
				}
				if(t && 0 < -1672173269 * ClientFlags.menuCount)
				{
					// With a target selection active the popup is not opened. It is deferred
					// through menuSlot for a dispatch method.
					if(null != client.targetSelection || 0 != 1280789819 * client.selectionCount)
					{
						menuSlot = 1603519146;
					}
					else
					{
						MenuActions.layoutPopup(mouseX, mouseY, -931327539);
					}
				}
				else if(b)
				{
					if(ElementType.scriptState != null)
					{
						ScriptOps3.handleMenuAction(ElementType.scriptState, mouseX, mouseY, 1024592691);
					}
				}
				else if(s)
				{
					if(SceneLoader2.cache != null)
					{
						// Instead of acting now, the chosen entry is parked in pendingHandle for a
						// later dispatch.
						boolean ctrl = null != client.targetSelection || 0 < 1280789819 * client.selectionCount;
						if(ctrl)
						{
							menuSlot = -1345724075;
							Connection.pendingHandle = SceneLoader2.cache;
						}
						else
						{
							ScriptOps3.handleMenuAction(SceneLoader2.cache, mouseX, mouseY, -1566465856);
						}
					}
					else if(client.openCloseRequested)
					{
						SceneSwitcher.clearPendingLoad(-391742141);
					}
				}
				// Deferred state survives only while a target selection exists. Otherwise it is
				// cleared on every pass.
				if(null == client.targetSelection && 0 == 1280789819 * client.selectionCount)
				{
					menuSlot = 0;
					Connection.pendingHandle = null;
				}
			}
		}
	}

	/**
	 * Same logic as handleMenuPress, run for the release event. Changes must be made to both.
	 */
	static void handleMenuRelease()
	{
		if(0 > 1639935071 * client.tickCountdown)
		{
			Viewport vp = LinkedNode2.getViewport(-2096022671);
			if(!menuOpen2)
			{
				menuOpen = -1 != 241045419 * scrollOffset && -1672173269 * menuCount >= 241045419 * scrollOffset || -1672173269 * menuCount * (943003179 * rowSpacing) + (altRender ? 26 : 22) > 222949757 * ClientSettings.sharedCounter;
			}
			ClientFlags.primaryEntries.clearNodes((short) 28874);
			ClientFlags.secondaryEntries.clearNodes((short) -19499);
			for(ScheduledTask entry = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -78); null != entry; entry = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 47))
			{
				int action = entry.remaining * 950716269;
				if(action < 1000)
				{
					entry.tick((byte) 78);
					if(59 == action || 2 == action || 8 == action || 17 == action || 15 == action || 16 == action || 58 == action)
					{
						ClientFlags.secondaryEntries.appendNode(entry, 1532644481);
					}
					else
					{
						ClientFlags.primaryEntries.appendNode(entry, -2028179987);
					}
				}
			}
			ClientFlags.primaryEntries.transferHeadTo(ClientFlags.entryList, 1020159105);
			ClientFlags.secondaryEntries.transferHeadTo(ClientFlags.entryList, 1051799702);
			if(-1672173269 * ClientFlags.menuCount > 1)
			{
				if(ClientOptions.isFeatureEnabled(-1922609554) && -1672173269 * menuCount > 2)
				{
					SceneLoader2.cache = (ScheduledTask) ClientFlags.entryList.sentinel.next.next;
				}
				else
				{
					SceneLoader2.cache = (ScheduledTask) ClientFlags.entryList.sentinel.next;
				}
				ByteSource.pool = (ScheduledTask) ClientFlags.entryList.sentinel.next;
				if(-1672173269 * menuCount > 2)
				{
					ElementType.scriptState = (ScheduledTask) ByteSource.pool.next;
				}
				else
				{
					ElementType.scriptState = null;
				}
			}
			else
			{
				SceneLoader2.cache = null;
				ByteSource.pool = null;
				ElementType.scriptState = null;
			}
			// Mouse position from the pending event, else the current one
			AbstractModeSet m = (AbstractModeSet) client.menuSource.current((byte) -26);
			int mouseX;
			int mouseY;
			if(m != null)
			{
				mouseX = m.getStatus(-276496106);
				mouseY = m.getOffset((byte) -14);
			}
			else
			{
				mouseX = ClientConstants.sharedContext.getMouseX(2051391140);
				mouseY = ClientConstants.sharedContext.getMouseY((byte) 12);
			}
			if(ClientFlags.menuOpen2)
			{
				if(KerningCalc.checkCategory(Category.textureLoader.SELECT, m, (byte) 92))
				{
					if(null != activeMenu && mouseX >= 930893707 * ClipX.sharedCounter && mouseX <= 930893707 * ClipX.sharedCounter + Labels.slotCount * -1276287817 && mouseY >= -1645456527 * ActionGroup.counter && mouseY <= -1645456527 * ActionGroup.counter + -378295259 * ClipHeight.height)
					{
						int position = -1;
						for(int rs = 0; rs < -1920118103 * activeMenu.counter; rs++)
						{
							if(ClientFlags.altRender)
							{
								int m_x = -1576419257 * vp.baseline + (ActionGroup.counter * -1645456527 + 20) + 1 + 943003179 * ClientFlags.rowSpacing * rs;
								if(mouseY > m_x - -1576419257 * vp.baseline - 1 && mouseY < m_x + -1356460691 * vp.descent)
								{
									position = rs;
								}
							}
							else
							{
								int m_x_a = 31 + ClientFlags.rowSpacing * 943003179 * rs + ActionGroup.counter * -1645456527;
								if(mouseY > m_x_a - 13 && mouseY < m_x_a + 3)
								{
									position = rs;
								}
							}
						}
						if(-1 != position)
						{
							int i = 0;
							WidgetHelper node = new WidgetHelper(activeMenu.list);
							for(ScheduledTask entry = (ScheduledTask) node.first((byte) 0); null != entry; entry = (ScheduledTask) node.next())
							{
								if(i == position)
								{
									ScriptOps3.handleMenuAction(entry, mouseX, mouseY, -758189678);
									break;
								}
								i++;
							}
						}
						CacheArchive.resetState((byte) -72);
					}
					else if(mouseX >= ViewportY.instanceCount * 370852479 && mouseX <= 370852479 * ViewportY.instanceCount + 228130999 * ChatText.counter && mouseY >= ViewportX.anchor * 469756071 && mouseY <= Scroll.lastStatus * 2145530059 + ViewportX.anchor * 469756071)
					{
						if(ClientFlags.menuOpen)
						{
							int m_x_b = -1;
							for(int row = 0; row < 1897967785 * selectedIndex; row++)
							{
								if(ClientFlags.altRender)
								{
									int m_y = ViewportX.anchor * 469756071 + 20 + -1576419257 * vp.baseline + 1 + row * (ClientFlags.rowSpacing * 943003179);
									if(mouseY > m_y - vp.baseline * -1576419257 - 1 && mouseY < m_y + -1356460691 * vp.descent)
									{
										m_x_b = row;
										break;
									}
								}
								else
								{
									int baseline = row * (ClientFlags.rowSpacing * 943003179) + (ViewportX.anchor * 469756071 + 31);
									if(mouseY > baseline - 13 && mouseY < baseline + 3)
									{
										m_x_b = row;
										break;
									}
								}
							}
							if(m_x_b != -1)
							{
								int index = 0;
								WidgetHelper node = new WidgetHelper(ClientFlags.altItems);
								for(KeyedList menu = (KeyedList) node.first((byte) 0); menu != null; menu = (KeyedList) node.next())
								{
									if(m_x_b == index)
									{
										ScriptOps3.handleMenuAction((ScheduledTask) ((Holder) menu.list.sentinel).next, mouseX, mouseY, 744251079);
										CacheArchive.resetState((byte) -128);
										break;
									}
									index++;
								}
							}
						}
						else
						{
							int pos = -1;
							for(int i = 0; i < -1672173269 * menuCount; i++)
							{
								if(ClientFlags.altRender)
								{
									int m_vp = 20 + ViewportX.anchor * 469756071 + -1576419257 * vp.baseline + 1 + (-1672173269 * menuCount - 1 - i) * (ClientFlags.rowSpacing * 943003179);
									if(mouseY > m_vp - -1576419257 * vp.baseline - 1 && mouseY < m_vp + -1356460691 * vp.descent)
									{
										pos = i;
									}
								}
								else
								{
									int rowY = 31 + ViewportX.anchor * 469756071 + (-1672173269 * menuCount - 1 - i) * (ClientFlags.rowSpacing * 943003179);
									if(mouseY > rowY - 13 && mouseY < rowY + 3)
									{
										pos = i;
									}
								}
							}
							if(pos != -1)
							{
								int index = 0;
								NodeCursor node = new NodeCursor(ClientFlags.entryList);
								for(ScheduledTask entry = (ScheduledTask) node.first(-2073077096); null != entry; entry = (ScheduledTask) node.next())
								{
									if(pos == index)
									{
										ScriptOps3.handleMenuAction(entry, mouseX, mouseY, 1678797775);
										break;
									}
									index++;
								}
							}
							CacheArchive.resetState((byte) -17);
						}
					}
				}
				else
				{
					int rcf_x = 0;
					if(null != activeMenu)
					{
						if(mouseX >= 930893707 * ClipX.sharedCounter - 10 && mouseX <= 930893707 * ClipX.sharedCounter + Labels.slotCount * -1276287817 + 10 && mouseY >= ActionGroup.counter * -1645456527 - 10 && mouseY <= ActionGroup.counter * -1645456527 + -378295259 * ClipHeight.height + 10)
						{
							rcf_x = 1;
						}
						else
						{
							ColorChannelProvider.resetSession((byte) -38);
						}
					}
					if(rcf_x == 0)
					{
						if(mouseX >= ViewportY.instanceCount * 370852479 - 10 && mouseX <= ViewportY.instanceCount * 370852479 + 228130999 * ChatText.counter + 10 && mouseY >= ViewportX.anchor * 469756071 - 10 && mouseY <= ViewportX.anchor * 469756071 + 2145530059 * Scroll.lastStatus + 10)
						{
							if(ClientFlags.menuOpen)
							{
								int i = -1;
								int position = -1;
								for(int row = 0; row < selectedIndex * 1897967785; row++)
								{
									if(ClientFlags.altRender)
									{
										int m_y = ViewportX.anchor * 469756071 + 20 + -1576419257 * vp.baseline + 1 + row * (ClientFlags.rowSpacing * 943003179);
										if(mouseY > m_y - vp.baseline * -1576419257 - 1 && mouseY < m_y + -1356460691 * vp.descent)
										{
											i = row;
											position = m_y - vp.baseline * -1576419257 - 1;
											break;
										}
									}
									else
									{
										int m_y_c = row * (ClientFlags.rowSpacing * 943003179) + (ViewportX.anchor * 469756071 + 31);
										if(mouseY > m_y_c - 13 && mouseY < m_y_c + 3)
										{
											i = row;
											position = m_y_c - 13;
											break;
										}
									}
								}
								if(-1 != i)
								{
									int chunk = 0;
									WidgetHelper node = new WidgetHelper(ClientFlags.altItems);
									for(KeyedList iw = (KeyedList) node.first((byte) 0); iw != null; iw = (KeyedList) node.next())
									{
										if(i == chunk)
										{
											if(1 < -1920118103 * iw.counter)
											{
												ScriptRunner2.layoutMenu(iw, position, 1006329347);
											}
											break;
										}
										chunk++;
									}
								}
							}
						}
						else
						{
							CacheArchive.resetState((byte) -91);
						}
					}
				}
			}
			else
			{
				boolean s = KerningCalc.checkCategory(Category.textureLoader.PRIMARY_ACTION, m, (byte) 22);
				boolean b = KerningCalc.checkCategory(Category.textureLoader.SECONDARY_ACTION, m, (byte) 127);
				boolean t = KerningCalc.checkCategory(Category.textureLoader.TERTIARY_ACTION, m, (byte) 91);
				if((s || b) && (1 == -240292343 * client.modeFlag && -1672173269 * ClientFlags.menuCount > 2 || StringExecutor.isRunning((byte) 98)))
				{
					t = true;
				}
				if(t && 0 < -1672173269 * ClientFlags.menuCount)
				{
					if(null != client.targetSelection || 0 != 1280789819 * client.selectionCount)
					{
						menuSlot = 1603519146;
					}
					else
					{
						MenuActions.layoutPopup(mouseX, mouseY, -949725192);
					}
				}
				else if(b)
				{
					if(ElementType.scriptState != null)
					{
						ScriptOps3.handleMenuAction(ElementType.scriptState, mouseX, mouseY, -2042741476);
					}
				}
				else if(s)
				{
					if(SceneLoader2.cache != null)
					{
						boolean ctrl = null != client.targetSelection || 0 < 1280789819 * client.selectionCount;
						if(ctrl)
						{
							menuSlot = -1345724075;
							Connection.pendingHandle = SceneLoader2.cache;
						}
						else
						{
							ScriptOps3.handleMenuAction(SceneLoader2.cache, mouseX, mouseY, -1978395165);
						}
					}
					else if(client.openCloseRequested)
					{
						SceneSwitcher.clearPendingLoad(437764820);
					}
				}
				if(null == client.targetSelection && 0 == 1280789819 * client.selectionCount)
				{
					menuSlot = 0;
					Connection.pendingHandle = null;
				}
			}
		}
	}

	/**
	 * Runs the deferred action chosen while a target selection was active, then always clears it.
	 * The four dispatch methods are identical.
	 */
	static void dispatchLeftClick(int x, int y)
	{
		if(1589056509 * menuSlot == 1)
		{
			ScriptOps3.handleMenuAction(Connection.pendingHandle, x, y, 1869661815);
		}
		else if(1589056509 * menuSlot == 2)
		{
			MenuActions.layoutPopup(x, y, 513156357);
		}
		menuSlot = 0;
		Connection.pendingHandle = null;
	}

	static void dispatchRightClick(int x, int y)
	{
		if(1589056509 * menuSlot == 1)
		{
			ScriptOps3.handleMenuAction(Connection.pendingHandle, x, y, 1648643969);
		}
		else if(1589056509 * menuSlot == 2)
		{
			MenuActions.layoutPopup(x, y, 1321061005);
		}
		menuSlot = 0;
		Connection.pendingHandle = null;
	}

	static void dispatchMiddleClick(int x, int y)
	{
		if(1589056509 * menuSlot == 1)
		{
			ScriptOps3.handleMenuAction(Connection.pendingHandle, x, y, -1691793174);
		}
		else if(1589056509 * menuSlot == 2)
		{
			MenuActions.layoutPopup(x, y, 1096976735);
		}
		menuSlot = 0;
		Connection.pendingHandle = null;
	}

	static void dispatchHoverClick(int x, int y)
	{
		if(1589056509 * menuSlot == 1)
		{
			ScriptOps3.handleMenuAction(Connection.pendingHandle, x, y, 1520494932);
		}
		else if(1589056509 * menuSlot == 2)
		{
			MenuActions.layoutPopup(x, y, -1934183160);
		}
		menuSlot = 0;
		Connection.pendingHandle = null;
	}

	/**
	 * Returns false when there is no first entry. Returns true only when its status is 1007.
	 */
	static boolean isActionPending()
	{
		if(ByteSource.pool == null)
		{
			return false;
		}
		// A status of 2000 or more is lowered in place before the test, so this check changes the
		// entry.
		if(2000 <= ByteSource.pool.remaining * 950716269)
		{
			ByteSource.pool.remaining -= -906873584;
		}
		if(1007 == 950716269 * ByteSource.pool.remaining)
		{
			return true;
		}
		return false;
	}

	/**
	 * Same check as isActionPending, including the in-place lowering of statuses from 2000 up.
	 */
	static boolean isActionComplete()
	{
		if(ByteSource.pool == null)
		{
			return false;
		}
		if(2000 <= ByteSource.pool.remaining * 950716269)
		{
			ByteSource.pool.remaining -= -906873584;
		}
		if(1007 == 950716269 * ByteSource.pool.remaining)
		{
			return true;
		}
		return false;
	}

	/**
	 * Checks the set with no event, so only state not tied to an input event can match.
	 */
	static boolean hasPermission(IntArrayHolder set)
	{
		return KerningCalc.checkCategory(set, null, (byte) 40);
	}

	/**
	 * Arrays get 10 spare slots past the given sprites. A null array, or a null element reached by
	 * getLayer, throws. An empty array yields 10 spare slots.
	 */
	public static void setItemArrays(Sprite[] cacheBlocks)
	{
		Unsorted0.itemCount = cacheBlocks.length * -2111064917;
		DurationFieldCodec.cacheBlocks = new Sprite[10 + Unsorted0.itemCount * 721593859];
		ScriptConstants.defaultSlotTypes = new int[10 + 721593859 * Unsorted0.itemCount];
		System.arraycopy(cacheBlocks, 0, DurationFieldCodec.cacheBlocks, 0, Unsorted0.itemCount * 721593859);
		// Each filled slot takes its type from its sprite's layer. Example: 5 sprites give arrays
		// of 15, and indices 5 to 14 hold the default.
		for(int i = 0; i < 721593859 * Unsorted0.itemCount; i++)
		{
			ScriptConstants.defaultSlotTypes[i] = DurationFieldCodec.cacheBlocks[i].getLayer();
		}
		// Spare slots default to 12
		for(int i = Unsorted0.itemCount * 721593859; i < DurationFieldCodec.cacheBlocks.length; i++)
		{
			ScriptConstants.defaultSlotTypes[i] = 12;
		}
	}
}

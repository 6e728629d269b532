package unnamed;

import java.util.List;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Static menu state shared by layout and click handling. The entry lists and the three
 * default-entry fields are rebuilt on every handleMouseClick.
 */
public class ClientFlags {
    static final int NONE = 0;
    /**
     * The kind of the pending walk, stored scaled: read it as pendingCount * 1065261585.
     */
    static int pendingCount;

    static final int MENU_MODE_ONE = 1;

    static final int MODE_TWO = 2;

    static final int NONE2 = 0;

    static final int STATE_HOVER = 2;

    static final int STATE_PRESS = 3;

    public static final int STATE_DRAG = 4;

    static final int MODE_CLOSE = 5;

    static final int MODE_SCROLL = 6;

    public static final int MODE_SELECT = 7;

    static final int FLAG_ONE = 1;

    static final int STATUS_NOT_FOUND = 404;

    static final int ROW_OFFSET = 31;
    static final int ROW_BASE_OFFSET = 31;
    public static int baseColor;

    static final int WIDTH_PADDING = 8;

    static ScheduledTask pendingTask;
    static KeyedList activeMenu = null;
    /** The data buffers DateUtil.addToRegistry records. */
    static List bufferRegistry = new LinkedList();
    /**
     * This is a scratch vector for the x, y, z, w results of transformPoint, so it needs at least
     * four entries.
     */
    static float[] colorBuffer = new float[4];
    static int menuSlot = 0;



    static int rowSpacing = -1051752400;  // Spacing between rows in menu

    public static int menuCount = 0;  // Number of entries in entryList

    public static boolean menuOpen2 = false;



    static LinkList entryList = new LinkList();  // Main menu entry list
    static boolean menuOpen = false;

    public static int selectedIndex = 0;



    static LinkList primaryEntries = new LinkList();
    static LinkList secondaryEntries = new LinkList();  // Entries with opcodes 2, 8, 15, 16, 17, 58 and 59
    static final int MAX_ENTITY_ID = 515;
    static ObjectDefinition activeWidget = null;



    static int menuSeedA = 1760649433;

    static int menuSeedB = -1569675343;

    static int offsetX = 708541845;

    static int offsetY = -815008261;


    static int viewWidth = 0;  // Width of the menu viewport

    static int viewHeight = 0;

    /**
     * While this is null, buildTileMenu adds nothing.
     */
    static DataBuffer viewMatrix = null;
    static DataBuffer dispatcher = new DataBuffer();
    static Position cameraMatrix = new Position();
    public static boolean altRender = false;
    static int colorCycle = 0;


    public static int scrollOffset = 1886096637;

    static LinkedCache entryRemover = new LinkedCache(30);
    static LinkedCache menuBuffer = new LinkedCache(8);

    static ChainList altItems = new ChainList();


    public static Sprite cursorTarget;

    public static Sprite hoverTarget;

    public static int bindingBase;

    /**
     * Returns null when the mask check fails and objArgsI is null. Otherwise it returns the action
     * text if the index is in range and not blank. Failing that, it returns "Hidden-3" for index 3
     * when showHiddenActions is set, or null.
     */
    static String getOptionText2(ObjectDefinition definition, int modifiers) {
        if (!client.getComponentSettings(definition).isOptionEnabled(modifiers, 1330982013) && definition.objArgsI == null) {
            return null;
        } else if (null != definition.menuActions && definition.menuActions.length > modifiers && null != definition.menuActions[modifiers] && definition.menuActions[modifiers].trim().length() != 0) {
            return definition.menuActions[modifiers];
        } else {
            return client.showHiddenOptions ? "Hidden-" + modifiers : null;
        }
    }

    static boolean isUsingFixedMenu() {
        return AccessChecker.isSelected(Category.textureLoader.secondaryData, 434151256);
    }

    static boolean isAltMenuEnabled() {
        return AccessChecker.isSelected(Category.textureLoader.secondaryData, 1584212604);
    }

    /**
     * Does nothing until viewMatrix is set. The clip bounds take the right and bottom edges (x +
     * width, y + height), while setViewport takes the width and height of the same rectangle.
     */
    static void applyMenuViewport(RenderContext gl) {
        if (ClientFlags.viewMatrix != null) {
            gl.setViewMatrix(viewMatrix);
            gl.setCameraMatrix(cameraMatrix);
            gl.setClip(-877061565 * offsetX, offsetY * -692899123, -877061565 * offsetX + 123630059 * viewWidth, -692899123 * offsetY + 937114931 * viewHeight);
            gl.setViewport(offsetX * -877061565, -692899123 * offsetY, viewWidth * 123630059, viewHeight * 937114931);
        }
    }

    static boolean isCameraLocked() {
        return AccessChecker.isSelected(Category.textureLoader.primaryData, 618894513);
    }

    static boolean isRunToggled() {
        return AccessChecker.isSelected(Category.textureLoader.extraModel, -563763983);
    }

    static boolean isAutoRetaliate() {
        return AccessChecker.isSelected(Category.textureLoader.extraModel, -1043949824);
    }

    static boolean isSoundMuted() {
        return AccessChecker.isSelected(Category.textureLoader.extraModel, 165043316);
    }

    /**
     * Has an effect only while menuOpen2 is set. activeMenu is assigned last, after the position
     * and width are stored.
     */
    static void layoutMenu(KeyedList menu, int anchorY) {
        if (menuOpen2) {
            BitmapFont viewport = PooledNode.selectWorldSettings(-2126981572);

            int width = 0;
            ScheduledTask entry = (ScheduledTask)menu.list.firstNode(837591428);
            while (null != entry) {
                int textWidth = measureLabelWidth(entry, viewport);
                if (textWidth > width) {
                    width = textWidth;
                }

                entry = (ScheduledTask)menu.list.advance((byte) -76);
            }

            // A widest entry of 92 gives a menu width of 100.
            width += 8;
            // The drawn height is the row total plus 21. headerHeight, later used for hit-testing,
            // adds 22 or 26 instead.
            int height = ClientFlags.rowSpacing * 943003179 * (-1920118103 * menu.counter) + 21;
            int headerHeight = (altRender ? 26 : 22) + ClientFlags.rowSpacing * 943003179 * (-1920118103 * menu.counter);
            ClipHeight.height = -79917139 * headerHeight;

            int menuX = 228130999 * Markup.counter + 370852479 * SceneLocation.instanceCount;
            // A menu that would overflow on the right is moved left so it ends at the stored base
            // X. The clamp to 0 comes after, so a menu wider than the screen starts at 0.
            if (menuX + width > 808956333 * BitmapFont.cursor) {
                menuX = 370852479 * SceneLocation.instanceCount - width;
            }
            if (menuX < 0) {
                menuX = 0;
            }

            int offsetTop = altRender ? 1 + (-1576419257 * viewport.baseline + 20) : 31;
            int menuY = anchorY - offsetTop + 1 + viewport.baseline * -1576419257;
            // The bottom clamp runs before the top clamp, so a menu taller than the screen is
            // pinned at y 0.
            if (menuY + height > 222949757 * ScreenConfig.sharedCounter) {
                menuY = 222949757 * ScreenConfig.sharedCounter - height;
            }
            if (menuY < 0) {
                menuY = 0;
            }

            TextWidget.sharedCounter = -903389149 * menuX;
            ActionGroup.counter = -1754788463 * menuY;
            Labels.slotCount = 420919559 * width;
            activeMenu = menu;
        }
    }

    static boolean isSelectableEntry(Condition entry) {
        return PacketHelper.canConnect(entry, null, (byte) 75);
    }

    /**
     * Returns false for a null condition without evaluating it.
     */
    static boolean canUseWidget(Condition condition, AbstractModeSet context) {
        return null != condition && condition.isSatisfiedStrict(context, client.records, -1537137571 * client.recordCount, ColorSource.renderContext, 858420935);
    }

    static boolean canUseWidgetAlt(Condition condition, AbstractModeSet context) {
        return null != condition && condition.isSatisfiedStrict(context, client.records, -1537137571 * client.recordCount, ColorSource.renderContext, 1015680786);
    }

    static boolean canUseWidgetSecondary(Condition condition, AbstractModeSet context) {
        return null != condition && condition.isSatisfiedStrict(context, client.records, -1537137571 * client.recordCount, ColorSource.renderContext, 787883858);
    }

    static void createHoverTooltip() {
        // Replaces any earlier pendingTask. The label text is looked up in the current client
        // language on each call.
        ClientFlags.pendingTask = new ScheduledTask(CopySource.label.get(client.language, 1965076279), "", -845970117 * client.defaultOption, 1006, -1, 0L, 0, 0, true, false, 0L, true);
    }

    static void createHoverTooltipAlt() {
        ClientFlags.pendingTask = new ScheduledTask(CopySource.label.get(client.language, 1872264474), "", -845970117 * client.defaultOption, 1006, -1, 0L, 0, 0, true, false, 0L, true);
    }

    static void handleMouseClick() {
        // Nothing is handled while dragTarget is 0 or more; only a negative value lets clicks
        // through.
        if (1639935071 * client.menuTarget >= 0) {
            return;
        }

        BitmapFont viewport = PooledNode.selectWorldSettings(-2109408664);
        if (!ClientFlags.menuOpen2) {
            // While no menu is shown, menuOpen is recomputed. It is true when a scroll threshold
            // other than -1 is reached, or when all rows plus the 22 or 26 pixel header would be
            // taller than the screen.
            ClientFlags.menuOpen = -1 != ClientFlags.scrollOffset * 241045419 && ClientFlags.menuCount * -1672173269 >= scrollOffset * 241045419 || 943003179 * ClientFlags.rowSpacing * (-1672173269 * ClientFlags.menuCount) + (altRender ? 26 : 22) > 222949757 * ScreenConfig.sharedCounter;
        }

        // Regroup entries with opcodes below 1000 so the listed opcodes end up together
        ClientFlags.primaryEntries.clearNodes((short) -23);
        ClientFlags.secondaryEntries.clearNodes((short) -10220);
        ScheduledTask entry = (ScheduledTask)ClientFlags.entryList.firstNode((byte) -67);

        int action;
        while (null != entry) {
            action = 950716269 * entry.remaining;
            if (action < 1000) {
                entry.unlink((byte) 97);
                // Opcodes of 1000 and above are never unlinked and keep their place in entryList.
                if (59 == action || 2 == action || 8 == action || action == 17 || 15 == action || 16 == action || 58 == action) {
                    ClientFlags.secondaryEntries.appendNode(entry, -924455651);
                } else {
                    ClientFlags.primaryEntries.appendNode(entry, 1406823652);
                }
            }

            entry = (ScheduledTask)ClientFlags.entryList.takeForwardCursor((byte) 16);
        }

        // primaryEntries is transferred before secondaryEntries. Swapping these two calls changes
        // the relative order of the two groups in entryList, and so which entries become the
        // defaults below.
        ClientFlags.primaryEntries.transferAllTo(ClientFlags.entryList, 976443450);
        ClientFlags.secondaryEntries.transferAllTo(ClientFlags.entryList, 632612811);

        // Defaults need more than one entry; with 0 or 1 entries all three are cleared. The
        // primary default is the first node, or the second when the feature is on and more than
        // two entries exist.
        if (-1672173269 * ClientFlags.menuCount > 1) {
            if (SocketStream.isFeatureEnabled(328037958) && -1672173269 * ClientFlags.menuCount > 2) {
                SceneLoader2.cache = (ScheduledTask)ClientFlags.entryList.sentinel.next.next;
            } else {
                SceneLoader2.cache = (ScheduledTask)ClientFlags.entryList.sentinel.next;
            }

            ByteSource.pool = (ScheduledTask)ClientFlags.entryList.sentinel.next;
            // The secondary default is the node after the first and exists only with more than two
            // entries.
            if (ClientFlags.menuCount * -1672173269 > 2) {
                ValueType.scriptState = (ScheduledTask)((ListNode)ByteSource.pool).next;
            } else {
                ValueType.scriptState = null;
            }
        } else {
            SceneLoader2.cache = null;
            ByteSource.pool = null;
            ValueType.scriptState = null;
        }

        // A queued input event supplies the position. Without one, the current pointer position is
        // used and event stays null for the matches checks below.
        AbstractModeSet event = (AbstractModeSet) GroupCache.sharedContext.activeQueue.firstNode((byte) -76);
        int mouseX;
        int mouseY;
        if (null != event) {
            mouseX = event.getStatus(-2013164708);
            mouseY = event.getLevel((byte) -26);
        } else {
            mouseX = GroupCache.sharedContext.getX(2117539081);
            mouseY = GroupCache.sharedContext.getY((byte) 22);
        }

        if (ClientFlags.menuOpen2) {
            if (PacketHelper.canConnect(Category.textureLoader.tertiaryModel, event, (byte) 52)) {
                if (activeMenu != null && mouseX >= TextWidget.sharedCounter * 930893707 && mouseX <= 930893707 * TextWidget.sharedCounter + Labels.slotCount * -1276287817 && mouseY >= -1645456527 * ActionGroup.counter && mouseY <= ActionGroup.counter * -1645456527 + -378295259 * ClipHeight.height) {
                    action = -1;

                    for (int row = 0; row < activeMenu.counter * -1920118103; ++row) {
                        if (altRender) {
                            int baseLine = ActionGroup.counter * -1645456527 + 20 + -1576419257 * viewport.baseline + 1 + row * (rowSpacing * 943003179);
                            if (mouseY > baseLine - -1576419257 * viewport.baseline - 1 && mouseY < viewport.descent * -1356460691 + baseLine) {
                                action = row;
                            }
                        } else {
                            int baseLine = 31 + ActionGroup.counter * -1645456527 + row * (rowSpacing * 943003179);
                            // A row accepts y strictly between baseline-13 and baseline+3, a
                            // 15-pixel band. There is no break, so if bands overlap the last
                            // matching row wins.
                            if (mouseY > baseLine - 13 && mouseY < baseLine + 3) {
                                action = row;
                            }
                        }
                    }

                    if (-1 != action) {
                        int index = 0;
                        ListIterator2 iterator = new ListIterator2(activeMenu.list);
                        for (ScheduledTask scheduled = (ScheduledTask)iterator.first((byte) 0); null != scheduled; scheduled = (ScheduledTask)iterator.next()) {
                            if (index == action) {
                                ScriptOps3.handleMenuAction(scheduled, mouseX, mouseY, 615651050);
                                break;
                            }
                            ++index;
                        }
                    }

                    CacheArchive.resetState((byte) -118);
                } else if (mouseX >= 370852479 * SceneLocation.instanceCount && mouseX <= 228130999 * Markup.counter + SceneLocation.instanceCount * 370852479 && mouseY >= 469756071 * SortComparator.menuY && mouseY <= SortComparator.menuY * 469756071 + Clock.lastStatus * 2145530059) {
                    if (ClientFlags.menuOpen) {
                        action = -1;

                        // Unlike the other lists, this loop stops at the first hit. A hit row runs
                        // the first entry of that group's list and then returns.
                        for (int row = 0; row < selectedIndex * 1897967785; ++row) {
                            if (altRender) {
                                int baseLine = 469756071 * SortComparator.menuY + 20 + -1576419257 * viewport.baseline + 1 + rowSpacing * 943003179 * row;
                                if (mouseY > baseLine - viewport.baseline * -1576419257 - 1 && mouseY < -1356460691 * viewport.descent + baseLine) {
                                    action = row;
                                    break;
                                }
                            } else {
                                int baseLine = row * (943003179 * rowSpacing) + (31 + 469756071 * SortComparator.menuY);
                                if (mouseY > baseLine - 13 && mouseY < 3 + baseLine) {
                                    action = row;
                                    break;
                                }
                            }
                        }

                        // When no row matches, nothing runs and resetState is not called, so the
                        // menu stays as it was.
                        if (action != -1) {
                            int index = 0;

                            ListIterator2 iterator = new ListIterator2(altItems);
                            for (KeyedList subMenu = (KeyedList)iterator.first((byte) 0); subMenu != null; subMenu = (KeyedList)iterator.next()) {
                                if (action == index) {
                                    ScriptOps3.handleMenuAction((ScheduledTask)((LinkedNode)subMenu.list.sentinel).next, mouseX, mouseY, -1215620449);
                                    CacheArchive.resetState((byte) -57);
                                    return;
                                }

                                ++index;
                            }
                        }
                    } else {
                        action = -1;

                        for (int row = 0; row < menuCount * -1672173269; ++row) {
                            if (altRender) {
                                // Main-menu rows are hit-tested bottom up. Row 0 sits in slot
                                // count-1, so the lowest band on screen maps to the first node of
                                // entryList.
                                int baseLine = 1 + (-1576419257 * viewport.baseline + (469756071 * SortComparator.menuY + 20)) + (-1672173269 * menuCount - 1 - row) * (rowSpacing * 943003179);
                                if (mouseY > baseLine - -1576419257 * viewport.baseline - 1 && mouseY < baseLine + -1356460691 * viewport.descent) {
                                    action = row;
                                }
                            } else {
                                // With origin 100, spacing 15 and 3 entries, row 0 has baseline
                                // 31+100+2*15 = 161 and accepts y from 149 to 163.
                                int baseLine = 31 + 469756071 * SortComparator.menuY + (-1672173269 * menuCount - 1 - row) * (943003179 * rowSpacing);
                                if (mouseY > baseLine - 13 && mouseY < baseLine + 3) {
                                    action = row;
                                }
                            }
                        }

                        if (-1 != action) {
                            int index = 0;
                            NodeCursor iterator = new NodeCursor(ClientFlags.entryList);

                            for (ScheduledTask scheduled = (ScheduledTask)iterator.first(-1347320956); null != scheduled; scheduled = (ScheduledTask)iterator.next()) {
                                if (action == index) {
                                    ScriptOps3.handleMenuAction(scheduled, mouseX, mouseY, 248709757);
                                    break;
                                }

                                ++index;
                            }
                        }

                        // Any press inside the main menu area ends here with resetState, whether
                        // or not a row was hit.
                        CacheArchive.resetState((byte) -21);
                    }
                }
            } else {
                boolean insideActiveMenu = false;
                if (null != activeMenu) {
                    // The active submenu keeps hover within 10 pixels of its edges; moving farther
                    // out calls resetSession.
                    if (mouseX >= TextWidget.sharedCounter * 930893707 - 10 && mouseX <= 930893707 * TextWidget.sharedCounter + Labels.slotCount * -1276287817 + 10 && mouseY >= ActionGroup.counter * -1645456527 - 10 && mouseY <= 10 + (-378295259 * ClipHeight.height + -1645456527 * ActionGroup.counter)) {
                        insideActiveMenu = true;
                    } else {
                        ColorChannelProvider.resetSession((byte) -44);
                    }
                }

                if (!insideActiveMenu) {
                    if (mouseX >= SceneLocation.instanceCount * 370852479 - 10 && mouseX <= 10 + (Markup.counter * 228130999 + SceneLocation.instanceCount * 370852479) && mouseY >= 469756071 * SortComparator.menuY - 10 && mouseY <= 2145530059 * Clock.lastStatus + SortComparator.menuY * 469756071 + 10) {
                        if (ClientFlags.menuOpen) {
                            action = -1;
                            int rowTop = -1;

                            for (int row = 0; row < selectedIndex * 1897967785; ++row) {
                                if (altRender) {
                                    int baseLine = rowSpacing * 943003179 * row + (1 + (SortComparator.menuY * 469756071 + 20 + -1576419257 * viewport.baseline));
                                    if (mouseY > baseLine - viewport.baseline * -1576419257 - 1 && mouseY < viewport.descent * -1356460691 + baseLine) {
                                        action = row;
                                        rowTop = baseLine - viewport.baseline * -1576419257 - 1;
                                        break;
                                    }
                                } else {
                                    int baseLine = 943003179 * rowSpacing * row + (31 + SortComparator.menuY * 469756071);
                                    if (mouseY > baseLine - 13 && mouseY < 3 + baseLine) {
                                        action = row;
                                        rowTop = baseLine - 13;
                                        break;
                                    }
                                }
                            }

                            if (-1 != action) {
                                int index = 0;
                                ListIterator2 iterator = new ListIterator2(altItems);

                                for (KeyedList subMenu = (KeyedList)iterator.first((byte) 0); subMenu != null; subMenu = (KeyedList)iterator.next()) {
                                    if (action == index) {
                                        // A hovered group opens as a submenu at its row's top edge
                                        // only when the group holds more than one entry.
                                        if (-1920118103 * subMenu.counter > 1) {
                                            Mode2.layoutMenu(subMenu, rowTop, 1024262443);
                                        }
                                        break;
                                    }

                                    ++index;
                                }
                            }
                        }
                    } else {
                        // Hovering outside both menus by more than 10 pixels calls resetState.
                        CacheArchive.resetState((byte) -48);
                    }
                }
            }
        } else {
            boolean primaryPressed = PacketHelper.canConnect(Category.textureLoader.nameShape, event, (byte) 20);
            boolean secondaryPressed = PacketHelper.canConnect(Category.textureLoader.altModel, event, (byte) 49);
            boolean openMenu = PacketHelper.canConnect(Category.textureLoader.mainModel, event, (byte) 30);
            // A primary or secondary press opens the menu instead of running a default in two
            // cases: clickMode is 1 with more than two entries, or the key checked by isHeld is
            // held.
            if ((primaryPressed || secondaryPressed) && (-240292343 * client.clickMode == 1 && ClientFlags.menuCount * -1672173269 > 2 || RenderContext4.isShiftHeld((byte) 3))) {
                openMenu = true;
            }

            if (openMenu && -1672173269 * ClientFlags.menuCount > 0) {
                // Without any selection the popup is laid out at the pointer; with a selection
                // only menuSlot changes.
                if (null == client.dragSource && 1280789819 * client.selectionCount == 0) {
                    MenuActions.layoutPopup(mouseX, mouseY, 925165597);
                } else {
                    ClientFlags.menuSlot = 1603519146;
                }
            } else if (secondaryPressed) {
                if (ValueType.scriptState != null) {
                    ScriptOps3.handleMenuAction(ValueType.scriptState, mouseX, mouseY, -84039872);
                }
            } else if (primaryPressed) {
                if (SceneLoader2.cache != null) {
                    boolean hasSelection = null != client.dragSource || 1280789819 * client.selectionCount > 0;
                    // With a selection, the primary default is stored in pendingHandle instead of
                    // being run.
                    if (hasSelection) {
                        ClientFlags.menuSlot = -1345724075;
                        Connection.pendingHandle = SceneLoader2.cache;
                    } else {
                        ScriptOps3.handleMenuAction(SceneLoader2.cache, mouseX, mouseY, 781734909);
                    }
                } else if (client.targetModeActive) {
                    SceneSwitcher.clearPendingLoad(1530800176);
                }
            }

            // This runs after every closed-menu click, so menuSlot and pendingHandle survive only
            // while a target or count stays selected.
            if (null == client.dragSource && 0 == 1280789819 * client.selectionCount) {
                ClientFlags.menuSlot = 0;
                Connection.pendingHandle = null;
            }
        }
    }

	static ScheduledTask hoverEntry;

	static void handleMenuPress()
	{
		// The whole handler does nothing unless the scaled tickCountdown is negative.
		if(0 > 1639935071 * client.menuTarget)
		{
			BitmapFont vp = PooledNode.selectWorldSettings(-2061242897);
			if(!menuOpen2)
			{
				// Recomputed only while menuOpen2 is false, so the layout mode stays fixed while
				// that menu is up. Example: 10 rows at spacing 15 without altRender give 10*15+22
				// = 172, which sets menuOpen when sharedCounter is below 172.
				menuOpen = -1 != 241045419 * scrollOffset && -1672173269 * menuCount >= 241045419 * scrollOffset || -1672173269 * menuCount * (943003179 * rowSpacing) + (altRender ? 26 : 22) > 222949757 * ScreenConfig.sharedCounter;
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
					row.unlink((byte) 24);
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
			primaryEntries.transferAllTo(ClientFlags.entryList, 1803999300);
			secondaryEntries.transferAllTo(ClientFlags.entryList, 211296892);
			// With zero or one entry all three picks are null. With exactly two, cache and pool
			// are the first entry and scriptState stays null.
			if(-1672173269 * menuCount > 1)
			{
				// When the feature is on and there are more than two entries, cache skips the
				// first entry and takes the second.
				if(SocketStream.isFeatureEnabled(104285665) && -1672173269 * menuCount > 2)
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
					ValueType.scriptState = (ScheduledTask) ByteSource.pool.next;
				}
				else
				{
					ValueType.scriptState = null;
				}
			}
			else
			{
				SceneLoader2.cache = null;
				ByteSource.pool = null;
				ValueType.scriptState = null;
			}
			// Mouse position from the pending event, else the current one
			AbstractModeSet m = (AbstractModeSet) GroupCache.sharedContext.activeQueue.firstNode((byte) -112);
			int mouseX;
			int mouseY;
			if(m != null)
			{
				mouseX = m.getStatus(986668421);
				mouseY = m.getLevel((byte) -87);
			}
			else
			{
				mouseX = GroupCache.sharedContext.getMouseX(2049237749);
				mouseY = GroupCache.sharedContext.getMouseY((byte) -111);
			}
			if(ClientFlags.menuOpen2)
			{
				if(PacketHelper.canConnect(Category.textureLoader.tertiaryModel, m, (byte) 12))
				{
					// Inclusive bounds test against the open submenu. A press outside it falls
					// through to the main menu test.
					if(null != activeMenu && mouseX >= 930893707 * TextWidget.sharedCounter && mouseX <= 930893707 * TextWidget.sharedCounter + Labels.slotCount * -1276287817 && mouseY >= -1645456527 * ActionGroup.counter && mouseY <= -1645456527 * ActionGroup.counter + -378295259 * ClipHeight.height)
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
							ListIterator2 node = new ListIterator2(activeMenu.list);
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
					else if(mouseX >= SceneLocation.instanceCount * 370852479 && mouseX <= 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter && mouseY >= SortComparator.menuY * 469756071 && mouseY <= Clock.lastStatus * 2145530059 + SortComparator.menuY * 469756071)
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
									int m_y = SortComparator.menuY * 469756071 + 20 + -1576419257 * vp.baseline + 1 + row * (ClientFlags.rowSpacing * 943003179);
									if(mouseY > m_y - vp.baseline * -1576419257 - 1 && mouseY < m_y + -1356460691 * vp.descent)
									{
										m_x_b = row;
										break;
									}
								}
								else
								{
									int baseline = row * (ClientFlags.rowSpacing * 943003179) + (SortComparator.menuY * 469756071 + 31);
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
								ListIterator2 node = new ListIterator2(ClientFlags.altItems);
								for(KeyedList menu = (KeyedList) node.first((byte) 0); menu != null; menu = (KeyedList) node.next())
								{
									if(m_x_b == index)
									{
										// A grouped row runs only the first entry of its group's
										// list.
										ScriptOps3.handleMenuAction((ScheduledTask) ((LinkedNode) menu.list.sentinel).next, mouseX, mouseY, -1128884168);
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
									int m_vp = 20 + SortComparator.menuY * 469756071 + -1576419257 * vp.baseline + 1 + (-1672173269 * menuCount - 1 - i) * (ClientFlags.rowSpacing * 943003179);
									if(mouseY > m_vp - -1576419257 * vp.baseline - 1 && mouseY < m_vp + -1356460691 * vp.descent)
									{
										pos = i;
									}
								}
								else
								{
									int rowY = 31 + SortComparator.menuY * 469756071 + (-1672173269 * menuCount - 1 - i) * (ClientFlags.rowSpacing * 943003179);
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
						if(mouseX >= 930893707 * TextWidget.sharedCounter - 10 && mouseX <= 930893707 * TextWidget.sharedCounter + Labels.slotCount * -1276287817 + 10 && mouseY >= ActionGroup.counter * -1645456527 - 10 && mouseY <= ActionGroup.counter * -1645456527 + -378295259 * ClipHeight.height + 10)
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
						if(mouseX >= SceneLocation.instanceCount * 370852479 - 10 && mouseX <= SceneLocation.instanceCount * 370852479 + 228130999 * Markup.counter + 10 && mouseY >= SortComparator.menuY * 469756071 - 10 && mouseY <= SortComparator.menuY * 469756071 + 2145530059 * Clock.lastStatus + 10)
						{
							if(ClientFlags.menuOpen)
							{
								int i = -1;
								int position = -1;
								for(int row = 0; row < selectedIndex * 1897967785; row++)
								{
									if(ClientFlags.altRender)
									{
										int m_y = SortComparator.menuY * 469756071 + 20 + -1576419257 * vp.baseline + 1 + row * (ClientFlags.rowSpacing * 943003179);
										if(mouseY > m_y - vp.baseline * -1576419257 - 1 && mouseY < m_y + -1356460691 * vp.descent)
										{
											i = row;
											position = m_y - vp.baseline * -1576419257 - 1;
											break;
										}
									}
									else
									{
										int m_y_c = row * (ClientFlags.rowSpacing * 943003179) + (SortComparator.menuY * 469756071 + 31);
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
									ListIterator2 node = new ListIterator2(ClientFlags.altItems);
									for(KeyedList iw = (KeyedList) node.first((byte) 0); iw != null; iw = (KeyedList) node.next())
									{
										if(i == chunk)
										{
											if(1 < -1920118103 * iw.counter)
											{
												Mode2.layoutMenu(iw, position, 1129099212);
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
				boolean s = PacketHelper.canConnect(Category.textureLoader.nameShape, m, (byte) 112);
				boolean b = PacketHelper.canConnect(Category.textureLoader.altModel, m, (byte) 57);
				boolean t = PacketHelper.canConnect(Category.textureLoader.mainModel, m, (byte) 64);
				// A primary or secondary press is promoted to the tertiary (menu) action in mode 1
				// with more than two entries, or while the executor runs.
				if((s || b) && (1 == -240292343 * client.clickMode && -1672173269 * ClientFlags.menuCount > 2 || RenderContext4.isShiftHeld((byte) 61)))
				{
					t = true;
				}
				if(t && 0 < -1672173269 * ClientFlags.menuCount)
				{
					// With a target selection active the popup is not opened. It is deferred
					// through menuSlot for a dispatch method.
					if(null != client.dragSource || 0 != 1280789819 * client.selectionCount)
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
					if(ValueType.scriptState != null)
					{
						ScriptOps3.handleMenuAction(ValueType.scriptState, mouseX, mouseY, 1024592691);
					}
				}
				else if(s)
				{
					if(SceneLoader2.cache != null)
					{
						// Instead of acting now, the chosen entry is parked in pendingHandle for a
						// later dispatch.
						boolean ctrl = null != client.dragSource || 0 < 1280789819 * client.selectionCount;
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
					else if(client.targetModeActive)
					{
						SceneSwitcher.clearPendingLoad(-391742141);
					}
				}
				// Deferred state survives only while a target selection exists. Otherwise it is
				// cleared on every pass.
				if(null == client.dragSource && 0 == 1280789819 * client.selectionCount)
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
		if(0 > 1639935071 * client.menuTarget)
		{
			BitmapFont vp = PooledNode.selectWorldSettings(-2096022671);
			if(!menuOpen2)
			{
				menuOpen = -1 != 241045419 * scrollOffset && -1672173269 * menuCount >= 241045419 * scrollOffset || -1672173269 * menuCount * (943003179 * rowSpacing) + (altRender ? 26 : 22) > 222949757 * ScreenConfig.sharedCounter;
			}
			ClientFlags.primaryEntries.clearNodes((short) 28874);
			ClientFlags.secondaryEntries.clearNodes((short) -19499);
			for(ScheduledTask entry = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -78); null != entry; entry = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 47))
			{
				int action = entry.remaining * 950716269;
				if(action < 1000)
				{
					entry.unlink((byte) 78);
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
			ClientFlags.primaryEntries.transferAllTo(ClientFlags.entryList, 1020159105);
			ClientFlags.secondaryEntries.transferAllTo(ClientFlags.entryList, 1051799702);
			if(-1672173269 * ClientFlags.menuCount > 1)
			{
				if(SocketStream.isFeatureEnabled(-1922609554) && -1672173269 * menuCount > 2)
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
					ValueType.scriptState = (ScheduledTask) ByteSource.pool.next;
				}
				else
				{
					ValueType.scriptState = null;
				}
			}
			else
			{
				SceneLoader2.cache = null;
				ByteSource.pool = null;
				ValueType.scriptState = null;
			}
			// Mouse position from the pending event, else the current one
			AbstractModeSet m = (AbstractModeSet) GroupCache.sharedContext.activeQueue.firstNode((byte) -26);
			int mouseX;
			int mouseY;
			if(m != null)
			{
				mouseX = m.getStatus(-276496106);
				mouseY = m.getLevel((byte) -14);
			}
			else
			{
				mouseX = GroupCache.sharedContext.getMouseX(2051391140);
				mouseY = GroupCache.sharedContext.getMouseY((byte) 12);
			}
			if(ClientFlags.menuOpen2)
			{
				if(PacketHelper.canConnect(Category.textureLoader.tertiaryModel, m, (byte) 92))
				{
					if(null != activeMenu && mouseX >= 930893707 * TextWidget.sharedCounter && mouseX <= 930893707 * TextWidget.sharedCounter + Labels.slotCount * -1276287817 && mouseY >= -1645456527 * ActionGroup.counter && mouseY <= -1645456527 * ActionGroup.counter + -378295259 * ClipHeight.height)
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
							ListIterator2 node = new ListIterator2(activeMenu.list);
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
					else if(mouseX >= SceneLocation.instanceCount * 370852479 && mouseX <= 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter && mouseY >= SortComparator.menuY * 469756071 && mouseY <= Clock.lastStatus * 2145530059 + SortComparator.menuY * 469756071)
					{
						if(ClientFlags.menuOpen)
						{
							int m_x_b = -1;
							for(int row = 0; row < 1897967785 * selectedIndex; row++)
							{
								if(ClientFlags.altRender)
								{
									int m_y = SortComparator.menuY * 469756071 + 20 + -1576419257 * vp.baseline + 1 + row * (ClientFlags.rowSpacing * 943003179);
									if(mouseY > m_y - vp.baseline * -1576419257 - 1 && mouseY < m_y + -1356460691 * vp.descent)
									{
										m_x_b = row;
										break;
									}
								}
								else
								{
									int baseline = row * (ClientFlags.rowSpacing * 943003179) + (SortComparator.menuY * 469756071 + 31);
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
								ListIterator2 node = new ListIterator2(ClientFlags.altItems);
								for(KeyedList menu = (KeyedList) node.first((byte) 0); menu != null; menu = (KeyedList) node.next())
								{
									if(m_x_b == index)
									{
										ScriptOps3.handleMenuAction((ScheduledTask) ((LinkedNode) menu.list.sentinel).next, mouseX, mouseY, 744251079);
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
									int m_vp = 20 + SortComparator.menuY * 469756071 + -1576419257 * vp.baseline + 1 + (-1672173269 * menuCount - 1 - i) * (ClientFlags.rowSpacing * 943003179);
									if(mouseY > m_vp - -1576419257 * vp.baseline - 1 && mouseY < m_vp + -1356460691 * vp.descent)
									{
										pos = i;
									}
								}
								else
								{
									int rowY = 31 + SortComparator.menuY * 469756071 + (-1672173269 * menuCount - 1 - i) * (ClientFlags.rowSpacing * 943003179);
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
						if(mouseX >= 930893707 * TextWidget.sharedCounter - 10 && mouseX <= 930893707 * TextWidget.sharedCounter + Labels.slotCount * -1276287817 + 10 && mouseY >= ActionGroup.counter * -1645456527 - 10 && mouseY <= ActionGroup.counter * -1645456527 + -378295259 * ClipHeight.height + 10)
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
						if(mouseX >= SceneLocation.instanceCount * 370852479 - 10 && mouseX <= SceneLocation.instanceCount * 370852479 + 228130999 * Markup.counter + 10 && mouseY >= SortComparator.menuY * 469756071 - 10 && mouseY <= SortComparator.menuY * 469756071 + 2145530059 * Clock.lastStatus + 10)
						{
							if(ClientFlags.menuOpen)
							{
								int i = -1;
								int position = -1;
								for(int row = 0; row < selectedIndex * 1897967785; row++)
								{
									if(ClientFlags.altRender)
									{
										int m_y = SortComparator.menuY * 469756071 + 20 + -1576419257 * vp.baseline + 1 + row * (ClientFlags.rowSpacing * 943003179);
										if(mouseY > m_y - vp.baseline * -1576419257 - 1 && mouseY < m_y + -1356460691 * vp.descent)
										{
											i = row;
											position = m_y - vp.baseline * -1576419257 - 1;
											break;
										}
									}
									else
									{
										int m_y_c = row * (ClientFlags.rowSpacing * 943003179) + (SortComparator.menuY * 469756071 + 31);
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
									ListIterator2 node = new ListIterator2(ClientFlags.altItems);
									for(KeyedList iw = (KeyedList) node.first((byte) 0); iw != null; iw = (KeyedList) node.next())
									{
										if(i == chunk)
										{
											if(1 < -1920118103 * iw.counter)
											{
												Mode2.layoutMenu(iw, position, 1006329347);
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
				boolean s = PacketHelper.canConnect(Category.textureLoader.nameShape, m, (byte) 22);
				boolean b = PacketHelper.canConnect(Category.textureLoader.altModel, m, (byte) 127);
				boolean t = PacketHelper.canConnect(Category.textureLoader.mainModel, m, (byte) 91);
				if((s || b) && (1 == -240292343 * client.clickMode && -1672173269 * ClientFlags.menuCount > 2 || RenderContext4.isShiftHeld((byte) 98)))
				{
					t = true;
				}
				if(t && 0 < -1672173269 * ClientFlags.menuCount)
				{
					if(null != client.dragSource || 0 != 1280789819 * client.selectionCount)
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
					if(ValueType.scriptState != null)
					{
						ScriptOps3.handleMenuAction(ValueType.scriptState, mouseX, mouseY, -2042741476);
					}
				}
				else if(s)
				{
					if(SceneLoader2.cache != null)
					{
						boolean ctrl = null != client.dragSource || 0 < 1280789819 * client.selectionCount;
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
					else if(client.targetModeActive)
					{
						SceneSwitcher.clearPendingLoad(437764820);
					}
				}
				if(null == client.dragSource && 0 == 1280789819 * client.selectionCount)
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
		return PacketHelper.canConnect(set, null, (byte) 40);
	}

	/**
	 * Arrays get 10 spare slots past the given sprites. A null array, or a null element reached by
	 * getLayer, throws. An empty array yields 10 spare slots.
	 */
	public static void setItemArrays(Sprite[] cacheBlocks)
	{
		SentinelMatcherC.counter = cacheBlocks.length * -2111064917;
		DurationFieldCodec.cacheBlocks = new Sprite[10 + SentinelMatcherC.counter * 721593859];
		ScriptConstants.defaultSlotTypes = new int[10 + 721593859 * SentinelMatcherC.counter];
		System.arraycopy(cacheBlocks, 0, DurationFieldCodec.cacheBlocks, 0, SentinelMatcherC.counter * 721593859);
		// Each filled slot takes its type from its sprite's layer. Example: 5 sprites give arrays
		// of 15, and indices 5 to 14 hold the default.
		for(int i = 0; i < 721593859 * SentinelMatcherC.counter; i++)
		{
			ScriptConstants.defaultSlotTypes[i] = DurationFieldCodec.cacheBlocks[i].getLayer();
		}
		// Spare slots default to 12
		for(int i = SentinelMatcherC.counter * 721593859; i < DurationFieldCodec.cacheBlocks.length; i++)
		{
			ScriptConstants.defaultSlotTypes[i] = 12;
		}
	}
    static NodeHashTable cacheStore;
    // The KeyedLists of the tasks by key (16 buckets).
    static {
        cacheStore = new NodeHashTable(16);
    }

    // Sizes the menu to its widest entry and places it around the anchor, kept inside the screen.
    static void layoutMenu(int anchorX, int anchorY) {
        // When the state is not active, a menu with exactly one entry, or two entries whose flag
        // matches the localized title, is never laid out, and menuOpen2 stays false.
        if (!IntMath.settings.clipping) {
            if (-1672173269 * menuCount == 1) {
                return;
            }
            if (client.debugEnabled && -1672173269 * menuCount == 2
                    && ByteSource.pool.name.equals(CopySource.titleKeyA.get(client.language, 1031234842))) {
                return;
            }
        }
        BitmapFont font = PooledNode.selectWorldSettings(-2073713589);
        // The title width is the minimum width, so the menu is never narrower than its title.
        int width = font.stringWidth(CopySource.titleKeyB.get(client.language, 1139625179), (byte) 0);
        int height;
        // When false, every entry is measured from the flat list. When true, groups are measured
        // instead. A single-entry group is measured by its only entry.
        if (!menuOpen) {
            for (ScheduledTask entry = (ScheduledTask) entryList.firstNode((byte) -40); null != entry;
                    entry = (ScheduledTask) entryList.takeForwardCursor((byte) 90)) {
                int entryWidth = measureLabelWidth(entry, font);
                if (entryWidth > width) {
                    width = entryWidth;
                }
            }
            width += 8;
            height = 21 + -1672173269 * menuCount * (rowSpacing * 943003179);
            // This height uses a base of 26 or 22 instead of the 21 used for layout. resetMenu
            // passes it as the height of the area to mark, so it must stay in step with altRender.
            Clock.lastStatus = 1281406179 * ((altRender ? 26 : 22) + rowSpacing * 943003179 * (-1672173269 * menuCount));
        } else {
            for (KeyedList list = (KeyedList) altItems.firstNode(-484439748); null != list;
                    list = (KeyedList) altItems.advance((byte) -2)) {
                int entryWidth;
                if (list.counter * -1920118103 == 1) {
                    entryWidth = measureLabelWidth((ScheduledTask) ((LinkedNode) list.list.sentinel).next, font);
                } else {
                    entryWidth = ObjectUpdateTask.lookupIndex(list, font, (short) 16383);
                }
                if (entryWidth > width) {
                    width = entryWidth;
                }
            }
            width += 8;
            height = 21 + 1897967785 * selectedIndex * (943003179 * rowSpacing);
            Clock.lastStatus = 1281406179 * (rowSpacing * 943003179 * (1897967785 * selectedIndex) + (altRender ? 26 : 22));
        }
        width += 10;
        int x = anchorX - width / 2;
        // The right-edge clamp runs before the left one. A menu wider than the screen therefore
        // ends up at x = 0. For example, anchorX 100 and width 60 give x = 70, and a 120-pixel
        // screen pulls it back to 60.
        if (x + width > 808956333 * BitmapFont.cursor) {
            x = 808956333 * BitmapFont.cursor - width;
        }
        if (x < 0) {
            x = 0;
        }
        int y = anchorY;
        // Same order as for x. A menu taller than the screen is pinned to y = 0.
        if (y + height > ScreenConfig.sharedCounter * 222949757) {
            y = 222949757 * ScreenConfig.sharedCounter - height;
        }
        if (y < 0) {
            y = 0;
        }
        // These stored bounds are read by the submenu placement and by resetMenu. Change them
        // together.
        SceneLocation.instanceCount = x * 612302207;
        SortComparator.menuY = 660029207 * y;
        Markup.counter = -714744569 * width;
        // Yields one of 24 steps, 0 to 23, which drawTooltip subtracts from alpha.
        colorCycle = (int) (Math.random() * 24.0) * -78375881;
        // Set last, after the bounds are stored. While it is true, the showMenuFor methods can run
        // and the queueMenuEntry methods refuse new entries.
        menuOpen2 = true;
    }

    // Places the submenu of the given entry group to the right of the open menu.
    static void showMenuForA(KeyedList list, int anchorY) {
        // Does nothing unless layoutMenu has opened the main menu, because the placement is
        // relative to its stored bounds.
        if (!menuOpen2) {
            return;
        }
        BitmapFont font = PooledNode.selectWorldSettings(-2029422603);
        int width = 0;
        for (ScheduledTask entry = (ScheduledTask) list.list.firstNode(-705614186); entry != null;
                entry = (ScheduledTask) list.list.advance((byte) -8)) {
            int entryWidth = measureLabelWidth(entry, font);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }
        width += 8;
        int height = 21 + 943003179 * rowSpacing * (-1920118103 * list.counter);
        ClipHeight.height = -79917139 * ((altRender ? 26 : 22) + rowSpacing * 943003179 * (-1920118103 * list.counter));
        // The submenu is placed at the open menu's right edge. If it would overflow the screen, it
        // flips to end at the menu's left edge instead, then is clamped to 0.
        int x = 228130999 * Markup.counter + 370852479 * SceneLocation.instanceCount;
        if (width + x > BitmapFont.cursor * 808956333) {
            x = 370852479 * SceneLocation.instanceCount - width;
        }
        if (x < 0) {
            x = 0;
        }
        // With altRender, the inset is baseline + 21, so y is anchorY - 20 whatever the font.
        // Otherwise y is anchorY - 30 + baseline. With a baseline of 12 that is anchorY - 18.
        int inset = altRender ? 1 + (-1576419257 * font.baseline + 20) : 31;
        int y = font.baseline * -1576419257 + (anchorY - inset) + 1;
        if (y + height > 222949757 * ScreenConfig.sharedCounter) {
            y = ScreenConfig.sharedCounter * 222949757 - height;
        }
        if (y < 0) {
            y = 0;
        }
        // clearMenuTarget reads these bounds, along with ClipHeight.height as the height, to mark the
        // submenu area. Keep them written together with activeMenu.
        TextWidget.sharedCounter = x * -903389149;
        ActionGroup.counter = y * -1754788463;
        Labels.slotCount = 420919559 * width;
        activeMenu = list;
    }

    static void applyClip(RenderContext3 ctx) {
        // Nothing is applied until a view matrix exists. The clip rectangle takes two corners,
        // while the viewport takes an origin and a size, from the same offsets.
        if (viewMatrix == null) {
            return;
        }
        ctx.setViewMatrix(viewMatrix);
        ctx.setCameraMatrix(cameraMatrix);
        ctx.setClip(offsetX * -877061565, offsetY * -692899123,
                -877061565 * offsetX + viewWidth * 123630059,
                -692899123 * offsetY + 937114931 * viewHeight);
        ctx.setViewport(offsetX * -877061565, offsetY * -692899123,
                123630059 * viewWidth,
                viewHeight * 937114931);
    }

    static void showMenuForB(KeyedList list, int anchorY) {
        if (!menuOpen2) {
            return;
        }
        BitmapFont font = PooledNode.selectWorldSettings(-2022711373);
        int width = 0;
        for (ScheduledTask entry = (ScheduledTask) list.list.firstNode(757808000); entry != null;
                entry = (ScheduledTask) list.list.advance((byte) -2)) {
            int entryWidth = measureLabelWidth(entry, font);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }
        width += 8;
        int height = 21 + 943003179 * rowSpacing * (-1920118103 * list.counter);
        ClipHeight.height = -79917139 * ((altRender ? 26 : 22) + rowSpacing * 943003179 * (-1920118103 * list.counter));
        int x = 228130999 * Markup.counter + 370852479 * SceneLocation.instanceCount;
        if (width + x > BitmapFont.cursor * 808956333) {
            x = 370852479 * SceneLocation.instanceCount - width;
        }
        if (x < 0) {
            x = 0;
        }
        int inset = altRender ? 1 + (-1576419257 * font.baseline + 20) : 31;
        int y = font.baseline * -1576419257 + (anchorY - inset) + 1;
        if (y + height > 222949757 * ScreenConfig.sharedCounter) {
            y = ScreenConfig.sharedCounter * 222949757 - height;
        }
        if (y < 0) {
            y = 0;
        }
        TextWidget.sharedCounter = x * -903389149;
        ActionGroup.counter = y * -1754788463;
        Labels.slotCount = 420919559 * width;
        activeMenu = list;
    }

    static void showMenuForC(KeyedList list, int anchorY) {
        if (!menuOpen2) {
            return;
        }
        BitmapFont font = PooledNode.selectWorldSettings(-2040678025);
        int width = 0;
        for (ScheduledTask entry = (ScheduledTask) list.list.firstNode(536456196); entry != null;
                entry = (ScheduledTask) list.list.advance((byte) -19)) {
            int entryWidth = measureLabelWidth(entry, font);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }
        width += 8;
        int height = 21 + 943003179 * rowSpacing * (-1920118103 * list.counter);
        ClipHeight.height = -79917139 * ((altRender ? 26 : 22) + rowSpacing * 943003179 * (-1920118103 * list.counter));
        int x = 228130999 * Markup.counter + 370852479 * SceneLocation.instanceCount;
        if (width + x > BitmapFont.cursor * 808956333) {
            x = 370852479 * SceneLocation.instanceCount - width;
        }
        if (x < 0) {
            x = 0;
        }
        int inset = altRender ? 1 + (-1576419257 * font.baseline + 20) : 31;
        int y = font.baseline * -1576419257 + (anchorY - inset) + 1;
        if (y + height > 222949757 * ScreenConfig.sharedCounter) {
            y = ScreenConfig.sharedCounter * 222949757 - height;
        }
        if (y < 0) {
            y = 0;
        }
        TextWidget.sharedCounter = x * -903389149;
        ActionGroup.counter = y * -1754788463;
        Labels.slotCount = 420919559 * width;
        activeMenu = list;
    }

    static void showMenuForD(KeyedList list, int anchorY) {
        if (!menuOpen2) {
            return;
        }
        BitmapFont font = PooledNode.selectWorldSettings(-2036025093);
        int width = 0;
        for (ScheduledTask entry = (ScheduledTask) list.list.firstNode(143178998); entry != null;
                entry = (ScheduledTask) list.list.advance((byte) 24)) {
            int entryWidth = measureLabelWidth(entry, font);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }
        width += 8;
        int height = 21 + 943003179 * rowSpacing * (-1920118103 * list.counter);
        ClipHeight.height = -79917139 * ((altRender ? 26 : 22) + rowSpacing * 943003179 * (-1920118103 * list.counter));
        int x = 228130999 * Markup.counter + 370852479 * SceneLocation.instanceCount;
        if (width + x > BitmapFont.cursor * 808956333) {
            x = 370852479 * SceneLocation.instanceCount - width;
        }
        if (x < 0) {
            x = 0;
        }
        int inset = altRender ? 1 + (-1576419257 * font.baseline + 20) : 31;
        int y = font.baseline * -1576419257 + (anchorY - inset) + 1;
        if (y + height > 222949757 * ScreenConfig.sharedCounter) {
            y = ScreenConfig.sharedCounter * 222949757 - height;
        }
        if (y < 0) {
            y = 0;
        }
        TextWidget.sharedCounter = x * -903389149;
        ActionGroup.counter = y * -1754788463;
        Labels.slotCount = 420919559 * width;
        activeMenu = list;
    }

    static void processPendingList() {
        for (ScheduledTask entry = (ScheduledTask) entryList.firstNode((byte) -13); null != entry;
                entry = (ScheduledTask) entryList.takeForwardCursor((byte) 48)) {
            if (PacketReader.isSpecialOpcode(entry.remaining * 950716269, -963474927)) {
                HuffmanCodec.unlink(entry, (byte) -62);
            }
        }
    }

    static BitmapFont computeLayoutHash() {
        BitmapFont font;
        if (altRender) {
            if (LoaderState.panel != null && CurrentWorld.fontMetrics != null) {
                font = CurrentWorld.fontMetrics;
            } else {
                font = DefaultSettings.defaultFont;
            }
        } else {
            font = DefaultSettings.defaultFont;
        }
        // Side effect: rowSpacing is recomputed from the chosen font, and the menu height
        // calculations depend on it. The fallback font is used only with altRender and when both
        // the panel and the fallback font are set.
        rowSpacing = font.descent * 368998087 + font.baseline * 114175061;
        return font;
    }

    /**
     * Construction always fails. An Error is not a RuntimeException, so the catch never handles
     * it.
     */
    ClientFlags() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("i.<init>(").append(')').toString());
        }
    }

    // Draws the menu box: a tiled header bar (or a plain fill until its sprites load), the title and the body.
    static void drawTooltip(RenderContext3 ctx, int x, int y, int width, int height, int headerHeight,
            FontRenderer fontRenderer, BitmapFont font, String text) {
        // Alpha is clamped at 0 so large subtractions cannot wrap into the colour bits when
        // shifted into the top byte.
        int alpha = 255 - ModeConstants.fieldOfView * -340106029 - colorCycle * -1379671673;
        if (alpha < 0) {
            alpha = 0;
        }
        // The header sprites load only once both source frames are present. Until then, each call
        // draws a flat header in the body colour instead. The check at the next step sees sprites
        // loaded during this call, so they are drawn in the same frame.
        if (null == HuffmanCodec.sharedBuffer || Bone.leftCap == null) {
            if (DrawableFactory.sourceHolder.hasFileContent(425079551 * bindingBase, -1603709104)
                    && DrawableFactory.sourceHolder.hasFileContent(1080877701 * EntitySync.nextId, -1863562099)) {
                HuffmanCodec.sharedBuffer = ctx.createSprite(ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder,
                        bindingBase
                        * 425079551, 0), true);
                DrawingSurface frame = ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, 1080877701
                        * EntitySync.nextId, 0);
                Bone.leftCap = ctx.createSprite(frame, true);
                frame.flipHorizontal();
                Alignment.spriteCache = ctx.createSprite(frame, true);
            } else {
                ctx.fillRect(x, y, width, headerHeight, alpha << 24 | Renderer.baseColor * 272944245, 1);
            }
        }
        // Both sprites must exist before tiling, because the tile count depends on the left cap
        // width and the tile width.
        if (HuffmanCodec.sharedBuffer != null && Bone.leftCap != null) {
            // Integer division leaves any remainder uncovered between the last tile and the right
            // cap. For example, a width of 100, caps 5 wide and a tile 8 wide give (100 - 10) / 8
            // = 11 tiles, covering 88 pixels and leaving 2 pixels bare. The tile width must not be
            // zero.
            int tiles = (width - Bone.leftCap.getWidth() * 2) / HuffmanCodec.sharedBuffer.getWidth();
            for (int index = 0; index < tiles; index++) {
                HuffmanCodec.sharedBuffer.draw(x + Bone.leftCap.getWidth() + index * HuffmanCodec.sharedBuffer
                        .getWidth(), y);
            }
            Bone.leftCap.draw(x, y);
            Alignment.spriteCache.draw(x + width - Alignment.spriteCache.getWidth(), y);
        }
        // This centres the title in a 20-pixel header. With a baseline of 12, the text is drawn at
        // y + (20 - 12) / 2 + 12 = y + 16.
        fontRenderer.drawString(text, x + 3,
                (20 - font.baseline * -1576419257) / 2 + (font.baseline * -1576419257 + y), -468218101
                * ColorSettings.textColor | 0xff000000, -1, -1538524009);
        // The body fills only the area below the header, so the height must be at least
        // headerHeight.
        ctx.fillRect(x, headerHeight + y, width, height - headerHeight, alpha << 24 | 272944245
                * Renderer.baseColor, 1);
    }

    public static void resetMenu() {
        ColorChannelProvider.resetSession((byte) -92);
        // The flag is cleared before the old menu area is marked, using the bounds and height
        // stored by layoutMenu, so new entries can be queued again.
        menuOpen2 = false;
        SpriteAnimator.markIntersectingRects(370852479 * SceneLocation.instanceCount,
                SortComparator.menuY
                * 469756071,
                Markup.counter * 228130999,
                2145530059 * Clock.lastStatus, 2028187376);
        SceneLoader2.cache = null;
        ValueType.scriptState = null;
    }

    static void clearMenuTargetAlt() {
        if (activeMenu == null) {
            return;
        }
        activeMenu = null;
        SpriteAnimator.markIntersectingRects(TextWidget.sharedCounter * 930893707,
                ActionGroup.counter
                * -1645456527, Labels.slotCount
                * -1276287817,
                ClipHeight.height * -378295259, 2028187376);
    }

    static void queueMenuEntryA(String text1, String text2, int id, int opcode, int arg1, long key, int arg2,
            int arg3, boolean flagA, boolean flagB, long key2, boolean flagC) {
        // Entries are accepted only while no menu is open, and at most 515 are queued. An id of -1
        // is replaced by the client's default option.
        if (!menuOpen2 && -1672173269 * menuCount < 515) {
            int resolvedId = id != -1 ? id : -845970117 * client.defaultOption;
            HeapNode
                    .handleUpdate(new ScheduledTask(text1, text2, resolvedId, opcode, arg1, key, arg2, arg3, flagA, flagB,
                    key2, flagC), 1969043198);
            return;
        }
    }

    public static void buildIndexTables(Sprite[] items) {
        SentinelMatcherC.counter = items.length * -2111064917;
        // Both tables get 10 spare slots past the item count. For example, 3 items give length 13,
        // and slots 3 to 12 hold null items. A null array or a null element fails here or in
        // getLayer.
        DurationFieldCodec.cacheBlocks = new Sprite[10 + SentinelMatcherC.counter * 721593859];
        ScriptConstants.defaultSlotTypes = new int[10 + 721593859 * SentinelMatcherC.counter];
        System.arraycopy(items, 0, DurationFieldCodec.cacheBlocks, 0, SentinelMatcherC.counter * 721593859);
        for (int index = 0; index < 721593859 * SentinelMatcherC.counter; index++) {
            ScriptConstants.defaultSlotTypes[index] = DurationFieldCodec.cacheBlocks[index].getLayer();
        }
        // Spare slots get the default index 12
        for (int index = 721593859 * SentinelMatcherC.counter; index < DurationFieldCodec.cacheBlocks.length; index++) {
            ScriptConstants.defaultSlotTypes[index] = 12;
        }
    }

    static void queueMenuEntryB(String text1, String text2, int id, int opcode, int arg1, long key, int arg2,
            int arg3, boolean flagA, boolean flagB, long key2, boolean flagC) {
        if (!menuOpen2 && -1672173269 * menuCount < 515) {
            int resolvedId = id != -1 ? id : -845970117 * client.defaultOption;
            HeapNode
                    .handleUpdate(new ScheduledTask(text1, text2, resolvedId, opcode, arg1, key, arg2, arg3, flagA, flagB,
                    key2, flagC), 1969043198);
            return;
        }
    }

    static void queueMenuEntryC(String text1, String text2, int id, int opcode, int arg1, long key, int arg2,
            int arg3, boolean flagA, boolean flagB, long key2, boolean flagC) {
        if (!menuOpen2 && -1672173269 * menuCount < 515) {
            int resolvedId = id != -1 ? id : -845970117 * client.defaultOption;
            HeapNode
                    .handleUpdate(new ScheduledTask(text1, text2, resolvedId, opcode, arg1, key, arg2, arg3, flagA, flagB,
                    key2, flagC), 1969043198);
            return;
        }
    }

    // Appends the entry and files it under the group with the same title, reusing a cached group where possible.
    static void addEntry(ScheduledTask entry) {
        if (null == entry) {
            return;
        }
        entryList.appendNode(entry, -943389848);
        // Every entry is counted and kept in the flat list, even if tryAdd later rejects it from
        // its group.
        menuCount += 2023935363;
        Object unused = null;
        KeyedList list;
        // Only non-persistent entries with a title share groups. Groups are keyed by timestamp,
        // and the title must also match, because different titles can share a key.
        if (!entry.persistent && !"".equals(entry.title)) {
            long key = entry.timestamp * -8641490838380633985L;
            for (list = (KeyedList) cacheStore.extractByKey(key); list != null && !list.key2.equals(entry.title);
                    list = (KeyedList) cacheStore.removeCurrentNode(779540309)) {
            }
            if (null == list) {
                // A group is reused from the removal pool only when its title matches. Otherwise a
                // fresh group is made. Either way, the group is cached under the key.
                list = (KeyedList) entryRemover.getAndRemove(key);
                if (list != null && !list.key2.equals(entry.title)) {
                    list = null;
                }
                if (list == null) {
                    list = new KeyedList(entry.title);
                }
                cacheStore.insertNode(list, key);
                // Adjusted once per new group, never for an entry joining an existing group.
                selectedIndex -= 883493991;
            }
        } else {
            list = new KeyedList(entry.title);
            selectedIndex -= 883493991;
        }
        // The group is re-sorted only when tryAdd reports a change.
        if (list.tryAdd(entry, 1691061331)) {
            ClientFlags.insertSorted(list);
        }
    }

    static void addEntryAlt(ScheduledTask entry) {
        if (null == entry) {
            return;
        }
        entryList.appendNode(entry, 301942848);
        menuCount += 2023935363;
        Object unused = null;
        KeyedList list;
        if (!entry.persistent && !"".equals(entry.title)) {
            long key = entry.timestamp * -8641490838380633985L;
            for (list = (KeyedList) cacheStore.extractByKey(key); list != null && !list.key2.equals(entry.title);
                    list = (KeyedList) cacheStore.removeCurrentNode(779540309)) {
            }
            if (null == list) {
                list = (KeyedList) entryRemover.getAndRemove(key);
                if (list != null && !list.key2.equals(entry.title)) {
                    list = null;
                }
                if (list == null) {
                    list = new KeyedList(entry.title);
                }
                cacheStore.insertNode(list, key);
                selectedIndex -= 883493991;
            }
        } else {
            list = new KeyedList(entry.title);
            selectedIndex -= 883493991;
        }
        if (list.tryAdd(entry, 1691061331)) {
            ClientFlags.insertSorted(list);
        }
    }

    static void addEntryThird(ScheduledTask entry) {
        if (null == entry) {
            return;
        }
        entryList.appendNode(entry, -1200600087);
        menuCount += 2023935363;
        Object unused = null;
        KeyedList list;
        if (!entry.persistent && !"".equals(entry.title)) {
            long key = entry.timestamp * -8641490838380633985L;
            for (list = (KeyedList) cacheStore.extractByKey(key); list != null && !list.key2.equals(entry.title);
                    list = (KeyedList) cacheStore.removeCurrentNode(779540309)) {
            }
            if (null == list) {
                list = (KeyedList) entryRemover.getAndRemove(key);
                if (list != null && !list.key2.equals(entry.title)) {
                    list = null;
                }
                if (list == null) {
                    list = new KeyedList(entry.title);
                }
                cacheStore.insertNode(list, key);
                selectedIndex -= 883493991;
            }
        } else {
            list = new KeyedList(entry.title);
            selectedIndex -= 883493991;
        }
        if (list.tryAdd(entry, 1691061331)) {
            ClientFlags.insertSorted(list);
        }
    }

    // Unlinks the group and reinserts it before the first group it compares against, else at the end.
    static void insertSorted(KeyedList node) {
        int linked = 0;
        // The node is unlinked first so it is never linked twice when it is already in the list.
        // Comparison uses the tail index of each group.
        node.unlink(-1917457196);
        for (KeyedList other = (KeyedList) altItems.firstNode(1079711626); null != other;
                other = (KeyedList) altItems.advance((byte) 14)) {
            if (SampleFormat.compareBounded(node.getTailIndex((byte) 118), other.getTailIndex((byte) 111), (byte) 0)) {
                EntityModelDefinition.linkInto(node, other, 750495930);
                linked = 1;
                break;
            }
        }
        if (linked == 0) {
            altItems.addLast(node, -1114664447);
        }
    }

    static void insertSortedAlt(KeyedList node) {
        int linked = 0;
        node.unlink(-1904293574);
        for (KeyedList other = (KeyedList) altItems.firstNode(1186886134); null != other;
                other = (KeyedList) altItems.advance((byte) -52)) {
            if (SampleFormat.compareBounded(node.getTailIndex((byte) 101), other.getTailIndex((byte) 113), (byte) 0)) {
                EntityModelDefinition.linkInto(node, other, 750495930);
                linked = 1;
                break;
            }
        }
        if (linked == 0) {
            altItems.addLast(node, 2109323034);
        }
    }

    static void insertSortedThird(KeyedList node) {
        int linked = 0;
        node.unlink(-2004191544);
        for (KeyedList other = (KeyedList) altItems.firstNode(1672819731); null != other;
                other = (KeyedList) altItems.advance((byte) -52)) {
            if (SampleFormat.compareBounded(node.getTailIndex((byte) 23), other.getTailIndex((byte) 65), (byte) 0)) {
                EntityModelDefinition.linkInto(node, other, 750495930);
                linked = 1;
                break;
            }
        }
        if (linked == 0) {
            altItems.addLast(node, -503461632);
        }
    }

    // Queues the menu options of an object: the "use on" option, its actions and the examine option.
    static void addPlayerMenuOptions(ObjectDefinition obj, int x, int y) {
        // The "use on" option needs target mode, menu access for the object, bit 0x20 set in the
        // page index, and either no focused item or an item whose parameter differs from its
        // count.
        if (client.targetModeActive) {
            ModelRef itemDef = TargetState.targetId * -1227260705 != -1 ? HeapNode.cacheRef
                    .get(TargetState.targetId * -1227260705, 1611718515) : null;
            if (client.getComponentSettings(obj).hasMenuAccess(-1502910414)
                    && 0 != (-1166197481 * ScriptOpcodes6.pageIndex & 0x20)
                    && (itemDef == null || obj.getIntParamA(TargetState.targetId * -1227260705,
                            -1519750999
                            * itemDef.count, -1149102284) != -1519750999 * itemDef.count)) {
                SceneActor.queueMenuEntry(client.targetText, client.targetName + " "
                        + Markup.arrowText + " " + obj.defaultText, 486225999 * Clock.menuIndexBase, 58,
                        obj.slotCount
                        * -875755597, 0L, obj.uidLow * -618024629, -1381398885 * obj.uidHigh, true, false,
                        obj.uidLow
                        * -618024629 << 32 | -1381398885 * obj.uidHigh, false, -858880428);
            }
        }
        // Action slots 9 to 5 and 4 to 0 are queued in descending order, with the name option
        // between them. The action number passed is slot + 1, so it runs 1 to 10.
        for (int slot = 9; slot >= 5; slot--) {
            String label = MinimapRenderer.getActionText(obj, slot, 899013252);
            if (null != label) {
                SceneActor.queueMenuEntry(label, obj.defaultText, HashUtil.getEntityValue(obj, slot, (byte) 20),
                        1007, -875755597
                        * obj.slotCount, slot + 1, -618024629 * obj.uidLow, obj.uidHigh
                        * -1381398885, true, false, -618024629 * obj.uidLow << 32 | obj.uidHigh
                        * -1381398885,
                        false, -858880428);
            }
        }
        String label = ActionOp.getDisplayName(obj, (byte) 0);
        if (null != label) {
            SceneActor.queueMenuEntry(label, obj.defaultText, 1506322695 * obj.timeout, 25, obj.slotCount
                    * -875755597,
                    0L, -618024629 * obj.uidLow, obj.uidHigh * -1381398885, true, false,
                    obj.uidLow * -618024629 << 32
                    | -1381398885 * obj.uidHigh, false, -858880428);
        }
        for (int slot = 4; slot >= 0; slot--) {
            String label2 = MinimapRenderer.getActionText(obj, slot, -8221636);
            if (null != label2) {
                SceneActor.queueMenuEntry(label2, obj.defaultText, HashUtil.getEntityValue(obj, slot, (byte) 59),
                        57, obj.slotCount * -875755597, 1 + slot, obj.uidLow * -618024629, obj.uidHigh
                        * -1381398885, true, false, -618024629 * obj.uidLow << 32 | obj.uidHigh
                        * -1381398885,
                        false, -858880428);
            }
        }
        if (client.getComponentSettings(obj).isBit0(304422428)) {
            // An object without a label falls back to the localized unknown label.
            if (null != obj.uiLabel) {
                SceneActor.queueMenuEntry(obj.uiLabel, "", -1, 30, -875755597 * obj.slotCount, 0L, -618024629 * obj.uidLow, obj.uidHigh
                        * -1381398885, true, false, obj.uidLow * -618024629 << 32 | -1381398885 * obj.uidHigh, false,
                        -858880428);
            } else {
                SceneActor.queueMenuEntry(CopySource.unknownLabelKey.get(client.language, 1301339342), "", -1, 30, obj.slotCount
                        * -875755597, 0L, obj.uidLow * -618024629, obj.uidHigh
                        * -1381398885, true, false, obj.uidLow * -618024629 << 32 | -1381398885 * obj.uidHigh, false,
                        -858880428);
            }
        }
    }

    static void addObjectOptions(ObjectDefinition object, int x, int y) {
        if (client.targetModeActive) {
            ModelRef itemDef = TargetState.targetId * -1227260705 != -1 ? HeapNode.cacheRef.get(TargetState.targetId * -1227260705, -2134942753) : null;
            // Offered only while flag 0x20 is set in the target flags. If no item definition
            // resolves, the linked-id comparison is skipped and the option is still added.
            if (client.getComponentSettings(object).allowsUse(-1502910414) && 0 != (-1166197481 * ScriptOpcodes6.pageIndex & 32) && (itemDef == null || object.getIntParamA(TargetState.targetId * -1227260705, -1519750999 * itemDef.count, 762242931) != -1519750999 * itemDef.count)) {
                SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + object.defaultText, 486225999 * Clock.menuIndexBase, 58, object.slotCount * -875755597, 0L, object.uidLow * -618024629, -1381398885 * object.uidHigh, true, false, (long) (object.uidLow * -618024629 << 32 | -1381398885 * object.uidHigh), false, -858880428);
            }
        }

        // The order of these calls fixes the order in the entry list: item use, options 9..5,
        // spell action, options 4..0, then examine. Option slots are passed one-based, so 0 is
        // left for item use and examine.
        for (int index = 9; index >= 5; --index) {
            String text = MinimapRenderer.getActionText(object, index, 77463682);
            if (null != text) {
                SceneActor.queueMenuEntry(text, object.defaultText, HashUtil.getEntityValue(object, index, (byte) 105), 1007, -875755597 * object.slotCount, index + 1, -618024629 * object.uidLow, object.uidHigh * -1381398885, true, false, -618024629 * object.uidLow << 32 | object.uidHigh * -1381398885, false, -858880428);
            }
        }

        String text = ActionOp.getDisplayName(object, (byte) 0);
        if (null != text) {
            SceneActor.queueMenuEntry(text, object.defaultText, 1506322695 * object.timeout, 25, object.slotCount * -875755597, 0L, -618024629 * object.uidLow, object.uidHigh * -1381398885, true, false, object.uidLow * -618024629 << 32 | -1381398885 * object.uidHigh, false, -858880428);
        }

        for (int index = 4; index >= 0; --index) {
            String text2 = MinimapRenderer.getActionText(object, index, 1113741798);
            if (null != text2) {
                SceneActor.queueMenuEntry(text2, object.defaultText, HashUtil.getEntityValue(object, index, (byte) 114), 57, object.slotCount * -875755597, 1 + index, object.uidLow * -618024629, object.uidHigh * -1381398885, true, false, -618024629 * object.uidLow << 32 | object.uidHigh * -1381398885, false, -858880428);
            }
        }

        // Examine is added last. The fallback text is used when the object has no examine action
        // of its own.
        if (client.getComponentSettings(object).isBit0(304422428)) {
            if (null != object.uiLabel) {
                SceneActor.queueMenuEntry(object.uiLabel, "", -1, 30, -875755597 * object.slotCount, 0L, -618024629 * object.uidLow, object.uidHigh * -1381398885, true, false, (long) (object.uidLow * -618024629 << 32 | -1381398885 * object.uidHigh), false, -858880428);
            } else {
                SceneActor.queueMenuEntry(CopySource.defaultLabel.get(client.language, 1964862323), "", -1, 30, object.slotCount * -875755597, 0L, object.uidLow * -618024629, object.uidHigh * -1381398885, true, false, (long) (object.uidLow * -618024629 << 32 | -1381398885 * object.uidHigh), false, -858880428);
            }
        }

    }

    /**
     * Players without an appearance get no entries. The flag passed is true when the actor's group
     * differs from the local player's.
     */
    static void addActorOptions(Entity actor) {
        if (actor instanceof Npc) {
            Npc npcActor = (Npc) actor;
            if (npcActor.definition != null) {
                ClientFlags.addPlayerMenu(npcActor, npcActor.plane != GameState.defaultInstance.plane);
            }
        } else if (actor instanceof NpcActor) {
            NpcActor npc = (NpcActor) actor;
            ClientFlags.addNpcOptions(npc, npc.plane != GameState.defaultInstance.plane);
        }

    }

    /**
     * Same as addActorOptions except for the final argument to PlayerOptions.append.
     */
    static void addActorOptionsAlt(Entity actor) {
        if (actor instanceof Npc) {
            Npc npcActor = (Npc) actor;
            if (npcActor.definition != null) {
                ClientFlags.addPlayerMenu(npcActor, npcActor.plane != GameState.defaultInstance.plane);
            }
        } else if (actor instanceof NpcActor) {
            NpcActor npc = (NpcActor) actor;
            ClientFlags.addNpcOptions(npc, npc.plane != GameState.defaultInstance.plane);
        }

    }

    /**
     * Same as addActorOptions except for the final argument to PlayerOptions.append.
     */
    static void addActorOptionsThird(Entity actor) {
        if (actor instanceof Npc) {
            Npc npcActor = (Npc) actor;
            if (npcActor.definition != null) {
                ClientFlags.addPlayerMenu(npcActor, npcActor.plane != GameState.defaultInstance.plane);
            }
        } else if (actor instanceof NpcActor) {
            NpcActor npc = (NpcActor) actor;
            ClientFlags.addNpcOptions(npc, npc.plane != GameState.defaultInstance.plane);
        }

    }

    /**
     * Same as addActorOptions except for the final argument to PlayerOptions.append.
     */
    static void addActorOptionsFourth(Entity actor) {
        if (actor instanceof Npc) {
            Npc npcActor = (Npc) actor;
            if (npcActor.definition != null) {
                ClientFlags.addPlayerMenu(npcActor, npcActor.plane != GameState.defaultInstance.plane);
            }
        } else if (actor instanceof NpcActor) {
            NpcActor npc = (NpcActor) actor;
            ClientFlags.addNpcOptions(npc, npc.plane != GameState.defaultInstance.plane);
        }

    }

    /**
     * True exactly for opcodes 2 through 6, 1001 and 1002.
     */
    static boolean isSpecialAction(int opcode) {
        if (opcode != 3 && 4 != opcode && 5 != opcode && opcode != 6 && opcode != 1001 && 1002 != opcode) {
            if (opcode == 2) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    static void drawListPanel(RenderContext3 renderContext) {
        int x = 370852479 * SceneLocation.instanceCount;
        int y = SortComparator.menuY * 469756071;
        int w = Markup.counter * 228130999;
        int h = 2145530059 * Clock.lastStatus - 3;
        int lineHeight = 20;
        FontRenderer font;
        // Fonts load lazily. On the first frame where both load, the menu is re-laid out and
        // re-placed, and nothing is drawn until the next call.
        if (LoaderState.panel == null || null == CurrentWorld.fontMetrics) {
            LoaderState.panel = (FontRenderer) Assets.contentLoader.getValue(client.fontArchive, -1250347953 * ScriptOpcodes6.rowCount, true, true, (byte) 0);
            CurrentWorld.fontMetrics = Assets.contentLoader.getModel(client.fontArchive, -1250347953 * ScriptOpcodes6.rowCount, 572992715);
            if (LoaderState.panel != null && null != CurrentWorld.fontMetrics) {
                CacheArchive.resetState((byte) -47);
                // Centres on the old menu, then clamps to the canvas. With x=700, w=200 and a
                // canvas 765 wide: 800 is moved to 565. A menu wider than the canvas ends up at 0.
                int thumbX = w / 2 + x;
                if (w + thumbX > BitmapFont.cursor * 808956333) {
                    thumbX = 808956333 * BitmapFont.cursor - w;
                }

                if (thumbX < 0) {
                    thumbX = 0;
                }

                MenuActions.layoutPopup(thumbX, 469756071 * SortComparator.menuY, 1260449569);
                return;
            }
        }

        // If either the font or its glyphs failed to load, drawing falls back to the default font.
        if (null != LoaderState.panel && CurrentWorld.fontMetrics != null) {
            font = LoaderState.panel;
        } else {
            font = ScriptOps7.sharedSource;
        }

        BitmapFont viewport = PooledNode.selectWorldSettings(-2023345873);
        ObjectShape.drawHealthBar(renderContext, SceneLocation.instanceCount * 370852479, SortComparator.menuY * 469756071, Markup.counter * 228130999, 2145530059 * Clock.lastStatus, lineHeight, font, viewport, CopySource.menuHeader.get(client.language, 1733473072), -1480635343);
        // Fading lowers the highlight alpha, clamped at 0. The alpha is then placed in the top
        // byte over baseColor.
        int alpha = 255 - MinimapRenderer.sequence * 1562070979 - colorCycle * -1379671673;
        if (alpha < 0) {
            alpha = 0;
        }

        int mouseX = GroupCache.sharedContext.getX(2132011785);
        int mouseY = GroupCache.sharedContext.getY((byte) -65);
        int index;
        ScheduledTask task;
        int rowY;
        // Highlights are drawn in a first pass, then borders, then text, so labels sit on top of
        // the highlight bar.
        if (!menuOpen) {
            index = 0;

            // entries are laid out bottom-up, so the row offset counts down from the last slot
            for (task = (ScheduledTask) entryList.firstNode((byte) -80); task != null; task = (ScheduledTask) entryList.takeForwardCursor((byte) 95)) {
                rowY = lineHeight + y + -1576419257 * viewport.baseline + 1 + (-1672173269 * menuCount - 1 - index) * (943003179 * rowSpacing);
                // Bounds are strict, so a pointer exactly on an edge highlights nothing. Disabled
                // entries never highlight.
                if (mouseX > SceneLocation.instanceCount * 370852479 && mouseX < SceneLocation.instanceCount * 370852479 + 228130999 * Markup.counter && mouseY > rowY - viewport.baseline * -1576419257 - 1 && mouseY < rowY + viewport.descent * -1356460691 && task.repeat) {
                    renderContext.fillRect(370852479 * SceneLocation.instanceCount, rowY - viewport.baseline * -1576419257, 228130999 * Markup.counter, 943003179 * rowSpacing, alpha << 24 | baseColor * -1268792035, 1);
                }

                ++index;
            }
        } else {
            index = 0;

            for (KeyedList node = (KeyedList) altItems.firstNode(1750814309); null != node; node = (KeyedList) altItems.advance((byte) -83)) {
                // Grouped rows run top-down from row 0, unlike the flat list.
                rowY = 1 + (-1576419257 * viewport.baseline + (y + lineHeight)) + 943003179 * rowSpacing * index;
                // A group with several entries always highlights. A single-entry group highlights
                // only if that entry is enabled.
                if (mouseX > 370852479 * SceneLocation.instanceCount && mouseX < 370852479 * SceneLocation.instanceCount + Markup.counter * 228130999 && mouseY > rowY - -1576419257 * viewport.baseline - 1 && mouseY < rowY + -1356460691 * viewport.descent && (-1920118103 * node.counter > 1 || ((ScheduledTask) ((LinkedNode) node.list.sentinel).next).repeat)) {
                    renderContext.fillRect(SceneLocation.instanceCount * 370852479, rowY - -1576419257 * viewport.baseline, Markup.counter * 228130999, 943003179 * rowSpacing, alpha << 24 | baseColor * -1268792035, 1);
                }

                ++index;
            }

            // The submenu is drawn after the main rows so it overlaps them.
            if (null != activeMenu) {
                ObjectShape.drawHealthBar(renderContext, 930893707 * TextWidget.sharedCounter, ActionGroup.counter * -1645456527, Labels.slotCount * -1276287817, -378295259 * ClipHeight.height, lineHeight, font, viewport, activeMenu.key2, -1779224980);
                int rowYAlt = 0;

                for (task = (ScheduledTask) activeMenu.list.firstNode(770023231); null != task; task = (ScheduledTask) activeMenu.list.advance((byte) -24)) {
                    int rowY2 = -1576419257 * viewport.baseline + (ActionGroup.counter * -1645456527 + lineHeight) + 1 + rowYAlt * (943003179 * rowSpacing);
                    if (mouseX > 930893707 * TextWidget.sharedCounter && mouseX < TextWidget.sharedCounter * 930893707 + -1276287817 * Labels.slotCount && mouseY > rowY2 - viewport.baseline * -1576419257 - 1 && mouseY < -1356460691 * viewport.descent + rowY2 && task.repeat) {
                        renderContext.fillRect(930893707 * TextWidget.sharedCounter, rowY2 - viewport.baseline * -1576419257, Labels.slotCount * -1276287817, 943003179 * rowSpacing, alpha << 24 | baseColor * -1268792035, 1);
                    }

                    ++rowYAlt;
                }

                drawCornerFrame(renderContext, TextWidget.sharedCounter * 930893707, -1645456527 * ActionGroup.counter, Labels.slotCount * -1276287817, -378295259 * ClipHeight.height, lineHeight);
            }
        }

        drawCornerFrame(renderContext, 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, Markup.counter * 228130999, Clock.lastStatus * 2145530059, lineHeight);
        if (!menuOpen) {
            index = 0;

            for (task = (ScheduledTask) entryList.firstNode((byte) -60); task != null; task = (ScheduledTask) entryList.takeForwardCursor((byte) 42)) {
                // Uses the values captured at entry, including a height 3 less than the frame's.
                // The grouped pass below passes the full menu height.
                EntryTable.drawEntryRow(mouseX, mouseY, x, y, w, h, 1 + (y + lineHeight + viewport.baseline * -1576419257) + 943003179 * rowSpacing * (menuCount * -1672173269 - 1 - index), task, font, viewport, -468218101 * ColorSettings.textColor | 0xFF000000, -1803462161 * ColorUtil.bitmapMode | 0xFF000000, -1884520577);
                ++index;
            }
        } else {
            index = 0;

            for (KeyedList node = (KeyedList) altItems.firstNode(-238784941); node != null; node = (KeyedList) altItems.advance((byte) 68)) {
                rowY = index * (943003179 * rowSpacing) + (lineHeight + 469756071 * SortComparator.menuY + viewport.baseline * -1576419257 + 1);
                // A single-entry group is drawn as a plain entry, with no group marker.
                if (1 == -1920118103 * node.counter) {
                    EntryTable.drawEntryRow(mouseX, mouseY, SceneLocation.instanceCount * 370852479, 469756071 * SortComparator.menuY, 228130999 * Markup.counter, Clock.lastStatus * 2145530059, rowY, (ScheduledTask) ((LinkedNode) node.list.sentinel).next, font, viewport, ColorSettings.textColor * -468218101 | 0xFF000000, -1803462161 * ColorUtil.bitmapMode | 0xFF000000, -2064961760);
                } else {
                    ScriptMode.queueWidgetDraw(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuY, Markup.counter * 228130999, Clock.lastStatus * 2145530059, rowY, node, font, viewport, -468218101 * ColorSettings.textColor | 0xFF000000, -1803462161 * ColorUtil.bitmapMode | 0xFF000000, -404395638);
                }

                ++index;
            }

            if (null != activeMenu) {
                rowY = 0;

                // Submenu rows count from 0 below the submenu's own top, independent of the main
                // menu's row index.
                for (task = (ScheduledTask) activeMenu.list.firstNode(1643782610); null != task; task = (ScheduledTask) activeMenu.list.advance((byte) -51)) {
                    int rowY2 = 943003179 * rowSpacing * rowY + (viewport.baseline * -1576419257 + (-1645456527 * ActionGroup.counter + lineHeight) + 1);
                    EntryTable.drawEntryRow(mouseX, mouseY, 930893707 * TextWidget.sharedCounter, ActionGroup.counter * -1645456527, Labels.slotCount * -1276287817, ClipHeight.height * -378295259, rowY2, task, font, viewport, ColorSettings.textColor * -468218101 | 0xFF000000, ColorUtil.bitmapMode * -1803462161 | 0xFF000000, -2108768574);
                    ++rowY;
                }
            }
        }

    }

    // packs the scene coordinates, type, rotation and id of a renderable into one key
    static long buildSceneKey(Renderable renderable, int x, int y) {
        // Bit 22 is set when the location's action flag is 1; bit 63 (the sign bit) is set when
        // its interact type is 0, so such keys are negative.
        long flagBit = 4194304L;
        long flagMin = Long.MIN_VALUE;
        LocDefinition locDef = client.scene.getTerrain((byte) 27).loadDefinitionChecked(renderable.getId(1605420421), 63952015);
        boolean interactive = locDef.interactType * -14692295 == 0;
        boolean hasInteract = 1 == 1772206397 * locDef.blockType;
        // Packs x into bits 0-6, y from bit 7, type from bit 14 and rotation from bit 20, and
        // always sets bit 30. For x=5, y=3 the low bits are 5 | 384 = 389. The id goes into the
        // upper 32 bits below.
        long key = (long) (x | y << 7 | renderable.getShape((byte) 3) << 14 | renderable.getRotation(-397505900) << 20 | 1073741824);
        if (interactive) {
            key |= flagMin;
        }

        if (hasInteract) {
            key |= flagBit;
        }

        // The id is widened to long before the shift, so it lands in bits 32-63 and does not wrap.
        key |= (long) renderable.getId(-2058354918) << 32;
        return key;
    }

    /**
     * Queues menu entries for the ground tile under the cursor and for every actor, ground item
     * and location the cursor hits.
     */
    static void addSceneOptions(RenderContext3 renderCtx, int mouseX, int mouseY) {
        // Negative mouse coordinates or an unset view matrix add nothing. The camera and view must
        // be loaded into the buffer before the unproject calls below read it.
        if(mouseX >= 0 && mouseY >= 0 && viewMatrix != null) {
            PlayerPosition playerPos = client.scene.getPosition((byte)103);
            DataBuffer buffer = renderCtx.getBuffer();
            OutputMode.applyViewport(renderCtx, (byte)72);
            buffer.loadPosition(cameraMatrix);
            buffer.multiply(viewMatrix);
            buffer.invert();
            // Makes the mouse position relative to the view's origin.
            int localX = mouseX - offsetX * -877061565;
            int localY = mouseY - offsetY * -692899123;
            if(client.scene.getRegionRenderer(1279962461) != null) {
                // Tile entries are built only with no selection active, or when flag bit 64 lets
                // the selection target tiles.
                if(!client.targetModeActive || (-1166197481 * ScriptOpcodes6.pageIndex & 64) != 0) {
                    int tileX = -1;
                    int tileY = -1;
                    // Unproject the cursor at the near and far planes and intersect that ray with the ground
                    float ndcX = localX * 2.0F / (float)(123630059 * viewWidth) - 1.0F;
                    // Maps the cursor to the -1..1 range, with the view's left or top edge at -1
                    // and the opposite edge at +1.
                    float ndcY = localY * 2.0F / (float)(viewHeight * 937114931) - 1.0F;
                    buffer.unproject(ndcX, ndcY, -1.0F, colorBuffer);
                    // Dividing by w turns the homogeneous result back into world coordinates.
                    float x0 = colorBuffer[0] / colorBuffer[3];
                    float y0 = colorBuffer[1] / colorBuffer[3];
                    float z0 = colorBuffer[2] / colorBuffer[3];
                    // colorBuffer is reused as scratch for both unproject calls, so the near-plane
                    // point has to be copied out of it before this second call overwrites it.
                    buffer.unproject(ndcX, ndcY, 1.0F, colorBuffer);
                    float x1 = colorBuffer[0] / colorBuffer[3];
                    float y1 = colorBuffer[1] / colorBuffer[3];
                    float z1 = colorBuffer[2] / colorBuffer[3];
                    float t = SoundPan.rayCastDistance(x0, y0, z0, x1, y1, z1, 4, 398593568);
                    // With no hit in front of the camera, tileX and tileY stay -1 and no tile
                    // entry is added.
                    if(t > 0.0F) {
                        float dx = x1 - x0;
                        float dz = z1 - z0;
                        int wx = (int)(t * dx + x0);
                        int wz = (int)(t * dz + z0);
                        // World units are 512 per tile. The offset adds half a tile per extra unit
                        // of the player's size: with size 2, wx 1300 becomes 1556 and lands on
                        // tile 3, while with size 1 it stays on tile 2.
                        tileX = wx + (GameState.defaultInstance.getStepIndex((byte)14) - 1 << 8) >> 9;
                        tileY = wz + (GameState.defaultInstance.getStepIndex((byte)14) - 1 << 8) >> 9;
                        int level = GameState.defaultInstance.plane;
                        if(level < 3 && (client.scene.getTileFlags((byte)-57).flags[1][wx >> 9][wz >> 9] & 2) != 0) {
                            level++;
                        }
                    }

                    if(tileX != -1 && -1 != tileY) {
                        // A targeted selection goes to the tile only while its source widget still
                        // exists; otherwise the selection is cancelled.
                        if(client.targetModeActive && (ScriptOpcodes6.pageIndex * -1166197481 & 64) != 0) {
                            if(Hud.getSceneModel(-537795893 * Constants2.flagCounter, -1531847993 * client.slotY, 2044937906) != null) {
                                SceneActor.queueMenuEntry(client.targetText, " " + Markup.arrowText + " ", 486225999 * Clock.menuIndexBase, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -858880428);
                            } else {
                                SceneSwitcher.clearPendingLoad(102565348);
                            }
                        } else {
                            if(client.debugEnabled) {
                                SceneActor.queueMenuEntry(CopySource.debugOption.get(client.language, 1986690285), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -858880428);
                            }

                            SceneActor.queueMenuEntry(Labels.label, "", 161746231 * client.walkCursor, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -858880428);
                        }
                    }
                }

                CameraState cameraState = client.scene.getRegionRenderer(-1218208254).pendingQueue;
                int nullCount = mouseX;
                int runeCount = mouseY;

                for(MinimapRenderer entry : (List<MinimapRenderer>)cameraState.entries) {
                    // Only entries under the cursor are considered, and they must be on the
                    // player's plane unless ignorePlane is set.
                    if((client.ignorePlane || GameState.defaultInstance.plane == entry.sceneData.plane) && entry.contains(renderCtx, nullCount, runeCount, (byte)11)) {
                        int playerCount = 0;
                        int npcCount = 0;
                        // playerCount and npcCount hold the entry's tile coordinates. For example,
                        // an origin x of 1300 gives tile 2.
                        if(entry.sceneData instanceof Entity2) {
                            playerCount = ((Entity2)entry.sceneData).minX;
                            npcCount = ((Entity2)entry.sceneData).minY;
                        } else {
                            Bounds bounds = entry.sceneData.getTransform().position;
                            playerCount = (int)bounds.x >> 9;
                            npcCount = (int)bounds.z >> 9;
                        }

                        if(entry.sceneData instanceof Npc) {
                            Npc actor = (Npc)entry.sceneData;
                            int size = actor.getStepIndex((byte)14);
                            Bounds bounds = actor.getTransform().position;
                            // Only when the actor stands centred on its tiles: also list the actors it covers
                            if(0 == (size & 1) && 0 == ((int)bounds.x & 511) && 0 == ((int)bounds.z & 511) || 1 == (size & 1) && ((int)bounds.x & 511) == 256 && ((int)bounds.z & 511) == 256) {
                                // boundsX is the centre of the actor's south-west tile in world
                                // units. For example, a size 2 actor at x 1536 gives 1536 - 256 =
                                // 1280, and a size 1 actor at x 1280 gives 1280.
                                int boundsX = (int)bounds.x - (actor.getStepIndex((byte)14) - 1 << 8);
                                int boundsZ = (int)bounds.z - (actor.getStepIndex((byte)14) - 1 << 8);

                                for(int i = 0; i < -1767972873 * client.npcCount; ++i) {
                                    PooledRef player = (PooledRef)client.npcTable.get(client.npcIndices[i]);
                                    if(null != player) {
                                        NpcActor player2 = (NpcActor)player.value;
                                        if(618339547 * player2.attackSpeed != client.cycle && player2.visible) {
                                            Bounds b = player2.getTransform().position;
                                            int bx = (int)b.x - (player2.definition.sizeX * -1589575965 - 1 << 8);
                                            int bz = (int)b.z - (-1589575965 * player2.definition.sizeX - 1 << 8);
                                            // The other actor counts as covered when its
                                            // south-west tile lies inside this one and its size
                                            // fits in the tiles that remain. For example, with
                                            // actor size 3, boundsX 1280 and bx 2304, the offset
                                            // is 2 tiles, so size 1 fits and size 2 does not.
                                            if(bx >= boundsX && player2.definition.sizeX * -1589575965 <= actor.getStepIndex((byte)14) - (bx - boundsX >> 9) && bz >= boundsZ && player2.definition.sizeX * -1589575965 <= actor.getStepIndex((byte)14) - (bz - boundsZ >> 9)) {
                                                FallbackClock.addPlayerOptions(player2, GameState.defaultInstance.plane != entry.sceneData.plane, 955861580);
                                                // Stamps the actor with the current cycle, which the
                                                // cycle checks read back, so it is listed at most
                                                // once per pass.
                                                player2.attackSpeed = client.cycle * -343965869;
                                            }
                                        }
                                    }
                                }

                                int newCount = PlayerUpdater.activeCount * -976855683;
                                int[] newIds = PlayerUpdater.activeIndices;

                                for(int i = 0; i < newCount; ++i) {
                                    Npc newNpc = client.players[newIds[i]];
                                    // The actor itself is excluded here because its own entry is
                                    // added after this loop.
                                    if(newNpc != null && 618339547 * newNpc.attackSpeed != client.cycle && actor != newNpc && newNpc.visible) {
                                        Bounds newBounds = newNpc.getTransform().position;
                                        int nx = (int)newBounds.x - (newNpc.getStepIndex((byte)14) - 1 << 8);
                                        int ny = (int)newBounds.z - (newNpc.getStepIndex((byte)14) - 1 << 8);
                                        if(nx >= boundsX && newNpc.getStepIndex((byte)14) <= actor.getStepIndex((byte)14) - (nx - boundsX >> 9) && ny >= boundsZ && newNpc.getStepIndex((byte)14) <= actor.getStepIndex((byte)14) - (ny - boundsZ >> 9)) {
                                            SocketConnector.buildPlayerMenu(newNpc, GameState.defaultInstance.plane != entry.sceneData.plane, -865106281);
                                            newNpc.attackSpeed = client.cycle * -343965869;
                                        }
                                    }
                                }
                            }

                            // An actor already stamped this cycle was listed as part of a larger
                            // actor covering it. This continue also skips the ground-item and
                            // location checks further down for this entry.
                            if(actor.attackSpeed * 618339547 == client.cycle) {
                                continue;
                            }

                            SocketConnector.buildPlayerMenu(actor, GameState.defaultInstance.plane != entry.sceneData.plane, -865106281);
                            actor.attackSpeed = -343965869 * client.cycle;
                        }

                        if(entry.sceneData instanceof NpcActor) {
                            NpcActor actor = (NpcActor)entry.sceneData;
                            // An actor without a definition gets no entries at all, including none
                            // for actors it covers.
                            if(null != actor.definition) {
                                Bounds bounds = actor.getTransform().position;
                                if(0 == (-1589575965 * actor.definition.sizeX & 1) && 0 == ((int)bounds.x & 511) && 0 == ((int)bounds.z & 511) || (-1589575965 * actor.definition.sizeX & 1) == 1 && ((int)bounds.x & 511) == 256 && ((int)bounds.z & 511) == 256) {
                                    int boundsX = (int)bounds.x - (actor.definition.sizeX * -1589575965 - 1 << 8);
                                    int boundsZ = (int)bounds.z - (-1589575965 * actor.definition.sizeX - 1 << 8);

                                    for(int i = 0; i < client.npcCount * -1767972873; ++i) {
                                        PooledRef player = (PooledRef)client.npcTable.get(client.npcIndices[i]);
                                        if(null != player) {
                                            NpcActor player2 = (NpcActor)player.value;
                                            if(client.cycle != player2.attackSpeed * 618339547 && actor != player2 && player2.visible) {
                                                Bounds bs = player2.getTransform().position;
                                                int bx = (int)bs.x - (-1589575965 * player2.definition.sizeX - 1 << 8);
                                                int bz = (int)bs.z - (-1589575965 * player2.definition.sizeX - 1 << 8);
                                                if(bx >= boundsX && -1589575965 * player2.definition.sizeX <= actor.definition.sizeX * -1589575965 - (bx - boundsX >> 9) && bz >= boundsZ && -1589575965 * player2.definition.sizeX <= actor.definition.sizeX * -1589575965 - (bz - boundsZ >> 9)) {
                                                    FallbackClock.addPlayerOptions(player2, GameState.defaultInstance.plane != entry.sceneData.plane, -628114416);
                                                    player2.attackSpeed = -343965869 * client.cycle;
                                                }
                                            }
                                        }
                                    }

                                    int count = PlayerUpdater.activeCount * -976855683;
                                    int[] ids = PlayerUpdater.activeIndices;

                                    for(int i = 0; i < count; ++i) {
                                        Npc player = client.players[ids[i]];
                                        if(null != player && client.cycle != 618339547 * player.attackSpeed && player.visible) {
                                            Bounds bs = player.getTransform().position;
                                            int bx = (int)bs.x - (player.getStepIndex((byte)14) - 1 << 8);
                                            int by = (int)bs.z - (player.getStepIndex((byte)14) - 1 << 8);
                                            if(bx >= boundsX && player.getStepIndex((byte)14) <= actor.definition.sizeX * -1589575965 - (bx - boundsX >> 9) && by >= boundsZ && player.getStepIndex((byte)14) <= actor.definition.sizeX * -1589575965 - (by - boundsZ >> 9)) {
                                                SocketConnector.buildPlayerMenu(player, GameState.defaultInstance.plane != entry.sceneData.plane, -865106281);
                                                player.attackSpeed = -343965869 * client.cycle;
                                            }
                                        }
                                    }
                                }

                                if(client.cycle == actor.attackSpeed * 618339547) {
                                    continue;
                                }

                                FallbackClock.addPlayerOptions(actor, entry.sceneData.plane != GameState.defaultInstance.plane, -185836850);
                                actor.attackSpeed = -343965869 * client.cycle;
                            }
                        }

                        if(entry.sceneData instanceof SceneModelEntity) {
                            // These are tile coordinates made absolute by adding the region base.
                            int worldX = playerCount + playerPos.tileX * -597167579;
                            int worldY = playerPos.tileY * -375378989 + npcCount;
                            // keyed by plane, world y and world x
                            SettingsHolder holder = (SettingsHolder)client.tileSettings.get(entry.sceneData.plane << 28 | worldY << 14 | worldX);
                            if(null != holder) {
                                int index = 0;
                                // index is the item's position in the tile's list and is passed
                                // with the entry to identify which item was picked.
                                RegionLoader settingsEntry = (RegionLoader)holder.settings.firstNode((byte) 1190871969);

                                while(settingsEntry != null) {
                                    ItemDef definition = BitMask.definitionLoader.get(-808567951 * settingsEntry.width, -250126958);
                                    int colorIndex;
                                    // The equip slot takes precedence over the members colour, and
                                    // both take precedence over the default item colour.
                                    if(definition.hasEquipSlot) {
                                        colorIndex = definition.equipSlot * 134738179;
                                    } else if(definition.members) {
                                        colorIndex = 1619456645 * Category.textureLoader.scaleY;
                                    } else {
                                        colorIndex = 1910884137 * Category.textureLoader.scaleX;
                                    }

                                    if(client.targetModeActive && GameState.defaultInstance.plane == entry.sceneData.plane) {
                                        ModelRef selectedItem = -1 != TargetState.targetId * -1227260705 ? HeapNode.cacheRef.get(-1227260705 * TargetState.targetId, 877206932) : null;
                                        // Flag bit 1 lets a selection target ground items. When a
                                        // selected item exists, the entry is skipped if the item's
                                        // target parameter for that id equals the selected item's
                                        // count.
                                        if((-1166197481 * ScriptOpcodes6.pageIndex & 1) != 0 && (selectedItem == null || definition.getParamIntA(-1227260705 * TargetState.targetId, -1519750999 * selectedItem.count, -1636634303) != -1519750999 * selectedItem.count)) {
                                            SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(colorIndex, (byte)2) + definition.name, 486225999 * Clock.menuIndexBase, 17, -1, -808567951 * settingsEntry.width, playerCount, npcCount, true, false, index, false, -858880428);
                                        }
                                    }

                                    if(entry.sceneData.plane == GameState.defaultInstance.plane) {
                                        String[] options = definition.groundOptions;

                                        // Options are walked from last to first, so option 0 is
                                        // queued last.
                                        for(int i = options.length - 1; i >= 0; --i) {
                                            if(null != options[i]) {
                                                int opcodeIndex = 0;
                                                int colorValue = 106520989 * client.defaultCursor;
                                                // Indices 0 to 4 map to 18 to 22, index 5 maps to
                                                // 1004, and any higher index keeps opcode 0.
                                                if(i == 0) {
                                                    opcodeIndex = 18;
                                                }

                                                if(i == 1) {
                                                    opcodeIndex = 19;
                                                }

                                                if(2 == i) {
                                                    opcodeIndex = 20;
                                                }

                                                if(i == 3) {
                                                    opcodeIndex = 21;
                                                }

                                                if(i == 4) {
                                                    opcodeIndex = 22;
                                                }

                                                if(i == 5) {
                                                    opcodeIndex = 1004;
                                                }

                                                // A per-option value of -1 keeps the default option
                                                // colour.
                                                int paramInt = definition.getParamB(i, 1859211346);
                                                if(paramInt != -1) {
                                                    colorValue = paramInt;
                                                }

                                                SceneActor.queueMenuEntry(options[i], ObjectTestCondition.colorTag(colorIndex, (byte)2) + definition.name, colorValue, opcodeIndex, -1, -808567951 * settingsEntry.width, playerCount, npcCount, true, false, index, false, -858880428);
                                            }
                                        }
                                    }

                                    settingsEntry = (RegionLoader)holder.settings.takeForwardCursor((byte) 923007242);
                                    ++index;
                                }
                            }
                        }

                        if(entry.sceneData instanceof Renderable) {
                            Renderable s = (Renderable)entry.sceneData;
                            LocDefinition location = client.scene.getTerrain((byte)-71).loadDefinitionChecked(s.getId(-871420898), 774984193);
                            if(null != location.transforms) {
                                location = location.resolveTransform(Defaults.variables, Defaults.variables, 1176445518);
                            }

                            // Variant resolution can yield null, and such a location gets no
                            // entries.
                            if(null == location) {
                                continue;
                            }

                            if(client.targetModeActive && entry.sceneData.plane == GameState.defaultInstance.plane) {
                                ModelRef item = -1 != -1227260705 * TargetState.targetId ? HeapNode.cacheRef.get(-1227260705 * TargetState.targetId, 1178728704) : null;
                                // Flag bit 4 lets a selection target locations, with the same
                                // count comparison as for ground items.
                                if(0 != (ScriptOpcodes6.pageIndex * -1166197481 & 4) && (null == item || location.getParam(-1227260705 * TargetState.targetId, -1519750999 * item.count, (byte)17) != item.count * -1519750999)) {
                                    SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(65535, (byte)2) + location.name, 486225999 * Clock.menuIndexBase, 2, -1, ShaderParam.buildFlags(s, playerCount, npcCount, -363337411), playerCount, npcCount, true, false, s.hashCode(), false, -858880428);
                                }
                            }

                            if(entry.sceneData.plane == GameState.defaultInstance.plane) {
                                String[] options = location.actions;
                                if(null != options) {
                                    // Queued in reverse, so action 0 is queued last, and mapped as
                                    // 0 to 3 to 3 to 6, 4 to 1001 and 5 to 1002.
                                    for(int i = options.length - 1; i >= 0; --i) {
                                        if(options[i] != null) {
                                            int opcode = 0;
                                            int color = 106520989 * client.defaultCursor;
                                            if(i == 0) {
                                                opcode = 3;
                                            }

                                            if(i == 1) {
                                                opcode = 4;
                                            }

                                            if(i == 2) {
                                                opcode = 5;
                                            }

                                            if(3 == i) {
                                                opcode = 6;
                                            }

                                            if(i == 4) {
                                                opcode = 1001;
                                            }

                                            if(i == 5) {
                                                opcode = 1002;
                                            }

                                            int value = location.getActionParam(i, -2088865970);
                                            if(value != -1) {
                                                color = value;
                                            }

                                            SceneActor.queueMenuEntry(options[i], ObjectTestCondition.colorTag(65535, (byte)2) + location.name, color, opcode, -1, ShaderParam.buildFlags(s, playerCount, npcCount, -363337411), playerCount, npcCount, true, false, s.hashCode(), false, -858880428);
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

    static void drawOption(int mouseX, int mouseY, int x, int y, int width, int itemHeight, int startY, ScheduledTask action, FontRenderer font, BitmapFont bitmapFont, int defaultColor, int hoverColor) {
        // Highlighting applies only to repeat actions. The hover band lies strictly between one
        // pixel above the ascent line and the descent line. For example, with startY 100, ascent
        // 12 and descent 3, mouseY 88 to 102 highlights the row.
        if(mouseX > x && mouseX < x + width && mouseY > startY - bitmapFont.baseline * -1576419257 - 1 && mouseY < startY + bitmapFont.descent * -1356460691 && action.repeat) {
            defaultColor = hoverColor;
        }

        int[] imageTags = ScriptContext.resolveModelIds(action, -344894376);
        String labelText = ComponentSlot.buildDisplayName(action, (byte)-39);
        if(null != imageTags) {
            labelText = labelText + Archive.buildImageTags(imageTags, 66268773);
        }

        font.draw(labelText, 3 + x, startY, defaultColor, 0, client.textIcons, ParamDef.textIconWidths, DurationFieldCodec.cacheBlocks, ScriptConstants.defaultSlotTypes, (byte)-12);
        // Critical actions get a marker 5 pixels past the end of the label text, level with the
        // top of the text.
        if(action.critical) {
            WorkerQueue.instance.draw(5 + x + bitmapFont.stringWidth(labelText, (byte)0), startY - bitmapFont.baseline * -1576419257);
        }
    }

    /**
     * Queues the selection and action entries for an actor, using its resolved variant when one
     * exists.
     */
    static void addNpcOptions(NpcActor actor, boolean includeName) {
        // Nothing is added once the menu count reaches 404.
        if(menuCount * -1672173269 < 404) {
            ErrorLogger display = actor.definition;
            String name = actor.displayName;
            if(null != display.variantIds) {
                display = display.resolveVariant(Defaults.variables, Defaults.variables, (byte)16);
                // A variant that resolves to null hides the actor's options entirely. Otherwise
                // the variant's name replaces the display name.
                if(display == null) {
                    return;
                }

                name = display.name;
            }

            if(!display.clipping) {
                return;
            }

            // A non-zero level is appended in brackets, coloured by comparing it with the player's
            // own level. The wording depends on the client mode.
            if(actor.sizeClass * -511433131 != 0) {
                String suffix = ModeConstants.MODE_NORMAL == client.gameType?CopySource.levelPrefix.get(client.language, 1076172026):CopySource.levelPrefixAlt.get(client.language, 1962548340);
                name = name + Level.colorForDelta(-511433131 * actor.sizeClass, -853703917 * GameState.defaultInstance.baseLevel, 757426026) + Markup.parenOpen + suffix + actor.sizeClass * -511433131 + Markup.parenClose;
            }

            if(client.targetModeActive && !includeName) {
                ModelRef selectedItem = -1 != -1227260705 * TargetState.targetId?HeapNode.cacheRef.get(TargetState.targetId * -1227260705, -2042717209):null;
                // Flag bit 2 lets a selection target actors, skipped when the target parameter
                // equals the selected item's count.
                if((ScriptOpcodes6.pageIndex * -1166197481 & 2) != 0 && (selectedItem == null || display.getIntParamOr(TargetState.targetId * -1227260705, selectedItem.count * -1519750999, -363358575) != selectedItem.count * -1519750999)) {
                    SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16776960, (byte)2) + name, 486225999 * Clock.menuIndexBase, 8, -1, -1903426785 * actor.idleTimer, 0, 0, true, false, -1903426785 * actor.idleTimer, false, -858880428);
                }
            }

            if(!includeName) {
                String[] options = display.actions;
                if(client.filterActions) {
                    options = LoadingScreen.numberEntries(options, -1881041676);
                }

                // A null options array adds no action entries.
                if(null != options) {
                    for(int i = options.length - 1; i >= 0; --i) {
                        // When optionMode is non-zero, the primary and secondary options are held
                        // back here. They come back only in the optionMode 1 loop below, so any
                        // other non-zero mode drops them.
                        if(null != options[i] && (display.clipFlag == 0 || !options[i].equalsIgnoreCase(CopySource.primaryOption.get(client.language, 1694907888)) && !options[i].equalsIgnoreCase(CopySource.secondaryOption.get(client.language, 1222509662)))) {
                            int key = 0;
                            int value = 106520989 * client.defaultCursor;
                            if(i == 0) {
                                key = 9;
                            }

                            if(i == 1) {
                                key = 10;
                            }

                            if(2 == i) {
                                key = 11;
                            }

                            if(3 == i) {
                                key = 12;
                            }

                            if(i == 4) {
                                key = 13;
                            }

                            if(5 == i) {
                                key = 1003;
                            }

                            int paramInt = display.getExtraInt(i, (short)3994);
                            if(paramInt != -1) {
                                value = paramInt;
                            }

                            // The primary option uses the definition's own parameter in place of
                            // the colour value.
                            SceneActor.queueMenuEntry(options[i], ObjectTestCondition.colorTag(16776960, (byte)2) + name, options[i].equalsIgnoreCase(CopySource.primaryOption.get(client.language, 1649523078))?display.ambient * -1520922445:value, key, -1, -1903426785 * actor.idleTimer, 0, 0, true, false, -1903426785 * actor.idleTimer, false, -858880428);
                        }
                    }

                    // These two options are added last; their opcodes are shifted by 2000 when the actor's level is higher
                    if(display.clipFlag == 1) {
                        // Unlike the first loop, this one runs forward through the options.
                        for(int i = 0; i < options.length; ++i) {
                            if(null != options[i] && (options[i].equalsIgnoreCase(CopySource.primaryOption.get(client.language, 1482495480)) || options[i].equalsIgnoreCase(CopySource.secondaryOption.get(client.language, 1428752954)))) {
                                int opcodeOffset = 0;
                                if(actor.sizeClass * -511433131 > -853703917 * GameState.defaultInstance.baseLevel) {
                                    opcodeOffset = 2000;
                                }

                                short key = 0;
                                int value = client.defaultCursor * 106520989;
                                if(i == 0) {
                                    key = 9;
                                }

                                if(1 == i) {
                                    key = 10;
                                }

                                if(i == 2) {
                                    key = 11;
                                }

                                if(i == 3) {
                                    key = 12;
                                }

                                if(i == 4) {
                                    key = 13;
                                }

                                if(i == 5) {
                                    key = 1003;
                                }

                                // Only indices 0 to 5 get a key. With the offset applied, index 1
                                // becomes 2010; any other index keeps key 0 and no offset.
                                if(key != 0) {
                                    key += opcodeOffset;
                                }

                                int paramInt = display.getExtraInt(i, (short)-3820);
                                if(-1 != paramInt) {
                                    value = paramInt;
                                }

                                SceneActor.queueMenuEntry(options[i], ObjectTestCondition.colorTag(16776960, (byte)2) + name, options[i].equalsIgnoreCase(CopySource.primaryOption.get(client.language, 2009526565))?display.ambient * -1520922445:value, key, -1, actor.idleTimer * -1903426785, 0, 0, true, false, actor.idleTimer * -1903426785, false, -858880428);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Empties all menu state: grouped entries are handed to entryRemover first, then every count,
     * list and cache is cleared.
     */
    public static void reset(int unused) {
        for(KeyedList groundEntry = (KeyedList)altItems.firstNode(-826019499); groundEntry != null; groundEntry = (KeyedList)altItems.advance((byte)-13)) {
            if(-1920118103 * groundEntry.counter > 1) {
                groundEntry.counter = 0;
                // The timestamp is read from the group's first task, so this put must come before
                // the list is cleared. Only groups holding more than one entry are handed over
                // this way.
                entryRemover.put(groundEntry, -8641490838380633985L * ((ScheduledTask)((LinkedNode)groundEntry.list.sentinel).next).timestamp);
                groundEntry.list.clear(-1617000958);
            }
        }

        selectedIndex = 0;
        menuCount = 0;
        entryList.clearNodes((short)1270);
        cacheStore.clear((byte)108);
        altItems.clear(-2133504450);
        menuOpen2 = false;
    }

    // Packs tile coordinates, location flags and the renderable's key into one long.
    static long buildActionKeyA(Renderable renderable, int tileX, int tileY) {
        // Bit 22 is set when the definition's interactive value is 1.
        long bit22 = 4194304L;
        // The sign bit is set when the definition's blocksLight value is 0.
        long signBit = Long.MIN_VALUE;
        LocDefinition locDef = client.scene.getTerrain((byte) -4).loadDefinitionChecked(renderable.getId(927386953), -1678196531);
        // The low word is built in int arithmetic before widening. With tileX 5, tileY 3 and zero
        // renderable tiles it is 5 | 384 | 0x40000000. Bit 30 is always set.
        long key = tileX | tileY << 7 | renderable.getShape((byte) 78) << 14 | renderable.getRotation(2009095205) << 20 | 0x40000000;
        if (0 == locDef.interactType * -14692295) {
            key |= signBit;
        }
        if (1 == 1772206397 * locDef.blockType) {
            key |= bit22;
        }
        // The renderable key is cast to long before the shift, so it lands in the upper 32 bits
        // rather than wrapping within an int.
        return key | (long) renderable.getId(985720739) << 32;
    }

    /**
     * Builds the same packing as buildActionKeyA, step for step; a change to one layout belongs in
     * both.
     */
    static long buildActionKeyB(Renderable renderable, int tileX, int tileY) {
        long bit22 = 4194304L;
        long signBit = Long.MIN_VALUE;
        LocDefinition locDef = client.scene.getTerrain((byte) -73).loadDefinitionChecked(renderable.getId(-619446828), 1485069087);
        long key = tileX | tileY << 7 | renderable.getShape((byte) 28) << 14 | renderable.getRotation(-41837609) << 20 | 0x40000000;
        if (0 == locDef.interactType * -14692295) {
            key |= signBit;
        }
        if (1 == 1772206397 * locDef.blockType) {
            key |= bit22;
        }
        return key | (long) renderable.getId(-733766742) << 32;
    }

    /**
     * Does nothing while menuOpen2 is set, so no state is cleared and menuCount is not changed.
     */
    static void enqueueAction(ScheduledTask entry) {
        if (menuOpen2) {
            return;
        }
        entry.detach((byte) 55);
        menuCount -= 2023935363;
        // Non-persistent entries are found through cacheStore by timestamp. Persistent ones are
        // found by scanning altItems for a matching title.
        if (!entry.persistent) {
            long timestamp = entry.timestamp * -8641490838380633985L;
            KeyedList node;
            // Walks the nodes stored under this timestamp until one whose key2 equals the entry
            // title. It leaves node null when none matches.
            for (node = (KeyedList) cacheStore.extractByKey(timestamp); null != node && !node.key2.equals(entry.title); node = (KeyedList) cacheStore.removeCurrentNode(779540309)) {
            }
            // insertUnique runs only when tryInsert succeeds, so a refused insert leaves the list
            // untouched.
            if (null != node && node.tryInsert(entry, 642808538)) {
                ClientFlags.insertSorted(node);
            }
        } else {
            for (KeyedList node = (KeyedList) altItems.firstNode(-1035682435); node != null; node = (KeyedList) altItems.advance((byte) -72)) {
                // Several nodes may share a title. Only the one whose list already holds this
                // exact entry is used.
                if (node.key2.equals(entry.title)) {
                    int found = 0;
                    ScheduledTask next = (ScheduledTask) node.list.firstNode(1115375095);
                    while (next != null) {
                        // Compares by identity, not equals, so an equal but distinct entry does
                        // not count as found.
                        if (entry != next) {
                            next = (ScheduledTask) node.list.advance((byte) -66);
                            continue;
                        }
                        if (node.tryInsert(entry, 123103188)) {
                            ClientFlags.insertSorted(node);
                        }
                        found = 1;
                        break;
                    }
                    // Returns after the first node that held the entry. A title match without the
                    // entry keeps scanning the remaining nodes.
                    if (found != 0) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * The title and status parts, with their separators, are each left out when null or empty;
     * with neither, only the name is returned.
     */
    static String buildActionLabel(ScheduledTask entry) {
        if (null != entry.status && entry.status.length() != 0) {
            if (null != entry.title && entry.title.length() > 0) {
                return entry.name + CopySource.StringTable.get(client.language, 1108986518) + entry.title + CopySource.StringTable.get(client.language, 1607802878) + entry.status;
            } else {
                return entry.name + CopySource.StringTable.get(client.language, 2127973920) + entry.status;
            }
        } else if (entry.title != null && entry.title.length() > 0) {
            return entry.name + CopySource.StringTable.get(client.language, 1301925451) + entry.title;
        } else {
            return entry.name;
        }
    }

    /**
     * Returns true at the first entry whose opcode passes isSpecialKind and whose target equals
     * targetId. The long target is compared with targetId widened to long.
     */
    public static boolean hasActiveAction(int targetId) {
        for (ScheduledTask entry = (ScheduledTask) entryList.firstNode((byte) -72); null != entry; entry = (ScheduledTask) entryList.takeForwardCursor((byte) 86)) {
            if (LocationDefinition.isSpecialKind(950716269 * entry.remaining, -873248600) && -2185068167965268713L * entry.timeoutMillis == targetId) {
                return true;
            }
        }
        return false;
    }

    /**
     * True for 17 through 22 and 1004. These are the opcodes that dispatchActionOpcode answers
     * with a packet carrying tile coordinates.
     */
    static boolean isWalkOpcode(int op) {
        if (op != 18 && 19 != op && 20 != op && op != 21 && op != 22 && op != 1004) {
            if (17 == op) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * menuOpen2 chooses between input dispatch and drawing the status line; sendUiEventSecondary
     * branches the same way.
     */
    static void sendUiEventPrimary(RenderContext3 context) {
        if (menuOpen2) {
            ScriptOpcodes6.dispatchInput(context, 1524009406);
        } else {
            ScriptOpcodes5.drawStatusLine(context, -1298601998);
        }
    }

    static void sendUiEventSecondary(RenderContext3 context) {
        if (menuOpen2) {
            ScriptOpcodes6.dispatchInput(context, 1330777914);
        } else {
            ScriptOpcodes5.drawStatusLine(context, -299235917);
        }
    }

    /**
     * Nodes with a counter above 1 are handed to entryRemover before their lists are emptied, and
     * only then are the shared stores cleared.
     */
    static void resetMenuState() {
        for (KeyedList node = (KeyedList) altItems.firstNode(1640771524); null != node; node = (KeyedList) altItems.advance((byte) -10)) {
            if (node.counter * -1920118103 > 1) {
                node.counter = 0;
                // Reads the timestamp of the first entry after the sentinel. This must happen
                // before the clear below, and it assumes the list is not empty whenever the
                // counter exceeds 1.
                entryRemover.put(node, ((ScheduledTask) ((LinkedNode) node.list.sentinel).next).timestamp * -8641490838380633985L);
                node.list.clear(-2002715434);
            }
        }
        // Selection and count go back to zero before the lists are cleared, so no index outlives
        // its entries.
        selectedIndex = 0;
        menuCount = 0;
        entryList.clearNodes((short) 2689);
        cacheStore.clear((byte) 113);
        altItems.clear(-2125454086);
        // hoverEntry is updated last, after every store has been reset.
        HeapNode.handleUpdate(hoverEntry, 1969043198);
    }

    static boolean isAccessAllowed() {
        // ClientUtil.isSelected is AccessChecker.isSelected, the bindings' one list test. CHOICE: source is opcode 5's list (primaryData), the one with a single other test (isCameraLocked); secondaryData, extraModel.
        return AccessChecker.isSelected(Category.textureLoader.primaryData, -734024538);
    }

    /**
     * Performs the same reset as resetMenuState step for step; a change to one belongs in both.
     */
    static void resetMenuStateAlt() {
        for (KeyedList node = (KeyedList) altItems.firstNode(-82467883); null != node; node = (KeyedList) altItems.advance((byte) -73)) {
            if (node.counter * -1920118103 > 1) {
                node.counter = 0;
                entryRemover.put(node, ((ScheduledTask) ((LinkedNode) node.list.sentinel).next).timestamp * -8641490838380633985L);
                node.list.clear(-1615150405);
            }
        }
        selectedIndex = 0;
        menuCount = 0;
        entryList.clearNodes((short) -13173);
        cacheStore.clear((byte) 117);
        altItems.clear(-1593738845);
        HeapNode.handleUpdate(hoverEntry, 1969043198);
    }

    /**
     * Picks one of nine tags from diff = to - from. From 20 to 12 gives -8, the second band (-9 to
     * -7). Equal values fall through to the last tag.
     */
    static String colorForLevelDiff(int from, int to) {
        // Extreme int inputs can make this subtraction wrap around and land in the wrong band.
        int diff = to - from;
        // The negative bands are -10 and below, -9 to -7, -6 to -4 and -3 to -1. The positive ones
        // mirror them from 10 and above down to 1 to 3.
        if (diff < -9) {
            return ObjectTestCondition.colorTag(16711680, (byte) 2);
        } else if (diff < -6) {
            return ObjectTestCondition.colorTag(16723968, (byte) 2);
        } else if (diff < -3) {
            return ObjectTestCondition.colorTag(16740352, (byte) 2);
        } else if (diff < 0) {
            return ObjectTestCondition.colorTag(16756736, (byte) 2);
        } else if (diff > 9) {
            return ObjectTestCondition.colorTag(65280, (byte) 2);
        } else if (diff > 6) {
            return ObjectTestCondition.colorTag(4259584, (byte) 2);
        } else if (diff > 3) {
            return ObjectTestCondition.colorTag(8453888, (byte) 2);
        } else if (diff > 0) {
            return ObjectTestCondition.colorTag(12648192, (byte) 2);
        } else {
            return ObjectTestCondition.colorTag(16776960, (byte) 2);
        }
    }

    // Carries out the chosen menu entry according to its opcode.
    // CHOICE: each send fills its request kind's size; this hand's 2-byte fields go through
    // writeShort, as in ScriptOps3.handleMenuAction and the copy whose every send fits (handleMenuAction).
    static void dispatchActionOpcode(ScheduledTask entry, int mouseX, int mouseY) {
        // A null entry or the list sentinel is ignored, so choosing an empty slot sends nothing.
        if (null != entry && entry != entryList.sentinel) {
            int batch = -338525911 * entry.batch;
            int priority = -449067759 * entry.priority;
            int op = entry.remaining * 950716269;
            // targetId keeps only the low 32 bits of the stored target. bit22 keeps the full
            // value, whose upper half some packets send.
            int targetId = (int) (entry.timeoutMillis * -2185068167965268713L);
            long bit22 = entry.timeoutMillis * -2185068167965268713L;
            // Opcodes offset by 2000 are handled as their base opcode, so 2003 acts like 3.
            if (op >= 2000) {
                op -= 2000;
            }
            PlayerPosition playerPos = client.scene.getPosition((byte) 94);
            // Each opcode matches at most one of the blocks below. Only opcode 25 returns early,
            // which skips the closing target-mode and tooltip steps.
            if (16 == op) {
                client.clickX = -1868746639 * mouseX;
                client.clickY = -209833943 * mouseY;
                client.destType = -465214214;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(RequestType.kind72, client.connection.cipher, (byte) 106);
                packet.buffer.writeByteNegate(Flags4.isModifierActive(1318745711) ? 1 : 0, -2059494317);
                packet.buffer.writeShort(-1945194529 * client.selectedSlot, -1705497232);
                packet.buffer.writeShort(-1531847993 * client.slotY, -855026388);
                packet.buffer.writeShort(-1903426785 * GameState.defaultInstance.idleTimer, -373690802);
                packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -1263296661);
                client.connection.send(packet, -1841284172);
            }
            // Opcode 30 does nothing while a target is already pending.
            if (30 == op && null == client.pendingTarget) {
                MixerSource.prepareTarget(priority, batch, -1627603547);
                client.pendingTarget = Hud.getSceneModel(priority, batch, 1657116541);
                if (client.pendingTarget != null) {
                    WidgetUpdater.markDirty(client.pendingTarget, -32122896);
                }
            }
            RequestType type = null;
            if (18 == op) {
                type = RequestType.kind6;
            } else if (19 == op) {
                type = RequestType.kind7;
            } else if (op == 20) {
                type = RequestType.kind82;
            } else if (21 == op) {
                type = RequestType.kind95;
            } else if (22 == op) {
                type = RequestType.kind83;
            } else if (op == 1004) {
                type = RequestType.kind5;
            }
            if (type != null) {
                client.clickX = -1868746639 * mouseX;
                client.clickY = mouseY * -209833943;
                client.destType = -465214214;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(type, client.connection.cipher, (byte) 84);
                // batch and priority are added to the current position's base tile to form the
                // sent coordinates. The same sum is used in every positional packet below.
                packet.buffer.writeShort(batch + playerPos.tileX * -597167579, 69079227);
                packet.buffer.writeShort(priority + playerPos.tileY * -375378989, -2146725120);
                packet.buffer.writeShortAdd128LE(targetId, (byte) -113);
                packet.buffer.writeByteNeg128(Flags4.isModifierActive(339430477) ? 1 : 0, -345158674);
                client.connection.send(packet, 1797764360);
                ModeKind.resetScrollState(batch, priority, -1568480102);
            }
            if (op == 23) {
                // While pendingCount is positive and isReady holds, the target position is only
                // printed and no packet is sent.
                if (client.pendingAction * 1876999611 > 0 && OutgoingPacket2.isReady(-1117824715)) {
                    PlatformInfo.printTeleport(GameState.defaultInstance.plane, batch + playerPos.tileX * -597167579, playerPos.tileY * -375378989 + priority, -1876076097);
                } else {
                    // The packet is opened before the targetId check and sent on both paths. Only
                    // targetId 1 appends the extra fields, and only other targets set a
                    // destination.
                    OutgoingPacket packet = NodeTable.openSceneTarget(batch, priority, targetId, (byte) 1);
                    if (1 == targetId) {
                        packet.buffer.writeByte(-1, 1318167478);
                        packet.buffer.writeByte(-1, -135369232);
                        packet.buffer.writeShort((int) client.cameraYaw, -1923309232);
                        packet.buffer.writeByte(57, 463072379);
                        packet.buffer.writeByte(301330025 * client.minimapAngle, 2127724389);
                        packet.buffer.writeByte(-1440742913 * client.minimapZoom, 7714021);
                        packet.buffer.writeByte(89, 223889655);
                        Bounds bounds = GameState.defaultInstance.getTransform().position;
                        packet.buffer.writeShort((int) bounds.x, -1648356083);
                        packet.buffer.writeShort((int) bounds.z, -18488607);
                        packet.buffer.writeByte(63, 35449442);
                    } else {
                        client.clickX = -1868746639 * mouseX;
                        client.clickY = -209833943 * mouseY;
                        client.destType = -232607107;
                        client.destCounter = 0;
                    }
                    client.connection.send(packet, -1746568404);
                    ModeKind.resetScrollState(batch, priority, -1568480102);
                }
            }
            if (1008 == op || 1009 == op || op == 1010 || op == 1011 || op == 1012) {
                ObjectDefinition2.opDispatchEvent(op, targetId, batch, -57084434);
            }
            if (25 == op) {
                ObjectDefinition def = Hud.getSceneModel(priority, batch, 1563456855);
                if (def != null) {
                    SceneSwitcher.clearPendingLoad(-393369639);
                    Flags selection = client.getComponentSettings(def);
                    ObfuscatedLauncherUtil.applyObjectState(def, selection.getPacked2(728614380), 1282833135 * selection.index, (byte) 14);
                    client.targetText = ActionOp.getDisplayName(def, (byte) 0);
                    if (null == client.targetText) {
                        // Falls back to the literal "Null" so targetText is never left null.
                        client.targetText = "Null";
                    }
                    client.targetName = def.defaultText + ObjectTestCondition.colorTag(16777215, (byte) 2);
                }
                return;
            }
            if (op == 57 || op == 1007) {
                WidgetRenderer.dispatchWidget(targetId, priority, batch, entry.title, 1901713520);
            }
            if (17 == op) {
                client.clickX = -1868746639 * mouseX;
                client.clickY = mouseY * -209833943;
                client.destType = -465214214;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(RequestType.kind101, client.connection.cipher, (byte) 72);
                packet.buffer.writeShort(-1531847993 * client.slotY, 1734392704);
                packet.buffer.writeIntMixed(Constants2.flagCounter * -537795893, -803594672);
                packet.buffer.writeShortLE(targetId, -735410529);
                packet.buffer.writeShort(-375378989 * playerPos.tileY + priority, -1731661225);
                packet.buffer.writeByteNegate(Flags4.isModifierActive(-173121385) ? 1 : 0, -2059494317);
                packet.buffer.writeShortLE(batch + playerPos.tileX * -597167579, 1784110223);
                packet.buffer.writeShortAdd128LE(-1945194529 * client.selectedSlot, (byte) -31);
                client.connection.send(packet, -1036331198);
                ModeKind.resetScrollState(batch, priority, -1568480102);
            }
            RequestType type2 = null;
            if (3 == op) {
                type2 = RequestType.kind98;
            } else if (4 == op) {
                type2 = RequestType.kind88;
            } else if (op == 5) {
                type2 = RequestType.kind80;
            } else if (6 == op) {
                type2 = RequestType.kind24;
            } else if (1001 == op) {
                type2 = RequestType.kind81;
            } else if (op == 1002) {
                type2 = RequestType.kind57;
            }
            if (type2 != null) {
                client.clickX = mouseX * -1868746639;
                client.clickY = -209833943 * mouseY;
                client.destType = -465214214;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(type2, client.connection.cipher, (byte) 60);
                packet.buffer.writeShortAdd128LE(batch + -597167579 * playerPos.tileX, (byte) -89);
                packet.buffer.writeByteNegate(Flags4.isModifierActive(1650661669) ? 1 : 0, -442574935);
                packet.buffer.writeShortAdd128LE(priority + playerPos.tileY * -375378989, (byte) -26);
                // Sends the upper half of the stored target with its top bit cleared. For
                // 0x1_0000_0005 this writes 1.
                packet.buffer.writeIntLE((int) (bit22 >>> 32) & 0x7fffffff, -894383231);
                client.connection.send(packet, 1262937453);
                ModeKind.resetScrollState(batch, priority, -1568480102);
            }
            RequestType type3 = null;
            if (op == 9) {
                type3 = RequestType.kind112;
            } else if (op == 10) {
                type3 = RequestType.kind85;
            } else if (op == 11) {
                type3 = RequestType.kind100;
            } else if (12 == op) {
                type3 = RequestType.kind34;
            } else if (13 == op) {
                type3 = RequestType.kind35;
            } else if (1003 == op) {
                type3 = RequestType.kind37;
            }
            if (type3 != null) {
                // Opcodes 9 to 13 and 1003 do nothing when targetId has no entry in playerLinks.
                // Otherwise the scroll reset uses the actor's first tile.
                PooledRef ref = (PooledRef) client.npcTable.get(targetId);
                if (ref != null) {
                    NpcActor npcActor = (NpcActor) ref.value;
                    client.clickX = -1868746639 * mouseX;
                    client.clickY = -209833943 * mouseY;
                    client.destType = -465214214;
                    client.destCounter = 0;
                    OutgoingPacket packet = Category.createBuffer(type3, client.connection.cipher, (byte) 48);
                    packet.buffer.writeShortLE(targetId, 874993298);
                    packet.buffer.writeByte(Flags4.isModifierActive(1414240198) ? 1 : 0, 615750767);
                    client.connection.send(packet, 1913670365);
                    ModeKind.resetScrollState(npcActor.slotHeights[0], npcActor.wornItems[0], -1568480102);
                }
            }
            if (op == 59) {
                client.clickX = mouseX * -1868746639;
                client.clickY = mouseY * -209833943;
                client.destType = -232607107;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(RequestType.kind52, client.connection.cipher, (byte) 48);
                packet.buffer.writeShort(-1531847993 * client.slotY, -1969417568);
                packet.buffer.writeShortLE(-1945194529 * client.selectedSlot, -1252695350);
                packet.buffer.writeShort(batch + -597167579 * playerPos.tileX, -1354525586);
                packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -1385851818);
                packet.buffer.writeShortLE(-375378989 * playerPos.tileY + priority, -1298684057);
                client.connection.send(packet, -1848812052);
                ModeKind.resetScrollState(batch, priority, -1568480102);
            }
            if (2 == op) {
                client.clickX = mouseX * -1868746639;
                client.clickY = mouseY * -209833943;
                client.destType = -465214214;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(RequestType.kind113, client.connection.cipher, (byte) 96);
                packet.buffer.writeShortAdd128LE(-1945194529 * client.selectedSlot, (byte) -90);
                packet.buffer.writeByte(Flags4.isModifierActive(336995706) ? 1 : 0, 1260034862);
                packet.buffer.writeShort(playerPos.tileY * -375378989 + priority, -48805776);
                packet.buffer.writeIntMixed(-537795893 * Constants2.flagCounter, -803594672);
                packet.buffer.writeShort(batch + -597167579 * playerPos.tileX, -231182557);
                packet.buffer.writeShort(client.slotY * -1531847993, -2112608926);
                packet.buffer.writeIntMixed((int) (bit22 >>> 32) & 0x7fffffff, -803594672);
                client.connection.send(packet, 1698553978);
                ModeKind.resetScrollState(batch, priority, -1568480102);
            }
            RequestType type4 = null;
            if (44 == op) {
                type4 = RequestType.kind58;
            } else if (45 == op) {
                type4 = RequestType.kind51;
            } else if (op == 46) {
                type4 = RequestType.kind47;
            } else if (op == 47) {
                type4 = RequestType.kind96;
            } else if (48 == op) {
                type4 = RequestType.kind4;
            } else if (49 == op) {
                type4 = RequestType.kind62;
            } else if (op == 50) {
                type4 = RequestType.kind46;
            } else if (op == 51) {
                type4 = RequestType.kind41;
            } else if (op == 52) {
                type4 = RequestType.kind63;
            } else if (op == 53) {
                type4 = RequestType.kind70;
            }
            if (type4 != null) {
                // targetId indexes npcs directly, so it must lie within the array; an empty slot
                // sends nothing.
                Npc npc = client.players[targetId];
                if (null != npc) {
                    client.clickX = -1868746639 * mouseX;
                    client.clickY = mouseY * -209833943;
                    client.destType = -465214214;
                    client.destCounter = 0;
                    OutgoingPacket packet = Category.createBuffer(type4, client.connection.cipher, (byte) 123);
                    packet.buffer.writeShortLE(targetId, -803078768);
                    packet.buffer.writeByteNegate(Flags4.isModifierActive(2063530340) ? 1 : 0, -442574935);
                    client.connection.send(packet, 1903147404);
                    ModeKind.resetScrollState(npc.slotHeights[0], npc.wornItems[0], -1568480102);
                }
            }
            // Unlike the other positional opcodes, opcode 60 never calls resetScrollState.
            if (op == 60) {
                if (client.pendingAction * 1876999611 > 0 && OutgoingPacket2.isReady(-1117824715)) {
                    PlatformInfo.printTeleport(GameState.defaultInstance.plane, playerPos.tileX * -597167579 + batch, -375378989 * playerPos.tileY + priority, -1894461948);
                } else {
                    client.clickX = -1868746639 * mouseX;
                    client.clickY = mouseY * -209833943;
                    client.destType = -232607107;
                    client.destCounter = 0;
                    OutgoingPacket packet = Category.createBuffer(RequestType.kind64, client.connection.cipher, (byte) 112);
                    packet.buffer.writeShort(priority + playerPos.tileY * -375378989, -1617088032);
                    packet.buffer.writeShort(batch + -597167579 * playerPos.tileX, -1926512490);
                    client.connection.send(packet, -1730170770);
                }
            }
            if (8 == op) {
                PooledRef ref = (PooledRef) client.npcTable.get(targetId);
                if (null != ref) {
                    NpcActor npcActor = (NpcActor) ref.value;
                    client.clickX = mouseX * -1868746639;
                    client.clickY = mouseY * -209833943;
                    client.destType = -465214214;
                    client.destCounter = 0;
                    OutgoingPacket packet = Category.createBuffer(RequestType.kind40, client.connection.cipher, (byte) 85);
                    packet.buffer.writeShortLE(-1531847993 * client.slotY, 1171714515);
                    packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -506270138);
                    packet.buffer.writeByteNegate(Flags4.isModifierActive(654920341) ? 1 : 0, -442574935);
                    packet.buffer.writeShort(-1945194529 * client.selectedSlot, -1830626529);
                    packet.buffer.writeShortLE(targetId, -262089473);
                    client.connection.send(packet, -270186394);
                    ModeKind.resetScrollState(npcActor.slotHeights[0], npcActor.wornItems[0], -1568480102);
                }
            }
            if (58 == op) {
                ObjectDefinition def = Hud.getSceneModel(priority, batch, 1638665682);
                if (null != def) {
                    Layer.sendPlayerState(def, (short) 5888);
                }
            }
            if (15 == op) {
                Npc npc = client.players[targetId];
                if (npc != null) {
                    client.clickX = -1868746639 * mouseX;
                    client.clickY = -209833943 * mouseY;
                    client.destType = -465214214;
                    client.destCounter = 0;
                    OutgoingPacket packet = Category.createBuffer(RequestType.kind72, client.connection.cipher, (byte) 104);
                    packet.buffer.writeByteNegate(Flags4.isModifierActive(1369951308) ? 1 : 0, -2059494317);
                    packet.buffer.writeShort(-1945194529 * client.selectedSlot, -869812078);
                    packet.buffer.writeShort(-1531847993 * client.slotY, -2046993488);
                    packet.buffer.writeShort(targetId, -819360539);
                    packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -2094996158);
                    client.connection.send(packet, -1883979502);
                    ModeKind.resetScrollState(npc.slotHeights[0], npc.wornItems[0], -1568480102);
                }
            }
            // This runs after every opcode except 25, which has already returned.
            if (client.targetModeActive) {
                SceneSwitcher.clearPendingLoad(-551691762);
            }
            // The tooltip target is marked dirty only when menuState is 0.
            if (null != client.pendingTarget && 0 == client.pendingTargetTicks * -447384811) {
                WidgetUpdater.markDirty(client.pendingTarget, -858231477);
            }
        }
    }

   /**
    * This builds menu entries for whatever lies under the cursor. It does nothing for negative
    * coordinates or before a view matrix has been set. It returns once every interaction has been
    * visited.
    */
   static void drawSelection(RenderContext ctx, int x, int y) {
      if(x >= 0 && y >= 0 && viewMatrix != null) {
         PlayerPosition tile = client.scene.getPosition((byte)95);
         DataBuffer canvas = ctx.getBuffer();
         OutputMode.applyViewport(ctx, (byte)127);
         canvas.loadPosition(cameraMatrix);
         canvas.multiply(viewMatrix);
         canvas.invert();
         // Cursor coordinates are made relative to the view's top-left corner before projection.
         int localX = x - offsetX * -877061565;
         int localY = y - offsetY * -692899123;
         if(client.scene.getRegionRenderer(1605317692) != null) {
            if(!client.targetModeActive || (-1166197481 * ScriptOpcodes6.pageIndex & 64) != 0) {
               int sceneX = -1;
               int sceneY = -1;
               // This maps pixel coordinates to the -1..1 range. With a view width of 512, localX
               // 0, 256 and 512 become -1, 0 and 1.
               float ndcX = (float)localX * 2.0F / (float)(viewWidth * 123630059) - 1.0F;
               float ndcY = (float)localY * 2.0F / (float)(937114931 * viewHeight) - 1.0F;
               // Unproject the cursor at the near and far planes and cast a ray between them into the scene
               canvas.unproject(ndcX, ndcY, -1.0F, colorBuffer);
               // Each unprojected point is divided by its w component to turn it back into a 3D
               // position.
               float nearX = colorBuffer[0] / colorBuffer[3];
               float nearY = colorBuffer[1] / colorBuffer[3];
               float nearZ = colorBuffer[2] / colorBuffer[3];
               canvas.unproject(ndcX, ndcY, 1.0F, colorBuffer);
               float farX = colorBuffer[0] / colorBuffer[3];
               float farY = colorBuffer[1] / colorBuffer[3];
               float farZ = colorBuffer[2] / colorBuffer[3];
               float rayT = SoundPan.rayCastDistance(nearX, nearY, nearZ, farX, farY, farZ, 4, -541487608);
               // Only a positive distance counts as a hit. Otherwise sceneX and sceneY stay -1 and
               // no walk or debug entry is queued.
               if(rayT > 0.0F) {
                  float spanX = farX - nearX;
                  float spanZ = farZ - nearZ;
                  int hitX = (int)(nearX + rayT * spanX);
                  int hitZ = (int)(nearZ + spanZ * rayT);
                  // World units are 512 per tile. With a tile origin of 1, hitX 1300 gives 1300 >>
                  // 9 = 2. With an origin of 2, it gives (1300 + 256) >> 9 = 3.
                  sceneX = hitX + (GameState.defaultInstance.getStepIndex((byte)14) - 1 << 8) >> 9;
                  sceneY = hitZ + (GameState.defaultInstance.getStepIndex((byte)14) - 1 << 8) >> 9;
                  int level = GameState.defaultInstance.plane;
                  if(level < 3 && (client.scene.getTileFlags((byte) -43).flags[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                     ++level;
                  }
               }

               if(sceneX != -1 && -1 != sceneY) {
                  if(client.targetModeActive && (ScriptOpcodes6.pageIndex * -1166197481 & 64) != 0) {
                     if(Hud.getSceneModel(Constants2.flagCounter * -537795893, client.slotY * -1531847993, 2036780918) != null) {
                        SceneActor.queueMenuEntry(client.targetText, " " + Markup.arrowText + " ", Clock.menuIndexBase * 486225999, 59, -1, 0L, sceneX, sceneY, true, false, sceneX << 32 | sceneY, true, -858880428);
                     } else {
                        SceneSwitcher.clearPendingLoad(1665192390);
                     }
                  } else {
                     if(client.debugEnabled) {
                        SceneActor.queueMenuEntry(CopySource.strings.get(client.language, 1605777781), "", -1, 60, -1, 0L, sceneX, sceneY, true, false, sceneX << 32 | sceneY, true, -858880428);
                     }

                     SceneActor.queueMenuEntry(Labels.label, "", client.walkCursor * 161746231, 23, -1, 0L, sceneX, sceneY, true, false, sceneX << 32 | sceneY, true, -858880428);
                  }
               }
            }

            CameraState interactions = client.scene.getRegionRenderer(-718679471).pendingQueue;
            int pickX = x;
            int pickY = y;
            Iterator<MinimapRenderer> entryIterator = ((List<MinimapRenderer>)interactions.entries).iterator();

            while(true) {
               MinimapRenderer interaction;
               do {
                  if(!entryIterator.hasNext()) {
                     return;
                  }

                  interaction = entryIterator.next();
               } while(!client.showOthers && GameState.defaultInstance.plane != interaction.sceneData.plane || !interaction.contains(ctx, pickX, pickY, (byte)11));

               int offsetA = 0;
               int offsetB = 0;
               int minX;
               int minY;
               // Entity2 targets carry their own minimum tile. Other targets derive it from their
               // position by dropping the 9 sub-tile bits.
               if(interaction.sceneData instanceof Entity2) {
                  minX = ((Entity2)interaction.sceneData).minX;
                  minY = ((Entity2)interaction.sceneData).minY;
               } else {
                  Bounds other = interaction.sceneData.getTransform().position;
                  minX = (int)other.x >> 9;
                  minY = (int)other.z >> 9;
               }

               if(interaction.sceneData instanceof Npc) {
                  Npc player = (Npc)interaction.sceneData;
                  int size = player.getStepIndex((byte)14);
                  Bounds position = player.getTransform().position;
                  // Also add options for npcs and players standing inside this player's footprint
                  if(0 == (size & 1) && 0 == ((int)position.x & 511) && ((int)position.z & 511) == 0 || 1 == (size & 1) && ((int)position.x & 511) == 256 && ((int)position.z & 511) == 256) {
                     // This moves from the footprint centre to the centre of its south-west tile.
                     // For example, size 3 at x 1280 gives 1280 - 512 = 768, the middle of tile 1.
                     int baseX = (int)position.x - (player.getStepIndex((byte)14) - 1 << 8);
                     int baseZ = (int)position.z - (player.getStepIndex((byte)14) - 1 << 8);

                     NpcActor npc;
                     int playerCount;
                     for(playerCount = 0; playerCount < -1767972873 * client.npcCount; ++playerCount) {
                        PooledRef actor = (PooledRef)client.npcTable.get(client.npcIndices[playerCount]);
                        if(null != actor) {
                           npc = (NpcActor)actor.value;
                           if(618339547 * npc.attackSpeed != client.cycle && npc.visible) {
                              Bounds other2 = npc.getTransform().position;
                              int distX = (int)other2.x - (npc.definition.sizeX * -1589575965 - 1 << 8);
                              int distZ = (int)other2.z - (-1589575965 * npc.definition.sizeX - 1 << 8);
                              // The other actor counts only if its south-west tile lies at or past
                              // ours and its size fits in the tiles that remain. For example, our
                              // size 3 with the other actor's base one tile in leaves room for
                              // size 2 or less.
                              if(distX >= baseX && npc.definition.sizeX * -1589575965 <= player.getStepIndex((byte)14) - (distX - baseX >> 9) && distZ >= baseZ && npc.definition.sizeX * -1589575965 <= player.getStepIndex((byte)14) - (distZ - baseZ >> 9)) {
                                 ClientFlags.addNpcOptions(npc, GameState.defaultInstance.plane != interaction.sceneData.plane);
                                 // Stamping with the current cycle marks this actor as
                                 // handled, so overlapping interactions later in the same pass do
                                 // not add its options again.
                                 npc.attackSpeed = client.cycle * -343965869;
                              }
                           }
                        }
                     }

                     playerCount = PlayerUpdater.activeCount * -976855683;
                     int[] playerIndices = PlayerUpdater.activeIndices;

                     Npc nearbyPlayer;
                     int nearbyX;
                     for(int index = 0; index < playerCount; ++index) {
                        nearbyPlayer = client.players[playerIndices[index]];
                        // The player itself is left out here, so it gets its own entries after
                        // this block.
                        if(nearbyPlayer != null && nearbyPlayer.attackSpeed * 618339547 != client.cycle && player != nearbyPlayer && nearbyPlayer.visible) {
                           Bounds nearbyBounds = nearbyPlayer.getTransform().position;
                           nearbyX = (int)nearbyBounds.x - (nearbyPlayer.getStepIndex((byte)14) - 1 << 8);
                           int nearbyZ = (int)nearbyBounds.z - (nearbyPlayer.getStepIndex((byte)14) - 1 << 8);
                           if(nearbyX >= baseX && nearbyPlayer.getStepIndex((byte)14) <= player.getStepIndex((byte)14) - (nearbyX - baseX >> 9) && nearbyZ >= baseZ && nearbyPlayer.getStepIndex((byte)14) <= player.getStepIndex((byte)14) - (nearbyZ - baseZ >> 9)) {
                              ClientFlags.addPlayerMenu(nearbyPlayer, GameState.defaultInstance.plane != interaction.sceneData.plane);
                              nearbyPlayer.attackSpeed = client.cycle * -343965869;
                           }
                        }
                     }
                  }

                  // If the player was already handled through another footprint this frame, the
                  // entry is skipped, including the npc, item and object checks below.
                  if(player.attackSpeed * 618339547 == client.cycle) {
                     continue;
                  }

                  ClientFlags.addPlayerMenu(player, GameState.defaultInstance.plane != interaction.sceneData.plane);
                  player.attackSpeed = -343965869 * client.cycle;
               }

               if(interaction.sceneData instanceof NpcActor) {
                  NpcActor targetNpc = (NpcActor)interaction.sceneData;
                  // Npcs without a definition are ignored, since both size and options come from
                  // it.
                  if(null != targetNpc.definition) {
                     Bounds position = targetNpc.getTransform().position;
                     // Also add options for npcs and players standing inside this npc's footprint
                     if(0 == (-1589575965 * targetNpc.definition.sizeX & 1) && 0 == ((int)position.x & 511) && ((int)position.z & 511) == 0 || (-1589575965 * targetNpc.definition.sizeX & 1) == 1 && ((int)position.x & 511) == 256 && ((int)position.z & 511) == 256) {
                        int baseX = (int)position.x - (targetNpc.definition.sizeX * -1589575965 - 1 << 8);
                        int baseZ = (int)position.z - (-1589575965 * targetNpc.definition.sizeX - 1 << 8);

                        for(int index = 0; index < client.npcCount * -1767972873; ++index) {
                           PooledRef ref = (PooledRef)client.npcTable.get(client.npcIndices[index]);
                           if(null != ref) {
                              NpcActor nearbyNpc = (NpcActor)ref.value;
                              if(client.cycle != nearbyNpc.attackSpeed * 618339547 && targetNpc != nearbyNpc && nearbyNpc.visible) {
                                 Bounds nearbyBounds = nearbyNpc.getTransform().position;
                                 offsetA = (int)nearbyBounds.x - (-1589575965 * nearbyNpc.definition.sizeX - 1 << 8);
                                 offsetB = (int)nearbyBounds.z - (-1589575965 * nearbyNpc.definition.sizeX - 1 << 8);
                                 if(offsetA >= baseX && -1589575965 * nearbyNpc.definition.sizeX <= targetNpc.definition.sizeX * -1589575965 - (offsetA - baseX >> 9) && offsetB >= baseZ && -1589575965 * nearbyNpc.definition.sizeX <= targetNpc.definition.sizeX * -1589575965 - (offsetB - baseZ >> 9)) {
                                    ClientFlags.addNpcOptions(nearbyNpc, GameState.defaultInstance.plane != interaction.sceneData.plane);
                                    nearbyNpc.attackSpeed = -343965869 * client.cycle;
                                 }
                              }
                           }
                        }

                        int playerCount = PlayerUpdater.activeCount * -976855683;
                        int[] playerIndices = PlayerUpdater.activeIndices;

                        for(int index = 0; index < playerCount; ++index) {
                           Npc nearbyPlayer = client.players[playerIndices[index]];
                           if(null != nearbyPlayer && client.cycle != 618339547 * nearbyPlayer.attackSpeed && nearbyPlayer.visible) {
                              Bounds nearbyBounds = nearbyPlayer.getTransform().position;
                              int nearbyX = (int)nearbyBounds.x - (nearbyPlayer.getStepIndex((byte)14) - 1 << 8);
                              int nearbyZ = (int)nearbyBounds.z - (nearbyPlayer.getStepIndex((byte)14) - 1 << 8);
                              if(nearbyX >= baseX && nearbyPlayer.getStepIndex((byte)14) <= targetNpc.definition.sizeX * -1589575965 - (nearbyX - baseX >> 9) && nearbyZ >= baseZ && nearbyPlayer.getStepIndex((byte)14) <= targetNpc.definition.sizeX * -1589575965 - (nearbyZ - baseZ >> 9)) {
                                 ClientFlags.addPlayerMenu(nearbyPlayer, GameState.defaultInstance.plane != interaction.sceneData.plane);
                                 nearbyPlayer.attackSpeed = -343965869 * client.cycle;
                              }
                           }
                        }
                     }

                     // An npc already stamped this frame, because it was picked up inside another
                     // footprint, gets no second set of options.
                     if(client.cycle == targetNpc.attackSpeed * 618339547) {
                        continue;
                     }

                     ClientFlags.addNpcOptions(targetNpc, interaction.sceneData.plane != GameState.defaultInstance.plane);
                     targetNpc.attackSpeed = -343965869 * client.cycle;
                  }
               }

               if(interaction.sceneData instanceof SceneModelEntity) {
                  int tileX = minX + tile.tileX * -597167579;
                  int tileY = tile.tileY * -375378989 + minY;
                  // The key packs plane, tileY and tileX into 4, 14 and 14 bits. Tile coordinates
                  // above 16383 would spill into the neighbouring field. For example, plane 1, y
                  // 3, x 5 gives 268435456 + 49152 + 5 = 268484613.
                  SettingsHolder groundItems = (SettingsHolder)client.tileSettings.get(interaction.sceneData.plane << 28 | tileY << 14 | tileX);
                  if(null != groundItems) {
                     int itemIndex = 0;

                     // itemIndex counts items in list order and is passed to each event so entries
                     // for stacked items stay distinct.
                     for(RegionLoader node = (RegionLoader)groundItems.settings.firstNode((byte) 164446437); null != node; itemIndex++) {
                        ItemDef item = BitMask.definitionLoader.get(-808567951 * node.width, 1809826251);
                        int nameColor;
                        if(item.hasEquipSlot) {
                           nameColor = item.equipSlot * 134738179;
                        } else if(item.members) {
                           nameColor = Category.textureLoader.scaleY * 1619456645;
                        } else {
                           nameColor = 1910884137 * Category.textureLoader.scaleX;
                        }

                        ModelRef model;
                        if(client.targetModeActive && GameState.defaultInstance.plane == interaction.sceneData.plane) {
                           model = null;
                           if(-1 != TargetState.targetId * -1227260705) {
                              model = HeapNode.cacheRef.get(-1227260705 * TargetState.targetId, 1530003014);
                           }

                           // Bit 1 of the page flags enables using the selected target on ground
                           // items. When a cached model exists, the entry is added only if the
                           // item's parameter differs from the model's count.
                           if((-1166197481 * ScriptOpcodes6.pageIndex & 1) != 0 && (model == null || item.getParamIntA(-1227260705 * TargetState.targetId, -1519750999 * model.count, -1970202499) != -1519750999 * model.count)) {
                              SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(nameColor, (byte)2) + item.name, Clock.menuIndexBase * 486225999, 17, -1, node.width * -808567951, minX, minY, true, false, itemIndex, false, -858880428);
                           }
                        }

                        if(interaction.sceneData.plane == GameState.defaultInstance.plane) {
                           String[] options = item.groundOptions;

                           // Options are walked from the highest slot down. Slots 0-4 map to
                           // opcodes 18-22 and slot 5 to 1004. Null slots are skipped, and any
                           // higher slot keeps opcode 0.
                           for(int option = options.length - 1; option >= 0; --option) {
                              if(null != options[option]) {
                                 int opcode = 0;
                                 int optionColor = 106520989 * client.defaultCursor;
                                 if(option == 0) {
                                    opcode = 18;
                                 }

                                 if(option == 1) {
                                    opcode = 19;
                                 }

                                 if(2 == option) {
                                    opcode = 20;
                                 }

                                 if(option == 3) {
                                    opcode = 21;
                                 }

                                 if(option == 4) {
                                    opcode = 22;
                                 }

                                 if(option == 5) {
                                    opcode = 1004;
                                 }

                                 // A value of -1 means the item has no colour of its own, so the
                                 // default option colour is kept.
                                 int color = item.getParamB(option, 2032959386);
                                 if(color != -1) {
                                    optionColor = color;
                                 }

                                 SceneActor.queueMenuEntry(options[option], ObjectTestCondition.colorTag(nameColor, (byte)2) + item.name, optionColor, opcode, -1, node.width * -808567951, minX, minY, true, false, itemIndex, false, -858880428);
                              }
                           }
                        }

                        node = (RegionLoader)groundItems.settings.takeForwardCursor((byte) -256017194);
                     }
                  }
               }

               if(interaction.sceneData instanceof Renderable) {
                  Renderable sceneObject = (Renderable)interaction.sceneData;
                  LocDefinition objectType = client.scene.getTerrain((byte) -55).loadDefinitionChecked(sceneObject.getId(76636056), 1560488321);
                  // Objects with transforms are first resolved to their current variant. A null
                  // result drops the entry through the continue below.
                  if(null != objectType.transforms) {
                     objectType = objectType.resolveTransform(Defaults.variables, Defaults.variables, 1614569824);
                  }

                  if(null == objectType) {
                     continue;
                  }

                  if(client.targetModeActive && interaction.sceneData.plane == GameState.defaultInstance.plane) {
                     ModelRef model = null;
                     if(-1 != -1227260705 * TargetState.targetId) {
                        model = HeapNode.cacheRef.get(-1227260705 * TargetState.targetId, 950156970);
                     }

                     // Bit 4 of the page flags plays the role for objects that bit 1 plays for
                     // items.
                     if(0 != (ScriptOpcodes6.pageIndex * -1166197481 & 4) && (null == model || objectType.getParam(-1227260705 * TargetState.targetId, -1519750999 * model.count, (byte)112) != model.count * -1519750999)) {
                        SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(65535, (byte)2) + objectType.name, Clock.menuIndexBase * 486225999, 2, -1, ShaderParam.buildFlags(sceneObject, minX, minY, -363337411), minX, minY, true, false, sceneObject.hashCode(), false, -858880428);
                     }
                  }

                  if(interaction.sceneData.plane == GameState.defaultInstance.plane) {
                     String[] actions = objectType.actions;
                     if(null != actions) {
                        // Object slots 0-3 map to opcodes 3-6, slot 4 to 1001 and slot 5 to 1002.
                        for(int option = actions.length - 1; option >= 0; --option) {
                           if(actions[option] != null) {
                              int opcode = 0;
                              int optionColor = 106520989 * client.defaultCursor;
                              if(option == 0) {
                                 opcode = 3;
                              }

                              if(option == 1) {
                                 opcode = 4;
                              }

                              if(option == 2) {
                                 opcode = 5;
                              }

                              if(3 == option) {
                                 opcode = 6;
                              }

                              if(option == 4) {
                                 opcode = 1001;
                              }

                              if(option == 5) {
                                 opcode = 1002;
                              }

                              int color = objectType.getOptionColor(option, -359969244);
                              if(color != -1) {
                                 optionColor = color;
                              }

                              SceneActor.queueMenuEntry(actions[option], ObjectTestCondition.colorTag(65535, (byte)2) + objectType.name, optionColor, opcode, -1, ShaderParam.buildFlags(sceneObject, minX, minY, -363337411), minX, minY, true, false, sceneObject.hashCode(), false, -858880428);
                           }
                        }
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * This drops the static references so the cached sprites and buffers can be collected. Each
    * must be rebuilt before it is used again.
    */
   public static void clearCaches() {
      Bone.leftCap = null;
      Alignment.spriteCache = null;
      HuffmanCodec.sharedBuffer = null;
      cursorTarget = null;
      hoverTarget = null;
      ByteArrayPool.sceneBuffers = null;
      ClientUtils.frameHolder = null;
      PixelEncoder.slotFactory = null;
      LoaderState.panel = null;
      CurrentWorld.fontMetrics = null;
   }

   public static void clearState() {
      ObjectPlacement.clearStaticCaches(-221049005);
      DurationFieldCodec.cacheBlocks = null;
   }

   /**
    * This returns null when the option is not visible and objArgsI is null. Blank or missing
    * action text falls back to "Hidden-" plus the index, for example "Hidden-2", only when
    * showHiddenOptions is set.
    */
   static String getOptionText(ObjectDefinition def, int option) {
      if(!client.getComponentSettings(def).isOptionEnabled(option, -183917372) && def.objArgsI == null) {
         return null;
      } else if(null != def.menuActions && def.menuActions.length > option && null != def.menuActions[option] && def.menuActions[option].trim().length() != 0) {
         return def.menuActions[option];
      } else {
         return client.showHiddenOptions?"Hidden-" + option:null;
      }
   }

   /**
    * This computes the menu box and opens it. Unless flagSet is enabled, it does not open for a
    * single entry, or for two entries in debug mode when flagD matches the looked-up string.
    */
   static void openMenu(int x, int y) {
      int width;
      if(!IntMath.settings.clipping) {
         if(-1672173269 * menuCount == 1) {
            return;
         }

         if(client.debugEnabled && -1672173269 * menuCount == 2 && ByteSource.pool.name.equals(CopySource.strings.get(client.language, 1847924572))) {
            return;
         }
      }

      BitmapFont font = PooledNode.selectWorldSettings(-2054552354);
      width = font.stringWidth(CopySource.titles.get(client.language, 1665607724),(byte)0);
      int height;
      // A closed menu is sized from the flat entry list, an open one from the grouped altItems. A
      // group holding one entry is measured by that entry alone.
      if(!menuOpen) {
         for(ScheduledTask entry = (ScheduledTask)entryList.firstNode((byte) -40); null != entry; entry = (ScheduledTask)entryList.takeForwardCursor((byte)56)) {
            int entryWidth = measureLabelWidth(entry, font);
            if(entryWidth > width) {
               width = entryWidth;
            }
         }

         width += 8;
         // The height is 21 pixels plus one row height per entry. For example, 3 entries with a
         // 15-pixel row height give 66.
         height = 21 + -1672173269 * menuCount * (rowSpacing * 943003179);
         Clock.lastStatus = 1281406179 * ((altRender?26:22) + rowSpacing * 943003179 * (-1672173269 * menuCount));
      } else {
         for(KeyedList group = (KeyedList)altItems.firstNode(1856568892); null != group; group = (KeyedList)altItems.advance((byte)67)) {
            int entryWidth;
            if(group.counter * -1920118103 == 1) {
               entryWidth = measureLabelWidth((ScheduledTask)((LinkedNode)group.list.sentinel).next, font);
            } else {
               entryWidth = ObjectUpdateTask.lookupIndex(group, font, (short)16383);
            }

            if(entryWidth > width) {
               width = entryWidth;
            }
         }

         width += 8;
         height = 21 + 1897967785 * selectedIndex * (943003179 * rowSpacing);
         Clock.lastStatus = 1281406179 * (rowSpacing * 943003179 * (1897967785 * selectedIndex) + (altRender?26:22));
      }

      width += 10;
      // The menu is centred on x and then clamped. The right edge is checked before the left, so a
      // menu wider than the screen ends up at 0. For example, x 100 and width 300 give -50, which
      // is clamped to 0.
      int menuX = x - width / 2;
      if(menuX + width > 808956333 * BitmapFont.cursor) {
         menuX = 808956333 * BitmapFont.cursor - width;
      }

      if(menuX < 0) {
         menuX = 0;
      }

      // The top edge starts at y and is pulled up to fit the screen height, never above 0.
      int menuY = y;
      if(menuY + height > 222949757 * ScreenConfig.sharedCounter) {
         menuY = 222949757 * ScreenConfig.sharedCounter - height;
      }

      if(menuY < 0) {
         menuY = 0;
      }

      SceneLocation.instanceCount = menuX * 612302207;
      SortComparator.menuY = 660029207 * menuY;
      Markup.counter = -714744569 * width;
      // Math.random() * 24 truncates to a value from 0 to 23.
      colorCycle = (int)(Math.random() * 24.0) * -78375881;
      // The flag is set only after position and width are stored, so readers of menuOpen2 see a
      // complete menu.
      menuOpen2 = true;
   }

   /**
    * x packs a group in its high 16 bits and a slot in its low 16. For example, 0x00030005 is
    * group 3, slot 5. The result is always false while the menu is closed or when that slot is
    * empty.
    */
   public static boolean isOptionActive(int x, int y) {
      if(!menuOpen2) {
         return false;
      } else {
         int group = x >> 16;
         int slot = x & '\uffff';
         if(ItemCountProvider.pool[group] != null && null != ItemCountProvider.pool[group].slots[slot]) {
            ObjectDefinition def = ItemCountProvider.pool[group].slots[slot];
            // With y -1 and a type-0 definition, any queued entry with opcode 58, 1007, 25, 57 or
            // 30 matches if its definition, or any definition reached from it through
            // resolveFrame, shares def's uidHigh.
            if(y == -1 && 0 == def.definitionType * -1347590595) {
               for(ScheduledTask task = (ScheduledTask)entryList.firstNode((byte) -85); null != task; task = (ScheduledTask)entryList.takeForwardCursor((byte)75)) {
                  if(950716269 * task.remaining == 58 || 1007 == task.remaining * 950716269 || 950716269 * task.remaining == 25 || 950716269 * task.remaining == 57 || task.remaining * 950716269 == 30) {
                     for(ObjectDefinition child = DefinitionCache.getObjectById(task.priority * -449067759, -897853774); child != null; child = ModelSource.resolveFrame(ItemCountProvider.pool[-1381398885 * child.uidHigh >> 16], child, 1526801427)) {
                        if(-1381398885 * def.uidHigh == -1381398885 * child.uidHigh) {
                           return true;
                        }
                     }
                  }
               }
            } else {
               for(ScheduledTask task = (ScheduledTask)entryList.firstNode((byte) -13); task != null; task = (ScheduledTask)entryList.takeForwardCursor((byte)19)) {
                  // Otherwise an entry must match y by batch and def's uidHigh by priority, and
                  // carry one of the same opcodes.
                  if(task.batch * -338525911 == y && -1381398885 * def.uidHigh == -449067759 * task.priority && (task.remaining * 950716269 == 58 || 1007 == task.remaining * 950716269 || 25 == task.remaining * 950716269 || 950716269 * task.remaining == 57 || task.remaining * 950716269 == 30)) {
                     return true;
                  }
               }
            }

            return false;
         } else {
            return false;
         }
      }
   }

   /**
    * This stores the widget together with both seeds, scaled for storage.
    */
   static void setHoverWidget(ObjectDefinition widget, int seedA, int seedB) {
      activeWidget = widget;
      menuSeedA = seedA * -1760649433;
      menuSeedB = 1569675343 * seedB;
   }

   static void setPendingWidget(ObjectDefinition widget, int seedA, int seedB) {
      activeWidget = widget;
      menuSeedA = seedA * -1760649433;
      menuSeedB = 1569675343 * seedB;
   }

	// Returns the id of the menu entry under the cursor, or -1 when none is hovered.
	static int findHoveredActionId() {
		// No other menu or overlay is showing, so only the single hovered entry counts. While the
		// texture loader is active, scriptState is used and cache is never consulted, even when
		// scriptState is null.
		if (client.dragSource == null) {
			if (!menuOpen2) {
				if (Category.textureLoader.hasFlag) {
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
								int slotY = 1 + ((font.baseline * -1576419257) + (SortComparator.menuY * 469756071 + 20)) + 943003179 * rowSpacing * (-1672173269 * menuCount - 1 - index);
								// Both bounds are strict. A cursor exactly on slotY - baseline - 1
								// or on slotY + descent misses the row.
								if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < slotY + -1356460691 * font.descent) {
									hit = index;
								}
							} else {
								int slotY = (-1672173269 * menuCount - 1 - index) * (rowSpacing * 943003179) + (31 + SortComparator.menuY * 469756071);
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
							NodeCursor cursor = new NodeCursor(entryList);
							for (ScheduledTask entry = (ScheduledTask) cursor.first(-1063753132); null != entry; entry = (ScheduledTask) cursor.next()) {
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
							int slotY = 1 + ((font.baseline * -1576419257) + (20 + SortComparator.menuY * 469756071)) + index * (943003179 * rowSpacing);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < font.descent * -1356460691 + slotY) {
								hit = index;
							}
						} else {
							int slotY = 31 + SortComparator.menuY * 469756071 + index * (rowSpacing * 943003179);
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
								return ((ScheduledTask) ((LinkedNode) node.list.sentinel).next).sequence * 481904715;
							}
						}
					}
				} else if (null != activeMenu && cursorX > 930893707 * TextWidget.sharedCounter && cursorX < -1276287817 * Labels.slotCount + TextWidget.sharedCounter * 930893707) {
					int hit = -1;
					for (int index = 0; index < activeMenu.counter * -1920118103; index++) {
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
						ListIterator2 iter = new ListIterator2(activeMenu.list);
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
		if (client.dragSource == null) {
			if (!menuOpen2) {
				if (Category.textureLoader.hasFlag) {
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
								int slotY = 1 + ((font.baseline * -1576419257) + (SortComparator.menuY * 469756071 + 20)) + 943003179 * rowSpacing * (-1672173269 * menuCount - 1 - index);
								if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < slotY + -1356460691 * font.descent) {
									hit = index;
								}
							} else {
								int slotY = (-1672173269 * menuCount - 1 - index) * (rowSpacing * 943003179) + (31 + SortComparator.menuY * 469756071);
								if (cursorY > slotY - (font.baseline * -1576419257) - 1 && cursorY < -1356460691 * font.descent + slotY) {
									hit = index;
								}
							}
						}
						if (hit != -1) {
							int index = 0;
							NodeCursor cursor = new NodeCursor(entryList);
							for (ScheduledTask entry = (ScheduledTask) cursor.first(-403665716); null != entry; entry = (ScheduledTask) cursor.next()) {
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
							int slotY = 1 + ((font.baseline * -1576419257) + (20 + SortComparator.menuY * 469756071)) + index * (943003179 * rowSpacing);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < font.descent * -1356460691 + slotY) {
								hit = index;
							}
						} else {
							int slotY = 31 + SortComparator.menuY * 469756071 + index * (rowSpacing * 943003179);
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
								return ((ScheduledTask) ((LinkedNode) node.list.sentinel).next).sequence * 481904715;
							}
						}
					}
				} else if (null != activeMenu && cursorX > 930893707 * TextWidget.sharedCounter && cursorX < -1276287817 * Labels.slotCount + TextWidget.sharedCounter * 930893707) {
					int hit = -1;
					for (int index = 0; index < activeMenu.counter * -1920118103; index++) {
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
						ListIterator2 iter = new ListIterator2(activeMenu.list);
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
		if (client.dragSource == null) {
			if (!menuOpen2) {
				if (Category.textureLoader.hasFlag) {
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
								int slotY = 1 + ((font.baseline * -1576419257) + (SortComparator.menuY * 469756071 + 20)) + 943003179 * rowSpacing * (-1672173269 * menuCount - 1 - index);
								if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < slotY + -1356460691 * font.descent) {
									hit = index;
								}
							} else {
								int slotY = (-1672173269 * menuCount - 1 - index) * (rowSpacing * 943003179) + (31 + SortComparator.menuY * 469756071);
								if (cursorY > slotY - (font.baseline * -1576419257) - 1 && cursorY < -1356460691 * font.descent + slotY) {
									hit = index;
								}
							}
						}
						if (hit != -1) {
							int index = 0;
							NodeCursor cursor = new NodeCursor(entryList);
							for (ScheduledTask entry = (ScheduledTask) cursor.first(-882175673); null != entry; entry = (ScheduledTask) cursor.next()) {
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
							int slotY = 1 + ((font.baseline * -1576419257) + (20 + SortComparator.menuY * 469756071)) + index * (943003179 * rowSpacing);
							if (cursorY > slotY - -1576419257 * font.baseline - 1 && cursorY < font.descent * -1356460691 + slotY) {
								hit = index;
							}
						} else {
							int slotY = 31 + SortComparator.menuY * 469756071 + index * (rowSpacing * 943003179);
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
								return ((ScheduledTask) ((LinkedNode) node.list.sentinel).next).sequence * 481904715;
							}
						}
					}
				} else if (null != activeMenu && cursorX > 930893707 * TextWidget.sharedCounter && cursorX < -1276287817 * Labels.slotCount + TextWidget.sharedCounter * 930893707) {
					int hit = -1;
					for (int index = 0; index < activeMenu.counter * -1920118103; index++) {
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
						ListIterator2 iter = new ListIterator2(activeMenu.list);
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
				if (plane < 3 && (client.scene.getTileFlags((byte) 8).flags[1][tileX][tileZ] & 2) != 0) {
					plane++;
				}
				if (region.altLayers[plane].sampleSafe((int) px, (int) pz, -888858234) < py) {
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
				if (plane < 3 && (client.scene.getTileFlags((byte) 54).flags[1][tileX][tileZ] & 2) != 0) {
					plane++;
				}
				if (region.altLayers[plane].sampleSafe((int) px, (int) pz, -888858234) < py) {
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
			int resolvedSlot = slot != -1 ? slot : -845970117 * client.defaultOption;
			HeapNode.handleUpdate(new ScheduledTask(label, action, resolvedSlot, category, batch, timestamp, priority, critical, persistent, hidden, sequence, flagged), 1969043198);
		}
	}

	static void drawMenuHeader(RenderContext3 renderContext) {
		// Reads as (fewer than two entries and no item selection) or an overlay showing. An
		// overlay always suppresses the header.
		if (-1672173269 * menuCount < 2 && !client.targetModeActive || null != client.dragSource) {
			return;
		}
		String text;
		// With item selection and fewer than two entries, the header names the selection instead
		// of an entry.
		if (client.targetModeActive && menuCount * -1672173269 < 2) {
			text = client.targetText + CopySource.selectionJoiner.get(client.language, 1498566993) + client.targetName + " " + Markup.arrowText;
		} else if (SocketStream.isFeatureEnabled(520353260) && -1672173269 * menuCount > 2) {
			text = ComponentSlot.buildDisplayName(SceneLoader2.cache, (byte) -38);
		} else {
			ScheduledTask entry = SceneLoader2.cache;
			// With no cached entry there is nothing to describe, so nothing is drawn.
			if (null == entry) {
				return;
			}
			text = ComponentSlot.buildDisplayName(entry, (byte) -102);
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
			FontRenderer fontRenderer = activeWidget.loadFont(Assets.contentLoader, client.fontArchive, 1064301596);
			// If the widget's font resource is not available, the shared font is used instead, so
			// the header is still drawn.
			if (fontRenderer == null) {
				fontRenderer = ScriptOps7.sharedSource;
			}
			fontRenderer.drawTextBox(text, 1051910295 * menuSeedA, -1962361169 * menuSeedB, activeWidget.offsetX * -128705519, 1181036595 * activeWidget.offsetY,
					activeWidget.modelIdA * -522793537, activeWidget.spawnTime * 621634671, activeWidget.frameCountB * -2082925829,
					-1773251401 * activeWidget.ambientVolume, client.textIcons, ParamDef.textIconWidths, client.textBounds,
					DurationFieldCodec.cacheBlocks, ScriptConstants.defaultSlotTypes, 519349757);
			// textBounds is handed to drawTextBox just above and then read here as the region to
			// invalidate. These two calls must stay in this order.
			SpriteAnimator.markIntersectingRects(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 2028187376);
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
			if (ClientFlags.isDirectOpcode(first)) return true;
			if (ClientFlags.isDirectOpcode(second)) return false;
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
			if (PacketReader.isSpecialOpcode(type, 624505946)) return 1;
			else if (ArraySorting.isMovementKey(type, 1990614952)) return 2;
			else if (Engine2.isNetworkType(type, 362790975)) return 3;
			else if (LocationDefinition.isSpecialKind(type, -341200538)) return 4;
			else if (DualStateSetting.isSpecialKey(type, -1565484207)) return 7;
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
		drawFrame(renderContext, 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, 228130999 * Markup.counter, 2145530059 * Clock.lastStatus, flags, -16777216);
		ScriptOps7.sharedSource.drawString(CopySource.menuTitle.get(client.language, 1907984281), 3 + 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071 + 14, flags, -1, -1557840119);
		int cursorX = GroupCache.sharedContext.getMouseX(1985513211);
		int cursorY = GroupCache.sharedContext.getMouseY((byte) 90);
		if (!menuOpen) {
			int index = 0;
			// Rows are placed bottom-up with the same formula the hover lookup uses. The two must
			// stay in step or clicks will land on the wrong row.
			for (ScheduledTask entry = (ScheduledTask) entryList.firstNode((byte) -112); null != entry; entry = (ScheduledTask) entryList.takeForwardCursor((byte) 105)) {
				int slotY = (menuCount * -1672173269 - 1 - index) * (rowSpacing * 943003179) + (SortComparator.menuY * 469756071 + 31);
				EntryTable.drawEntryRow(cursorX, cursorY, SceneLocation.instanceCount * 370852479, SortComparator.menuY * 469756071, 228130999 * Markup.counter, 2145530059 * Clock.lastStatus, slotY, entry, ScriptOps7.sharedSource, DefaultSettings.defaultFont, -1, -256, -1487565796);
				index++;
			}
		} else {
			int index = 0;
			for (KeyedList node = (KeyedList) altItems.firstNode(1918336255); null != node; node = (KeyedList) altItems.advance((byte) -1)) {
				// Open groups are placed top-down, matching the open-state hit test.
				int slotY = 31 + SortComparator.menuY * 469756071 + rowSpacing * 943003179 * index;
				// A group holding a single entry is drawn as that entry.
				if (1 == -1920118103 * node.counter) {
					EntryTable.drawEntryRow(cursorX, cursorY, SceneLocation.instanceCount * 370852479, 469756071 * SortComparator.menuY, Markup.counter * 228130999, Clock.lastStatus * 2145530059, slotY, (ScheduledTask) ((LinkedNode) node.list.sentinel).next, ScriptOps7.sharedSource, DefaultSettings.defaultFont, -1, -256, -1648474739);
				} else {
					ScriptMode.queueWidgetDraw(cursorX, cursorY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuY, Markup.counter * 228130999, Clock.lastStatus * 2145530059, slotY, node, ScriptOps7.sharedSource, DefaultSettings.defaultFont, -1, -256, -740000517);
				}
				index++;
			}
			if (activeMenu != null) {
				drawFrame(renderContext, 930893707 * TextWidget.sharedCounter, -1645456527 * ActionGroup.counter, Labels.slotCount * -1276287817, -378295259 * ClipHeight.height, flags, -16777216);
				ScriptOps7.sharedSource.drawString(activeMenu.key2, 3 + 930893707 * TextWidget.sharedCounter, 14 + -1645456527 * ActionGroup.counter, flags, -1, -1504093119);
				int index2 = 0;
				// Submenu rows start 31 below the submenu's top edge and run top-down, as in the
				// submenu hit test.
				for (ScheduledTask entry = (ScheduledTask) activeMenu.list.firstNode(-920388044); entry != null; entry = (ScheduledTask) activeMenu.list.advance((byte) -2)) {
					int slotY = index2 * (rowSpacing * 943003179) + (ActionGroup.counter * -1645456527 + 31);
					EntryTable.drawEntryRow(cursorX, cursorY, 930893707 * TextWidget.sharedCounter, ActionGroup.counter * -1645456527, -1276287817 * Labels.slotCount, ClipHeight.height * -378295259, slotY, entry, ScriptOps7.sharedSource, DefaultSettings.defaultFont, -1, -256, -2045686266);
					index2++;
				}
			}
		}
	}

   /**
    * altRender chooses between the overlay renderer and the plain background.
    */
   static void drawMenuFrame(RenderContext3 buffer) {
      if(!altRender) {
         drawList(buffer);
      } else {
         Actor2.renderOverlay(buffer, (byte)88);
      }

   }

   static void openMenu(Position position, DataBuffer matrix, int width, int height) {
      // The first call allocates a copy of the matrix, and later calls copy into the same buffer.
      // cameraMatrix is not created here and must already exist.
      if(null == viewMatrix) {
         viewMatrix = new DataBuffer(matrix);
      } else {
         viewMatrix.assign(matrix);
      }

      cameraMatrix.copyFrom(position);
      viewWidth = width * 1392848579;
      viewHeight = height * 1388512763;
   }

   static void addPlayerMenu(Npc npc, boolean shortForm) {
      // Once 404 entries exist, no more are added for any npc.
      if(menuCount * -1672173269 >= 404) {
         return;
      }

      // The local player gets no regular options. At most one target-mode entry is queued, and only
      // in target mode with bit 16 of pageIndex set.
      if(GameState.defaultInstance == npc) {
         if(client.targetModeActive && 0 != (-1166197481 * ScriptOpcodes6.pageIndex & 16)) {
            SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16777215, (byte)2) + CopySource.textForm.get(client.language, 2038511158), Clock.menuIndexBase * 486225999, 16, -1, 0L, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
         }

         return;
      }

      String label;
      // transformId 0 shows a coloured level comparison, -1 shows the name only, and any other
      // value is shown after the textLevel prefix.
      if(npc.totalLevel * -2080969175 == 0) {
         boolean colorLevel = true;
         // The level stays coloured unless both bodyColor values are known (not -1) and the
         // headIconId gap exceeds the smaller of the two. For example, bodyColors 10 and 15 give a
         // range of 10, so levels 50 and 63 (gap 13) fall back to the plain tag.
         if(-1 != 1829502799 * GameState.defaultInstance.levelRange && -1 != npc.levelRange * 1829502799) {
            int range = GameState.defaultInstance.levelRange * 1829502799 < npc.levelRange * 1829502799?GameState.defaultInstance.levelRange * 1829502799:npc.levelRange * 1829502799;
            int difference = -853703917 * GameState.defaultInstance.baseLevel - npc.baseLevel * -853703917;
            if(difference < 0) {
               difference = -difference;
            }

            if(difference > range) {
               colorLevel = false;
            }
         }

         String levelPrefix = client.gameType == ModeConstants.MODE_NORMAL?CopySource.textModeSelect.get(client.language, 1428524375):CopySource.textModeUse.get(client.language, 1839456232);
         // When headIconId is below maxHealthBar, the label shows both parts, as "base+extra". For
         // example, 70 and 85 are shown as "70+15".
         if(npc.baseLevel * -853703917 >= 1481473065 * npc.effectiveLevel) {
            label = npc.getDecoratedName(true, -2043958417) + (colorLevel?Level.colorForDelta(npc.baseLevel * -853703917, GameState.defaultInstance.baseLevel * -853703917, 1036135946):ObjectTestCondition.colorTag(16777215, (byte)2)) + Markup.parenOpen + levelPrefix + -853703917 * npc.baseLevel + Markup.parenClose;
         } else {
            label = npc.getDecoratedName(true, -2047336221) + (colorLevel?Level.colorForDelta(-853703917 * npc.baseLevel, -853703917 * GameState.defaultInstance.baseLevel, 528633476):ObjectTestCondition.colorTag(16777215, (byte)2)) + Markup.parenOpen + levelPrefix + npc.baseLevel * -853703917 + "+" + (1481473065 * npc.effectiveLevel - -853703917 * npc.baseLevel) + Markup.parenClose;
         }
      } else if(npc.totalLevel * -2080969175 == -1) {
         label = npc.getDecoratedName(true, -2114185695);
      } else {
         label = npc.getDecoratedName(true, -2046901035) + Markup.parenOpen + CopySource.textLevel.get(client.language, 1655673003) + -2080969175 * npc.totalLevel + Markup.parenClose;
      }

      boolean hasOverrideName = false;
      // A typeId of -1 means no override definition. Otherwise, when the definition has
      // animations, its name replaces the label, and a non-zero height appends a coloured level.
      if(-1 != -1017942511 * npc.definition.npcId) {
         ErrorLogger definition = NodeRing.npcTypes.get(npc.definition.npcId * -1017942511, 25899601);
         if(definition.hasAnimations) {
            hasOverrideName = true;
            label = NodeRing.npcTypes.get(npc.definition.npcId * -1017942511, 451529558).name;
            if(definition.height * -395885117 != 0) {
               String levelPrefix = client.gameType == ModeConstants.MODE_NORMAL?CopySource.textModeSelect.get(client.language, 1598917250):CopySource.textModeUse.get(client.language, 1764280736);
               label = label + Level.colorForDelta(-395885117 * definition.height, GameState.defaultInstance.baseLevel * -853703917, 2037542280) + Markup.parenOpen + levelPrefix + definition.height * -395885117 + Markup.parenClose;
            }
         }
      }

      if(client.targetModeActive && !shortForm && (ScriptOpcodes6.pageIndex * -1166197481 & 8) != 0) {
         SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16777215, (byte)2) + label, 486225999 * Clock.menuIndexBase, 15, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
      }

      if(!shortForm) {
         // Option slots are visited from 7 down to 0, and null slots add nothing.
         for(int optionIndex = 7; optionIndex >= 0; --optionIndex) {
            if(null != client.optionNames[optionIndex]) {
               int priorityBoost = 0;
               // In ALT mode the follow option is boosted when pvp is enabled and the npc's
               // headIconId is higher. If both combat levels are non-zero, the equal-level test
               // then decides alone and can cancel that boost. If either is zero, a flagged npc is
               // boosted and otherwise the pvp result stands.
               if(ModeConstants.MODE_ALT == client.gameType && client.optionNames[optionIndex].equalsIgnoreCase(CopySource.textFollow.get(client.language, 1481555634))) {
                  if(client.pvpEnabled && npc.baseLevel * -853703917 > GameState.defaultInstance.baseLevel * -853703917) {
                     priorityBoost = 2000;
                  }

                  if(GameState.defaultInstance.combatLevel * 1618864579 != 0 && 1618864579 * npc.combatLevel != 0) {
                     if(1618864579 * npc.combatLevel == GameState.defaultInstance.combatLevel * 1618864579) {
                        priorityBoost = 2000;
                     } else {
                        priorityBoost = 0;
                     }
                  } else if(npc.flagged) {
                     priorityBoost = 2000;
                  }
               } else if(client.optionForced[optionIndex]) {
                  priorityBoost = 2000;
               }

               // The short cast wraps any sum above 32767 to a negative value. The 2000 boost
               // equals the offset that handleMenuAction2 subtracts from opcodes of 2000 or more.
               short priority = (short)(priorityBoost + client.optionPriorities[optionIndex]);
               // A tag of -1 means the slot has no tag of its own, so the default tag is used.
               int tag = -1 != client.optionTags[optionIndex]?client.optionTags[optionIndex]:client.defaultCursor * 106520989;
               // Labels from an override name use tag 0xFFFF00 instead of 0xFFFFFF.
               int color = hasOverrideName?16776960:16777215;
               SceneActor.queueMenuEntry(client.optionNames[optionIndex], ObjectTestCondition.colorTag(color, (byte)2) + label, tag, priority, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
            }
         }
      } else if(!hasOverrideName) {
         // In short form without an override name, a single entry carrying only the label is
         // queued.
         SceneActor.queueMenuEntry(ObjectTestCondition.colorTag(13421772, (byte)2) + label, "", -1, -1, 0, 0L, 0, 0, false, true, npc.idleTimer * -1903426785, false, -858880428);
      }

      // Only the first entry with opcode 23 has its status replaced with this label. The return
      // ends the method at that point.
      if(!shortForm && !hasOverrideName) {
         for(ScheduledTask entry = (ScheduledTask)entryList.firstNode((byte)-13); null != entry; entry = (ScheduledTask)entryList.takeForwardCursor((byte)57)) {
            if(23 == 950716269 * entry.remaining) {
               entry.status = ObjectTestCondition.colorTag(16777215, (byte)2) + label;
               return;
            }
         }

      }
   }

   /**
    * A, B and C behave identically. Each overwrites dispatcher, which must already exist.
    */
   static void enqueueMenuNodeA(DataBuffer node) {
      dispatcher.assign(node);
   }

   static void enqueueMenuNodeB(DataBuffer node) {
      dispatcher.assign(node);
   }

   static void enqueueMenuNodeC(DataBuffer node) {
      dispatcher.assign(node);
   }

   static boolean isPlayerActionOpcode(int opcode) {
      // Each of these opcodes has its own branch in handleMenuAction2.
      return opcode == 59 || 2 == opcode || 8 == opcode || opcode == 17 || opcode == 15 || opcode == 16 || opcode == 58;
   }

   static void drawMenuFrameSecondary(RenderContext3 buffer) {
      if(!altRender) {
         drawList(buffer);
      } else {
         Actor2.renderOverlay(buffer, (byte)108);
      }

   }

   static void clearMenu() {
      // Groups holding more than one entry pass their first entry's timestamp to entryRemover
      // before being emptied. This has to happen before altItems is cleared below, or the loop
      // would find no groups. The cast of sentinel.next assumes such a group's list is not empty.
      for(KeyedList group = (KeyedList)altItems.firstNode(-1055230653); null != group; group = (KeyedList)altItems.advance((byte)56)) {
         if(group.counter * -1920118103 > 1) {
            group.counter = 0;
            entryRemover.put(group, ((ScheduledTask)((LinkedNode)group.list.sentinel).next).timestamp * -8641490838380633985L);
            group.list.clear(-2057670766);
         }
      }

      selectedIndex = 0;
      menuCount = 0;
      entryList.clearNodes((short)10067);
      cacheStore.clear((byte)68);
      altItems.clear(-1759150538);
      // hoverEntry is handed over only after every list and the cache are cleared.
      HeapNode.handleUpdate(hoverEntry, 1969043198);
   }

   public static String getMenuEntryName(ScheduledTask entry) {
      // Returns an empty string whenever menuOpen2 is set or entry is null.
      return !menuOpen2 && entry != null?entry.name:"";
   }

   // CHOICE: each send fills its request kind's size; this hand's 2-byte fields go through writeShort
   // (and writeShortAdd128LE where the other copies have it), as in ScriptOps3.handleMenuAction.
   static void handleMenuAction2(ScheduledTask entry, int clickX, int clickY) {
      // The list sentinel is not a real entry, so it is ignored just like null.
      if(null == entry || entry == entryList.sentinel) {
         return;
      }

      int localX = -338525911 * entry.batch;
      int localY = -449067759 * entry.priority;
      int opcode = entry.remaining * 950716269;
      // argument keeps only the low 32 bits of timeoutMillis, while argumentLong keeps all 64. The
      // high half is read separately at the kind80/kind24 and opcode 2 packets. For example,
      // 0x0000000500000003 gives argument 3 and a high part of 5.
      int argument = (int)(entry.timeoutMillis * -2185068167965268713L);
      long argumentLong = entry.timeoutMillis * -2185068167965268713L;
      // strip the deprioritising offset added when the entry was built
      if(opcode >= 2000) {
         opcode -= 2000;
      }

      // Packets send world tiles, built as this base position plus the entry's local offsets.
      PlayerPosition base = client.scene.getPosition((byte)14);
      RequestType requestType;
      if(16 == opcode) {
         client.clickX = -1868746639 * clickX;
         client.clickY = -209833943 * clickY;
         client.clickMask = -465214214;
         client.pendingCounter = 0;
         OutgoingPacket packet = Category.createBuffer(RequestType.kind72, client.connection.cipher, (byte)91);
         packet.buffer.writeByteNegate(Flags4.isModifierActive(426716426)?1:0, -2059494317);
         packet.buffer.writeShort(-1945194529 * client.selectedSlot, -551477993);
         packet.buffer.writeShort(-1531847993 * client.slotY, -352519215);
         packet.buffer.writeShort(-1903426785 * GameState.defaultInstance.idleTimer, -1217031643);
         packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -1223058035);
         client.connection.send(packet, 1138249265);
      }

      // Opcode 30 acts only while no target is pending. pendingTarget stays null if no scene model
      // exists at the tile.
      if(30 == opcode && null == client.pendingTarget) {
         MixerSource.markTile(localY, localX, -1627603547);
         client.pendingTarget = Hud.getSceneModel(localY, localX, 1907463052);
         if(client.pendingTarget != null) {
            WidgetUpdater.markDirty(client.pendingTarget, -1798320780);
         }
      }

      // requestType is reset to null before each lookup table, so a type chosen by an earlier
      // table is never sent again for a later opcode.
      requestType = null;
      if(18 == opcode) {
         requestType = RequestType.kind6;
      } else if(19 == opcode) {
         requestType = RequestType.kind7;
      } else if(opcode == 20) {
         requestType = RequestType.kind82;
      } else if(21 == opcode) {
         requestType = RequestType.kind95;
      } else if(22 == opcode) {
         requestType = RequestType.kind83;
      } else if(opcode == 1004) {
         requestType = RequestType.kind5;
      }

      OutgoingPacket packet;
      if(requestType != null) {
         client.clickX = -1868746639 * clickX;
         client.clickY = clickY * -209833943;
         client.clickMask = -465214214;
         client.pendingCounter = 0;
         packet = Category.createBuffer(requestType, client.connection.cipher, (byte)114);
         packet.buffer.writeShort(localX + base.tileX * -597167579, 1158454181);
         packet.buffer.writeShort(localY + base.tileY * -375378989, -57992434);
         packet.buffer.writeShortAdd128LE(argument, (byte)-87);
         packet.buffer.writeByteNeg128(Flags4.isModifierActive(-168699121)?1:0, 111998596);
         client.connection.send(packet, -473755882);
         ModeKind.resetScrollState(localX, localY, -1568480102);
      }

      // While targetCount is positive and isActive holds, opcode 23 only prints a teleport and
      // sends nothing. Opcode 60 below follows the same rule.
      if(opcode == 23) {
         if(client.pendingAction * 1876999611 > 0 && OutgoingPacket2.isReady(-1117824715)) {
            PlatformInfo.printTeleport(GameState.defaultInstance.plane, localX + base.tileX * -597167579, base.tileY * -375378989 + localY, -1651204590);
         } else {
            packet = NodeTable.openSceneTarget(localX, localY, argument, (byte)1);
            // Only an argument of 1 appends the extra fields. Any other value instead records the
            // click position and a pending action.
            if(1 == argument) {
               packet.buffer.writeByte(-1, 1107177402);
               packet.buffer.writeByte(-1, 1064030522);
               packet.buffer.writeShort((int)client.cameraYaw, -1379663391);
               packet.buffer.writeByte(57, 659453302);
               packet.buffer.writeByte(301330025 * client.minimapAngle, -691197775);
               packet.buffer.writeByte(-1440742913 * client.minimapZoom, 1067697815);
               packet.buffer.writeByte(89, 974018997);
               Bounds bounds = GameState.defaultInstance.getTransform().position;
               packet.buffer.writeShort((int)bounds.x, -1687182474);
               packet.buffer.writeShort((int)bounds.z, -1585679918);
               packet.buffer.writeByte(63, -1317000276);
            } else {
               client.clickX = -1868746639 * clickX;
               client.clickY = -209833943 * clickY;
               client.clickMask = -232607107;
               client.pendingCounter = 0;
            }

            client.connection.send(packet, -1545396776);
            ModeKind.resetScrollState(localX, localY, -1568480102);
         }
      }

      if(1008 == opcode || 1009 == opcode || opcode == 1010 || opcode == 1011 || opcode == 1012) {
         ObjectDefinition2.opDispatchEvent(opcode, argument, localX, -656512319);
      }

      // Opcode 25 returns early. It therefore skips the target-mode exit (clearPendingLoad) and the
      // highlightedObject repaint at the end, which every other opcode reaches.
      if(25 == opcode) {
         ObjectDefinition sceneObject = Hud.getSceneModel(localY, localX, 2141826427);
         if(sceneObject != null) {
            SceneSwitcher.clearPendingLoad(-706815109);
            Flags flags = client.getComponentSettings(sceneObject);
            ObfuscatedLauncherUtil.applyObjectState(sceneObject, flags.getPacked2(-938265390), 1282833135 * flags.index, (byte)60);
            client.targetText = ActionOp.getDisplayName(sceneObject, (byte)0);
            // This guarantees targetText is non-null after a model is found.
            if(null == client.targetText) {
               client.targetText = "Null";
            }

            client.targetName = sceneObject.defaultText + ObjectTestCondition.colorTag(16777215, (byte)2);
         }

         return;
      } else {
         if(opcode == 57 || opcode == 1007) {
            WidgetRenderer.dispatchWidget(argument, localY, localX, entry.title, -2097326681);
         }

         if(17 == opcode) {
            client.clickX = -1868746639 * clickX;
            client.clickY = clickY * -209833943;
            client.clickMask = -465214214;
            client.pendingCounter = 0;
            packet = Category.createBuffer(RequestType.kind101, client.connection.cipher, (byte)6);
            packet.buffer.writeShort(-1531847993 * client.slotY, 247534338);
            packet.buffer.writeIntMixed(Constants2.flagCounter * -537795893, -803594672);
            packet.buffer.writeShortLE(argument, -254771342);
            packet.buffer.writeShort(-375378989 * base.tileY + localY, -399218672);
            packet.buffer.writeByteNegate(Flags4.isModifierActive(1056576758)?1:0, -2059494317);
            packet.buffer.writeShortLE(localX + base.tileX * -597167579, -433905081);
            packet.buffer.writeShortAdd128LE(client.selectedSlot * -1945194529, (byte)-20);
            client.connection.send(packet, -1033455760);
            ModeKind.resetScrollState(localX, localY, -1568480102);
         }

         requestType = null;
         if(3 == opcode) {
            requestType = RequestType.kind98;
         } else if(4 == opcode) {
            requestType = RequestType.kind88;
         } else if(opcode == 5) {
            requestType = RequestType.kind80;
         } else if(6 == opcode) {
            requestType = RequestType.kind24;
         } else if(1001 == opcode) {
            requestType = RequestType.kind81;
         } else if(opcode == 1002) {
            requestType = RequestType.kind57;
         }

         if(requestType != null) {
            client.clickX = clickX * -1868746639;
            client.clickY = -209833943 * clickY;
            client.clickMask = -465214214;
            client.pendingCounter = 0;
            packet = Category.createBuffer(requestType, client.connection.cipher, (byte)82);
            packet.buffer.writeShortAdd128LE(localX + -597167579 * base.tileX, (byte)-73);
            packet.buffer.writeByteNegate(Flags4.isModifierActive(1275822044)?1:0, -442574935);
            packet.buffer.writeShortAdd128LE(localY + base.tileY * -375378989, (byte)-42);
            // Only 31 bits of the upper half are sent. The mask clears the sign bit, so the
            // written value is never negative.
            packet.buffer.writeIntLE((int)(argumentLong >>> 32) & Integer.MAX_VALUE, -894383231);
            client.connection.send(packet, 1353929106);
            ModeKind.resetScrollState(localX, localY, -1568480102);
         }

         requestType = null;
         if(opcode == 9) {
            requestType = RequestType.kind112;
         } else if(opcode == 10) {
            requestType = RequestType.kind85;
         } else if(opcode == 11) {
            requestType = RequestType.kind100;
         } else if(12 == opcode) {
            requestType = RequestType.kind34;
         } else if(13 == opcode) {
            requestType = RequestType.kind35;
         } else if(1003 == opcode) {
            requestType = RequestType.kind37;
         }

         PooledRef entryNode;
         NpcActor actor;
         if(requestType != null) {
            // If no node exists for argument, nothing is sent and the mouse state is left
            // unchanged.
            entryNode = (PooledRef)client.npcTable.get(argument);
            if(entryNode != null) {
               actor = (NpcActor)entryNode.value;
               client.clickX = -1868746639 * clickX;
               client.clickY = -209833943 * clickY;
               client.clickMask = -465214214;
               client.pendingCounter = 0;
               OutgoingPacket actorPacket = Category.createBuffer(requestType, client.connection.cipher, (byte)44);
               actorPacket.buffer.writeShortLE(argument, -19039192);
               actorPacket.buffer.writeByte(Flags4.isModifierActive(109004227)?1:0, 1526900565);
               client.connection.send(actorPacket, 2126118170);
               // The scroll state is reset to the actor's first tile, not to the tile that was
               // clicked.
               ModeKind.resetScrollState(actor.slotHeights[0], actor.wornItems[0], -1568480102);
            }
         }

         if(opcode == 59) {
            client.clickX = clickX * -1868746639;
            client.clickY = clickY * -209833943;
            client.clickMask = -232607107;
            client.pendingCounter = 0;
            packet = Category.createBuffer(RequestType.kind52, client.connection.cipher, (byte)57);
            packet.buffer.writeShort(-1531847993 * client.slotY, -473235208);
            packet.buffer.writeShortLE(-1945194529 * client.selectedSlot, -948571485);
            packet.buffer.writeShort(localX + -597167579 * base.tileX, -430357867);
            packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -251259855);
            packet.buffer.writeShortLE(-375378989 * base.tileY + localY, -746108992);
            client.connection.send(packet, -14941811);
            ModeKind.resetScrollState(localX, localY, -1568480102);
         }

         if(2 == opcode) {
            client.clickX = clickX * -1868746639;
            client.clickY = clickY * -209833943;
            client.clickMask = -465214214;
            client.pendingCounter = 0;
            packet = Category.createBuffer(RequestType.kind113, client.connection.cipher, (byte)26);
            packet.buffer.writeShortAdd128LE(-1945194529 * client.selectedSlot, (byte)-74);
            packet.buffer.writeByte(Flags4.isModifierActive(1293161547)?1:0, 1386490074);
            packet.buffer.writeShort(base.tileY * -375378989 + localY, -1939137610);
            packet.buffer.writeIntMixed(-537795893 * Constants2.flagCounter, -803594672);
            packet.buffer.writeShort(localX + -597167579 * base.tileX, -600796655);
            packet.buffer.writeShort(client.slotY * -1531847993, -618771506);
            packet.buffer.writeIntMixed((int)(argumentLong >>> 32) & Integer.MAX_VALUE, -803594672);
            client.connection.send(packet, 846309838);
            ModeKind.resetScrollState(localX, localY, -1568480102);
         }

         requestType = null;
         if(44 == opcode) {
            requestType = RequestType.kind58;
         } else if(45 == opcode) {
            requestType = RequestType.kind51;
         } else if(opcode == 46) {
            requestType = RequestType.kind47;
         } else if(opcode == 47) {
            requestType = RequestType.kind96;
         } else if(48 == opcode) {
            requestType = RequestType.kind4;
         } else if(49 == opcode) {
            requestType = RequestType.kind62;
         } else if(opcode == 50) {
            requestType = RequestType.kind46;
         } else if(opcode == 51) {
            requestType = RequestType.kind41;
         } else if(opcode == 52) {
            requestType = RequestType.kind63;
         } else if(opcode == 53) {
            requestType = RequestType.kind70;
         }

         Npc target;
         if(requestType != null) {
            // argument indexes client.npcs directly, so it must lie within the array's bounds. An
            // empty slot sends nothing.
            target = client.players[argument];
            if(null != target) {
               client.clickX = -1868746639 * clickX;
               client.clickY = clickY * -209833943;
               client.clickMask = -465214214;
               client.pendingCounter = 0;
               packet = Category.createBuffer(requestType, client.connection.cipher, (byte)3);
               packet.buffer.writeShortLE(argument, -1888853326);
               packet.buffer.writeByteNegate(Flags4.isModifierActive(1459347259)?1:0, -442574935);
               client.connection.send(packet, 1493387047);
               ModeKind.resetScrollState(target.slotHeights[0], target.wornItems[0], -1568480102);
            }
         }

         if(opcode == 60) {
            if(client.pendingAction * 1876999611 > 0 && OutgoingPacket2.isReady(-1117824715)) {
               PlatformInfo.printTeleport(GameState.defaultInstance.plane, base.tileX * -597167579 + localX, -375378989 * base.tileY + localY, -1653166444);
            } else {
               client.clickX = -1868746639 * clickX;
               client.clickY = clickY * -209833943;
               client.clickMask = -232607107;
               client.pendingCounter = 0;
               packet = Category.createBuffer(RequestType.kind64, client.connection.cipher, (byte)48);
               packet.buffer.writeShort(localY + base.tileY * -375378989, 1963890818);
               packet.buffer.writeShort(localX + -597167579 * base.tileX, -1215226673);
               client.connection.send(packet, 1324991681);
            }
         }

         if(8 == opcode) {
            entryNode = (PooledRef)client.npcTable.get(argument);
            if(null != entryNode) {
               actor = (NpcActor)entryNode.value;
               client.clickX = clickX * -1868746639;
               client.clickY = clickY * -209833943;
               client.clickMask = -465214214;
               client.pendingCounter = 0;
               packet = Category.createBuffer(RequestType.kind40, client.connection.cipher, (byte)25);
               packet.buffer.writeShortLE(-1531847993 * client.slotY, 627442474);
               packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -401727810);
               packet.buffer.writeByteNegate(Flags4.isModifierActive(1454705834)?1:0, -442574935);
               packet.buffer.writeShort(-1945194529 * client.selectedSlot, -1219930666);
               packet.buffer.writeShortLE(argument, 1782904861);
               client.connection.send(packet, 2059272889);
               ModeKind.resetScrollState(actor.slotHeights[0], actor.wornItems[0], -1568480102);
            }
         }

         if(opcode == 58) {
            ObjectDefinition sceneObject = Hud.getSceneModel(localY, localX, 2090759763);
            if(null != sceneObject) {
               Layer.sendPlayerState(sceneObject, (short)5888);
            }
         }

         if(15 == opcode) {
            target = client.players[argument];
            if(target != null) {
               client.clickX = -1868746639 * clickX;
               client.clickY = -209833943 * clickY;
               client.clickMask = -465214214;
               client.pendingCounter = 0;
               packet = Category.createBuffer(RequestType.kind72, client.connection.cipher, (byte)85);
               packet.buffer.writeByteNegate(Flags4.isModifierActive(-190952883)?1:0, -2059494317);
               packet.buffer.writeShort(-1945194529 * client.selectedSlot, -1980996847);
               packet.buffer.writeShort(-1531847993 * client.slotY, -1737186231);
               packet.buffer.writeShort(argument, 1458305372);
               packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -868124572);
               client.connection.send(packet, 198431973);
               ModeKind.resetScrollState(target.slotHeights[0], target.wornItems[0], -1568480102);
            }
         }

         if(client.targetModeActive) {
            SceneSwitcher.clearPendingLoad(-339116287);
         }

         // The highlighted object is repainted only while menuDirty is zero.
         if(null != client.pendingTarget && 0 == client.pendingTargetTicks * -447384811) {
            WidgetUpdater.markDirty(client.pendingTarget, -1347602028);
         }

      }
   }

   /**
    * Draws a box of width by height in borderColor, then a 16-pixel header and an outline below
    * it, both in fillColor and inset by 1. Row y+17 keeps the border colour as a separator. For
    * example, height 60 gives a header over y+1..y+16 and an outline over y+18..y+59.
    */
   static void drawOptionBox(RenderContext3 context, int x, int y, int width, int height, int borderColor, int fillColor) {
      context.fillRect(x, y, width, height, borderColor, -128093281);
      context.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, -128093281);
      context.drawRect(1 + x, 18 + y, width - 2, height - 19, fillColor, 1370140680);
   }

   /**
    * Draws exactly the same layout as drawOptionBox.
    */
   static void drawOptionBoxAlt(RenderContext3 context, int x, int y, int width, int height, int borderColor, int fillColor) {
      context.fillRect(x, y, width, height, borderColor, -128093281);
      context.fillRect(x + 1, 1 + y, width - 2, 16, fillColor, -128093281);
      context.drawRect(1 + x, 18 + y, width - 2, height - 19, fillColor, 1370140680);
   }
    static int menuIndex;
    public static int headerMiddleSpriteId;
    public static Sprite leftBorderSprite;
    public static Sprite rightBorderSprite;

    /**
     * Draws the plain menu frame: outer box, header strip and body outline.
     */
    static void drawFrame(RenderContext3 graphics, int x, int y, int width, int height, int borderColor, int fillColor) {
        // The whole box is filled with borderColor first, so the two fillColor shapes below leave
        // a one-pixel border around them.
        graphics.fillRect(x, y, width, height, borderColor, -128093281);
        // The header strip is 16 pixels tall and starts one pixel in, so for y = 20 it covers rows
        // 21 to 36.
        graphics.fillRect(x + 1, y + 1, width - 2, 16, fillColor, -128093281);
        // The body outline starts one row below the header, and its height of height - 19 ends it
        // at y + height - 1, inside the outer box.
        graphics.drawRect(x + 1, y + 18, width - 2, height - 19, fillColor, 1370140680);
    }

    /**
     * Returns the icon ids of the entry's target, or null when it has none.
     */
    static int[] getEntryIcon(ScheduledTask entry) {
        // This stays null when no branch matches, so callers must treat null as no icons.
        int[] iconIds = null;
        // Branch order matters: a player action wins over the category, and the category is used
        // only when it is not -1.
        if (ArraySorting.isMovementKey(entry.remaining * 950716269, 1990614952)) {
            iconIds = BitMask.definitionLoader.get((int) (entry.timeoutMillis * -2185068167965268713L), -503970965).intArgs;
        } else if (1185353045 * entry.category != -1) {
            iconIds = BitMask.definitionLoader.get(1185353045 * entry.category, 1343834217).intArgs;
        } else if (LocationDefinition.isSpecialKind(entry.remaining * 950716269, 1728897857)) {
            // An NPC missing from client.npcs yields no icons.
            PooledRef cacheEntry = (PooledRef) client.npcTable.get((int) (-2185068167965268713L * entry.timeoutMillis));
            if (null != cacheEntry) {
                ErrorLogger npcDef = ((NpcActor) cacheEntry.value).definition;
                if (npcDef.variantIds != null) {
                    // The transformed definition can be null, and the check below then leaves
                    // iconIds null.
                    npcDef = npcDef.resolveVariant(Defaults.variables, Defaults.variables, (byte) 21);
                }
                if (null != npcDef) {
                    iconIds = npcDef.mapAreas;
                }
            }
        } else if (Engine2.isNetworkType(950716269 * entry.remaining, 362790975)) {
            // The location id sits in the upper 32 bits of the value, masked to 31 bits, so
            // 0x0000000500000000L selects id 5.
            LocDefinition locDef = client.scene.getTerrain((byte) 12).loadDefinitionChecked((int) (-2185068167965268713L * entry.timeoutMillis >>> 32 & 0x7fffffffL), 1803730231);
            if (null != locDef.transforms) {
                locDef = locDef.resolveTransform(Defaults.variables, Defaults.variables, -149282268);
            }
            if (locDef != null) {
                iconIds = locDef.icons;
            }
        }
        return iconIds;
    }

    /**
     * Selects the menu font and updates the row spacing to match it.
     */
    static BitmapFont selectFont() {
        BitmapFont cp;
        // The alternative font is used only when both it and its metrics are loaded; otherwise the
        // default font keeps the menu drawable.
        if (ClientFlags.altRender) {
            if (LoaderState.panel != null && CurrentWorld.fontMetrics != null) {
                cp = CurrentWorld.fontMetrics;
            } else {
                cp = DefaultSettings.defaultFont;
            }
        } else {
            cp = DefaultSettings.defaultFont;
        }
        // rowSpacing is written as a side effect, and the row positions in drawList and
        // drawOverlay2 read it, so this must run before rows are laid out.
        ClientFlags.rowSpacing = cp.descent * 368998087 + cp.baseline * 114175061;
        return cp;
    }

    /**
     * Draws the label of a single menu entry, in hoverColor while the mouse is over it.
     */
    static void drawEntryLabel(int mouseX, int mouseY, int menuX, int menuY, int width, int height, int y, ScheduledTask entry, FontRenderer fontRenderer, BitmapFont font, int textColor, int hoverColor) {
        // All bounds are strict, so the hover band runs from one pixel above the top of the glyphs
        // to just above the descent. Entries whose repeat flag is false never take hoverColor.
        if (mouseX > menuX && mouseX < menuX + width && mouseY > y - font.baseline * -1576419257 - 1 && mouseY < y + font.descent * -1356460691 && entry.repeat) {
            textColor = hoverColor;
        }

        int[] iconIds = ScriptContext.resolveModelIds(entry, -1202928788);
        String displayName = ComponentSlot.buildDisplayName(entry, (byte) -49);
        if (null != iconIds) {
            // The icon tags follow the name, so the width measured for the marker below includes
            // them.
            displayName += Archive.buildImageTags(iconIds, 597138069);
        }

        fontRenderer.drawStringWithIcons(displayName, 3 + menuX, y, textColor, 0, client.textIcons, ParamDef.textIconWidths, DurationFieldCodec.cacheBlocks, ScriptConstants.defaultSlotTypes, (byte) -99);
        if (entry.critical) {
            // The marker sits 5 pixels right of the drawn text and is aligned with the top of the
            // glyphs.
            WorkerQueue.instance.draw(5 + menuX + font.stringWidth(displayName, (byte) 0), y - font.baseline * -1576419257);
        }
    }

    /**
     * Draws the label of an entry group, in hoverColor while the mouse is over it.
     */
    static void drawGroupLabel(int mouseX, int mouseY, int menuX, int menuY, int width, int height, int y, KeyedList entryGroup, FontRenderer fontRenderer, BitmapFont font, int textColor, int hoverColor) {
        // Unlike a single entry, a group takes hoverColor whatever its entries' flags are.
        if (mouseX > menuX && mouseX < width + menuX && mouseY > y - font.baseline * -1576419257 - 1 && mouseY < y + font.descent * -1356460691) {
            textColor = hoverColor;
        }

        fontRenderer.drawStringWithIcons(NodeTable.describeNode(entryGroup, (byte) 8), 3 + menuX, y, textColor, 0, client.textIcons, ParamDef.textIconWidths, DurationFieldCodec.cacheBlocks, ScriptConstants.defaultSlotTypes, (byte) -126);
    }

    /**
     * Closes the menu and marks the area it covered for redraw. The cached top entry and script
     * state are dropped along with it.
     */
    public static void close() {
        ColorChannelProvider.resetSession((byte) -38);
        ClientFlags.menuOpen2 = false;
        SpriteAnimator.markIntersectingRects(370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, Markup.counter * 228130999, 2145530059 * Clock.lastStatus, 2028187376);
        SceneLoader2.cache = null;
        ValueType.scriptState = null;
    }

    /**
     * Draws the plain menu with its entries and, in grouped mode, the open submenu.
     */
    static void drawList(RenderContext3 graphics) {
        int color = 0xff5d5447;
        drawFrame(graphics, 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, 228130999 * Markup.counter, 2145530059 * Clock.lastStatus, color, 0xff000000);
        ScriptOps7.sharedSource.drawString(CopySource.menuTitle.get(client.language, 1062190793), 3 + 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071 + 14, color, 0xffffffff, -1699985634);
        int mouseX = GroupCache.sharedContext.getMouseX(2056766854);
        int mouseY = GroupCache.sharedContext.getMouseY((byte) -37);
        if (!ClientFlags.menuOpen) {
            int index = 0;
            for (ScheduledTask entry = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -60); null != entry; entry = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 25)) {
                // Flat mode fills rows bottom-up: with menuCount = 3 the first entry goes to row 2
                // and the last to row 0. The first row sits 31 pixels below menuY.
                int iconY = (ClientFlags.menuCount * -1672173269 - 1 - index) * (ClientFlags.rowSpacing * 943003179) + (SortComparator.menuY * 469756071 + 31);
                EntryTable.drawEntryRow(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, 228130999 * Markup.counter, Clock.lastStatus * 2145530059, iconY, entry, ScriptOps7.sharedSource, DefaultSettings.defaultFont, 0xffffffff, 0xffffff00, -1389535983);
                index++;
            }
        } else {
            int index = 0;
            for (KeyedList group = (KeyedList) ClientFlags.altItems.firstNode(1800598246); null != group; group = (KeyedList) ClientFlags.altItems.advance((byte) -11)) {
                // Grouped mode fills rows top-down, in list order.
                int iconY = 31 + SortComparator.menuY * 469756071 + ClientFlags.rowSpacing * 943003179 * index;
                if (1 == -1920118103 * group.counter) {
                    // A group with one entry is drawn as that entry, which is the node after the
                    // list's head.
                    EntryTable.drawEntryRow(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuY, 228130999 * Markup.counter, Clock.lastStatus * 2145530059, iconY, (ScheduledTask) ((LinkedNode) group.list.sentinel).next, ScriptOps7.sharedSource, DefaultSettings.defaultFont, 0xffffffff, 0xffffff00, -1622772174);
                } else {
                    ScriptMode.queueWidgetDraw(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuY, 228130999 * Markup.counter, Clock.lastStatus * 2145530059, iconY, group, ScriptOps7.sharedSource, DefaultSettings.defaultFont, 0xffffffff, 0xffffff00, -1883193705);
                }
                index++;
            }
            // The submenu is drawn after the main list so that it lies on top of it.
            if (ClientFlags.activeMenu != null) {
                drawFrame(graphics, 930893707 * TextWidget.sharedCounter, -1645456527 * ActionGroup.counter, Labels.slotCount * -1276287817, -378295259 * ClipHeight.height, color, 0xff000000);
                ScriptOps7.sharedSource.drawString(ClientFlags.activeMenu.key2, 3 + 930893707 * TextWidget.sharedCounter, 14 + -1645456527 * ActionGroup.counter, color, 0xffffffff, -2017810254);
                int subIndex = 0;
                for (ScheduledTask entry = (ScheduledTask) ClientFlags.activeMenu.list.firstNode(-581550953); entry != null; entry = (ScheduledTask) ClientFlags.activeMenu.list.advance((byte) -101)) {
                    int iconY = subIndex * (ClientFlags.rowSpacing * 943003179) + (ActionGroup.counter * -1645456527 + 31);
                    EntryTable.drawEntryRow(mouseX, mouseY, 930893707 * TextWidget.sharedCounter, ActionGroup.counter * -1645456527, -1276287817 * Labels.slotCount, ClipHeight.height * -378295259, iconY, entry, ScriptOps7.sharedSource, DefaultSettings.defaultFont, 0xffffffff, 0xffffff00, -1580421318);
                    subIndex++;
                }
            }
        }
    }

    /**
     * Draws the status text (selected item action or top menu entry) into the active widget.
     */
    static void drawStatusLine(RenderContext3 graphics) {
        // The line shows only with at least two entries or an item selected, and never while
        // something is being dragged.
        if ((ClientFlags.menuCount * -1672173269 >= 2 || client.targetModeActive) && null == client.dragSource) {
            String statusText;
            // With an item selected and fewer than two entries, the line names the selected action
            // and target instead of an entry.
            if (client.targetModeActive && ClientFlags.menuCount * -1672173269 < 2) {
                statusText = client.targetText + CopySource.targetSeparator.get(client.language, 1636751017) + client.targetName + " " + Markup.arrowText;
            } else if (SocketStream.isFeatureEnabled(-1660082955) && ClientFlags.menuCount * -1672173269 > 2) {
                statusText = ComponentSlot.buildDisplayName(SceneLoader2.cache, (byte) -5);
            } else {
                ScheduledTask topEntry = SceneLoader2.cache;
                if (null == topEntry) {
                    // With no top entry there is nothing to name, so nothing is drawn.
                    return;
                }

                statusText = ComponentSlot.buildDisplayName(topEntry, (byte) 12);
                int[] iconIds = ScriptContext.resolveModelIds(topEntry, -1620810159);
                if (null != iconIds) {
                    statusText += Archive.buildImageTags(iconIds, 103560365);
                }
            }

            if (ClientFlags.menuCount * -1672173269 > 2) {
                // With menuCount = 5 this appends " / 3" followed by the localized suffix.
                statusText += ObjectTestCondition.colorTag(16777215, (byte) 2) + " / " + (ClientFlags.menuCount * -1672173269 - 2) + CopySource.moreOptionsSuffix.get(client.language, 1978454318);
            }

            if (null != ClientFlags.activeWidget) {
                FontRenderer fontRenderer = ClientFlags.activeWidget.loadFont(Assets.contentLoader, client.fontArchive, -1209020899);
                if (fontRenderer == null) {
                    // Falls back to the shared font when the widget's font is not available.
                    fontRenderer = ScriptOps7.sharedSource;
                }

                fontRenderer.drawStringAligned(statusText, 1051910295 * ClientFlags.menuSeedA, -1962361169 * ClientFlags.menuSeedB, ClientFlags.activeWidget.offsetX * -128705519, 1181036595 * ClientFlags.activeWidget.offsetY, ClientFlags.activeWidget.modelIdA * -522793537, ClientFlags.activeWidget.spawnTime * 621634671, ClientFlags.activeWidget.frameCountB * -2082925829, -1773251401 * ClientFlags.activeWidget.ambientVolume, client.textIcons, ParamDef.textIconWidths, client.textBounds, DurationFieldCodec.cacheBlocks, ScriptConstants.defaultSlotTypes, -1804923277);
                // Marks the area the text occupied, as reported in textBounds, for redraw.
                SpriteAnimator.markIntersectingRects(client.textBounds[0], client.textBounds[1], client.textBounds[2], client.textBounds[3], 2028187376);
            }
        }
    }

    /**
     * Draws a sprite header bar with its title and a blended body below it.
     */
    static void drawSpriteBar(RenderContext3 graphics, int x, int y, int width, int height, int headerHeight, FontRenderer fontRenderer, BitmapFont font, String text) {
        // Alpha falls as either offset grows: offsets 40 and 15 give 200. It is clamped at 0
        // below.
        int alpha = 255 - ModeConstants.fieldOfView * -340106029 - ClientFlags.colorCycle * -1379671673;
        if (alpha < 0) {
            alpha = 0;
        }

        // Header sprites are loaded on first use; until then a plain header is filled instead
        if (null == HuffmanCodec.sharedBuffer || Bone.leftCap == null) {
            if (!DrawableFactory.sourceHolder.isGroupFileReady(ClientFlags.bindingBase * 425079551, -872934100) || !DrawableFactory.sourceHolder.isGroupFileReady(EntitySync.nextId * 1080877701, -1739034210)) {
                // Until both sprites are loaded, a plain blended header is drawn in their place.
                graphics.fillRectRaw(x, y, width, headerHeight, alpha << 24 | 272944245 * Renderer.baseColor, 1);
            } else {
                HuffmanCodec.sharedBuffer = graphics.createSprite(ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, ClientFlags.bindingBase * 425079551, 0), true);
                DrawingSurface shouldClose = ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, EntitySync.nextId * 1080877701, 0);
                Bone.leftCap = graphics.createSprite(shouldClose, true);
                // flipHorizontal() changes the surface in place, so the left corner must be created before
                // it. The mirrored copy then becomes the right corner.
                shouldClose.flipHorizontal();
                Alignment.spriteCache = graphics.createSprite(shouldClose, true);
            }
        }

        if (HuffmanCodec.sharedBuffer != null && Bone.leftCap != null) {
            // Middle tiles fill the space between the corners using integer division. With width
            // 200, corners of 10 and tiles of 16, this gives 11 tiles and leaves 4 pixels
            // uncovered.
            for (int tileCount = (width - Bone.leftCap.getWidth() * 2) / HuffmanCodec.sharedBuffer.getWidth(), tile = 0; tile < tileCount; tile++) {
                HuffmanCodec.sharedBuffer.draw(x + Bone.leftCap.getWidth() + tile * HuffmanCodec.sharedBuffer.getWidth(), y);
            }

            Bone.leftCap.draw(x, y);
            Alignment.spriteCache.draw(x + width - Alignment.spriteCache.getWidth(), y);
        }

        // Centres the title in a 20-pixel header: with a baseline of 12, the text line is at y +
        // 16.
        fontRenderer.drawString(text, 3 + x, (20 - font.baseline * -1576419257) / 2 + (y + font.baseline * -1576419257), -16777216 | -468218101 * ColorSettings.textColor, -1, -1687266250);
        // The body is blended below the header with the same alpha as the fallback header.
        graphics.fillRectRaw(x, headerHeight + y, width, height - headerHeight, alpha << 24 | 272944245 * Renderer.baseColor, 1);
    }

    /**
     * Draws the side and bottom border sprites of the menu, loading them on first use.
     */
    static void drawCornerFrame(RenderContext3 graphics, int x, int y, int width, int height, int headerHeight) {
        // The sprites are built only when one of them is missing and all three sources are loaded.
        // Until then no border is drawn.
        if ((ByteArrayPool.sceneBuffers == null || null == leftBorderSprite || ClientUtils.frameHolder == null) && DrawableFactory.sourceHolder.isGroupFileReady(ExpiringCache.instanceCounter * 296908443, -1489209361) && DrawableFactory.sourceHolder.isGroupFileReady(SideBorder.activeCount * -697427947, -1618886334) && DrawableFactory.sourceHolder.isGroupFileReady(NodeHashTable.sharedCount * 1233987983, -1217112338)) {
            DrawingSurface imageData = ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, SideBorder.activeCount * -697427947, 0);
            leftBorderSprite = graphics.createSprite(imageData, true);
            // flipHorizontal() works in place, so the left side sprite is made first and the mirrored
            // surface becomes the right side.
            imageData.flipHorizontal();
            rightBorderSprite = graphics.createSprite(imageData, true);
            ByteArrayPool.sceneBuffers = graphics.createSprite(ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, ExpiringCache.instanceCounter * 296908443, 0), true);
            DrawingSurface flippedImageData = ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, NodeHashTable.sharedCount * 1233987983, 0);
            ClientUtils.frameHolder = graphics.createSprite(flippedImageData, true);
            flippedImageData.flipHorizontal();
            PixelEncoder.slotFactory = graphics.createSprite(flippedImageData, true);
        }

        if (null != ByteArrayPool.sceneBuffers && leftBorderSprite != null && ClientUtils.frameHolder != null) {
            // Bottom tiles fill the span between the two bottom corners, and the remainder of the
            // integer division stays uncovered.
            int bottomTiles = (width - ClientUtils.frameHolder.getWidth() * 2) / ByteArrayPool.sceneBuffers.getWidth();

            for (int tile = 0; tile < bottomTiles; tile++) {
                ByteArrayPool.sceneBuffers.draw(x + ClientUtils.frameHolder.getWidth() + tile * ByteArrayPool.sceneBuffers.getWidth(), height + y - ByteArrayPool.sceneBuffers.getHeight());
            }

            // The sides run from the bottom of the header to the top of the bottom corners. The
            // right side steps by the left sprite's height because it is the same image mirrored.
            int sideTiles = (height - headerHeight - ClientUtils.frameHolder.getHeight()) / leftBorderSprite.getHeight();

            for (int tile = 0; tile < sideTiles; tile++) {
                leftBorderSprite.draw(x, headerHeight + y + tile * leftBorderSprite.getHeight());
                rightBorderSprite.draw(width + x - rightBorderSprite.getWidth(), y + headerHeight + tile * leftBorderSprite.getHeight());
            }

            ClientUtils.frameHolder.draw(x, height + y - ClientUtils.frameHolder.getHeight());
            PixelEncoder.slotFactory.draw(width + x - ClientUtils.frameHolder.getWidth(), height + y - ClientUtils.frameHolder.getHeight());
        }

    }

    /**
     * Same drawing as drawCornerFrame.
     */
    static void drawCornerFrameSized(RenderContext3 graphics, int x, int y, int width, int height, int headerHeight) {
        // This method shares every sprite static with drawCornerFrame, so whichever of the two
        // runs first loads the sprites for both. A change to one should be made in the other as
        // well.
        if ((ByteArrayPool.sceneBuffers == null || null == leftBorderSprite || ClientUtils.frameHolder == null) && DrawableFactory.sourceHolder.isGroupFileReady(ExpiringCache.instanceCounter * 296908443, -216090313) && DrawableFactory.sourceHolder.isGroupFileReady(SideBorder.activeCount * -697427947, -1428695624) && DrawableFactory.sourceHolder.isGroupFileReady(NodeHashTable.sharedCount * 1233987983, -136632069)) {
            DrawingSurface imageData = ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, SideBorder.activeCount * -697427947, 0);
            leftBorderSprite = graphics.createSprite(imageData, true);
            imageData.flipHorizontal();
            rightBorderSprite = graphics.createSprite(imageData, true);
            ByteArrayPool.sceneBuffers = graphics.createSprite(ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, ExpiringCache.instanceCounter * 296908443, 0), true);
            DrawingSurface flippedImageData = ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, NodeHashTable.sharedCount * 1233987983, 0);
            ClientUtils.frameHolder = graphics.createSprite(flippedImageData, true);
            flippedImageData.flipHorizontal();
            PixelEncoder.slotFactory = graphics.createSprite(flippedImageData, true);
        }

        if (null != ByteArrayPool.sceneBuffers && leftBorderSprite != null && ClientUtils.frameHolder != null) {
            int bottomTiles = (width - ClientUtils.frameHolder.getWidth() * 2) / ByteArrayPool.sceneBuffers.getWidth();

            for (int tile = 0; tile < bottomTiles; tile++) {
                ByteArrayPool.sceneBuffers.draw(x + ClientUtils.frameHolder.getWidth() + tile * ByteArrayPool.sceneBuffers.getWidth(), height + y - ByteArrayPool.sceneBuffers.getHeight());
            }

            int sideTiles = (height - headerHeight - ClientUtils.frameHolder.getHeight()) / leftBorderSprite.getHeight();

            for (int tile = 0; tile < sideTiles; tile++) {
                leftBorderSprite.draw(x, headerHeight + y + tile * leftBorderSprite.getHeight());
                rightBorderSprite.draw(width + x - rightBorderSprite.getWidth(), y + headerHeight + tile * leftBorderSprite.getHeight());
            }

            ClientUtils.frameHolder.draw(x, height + y - ClientUtils.frameHolder.getHeight());
            PixelEncoder.slotFactory.draw(width + x - ClientUtils.frameHolder.getWidth(), height + y - ClientUtils.frameHolder.getHeight());
        }
    }

    /**
     * Empties the menu; groups holding more than one entry are put into entryRemover
     * keyed by their first entry before their list is cleared.
     */
    public static void clear() {
        // Only groups with more than one entry are kept in entryRemover; single-entry groups are
        // dropped along with altItems.
        for (KeyedList group = (KeyedList) ClientFlags.altItems.firstNode(1216315062); group != null; group = (KeyedList) ClientFlags.altItems.advance((byte) -3)) {
            if (-1920118103 * group.counter > 1) {
                group.counter = 0;
                // The key is read from the first entry before the list is cleared, because that
                // entry can no longer be reached afterwards.
                ClientFlags.entryRemover.put(group, -8641490838380633985L * ((ScheduledTask) ((LinkedNode) group.list.sentinel).next).timestamp);
                group.list.clear(-1566656742);
            }
        }

        ClientFlags.selectedIndex = 0;
        ClientFlags.menuCount = 0;
        ClientFlags.entryList.clearNodes((short) 20215);
        ClientFlags.cacheStore.clear((byte) 55);
        ClientFlags.altItems.clear(-1832023235);
        ClientFlags.menuOpen2 = false;
    }

    /**
     * Draws the sprite-styled menu: header, hover highlights, borders and entry labels.
     */
    static void drawOverlay2(RenderContext3 graphics) {
        int menuX = 370852479 * SceneLocation.instanceCount;
        int menuY = SortComparator.menuY * 469756071;
        int menuWidth = Markup.counter * 228130999;
        // This is three pixels shorter than the drawn box, and only the flat-mode entry rows
        // receive it.
        int menuHeight = 2145530059 * Clock.lastStatus - 3;
        // The header height is shared by the header, border and row calculations below.
        int headerHeight = 20;

        FontRenderer fontRenderer;
        if (LoaderState.panel == null || null == CurrentWorld.fontMetrics) {
            LoaderState.panel = (FontRenderer) Assets.contentLoader.getValue(client.fontArchive, -1250347953 * ScriptOpcodes6.rowCount, true, true, (byte) 0);
            CurrentWorld.fontMetrics = Assets.contentLoader.getModel(client.fontArchive, -1250347953 * ScriptOpcodes6.rowCount, 572992715);
            if (LoaderState.panel != null && null != CurrentWorld.fontMetrics) {
                // The font just became available: lay the menu out again and skip this frame
                CacheArchive.resetState((byte) -81);
                // Recentres the popup: menuX 100 and width 80 give 140. With a limit of 200, 140 +
                // 80 overflows, so the menu moves to 120.
                int calcMenuX = menuWidth / 2 + menuX;
                if (calcMenuX + menuWidth > 808956333 * BitmapFont.cursor) {
                    calcMenuX = 808956333 * BitmapFont.cursor - menuWidth;
                }

                // This is applied after the right-edge clamp, so a menu wider than the limit ends
                // up at 0.
                if (calcMenuX < 0) {
                    calcMenuX = 0;
                }

                MenuActions.layoutPopup(calcMenuX, 469756071 * SortComparator.menuY, 1116087135);
                // Returning here skips drawing with the old layout for this frame.
                return;
            }
        }

        if (null != LoaderState.panel && CurrentWorld.fontMetrics != null) {
            fontRenderer = LoaderState.panel;
        } else {
            // Falls back to the shared font when loading failed.
            fontRenderer = ScriptOps7.sharedSource;
        }

        BitmapFont font = PooledNode.selectWorldSettings(-2123195004);
        ObjectShape.drawHealthBar(graphics, SceneLocation.instanceCount * 370852479, SortComparator.menuY * 469756071, Markup.counter * 228130999, 2145530059 * Clock.lastStatus, headerHeight, fontRenderer, font, CopySource.menuTitle.get(client.language, 1654590324), -1710829011);
        // The highlight alpha uses its own offset: 40 and 15 give 200, clamped at 0.
        int alpha = 255 - MinimapRenderer.sequence * 1562070979 - ClientFlags.colorCycle * -1379671673;
        if (alpha < 0) {
            alpha = 0;
        }

        int mouseX = GroupCache.sharedContext.getMouseX(2048280670);
        int mouseY = GroupCache.sharedContext.getMouseY((byte) 3);
        // There are three passes in a fixed order: highlights, then borders, then labels, so the
        // text is drawn over both.
        if (!ClientFlags.menuOpen) {
            int index = 0;
            for (ScheduledTask entry = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -107); entry != null; entry = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 49)) {
                // Flat rows again run bottom-up. With headerHeight 20 and a baseline of 12, the
                // last of three entries sits at menuY + 33.
                int entryY = headerHeight + menuY + -1576419257 * font.baseline + 1 + (-1672173269 * ClientFlags.menuCount - 1 - index) * (943003179 * ClientFlags.rowSpacing);
                if (mouseX > 370852479 * SceneLocation.instanceCount && mouseX < 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter && mouseY > entryY - font.baseline * -1576419257 - 1 && mouseY < entryY + font.descent * -1356460691 && entry.repeat) {
                    graphics.fillRectRaw(370852479 * SceneLocation.instanceCount, entryY - font.baseline * -1576419257, 228130999 * Markup.counter, 943003179 * ClientFlags.rowSpacing, alpha << 24 | ClientFlags.baseColor * -1268792035, 1);
                }

                index++;
            }
        } else {
            int index = 0;
            for (KeyedList group = (KeyedList) ClientFlags.altItems.firstNode(1949044491); group != null; group = (KeyedList) ClientFlags.altItems.advance((byte) -12)) {
                int groupY = 1 + (-1576419257 * font.baseline + (menuY + headerHeight)) + 943003179 * ClientFlags.rowSpacing * index;
                // A group with several entries is always highlightable; a single-entry group is
                // highlightable only when its entry's repeat flag is set.
                if (mouseX > 370852479 * SceneLocation.instanceCount && mouseX < 370852479 * SceneLocation.instanceCount + Markup.counter * 228130999 && mouseY > groupY - -1576419257 * font.baseline - 1 && mouseY < groupY + -1356460691 * font.descent && (-1920118103 * group.counter > 1 || ((ScheduledTask) ((LinkedNode) group.list.sentinel).next).repeat)) {
                    graphics.fillRectRaw(SceneLocation.instanceCount * 370852479, groupY - -1576419257 * font.baseline, Markup.counter * 228130999, 943003179 * ClientFlags.rowSpacing, alpha << 24 | ClientFlags.baseColor * -1268792035, 1);
                }

                index++;
            }

            if (null != ClientFlags.activeMenu) {
                ObjectShape.drawHealthBar(graphics, 930893707 * TextWidget.sharedCounter, ActionGroup.counter * -1645456527, Labels.slotCount * -1276287817, -378295259 * ClipHeight.height, headerHeight, fontRenderer, font, ClientFlags.activeMenu.key2, -1562699391);
                int subIndex = 0;
                for (ScheduledTask entry = (ScheduledTask) ClientFlags.activeMenu.list.firstNode(2134992054); null != entry; entry = (ScheduledTask) ClientFlags.activeMenu.list.advance((byte) 4)) {
                    int entryY = -1576419257 * font.baseline + (ActionGroup.counter * -1645456527 + headerHeight) + 1 + subIndex * (943003179 * ClientFlags.rowSpacing);
                    if (mouseX > 930893707 * TextWidget.sharedCounter && mouseX < TextWidget.sharedCounter * 930893707 + -1276287817 * Labels.slotCount && mouseY > entryY - font.baseline * -1576419257 - 1 && mouseY < -1356460691 * font.descent + entryY && entry.repeat) {
                        graphics.fillRectRaw(930893707 * TextWidget.sharedCounter, entryY - font.baseline * -1576419257, Labels.slotCount * -1276287817, 943003179 * ClientFlags.rowSpacing, alpha << 24 | ClientFlags.baseColor * -1268792035, 1);
                    }

                    subIndex++;
                }

                // The submenu border is drawn before the main border below.
                drawCornerFrame(graphics, TextWidget.sharedCounter * 930893707, -1645456527 * ActionGroup.counter, Labels.slotCount * -1276287817, -378295259 * ClipHeight.height, headerHeight);
            }
        }

        // Borders go over the highlights and under the labels drawn next.
        drawCornerFrame(graphics, 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, Markup.counter * 228130999, Clock.lastStatus * 2145530059, headerHeight);
        if (!ClientFlags.menuOpen) {
            int index = 0;
            for (ScheduledTask entry = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -26); entry != null; entry = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 80)) {
                // Flat rows pass the locally computed bounds, including the reduced menuHeight,
                // while grouped rows pass the full bounds directly.
                EntryTable.drawEntryRow(mouseX, mouseY, menuX, menuY, menuWidth, menuHeight, 1 + (menuY + headerHeight + font.baseline * -1576419257) + 943003179 * ClientFlags.rowSpacing * (ClientFlags.menuCount * -1672173269 - 1 - index), entry, fontRenderer, font, -468218101 * ColorSettings.textColor | 0xff000000, -1803462161 * ColorUtil.bitmapMode | 0xff000000, -1080457113);
                index++;
            }
        } else {
            int index = 0;
            for (KeyedList group = (KeyedList) ClientFlags.altItems.firstNode(943599202); group != null; group = (KeyedList) ClientFlags.altItems.advance((byte) -13)) {
                int y = index * (943003179 * ClientFlags.rowSpacing) + (headerHeight + 469756071 * SortComparator.menuY + font.baseline * -1576419257 + 1);
                if (1 == -1920118103 * group.counter) {
                    EntryTable.drawEntryRow(mouseX, mouseY, SceneLocation.instanceCount * 370852479, 469756071 * SortComparator.menuY, 228130999 * Markup.counter, Clock.lastStatus * 2145530059, y, (ScheduledTask) ((LinkedNode) group.list.sentinel).next, fontRenderer, font, -468218101 * ColorSettings.textColor | 0xff000000, -1803462161 * ColorUtil.bitmapMode | 0xff000000, -1717101050);
                } else {
                    ScriptMode.queueWidgetDraw(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuY, Markup.counter * 228130999, Clock.lastStatus * 2145530059, y, group, fontRenderer, font, -468218101 * ColorSettings.textColor | 0xff000000, -1803462161 * ColorUtil.bitmapMode | 0xff000000, -809514551);
                }

                index++;
            }

            if (null != ClientFlags.activeMenu) {
                int subIndex = 0;
                for (ScheduledTask entry = (ScheduledTask) ClientFlags.activeMenu.list.firstNode(1548643044); null != entry; entry = (ScheduledTask) ClientFlags.activeMenu.list.advance((byte) -49)) {
                    int y = 943003179 * ClientFlags.rowSpacing * subIndex + (font.baseline * -1576419257 + (-1645456527 * ActionGroup.counter + headerHeight) + 1);
                    EntryTable.drawEntryRow(mouseX, mouseY, 930893707 * TextWidget.sharedCounter, ActionGroup.counter * -1645456527, Labels.slotCount * -1276287817, ClipHeight.height * -378295259, y, entry, fontRenderer, font, -468218101 * ColorSettings.textColor | 0xff000000, ColorUtil.bitmapMode * -1803462161 | 0xff000000, -1754268610);
                    subIndex++;
                }
            }
        }
    }

	static void drawMenu(RenderContext3 out) {
		// Positions and sizes come from shared menu state and are recomputed on every call.
		// menuHeight here is 3 less than the height used for the frame and the grouped labels.
		int menuX = 370852479 * SceneLocation.instanceCount;
		int menuY = 469756071 * SortComparator.menuY;
		int menuWidth = 228130999 * Markup.counter;
		int menuHeight = 2145530059 * Clock.lastStatus - 3;
		int pad = 20;
		// While either the panel font or its cache data is missing, a load is attempted on every
		// call.
		if (LoaderState.panel == null || null == CurrentWorld.fontMetrics) {
			LoaderState.panel = (FontRenderer) Assets.contentLoader.getValue(
					client.fontArchive, -1250347953 * ScriptOpcodes6.rowCount, true, true, (byte) 0);
			CurrentWorld.fontMetrics = Assets.contentLoader.getModel(client.fontArchive, -1250347953 * ScriptOpcodes6.rowCount, 572992715);
			// Once both load, the state is reset and the popup is laid out again, and this call
			// returns without drawing anything. Drawing resumes on the next call.
			if (LoaderState.panel != null && null != CurrentWorld.fontMetrics) {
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
				MenuActions.layoutPopup(adjX, 469756071 * SortComparator.menuY, -1465195866);
				return;
			}
		}
		FontRenderer bg;
		// Falls back to the shared renderer whenever either loaded piece is still null.
		if (null != LoaderState.panel && CurrentWorld.fontMetrics != null) {
			bg = LoaderState.panel;
		} else {
			bg = ScriptOps7.sharedSource;
		}
		BitmapFont mf = PooledNode.selectWorldSettings(-2081235482);
		ObjectShape.drawHealthBar(out, SceneLocation.instanceCount * 370852479, SortComparator.menuY * 469756071, Markup.counter * 228130999, 2145530059 * Clock.lastStatus, pad, bg, mf, CopySource.menuHeader.get(client.language, 1165286036), -1507670035);
		// Becomes the alpha byte of the highlight colour below. Only the lower bound is clamped
		// here.
		int fade = 255 - MinimapRenderer.sequence * 1562070979 - (colorCycle * -1379671673);
		if (fade < 0) {
			fade = 0;
		}
		int mouseX = GroupCache.sharedContext.getMouseX(2048845853);
		int mouseY = GroupCache.sharedContext.getMouseY((byte) 11);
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
				ObjectShape.drawHealthBar(out,
						930893707 * TextWidget.sharedCounter,
						ActionGroup.counter * -1645456527,
						Labels.slotCount * -1276287817,
						-378295259 * ClipHeight.height,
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
				drawCornerFrame(out,
						930893707 * TextWidget.sharedCounter,
						-1645456527 * ActionGroup.counter,
						Labels.slotCount * -1276287817,
						-378295259 * ClipHeight.height,
						pad);
			}
		}
		drawCornerFrame(out, 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, Markup.counter * 228130999, Clock.lastStatus * 2145530059, pad);
		if (!menuOpen) {
			int rowIdx = 0;
			for (ScheduledTask entry = (ScheduledTask) entryList.firstNode((byte) -105); entry != null; entry = (ScheduledTask) entryList.takeForwardCursor((byte) 10)) {
				int rowYabs = menuY + pad + mf.baseline * -1576419257
						+ 1 + rowSpacing * 943003179 * (menuCount * -1672173269 - 1 - rowIdx);
				EntryTable.drawEntryRow(mouseX, mouseY, menuX, menuY, menuWidth, menuHeight,
						rowYabs,
						entry,
						bg, mf,
						ColorSettings.textColor * -468218101 | 0xff000000,
						ColorUtil.bitmapMode * -1803462161 | 0xff000000,
						-1996943664);
				rowIdx++;
			}
		} else {
			int rowIdx = 0;
			for (KeyedList group = (KeyedList) altItems.firstNode(-400854731); group != null; group = (KeyedList) altItems.advance((byte) -77)) {
				int rowYabs = pad + 469756071 * SortComparator.menuY + mf.baseline * -1576419257 + 1 + rowIdx
						* (rowSpacing * 943003179);
				// A group with exactly one entry is drawn as a plain entry. Larger groups go
				// through the widget queue.
				if (1 == group.counter * -1920118103) {
					ScheduledTask entry = (ScheduledTask) group.list.sentinel.next;
					EntryTable.drawEntryRow(mouseX, mouseY, SceneLocation.instanceCount * 370852479, 469756071 * SortComparator.menuY, 228130999 * Markup.counter, Clock.lastStatus * 2145530059,
							rowYabs,
							entry,
							bg, mf,
							ColorSettings.textColor * -468218101 | 0xff000000,
							ColorUtil.bitmapMode * -1803462161 | 0xff000000,
							-2147303087);
				} else {
					ScriptMode.queueWidgetDraw(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuY, Markup.counter * 228130999, Clock.lastStatus * 2145530059,
							rowYabs,
							group, bg, mf,
							ColorSettings.textColor * -468218101 | 0xff000000,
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
					EntryTable.drawEntryRow(mouseX, mouseY,
							930893707 * TextWidget.sharedCounter,
							ActionGroup.counter * -1645456527,
							Labels.slotCount * -1276287817,
							ClipHeight.height * -378295259, rowYabs, entry, bg, mf,
							ColorSettings.textColor * -468218101 | 0xff000000,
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
						+ CopySource.StringTable.get(client.language, 1543608864))
						+ entry.title;
			} else {
				return entry.name;
			}
		} else if (null != entry.title && entry.title.length() > 0) {
			return (((entry.name
							+ CopySource.StringTable.get(client.language, 1819323316))
					+ entry.title)
					+ CopySource.StringTable.get(client.language, 1998359580))
					+ entry.status;
		} else {
			return ((entry.name
					+ CopySource.StringTable.get(client.language, 1592589310))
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
						+ CopySource.StringTable.get(client.language, 1062663983))
						+ entry.title;
			} else {
				return entry.name;
			}
		} else if (null != entry.title && entry.title.length() > 0) {
			return (((entry.name
							+ CopySource.StringTable.get(client.language, 1245596211))
					+ entry.title)
					+ CopySource.StringTable.get(client.language, 1034708638))
					+ entry.status;
		} else {
			return ((entry.name
					+ CopySource.StringTable.get(client.language, 1036366188))
					+ entry.status);
		}
	}

	static String buildOptionLabel(ScheduledTask entry) {
		if (null == entry.status || entry.status.length() == 0) {
			if (entry.title != null && entry.title.length() > 0) {
				return (entry.name
						+ CopySource.StringTable.get(client.language, 1430334388))
						+ entry.title;
			} else {
				return entry.name;
			}
		} else if (null != entry.title && entry.title.length() > 0) {
			return (((entry.name
							+ CopySource.StringTable.get(client.language, 2100762482))
					+ entry.title)
					+ CopySource.StringTable.get(client.language, 1404306984))
					+ entry.status;
		} else {
			return ((entry.name
					+ CopySource.StringTable.get(client.language, 1933798155))
					+ entry.status);
		}
	}

	static void drawOverlay(RenderContext3 out) {
		if (!altRender) {
			drawList(out);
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
		LocDefinition locType = client.scene
				.getTerrain((byte) 83).loadDefinitionChecked(object.getId(987258822), 1316140187);
		// The fields are only ORed together, so subX and subY must each fit in 7 bits and localY
		// in 6, or they spill into the next field.
		long cacheKey = subX | subY << 7 | object.getShape((byte) 49) << 14 | object
				.getRotation(-1044164442) << 20 | 0x40000000;
		if (0 == -14692295 * locType.interactType) {
			// This sets the sign bit, so non-blocking keys compare as negative.
			cacheKey |= nonBlockingBit;
		}
		if (1 == 1772206397 * locType.blockType) {
			cacheKey |= dynamicBit;
		}
		cacheKey |= (long) object.getId(-1561385198) << 32;
		return cacheKey;
	}

	static void addMenuEntry(Npc npc, boolean isDefaultEntry) {
		// Entries are never added past 404. Reaching the cap drops the call silently.
		if (menuCount * -1672173269 >= 404) {
			return;
		}
		// The local instance never gets normal options. It adds only the target-mode entry when bit
		// 0x10 is set, then returns.
		if (GameState.defaultInstance == npc) {
			if (client.targetModeActive && 0 != (-1166197481 * ScriptOpcodes6.pageIndex & 0x10)) {
				SceneActor.queueMenuEntry(client.targetText,
						client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16777215, (byte) 2) + CopySource.selfTarget.get(client.language, 1635600324),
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
		if (npc.totalLevel * -2080969175 == 0) {
			boolean coloredStars = true;
			// Colouring is skipped when the value gap exceeds the smaller of the two bodyColor
			// values. Example: bodyColor 10 and 15, headIconId 50 and 62 give gap 12 > 10, so the
			// tag is plain white. A bodyColor of -1 on either side keeps the colouring.
			if (-1 != 1829502799 * GameState.defaultInstance.levelRange && -1 != npc.levelRange * 1829502799) {
				int range = GameState.defaultInstance.levelRange * 1829502799 < npc.levelRange * 1829502799 ? GameState.defaultInstance.levelRange * 1829502799 : npc.levelRange * 1829502799;
				int gap = -853703917 * GameState.defaultInstance.baseLevel - npc.baseLevel * -853703917;
				if (gap < 0) {
					gap = -gap;
				}
				if (gap > range) {
					coloredStars = false;
				}
			}
			String label1 = client.gameType == ModeConstants.MODE_NORMAL ? CopySource.detailedStrings.get(client.language, 1656654270) : CopySource.otherStrings.get(client.language, 1986303748);
			// At or above maxHealthBar only the value is shown. Below it, the shortfall is
			// appended. Example: 90 with max 100 gives "90+10".
			if (npc.baseLevel * -853703917 >= 1481473065 * npc.effectiveLevel) {
				label = npc.getDecoratedName(true, -2071494438) + (coloredStars ? Level.colorForDelta(npc.baseLevel * -853703917, GameState.defaultInstance.baseLevel * -853703917, 1841195723) : ObjectTestCondition.colorTag(16777215, (byte) 2)) + Markup.parenOpen + label1 + -853703917 * npc.baseLevel + Markup.parenClose;
			} else {
				label = npc.getDecoratedName(true, -2052308980) + (coloredStars ? Level.colorForDelta(-853703917 * npc.baseLevel, -853703917 * GameState.defaultInstance.baseLevel, 504012832) : ObjectTestCondition.colorTag(16777215, (byte) 2)) + Markup.parenOpen + label1 + npc.baseLevel * -853703917 + "+" + (1481473065 * npc.effectiveLevel - -853703917 * npc.baseLevel) + Markup.parenClose;
			}
		} else if (npc.totalLevel * -2080969175 == -1) {
			label = npc.getDecoratedName(true, -2075241843);
		} else {
			label = npc.getDecoratedName(true, -2139839401) + Markup.parenOpen + CopySource.levelStrings.get(client.language, 1511202581) + -2080969175 * npc.totalLevel + Markup.parenClose;
		}
		boolean useAltColor = false;
		// A variant with animations replaces the label entirely and switches the entries to the
		// alternate colour.
		if (-1 != -1017942511 * npc.definition.npcId) {
			ErrorLogger variant = NodeRing.npcTypes.get(npc.definition.npcId * -1017942511, 1068905874);
			if (variant.hasAnimations) {
				useAltColor = true;
				label = NodeRing.npcTypes.get(npc.definition.npcId * -1017942511, 573339977).name;
				if (variant.height * -395885117 != 0) {
					String label2 = client.gameType == ModeConstants.MODE_NORMAL ? CopySource.detailedStrings.get(client.language, 1681344783) : CopySource.otherStrings.get(client.language, 1137701894);
					label = label + Level.colorForDelta(-395885117 * variant.height, GameState.defaultInstance.baseLevel * -853703917, 1684057606) + Markup.parenOpen + label2 + variant.height * -395885117 + Markup.parenClose;
				}
			}
		}
		if (client.targetModeActive && !isDefaultEntry && (ScriptOpcodes6.pageIndex * -1166197481 & 8) != 0) {
			SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16777215, (byte) 2) + label, 486225999 * Clock.menuIndexBase, 15, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
		}
		if (!isDefaultEntry) {
			// Runs from opcode 7 down to 0, so higher option slots are queued first.
			for (int opcode = 7; opcode >= 0; --opcode) {
				if (null != client.optionNames[opcode]) {
					int priorityBoost = 0;
					if (ModeConstants.MODE_ALT == client.gameType && client.optionNames[opcode].equalsIgnoreCase(CopySource.attackStrings.get(client.language, 1996939132))) {
						// Combat-level checks can still override this boost. When both combat
						// levels are nonzero, equal levels boost and unequal levels force 0.
						if (client.restrictLevel && npc.baseLevel * -853703917 > GameState.defaultInstance.baseLevel * -853703917) {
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
					SceneActor.queueMenuEntry(client.optionNames[opcode],
							ObjectTestCondition.colorTag(entryColor, (byte) 2) + label,
							cursor, priority, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
				}
			}
		} else if (!useAltColor) {
			SceneActor.queueMenuEntry(ObjectTestCondition.colorTag(13421772, (byte) 2) + label, "", -1, -1, 0, 0L, 0, 0, false, true, npc.idleTimer * -1903426785, false, -858880428);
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
			totalWidth += WorkerQueue.instance.getWidth() + 4;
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
		SpriteAnimator.markIntersectingRects(370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, Markup.counter * 228130999, 2145530059 * Clock.lastStatus, 2028187376);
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

    public static ScheduledTask getSharedState() {
        return SceneLoader2.cache;
    }

    /// Builds the menu entries for the tile under the mouse and for every scene entity hit at that point.
    static void buildTileMenu(RenderContext3 renderContext, int mouseX, int mouseY) {
        if (mouseX >= 0 && mouseY >= 0 && viewMatrix != null) {
            PlayerPosition playerPos = client.scene.getPosition((byte) 4);
            DataBuffer matBuf = renderContext.getBuffer();
            OutputMode.applyViewport(renderContext, (byte) 89);
            // Camera and view matrices are combined in this order, then inverted, so points in
            // normalized device space map back to world space. Swapping the multiplication order
            // gives a different matrix.
            matBuf.loadPosition(cameraMatrix);
            matBuf.multiply(viewMatrix);
            matBuf.invert();
            int left = offsetX * -877061565;
            int top = offsetY * -692899123;
            int localX = mouseX - left;
            int localY = mouseY - top;
            if (client.scene.getRegionRenderer(557163110) != null) {
                // Tile entries are built only when no spell is selected, or when bit 0x40 of
                // ScriptOpcodes6.pageIndex is set. The same bit chooses the spell entry below.
                if (!client.targetModeActive || (-1166197481 * ScriptOpcodes6.pageIndex & 0x40) != 0) {
                    int flag = -1;
                    int width = -1;
                    // Unproject the pointer into a ray between the near and far planes.
                    float height = localX * 2.0F / (viewWidth * 123630059) - 1.0F;
                    // Together with the line above, this maps the viewport-local pointer into
                    // -1..1. A pointer at the viewport centre gives 0; one at the left or top edge
                    // gives -1.
                    float depth = 2.0F * localY / (937114931 * viewHeight) - 1.0F;
                    // This is the near-plane point (z -1); the far-plane point follows at z 1.
                    // Each result is divided by its w component to undo the perspective.
                    // colorBuffer must hold at least four entries.
                    matBuf.unproject(height, depth, -1.0F, colorBuffer);
                    float fstart = colorBuffer[0] / colorBuffer[3];
                    float startY = colorBuffer[1] / colorBuffer[3];
                    float startZ = colorBuffer[2] / colorBuffer[3];
                    matBuf.unproject(height, depth, 1.0F, colorBuffer);
                    float fend = colorBuffer[0] / colorBuffer[3];
                    float endY = colorBuffer[1] / colorBuffer[3];
                    float endZ = colorBuffer[2] / colorBuffer[3];
                    // Only a positive distance counts as a hit. Otherwise flag and width stay -1
                    // and no tile entry is made.
                    float t = SoundPan.rayCastDistance(fstart, startY, startZ, fend, endY, endZ, 4, 396662285);
                    if (t > 0.0F) {
                        float dx = fend - fstart;
                        float dz = endZ - startZ;
                        // t is a fraction of the near-to-far segment, so the hit lies at start
                        // plus t times the difference. Only x and z are needed for the tile.
                        int hitX = (int) (t * dx + fstart);
                        int hitZ = (int) (dz * t + startZ);
                        // The hit point becomes a tile index at 512 units per tile, pushed by half
                        // a tile for each extra tile of GameState.defaultInstance's size. Size 1
                        // gives hitX >> 9, so 1300 lands on tile 2. Size 2 adds 256, so 1300
                        // becomes 1556 and tile 3.
                        flag = hitX + (GameState.defaultInstance.getStepIndex((byte) 14) - 1 << 8) >> 9;
                        width = hitZ + (GameState.defaultInstance.getStepIndex((byte) 14) - 1 << 8) >> 9;
                        int plane = GameState.defaultInstance.plane;
                        if (plane < 3 && (client.scene.getTileFlags((byte) 13).flags[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                            plane++;
                        }
                    }

                    // A -1 in either coordinate means the ray found no hit.
                    if (flag != -1 && -1 != width) {
                        if (client.targetModeActive && (ScriptOpcodes6.pageIndex * -1166197481 & 0x40) != 0) {
                            if (Hud.getSceneModel(Constants2.flagCounter * -537795893, client.slotY * -1531847993, 1262523859) != null) {
                                SceneActor.queueMenuEntry(client.targetText, " " + Markup.arrowText + " ", Clock.menuIndexBase * 486225999, 59, -1, 0L, flag, width, true, false,
                                        flag << 32 | width, true, -858880428);
                            } else {
                                SceneSwitcher.clearPendingLoad(1816683929);
                            }
                        } else {
                            if (client.debugEnabled) {
                                SceneActor.queueMenuEntry(CopySource.debugTileLabel.get(client.language, 1982955120), "", -1, 60, -1, 0L, flag, width, true, false,
                                        flag << 32 | width, true, -858880428);
                            }

                            SceneActor.queueMenuEntry(Labels.label, "", client.walkCursor * 161746231, 23, -1, 0L, flag, width, true, false, flag << 32 | width,
                                    true, -858880428);
                        }
                    }
                }

                CameraState camINstate = client.scene.getRegionRenderer(-1810029920).pendingQueue;
                for (MinimapRenderer node : (List<MinimapRenderer>) camINstate.entries) {
                    // Only nodes under the pointer count. Unless ignorePlaneCheck is set, they
                    // must also be on GameState.defaultInstance's plane.
                    if ((client.ignorePlaneCheck || GameState.defaultInstance.plane == node.sceneData.plane) && node.contains(renderContext, mouseX, mouseY, (byte) 11)) {
                        int offsetTileX = 0;
                        int offsetTileZ = 0;
                        int sceneX;
                        int sceneZ;
                        // This is the scene tile of the node. Entity2 gives its minimum corner
                        // directly; anything else gives its position shifted down by 9, i.e. 512
                        // units per tile.
                        if (node.sceneData instanceof Entity2) {
                            sceneX = ((Entity2) node.sceneData).minX;
                            sceneZ = ((Entity2) node.sceneData).minY;
                        } else {
                            Bounds sceneOffset = node.sceneData.getTransform().position;
                            sceneX = (int) sceneOffset.x >> 9;
                            sceneZ = (int) sceneOffset.z >> 9;
                        }

                        if (node.sceneData instanceof Npc) {
                            Npc npc = (Npc) node.sceneData;
                            int x = npc.getStepIndex((byte) 14);
                            Bounds boundsA = npc.getTransform().position;
                            // An actor counts as standing still on its tiles only when aligned: an
                            // even-sized one sits on a tile corner, so the low nine bits of x and
                            // z are 0, and an odd-sized one on a tile centre, so both are 256.
                            // Only then are other actors inside its footprint collected; an
                            // unaligned actor adds only its own entries.
                            if (0 == (x & 1) && 0 == ((int) boundsA.x & 0x1ff) && ((int) boundsA.z & 0x1ff) == 0
                                    || 1 == (x & 1) && ((int) boundsA.x & 0x1ff) == 256 && ((int) boundsA.z & 0x1ff) == 256) {
                                // This is the centre of the south-west tile of the footprint, at
                                // 512 units per tile. A size-3 actor centred at x 2816 (tile 5)
                                // gives 2816 - 512 = 2304, the centre of tile 4. A size-2 actor at
                                // the corner 2560 also gives 2304.
                                int count = (int) boundsA.x - (npc.getStepIndex((byte) 14) - 1 << 8);
                                int y = (int) boundsA.z - (npc.getStepIndex((byte) 14) - 1 << 8);

                                for (int i = 0; i < -1767972873 * client.npcCount; i++) {
                                    PooledRef ref = (PooledRef) client.npcTable.get(client.npcIndices[i]);
                                    if (null != ref) {
                                        NpcActor npcPlayer = (NpcActor) ref.value;
                                        // Each actor carries the menu cycle in which it last got
                                        // entries. A match means an earlier node in this pass
                                        // already listed it, so it is not listed twice.
                                        if (618339547 * npcPlayer.attackSpeed != client.cycle && npcPlayer.visible) {
                                            Bounds bounds1 = npcPlayer.getTransform().position;
                                            int px = (int) bounds1.x - (npcPlayer.definition.sizeX * -1589575965 - 1 << 8);
                                            int py = (int) bounds1.z - (-1589575965 * npcPlayer.definition.sizeX - 1 << 8);
                                            // This holds when the other actor's footprint lies
                                            // wholly inside this one. Its south-west centre must
                                            // not lie west or south of ours, and its size must fit
                                            // in the tiles left after the offset. With our size 3
                                            // at 2304 and a size-1 actor at 2816, the offset is
                                            // 512 >> 9 = 1 tile and 1 <= 3 - 1, so it is included.
                                            if (px >= count && npcPlayer.definition.sizeX * -1589575965 <= npc.getStepIndex((byte) 14) - (px - count >> 9)
                                                    && py >= y
                                                    && npcPlayer.definition.sizeX * -1589575965 <= npc.getStepIndex((byte) 14) - (py - y >> 9)) {
                                                FallbackClock.addPlayerOptions(npcPlayer, GameState.defaultInstance.plane != node.sceneData.plane, 1666162855);
                                                // The stamp is set after adding, so later nodes in
                                                // this pass skip this actor.
                                                npcPlayer.attackSpeed = client.cycle * -343965869;
                                            }
                                        }
                                    }
                                }

                                int activeCount = PlayerUpdater.activeCount * -976855683;
                                int[] indices = PlayerUpdater.activeIndices;

                                for (int i = 0; i < activeCount; i++) {
                                    Npc player = client.players[indices[i]];
                                    // The actor that owns this node is excluded here; it is added
                                    // on its own after both loops.
                                    if (player != null && player.attackSpeed * 618339547 != client.cycle && npc != player && player.visible) {
                                        Bounds boundsB = player.getTransform().position;
                                        int px = (int) boundsB.x - (player.getStepIndex((byte) 14) - 1 << 8);
                                        int py = (int) boundsB.z - (player.getStepIndex((byte) 14) - 1 << 8);
                                        if (px >= count && player.getStepIndex((byte) 14) <= npc.getStepIndex((byte) 14) - (px - count >> 9)
                                                && py >= y && player.getStepIndex((byte) 14) <= npc.getStepIndex((byte) 14) - (py - y >> 9)) {
                                            ClientFlags.addPlayerMenu(player, GameState.defaultInstance.plane != node.sceneData.plane);
                                            player.attackSpeed = client.cycle * -343965869;
                                        }
                                    }
                                }
                            }

                            // This actor was already added as part of another actor's footprint
                            // earlier in this pass.
                            if (npc.attackSpeed * 618339547 == client.cycle) {
                                continue;
                            }
                            ClientFlags.addPlayerMenu(npc, GameState.defaultInstance.plane != node.sceneData.plane);
                            npc.attackSpeed = -343965869 * client.cycle;
                        }

                        if (node.sceneData instanceof NpcActor) {
                            NpcActor section1 = (NpcActor) node.sceneData;
                            if (null != section1.definition) {
                                Bounds sectionBounds = section1.getTransform().position;
                                // The alignment rule is the same as for Npc above, using the
                                // definition's sizeX as the size.
                                if (0 == (-1589575965 * section1.definition.sizeX & 1) && 0 == ((int) sectionBounds.x & 0x1ff)
                                        && ((int) sectionBounds.z & 0x1ff) == 0 || (-1589575965 * section1.definition.sizeX & 1) == 1
                                        && ((int) sectionBounds.x & 0x1ff) == 256 && ((int) sectionBounds.z & 0x1ff) == 256) {
                                    // This is the same south-west tile-centre origin as for Npc,
                                    // taken from sizeX.
                                    int npcX = (int) sectionBounds.x - (section1.definition.sizeX * -1589575965 - 1 << 8);
                                    int npcZ = (int) sectionBounds.z - (-1589575965 * section1.definition.sizeX - 1 << 8);

                                    for (int index = 0; index < client.npcCount * -1767972873; index++) {
                                        PooledRef ref2 = (PooledRef) client.npcTable.get(client.npcIndices[index]);
                                        if (null != ref2) {
                                            NpcActor entityA = (NpcActor) ref2.value;
                                            // The owning actor is skipped here and added after the
                                            // loops.
                                            if (client.cycle != entityA.attackSpeed * 618339547 && section1 != entityA && entityA.visible) {
                                                Bounds iA = entityA.getTransform().position;
                                                int pxA = (int) iA.x - (-1589575965 * entityA.definition.sizeX - 1 << 8);
                                                int pzA = (int) iA.z - (-1589575965 * entityA.definition.sizeX - 1 << 8);
                                                if (pxA >= npcX
                                                        && -1589575965 * entityA.definition.sizeX <= section1.definition.sizeX * -1589575965 - (pxA - npcX >> 9)
                                                        && pzA >= npcZ
                                                        && -1589575965 * entityA.definition.sizeX <= section1.definition.sizeX * -1589575965 - (pzA - npcZ >> 9)) {
                                                    FallbackClock.addPlayerOptions(entityA, GameState.defaultInstance.plane != node.sceneData.plane, -1154368451);
                                                    entityA.attackSpeed = -343965869 * client.cycle;
                                                }
                                            }
                                        }
                                    }

                                    int playerCount = PlayerUpdater.activeCount * -976855683;
                                    int[] activeIndices = PlayerUpdater.activeIndices;

                                    for (int i1 = 0; i1 < playerCount; i1++) {
                                        Npc playerA = client.players[activeIndices[i1]];
                                        if (null != playerA && client.cycle != 618339547 * playerA.attackSpeed && playerA.visible) {
                                            Bounds bounds = playerA.getTransform().position;
                                            int pxB = (int) bounds.x - (playerA.getStepIndex((byte) 14) - 1 << 8);
                                            int pzB = (int) bounds.z - (playerA.getStepIndex((byte) 14) - 1 << 8);
                                            if (pxB >= npcX && playerA.getStepIndex((byte) 14) <= section1.definition.sizeX * -1589575965 - (pxB - npcX >> 9)
                                                    && pzB >= npcZ
                                                    && playerA.getStepIndex((byte) 14) <= section1.definition.sizeX * -1589575965 - (pzB - npcZ >> 9)) {
                                                ClientFlags.addPlayerMenu(playerA, GameState.defaultInstance.plane != node.sceneData.plane);
                                                playerA.attackSpeed = -343965869 * client.cycle;
                                            }
                                        }
                                    }
                                }

                                // This actor was already listed inside another actor's footprint
                                // in this pass.
                                if (client.cycle == section1.attackSpeed * 618339547) {
                                    continue;
                                }
                                ClientFlags.addNpcOptions(section1, node.sceneData.plane != GameState.defaultInstance.plane);
                                section1.attackSpeed = -343965869 * client.cycle;
                            }
                        }

                        if (node.sceneData instanceof SceneModelEntity) {
                            // Scene tile plus base tile gives the absolute tile used in the pile
                            // key.
                            int x = sceneX + playerPos.tileX * -597167579;
                            int y = playerPos.tileY * -375378989 + sceneZ;
                            // Piles are keyed by plane << 28 | y << 14 | x on absolute tiles, so x
                            // and y must stay below 16384 to keep the fields apart. Plane 1 at
                            // tile (3200, 3201) gives 268435456 + 52445184 + 3200 = 320883840.
                            SettingsHolder itemPile = (SettingsHolder) client.tileSettings.get(node.sceneData.plane << 28 | y << 14 | x);
                            if (null != itemPile) {
                                // This is the item's position in the pile. It is passed as the
                                // entry identifier, so identical items on one tile stay separate
                                // entries.
                                int index = 0;
                                RegionLoader itemNode = (RegionLoader) itemPile.settings.firstNode((byte) 952427341);
                                while (null != itemNode) {
                                    ItemDef league = BitMask.definitionLoader.get(-808567951 * itemNode.width, 977148459);
                                    int nameColor;
                                    // An equip slot sets the name colour first; otherwise the
                                    // members or free colour is used.
                                    if (league.hasEquipSlot) {
                                        nameColor = league.equipSlot * 134738179;
                                    } else if (league.members) {
                                        nameColor = Category.textureLoader.scaleY * 1619456645;
                                    } else {
                                        nameColor = 1910884137 * Category.textureLoader.scaleX;
                                    }

                                    if (client.targetModeActive && GameState.defaultInstance.plane == node.sceneData.plane) {
                                        ModelRef use = -1 != TargetState.targetId * -1227260705
                                                ? HeapNode.cacheRef.get(-1227260705 * TargetState.targetId, -401279815) : null;
                                        // The spell entry on a ground item needs bit 1 of the page
                                        // flags. It is skipped only when a spell item exists and
                                        // the ground item's param for the spell id equals that
                                        // item's count.
                                        if ((-1166197481 * ScriptOpcodes6.pageIndex & 1) != 0 && (use == null || league.getParamIntA(-1227260705 * TargetState.targetId,
                                                -1519750999 * use.count, -2085164121) != -1519750999 * use.count)) {
                                            SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(nameColor, (byte) 2) + league.name,
                                                    Clock.menuIndexBase * 486225999, 17, -1, itemNode.width * -808567951, sceneX, sceneZ, true, false,
                                                    index, false, -858880428);
                                        }
                                    }

                                    if (node.sceneData.plane == GameState.defaultInstance.plane) {
                                        String[] actions = league.groundOptions;
                                        for (int slot = actions.length - 1; slot >= 0; slot--) {
                                            if (null != actions[slot]) {
                                                int opcode = 0;
                                                int actionValue = 106520989 * client.defaultCursor;
                                                if (slot == 0) {
                                                    opcode = 18;
                                                }
                                                if (slot == 1) {
                                                    opcode = 19;
                                                }
                                                if (2 == slot) {
                                                    opcode = 20;
                                                }
                                                if (slot == 3) {
                                                    opcode = 21;
                                                }
                                                if (slot == 4) {
                                                    opcode = 22;
                                                }
                                                // Slots 0 to 4 map to opcodes 18 to 22 and slot 5 to
                                                // 1004; any later slot keeps opcode 0.
                                                if (slot == 5) {
                                                    opcode = 1004;
                                                }
                                                // A per-slot param other than -1 replaces the
                                                // default action value.
                                                int paramValue = league.getParamB(slot, 1739237940);
                                                if (paramValue != -1) {
                                                    actionValue = paramValue;
                                                }
                                                SceneActor.queueMenuEntry(actions[slot], ObjectTestCondition.colorTag(nameColor, (byte) 2) + league.name, actionValue, opcode, -1,
                                                        itemNode.width * -808567951, sceneX, sceneZ, true, false, index, false, -858880428);
                                            }
                                        }
                                    }
                                    itemNode = (RegionLoader) itemPile.settings.takeForwardCursor((byte) -1144248279);
                                    index++;
                                }
                            }
                        }

                        if (node.sceneData instanceof Renderable) {
                            Renderable renderable = (Renderable) node.sceneData;
                            LocDefinition location = client.scene.getTerrain((byte) 16).loadDefinitionChecked(renderable.getId(-1020450235), 1616165878);
                            if (null != location.transforms) {
                                // Objects with transforms are resolved through the current var
                                // values. The result may be null, and then the node is skipped
                                // below.
                                location = location.resolveTransform(Defaults.variables, Defaults.variables, -1279506859);
                            }
                            if (null == location) {
                                continue;
                            }

                            if (client.targetModeActive && node.sceneData.plane == GameState.defaultInstance.plane) {
                                ModelRef useAction = -1 != -1227260705 * TargetState.targetId
                                        ? HeapNode.cacheRef.get(-1227260705 * TargetState.targetId, 641688903) : null;
                                // Object targets need bit 4 of the page flags, with the same
                                // param-versus-count exclusion as ground items.
                                if (0 != (ScriptOpcodes6.pageIndex * -1166197481 & 4) && (null == useAction
                                        || location.getParam(-1227260705 * TargetState.targetId, -1519750999 * useAction.count, (byte) 11) != useAction.count * -1519750999)) {
                                    SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(65535, (byte) 2) + location.name,
                                            Clock.menuIndexBase * 486225999, 2, -1, ShaderParam.buildFlags(renderable, sceneX, sceneZ, -363337411), sceneX, sceneZ, true, false,
                                            renderable.hashCode(), false, -858880428);
                                }
                            }

                            if (node.sceneData.plane == GameState.defaultInstance.plane) {
                                String[] actions = location.actions;
                                if (null != actions) {
                                    // Slots 0 to 3 map to opcodes 3 to 6, slot 4 to 1001 and slot
                                    // 5 to 1002; later slots keep opcode 0.
                                    for (int slot = actions.length - 1; slot >= 0; slot--) {
                                        if (actions[slot] != null) {
                                            int opcode = 0;
                                            int underlineFlag = 106520989 * client.defaultCursor;
                                            if (slot == 0) {
                                                opcode = 3;
                                            }
                                            if (slot == 1) {
                                                opcode = 4;
                                            }
                                            if (slot == 2) {
                                                opcode = 5;
                                            }
                                            if (3 == slot) {
                                                opcode = 6;
                                            }
                                            if (slot == 4) {
                                                opcode = 1001;
                                            }
                                            if (slot == 5) {
                                                opcode = 1002;
                                            }
                                            // A per-slot value other than -1 replaces the default.
                                            int eid = location.getActionValue(slot, -1247825690);
                                            if (eid != -1) {
                                                underlineFlag = eid;
                                            }
                                            SceneActor.queueMenuEntry(actions[slot], ObjectTestCondition.colorTag(65535, (byte) 2) + location.name, underlineFlag, opcode, -1,
                                                    ShaderParam.buildFlags(renderable, sceneX, sceneZ, -363337411), sceneX, sceneZ, true, false, renderable.hashCode(),
                                                    false, -858880428);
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

    /// Adds the menu entries for an NPC actor: the selected spell's target entry and the actor's own
    /// actions, none of them when hideOptions is set.
    static void addEntityMenuOptions(NpcActor entity, boolean hideOptions) {
        // No entry, not even the spell one, is added once the menu count is at 404 or more.
        if (menuCount * -1672173269 >= 404) {
            return;
        }
        ErrorLogger entityModel = entity.definition;
        String displayName = entity.displayName;
        // A resolved variant replaces the base definition, and its name replaces the display name.
        // A null variant means no entries.
        if (null != entityModel.variantIds) {
            entityModel = entityModel.resolveVariant(Defaults.variables, Defaults.variables, (byte) -48);
            if (entityModel == null) {
                return;
            }
            displayName = entityModel.name;
        }

        // Definitions with clipping off get no entries at all.
        if (!entityModel.clipping) {
            return;
        }

        // A non-zero size class appends a coloured level suffix. The colour comes from comparing
        // it with GameState.defaultInstance's size class, and standard mode picks its own label.
        if (entity.sizeClass * -511433131 != 0) {
            String levelText = ModeConstants.MODE_NORMAL == client.gameType ? CopySource.standardLevelLabel.get(client.language, 1309567326)
                    : CopySource.levelLabel.get(client.language, 1279663957);
            displayName = displayName + Level.colorForDelta(-511433131 * entity.sizeClass, -853703917 * GameState.defaultInstance.baseLevel, 1891454398)
                    + Markup.parenOpen + levelText + entity.sizeClass * -511433131 + Markup.parenClose;
        }

        // The spell entry on actors needs bit 2 of the page flags, with the same
        // param-versus-count exclusion as for items.
        if (client.targetModeActive && !hideOptions) {
            ModelRef useItem = -1 != -1227260705 * TargetState.targetId
                    ? HeapNode.cacheRef.get(TargetState.targetId * -1227260705, -1652257678) : null;
            if ((ScriptOpcodes6.pageIndex * -1166197481 & 2) != 0 && (useItem == null
                    || entityModel.getIntParamOr(TargetState.targetId * -1227260705, useItem.count * -1519750999, -130496192) != useItem.count * -1519750999)) {
                SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16776960, (byte) 2) + displayName,
                        Clock.menuIndexBase * 486225999, 8, -1, -1903426785 * entity.idleTimer, 0, 0, true, false, -1903426785 * entity.idleTimer, false,
                        -858880428);
            }
        }

        // filterActions may replace the action array; a null array adds no action entries.
        if (!hideOptions) {
            String[] actions = entityModel.actions;
            if (client.filterActions) {
                actions = LoadingScreen.numberEntries(actions, -1953184773);
            }

            if (null != actions) {
                for (int i = actions.length - 1; i >= 0; i--) {
                    // When clipFlag is non-zero, attack entries are left out of this pass.
                    // clipFlag 1 adds them in the loop below with a priority offset; any other
                    // non-zero value drops them altogether. Labels are matched ignoring case
                    // against the translations for the client language.
                    if (null != actions[i] && (entityModel.clipFlag == 0
                            || !actions[i].equalsIgnoreCase(CopySource.attackLabel.get(client.language, 1482714470))
                            && !actions[i].equalsIgnoreCase(CopySource.altAttackLabel.get(client.language, 1803106824)))) {
                        int priority = 0;
                        int level = 106520989 * client.defaultCursor;
                        if (i == 0) {
                            priority = 9;
                        }
                        if (i == 1) {
                            priority = 10;
                        }
                        if (2 == i) {
                            priority = 11;
                        }
                        if (3 == i) {
                            priority = 12;
                        }
                        if (i == 4) {
                            priority = 13;
                        }
                        if (5 == i) {
                            priority = 1003;
                        }
                        int extraValue = entityModel.getExtraInt(i, (short) 13356);
                        if (extraValue != -1) {
                            level = extraValue;
                        }
                        // An attack entry carries the definition's ambient value in place of the
                        // level.
                        SceneActor.queueMenuEntry(actions[i], ObjectTestCondition.colorTag(16776960, (byte) 2) + displayName,
                                actions[i].equalsIgnoreCase(CopySource.attackLabel.get(client.language, 1543070366)) ? entityModel.ambient * -1520922445 : level,
                                priority, -1, -1903426785 * entity.idleTimer, 0, 0, true, false, -1903426785 * entity.idleTimer, false,
                                -858880428);
                    }
                }

                // Attack entries skipped above are added here front to back. When the actor's size
                // class is above GameState.defaultInstance's, 2000 is added to their priority.
                if (entityModel.clipFlag == 1) {
                    for (int i = 0; i < actions.length; i++) {
                        if (null != actions[i] && (actions[i].equalsIgnoreCase(CopySource.attackLabel.get(client.language, 1407691434))
                                || actions[i].equalsIgnoreCase(CopySource.altAttackLabel.get(client.language, 1802181586)))) {
                            // Attack entries on stronger actors are pushed down the menu.
                            int priorityOffset = 0;
                            if (entity.sizeClass * -511433131 > -853703917 * GameState.defaultInstance.baseLevel) {
                                priorityOffset = 2000;
                            }
                            short priority = 0;
                            int level = client.defaultCursor * 106520989;
                            if (i == 0) {
                                priority = 9;
                            }
                            if (1 == i) {
                                priority = 10;
                            }
                            if (i == 2) {
                                priority = 11;
                            }
                            if (i == 3) {
                                priority = 12;
                            }
                            if (i == 4) {
                                priority = 13;
                            }
                            if (i == 5) {
                                priority = 1003;
                            }
                            // Slots past 5 keep priority 0 and never take the offset. Otherwise
                            // slot 1 on a stronger actor becomes 10 + 2000 = 2010, and slot 5
                            // becomes 1003 + 2000 = 3003.
                            if (priority != 0) {
                                priority += priorityOffset;
                            }
                            int extraValue = entityModel.getExtraInt(i, (short) -7950);
                            if (-1 != extraValue) {
                                level = extraValue;
                            }
                            SceneActor.queueMenuEntry(actions[i], ObjectTestCondition.colorTag(16776960, (byte) 2) + displayName,
                                    actions[i].equalsIgnoreCase(CopySource.attackLabel.get(client.language, 1357485104)) ? entityModel.ambient * -1520922445 : level,
                                    priority, -1, entity.idleTimer * -1903426785, 0, 0, true, false, entity.idleTimer * -1903426785, false,
                                    -858880428);
                        }
                    }
                }
            }
        }
    }

    static void drawEntryOptions(NpcActor npc, boolean skipActions) {
        // Once 404 entries exist, no further NPC entries are added.
        if (menuCount * -1672173269 >= 404) {
            return;
        }
        ErrorLogger definition = npc.definition;
        String name = npc.displayName;
        // A variant NPC is shown through its resolved definition and name; if nothing resolves, no
        // entries are added.
        if (null != npc.definition.variantIds) {
            definition = npc.definition.resolveVariant(Defaults.variables, Defaults.variables, (byte) -67);
            if (definition == null) {
                return;
            }
            name = definition.name;
        }
        // A non-interactable definition adds nothing, not even the target entry.
        if (!definition.clipping) {
            return;
        }
        // The level suffix is added only for a nonzero value and is coloured against the local
        // player's value.
        if (npc.sizeClass * -511433131 != 0) {
            String levelLabel = ModeConstants.MODE_NORMAL == client.gameType ? CopySource.levelLabel.get(client.language, 2124869942) : CopySource.altLevelLabel.get(client.language, 1270872757);
            name = name + Level.colorForDelta(npc.sizeClass * -511433131, -853703917 * GameState.defaultInstance.baseLevel, 1835202044) + Markup.parenOpen + levelLabel + npc.sizeClass * -511433131 + Markup.parenClose;
        }
        if (client.targetModeActive && !skipActions) {
            ModelRef targetRef = -1 != -1227260705 * TargetState.targetId ? HeapNode.cacheRef.get(TargetState.targetId * -1227260705, 1501893015) : null;
            // The target entry is added only when bit 0x2 is set and either no target ref exists
            // or the NPC's param differs from its default.
            if ((ScriptOpcodes6.pageIndex * -1166197481 & 0x2) != 0 && (targetRef == null || definition.getIntParamOr(TargetState.targetId * -1227260705, targetRef.count * -1519750999, -701401065) != targetRef.count * -1519750999)) {
                SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16776960, (byte) 2) + name, Clock.menuIndexBase * 486225999, 8, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, -1903426785 * npc.idleTimer, false, -858880428);
            }
        }
        if (!skipActions) {
            String[] actions = definition.actions;
            if (client.filterActions) {
                actions = LoadingScreen.numberEntries(actions, -2135317937);
            }
            if (null != actions) {
                // Actions are added from the last index down to the first.
                for (int index = actions.length - 1; index >= 0; index--) {
                    if (null != actions[index]) {
                        // With clipFlag 0 every action is added here; otherwise the primary and
                        // secondary labels are skipped and added by the second loop with a
                        // possible 2000 offset.
                        if (0 == definition.clipFlag || !actions[index].equalsIgnoreCase(CopySource.primaryActionLabel.get(client.language, 1046613131)) && !actions[index].equalsIgnoreCase(CopySource.secondaryActionLabel.get(client.language, 1673213410))) {
                            int opcode = 0;
                            int cursor = 106520989 * client.defaultCursor;
                            // Index to opcode: 0 to 4 give 9 to 13, 5 gives 1003, and any higher
                            // index keeps opcode 0.
                            if (index == 0) {
                                opcode = 9;
                            }
                            if (index == 1) {
                                opcode = 10;
                            }
                            if (2 == index) {
                                opcode = 11;
                            }
                            if (3 == index) {
                                opcode = 12;
                            }
                            if (index == 4) {
                                opcode = 13;
                            }
                            if (5 == index) {
                                opcode = 1003;
                            }
                            // -1 means no custom cursor, so the default stays.
                            int customCursor = definition.getExtraInt(index, (short) -10206);
                            if (customCursor != -1) {
                                cursor = customCursor;
                            }
                            // The primary label always uses the definition's cursor (ambient), even
                            // when a custom cursor was found.
                            SceneActor.queueMenuEntry(actions[index], ObjectTestCondition.colorTag(16776960, (byte) 2) + name, actions[index].equalsIgnoreCase(CopySource.primaryActionLabel.get(client.language, 2075677611)) ? definition.ambient * -1520922445 : cursor, opcode, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, -1903426785 * npc.idleTimer, false, -858880428);
                        }
                    }
                }
                if (1 == definition.clipFlag) {
                    for (int index = 0; index < actions.length; index++) {
                        if (null != actions[index] && (actions[index].equalsIgnoreCase(CopySource.primaryActionLabel.get(client.language, 1706537157)) || actions[index].equalsIgnoreCase(CopySource.secondaryActionLabel.get(client.language, 2097540196)))) {
                            // These options are shifted by 2000 when the NPC's value exceeds the local player's
                            int levelOffset = 0;
                            if (npc.sizeClass * -511433131 > -853703917 * GameState.defaultInstance.baseLevel) {
                                levelOffset = 2000;
                            }
                            short opcode = 0;
                            int cursor = client.defaultCursor * 106520989;
                            if (index == 0) {
                                opcode = 9;
                            }
                            if (1 == index) {
                                opcode = 10;
                            }
                            if (index == 2) {
                                opcode = 11;
                            }
                            if (index == 3) {
                                opcode = 12;
                            }
                            if (index == 4) {
                                opcode = 13;
                            }
                            if (index == 5) {
                                opcode = 1003;
                            }
                            // Indexes above 5 keep opcode 0 and get no offset; for example, index
                            // 1 with a higher NPC value gives 10 + 2000 = 2010.
                            if (opcode != 0) {
                                opcode += levelOffset;
                            }
                            int customCursor = definition.getExtraInt(index, (short) -5774);
                            if (-1 != customCursor) {
                                cursor = customCursor;
                            }
                            SceneActor.queueMenuEntry(actions[index], ObjectTestCondition.colorTag(16776960, (byte) 2) + name, actions[index].equalsIgnoreCase(CopySource.primaryActionLabel.get(client.language, 1292086949)) ? definition.ambient * -1520922445 : cursor, opcode, -1, npc.idleTimer * -1903426785, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
                        }
                    }
                }
            }
        }
    }

    static void layoutTooltip(int x, int y) {
        // Unless alwaysOpen is set, a single entry opens no menu, and neither do two entries in
        // debug mode when the current label is the sole-entry label.
        if (!IntMath.settings.clipping) {
            if (-1672173269 * menuCount == 1) {
                return;
            }
            if (client.debugEnabled && (-1672173269 * menuCount == 2) && ByteSource.pool.name.equals(CopySource.soleEntryLabel.get(client.language, 1183590074))) {
                return;
            }
        }
        BitmapFont viewport = PooledNode.selectWorldSettings(-2080202583);
        int width = viewport.stringWidth(CopySource.headerLabel.get(client.language, 1708892317), (byte) 0);
        int height;
        // The closed state sizes over the flat entry list; the open state sizes over the groups
        // and uses selectedIndex as the row count.
        if (!menuOpen) {
            for (ScheduledTask entry = (ScheduledTask) entryList.firstNode((byte) -34); null != entry; entry = (ScheduledTask) entryList.takeForwardCursor((byte) 87)) {
                int entryWidth = ClientFlags.measureLabelWidth(entry, viewport);
                if (entryWidth > width) {
                    width = entryWidth;
                }
            }
            // Total padding is 8 plus 10, so a widest entry of 100 gives a width of 118.
            width += 8;
            // The height is 21 plus one rowSpacing per row; the status base is 26 with altRender
            // and 22 without.
            height = 21 + -1672173269 * menuCount * (ClientFlags.rowSpacing * 943003179);
            Clock.lastStatus = 1281406179 * ((altRender ? 26 : 22) + ClientFlags.rowSpacing * 943003179 * (-1672173269 * menuCount));
        } else {
            for (KeyedList group = (KeyedList) ClientFlags.altItems.firstNode(1939191840); null != group; group = (KeyedList) ClientFlags.altItems.advance((byte) 93)) {
                int groupWidth;
                // A group of one is measured as its single entry.
                if (group.counter * -1920118103 == 1) {
                    groupWidth = ClientFlags.measureLabelWidth((ScheduledTask) ((LinkedNode) group.list.sentinel).next, viewport);
                } else {
                    groupWidth = ObjectUpdateTask.lookupIndex(group, viewport, (short) 16383);
                }
                if (groupWidth > width) {
                    width = groupWidth;
                }
            }
            width += 8;
            height = 21 + 1897967785 * ClientFlags.selectedIndex * (943003179 * ClientFlags.rowSpacing);
            Clock.lastStatus = 1281406179 * (ClientFlags.rowSpacing * 943003179 * (1897967785 * ClientFlags.selectedIndex) + (altRender ? 26 : 22));
        }
        width += 10;
        // Center on the x position and keep the menu inside the canvas
        int left = x - width / 2;
        // The right edge is clamped before the left, so a menu wider than the canvas ends up at 0
        // and overflows on the right; the top is clamped the same way.
        if (left + width > 808956333 * BitmapFont.cursor) {
            left = 808956333 * BitmapFont.cursor - width;
        }
        if (left < 0) {
            left = 0;
        }
        int top = y;
        if (top + height > ScreenConfig.sharedCounter * 222949757) {
            top = 222949757 * ScreenConfig.sharedCounter - height;
        }
        if (top < 0) {
            top = 0;
        }
        SceneLocation.instanceCount = left * 612302207;
        SortComparator.menuY = 660029207 * top;
        Markup.counter = -714744569 * width;
        // A new integer from 0 to 23 is drawn each time the menu is laid out.
        ClientFlags.colorCycle = (int) (Math.random() * 24.0) * -78375881;
        // This is set only after position and width are stored.
        ClientFlags.menuOpen2 = true;
    }

    /**
     * Returns a label only if the option is enabled or a listener exists; a missing, out-of-range
     * or blank label gives "Hidden-" plus the index when showHiddenOptions is set, else null.
     */
    static String getOptionName(ObjectDefinition frame, int index) {
        if (client.getComponentSettings(frame).isOptionEnabled(index, 1979605135) || frame.objArgsI != null) {
            if (null != frame.options && frame.options.length > index && null != frame.options[index] && frame.options[index].trim().length() != 0) {
                return frame.options[index];
            } else {
                return client.showHiddenOptions ? "Hidden-" + index : null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same rule as getOptionName.
     */
    static String getActionLabel(ObjectDefinition frame, int index) {
        if (client.getComponentSettings(frame).isOptionEnabled(index, -380254849) || frame.objArgsI != null) {
            if (null != frame.options && frame.options.length > index && null != frame.options[index] && frame.options[index].trim().length() != 0) {
                return frame.options[index];
            } else {
                return client.showHiddenOptions ? "Hidden-" + index : null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same rule as getOptionName.
     */
    static String getMenuLabel(ObjectDefinition frame, int index) {
        if (client.getComponentSettings(frame).isOptionEnabled(index, -2024831472) || frame.objArgsI != null) {
            if (null != frame.options && frame.options.length > index && null != frame.options[index] && frame.options[index].trim().length() != 0) {
                return frame.options[index];
            } else {
                return client.showHiddenOptions ? "Hidden-" + index : null;
            }
        } else {
            return null;
        }
    }

    /**
     * Same rule as getOptionName.
     */
    static String getOptionLabel(ObjectDefinition frame, int index) {
        if (client.getComponentSettings(frame).isOptionEnabled(index, -1802013073) || frame.objArgsI != null) {
            if (null != frame.options && frame.options.length > index && null != frame.options[index] && frame.options[index].trim().length() != 0) {
                return frame.options[index];
            } else {
                return client.showHiddenOptions ? "Hidden-" + index : null;
            }
        } else {
            return null;
        }
    }

    /**
     * Covers the unshifted action opcodes and the target opcode 8, but not the 2000-shifted forms.
     */
    static boolean isSlotOpcode(int opcode) {
        if (opcode == 9 || 10 == opcode || opcode == 11 || opcode == 12 || 13 == opcode || 1003 == opcode) {
            return true;
        }
        if (opcode == 8) {
            return true;
        } else {
            return false;
        }
    }

    static boolean isDirectOpcode(int opcode) {
        return opcode == 59 || 2 == opcode || 8 == opcode || opcode == 17 || opcode == 15 || opcode == 16 || opcode == 58;
    }

    static int measureTooltipWidth(KeyedList group, BitmapFont viewport) {
        return viewport.measureTextWidth(NodeTable.describeNode(group, (byte) 8), DurationFieldCodec.cacheBlocks, -1490097491);
    }

    /**
     * The difference is otherLevel minus ownLevel, in bands below -9, -9 to -7, -6 to -4, -3 to
     * -1, zero, 1 to 3, 4 to 6, 7 to 9 and above 9; for example, 50 against 42 gives -8, the
     * second band.
     */
    static String getDifferenceColor(int ownLevel, int otherLevel) {
        int difference = otherLevel - ownLevel;
        if (difference < -9) {
            return ObjectTestCondition.colorTag(16711680, (byte) 2);
        } else if (difference < -6) {
            return ObjectTestCondition.colorTag(16723968, (byte) 2);
        } else if (difference < -3) {
            return ObjectTestCondition.colorTag(16740352, (byte) 2);
        } else if (difference < 0) {
            return ObjectTestCondition.colorTag(16756736, (byte) 2);
        } else if (difference > 9) {
            return ObjectTestCondition.colorTag(65280, (byte) 2);
        } else if (difference > 6) {
            return ObjectTestCondition.colorTag(4259584, (byte) 2);
        } else if (difference > 3) {
            return ObjectTestCondition.colorTag(8453888, (byte) 2);
        } else if (difference > 0) {
            return ObjectTestCondition.colorTag(12648192, (byte) 2);
        } else {
            return ObjectTestCondition.colorTag(16776960, (byte) 2);
        }
    }

    /**
     * Returns an empty string when menuOpen2 is set, the task is null, or no model ids resolve.
     */
    public static String describeItem(ScheduledTask task) {
        if (!menuOpen2 && null != task) {
            int[] modelIds = ScriptContext.resolveModelIds(task, -1114071835);
            if (null == modelIds) {
                return "";
            } else {
                return Archive.buildImageTags(modelIds, -1673650801);
            }
        } else {
            return "";
        }
    }

   /**
    * Turns one menu entry into its effect, usually one outgoing packet. The code blocks run in
    * sequence rather than as an else chain, so a code sends at most what its own blocks match.
    * Only code 25 returns early.
    */
   static void handleMenuAction(ScheduledTask request, int tileX, int tileY) {
       // The sentinel is the list's own head node, not a real entry, so it is rejected like null.
       if (null == request || request == entryList.sentinel) {
           return;
       }

       // Every read of these fields applies the same multiplier, e.g. remaining is always
       // multiplied by 950716269. Any new read must use the matching constant or it yields a
       // different number.
       int batch = request.batch * -338525911;
       int priority = request.priority * -449067759;
       int actionCode = request.remaining * 950716269;
       int slotValue = (int) (request.timeoutMillis * -2185068167965268713L);
       // slotValue keeps only the low 32 bits of this product. timeoutBits keeps all 64, and codes
       // 2–6 and 1001–1002 send its high word.
       long timeoutBits = request.timeoutMillis * -2185068167965268713L;

       // Codes offset by 2000 map back onto their base code
       if (actionCode >= 2000) {
           // For example, 2016 is handled as 16. Codes below 2000, including 1001–1012, are left
           // unchanged.
           actionCode -= 2000;
       }

       // batch and priority are sent offset by this origin. It is read once and shared by every
       // branch, so all packets from one call use the same origin.
       PlayerPosition origin = client.scene.getPosition((byte) 30);

       // Packet branches first store the clicked tileX/tileY and reset crossCycle to 0. crossState
       // takes one of two stored constants, depending on the branch.
       if (16 == actionCode) {
           client.clickX = -1868746639 * tileX;
           client.clickY = -209833943 * tileY;
           client.crossState = -465214214;
           client.crossCycle = 0;

           // Field order and each write variant (negated, added, little, inverse, middle) make up
           // the packet layout. Reordering or swapping a variant changes the bytes sent.
           OutgoingPacket packet = Category.createBuffer(RequestType.kind72, client.connection.cipher, (byte) 106);
           packet.buffer.writeByteNegate(Flags4.isModifierActive(27973268) ? 1 : 0, -2059494317);
           packet.buffer.writeShort(-1945194529 * client.selectedSlot, -1397232070);
           packet.buffer.writeShort(-1531847993 * client.slotY, -1243283787);
           packet.buffer.writeShortLE(-1903426785 * GameState.defaultInstance.idleTimer, 1629643254);
           packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, 936617929);

           client.connection.send(packet, 98905256);
       }

       // Runs only when nothing is selected yet. If getSceneModel returns null, selectedFrame
       // stays null, so the next code 30 tries again.
       if (30 == actionCode && null == client.pendingTarget) {
           FrameLoader.prepare(priority, batch, -1627603547);
           client.pendingTarget = Hud.getSceneModel(priority, batch, 2045546569);

           if (client.pendingTarget != null) {
               WidgetUpdater.markDirty(client.pendingTarget, -830708825);
           }
       }

       // Codes with no mapping leave typeA null and skip the block. The typeB, typeC and typeD
       // chains below follow the same pattern.
       RequestType typeA = null;

       if (18 == actionCode) {
           typeA = RequestType.kind6;
       } else if (19 == actionCode) {
           typeA = RequestType.kind7;
       } else if (actionCode == 20) {
           typeA = RequestType.kind82;
       } else if (21 == actionCode) {
           typeA = RequestType.kind95;
       } else if (22 == actionCode) {
           typeA = RequestType.kind83;
       } else if (actionCode == 1004) {
           typeA = RequestType.kind5;
       }

       if (typeA != null) {
           client.clickX = -1868746639 * tileX;
           client.clickY = tileY * -209833943;
           client.crossState = -465214214;
           client.crossCycle = 0;

           OutgoingPacket packet = Category.createBuffer(typeA, client.connection.cipher, (byte) 87);
           packet.buffer.writeShortLE(batch + origin.tileX * -597167579, 1938558895);
           packet.buffer.writeShortLE(priority + origin.tileY * -375378989, 70082685);
           packet.buffer.writeShortAdd128LE(slotValue, (byte) -49);
           packet.buffer.writeByteNeg128(Flags4.isModifierActive(1160856825) ? 1 : 0, 930047803);

           client.connection.send(packet, 1585299992);
           // Called after send, with the same local batch/priority pair, not the origin-adjusted
           // values.
           ModeKind.resetScrollState(batch, priority, -1568480102);
       }

        if (actionCode == 23) {
            // When privilegeLevel is positive and the interface is active, the coordinates go to
            // printTeleport locally and no packet is sent.
            if ((client.pendingAction * 1876999611) > 0 && OutgoingPacket2.isReady(-1117824715)) {
                PlatformInfo.printTeleport(GameState.defaultInstance.plane, batch + origin.tileX * -597167579, origin.tileY * -375378989 + priority, -1806083209);
            } else {
                OutgoingPacket packet = NodeTable.openSceneTarget(batch, priority, slotValue, (byte) 1);
                // The packet is sent on both paths. slotValue 1 appends extra fields, and any
                // other value sets the cross marker instead.
                if (1 == slotValue) {
                    packet.buffer.writeByte(-1, -165831099);
                    packet.buffer.writeByte(-1, -1872701807);
                    // The camera yaw (a float) is narrowed to int before being written as a short.
                    packet.buffer.writeShort((int) client.cameraYaw, -260809399);
                    packet.buffer.writeByte(57, 1593236185);
                    packet.buffer.writeByte(301330025 * client.minimapAngle, -1290525430);
                    packet.buffer.writeByte((-1440742913 * client.minimapZoom), 1252926453);
                    packet.buffer.writeByte(89, 1231985407);
                    Bounds bounds = GameState.defaultInstance.getTransform().position;
                    packet.buffer.writeShort((int) bounds.x, -80380574);
                    packet.buffer.writeShort((int) bounds.z, -1237992949);
                    packet.buffer.writeByte(63, 1878647629);
                } else {
                    client.clickX = -1868746639 * tileX;
                    client.clickY = -209833943 * tileY;
                    client.crossState = -232607107;
                    client.crossCycle = 0;
                }
                client.connection.send(packet, -481145255);
                ModeKind.resetScrollState(batch, priority, -1568480102);
            }
        }

       // Codes 1008–1012 are all handed over together. The action code itself tells the options
       // apart.
       if (1008 == actionCode || 1009 == actionCode || actionCode == 1010 || actionCode == 1011 || actionCode == 1012) {
           ObjectDefinition2.opDispatchEvent(actionCode, slotValue, batch, 276137241);
       }

       // This branch ends the method, so the target-mode and pendingFrame steps at the bottom
       // never run for code 25.
       if (25 == actionCode) {
           ObjectDefinition model = Hud.getSceneModel(priority, batch, 1516399358);
           if (model != null) {
               SceneSwitcher.clearPendingLoad(1976481364);
               Flags info = client.getComponentSettings(model);
               ObfuscatedLauncherUtil.applyObjectState(model, info.getPacked2(955296717), 1282833135 * info.index, (byte) 24);
               client.targetText = ActionOp.getDisplayName(model, (byte) 0);
               // A missing display name becomes the literal text "Null", so targetText is never
               // null after this branch.
               if (null == client.targetText) {
                   client.targetText = "Null";
               }
               // 16777215 is 0xFFFFFF.
               client.targetName = model.defaultText + ObjectTestCondition.colorTag(16777215, (byte) 2);
           }
           return;
       }

       // Only these two codes forward request.title.
       if (actionCode == 57 || actionCode == 1007) {
           WidgetRenderer.dispatchWidget(slotValue, priority, batch, request.title, 1091611186);
       }

       if (17 == actionCode) {
           client.clickX = -1868746639 * tileX;
           client.clickY = tileY * -209833943;
           client.crossState = -465214214;
           client.crossCycle = 0;

           OutgoingPacket packet = Category.createBuffer(RequestType.kind101, client.connection.cipher, (byte) 95);
           packet.buffer.writeShortLE(-1531847993 * client.slotY, -1468110122);
           packet.buffer.writeIntMixed(Constants2.flagCounter * -537795893, -803594672);
           packet.buffer.writeShortLE(slotValue, -2016257875);
           packet.buffer.writeShort(-375378989 * origin.tileY + priority, -831632982);
           packet.buffer.writeByteNegate(Flags4.isModifierActive(368096939) ? 1 : 0, -2059494317);
           packet.buffer.writeShortLE(batch + origin.tileX * -597167579, 1768904444);
           packet.buffer.writeShortAdd128LE(client.selectedSlot * -1945194529, (byte) -24);

           client.connection.send(packet, 126495955);
           ModeKind.resetScrollState(batch, priority, -1568480102);
       }

       RequestType typeB = null;

       if (3 == actionCode) {
           typeB = RequestType.kind98;
       } else if (4 == actionCode) {
           typeB = RequestType.kind88;
       } else if (actionCode == 5) {
           typeB = RequestType.kind80;
       } else if (6 == actionCode) {
           typeB = RequestType.kind24;
       } else if (1001 == actionCode) {
           typeB = RequestType.kind81;
       } else if (actionCode == 1002) {
           typeB = RequestType.kind57;
       }

       if (typeB != null) {
           client.clickX = tileX * -1868746639;
           client.clickY = -209833943 * tileY;
           client.crossState = -465214214;
           client.crossCycle = 0;

           OutgoingPacket packet = Category.createBuffer(typeB, client.connection.cipher, (byte) 35);
           packet.buffer.writeShortAdd128LE(batch + -597167579 * origin.tileX, (byte) -36);
           packet.buffer.writeByteAdd128(Flags4.isModifierActive(892567039) ? 1 : 0, -442574935);
           packet.buffer.writeShortAdd128LE(priority + origin.tileY * -375378989, (byte) -68);
           // The high 32 bits are sent with the sign bit cleared. For example, a high word of
           // 0x80000005 is written as 5.
           packet.buffer.writeIntLE((int) (timeoutBits >>> 32) & 0x7fffffff, -894383231);

           client.connection.send(packet, 1566620718);
           ModeKind.resetScrollState(batch, priority, -1568480102);
       }

       RequestType typeC = null;

       if (actionCode == 9) {
           typeC = RequestType.kind112;
       } else if (actionCode == 10) {
           typeC = RequestType.kind85;
       } else if (actionCode == 11) {
           typeC = RequestType.kind100;
       } else if (12 == actionCode) {
           typeC = RequestType.kind34;
       } else if (13 == actionCode) {
           typeC = RequestType.kind35;
       } else if (1003 == actionCode) {
           typeC = RequestType.kind37;
       }

       if (typeC != null) {
           // NPC codes look slotValue up in npcTable. If there is no node, nothing is sent and the
           // cross marker is left untouched.
           PooledRef node = (PooledRef) client.npcTable.get(slotValue);
           if (node != null) {
               NpcActor npc = (NpcActor) node.value;
               client.clickX = -1868746639 * tileX;
               client.clickY = -209833943 * tileY;
               client.crossState = -465214214;
               client.crossCycle = 0;

               OutgoingPacket packet = Category.createBuffer(typeC, client.connection.cipher, (byte) 63);
               packet.buffer.writeShortLE(slotValue, -1462330714);
               packet.buffer.writeByte(Flags4.isModifierActive(1158533177) ? 1 : 0, -113403052);

               client.connection.send(packet, -1412097652);
               // The reset uses the NPC's first slotHeights/wornItems entries rather than
               // batch/priority, so both arrays must have at least one element.
               ModeKind.resetScrollState(npc.slotHeights[0], npc.wornItems[0], -1568480102);
           }
       }

       if (actionCode == 59) {
           client.clickX = tileX * -1868746639;
           client.clickY = tileY * -209833943;
           client.crossState = -232607107;
           client.crossCycle = 0;

           OutgoingPacket packet = Category.createBuffer(RequestType.kind52, client.connection.cipher, (byte) 26);
           packet.buffer.writeShort(-1531847993 * client.slotY, -1365140829);
           packet.buffer.writeShortLE(-1945194529 * client.selectedSlot, -269917641);
           packet.buffer.writeShort(batch + -597167579 * origin.tileX, -670828645);
           packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, 159307254);
           packet.buffer.writeShortLE(-375378989 * origin.tileY + priority, -320125620);

           client.connection.send(packet, 1908296024);
           ModeKind.resetScrollState(batch, priority, -1568480102);
       }

       if (2 == actionCode) {
           client.clickX = tileX * -1868746639;
           client.clickY = tileY * -209833943;
           client.crossState = -465214214;
           client.crossCycle = 0;

           OutgoingPacket packet = Category.createBuffer(RequestType.kind113, client.connection.cipher, (byte) 83);
           packet.buffer.writeShortAdd128LE(-1945194529 * client.selectedSlot, (byte) -17);
           packet.buffer.writeByte(Flags4.isModifierActive(-220085570) ? 1 : 0, 604697393);
           packet.buffer.writeShort(origin.tileY * -375378989 + priority, -1496834697);
           packet.buffer.writeIntMixed(-537795893 * Constants2.flagCounter, -803594672);
           packet.buffer.writeShort(batch + -597167579 * origin.tileX, -1751456825);
           packet.buffer.writeShort(client.slotY * -1531847993, -649281438);
           packet.buffer.writeIntMixed((int) (timeoutBits >>> 32) & 0x7fffffff, -803594672);

           client.connection.send(packet, 1524111825);
           ModeKind.resetScrollState(batch, priority, -1568480102);
       }

       RequestType typeD = null;

       if (44 == actionCode) {
           typeD = RequestType.kind58;
       } else if (45 == actionCode) {
           typeD = RequestType.kind51;
       } else if (actionCode == 46) {
           typeD = RequestType.kind47;
       } else if (actionCode == 47) {
           typeD = RequestType.kind96;
       } else if (48 == actionCode) {
           typeD = RequestType.kind4;
       } else if (49 == actionCode) {
           typeD = RequestType.kind62;
       } else if (actionCode == 50) {
           typeD = RequestType.kind46;
       } else if (actionCode == 51) {
           typeD = RequestType.kind41;
       } else if (actionCode == 52) {
           typeD = RequestType.kind63;
       } else if (actionCode == 53) {
           typeD = RequestType.kind70;
       }

       if (typeD != null) {
           // slotValue indexes players directly. A value outside the array throws instead of being
           // skipped, and an empty slot sends nothing.
           Actor actor = client.players[slotValue];
           if (null != actor) {
               client.clickX = -1868746639 * tileX;
               client.clickY = tileY * -209833943;
               client.crossState = -465214214;
               client.crossCycle = 0;

               OutgoingPacket packet = Category.createBuffer(typeD, client.connection.cipher, (byte) 24);
               packet.buffer.writeShortLE(slotValue, -1934077258);
               packet.buffer.writeByteAdd128(Flags4.isModifierActive(648597141) ? 1 : 0, -442574935);

               client.connection.send(packet, -560646056);

               ModeKind.resetScrollState(actor.slotHeights[0], actor.wornItems[0], -1568480102);
           }
       }

       if (actionCode == 60) {
           // Same privilege test as code 23. Here the fallback packet carries only the two
           // coordinates and does not reset the scroll state.
           if ((client.pendingAction * 1876999611) > 0 && OutgoingPacket2.isReady(-1117824715)) {
               PlatformInfo.printTeleport(GameState.defaultInstance.plane, origin.tileX * -597167579 + batch, -375378989 * origin.tileY + priority, -1791688312);
           } else {
               client.clickX = -1868746639 * tileX;
               client.clickY = tileY * -209833943;
               client.crossState = -232607107;
               client.crossCycle = 0;

               OutgoingPacket packet = Category.createBuffer(RequestType.kind64, client.connection.cipher, (byte) 77);
               packet.buffer.writeShortLE(priority + origin.tileY * -375378989, 1491445881);
               packet.buffer.writeShortLE(batch + -597167579 * origin.tileX, -455124940);

               client.connection.send(packet, -732993594);
           }
       }

       if (8 == actionCode) {
           PooledRef node = (PooledRef) client.npcTable.get(slotValue);
           if (null != node) {
               NpcActor npc = (NpcActor) node.value;
               client.clickX = tileX * -1868746639;
               client.clickY = tileY * -209833943;
               client.crossState = -465214214;
               client.crossCycle = 0;

               OutgoingPacket packet = Category.createBuffer(RequestType.kind40, client.connection.cipher, (byte) 58);
               packet.buffer.writeShortLE(-1531847993 * client.slotY, 883884295);
               packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -1476061641);
               packet.buffer.writeByteAdd128(Flags4.isModifierActive(1356508384) ? 1 : 0, -442574935);
               packet.buffer.writeShortLE(-1945194529 * client.selectedSlot, 1369829676);
               packet.buffer.writeShortLE(slotValue, 963812011);

               client.connection.send(packet, 1138541256);
               ModeKind.resetScrollState(npc.slotHeights[0], npc.wornItems[0], -1568480102);
           }
       }

       if (58 == actionCode) {
           ObjectDefinition model = Hud.getSceneModel(priority, batch, 1863125329);
           if (null != model) {
               Layer.sendPlayerState(model, (short) 5888);
           }
       }

       if (15 == actionCode) {
           Actor actor = client.players[slotValue];
           if (actor != null) {
               client.clickX = -1868746639 * tileX;
               client.clickY = -209833943 * tileY;
               client.crossState = -465214214;
               client.crossCycle = 0;

               OutgoingPacket packet = Category.createBuffer(RequestType.kind72, client.connection.cipher, (byte) 24);
               packet.buffer.writeByteNegate(Flags4.isModifierActive(1986263020) ? 1 : 0, -2059494317);
               packet.buffer.writeShort(-1945194529 * client.selectedSlot, -507839922);
               packet.buffer.writeShort(-1531847993 * client.slotY, -1732049048);
               packet.buffer.writeShortLE(slotValue, 435852264);
               packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -229294807);

               client.connection.send(packet, -2054178189);
               ModeKind.resetScrollState(actor.slotHeights[0], actor.wornItems[0], -1568480102);
           }
       }

       // Shared tail for every code except 25.
       if (client.targetModeActive) {
           SceneSwitcher.clearPendingLoad(867834064);
       }

       // The pending frame is marked dirty only while the decoded menuState is 0.
       if (null != client.pendingTarget && 0 == client.pendingTargetTicks * -447384811) {
           WidgetUpdater.markDirty(client.pendingTarget, -1661057109);
       }
   }

    /**
     * The first predicate that accepts the code decides the result, so a code matched by several
     * predicates gets the earliest category. 8 is returned for code 16 only if no earlier
     * predicate claims it, and 5 is the fallback.
     */
    public static int getActionType(ScheduledTask request) {
       // While menuOpen2 is set, the answer is 6 whatever the request is, including null.
       if (menuOpen2) {
           return 6;
       } else if (request == null) {
           return 0;
       } else {
           int type = 950716269 * request.remaining;
           if (PacketReader.isSpecialOpcode(type, 1937425575)) {
               return 1;
           } else if (ArraySorting.isMovementKey(type, 1990614952)) {
               return 2;
           } else if (Engine2.isNetworkType(type, 362790975)) {
               return 3;
           } else if (LocationDefinition.isSpecialKind(type, -1802573824)) {
               return 4;
           } else if (DualStateSetting.isSpecialKey(type, -2069686780)) {
               return 7;
           } else if (16 == type) {
               return 8;
           } else {
               return 5;
           }
       }
    }

    static void dispatch(DataBuffer canvas) {
        dispatcher.assign(canvas);
    }

    /**
     * Truth table by the 1000 threshold: (5, 1001) gives true, (1001, 5) false, (1001, 1002) true.
     * When both are below 1000, isDirectOpcode decides.
     */
    static boolean isBefore(int left, int right) {
       if (right >= 1000 && left < 1000) {
           return true;
       } else if (right < 1000 && left < 1000) {
           if (ClientFlags.isDirectOpcode(left)) {
               return true;
           } else {
               return !ClientFlags.isDirectOpcode(right);
           }
       } else {
           return right >= 1000 && left >= 1000;
       }
    }

    /**
     * Both the group and the child must exist in ItemCountProvider.pool, or the result is false. A negative
     * packedId gives a negative chunk and an array index exception.
     */
    public static boolean isLocationOccupied(int packedId, int batch) {
        if (!menuOpen2) {
            return false;
        } else {
            // Upper 16 bits select the group, lower 16 bits the child
            int chunk = packedId >> 16;
            int slot = packedId & '\uffff';
            if (ItemCountProvider.pool[chunk] != null && null != ItemCountProvider.pool[chunk].slots[slot]) {
                ObjectDefinition model = ItemCountProvider.pool[chunk].slots[slot];
                // With batch -1 and definitionType 0, each listed request's frame chain is
                // followed upward through resolveFrame and matched on uidHigh. Otherwise batch and
                // priority must match the request exactly.
                if (batch == -1 && 0 == model.definitionType * -1347590595) {
                    for (ScheduledTask request = (ScheduledTask) entryList.firstNode((byte) -105); null != request; request = (ScheduledTask) entryList.takeForwardCursor((byte) 100)) {
                        // Only codes 58, 1007, 25, 57 and 30 count as referring to a scene model.
                        if (950716269 * request.remaining == 58 || 1007 == request.remaining * 950716269 || 950716269 * request.remaining == 25 || 950716269 * request.remaining == 57 || request.remaining * 950716269 == 30) {
                            // The parent group index is taken from the upper 16 bits of uidHigh,
                            // the same packing as packedId. The walk ends when resolveFrame
                            // returns null.
                            for (ObjectDefinition next = DefinitionCache.getObjectById(request.priority * -449067759, -897853774); next != null; next = ModelSource.resolveFrame(ItemCountProvider.pool[-1381398885 * next.uidHigh >> 16], next, 1668649589)) {
                                if (-1381398885 * model.uidHigh == -1381398885 * next.uidHigh) {
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    for (ScheduledTask request = (ScheduledTask) entryList.firstNode((byte) -90); request != null; request = (ScheduledTask) entryList.takeForwardCursor((byte) 29)) {
                        if (request.batch * -338525911 == batch && -1381398885 * model.uidHigh == -449067759 * request.priority && (request.remaining * 950716269 == 58 || 1007 == request.remaining * 950716269 || 25 == request.remaining * 950716269 || 950716269 * request.remaining == 57 || request.remaining * 950716269 == 30)) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * Same checks in the same order as getActionType, with the same results.
     */
    public static int getActionCategory(ScheduledTask request) {
       if (menuOpen2) {
           return 6;
       } else if (request == null) {
           return 0;
       } else {
           int type = 950716269 * request.remaining;
           if (PacketReader.isSpecialOpcode(type, -996356091)) {
               return 1;
           } else if (ArraySorting.isMovementKey(type, 1990614952)) {
               return 2;
           } else if (Engine2.isNetworkType(type, 362790975)) {
               return 3;
           } else if (LocationDefinition.isSpecialKind(type, 932982985)) {
               return 4;
           } else if (DualStateSetting.isSpecialKey(type, -2136617993)) {
               return 7;
           } else if (16 == type) {
               return 8;
           } else {
               return 5;
           }
       }
    }

    /**
     * Samples the segment at t = 0, 0.1, … up to about 1.0 and returns the first t whose sample
     * lies past the terrain height, or -1 if none does.
     */
    static float raycastTerrain(float startX, float startY, float startZ, float endX, float endY, float endZ, int maxDepth) {
       float dx = endX - startX;
       float dy = endY - startY;
       float dz = endZ - startZ;

       float prevX = 0.0F;
       float prevY = 0.0F;
       float prevZ = 0.0F;

       RegionRenderer region = client.scene.getRegionRenderer(-1759759371);

       for (float t = 0.0F; t < 1.1F; t += 0.1F) {
           float x = startX + t * dx;
           float y = startY + t * dy;
           float z = startZ + t * dz;

           // Shifting by 9 gives 512 units per tile. For example, x = 1536 is tile 3.
           int tileX = (int) x >> 9;
           int tileZ = (int) z >> 9;

           // Tile index 0 and the far edges are excluded, so samples there are never tested.
           if (tileX > 0 && tileZ > 0 && tileX < client.scene.getSizeX((byte) 124) && tileZ < client.scene.getSizeZ(490669029)) {
               int plane = GameState.defaultInstance.plane;
               // A tile with bit 0x2 set in settings plane 1 is tested one plane up, capped so the
               // plane never passes 3.
               if (plane < 3 && (client.scene.getTileFlags((byte) -28).flags[1][tileX][tileZ] & 0x2) != 0) {
                   plane++;
               }

               if (region.altLayers[plane].sampleSafe((int) x, (int) z, -888858234) < y) {
                   // Refine the hit between the previous and current sample
                   if (maxDepth >= 2) {
                       // The refinement searches between the previous and current sample, and its
                       // result is scaled back into this step. For example, a hit at t = 0.5 with
                       // a refined 0.3 returns 0.43. maxDepth 1 returns the coarse t.
                       return t - 0.1F + 0.1F * SoundPan.rayCastDistance(prevX, prevY, prevZ, x, y, z, maxDepth - 1, 1069489987);
                   }
                   return t;
               }
           }

           prevX = x;
           prevY = y;
           prevZ = z;
       }

       return -1.0F;
    }

    /**
     * Same test as isLocationOccupied, over the same request codes.
     */
    public static boolean hasMatchingObject(int packedId, int batch) {
        if (!menuOpen2) {
            return false;
        } else {
            int chunk = packedId >> 16;
            int slot = packedId & '\uffff';
            if (ItemCountProvider.pool[chunk] != null && null != ItemCountProvider.pool[chunk].slots[slot]) {
                ObjectDefinition model = ItemCountProvider.pool[chunk].slots[slot];
                if (batch == -1 && 0 == model.definitionType * -1347590595) {
                    for (ScheduledTask request = (ScheduledTask) entryList.firstNode((byte) -63); null != request; request = (ScheduledTask) entryList.takeForwardCursor((byte) 54)) {
                        if (950716269 * request.remaining == 58 || 1007 == request.remaining * 950716269 || 950716269 * request.remaining == 25 || 950716269 * request.remaining == 57 || request.remaining * 950716269 == 30) {
                            for (ObjectDefinition next = DefinitionCache.getObjectById(request.priority * -449067759, -897853774); next != null; next = ModelSource.resolveFrame(ItemCountProvider.pool[-1381398885 * next.uidHigh >> 16], next, 1848284422)) {
                                if (-1381398885 * model.uidHigh == -1381398885 * next.uidHigh) {
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    for (ScheduledTask request = (ScheduledTask) entryList.firstNode((byte) -124); request != null; request = (ScheduledTask) entryList.takeForwardCursor((byte) 99)) {
                        if (request.batch * -338525911 == batch && -1381398885 * model.uidHigh == -449067759 * request.priority && (request.remaining * 950716269 == 58 || 1007 == request.remaining * 950716269 || 25 == request.remaining * 950716269 || 950716269 * request.remaining == 57 || request.remaining * 950716269 == 30)) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                return false;
            }
        }
    }

   static String formatName(KeyedList node) {
       return node.key2 + ObjectTestCondition.colorTag(16777215, (byte) 2) + " >";
   }

    /**
     * Resets the Engine2 counters, queues and slot table before the two loads. slots is
     * sized as the mask entry for limit plus one. Runtime failures are rethrown wrapped with this
     * method's tag.
     */
    public static void initialize(Archive archive, int seed) {
       try {
           Engine2.count = 0;
           Engine2.index = 0;
           Engine2.entries = new LinkedList<>();
           Engine2.queues = new Particle[1024];
           Engine2.slots = new ModelLoader[ClientStateMachine.SMALL_LOW_MASKS[Engine2.limit * 1628425741] + 1];
           Engine2.flags = 0;
           Engine2.head = 0;
           MaskHelper.load(archive, 1419048348);
           Opcode.setSource(archive, 989020065);
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "i.n(" + ')');
       }
    }

   static final void applyStringOperand(ObjectDefinition model, ScriptContext definition, ScriptFrame frame, byte flags) {
       try {
           // head is moved down before it is used as the index, so the string read here is taken
           // off the frame's stack.
           String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
           // When findSuffix matches, the last character is dropped. The text must then be
           // non-empty, or substring throws.
           if (StringUtil2.parseTriggers(text, frame, 158740245) != null) {
               text = text.substring(0, text.length() - 1);
           }

           model.objArgsN = ScriptOps8.popArguments(text, frame, -1925838588);
           // Set only after popArguments returns, so an exception leaves hasDefaultParams
           // unchanged.
           model.hasDefaultParams = true;
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "i.ov(" + ')');
       }
   }


	static int counterValue;
	
	static final void sendScriptMessage(ScriptFrame frame, int check) {
		try {
			frame.head -= 1818683650;
			String name = (String)frame.objects[frame.head * -894383231];
			String message = (String)frame.objects[1 + frame.head * -894383231];
			// The name and message are popped before this check, so returning here drops the
			// message silently but still leaves the stack consistent.
			if (0 == 1876999611 * client.pendingAction && (client.chatEnabled && !client.chatPrivileged || client.chatHidden)) {
				return;
			}
			OutgoingPacket2 iface = BackgroundWorker.getActiveInterface(-1266587634);
			OutgoingPacket packet = Category.createBuffer(RequestType.kind53, iface.cipher, (byte)91);
			packet.buffer.writeShort(0, -91476347);
			// The start offset is taken after the leading short, so the written length covers only
			// the name and message.
			int start = packet.buffer.position * 457405365;
			packet.buffer.writeString(name, (byte)112);
			ScriptContext.writeString(packet.buffer, message, -1026452473);
			// length of the variable-size body written after the header
			packet.buffer.writeShortAtOffset(457405365 * packet.buffer.position - start, -1709871073);
			iface.send(packet, 677083576);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "i.aef(" + ')');
		}
	}

	static final void setArrayElement(ScriptFrame frame, byte check) {
		try {
			int arrayIndex = frame.offsets[frame.seed * 1386454669];
			frame.objectCount -= -1426563202;
			int elementIndex = frame.flags[362790975 * frame.objectCount];
			// Negative indexes and indexes at or past this array's count both throw, and the throw
			// is rewrapped below.
			if (0 <= elementIndex && elementIndex < frame.counters[arrayIndex]) {
				frame.buffers[arrayIndex][elementIndex] = frame.flags[362790975 * frame.objectCount + 1];
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "i.ad(" + ')');
		}
	}

	static final void pushClientValue(ScriptFrame frame, byte check) {
		try {
			frame.objectCount -= 713281601;
			frame.flags[362790975 * frame.objectCount - 1] = ClientVarSource.preferences.state.getValue(-1033760485);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "i.aou(" + ')');
		}
	}

	static final void setMode(ScriptFrame frame, int check) {
		try {
			frame.objectCount -= -713281601;
			int mode = frame.flags[362790975 * frame.objectCount];
			// Setting the mode it already has does nothing, so the session is not reset.
			if (ClientVarSource.preferences.mode.getValue((byte)-37) != mode) {
				ClientVarSource.preferences.setValue(ClientVarSource.preferences.mode, mode, (short)29276);
				ObfuscatedLauncherUtil.saveConfigFile();
				client.busy = false;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "i.any(" + ')');
		}
	}
}

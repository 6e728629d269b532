package unnamed;

/**
 * Static menu state shared by layout and click handling. The entry lists and the three
 * default-entry fields are rebuilt on every handleMouseClick.
 */
public class ClientFlags {
    static final int NONE = 0;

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

    static Canvas2 viewMatrix = null;
    static Canvas2 auxCanvas = new Canvas2();
    static Position cameraMatrix = new Position();
    public static boolean altRender = false;
    static NodeHashTable entryTable = new NodeHashTable(16);
    static int colorCycle = 0;


    public static int scrollOffset = 1886096637;

    static LinkedCache entryRemover = new LinkedCache(30);
    static LinkedCache menuBuffer = new LinkedCache(8);

    static NodeDeque altItems = new NodeDeque();


    public static Sprite cursorTarget;

    public static Sprite hoverTarget;

    public static int bindingBase;

    /**
     * Returns null when the mask check fails and objArgsI is null. Otherwise it returns the action
     * text if the index is in range and not blank. Failing that, it returns "Hidden-3" for index 3
     * when showHiddenActions is set, or null.
     */
    static String getOptionText2(ObjectDefinition definition, int modifiers) {
        if (!client.getActionMask(definition).isEnabled(modifiers, 1330982013) && definition.objArgsI == null) {
            return null;
        } else if (null != definition.menuActions && definition.menuActions.length > modifiers && null != definition.menuActions[modifiers] && definition.menuActions[modifiers].trim().length() != 0) {
            return definition.menuActions[modifiers];
        } else {
            return client.showHiddenActions ? "Hidden-" + modifiers : null;
        }
    }

    static boolean isUsingFixedMenu() {
        return InputState.isActive(Category.textureLoader.SENARY, 434151256);
    }

    static boolean isAltMenuEnabled() {
        return InputState.isActive(Category.textureLoader.SENARY, 1584212604);
    }

    /**
     * Does nothing until viewMatrix is set. The clip bounds take the right and bottom edges (x +
     * width, y + height), while setViewport takes the width and height of the same rectangle.
     */
    static void applyMenuViewport(RenderContext gl) {
        if (ClientFlags.viewMatrix != null) {
            gl.bindCanvas(viewMatrix);
            gl.bindPosition(cameraMatrix);
            gl.setClipBounds(-877061565 * offsetX, offsetY * -692899123, -877061565 * offsetX + 123630059 * viewWidth, -692899123 * offsetY + 937114931 * viewHeight);
            gl.setViewport(offsetX * -877061565, -692899123 * offsetY, viewWidth * 123630059, viewHeight * 937114931);
        }
    }

    static boolean isCameraLocked() {
        return InputState.isActive(Category.textureLoader.QUINARY, 618894513);
    }

    static boolean isRunToggled() {
        return InputState.isActive(Category.textureLoader.SEPTENARY, -563763983);
    }

    static boolean isAutoRetaliate() {
        return InputState.isActive(Category.textureLoader.SEPTENARY, -1043949824);
    }

    static boolean isSoundMuted() {
        return InputState.isActive(Category.textureLoader.SEPTENARY, 165043316);
    }

    /**
     * Has an effect only while menuOpen2 is set. activeMenu is assigned last, after the position
     * and width are stored.
     */
    static void layoutMenu(KeyedList menu, int anchorY) {
        if (menuOpen2) {
            Viewport viewport = LinkedNode2.selectWorldSettings(-2126981572);

            int width = 0;
            ScheduledTask entry = (ScheduledTask)menu.list.peekFirst(837591428);
            while (null != entry) {
                int textWidth = EntryLayout.measureWidth(entry, viewport, 1389602770);
                if (textWidth > width) {
                    width = textWidth;
                }

                entry = (ScheduledTask)menu.list.peekNext((byte) -76);
            }

            // A widest entry of 92 gives a menu width of 100.
            width += 8;
            // The drawn height is the row total plus 21. headerHeight, later used for hit-testing,
            // adds 22 or 26 instead.
            int height = ClientFlags.rowSpacing * 943003179 * (-1920118103 * menu.counter) + 21;
            int headerHeight = (altRender ? 26 : 22) + ClientFlags.rowSpacing * 943003179 * (-1920118103 * menu.counter);
            ClipHeight.menuHeight = -79917139 * headerHeight;

            int menuX = 228130999 * ChatText.counter + 370852479 * ViewportY.instanceCount;
            // A menu that would overflow on the right is moved left so it ends at the stored base
            // X. The clamp to 0 comes after, so a menu wider than the screen starts at 0.
            if (menuX + width > 808956333 * Viewport.cursor) {
                menuX = 370852479 * ViewportY.instanceCount - width;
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

            ClipX.sharedCounter = -903389149 * menuX;
            ClipY.counter = -1754788463 * menuY;
            Labels.slotCount = 420919559 * width;
            activeMenu = menu;
        }
    }

    static boolean isSelectableEntry(InputBinding entry) {
        return KerningCalc.matches(entry, null, (byte) 75);
    }

    /**
     * Returns false for a null condition without evaluating it.
     */
    static boolean canUseWidget(Condition condition, AbstractModeSet context) {
        return null != condition && condition.evaluate(context, client.conditionState, -1537137571 * client.conditionValue, PlayerSettings.spriteLoader, 858420935);
    }

    static boolean canUseWidgetAlt(Condition condition, AbstractModeSet context) {
        return null != condition && condition.evaluate(context, client.conditionState, -1537137571 * client.conditionValue, PlayerSettings.spriteLoader, 1015680786);
    }

    static boolean canUseWidgetSecondary(Condition condition, AbstractModeSet context) {
        return null != condition && condition.evaluate(context, client.conditionState, -1537137571 * client.conditionValue, PlayerSettings.spriteLoader, 787883858);
    }

    static void createHoverTooltip() {
        // Replaces any earlier pendingTask. The label text is looked up in the current client
        // language on each call.
        ClientFlags.pendingTask = new ScheduledTask(FontSet.label.getText(client.language, 1965076279), "", -845970117 * client.defaultMenuColor, 1006, -1, 0L, 0, 0, true, false, 0L, true);
    }

    static void createHoverTooltipAlt() {
        ClientFlags.pendingTask = new ScheduledTask(FontSet.label.getText(client.language, 1872264474), "", -845970117 * client.defaultMenuColor, 1006, -1, 0L, 0, 0, true, false, 0L, true);
    }

    static void handleMouseClick() {
        // Nothing is handled while dragTarget is 0 or more; only a negative value lets clicks
        // through.
        if (1639935071 * client.dragTarget >= 0) {
            return;
        }

        Viewport viewport = LinkedNode2.selectWorldSettings(-2109408664);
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
        ClientFlags.primaryEntries.transferHeadTo(ClientFlags.entryList, 976443450);
        ClientFlags.secondaryEntries.transferHeadTo(ClientFlags.entryList, 632612811);

        // Defaults need more than one entry; with 0 or 1 entries all three are cleared. The
        // primary default is the first node, or the second when the feature is on and more than
        // two entries exist.
        if (-1672173269 * ClientFlags.menuCount > 1) {
            if (FeatureToggle.isFeatureEnabled(328037958) && -1672173269 * ClientFlags.menuCount > 2) {
                MenuDefaults.cache = (ScheduledTask)ClientFlags.entryList.sentinel.nextNode.nextNode;
            } else {
                MenuDefaults.cache = (ScheduledTask)ClientFlags.entryList.sentinel.nextNode;
            }

            EntryPool.pool = (ScheduledTask)ClientFlags.entryList.sentinel.nextNode;
            // The secondary default is the node after the first and exists only with more than two
            // entries.
            if (ClientFlags.menuCount * -1672173269 > 2) {
                ElementType.scriptState = (ScheduledTask)EntryPool.pool.nextNode;
            } else {
                ElementType.scriptState = null;
            }
        } else {
            MenuDefaults.cache = null;
            EntryPool.pool = null;
            ElementType.scriptState = null;
        }

        // A queued input event supplies the position. Without one, the current pointer position is
        // used and event stays null for the matches checks below.
        AbstractModeSet event = (AbstractModeSet) client.inputEvents.peek((byte) -76);
        int mouseX;
        int mouseY;
        if (null != event) {
            mouseX = event.getStatus(-2013164708);
            mouseY = event.getLevel((byte) -26);
        } else {
            mouseX = ClientConstants.sharedContext.getX(2117539081);
            mouseY = ClientConstants.sharedContext.getY((byte) 22);
        }

        if (ClientFlags.menuOpen2) {
            if (KerningCalc.matches(Category.textureLoader.QUATERNARY, event, (byte) 52)) {
                if (activeMenu != null && mouseX >= ClipX.sharedCounter * 930893707 && mouseX <= 930893707 * ClipX.sharedCounter + Labels.slotCount * -1276287817 && mouseY >= -1645456527 * ClipY.counter && mouseY <= ClipY.counter * -1645456527 + -378295259 * ClipHeight.menuHeight) {
                    action = -1;

                    for (int row = 0; row < activeMenu.counter * -1920118103; ++row) {
                        if (altRender) {
                            int baseLine = ClipY.counter * -1645456527 + 20 + -1576419257 * viewport.baseline + 1 + row * (rowSpacing * 943003179);
                            if (mouseY > baseLine - -1576419257 * viewport.baseline - 1 && mouseY < viewport.descent * -1356460691 + baseLine) {
                                action = row;
                            }
                        } else {
                            int baseLine = 31 + ClipY.counter * -1645456527 + row * (rowSpacing * 943003179);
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
                        WidgetHelper iterator = new WidgetHelper(activeMenu.list);
                        for (ScheduledTask scheduled = (ScheduledTask)iterator.start((byte) 0); null != scheduled; scheduled = (ScheduledTask)iterator.next()) {
                            if (index == action) {
                                DefaultCacheFactory.handleMenuAction(scheduled, mouseX, mouseY, 615651050);
                                break;
                            }
                            ++index;
                        }
                    }

                    ArchiveStore.resetState((byte) -118);
                } else if (mouseX >= 370852479 * ViewportY.instanceCount && mouseX <= 228130999 * ChatText.counter + ViewportY.instanceCount * 370852479 && mouseY >= 469756071 * ViewportX.origin && mouseY <= ViewportX.origin * 469756071 + Scroll.lastStatus * 2145530059) {
                    if (ClientFlags.menuOpen) {
                        action = -1;

                        // Unlike the other lists, this loop stops at the first hit. A hit row runs
                        // the first entry of that group's list and then returns.
                        for (int row = 0; row < selectedIndex * 1897967785; ++row) {
                            if (altRender) {
                                int baseLine = 469756071 * ViewportX.origin + 20 + -1576419257 * viewport.baseline + 1 + rowSpacing * 943003179 * row;
                                if (mouseY > baseLine - viewport.baseline * -1576419257 - 1 && mouseY < -1356460691 * viewport.descent + baseLine) {
                                    action = row;
                                    break;
                                }
                            } else {
                                int baseLine = row * (943003179 * rowSpacing) + (31 + 469756071 * ViewportX.origin);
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

                            WidgetHelper iterator = new WidgetHelper(altItems);
                            for (KeyedList subMenu = (KeyedList)iterator.start((byte) 0); subMenu != null; subMenu = (KeyedList)iterator.next()) {
                                if (action == index) {
                                    DefaultCacheFactory.handleMenuAction((ScheduledTask)((EntryLink)subMenu.list.sentinel).next, mouseX, mouseY, -1215620449);
                                    ArchiveStore.resetState((byte) -57);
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
                                int baseLine = 1 + (-1576419257 * viewport.baseline + (469756071 * ViewportX.origin + 20)) + (-1672173269 * menuCount - 1 - row) * (rowSpacing * 943003179);
                                if (mouseY > baseLine - -1576419257 * viewport.baseline - 1 && mouseY < baseLine + -1356460691 * viewport.descent) {
                                    action = row;
                                }
                            } else {
                                // With origin 100, spacing 15 and 3 entries, row 0 has baseline
                                // 31+100+2*15 = 161 and accepts y from 149 to 163.
                                int baseLine = 31 + 469756071 * ViewportX.origin + (-1672173269 * menuCount - 1 - row) * (943003179 * rowSpacing);
                                if (mouseY > baseLine - 13 && mouseY < baseLine + 3) {
                                    action = row;
                                }
                            }
                        }

                        if (-1 != action) {
                            int index = 0;
                            NodeCursor iterator = new NodeCursor(ClientFlags.entryList);

                            for (ScheduledTask scheduled = (ScheduledTask)iterator.restartNextD(-1347320956); null != scheduled; scheduled = (ScheduledTask)iterator.next()) {
                                if (action == index) {
                                    DefaultCacheFactory.handleMenuAction(scheduled, mouseX, mouseY, 248709757);
                                    break;
                                }

                                ++index;
                            }
                        }

                        // Any press inside the main menu area ends here with resetState, whether
                        // or not a row was hit.
                        ArchiveStore.resetState((byte) -21);
                    }
                }
            } else {
                boolean insideActiveMenu = false;
                if (null != activeMenu) {
                    // The active submenu keeps hover within 10 pixels of its edges; moving farther
                    // out calls resetSession.
                    if (mouseX >= ClipX.sharedCounter * 930893707 - 10 && mouseX <= 930893707 * ClipX.sharedCounter + Labels.slotCount * -1276287817 + 10 && mouseY >= ClipY.counter * -1645456527 - 10 && mouseY <= 10 + (-378295259 * ClipHeight.menuHeight + -1645456527 * ClipY.counter)) {
                        insideActiveMenu = true;
                    } else {
                        ColorChannelProvider.resetSession((byte) -44);
                    }
                }

                if (!insideActiveMenu) {
                    if (mouseX >= ViewportY.instanceCount * 370852479 - 10 && mouseX <= 10 + (ChatText.counter * 228130999 + ViewportY.instanceCount * 370852479) && mouseY >= 469756071 * ViewportX.origin - 10 && mouseY <= 2145530059 * Scroll.lastStatus + ViewportX.origin * 469756071 + 10) {
                        if (ClientFlags.menuOpen) {
                            action = -1;
                            int rowTop = -1;

                            for (int row = 0; row < selectedIndex * 1897967785; ++row) {
                                if (altRender) {
                                    int baseLine = rowSpacing * 943003179 * row + (1 + (ViewportX.origin * 469756071 + 20 + -1576419257 * viewport.baseline));
                                    if (mouseY > baseLine - viewport.baseline * -1576419257 - 1 && mouseY < viewport.descent * -1356460691 + baseLine) {
                                        action = row;
                                        rowTop = baseLine - viewport.baseline * -1576419257 - 1;
                                        break;
                                    }
                                } else {
                                    int baseLine = 943003179 * rowSpacing * row + (31 + ViewportX.origin * 469756071);
                                    if (mouseY > baseLine - 13 && mouseY < 3 + baseLine) {
                                        action = row;
                                        rowTop = baseLine - 13;
                                        break;
                                    }
                                }
                            }

                            if (-1 != action) {
                                int index = 0;
                                WidgetHelper iterator = new WidgetHelper(altItems);

                                for (KeyedList subMenu = (KeyedList)iterator.start((byte) 0); subMenu != null; subMenu = (KeyedList)iterator.next()) {
                                    if (action == index) {
                                        // A hovered group opens as a submenu at its row's top edge
                                        // only when the group holds more than one entry.
                                        if (-1920118103 * subMenu.counter > 1) {
                                            ScriptRunner2.layoutMenu(subMenu, rowTop, 1024262443);
                                        }
                                        break;
                                    }

                                    ++index;
                                }
                            }
                        }
                    } else {
                        // Hovering outside both menus by more than 10 pixels calls resetState.
                        ArchiveStore.resetState((byte) -48);
                    }
                }
            }
        } else {
            boolean primaryPressed = KerningCalc.matches(Category.textureLoader.PRIMARY, event, (byte) 20);
            boolean secondaryPressed = KerningCalc.matches(Category.textureLoader.SECONDARY, event, (byte) 49);
            boolean openMenu = KerningCalc.matches(Category.textureLoader.TERTIARY, event, (byte) 30);
            // A primary or secondary press opens the menu instead of running a default in two
            // cases: clickMode is 1 with more than two entries, or the key checked by isHeld is
            // held.
            if ((primaryPressed || secondaryPressed) && (-240292343 * client.clickMode == 1 && ClientFlags.menuCount * -1672173269 > 2 || KeyState.isHeld((byte) 3))) {
                openMenu = true;
            }

            if (openMenu && -1672173269 * ClientFlags.menuCount > 0) {
                // Without any selection the popup is laid out at the pointer; with a selection
                // only menuSlot changes.
                if (null == client.selectedTarget && 1280789819 * client.selectedCount == 0) {
                    Camera6.layoutPopup(mouseX, mouseY, 925165597);
                } else {
                    ClientFlags.menuSlot = 1603519146;
                }
            } else if (secondaryPressed) {
                if (ElementType.scriptState != null) {
                    DefaultCacheFactory.handleMenuAction(ElementType.scriptState, mouseX, mouseY, -84039872);
                }
            } else if (primaryPressed) {
                if (MenuDefaults.cache != null) {
                    boolean hasSelection = null != client.selectedTarget || 1280789819 * client.selectedCount > 0;
                    // With a selection, the primary default is stored in pendingHandle instead of
                    // being run.
                    if (hasSelection) {
                        ClientFlags.menuSlot = -1345724075;
                        CellGrid.pendingHandle = MenuDefaults.cache;
                    } else {
                        DefaultCacheFactory.handleMenuAction(MenuDefaults.cache, mouseX, mouseY, 781734909);
                    }
                } else if (client.fallbackEnabled) {
                    Debug.clearPendingLoad(1530800176);
                }
            }

            // This runs after every closed-menu click, so menuSlot and pendingHandle survive only
            // while a target or count stays selected.
            if (null == client.selectedTarget && 0 == 1280789819 * client.selectedCount) {
                ClientFlags.menuSlot = 0;
                CellGrid.pendingHandle = null;
            }
        }
    }

}

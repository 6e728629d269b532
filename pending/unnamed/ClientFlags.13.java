package unnamed;

public class ClientFlags {

    static int rowSpacing = -1051752400;

    static int menuSlot;

    public static int menuCount;

    public static boolean menuOpen2 = false;

    static EntryDeque entryList;

    static boolean menuOpen = false;

    public static int selectedIndex;

    public static boolean altRender;

    static int colorCycle;

    static GroupDeque altItems;

    static void drawEntryOptions(Npc npc, boolean skipActions) {
        // Once 404 entries exist, no further NPC entries are added.
        if (menuCount * -1672173269 >= 404) {
            return;
        }
        ObjectDefinition12 definition = npc.definition;
        String name = npc.displayName;
        // A variant NPC is shown through its resolved definition and name; if nothing resolves, no
        // entries are added.
        if (null != npc.definition.variants) {
            definition = npc.definition.resolveVariant(Defaults.current, Defaults.current, (byte) -67);
            if (definition == null) {
                return;
            }
            name = definition.name;
        }
        // A non-interactable definition adds nothing, not even the target entry.
        if (!definition.interactable) {
            return;
        }
        // The level suffix is added only for a nonzero value and is coloured against the local
        // player's value.
        if (npc.sizeClass * -511433131 != 0) {
            String levelLabel = GameString.primaryMode == client.currentMode ? FontSet.levelLabel.forLanguage(client.language, 2124869942) : FontSet.altLevelLabel.forLanguage(client.language, 1270872757);
            name = name + Level.levelColor(npc.sizeClass * -511433131, -853703917 * GameState.localPlayer.sizeClass, 1835202044) + ChatText.levelOpen + levelLabel + npc.sizeClass * -511433131 + ChatText.levelClose;
        }
        if (client.targetMode && !skipActions) {
            ModelRef targetRef = -1 != -1227260705 * SceneObjects.targetId ? Loader.modelRefs.get(SceneObjects.targetId * -1227260705, 1501893015) : null;
            // The target entry is added only when bit 0x2 is set and either no target ref exists
            // or the NPC's param differs from its default.
            if ((Settings.targetFlags * -1166197481 & 0x2) != 0 && (targetRef == null || definition.getIntParam(SceneObjects.targetId * -1227260705, targetRef.defaultValue * -1519750999, -701401065) != targetRef.defaultValue * -1519750999)) {
                ItemDefinition.addMenuEntry(client.targetVerb, client.targetName + " " + ChatText.targetSeparator + " " + Formatter.colorTag(16776960, (byte) 2) + name, Clock.targetCursor * 486225999, 8, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, -1903426785 * npc.idleTimer, false, -858880428);
            }
        }
        if (!skipActions) {
            String[] actions = definition.actions;
            if (client.filterActionsEnabled) {
                actions = ArrayUtils.filterActions(actions, -2135317937);
            }
            if (null != actions) {
                // Actions are added from the last index down to the first.
                for (int index = actions.length - 1; index >= 0; index--) {
                    if (null != actions[index]) {
                        // With actionMode 0 every action is added here; otherwise the primary and
                        // secondary labels are skipped and added by the second loop with a
                        // possible 2000 offset.
                        if (0 == definition.actionMode || !actions[index].equalsIgnoreCase(FontSet.primaryActionLabel.forLanguage(client.language, 1046613131)) && !actions[index].equalsIgnoreCase(FontSet.secondaryActionLabel.forLanguage(client.language, 1673213410))) {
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
                            int customCursor = definition.getActionCursor(index, (short) -10206);
                            if (customCursor != -1) {
                                cursor = customCursor;
                            }
                            // The primary label always uses the definition's primaryCursor, even
                            // when a custom cursor was found.
                            ItemDefinition.addMenuEntry(actions[index], Formatter.colorTag(16776960, (byte) 2) + name, actions[index].equalsIgnoreCase(FontSet.primaryActionLabel.forLanguage(client.language, 2075677611)) ? definition.primaryCursor * -1520922445 : cursor, opcode, -1, -1903426785 * npc.idleTimer, 0, 0, true, false, -1903426785 * npc.idleTimer, false, -858880428);
                        }
                    }
                }
                if (1 == definition.actionMode) {
                    for (int index = 0; index < actions.length; index++) {
                        if (null != actions[index] && (actions[index].equalsIgnoreCase(FontSet.primaryActionLabel.forLanguage(client.language, 1706537157)) || actions[index].equalsIgnoreCase(FontSet.secondaryActionLabel.forLanguage(client.language, 2097540196)))) {
                            // These options are shifted by 2000 when the NPC's value exceeds the local player's
                            int levelOffset = 0;
                            if (npc.sizeClass * -511433131 > -853703917 * GameState.localPlayer.sizeClass) {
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
                            int customCursor = definition.getActionCursor(index, (short) -5774);
                            if (-1 != customCursor) {
                                cursor = customCursor;
                            }
                            ItemDefinition.addMenuEntry(actions[index], Formatter.colorTag(16776960, (byte) 2) + name, actions[index].equalsIgnoreCase(FontSet.primaryActionLabel.forLanguage(client.language, 1292086949)) ? definition.primaryCursor * -1520922445 : cursor, opcode, -1, npc.idleTimer * -1903426785, 0, 0, true, false, npc.idleTimer * -1903426785, false, -858880428);
                        }
                    }
                }
            }
        }
    }

    static void layoutTooltip(int x, int y) {
        // Unless alwaysOpen is set, a single entry opens no menu, and neither do two entries in
        // debug mode when the current label is the sole-entry label.
        if (!IntMath.menuConfig.alwaysOpen) {
            if (-1672173269 * menuCount == 1) {
                return;
            }
            if (DebugFlags.debugEnabled && (-1672173269 * menuCount == 2) && ByteSource.current.label.equals(FontSet.soleEntryLabel.forLanguage(client.language, 1183590074))) {
                return;
            }
        }
        Viewport viewport = PooledNode.currentViewport(-2080202583);
        int width = viewport.stringWidth(FontSet.headerLabel.forLanguage(client.language, 1708892317), (byte) 0);
        int height;
        // The closed state sizes over the flat entry list; the open state sizes over the groups
        // and uses selectedIndex as the row count.
        if (!menuOpen) {
            for (ScheduledTask entry = (ScheduledTask) entryList.first((byte) -34); null != entry; entry = (ScheduledTask) entryList.next((byte) 87)) {
                int entryWidth = MenuMetrics.entryWidth(entry, viewport, 1889988815);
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
            for (KeyedList group = (KeyedList) ClientFlags.altItems.first(1939191840); null != group; group = (KeyedList) ClientFlags.altItems.next((byte) 93)) {
                int groupWidth;
                // A group of one is measured as its single entry.
                if (group.size * -1920118103 == 1) {
                    groupWidth = MenuMetrics.entryWidth((ScheduledTask) ((LinkedNode) group.sentinel.next).value, viewport, 1194237958);
                } else {
                    groupWidth = ObjectUpdateTask.groupWidth(group, viewport, (short) 16383);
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
        if (left + width > 808956333 * Viewport.canvasWidth) {
            left = 808956333 * Viewport.canvasWidth - width;
        }
        if (left < 0) {
            left = 0;
        }
        int top = y;
        if (top + height > ClientSettings.canvasHeight * 222949757) {
            top = 222949757 * ClientSettings.canvasHeight - height;
        }
        if (top < 0) {
            top = 0;
        }
        ViewportY.menuX = left * 612302207;
        ScreenConfig.menuY = 660029207 * top;
        ChatText.menuWidth = -714744569 * width;
        // A new integer from 0 to 23 is drawn each time the menu is laid out.
        ClientFlags.colorCycle = (int) (Math.random() * 24.0) * -78375881;
        // This is set only after position and width are stored.
        ClientFlags.menuOpen2 = true;
    }

    /**
     * Returns a label only if the option is enabled or a listener exists; a missing, out-of-range
     * or blank label gives "Hidden-" plus the index when showHiddenOptions is set, else null.
     */
    static String getOptionName(ModelFrame frame, int index) {
        if (client.optionFlags(frame).isOptionEnabled(index, 1979605135) || frame.optionListener != null) {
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
    static String getActionLabel(ModelFrame frame, int index) {
        if (client.optionFlags(frame).isOptionEnabled(index, -380254849) || frame.optionListener != null) {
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
    static String getMenuLabel(ModelFrame frame, int index) {
        if (client.optionFlags(frame).isOptionEnabled(index, -2024831472) || frame.optionListener != null) {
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
    static String getOptionLabel(ModelFrame frame, int index) {
        if (client.optionFlags(frame).isOptionEnabled(index, -1802013073) || frame.optionListener != null) {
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

    static int measureTooltipWidth(KeyedList group, Viewport viewport) {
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
            return Formatter.colorTag(16711680, (byte) 2);
        } else if (difference < -6) {
            return Formatter.colorTag(16723968, (byte) 2);
        } else if (difference < -3) {
            return Formatter.colorTag(16740352, (byte) 2);
        } else if (difference < 0) {
            return Formatter.colorTag(16756736, (byte) 2);
        } else if (difference > 9) {
            return Formatter.colorTag(65280, (byte) 2);
        } else if (difference > 6) {
            return Formatter.colorTag(4259584, (byte) 2);
        } else if (difference > 3) {
            return Formatter.colorTag(8453888, (byte) 2);
        } else if (difference > 0) {
            return Formatter.colorTag(12648192, (byte) 2);
        } else {
            return Formatter.colorTag(16776960, (byte) 2);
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
}

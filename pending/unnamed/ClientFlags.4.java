package unnamed;

public class ClientFlags {
    public static int baseColor;
    public static int menuCount;
    static int colorCycle;
    static boolean menuOpen = false;
    static MenuGroup activeMenu;
    static EntryQueue entryList;
    static int menuSlot;
    static GroupList altItems;
    static int rowSpacing = -1051752400;

    static void addObjectOptions(SceneEntity object, int x, int y) {
        if (client.itemSelected) {
            ItemDefinition itemDef = ItemSelection.itemId * -1227260705 != -1 ? Definitions.items.lookup(ItemSelection.itemId * -1227260705, -2134942753) : null;
            // Offered only while flag 0x20 is set in the target flags. If no item definition
            // resolves, the linked-id comparison is skipped and the option is still added.
            if (client.optionsFor(object).allowsUse(-1502910414) && 0 != (-1166197481 * Settings.targetFlags & 32) && (itemDef == null || object.resolveItemId(ItemSelection.itemId * -1227260705, -1519750999 * itemDef.linkedId, 762242931) != -1519750999 * itemDef.linkedId)) {
                MenuEntries.add(client.selectedAction, client.selectedItemName + " " + MenuState.arrowText + " " + object.name, 486225999 * MenuMetrics.selectedItemIcon, 58, object.id * -875755597, 0L, object.sceneX * -618024629, -1381398885 * object.sceneY, true, false, (long) (object.sceneX * -618024629 << 32 | -1381398885 * object.sceneY), false, -858880428);
            }
        }

        // The order of these calls fixes the order in the entry list: item use, options 9..5,
        // spell action, options 4..0, then examine. Option slots are passed one-based, so 0 is
        // left for item use and examine.
        for (int index = 9; index >= 5; --index) {
            String text = MenuOptions.optionText(object, index, 77463682);
            if (null != text) {
                MenuEntries.add(text, object.name, OptionIcons.iconFor(object, index, (byte) 105), 1007, -875755597 * object.id, index + 1, -618024629 * object.sceneX, object.sceneY * -1381398885, true, false, -618024629 * object.sceneX << 32 | object.sceneY * -1381398885, false, -858880428);
            }
        }

        String text = SpellTargeting.actionText(object, (byte) 0);
        if (null != text) {
            MenuEntries.add(text, object.name, 1506322695 * object.cursorIcon, 25, object.id * -875755597, 0L, -618024629 * object.sceneX, object.sceneY * -1381398885, true, false, object.sceneX * -618024629 << 32 | -1381398885 * object.sceneY, false, -858880428);
        }

        for (int index = 4; index >= 0; --index) {
            String text2 = MenuOptions.optionText(object, index, 1113741798);
            if (null != text2) {
                MenuEntries.add(text2, object.name, OptionIcons.iconFor(object, index, (byte) 114), 57, object.id * -875755597, 1 + index, object.sceneX * -618024629, object.sceneY * -1381398885, true, false, -618024629 * object.sceneX << 32 | object.sceneY * -1381398885, false, -858880428);
            }
        }

        // Examine is added last. The fallback text is used when the object has no examine action
        // of its own.
        if (client.optionsFor(object).allowsExamine(304422428)) {
            if (null != object.examineAction) {
                MenuEntries.add(object.examineAction, "", -1, 30, -875755597 * object.id, 0L, -618024629 * object.sceneX, object.sceneY * -1381398885, true, false, (long) (object.sceneX * -618024629 << 32 | -1381398885 * object.sceneY), false, -858880428);
            } else {
                MenuEntries.add(TextStrings.fallbackOption.translate(client.language, 1964862323), "", -1, 30, object.id * -875755597, 0L, object.sceneX * -618024629, object.sceneY * -1381398885, true, false, (long) (object.sceneX * -618024629 << 32 | -1381398885 * object.sceneY), false, -858880428);
            }
        }

    }

    /**
     * Players without an appearance get no entries. The flag passed is true when the actor's group
     * differs from the local player's.
     */
    static void addActorOptions(Entity actor) {
        if (actor instanceof PlayerEntity) {
            PlayerEntity npcActor = (PlayerEntity) actor;
            if (npcActor.appearance != null) {
                PlayerOptions.append(npcActor, npcActor.groupId != LocalState.localPlayer.groupId, -174021428);
            }
        } else if (actor instanceof NpcEntity) {
            NpcEntity npc = (NpcEntity) actor;
            NpcOptions.append(npc, npc.groupId != LocalState.localPlayer.groupId, -865106281);
        }

    }

    /**
     * Same as addActorOptions except for the final argument to PlayerOptions.append.
     */
    static void addActorOptionsAlt(Entity actor) {
        if (actor instanceof PlayerEntity) {
            PlayerEntity npcActor = (PlayerEntity) actor;
            if (npcActor.appearance != null) {
                PlayerOptions.append(npcActor, npcActor.groupId != LocalState.localPlayer.groupId, 637202876);
            }
        } else if (actor instanceof NpcEntity) {
            NpcEntity npc = (NpcEntity) actor;
            NpcOptions.append(npc, npc.groupId != LocalState.localPlayer.groupId, -865106281);
        }

    }

    /**
     * Same as addActorOptions except for the final argument to PlayerOptions.append.
     */
    static void addActorOptionsThird(Entity actor) {
        if (actor instanceof PlayerEntity) {
            PlayerEntity npcActor = (PlayerEntity) actor;
            if (npcActor.appearance != null) {
                PlayerOptions.append(npcActor, npcActor.groupId != LocalState.localPlayer.groupId, -2093884735);
            }
        } else if (actor instanceof NpcEntity) {
            NpcEntity npc = (NpcEntity) actor;
            NpcOptions.append(npc, npc.groupId != LocalState.localPlayer.groupId, -865106281);
        }

    }

    /**
     * Same as addActorOptions except for the final argument to PlayerOptions.append.
     */
    static void addActorOptionsFourth(Entity actor) {
        if (actor instanceof PlayerEntity) {
            PlayerEntity npcActor = (PlayerEntity) actor;
            if (npcActor.appearance != null) {
                PlayerOptions.append(npcActor, npcActor.groupId != LocalState.localPlayer.groupId, 922541877);
            }
        } else if (actor instanceof NpcEntity) {
            NpcEntity npc = (NpcEntity) actor;
            NpcOptions.append(npc, npc.groupId != LocalState.localPlayer.groupId, -865106281);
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

    static void drawListPanel(Canvas2D renderContext) {
        int x = 370852479 * MenuPosition.menuX;
        int y = MenuOrigin.menuY * 469756071;
        int w = MenuState.menuWidth * 228130999;
        int h = 2145530059 * MenuMetrics.menuHeight - 3;
        int lineHeight = 20;
        GameFont font;
        // Fonts load lazily. On the first frame where both load, the menu is re-laid out and
        // re-placed, and nothing is drawn until the next call.
        if (FontStore.menuFont == null || null == GlyphStore.menuGlyphs) {
            FontStore.menuFont = (GameFont) Assets.fonts.loadFont(client.fontGroup, -1250347953 * Settings.menuFontId, true, true, (byte) 0);
            GlyphStore.menuGlyphs = Assets.fonts.loadGlyphs(client.fontGroup, -1250347953 * Settings.menuFontId, 572992715);
            if (FontStore.menuFont != null && null != GlyphStore.menuGlyphs) {
                MenuLayout.reset((byte) -47);
                // Centres on the old menu, then clamps to the canvas. With x=700, w=200 and a
                // canvas 765 wide: 800 is moved to 565. A menu wider than the canvas ends up at 0.
                int thumbX = w / 2 + x;
                if (w + thumbX > TextMetrics.canvasWidth * 808956333) {
                    thumbX = 808956333 * TextMetrics.canvasWidth - w;
                }

                if (thumbX < 0) {
                    thumbX = 0;
                }

                MenuPlacement.place(thumbX, 469756071 * MenuOrigin.menuY, 1260449569);
                return;
            }
        }

        // If either the font or its glyphs failed to load, drawing falls back to the default font.
        if (null != FontStore.menuFont && GlyphStore.menuGlyphs != null) {
            font = FontStore.menuFont;
        } else {
            font = Fonts.defaultFont;
        }

        TextMetrics viewport = FontUtil.currentMetrics(-2023345873);
        MenuFrames.drawFrame(renderContext, MenuPosition.menuX * 370852479, MenuOrigin.menuY * 469756071, MenuState.menuWidth * 228130999, 2145530059 * MenuMetrics.menuHeight, lineHeight, font, viewport, TextStrings.menuTitle.translate(client.language, 1733473072), -1480635343);
        // Fading lowers the highlight alpha, clamped at 0. The alpha is then placed in the top
        // byte over baseColor.
        int alpha = 255 - MenuOptions.fadeLevel * 1562070979 - colorCycle * -1379671673;
        if (alpha < 0) {
            alpha = 0;
        }

        int mouseX = Input.mouse.getX(2132011785);
        int mouseY = Input.mouse.getY((byte) -65);
        int index;
        MenuEntry task;
        int rowY;
        // Highlights are drawn in a first pass, then borders, then text, so labels sit on top of
        // the highlight bar.
        if (!menuOpen) {
            index = 0;

            // entries are laid out bottom-up, so the row offset counts down from the last slot
            for (task = (MenuEntry) entryList.first((byte) -80); task != null; task = (MenuEntry) entryList.next((byte) 95)) {
                rowY = lineHeight + y + -1576419257 * viewport.ascent + 1 + (-1672173269 * menuCount - 1 - index) * (943003179 * rowSpacing);
                // Bounds are strict, so a pointer exactly on an edge highlights nothing. Disabled
                // entries never highlight.
                if (mouseX > MenuPosition.menuX * 370852479 && mouseX < MenuPosition.menuX * 370852479 + 228130999 * MenuState.menuWidth && mouseY > rowY - viewport.ascent * -1576419257 - 1 && mouseY < rowY + viewport.descent * -1356460691 && task.enabled) {
                    renderContext.fillRect(370852479 * MenuPosition.menuX, rowY - viewport.ascent * -1576419257, 228130999 * MenuState.menuWidth, 943003179 * rowSpacing, alpha << 24 | baseColor * -1268792035, 1);
                }

                ++index;
            }
        } else {
            index = 0;

            for (MenuGroup node = (MenuGroup) altItems.first(1750814309); null != node; node = (MenuGroup) altItems.next((byte) -83)) {
                // Grouped rows run top-down from row 0, unlike the flat list.
                rowY = 1 + (-1576419257 * viewport.ascent + (y + lineHeight)) + 943003179 * rowSpacing * index;
                // A group with several entries always highlights. A single-entry group highlights
                // only if that entry is enabled.
                if (mouseX > 370852479 * MenuPosition.menuX && mouseX < 370852479 * MenuPosition.menuX + MenuState.menuWidth * 228130999 && mouseY > rowY - -1576419257 * viewport.ascent - 1 && mouseY < rowY + -1356460691 * viewport.descent && (-1920118103 * node.size > 1 || ((MenuEntry) ((ListNode) node.entries.head).value).enabled)) {
                    renderContext.fillRect(MenuPosition.menuX * 370852479, rowY - -1576419257 * viewport.ascent, MenuState.menuWidth * 228130999, 943003179 * rowSpacing, alpha << 24 | baseColor * -1268792035, 1);
                }

                ++index;
            }

            // The submenu is drawn after the main rows so it overlaps them.
            if (null != activeMenu) {
                MenuFrames.drawFrame(renderContext, 930893707 * SubmenuAnchor.submenuX, SubmenuOrigin.submenuY * -1645456527, SubmenuSize.submenuWidth * -1276287817, -378295259 * SubmenuExtent.submenuHeight, lineHeight, font, viewport, activeMenu.title, -1779224980);
                int rowYAlt = 0;

                for (task = (MenuEntry) activeMenu.entries.first(770023231); null != task; task = (MenuEntry) activeMenu.entries.next((byte) -24)) {
                    int rowY2 = -1576419257 * viewport.ascent + (SubmenuOrigin.submenuY * -1645456527 + lineHeight) + 1 + rowYAlt * (943003179 * rowSpacing);
                    if (mouseX > 930893707 * SubmenuAnchor.submenuX && mouseX < SubmenuAnchor.submenuX * 930893707 + -1276287817 * SubmenuSize.submenuWidth && mouseY > rowY2 - viewport.ascent * -1576419257 - 1 && mouseY < -1356460691 * viewport.descent + rowY2 && task.enabled) {
                        renderContext.fillRect(930893707 * SubmenuAnchor.submenuX, rowY2 - viewport.ascent * -1576419257, SubmenuSize.submenuWidth * -1276287817, 943003179 * rowSpacing, alpha << 24 | baseColor * -1268792035, 1);
                    }

                    ++rowYAlt;
                }

                MenuBorders.draw(renderContext, SubmenuAnchor.submenuX * 930893707, -1645456527 * SubmenuOrigin.submenuY, SubmenuSize.submenuWidth * -1276287817, -378295259 * SubmenuExtent.submenuHeight, lineHeight, 593351765);
            }
        }

        MenuBorders.draw(renderContext, 370852479 * MenuPosition.menuX, MenuOrigin.menuY * 469756071, MenuState.menuWidth * 228130999, MenuMetrics.menuHeight * 2145530059, lineHeight, 1782603320);
        if (!menuOpen) {
            index = 0;

            for (task = (MenuEntry) entryList.first((byte) -60); task != null; task = (MenuEntry) entryList.next((byte) 42)) {
                // Uses the values captured at entry, including a height 3 less than the frame's.
                // The grouped pass below passes the full menu height.
                EntryRenderer.draw(mouseX, mouseY, x, y, w, h, 1 + (y + lineHeight + viewport.ascent * -1576419257) + 943003179 * rowSpacing * (menuCount * -1672173269 - 1 - index), task, font, viewport, -468218101 * Colors.textColor | 0xFF000000, -1803462161 * Palette.highlightTextColor | 0xFF000000, -1884520577);
                ++index;
            }
        } else {
            index = 0;

            for (MenuGroup node = (MenuGroup) altItems.first(-238784941); node != null; node = (MenuGroup) altItems.next((byte) 68)) {
                rowY = index * (943003179 * rowSpacing) + (lineHeight + 469756071 * MenuOrigin.menuY + viewport.ascent * -1576419257 + 1);
                // A single-entry group is drawn as a plain entry, with no group marker.
                if (1 == -1920118103 * node.size) {
                    EntryRenderer.draw(mouseX, mouseY, MenuPosition.menuX * 370852479, 469756071 * MenuOrigin.menuY, 228130999 * MenuState.menuWidth, MenuMetrics.menuHeight * 2145530059, rowY, (MenuEntry) ((ListNode) node.entries.head).value, font, viewport, Colors.textColor * -468218101 | 0xFF000000, -1803462161 * Palette.highlightTextColor | 0xFF000000, -2064961760);
                } else {
                    GroupRenderer.draw(mouseX, mouseY, 370852479 * MenuPosition.menuX, 469756071 * MenuOrigin.menuY, MenuState.menuWidth * 228130999, MenuMetrics.menuHeight * 2145530059, rowY, node, font, viewport, -468218101 * Colors.textColor | 0xFF000000, -1803462161 * Palette.highlightTextColor | 0xFF000000, -404395638);
                }

                ++index;
            }

            if (null != activeMenu) {
                rowY = 0;

                // Submenu rows count from 0 below the submenu's own top, independent of the main
                // menu's row index.
                for (task = (MenuEntry) activeMenu.entries.first(1643782610); null != task; task = (MenuEntry) activeMenu.entries.next((byte) -51)) {
                    int rowY2 = 943003179 * rowSpacing * rowY + (viewport.ascent * -1576419257 + (-1645456527 * SubmenuOrigin.submenuY + lineHeight) + 1);
                    EntryRenderer.draw(mouseX, mouseY, 930893707 * SubmenuAnchor.submenuX, SubmenuOrigin.submenuY * -1645456527, SubmenuSize.submenuWidth * -1276287817, SubmenuExtent.submenuHeight * -378295259, rowY2, task, font, viewport, Colors.textColor * -468218101 | 0xFF000000, Palette.highlightTextColor * -1803462161 | 0xFF000000, -2108768574);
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
        LocationDefinition locDef = client.cacheIndex.locations((byte) 27).definition(renderable.getId(1605420421), 63952015);
        boolean interactive = locDef.interactType * -14692295 == 0;
        boolean hasInteract = 1 == 1772206397 * locDef.actionFlag;
        // Packs x into bits 0-6, y from bit 7, type from bit 14 and rotation from bit 20, and
        // always sets bit 30. For x=5, y=3 the low bits are 5 | 384 = 389. The id goes into the
        // upper 32 bits below.
        long key = (long) (x | y << 7 | renderable.getType((byte) 3) << 14 | renderable.getRotation(-397505900) << 20 | 1073741824);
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

}

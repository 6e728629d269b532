package unnamed;

public class ClientFlags {
    static int rowSpacing = -1051752400;
    static KeyedList activeMenu;
    static int menuSlot;
    public static int menuCount;
    public static boolean menuOpen2 = false;
    static NodeList entryList;
    static boolean menuOpen = false;
    public static int selectedIndex;
    static int offsetY;
    static int viewWidth;
    static DataBuffer viewMatrix;
    static Position cameraMatrix;
    public static boolean altRender;
    static NodeHashTable cacheStore;
    public static int bindingBase;
    static int colorCycle;
    static FloatBlockPool entryRemover;
    static int viewHeight;
    static int offsetX;
    static ChainList altItems;

    // Sizes the menu to its widest entry and places it around the anchor, kept inside the screen.
    static void layoutMenu(int anchorX, int anchorY) {
        // When the state is not active, a menu with exactly one entry, or two entries whose flag
        // matches the localized title, is never laid out, and menuOpen2 stays false.
        if (!ReferenceType6.state.active) {
            if (-1672173269 * menuCount == 1) {
                return;
            }
            if (OpcodeHandler.debugEnabled && -1672173269 * menuCount == 2
                    && ByteSource.pool.flagD.equals(FontSet.titleKeyA.get(client.gameState, 1031234842))) {
                return;
            }
        }
        BitmapFont font = LinkedNode2.selectWorldSettings(-2073713589);
        // The title width is the minimum width, so the menu is never narrower than its title.
        int width = font.stringWidth(FontSet.titleKeyB.get(client.gameState, 1139625179), (byte) 0);
        int height;
        // When false, every entry is measured from the flat list. When true, groups are measured
        // instead. A single-entry group is measured by its only entry.
        if (!menuOpen) {
            for (ScheduledTask entry = (ScheduledTask) entryList.firstNode((byte) -40); null != entry;
                    entry = (ScheduledTask) entryList.takeForwardCursor((byte) 90)) {
                int entryWidth = EntryMeasurer.measure(entry, font, 1761568828);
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
                    entryWidth = EntryMeasurer.measure((ScheduledTask) ((LinkedNode) list.list.sentinel).next, font, 1690783482);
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
        SortComparator.anchorY = 660029207 * y;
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
        BitmapFont font = LinkedNode2.selectWorldSettings(-2029422603);
        int width = 0;
        for (ScheduledTask entry = (ScheduledTask) list.list.firstNode(-705614186); entry != null;
                entry = (ScheduledTask) list.list.advance((byte) -8)) {
            int entryWidth = EntryMeasurer.measure(entry, font, 1891309424);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }
        width += 8;
        int height = 21 + 943003179 * rowSpacing * (-1920118103 * list.counter);
        Shadow.value = -79917139 * ((altRender ? 26 : 22) + rowSpacing * 943003179 * (-1920118103 * list.counter));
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
        // clearMenuTarget reads these bounds, along with Shadow.value as the height, to mark the
        // submenu area. Keep them written together with activeMenu.
        TextWidget.sharedCounter = x * -903389149;
        ActionGroup.counter = y * -1754788463;
        LocLoader.slotCount = 420919559 * width;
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
        ctx.setClipRect(offsetX * -877061565, offsetY * -692899123,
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
        BitmapFont font = LinkedNode2.selectWorldSettings(-2022711373);
        int width = 0;
        for (ScheduledTask entry = (ScheduledTask) list.list.firstNode(757808000); entry != null;
                entry = (ScheduledTask) list.list.advance((byte) -2)) {
            int entryWidth = EntryMeasurer.measure(entry, font, 1778493719);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }
        width += 8;
        int height = 21 + 943003179 * rowSpacing * (-1920118103 * list.counter);
        Shadow.value = -79917139 * ((altRender ? 26 : 22) + rowSpacing * 943003179 * (-1920118103 * list.counter));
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
        LocLoader.slotCount = 420919559 * width;
        activeMenu = list;
    }

    static void showMenuForC(KeyedList list, int anchorY) {
        if (!menuOpen2) {
            return;
        }
        BitmapFont font = LinkedNode2.selectWorldSettings(-2040678025);
        int width = 0;
        for (ScheduledTask entry = (ScheduledTask) list.list.firstNode(536456196); entry != null;
                entry = (ScheduledTask) list.list.advance((byte) -19)) {
            int entryWidth = EntryMeasurer.measure(entry, font, 1440213468);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }
        width += 8;
        int height = 21 + 943003179 * rowSpacing * (-1920118103 * list.counter);
        Shadow.value = -79917139 * ((altRender ? 26 : 22) + rowSpacing * 943003179 * (-1920118103 * list.counter));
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
        LocLoader.slotCount = 420919559 * width;
        activeMenu = list;
    }

    static void showMenuForD(KeyedList list, int anchorY) {
        if (!menuOpen2) {
            return;
        }
        BitmapFont font = LinkedNode2.selectWorldSettings(-2036025093);
        int width = 0;
        for (ScheduledTask entry = (ScheduledTask) list.list.firstNode(143178998); entry != null;
                entry = (ScheduledTask) list.list.advance((byte) 24)) {
            int entryWidth = EntryMeasurer.measure(entry, font, 1639193226);
            if (entryWidth > width) {
                width = entryWidth;
            }
        }
        width += 8;
        int height = 21 + 943003179 * rowSpacing * (-1920118103 * list.counter);
        Shadow.value = -79917139 * ((altRender ? 26 : 22) + rowSpacing * 943003179 * (-1920118103 * list.counter));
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
        LocLoader.slotCount = 420919559 * width;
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
            if (LoaderState.panel != null && CurrentWorld.fallbackFont != null) {
                font = CurrentWorld.fallbackFont;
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
            if (DrawableFactory.sourceHolder.contains(425079551 * bindingBase, -1603709104)
                    && DrawableFactory.sourceHolder.contains(1080877701 * EntitySync.nextId, -1863562099)) {
                HuffmanCodec.sharedBuffer = ctx.createSprite(ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder,
                        bindingBase
                        * 425079551, 0), true);
                DrawingSurface frame = ImageDecoder.loadFrameByOffset(DrawableFactory.sourceHolder, 1080877701
                        * EntitySync.nextId, 0);
                Bone.leftCap = ctx.createSprite(frame, true);
                frame.release();
                Alignment.spriteCache = ctx.createSprite(frame, true);
            } else {
                ctx.fillRect(x, y, width, headerHeight, alpha << 24 | ModelDecoder.highlight * 272944245, 1);
            }
        }
        // Both sprites must exist before tiling, because the tile count depends on the left cap
        // width and the tile width.
        if (HuffmanCodec.sharedBuffer != null && Bone.leftCap != null) {
            // Integer division leaves any remainder uncovered between the last tile and the right
            // cap. For example, a width of 100, caps 5 wide and a tile 8 wide give (100 - 10) / 8
            // = 11 tiles, covering 88 pixels and leaving 2 pixels bare. The tile width must not be
            // zero.
            int tiles = (width - Bone.leftCap.width() * 2) / HuffmanCodec.sharedBuffer.width();
            for (int index = 0; index < tiles; index++) {
                HuffmanCodec.sharedBuffer.draw(x + Bone.leftCap.width() + index * HuffmanCodec.sharedBuffer
                        .width(), y);
            }
            Bone.leftCap.draw(x, y);
            Alignment.spriteCache.draw(x + width - Alignment.spriteCache.width(), y);
        }
        // This centres the title in a 20-pixel header. With a baseline of 12, the text is drawn at
        // y + (20 - 12) / 2 + 12 = y + 16.
        fontRenderer.drawString(text, x + 3,
                (20 - font.baseline * -1576419257) / 2 + (font.baseline * -1576419257 + y), -468218101
                * ColorSettings.highlightColor | 0xff000000, -1, -1538524009);
        // The body fills only the area below the header, so the height must be at least
        // headerHeight.
        ctx.fillRect(x, headerHeight + y, width, height - headerHeight, alpha << 24 | 272944245
                * ModelDecoder.highlight, 1);
    }

    public static void resetMenu() {
        ColorChannelProvider.resetSession((byte) -92);
        // The flag is cleared before the old menu area is marked, using the bounds and height
        // stored by layoutMenu, so new entries can be queued again.
        menuOpen2 = false;
        SpriteAnimator.markIntersectingRects(370852479 * SceneLocation.instanceCount,
                SortComparator.anchorY
                * 469756071,
                Markup.counter * 228130999,
                2145530059 * Clock.lastStatus, 2028187376);
        SceneLoader2.cache = null;
        ValueType.scriptState = null;
    }

    static void clearMenuTarget() {
        if (activeMenu == null) {
            return;
        }
        // The target is cleared before marking the submenu area. With no active submenu, nothing
        // is marked.
        activeMenu = null;
        SpriteAnimator.markIntersectingRects(TextWidget.sharedCounter * 930893707,
                ActionGroup.counter
                * -1645456527, LocLoader.slotCount
                * -1276287817,
                Shadow.value * -378295259, 2028187376);
    }

    static void clearMenuTargetAlt() {
        if (activeMenu == null) {
            return;
        }
        activeMenu = null;
        SpriteAnimator.markIntersectingRects(TextWidget.sharedCounter * 930893707,
                ActionGroup.counter
                * -1645456527, LocLoader.slotCount
                * -1276287817,
                Shadow.value * -378295259, 2028187376);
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

    public static void buildIndexTables(IndexedItem[] items) {
        ItemTables.itemCount = items.length * -2111064917;
        // Both tables get 10 spare slots past the item count. For example, 3 items give length 13,
        // and slots 3 to 12 hold null items. A null array or a null element fails here or in
        // getIndex.
        ItemRegistry.items = new IndexedItem[10 + ItemTables.itemCount * 721593859];
        CurrentWorld.itemIndices = new int[10 + 721593859 * ItemTables.itemCount];
        System.arraycopy(items, 0, ItemRegistry.items, 0, ItemTables.itemCount * 721593859);
        for (int index = 0; index < 721593859 * ItemTables.itemCount; index++) {
            CurrentWorld.itemIndices[index] = ItemRegistry.items[index].getIndex();
        }
        // Spare slots get the default index 12
        for (int index = 721593859 * ItemTables.itemCount; index < ItemRegistry.items.length; index++) {
            CurrentWorld.itemIndices[index] = 12;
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
            ScriptOps2.insertUnique(list, 1527422814);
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
            ScriptOps2.insertUnique(list, 1527422814);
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
            ScriptOps2.insertUnique(list, 1527422814);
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
            if (CompareFormat.compareBounded(node.getTailIndex((byte) 118), other.getTailIndex((byte) 111), (byte) 0)) {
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
            if (CompareFormat.compareBounded(node.getTailIndex((byte) 101), other.getTailIndex((byte) 113), (byte) 0)) {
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
            if (CompareFormat.compareBounded(node.getTailIndex((byte) 23), other.getTailIndex((byte) 65), (byte) 0)) {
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
        // The "use on" option needs menus enabled, menu access for the object, bit 0x20 set in the
        // page index, and either no focused item or an item whose parameter differs from its
        // count.
        if (client.menuEnabled) {
            ItemDef itemDef = SceneObjects.focusId * -1227260705 != -1 ? HeapNode.cacheRef
                    .getAllModes(SceneObjects.focusId * -1227260705, 1611718515) : null;
            if (client.getActorFlags(obj).hasMenuAccess(-1502910414)
                    && 0 != (-1166197481 * ScriptOpcodes6.pageIndex & 0x20)
                    && (itemDef == null || obj.getIntParamA(SceneObjects.focusId * -1227260705,
                            -1519750999
                            * itemDef.count, -1149102284) != -1519750999 * itemDef.count)) {
                SceneActor.queueEvent(client.chatSender, client.chatPrefix + " "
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
                SceneActor.queueEvent(label, obj.defaultText, HashUtil.getEntityValue(obj, slot, (byte) 20),
                        1007, -875755597
                        * obj.slotCount, slot + 1, -618024629 * obj.uidLow, obj.uidHigh
                        * -1381398885, true, false, -618024629 * obj.uidLow << 32 | obj.uidHigh
                        * -1381398885,
                        false, -858880428);
            }
        }
        String label = ActionOp.getDisplayName(obj, (byte) 0);
        if (null != label) {
            SceneActor.queueEvent(label, obj.defaultText, 1506322695 * obj.timeout, 25, obj.slotCount
                    * -875755597,
                    0L, -618024629 * obj.uidLow, obj.uidHigh * -1381398885, true, false,
                    obj.uidLow * -618024629 << 32
                    | -1381398885 * obj.uidHigh, false, -858880428);
        }
        for (int slot = 4; slot >= 0; slot--) {
            String label2 = MinimapRenderer.getActionText(obj, slot, -8221636);
            if (null != label2) {
                SceneActor.queueEvent(label2, obj.defaultText, HashUtil.getEntityValue(obj, slot, (byte) 59),
                        57, obj.slotCount * -875755597, 1 + slot, obj.uidLow * -618024629, obj.uidHigh
                        * -1381398885, true, false, -618024629 * obj.uidLow << 32 | obj.uidHigh
                        * -1381398885,
                        false, -858880428);
            }
        }
        if (client.getActorFlags(obj).isMenuVisible(304422428)) {
            // An object without a label falls back to the localized unknown label.
            if (null != obj.uiLabel) {
                SceneActor.queueEvent(obj.uiLabel, "", -1, 30, -875755597 * obj.slotCount, 0L, -618024629 * obj.uidLow, obj.uidHigh
                        * -1381398885, true, false, obj.uidLow * -618024629 << 32 | -1381398885 * obj.uidHigh, false,
                        -858880428);
            } else {
                SceneActor.queueEvent(FontSet.unknownLabelKey.get(client.gameState, 1301339342), "", -1, 30, obj.slotCount
                        * -875755597, 0L, obj.uidLow * -618024629, obj.uidHigh
                        * -1381398885, true, false, obj.uidLow * -618024629 << 32 | -1381398885 * obj.uidHigh, false,
                        -858880428);
            }
        }
    }
}

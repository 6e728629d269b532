package unnamed;

public class ClientFlags {
    static int rowSpacing = -1051752400;
    public static int baseColor;
    static KeyedList activeMenu;
    static int menuIndex;
    public static int menuCount;
    public static boolean menuOpen2 = false;
    static NodeDeque entryList;
    static boolean menuOpen = false;
    public static int selectedIndex;
    static Widget activeWidget;
    static int menuSeedA;
    static int menuSeedB;
    public static boolean altRender;
    static NodeHashTable cacheStore;
    public static int headerMiddleSpriteId;
    public static Sprite leftBorderSprite;
    public static Sprite rightBorderSprite;
    static int colorCycle;
    static KeyedTable entryRemover;
    static NodeQueue altItems;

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
        if (PlayerActions.isPlayerAction(entry.remaining * 950716269, 1990614952)) {
            iconIds = PlayerCache.players.get((int) (entry.timeoutMillis * -2185068167965268713L), -503970965).icons;
        } else if (1185353045 * entry.category != -1) {
            iconIds = PlayerCache.players.get(1185353045 * entry.category, 1343834217).icons;
        } else if (LocationDefinition.isNpcAction(entry.remaining * 950716269, 1728897857)) {
            // An NPC missing from client.npcs yields no icons.
            PooledRef cacheEntry = (PooledRef) client.npcs.get((int) (-2185068167965268713L * entry.timeoutMillis));
            if (null != cacheEntry) {
                NpcDefinition npcDef = ((NpcActor) cacheEntry.value).definition;
                if (npcDef.transforms != null) {
                    // The transformed definition can be null, and the check below then leaves
                    // iconIds null.
                    npcDef = npcDef.transform(BitUtil.variables, BitUtil.variables, (byte) 21);
                }
                if (null != npcDef) {
                    iconIds = npcDef.icons;
                }
            }
        } else if (Engine2.isLocAction(950716269 * entry.remaining, 362790975)) {
            // The location id sits in the upper 32 bits of the value, masked to 31 bits, so
            // 0x0000000500000000L selects id 5.
            LocDefinition locDef = client.gameWorld.getLocTypes((byte) 12).get((int) (-2185068167965268713L * entry.timeoutMillis >>> 32 & 0x7fffffffL), 1803730231);
            if (null != locDef.transforms) {
                locDef = locDef.transform(BitUtil.variables, BitUtil.variables, -149282268);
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

        fontRenderer.drawStringWithIcons(displayName, 3 + menuX, y, textColor, 0, client.textIcons, ParamDef.textIconWidths, DurationFieldCodec.cacheBlocks, CurrentWorld.textIconHeights, (byte) -99);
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

        fontRenderer.drawStringWithIcons(NodeTable.describeNode(entryGroup, (byte) 8), 3 + menuX, y, textColor, 0, client.textIcons, ParamDef.textIconWidths, DurationFieldCodec.cacheBlocks, CurrentWorld.textIconHeights, (byte) -126);
    }

    /**
     * Closes the menu and marks the area it covered for redraw. The cached top entry and script
     * state are dropped along with it.
     */
    public static void close() {
        OneFiveValueTransform.resetSession((byte) -38);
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
        ItemType2.drawFrame(graphics, 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, 228130999 * Markup.counter, 2145530059 * Clock.lastStatus, color, 0xff000000, 2027180528);
        ModelDecoder.sharedSource.drawString(FontSet.menuTitle.get(client.language, 1062190793), 3 + 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071 + 14, color, 0xffffffff, -1699985634);
        int mouseX = GroupCache.sharedContext.getMouseX(2056766854);
        int mouseY = GroupCache.sharedContext.getMouseY((byte) -37);
        if (!ClientFlags.menuOpen) {
            int index = 0;
            for (ScheduledTask entry = (ScheduledTask) ClientFlags.entryList.first((byte) -60); null != entry; entry = (ScheduledTask) ClientFlags.entryList.next((byte) 25)) {
                // Flat mode fills rows bottom-up: with menuCount = 3 the first entry goes to row 2
                // and the last to row 0. The first row sits 31 pixels below menuY.
                int iconY = (ClientFlags.menuCount * -1672173269 - 1 - index) * (ClientFlags.rowSpacing * 943003179) + (SortComparator.menuY * 469756071 + 31);
                EntryTable.drawEntryRow(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, 228130999 * Markup.counter, Clock.lastStatus * 2145530059, iconY, entry, ModelDecoder.sharedSource, DefaultSettings.defaultFont, 0xffffffff, 0xffffff00, -1389535983);
                index++;
            }
        } else {
            int index = 0;
            for (KeyedList group = (KeyedList) ClientFlags.altItems.first(1800598246); null != group; group = (KeyedList) ClientFlags.altItems.next((byte) -11)) {
                // Grouped mode fills rows top-down, in list order.
                int iconY = 31 + SortComparator.menuY * 469756071 + ClientFlags.rowSpacing * 943003179 * index;
                if (1 == -1920118103 * group.counter) {
                    // A group with one entry is drawn as that entry, which is the node after the
                    // list's head.
                    EntryTable.drawEntryRow(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuY, 228130999 * Markup.counter, Clock.lastStatus * 2145530059, iconY, (ScheduledTask) ((LinkedNode) group.list.head).next, ModelDecoder.sharedSource, DefaultSettings.defaultFont, 0xffffffff, 0xffffff00, -1622772174);
                } else {
                    ScriptMode.queueWidgetDraw(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuY, 228130999 * Markup.counter, Clock.lastStatus * 2145530059, iconY, group, ModelDecoder.sharedSource, DefaultSettings.defaultFont, 0xffffffff, 0xffffff00, -1883193705);
                }
                index++;
            }
            // The submenu is drawn after the main list so that it lies on top of it.
            if (ClientFlags.activeMenu != null) {
                ItemType2.drawFrame(graphics, 930893707 * TextWidget.sharedCounter, -1645456527 * SubmenuState.counter, LocLoader.slotCount * -1276287817, -378295259 * Shadow.extent, color, 0xff000000, 2027180528);
                ModelDecoder.sharedSource.drawString(ClientFlags.activeMenu.title, 3 + 930893707 * TextWidget.sharedCounter, 14 + -1645456527 * SubmenuState.counter, color, 0xffffffff, -2017810254);
                int subIndex = 0;
                for (ScheduledTask entry = (ScheduledTask) ClientFlags.activeMenu.list.first(-581550953); entry != null; entry = (ScheduledTask) ClientFlags.activeMenu.list.next((byte) -101)) {
                    int iconY = subIndex * (ClientFlags.rowSpacing * 943003179) + (SubmenuState.counter * -1645456527 + 31);
                    EntryTable.drawEntryRow(mouseX, mouseY, 930893707 * TextWidget.sharedCounter, SubmenuState.counter * -1645456527, -1276287817 * LocLoader.slotCount, Shadow.extent * -378295259, iconY, entry, ModelDecoder.sharedSource, DefaultSettings.defaultFont, 0xffffffff, 0xffffff00, -1580421318);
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
        if ((ClientFlags.menuCount * -1672173269 >= 2 || client.itemSelected) && null == client.activeDrag) {
            String statusText;
            // With an item selected and fewer than two entries, the line names the selected action
            // and target instead of an entry.
            if (client.itemSelected && ClientFlags.menuCount * -1672173269 < 2) {
                statusText = client.selectedActionText + FontSet.targetSeparator.get(client.language, 1636751017) + client.selectedTargetName + " " + Markup.selectionSuffix;
            } else if (MenuPreferences.shouldShowHovered(-1660082955) && ClientFlags.menuCount * -1672173269 > 2) {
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
                statusText += ObjectTestCondition.colorTag(16777215, (byte) 2) + " / " + (ClientFlags.menuCount * -1672173269 - 2) + FontSet.moreOptionsSuffix.get(client.language, 1978454318);
            }

            if (null != ClientFlags.activeWidget) {
                FontRenderer fontRenderer = ClientFlags.activeWidget.getFont(Assets.fonts, client.fontArchive, -1209020899);
                if (fontRenderer == null) {
                    // Falls back to the shared font when the widget's font is not available.
                    fontRenderer = ModelDecoder.sharedSource;
                }

                fontRenderer.drawStringAligned(statusText, 1051910295 * ClientFlags.menuSeedA, -1962361169 * ClientFlags.menuSeedB, ClientFlags.activeWidget.width * -128705519, 1181036595 * ClientFlags.activeWidget.height, ClientFlags.activeWidget.textColor * -522793537, ClientFlags.activeWidget.textShadow * 621634671, ClientFlags.activeWidget.horizontalAlign * -2082925829, -1773251401 * ClientFlags.activeWidget.verticalAlign, client.textIcons, ParamDef.textIconWidths, client.textBounds, DurationFieldCodec.cacheBlocks, CurrentWorld.textIconHeights, -1804923277);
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
        if (null == HuffmanCodec.sharedBuffer || Bone.headerLeftSprite == null) {
            if (!SpriteSources.sourceHolder.isLoaded(ClientFlags.headerMiddleSpriteId * 425079551, -872934100) || !SpriteSources.sourceHolder.isLoaded(HeaderCorner.nextId * 1080877701, -1739034210)) {
                // Until both sprites are loaded, a plain blended header is drawn in their place.
                graphics.fillRectBlend(x, y, width, headerHeight, alpha << 24 | 272944245 * MenuColors.backgroundColor, 1);
            } else {
                HuffmanCodec.sharedBuffer = graphics.createSprite(ImageDecoder.loadFrameByOffset(SpriteSources.sourceHolder, ClientFlags.headerMiddleSpriteId * 425079551, 0), true);
                DrawingSurface shouldClose = ImageDecoder.loadFrameByOffset(SpriteSources.sourceHolder, HeaderCorner.nextId * 1080877701, 0);
                Bone.headerLeftSprite = graphics.createSprite(shouldClose, true);
                // mirror() changes the surface in place, so the left corner must be created before
                // it. The mirrored copy then becomes the right corner.
                shouldClose.mirror();
                Alignment.spriteCache = graphics.createSprite(shouldClose, true);
            }
        }

        if (HuffmanCodec.sharedBuffer != null && Bone.headerLeftSprite != null) {
            // Middle tiles fill the space between the corners using integer division. With width
            // 200, corners of 10 and tiles of 16, this gives 11 tiles and leaves 4 pixels
            // uncovered.
            for (int tileCount = (width - Bone.headerLeftSprite.width() * 2) / HuffmanCodec.sharedBuffer.width(), tile = 0; tile < tileCount; tile++) {
                HuffmanCodec.sharedBuffer.draw(x + Bone.headerLeftSprite.width() + tile * HuffmanCodec.sharedBuffer.width(), y);
            }

            Bone.headerLeftSprite.draw(x, y);
            Alignment.spriteCache.draw(x + width - Alignment.spriteCache.width(), y);
        }

        // Centres the title in a 20-pixel header: with a baseline of 12, the text line is at y +
        // 16.
        fontRenderer.drawString(text, 3 + x, (20 - font.baseline * -1576419257) / 2 + (y + font.baseline * -1576419257), -16777216 | -468218101 * ColorSettings.textColor, -1, -1687266250);
        // The body is blended below the header with the same alpha as the fallback header.
        graphics.fillRectBlend(x, headerHeight + y, width, height - headerHeight, alpha << 24 | 272944245 * MenuColors.backgroundColor, 1);
    }

    /**
     * Draws the side and bottom border sprites of the menu, loading them on first use.
     */
    static void drawCornerFrame(RenderContext3 graphics, int x, int y, int width, int height, int headerHeight) {
        // The sprites are built only when one of them is missing and all three sources are loaded.
        // Until then no border is drawn.
        if ((ByteArrayPool.sceneBuffers == null || null == leftBorderSprite || ClientUtils.frameHolder == null) && SpriteSources.sourceHolder.isLoaded(BottomBorder.instanceCounter * 296908443, -1489209361) && SpriteSources.sourceHolder.isLoaded(SideBorder.activeCount * -697427947, -1618886334) && SpriteSources.sourceHolder.isLoaded(NodeHashTable.sharedCount * 1233987983, -1217112338)) {
            DrawingSurface imageData = ImageDecoder.loadFrameByOffset(SpriteSources.sourceHolder, SideBorder.activeCount * -697427947, 0);
            leftBorderSprite = graphics.createSprite(imageData, true);
            // mirror() works in place, so the left side sprite is made first and the mirrored
            // surface becomes the right side.
            imageData.mirror();
            rightBorderSprite = graphics.createSprite(imageData, true);
            ByteArrayPool.sceneBuffers = graphics.createSprite(ImageDecoder.loadFrameByOffset(SpriteSources.sourceHolder, BottomBorder.instanceCounter * 296908443, 0), true);
            DrawingSurface flippedImageData = ImageDecoder.loadFrameByOffset(SpriteSources.sourceHolder, NodeHashTable.sharedCount * 1233987983, 0);
            ClientUtils.frameHolder = graphics.createSprite(flippedImageData, true);
            flippedImageData.mirror();
            PixelEncoder.slotFactory = graphics.createSprite(flippedImageData, true);
        }

        if (null != ByteArrayPool.sceneBuffers && leftBorderSprite != null && ClientUtils.frameHolder != null) {
            // Bottom tiles fill the span between the two bottom corners, and the remainder of the
            // integer division stays uncovered.
            int bottomTiles = (width - ClientUtils.frameHolder.width() * 2) / ByteArrayPool.sceneBuffers.width();

            for (int tile = 0; tile < bottomTiles; tile++) {
                ByteArrayPool.sceneBuffers.draw(x + ClientUtils.frameHolder.width() + tile * ByteArrayPool.sceneBuffers.width(), height + y - ByteArrayPool.sceneBuffers.height());
            }

            // The sides run from the bottom of the header to the top of the bottom corners. The
            // right side steps by the left sprite's height because it is the same image mirrored.
            int sideTiles = (height - headerHeight - ClientUtils.frameHolder.height()) / leftBorderSprite.height();

            for (int tile = 0; tile < sideTiles; tile++) {
                leftBorderSprite.draw(x, headerHeight + y + tile * leftBorderSprite.height());
                rightBorderSprite.draw(width + x - rightBorderSprite.width(), y + headerHeight + tile * leftBorderSprite.height());
            }

            ClientUtils.frameHolder.draw(x, height + y - ClientUtils.frameHolder.height());
            PixelEncoder.slotFactory.draw(width + x - ClientUtils.frameHolder.width(), height + y - ClientUtils.frameHolder.height());
        }

    }

    /**
     * Same drawing as drawCornerFrame.
     */
    static void drawCornerFrameSized(RenderContext3 graphics, int x, int y, int width, int height, int headerHeight) {
        // This method shares every sprite static with drawCornerFrame, so whichever of the two
        // runs first loads the sprites for both. A change to one should be made in the other as
        // well.
        if ((ByteArrayPool.sceneBuffers == null || null == leftBorderSprite || ClientUtils.frameHolder == null) && SpriteSources.sourceHolder.isLoaded(BottomBorder.instanceCounter * 296908443, -216090313) && SpriteSources.sourceHolder.isLoaded(SideBorder.activeCount * -697427947, -1428695624) && SpriteSources.sourceHolder.isLoaded(NodeHashTable.sharedCount * 1233987983, -136632069)) {
            DrawingSurface imageData = ImageDecoder.loadFrameByOffset(SpriteSources.sourceHolder, SideBorder.activeCount * -697427947, 0);
            leftBorderSprite = graphics.createSprite(imageData, true);
            imageData.mirror();
            rightBorderSprite = graphics.createSprite(imageData, true);
            ByteArrayPool.sceneBuffers = graphics.createSprite(ImageDecoder.loadFrameByOffset(SpriteSources.sourceHolder, BottomBorder.instanceCounter * 296908443, 0), true);
            DrawingSurface flippedImageData = ImageDecoder.loadFrameByOffset(SpriteSources.sourceHolder, NodeHashTable.sharedCount * 1233987983, 0);
            ClientUtils.frameHolder = graphics.createSprite(flippedImageData, true);
            flippedImageData.mirror();
            PixelEncoder.slotFactory = graphics.createSprite(flippedImageData, true);
        }

        if (null != ByteArrayPool.sceneBuffers && leftBorderSprite != null && ClientUtils.frameHolder != null) {
            int bottomTiles = (width - ClientUtils.frameHolder.width() * 2) / ByteArrayPool.sceneBuffers.width();

            for (int tile = 0; tile < bottomTiles; tile++) {
                ByteArrayPool.sceneBuffers.draw(x + ClientUtils.frameHolder.width() + tile * ByteArrayPool.sceneBuffers.width(), height + y - ByteArrayPool.sceneBuffers.height());
            }

            int sideTiles = (height - headerHeight - ClientUtils.frameHolder.height()) / leftBorderSprite.height();

            for (int tile = 0; tile < sideTiles; tile++) {
                leftBorderSprite.draw(x, headerHeight + y + tile * leftBorderSprite.height());
                rightBorderSprite.draw(width + x - rightBorderSprite.width(), y + headerHeight + tile * leftBorderSprite.height());
            }

            ClientUtils.frameHolder.draw(x, height + y - ClientUtils.frameHolder.height());
            PixelEncoder.slotFactory.draw(width + x - ClientUtils.frameHolder.width(), height + y - ClientUtils.frameHolder.height());
        }
    }

    /**
     * Empties the menu; groups holding more than one entry are put into entryRemover
     * keyed by their first entry before their list is cleared.
     */
    public static void clear() {
        // Only groups with more than one entry are kept in entryRemover; single-entry groups are
        // dropped along with altItems.
        for (KeyedList group = (KeyedList) ClientFlags.altItems.first(1216315062); group != null; group = (KeyedList) ClientFlags.altItems.next((byte) -3)) {
            if (-1920118103 * group.counter > 1) {
                group.counter = 0;
                // The key is read from the first entry before the list is cleared, because that
                // entry can no longer be reached afterwards.
                ClientFlags.entryRemover.put(group, -8641490838380633985L * ((ScheduledTask) ((LinkedNode) group.list.head).next).timestamp);
                group.list.clear(-1566656742);
            }
        }

        ClientFlags.selectedIndex = 0;
        ClientFlags.menuCount = 0;
        ClientFlags.entryList.clear((short) 20215);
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
            LoaderState.panel = (FontRenderer) Assets.fonts.loadFont(client.fontArchive, -1250347953 * ScriptOpcodes6.rowCount, true, true, (byte) 0);
            CurrentWorld.fontMetrics = Assets.fonts.loadFontMetrics(client.fontArchive, -1250347953 * ScriptOpcodes6.rowCount, 572992715);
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
            fontRenderer = ModelDecoder.sharedSource;
        }

        BitmapFont font = PooledNode.selectWorldSettings(-2123195004);
        Direction2.drawHealthBar(graphics, SceneLocation.instanceCount * 370852479, SortComparator.menuY * 469756071, Markup.counter * 228130999, 2145530059 * Clock.lastStatus, headerHeight, fontRenderer, font, FontSet.menuTitle.get(client.language, 1654590324), -1710829011);
        // The highlight alpha uses its own offset: 40 and 15 give 200, clamped at 0.
        int alpha = 255 - MenuFade.offset * 1562070979 - ClientFlags.colorCycle * -1379671673;
        if (alpha < 0) {
            alpha = 0;
        }

        int mouseX = GroupCache.sharedContext.getMouseX(2048280670);
        int mouseY = GroupCache.sharedContext.getMouseY((byte) 3);
        // There are three passes in a fixed order: highlights, then borders, then labels, so the
        // text is drawn over both.
        if (!ClientFlags.menuOpen) {
            int index = 0;
            for (ScheduledTask entry = (ScheduledTask) ClientFlags.entryList.first((byte) -107); entry != null; entry = (ScheduledTask) ClientFlags.entryList.next((byte) 49)) {
                // Flat rows again run bottom-up. With headerHeight 20 and a baseline of 12, the
                // last of three entries sits at menuY + 33.
                int entryY = headerHeight + menuY + -1576419257 * font.baseline + 1 + (-1672173269 * ClientFlags.menuCount - 1 - index) * (943003179 * ClientFlags.rowSpacing);
                if (mouseX > 370852479 * SceneLocation.instanceCount && mouseX < 370852479 * SceneLocation.instanceCount + 228130999 * Markup.counter && mouseY > entryY - font.baseline * -1576419257 - 1 && mouseY < entryY + font.descent * -1356460691 && entry.repeat) {
                    graphics.fillRectBlend(370852479 * SceneLocation.instanceCount, entryY - font.baseline * -1576419257, 228130999 * Markup.counter, 943003179 * ClientFlags.rowSpacing, alpha << 24 | ClientFlags.baseColor * -1268792035, 1);
                }

                index++;
            }
        } else {
            int index = 0;
            for (KeyedList group = (KeyedList) ClientFlags.altItems.first(1949044491); group != null; group = (KeyedList) ClientFlags.altItems.next((byte) -12)) {
                int groupY = 1 + (-1576419257 * font.baseline + (menuY + headerHeight)) + 943003179 * ClientFlags.rowSpacing * index;
                // A group with several entries is always highlightable; a single-entry group is
                // highlightable only when its entry's repeat flag is set.
                if (mouseX > 370852479 * SceneLocation.instanceCount && mouseX < 370852479 * SceneLocation.instanceCount + Markup.counter * 228130999 && mouseY > groupY - -1576419257 * font.baseline - 1 && mouseY < groupY + -1356460691 * font.descent && (-1920118103 * group.counter > 1 || ((ScheduledTask) ((LinkedNode) group.list.head).next).repeat)) {
                    graphics.fillRectBlend(SceneLocation.instanceCount * 370852479, groupY - -1576419257 * font.baseline, Markup.counter * 228130999, 943003179 * ClientFlags.rowSpacing, alpha << 24 | ClientFlags.baseColor * -1268792035, 1);
                }

                index++;
            }

            if (null != ClientFlags.activeMenu) {
                Direction2.drawHealthBar(graphics, 930893707 * TextWidget.sharedCounter, SubmenuState.counter * -1645456527, LocLoader.slotCount * -1276287817, -378295259 * Shadow.extent, headerHeight, fontRenderer, font, ClientFlags.activeMenu.title, -1562699391);
                int subIndex = 0;
                for (ScheduledTask entry = (ScheduledTask) ClientFlags.activeMenu.list.first(2134992054); null != entry; entry = (ScheduledTask) ClientFlags.activeMenu.list.next((byte) 4)) {
                    int entryY = -1576419257 * font.baseline + (SubmenuState.counter * -1645456527 + headerHeight) + 1 + subIndex * (943003179 * ClientFlags.rowSpacing);
                    if (mouseX > 930893707 * TextWidget.sharedCounter && mouseX < TextWidget.sharedCounter * 930893707 + -1276287817 * LocLoader.slotCount && mouseY > entryY - font.baseline * -1576419257 - 1 && mouseY < -1356460691 * font.descent + entryY && entry.repeat) {
                        graphics.fillRectBlend(930893707 * TextWidget.sharedCounter, entryY - font.baseline * -1576419257, LocLoader.slotCount * -1276287817, 943003179 * ClientFlags.rowSpacing, alpha << 24 | ClientFlags.baseColor * -1268792035, 1);
                    }

                    subIndex++;
                }

                // The submenu border is drawn before the main border below.
                Rect.drawTiledBorder(graphics, TextWidget.sharedCounter * 930893707, -1645456527 * SubmenuState.counter, LocLoader.slotCount * -1276287817, -378295259 * Shadow.extent, headerHeight, -1529902626);
            }
        }

        // Borders go over the highlights and under the labels drawn next.
        Rect.drawTiledBorder(graphics, 370852479 * SceneLocation.instanceCount, SortComparator.menuY * 469756071, Markup.counter * 228130999, Clock.lastStatus * 2145530059, headerHeight, 198438084);
        if (!ClientFlags.menuOpen) {
            int index = 0;
            for (ScheduledTask entry = (ScheduledTask) ClientFlags.entryList.first((byte) -26); entry != null; entry = (ScheduledTask) ClientFlags.entryList.next((byte) 80)) {
                // Flat rows pass the locally computed bounds, including the reduced menuHeight,
                // while grouped rows pass the full bounds directly.
                EntryTable.drawEntryRow(mouseX, mouseY, menuX, menuY, menuWidth, menuHeight, 1 + (menuY + headerHeight + font.baseline * -1576419257) + 943003179 * ClientFlags.rowSpacing * (ClientFlags.menuCount * -1672173269 - 1 - index), entry, fontRenderer, font, -468218101 * ColorSettings.textColor | 0xff000000, -1803462161 * HighlightSettings.textColor | 0xff000000, -1080457113);
                index++;
            }
        } else {
            int index = 0;
            for (KeyedList group = (KeyedList) ClientFlags.altItems.first(943599202); group != null; group = (KeyedList) ClientFlags.altItems.next((byte) -13)) {
                int y = index * (943003179 * ClientFlags.rowSpacing) + (headerHeight + 469756071 * SortComparator.menuY + font.baseline * -1576419257 + 1);
                if (1 == -1920118103 * group.counter) {
                    EntryTable.drawEntryRow(mouseX, mouseY, SceneLocation.instanceCount * 370852479, 469756071 * SortComparator.menuY, 228130999 * Markup.counter, Clock.lastStatus * 2145530059, y, (ScheduledTask) ((LinkedNode) group.list.head).next, fontRenderer, font, -468218101 * ColorSettings.textColor | 0xff000000, -1803462161 * HighlightSettings.textColor | 0xff000000, -1717101050);
                } else {
                    ScriptMode.queueWidgetDraw(mouseX, mouseY, 370852479 * SceneLocation.instanceCount, 469756071 * SortComparator.menuY, Markup.counter * 228130999, Clock.lastStatus * 2145530059, y, group, fontRenderer, font, -468218101 * ColorSettings.textColor | 0xff000000, -1803462161 * HighlightSettings.textColor | 0xff000000, -809514551);
                }

                index++;
            }

            if (null != ClientFlags.activeMenu) {
                int subIndex = 0;
                for (ScheduledTask entry = (ScheduledTask) ClientFlags.activeMenu.list.first(1548643044); null != entry; entry = (ScheduledTask) ClientFlags.activeMenu.list.next((byte) -49)) {
                    int y = 943003179 * ClientFlags.rowSpacing * subIndex + (font.baseline * -1576419257 + (-1645456527 * SubmenuState.counter + headerHeight) + 1);
                    EntryTable.drawEntryRow(mouseX, mouseY, 930893707 * TextWidget.sharedCounter, SubmenuState.counter * -1645456527, LocLoader.slotCount * -1276287817, Shadow.extent * -378295259, y, entry, fontRenderer, font, -468218101 * ColorSettings.textColor | 0xff000000, HighlightSettings.textColor * -1803462161 | 0xff000000, -1754268610);
                    subIndex++;
                }
            }
        }
    }
}

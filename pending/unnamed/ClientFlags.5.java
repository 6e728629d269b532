package unnamed;

import java.util.List;

/**
 * Holds the menu and scene-picking state shared by the scene option builders, the option renderer
 * and reset.
 */
public class ClientFlags {
    static float[] colorBuffer;

    static int menuSlot;

    static int offsetX;

    static int offsetY;

    static int viewWidth;

    static int viewHeight;

    static LinkList entryList;

    static ChainList altItems;

    public static int selectedIndex;

    public static int menuCount;

    public static boolean menuOpen2 = false;

    static NodeHashTable cacheStore;

    static DataBuffer viewMatrix;

    static Position cameraMatrix;

    static FloatBlockPool entryRemover;

    /**
     * Queues menu entries for the ground tile under the cursor and for every actor, ground item
     * and location the cursor hits.
     */
    static void addSceneOptions(RenderContext3 renderCtx, int mouseX, int mouseY) {
        // Negative mouse coordinates or an unset view matrix add nothing. The camera and view must
        // be loaded into the buffer before the unproject calls below read it.
        if(mouseX >= 0 && mouseY >= 0 && viewMatrix != null) {
            PlayerPosition playerPos = client.world.getBase((byte)103);
            DataBuffer buffer = renderCtx.getBuffer();
            OutputMode.applyViewport(renderCtx, (byte)72);
            buffer.setCamera(cameraMatrix);
            buffer.setView(viewMatrix);
            buffer.load();
            // Makes the mouse position relative to the view's origin.
            int localX = mouseX - offsetX * -877061565;
            int localY = mouseY - offsetY * -692899123;
            if(client.world.getScene(1279962461) != null) {
                // Tile entries are built only with no selection active, or when flag bit 64 lets
                // the selection target tiles.
                if(!client.selectionActive || (-1166197481 * ScriptOpcodes6.pageIndex & 64) != 0) {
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
                    float t = RayMath.intersect(x0, y0, z0, x1, y1, z1, 4, 398593568);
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
                        tileX = wx + (GameState.defaultInstance.getSize((byte)14) - 1 << 8) >> 9;
                        tileY = wz + (GameState.defaultInstance.getSize((byte)14) - 1 << 8) >> 9;
                        int level = GameState.defaultInstance.plane;
                        if(level < 3 && (client.world.getRegion((byte)-57).tileFlags[1][wx >> 9][wz >> 9] & 2) != 0) {
                            level++;
                        }
                    }

                    if(tileX != -1 && -1 != tileY) {
                        // A targeted selection goes to the tile only while its source widget still
                        // exists; otherwise the selection is cancelled.
                        if(client.selectionActive && (ScriptOpcodes6.pageIndex * -1166197481 & 64) != 0) {
                            if(Hud.find(-537795893 * PermissionFlag.flagCounter, -1531847993 * client.targetChild, 2044937906) != null) {
                                SceneActor.queueEvent(client.selectionAction, " " + Markup.arrowText + " ", 486225999 * Clock.menuIndexBase, 59, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -858880428);
                            } else {
                                SpellSelection.cancel(102565348);
                            }
                        } else {
                            if(OpcodeHandler.debugEnabled) {
                                SceneActor.queueEvent(CopySource.debugOption.get(client.language, 1986690285), "", -1, 60, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -858880428);
                            }

                            SceneActor.queueEvent(Labels.label, "", 161746231 * client.walkOptionColor, 23, -1, 0L, tileX, tileY, true, false, tileX << 32 | tileY, true, -858880428);
                        }
                    }
                }

                CameraState cameraState = client.world.getScene(-1218208254).cameraState;
                int nullCount = mouseX;
                int runeCount = mouseY;

                for(MinimapRenderer entry : (List<MinimapRenderer>)cameraState.entries) {
                    // Only entries under the cursor are considered, and they must be on the
                    // player's plane unless ignorePlane is set.
                    if((client.ignorePlane || GameState.defaultInstance.plane == entry.sceneData.plane) && entry.isBlocked(renderCtx, nullCount, runeCount, (byte)11)) {
                        int playerCount = 0;
                        int npcCount = 0;
                        // playerCount and npcCount hold the entry's tile coordinates. For example,
                        // an origin x of 1300 gives tile 2.
                        if(entry.sceneData instanceof Entity2) {
                            playerCount = ((Entity2)entry.sceneData).minX;
                            npcCount = ((Entity2)entry.sceneData).minY;
                        } else {
                            Bounds bounds = entry.sceneData.getTransform().origin;
                            playerCount = (int)bounds.x >> 9;
                            npcCount = (int)bounds.z >> 9;
                        }

                        if(entry.sceneData instanceof Npc) {
                            Npc actor = (Npc)entry.sceneData;
                            int size = actor.getSize((byte)14);
                            Bounds bounds = actor.getTransform().origin;
                            // Only when the actor stands centred on its tiles: also list the actors it covers
                            if(0 == (size & 1) && 0 == ((int)bounds.x & 511) && 0 == ((int)bounds.z & 511) || 1 == (size & 1) && ((int)bounds.x & 511) == 256 && ((int)bounds.z & 511) == 256) {
                                // boundsX is the centre of the actor's south-west tile in world
                                // units. For example, a size 2 actor at x 1536 gives 1536 - 256 =
                                // 1280, and a size 1 actor at x 1280 gives 1280.
                                int boundsX = (int)bounds.x - (actor.getSize((byte)14) - 1 << 8);
                                int boundsZ = (int)bounds.z - (actor.getSize((byte)14) - 1 << 8);

                                for(int i = 0; i < -1767972873 * client.refCount; ++i) {
                                    PooledRef player = (PooledRef)client.refTable.get(client.refIndices[i]);
                                    if(null != player) {
                                        NpcActor player2 = (NpcActor)player.value;
                                        if(618339547 * player2.attackSpeed != client.cycle && player2.visible) {
                                            Bounds b = player2.getTransform().origin;
                                            int bx = (int)b.x - (player2.definition.sizeX * -1589575965 - 1 << 8);
                                            int bz = (int)b.z - (-1589575965 * player2.definition.sizeX - 1 << 8);
                                            // The other actor counts as covered when its
                                            // south-west tile lies inside this one and its size
                                            // fits in the tiles that remain. For example, with
                                            // actor size 3, boundsX 1280 and bx 2304, the offset
                                            // is 2 tiles, so size 1 fits and size 2 does not.
                                            if(bx >= boundsX && player2.definition.sizeX * -1589575965 <= actor.getSize((byte)14) - (bx - boundsX >> 9) && bz >= boundsZ && player2.definition.sizeX * -1589575965 <= actor.getSize((byte)14) - (bz - boundsZ >> 9)) {
                                                FallbackPlatform.addPlayerOptions(player2, GameState.defaultInstance.plane != entry.sceneData.plane, 955861580);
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
                                    Npc newNpc = client.npcs[newIds[i]];
                                    // The actor itself is excluded here because its own entry is
                                    // added after this loop.
                                    if(newNpc != null && 618339547 * newNpc.attackSpeed != client.cycle && actor != newNpc && newNpc.visible) {
                                        Bounds newBounds = newNpc.getTransform().origin;
                                        int nx = (int)newBounds.x - (newNpc.getSize((byte)14) - 1 << 8);
                                        int ny = (int)newBounds.z - (newNpc.getSize((byte)14) - 1 << 8);
                                        if(nx >= boundsX && newNpc.getSize((byte)14) <= actor.getSize((byte)14) - (nx - boundsX >> 9) && ny >= boundsZ && newNpc.getSize((byte)14) <= actor.getSize((byte)14) - (ny - boundsZ >> 9)) {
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
                                Bounds bounds = actor.getTransform().origin;
                                if(0 == (-1589575965 * actor.definition.sizeX & 1) && 0 == ((int)bounds.x & 511) && 0 == ((int)bounds.z & 511) || (-1589575965 * actor.definition.sizeX & 1) == 1 && ((int)bounds.x & 511) == 256 && ((int)bounds.z & 511) == 256) {
                                    int boundsX = (int)bounds.x - (actor.definition.sizeX * -1589575965 - 1 << 8);
                                    int boundsZ = (int)bounds.z - (-1589575965 * actor.definition.sizeX - 1 << 8);

                                    for(int i = 0; i < client.refCount * -1767972873; ++i) {
                                        PooledRef player = (PooledRef)client.refTable.get(client.refIndices[i]);
                                        if(null != player) {
                                            NpcActor player2 = (NpcActor)player.value;
                                            if(client.cycle != player2.attackSpeed * 618339547 && actor != player2 && player2.visible) {
                                                Bounds bs = player2.getTransform().origin;
                                                int bx = (int)bs.x - (-1589575965 * player2.definition.sizeX - 1 << 8);
                                                int bz = (int)bs.z - (-1589575965 * player2.definition.sizeX - 1 << 8);
                                                if(bx >= boundsX && -1589575965 * player2.definition.sizeX <= actor.definition.sizeX * -1589575965 - (bx - boundsX >> 9) && bz >= boundsZ && -1589575965 * player2.definition.sizeX <= actor.definition.sizeX * -1589575965 - (bz - boundsZ >> 9)) {
                                                    FallbackPlatform.addPlayerOptions(player2, GameState.defaultInstance.plane != entry.sceneData.plane, -628114416);
                                                    player2.attackSpeed = -343965869 * client.cycle;
                                                }
                                            }
                                        }
                                    }

                                    int count = PlayerUpdater.activeCount * -976855683;
                                    int[] ids = PlayerUpdater.activeIndices;

                                    for(int i = 0; i < count; ++i) {
                                        Npc player = client.npcs[ids[i]];
                                        if(null != player && client.cycle != 618339547 * player.attackSpeed && player.visible) {
                                            Bounds bs = player.getTransform().origin;
                                            int bx = (int)bs.x - (player.getSize((byte)14) - 1 << 8);
                                            int by = (int)bs.z - (player.getSize((byte)14) - 1 << 8);
                                            if(bx >= boundsX && player.getSize((byte)14) <= actor.definition.sizeX * -1589575965 - (bx - boundsX >> 9) && by >= boundsZ && player.getSize((byte)14) <= actor.definition.sizeX * -1589575965 - (by - boundsZ >> 9)) {
                                                SocketConnector.buildPlayerMenu(player, GameState.defaultInstance.plane != entry.sceneData.plane, -865106281);
                                                player.attackSpeed = -343965869 * client.cycle;
                                            }
                                        }
                                    }
                                }

                                if(client.cycle == actor.attackSpeed * 618339547) {
                                    continue;
                                }

                                FallbackPlatform.addPlayerOptions(actor, entry.sceneData.plane != GameState.defaultInstance.plane, -185836850);
                                actor.attackSpeed = -343965869 * client.cycle;
                            }
                        }

                        if(entry.sceneData instanceof SceneModelEntity) {
                            // These are tile coordinates made absolute by adding the region base.
                            int worldX = playerCount + playerPos.baseX * -597167579;
                            int worldY = playerPos.baseY * -375378989 + npcCount;
                            // keyed by plane, world y and world x
                            SettingsHolder holder = (SettingsHolder)client.groundItemTable.get(entry.sceneData.plane << 28 | worldY << 14 | worldX);
                            if(null != holder) {
                                int index = 0;
                                // index is the item's position in the tile's list and is passed
                                // with the entry to identify which item was picked.
                                RegionLoader settingsEntry = (RegionLoader)holder.settings.first(1190871969);

                                while(settingsEntry != null) {
                                    ItemDefinition definition = BitMask.itemDefinitions.get(-808567951 * settingsEntry.width, -250126958);
                                    int colorIndex;
                                    // The equip slot takes precedence over the members colour, and
                                    // both take precedence over the default item colour.
                                    if(definition.hasEquipSlot) {
                                        colorIndex = definition.equipSlot * 134738179;
                                    } else if(definition.members) {
                                        colorIndex = 1619456645 * Category.textureLoader.membersColor;
                                    } else {
                                        colorIndex = 1910884137 * Category.textureLoader.itemColor;
                                    }

                                    if(client.selectionActive && GameState.defaultInstance.plane == entry.sceneData.plane) {
                                        ItemDef selectedItem = -1 != SelectionState.selectedId * -1227260705 ? HeapNode.cacheRef.get(-1227260705 * SelectionState.selectedId, 877206932) : null;
                                        // Flag bit 1 lets a selection target ground items. When a
                                        // selected item exists, the entry is skipped if the item's
                                        // target parameter for that id equals the selected item's
                                        // count.
                                        if((-1166197481 * ScriptOpcodes6.pageIndex & 1) != 0 && (selectedItem == null || definition.getTargetParam(-1227260705 * SelectionState.selectedId, -1519750999 * selectedItem.count, -1636634303) != -1519750999 * selectedItem.count)) {
                                            SceneActor.queueEvent(client.selectionAction, client.selectionName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(colorIndex, (byte)2) + definition.name, 486225999 * Clock.menuIndexBase, 17, -1, -808567951 * settingsEntry.width, playerCount, npcCount, true, false, index, false, -858880428);
                                        }
                                    }

                                    if(entry.sceneData.plane == GameState.defaultInstance.plane) {
                                        String[] options = definition.groundOptions;

                                        // Options are walked from last to first, so option 0 is
                                        // queued last.
                                        for(int i = options.length - 1; i >= 0; --i) {
                                            if(null != options[i]) {
                                                int opcodeIndex = 0;
                                                int colorValue = 106520989 * client.optionColor;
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

                                                SceneActor.queueEvent(options[i], ObjectTestCondition.colorTag(colorIndex, (byte)2) + definition.name, colorValue, opcodeIndex, -1, -808567951 * settingsEntry.width, playerCount, npcCount, true, false, index, false, -858880428);
                                            }
                                        }
                                    }

                                    settingsEntry = (RegionLoader)holder.settings.next(923007242);
                                    ++index;
                                }
                            }
                        }

                        if(entry.sceneData instanceof Renderable) {
                            Renderable s = (Renderable)entry.sceneData;
                            LocDefinition location = client.world.getLocDefinitions((byte)-71).get(s.getId(-871420898), 774984193);
                            if(null != location.variants) {
                                location = location.resolveVariant(BitUtil.varValues, BitUtil.varValues, 1176445518);
                            }

                            // Variant resolution can yield null, and such a location gets no
                            // entries.
                            if(null == location) {
                                continue;
                            }

                            if(client.selectionActive && entry.sceneData.plane == GameState.defaultInstance.plane) {
                                ItemDef item = -1 != -1227260705 * SelectionState.selectedId ? HeapNode.cacheRef.get(-1227260705 * SelectionState.selectedId, 1178728704) : null;
                                // Flag bit 4 lets a selection target locations, with the same
                                // count comparison as for ground items.
                                if(0 != (ScriptOpcodes6.pageIndex * -1166197481 & 4) && (null == item || location.getTargetParam(-1227260705 * SelectionState.selectedId, -1519750999 * item.count, (byte)17) != item.count * -1519750999)) {
                                    SceneActor.queueEvent(client.selectionAction, client.selectionName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(65535, (byte)2) + location.name, 486225999 * Clock.menuIndexBase, 2, -1, ShaderParam.makeTag(s, playerCount, npcCount, -363337411), playerCount, npcCount, true, false, s.hashCode(), false, -858880428);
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
                                            int color = 106520989 * client.optionColor;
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

                                            SceneActor.queueEvent(options[i], ObjectTestCondition.colorTag(65535, (byte)2) + location.name, color, opcode, -1, ShaderParam.makeTag(s, playerCount, npcCount, -363337411), playerCount, npcCount, true, false, s.hashCode(), false, -858880428);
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
        if(mouseX > x && mouseX < x + width && mouseY > startY - bitmapFont.ascent * -1576419257 - 1 && mouseY < startY + bitmapFont.descent * -1356460691 && action.repeat) {
            defaultColor = hoverColor;
        }

        int[] imageTags = ScriptContext.resolveModelIds(action, -344894376);
        String labelText = TaskLabels.buildDisplayName(action, (byte)-39);
        if(null != imageTags) {
            labelText = labelText + Archive.buildImageTags(imageTags, 66268773);
        }

        font.draw(labelText, 3 + x, startY, defaultColor, 0, client.textStyle, OpcodeConstants.textPalette, DurationFieldCodec.textIcons, CurrentWorld.textSettings, (byte)-12);
        // Critical actions get a marker 5 pixels past the end of the label text, level with the
        // top of the text.
        if(action.critical) {
            WorkerQueue.instance.drawMarker(5 + x + bitmapFont.stringWidth(labelText, (byte)0), startY - bitmapFont.ascent * -1576419257);
        }
    }

    /**
     * Queues the selection and action entries for an actor, using its resolved variant when one
     * exists.
     */
    static void addNpcOptions(NpcActor actor, boolean includeName) {
        // Nothing is added once the menu count reaches 404.
        if(menuCount * -1672173269 < 404) {
            ObjectDefinition12 display = actor.definition;
            String name = actor.displayName;
            if(null != display.variants) {
                display = display.resolveVariant(BitUtil.varValues, BitUtil.varValues, (byte)16);
                // A variant that resolves to null hides the actor's options entirely. Otherwise
                // the variant's name replaces the display name.
                if(display == null) {
                    return;
                }

                name = display.name;
            }

            if(!display.interactable) {
                return;
            }

            // A non-zero level is appended in brackets, coloured by comparing it with the player's
            // own level. The wording depends on the client mode.
            if(actor.sizeClass * -511433131 != 0) {
                String suffix = ClientContext.primaryMode == client.mode?CopySource.levelPrefix.get(client.language, 1076172026):CopySource.levelPrefixAlt.get(client.language, 1962548340);
                name = name + SoundPan.levelColorTag(-511433131 * actor.sizeClass, -853703917 * GameState.defaultInstance.sizeClass, 757426026) + Markup.parenOpen + suffix + actor.sizeClass * -511433131 + Markup.parenClose;
            }

            if(client.selectionActive && !includeName) {
                ItemDef selectedItem = -1 != -1227260705 * SelectionState.selectedId?HeapNode.cacheRef.get(SelectionState.selectedId * -1227260705, -2042717209):null;
                // Flag bit 2 lets a selection target actors, skipped when the target parameter
                // equals the selected item's count.
                if((ScriptOpcodes6.pageIndex * -1166197481 & 2) != 0 && (selectedItem == null || display.getTargetParam(SelectionState.selectedId * -1227260705, selectedItem.count * -1519750999, -363358575) != selectedItem.count * -1519750999)) {
                    SceneActor.queueEvent(client.selectionAction, client.selectionName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16776960, (byte)2) + name, 486225999 * Clock.menuIndexBase, 8, -1, -1903426785 * actor.idleTimer, 0, 0, true, false, -1903426785 * actor.idleTimer, false, -858880428);
                }
            }

            if(!includeName) {
                String[] options = display.actions;
                if(client.filterActions) {
                    options = ArrayUtils.filter(options, -1881041676);
                }

                // A null options array adds no action entries.
                if(null != options) {
                    for(int i = options.length - 1; i >= 0; --i) {
                        // When optionMode is non-zero, the primary and secondary options are held
                        // back here. They come back only in the optionMode 1 loop below, so any
                        // other non-zero mode drops them.
                        if(null != options[i] && (display.optionMode == 0 || !options[i].equalsIgnoreCase(CopySource.primaryOption.get(client.language, 1694907888)) && !options[i].equalsIgnoreCase(CopySource.secondaryOption.get(client.language, 1222509662)))) {
                            int key = 0;
                            int value = 106520989 * client.optionColor;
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

                            int paramInt = display.getActionParam(i, (short)3994);
                            if(paramInt != -1) {
                                value = paramInt;
                            }

                            // The primary option uses the definition's own parameter in place of
                            // the colour value.
                            SceneActor.queueEvent(options[i], ObjectTestCondition.colorTag(16776960, (byte)2) + name, options[i].equalsIgnoreCase(CopySource.primaryOption.get(client.language, 1649523078))?display.primaryOptionParam * -1520922445:value, key, -1, -1903426785 * actor.idleTimer, 0, 0, true, false, -1903426785 * actor.idleTimer, false, -858880428);
                        }
                    }

                    // These two options are added last; their opcodes are shifted by 2000 when the actor's level is higher
                    if(display.optionMode == 1) {
                        // Unlike the first loop, this one runs forward through the options.
                        for(int i = 0; i < options.length; ++i) {
                            if(null != options[i] && (options[i].equalsIgnoreCase(CopySource.primaryOption.get(client.language, 1482495480)) || options[i].equalsIgnoreCase(CopySource.secondaryOption.get(client.language, 1428752954)))) {
                                int opcodeOffset = 0;
                                if(actor.sizeClass * -511433131 > -853703917 * GameState.defaultInstance.sizeClass) {
                                    opcodeOffset = 2000;
                                }

                                short key = 0;
                                int value = client.optionColor * 106520989;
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

                                int paramInt = display.getActionParam(i, (short)-3820);
                                if(-1 != paramInt) {
                                    value = paramInt;
                                }

                                SceneActor.queueEvent(options[i], ObjectTestCondition.colorTag(16776960, (byte)2) + name, options[i].equalsIgnoreCase(CopySource.primaryOption.get(client.language, 2009526565))?display.primaryOptionParam * -1520922445:value, key, -1, actor.idleTimer * -1903426785, 0, 0, true, false, actor.idleTimer * -1903426785, false, -858880428);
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
    public static void reset() {
        for(KeyedList groundEntry = (KeyedList)altItems.firstNode(-826019499); groundEntry != null; groundEntry = (KeyedList)altItems.advance((byte)-13)) {
            if(-1920118103 * groundEntry.counter > 1) {
                groundEntry.counter = 0;
                // The timestamp is read from the group's first task, so this put must come before
                // the list is cleared. Only groups holding more than one entry are handed over
                // this way.
                entryRemover.put(groundEntry, -8641490838380633985L * ((ScheduledTask)((TaskNode)groundEntry.list.first).task).timestamp);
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
}

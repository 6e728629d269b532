package unnamed;
import java.util.List;

public class ClientFlags {

    public static ScheduledTask getSharedState() {
        return SceneLoader2.cache;
    }

    /**
     * While this is null, buildTileMenu adds nothing.
     */
    static DataBuffer viewMatrix;
    static Position cameraMatrix;
    static int viewWidth;
    static int viewHeight;
    static int offsetX;
    static int offsetY;
    /**
     * This is a scratch vector for the x, y, z, w results of transformPoint, so it needs at least
     * four entries.
     */
    static float[] colorBuffer;
    static int menuSlot;
    public static int menuCount;

    /// Builds the menu entries for the tile under the mouse and for every scene entity hit at that point.
    static void buildTileMenu(RenderContext3 renderContext, int mouseX, int mouseY) {
        if (mouseX >= 0 && mouseY >= 0 && viewMatrix != null) {
            PlayerPosition playerPos = client.worldView.getBaseTile((byte) 4);
            DataBuffer matBuf = renderContext.getScratchMatrix();
            SceneViewport.prepare(renderContext, (byte) 89);
            // Camera and view matrices are combined in this order, then inverted, so points in
            // normalized device space map back to world space. Swapping the multiplication order
            // gives a different matrix.
            matBuf.setFrom(cameraMatrix);
            matBuf.multiply(viewMatrix);
            matBuf.invert();
            int left = offsetX * -877061565;
            int top = offsetY * -692899123;
            int localX = mouseX - left;
            int localY = mouseY - top;
            if (client.worldView.getScene(557163110) != null) {
                // Tile entries are built only when no spell is selected, or when bit 0x40 of
                // ScriptOpcodes6.pageIndex is set. The same bit chooses the spell entry below.
                if (!client.isSpellSelected || (-1166197481 * ScriptOpcodes6.pageIndex & 0x40) != 0) {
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
                    matBuf.transformPoint(height, depth, -1.0F, colorBuffer);
                    float fstart = colorBuffer[0] / colorBuffer[3];
                    float startY = colorBuffer[1] / colorBuffer[3];
                    float startZ = colorBuffer[2] / colorBuffer[3];
                    matBuf.transformPoint(height, depth, 1.0F, colorBuffer);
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
                        flag = hitX + (GameState.defaultInstance.getSize((byte) 14) - 1 << 8) >> 9;
                        width = hitZ + (GameState.defaultInstance.getSize((byte) 14) - 1 << 8) >> 9;
                        int plane = GameState.defaultInstance.plane;
                        if (plane < 3 && (client.worldView.getCollisionData((byte) 13).tileFlags[1][hitX >> 9][hitZ >> 9] & 2) != 0) {
                            plane++;
                        }
                    }

                    // A -1 in either coordinate means the ray found no hit.
                    if (flag != -1 && -1 != width) {
                        if (client.isSpellSelected && (ScriptOpcodes6.pageIndex * -1166197481 & 0x40) != 0) {
                            if (Hud.getSceneModel(PermissionFlag.flagCounter * -537795893, client.selectedSpellChild * -1531847993, 1262523859) != null) {
                                SceneActor.queueEvent(client.selectedSpellAction, " " + Markup.arrowText + " ", Clock.menuIndexBase * 486225999, 59, -1, 0L, flag, width, true, false,
                                        flag << 32 | width, true, -858880428);
                            } else {
                                SceneSwitcher.clearPendingLoad(1816683929);
                            }
                        } else {
                            if (OpcodeHandler.debugEnabled) {
                                SceneActor.queueEvent(FontSet.debugTileLabel.translate(client.language, 1982955120), "", -1, 60, -1, 0L, flag, width, true, false,
                                        flag << 32 | width, true, -858880428);
                            }

                            SceneActor.queueEvent(LocLoader.label, "", client.walkActionValue * 161746231, 23, -1, 0L, flag, width, true, false, flag << 32 | width,
                                    true, -858880428);
                        }
                    }
                }

                CameraState camINstate = client.worldView.getScene(-1810029920);
                for (MinimapRenderer node : (List<MinimapRenderer>) camINstate.renderables.entries) {
                    // Only nodes under the pointer count. Unless ignorePlaneCheck is set, they
                    // must also be on GameState.defaultInstance's plane.
                    if ((client.ignorePlaneCheck || GameState.defaultInstance.plane == node.sceneData.plane) && node.isBlocked(renderContext, mouseX, mouseY, (byte) 11)) {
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
                            int x = npc.getSize((byte) 14);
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
                                int count = (int) boundsA.x - (npc.getSize((byte) 14) - 1 << 8);
                                int y = (int) boundsA.z - (npc.getSize((byte) 14) - 1 << 8);

                                for (int i = 0; i < -1767972873 * client.npcCount; i++) {
                                    PooledRef ref = (PooledRef) client.npcTable.get(client.npcIndices[i]);
                                    if (null != ref) {
                                        NpcActor npcPlayer = (NpcActor) ref.value;
                                        // Each actor carries the menu cycle in which it last got
                                        // entries. A match means an earlier node in this pass
                                        // already listed it, so it is not listed twice.
                                        if (618339547 * npcPlayer.attackSpeed != client.menuCycle && npcPlayer.visible) {
                                            Bounds bounds1 = npcPlayer.getTransform().position;
                                            int px = (int) bounds1.x - (npcPlayer.definition.sizeX * -1589575965 - 1 << 8);
                                            int py = (int) bounds1.z - (-1589575965 * npcPlayer.definition.sizeX - 1 << 8);
                                            // This holds when the other actor's footprint lies
                                            // wholly inside this one. Its south-west centre must
                                            // not lie west or south of ours, and its size must fit
                                            // in the tiles left after the offset. With our size 3
                                            // at 2304 and a size-1 actor at 2816, the offset is
                                            // 512 >> 9 = 1 tile and 1 <= 3 - 1, so it is included.
                                            if (px >= count && npcPlayer.definition.sizeX * -1589575965 <= npc.getSize((byte) 14) - (px - count >> 9)
                                                    && py >= y
                                                    && npcPlayer.definition.sizeX * -1589575965 <= npc.getSize((byte) 14) - (py - y >> 9)) {
                                                FallbackPlatform.addPlayerOptions(npcPlayer, GameState.defaultInstance.plane != node.sceneData.plane, 1666162855);
                                                // The stamp is set after adding, so later nodes in
                                                // this pass skip this actor.
                                                npcPlayer.attackSpeed = client.menuCycle * -343965869;
                                            }
                                        }
                                    }
                                }

                                int activeCount = GraphicsHelper.activeCount * -976855683;
                                int[] indices = GraphicsHelper.activeIndices;

                                for (int i = 0; i < activeCount; i++) {
                                    Npc player = client.actorSlots[indices[i]];
                                    // The actor that owns this node is excluded here; it is added
                                    // on its own after both loops.
                                    if (player != null && player.attackSpeed * 618339547 != client.menuCycle && npc != player && player.visible) {
                                        Bounds boundsB = player.getTransform().position;
                                        int px = (int) boundsB.x - (player.getSize((byte) 14) - 1 << 8);
                                        int py = (int) boundsB.z - (player.getSize((byte) 14) - 1 << 8);
                                        if (px >= count && player.getSize((byte) 14) <= npc.getSize((byte) 14) - (px - count >> 9)
                                                && py >= y && player.getSize((byte) 14) <= npc.getSize((byte) 14) - (py - y >> 9)) {
                                            MovementUtil.buildPlayerMenu(player, GameState.defaultInstance.plane != node.sceneData.plane, -865106281);
                                            player.attackSpeed = client.menuCycle * -343965869;
                                        }
                                    }
                                }
                            }

                            // This actor was already added as part of another actor's footprint
                            // earlier in this pass.
                            if (npc.attackSpeed * 618339547 == client.menuCycle) {
                                continue;
                            }
                            MovementUtil.buildPlayerMenu(npc, GameState.defaultInstance.plane != node.sceneData.plane, -865106281);
                            npc.attackSpeed = -343965869 * client.menuCycle;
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
                                            if (client.menuCycle != entityA.attackSpeed * 618339547 && section1 != entityA && entityA.visible) {
                                                Bounds iA = entityA.getTransform().position;
                                                int pxA = (int) iA.x - (-1589575965 * entityA.definition.sizeX - 1 << 8);
                                                int pzA = (int) iA.z - (-1589575965 * entityA.definition.sizeX - 1 << 8);
                                                if (pxA >= npcX
                                                        && -1589575965 * entityA.definition.sizeX <= section1.definition.sizeX * -1589575965 - (pxA - npcX >> 9)
                                                        && pzA >= npcZ
                                                        && -1589575965 * entityA.definition.sizeX <= section1.definition.sizeX * -1589575965 - (pzA - npcZ >> 9)) {
                                                    FallbackPlatform.addPlayerOptions(entityA, GameState.defaultInstance.plane != node.sceneData.plane, -1154368451);
                                                    entityA.attackSpeed = -343965869 * client.menuCycle;
                                                }
                                            }
                                        }
                                    }

                                    int playerCount = GraphicsHelper.activeCount * -976855683;
                                    int[] activeIndices = GraphicsHelper.activeIndices;

                                    for (int i1 = 0; i1 < playerCount; i1++) {
                                        Npc playerA = client.actorSlots[activeIndices[i1]];
                                        if (null != playerA && client.menuCycle != 618339547 * playerA.attackSpeed && playerA.visible) {
                                            Bounds bounds = playerA.getTransform().position;
                                            int pxB = (int) bounds.x - (playerA.getSize((byte) 14) - 1 << 8);
                                            int pzB = (int) bounds.z - (playerA.getSize((byte) 14) - 1 << 8);
                                            if (pxB >= npcX && playerA.getSize((byte) 14) <= section1.definition.sizeX * -1589575965 - (pxB - npcX >> 9)
                                                    && pzB >= npcZ
                                                    && playerA.getSize((byte) 14) <= section1.definition.sizeX * -1589575965 - (pzB - npcZ >> 9)) {
                                                MovementUtil.buildPlayerMenu(playerA, GameState.defaultInstance.plane != node.sceneData.plane, -865106281);
                                                playerA.attackSpeed = -343965869 * client.menuCycle;
                                            }
                                        }
                                    }
                                }

                                // This actor was already listed inside another actor's footprint
                                // in this pass.
                                if (client.menuCycle == section1.attackSpeed * 618339547) {
                                    continue;
                                }
                                FallbackPlatform.addPlayerOptions(section1, node.sceneData.plane != GameState.defaultInstance.plane, -104933293);
                                section1.attackSpeed = -343965869 * client.menuCycle;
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
                            SettingsHolder itemPile = (SettingsHolder) client.groundItemPiles.get(node.sceneData.plane << 28 | y << 14 | x);
                            if (null != itemPile) {
                                // This is the item's position in the pile. It is passed as the
                                // entry identifier, so identical items on one tile stay separate
                                // entries.
                                int index = 0;
                                RegionLoader itemNode = (RegionLoader) itemPile.settings.first(952427341);
                                while (null != itemNode) {
                                    ItemDefinition league = DefinitionCache.items.get(-808567951 * itemNode.width, 977148459);
                                    int nameColor;
                                    // An equip slot sets the name colour first; otherwise the
                                    // members or free colour is used.
                                    if (league.hasEquipSlot) {
                                        nameColor = league.equipSlot * 134738179;
                                    } else if (league.members) {
                                        nameColor = Category.palette.membersColor * 1619456645;
                                    } else {
                                        nameColor = 1910884137 * Category.palette.freeColor;
                                    }

                                    if (client.isSpellSelected && GameState.defaultInstance.plane == node.sceneData.plane) {
                                        ItemDef use = -1 != SceneObjects.selectedSpellId * -1227260705
                                                ? HeapNode.definitions.get(-1227260705 * SceneObjects.selectedSpellId, -401279815) : null;
                                        // The spell entry on a ground item needs bit 1 of the page
                                        // flags. It is skipped only when a spell item exists and
                                        // the ground item's param for the spell id equals that
                                        // item's count.
                                        if ((-1166197481 * ScriptOpcodes6.pageIndex & 1) != 0 && (use == null || league.getParamIntA(-1227260705 * SceneObjects.selectedSpellId,
                                                -1519750999 * use.count, -2085164121) != -1519750999 * use.count)) {
                                            SceneActor.queueEvent(client.selectedSpellAction, client.selectedSpellName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(nameColor, (byte) 2) + league.name,
                                                    Clock.menuIndexBase * 486225999, 17, -1, itemNode.width * -808567951, sceneX, sceneZ, true, false,
                                                    index, false, -858880428);
                                        }
                                    }

                                    if (node.sceneData.plane == GameState.defaultInstance.plane) {
                                        String[] actions = league.groundActions;
                                        for (int slot = actions.length - 1; slot >= 0; slot--) {
                                            if (null != actions[slot]) {
                                                int opcode = 0;
                                                int actionValue = 106520989 * client.defaultActionValue;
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
                                                SceneActor.queueEvent(actions[slot], ObjectTestCondition.colorTag(nameColor, (byte) 2) + league.name, actionValue, opcode, -1,
                                                        itemNode.width * -808567951, sceneX, sceneZ, true, false, index, false, -858880428);
                                            }
                                        }
                                    }
                                    itemNode = (RegionLoader) itemPile.settings.next(-1144248279);
                                    index++;
                                }
                            }
                        }

                        if (node.sceneData instanceof Renderable) {
                            Renderable renderable = (Renderable) node.sceneData;
                            LocationModel location = client.worldView.getObjectLoader((byte) 16).get(renderable.getId(-1020450235), 1616165878);
                            if (null != location.transforms) {
                                // Objects with transforms are resolved through the current var
                                // values. The result may be null, and then the node is skipped
                                // below.
                                location = location.resolve(Defaults.varValues, Defaults.varValues, -1279506859);
                            }
                            if (null == location) {
                                continue;
                            }

                            if (client.isSpellSelected && node.sceneData.plane == GameState.defaultInstance.plane) {
                                ItemDef useAction = -1 != -1227260705 * SceneObjects.selectedSpellId
                                        ? HeapNode.definitions.get(-1227260705 * SceneObjects.selectedSpellId, 641688903) : null;
                                // Object targets need bit 4 of the page flags, with the same
                                // param-versus-count exclusion as ground items.
                                if (0 != (ScriptOpcodes6.pageIndex * -1166197481 & 4) && (null == useAction
                                        || location.getParam(-1227260705 * SceneObjects.selectedSpellId, -1519750999 * useAction.count, (byte) 11) != useAction.count * -1519750999)) {
                                    SceneActor.queueEvent(client.selectedSpellAction, client.selectedSpellName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(65535, (byte) 2) + location.name,
                                            Clock.menuIndexBase * 486225999, 2, -1, ObjectTags.provideModifiers(renderable, sceneX, sceneZ, -363337411), sceneX, sceneZ, true, false,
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
                                            int underlineFlag = 106520989 * client.defaultActionValue;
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
                                            SceneActor.queueEvent(actions[slot], ObjectTestCondition.colorTag(65535, (byte) 2) + location.name, underlineFlag, opcode, -1,
                                                    ObjectTags.provideModifiers(renderable, sceneX, sceneZ, -363337411), sceneX, sceneZ, true, false, renderable.hashCode(),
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
        ObjectDefinition12 entityModel = entity.definition;
        String displayName = entity.displayName;
        // A resolved variant replaces the base definition, and its name replaces the display name.
        // A null variant means no entries.
        if (null != entityModel.variants) {
            entityModel = entityModel.resolveVariant(Defaults.varValues, Defaults.varValues, (byte) -48);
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
            String levelText = ModeConstants.standard == client.gameMode ? FontSet.standardLevelLabel.translate(client.language, 1309567326)
                    : FontSet.levelLabel.translate(client.language, 1279663957);
            displayName = displayName + Level.colorForDelta(-511433131 * entity.sizeClass, -853703917 * GameState.defaultInstance.sizeClass, 1891454398)
                    + Markup.parenOpen + levelText + entity.sizeClass * -511433131 + Markup.parenClose;
        }

        // The spell entry on actors needs bit 2 of the page flags, with the same
        // param-versus-count exclusion as for items.
        if (client.isSpellSelected && !hideOptions) {
            ItemDef useItem = -1 != -1227260705 * SceneObjects.selectedSpellId
                    ? HeapNode.definitions.get(SceneObjects.selectedSpellId * -1227260705, -1652257678) : null;
            if ((ScriptOpcodes6.pageIndex * -1166197481 & 2) != 0 && (useItem == null
                    || entityModel.getIntParamOr(SceneObjects.selectedSpellId * -1227260705, useItem.count * -1519750999, -130496192) != useItem.count * -1519750999)) {
                SceneActor.queueEvent(client.selectedSpellAction, client.selectedSpellName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16776960, (byte) 2) + displayName,
                        Clock.menuIndexBase * 486225999, 8, -1, -1903426785 * entity.idleTimer, 0, 0, true, false, -1903426785 * entity.idleTimer, false,
                        -858880428);
            }
        }

        // prefixActions may replace the action array; a null array adds no action entries.
        if (!hideOptions) {
            String[] actions = entityModel.actions;
            if (client.prefixActions) {
                actions = LoadingScreen.prefixedFields(actions, -1953184773);
            }

            if (null != actions) {
                for (int i = actions.length - 1; i >= 0; i--) {
                    // When clipFlag is non-zero, attack entries are left out of this pass.
                    // clipFlag 1 adds them in the loop below with a priority offset; any other
                    // non-zero value drops them altogether. Labels are matched ignoring case
                    // against the translations for the client language.
                    if (null != actions[i] && (entityModel.clipFlag == 0
                            || !actions[i].equalsIgnoreCase(FontSet.attackLabel.translate(client.language, 1482714470))
                            && !actions[i].equalsIgnoreCase(FontSet.altAttackLabel.translate(client.language, 1803106824)))) {
                        int priority = 0;
                        int level = 106520989 * client.defaultActionValue;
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
                        SceneActor.queueEvent(actions[i], ObjectTestCondition.colorTag(16776960, (byte) 2) + displayName,
                                actions[i].equalsIgnoreCase(FontSet.attackLabel.translate(client.language, 1543070366)) ? entityModel.ambient * -1520922445 : level,
                                priority, -1, -1903426785 * entity.idleTimer, 0, 0, true, false, -1903426785 * entity.idleTimer, false,
                                -858880428);
                    }
                }

                // Attack entries skipped above are added here front to back. When the actor's size
                // class is above GameState.defaultInstance's, 2000 is added to their priority.
                if (entityModel.clipFlag == 1) {
                    for (int i = 0; i < actions.length; i++) {
                        if (null != actions[i] && (actions[i].equalsIgnoreCase(FontSet.attackLabel.translate(client.language, 1407691434))
                                || actions[i].equalsIgnoreCase(FontSet.altAttackLabel.translate(client.language, 1802181586)))) {
                            // Attack entries on stronger actors are pushed down the menu.
                            int priorityOffset = 0;
                            if (entity.sizeClass * -511433131 > -853703917 * GameState.defaultInstance.sizeClass) {
                                priorityOffset = 2000;
                            }
                            short priority = 0;
                            int level = client.defaultActionValue * 106520989;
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
                            SceneActor.queueEvent(actions[i], ObjectTestCondition.colorTag(16776960, (byte) 2) + displayName,
                                    actions[i].equalsIgnoreCase(FontSet.attackLabel.translate(client.language, 1357485104)) ? entityModel.ambient * -1520922445 : level,
                                    priority, -1, entity.idleTimer * -1903426785, 0, 0, true, false, entity.idleTimer * -1903426785, false,
                                    -858880428);
                        }
                    }
                }
            }
        }
    }
}

/*
 * Supplies string hashing, a table of cache levels and a set of script-op handlers, plus the menu
 * click handler that turns a chosen entry into an outgoing request. The three StringHasher methods
 * all delegate to DefinitionCache3.hashName with the same second argument, so they hash any given
 * text identically. The script ops share one ScriptFrame layout: flags is the int stack with
 * objectCount as its counter, objects is the object stack with head as its counter, and offsets,
 * read at a position derived from seed, gives the current operand. handleMenuAction reads scene
 * coordinates, an opcode and identifiers from the menu entry; each opcode reaches a single branch,
 * which usually builds a request with Category.createBuffer and sends it over client.connection.
 */
package unnamed;

final class ScriptOps3 implements StringHasher {

    @Override
    public long hashWithSeed(String text, int guard) {
        try {
            // Uses the same fixed argument as hashName and hashTag, so all three return the same
            // hash for the same text.
            return DefinitionCache3.hashName(text, 65536);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.n(" + ')');
        }
    }

    @Override
    public long hashName(String text) {
        return DefinitionCache3.hashName(text, 65536);
    }

    @Override
    public long hashTag(String text) {
        return DefinitionCache3.hashName(text, 65536);
    }

    // Every cache level, in index order.
    static LevelInfo[] buildOpTable(int guard) {
        try {
            // A new array is built on each call, so a caller that reorders or overwrites it
            // changes no other caller's table.
            LevelInfo[] types = new LevelInfo[]{LevelInfo.RESOURCE_INDEX, LevelInfo.RESOURCE_INDEX_FALLBACK, LevelInfo.CACHE_INDEX, LevelInfo.MODEL_CACHE, LevelInfo.DRAWABLES, LevelInfo.VALUE_MAPS, LevelInfo.CALLBACKS, LevelInfo.TABLES, LevelInfo.PARAMS, LevelInfo.IDENTS, LevelInfo.OPCODES, LevelInfo.SCENE_OBJECTS, LevelInfo.MENU_ACTIONS, LevelInfo.MODEL_LOADER, LevelInfo.EXTRA, LevelInfo.LINKS, LevelInfo.OPTIONAL_ASSETS, LevelInfo.INSERTIONS, LevelInfo.SETTINGS, LevelInfo.OPCODE_HANDLERS, LevelInfo.PAIRS, LevelInfo.TABLE_LOADER, LevelInfo.TASKS, LevelInfo.FLOAT_PAIRS, LevelInfo.SCRIPT_CONSTANTS, LevelInfo.BUFFERS, LevelInfo.PIXELS, LevelInfo.COMPONENTS, LevelInfo.CONFIG_DEFS, LevelInfo.SHARED_CONFIG, LevelInfo.CACHE_LOADER, LevelInfo.ENTRY_INDEX, LevelInfo.QUERIES, LevelInfo.LAYERS, LevelInfo.WIDGET_TYPES, LevelInfo.UNNAMED_35, LevelInfo.UNNAMED_36};
            return types;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.n(" + ')');
        }
    }

    static final void pushLocal(ScriptFrame frame, int guard) {
        try {
            // Push onto the object stack: head is advanced first, and the new top receives the
            // pool entry whose index is the current operand; the int stack is untouched.
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = frame.pool[frame.offsets[frame.seed * 1386454669]];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.am(" + ')');
        }
    }

    static final void jumpIfZero(ScriptFrame frame, byte guard) {
        try {
            // The int on top is popped whether or not the branch is taken; only a zero value moves
            // seed by the operand, and any other value leaves seed as it was.
            if (frame.flags[(frame.objectCount -= -713281601) * 362790975] == 0) {
                frame.seed += 694178885 * frame.offsets[frame.seed * 1386454669];
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.bs(" + ')');
        }
    }

    static final void runCallbackA(ScriptFrame frame, int guard) {
        try {
            ScriptState current = frame.dirty ? frame.readyList : frame.pendingList;
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.ds(" + ')');
        }
    }

    static final void runCallbackB(ScriptFrame frame, int guard) {
        try {
            // The dirty flag picks which script state is current, readyList when set and
            // pendingList otherwise; its region and file are handed on together with the frame.
            ScriptState current = frame.dirty ? frame.readyList : frame.pendingList;
            ModeType.applyNameInput(current.currentRegion, current.currentFile, frame, (byte) 2);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.ma(" + ')');
        }
    }

    static final void popClipRange(ScriptFrame frame, int guard) {
        try {
            // Steps the int-stack counter back and reads the four consecutive slots starting at
            // its new position, in the order min x, max x, min y, max y.
            frame.objectCount -= 1441840892;
            // Each value is cut to a short before clamping, so 40000 becomes -25536 and is then
            // treated as unset.
            client.clipMinX = (short) frame.flags[frame.objectCount * 362790975];
            if (client.clipMinX <= 0) {
                client.clipMinX = 1;
            }

            client.clipMaxX = (short) frame.flags[frame.objectCount * 362790975 + 1];
            // A maximum of zero or less means no upper limit and becomes 32767, and a maximum
            // below the minimum is raised to it: inputs 300 and 200 give the range 300 to 300,
            // while inputs 0 and -5 give 1 to 32767.
            if (client.clipMaxX <= 0) {
                client.clipMaxX = 32767;
            } else if (client.clipMaxX < client.clipMinX) {
                client.clipMaxX = client.clipMinX;
            }

            client.clipMinY = (short) frame.flags[frame.objectCount * 362790975 + 2];
            // The y range is clamped by the same rules as x, independently of it.
            if (client.clipMinY <= 0) {
                client.clipMinY = 1;
            }

            client.clipMaxY = (short) frame.flags[frame.objectCount * 362790975 + 3];
            if (client.clipMaxY <= 0) {
                client.clipMaxY = 32767;
            } else if (client.clipMaxY < client.clipMinY) {
                client.clipMaxY = client.clipMinY;
            }

            // The view reads the two ranges (FileChooserDialog.setViewportSize): x as the aspect
            // limits, y as the scaled-height limits, in the order GameSession saves them.
            client.zoomLow = client.clipMinX;
            client.zoomHigh = client.clipMaxX;
            client.scaleLow = client.clipMinY;
            client.scaleHigh = client.clipMaxY;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.apv(" + ')');
        }
    }

    static final void pushEnergy(ScriptFrame frame, byte guard) {
        try {
            // CHOICE: ClientState.instance is the local player (GameState.defaultInstance, as the file's other ClientState.instance lines are) and energy its heading (pathX): >> 3 takes its 16384 units a turn to 2048, and getAngle keeps it in one turn; its leans, pathOffsetX and pathOffsetY, are the other such values.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = GameState.defaultInstance.pathX.getAngle(-86556807) >> 3;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.wh(" + ')');
        }
    }

    // Sends the request that belongs to the chosen menu entry.
    // CHOICE: each send's byte count is its request kind's size; which 2-byte writer this hand's
    // writeInt stands for follows the one copy whose every send fits its size (ClientFlags,
    // writeShort); a server stand-in must read these fields in the same byte order.
    static void handleMenuAction(ScheduledTask entry, int mouseX, int mouseY, int guard) {
        try {
            // A null entry or the list sentinel does nothing; every other entry runs through the
            // checks below, and since their opcode tests do not overlap, each opcode reaches a
            // single branch.
            if (null != entry && entry != ClientFlags.entryList.sentinel) {
                // The scene x and y come from the entry's batch and priority fields and are
                // relative to base; the opcode is taken from remaining.
                int sceneX = entry.batch * -338525911;
                int sceneY = entry.priority * -449067759;
                int opcode = entry.remaining * 950716269;
                // id is the low 32 bits of the entry's long value and identifier is the whole
                // value; some requests send its upper half instead of id.
                int id = (int) (entry.timeoutMillis * -2185068167965268713L);
                long identifier = entry.timeoutMillis * -2185068167965268713L;
                // Values from 2000 up are folded onto the lower range, so 2003 is handled exactly
                // like 3.
                if (opcode >= 2000) {
                    opcode -= 2000;
                }

                // base is the origin added to sceneX and sceneY wherever a request writes tile
                // coordinates, so the written values are offset by the base position rather than
                // relative to the scene.
                PlayerPosition base = client.scene.getPosition((byte) 68);
                boolean flag;
                OutgoingPacket packet;
                if (16 == opcode) {
                    // Each request branch records the mouse position, a click mask and a zeroed
                    // pendingCounter, except opcode 23 when id is 1; opcodes 23, 59 and 60 store a
                    // different mask value from the rest.
                    client.clickX = -1868746639 * mouseX;
                    client.clickY = -209833943 * mouseY;
                    client.clickMask = -465214214;
                    client.pendingCounter = 0;

                    // Each request is built with the connection's cipher and sent right away, so
                    // its fields must be written in exactly the order the receiver reads them.
                    packet = Category.createBuffer(RequestType.kind72, client.connection.cipher, (byte) 108);
                    flag = Flags.isOn(718102117);
                    // Opcode 16 shares request kind72 with opcode 15 but writes idleTimer where 15
                    // writes the target id.
                    packet.buffer.writeByteNegate(flag ? 1 : 0, -2059494317);
                    packet.buffer.writeShort(-1945194529 * client.selectedSlot, -561874085);
                    packet.buffer.writeShort(-1531847993 * client.slotY, -948563848);
                    packet.buffer.writeShort(-1903426785 * GameState.defaultInstance.idleTimer, 244446998);
                    packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, 497026062);
                    client.connection.send(packet, 2101682442);
                }

                // A new target is started only when none is pending; the model found, if any,
                // becomes pendingTarget and is marked dirty straight away.
                if (30 == opcode && null == client.pendingTarget) {
                    Preload.prepare(sceneY, sceneX, -1627603547);
                    client.pendingTarget = Hud.getSceneModel(sceneY, sceneX, 1785711387);
                    if (client.pendingTarget != null) {
                        WidgetUpdater.markDirty(client.pendingTarget, -336133431);
                    }
                }

                RequestType tileRequest = null;
                if (18 == opcode) {
                    tileRequest = RequestType.kind6;
                } else if (19 == opcode) {
                    tileRequest = RequestType.kind7;
                } else if (opcode == 20) {
                    tileRequest = RequestType.kind82;
                } else if (21 == opcode) {
                    tileRequest = RequestType.kind95;
                } else if (22 == opcode) {
                    tileRequest = RequestType.kind83;
                } else if (opcode == 1004) {
                    tileRequest = RequestType.kind5;
                }

                // One body serves all six tile opcodes; only the request kind differs, and the
                // field order and encodings are the same for each.
                if (tileRequest != null) {
                    client.clickX = -1868746639 * mouseX;
                    client.clickY = mouseY * -209833943;
                    client.clickMask = -465214214;
                    client.pendingCounter = 0;
                    packet = Category.createBuffer(tileRequest, client.connection.cipher, (byte) 38);
                    // Tile x is written before tile y, then id and the flag; the flag is read
                    // fresh from Flags.isOn in each branch rather than shared.
                    packet.buffer.writeShort(sceneX + base.tileX * -597167579, -521302378);
                    packet.buffer.writeShort(sceneY + base.tileY * -375378989, -2053110465);
                    packet.buffer.writeShortAdd128LE(id, (byte) -42);
                    flag = Flags.isOn(31771650);
                    packet.buffer.writeByteNeg128(flag ? 1 : 0, -468184393);
                    client.connection.send(packet, -2055148562);
                    // Most sending branches then call resetScrollState with the clicked tile, or
                    // with the actor's first slotHeights and wornItems values for NPC and player
                    // targets; opcodes 16 and 60 do not.
                    ModeKind.resetScrollState(sceneX, sceneY, -1568480102);
                }

                if (opcode == 23) {
                    // With pendingAction above zero and OutgoingPacket2 ready, the world
                    // coordinates are printed through printTeleport, and nothing is sent or reset.
                    if (client.pendingAction * 1876999611 > 0 && OutgoingPacket2.isReady(-1117824715)) {
                        PlatformInfo.printTeleport(GameState.defaultInstance.plane, sceneX + base.tileX * -597167579, sceneY + base.tileY * -375378989, -1650475446);
                    } else {
                        // openSceneTarget builds the request from the scene coordinates and id;
                        // the branch below only appends to it before sending.
                        packet = NodeTable.openSceneTarget(sceneX, sceneY, id, (byte) 1);
                        // Only id 1 appends the camera and position block, with fixed bytes
                        // written between the camera yaw, the minimap angle and zoom, and the
                        // default instance's transform x and z; any other id records the click
                        // instead.
                        if (1 == id) {
                            packet.buffer.writeByte(-1, 1808329068);
                            packet.buffer.writeByte(-1, -1799117815);
                            packet.buffer.writeShort((int) client.cameraYaw, -2074602717);
                            packet.buffer.writeByte(57, 1028563807);
                            packet.buffer.writeByte(client.minimapAngle * 301330025, 640103446);
                            packet.buffer.writeByte(-1440742913 * client.minimapZoom, -766226266);
                            packet.buffer.writeByte(89, 294415234);
                            Bounds matrix = GameState.defaultInstance.getTransform().position;
                            packet.buffer.writeShort((int) matrix.x, -5105245);
                            packet.buffer.writeShort((int) matrix.z, -145253777);
                            packet.buffer.writeByte(63, 53409950);
                        } else {
                            client.clickX = -1868746639 * mouseX;
                            client.clickY = -209833943 * mouseY;
                            client.clickMask = -232607107;
                            client.pendingCounter = 0;
                        }

                        client.connection.send(packet, -2135514931);
                        ModeKind.resetScrollState(sceneX, sceneY, -1568480102);
                    }
                }

                // The opcodes 1008 to 1012 are passed unchanged to opDispatchEvent with id and
                // sceneX; sceneY is not passed.
                if (1008 == opcode || 1009 == opcode || opcode == 1010 || opcode == 1011 || opcode == 1012) {
                    ObjectDefinition2.opDispatchEvent(opcode, id, sceneX, -664498791);
                }

                ObjectDefinition definition;
                // Opcode 25 returns right after this block, found or not, so the targetModeActive
                // and pendingTarget steps at the end never run for it.
                if (25 == opcode) {
                    definition = Hud.getSceneModel(sceneY, sceneX, 1966033967);
                    if (definition != null) {
                        SceneSwitcher.clearPendingLoad(1607786028);
                        Flags value = client.getComponentSettings(definition);
                        ObfuscatedLauncherUtil.applyObjectState(definition, value.getPacked2(-1826477220), 1282833135 * value.index, (byte) 92);
                        client.targetText = ActionOp.getDisplayName(definition, (byte) 0);
                        if (null == client.targetText) {
                            // A missing display name is shown as the literal text Null, so
                            // targetText is never null after a found definition.
                            client.targetText = "Null";
                        }

                        client.targetName = definition.defaultText + ObjectTestCondition.colorTag(16777215, (byte) 2);
                    }
                    return;
                }

                // Opcodes 57 and 1007 pass the entry's title along with id and both coordinates.
                if (opcode == 57 || opcode == 1007) {
                    WidgetRenderer.dispatchWidget(id, sceneY, sceneX, entry.title, -1061473926);
                }

                if (17 == opcode) {
                    client.clickX = -1868746639 * mouseX;
                    client.clickY = mouseY * -209833943;
                    client.clickMask = -465214214;
                    client.pendingCounter = 0;
                    packet = Category.createBuffer(RequestType.kind101, client.connection.cipher, (byte) 90);
                    packet.buffer.writeShort(-1531847993 * client.slotY, -766597746);
                    // Opcode 17 writes some of the same slot and counter fields as 59, but in a
                    // different order and encoding, so the two layouts are not interchangeable.
                    packet.buffer.writeIntLE(Constants2.flagCounter * -537795893, -803594672);
                    packet.buffer.writeShortLE(id, -1911139982);
                    packet.buffer.writeShort(-375378989 * base.tileY + sceneY, -1822866895);
                    flag = Flags.isOn(1923384262);
                    packet.buffer.writeByteNegate(flag ? 1 : 0, -2059494317);
                    packet.buffer.writeShortLE(sceneX + base.tileX * -597167579, 537137117);
                    packet.buffer.writeShortAdd128LE(client.selectedSlot * -1945194529, (byte) -79);
                    client.connection.send(packet, -1867636018);
                    ModeKind.resetScrollState(sceneX, sceneY, -1568480102);
                }

                RequestType objectRequest = null;
                if (3 == opcode) {
                    objectRequest = RequestType.kind98;
                } else if (4 == opcode) {
                    objectRequest = RequestType.kind88;
                } else if (opcode == 5) {
                    objectRequest = RequestType.kind80;
                } else if (6 == opcode) {
                    objectRequest = RequestType.kind24;
                } else if (1001 == opcode) {
                    objectRequest = RequestType.kind81;
                } else if (opcode == 1002) {
                    objectRequest = RequestType.kind57;
                }

                // Object requests write tile x, the flag and tile y, then the upper half of
                // identifier rather than id.
                if (objectRequest != null) {
                    client.clickX = mouseX * -1868746639;
                    client.clickY = -209833943 * mouseY;
                    client.clickMask = -465214214;
                    client.pendingCounter = 0;
                    packet = Category.createBuffer(objectRequest, client.connection.cipher, (byte) 107);
                    packet.buffer.writeShortAdd128LE(sceneX + -597167579 * base.tileX, (byte) -83);
                    flag = Flags.isOn(-29742789);
                    packet.buffer.writeByteNegate(flag ? 1 : 0, -442574935);
                    packet.buffer.writeShortAdd128LE(sceneY + base.tileY * -375378989, (byte) -93);
                    // Sends the upper 32 bits of identifier with the sign bit cleared: for
                    // 0x0000000500000007 the id is 7 and this field is 5.
                    packet.buffer.writeIntMixed((int) (identifier >>> 32) & Integer.MAX_VALUE, -894383231);
                    client.connection.send(packet, 884458773);
                    ModeKind.resetScrollState(sceneX, sceneY, -1568480102);
                }

                RequestType npcRequest = null;
                if (opcode == 9) {
                    npcRequest = RequestType.kind112;
                } else if (opcode == 10) {
                    npcRequest = RequestType.kind85;
                } else if (opcode == 11) {
                    npcRequest = RequestType.kind100;
                } else if (12 == opcode) {
                    npcRequest = RequestType.kind34;
                } else if (13 == opcode) {
                    npcRequest = RequestType.kind35;
                } else if (1003 == opcode) {
                    npcRequest = RequestType.kind37;
                }

                if (npcRequest != null) {
                    // NPC requests go out only when npcTable holds the id; an unknown id drops the
                    // click without recording it.
                    PooledRef npcLink = (PooledRef) client.npcTable.get(id);
                    if (npcLink != null) {
                        NpcActor npc = (NpcActor) npcLink.value;
                        client.clickX = mouseX * -1868746639;
                        client.clickY = -209833943 * mouseY;
                        client.clickMask = -465214214;
                        client.pendingCounter = 0;
                        packet = Category.createBuffer(npcRequest, client.connection.cipher, (byte) 53);
                        packet.buffer.writeShortLE(id, 374655296);
                        flag = Flags.isOn(1339512554);
                        packet.buffer.writeByte(flag ? 1 : 0, -1691139160);
                        client.connection.send(packet, -462955097);
                        ModeKind.resetScrollState(npc.slotHeights[0], npc.wornItems[0], -1568480102);
                    }
                }

                if (opcode == 59) {
                    client.clickX = mouseX * -1868746639;
                    client.clickY = mouseY * -209833943;
                    client.clickMask = -232607107;
                    client.pendingCounter = 0;
                    packet = Category.createBuffer(RequestType.kind52, client.connection.cipher, (byte) 26);
                    packet.buffer.writeShort(-1531847993 * client.slotY, -1504711218);
                    packet.buffer.writeShortLE(-1945194529 * client.selectedSlot, 1726442533);
                    packet.buffer.writeShort(sceneX + -597167579 * base.tileX, -569224172);
                    packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -1882513173);
                    packet.buffer.writeShortLE(-375378989 * base.tileY + sceneY, -1907725458);
                    client.connection.send(packet, -151871785);
                    ModeKind.resetScrollState(sceneX, sceneY, -1568480102);
                }

                if (2 == opcode) {
                    client.clickX = mouseX * -1868746639;
                    client.clickY = mouseY * -209833943;
                    client.clickMask = -465214214;
                    client.pendingCounter = 0;
                    packet = Category.createBuffer(RequestType.kind113, client.connection.cipher, (byte) 81);
                    // Opcode 2 writes the selected slot, flag, tile y, flagCounter, tile x, slotY
                    // and finally the upper half of identifier, with both ints little-endian.
                    packet.buffer.writeShortAdd128LE(-1945194529 * client.selectedSlot, (byte) -61);
                    packet.buffer.writeByte(Flags.isOn(1465145584) ? 1 : 0, 1216934961);
                    packet.buffer.writeShort(base.tileY * -375378989 + sceneY, -1340939610);
                    packet.buffer.writeIntLE(-537795893 * Constants2.flagCounter, -803594672);
                    packet.buffer.writeShort(sceneX + -597167579 * base.tileX, -531287435);
                    packet.buffer.writeShort(client.slotY * -1531847993, -824401651);
                    packet.buffer.writeIntLE((int) (identifier >>> 32) & Integer.MAX_VALUE, -803594672);
                    client.connection.send(packet, -1031361685);
                    ModeKind.resetScrollState(sceneX, sceneY, -1568480102);
                }

                RequestType actorRequest = null;
                if (44 == opcode) {
                    actorRequest = RequestType.kind58;
                } else if (45 == opcode) {
                    actorRequest = RequestType.kind51;
                } else if (opcode == 46) {
                    actorRequest = RequestType.kind47;
                } else if (opcode == 47) {
                    actorRequest = RequestType.kind96;
                } else if (48 == opcode) {
                    actorRequest = RequestType.kind4;
                } else if (49 == opcode) {
                    actorRequest = RequestType.kind62;
                } else if (opcode == 50) {
                    actorRequest = RequestType.kind46;
                } else if (opcode == 51) {
                    actorRequest = RequestType.kind41;
                } else if (opcode == 52) {
                    actorRequest = RequestType.kind63;
                } else if (opcode == 53) {
                    actorRequest = RequestType.kind70;
                }

                if (actorRequest != null) {
                    // client.players is indexed directly by id, so an id outside the array throws
                    // and is wrapped below, while an empty slot just skips the request.
                    Actor actor = client.players[id];
                    if (null != actor) {
                        client.clickX = -1868746639 * mouseX;
                        client.clickY = mouseY * -209833943;
                        client.clickMask = -465214214;
                        client.pendingCounter = 0;
                        packet = Category.createBuffer(actorRequest, client.connection.cipher, (byte) 48);
                        packet.buffer.writeShortLE(id, -196885313);
                        packet.buffer.writeByteNegate(Flags.isOn(976916661) ? 1 : 0, -442574935);
                        client.connection.send(packet, 971851413);
                        ModeKind.resetScrollState(actor.slotHeights[0], actor.wornItems[0], -1568480102);
                    }
                }

                if (opcode == 60) {
                    // Mirrors opcode 23's check, but the request that is sent carries only the two
                    // coordinates, and no resetScrollState follows.
                    if (client.pendingAction * 1876999611 > 0 && OutgoingPacket2.isReady(-1117824715)) {
                        PlatformInfo.printTeleport(GameState.defaultInstance.plane, sceneX + -597167579 * base.tileX, sceneY + -375378989 * base.tileY, -2079722369);
                    } else {
                        client.clickX = -1868746639 * mouseX;
                        client.clickY = mouseY * -209833943;
                        client.clickMask = -232607107;
                        client.pendingCounter = 0;
                        packet = Category.createBuffer(RequestType.kind64, client.connection.cipher, (byte) 20);
                        packet.buffer.writeShort(sceneY + base.tileY * -375378989, 1150453283);
                        packet.buffer.writeShort(sceneX + -597167579 * base.tileX, -412421312);
                        client.connection.send(packet, -1941064224);
                    }
                }

                if (8 == opcode) {
                    PooledRef link = (PooledRef) client.npcTable.get(id);
                    if (null != link) {
                        NpcActor npc = (NpcActor) link.value;
                        client.clickX = mouseX * -1868746639;
                        client.clickY = mouseY * -209833943;
                        client.clickMask = -465214214;
                        client.pendingCounter = 0;
                        // Opcode 8 is the NPC request that also carries slotY, selectedSlot and
                        // flagCounter; like the other NPC branch, it needs the id to be present in
                        // npcTable.
                        packet = Category.createBuffer(RequestType.kind40, client.connection.cipher, (byte) 124);
                        packet.buffer.writeShortLE(-1531847993 * client.slotY, -1491671986);
                        packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -1539078079);
                        flag = Flags.isOn(83971167);
                        packet.buffer.writeByteNegate(flag ? 1 : 0, -442574935);
                        packet.buffer.writeShort(-1945194529 * client.selectedSlot, -421925);
                        packet.buffer.writeShortLE(id, 805054498);
                        client.connection.send(packet, 1356048431);
                        ModeKind.resetScrollState(npc.slotHeights[0], npc.wornItems[0], -1568480102);
                    }
                }

                if (58 == opcode) {
                    definition = Hud.getSceneModel(sceneY, sceneX, 1809983779);
                    if (null != definition) {
                        // Opcode 58 builds no request in this method; the found definition is
                        // passed to Layer.sendPlayerState.
                        Layer.sendPlayerState(definition, (short) 5888);
                    }
                }

                if (15 == opcode) {
                    // The click is recorded and the request sent only when the player slot for id
                    // holds an actor.
                    Actor target = client.players[id];
                    if (target != null) {
                        client.clickX = -1868746639 * mouseX;
                        client.clickY = -209833943 * mouseY;
                        client.clickMask = -465214214;
                        client.pendingCounter = 0;
                        packet = Category.createBuffer(RequestType.kind72, client.connection.cipher, (byte) 100);
                        flag = Flags.isOn(-93058400);
                        packet.buffer.writeByteNegate(flag ? 1 : 0, -2059494317);
                        packet.buffer.writeShort(-1945194529 * client.selectedSlot, -893627185);
                        packet.buffer.writeShort(-1531847993 * client.slotY, -667123225);
                        packet.buffer.writeShort(id, 1076267616);
                        packet.buffer.writeIntMixed2(Constants2.flagCounter * -537795893, -74794243);
                        client.connection.send(packet, -400197132);
                        ModeKind.resetScrollState(target.slotHeights[0], target.wornItems[0], -1568480102);
                    }
                }

                // Runs for every opcode except 25, including opcodes that sent nothing.
                if (client.targetModeActive) {
                    SceneSwitcher.clearPendingLoad(-161233149);
                }

                // A pending target whose tick count reads zero is marked dirty again after the
                // action, in addition to the mark made when opcode 30 set it.
                if (null != client.pendingTarget && 0 == client.pendingTargetTicks * -447384811) {
                    WidgetUpdater.markDirty(client.pendingTarget, -2057775470);
                }

            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.bw(" + ')');
        }
    }

    static final void pushStringField(ScriptFrame frame, int guard) {
        try {
            ObjectDefinition definition = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
            // An absent defaultText is pushed as an empty string, so this op never pushes null
            // onto the object stack.
            if (definition.defaultText == null) {
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = "";
            } else {
                frame.objects[(frame.head += 909341825) * -894383231 - 1] = definition.defaultText;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.qs(" + ')');
        }
    }

    static final void pushStringFromTable(ScriptFrame frame, int guard) {
        try {
            int key = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ff.du(" + ')');
        }
    }
}

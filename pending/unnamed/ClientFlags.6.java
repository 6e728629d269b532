package unnamed;

/**
 * Static menu state shared by the action-key builders, the entry queue, label building and the
 * opcode dispatcher below.
 */
public class ClientFlags {

    static ScheduledTask hoverEntry;

    static int menuSlot;

    public static int menuCount;

    public static boolean menuOpen2 = false;

    static NodeList entryList;

    public static int selectedIndex;

    static NodeHashTable cacheStore;

    static FloatBlockPool entryRemover;

    static final int NONE2 = 0;

    static ChainList altItems;

    // Packs tile coordinates, location flags and the renderable's key into one long.
    static long buildActionKeyA(Renderable renderable, int tileX, int tileY) {
        // Bit 22 is set when the definition's interactive value is 1.
        long bit22 = 4194304L;
        // The sign bit is set when the definition's blocksLight value is 0.
        long signBit = Long.MIN_VALUE;
        LocDefinition locDef = client.locCache.select((byte) -4).lookup(renderable.getKey(927386953), -1678196531);
        // The low word is built in int arithmetic before widening. With tileX 5, tileY 3 and zero
        // renderable tiles it is 5 | 384 | 0x40000000. Bit 30 is always set.
        long key = tileX | tileY << 7 | renderable.getTileX((byte) 78) << 14 | renderable.getTileY(2009095205) << 20 | 0x40000000;
        if (0 == locDef.blocksLight * -14692295) {
            key |= signBit;
        }
        if (1 == 1772206397 * locDef.interactive) {
            key |= bit22;
        }
        // The renderable key is cast to long before the shift, so it lands in the upper 32 bits
        // rather than wrapping within an int.
        return key | (long) renderable.getKey(985720739) << 32;
    }

    /**
     * Builds the same packing as buildActionKeyA, step for step; a change to one layout belongs in
     * both.
     */
    static long buildActionKeyB(Renderable renderable, int tileX, int tileY) {
        long bit22 = 4194304L;
        long signBit = Long.MIN_VALUE;
        LocDefinition locDef = client.locCache.select((byte) -73).lookup(renderable.getKey(-619446828), 1485069087);
        long key = tileX | tileY << 7 | renderable.getTileX((byte) 28) << 14 | renderable.getTileY(-41837609) << 20 | 0x40000000;
        if (0 == locDef.blocksLight * -14692295) {
            key |= signBit;
        }
        if (1 == 1772206397 * locDef.interactive) {
            key |= bit22;
        }
        return key | (long) renderable.getKey(-733766742) << 32;
    }

    /**
     * Does nothing while menuOpen2 is set, so no state is cleared and menuCount is not changed.
     */
    static void enqueueAction(ScheduledTask entry) {
        if (menuOpen2) {
            return;
        }
        entry.clearState((byte) 55);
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
                ScriptOps2.insertUnique(node, 1527422814);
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
                            ScriptOps2.insertUnique(node, 1527422814);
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
                return entry.name + CopySource.StringTable.getText(client.language, 1108986518) + entry.title + CopySource.StringTable.getText(client.language, 1607802878) + entry.status;
            } else {
                return entry.name + CopySource.StringTable.getText(client.language, 2127973920) + entry.status;
            }
        } else if (entry.title != null && entry.title.length() > 0) {
            return entry.name + CopySource.StringTable.getText(client.language, 1301925451) + entry.title;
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
        return ClientUtil.isSelected(Category.textureLoader.source, -734024538);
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
            PlayerPosition playerPos = client.locCache.current((byte) 94);
            // Each opcode matches at most one of the blocks below. Only opcode 25 returns early,
            // which skips the closing pendingClose and tooltip steps.
            if (16 == op) {
                client.destX = -1868746639 * mouseX;
                client.destY = -209833943 * mouseY;
                client.destType = -465214214;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(RequestType.kind72, client.outbound.connection, (byte) 106);
                packet.buffer.writeFlag(Flags4.isModifierActive(1318745711) ? 1 : 0, -2059494317);
                packet.buffer.writeInt(-1945194529 * client.selectedSlot, -1705497232);
                packet.buffer.writeInt(-1531847993 * client.selectedWidget, -855026388);
                packet.buffer.writeShort(-1903426785 * GameState.defaultInstance.idleTimer, -373690802);
                packet.buffer.writeIntB(PermissionFlag.flagCounter * -537795893, -1263296661);
                client.outbound.send(packet, -1841284172);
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
                client.destX = -1868746639 * mouseX;
                client.destY = mouseY * -209833943;
                client.destType = -465214214;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(type, client.outbound.connection, (byte) 84);
                // batch and priority are added to the current position's base tile to form the
                // sent coordinates. The same sum is used in every positional packet below.
                packet.buffer.writeShort(batch + playerPos.tileX * -597167579, 69079227);
                packet.buffer.writeShort(priority + playerPos.tileY * -375378989, -2146725120);
                packet.buffer.writeByteB(targetId, (byte) -113);
                packet.buffer.writeIntE(Flags4.isModifierActive(339430477) ? 1 : 0, -345158674);
                client.outbound.send(packet, 1797764360);
                MinimapIndicator.resetScrollState(batch, priority, -1568480102);
            }
            if (op == 23) {
                // While pendingCount is positive and isReady holds, the target position is only
                // printed and no packet is sent.
                if (client.pendingCount * 1876999611 > 0 && OutgoingPacket2.isReady(-1117824715)) {
                    PlatformInfo.printTeleport(GameState.defaultInstance.rotation, batch + playerPos.tileX * -597167579, playerPos.tileY * -375378989 + priority, -1876076097);
                } else {
                    // The packet is opened before the targetId check and sent on both paths. Only
                    // targetId 1 appends the extra fields, and only other targets set a
                    // destination.
                    OutgoingPacket packet = NodeTable.openSceneTarget(batch, priority, targetId, (byte) 1);
                    if (1 == targetId) {
                        packet.buffer.writeByte(-1, 1318167478);
                        packet.buffer.writeByte(-1, -135369232);
                        packet.buffer.writeInt((int) client.keyMods, -1923309232);
                        packet.buffer.writeByte(57, 463072379);
                        packet.buffer.writeByte(301330025 * client.keyTimer, 2127724389);
                        packet.buffer.writeByte(-1440742913 * client.keyFlags, 7714021);
                        packet.buffer.writeByte(89, 223889655);
                        Bounds bounds = GameState.defaultInstance.getPlayerInfo().position;
                        packet.buffer.writeInt((int) bounds.x, -1648356083);
                        packet.buffer.writeInt((int) bounds.z, -18488607);
                        packet.buffer.writeByte(63, 35449442);
                    } else {
                        client.destX = -1868746639 * mouseX;
                        client.destY = -209833943 * mouseY;
                        client.destType = -232607107;
                        client.destCounter = 0;
                    }
                    client.outbound.send(packet, -1746568404);
                    MinimapIndicator.resetScrollState(batch, priority, -1568480102);
                }
            }
            if (1008 == op || 1009 == op || op == 1010 || op == 1011 || op == 1012) {
                ObjectDefinition2.opDispatchEvent(op, targetId, batch, -57084434);
            }
            if (25 == op) {
                ObjectDefinition def = Hud.getSceneModel(priority, batch, 1563456855);
                if (def != null) {
                    SceneSwitcher.clearPendingLoad(-393369639);
                    Flags selection = client.getSelection(def);
                    ObfuscatedLauncherUtil.applyObjectState(def, selection.getPacked2(728614380), 1282833135 * selection.index, (byte) 14);
                    client.targetName = ActionOp.getDisplayName(def, (byte) 0);
                    if (null == client.targetName) {
                        // Falls back to the literal "Null" so targetName is never left null.
                        client.targetName = "Null";
                    }
                    client.targetLabel = def.defaultText + ObjectTestCondition.colorTag(16777215, (byte) 2);
                }
                return;
            }
            if (op == 57 || op == 1007) {
                WidgetRenderer.dispatchWidget(targetId, priority, batch, entry.title, 1901713520);
            }
            if (17 == op) {
                client.destX = -1868746639 * mouseX;
                client.destY = mouseY * -209833943;
                client.destType = -465214214;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(RequestType.kind101, client.outbound.connection, (byte) 72);
                packet.buffer.writeShort(-1531847993 * client.selectedWidget, 1734392704);
                packet.buffer.writeIntF(PermissionFlag.flagCounter * -537795893, -803594672);
                packet.buffer.writeIntC(targetId, -735410529);
                packet.buffer.writeInt(-375378989 * playerPos.tileY + priority, -1731661225);
                packet.buffer.writeFlag(Flags4.isModifierActive(-173121385) ? 1 : 0, -2059494317);
                packet.buffer.writeIntC(batch + playerPos.tileX * -597167579, 1784110223);
                packet.buffer.writeByteB(-1945194529 * client.selectedSlot, (byte) -31);
                client.outbound.send(packet, -1036331198);
                MinimapIndicator.resetScrollState(batch, priority, -1568480102);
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
                client.destX = mouseX * -1868746639;
                client.destY = -209833943 * mouseY;
                client.destType = -465214214;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(type2, client.outbound.connection, (byte) 60);
                packet.buffer.writeByteB(batch + -597167579 * playerPos.tileX, (byte) -89);
                packet.buffer.writeByteC(Flags4.isModifierActive(1650661669) ? 1 : 0, -442574935);
                packet.buffer.writeByteB(priority + playerPos.tileY * -375378989, (byte) -26);
                // Sends the upper half of the stored target with its top bit cleared. For
                // 0x1_0000_0005 this writes 1.
                packet.buffer.writeIntD((int) (bit22 >>> 32) & 0x7fffffff, -894383231);
                client.outbound.send(packet, 1262937453);
                MinimapIndicator.resetScrollState(batch, priority, -1568480102);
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
                PooledRef ref = (PooledRef) client.playerLinks.getAt(targetId);
                if (ref != null) {
                    NpcActor npcActor = (NpcActor) ref.value;
                    client.destX = -1868746639 * mouseX;
                    client.destY = -209833943 * mouseY;
                    client.destType = -465214214;
                    client.destCounter = 0;
                    OutgoingPacket packet = Category.createBuffer(type3, client.outbound.connection, (byte) 48);
                    packet.buffer.writeIntC(targetId, 874993298);
                    packet.buffer.writeByte(Flags4.isModifierActive(1414240198) ? 1 : 0, 615750767);
                    client.outbound.send(packet, 1913670365);
                    MinimapIndicator.resetScrollState(npcActor.tilesX[0], npcActor.tilesY[0], -1568480102);
                }
            }
            if (op == 59) {
                client.destX = mouseX * -1868746639;
                client.destY = mouseY * -209833943;
                client.destType = -232607107;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(RequestType.kind52, client.outbound.connection, (byte) 48);
                packet.buffer.writeInt(-1531847993 * client.selectedWidget, -1969417568);
                packet.buffer.writeIntC(-1945194529 * client.selectedSlot, -1252695350);
                packet.buffer.writeInt(batch + -597167579 * playerPos.tileX, -1354525586);
                packet.buffer.writeIntB(PermissionFlag.flagCounter * -537795893, -1385851818);
                packet.buffer.writeIntC(-375378989 * playerPos.tileY + priority, -1298684057);
                client.outbound.send(packet, -1848812052);
                MinimapIndicator.resetScrollState(batch, priority, -1568480102);
            }
            if (2 == op) {
                client.destX = mouseX * -1868746639;
                client.destY = mouseY * -209833943;
                client.destType = -465214214;
                client.destCounter = 0;
                OutgoingPacket packet = Category.createBuffer(RequestType.kind113, client.outbound.connection, (byte) 96);
                packet.buffer.writeByteB(-1945194529 * client.selectedSlot, (byte) -90);
                packet.buffer.writeByte(Flags4.isModifierActive(336995706) ? 1 : 0, 1260034862);
                packet.buffer.writeInt(playerPos.tileY * -375378989 + priority, -48805776);
                packet.buffer.writeIntF(-537795893 * PermissionFlag.flagCounter, -803594672);
                packet.buffer.writeInt(batch + -597167579 * playerPos.tileX, -231182557);
                packet.buffer.writeInt(client.selectedWidget * -1531847993, -2112608926);
                packet.buffer.writeIntF((int) (bit22 >>> 32) & 0x7fffffff, -803594672);
                client.outbound.send(packet, 1698553978);
                MinimapIndicator.resetScrollState(batch, priority, -1568480102);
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
                Npc npc = client.npcs[targetId];
                if (null != npc) {
                    client.destX = -1868746639 * mouseX;
                    client.destY = mouseY * -209833943;
                    client.destType = -465214214;
                    client.destCounter = 0;
                    OutgoingPacket packet = Category.createBuffer(type4, client.outbound.connection, (byte) 123);
                    packet.buffer.writeIntC(targetId, -803078768);
                    packet.buffer.writeByteC(Flags4.isModifierActive(2063530340) ? 1 : 0, -442574935);
                    client.outbound.send(packet, 1903147404);
                    MinimapIndicator.resetScrollState(npc.tilesX[0], npc.tilesY[0], -1568480102);
                }
            }
            // Unlike the other positional opcodes, opcode 60 never calls resetScrollState.
            if (op == 60) {
                if (client.pendingCount * 1876999611 > 0 && OutgoingPacket2.isReady(-1117824715)) {
                    PlatformInfo.printTeleport(GameState.defaultInstance.rotation, playerPos.tileX * -597167579 + batch, -375378989 * playerPos.tileY + priority, -1894461948);
                } else {
                    client.destX = -1868746639 * mouseX;
                    client.destY = mouseY * -209833943;
                    client.destType = -232607107;
                    client.destCounter = 0;
                    OutgoingPacket packet = Category.createBuffer(RequestType.kind64, client.outbound.connection, (byte) 112);
                    packet.buffer.writeShort(priority + playerPos.tileY * -375378989, -1617088032);
                    packet.buffer.writeShort(batch + -597167579 * playerPos.tileX, -1926512490);
                    client.outbound.send(packet, -1730170770);
                }
            }
            if (8 == op) {
                PooledRef ref = (PooledRef) client.playerLinks.getAt(targetId);
                if (null != ref) {
                    NpcActor npcActor = (NpcActor) ref.value;
                    client.destX = mouseX * -1868746639;
                    client.destY = mouseY * -209833943;
                    client.destType = -465214214;
                    client.destCounter = 0;
                    OutgoingPacket packet = Category.createBuffer(RequestType.kind40, client.outbound.connection, (byte) 85);
                    packet.buffer.writeIntC(-1531847993 * client.selectedWidget, 1171714515);
                    packet.buffer.writeIntB(PermissionFlag.flagCounter * -537795893, -506270138);
                    packet.buffer.writeByteC(Flags4.isModifierActive(654920341) ? 1 : 0, -442574935);
                    packet.buffer.writeShort(-1945194529 * client.selectedSlot, -1830626529);
                    packet.buffer.writeIntC(targetId, -262089473);
                    client.outbound.send(packet, -270186394);
                    MinimapIndicator.resetScrollState(npcActor.tilesX[0], npcActor.tilesY[0], -1568480102);
                }
            }
            if (58 == op) {
                ObjectDefinition def = Hud.getSceneModel(priority, batch, 1638665682);
                if (null != def) {
                    Layer.sendPlayerState(def, (short) 5888);
                }
            }
            if (15 == op) {
                Npc npc = client.npcs[targetId];
                if (npc != null) {
                    client.destX = -1868746639 * mouseX;
                    client.destY = -209833943 * mouseY;
                    client.destType = -465214214;
                    client.destCounter = 0;
                    OutgoingPacket packet = Category.createBuffer(RequestType.kind72, client.outbound.connection, (byte) 104);
                    packet.buffer.writeFlag(Flags4.isModifierActive(1369951308) ? 1 : 0, -2059494317);
                    packet.buffer.writeInt(-1945194529 * client.selectedSlot, -869812078);
                    packet.buffer.writeInt(-1531847993 * client.selectedWidget, -2046993488);
                    packet.buffer.writeShort(targetId, -819360539);
                    packet.buffer.writeIntB(PermissionFlag.flagCounter * -537795893, -2094996158);
                    client.outbound.send(packet, -1883979502);
                    MinimapIndicator.resetScrollState(npc.tilesX[0], npc.tilesY[0], -1568480102);
                }
            }
            // This runs after every opcode except 25, which has already returned.
            if (client.pendingClose) {
                SceneSwitcher.clearPendingLoad(-551691762);
            }
            // The tooltip target is marked dirty only when menuState is 0.
            if (null != ClientSettings.tooltipTarget && 0 == client.menuState * -447384811) {
                WidgetUpdater.markDirty(ClientSettings.tooltipTarget, -858231477);
            }
        }
    }
}

package unnamed;

import java.util.LinkedList;

/**
 * Static menu state shared by the helpers below; isLocationOccupied, hasMatchingObject and the
 * category methods read menuOpen2 and entryList without taking any lock.
 */
public class ClientFlags {
    static int menuSlot;
    public static boolean menuOpen2 = false;
    static LinkList entryList;
    static final int MAX_ENTITY_ID = 515;
    static Canvas2 dispatcher;

   /**
    * Turns one menu entry into its effect, usually one outgoing packet. The code blocks run in
    * sequence rather than as an else chain, so a code sends at most what its own blocks match.
    * Only code 25 returns early.
    */
   static void handleMenuAction(ActionRequest request, int tileX, int tileY) {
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
       TileOffset origin = client.worldView.getOrigin((byte) 30);

       // Packet branches first store the clicked tileX/tileY and reset crossCycle to 0. crossState
       // takes one of two stored constants, depending on the branch.
       if (16 == actionCode) {
           client.crossX = -1868746639 * tileX;
           client.crossY = -209833943 * tileY;
           client.crossState = -465214214;
           client.crossCycle = 0;

           // Field order and each write variant (negated, added, little, inverse, middle) make up
           // the packet layout. Reordering or swapping a variant changes the bytes sent.
           OutgoingPacket packet = Assets.createBuffer(PacketType.kind72, client.connection.cipher, (byte) 106);
           packet.buffer.writeByteNegated(ClientKeys.isModifierHeld(27973268) ? 1 : 0, -2059494317);
           packet.buffer.writeShort(-1945194529 * client.selectedSlot, -1397232070);
           packet.buffer.writeShort(-1531847993 * client.selectedItemId, -1243283787);
           packet.buffer.writeShortLittle(-1903426785 * ClientState.defaultInstance.localIndex, 1629643254);
           packet.buffer.writeIntInverse(Constants2.flagCounter * -537795893, 936617929);

           client.connection.send(packet, 98905256);
       }

       // Runs only when nothing is selected yet. If getSceneModel returns null, selectedFrame
       // stays null, so the next code 30 tries again.
       if (30 == actionCode && null == client.selectedFrame) {
           FrameLoader.prepare(priority, batch, -1627603547);
           client.selectedFrame = Lookup.getSceneModel(priority, batch, 2045546569);

           if (client.selectedFrame != null) {
               ClientSync.markDirty(client.selectedFrame, -830708825);
           }
       }

       // Codes with no mapping leave typeA null and skip the block. The typeB, typeC and typeD
       // chains below follow the same pattern.
       PacketType typeA = null;

       if (18 == actionCode) {
           typeA = PacketType.kind0;
       } else if (19 == actionCode) {
           typeA = PacketType.kind7;
       } else if (actionCode == 20) {
           typeA = PacketType.kind82;
       } else if (21 == actionCode) {
           typeA = PacketType.kind95;
       } else if (22 == actionCode) {
           typeA = PacketType.kind83;
       } else if (actionCode == 1004) {
           typeA = PacketType.kind5;
       }

       if (typeA != null) {
           client.crossX = -1868746639 * tileX;
           client.crossY = tileY * -209833943;
           client.crossState = -465214214;
           client.crossCycle = 0;

           OutgoingPacket packet = Assets.createBuffer(typeA, client.connection.cipher, (byte) 87);
           packet.buffer.writeShortLittle(batch + origin.tileX * -597167579, 1938558895);
           packet.buffer.writeShortLittle(priority + origin.tileY * -375378989, 70082685);
           packet.buffer.writeShortAdded(slotValue, (byte) -49);
           packet.buffer.writeByteSubtracted(ClientKeys.isModifierHeld(1160856825) ? 1 : 0, 930047803);

           client.connection.send(packet, 1585299992);
           // Called after send, with the same local batch/priority pair, not the origin-adjusted
           // values.
           MinimapIndicator.resetScrollState(batch, priority, -1568480102);
       }

        if (actionCode == 23) {
            // When privilegeLevel is positive and the interface is active, the coordinates go to
            // printTeleport locally and no packet is sent.
            if ((client.privilegeLevel * 1876999611) > 0 && Interface.isActive(-1117824715)) {
                MinimapHelper.printTeleport(ClientState.defaultInstance.plane, batch + origin.tileX * -597167579, origin.tileY * -375378989 + priority, -1806083209);
            } else {
                OutgoingPacket packet = Graphics2.openSceneTarget(batch, priority, slotValue, (byte) 1);
                // The packet is sent on both paths. slotValue 1 appends extra fields, and any
                // other value sets the cross marker instead.
                if (1 == slotValue) {
                    packet.buffer.writeByte(-1, -165831099);
                    packet.buffer.writeByte(-1, -1872701807);
                    // The long click time is narrowed to int before being written as a short.
                    packet.buffer.writeShort((int) client.lastClickTime, -260809399);
                    packet.buffer.writeByte(57, 1593236185);
                    packet.buffer.writeByte(301330025 * client.clickButton, -1290525430);
                    packet.buffer.writeByte((-1440742913 * client.clickModifiers), 1252926453);
                    packet.buffer.writeByte(89, 1231985407);
                    Matrix3 bounds = ClientState.defaultInstance.getActor().position;
                    packet.buffer.writeShort((int) bounds.x, -80380574);
                    packet.buffer.writeShort((int) bounds.z, -1237992949);
                    packet.buffer.writeByte(63, 1878647629);
                } else {
                    client.crossX = -1868746639 * tileX;
                    client.crossY = -209833943 * tileY;
                    client.crossState = -232607107;
                    client.crossCycle = 0;
                }
                client.connection.send(packet, -481145255);
                MinimapIndicator.resetScrollState(batch, priority, -1568480102);
            }
        }

       // Codes 1008–1012 are all handed over together. The action code itself tells the options
       // apart.
       if (1008 == actionCode || 1009 == actionCode || actionCode == 1010 || actionCode == 1011 || actionCode == 1012) {
           Category.handleOption(actionCode, slotValue, batch, 276137241);
       }

       // This branch ends the method, so the clearOnAction and pendingFrame steps at the bottom
       // never run for code 25.
       if (25 == actionCode) {
           ModelFrame model = Lookup.getSceneModel(priority, batch, 1516399358);
           if (model != null) {
               Debug.clearPendingLoad(1976481364);
               ValueUtils info = client.getFrameInfo(model);
               MenuRenderer.applyObjectState(model, info.getPacked2(955296717), 1282833135 * info.index, (byte) 24);
               client.selectedName = NameFormatter.getDisplayName(model, (byte) 0);
               // A missing display name becomes the literal text "Null", so selectedName is never
               // null after this branch.
               if (null == client.selectedName) {
                   client.selectedName = "Null";
               }
               // 16777215 is 0xFFFFFF.
               client.selectedLabel = model.defaultText + Formatter.colorTag(16777215, (byte) 2);
           }
           return;
       }

       // Only these two codes forward request.title.
       if (actionCode == 57 || actionCode == 1007) {
           ActionSender.sendAction(slotValue, priority, batch, request.title, 1091611186);
       }

       if (17 == actionCode) {
           client.crossX = -1868746639 * tileX;
           client.crossY = tileY * -209833943;
           client.crossState = -465214214;
           client.crossCycle = 0;

           OutgoingPacket packet = Assets.createBuffer(PacketType.kind101, client.connection.cipher, (byte) 95);
           packet.buffer.writeShortLittle(-1531847993 * client.selectedItemId, -1468110122);
           packet.buffer.writeIntMiddle(Constants2.flagCounter * -537795893, -803594672);
           packet.buffer.writeShortLittleAdded(slotValue, -2016257875);
           packet.buffer.writeShort(-375378989 * origin.tileY + priority, -831632982);
           packet.buffer.writeByteNegated(ClientKeys.isModifierHeld(368096939) ? 1 : 0, -2059494317);
           packet.buffer.writeShortLittleAdded(batch + origin.tileX * -597167579, 1768904444);
           packet.buffer.writeShortAdded(client.selectedSlot * -1945194529, (byte) -24);

           client.connection.send(packet, 126495955);
           MinimapIndicator.resetScrollState(batch, priority, -1568480102);
       }

       PacketType typeB = null;

       if (3 == actionCode) {
           typeB = PacketType.kind98;
       } else if (4 == actionCode) {
           typeB = PacketType.kind88;
       } else if (actionCode == 5) {
           typeB = PacketType.kind80;
       } else if (6 == actionCode) {
           typeB = PacketType.kind24;
       } else if (1001 == actionCode) {
           typeB = PacketType.kind81;
       } else if (actionCode == 1002) {
           typeB = PacketType.kind57;
       }

       if (typeB != null) {
           client.crossX = tileX * -1868746639;
           client.crossY = -209833943 * tileY;
           client.crossState = -465214214;
           client.crossCycle = 0;

           OutgoingPacket packet = Assets.createBuffer(typeB, client.connection.cipher, (byte) 35);
           packet.buffer.writeShortAdded(batch + -597167579 * origin.tileX, (byte) -36);
           packet.buffer.writeByteAdded(ClientKeys.isModifierHeld(892567039) ? 1 : 0, -442574935);
           packet.buffer.writeShortAdded(priority + origin.tileY * -375378989, (byte) -68);
           // The high 32 bits are sent with the sign bit cleared. For example, a high word of
           // 0x80000005 is written as 5.
           packet.buffer.writeIntLittle((int) (timeoutBits >>> 32) & 0x7fffffff, -894383231);

           client.connection.send(packet, 1566620718);
           MinimapIndicator.resetScrollState(batch, priority, -1568480102);
       }

       PacketType typeC = null;

       if (actionCode == 9) {
           typeC = PacketType.kind112;
       } else if (actionCode == 10) {
           typeC = PacketType.kind85;
       } else if (actionCode == 11) {
           typeC = PacketType.kind100;
       } else if (12 == actionCode) {
           typeC = PacketType.kind34;
       } else if (13 == actionCode) {
           typeC = PacketType.kind35;
       } else if (1003 == actionCode) {
           typeC = PacketType.kind37;
       }

       if (typeC != null) {
           // NPC codes look slotValue up in npcTable. If there is no node, nothing is sent and the
           // cross marker is left untouched.
           NodeLink node = (NodeLink) client.npcTable.lookup(slotValue);
           if (node != null) {
               Npc npc = (Npc) node.value;
               client.crossX = -1868746639 * tileX;
               client.crossY = -209833943 * tileY;
               client.crossState = -465214214;
               client.crossCycle = 0;

               OutgoingPacket packet = Assets.createBuffer(typeC, client.connection.cipher, (byte) 63);
               packet.buffer.writeShortLittleAdded(slotValue, -1462330714);
               packet.buffer.writeByte(ClientKeys.isModifierHeld(1158533177) ? 1 : 0, -113403052);

               client.connection.send(packet, -1412097652);
               // The reset uses the NPC's first slotHeights/wornItems entries rather than
               // batch/priority, so both arrays must have at least one element.
               MinimapIndicator.resetScrollState(npc.slotHeights[0], npc.wornItems[0], -1568480102);
           }
       }

       if (actionCode == 59) {
           client.crossX = tileX * -1868746639;
           client.crossY = tileY * -209833943;
           client.crossState = -232607107;
           client.crossCycle = 0;

           OutgoingPacket packet = Assets.createBuffer(PacketType.kind36, client.connection.cipher, (byte) 26);
           packet.buffer.writeShort(-1531847993 * client.selectedItemId, -1365140829);
           packet.buffer.writeShortLittleAdded(-1945194529 * client.selectedSlot, -269917641);
           packet.buffer.writeShort(batch + -597167579 * origin.tileX, -670828645);
           packet.buffer.writeIntInverse(Constants2.flagCounter * -537795893, 159307254);
           packet.buffer.writeShortLittleAdded(-375378989 * origin.tileY + priority, -320125620);

           client.connection.send(packet, 1908296024);
           MinimapIndicator.resetScrollState(batch, priority, -1568480102);
       }

       if (2 == actionCode) {
           client.crossX = tileX * -1868746639;
           client.crossY = tileY * -209833943;
           client.crossState = -465214214;
           client.crossCycle = 0;

           OutgoingPacket packet = Assets.createBuffer(PacketType.kind113, client.connection.cipher, (byte) 83);
           packet.buffer.writeShortAdded(-1945194529 * client.selectedSlot, (byte) -17);
           packet.buffer.writeByte(ClientKeys.isModifierHeld(-220085570) ? 1 : 0, 604697393);
           packet.buffer.writeShort(origin.tileY * -375378989 + priority, -1496834697);
           packet.buffer.writeIntMiddle(-537795893 * Constants2.flagCounter, -803594672);
           packet.buffer.writeShort(batch + -597167579 * origin.tileX, -1751456825);
           packet.buffer.writeShort(client.selectedItemId * -1531847993, -649281438);
           packet.buffer.writeIntMiddle((int) (timeoutBits >>> 32) & 0x7fffffff, -803594672);

           client.connection.send(packet, 1524111825);
           MinimapIndicator.resetScrollState(batch, priority, -1568480102);
       }

       PacketType typeD = null;

       if (44 == actionCode) {
           typeD = PacketType.kind58;
       } else if (45 == actionCode) {
           typeD = PacketType.kind51;
       } else if (actionCode == 46) {
           typeD = PacketType.kind47;
       } else if (actionCode == 47) {
           typeD = PacketType.kind96;
       } else if (48 == actionCode) {
           typeD = PacketType.kind4;
       } else if (49 == actionCode) {
           typeD = PacketType.kind62;
       } else if (actionCode == 50) {
           typeD = PacketType.kind46;
       } else if (actionCode == 51) {
           typeD = PacketType.kind41;
       } else if (actionCode == 52) {
           typeD = PacketType.kind63;
       } else if (actionCode == 53) {
           typeD = PacketType.kind70;
       }

       if (typeD != null) {
           // slotValue indexes players directly. A value outside the array throws instead of being
           // skipped, and an empty slot sends nothing.
           Actor actor = client.players[slotValue];
           if (null != actor) {
               client.crossX = -1868746639 * tileX;
               client.crossY = tileY * -209833943;
               client.crossState = -465214214;
               client.crossCycle = 0;

               OutgoingPacket packet = Assets.createBuffer(typeD, client.connection.cipher, (byte) 24);
               packet.buffer.writeShortLittleAdded(slotValue, -1934077258);
               packet.buffer.writeByteAdded(ClientKeys.isModifierHeld(648597141) ? 1 : 0, -442574935);

               client.connection.send(packet, -560646056);

               MinimapIndicator.resetScrollState(actor.slotHeights[0], actor.wornItems[0], -1568480102);
           }
       }

       if (actionCode == 60) {
           // Same privilege test as code 23. Here the fallback packet carries only the two
           // coordinates and does not reset the scroll state.
           if ((client.privilegeLevel * 1876999611) > 0 && Interface.isActive(-1117824715)) {
               MinimapHelper.printTeleport(ClientState.defaultInstance.plane, origin.tileX * -597167579 + batch, -375378989 * origin.tileY + priority, -1791688312);
           } else {
               client.crossX = -1868746639 * tileX;
               client.crossY = tileY * -209833943;
               client.crossState = -232607107;
               client.crossCycle = 0;

               OutgoingPacket packet = Assets.createBuffer(PacketType.kind64, client.connection.cipher, (byte) 77);
               packet.buffer.writeShortLittle(priority + origin.tileY * -375378989, 1491445881);
               packet.buffer.writeShortLittle(batch + -597167579 * origin.tileX, -455124940);

               client.connection.send(packet, -732993594);
           }
       }

       if (8 == actionCode) {
           NodeLink node = (NodeLink) client.npcTable.lookup(slotValue);
           if (null != node) {
               Npc npc = (Npc) node.value;
               client.crossX = tileX * -1868746639;
               client.crossY = tileY * -209833943;
               client.crossState = -465214214;
               client.crossCycle = 0;

               OutgoingPacket packet = Assets.createBuffer(PacketType.kind40, client.connection.cipher, (byte) 58);
               packet.buffer.writeShortLittleAdded(-1531847993 * client.selectedItemId, 883884295);
               packet.buffer.writeIntInverse(Constants2.flagCounter * -537795893, -1476061641);
               packet.buffer.writeByteAdded(ClientKeys.isModifierHeld(1356508384) ? 1 : 0, -442574935);
               packet.buffer.writeShortLittle(-1945194529 * client.selectedSlot, 1369829676);
               packet.buffer.writeShortLittleAdded(slotValue, 963812011);

               client.connection.send(packet, 1138541256);
               MinimapIndicator.resetScrollState(npc.slotHeights[0], npc.wornItems[0], -1568480102);
           }
       }

       if (58 == actionCode) {
           ModelFrame model = Lookup.getSceneModel(priority, batch, 1863125329);
           if (null != model) {
               Tables.sendPlayerState(model, (short) 5888);
           }
       }

       if (15 == actionCode) {
           Actor actor = client.players[slotValue];
           if (actor != null) {
               client.crossX = -1868746639 * tileX;
               client.crossY = -209833943 * tileY;
               client.crossState = -465214214;
               client.crossCycle = 0;

               OutgoingPacket packet = Assets.createBuffer(PacketType.kind72, client.connection.cipher, (byte) 24);
               packet.buffer.writeByteNegated(ClientKeys.isModifierHeld(1986263020) ? 1 : 0, -2059494317);
               packet.buffer.writeShort(-1945194529 * client.selectedSlot, -507839922);
               packet.buffer.writeShort(-1531847993 * client.selectedItemId, -1732049048);
               packet.buffer.writeShortLittle(slotValue, 435852264);
               packet.buffer.writeIntInverse(Constants2.flagCounter * -537795893, -229294807);

               client.connection.send(packet, -2054178189);
               MinimapIndicator.resetScrollState(actor.slotHeights[0], actor.wornItems[0], -1568480102);
           }
       }

       // Shared tail for every code except 25.
       if (client.clearOnAction) {
           Debug.clearPendingLoad(867834064);
       }

       // The pending frame is marked dirty only while the decoded menuState is 0.
       if (null != ClientSettings2.pendingFrame && 0 == client.menuState * -447384811) {
           ClientSync.markDirty(ClientSettings2.pendingFrame, -1661057109);
       }
   }

    /**
     * The first predicate that accepts the code decides the result, so a code matched by several
     * predicates gets the earliest category. 8 is returned for code 16 only if no earlier
     * predicate claims it, and 5 is the fallback.
     */
    public static int getActionType(ActionRequest request) {
       // While menuOpen2 is set, the answer is 6 whatever the request is, including null.
       if (menuOpen2) {
           return 6;
       } else if (request == null) {
           return 0;
       } else {
           int type = 950716269 * request.remaining;
           if (Messages.isSpecialOpcode(type, 1937425575)) {
               return 1;
           } else if (MovementKeys.isMovementKey(type, 1990614952)) {
               return 2;
           } else if (SynthController.isNetworkType(type, 362790975)) {
               return 3;
           } else if (ObjectDef.isSpecialKind(type, -1802573824)) {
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

    static void dispatch(Canvas2 canvas) {
        dispatcher.submit(canvas);
    }

    /**
     * Truth table by the 1000 threshold: (5, 1001) gives true, (1001, 5) false, (1001, 1002) true.
     * When both are below 1000, hasPriority decides.
     */
    static boolean isBefore(int left, int right) {
       if (right >= 1000 && left < 1000) {
           return true;
       } else if (right < 1000 && left < 1000) {
           if (PendingEvent.hasPriority(left, 915016920)) {
               return true;
           } else {
               return !PendingEvent.hasPriority(right, -1370459311);
           }
       } else {
           return right >= 1000 && left >= 1000;
       }
    }

    /**
     * Both the group and the child must exist in Logger.pool, or the result is false. A negative
     * packedId gives a negative chunk and an array index exception.
     */
    public static boolean isLocationOccupied(int packedId, int batch) {
        if (!menuOpen2) {
            return false;
        } else {
            // Upper 16 bits select the group, lower 16 bits the child
            int chunk = packedId >> 16;
            int slot = packedId & '\uffff';
            if (Logger.pool[chunk] != null && null != Logger.pool[chunk].children[slot]) {
                ModelFrame model = Logger.pool[chunk].children[slot];
                // With batch -1 and definitionType 0, each listed request's frame chain is
                // followed upward through resolveFrame and matched on uidHigh. Otherwise batch and
                // priority must match the request exactly.
                if (batch == -1 && 0 == model.definitionType * -1347590595) {
                    for (ActionRequest request = (ActionRequest) entryList.firstNode((byte) -105); null != request; request = (ActionRequest) entryList.takeForwardCursor((byte) 100)) {
                        // Only codes 58, 1007, 25, 57 and 30 count as referring to a scene model.
                        if (950716269 * request.remaining == 58 || 1007 == request.remaining * 950716269 || 950716269 * request.remaining == 25 || 950716269 * request.remaining == 57 || request.remaining * 950716269 == 30) {
                            // The parent group index is taken from the upper 16 bits of uidHigh,
                            // the same packing as packedId. The walk ends when resolveFrame
                            // returns null.
                            for (ModelFrame next = BitUtil.getObjectById(request.priority * -449067759, -897853774); next != null; next = ModelSource.resolveFrame(Logger.pool[-1381398885 * next.uidHigh >> 16], next, 1668649589)) {
                                if (-1381398885 * model.uidHigh == -1381398885 * next.uidHigh) {
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    for (ActionRequest request = (ActionRequest) entryList.firstNode((byte) -90); request != null; request = (ActionRequest) entryList.takeForwardCursor((byte) 29)) {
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
    public static int getActionCategory(ActionRequest request) {
       if (menuOpen2) {
           return 6;
       } else if (request == null) {
           return 0;
       } else {
           int type = 950716269 * request.remaining;
           if (Messages.isSpecialOpcode(type, -996356091)) {
               return 1;
           } else if (MovementKeys.isMovementKey(type, 1990614952)) {
               return 2;
           } else if (SynthController.isNetworkType(type, 362790975)) {
               return 3;
           } else if (ObjectDef.isSpecialKind(type, 932982985)) {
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

       EventQueue region = client.worldView.getTerrain(-1759759371);

       for (float t = 0.0F; t < 1.1F; t += 0.1F) {
           float x = startX + t * dx;
           float y = startY + t * dy;
           float z = startZ + t * dz;

           // Shifting by 9 gives 512 units per tile. For example, x = 1536 is tile 3.
           int tileX = (int) x >> 9;
           int tileZ = (int) z >> 9;

           // Tile index 0 and the far edges are excluded, so samples there are never tested.
           if (tileX > 0 && tileZ > 0 && tileX < client.worldView.getWidth((byte) 124) && tileZ < client.worldView.getLength(490669029)) {
               int plane = ClientState.defaultInstance.plane;
               // A tile with bit 0x2 set in settings plane 1 is tested one plane up, capped so the
               // plane never passes 3.
               if (plane < 3 && (client.worldView.getTileData((byte) -28).settings[1][tileX][tileZ] & 0x2) != 0) {
                   plane++;
               }

               if (region.heightLayers[plane].getHeight((int) x, (int) z, -888858234) < y) {
                   // Refine the hit between the previous and current sample
                   if (maxDepth >= 2) {
                       // The refinement searches between the previous and current sample, and its
                       // result is scaled back into this step. For example, a hit at t = 0.5 with
                       // a refined 0.3 returns 0.43. maxDepth 1 returns the coarse t.
                       return t - 0.1F + 0.1F * MathUtil.rayCastDistance(prevX, prevY, prevZ, x, y, z, maxDepth - 1, 1069489987);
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
            if (Logger.pool[chunk] != null && null != Logger.pool[chunk].children[slot]) {
                ModelFrame model = Logger.pool[chunk].children[slot];
                if (batch == -1 && 0 == model.definitionType * -1347590595) {
                    for (ActionRequest request = (ActionRequest) entryList.firstNode((byte) -63); null != request; request = (ActionRequest) entryList.takeForwardCursor((byte) 54)) {
                        if (950716269 * request.remaining == 58 || 1007 == request.remaining * 950716269 || 950716269 * request.remaining == 25 || 950716269 * request.remaining == 57 || request.remaining * 950716269 == 30) {
                            for (ModelFrame next = BitUtil.getObjectById(request.priority * -449067759, -897853774); next != null; next = ModelSource.resolveFrame(Logger.pool[-1381398885 * next.uidHigh >> 16], next, 1848284422)) {
                                if (-1381398885 * model.uidHigh == -1381398885 * next.uidHigh) {
                                    return true;
                                }
                            }
                        }
                    }
                } else {
                    for (ActionRequest request = (ActionRequest) entryList.firstNode((byte) -124); request != null; request = (ActionRequest) entryList.takeForwardCursor((byte) 99)) {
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

   static String formatName(MenuNode node) {
       return node.key2 + Formatter.colorTag(16777215, (byte) 2) + " >";
   }

    /**
     * Resets the SynthController counters, queues and slot table before the two loads. slots is
     * sized as the mask entry for limit plus one. Runtime failures are rethrown wrapped with this
     * method's tag.
     */
    public static void initialize(ArchiveLoader archive, int seed) {
       try {
           SynthController.count = 0;
           SynthController.index = 0;
           SynthController.entries = new LinkedList<>();
           SynthController.queues = new Particle[1024];
           SynthController.slots = new SynthContext[MathTables.SMALL_LOW_MASKS[SynthController.limit * 1628425741] + 1];
           SynthController.flags = 0;
           SynthController.head = 0;
           MaskHelper.load(archive, 1419048348);
           Opcode.load(archive, 989020065);
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "i.n(" + ')');
       }
    }

   static final void applyStringOperand(ModelFrame model, ModelDefinition definition, FrameSource frame, byte flags) {
       try {
           // head is moved down before it is used as the index, so the string read here is taken
           // off the frame's stack.
           String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
           // When findSuffix matches, the last character is dropped. The text must then be
           // non-empty, or substring throws.
           if (ParseUtils.findSuffix(text, frame, 158740245) != null) {
               text = text.substring(0, text.length() - 1);
           }

           model.objArgsN = ClientStream.popArguments(text, frame, -1925838588);
           // Set only after popArguments returns, so an exception leaves hasDefaultParams
           // unchanged.
           model.hasDefaultParams = true;
       } catch (RuntimeException e) {
           throw ExceptionWrapper.wrap(e, "i.ov(" + ')');
       }
   }
}

/*
 * Defines nine fixed Layer instances, each pairing a group with an index, and holds static helpers
 * for minimap drawing, script calls and outgoing packets. drawPlayerMarkers walks the active
 * player list and draws one marker per visible player. queueScript and popAndSend move values
 * between a ScriptFrame and its callers. sendPlayerState builds and sends a targetWidget packet
 * when target mode is on. Every method rethrows a RuntimeException through ExceptionWrapper, with
 * a tag naming that method.
 */
package unnamed;

public class Layer {
    /** The cache archive FieldDecoder opens for this at start-up. */
    public static Archive archive;

    /**
     * The nine instances have group values 0 to 8 with none repeated, while index values repeat
     * (1, 2 and 4 each occur more than once), so only group tells them apart.
     */
    static final Layer GROUND = new Layer(4, 1);
    static final Layer FLOOR = new Layer(3, 2);
    static final Layer BRIDGE = new Layer(1, 4);
    static final Layer SHADOW = new Layer(0, 4);
    public static final Layer OVERLAY = new Layer(6, 4);
    public static final Layer WALL = new Layer(8, 1);
    public static final Layer DECOR = new Layer(7, 2);
    public static final Layer TOP = new Layer(5, 3);
    public static final Layer ROOF = new Layer(2, 2);
    public final int group;
    public final int index;

    public static StringIntSorter activeScene;

    Layer(int group, int index) {
        try {
            this.group = -1117571563 * group;
            this.index = index * -1619144385;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.<init>(").append(')').toString());
        }
    }

    /**
     * Draws a minimap marker for each active player except the one in GameState.defaultInstance,
     * and only for players on that player's plane. One sprite is picked per player by a fixed
     * priority.
     */
    static void drawPlayerMarkers(int baseX, int baseY, ObjectDefinition object, ScriptOps ops, int drawX, int drawY, byte dummy) {
        try {
            // The count and index array are read once before the loop, so a change to the active
            // list while drawing is not seen until the next call.
            int count = PlayerUpdater.activeCount * -976855683;
            int[] indices = PlayerUpdater.activeIndices;

            for (int index = 0; index < count; ++index) {
                Npc actor = client.players[indices[index]];
                if (null != actor && actor.isDefined((byte) 21) && !actor.isHidden && actor != GameState.defaultInstance && actor.plane == GameState.defaultInstance.plane) {
                    Bounds bounds = actor.getTransform().position;
                    // Each coordinate is divided by 128 before subtracting, so the offset is in
                    // whole tiles; for example bounds.x 6464 gives 50, baseX 6144 gives 48, and
                    // offsetX is 2.
                    int offsetX = (int) bounds.x / 128 - baseX / 128;
                    int offsetY = (int) bounds.z / 128 - baseY / 128;
                    int isFriend = 0;
                    int blockCount = 0;

                    // A name only counts as a friend if the matching entry's world is nonzero; the
                    // first match ends the search.
                    for (int i = 0; i < -949344229 * client.friendCount; ++i) {
                        ChatMessages entry = client.friends[i];
                        if (actor.name.equals(entry.name) && 0 != 133342195 * entry.world) {
                            isFriend = 1;
                            break;
                        }
                    }

                    int hintArrowType = 0;
                    // Only the first sessionCounter-derived number of listEntries are searched, by
                    // exact name.
                    for (int i = 0; i < SharedState.sessionCounter * -1745435893; ++i) {
                        if (actor.name.equals(client.listEntries[i].name)) {
                            hintArrowType = 1;
                            break;
                        }
                    }

                    // Both combat levels must be nonzero and equal; a zero on either side never
                    // sets blockCount.
                    if (0 != 1618864579 * GameState.defaultInstance.combatLevel && 0 != actor.combatLevel * 1618864579 && GameState.defaultInstance.combatLevel * 1618864579 == 1618864579 * actor.combatLevel) {
                        blockCount = 1;
                    }

                    // The first matching case picks the sprite, in this order: an npc definition
                    // that casts a shadow (slot 1), highlighted (6), blockCount (4), flagged (7),
                    // friend (3), list entry (5), otherwise slot 2.
                    if (actor.definition.npcId * -1017942511 != -1 && NodeRing.npcTypes.get(-1017942511 * actor.definition.npcId, 386273033).castsShadow) {
                        Markup.drawMinimapMarker(object, ops, drawX, drawY, offsetX, offsetY, PixelEncoder.slotTypes[1], -1107936437);
                    } else if (actor.highlighted) {
                        Markup.drawMinimapMarker(object, ops, drawX, drawY, offsetX, offsetY, PixelEncoder.slotTypes[6], 490193320);
                    } else if (blockCount != 0) {
                        Markup.drawMinimapMarker(object, ops, drawX, drawY, offsetX, offsetY, PixelEncoder.slotTypes[4], -328245863);
                    } else if (actor.flagged) {
                        Markup.drawMinimapMarker(object, ops, drawX, drawY, offsetX, offsetY, PixelEncoder.slotTypes[7], 1817759611);
                    } else if (isFriend != 0) {
                        Markup.drawMinimapMarker(object, ops, drawX, drawY, offsetX, offsetY, PixelEncoder.slotTypes[3], 544524699);
                    } else if (hintArrowType != 0) {
                        Markup.drawMinimapMarker(object, ops, drawX, drawY, offsetX, offsetY, PixelEncoder.slotTypes[5], 1704236907);
                    } else {
                        Markup.drawMinimapMarker(object, ops, drawX, drawY, offsetX, offsetY, PixelEncoder.slotTypes[2], 105298101);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.u(").append(')').toString());
        }

    }

  /**
   * Gets a ScriptFrame, attaches bitpacker as its queue and the slot, then has prepareScriptArgs
   * fill the arguments from model between modelOffset and length.
   */
  public static void queueScript(ScriptTrigger model, int modelOffset, int length, Actor bitpacker, int slot, int dummy) {
        try {
            ScriptFrame script = EntityDefinition2.acquireFrame(1853035429);
            script.queue = bitpacker;
            script.slot = slot * 1022300097;
            ColorChannelProvider.prepareScriptArgs(model, modelOffset, length, script, 279249848);
            // Queue and slot are set only for the prepareScriptArgs call and are reset afterwards,
            // so the frame does not keep this caller's queue.
            script.queue = null;
            script.slot = -1022300097;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.r(").append(')').toString());
        }
    }

    /**
     * Pops one int from the script's int stack and sends it to the server in a valueInput packet
     * on the active connection.
     */
    static final void popAndSend(ScriptFrame script, int dummy) {
        try {
            // objectCount moves the opposite way to the push in pushZero, and the value is read at
            // the resulting position, which is the slot a push writes one below.
            int value = script.flags[(script.objectCount -= -713281601) * 362790975];
            OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-496783308);
            OutgoingPacket packet = Category.createBuffer(RequestType.valueInput, connection.cipher, (byte) 111);
            packet.buffer.writeInt(value, -284542698);
            connection.send(packet, 177515308);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.adw(").append(')').toString());
        }
    }

    /**
     * Does nothing unless target mode is active. Otherwise it first runs any param script for the
     * target, then always sends the targetWidget packet.
     */
    static void sendPlayerState(ObjectDefinition object, short dummy) {
        try {
            if (client.targetModeActive) {
                // The scene request runs only when the object has paramObjects and the model at
                // flagCounter and slotY resolves; otherwise it is skipped but the packet is still
                // sent.
                if (object.paramObjects != null) {
                    ObjectDefinition resolved = Hud.getSceneModel(Constants2.flagCounter * -537795893, client.slotY * -1531847993, 1364560725);
                    if (null != resolved) {
                        ScriptFrame2 request = new ScriptFrame2();
                        request.dest = object;
                        request.source = resolved;
                        request.values = object.paramObjects;
                        SceneEntity.initScene(request, (byte) 2);
                    }
                }

                // The field order and each write's encoding form the packet layout: uidHigh,
                // uidLow, selectedSlot, slotY, flagCounter, slotCount. Reordering them or changing
                // a write method changes the bytes sent.
                OutgoingPacket packet = Category.createBuffer(RequestType.targetWidget, client.connection.cipher, (byte) 33);
                packet.buffer.writeIntLE(object.uidHigh * -1381398885, -803594672);
                packet.buffer.writeShortMixed(object.uidLow * -618024629, -1677036479);
                packet.buffer.writeShortLE(client.selectedSlot * -1945194529, 176188678);
                packet.buffer.writeShortAdd128LE(client.slotY * -1531847993, (byte) -26);
                packet.buffer.writeIntMixed(Constants2.flagCounter * -537795893, -894383231);
                packet.buffer.writeShortAdd128LE(object.slotCount * -875755597, (byte) -9);
                client.connection.send(packet, -1074210306);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("dy.jv(").append(')').toString());
        }
    }
}

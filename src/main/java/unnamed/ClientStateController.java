/*
 * Holds a two-value option (0 or 1) in the inherited state field, and adds two static routines
 * that are meant to be called repeatedly. runLoginFlow steps a connection handshake whose phase is
 * kept in SlotHolder.cache. It sends one request packet on client.secondaryConnection, waits for a
 * one-byte reply and, if the reply is accepted, installs IsaacRandom ciphers and clears the
 * connection's read state. updateCameraTracking clamps the camera angles and eases
 * client.cameraHeight toward a target taken from nearby terrain heights. Every write to state
 * multiplies by -639091475 and every read multiplies by 2039972069, so new code must keep that
 * pair.
 */
package unnamed;

import java.io.IOException;

public class ClientStateController extends StateMachine {
    public static final int MIN_OPTION = 0;
    public static final int MAX_OPTION = 1;

    public ClientStateController(SettingsStore store) {
        super(store);
    }

    public ClientStateController(int value, SettingsStore store) {
        super(value, store);
    }

    /**
     * Returns the option read through the read multiplier. getScaledValue computes the same value
     * and only adds exception wrapping; its byte argument is unused.
     */
    public int getValueScaled() {
        return state * 2039972069;
    }

    public int getScaledValue(byte garbage) {
        try {
            return 2039972069 * state;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ais.o(").append(')').toString());
        }
    }

    /**
     * Any value other than 0 or 1 becomes computeLimit's 1, stored with the write multiplier, so a
     * read value of 5 comes back as 1. validateState and clampValue apply the identical check.
     */
    public void normalizeState() {
        if (2039972069 * state != 1 && 0 != state * 2039972069) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void validateState() {
        if (2039972069 * state != 1 && 0 != state * 2039972069) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void clampValue(byte garbage) {
        try {
            if (2039972069 * state != 1 && 0 != state * 2039972069) {
                state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ais.y(").append(')').toString());
        }
    }

    @Override
    int getCount() {
        return 1;
    }

    @Override
    int getCapacity() {
        return 1;
    }

    /**
     * Fallback value used by the range checks. It returns 1 whatever its argument, and getCount,
     * getCapacity, getStatus and getOffset return the same constant.
     */
    @Override
    int computeLimit(int garbage) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ais.n(").append(')').toString());
        }
    }

    @Override
    int getStatus(int value, int garbage) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ais.h(").append(')').toString());
        }
    }

    @Override
    int getOffset(int garbage) {
        return 1;
    }

    /**
     * Stores value in write form; the second argument is unused. setOffset stores the same way
     * without the exception wrapping.
     */
    @Override
    void setStatus(int value, int garbage) {
        try {
            state = value * -639091475;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ais.z(").append(')').toString());
        }
    }

    @Override
    void setOffset(int value) {
        state = value * -639091475;
    }

    /**
     * SlotHolder.cache selects the phase. Null returns at once, Dispatcher.primary sends the
     * request, and Dispatcher.secondary waits for the reply; the phase is set back to null once a
     * reply byte is read. The garbage argument is not read.
     */
    static void runLoginFlow(int garbage) {
        int limit;
        OutgoingPacket packet;
        String username;
        int k;

        try {
            if (SlotHolder.cache == null) {
                return;
            }

            try {
                // Each call first charges an idle tick against a limit: 250 while
                // ServerSession.retryCount reads zero, 2000 otherwise. Going past the limit calls
                // retryLoginOne, whatever the phase.
                if (ServerSession.retryCount * -341325283 == 0) {
                    limit = 250;
                } else {
                    limit = 2000;
                }

                ServerSession.idleTicks += 1546920493;

                if (ServerSession.idleTicks * 72252837 > limit) {
                    ServerSession.retryLoginOne();
                }

                // Send phase, entered once per handshake. The phase moves to Dispatcher.secondary
                // at the end, so later calls skip the socket setup and the packet build.
                if (SlotHolder.cache == Dispatcher.primary) {
                    client.secondaryConnection.connect(Connection.wrapSocket(Labels.primaryTarget.openSocketAt(1791685398), 15000), Labels.primaryTarget.host, (byte) 1);
                    client.secondaryConnection.clearQueue((byte) 16);
                    packet = ClientCallback.newBuffer(1699575594);
                    packet.buffer.writeByte(-625939063 * AnimationOps.current.opcode, -1891212865);
                    packet.buffer.writeShort(0, -1245030983);
                    // Taken after the leading byte and the zero short, so the length written at the
                    // end leaves those two out.
                    int startOffset = packet.buffer.position * 457405365;
                    packet.buffer.writeInt(799, -1670342098);
                    packet.buffer.writeInt(1, -599151506);
                    // The packet is handed to generateKeys, and the returned keys are kept in
                    // ServerSession.sessionKeys, where both the encryption below and the reply
                    // handling read them.
                    ServerSession.sessionKeys = SessionState.generateKeys(packet, -516920334);
                    // Bytes between startOffset and this mark (the two ints and whatever
                    // generateKeys adds) go out in clear. A new field must be written on the
                    // correct side of this mark.
                    int endOffset = packet.buffer.position * 457405365;
                    packet.buffer.writeString(client.settingsString, (byte) 112);
                    packet.buffer.writeInt(-1073783205 * client.affiliateId, -63518170);
                    packet.buffer.writeShort(client.subBuildNumber * -28076563, -603199890);
                    packet.buffer.writeShort(-868520263 * client.clientRevision, -1818282244);
                    packet.buffer.writeString(Tokens.siteSettings, (byte) 112);
                    // The language byte every login block carries (ClientSettings.getId, byte dummy as here).
                    packet.buffer.writeByte(client.language.getId((byte) -118), 647319717);
                    packet.buffer.writeByte(client.gameType.id * -2120847917, 1246123655);
                    ActionSequence.readKeyBytes(packet.buffer, -1771255932);
                    username = client.additionalInfo;

                    // A flag byte says whether the optional string follows: 0 alone for null, or 1
                    // followed by the string otherwise.
                    if (null == username) {
                        packet.buffer.writeByte(0, -1184458955);
                    } else {
                        packet.buffer.writeByte(1, -1184458955);
                        packet.buffer.writeString(username, (byte) 112);
                    }

                    ScriptOps.systemMemory.writeTo(packet.buffer, -1847893501);
                    packet.buffer.position += 1642918475;
                    // everything written after the session keys is encrypted with them
                    packet.buffer.encryptXtea(ServerSession.sessionKeys, endOffset, 457405365 * packet.buffer.position, (short) -7271);
                    // The length is computed only after encryption, as the final position minus
                    // startOffset. With a startOffset of 3 and a final position of 120, it writes
                    // 117.
                    packet.buffer.writeShortAtOffset(packet.buffer.position * 457405365 - startOffset, -1890051957);
                    // The packet is sent and flushed before the phase changes, so the reply check
                    // later in this same call runs after the request has gone out.
                    client.secondaryConnection.send(packet, 500024128);
                    client.secondaryConnection.flush((byte) -83);
                    SlotHolder.cache = Dispatcher.secondary;
                }

                // Reply phase. It also runs in the same call that just sent the request, because
                // the phase was switched above.
                if (SlotHolder.cache != Dispatcher.secondary) {
                    return;
                }

                // With no stream, the attempt is handed to retryLoginOne and the phase is left as
                // it is.
                if (client.secondaryConnection.getStream(-1955170163) == null) {
                    ServerSession.retryLoginOne();
                    return;
                }

                // Polls without blocking. Until one byte is available the phase stays secondary,
                // and the next call checks again.
                if (client.secondaryConnection.getStream(-1547411493).isAvailable(1, -2044573348)) {
                    client.secondaryConnection.getStream(-1258972194).read(client.secondaryConnection.inBuffer.data, 0, 1, -1905009726);
                    // The reply byte is read unsigned (0..255) and matched by id among
                    // SceneState.getAllModes. Only Alignment2.TOP counts as acceptance.
                    ServerSession.connectState = (Alignment2) EnumLookup.findById(SceneState.getAllModes(1555855819), client.secondaryConnection.inBuffer.data[0] & 0xff, -1306512396);

                    if (ServerSession.connectState == Alignment2.TOP) {
                        client.secondaryConnection.cipher = new IsaacRandom(ServerSession.sessionKeys);
                        // The inbound keys go into a fresh array, so sessionKeys, which seeded the
                        // outbound cipher, is left unchanged.
                        int[] keys = new int[4];

                        // the inbound cipher uses each session key offset by 50
                        for (k = 0; k < 4; ++k) {
                            keys[k] = ServerSession.sessionKeys[k] + 50;
                        }

                        client.secondaryConnection.inCipher = new IsaacRandom(keys);
                        new IsaacRandom(keys);
                        client.secondaryConnection.inBuffer.setCipherChecked(client.secondaryConnection.inCipher, 505554931);
                        // Once the ciphers are in place, the game state changes to 3 and the
                        // connection's packet tracking is reset, so the next inbound packet is
                        // parsed from the start of inBuffer.
                        AudioMixer.changeGameState(3, 340466248);
                        client.secondaryConnection.clearQueue((byte) 16);
                        client.secondaryConnection.inBuffer.position = 0;
                        client.secondaryConnection.packetType = null;
                        client.secondaryConnection.lastPacket = null;
                        client.secondaryConnection.secondLastPacket = null;
                        client.secondaryConnection.packetSize = 0;
                        Defaults.instance.scheduler.clearNodes((short) 515);
                        CameraController2.resetDefaults(-1962420985);
                    } else {
                        // Any other reply byte closes the connection.
                        client.secondaryConnection.close(-1783729740);
                    }

                    // Reached for any reply byte, accepted or not, so one byte ends the flow
                    // either way.
                    // CHOICE: pendingTask is the packet-type slot the branch above leaves set (the other resets clear all four); packetType.
                    client.secondaryConnection.thirdLastPacket = null;
                    SlotHolder.cache = null;
                }
            } catch (IOException ex) {
                ServerSession.retryLoginOne();
            }
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ais.t(").append(')').toString());
        }
    }

    /**
     * Clamps pitch to 1065..2942 and wraps yaw into 0..16384. It then moves client.cameraHeight
     * toward a target set by the largest difference between the tracked point's height and the
     * sampled heights of the 9 by 9 tiles around it. The tick argument is not read.
     */
    static final void updateCameraTracking(int tick) {
        try {
            int target;

            if (client.cameraPitch < 1065.0F) {
                client.cameraPitch = 1065.0F;
            }

            if (client.cameraPitch > 2942.0F) {
                client.cameraPitch = 2942.0F;
            }

            // keep the yaw within one full turn
            while (client.cameraYaw >= 16384.0F) {
                client.cameraYaw -= 16384.0F;
            }

            while (client.cameraYaw < 0.0F) {
                client.cameraYaw += 16384.0F;
            }

            CollisionMap collisionMap = client.scene.getTileFlags((byte) 72);
            RegionRenderer region = client.scene.getRegionRenderer(423812109);

            // Fine coordinates shift right by 9 to give tile indices, so 2600 >> 9 is tile 5.
            int x = 1268698071 * DisplayMode.lastTick >> 9;
            int y = StatusOverlay.sharedValue * 897552993 >> 9;
            int tileFlags = ObjectDefinition.getTileHeight(DisplayMode.lastTick * 1268698071, StatusOverlay.sharedValue * 897552993, 95217085 * MapState.currentPlane, (byte) -100);
            target = 0;
            int baseX;
            int height;
            int layer;
            boolean bridged;
            // The 4-tile margin keeps the 9 by 9 scan inside the scene. Near an edge the scan is
            // skipped, target stays 0, and the lower clamp raises it to 262144.
            if (x > 3 && y > 3 && x < client.scene.getSizeX((byte) 25) - 4 && y < client.scene.getSizeZ(2142120421) - 4) {
                for (baseX = x - 4; baseX <= 4 + x; ++baseX) {
                    for (height = y - 4; height <= y + 4; ++height) {
                        layer = 95217085 * MapState.currentPlane;

                        // On planes below 3, a tile for which isBridgeSafe holds is sampled from
                        // the layer above.
                        if (layer < 3) {
                            bridged = collisionMap.isBridgeSafe(baseX, height, (byte) -55);

                            if (bridged) {
                                ++layer;
                            }
                        }

                        int offset = 0;
                        byte[][] heightMap = client.scene.getTileData(layer, (byte) 0);
                        if (null != heightMap) {
                            // (h & 255) * 8 << 2 equals h times 32, because * binds tighter than
                            // <<. A stored 10 gives 320, which is taken off the sampled height.
                            offset = (heightMap[baseX][height] & 255) * 8 << 2;
                        }

                        // Layers with no active data are skipped, and diff replaces target only
                        // when it is larger, so target never drops below its starting 0.
                        if (null != region.activeLayers && null != region.activeLayers[layer]) {
                            int diff = tileFlags - (region.activeLayers[layer].getSampleRaw(baseX, height, (byte) 51) - offset);
                            if (diff > target) {
                                target = diff;
                            }
                        }
                    }
                }
            }

            // Worked example: a difference of 400 gives (400 >> 2) * 1536 = 153600, which the
            // lower bound lifts to 262144. The cap of 786432 is reached at a difference of 2048.
            target = (target >> 2) * 1536;

            if (target > 786432) {
                target = 786432;
            }

            if (target < 262144) {
                target = 262144;
            }

            // Height rises by a 24th of the gap per call and falls by an 80th, so the camera lifts
            // faster than it settles. Moving from 262144 toward 524288, the first step is 10922.
            // Integer division stops all movement once the gap is under 24 going up, or under 80
            // going down.
            if (target > -612460869 * client.cameraHeight) {
                client.cameraHeight += 760430195 * ((target - client.cameraHeight * -612460869) / 24);
            } else if (target < client.cameraHeight * -612460869) {
                client.cameraHeight += (target - -612460869 * client.cameraHeight) / 80 * 760430195;
            }
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ais.gy(").append(')').toString());
        }
    }
}

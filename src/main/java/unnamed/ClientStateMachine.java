/*
 * Drives a client's login and reconnect exchange as a step machine that processState advances each
 * time it is called. The current step, the timeout tick count, the retry count and the connection
 * (IntObjectSorter.loginBuffer) are shared static fields. A call returns early whenever the stream
 * lacks the bytes a step needs, so the same step runs again on the next call. Each step reads a
 * fixed or length-prefixed reply, stores what it decodes and sets the next step, and later steps
 * may run in the same call. Failures close the connection, report a response code and return to
 * the login screen. Two smaller handlers pop an argument from a script frame; runComponentCommand
 * also applies it to a component definition.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

public class ClientStateMachine {
    /**
     * Evaluates to 1023, the largest value that fits in 10 bits.
     */
    public static final int MASK_10_BITS = (1 << 10) - 1;
    /**
     * Each entry is a run of low one bits: 3 is two bits, 7 is three bits and 15 is four bits.
     */
    public static final int[] SMALL_LOW_MASKS = new int[]{3, 7, 15};
    public static final int TWO_ALT = 2;
    public static final int EIGHT = 8;
    public static final int THIRTY_TWO = 32;
    /**
     * Evaluates to 8191, the largest value that fits in 13 bits.
     */
    public static final int MASK_13_BITS = (1 << 13) - 1;
    public static final int SIXTY_FOUR = 64;
    public static final int SIXTEEN = 16;
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int SIXTEEN_ALT = 16;
    public static final int ZERO_ALT = 0;
    /**
     * Each entry is a run of low one bits: 2047 is 11 bits, 16383 is 14 bits and 65535 is 16 bits.
     */
    public static final int[] LARGE_MASKS = new int[]{2047, 16383, 65535};
    public static final int TWO = 2;

    ClientStateMachine() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e1) {
            // The RuntimeException is rethrown after ExceptionWrapper.wrap adds a label naming
            // this constructor; every method below wraps the same way with its own label.
            throw ExceptionWrapper.wrap(e1, "dv.<init>(" + ')');
        }
    }

    // Advances the login handshake by one step; loginState holds the encoded current step.
    static final void processState(byte check) {
        try {
            // The body runs only when the step number (loginState times -610332685) is neither 0
            // nor 105; in both of those steps a call does nothing. The step blocks below are
            // checked in order, so one call can advance through several steps if their input is
            // already there.
            if (0 != IntObjectSorter.loginState * -610332685 && -610332685 * IntObjectSorter.loginState != 105) {
                try {
                    int timeout;
                    // The timeout is 500 ticks only on the first attempt (retryCount gives 0) and
                    // before step 91; later attempts and later steps allow 2000.
                    if (0 == IntObjectSorter.retryCount * 1151267375 && IntObjectSorter.loginState * -610332685 < 91) {
                        timeout = 500;
                    } else {
                        timeout = 2000;
                    }

                    // A new-account login that has reached step 60 or beyond gets the longest
                    // wait, 6000 ticks, whatever the previous two checks chose.
                    if (IntObjectSorter.isNewAccount && -610332685 * IntObjectSorter.loginState >= 60) {
                        timeout = 6000;
                    }

                    // stateTicks advances only in two cases: counter gives 239, the step is not
                    // 212 and worldSlotA is not 42; or counter gives 134 and worldSlotB is neither
                    // 49 nor 52. In any other case the tick count stays put and the timeout below
                    // cannot fire.
                    if (1458860573 * ArgChecks.counter == 239 && 212 != -610332685 * IntObjectSorter.loginState && IntObjectSorter.worldSlotA * -1304024945 != 42 || 1458860573 * ArgChecks.counter == 134 && IntObjectSorter.worldSlotB * -1615160331 != 49 && 52 != -1615160331 * IntObjectSorter.worldSlotB) {
                        IntObjectSorter.stateTicks += 139634657;
                    }

                    // Once the ticks pass the chosen limit, the connection is closed before
                    // deciding between giving up and retrying, so a retry never reuses the old
                    // socket.
                    if (IntObjectSorter.stateTicks * -613163999 > timeout) {
                        IntObjectSorter.loginBuffer.close(-1718939755);
                        // After three recorded retries the login stops with response -5 and step
                        // 0; at step 0 later calls do nothing until something else sets a new
                        // step.
                        if (IntObjectSorter.retryCount * 1151267375 >= 3) {
                            IntObjectSorter.loginState = 0;
                            ItemCountProvider.setLoginResponse(-5, -1975618384);
                            DisplayMode.returnToLogin((byte) 36);
                            return;
                        }

                        // With counter 239 the retry rotates activeTarget, otherwise
                        // primaryTarget. These are the same two targets that step 13 connects to.
                        if (ArgChecks.counter * 1458860573 == 239) {
                            Labels.activeTarget.rotateState(-1996120129);
                        } else {
                            Labels.primaryTarget.rotateState(-493193200);
                        }

                        // The retry clears the tick count, records one more attempt in retryCount
                        // (the value the >= 3 check above reads) and sets the step to start again.
                        IntObjectSorter.stateTicks = 0;
                        IntObjectSorter.retryCount -= 1120299825;
                        IntObjectSorter.loginState = 1320726527;
                    }

                    // Step 13 opens the socket and sends the first handshake. The target is chosen
                    // by the same counter test used in the retry code, and wrapSocket is passed
                    // 15000.
                    if (-610332685 * IntObjectSorter.loginState == 13) {
                        if (ArgChecks.counter * 1458860573 == 239) {
                            IntObjectSorter.loginBuffer.connect(Connection.wrapSocket(Labels.activeTarget.openSocketAt(1070001675), 15000), Labels.activeTarget.host, (byte) 1);
                        } else {
                            IntObjectSorter.loginBuffer.connect(Connection.wrapSocket(Labels.primaryTarget.openSocketAt(1368896208), 15000), Labels.primaryTarget.host, (byte) 1);
                        }

                        // The outgoing queue is cleared before the first packet is queued, so
                        // nothing left from an earlier attempt is sent on the new socket.
                        IntObjectSorter.loginBuffer.clearQueue((byte) 16);
                        OutgoingPacket packet = ClientCallback.newBuffer(1288236537);
                        // A new account sends a full block. Any other login sends only the
                        // handshake opcode byte.
                        if (IntObjectSorter.isNewAccount) {
                            packet.buffer.writeByte(-625939063 * AnimationOps.resumeHandshake.opcode, -461695408);
                            // A zero short holds the place of the body length. lengthStart records
                            // the position after it, and the real length is written there at the
                            // end.
                            packet.buffer.writeShort(0, -1773285520);
                            int lengthStart = packet.buffer.position * 457405365;
                            packet.buffer.writeInt(799, 181338883);
                            packet.buffer.writeInt(1, -1731813941);
                            if (ArgChecks.counter * 1458860573 == 239) {
                                // Only the 239 variant adds this byte: 1 when the game state reads
                                // 0, else 0.
                                packet.buffer.writeByte(0 == client.gameState * 320640379 ? 1 : 0, 1549605979);
                            }

                            // loginBlock gets its own buffer because it is RSA-encrypted as a
                            // whole with RsaKeys before being appended to the packet.
                            BufferHolder loginBlock = LoginKeys.createLoginKeys(-1811416029);
                            loginBlock.writeByte(-50278049 * IntObjectSorter.sessionWorldId, 2069958747);
                            // The random short and the six random ints below fill their slots with
                            // values from Math.random, each scaled by just under 100 million.
                            // writeShort and writeByte are given that same range, so they may keep
                            // only part of the value.
                            loginBlock.writeShort((int) (Math.random() * 9.9999999E7D), -928099011);
                            loginBlock.writeByte(client.language.getId((byte) -26), 1942304824);
                            loginBlock.writeInt(client.affiliateId * -1073783205, 1033869556);

                            for (int i = 0; i < 6; ++i) {
                                loginBlock.writeInt((int) (Math.random() * 9.9999999E7D), -419484936);
                            }

                            // clientToken is multiplied by a fixed constant before writing; the
                            // product is the value sent.
                            loginBlock.writeLong64Alt(5238735508146949449L * client.clientToken);
                            loginBlock.writeByte(client.gameType.id * -2120847917, 1982655702);
                            loginBlock.writeByte((int) (Math.random() * 9.9999999E7D), -1592915025);
                            loginBlock.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, (byte) 113);
                            // Only the bytes up to loginBlock's position are copied, so unused
                            // space in its data array is not sent.
                            packet.buffer.writeBytesChecked(loginBlock.data, 0, loginBlock.position * 457405365, (byte) 1);
                            // The length is the number of bytes written after the placeholder. For
                            // example, if lengthStart is 3 and the packet ends at position 140,
                            // the short written at that offset holds 137.
                            packet.buffer.writeShortAtOffset(packet.buffer.position * 457405365 - lengthStart, -1860061866);
                        } else {
                            packet.buffer.writeByte(AnimationOps.loginHandshake.opcode * -625939063, 84347815);
                        }

                        // send queues the packet and flush pushes it out. The step then moves on
                        // to await the one-byte reply that step 32 reads.
                        IntObjectSorter.loginBuffer.send(packet, -411827497);
                        IntObjectSorter.loginBuffer.flush((byte) -75);
                        IntObjectSorter.loginState = -1704712352;
                    }

                    // Step 32 waits for one status byte. Zero means go on, and any other value
                    // ends the login with that value as the response.
                    if (32 == IntObjectSorter.loginState * -610332685) {
                        if (!IntObjectSorter.loginBuffer.getStream(-1320682699).isAvailable(1, -1403969156)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1739451236).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 1, -927560237);
                        // Position is reset so readUnsignedByte reads the byte just placed at
                        // index 0.
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        int response = IntObjectSorter.loginBuffer.inBuffer.readUnsignedByte((byte) 1);
                        if (0 != response) {
                            IntObjectSorter.loginState = 0;
                            // A failing status is passed to ScriptFrame.touch and to
                            // setLoginResponse before the connection closes.
                            ScriptFrame.touch(response, (byte) 13);
                            ItemCountProvider.setLoginResponse(response, -1982178394);
                            IntObjectSorter.loginBuffer.close(-2024237364);
                            DisplayMode.returnToLogin((byte) 18);
                            return;
                        }

                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        // After a zero status, new-account and normal logins go to different next
                        // steps.
                        if (IntObjectSorter.isNewAccount) {
                            IntObjectSorter.loginState = -1781509517;
                        } else {
                            IntObjectSorter.loginState = -691174485;
                        }
                    }

                    // Step 41 reads a two-byte size and checks it against the input array before
                    // storing it.
                    if (41 == IntObjectSorter.loginState * -610332685) {
                        if (!IntObjectSorter.loginBuffer.getStream(-2137511001).isAvailable(2, -1569803130)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1267826897).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 2, -1267866939);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        int blockSize = IntObjectSorter.loginBuffer.inBuffer.readUnsignedShort(1792068900);
                        checkLength(blockSize);
                        // The size is kept in inBuffer.position, not read from there. Step 53
                        // reads position back as the number of bytes to wait for and read.
                        IntObjectSorter.loginBuffer.inBuffer.position = blockSize * 2075402909;
                        IntObjectSorter.loginState = -1883905737;
                    }

                    if (53 == -610332685 * IntObjectSorter.loginState) {
                        // Step 53 waits for the whole block whose size step 41 left in position.
                        if (!IntObjectSorter.loginBuffer.getStream(-2059996082).isAvailable(457405365 * IntObjectSorter.loginBuffer.inBuffer.position, -1887575246)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1648526439).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 457405365 * IntObjectSorter.loginBuffer.inBuffer.position, -1612538929);
                        // The block is XTEA-decrypted with the session keys as a whole before its
                        // string is read, and position is reset to 0 so the read starts at the
                        // beginning.
                        IntObjectSorter.loginBuffer.inBuffer.decryptXteaAll(ServerSession.sessionKeys, -1580214657);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        String message = IntObjectSorter.loginBuffer.inBuffer.readString(-950403039);
                        // Position is cleared again so the buffer is empty for the next step.
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        // CHOICE: the first commit's current (getId/getCode) is the client's language, the id every login block sends; no other object with an id is current here.
                        SceneLoader.show(message, true, client.language.getId(1757738203), client.frame, -1362266607);
                        IntObjectSorter.loginState = -511981100;
                    }

                    // Step 60 consumes one byte per call and moves on only when that byte is 1.
                    // Any other byte is dropped and the step stays, so the next call reads another
                    // byte.
                    if (-610332685 * IntObjectSorter.loginState == 60) {
                        if (!IntObjectSorter.loginBuffer.getStream(-2042970703).isAvailable(1, -1370955518)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-2079003944).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 1, -685395213);
                        if ((IntObjectSorter.loginBuffer.inBuffer.data[0] & 255) == 1) {
                            IntObjectSorter.loginState = -614377320;
                        }
                    }

                    // Step 72 needs 16 bytes, which hold two little-endian longs after decryption.
                    if (72 == -610332685 * IntObjectSorter.loginState) {
                        if (!IntObjectSorter.loginBuffer.getStream(-2112726667).isAvailable(16, -1537783675)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1378121815).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 16, -156589521);
                        // Position is set before decryptXteaAll, which is given no length of its
                        // own. Position 0 is restored afterwards so the longs are read from the
                        // start.
                        IntObjectSorter.loginBuffer.inBuffer.position = -1153291824;
                        IntObjectSorter.loginBuffer.inBuffer.decryptXteaAll(ServerSession.sessionKeys, 923591515);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        // The two longs become sessionToken and sessionTimestamp, each stored
                        // after multiplying by a fixed constant. Step 81 tests sessionToken
                        // against -1 to choose between sending the password or the token.
                        IntObjectSorter.sessionToken = IntObjectSorter.loginBuffer.inBuffer.readLongLE((byte) -106) * 708605824746790129L;
                        IntObjectSorter.sessionTimestamp = IntObjectSorter.loginBuffer.inBuffer.readLongLE((byte) -120) * 4371785407682591395L;
                        IntObjectSorter.loginState = -691174485;
                    }

                    // Step 81 builds and sends the main login packet. It then swaps the connection
                    // to ISAAC-ciphered traffic and discards the session keys.
                    if (IntObjectSorter.loginState * -610332685 == 81) {
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        IntObjectSorter.loginBuffer.clearQueue((byte) 16);
                        OutgoingPacket packet = ClientCallback.newBuffer(1524015613);
                        BitBuffer buffer = packet.buffer;
                        // The 239 branch sends the game login fields and the other branch sends
                        // the lobby login fields. In both, a new account uses the reconnect
                        // opcode.
                        if (239 == 1458860573 * ArgChecks.counter) {
                            AnimationOps handshake;
                            if (IntObjectSorter.isNewAccount) {
                                handshake = AnimationOps.reconnect;
                            } else {
                                handshake = AnimationOps.gameLogin;
                            }

                            buffer.writeByte(handshake.opcode * -625939063, -1877085612);
                            buffer.writeShort(0, -1831285170);
                            int lengthStart = 457405365 * buffer.position;
                            // encryptStart starts equal to lengthStart, so a new-account packet is
                            // XTEA-encrypted over its whole body. The normal path moves it past
                            // the identity block, which is sent without that encryption.
                            int encryptStart = 457405365 * buffer.position;
                            if (!IntObjectSorter.isNewAccount) {
                                buffer.writeInt(799, -1045570297);
                                buffer.writeInt(1, -1101283603);
                                buffer.writeByte(client.gameState * 320640379 == 0 ? 1 : 0, -1389273233);
                                int identityStart = buffer.position * 457405365;
                                BufferHolder identity = Justification.createBlock(-49033283);
                                buffer.writeBytesChecked(identity.data, 0, identity.position * 457405365, (byte) 1);
                                encryptStart = 457405365 * buffer.position;
                                // A flag byte 1 means the password string follows; 0 means the
                                // stored session token follows instead. Both the flag and the
                                // choice use sessionToken == -1.
                                buffer.writeByte(6474561781873333265L * IntObjectSorter.sessionToken == -1L ? 1 : 0, -1902622799);
                                if (-1L == IntObjectSorter.sessionToken * 6474561781873333265L) {
                                    buffer.writeString(IntObjectSorter.password, (byte) 112);
                                } else {
                                    buffer.writeLong64Alt(IntObjectSorter.sessionToken * 6474561781873333265L);
                                }
                            }

                            // The rest of the body is client settings and environment data. The
                            // server reads fields by order, so new fields must keep this order and
                            // match the other branch's format only where the server expects it.
                            buffer.writeByte(DisplayInfo.getMode(16711680), 2124768816);
                            buffer.writeShort(BitmapFont.cursor * 808956333, -1851124056);
                            buffer.writeShort(ScreenConfig.sharedCounter * 222949757, -538942687);
                            buffer.writeByte(ClientVarSource.preferences.levelState.getValue(-2041406468), 1475723217);
                            ActionSequence.readKeyBytes(buffer, 651337829);
                            buffer.writeString(client.settingsString, (byte) 112);
                            buffer.writeInt(-1073783205 * client.affiliateId, 429985334);
                            BufferHolder settingsBlock = ClientVarSource.preferences.encode(-575292833);
                            // The settings block is sent as a one-byte length followed by the
                            // bytes. The length is the block's position, so a block over 255 bytes
                            // would not fit the byte.
                            buffer.writeByte(settingsBlock.position * 457405365, -1967739333);
                            buffer.writeBytesChecked(settingsBlock.data, 0, 457405365 * settingsBlock.position, (byte) 1);
                            // loginBlockSent is set once the settings block has been written into
                            // the packet, before the packet is sent.
                            client.loginBlockSent = true;
                            // The system info block is sized by getSize and all of its data array
                            // is copied, not just up to its position.
                            BufferHolder systemInfoBlock = new BufferHolder(ScriptOps.systemMemory.getSize(-916196372));
                            ScriptOps.systemMemory.writeTo(systemInfoBlock, -1847893501);
                            buffer.writeBytesChecked(systemInfoBlock.data, 0, systemInfoBlock.data.length, (byte) 1);
                            buffer.writeInt(-563869867 * client.buildNumber, 699704117);
                            buffer.writeInt(-28076563 * client.subBuildNumber, 562896133);
                            buffer.writeInt(client.clientRevision * -868520263, -240918161);
                            buffer.writeString(Tokens.siteSettings, (byte) 112);
                            buffer.writeByte(client.additionalInfo == null ? 0 : 1, -1811398647);
                            if (client.additionalInfo != null) {
                                buffer.writeString(client.additionalInfo, (byte) 112);
                            }

                            // The byte is 1 when ConfigLookup reports the "jagtheora" library as
                            // loaded.
                            buffer.writeByte(ConfigLookup.get(-2135351991).isLoaded("jagtheora", -1838293222) ? 1 : 0, 1051500316);
                            buffer.writeByte(client.javascriptEnabled ? 1 : 0, -91708758);
                            buffer.writeByte(client.advertsHidden ? 1 : 0, 514246825);
                            buffer.writeByte(-732794271 * UsageStats.value, -394323824);
                            buffer.writeInt(529089967 * client.displayFlags, -1611342001);
                            buffer.writeString(client.sessionString, (byte) 112);
                            // This byte is 0 only when a current world is known and its endpoint
                            // id matches activeTarget's; otherwise it is 1.
                            buffer.writeByte(WorldSelection.current != null && -1765321105 * WorldSelection.current.endpointId == -1765321105 * Labels.activeTarget.endpointId ? 0 : 1, -1815933919);
                            buffer.writeShort(Labels.primaryTarget.endpointId * -1765321105, -1759970658);
                            buffer.writeShort(Labels.hoverTarget.endpointId * -1765321105, -1375832773);
                            DateUtil.writeUid(buffer, (byte) -1);
                            // XTEA covers encryptStart up to the current position. The length is
                            // written after this, so its bytes at lengthStart stay outside the
                            // encrypted range.
                            buffer.encryptXtea(ServerSession.sessionKeys, encryptStart, buffer.position * 457405365, (short) -24064);
                            buffer.writeShortAtOffset(457405365 * buffer.position - lengthStart, -1773146788);
                        } else {
                            AnimationOps handshake;
                            if (IntObjectSorter.isNewAccount) {
                                handshake = AnimationOps.reconnect;
                            } else {
                                handshake = AnimationOps.lobbyLogin;
                            }

                            buffer.writeByte(-625939063 * handshake.opcode, -1336172381);
                            buffer.writeShort(0, -441855832);
                            int lengthStart = buffer.position * 457405365;
                            int encryptStart = 457405365 * buffer.position;
                            if (!IntObjectSorter.isNewAccount) {
                                buffer.writeInt(799, 62566589);
                                buffer.writeInt(1, -1852855107);
                                BufferHolder identity = Justification.createBlock(-49033283);
                                buffer.writeBytesChecked(identity.data, 0, 457405365 * identity.position, (byte) 1);
                                encryptStart = buffer.position * 457405365;
                                buffer.writeByte(IntObjectSorter.sessionToken * 6474561781873333265L == -1L ? 1 : 0, 1022924273);
                                if (-1L == IntObjectSorter.sessionToken * 6474561781873333265L) {
                                    buffer.writeString(IntObjectSorter.password, (byte) 112);
                                } else {
                                    buffer.writeLong64Alt(6474561781873333265L * IntObjectSorter.sessionToken);
                                }
                            }

                            buffer.writeByte(-2120847917 * client.gameType.id, -1520290914);
                            // Unlike the 239 branch, the lobby packet also carries the game type
                            // and language bytes here.
                            buffer.writeByte(client.language.getId((byte) -1), -697265353);
                            buffer.writeByte(DisplayInfo.getMode(16711680), 1297568);
                            buffer.writeShort(BitmapFont.cursor * 808956333, -34141735);
                            buffer.writeShort(ScreenConfig.sharedCounter * 222949757, -884550975);
                            buffer.writeByte(ClientVarSource.preferences.levelState.getValue(-1437266299), 969790772);
                            ActionSequence.readKeyBytes(buffer, -1525744675);
                            buffer.writeString(client.settingsString, (byte) 112);
                            BufferHolder settingsBlock = ClientVarSource.preferences.encode(-59919306);
                            buffer.writeByte(457405365 * settingsBlock.position, -984662961);
                            buffer.writeBytesChecked(settingsBlock.data, 0, settingsBlock.position * 457405365, (byte) 1);
                            BufferHolder systemInfoBlock = new BufferHolder(ScriptOps.systemMemory.getSize(-1276574805));
                            ScriptOps.systemMemory.writeTo(systemInfoBlock, -1847893501);
                            buffer.writeBytesChecked(systemInfoBlock.data, 0, systemInfoBlock.data.length, (byte) 1);
                            buffer.writeInt(-563869867 * client.buildNumber, -328606190);
                            buffer.writeString(Tokens.siteSettings, (byte) 112);
                            buffer.writeInt(client.affiliateId * -1073783205, -1093097116);
                            buffer.writeInt(529089967 * client.displayFlags, -21777057);
                            buffer.writeString(client.sessionString, (byte) 112);
                            buffer.writeByte(UsageStats.value * -732794271, -762476761);
                            DateUtil.writeUid(buffer, (byte) -1);
                            // As in the game branch, the body is encrypted first and the length is
                            // backfilled after.
                            buffer.encryptXtea(ServerSession.sessionKeys, encryptStart, 457405365 * buffer.position, (short) -13259);
                            buffer.writeShortAtOffset(457405365 * buffer.position - lengthStart, -1744243713);
                        }

                        IntObjectSorter.loginBuffer.send(packet, -1502612807);
                        IntObjectSorter.loginBuffer.flush((byte) -103);
                        // The outgoing cipher is seeded with the keys as they are. Each of the
                        // four keys is then raised by 50 to seed the incoming cipher, so the two
                        // directions use different streams.
                        IntObjectSorter.loginBuffer.cipher = new IsaacRandom(ServerSession.sessionKeys);

                        for (int i = 0; i < 4; ++i) {
                            ServerSession.sessionKeys[i] += 50;
                        }

                        IntObjectSorter.loginBuffer.inCipher = new IsaacRandom(ServerSession.sessionKeys);
                        new IsaacRandom(ServerSession.sessionKeys);
                        // The incoming cipher is attached to inBuffer so later reads pass through
                        // it.
                        IntObjectSorter.loginBuffer.inBuffer.setCipherChecked(IntObjectSorter.loginBuffer.inCipher, 505554931);
                        // The keys are cleared after both ciphers exist. Any step that still uses
                        // sessionKeys, such as 53 or 72, must run before this point.
                        ServerSession.sessionKeys = null;
                        IntObjectSorter.loginState = 655151097;
                    }

                    // Step 91 reads the login reply code and either goes to the step that reads
                    // its payload, retries, or fails.
                    if (IntObjectSorter.loginState * -610332685 == 91) {
                        if (!IntObjectSorter.loginBuffer.getStream(-1916370229).isAvailable(1, -1453220170)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1408551684).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 1, -387465750);
                        int response = IntObjectSorter.loginBuffer.inBuffer.readUnsignedByte((byte) 1);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        // Code 21 leads on. The step that stores one byte in lastErrorCode also
                        // reports 21.
                        if (response == 21) {
                            IntObjectSorter.loginState = 373561492;
                        } else {
                            // Code 1 reports itself and leaves to a waiting step without closing
                            // the connection.
                            if (response == 1) {
                                IntObjectSorter.loginState = -895966925;
                                ItemCountProvider.setLoginResponse(response, -2131633919);
                                return;
                            }

                            // Code 52 is stored in responseCode for a later step.
                            if (52 == response) {
                                ScriptCommands.responseCode = response * 162748449;
                                IntObjectSorter.loginState = -1919929125;
                            } else if (response == 2) {
                                // Code 2 during a world switch clears the flag and restarts the
                                // handshake from the connect step without closing the socket.
                                // Otherwise the game path clears sharedReader first.
                                if (IntObjectSorter.isWorldSwitch) {
                                    IntObjectSorter.isWorldSwitch = false;
                                    IntObjectSorter.loginState = 1320726527;
                                    return;
                                }

                                if (1458860573 * ArgChecks.counter == 239) {
                                    FieldReader.sharedReader.clearAll(660129686);
                                    IntObjectSorter.loginState = -752796928;
                                } else {
                                    IntObjectSorter.loginState = 1643089909;
                                }
                            } else if (response == 15) {
                                IntObjectSorter.loginBuffer.packetSize = 449746866;
                                IntObjectSorter.loginState = 1156707864;
                            } else {
                                // Code 23 is retried in the same way as a timeout while fewer than
                                // three retries are recorded. At three it falls through to the
                                // generic failure below.
                                if (response == 23 && IntObjectSorter.retryCount * 1151267375 < 3) {
                                    IntObjectSorter.stateTicks = 0;
                                    IntObjectSorter.retryCount -= 1120299825;
                                    IntObjectSorter.loginState = 1320726527;
                                    IntObjectSorter.loginBuffer.close(-1769050450);
                                    return;
                                }

                                if (response == 42) {
                                    IntObjectSorter.loginState = 1054311644;
                                    ItemCountProvider.setLoginResponse(response, -2054942292);
                                    return;
                                }

                                // Code 49 for counter 134 outside game state 13 keeps the
                                // connection and the step. The response is reported only when
                                // worldSlotB is not 52, and the next call reads another code byte.
                                if (134 == ArgChecks.counter * 1458860573 && response == 49 && 320640379 * client.gameState != 13) {
                                    if (IntObjectSorter.worldSlotB * -1615160331 != 52) {
                                        ItemCountProvider.setLoginResponse(response, -2033460541);
                                    }

                                    return;
                                }

                                // Code 35 on a flagged session with a known world id restarts the
                                // login in new-account mode, with the tick count cleared and the
                                // connection closed.
                                if (IntObjectSorter.isSessionFlagged && !IntObjectSorter.isNewAccount && -1 != -50278049 * IntObjectSorter.sessionWorldId && 35 == response) {
                                    IntObjectSorter.isNewAccount = true;
                                    IntObjectSorter.stateTicks = 0;
                                    IntObjectSorter.loginState = 1320726527;
                                    IntObjectSorter.loginBuffer.close(-1996674492);
                                    return;
                                }

                                // Any code not handled above ends the login with that code. Only
                                // 53 moves on to the step that reads its payload.
                                if (response != 53) {
                                    IntObjectSorter.loginState = 0;
                                    ItemCountProvider.setLoginResponse(response, -2081693145);
                                    IntObjectSorter.loginBuffer.close(-2014764605);
                                    DisplayMode.returnToLogin((byte) -12);
                                    return;
                                }

                                IntObjectSorter.loginState = -624801653;
                            }
                        }
                    }

                    if (IntObjectSorter.loginState * -610332685 == 124) {
                        if (!IntObjectSorter.loginBuffer.getStream(-1454814647).isAvailable(1, -1539272437)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1460406615).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 1, -17898075);
                        // The byte is stored in lastErrorCode after multiplying by a constant. The
                        // login then ends with response 21.
                        IntObjectSorter.lastErrorCode = (IntObjectSorter.loginBuffer.inBuffer.data[0] & 255) * 883155450;
                        IntObjectSorter.loginState = 0;
                        ItemCountProvider.setLoginResponse(21, -2010774031);
                        IntObjectSorter.loginBuffer.close(-2058144097);
                        DisplayMode.returnToLogin((byte) -58);
                        return;
                    }

                    if (212 == IntObjectSorter.loginState * -610332685) {
                        if (!IntObjectSorter.loginBuffer.getStream(-1349641706).isAvailable(2, -1928450445)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1520482583).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 2, -925531685);
                        // The two bytes are combined big-endian. For example, 0x01 then 0x2C gives
                        // 256 + 44 = 300, which is stored in worldFlagC after scaling.
                        IntObjectSorter.worldFlagC = 1878876233 * ((IntObjectSorter.loginBuffer.inBuffer.data[1] & 255) + ((IntObjectSorter.loginBuffer.inBuffer.data[0] & 255) << 8));
                        IntObjectSorter.loginState = 655151097;
                        return;
                    }

                    if (241 == IntObjectSorter.loginState * -610332685) {
                        if (!IntObjectSorter.loginBuffer.getStream(-2141711376).isAvailable(4, -2132573911)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1268973365).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 4, -248432210);
                        // A four-byte big-endian value becomes loginResultCode, and the login then
                        // ends with response 53.
                        IntObjectSorter.loginResultCode = IntObjectSorter.loginBuffer.inBuffer.readIntBE(-1590898680) * -302649291;
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        IntObjectSorter.loginState = 0;
                        ItemCountProvider.setLoginResponse(53, -2114350171);
                        IntObjectSorter.loginBuffer.close(-2109794968);
                        DisplayMode.returnToLogin((byte) 6);
                        return;
                    }

                    if (IntObjectSorter.loginState * -610332685 == 194) {
                        // This step handles only responseCode 29 or 45. For 29 one byte is read
                        // and for 45 three.
                        if (29 == 1062349793 * ScriptCommands.responseCode) {
                            if (!IntObjectSorter.loginBuffer.getStream(-1221495016).isAvailable(1, -1882960728)) {
                                return;
                            }

                            IntObjectSorter.loginBuffer.getStream(-1491528661).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 1, -120901684);
                            IntObjectSorter.worldFlagA = -354786067 * (IntObjectSorter.loginBuffer.inBuffer.data[0] & 255);
                        } else {
                            if (ScriptCommands.responseCode * 1062349793 != 45) {
                                // Any other stored code throws IllegalStateException, a
                                // RuntimeException, so it reaches the outer wrapper rather than
                                // the IOException retry handler.
                                throw new IllegalStateException();
                            }

                            if (!IntObjectSorter.loginBuffer.getStream(-1988132189).isAvailable(3, -1241138095)) {
                                return;
                            }

                            IntObjectSorter.loginBuffer.getStream(-2103712463).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 3, -1839514868);
                            IntObjectSorter.worldFlagA = -354786067 * (IntObjectSorter.loginBuffer.inBuffer.data[0] & 255);
                            // For code 45, byte 0 goes to worldFlagA and bytes 1 and 2 form a
                            // big-endian value for worldFlagB; for example 0x00, 0x0A gives 10.
                            IntObjectSorter.worldFlagB = -1856597511 * ((IntObjectSorter.loginBuffer.inBuffer.data[2] & 255) + ((IntObjectSorter.loginBuffer.inBuffer.data[1] & 255) << 8));
                        }

                        IntObjectSorter.loginState = 0;
                        ItemCountProvider.setLoginResponse(1062349793 * ScriptCommands.responseCode, -2036582030);
                        IntObjectSorter.loginBuffer.close(-2028468209);
                        DisplayMode.returnToLogin((byte) 25);
                        return;
                    }

                    // Step 225 reads a two-byte message length, checks it against the input array
                    // and stores it in NodeRing.messageLength for the next step.
                    if (IntObjectSorter.loginState * -610332685 == 225) {
                        if (!IntObjectSorter.loginBuffer.getStream(-1983433553).isAvailable(2, -1218399172)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1319092071).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 2, -627598167);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        int messageSize = IntObjectSorter.loginBuffer.inBuffer.readUnsignedShort(1792068900);
                        checkLength(messageSize);
                        NodeRing.messageLength = messageSize * -1912375147;
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        IntObjectSorter.loginState = -548004488;
                        return;
                    }

                    if (232 == -610332685 * IntObjectSorter.loginState) {
                        if (!IntObjectSorter.loginBuffer.getStream(-1584414638).isAvailable(NodeRing.messageLength * -2143317315, -1191491250)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-2014875302).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, NodeRing.messageLength * -2143317315, -1431797675);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        // The array is one byte longer than the message, so a zero byte follows
                        // the copied text when readString parses it.
                        byte[] messageBytes = new byte[NodeRing.messageLength * -2143317315 + 1];
                        IntObjectSorter.loginBuffer.inBuffer.readBytesChecked(messageBytes, 0, -2143317315 * NodeRing.messageLength, -1898513820);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        Rasterizer.display(new BufferHolder(messageBytes).readString(-1686584211), true, client.frame, (byte) -67);
                        ItemCountProvider.setLoginResponse(1062349793 * ScriptCommands.responseCode, -2096164090);
                        // For counter 134 outside game state 13 the message is shown but the
                        // connection stays open and the login continues. Otherwise it ends here.
                        if (134 == 1458860573 * ArgChecks.counter && client.gameState * 320640379 != 13) {
                            IntObjectSorter.loginState = 655151097;
                            return;
                        }

                        IntObjectSorter.loginState = 0;
                        IntObjectSorter.loginBuffer.close(-1858889154);
                        DisplayMode.returnToLogin((byte) 20);
                        return;
                    }

                    if (256 == IntObjectSorter.loginState * -610332685) {
                        if (!IntObjectSorter.loginBuffer.getStream(-2020689852).isAvailable(2, -1197285536)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1410992782).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 2, -557030899);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        // Step 256 reads the length of the tagged-entry block into packetSize;
                        // checkLength rejects a length larger than the input array.
                        int length = IntObjectSorter.loginBuffer.inBuffer.readUnsignedShort(1792068900);
                        checkLength(length);
                        IntObjectSorter.loginBuffer.packetSize = length * -224873433;
                        IntObjectSorter.loginState = 2067849511;
                    }

                    if (-610332685 * IntObjectSorter.loginState == 261) {
                        if (!IntObjectSorter.loginBuffer.getStream(-2004481568).isAvailable(-1408664681 * IntObjectSorter.loginBuffer.packetSize, -1632142515)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1382723091).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, -1408664681 * IntObjectSorter.loginBuffer.packetSize, -2007716244);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        // The first byte is a confirm flag: 1 asks the client to answer with the
                        // confirm opcode after storing the entries.
                        int confirm = IntObjectSorter.loginBuffer.inBuffer.readUnsignedByte((byte) 1) == 1 ? 1 : 0;

                        // Entries are read until position reaches packetSize. Each one is stored
                        // under its code, and a later entry with the same code is stored after an
                        // earlier one.
                        while (457405365 * IntObjectSorter.loginBuffer.inBuffer.position < IntObjectSorter.loginBuffer.packetSize * -1408664681) {
                            TaggedKey entry = ModelCache4.sharedLoader.read(IntObjectSorter.loginBuffer.inBuffer, (byte) -122);
                            FieldReader.sharedReader.storage.setObjectTagged(-1153578849 * entry.code, entry.payload, (byte) 1);
                        }

                        if (confirm != 0) {
                            OutgoingPacket packet = ClientCallback.newBuffer(1890020947);
                            packet.buffer.writeByte(-625939063 * AnimationOps.confirm.opcode, 222021749);
                            IntObjectSorter.loginBuffer.send(packet, 1540475601);
                            IntObjectSorter.loginBuffer.flush((byte) -12);
                            IntObjectSorter.loginState = -1177556530;
                        } else {
                            IntObjectSorter.loginState = -752796928;
                        }
                    }

                    if (IntObjectSorter.loginState * -610332685 == 138) {
                        if (!IntObjectSorter.loginBuffer.getStream(-2127163652).isAvailable(1, -1459537534)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1526688043).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 1, -75659999);
                        // Code 2 goes on to read the payload size. Codes 29 and 45 are stored for
                        // the step that branches on them, and any other code ends the login.
                        int code = IntObjectSorter.loginBuffer.inBuffer.data[0] & 255;
                        if (2 != code) {
                            if (29 != code && 45 != code) {
                                IntObjectSorter.loginState = 0;
                                ItemCountProvider.setLoginResponse(code, -2005754824);
                                IntObjectSorter.loginBuffer.close(-1974176783);
                                DisplayMode.returnToLogin((byte) -101);
                                return;
                            }

                            ScriptCommands.responseCode = 162748449 * code;
                            IntObjectSorter.loginState = 1207905974;
                            return;
                        }

                        IntObjectSorter.loginState = 1643089909;
                    }

                    if (143 == -610332685 * IntObjectSorter.loginState) {
                        if (!IntObjectSorter.loginBuffer.getStream(-1709641136).isAvailable(1, -1654863488)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1396255831).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 1, -470202046);
                        // The single byte is the payload size that step 155 waits for, so it can
                        // be at most 255.
                        LoginResponse.payloadSize = -922250963 * (IntObjectSorter.loginBuffer.inBuffer.data[0] & 255);
                        IntObjectSorter.loginState = 1540693689;
                    }

                    // Step 155 reads the account payload. The fields read and their order differ
                    // between the 239 branch and the other branch, so each branch must match its
                    // own server layout.
                    if (-610332685 * IntObjectSorter.loginState == 155) {
                        BitBuffer in = IntObjectSorter.loginBuffer.inBuffer;
                        if (239 == 1458860573 * ArgChecks.counter) {
                            if (!IntObjectSorter.loginBuffer.getStream(-2139209504).isAvailable(LoginResponse.payloadSize * 1024845477, -1285042822)) {
                                return;
                            }

                            IntObjectSorter.loginBuffer.getStream(-1712652307).read(in.data, 0, LoginResponse.payloadSize * 1024845477, -1230287018);
                            in.position = 0;
                            client.pendingAction = in.readUnsignedByte((byte) 1) * 1267826547;
                            client.accountFlags = in.readUnsignedByte((byte) 1) * 538647603;
                            client.isRestricted = in.readUnsignedByte((byte) 1) == 1;
                            client.isMember = in.readUnsignedByte((byte) 1) == 1;
                            client.restrictionLifted = in.readUnsignedByte((byte) 1) == 1;
                            client.hasRecovery = in.readUnsignedByte((byte) 1) == 1;
                            client.localPlayerIndex = in.readUnsignedShort(1792068900) * -294595143;
                            client.forceZap = in.readUnsignedByte((byte) 1) == 1;
                            IntObjectSorter.sessionValue = in.readMedium(1616138935) * 2036224191;
                            client.optionEnabled = in.readUnsignedByte((byte) 1) == 1;
                            StateMachine.displayName = in.readString(-1610563934);
                            // The option flag just read is applied to the scene terrain, the
                            // active handler's terrain, the definition loader and the NPC types,
                            // in that order.
                            client.scene.getTerrain((byte) 12).setEnabled(client.optionEnabled, (short) 4611);
                            AccessLevel.activeOi.getHandlerAt(724628312).getTerrain((byte) 48).setEnabled(client.optionEnabled, (short) 4611);
                            BitMask.definitionLoader.setMembers(client.optionEnabled, 1252951498);
                            NodeRing.npcTypes.setEnabled(client.optionEnabled, (short) 12931);
                        } else {
                            if (!IntObjectSorter.loginBuffer.getStream(-1324368228).isAvailable(1024845477 * LoginResponse.payloadSize, -1490440662)) {
                                return;
                            }

                            IntObjectSorter.loginBuffer.getStream(-1744289723).read(in.data, 0, 1024845477 * LoginResponse.payloadSize, -1987296729);
                            in.position = 0;
                            client.pendingAction = in.readUnsignedByte((byte) 1) * 1267826547;
                            client.accountFlags = in.readUnsignedByte((byte) 1) * 538647603;
                            client.isRestricted = in.readUnsignedByte((byte) 1) == 1;
                            IntObjectSorter.sessionValue = in.readMedium(1167344973) * 2036224191;
                            GameState.defaultInstance.type = (byte) in.readUnsignedByte((byte) 1);
                            client.isMember = in.readUnsignedByte((byte) 1) == 1;
                            client.restrictionLifted = in.readUnsignedByte((byte) 1) == 1;
                            ServerTime.millis = in.readLongLE((byte) -99) * -7097468712411606483L;
                            // storedValue is the server time less the local monotonic time and a
                            // further unsigned int read from the payload, stored after scaling.
                            LocalTargetCommand.storedValue = (8103096863546953125L * ServerTime.millis - MonotonicClock.currentTimeChecked(-270635168) - in.readUnsignedIntAsLong(-1567415418)) * -771480874113941647L;
                            int flags = in.readUnsignedByte((byte) 1);
                            // One flag byte carries two bits: bit 0 sets forceZap and bit 1 sets
                            // AccountFlags.flagged. For example, 3 sets both.
                            client.forceZap = 0 != (flags & 1);
                            AccountFlags.flagged = 0 != (flags & 2);
                            IntHashTable.lookupCount = in.readIntBE(-1992253841) * -170235623;
                            LayoutVariant.okCount = in.readIntBE(1584063652) * 1112037413;
                            SequenceEffect.effectCount = in.readUnsignedShort(1792068900) * 1674528821;
                            WidgetState.pollCounter = in.readUnsignedShort(1792068900) * 517456725;
                            Animator.pendingCount = in.readUnsignedShort(1792068900) * 1238719093;
                            HeartbeatConfig.interval = in.readIntBE(-766028005) * -1018960401;
                            // A heartbeat object is built with the interval just read and started
                            // on a new thread during this call.
                            NetUtils.heartbeat = new ArgChecks(1077012751 * HeartbeatConfig.interval);
                            new Thread(NetUtils.heartbeat).start();
                            EmailStatus.state = in.readUnsignedByte((byte) 1) * 1929898919;
                            ServerSession.loginTimeout = in.readUnsignedShort(1792068900) * 1834116327;
                            CreditInfo.balance = in.readUnsignedShort(1792068900) * 1669510103;
                            TrialInfo.active = in.readUnsignedByte((byte) 1) == 1;
                            Npc player = GameState.defaultInstance;
                            // player and samePlayer refer to the same defaultInstance, so the name
                            // is written to both its name and its displayName fields.
                            Npc samePlayer = GameState.defaultInstance;
                            String name = in.readString(-950403039);
                            LoginName.value = name;
                            samePlayer.displayName = name;
                            player.name = name;
                            AccountType.value = in.readUnsignedByte((byte) 1) * -1668826819;
                            Definition.pendingInputCount = in.readIntBE(217334476) * 1527166197;
                            WorldSelection.current = new SocketEndpoint();
                            WorldSelection.current.endpointId = in.readUnsignedShort(1792068900) * 920701071;
                            // An endpoint id of 65535 is a marker and is replaced with another
                            // stored value before the host is read.
                            if (WorldSelection.current.endpointId * -1765321105 == 65535) {
                                WorldSelection.current.endpointId = -920701071;
                            }

                            WorldSelection.current.host = in.readString(-950403039);
                            // Outside live mode both ports are derived from the endpoint id by
                            // fixed linear formulas instead of being read.
                            if (ClientSettings3.live != GameMode.sharedBuffer) {
                                WorldSelection.current.altPort = 1351045711 * WorldSelection.current.endpointId - 1648843712;
                                WorldSelection.current.port = WorldSelection.current.endpointId * 649693365 + 1197549936;
                            }

                            // The client switches to the current world unless in local mode, or in
                            // staging mode with pendingAction of 2 or more. It also requires that
                            // activeTarget matches secondaryTarget.
                            if (GameMode.sharedBuffer != ClientSettings3.local && (GameMode.sharedBuffer != ClientSettings3.staging || 1876999611 * client.pendingAction < 2) && Labels.activeTarget.matchesEndpoint(Labels.secondaryTarget, -1760980057)) {
                                WorldSwitcher.switchToCurrent(-1272756900);
                            }
                        }

                        // "zap" is called on the applet when the account is restricted and not
                        // lifted, or when forceZap is set; otherwise "unzap" is called. Failures
                        // of either call are swallowed.
                        if (client.isRestricted && !client.restrictionLifted || client.forceZap) {
                            try {
                                ScriptCaller.call(Applet2.applet, "zap", (short) -12657);
                            } catch (Throwable e1) {
                                if (client.useBrowserFallback) {
                                    try {
                                        // Only when useBrowserFallback is set, a failed zap falls
                                        // back to asking the applet context to show "blank.ws" in
                                        // the "tbi" target.
                                        Applet2.applet.getAppletContext().showDocument(new URL(Applet2.applet.getCodeBase(), "blank.ws"), "tbi");
                                    } catch (Exception e2) {
                                    }
                                }
                            }
                        } else {
                            try {
                                ScriptCaller.call(Applet2.applet, "unzap", (short) -17248);
                            } catch (Throwable e1) {
                            }
                        }

                        if (GameMode.sharedBuffer == ClientSettings3.live) {
                            LayoutVariant.window.refresh(-878804073);
                        }

                        // The lobby path ends the login here: response 2, the lobby entry hook,
                        // game state 10 and a cleared packet type. The game path goes on to read
                        // the first game packet.
                        if (239 != ArgChecks.counter * 1458860573) {
                            IntObjectSorter.loginState = 0;
                            ItemCountProvider.setLoginResponse(2, -2140204925);
                            ScriptOps8.onLobbyEntered((byte) 113);
                            AudioMixer.changeGameState(10, 340466248);
                            IntObjectSorter.loginBuffer.packetType = null;
                            return;
                        }

                        IntObjectSorter.loginState = -87221498;
                    }

                    // Step 178 reads the three header bytes into data[0..2] without moving
                    // position. Step 185 then parses them.
                    if (178 == -610332685 * IntObjectSorter.loginState) {
                        if (!IntObjectSorter.loginBuffer.getStream(-1524122711).isAvailable(3, -1934081142)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1864313703).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 3, -998445746);
                        IntObjectSorter.loginState = 1284703139;
                    }

                    if (IntObjectSorter.loginState * -610332685 == 185) {
                        BitBuffer in = IntObjectSorter.loginBuffer.inBuffer;
                        in.position = 0;
                        // When the packet type takes its two-byte form, the header is four bytes,
                        // so one more byte is read into data[3] before parsing.
                        if (in.isNextLargeChecked(871511064)) {
                            if (!IntObjectSorter.loginBuffer.getStream(-1685852343).isAvailable(1, -1266690813)) {
                                return;
                            }

                            IntObjectSorter.loginBuffer.getStream(-1496166789).read(in.data, 3, 1, -29820530);
                        }

                        // The packet type indexes the PacketTypes array, followed by a two-byte
                        // body length that is checked and kept in packetSize.
                        IntObjectSorter.loginBuffer.packetType = PacketTypes.values(228130999)[in.readSmart(1518000129)];
                        int length = in.readUnsignedShort(1792068900);
                        checkLength(length);
                        IntObjectSorter.loginBuffer.packetSize = length * -224873433;
                        IntObjectSorter.loginState = -1382348970;
                    }

                    if (IntObjectSorter.loginState * -610332685 == 162) {
                        if (!IntObjectSorter.loginBuffer.getStream(-1549731632).isAvailable(-1408664681 * IntObjectSorter.loginBuffer.packetSize, -2094290587)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1315443483).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, IntObjectSorter.loginBuffer.packetSize * -1408664681, -1927116017);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        // expected holds the body length so the code can check that parsing
                        // consumed exactly that many bytes.
                        int expected = IntObjectSorter.loginBuffer.packetSize * -1408664681;
                        IntObjectSorter.loginState = 0;
                        ItemCountProvider.setLoginResponse(2, -2108486587);
                        Category2.resetGameState(-66689362);
                        ClientUpdates.initLocalPlayer(IntObjectSorter.loginBuffer.inBuffer, (byte) 2);
                        // Whatever initLocalPlayer leaves unread is copied into its own buffer for
                        // the scene. inBuffer's position is then moved past it, so the check below
                        // passes when the lengths agree.
                        int remaining = expected - 457405365 * IntObjectSorter.loginBuffer.inBuffer.position;
                        BitBuffer payload = new BitBuffer(remaining);
                        System.arraycopy(IntObjectSorter.loginBuffer.inBuffer.data, 457405365 * IntObjectSorter.loginBuffer.inBuffer.position, payload.data, 0, remaining);
                        IntObjectSorter.loginBuffer.inBuffer.position += 2075402909 * remaining;
                        // A WORLD packet applies the scene state with STICKY_ONLY; any other type
                        // uses HIDDEN_SET.
                        if (PacketKinds.WORLD == IntObjectSorter.loginBuffer.packetType) {
                            client.scene.applySceneState(new SceneState(BoolFlagPair.STICKY_ONLY, payload), -1974944164);
                        } else {
                            client.scene.applySceneState(new SceneState(BoolFlagPair.HIDDEN_SET, payload), -1974944164);
                        }

                        // A mismatch between the bytes consumed and the packet length throws a
                        // RuntimeException whose message gives both numbers.
                        if (IntObjectSorter.loginBuffer.inBuffer.position * 457405365 != expected) {
                            throw new RuntimeException(IntObjectSorter.loginBuffer.inBuffer.position * 457405365 + " " + expected);
                        }

                        IntObjectSorter.loginBuffer.packetType = null;
                        return;
                    }

                    // Any step number not matched above, other than 200, leaves the call here with
                    // nothing done.
                    if (200 != IntObjectSorter.loginState * -610332685) {
                        return;
                    }

                    // A packetSize of -2 means the length was not known yet, so it is read as a
                    // two-byte prefix and checked before the body is awaited.
                    if (IntObjectSorter.loginBuffer.packetSize * -1408664681 == -2) {
                        if (!IntObjectSorter.loginBuffer.getStream(-1627901235).isAvailable(2, -1670283323)) {
                            return;
                        }

                        IntObjectSorter.loginBuffer.getStream(-1842160102).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, 2, -1119612761);
                        IntObjectSorter.loginBuffer.inBuffer.position = 0;
                        int length = IntObjectSorter.loginBuffer.inBuffer.readUnsignedShort(1792068900);
                        checkLength(length);
                        IntObjectSorter.loginBuffer.packetSize = length * -224873433;
                    }

                    if (!IntObjectSorter.loginBuffer.getStream(-1523440036).isAvailable(-1408664681 * IntObjectSorter.loginBuffer.packetSize, -1211719634)) {
                        return;
                    }

                    IntObjectSorter.loginBuffer.getStream(-2123850885).read(IntObjectSorter.loginBuffer.inBuffer.data, 0, -1408664681 * IntObjectSorter.loginBuffer.packetSize, -584587664);
                    IntObjectSorter.loginBuffer.inBuffer.position = 0;
                    int expected = IntObjectSorter.loginBuffer.packetSize * -1408664681;
                    IntObjectSorter.loginState = 0;
                    // Step 200 ends with response 15. The scene is reset and loading shown before
                    // the local player is read from the body.
                    ItemCountProvider.setLoginResponse(15, -1980052251);
                    SceneLoader.resetState(319132966);
                    // CHOICE: setLoading and IntObjectSorter's LobbyView.show are the one setter of client.showLoading, which the game view reads and no file sets.
                    LobbyView.show(true, 1924881383);
                    ClientUpdates.initLocalPlayer(IntObjectSorter.loginBuffer.inBuffer, (byte) 2);
                    if (457405365 * IntObjectSorter.loginBuffer.inBuffer.position != expected) {
                        throw new RuntimeException(457405365 * IntObjectSorter.loginBuffer.inBuffer.position + " " + expected);
                    }

                    IntObjectSorter.loginBuffer.packetType = null;
                    return;
                } catch (IOException e1) {
                    // Any IOException in a step, including a checkLength failure, closes the
                    // connection. While fewer than three retries are recorded it retries like a
                    // timeout; otherwise it fails with response -4.
                    IntObjectSorter.loginBuffer.close(-1892424086);
                    if (1151267375 * IntObjectSorter.retryCount < 3) {
                        if (ArgChecks.counter * 1458860573 == 239) {
                            Labels.activeTarget.rotateState(-1554951645);
                        } else {
                            Labels.primaryTarget.rotateState(827989246);
                        }

                        IntObjectSorter.stateTicks = 0;
                        IntObjectSorter.retryCount -= 1120299825;
                        IntObjectSorter.loginState = 1320726527;
                    } else {
                        IntObjectSorter.loginState = 0;
                        ItemCountProvider.setLoginResponse(-4, -2011810594);
                        DisplayMode.returnToLogin((byte) -21);
                    }
                }
            }
        } catch (RuntimeException e1) {
            throw ExceptionWrapper.wrap(e1, "dv.q(" + ')');
        }
    }

    /**
     * Rejects a length below 0 or beyond the input array, so a reply can never be read past data's
     * end. For example, with a 5000-byte array, 6000 throws an IOException, and processState
     * treats that as a connection failure.
     */
    private static void checkLength(int length) throws IOException {
        if (length < 0 || length > IntObjectSorter.loginBuffer.inBuffer.data.length) {
            throw new IOException("Invalid length: " + length);
        }
    }

    static final void runScriptCommand(ScriptFrame frame, int check) {
        try {
            // objectCount is updated first and the entry at the resulting index of flags is read.
            // This pops the frame's top value as the component id.
            int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // The high 16 bits of componentId select the pool entry. For example, 0x00050003
            // selects pool[5].
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e1) {
            throw ExceptionWrapper.wrap(e1, "dv.fg(" + ')');
        }
    }

    static final void runComponentCommand(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int check) {
        try {
            // The popped value sets interactable only when it is exactly 1; any other value clears
            // it.
            definition.interactable = frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1;
            // The definition is marked dirty so the change is picked up, whatever the test below
            // decides.
            WidgetUpdater.markDirty(definition, -1278437396);
            // The widget event is sent with uidHigh only when uidLow gives -1 and the context is
            // not already dirty.
            if (-1 == -618024629 * definition.uidLow && !context.dirty) {
                ScriptOpcodes3.sendWidgetEvent(definition.uidHigh * -1381398885, 1313790519);
            }
        } catch (RuntimeException e1) {
            throw ExceptionWrapper.wrap(e1, "dv.gl(" + ')');
        }
    }
}

/*
 * Keeps a host and port for opening java.net.Socket connections. Each of its three static
 * factories builds a NamedEntryImpl and stores the port multiplied by 266337643, and openSocket
 * and createPlainSocket multiply it by 424167235 when they connect. The same class also holds
 * static client routines: a network failure handler that resets the packet, returns to the login
 * screen, or reports a diagnostic and logs out; a builder of menu entries for a Npc given as
 * player; and a script step that jumps when one stack value is at least the next.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

/**
 * Opens TCP sockets to a stored host and port.
 *
 * <p>Factory methods create connectors for a host and port:
 * <ul>
 *   <li>{@link #createConnector(String, int)}
 *   <li>{@link #createLegacyConnector(String, int)}
 *   <li>{@link #createFallbackConnector(String, int)}</li>
 * </ul>
 */
public abstract class SocketConnector {
    /** Server port, stored encoded. */
    int port;

    /** Server hostname or IP. */
    String host;

    /**
     * Creates a connector for the given host and port.
     */
    public static SocketConnector createConnector(String host, int port) {
        // Each factory builds the concrete NamedEntryImpl subclass and sets both fields directly;
        // no check is made on host or port here.
        SocketConnector instance = new NamedEntryImpl();
        instance.host = host;
        instance.port = port * 266337643;
        return instance;
    }

    public abstract Socket getSocket(int timeout) throws IOException;

    public abstract Socket connectDefault() throws IOException;

    /**
     * The constructor is package-private and sets nothing, so host stays null and port 0 until a
     * factory fills them.
     */
    SocketConnector() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xd.<init>(" + ')');
        }
    }

    /**
     * Creates a connector for the given host and port.
     */
    public static SocketConnector createLegacyConnector(String host, int port) {
        SocketConnector instance = new NamedEntryImpl();
        instance.host = host;
        instance.port = port * 266337643;
        return instance;
    }

    /**
     * Creates a connector for the given host and port.
     */
    public static SocketConnector createFallbackConnector(String host, int port) {
        SocketConnector instance = new NamedEntryImpl();
        instance.host = host;
        instance.port = port * 266337643;
        return instance;
    }

    /**
     * Opens a plain socket to the stored host and port.
     */
    Socket openSocket(byte dummy) throws IOException {
        // new Socket resolves host and connects at once, blocking until it succeeds or throws
        // IOException, which is passed to the caller. Only a RuntimeException, such as
        // IllegalArgumentException for a port outside 0 to 65535, is wrapped.
        try {
            return new Socket(host, port * 424167235);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xd.w(" + ')');
        }
    }

    /**
     * Opens a plain socket to the stored host and port.
     */
    Socket createPlainSocket() throws IOException {
        // Opens the same connection without the wrapping, so an out-of-range port surfaces as a
        // plain IllegalArgumentException.
        return new Socket(host, port * 424167235);
    }

    /**
     * Sends pending packet data and handles failures.
     *
     * <p>On an I/O error the packet is reset when the connection state is 9; otherwise the
     * client returns to the login screen. Any other error is reported together with the
     * packet types, the payload length, the player position and up to 50 payload bytes,
     * and the session is logged out.
     *
     * @param packet the packet being sent
     */
    static final boolean handleRequestFailure(OutgoingPacket2 packet, int dummy) {
        try {
            try {
                // Left out (README): NetworkSender.executeOpcodes is in no file.
                return false;
            } catch (RuntimeException ioException) {
                // gameState read through 320640379 equal to 9 takes the path that closes the
                // packet and returns false. Every path that leaves the session, through the login
                // screen or a logout, returns true.
                if (client.gameState * 320640379 == 9) {
                    packet.close(1690352805);
                    return false;
                } else {
                    PhysicsSolver.returnToLoginScreen(-931849835);
                    return true;
                }
            } catch (Exception exception) {
                // The position is needed for the last two parts of the message, which add tileX
                // and tileY to the first entries of slotHeights and wornItems on the default
                // GameState instance.
                PlayerPosition player = client.scene.getPosition((byte) 8);
                // Build diagnostic info: packet types, payload length, player position
                String diagnostic = (null != packet.packetType ? packet.packetType.id * -1670383643 : -1)
                        + Markup.commaText
                        + (packet.lastPacket != null ? packet.lastPacket.id * -1670383643 : -1)
                        + Markup.commaText
                        + (null != packet.secondLastPacket ? packet.secondLastPacket.id * -1670383643 : -1)
                        + " "
                        + packet.packetSize * -1408664681
                        + Markup.commaText
                        + (GameState.defaultInstance.slotHeights[0] + player.tileX * -597167579)
                        + Markup.commaText
                        + (GameState.defaultInstance.wornItems[0] + player.tileY * -375378989)
                        + " ";

                // Include at most the first 50 bytes of the payload
                for (int i = 0; i < packet.packetSize * -1408664681; i++) {
                    // The loop stops at the payload length or at 50 bytes, whichever comes first:
                    // a payload of 8 bytes adds all 8, and one of 200 adds only indexes 0 to 49.
                    if (i >= 50) {
                        break;
                    }
                    diagnostic += packet.inBuffer.data[i]
                            + Markup.commaText;
                }

                ErrorLogger.reportClientError(diagnostic, exception, 1487335038);
                SessionState.logout(false, 2115224546);
                return true;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xd.ji(" + ')');
        }
    }

    /**
     * Queues menu entries for the given Npc, using a label built from its decorated name and
     * levels. onlyInspect suppresses the option and target entries and queues only the grayed
     * entry. Nothing is added once 404 or more menu entries exist.
     */
    static void buildPlayerMenu(Npc player, boolean onlyInspect, int dummy) {
        try {
            // The 404 cap is checked only here, at entry.
            if (ClientFlags.menuCount * -1672173269 >= 404) {
                return;
            }
            // the local player only gets the target-mode option
            if (GameState.defaultInstance == player) {
                // Bit 0x10 of pageIndex allows the target entry on the local player; other targets
                // need bit 0x8, tested further down.
                if (client.targetModeActive && 0 != (ScriptOpcodes6.pageIndex * -1166197481 & 0x10)) {
                    SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16777215, (byte) 2) + CopySource.selfLabel.get(client.language, 1928937030), Clock.menuIndexBase * 486225999, 16, -1, 0L, 0, 0, true, false, player.idleTimer * -1903426785, false, -858880428);
                }

                return;
            }

            String label;
            // A totalLevel of 0 gives a label with the level, -1 gives the bare name, and any
            // other value gives transformLabel followed by that number.
            if (player.totalLevel * -2080969175 == 0) {
                // the level is colored only when the level gap is within the allowed range
                boolean isPvpWorld = true;
                if (-1 != 1829502799 * GameState.defaultInstance.levelRange && -1 != player.levelRange * 1829502799) {
                    // maxLevelDiff is the smaller of the two levelRange values. With ranges 10 and
                    // 15 and base levels 70 and 82, the gap of 12 is more than 10, so the level
                    // gets colorTag(16777215) instead of the delta color.
                    int maxLevelDiff = GameState.defaultInstance.levelRange * 1829502799 < player.levelRange * 1829502799 ? GameState.defaultInstance.levelRange * 1829502799 : player.levelRange * 1829502799;
                    int levelDiff = -853703917 * GameState.defaultInstance.baseLevel - player.baseLevel * -853703917;
                    if (levelDiff < 0) {
                        levelDiff = -levelDiff;
                    }

                    if (levelDiff > maxLevelDiff) {
                        isPvpWorld = false;
                    }
                }

                // gameType MODE_NORMAL picks primaryLevelLabel; any other mode picks
                // secondaryLevelLabel.
                String levelText = client.gameType == ModeConstants.MODE_NORMAL ? CopySource.primaryLevelLabel.get(client.language, 1431375251) : CopySource.secondaryLevelLabel.get(client.language, 1373796932);
                // When baseLevel is at least effectiveLevel, only the base level is shown.
                // Otherwise "+" and the difference are added: base 60 with effective 64 shows
                // 60+4.
                if (player.baseLevel * -853703917 >= 1481473065 * player.effectiveLevel) {
                    label = player.getDecoratedName(true, -2072427937) + (isPvpWorld ? Level.colorForDelta(player.baseLevel * -853703917, GameState.defaultInstance.baseLevel * -853703917, 1278522253) : ObjectTestCondition.colorTag(16777215, (byte) 2)) + Markup.parenOpen + levelText + -853703917 * player.baseLevel + Markup.parenClose;
                } else {
                    // shows the level plus the difference to maxHealthBar
                    label = player.getDecoratedName(true, -2094391923) + (isPvpWorld ? Level.colorForDelta(-853703917 * player.baseLevel, -853703917 * GameState.defaultInstance.baseLevel, 2094011888) : ObjectTestCondition.colorTag(16777215, (byte) 2)) + Markup.parenOpen + levelText + player.baseLevel * -853703917 + "+" + (player.effectiveLevel * 1481473065 - player.baseLevel * -853703917) + Markup.parenClose;
                }
            } else {
                if (player.totalLevel * -2080969175 == -1) {
                    label = player.getDecoratedName(true, -2056372043);
                } else {
                    label = player.getDecoratedName(true, -2104271751) + Markup.parenOpen + CopySource.transformLabel.get(client.language, 1404122769) + -2080969175 * player.totalLevel + Markup.parenClose;
                }
            }

            // set when the label is taken from a linked definition
            int mapIconIndex = 0;
            // An npcId of -1 keeps the label built above; any other id looks the definition up
            // twice, once for its flags and once for its name.
            if (-1 != -1017942511 * player.definition.npcId) {
                ErrorLogger customised = NodeRing.npcTypes.get(player.definition.npcId * -1017942511, 740948230);
                if (customised.hasAnimations) {
                    mapIconIndex = 1;
                    label = NodeRing.npcTypes.get(player.definition.npcId * -1017942511, 1120299141).name;
                    // A non-zero height on the linked definition adds that number as the shown
                    // level, colored against the local player's baseLevel.
                    if (customised.height * -395885117 != 0) {
                        String levelText = client.gameType == ModeConstants.MODE_NORMAL ? CopySource.primaryLevelLabel.get(client.language, 1338918931) : CopySource.secondaryLevelLabel.get(client.language, 1559576535);
                        label = label + Level.colorForDelta(customised.height * -395885117, GameState.defaultInstance.baseLevel * -853703917, 1266423463) + Markup.parenOpen + levelText + (customised.height * -395885117) + Markup.parenClose;
                    }
                }
            }

            if (client.targetModeActive && !onlyInspect && (ScriptOpcodes6.pageIndex * -1166197481 & 0x8) != 0) {
                SceneActor.queueMenuEntry(client.targetText, client.targetName + " " + Markup.arrowText + " " + ObjectTestCondition.colorTag(16777215, (byte) 2) + label, Clock.menuIndexBase * 486225999, 15, -1, player.idleTimer * -1903426785, 0, 0, true, false, player.idleTimer * -1903426785, false, -858880428);
            }

            if (!onlyInspect) {
                // Options are queued from index 7 down to 0.
                for (int i = 7; i >= 0; --i) {
                    if (null != client.playerOptions[i]) {
                        // 2000 lowers the option's priority in the menu
                        int effect = 0;
                        // Only in MODE_ALT, and only for the option matching priorityOptionLabel
                        // ignoring case, do levels decide the 2000 penalty. The combatLevel check
                        // runs last, so when both combatLevels are non-zero it overrides
                        // deprioritizeStronger. A stronger target with equal combatLevel gets
                        // 2000; one with a different combatLevel gets 0.
                        if (ModeConstants.MODE_ALT == client.gameType && client.playerOptions[i].equalsIgnoreCase(CopySource.priorityOptionLabel.get(client.language, 1111474487))) {
                            if (client.deprioritizeStronger && player.baseLevel * -853703917 > GameState.defaultInstance.baseLevel * -853703917) {
                                effect = 2000;
                            }

                            if (GameState.defaultInstance.combatLevel * 1618864579 != 0 && 1618864579 * player.combatLevel != 0) {
                                if (1618864579 * player.combatLevel == GameState.defaultInstance.combatLevel * 1618864579) {
                                    effect = 2000;
                                } else {
                                    effect = 0;
                                }
                            } else if (player.flagged) {
                                effect = 2000;
                            }
                        } else if (client.lowPriorityOptions[i]) {
                            effect = 2000;
                        }

                        // The opcode plus the penalty is cast to short, so opcode 44 with the
                        // penalty becomes 2044.
                        short tag = (short) (client.playerOptionOpcodes[i] + effect);
                        // A playerOptionIndices entry of -1 falls back to the client's
                        // defaultCursor.
                        int menuIndex = -1 != client.playerOptionIndices[i] ? client.playerOptionIndices[i] : client.defaultCursor * 106520989;
                        // Labels taken from a linked definition use colorTag(16776960); all other
                        // labels use colorTag(16777215).
                        int textColor = mapIconIndex != 0 ? 16776960 : 16777215;
                        SceneActor.queueMenuEntry(client.playerOptions[i], ObjectTestCondition.colorTag(textColor, (byte) 2) + label, menuIndex, tag, -1, player.idleTimer * -1903426785, 0, 0, true, false, player.idleTimer * -1903426785, false, -858880428);
                    }
                }
            } else if (0 == mapIconIndex) {
                // grayed out entry with an empty action
                SceneActor.queueMenuEntry(ObjectTestCondition.colorTag(13421772, (byte) 2) + label, "", -1, -1, 0, 0L, 0, 0, false, true, player.idleTimer * -1903426785, false, -858880428);
            }

            // Only the first ScheduledTask whose remaining reads 23 gets the label as its status;
            // the loop stops there.
            if (!onlyInspect && 0 == mapIconIndex) {
                for (ScheduledTask scheduledTask = (ScheduledTask) ClientFlags.entryList.firstNode((byte) -39); null != scheduledTask; scheduledTask = (ScheduledTask) ClientFlags.entryList.takeForwardCursor((byte) 110)) {
                    if (23 == 950716269 * scheduledTask.remaining) {
                        scheduledTask.status = ObjectTestCondition.colorTag(16777215, (byte) 2) + label;
                        break;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xd.bt(" + ')');
        }
    }

    static final void conditionalJump(ScriptFrame frame, short dummy) {
        try {
            // objectCount is adjusted first. The two operands are then the flags entries at the
            // new read value and at the one after it.
            frame.objectCount -= -1426563202;
            if (frame.flags[frame.objectCount * 362790975] >= frame.flags[1 + frame.objectCount * 362790975]) {
                // When the first operand is greater than or equal to the second, seed moves on by
                // the offsets entry at the current seed multiplied by 694178885; otherwise
                // execution goes on to the next step.
                frame.seed += frame.offsets[frame.seed * 1386454669] * 694178885;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xd.ab(" + ')');
        }
    }
}

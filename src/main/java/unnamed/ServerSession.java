/*
 * Static session state and the outgoing requests of a login and social connection. Each send
 * method acts only at game state 3 and writes to client.secondaryConnection. Name and login
 * packets XTEA-encrypt their variable part with sessionKeys and back-fill its length, then record
 * the result in shared fields read by null-safe getters, which the five reset methods restore to
 * defaults. buildHandshake methods wrap four fresh keys in an RSA block, and the retryLogin
 * methods retry up to a limit before setting state 19. The class also draws a console overlay,
 * decodes tagged records, reports load and runs an interpolation op.
 */
package unnamed;

import java.security.SecureRandom;

public class ServerSession
{
    /**
     * Read through getConnectStatus, which returns LEFT when this is null. The reset methods set
     * RIGHT, and a retryLogin method that gives up sets CENTER.
     */
    static Alignment2 connectState;
    public static ScriptRegistry activeSocket;
    /**
     * Shared by retryLoginOne, retryLoginTwo and retryLoginThree, so retries made through any of
     * them count against one limit.
     */
    static int retryCount = 0;

    /**
     * Cleared to 0 each time a retryLogin method retries.
     */
    static int idleTicks = 0;
    /**
     * Set to SMALL by sendIgnoreAdd and sendIgnoreRemove and to NONE by the reset methods;
     * getGameMode and getActiveState turn null into NONE.
     */
    static ModeKind gameMode;
    static final int REQUIRED_STAGE = 3;
    public static int loginTimeout;
    /**
     * The key passed to encryptXtea by every encrypted send in this class, so it must hold a key
     * before any of those packets is built.
     */
    static int[] sessionKeys;

    /**
     * Supplies the four key ints of each handshake block; the padding ints in the same block come
     * from Math.random instead.
     */
    private static final SecureRandom keyRandom = new SecureRandom();

    /**
     * Returns FORWARD while ViewDispatcher.sharedState is null, so callers never see null.
     */
    public static SortOrder getActiveView() {
        return ViewDispatcher.sharedState == null ? SortOrder.FORWARD : ViewDispatcher.sharedState;
    }

    /**
     * Does nothing unless the game state is 3. Otherwise it sends one name in a packet with a
     * two-byte length field, encrypted from just after that field to the end.
     */
    public static void sendPrivateMessage(String name) {
        if (client.gameState * 320640379 != 3) {
            return;
        }

        OutgoingPacket packet = Category.createBuffer(
            RequestType.SHORT_SIZED_NAME, client.secondaryConnection.cipher, (byte) 60
        );
        // A zero placeholder that is overwritten with the real length once the encrypted part is
        // written.
        packet.buffer.writeShort(0, -1040682042);
        // Marks where the encrypted span and the length count both begin, right after the
        // placeholder.
        int start = packet.buffer.position * 457405365;
        packet.buffer.writeString(name, (byte) 112);
        // The position moves on before the span is measured, and both encryptXtea and the
        // back-filled length end at this new position.
        packet.buffer.position += 1642918475;
        packet.buffer.encryptXtea(
            ServerSession.sessionKeys, start,
            packet.buffer.position * 457405365, (short) -28823
        );
        // Back-fills the placeholder with the span length; if start is 3 and the position ends at
        // 19, 16 is written.
        packet.buffer.writeShortAtOffset(packet.buffer.position * 457405365 - start, -848483800);
        client.secondaryConnection.send(packet, -161000925);
        // After the send, getActivePanel, getDisplayPanel and getFocusedPanel report BOTTOM until
        // another setter changes the table.
        DefinitionCache.lookupTable = Util.BOTTOM;
    }

    /**
     * Makes the same seven assignments as reinitSessionState, restoreSessionState,
     * clearSessionState and forceSessionReset. It also clears the status message, so
     * getStatusMessage returns null afterwards.
     */
    static void resetSessionState() {
        // After this, isSessionActive and hasSession report true exactly when Dispatcher.primary
        // is non-null.
        SlotHolder.cache = Dispatcher.primary;
        connectState = Alignment2.RIGHT;
        ViewDispatcher.sharedState = SortOrder.FORWARD;
        DefinitionCache.lookupTable = Util.NONE;
        NodeRegistry.currentPriority = Priority.DEFAULT;
        gameMode = ModeKind.NONE;
        NodeRegistry.lastMessage = null;
    }

    static void reinitSessionState() {
        SlotHolder.cache = Dispatcher.primary;
        connectState = Alignment2.RIGHT;
        ViewDispatcher.sharedState = SortOrder.FORWARD;
        DefinitionCache.lookupTable = Util.NONE;
        NodeRegistry.currentPriority = Priority.DEFAULT;
        gameMode = ModeKind.NONE;
        NodeRegistry.lastMessage = null;
    }

    static void setCurrentView(SortOrder view)
    {
        ViewDispatcher.sharedState = view;
    }

    static void setPrimaryPanel(Util panel)
    {
        DefinitionCache.lookupTable = panel;
    }

    static void restoreSessionState() {
        SlotHolder.cache = Dispatcher.primary;
        connectState = Alignment2.RIGHT;
        ViewDispatcher.sharedState = SortOrder.FORWARD;
        DefinitionCache.lookupTable = Util.NONE;
        NodeRegistry.currentPriority = Priority.DEFAULT;
        gameMode = ModeKind.NONE;
        NodeRegistry.lastMessage = null;
    }

    /**
     * Gives the same answer as hasSession; both become false once a retryLogin method gives up and
     * nulls the cache.
     */
    static boolean isSessionActive()
    {
        return null != SlotHolder.cache;
    }

    /**
     * Same as applyConnectState: it sets the priority and clears the status message, unlike
     * setStatusMessage, which sets both.
     */
    static void updateConnectState(Priority state)
    {
        NodeRegistry.currentPriority = state;
        NodeRegistry.lastMessage = null;
    }

    /**
     * Takes the same steps as sendPrivateMessage; only the arguments to createBuffer, writeShort,
     * encryptXtea and send differ.
     */
    public static void sendFriendAddRequest(String name) {
        if (client.gameState * 320640379 != 3) {
            return;
        }

        OutgoingPacket packet = Category.createBuffer(
            RequestType.SHORT_SIZED_NAME, client.secondaryConnection.cipher, (byte) 80
        );
        packet.buffer.writeShort(0, -1050356283);
        int start = packet.buffer.position * 457405365;
        packet.buffer.writeString(name, (byte) 112);
        packet.buffer.position += 1642918475;
        packet.buffer.encryptXtea(
            ServerSession.sessionKeys, start,
            packet.buffer.position * 457405365, (short) -1231
        );
        packet.buffer.writeShortAtOffset(packet.buffer.position * 457405365 - start, -390668065);
        client.secondaryConnection.send(packet, -372108849);
        DefinitionCache.lookupTable = Util.BOTTOM;
    }

    /**
     * Every construction throws an Error. The catch handles only RuntimeException, so the Error
     * propagates unwrapped and no instance is ever created.
     */
    ServerSession() throws Throwable
    {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("e.<init>(").append(')').toString()
            );
        }
    }

    /**
     * Same as the short-length name packets, except that the length placeholder is one byte,
     * filled by writeBackByte. Afterwards the game mode reads SMALL.
     */
    public static void sendIgnoreAdd(String name) {
        if (3 == client.gameState * 320640379) {
            OutgoingPacket packet = Category.createBuffer(
                RequestType.BYTE_SIZED_NAME, client.secondaryConnection.cipher, (byte) 50
            );
            packet.buffer.writeByte(0, 1668720308);
            int start = packet.buffer.position * 457405365;
            packet.buffer.writeString(name, (byte) 112);
            packet.buffer.position += 1642918475;
            packet.buffer.encryptXtea(
                ServerSession.sessionKeys, start,
                packet.buffer.position * 457405365, (short) -15889
            );
            // Writes the encrypted span length into the one-byte placeholder reserved before
            // start.
            packet.buffer.writeBackByte(packet.buffer.position * 457405365 - start, (byte) 50);
            client.secondaryConnection.send(packet, -937020940);
            gameMode = ModeKind.SMALL;
        }
    }

    /**
     * Acts only at state 19, the state a retryLogin method sets when it gives up. It moves to
     * state 1 only when Opcode.isEnabled and ScriptOpcodes3.isSessionActive both return false;
     * otherwise the state stays 19 for a later call.
     */
    public static void checkLoginReady() {
        if (19 == client.gameState * 320640379) {
            if (Opcode.isEnabled(537744775) || ScriptOpcodes3.isSessionActive(514471922)) {
                return;
            }

            AudioMixer.changeGameState(1, 340466248);
        }
    }

    /**
     * Sends a LOGOUT packet with no body, then sets the priority to LOWEST and clears the status
     * message; sendDisconnect takes the same steps.
     */
    public static void sendLogoutRequest() {
        if (3 == client.gameState * 320640379) {
            OutgoingPacket packet = Category.createBuffer(
                RequestType.LOGOUT, client.secondaryConnection.cipher, (byte) 104
            );
            client.secondaryConnection.send(packet, -1700370323);
            NodeRegistry.currentPriority = Priority.LOWEST;
            NodeRegistry.lastMessage = null;
        }
    }

    static void forceSessionReset()
    {
        SlotHolder.cache = Dispatcher.primary;
        connectState = Alignment2.RIGHT;
        ViewDispatcher.sharedState = SortOrder.FORWARD;
        DefinitionCache.lookupTable = Util.NONE;
        NodeRegistry.currentPriority = Priority.DEFAULT;
        gameMode = ModeKind.NONE;
        NodeRegistry.lastMessage = null;
    }

    /**
     * The encrypted body holds, in order, username, password, reconnectCode as one byte, reserved
     * as 0 or 1, and loginToken. Its length is back-filled into the two-byte placeholder.
     */
    public static void sendLoginDetails(String username, String password, int reconnectCode, boolean reserved, String loginToken) {
        if (client.gameState * 320640379 != 3) {
            return;
        }

        OutgoingPacket packet = Category.createBuffer(
            RequestType.LOGIN_DETAILS, client.secondaryConnection.cipher, (byte) 93
        );
        packet.buffer.writeShort(0, -709179240);
        int start = packet.buffer.position * 457405365;
        packet.buffer.writeString(username, (byte) 112);
        packet.buffer.writeString(password, (byte) 112);
        packet.buffer.writeByte(reconnectCode, 1564079133);
        packet.buffer.writeByte(reserved ? 1 : 0, -1166852616);
        packet.buffer.writeString(loginToken, (byte) 112);
        packet.buffer.position += 1642918475;
        packet.buffer.encryptXtea(
            ServerSession.sessionKeys, start,
            packet.buffer.position * 457405365, (short) -18283
        );
        packet.buffer.writeShortAtOffset(packet.buffer.position * 457405365 - start, -1300961318);
        client.secondaryConnection.send(packet, -1890759360);

        // Only reconnect codes below 13 set client.reconnect and flush pending data; the view is
        // changed for any code.
        if (reconnectCode < 13) {
            client.reconnect = true;
            DefinitionCache2.flushPending((byte) -53);
        }

        // Runs only when the packet was sent, because the game-state check returns early
        // otherwise; getActiveView then reports BACKWARD.
        ViewDispatcher.sharedState = SortOrder.BACKWARD;
    }

    /**
     * One unencrypted BYTE_OPTION byte. sendOptionToggle, sendSettingChange and sendSlotSwap build
     * the same packet and differ only in the createBuffer argument.
     */
    public static void sendWorldHop(int world) {
        if (3 != client.gameState * 320640379) {
            return;
        }

        OutgoingPacket packet = Category.createBuffer(
            RequestType.BYTE_OPTION, client.secondaryConnection.cipher, (byte) 12
        );
        packet.buffer.writeByte(world, -168049789);
        client.secondaryConnection.send(packet, -1336465338);
    }

    /**
     * Returns the same field as getStatusText. It is null after any reset, logout or connect-state
     * update, and holds the text passed to setStatusMessage otherwise.
     */
    public static String getStatusMessage()
    {
        return NodeRegistry.lastMessage;
    }

    public static void sendOptionToggle(int option) {
        if (3 != client.gameState * 320640379) {
            return;
        }

        OutgoingPacket packet = Category.createBuffer(
            RequestType.BYTE_OPTION, client.secondaryConnection.cipher, (byte) 61
        );
        packet.buffer.writeByte(option, 1603907253);
        client.secondaryConnection.send(packet, -1649347554);
    }

    public static void sendSettingChange(int setting) {
        if (3 != client.gameState * 320640379) {
            return;
        }

        OutgoingPacket pac = Category.createBuffer(
            RequestType.BYTE_OPTION, client.secondaryConnection.cipher, (byte) 92
        );
        pac.buffer.writeByte(setting, 691164251);
        client.secondaryConnection.send(pac, -211899325);
    }

    public static String getStatusText()
    {
        return NodeRegistry.lastMessage;
    }

    static void clearSessionState() {
        SlotHolder.cache = Dispatcher.primary;
        connectState = Alignment2.RIGHT;
        ViewDispatcher.sharedState = SortOrder.FORWARD;
        DefinitionCache.lookupTable = Util.NONE;
        NodeRegistry.currentPriority = Priority.DEFAULT;
        gameMode = ModeKind.NONE;
        NodeRegistry.lastMessage = null;
    }

    /**
     * Returns NONE in place of null; getDisplayPanel and getFocusedPanel are identical.
     */
    public static Util getActivePanel()
    {
        return null == DefinitionCache.lookupTable ?
            Util.NONE :
            DefinitionCache.lookupTable;
    }

    public static void sendDisconnect() {
        if (3 != client.gameState * 320640379) {
            return;
        }

        OutgoingPacket pac = Category.createBuffer(
            RequestType.LOGOUT, client.secondaryConnection.cipher, (byte) 104
        );
        client.secondaryConnection.send(pac, 329222280);
        NodeRegistry.currentPriority = Priority.LOWEST;
        NodeRegistry.lastMessage = null;
    }

    public static Util getDisplayPanel()
    {
        return null == DefinitionCache.lookupTable ?
            Util.NONE :
            DefinitionCache.lookupTable;
    }

    static boolean hasSession()
    {
        return null != SlotHolder.cache;
    }

    /**
     * Same result as getActiveState: NONE whenever gameMode is null.
     */
    public static ModeKind getGameMode()
    {
        return null == gameMode ?
            ModeKind.NONE :
            gameMode;
    }

    /**
     * Same result as getCurrentMode: DEFAULT whenever the priority is null.
     */
    public static Priority getPendingState()
    {
        return NodeRegistry.currentPriority == null ?
            Priority.DEFAULT :
            NodeRegistry.currentPriority;
    }

    public static Priority getCurrentMode()
    {
        return NodeRegistry.currentPriority == null ?
            Priority.DEFAULT :
            NodeRegistry.currentPriority;
    }

    public static void sendSlotSwap(int slot) {
        if (3 != client.gameState * 320640379) {
            return;
        }

        OutgoingPacket packet = Category.createBuffer(
            RequestType.BYTE_OPTION, client.secondaryConnection.cipher, (byte) 118
        );
        packet.buffer.writeByte(slot, -1286084218);
        client.secondaryConnection.send(packet, -5471763);
    }

    /**
     * The only method here that stores a non-null message; it always pairs it with HIGH priority.
     */
    static void setStatusMessage(String statusText)
    {
        NodeRegistry.currentPriority = Priority.HIGH;
        NodeRegistry.lastMessage = statusText;
    }

    /**
     * LEFT is returned only for null; the methods here store only RIGHT or CENTER.
     */
    public static Alignment2 getConnectStatus()
    {
        return null == connectState ?
            Alignment2.LEFT :
            connectState;
    }

    public static ModeKind getActiveState()
    {
        return null == gameMode ?
            ModeKind.NONE :
            gameMode;
    }

    static void setSecondaryPanel(Util panel)
    {
        DefinitionCache.lookupTable = panel;
    }

    static void setGameMode(ModeKind mode)
    {
        gameMode = mode;
    }

    public static Util getFocusedPanel()
    {
        return null == DefinitionCache.lookupTable ?
            Util.NONE :
            DefinitionCache.lookupTable;
    }

    static void applyConnectState(Priority state)
    {
        NodeRegistry.currentPriority = state;
        NodeRegistry.lastMessage = null;
    }

    /**
     * Mirrors sendIgnoreAdd with its own createBuffer and encrypt arguments and a one-byte length,
     * and also leaves the game mode at SMALL.
     */
    public static void sendIgnoreRemove(String name) {
        if (3 == client.gameState * 320640379) {
            OutgoingPacket packet = Category.createBuffer(
                RequestType.BYTE_SIZED_NAME, client.secondaryConnection.cipher, (byte) 41
            );
            packet.buffer.writeByte(0, -970546134);
            int start = packet.buffer.position * 457405365;
            packet.buffer.writeString(name, (byte) 112);
            packet.buffer.position += 1642918475;
            packet.buffer.encryptXtea(
                ServerSession.sessionKeys, start,
                packet.buffer.position * 457405365, (short) -22418
            );
            packet.buffer.writeBackByte(packet.buffer.position * 457405365 - start, (byte) 50);
            client.secondaryConnection.send(packet, -2087598971);
            gameMode = ModeKind.SMALL;
        }
    }

    // Writes an RSA block holding four new session keys plus padding; returns the keys
    static int[] buildHandshakeA(OutgoingPacket packet)
    {
        // Before RSA the block holds a byte of 10, four key ints, ten padding ints and one short:
        // 1 + 16 + 40 + 2 = 59 bytes in a 518-byte buffer. Each key lies in 0 to 99999998.
        BufferHolder buf = new BufferHolder(518);
        int[] keys = new int[4];

        for (int i = 0; i < 4; i++) {
            keys[i] = keyRandom.nextInt(99999999);
        }

        buf.writeByte(10, 1903481963);
        buf.writeInt(keys[0], -419445994);
        buf.writeInt(keys[1], -1949189281);
        buf.writeInt(keys[2], -247118078);
        buf.writeInt(keys[3], -838111523);

        for (int i = 0; i < 10; i++) {
            buf.writeInt((int) (Math.random() * 99999999.0), -611464124);
        }

        buf.writeShort((int) (Math.random() * 99999999.0), -692841309);
        buf.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, (byte) 61);
        // Copies buf.data from index 0 up to the buffer's current position into the packet, after
        // the RSA step has run.
        packet.buffer.writeBytesChecked(buf.data, 0, buf.position * 457405365, (byte) 1);
        return keys;
    }

    /**
     * Same steps and layout as buildHandshakeA with different extra call arguments; a separate
     * four-key array is returned for each call.
     */
    static int[] buildHandshakeB(OutgoingPacket packet)
    {
        BufferHolder buf = new BufferHolder(518);
        int[] keys = new int[4];

        for (int i = 0; i < 4; i++) {
            keys[i] = keyRandom.nextInt(99999999);
        }

        buf.writeByte(10, -1250451740);
        buf.writeInt(keys[0], 533589628);
        buf.writeInt(keys[1], 286060658);
        buf.writeInt(keys[2], -501774915);
        buf.writeInt(keys[3], -753885382);

        for (int i = 0; i < 10; i++) {
            buf.writeInt((int) (Math.random() * 99999999.0), -868476023);
        }

        buf.writeShort((int) (Math.random() * 99999999.0), -1521405116);
        buf.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, (byte) 91);
        packet.buffer.writeBytesChecked(buf.data, 0, buf.position * 457405365, (byte) 1);
        return keys;
    }

    /**
     * Same steps and layout as buildHandshakeA; the caller receives the four plain keys that were
     * placed inside the RSA block.
     */
    static int[] buildHandshakeC(OutgoingPacket packet)
    {
        BufferHolder buf = new BufferHolder(518);
        int[] keys = new int[4];

        for (int i = 0; i < 4; i++) {
            keys[i] = keyRandom.nextInt(99999999);
        }

        buf.writeByte(10, -711382709);
        buf.writeInt(keys[0], 51035427);
        buf.writeInt(keys[1], -265986159);
        buf.writeInt(keys[2], 666186524);
        buf.writeInt(keys[3], 797798896);

        for (int i = 0; i < 10; i++) {
            buf.writeInt((int) (Math.random() * 99999999.0), -234973217);
        }

        buf.writeShort((int) (Math.random() * 99999999.0), -1244671109);
        buf.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, (byte) 100);
        packet.buffer.writeBytesChecked(buf.data, 0, buf.position * 457405365, (byte) 1);
        return keys;
    }

    /**
     * Same steps and layout as buildHandshakeA, producing one 59-byte block before RSA.
     */
    static int[] buildHandshakeD(OutgoingPacket packet)
    {
        BufferHolder buf = new BufferHolder(518);
        int[] keys = new int[4];

        for (int i = 0; i < 4; i++) {
            keys[i] = keyRandom.nextInt(99999999);
        }

        buf.writeByte(10, -1945230073);
        buf.writeInt(keys[0], -948342047);
        buf.writeInt(keys[1], -1257382643);
        buf.writeInt(keys[2], -766864779);
        buf.writeInt(keys[3], 582729182);

        for (int i = 0; i < 10; i++) {
            buf.writeInt((int) (Math.random() * 99999999.0), -902814627);
        }

        buf.writeShort((int) (Math.random() * 99999999.0), -554765581);
        buf.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, (byte) 69);
        packet.buffer.writeBytesChecked(buf.data, 0, buf.position * 457405365, (byte) 1);
        return keys;
    }

    /**
     * Same steps and layout as buildHandshakeA; new keys are drawn from keyRandom on every call.
     */
    static int[] buildHandshakeE(OutgoingPacket packet)
    {
        BufferHolder buf = new BufferHolder(518);
        int[] keys = new int[4];

        for (int i = 0; i < 4; i++) {
            keys[i] = keyRandom.nextInt(99999999);
        }

        buf.writeByte(10, 1746584914);
        buf.writeInt(keys[0], -187156738);
        buf.writeInt(keys[1], 102941560);
        buf.writeInt(keys[2], 440390095);
        buf.writeInt(keys[3], -1613710613);

        for (int i = 0; i < 10; i++) {
            buf.writeInt((int) (Math.random() * 99999999.0), -409951395);
        }

        buf.writeShort((int) (Math.random() * 99999999.0), -1314607236);
        buf.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, (byte) 54);
        packet.buffer.writeBytesChecked(buf.data, 0, buf.position * 457405365, (byte) 1);
        return keys;
    }

    /**
     * Closes the connection, then retries while fewer than two retries are counted. After that it gives up: the
     * session cache is nulled, so isSessionActive and hasSession return false, and the game state
     * goes to 19, the stage checkLoginReady watches.
     */
    static void retryLoginOne()
    {
        client.secondaryConnection.close(-2138871275);

        if (retryCount * -341325283 < 2) {
            Labels.primaryTarget.rotateState(-1074780795);
            idleTicks = 0;
            retryCount += 925321269;
            // Restoring the cache on a retry keeps isSessionActive true while retries remain.
            SlotHolder.cache = Dispatcher.primary;
        } else {
            SlotHolder.cache = null;
            connectState = Alignment2.CENTER;
            AudioMixer.changeGameState(19, 340466248);
        }
    }

    /**
     * The same close-and-retry steps as retryLoginOne, counted against the shared retryCount.
     */
    static void retryLoginTwo()
    {
        client.secondaryConnection.close(-1750243851);

        if (retryCount * -341325283 < 2) {
            Labels.primaryTarget.rotateState(-1379742230);
            idleTicks = 0;
            retryCount += 925321269;
            SlotHolder.cache = Dispatcher.primary;
        } else {
            SlotHolder.cache = null;
            connectState = Alignment2.CENTER;
            AudioMixer.changeGameState(19, 340466248);
        }
    }

    /**
     * The same close-and-retry steps as retryLoginOne; once the limit is reached it nulls the
     * cache and sets state 19.
     */
    static void retryLoginThree()
    {
        client.secondaryConnection.close(-1647571888);

        if (retryCount * -341325283 < 2) {
            Labels.primaryTarget.rotateState(1957300341);
            idleTicks = 0;
            retryCount += 925321269;
            SlotHolder.cache = Dispatcher.primary;
        } else {
            SlotHolder.cache = null;
            connectState = Alignment2.CENTER;
            AudioMixer.changeGameState(19, 340466248);
        }
    }

    /**
     * Draws a 350-pixel-high console over the screen width: a tinted background, a scrollbar and
     * the visible history lines, split into columns on '\b'. Below them it draws a label, a
     * separator line, the "--> " input line and, when input is enabled, a blinking caret.
     */
    static void drawChatBox(RenderContext3 context, int pass)
    {
        try {
            context.setClip(
                0, 0, BitmapFont.cursor * 808956333, 350
            );
            context.fillRectRaw(
                0, 0, BitmapFont.cursor * 808956333, 350,
                -956822065 * InputState.alpha << 24 | 0x332277, 1
            );
            // The number of history lines that fit in 350 pixels; a line height of 14 gives 25.
            int lineStep = 350 / (InputState.lineHeight * -1960370347);

            if (InputState.count * -1153621593 > 0) {
                // scrollbar thumb
                int listHeight = 346 - -1960370347 * InputState.lineHeight - 4;
                // Thumb size scales with the share of lines visible. For a line height of 14 and
                // 100 lines, listHeight is 346 - 14 - 4 = 328 and the thumb is 25 * 328 / 124 = 66
                // pixels.
                int thumbHeight = lineStep * listHeight /
                    (-1153621593 * InputState.count + lineStep - 1);
                int thumbY = 4;

                // With one line there is nothing to scroll, so the thumb stays at y 4. With 100
                // lines, offset 0 gives 4 + 99 * 262 / 99 = 266, at the bottom, and offset 99
                // gives 4, at the top.
                if (-1153621593 * InputState.count > 1) {
                    thumbY += (-1153621593 * InputState.count - 1 -
                        InputState.scrollOffset * -1750364153) * (listHeight - thumbHeight) /
                        (InputState.count * -1153621593 - 1);
                }

                context.fillRectRaw(
                    BitmapFont.cursor * 808956333 - 16, thumbY, 12,
                    thumbHeight,
                    -956822065 * InputState.alpha << 24 | 0x332277, 2
                );

                // Draws at most lineStep lines starting at the scroll offset and stops early at
                // the last line.
                for (int line = -1750364153 * InputState.scrollOffset;
                     line < InputState.scrollOffset * -1750364153 + lineStep &&
                     line < -1153621593 * InputState.count;
                     line++
                ) {
                    String[] parts = StringSplitter.split(
                        InputState.lines[line], '\b', -1139378824
                    );
                    // Columns share the width left after 8 pixels of left margin and 16 for the
                    // scrollbar; each column is clipped to its own span.
                    int partWidth = (808956333 * BitmapFont.cursor - 8 - 16) / parts.length;

                    for (int part = 0; part < parts.length; part++) {
                        int partX = 8 + partWidth * part;
                        context.setClip(partX, 0, partWidth + partX - 8, 350);
                        // The line at the scroll offset sits lowest, just above the input row, and
                        // each later line is drawn one line height higher.
                        EscapeUtil.dataStore.drawString(
                            EscapeUtil.escapeMarkup(parts[part]), partX,
                            350 - 2088689559 * InputState.padding - 2 - StackValueAccessor.sharedHandle.descent *
                                -1356460691 - InputState.lineHeight * -1960370347 * (
                                line - InputState.scrollOffset * -1750364153
                            ),
                            -1, -16777216, -1821965458
                        );
                    }
                }
            }

            // CHOICE: the console's corner label ends 25 pixels from the right edge (right-aligned).
            ClientUtils.cacheHandle.drawRightAligned(
                "799 1", BitmapFont.cursor * 808956333 - 25, 330, -1,
                -16777216, -2103232872
            );
            context.setClip(
                0, 0, 808956333 * BitmapFont.cursor, 350
            );
            // The separator runs the full width, at the padding distance above the bottom edge.
            context.drawHorizontalLine(
                0, 350 - InputState.padding * 2088689559, 808956333 * BitmapFont.cursor,
                -1, (byte) 2
            );
            ScriptOps7.sharedSource.drawString(
                "--> " + EscapeUtil.escapeMarkup(InputState.currentLine),
                10, 350 - -1356460691 * DefaultSettings.defaultFont.descent - 1, -1, -16777216,
                -1997563016
            );

            // The caret is white only when frameTick % 30 is 16 through 29, which is 14 of every
            // 30 ticks, and uses color -1 otherwise.
            if (InputState.enabled) {
                int caretColor = -1;

                if (client.frameTick % 30 > 15) {
                    caretColor = 16777215;
                }

                // The caret's x is 10 plus the width of "--> " and the escaped input up to the
                // cursor. It is 12 pixels tall and starts 11 pixels above the text baseline area.
                context.drawVerticalLine(
                    10 + DefaultSettings.defaultFont.stringWidth(
                        "--> " + EscapeUtil.escapeMarkup(InputState.currentLine).substring(
                            0, 1546738825 * InputState.cursor
                        ), (byte) 0
                    ), 350 - DefaultSettings.defaultFont.descent * -1356460691 - 11,
                    12, caretColor, -1070236458
                );
            }

            // Flushes the context, then ends markup drawing, in that order, after every clip
            // change above.
            context.flush();
            Markup.endDraw(-1888512962);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("e.i(").append(')').toString()
            );
        }
    }

    /**
     * Reads groups until a type byte of 255. Each other type byte selects a ValueType, and the
     * entries of that group follow until a 255 byte. Each entry is parsed by context.readEntry and
     * stored by tag when the result is non-null.
     */
    static DataStore decodeSceneData(BufferHolder buffer, DefinitionCache2 context, int pass)
    {
        try {
            DataStore store = new DataStore(context);

            while (true) {
                int kind = buffer.readUnsignedByte((byte) 1);

                if (255 == kind) {
                    return store;
                }

                ValueType valueType = (ValueType) ScriptFrame.lookupEnum(
                    ValueType.class, kind, (short) 141
                );

                // A byte other than 255 means another entry follows; the position is adjusted back
                // so readEntry parses the entry from that point.
                while (255 != buffer.readUnsignedByte((byte) 1)) {
                    buffer.position -= 2075402909;
                    TaggedKey key = context.readEntry(buffer, valueType, 1198584575);

                    // Entries for which readEntry returns null are skipped; the loop goes on to
                    // the next entry.
                    if (null != key) {
                        store.setObjectTagged(
                            -1153578849 * key.code, key.payload, (byte) 1
                        );
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("e.n(").append(')').toString()
            );
        }
    }

    /**
     * How full the Java heap is, in percent of the most it may grow to. Npc's model build trims
     * memory above 50 on a small heap and keeps (50 - load) reserve blocks below 50.
     */
    static int getLoadPercent(int unused) {
        Runtime runtime = Runtime.getRuntime();
        return (int) ((runtime.totalMemory() - runtime.freeMemory()) * 100L / runtime.maxMemory());
    }

    /**
     * Counts live entries of ModelBuilder.cacheLarge while holding that cache's monitor, so the
     * count does not interleave with other code locked on the same object.
     */
    public static int readKeyedValue(int pass) {
        try {
            int size;

            synchronized (ModelBuilder.cacheLarge) {
                size = ModelBuilder.cacheLarge.countLive(-1523908467);
            }

            return size;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("e.b(").append(')').toString()
            );
        }
    }

    /**
     * Reads five consecutive int slots and writes the interpolated result back. With a1 = 0, a2 =
     * 100, a3 = 10, a4 = 20 and a5 = 15 it gives 5 * 100 / 10 + 0 = 50. Multiplying before
     * dividing keeps the precision of the integer result, which is truncated toward zero. When a4
     * equals a3 the division throws ArithmeticException, which the catch wraps.
     */
    static final void executeInterpolateOp(ScriptFrame frame, int pass)
    {
        try {
            frame.objectCount -= 728559291;
            int a1 = frame.flags[frame.objectCount * 362790975];
            int a2 = frame.flags[1 + 362790975 * frame.objectCount];
            int a3 = frame.flags[362790975 * frame.objectCount + 2];
            int a4 = frame.flags[3 + frame.objectCount * 362790975];
            int a5 = frame.flags[4 + 362790975 * frame.objectCount];
            // maps a5 from the range [a3, a4] onto [a1, a2]
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                (a5 - a3) * (a2 - a1) / (a4 - a3) + a1;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(
                ex,
                new StringBuilder().append("e.aay(").append(')').toString()
            );
        }
    }
}

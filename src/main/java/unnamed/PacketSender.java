/*
 * Sends a kind30 packet carrying a stored session key whenever any Handler callback fires. Each of
 * onValue, onOpen, onClose and onFlush builds the same packet, writes the key with
 * writeShortAdd128LE and sends it through client.connection. Two static routines also live here: a
 * script handler that pops a component id, and a staged loader for one archive group. The loader
 * keeps its progress in GameSession.activeScene and must be called repeatedly until it returns
 * true.
 */
package unnamed;

public class PacketSender implements Handler {

    /**
     * Holds the constructor's key in stored form; every callback reads it back as sessionKey *
     * 834934253.
     */
    final int sessionKey;
    static int instanceCounter;
    /**
     * The camera yaw at the start of a camera transition: CacheEntry.updateCameraSmoothing eases
     * CameraAngle.yaw from it over the first 100 cycles. Stored scaled (read as yawTarget *
     * -2144851467).
     */
    static int yawTarget;

    PacketSender(int key) {
        try {
            sessionKey = key * 1704824805;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "rt.<init>(" + ')');
        }
    }

    @Override
    public void onValue(int eventType) {
        try {
            OutgoingPacket buffer = Category.createBuffer(RequestType.kind30, client.connection.cipher, (byte) 39);
            buffer.buffer.writeShortAdd128LE(this.sessionKey * 834934253, (byte) -21);
            client.connection.send(buffer, -1194132561);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "rt.n(" + ')');
        }
    }

    @Override
    public void onOpen() {
        OutgoingPacket buffer = Category.createBuffer(RequestType.kind30, client.connection.cipher, (byte) 26);
        buffer.buffer.writeShortAdd128LE(this.sessionKey * 834934253, (byte) -113);
        client.connection.send(buffer, 759721671);
    }

    @Override
    public void onClose() {
        OutgoingPacket buffer = Category.createBuffer(RequestType.kind30, client.connection.cipher, (byte) 102);
        buffer.buffer.writeShortAdd128LE(this.sessionKey * 834934253, (byte) -110);
        client.connection.send(buffer, -1454531250);
    }

    @Override
    public void onFlush() {
        OutgoingPacket buffer = Category.createBuffer(RequestType.kind30, client.connection.cipher, (byte) 88);
        buffer.buffer.writeShortAdd128LE(this.sessionKey * 834934253, (byte) -73);
        client.connection.send(buffer, -669361742);
    }

    /**
     * Pops a component id, resolves its definition and its pool entry, and hands both, along with
     * the frame, to Markup.setFlagFromStack.
     */
    static final void runScriptCommand(ScriptFrame frame, int extra) {
        try {
            int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ObjectDefinition component = DefinitionCache.getObjectById(componentId, -897853774);
            // The high 16 bits of the id pick the ItemCountProvider.pool entry. For example, 0x00050003 reads
            // pool[5]. A negative id shifts to a negative index and throws.
            ScriptContext pageId = ItemCountProvider.pool[componentId >> 16];
            Markup.setFlagFromStack(component, pageId, frame,  -1160880054);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "rt.ft(" + ')');
        }
    }

    /**
     * Loading advances in stages across calls: DEFAULT_INSTANCE means the group is not decoded
     * yet, FIRST_INSTANCE means it is decoded and waiting for readiness, and LAST_INSTANCE means
     * it is done. The method returns false while a stage is incomplete and true once LAST_INSTANCE
     * is reached, after which a call with the same id returns true at once.
     */
    public static boolean loadIndexData(int geometryId,  int extra) {
        try {
            // Restart loading when a different id is requested.
            if (GameSession.resetCounter * -1684603311 != geometryId || null == GameSession.activeScene) {
                OptionFlag.resetState(-414408510);
                GameSession.activeScene = ScriptOps7.DEFAULT_INSTANCE;
                GameSession.resetCounter = geometryId * -902100303;
            }
            if (GameSession.activeScene == ScriptOps7.DEFAULT_INSTANCE) {
                byte[] geometryBytes = Slot.archive.readGroup(geometryId, 1702695003);
                // A group that is not available yet leaves the state at DEFAULT_INSTANCE, so the
                // next call reads it again.
                if (geometryBytes == null) {
                    return false;
                }
                BufferHolder buffer = new BufferHolder(geometryBytes);
                // The reads must follow the group's byte layout in this order: zoom data, a byte
                // count of TileHeaders added to the tracker, then five smart counts, each followed
                // by that many records.
                GameSession.readZoom(buffer);
                int tableCount = buffer.readUnsignedByte((byte) 1);
                for (int i = 0; i < tableCount; i++) {
                    GameSession.tracker.appendNode(new TileHeader(buffer), 1725335621);
                }
                int terrainTileCount = buffer.readSmartUnsigned(1099166952);
                GameSession.chunkArray = new FaceTable[terrainTileCount];
                for (int i = 0; i < terrainTileCount; i++) {
                    GameSession.chunkArray[i] = new FaceTable(buffer);
                }
                int worldMapTileCount = buffer.readSmartUnsigned(1914348689);
                GameSession.regionArray = new MapEffect[worldMapTileCount];
                for (int i = 0; i < worldMapTileCount; i++) {
                    GameSession.regionArray[i] = new MapEffect(buffer, i);
                }
                int locTypeCount = buffer.readSmartUnsigned(1974520878);
                GameSession.objectArray = new ObjectPlacement[locTypeCount];
                for (int i = 0; i < locTypeCount; i++) {
                    GameSession.objectArray[i] = new ObjectPlacement(buffer);
                }
                int chunkDataCount = buffer.readSmartUnsigned(1974192929);
                GameSession.spriteArray = new StringSplitter[chunkDataCount];
                for (int i = 0; i < chunkDataCount; i++) {
                    GameSession.spriteArray[i] = new StringSplitter(buffer);
                }
                int clientTaskCount = buffer.readSmartUnsigned(1103246937);
                ChunkCache.tasks = new ClientTask[clientTaskCount];
                for (int i = 0; i < clientTaskCount; i++) {
                    ChunkCache.tasks[i] = ComponentFactory.createComponent(buffer, 1707438812);
                }
                // This is set only after every array is filled, so an exception during decoding
                // leaves the state at DEFAULT_INSTANCE.
                GameSession.activeScene = ScriptOps7.FIRST_INSTANCE;
            }
            // Decoded; wait until every entry reports it is ready.
            if (ScriptOps7.FIRST_INSTANCE == GameSession.activeScene) {
                // None of the three loops stops at the first unready entry, so every entry's check
                // is called on each pass.
                boolean allReady = true;
                MapEffect[] mapTiles = GameSession.regionArray;
                for (int i = 0; i < mapTiles.length; i++) {
                    if (!mapTiles[i].meetsRequirements((byte) 1)) {
                        allReady = false;
                    }
                }
                ClientTask[] animationTasks = ChunkCache.tasks;
                for (int i = 0; i < animationTasks.length; i++) {
                    if (!animationTasks[i].isInteractive(131332651)) {
                        allReady = false;
                    }
                }
                ObjectPlacement[] chunkFileData = GameSession.objectArray;
                for (int i = 0; i < chunkFileData.length; i++) {
                    if (!chunkFileData[i].isAccessibleWith(-1370262794)) {
                        allReady = false;
                    }
                }
                if (!allReady) {
                    return false;
                }
                // With LAST_INSTANCE set, later calls for this id skip both stages.
                GameSession.activeScene = ScriptOps7.LAST_INSTANCE;
            }
            return true;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "rt.n(" + ')');
        }
    }
}

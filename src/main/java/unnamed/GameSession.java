/*
 * Holds static per-session state: a buffer pool, a tracker list, several cached arrays and a zoom
 * pair filled by readZoom. A save method copies four client zoom and scale values aside, sets
 * stateSaved and, when both zoom values are nonzero, replaces the client values. A reset method
 * clears the pool, list and arrays, rewrites the starting field values and, only if stateSaved is
 * set, writes the copied values back, so saves and resets must alternate. Other static helpers
 * parse a versioned byte blob, pop three script arguments to dispatch a widget action, and ease a
 * viewpoint's position, pitch and yaw toward target tiles on each call.
 */
package unnamed;

public class GameSession {
    static int seedA;
    static FaceTable[] chunkArray;
    public static MapEffect[] regionArray;
    static ObjectPlacement[] objectArray;
    static StringSplitter[] spriteArray;
    public static NodeHashTable bufferPool;
    static ScriptOps7 activeScene;
    public static final TextureLoader sessionVars;
    /**
     * Set only by readZoom opcode 0; a stored value of zero means no zoom was read, which the save
     * methods test before dividing.
     */
    static int zoomBase;
    /**
     * True from a save call until the next reset; the reset restores the client values only while
     * this is set, so it acts as the guard on the copies.
     */
    static boolean stateSaved;
    /**
     * Holds the client's scaleLow at save time; scaleHigh goes in savedUp and the two zoom values
     * in SavedClientState.counter and SavedClientState2.sequence.
     */
    static short savedUz;
    static int resetCounter;
    static int zoomDivisor;
    public static LinkList tracker;
    static int frameTick;
    static short savedUp;

    static {
        // The starting values here are the same ones both reset methods write back, so a reset
        // returns these fields to their load-time state.
        GameSession.tracker = new LinkList();
        GameSession.bufferPool = new NodeHashTable(32);
        GameSession.seedA = 1143308885;
        GameSession.zoomDivisor = 0;
        GameSession.zoomBase = 0;
        GameSession.stateSaved = false;
        GameSession.frameTick = 416754223;
        GameSession.resetCounter = 902100303;
        sessionVars = new TextureLoader();
    }

    public static void saveClientState() {
        // Take the copies before any override below, so the reset can restore what the client had
        // before this call.
        SavedClientState.counter = client.zoomLow;
        SavedClientState2.sequence = client.zoomHigh;
        GameSession.savedUz = client.scaleLow;
        GameSession.savedUp = client.scaleHigh;
        GameSession.stateSaved = true;
        GameSession.frameTick = ModelDecoder.effectManager.getActiveKey(-656278485) * -416754223;
        // Apply the zoom ratio read by readZoom when both values are set
        if (1094875851 * GameSession.zoomBase != 0 && 0 != -2060056407 * GameSession.zoomDivisor) {
            // Both scales get the same fixed value and both zoom values the same computed ratio.
            client.scaleLow = 334;
            client.scaleHigh = 334;
            client.zoomHigh = (client.zoomLow = (short)(-2064280064 * GameSession.zoomBase / (GameSession.zoomDivisor * -2060056407)));
        }
    }

    GameSession() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "du.<init>(" + ')');
        }
    }

    static void readZoom(final BufferHolder buffer) {
        // Reads opcode-tagged records until a 255 byte; the loop has no other exit, so the data
        // must end with that terminator.
        while (true) {
            final int opcode = buffer.readUnsignedByte((byte) 1);
            switch (opcode) {
                case 0: {
                    // Opcode 0 reads the divisor first and the base second; a repeated opcode 0
                    // overwrites both, so the last record wins.
                    GameSession.zoomDivisor = buffer.readUnsignedShort(1792068900) * 2035489689;
                    GameSession.zoomBase = buffer.readUnsignedShort(1792068900) * 1538104035;
                    continue;
                }
                case 255: {
                    return;
                }
                // Other opcodes consume only their own byte and carry no payload here.
                default: {
                    continue;
                }
            }
        }
    }

    public static void resetState() {
        // Clears the shared containers in place rather than replacing them, so other holders of
        // these references see them emptied.
        GameSession.bufferPool.clear((byte) 33);
        GameSession.tracker.clearNodes((short) 725);
        GameSession.chunkArray = null;
        GameSession.regionArray = null;
        GameSession.objectArray = null;
        GameSession.spriteArray = null;
        ChunkCache.tasks = null;
        GameSession.seedA = 1143308885;
        final int n = 0;
        GameSession.zoomBase = n;
        GameSession.zoomDivisor = n;
        GameSession.activeScene = null;
        GameSession.resetCounter = 902100303;
        GameSession.frameTick = 416754223;
        // Restores only after a save; calling reset twice in a row leaves the client values as the
        // first reset set them.
        if (GameSession.stateSaved) {
            client.zoomLow = SavedClientState.counter;
            client.zoomHigh = SavedClientState2.sequence;
            client.scaleLow = GameSession.savedUz;
            client.scaleHigh = GameSession.savedUp;
            GameSession.stateSaved = false;
        }
    }

    public static void resetStateFull() {
        // Same steps as resetState, in the same order.
        GameSession.bufferPool.clear((byte) 3);
        GameSession.tracker.clearNodes((short) 21980);
        GameSession.chunkArray = null;
        GameSession.regionArray = null;
        GameSession.objectArray = null;
        GameSession.spriteArray = null;
        ChunkCache.tasks = null;
        GameSession.seedA = 1143308885;
        final int n = 0;
        GameSession.zoomBase = n;
        GameSession.zoomDivisor = n;
        GameSession.activeScene = null;
        GameSession.resetCounter = 902100303;
        GameSession.frameTick = 416754223;
        if (GameSession.stateSaved) {
            client.zoomLow = SavedClientState.counter;
            client.zoomHigh = SavedClientState2.sequence;
            client.scaleLow = GameSession.savedUz;
            client.scaleHigh = GameSession.savedUp;
            GameSession.stateSaved = false;
        }
    }

    public static void saveClientStateWithZoom() {
        // Same steps as saveClientState: copy four client values, mark saved, then override them
        // if both zoom values are nonzero.
        SavedClientState.counter = client.zoomLow;
        SavedClientState2.sequence = client.zoomHigh;
        GameSession.savedUz = client.scaleLow;
        GameSession.savedUp = client.scaleHigh;
        GameSession.stateSaved = true;
        GameSession.frameTick = ModelDecoder.effectManager.getActiveKey(-656278485) * -416754223;
        if (1094875851 * GameSession.zoomBase != 0 && 0 != -2060056407 * GameSession.zoomDivisor) {
            client.scaleLow = 334;
            client.scaleHigh = 334;
            client.zoomHigh = (client.zoomLow = (short)(-2064280064 * GameSession.zoomBase / (GameSession.zoomDivisor * -2060056407)));
        }
    }

    public static boolean loadFromBytes(final byte[] array, final int n) {
        try {
            final BufferHolder buffer = new BufferHolder(array);
            // Only a first byte of 2 is accepted; any other value returns false before anything
            // else is read.
            final int version = buffer.readUnsignedByte((byte) 1);
            if (version != 2) {
                return false;
            }
            // A second byte of 1 means table data follows; otherwise the item indices start right
            // after it.
            if (buffer.readUnsignedByte((byte) 1) == 1) {
                TableLoader.loadTables(buffer, -120745945);
            }
            Engine2.applyItemIndices(buffer, (byte) 70);
            return true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "du.h(" + ')');
        }
    }

    static final void runScriptCommand(final ScriptFrame frame, final int n) {
        try {
            final ScriptFrame scriptFrame = frame;
            // Lowers the frame's count first, then reads three consecutive entries starting at the
            // new count, so the arguments are popped off the top.
            scriptFrame.objectCount -= -2139844803;
            // The first entry fills the high 16 bits and the second the low bits; the second is
            // ORed unmasked, so it must fit in 16 bits for the fields to stay apart.
            final int packedId = frame.flags[frame.objectCount * 362790975] << 16 | frame.flags[362790975 * frame.objectCount + 1];
            final int argument = frame.flags[362790975 * frame.objectCount + 2];
            WidgetRenderer.dispatchWidget(2, packedId, argument, "", -1045842537);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "du.ars(" + ')');
        }
    }

    static final void updateCamera(final int ignored) {
        try {
            final int targetX = 256 + -285098496 * NodeRegistry.tickCounter;
            final int targetZ = 256 + -1256023552 * EntityDefinition2.tickCount;
            final int targetHeight = -1 * 0 + ObjectDefinition.getTileHeight(targetX, targetZ, MapState.currentPlane * 95217085, (byte) 89) - -160247021 * OffsetX.hitTestCount;
            // At or above 100 the position jumps straight to values derived from the tile counters
            // instead of easing.
            if (-382499365 * StereoPanner.tickEpoch >= 100) {
                FlagSetReader.loadCount = 323007744 + NodeRegistry.tickCounter * -2051320320;
                SynthMixer.cameraZ = 1337863680 * EntityDefinition2.tickCount + -1 * 1505758464;
                Flags.cachedHeight = (ObjectDefinition.getTileHeight(FlagSetReader.loadCount * 435924381, SynthMixer.cameraZ * 1022849339, 95217085 * MapState.currentPlane, (byte) 70) -  - 1 * 0 - OffsetX.hitTestCount * -160247021) * 1949523267;
            } else {
                // Each axis moves by rate times the remaining distance over 1000, plus a fixed
                // term, then clamps at the target; for example current 0, target 2000, rate 50 and
                // fixed term 8 give a step of 2000*50/1000+8 = 108.
                if (435924381 * FlagSetReader.loadCount < targetX) {
                    FlagSetReader.loadCount += 789790901 * (StereoPanner.tickEpoch * -382499365 * (targetX - 435924381 * FlagSetReader.loadCount) / 1000 + 1398364903 * Level.pendingCount);
                    if (FlagSetReader.loadCount * 435924381 > targetX) {
                        FlagSetReader.loadCount = 789790901 * targetX;
                    }
                }
                if (435924381 * FlagSetReader.loadCount > targetX) {
                    FlagSetReader.loadCount -= 789790901 * (1398364903 * Level.pendingCount + -382499365 * StereoPanner.tickEpoch * (FlagSetReader.loadCount * 435924381 - targetX) / 1000);
                    if (FlagSetReader.loadCount * 435924381 < targetX) {
                        FlagSetReader.loadCount = 789790901 * targetX;
                    }
                }
                // Height eases toward the target the same way as the horizontal axes.
                if (Flags.cachedHeight * -330492053 < targetHeight) {
                    Flags.cachedHeight += (-382499365 * StereoPanner.tickEpoch * (targetHeight - -330492053 * Flags.cachedHeight) / 1000 + Level.pendingCount * 1398364903) * 1949523267;
                    if (Flags.cachedHeight * -330492053 > targetHeight) {
                        Flags.cachedHeight = targetHeight * 1949523267;
                    }
                }
                if (Flags.cachedHeight * -330492053 > targetHeight) {
                    Flags.cachedHeight -= (1398364903 * Level.pendingCount + -382499365 * StereoPanner.tickEpoch * (-330492053 * Flags.cachedHeight - targetHeight) / 1000) * 1949523267;
                    if (Flags.cachedHeight * -330492053 < targetHeight) {
                        Flags.cachedHeight = 1949523267 * targetHeight;
                    }
                }
                if (SynthMixer.cameraZ * 1022849339 < targetZ) {
                    SynthMixer.cameraZ += (Level.pendingCount * 1398364903 + (targetZ - 1022849339 * SynthMixer.cameraZ) * (StereoPanner.tickEpoch * -382499365) / 1000) * 1889943539;
                    if (1022849339 * SynthMixer.cameraZ > targetZ) {
                        SynthMixer.cameraZ = targetZ * 1889943539;
                    }
                }
                if (1022849339 * SynthMixer.cameraZ > targetZ) {
                    SynthMixer.cameraZ -= 1889943539 * (Level.pendingCount * 1398364903 + -382499365 * StereoPanner.tickEpoch * (SynthMixer.cameraZ * 1022849339 - targetZ) / 1000);
                    if (1022849339 * SynthMixer.cameraZ < targetZ) {
                        SynthMixer.cameraZ = 1889943539 * targetZ;
                    }
                }
            }
            final int focusX = TargetTileX.lookX * 14831104 + 256;
            final int focusZ = 256 + AsyncTaskRunner.asyncCounter * -58636800;
            final int focusHeight = ObjectDefinition.getTileHeight(focusX, focusZ, 95217085 * MapState.currentPlane, (byte) -30) - -1515031019 * EffectManager.tickCounter;
            final int deltaX = focusX - 435924381 * FlagSetReader.loadCount;
            final int deltaHeight = focusHeight - -330492053 * Flags.cachedHeight;
            final int deltaZ = focusZ - 1022849339 * SynthMixer.cameraZ;
            // The factor scales radians so a full turn spans 16384 units, which the 0x3FFF mask
            // then wraps into 0..16383.
            int pitch = (int)(Math.atan2(deltaHeight, (int)Math.sqrt(deltaX * deltaX + deltaZ * deltaZ)) * 2607.5945876176133) & 0x3FFF;
            final int yaw = (int)(Math.atan2(deltaX, deltaZ) * -2607.5945876176133) & 0x3FFF;
            // Pitch is clamped to 1024..3072 so the view never turns past that band, however steep
            // the height difference.
            if (pitch < 1024) {
                pitch = 1024;
            }
            if (pitch > 3072) {
                pitch = 3072;
            }
            if (1597294865 * ClientClock.keyState < pitch) {
                // Pitch eases in steps that are multiples of 8: a gap of 800 gives 800>>3 = 100,
                // times rate 50 over 1000 is 5, plus a fixed term of 2 is 7, shifted back to 56.
                ClientClock.keyState += (ColorUtil2.transitionTimer * 1681900391 + -1405812403 * Connection.timeoutTicks * (pitch - ClientClock.keyState * 1597294865 >> 3) / 1000 << 3) * 450578417;
                if (1597294865 * ClientClock.keyState > pitch) {
                    ClientClock.keyState = (pitch * 450578417);
                }
            }
            if (1597294865 * ClientClock.keyState > pitch) {
                ClientClock.keyState -= 450578417 * ((ClientClock.keyState * 1597294865 - pitch >> 3) * (-1405812403 * Connection.timeoutTicks) / 1000 + ColorUtil2.transitionTimer * 1681900391 << 3);
                if (1597294865 * ClientClock.keyState < pitch) {
                    ClientClock.keyState = (pitch * 450578417);
                }
            }
            int yawDelta = yaw - 871381701 * CameraAngle.yaw;
            // Wraps the difference into -8192..8192 so the turn takes the shorter way; target 100
            // from current 16000 gives -15900, wrapped to +484.
            if (yawDelta > 8192) {
                yawDelta -= 16384;
            }
            if (yawDelta < -8192) {
                yawDelta += 16384;
            }
            // The arithmetic shift rounds down, so a difference of 0..7 gives a step of 0 and no
            // turn, while any negative difference gives a step of at least -1.
            final int yawStep = yawDelta >> 3;
            if (yawStep > 0) {
                CameraAngle.yaw += (yawStep * (-1405812403 * Connection.timeoutTicks) / 1000 + 1681900391 * ColorUtil2.transitionTimer << 3) * 1060713485;
                // Masking after the add keeps the stored yaw in 0..16383.
                CameraAngle.yaw = (871381701 * CameraAngle.yaw & 0x3FFF) * 1060713485;
            }
            if (yawStep < 0) {
                CameraAngle.yaw -= 1060713485 * (-1405812403 * Connection.timeoutTicks * -yawStep / 1000 + 1681900391 * ColorUtil2.transitionTimer << 3);
                CameraAngle.yaw = 1060713485 * (871381701 * CameraAngle.yaw & 0x3FFF);
            }
            // Recomputes the wrapped difference after the move to find out whether the step passed
            // the target.
            int yawRemaining = yaw - 871381701 * CameraAngle.yaw;
            if (yawRemaining > 8192) {
                yawRemaining -= 16384;
            }
            if (yawRemaining < -8192) {
                yawRemaining += 16384;
            }
            // Snap to the target yaw when the step overshot it
            if ((yawRemaining < 0 && yawStep > 0) || (yawRemaining > 0 && yawStep < 0)) {
                CameraAngle.yaw = (yaw * 1060713485);
            }
            StateMachine.counter = 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "du.gs(" + ')');
        }
    }
}

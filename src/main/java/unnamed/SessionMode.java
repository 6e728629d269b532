/*
 * Defines six session-mode constants that return their stored value through all four IntSource
 * getters, plus static routines for session state. resetPendingQueue ticks each queued model
 * loader and moves those whose tick returns false into a ring of slots. resetClientState clears
 * the client's scene, player, NPC, queue and variable state in one pass. decodeEntity reads a
 * location record from a buffer.
 */
package unnamed;

import java.util.Iterator;

public class SessionMode implements IntSource {
    static final SessionMode STATE_NONE = new SessionMode(0);

    /**
     * The constructor stores the value times a write constant, and every getter multiplies it by
     * the same read constant, so all four return one number.
     */
    final int value;

    static final SessionMode STATE_ONE;
    static final SessionMode STATE_TWO;
    static final SessionMode STATE_THREE;
    static final SessionMode STATE_FOUR;
    static final SessionMode STATE_FIVE;

    public static byte[][] byteTables;

    @Override
    public int getLevel() {
        return this.value * -1691789545;
    }

    @Override
    public int getIndex(byte a) {
        try {
            return this.value * -1691789545;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ss.h(" + ')');
        }
    }

    @Override
    public int getValue() {
        return this.value * -1691789545;
    }

    @Override
    public int getCount() {
        return this.value * -1691789545;
    }

    SessionMode(final int value) {
        try {
            this.value = value * 1549226151;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ss.<init>(" + ')');
        }
    }

    static {
        STATE_ONE = new SessionMode(1);
        // Values are not in name order. STATE_TWO is built with 5, and STATE_THREE to STATE_FIVE
        // with 2 to 4.
        STATE_TWO = new SessionMode(5);
        STATE_THREE = new SessionMode(2);
        STATE_FOUR = new SessionMode(3);
        STATE_FIVE = new SessionMode(4);
    }

    public static SessionMode[] allModes() {
        // The order is FIVE, TWO, ONE, FOUR, THREE, NONE, which follows neither name nor value.
        return new SessionMode[]{
                SessionMode.STATE_FIVE,
                SessionMode.STATE_TWO,
                SessionMode.STATE_ONE,
                SessionMode.STATE_FOUR,
                SessionMode.STATE_THREE,
                SessionMode.STATE_NONE
        };
    }

    public static void resetPendingQueue(final RenderContext3 renderContext3, final long n) {
        try {
            // The old pending count is copied into lastCount before pending is zeroed, so the
            // previous pass's count stays readable.
            Engine2.lastCount = -262890083 * Engine2.pending;
            Engine2.pending = 0;
            MonotonicClock.currentTimeChecked(-270635168);
            final Iterator iterator = Engine2.entries.iterator();
            while (iterator.hasNext()) {
                final ModelLoader modelLoader = (ModelLoader) iterator.next();
                // Loaders whose tick returns true stay in entries. The rest are removed through
                // the iterator, which avoids a ConcurrentModificationException, and are stored at
                // the ring head.
                if (modelLoader.tick(renderContext3, n)) continue;
                iterator.remove();
                Engine2.slots[Engine2.head * 1109874897] = modelLoader;
                // head advances by one and is ANDed with the SMALL_LOW_MASKS entry picked by
                // limit, so it wraps back to 0 once it passes that mask.
                Engine2.head = (1109874897 * Engine2.head + 1 & ClientStateMachine.SMALL_LOW_MASKS[1628425741 * Engine2.limit]) * -1929904079;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ss.h(" + ')');
        }
    }

    static final void resetClientState(int var1) {
        try {
            // The menu and game-mode reset runs first, before the scene, player and NPC tables are
            // emptied.
            ResetState.resetSession(-1493279297);
            client.worldState.resetState(-86158955);
            int var2;
            for (var2 = 0; var2 < client.sceneEntries.length; ++var2) {
                client.sceneEntries[var2] = null;
            }

            for (var2 = 0; var2 < client.sceneEntryData.length; ++var2) {
                client.sceneEntryData[var2] = null;
            }

            ClientState.resetSceneTables(-808234392);

            // Assumes players has at least 2048 entries; a shorter array throws here.
            for (var2 = 0; var2 < 2048; ++var2) {
                client.players[var2] = null;
            }

            client.npcCount = 0;
            // npcCount and npcSlotCount are zeroed on either side of the table clear, so the
            // counts and the table agree.
            client.npcTable.clear((byte) 20);
            client.npcSlotCount = 0;
            // CHOICE: the queue is client.markerQueue, the timed tile markers (DecoderState.queueMessage): of the client's lists with clear(byte), the one no other reset empties; counter-candidate timedList, which GameLoop expires itself.
            client.markerQueue.clear((byte) 17);
            ByteArrayUtil.resetClientState(SoundPan.getMaxVoices(189520749), (byte) -51);
            client.queuedEventCount = 0;
            // The player's variables' values (Defaults.instance, the object BitUtil.instance names elsewhere): the server sends them again at login.
            Defaults.instance.storage.clearAll();
            ModeConstants.scene = null;
            ResourceHolder.sharedState = null;
            ClientUtil.bufferCache = null;
            LinkedCache.sharedInstance = null;
            TextureLoader.tileSource = null;
            ProgressLayer.idleStartTime = 0L;
            CacheArchive.resetState((byte) -95);
            ScriptOpcodes3.resetGameState(200078140);
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrap(var3, "ss.fq(" + ')');
        }
    }

    public static LocBase decodeEntity(BufferHolder var0, byte var1) {
        try {
            // Fields must be read in stream order: a wide descriptor, two big-endian ints, then a
            // nullable smart. Reading them in another order would misalign every later read.
            LocBase var2 = LocBase.readDescriptorWide(var0);
            int var3 = var0.readIntBE(-1064302834);
            int var4 = var0.readIntBE(-1313263609);
            int var5 = var0.readSmartNullable((byte) -55);
            // The descriptor's fields are copied into a ScenePlainLocation, with the three values
            // read above appended.
            return new ScenePlainLocation(var2.kind, var2.type, var2.originX * -1385792327, var2.originY * 764186855, var2.width * -1096541363, var2.height * -759231357, var2.offsetX * 771707173, var2.offsetY * 1081002823, var2.flags * -1462866375, var3, var4, var5);
        } catch (RuntimeException var6) {
            throw ExceptionWrapper.wrap(var6, "ss.b(" + ')');
        }
    }
}

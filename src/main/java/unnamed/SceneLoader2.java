/*
 * Serves archive groups for one group index through the PacketStream interface and tracks a load
 * state. Each readBytes method reads a group from the archive and uses the loader's own group when
 * asked for 0. Most other interface methods return fixed values or do nothing. The constructor
 * ends with state active, and the first of resetStream, clearStream or update moves it to done and
 * notifies the listener with the group id. Static script ops read preferences, a region header or
 * a JavaScript hook and write an int result; installHandler chooses RenderEngine.engine by
 * platform kind.
 */
package unnamed;

public class SceneLoader2 implements PacketStream {

    /**
     * Notified once on the move to done. It may be null, in which case no notice is sent.
     */
    TargetListener listener;
    /**
     * Holds one of LoadState's constants; every getStream method and getBitStreamW returns it as
     * it is.
     */
    LoadState state;
    ByteCodec context;
    Archive archive;
    /**
     * Stored as the group index times a factor. Every reader multiplies it by a second factor and
     * never uses it raw.
     */
    int index;
    /**
     * The menu's default entry: the one a plain click selects (null with fewer than two entries).
     * The click handler sets it; the status line, the hover lookup and the menu's reset read it.
     */
    static ScheduledTask cache;
    @Override
    public ComponentCache createInstance(int unused) {
        try {
            ComponentCache componentCache = new ComponentCache(context);
            componentCache.assignSource(this, -963769930);
            return componentCache;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.h(" + ')');
        }
    }

    @Override
    public ModeFlag getNodeD(short unused) {
        try {
            return ModeFlag.SINGLE;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.d(" + ')');
        }
    }

    @Override
    public int readIntAk() {
        return 0;
    }

    @Override
    public LoadState getBitStreamW(int unused) {
        try {
            return state;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.w(" + ')');
        }
    }

    @Override
    public boolean isStreamed(byte unused) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.z(" + ')');
        }
    }

    /**
     * Called just before each move to done by resetStream, clearStream and update.
     */
    void resetState(short unused) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.c(" + ')');
        }
    }

    @Override
    public boolean isReadyAa() {
        return false;
    }

    @Override
    public boolean isReadyV() {
        return true;
    }

    @Override
    public boolean isComplete(byte unused) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.u(" + ')');
        }
    }

    /**
     * A nonzero id goes straight to Archive.readGroup, and any failure is rethrown wrapped. Six
     * readBytes methods repeat this lookup without the wrapping.
     */
    @Override
    public byte[] readBytesRange(int requestedId, int unused) {
        try {
            // A group id of 0 falls back to this loader's own index.
            int groupId = requestedId;
            if (0 == groupId) {
                groupId = 326598077 * index;
            }

            return archive.readGroup(groupId, 1702695003);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.f(" + ')');
        }
    }

    @Override
    public void addChunk(BufferHolder buffer, short unused) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.b(" + ')');
        }
    }

    @Override
    public BufferHolder getChunk(int first, int second) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.y(" + ')');
        }
    }

    @Override
    public boolean hasChunk(int first, int second) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.o(" + ')');
        }
    }

    @Override
    public boolean isStreaming(int unused) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.i(" + ')');
        }
    }

    @Override
    public byte[] readBytesAe(int requestedId) {
        int groupId = requestedId;
        if (0 == groupId) {
            groupId = 326598077 * index;
        }

        return archive.readGroup(groupId, 1702695003);
    }

    @Override
    public void setComplete(boolean flag, byte unused) {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.k(" + ')');
        }
    }

    @Override
    public ModeFlag getNodeBz() {
        return ModeFlag.SINGLE;
    }

    @Override
    public void resetStream() {
        // Only an active loader changes state. A second call, or a call after clearStream or
        // update, finds done and does nothing, so the listener hears of the change at most
        // once.
        if (state == LoadState.active) {
            // resetState runs before the state changes. The listener is told afterwards, so a
            // listener that reads the state sees done.
            resetState((short) -17750);
            state = LoadState.done;
            if (null != listener) {
                listener.onDragUpdate(this, 0, index * 326598077, true, (byte) 79);
            }
        }
    }

    @Override
    public void clearStream() {
        // Makes the same transition as resetStream; the two differ only in the numbers passed to
        // resetState and the listener.
        if (state == LoadState.active) {
            resetState((short) 1340);
            state = LoadState.done;
            if (null != listener) {
                listener.onDragUpdate(this, 0, index * 326598077, true, (byte) 27);
            }
        }
    }

    @Override
    public LoadState getStreamQ() {
        return state;
    }

    @Override
    public int getChunkCount(int unused) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.e(" + ')');
        }
    }

    @Override
    public LoadState getStreamG() {
        return state;
    }

    @Override
    public LoadState getStreamP() {
        return state;
    }

    @Override
    public boolean hasBitsBq(int unused) {
        return false;
    }

    @Override
    public boolean isReadyA() {
        return true;
    }

    void onStart() {
    }

    @Override
    public byte[] readBytesA(int requestedId) {
        int groupId = requestedId;
        if (0 == groupId) {
            groupId = 326598077 * index;
        }

        return archive.readGroup(groupId, 1702695003);
    }

    @Override
    public boolean hasBitsBr() {
        return false;
    }

    @Override
    public byte[] readBytesAf(int requestedId) {
        int groupId = requestedId;
        if (0 == groupId) {
            groupId = 326598077 * index;
        }

        return archive.readGroup(groupId, 1702695003);
    }

    @Override
    public LoadState getStreamL() {
        return state;
    }

    @Override
    public void update(int unused) {
        try {
            // Makes the same transition again, inside the tagging catch. If the listener throws,
            // the state is already done, so a second call does nothing.
            if (state == LoadState.active) {
                resetState((short) 7046);
                state = LoadState.done;
                if (null != listener) {
                    listener.onDragUpdate(this, 0, 326598077 * index, true, (byte) 9);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.n(" + ')');
        }
    }

    @Override
    public int readIntAw() {
        return 0;
    }

    @Override
    public boolean isReadyAy() {
        return false;
    }

    @Override
    public int readIntAm() {
        return 0;
    }

    @Override
    public int readIntAv() {
        return 0;
    }

    @Override
    public void setFlagBm(boolean flag) {
    }

    @Override
    public int readIntAg() {
        // Returns the same scaled group id as readIntAr and getId.
        return 326598077 * index;
    }

    @Override
    public void writeReader(BufferHolder buffer) {
    }

    @Override
    public BufferHolder readReaderAo(int unused) {
        return null;
    }

    /**
     * State passes through idle and ends active. A new loader can therefore always be finished
     * once by resetStream, clearStream or update.
     */
    public SceneLoader2(Archive sourceArchive, int groupIndex, ByteCodec codec, TargetListener targetListener) {
        try {
            state = LoadState.idle;
            archive = sourceArchive;
            index = groupIndex * 488482197;
            context = codec;
            listener = targetListener;
            // idle is replaced by active once all fields are set, so a finished constructor always
            // leaves the loader active.
            state = LoadState.active;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.<init>(" + ')');
        }
    }

    @Override
    public int readIntAt() {
        return 0;
    }

    @Override
    public int readIntAd() {
        return 0;
    }

    @Override
    public boolean isReadyAh() {
        return false;
    }

    @Override
    public boolean isReadyAl() {
        return false;
    }

    @Override
    public int readIntAr() {
        return 326598077 * index;
    }

    @Override
    public byte[] readBytesAj(int requestedId) {
        int groupId = requestedId;
        if (0 == groupId) {
            groupId = 326598077 * index;
        }

        return archive.readGroup(groupId, 1702695003);
    }

    @Override
    public ComponentCache getPacketBv() {
        ComponentCache componentCache = new ComponentCache(context);
        componentCache.assignSource(this, -963769930);
        return componentCache;
    }

    @Override
    public int readIntR(byte unused) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.r(" + ')');
        }
    }

    @Override
    public ModeFlag getNodeBg() {
        return ModeFlag.SINGLE;
    }

    @Override
    public int getId(int unused) {
        try {
            return 326598077 * index;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.j(" + ')');
        }
    }

    @Override
    public boolean hasBitsBs() {
        return false;
    }

    @Override
    public boolean isReadyBc() {
        return false;
    }

    @Override
    public boolean hasBitsBh(int unused) {
        return false;
    }

    @Override
    public boolean hasBitsBo(int unused) {
        return false;
    }

    @Override
    public boolean hasBitsBp(int unused) {
        return false;
    }

    @Override
    public byte[] readBytesAb(int requestedId) {
        int groupId = requestedId;
        if (0 == groupId) {
            groupId = 326598077 * index;
        }

        return archive.readGroup(groupId, 1702695003);
    }

    @Override
    public void setFlagBy(boolean flag) {
    }

    @Override
    public BufferHolder readReaderAc(int unused) {
        return null;
    }

    @Override
    public void setFlagBn(boolean flag) {
    }

    @Override
    public byte[] readBytesAx(int requestedId) {
        int groupId = requestedId;
        if (0 == groupId) {
            groupId = 326598077 * index;
        }

        return archive.readGroup(groupId, 1702695003);
    }

    void onStop() {
    }

    static final void pushSceneValue(ScriptFrame frame, int unused) {
        try {
            // Takes the top int as a region index and writes that header's endX, times a fixed
            // factor. An index outside client.regionHeaders throws, and the catch wraps it.
            int entityId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                    (client.regionHeaders[entityId].endX) * -378244419;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.aav(" + ')');
        }
    }

    static final void pushFlagSet(ScriptFrame frame, int unused) {
        try {
            // Writes 1 only when flagA's value is exactly 1. Any other value, such as 2, gives 0,
            // unlike opIsMember's nonzero test.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                    ClientVarSource.preferences.flagA.getValue((byte) -49) == 1 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.aob(" + ')');
        }
    }

    static final void pushBooleanSetting(ScriptFrame frame, byte unused) {
        try {
            // Stays true unless the hook is enabled and returns a Boolean.
            boolean defaultResult = true;
            String id = (String) frame.objects[(frame.head -= 909341825) * -894383231];
            // The hook runs only when client.javascriptEnabled is set. A null return keeps the
            // default. Any Throwable is swallowed, including a ClassCastException from a
            // non-Boolean result, so a result is still written.
            if (client.javascriptEnabled) {
                try {
                    Object[] args = {id};
                    Object raw = NameTag.SLOT_13.call(args, 1178889422);
                    if (raw != null) {
                        defaultResult = (Boolean) raw;
                    }
                } catch (Throwable t) {
                }
            }

            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                    defaultResult ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.ast(" + ')');
        }
    }

    static final void pushLookupIndex(ScriptFrame frame, int unused) {
        try {
            // Takes the top int as an index into intVars and writes its status as the result.
            int idx = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] =
                    ClientVarSource.preferences.intVars.getStatus(idx, 2074627807);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.ati(" + ')');
        }
    }

    public static void installHandler(ConfigStore config, byte unused) {
        try {
            // KIND_A gets an AudioMixer and KIND_B a GameState. Any other owner, null included,
            // throws, and RenderEngine.engine keeps its earlier value.
            if (config.owner == PlatformKind.KIND_A) {
                RenderEngine.engine = new AudioMixer(config);
            } else if (PlatformKind.KIND_B == config.owner) {
                RenderEngine.engine = new GameState(config);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.n(" + ')');
        }
    }

    static final void popDiscard(ScriptFrame frame, int unused) {
        try {
            // Moves only the counter to drop the top int; the old value stays in the array.
            frame.objectCount -= -713281601;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "te.vg(" + ')');
        }
    }
}

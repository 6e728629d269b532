/*
 * Keeps a master index of archive entries and a lazily filled table of ResourceArchive frames
 * built from it. The index is requested from store as file 255/255, polled through load or
 * isLoaded until the reply ends, and parsed into a CharTable with the BigInteger exponent and
 * modulus. The first parse sizes the frame table, and later parses after reset push new entry data
 * into frames already made. createFrame and its public wrappers need a parsed index and hand out
 * one cached frame per id. processPending, run repeatedly, services every frame and keeps polling
 * the index; once the index is loaded it reads a second copy through indexStore, whose entries
 * decide each frame's write mode, and dirty stops that read from repeating. The static methods
 * below are script and client handlers that share none of this instance state.
 */
package unnamed;

import java.math.BigInteger;

public class FrameCache {

    /**
     * Set by processPending once it has handled the indexStore copy, whether parsing succeeded or
     * not; while it is true no new indexStore request is made. reset and each parse of the store
     * index clear it, which lets the comparison run again against the new index.
     */
    boolean dirty;

    /**
     * Index parsed from the indexStore reply. It is null until a parse succeeds and keeps its last
     * good value when a later parse fails; createFrame consults it for frames made afterwards.
     */
    CharTable pendingIndex;

    /**
     * Outstanding indexStore request, or null when none is in flight; processPending drops it
     * after reading its bytes.
     */
    FutureByteLoader pendingFile;

    /**
     * Request for the index from store. It is null until queued, which is skipped while store is
     * overflowing and retried on the next poll.
     */
    BufferStream fileRef;

    PacketHandlerBase store;

    WorkerQueue hashStore;

    /**
     * Index built from the store reply. A non-null value means loaded, and createFrame refuses to
     * work while it is null; its entries are addressed by frame id.
     */
    CharTable activeIndex;

    BigInteger rsaExponent;

    BigInteger rsaModulus;

    MapSpriteRequester indexStore;

    /**
     * One slot per entry of the first parsed index. It is allocated once and kept across reset, so
     * later indexes are read with this same length.
     */
    ResourceArchive[] frames;

    /**
     * The index request is queued only when store is not overflowing, and the indexStore request
     * only when indexStore is given. A null indexStore turns off the second-copy comparison in
     * processPending entirely.
     */
    public FrameCache(PacketHandlerBase store, MapSpriteRequester indexStore, WorkerQueue hashStore, BigInteger rsaExponent, BigInteger rsaModulus) {
        try {
            this.dirty = false;
            this.store = store;
            this.indexStore = indexStore;
            this.hashStore = hashStore;
            this.rsaExponent = rsaExponent;
            this.rsaModulus = rsaModulus;
            if (!this.store.isOverflowing((byte) 81)) {
                this.fileRef = this.store.enqueueRequest(255, 255, (byte) 0, true, 190525711);
            }
            if (null != this.indexStore) {
                this.pendingFile = this.indexStore.requestSpriteSafe(1987201513);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.<init>(" + ')');
        }
    }

    /**
     * Forgets the parsed index and both requests but keeps the frames, so the next load parses a
     * fresh index and updates those frames in place. The index request is queued again at once
     * unless store is overflowing.
     */
    public void reset(int guard) {
        try {
            this.activeIndex = null;
            this.fileRef = null;
            this.pendingFile = null;
            this.dirty = false;
            if (!this.store.isOverflowing((byte) 52)) {
                this.fileRef = this.store.enqueueRequest(255, 255, (byte) 0, true, 697615737);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.h(" + ')');
        }
    }

    /**
     * Polls the store request and parses the index once its reply is complete, then returns true
     * on every later call without touching the request again. Callers repeat the call until it
     * returns true; load performs the same steps with exception wrapping.
     */
    public boolean isLoaded() {
        if (this.activeIndex != null) {
            return true;
        }
        // A null request means it was never queued because store was overflowing, or that reset
        // dropped it. It is queued here instead, and false is returned while store stays
        // overflowing.
        if (null == this.fileRef) {
            if (this.store.isOverflowing((byte) 105)) {
                return false;
            }

            this.fileRef = this.store.enqueueRequest(255, 255, (byte) 0, true, -572501225);
        }

        // While the request is still running (the update server's handler clears running once
        // the reply is complete) this returns false; the bytes are read only once it has ended,
        // as getData requires.
        if (this.fileRef.running) {
            return false;
        } else {
            BufferHolder buffer = new BufferHolder(this.fileRef.getData(1133794699));
            this.activeIndex = new CharTable(buffer, this.rsaExponent, this.rsaModulus);
            // The first parse sizes the frame table from the entry count. A later parse, after
            // reset, hands each existing frame its new entry and marks any frame with an index
            // cache as not matching, since it has not yet been compared with the indexStore copy.
            if (this.frames == null) {
                this.frames = new ResourceArchive[this.activeIndex.entries.length];
            } else {
                for (int index = 0; index < this.frames.length; index++) {
                    if (null != this.frames[index]) {
                        Buffers entry = this.activeIndex.entries[index];
                        this.frames[index].replaceDataLocked(2084085357 * entry.x, entry.pixels, entry.width * 1913063443, entry.height * 882127449, -1915259105);
                        if (this.frames[index].hasIndexCache(1873458671)) {
                            this.frames[index].setWriteMode(false, (byte) 47);
                        }
                    }
                }
            }

            // Clearing dirty lets processPending fetch a new indexStore copy and compare it
            // against this index.
            this.dirty = false;
            return true;
        }
    }

    /**
     * getFrame, fetchFrame, obtainFrame and lookupFrame all call createFrame with enabled set to
     * true; only getFrame wraps a failure with its own tag.
     */
    public ResourceArchive getFrame(int id, DataSource firstKey, DataSource secondKey, boolean useIndex, byte guard) {
        try {
            return this.createFrame(id, firstKey, secondKey, true, useIndex, (byte) 1);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.w(" + ')');
        }
    }

    public ResourceArchive fetchFrame(int id, DataSource firstKey, DataSource secondKey, boolean useIndex) {
        return this.createFrame(id, firstKey, secondKey, true, useIndex, (byte) 1);
    }

    public ResourceArchive obtainFrame(int id, DataSource firstKey, DataSource secondKey, boolean useIndex) {
        return this.createFrame(id, firstKey, secondKey, true, useIndex, (byte) 1);
    }

    public ResourceArchive lookupFrame(int id, DataSource firstKey, DataSource secondKey, boolean useIndex) {
        return this.createFrame(id, firstKey, secondKey, true, useIndex, (byte) 1);
    }

    /**
     * Does the same polling and parsing as isLoaded, with failures wrapped; processPending calls
     * it while no index is loaded.
     */
    public boolean load(int guard) {
        try {
            if (this.activeIndex != null) {
                return true;
            }
            if (null == this.fileRef) {
                if (this.store.isOverflowing((byte) 62)) {
                    return false;
                }
                this.fileRef = this.store.enqueueRequest(255, 255, (byte) 0, true, 573638491);
            }

            if (this.fileRef.running) {
                return false;
            } else {
                BufferHolder buffer = new BufferHolder(this.fileRef.getData(510630964));
                this.activeIndex = new CharTable(buffer, this.rsaExponent, this.rsaModulus);
                if (this.frames == null) {
                    this.frames = new ResourceArchive[this.activeIndex.entries.length];
                } else {
                    for (int index = 0; index < this.frames.length; index++) {
                        if (null != this.frames[index]) {
                            Buffers entry = this.activeIndex.entries[index];
                            this.frames[index].replaceDataLocked(2084085357 * entry.x, entry.pixels, entry.width * 1913063443, entry.height * 882127449, -1980533349);
                            if (this.frames[index].hasIndexCache(777118261)) {
                                this.frames[index].setWriteMode(false, (byte) -67);
                            }
                        }
                    }
                }

                this.dirty = false;
                return true;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.n(" + ')');
        }
    }

    /**
     * Each call does one round. Every frame's servicePending runs before any frame's flushPending,
     * and then the index work below is advanced by one step.
     */
    public void processPending(int guard) {
        try {
            if (this.frames == null) {
                return;
            }

            int index;
            for (index = 0; index < this.frames.length; index++) {
                if (null != this.frames[index]) {
                    this.frames[index].servicePending((byte) 27);
                }
            }

            for (index = 0; index < this.frames.length; index++) {
                if (null != this.frames[index]) {
                    this.frames[index].flushPending();
                }
            }

            // Until the store index is parsed, only load is polled. After that the indexStore
            // comparison runs once per parsed index, because dirty, set below, blocks it until
            // reset or a new parse clears the flag.
            if (null == this.activeIndex) {
                this.load(-736756125);
            } else if (this.indexStore != null && !this.dirty) {
                if (this.pendingFile == null) {
                    this.pendingFile = this.indexStore.requestSpriteSafe(1987201513);
                } else if (!this.pendingFile.running) {
                    // The bytes are read only after the request has ended; while it runs, later
                    // calls just wait.
                    byte[] data = this.pendingFile.getData(1775751629);

                    // Apply the freshly read index to every ready frame; on failure mark them all as not applied.
                    try {
                        this.pendingIndex = new CharTable(new BufferHolder(data), this.rsaExponent, this.rsaModulus);
                        for (int frameIndex = 0; frameIndex < this.frames.length; frameIndex++) {
                            if (null != this.frames[frameIndex] && this.frames[frameIndex].hasIndexCache(1026954551)) {
                                // If the indexStore copy has fewer entries than frames, this index
                                // throws. The catch below then resets every indexed frame to not
                                // matching, overriding any frames already set in this loop.
                                Buffers entry = this.pendingIndex.entries[frameIndex];
                                // A frame is made writable only when isSameData finds its data
                                // equal to the entry in the indexStore copy.
                                this.frames[frameIndex].setWriteMode(this.frames[frameIndex].isSameData(2084085357 * entry.x, entry.pixels, 1913063443 * entry.width, 882127449 * entry.height, (byte) 2), (byte) -38);
                            }
                        }
                    } catch (Exception error) {
                        for (int frameIndex = 0; frameIndex < this.frames.length; frameIndex++) {
                            if (null != this.frames[frameIndex] && this.frames[frameIndex].hasIndexCache(-833222444)) {
                                this.frames[frameIndex].setWriteMode(false, (byte) -48);
                            }
                        }
                    }

                    // Both outcomes end the attempt: the request is dropped and dirty is set, so a
                    // failed copy is not fetched again until dirty is cleared.
                    this.pendingFile = null;
                    this.dirty = true;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.c(" + ')');
        }
    }

    /**
     * Requires a parsed index and accepts ids from 0 to frames.length - 1; any other id throws,
     * for example id equal to frames.length. An existing frame is returned as is, ignoring the
     * keys, flags and useIndex of this call. A new frame gets indexStore only when useIndex is
     * true. If an indexStore copy has already been parsed, the new frame's write mode is set by
     * comparing against that copy, as processPending does for older frames.
     */
    ResourceArchive createFrame(int id, DataSource firstKey, DataSource secondKey, boolean enabled, boolean useIndex, byte guard) {
        try {
            if (this.activeIndex == null) {
                throw new RuntimeException();
            } else if (id >= 0 && id < this.frames.length) {
                if (null != this.frames[id]) {
                    return this.frames[id];
                } else {
                    Buffers entry = this.activeIndex.entries[id];
                    ResourceArchive frame = new ResourceArchive(id, firstKey, secondKey, this.store, useIndex ? this.indexStore : null, this.hashStore, entry.x * 2084085357, entry.pixels, 1913063443 * entry.width, enabled, 882127449 * entry.height);
                    this.frames[id] = frame;
                    if (null != this.pendingIndex && useIndex) {
                        Buffers pending = this.pendingIndex.entries[id];
                        this.frames[id].setWriteMode(this.frames[id].isSameData(pending.x * 2084085357, pending.pixels, pending.width * 1913063443, 882127449 * pending.height, (byte) 36), (byte) -83);
                    }

                    return frame;
                }
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.z(" + ')');
        }
    }

    /**
     * Same steps as createFrame, but failures are not wrapped.
     */
    ResourceArchive buildFrame(int id, DataSource firstKey, DataSource secondKey, boolean enabled, boolean useIndex) {
        if (this.activeIndex == null) {
            throw new RuntimeException();
        } else if (id >= 0 && id < this.frames.length) {
            if (null != this.frames[id]) {
                return this.frames[id];
            } else {
                Buffers entry = this.activeIndex.entries[id];
                ResourceArchive frame = new ResourceArchive(id, firstKey, secondKey, this.store, useIndex ? this.indexStore : null, this.hashStore, entry.x * 2084085357, entry.pixels, 1913063443 * entry.width, enabled, 882127449 * entry.height);
                this.frames[id] = frame;
                if (null != this.pendingIndex && useIndex) {
                    Buffers pending = this.pendingIndex.entries[id];
                    this.frames[id].setWriteMode(this.frames[id].isSameData(pending.x * 2084085357, pending.pixels, pending.width * 1913063443, 882127449 * pending.height, (byte) 24), (byte) -65);
                }

                return frame;
            }
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Restores the session defaults (the same values as ServerSession.resetSessionState) and
     * clears the status message.
     */
    static void setDefaults(byte guard) {
        try {
            SlotHolder.cache = Dispatcher.primary;
            ServerSession.connectState = Alignment2.RIGHT;
            ViewDispatcher.sharedState = SortOrder.FORWARD;
            DefinitionCache.lookupTable = Util.NONE;
            NodeRegistry.currentPriority = Priority.DEFAULT;
            ServerSession.gameMode = ModeKind.NONE;
            NodeRegistry.lastMessage = null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.h(" + ')');
        }
    }

    public static final void pushLookup(ScriptFrame script, int guard) {
        try {
            throw new RuntimeException(); // left out: the value pushed (first commit: GameState.getInstance(..).getValue) is in no file
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.alc(" + ')');
        }
    }

    public static final void pushHasFeature(ScriptFrame script, int guard) {
        try {
            // Adjusts the int-stack counter and stores 1 in the slot below it when ConfigLookup
            // reports "jagtheora" loaded, otherwise 0.
            script.flags[(script.objectCount -= 713281601) * 362790975 - 1] = ConfigLookup.get(-2135351991).isLoaded("jagtheora", -1960513879) ? 1 : 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.asd(" + ')');
        }
    }

    /**
     * For example, id 196613, which is 3 << 16 plus 5, gives pool[3]. A negative id gives a
     * negative index, so the array access throws and is wrapped.
     */
    public static ScriptContext getLoadedEntry(int id, int guard) {
        try {
            // The upper 16 bits select the definition group.
            return ItemCountProvider.pool[id >> 16];
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.w(" + ')');
        }
    }

    public static final void renderComponent(ScriptFrame script, int guard) {
        try {
            // The region is taken from readyList when the frame's dirty flag is set and from
            // pendingList otherwise.
            ColourMode.opStoreShort((script.dirty ? script.readyList : script.pendingList).currentRegion, script, (byte) 87);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.rc(" + ')');
        }
    }

    /**
     * The three slot ids are tested in order A, B, C, so if two share a value only the first
     * matching flag is set. Returns true when a flag was set, and false, changing nothing, when id
     * matches none.
     */
    public static boolean setFlag(int id, boolean enabled, int guard) {
        try {
            if (id == GlobalState.slotIdA * -1162132405) {
                GlobalState.slotAFlag = enabled;
            } else if (id == GlobalState.slotIdB * -1202631567) {
                GlobalState.slotBFlag = enabled;
            } else {
                if (GlobalState.slotIdC * 1896965605 != id) {
                    return false;
                }

                GlobalState.slotCFlag = enabled;
            }

            return true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.ei(" + ')');
        }
    }

    /**
     * Turns absolute tile coordinates into offsets from the scene's base position, clamps them,
     * places the camera there and then resets several shared camera counters.
     */
    public static final void setCameraPosition(int x, int y, int guard) {
        try {
            PlayerPosition base = client.scene.getPosition((byte) 2);
            int localX = x - base.tileX * -597167579;
            // Clamping keeps each offset between 0 and the scene size. An offset at or past the
            // edge becomes the size itself, not size - 1.
            if (localX < 0) {
                localX = 0;
            } else if (localX >= client.scene.getSizeX((byte) 110)) {
                localX = client.scene.getSizeX((byte) 125);
            }

            int localY = y - -375378989 * base.tileY;
            if (localY < 0) {
                localY = 0;
            } else if (localY >= client.scene.getSizeZ(1349526383)) {
                localY = client.scene.getSizeZ(2145775070);
            }

            MathUtils.resetState(1467092514);
            DisplayMode.lastTick = FlagSetReader.loadCount * -655752277;
            StatusOverlay.sharedValue = SynthMixer.cameraZ * 2046075163;
            // Tile coordinates become fine coordinates at the centre of the tile.
            client.cameraX = -377206559 * ((localX << 9) + 256);
            // Each tile spans 512 fine units, so localY 5 gives (5 << 9) + 256 = 2816 before the
            // multiplier.
            client.cameraY = ((localY << 9) + 256) * -562122513;
            CameraState.sharedCounter = 947089972;
            ScreenConfig.sharedThreshold = 1797616497;
            ClientUpdater.tickDelta = 930144711;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "mu.gg(" + ')');
        }
    }
}

/*
 * Parses a record of three strings and two counted lists of StringUtil entries from a
 * PacketReader, and also holds static script and client helpers. All the readers share one wire
 * layout: name, description and tooltip, then both counts, then every entry, then every sub-entry.
 * Only readFromStream wraps failures with its own tag. The static helpers touch the ScriptFrame
 * int stack, the preference store, two shared request queues and the CacheEntry2 registry.
 */
package unnamed;

public class InterfaceDef {

    public String name;
    public String description;
    /**
     * Each array is null rather than empty when its count reads as zero, so callers must check for
     * null before taking its length.
     */
    public StringUtil[] subEntries;
    public StringUtil[] entries;
    public String tooltip;

    void readDefinition(PacketReader packet) {
        this.name = packet.readStringChecked(1695804301);
        this.description = packet.readStringChecked(2104238237);
        this.tooltip = packet.readStringChecked(1799204765);
        // Both counts are read before either list; a negative count makes the array allocation
        // throw NegativeArraySizeException, while zero skips both allocation and loop.
        int entryCount = packet.readShort(-468155522);
        int subCount = packet.readShort(-672780901);
        this.entries = 0 == entryCount ? null : new StringUtil[entryCount];
        this.subEntries = 0 == subCount ? null : new StringUtil[subCount];

        int i;
        // All entries are consumed before any sub-entry, each by a fresh StringUtil reading from
        // the shared packet position, so these loops must stay in this order to match the stream.
        for (i = 0; i < entryCount; ++i) {
            this.entries[i] = new StringUtil();
            this.entries[i].read(packet, (short) 156);
        }

        for (i = 0; i < subCount; ++i) {
            this.subEntries[i] = new StringUtil();
            this.subEntries[i].read(packet, (short) 156);
        }
    }

    void readFromStream(PacketReader packet, short guard) {
        try {
            this.name = packet.readStringChecked(977244515);
            this.description = packet.readStringChecked(519665488);
            this.tooltip = packet.readStringChecked(-167488400);
            int entryCount = packet.readShort(-1856382030);
            int subCount = packet.readShort(-1236476907);
            this.entries = 0 == entryCount ? null : new StringUtil[entryCount];
            this.subEntries = 0 == subCount ? null : new StringUtil[subCount];

            int i;
            for (i = 0; i < entryCount; ++i) {
                this.entries[i] = new StringUtil();
                this.entries[i].read(packet, (short) 156);
            }

            for (i = 0; i < subCount; ++i) {
                this.subEntries[i] = new StringUtil();
                this.subEntries[i].read(packet, (short) 156);
            }

        } catch (RuntimeException e) {
            // Any RuntimeException from parsing is rethrown wrapped with this method's tag, so a
            // caller can tell which reader failed.
            throw ExceptionWrapper.wrap(e, "fg.n(" + ')');
        }
    }

    void readLegacy(PacketReader reader) {
        this.name = reader.readStringChecked(1492498750);
        this.description = reader.readStringChecked(-766891929);
        this.tooltip = reader.readStringChecked(766978733);
        int entryCount = reader.readShort(-1890186707);
        int subCount = reader.readShort(-205761379);
        this.entries = 0 == entryCount ? null : new StringUtil[entryCount];
        this.subEntries = 0 == subCount ? null : new StringUtil[subCount];

        int i;
        for (i = 0; i < entryCount; ++i) {
            this.entries[i] = new StringUtil();
            this.entries[i].read(reader, (short) 156);
        }

        for (i = 0; i < subCount; ++i) {
            this.subEntries[i] = new StringUtil();
            this.subEntries[i].read(reader, (short) 156);
        }
    }

    void readVersioned(PacketReader packet) {
        this.name = packet.readStringChecked(2073466622);
        this.description = packet.readStringChecked(-255191327);
        this.tooltip = packet.readStringChecked(-654714589);
        int entryCount = packet.readShort(-1916548081);
        int subCount = packet.readShort(-418165029);
        this.entries = 0 == entryCount ? null : new StringUtil[entryCount];
        this.subEntries = 0 == subCount ? null : new StringUtil[subCount];

        int i;
        for (i = 0; i < entryCount; ++i) {
            this.entries[i] = new StringUtil();
            this.entries[i].read(packet, (short) 156);
        }

        for (i = 0; i < subCount; ++i) {
            this.subEntries[i] = new StringUtil();
            this.subEntries[i].read(packet, (short) 156);
        }
    }

    InterfaceDef() {
    }

    static final void runCheckBox(ScriptFrame frame, byte guard) {
        try {
            ScriptState current = frame.dirty ? frame.readyList : frame.pendingList;
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fg.cm(" + ')');
        }
    }

    static final void pushIsMember(ScriptFrame frame, int guard) {
        try {
            // Push: the counter is advanced first and the result goes into the slot just below its
            // new value; a nonzero membership value becomes 1, zero becomes 0.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.membership.getValue((byte) 117) != 0 ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fg.atz(" + ')');
        }
    }

    static final void runGroupUpdate(ScriptFrame frame, int guard) {
        try {
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fg.avr(" + ')');
        }
    }

    public static void flushQueues(int state, int guard) {
        try {
            ActionOp.modelDetail = -782061345 * state;
            // Each queue is flushed under its own monitor, which is released before the next is
            // taken, so the two locks are never held at once.
            synchronized (RequestQueues.queueA) {
                RequestQueues.queueA.flush(-2125526377);
            }

            synchronized (RequestQueues.queueB) {
                RequestQueues.queueB.flush(-1838359202);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fg.y(" + ')');
        }
    }

    static final void resetClientState(ScriptFrame frame, byte guard) {
        try {
            // Pop: the counter steps back first and the slot at its new value is read, the reverse
            // of the push in pushIsMember.
            int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ClientVarSource.preferences.setValue(ClientVarSource.preferences.stateKey, value, (short) 27758);
            // The setting is saved before preferencesChanged is cleared, so if saving throws, the
            // flag stays set.
            ObfuscatedLauncherUtil.saveConfigFile();
            client.preferencesChanged = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fg.ani(" + ')');
        }
    }

    static CacheEntry2 lookupCached(int id, boolean flagged, int guard) {
        try {
            // Flagged lookups set the sign bit, giving them keys apart from unflagged ones: id 5
            // looks up 5, and flagged it looks up Integer.MIN_VALUE | 5, which is -2147483643. A
            // negative id already has that bit set, so its flagged and unflagged keys are the
            // same.
            return (CacheEntry2) CacheEntry2.registry.get(id | (flagged ? Integer.MIN_VALUE : 0));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fg.r(" + ')');
        }
    }
}

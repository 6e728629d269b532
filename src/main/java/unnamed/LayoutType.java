package unnamed;

/**
 * Layout variants, each identified by a numeric id and carrying a group size,
 * a slot value and a flag.
 *
 * <p>Also holds static lookup methods and a few unrelated script and archive
 * helpers.</p>
 */
public class LayoutType {

    /** Layout with numeric id 0, group size 2, slot 2, flag 1. */
    public static final LayoutType NONE;
    /** Layout with numeric id 1, group size 2, slot 2, flag 0. */
    public static final LayoutType SMALL;
    /** Layout with numeric id 2, group size 4, slot 4, flag 0. */
    static final LayoutType LARGE;
    /** Layout with numeric id 4, group size 1, slot 1, flag 1. */
    static final LayoutType TINY;
    /** Layout with numeric id 6, group size 0, slot 4, flag 2. */
    public static final LayoutType SPECIAL;
    /** Layout with numeric id 7, group size 0, slot 1, flag 1. */
    public static final LayoutType DEFAULT_SLOT;
    /** Layout with numeric id 8, group size 0, slot 4, flag 1. */
    static final LayoutType HIDDEN;
    /** Layout with numeric id 9, group size 0, slot 4, flag 1. */
    static final LayoutType MASKED;
    /** Layout with numeric id 10, group size 2, slot 2, flag 0. */
    public static final LayoutType WIDE;
    /** Layout with numeric id 11, group size 0, slot 1, flag 2. */
    public static final LayoutType HEAVY;
    /** Layout with numeric id 12, group size 0, slot 1, flag 0. */
    static final LayoutType PLAIN;
    /** Layout with numeric id 13, group size 0, slot 1, flag 0. */
    static final LayoutType CLOSED;
    /** Layout with numeric id 14, group size 0, slot 4, flag 1. */
    static final LayoutType FIXED;
    /** Layout with numeric id 15, group size 0, slot 1, flag 0. */
    static final LayoutType BASIC;

    /** Layout identifier used in lookups. */
    public int id;

    /** Group size of this layout type. */
    public int groupSize;

    /** Slot value. */
    public int slot;

    /** Flag value of this layout type. */
    public int flag;

    static {
        // Construct every predefined layout type.
        NONE = new LayoutType(0, 2, 2, 1);
        SMALL = new LayoutType(1, 2, 2, 0);
        LARGE = new LayoutType(2, 4, 4, 0);
        TINY = new LayoutType(4, 1, 1, 1);
        SPECIAL = new LayoutType(6, 0, 4, 2);
        DEFAULT_SLOT = new LayoutType(7, 0, 1, 1);
        HIDDEN = new LayoutType(8, 0, 4, 1);
        MASKED = new LayoutType(9, 0, 4, 1);
        WIDE = new LayoutType(10, 2, 2, 0);
        HEAVY = new LayoutType(11, 0, 1, 2);
        PLAIN = new LayoutType(12, 0, 1, 0);
        CLOSED = new LayoutType(13, 0, 1, 0);
        FIXED = new LayoutType(14, 0, 4, 1);
        BASIC = new LayoutType(15, 0, 1, 0);
    }

    /**
     * Constructs a layout type with the given numeric id, group size, slot
     * value and flag.
     *
     * @param id numeric identifier
     * @param groupSize group size
     * @param slot slot value
     * @param flag flag value
     */
    LayoutType(int id, int groupSize, int slot, int flag) {
        // Each field holds its argument multiplied by a fixed constant. Int multiplication wraps
        // without error, so any code that reads a field must apply the matching multiplier, as the
        // find methods do, rather than use the raw value.
        try {
            this.id = id * -89226717;
            this.groupSize = -495756127 * groupSize;
            this.slot = slot * 329908283;
            this.flag = -1052343905 * flag;
        } catch (RuntimeException e) {
            // Any runtime failure is rethrown wrapped with a tag naming this constructor.
            throw ExceptionWrapper.wrap(e, "uf.<init>(" + ')');
        }
    }

    /** Returns all known layout types for iteration. */
    static LayoutType[] allTypes() {
        // This order is not by id, so callers must not rely on position. Ids 3 and 5 have no entry
        // here.
        return new LayoutType[] { WIDE, MASKED, TINY, HIDDEN, DEFAULT_SLOT, LARGE, NONE, SMALL, PLAIN, CLOSED, HEAVY, BASIC, FIXED,
                SPECIAL };
    }

    /**
     * Looks up the layout type whose id matches {@code id}.
     *
     * @param id the layout id to search for
     * @return the matching layout type, or {@code null} if none is found
     */
    public static LayoutType findById(int id) {
        // This is a linear scan that returns the first type whose scaled id equals the argument.
        // It returns null when nothing matches.
        LayoutType[] sortedTypes = WorkerQueue.getTypes(-737591746);
        for (int index = 0; index < sortedTypes.length; index++) {
            // The stored id is multiplied back here before it is compared with the caller's plain
            // id.
            if (id == sortedTypes[index].id * 69156235) {
                return sortedTypes[index];
            }
        }
        return null;
    }

    /**
     * Returns the layout type matching the given numeric key, or
     * {@code null} if no such type exists.
     */
    public static LayoutType findByKey(int key) {
        // This uses the same comparison as findById, only over the array that getTypes returns for
        // this argument.
        LayoutType[] layoutTypes = WorkerQueue.getTypes(484356450);
        for (int index = 0; index < layoutTypes.length; index++) {
            if (key == layoutTypes[index].id * 69156235) {
                return layoutTypes[index];
            }
        }
        return null;
    }

    /** Looks up the layout type matching the given code, or {@code null}. */
    public static LayoutType findByCode(int code) {
        // This uses the same comparison as findById, so a code with no matching type gives null.
        LayoutType[] layoutTypes = WorkerQueue.getTypes(146500291);
        for (int index = 0; index < layoutTypes.length; index++) {
            if (code == layoutTypes[index].id * 69156235) {
                return layoutTypes[index];
            }
        }
        return null;
    }

    /**
     * Pushes a static value onto the script frame's stack.
     *
     * @param stack the script frame to push onto
     */
    static final void pushGameValue(ScriptFrame stack, short dummy) {
        try {
            // The count is updated inside the index expression, so the value goes into the slot
            // that expression computes. Keep these two constants paired as in the other push
            // methods.
            stack.flags[(stack.objectCount -= 713281601) * 362790975 - 1] = IntObjectSorter.worldFlagB * -655663031;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uf.amq(" + ')');
        }
    }

    /**
     * Pushes the counter setting's value onto the script frame's stack.
     *
     * @param stack the script frame to push onto
     */
    static final void pushCounter(ScriptFrame stack, int _arg) {
        try {
            // The counter value is read at push time, so the frame receives its current setting.
            stack.flags[(stack.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.flagsCopy.getIndex((short) 227);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uf.apo(" + ')');
        }
    }

    /**
     * Looks up a slot's text by key, returning it only if the slot's current
     * position falls within the current range.
     *
     * @param key the slot definition lookup key
     * @return the text if the position is in range, or {@code null}
     */
    public static String lookupName(int key, short _arg0) {
        try {
            ScriptOperation slotDef = (ScriptOperation) SceneManager.slots.get(key);
            if (null != slotDef) {
                // A missing slot definition, a missing current range or a position outside the
                // range all give null.
                SubtitlePacketDecoder range = slotDef.listener
                        .getKateStream(-1702387132);
                if (null != range) {
                    double value = slotDef.listener.getCurrentTime(699546675);
                    // Both bounds are inclusive, so a position equal to the start or the end still
                    // returns the text.
                    if (range.getStartTimeAt((byte) -124) <= value && range.getEndTimeAt((byte) -38) >= value) {
                        return range.getTextAt(-1724540815);
                    }
                }
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uf.c(" + ')');
        }
    }

    /**
     * Opens and caches the archive for the given level, optionally enabling
     * prefetch, and wraps it.
     *
     * @param levelInfo the level's descriptor
     * @param buildVariant passed on to the returned archive
     * @param mode passed on to the returned archive
     * @param verified whether to enable prefetch on the cached archive
     * @return the initialized archive
     */
    public static Archive loadComponent(LevelInfo levelInfo, boolean buildVariant, int mode, boolean unusedFalse, boolean verified, int unusedZero) {
        try {
            if (null == ActionType.cachedEntries) {
                // The array is sized only once, on first use. A level at or beyond that size fails
                // on indexing, and the error is wrapped below.
                ActionType.cachedEntries = new ResourceArchive[OutputMode.computeMaxLevel(-1033648001)];
            }
            DataSource dataDataSourceNonsecure = null;
            int level = levelInfo.getIndex(-79830691);
            if (null != client.cacheFile && !ObjectDefinition4.cacheDisabled) {
                // A disk-backed source is used only when a cache file exists and caching is not
                // disabled. Otherwise null goes to openArchive.
                dataDataSourceNonsecure = new DataSource(level, client.cacheFile, ColorSource.bufferedFiles[level], 2000000);
            }
            // Each call replaces whatever archive was cached for this level.
            ActionType.cachedEntries[level] = CameraAngle.archiveLoader.getFrame(level, dataDataSourceNonsecure, ObjectUpdateTask.sharedTask, levelInfo.getLoadOption((byte) -73), (byte) 8);
            if (verified) {
                // Prefetch is switched on before wrapping, so the returned Archive sees it already
                // active.
                ActionType.cachedEntries[level].enablePrefetch(-1168765319);
            }
            return new Archive(ActionType.cachedEntries[level], buildVariant, mode);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "uf.fj(" + ')');
        }
    }

}

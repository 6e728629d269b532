/*
 * A fixed set of seven slot types, each pairing a sortKey with a value. The value is stored
 * multiplied by a constant, and each IntSource getter reads it back through 1723608045. The class
 * also has static script operations that read and write a ScriptFrame's stacks, a bounded lookup
 * into CacheIndex2, and a decoder from a packed kind and level to one flag bit.
 */
package unnamed;

public class SlotType implements IntSource {

    /**
     * Values run from 1 to 7 with no repeats, and sortKeys are 0 to 6 in a different order.
     */
    static final SlotType DEFAULT = new SlotType(0, 1);
    static final SlotType HIGH = new SlotType(4, 2);
    static final SlotType MEDIUM = new SlotType(2, 3);
    static final SlotType LOW = new SlotType(5, 4);
    static final SlotType CRITICAL = new SlotType(6, 5);
    static final SlotType BACKGROUND = new SlotType(3, 6);
    static final SlotType IDLE = new SlotType(1, 7);
    final int sortKey;
    final int value;

    /**
     * Both fields hold the argument times a constant, so reads must go through the matching
     * multiplier.
     */
    SlotType(int sortKey, int value) {
        try {
            this.sortKey = sortKey * -1222736419;
            this.value = value * 708504037;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "ce.<init>(" + ')');
        }
    }

    /**
     * getIndex, getValue, getCount and getLevel all return the same stored value.
     */
    @Override
    public int getIndex(byte i) {
        try {
            return 1723608045 * value;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "ce.h(" + ')');
        }
    }

    @Override
    public int getValue() {
        return 1723608045 * value;
    }

    @Override
    public int getCount() {
        return 1723608045 * value;
    }

    @Override
    public int getLevel() {
        return 1723608045 * value;
    }

    /**
     * Returns null unless CacheIndex2 is loaded and index lies between its first and last index,
     * both inclusive. Otherwise the index is shifted by firstIndex, so with a firstIndex of 10,
     * index 12 reads entries[2].
     */
    public static WidgetDef getByIndex(int index, byte i) {
        try {
            if (!CacheIndex2.loaded || index < -1398747259 * CacheIndex2.firstIndex || index > CacheIndex2.lastIndex * -1149864287)
                return null;
            return CacheIndex2.entries[index - -1398747259 * CacheIndex2.firstIndex];
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "ce.n(" + ')');
        }
    }

    /**
     * Chooses the state the same way as runWidgetOp, but passes the region and file to
     * ScriptOps10.applyStackString.
     */
    static final void runSetOp(ScriptFrame scriptFrame, byte i) {
        try {
            ScriptState scriptEvent = scriptFrame.dirty ? scriptFrame.readyList
                    : scriptFrame.pendingList;
            ScriptOps10.applyStackString(
                    scriptEvent.currentRegion, scriptEvent.currentFile,
                    scriptFrame, -1530722057);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "ce.of(" + ')');
        }
    }

    /**
     * The object counter is advanced before the right-hand side runs. The int read from the stack
     * is turned into milliseconds by daysToMillis, formatted for the client's language id, and
     * stored in the new top object slot.
     */
    static final void pushResolvedValue(ScriptFrame scriptFrame, byte i) {
        try {
            scriptFrame.objects[(scriptFrame.head += 909341825) * -894383231 - 1] = WorldEntry.formatDate(
                    BufferedFile.daysToMillis(scriptFrame.flags[(scriptFrame.objectCount -= -713281601) * 362790975],
                            -1494363779),
                    client.language.getId((byte) -4), (byte) 1);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "ce.abn(" + ')');
        }
    }

    // Maps a kind (low 6 bits) and a level (bits 6-7) to a single flag bit
    static final int decodeFlags(int flags, byte b) {
        try {
            // For example, flags 146 (0x92) gives kind 18 and level 2, so the result is 4. Flags
            // 213 gives kind 21 and level 3, so the result is 128. Any other kind returns 0.
            int kind = flags & 0x3f;
            int level = flags >> 6 & 0x3;
            if (18 == kind) {
                if (level == 0)
                    return 1;
                if (1 == level)
                    return 2;
                if (2 == level)
                    return 4;
                if (level == 3)
                    return 8;
            } else if (kind == 19 || kind == 21) {
                if (0 == level)
                    return 16;
                if (level == 1)
                    return 32;
                if (2 == level)
                    return 64;
                if (3 == level)
                    return 128;
            }
            return 0;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "ce.if(" + ')');
        }
    }

    static final void runAnimateOp(ScriptFrame scriptFrame, int i) {
        try {
            int widgetId = scriptFrame.flags[(scriptFrame.objectCount -= -713281601)
                    * 362790975];
            // Same stack handling as runScriptOp, but dispatches to AnimationOps.
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "ce.gf(" + ')');
        }
    }
}

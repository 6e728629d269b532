/*
 * Loads one Script per file of an archive group into an array and sums the price of the entries
 * whose variable check passes against a FieldSource. All the summing methods walk the array
 * through getById, so they depend on the constructor having filled entries. The static helpers
 * stand apart from that state: a quicksort that orders one int array while moving a second array
 * in step, integer power by squaring, a linear ViewSize lookup, a refresh pass over two
 * spot-animation lists, and handlers that read from and write to a ScriptFrame's flags stack.
 */
package unnamed;

/**
 * Holds the Script entries read from an archive, plus static int helpers.
 */
public class IntPairSorter {

    /**
     * May be null; count is then zero, so the constructor's loop never reads from this archive or
     * locks it.
     */
    final Archive archive;
    /**
     * Holds the archive's file count times -769722991; every reader multiplies it by -1819120783
     * before using it as a length or bound, so any new write must store it the same way.
     */
    int count;
    /**
     * Filled only by the constructor, and only when isPrimary is true; slot i holds the Script
     * decoded from file i, and each entry points back to this object through typeLookup.
     */
    Script[] entries;

    /**
     * Adds up the price of every entry whose meetsAnyVarCheck passes for source and returns 0 when
     * count is zero; the sum is an int, so a very large total wraps around.
     */
    int sumMatching(FieldSource source) {
        int total = 0;
        for (int idx = 0; idx < -1819120783 * count; idx++) {
            Script entry = getById(idx, -2103427167);
            if (entry.meetsAnyVarCheck(source, -351940784)) {
                // price is stored scaled like count and is multiplied out before it is added.
                total += -121106835 * entry.price;
            }
        }
        return total;
    }

    /**
     * Any RuntimeException from the array access, such as a null entries array or an index outside
     * 0..length-1, is rewrapped by ExceptionWrapper with this method's tag; the second argument is
     * not read.
     */
    public Script getById(int idx, int unused) {
        try {
            return entries[idx];
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.n(" + ')');
        }
    }

    /**
     * Same walk and total as sumMatching, but a RuntimeException from getById or from an entry's
     * check is rewrapped with this method's tag; sign is not read.
     */
    int sumMatchingChecked(FieldSource source, int sign) {
        try {
            int total = 0;
            for (int idx = 0; idx < -1819120783 * count; idx++) {
                Script entry = getById(idx, -2103427167);
                if (entry.meetsAnyVarCheck(source, -351940784)) {
                    total += -121106835 * entry.price;
                }
            }
            return total;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.h(" + ')');
        }
    }

    /**
     * Gives the same total as sumMatching for the same source and entries.
     */
    int sumMatchingAlt(FieldSource source) {
        int total = 0;
        for (int idx = 0; idx < -1819120783 * count; idx++) {
            Script entry = getById(idx, -2103427167);
            if (entry.meetsAnyVarCheck(source, -351940784)) {
                total += -121106835 * entry.price;
            }
        }
        return total;
    }

    /**
     * Unlike getById, an index out of range surfaces unwrapped.
     */
    public Script getEntryAt(int idx) {
        return entries[idx];
    }

    /**
     * Sizes entries from the file count of the group named by BitMask.indexHandle, then decodes
     * the files in index order.
     */
    public IntPairSorter(ModeConstants ctx, ClientSettings settings, Archive cache, boolean isPrimary) {
        try {
            this.archive = cache;
            if (this.archive != null) {
                count = this.archive.getFileCount(-1106689721 * BitMask.indexHandle.value, (byte) 6) * -769722991;
            } else {
                count = 0;
            }
            // When isPrimary is false, entries stays null, so getById and the sums fail unless
            // count is zero.
            if (isPrimary) {
                entries = new Script[count * -1819120783];
                for (int idx = 0; idx < count * -1819120783; idx++) {
                    byte[] fileData;
                    // Each read holds the archive's monitor, so it cannot overlap other code that
                    // synchronizes on the same archive; decoding happens after the lock is
                    // released.
                    synchronized (archive) {
                        fileData = archive.readFileData(BitMask.indexHandle.value * -1106689721, idx, 16711680);
                    }
                    Script entry = new Script();
                    // A file with no data still yields an entry with default fields, so after
                    // construction every slot in entries is non-null.
                    if (null != fileData) {
                        entry.decodeAll(new BufferHolder(fileData), (byte) 0);
                    }
                    // Runs after decodeAll for every entry, including entries with no file data.
                    entry.applyDefaultTitle((byte) 26);
                    entries[idx] = entry;
                    entries[idx].typeLookup = this;
                }
            }
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.<init>(" + ')');
        }
    }

    /**
     * Same unwrapped array access as getEntryAt.
     */
    public Script getEntrySlot(int idx) {
        return entries[idx];
    }

    /**
     * Same total as sumMatching; like it, and unlike sumMatchingChecked, it lets exceptions pass
     * through unwrapped.
     */
    int sumMatchingBase(FieldSource source) {
        int total = 0;
        for (int idx = 0; idx < -1819120783 * count; idx++) {
            Script entry = getById(idx, -2103427167);
            if (entry.meetsAnyVarCheck(source, -351940784)) {
                total += -121106835 * entry.price;
            }
        }
        return total;
    }

    /**
     * Same total as sumMatching.
     */
    int sumMatchingCopy(FieldSource source) {
        int total = 0;
        for (int idx = 0; idx < -1819120783 * count; idx++) {
            Script entry = getById(idx, -2103427167);
            if (entry.meetsAnyVarCheck(source, -351940784)) {
                total += -121106835 * entry.price;
            }
        }
        return total;
    }

    /**
     * Sorts arr1 ascending over the inclusive range from..to and applies every swap to arr2 as
     * well, so paired values stay aligned; from >= to does nothing, and unused is not read.
     */
    public static void quickSortPairs(int[] arr1, int[] arr2, int from, int to, byte unused) {
        try {
            if (from < to) {
                // The middle element is the pivot and is parked at to while the range is
                // partitioned.
                int mid = (to + from) / 2;
                int store = from;
                int swap1 = arr1[mid];
                arr1[mid] = arr1[to];
                arr1[to] = swap1;
                int swap2 = arr2[mid];
                arr2[mid] = arr2[to];
                arr2[to] = swap2;
                // Adding idx & inc to the pivot sends elements equal to the pivot at odd indices
                // to the left side, which spreads equal keys over both halves. inc is 0 when the
                // pivot is Integer.MAX_VALUE, because adding 1 would overflow. Example: with pivot
                // 5, a 5 at index 3 passes 5 < 6, while a 5 at index 4 fails 5 < 5.
                int inc = Integer.MAX_VALUE == swap1 ? 0 : 1;
                for (int idx = from; idx < to; idx++) {
                    if (arr1[idx] < (idx & inc) + swap1) {
                        int tmp = arr1[idx];
                        arr1[idx] = arr1[store];
                        arr1[store] = tmp;
                        int tmp2 = arr2[idx];
                        arr2[idx] = arr2[store];
                        arr2[store++] = tmp2;
                    }
                }
                // store is the first slot not below the pivot, so the pivot moves there and is
                // already in its final place.
                arr1[to] = arr1[store];
                arr1[store] = swap1;
                arr2[to] = arr2[store];
                arr2[store] = swap2;
                // Both recursive calls leave out store, so the range shrinks on every call.
                quickSortPairs(arr1, arr2, from, store - 1, (byte) -23);
                quickSortPairs(arr1, arr2, 1 + store, to, (byte) -84);
            }
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.c(" + ')');
        }
    }

    /**
     * Reads an id from the flags slot at the advanced objectCount and looks it up in
     * BoolState.cachedHandle; objectCount is then moved back, and the lookup's getCount is written
     * one slot below. objectCount ends where it started.
     */
    static final void pushObjectProperty(ScriptFrame iface2, int index) {
        try {
            iface2.objectCount = iface2.objectCount - -713281601;
            int id = iface2.flags[iface2.objectCount * 362790975];
            Registries registry = BoolState.cachedHandle.lookup(id, (byte) -46);
            iface2.objectCount = iface2.objectCount - 713281601;
            iface2.flags[iface2.objectCount * 362790975 - 1] = registry.getCount(1302729042);
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.xw(" + ')');
        }
    }

    /**
     * Moves objectCount and writes 1 or 0 for client.worldFlag into the slot just below it.
     */
    static final void pushClientFlag(ScriptFrame iface2, int index) {
        try {
            iface2.objectCount = iface2.objectCount - 713281601;
            iface2.flags[iface2.objectCount * 362790975 - 1] = client.worldFlag ? 1 : 0;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.aix(" + ')');
        }
    }

    /**
     * Reads an index from the flags stack and treats a negative value as 0 before deriving
     * client.heightOffset from it together with client.inputSeedB; param is not read.
     */
    static final void setClientIndex(ScriptFrame iface2, byte param) {
        try {
            iface2.objectCount = iface2.objectCount - -713281601;
            int idx = iface2.flags[iface2.objectCount * 362790975];
            if (idx < 0) {
                idx = 0;
            }
            client.heightOffset = 2024067459 * (idx + client.inputSeedB * -847281751);
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.ajs(" + ')');
        }
    }

    /**
     * Exponentiation by squaring with int arithmetic, so results past the int range wrap. exp 0 or
     * any negative exp returns 1. Example power(3, 5): 5 is odd, so result=3 and base=9; exp
     * becomes 2, so base=81; exp becomes 1, so the method returns 3*81 = 243.
     */
    public static int power(int base, int exp, int unused) {
        try {
            int result = 1;
            for (; exp > 1; exp >>= 1) {
                if ((exp & 1) != 0) {
                    result *= base;
                }
                base *= base;
            }
            if (exp == 1) {
                return result * base;
            }
            return result;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.n(" + ')');
        }
    }

    /**
     * Reads a rate from the flags stack and hands it to WindowConfig.setCycleRate.
     */
    static final void applyCycleRate(ScriptFrame iface2, int index) {
        try {
            iface2.objectCount = iface2.objectCount - -713281601;
            int rate = iface2.flags[iface2.objectCount * 362790975];
            WindowConfig.setCycleRate(rate, 801843148);
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.avy(" + ')');
        }
    }

    /**
     * Calls refreshSprite on every flagged node in activeSpots first, then on every flagged node
     * in passiveSpots, walking each list from firstNode through takeForwardCursor; unused is not
     * read.
     */
    public static void processFlaggedNodes(byte unused) {
        try {
            for (SpotAnimation anim = (SpotAnimation) SpotAnimation.activeSpots.firstNode((byte) -6); anim != null; anim = (SpotAnimation) SpotAnimation.activeSpots.takeForwardCursor((byte) 55)) {
                if (anim.needsRefresh) {
                    anim.refreshSprite(-888933143);
                }
            }
            for (SpotAnimation anim = (SpotAnimation) SpotAnimation.passiveSpots.firstNode((byte) -1); anim != null; anim = (SpotAnimation) SpotAnimation.passiveSpots.takeForwardCursor((byte) 115)) {
                if (anim.needsRefresh) {
                    anim.refreshSprite(-888933143);
                }
            }
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.h(" + ')');
        }
    }

    /**
     * Scans ViewSize.allValues in order and returns the first value whose scaled index equals
     * targetId, or null when none matches.
     */
    public static ViewSize findViewSizeById(int targetId, int unused) {
        try {
            ViewSize[] sizes = ViewSize.allValues();
            for (int idx = 0; idx < sizes.length; idx++) {
                ViewSize vs = sizes[idx];
                if (targetId == vs.index * 1893523903) {
                    return vs;
                }
            }
            return null;
        } catch (RuntimeException runtime_exception) {
            throw ExceptionWrapper.wrap(runtime_exception, "uu.h(" + ')');
        }
    }
}

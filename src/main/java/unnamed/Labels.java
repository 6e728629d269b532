/*
 * Keeps a static list of WidgetDef entries and the socket endpoints chosen among them. appendData
 * or receiveData gather payload bytes in buffer and, on a reload, parse them through GameSession
 * and rebuild locs from the non-null table entries between CacheIndex2's first and last index.
 * sortLocs and its twins order locs with a quicksort whose comparators delegate to
 * PhaseSlot.compareEntries, then reset index and pending so resolvePending restarts its walk. That
 * walk fills each entry's flags2 from worldPinger ping results across calls, stopping whenever a
 * result is not ready. The target setters fill SocketEndpoint fields from a level id and a title.
 */
package unnamed;

public class Labels {

    /**
     * Replaced with a new SocketEndpoint by each of the four ...ActiveTarget methods; getActiveLoc
     * and getActiveLocB read its endpointId and throw NullPointerException if none of them has
     * run.
     */
    public static SocketEndpoint activeTarget;
    static int slotCount;
    static int sequence;
    /**
     * In-flight ping request for the entry at index; kept across resolvePending calls until its
     * key no longer reads -1, and cleared by every sort.
     */
    static ScriptCommands2 pending;
    /**
     * Collects payload chunks between appendData or receiveData calls; created lazily with
     * capacity 20000 and dropped after each reload.
     */
    static BufferHolder buffer;
    /**
     * Entries gathered on the last reload, in the order the last sort left them; an empty array
     * until the first reload.
     */
    static WidgetDef[] locs;
    static String label;
    /**
     * This class only ever sets it to false, at load and on each reload.
     */
    public static boolean dirty;
    /**
     * Time of the last reload: the MonotonicClock reading multiplied by a long constant.
     */
    public static long timestamp;
    /**
     * Gate for resolvePending and refreshPending; both return at once while it is false.
     */
    public static boolean enabled;
    /**
     * Walk position for resolvePending, stored scaled; reset to 0 by every sort and raised to
     * firstIndex at the start of a walk.
     */
    static int index;
    public static SocketEndpoint primaryTarget;
    public static SocketEndpoint hoverTarget;
    public static SocketEndpoint secondaryTarget;
    public static SocketEndpoint spareTarget;

    static {
        dirty = false;
        locs = new WidgetDef[0];
        sequence = 141925497;
        index = 0;
        pending = null;
        enabled = false;
    }

    /**
     * Construction always ends in an Error, so no instance can be made and the class is used
     * through its static members.
     */
    Labels() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "xp.<init>()");
        }
    }

    /**
     * Reuses one lazily created endpoint, so holders of primaryTarget see the new values.
     * endpointId comes from levelId offset by 1099 and scaled; altPort and port are derived from
     * endpointId with the same formulas the active-target setters use.
     */
    public static void setPrimaryTarget(String guardTitle, int levelId) {
        if (null == primaryTarget) {
            primaryTarget = new SocketEndpoint();
        }
        primaryTarget.host = guardTitle;
        primaryTarget.endpointId = 920701071 * (1099 + levelId);
        primaryTarget.altPort = -1648843712 + 1351045711 * primaryTarget.endpointId;
        primaryTarget.port = 1197549936 + 649693365 * primaryTarget.endpointId;
    }

    public static void resolvePending() {
        if (!enabled) {
            return;
        }
        // If the walk position is below the table's first index it jumps there, so after a sort
        // resets index to 0 the walk starts at firstIndex.
        if (index * 761635913 < CacheIndex2.firstIndex * -1398747259) {
            index = CacheIndex2.firstIndex * -228517539;
        }
        // lastIndex is the table's last world (TableLoader sizes it last - first + 1, getByIndex
        // takes it, the list's loads walk to it), so it is pinged too.
        while (761635913 * index <= CacheIndex2.lastIndex * -1149864287) {
            WidgetDef def = SlotType.getByIndex(761635913 * index, (byte) 81);
            // Only entries whose flags2 reads -1 need a ping; others are stepped over by the else
            // branch.
            if (null != def && 1689929063 * def.flags2 == -1) {
                // A request is made once per entry; later calls reuse the stored one until it
                // answers.
                if (null == pending) {
                    pending = client.worldPinger.requestPing(def.title, 1292767178);
                }
                int resolved = pending.key * -477935949;
                // A key of -1 means no answer yet: return, keeping index and pending so the next
                // call polls the same request.
                if (-1 == resolved) {
                    return;
                }
                // Store the answer, then step past the entry and clear pending so the next
                // qualifying entry gets its own request.
                def.flags2 = resolved * 1931347543;
                index -= 1720742407;
                pending = null;
            } else {
                index -= 1720742407;
            }
        }
    }

    /**
     * Same walk as resolvePending; only the second argument passed to requestPing differs.
     * (And the bound: resolvePending's walk also takes the last index; this uncalled copy stops
     * one short.)
     */
    public static void refreshPending() {
        if (!enabled) {
            return;
        }
        if (index * 761635913 < CacheIndex2.firstIndex * -1398747259) {
            index = CacheIndex2.firstIndex * -228517539;
        }
        // Resolves one entry per pass; stops while the current request has no result yet.
        while (761635913 * index < CacheIndex2.lastIndex * -1149864287) {
            WidgetDef def = SlotType.getByIndex(761635913 * index, (byte) 81);
            if (null != def && 1689929063 * def.flags2 == -1) {
                if (null == pending) {
                    pending = client.worldPinger.requestPing(def.title, -600231915);
                }
                int resolved = pending.key * -477935949;
                if (-1 == resolved) {
                    return;
                }
                def.flags2 = resolved * 1931347543;
                index -= 1720742407;
                pending = null;
            } else {
                index -= 1720742407;
            }
        }
    }

    /**
     * Two-level comparison: the primary field decides unless it ties, and a secondaryField of -1
     * means no tie-breaker. A true direction flag negates PhaseSlot's result, e.g. cmp 3 with
     * primaryAsc becomes -3, and since sortRange moves entries comparing <= 0 before the pivot,
     * that entry lands first.
     */
    static int compareLocs(WidgetDef a, WidgetDef b, int primaryField, boolean primaryAsc, int secondaryField, boolean secondaryAsc) {
        int cmp = PhaseSlot.compareEntries(a, b, primaryField, primaryAsc, 1746548065);
        if (0 != cmp) {
            if (primaryAsc) {
                return -cmp;
            }
            return cmp;
        }
        if (-1 == secondaryField) {
            return 0;
        }
        cmp = PhaseSlot.compareEntries(a, b, secondaryField, secondaryAsc, 2020194369);
        if (secondaryAsc) {
            return -cmp;
        }
        return cmp;
    }

    /**
     * Same logic as compareLocs, differing only in the last argument passed to compareEntries;
     * sortRange calls compareLocs, not this.
     */
    static int compareBy(WidgetDef a, WidgetDef b, int primaryField, boolean primaryAsc, int secondaryField, boolean secondaryAsc) {
        int cmp = PhaseSlot.compareEntries(a, b, primaryField, primaryAsc, 2087100808);
        if (0 != cmp) {
            if (primaryAsc) {
                return -cmp;
            }
            return cmp;
        }
        if (-1 == secondaryField) {
            return 0;
        }
        cmp = PhaseSlot.compareEntries(a, b, secondaryField, secondaryAsc, 1981657844);
        if (secondaryAsc) {
            return -cmp;
        }
        return cmp;
    }

    /**
     * Always builds a fresh endpoint and returns true. endpointId is levelId scaled, without the
     * 1099 offset the primary and hover setters add. The ports are filled only when
     * OptionFlag.GUEST_FLAG differs from ArrayUtils.sharedBuffer; otherwise they keep whatever a
     * new SocketEndpoint holds.
     */
    public static boolean assignActiveTarget(int levelId, String guardTitle) {
        activeTarget = new SocketEndpoint();
        activeTarget.endpointId = levelId * 920701071;
        activeTarget.host = guardTitle;
        if (OptionFlag.GUEST_FLAG != ArrayUtils.sharedBuffer) {
            activeTarget.altPort = activeTarget.endpointId * 1351045711 + -1648843712;
            activeTarget.port = 649693365 * activeTarget.endpointId + 1197549936;
        }
        return true;
    }

    /**
     * Looks up the table entry for activeTarget's endpointId; activeTarget must have been set
     * first.
     */
    public static WidgetDef getActiveLoc() {
        return SlotType.getByIndex(activeTarget.endpointId * -1765321105, (byte) 81);
    }

    // Quicksort of locs between lo and hi, with the middle element as pivot.
    static void sortRange(int lo, int hi, int primaryField, boolean primaryAsc, int secondaryField, boolean secondaryAsc) {
        if (lo < hi) {
            // The middle element becomes the pivot and is parked at hi while lo to hi-1 is
            // partitioned. Ranges of one element, or empty ones such as (0, -1), skip all of this.
            int mid = (hi + lo) / 2;
            int store = lo;
            WidgetDef pivotKey = locs[mid];
            locs[mid] = locs[hi];
            locs[hi] = pivotKey;
            // store marks the end of the prefix comparing <= 0 against the pivot. Example: with
            // results -1, 2, 0 for i = lo, lo+1, lo+2, the entries from lo and lo+2 end at lo and
            // lo+1, and store ends at lo+2.
            for (int i = lo; i < hi; i++) {
                if (compareLocs(locs[i], pivotKey, primaryField, primaryAsc, secondaryField, secondaryAsc) <= 0) {
                    WidgetDef tmp = locs[i];
                    locs[i] = locs[store];
                    locs[store++] = tmp;
                }
            }
            // Swaps the pivot into store, its final sorted position. The two halves are then
            // sorted the same way, recursively.
            locs[hi] = locs[store];
            locs[store] = pivotKey;
            sortRange(lo, store - 1, primaryField, primaryAsc, secondaryField, secondaryAsc);
            sortRange(store + 1, hi, primaryField, primaryAsc, secondaryField, secondaryAsc);
        }
    }

    /**
     * Same as assignActiveTarget.
     */
    public static boolean selectActiveTarget(int levelId, String guardTitle) {
        activeTarget = new SocketEndpoint();
        activeTarget.endpointId = levelId * 920701071;
        activeTarget.host = guardTitle;
        if (OptionFlag.GUEST_FLAG != ArrayUtils.sharedBuffer) {
            activeTarget.altPort = activeTarget.endpointId * 1351045711 + -1648843712;
            activeTarget.port = 649693365 * activeTarget.endpointId + 1197549936;
        }
        return true;
    }

    /**
     * Sorts all of locs, then resets index and pending so resolvePending's walk restarts over the
     * new order; an empty locs gives sortRange(0, -1), which does nothing.
     */
    public static void sortLocs(int primaryField, boolean primaryAsc, int secondaryField, boolean secondaryAsc) {
        sortRange(0, locs.length - 1, primaryField, primaryAsc, secondaryField, secondaryAsc);
        index = 0;
        pending = null;
    }

    /**
     * Same as sortLocs.
     */
    public static void sortAllLocs(int primaryField, boolean primaryAsc, int secondaryField, boolean secondaryAsc) {
        sortRange(0, locs.length - 1, primaryField, primaryAsc, secondaryField, secondaryAsc);
        index = 0;
        pending = null;
    }

    /**
     * Like setPrimaryTarget but with its own endpoint, and port adds 974606752 instead of
     * 1197549936.
     */
    public static void setHoverTarget(String guardTitle, int levelId) {
        if (null == hoverTarget) {
            hoverTarget = new SocketEndpoint();
        }
        hoverTarget.host = guardTitle;
        hoverTarget.endpointId = (1099 + levelId) * 920701071;
        hoverTarget.altPort = -1648843712 + hoverTarget.endpointId * 1351045711;
        hoverTarget.port = 974606752 + 649693365 * hoverTarget.endpointId;
    }

    /**
     * Same logic as compareLocs apart from the last arguments passed to compareEntries.
     */
    static int compareByFields(WidgetDef a, WidgetDef b, int primaryField, boolean primaryAsc, int secondaryField, boolean secondaryAsc) {
        int cmp = PhaseSlot.compareEntries(a, b, primaryField, primaryAsc, 1701342686);
        if (0 != cmp) {
            if (primaryAsc) {
                return -cmp;
            }
            return cmp;
        }
        if (-1 == secondaryField) {
            return 0;
        }
        cmp = PhaseSlot.compareEntries(a, b, secondaryField, secondaryAsc, 1972698561);
        if (secondaryAsc) {
            return -cmp;
        }
        return cmp;
    }

    /**
     * Same lookup as getActiveLoc.
     */
    public static WidgetDef getActiveLocB() {
        return SlotType.getByIndex(activeTarget.endpointId * -1765321105, (byte) 81);
    }

    /**
     * Appends payload to buffer; only when forceReload is true are the collected bytes parsed and
     * locs rebuilt, so several chunks can be joined before the final flagged call.
     */
    public static void appendData(boolean forceReload, byte[] payload) {
        if (null == buffer) {
            buffer = new BufferHolder(20000);
        }
        buffer.writeBytesChecked(payload, 0, payload.length, (byte) 1);
        if (forceReload) {
            GameSession.loadFromBytes(buffer.data, -2056529142);
            // locs is sized from CacheIndex2.entryCount as read after the parse, then filled in
            // table order with each non-null entry from firstIndex to lastIndex inclusive.
            locs = new WidgetDef[CacheIndex2.entryCount * -1440877547];
            int count = 0;
            for (int idx = -1398747259 * CacheIndex2.firstIndex; idx <= -1149864287 * CacheIndex2.lastIndex; idx++) {
                WidgetDef def = SlotType.getByIndex(idx, (byte) 81);
                if (null != def) {
                    locs[count++] = def;
                }
            }
            dirty = false;
            timestamp = MonotonicClock.currentTimeChecked(-270635168) * -637675279962462345L;
            // Dropping buffer makes the next call start a new payload.
            buffer = null;
        }
    }

    /**
     * Raw comparison for one field, before compareLocs applies direction; any field other than 1
     * to 8 falls back to the slot2 difference.
     */
    static int compareField(WidgetDef a, WidgetDef b, int primaryField, boolean primaryAsc) {
        if (primaryField == 1) {
            int idA = 124848959 * a.population;
            int idB = b.population * 124848959;
            // When descending, a population of -1 counts as 2001, so it compares above any value
            // below 2001; e.g. A = -1, B = 50 gives 2001 - 50 = 1951.
            if (!primaryAsc) {
                if (idA == -1) {
                    idA = 2001;
                }
                if (-1 == idB) {
                    idB = 2001;
                }
            }
            return idA - idB;
        }
        if (primaryField == 2) {
            return AudioMixer.compareStrings(a.getDisplayText(-1657168579), b.getDisplayText(-1657168579), client.language, -275729185);
        }
        if (primaryField == 3) {
            // A label of "-" is ordered against any other label by primaryAsc alone: with
            // primaryAsc, "-" against "x" gives -1, which compareLocs negates to 1.
            if (a.label.equals("-")) {
                if (b.label.equals("-")) {
                    return 0;
                }
                return primaryAsc ? -1 : 1;
            }
            if (b.label.equals("-")) {
                return primaryAsc ? 1 : -1;
            }
            return AudioMixer.compareStrings(a.label, b.label, client.language, -1834691758);
        }
        if (4 == primaryField) {
            // Fields 4 to 7 each test one flag: an entry with the flag set compares as 1 against
            // one without, -1 the other way round, and 0 when both match.
            return a.hasOneFlag(1463394018) ? (b.hasOneFlag(314503576) ? 0 : 1) : (b.hasOneFlag(452821703) ? -1 : 0);
        }
        if (5 == primaryField) {
            return a.hasTwoFlagShort((short) -10486) ? (b.hasTwoFlagShort((short) 4684) ? 0 : 1) : (b.hasTwoFlagShort((short) -865) ? -1 : 0);
        }
        if (6 == primaryField) {
            return a.hasFourFlag(1613332065) ? (b.hasFourFlag(1084601730) ? 0 : 1) : (b.hasFourFlag(1908731176) ? -1 : 0);
        }
        if (7 == primaryField) {
            return a.hasEightFlagAt(-23735477) ? (b.hasEightFlagAt(-23735477) ? 0 : 1) : (b.hasEightFlagAt(-23735477) ? -1 : 0);
        }
        if (8 == primaryField) {
            int refA = 1689929063 * a.flags2;
            int refB = 1689929063 * b.flags2;
            // Ascending, a flags2 of 1000 counts as -1; descending, -1 counts as 1000. E.g.
            // descending with A = -1 and B = 5 gives 1000 - 5 = 995.
            if (primaryAsc) {
                if (1000 == refA) {
                    refA = -1;
                }
                if (refB == 1000) {
                    refB = -1;
                }
            } else {
                if (refA == -1) {
                    refA = 1000;
                }
                if (-1 == refB) {
                    refB = 1000;
                }
            }
            return refA - refB;
        }
        return a.slot2 * -546411463 - b.slot2 * -546411463;
    }

    /**
     * Resets sequence to 0 before fetching the first entry from BitUtil.nextEntry.
     */
    public static WidgetDef beginIteration() {
        sequence = 0;
        return BitUtil.nextEntry(-868220675);
    }

    /**
     * Same as appendData apart from the last argument passed to loadFromBytes.
     */
    public static void receiveData(boolean forceReload, byte[] payload) {
        if (null == buffer) {
            buffer = new BufferHolder(20000);
        }
        buffer.writeBytesChecked(payload, 0, payload.length, (byte) 1);
        if (forceReload) {
            GameSession.loadFromBytes(buffer.data, -1919803910);
            locs = new WidgetDef[CacheIndex2.entryCount * -1440877547];
            int count = 0;
            for (int idx = -1398747259 * CacheIndex2.firstIndex; idx <= -1149864287 * CacheIndex2.lastIndex; idx++) {
                WidgetDef def = SlotType.getByIndex(idx, (byte) 81);
                if (null != def) {
                    locs[count++] = def;
                }
            }
            dirty = false;
            timestamp = MonotonicClock.currentTimeChecked(-270635168) * -637675279962462345L;
            buffer = null;
        }
    }

    /**
     * Forwards the connection state's endpoint id and host to Camera.initSessionEntry unless the
     * id reads -1.
     */
    public static void syncState() {
        if (-1 != ConnectionState.stateHolder.endpointId * -1765321105) {
            Camera.initSessionEntry(ConnectionState.stateHolder.endpointId * -1765321105, ConnectionState.stateHolder.host, -1705596264);
        }
    }

    /**
     * Same as assignActiveTarget.
     */
    public static boolean setActiveTarget(int levelId, String guardTitle) {
        activeTarget = new SocketEndpoint();
        activeTarget.endpointId = levelId * 920701071;
        activeTarget.host = guardTitle;
        if (OptionFlag.GUEST_FLAG != ArrayUtils.sharedBuffer) {
            activeTarget.altPort = activeTarget.endpointId * 1351045711 + -1648843712;
            activeTarget.port = 649693365 * activeTarget.endpointId + 1197549936;
        }
        return true;
    }

    /**
     * Same as sortLocs.
     */
    public static void resortLocs(int primaryField, boolean primaryAsc, int secondaryField, boolean secondaryAsc) {
        sortRange(0, locs.length - 1, primaryField, primaryAsc, secondaryField, secondaryAsc);
        index = 0;
        pending = null;
    }

    /**
     * Same as setHoverTarget.
     */
    public static void assignHoverTarget(String guardTitle, int levelId) {
        if (null == hoverTarget) {
            hoverTarget = new SocketEndpoint();
        }
        hoverTarget.host = guardTitle;
        hoverTarget.endpointId = (1099 + levelId) * 920701071;
        hoverTarget.altPort = -1648843712 + hoverTarget.endpointId * 1351045711;
        hoverTarget.port = 974606752 + 649693365 * hoverTarget.endpointId;
    }

    /**
     * Same as assignActiveTarget.
     */
    public static boolean chooseActiveTarget(int levelId, String guardTitle) {
        activeTarget = new SocketEndpoint();
        activeTarget.endpointId = levelId * 920701071;
        activeTarget.host = guardTitle;
        if (OptionFlag.GUEST_FLAG != ArrayUtils.sharedBuffer) {
            activeTarget.altPort = activeTarget.endpointId * 1351045711 + -1648843712;
            activeTarget.port = 649693365 * activeTarget.endpointId + 1197549936;
        }
        return true;
    }

    /**
     * Hands the definition for an object id taken from the frame, the pool entry picked by that
     * id's upper bits, and the frame itself to DefinitionTable.applyStringArg.
     */
    static final void applyObjectArg(ScriptFrame frame, int keyArg) {
        try {
            // The object id is read from frame.flags after objectCount is adjusted. Its upper 16
            // bits index ItemCountProvider.pool: for example, 0x00030005 selects pool[3].
            int objectId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            DefinitionTable.applyStringArg(DefinitionCache.getObjectById(objectId, -897853774), ItemCountProvider.pool[objectId >> 16], frame, -1522892397);
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "xp.mp()");
        }
    }

    /**
     * Adjusts objectCount, then writes 1 into the slot just below the new count when
     * client.activeContext is set, and 0 otherwise.
     */
    static final void pushContextFlag(ScriptFrame frame, int keyArg) {
        try {
            if (client.activeContext != null) {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            }
        } catch (RuntimeException ex) {
            throw ErrorReporter.wrap(ex, "xp.amn()");
        }
    }
}

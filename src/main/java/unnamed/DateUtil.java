/*
 * Caches TimeZone objects by id and formats dates through per-style pools of reusable
 * SimpleDateFormat instances, with many small accessors that all return the cached Europe/London
 * zone. Formatting takes a formatter out of the queue for its DateStyle, resets it to the caller's
 * pattern and zone, formats, and puts it back. The class also holds unrelated static routines:
 * writing a fixed run of archive checksums into a buffer, allocating a coarse flag grid from the
 * scene size, small script-frame stack operations, and a queue-based flood fill that marks
 * connected tiles and grows per-plane bounds. Many methods rethrow any RuntimeException wrapped by
 * TraceWrapper.wrap with a fixed tag.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class DateUtil {
    public static final long MILLIS_PER_SECOND = 1000L;
    /**
     * Maps zone id strings to resolved TimeZone objects, and every access locks on the map itself
     * because HashMap has no internal synchronization. It is assigned in the static initializer,
     * which runs before any method here can be called from outside the class.
     */
    static final HashMap ZONE_CACHE;
    /**
     * Maps each DateStyle to a ConcurrentLinkedQueue of idle SimpleDateFormat instances. It stays
     * null until the first format call fills it under the DateUtil.class lock. After that the map
     * is only read, and each queue handles concurrent poll and add by itself.
     */
    static Map FORMAT_POOLS;

    /**
     * Returns the Europe/London zone from ZONE_CACHE, so every call after the first gets the same
     * instance; the other London accessors below return that same object.
     */
    static TimeZone londonZone() {
        TimeZone localTimeZone = getZoneCached("Europe/London", (byte) 104);
        return localTimeZone;
    }

    /**
     * Formats date in London time with the caller's SimpleDateFormat pattern and a pooled
     * DEFAULT-style formatter. An invalid pattern makes SimpleDateFormat throw
     * IllegalArgumentException, which reaches the caller wrapped with this method's tag.
     */
    public static String formatLondonPattern(Date date, String pattern, int dummy) {
        try {
            TimeZone london = londonZoneSeeded((byte) 28);
            String formatted = formatPooled(date, pattern, london, DateStyle.DEFAULT, (byte) 94);
            return formatted;
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.n(" + ')');
        }
    }

    /**
     * Returns date formatted with pattern in zone. An idle queued formatter for style is reused if
     * there is one; otherwise a new one is built with the style's locale. A reused formatter keeps
     * the locale it was built with, and only its pattern and zone are reset.
     */
    static String formatPooled(Date date, String pattern, TimeZone zone, DateStyle style, byte dummy) {
        try {
            String resultText = null;
            // The null check sits inside the class lock so that two first callers cannot both
            // build the map. The loop gives every style returned by DateStyle.all its own empty
            // queue.
            synchronized (DateUtil.class) {
                if (FORMAT_POOLS == null) {
                    FORMAT_POOLS = new HashMap(7);
                    DateStyle[] styleArray = DateStyle.all(185141426);
                    for (int i = 0; i < styleArray.length; i++) {
                        DateStyle currentStyle = styleArray[i];
                        ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
                        FORMAT_POOLS.put(currentStyle, queue);
                    }
                }
            }
            ConcurrentLinkedQueue formatQueue = (ConcurrentLinkedQueue) FORMAT_POOLS.get(style);
            // poll removes the formatter from the queue, so no other thread can use this
            // SimpleDateFormat while the call is formatting with it. This matters because
            // SimpleDateFormat changes its own state while it formats.
            SimpleDateFormat formatter = (SimpleDateFormat) formatQueue.poll();
            if (null == formatter) {
                formatter = new SimpleDateFormat(pattern, style.locale(243390940));
            } else {
                // A pooled formatter still holds the previous caller's pattern, so the pattern is
                // reset here. A fresh formatter already got pattern from its constructor.
                formatter.applyPattern(pattern);
            }
            // Set on every call for the same reason: a reused formatter keeps the zone from its
            // last use.
            formatter.setTimeZone(zone);
            resultText = formatter.format(date);
            // The formatter is queued again only after format returns. If formatting throws, the
            // formatter is dropped and a later call builds a new one, so the queue holds at most
            // as many formatters as there were calls running at once.
            formatQueue.add(formatter);
            return resultText;
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.h(" + ')');
        }
    }

    /**
     * Returns the same cached London zone as londonZone, but a failure in the lookup is wrapped
     * with this method's tag.
     */
    static TimeZone londonZoneSeeded(byte dummy) {
        try {
            TimeZone zone = getZoneCached("Europe/London", (byte) 16);
            return zone;
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.w(" + ')');
        }
    }

    /**
     * Resolves each zoneId once and shares the result: a hit returns the cached TimeZone, and a
     * miss calls TimeZone.getTimeZone and stores what it returns. An id that getTimeZone does not
     * recognize yields the GMT zone, and that GMT zone is then cached under the unrecognized id.
     */
    static TimeZone getZoneCached(String zoneId, byte dummy) {
        try {
            TimeZone localTimeZone = null;
            // The lock covers both the get and the put, so two threads that miss the same id
            // cannot interleave writes to the HashMap, and both end up with the single stored
            // instance.
            synchronized (ZONE_CACHE) {
                localTimeZone = (TimeZone) ZONE_CACHE.get(zoneId);
                if (localTimeZone == null) {
                    localTimeZone = TimeZone.getTimeZone(zoneId);
                    ZONE_CACHE.put(zoneId, localTimeZone);
                }
                return localTimeZone;
            }
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.z(" + ')');
        }
    }

    /**
     * Throws on every call, so no DateUtil instance is ever produced. The Error is not a
     * RuntimeException, so it passes through the catch without being wrapped.
     */
    DateUtil() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.<init>(" + ')');
        }
    }

    /**
     * Another accessor for the cached London zone; it returns the very instance londonZone
     * returns.
     */
    static TimeZone serverZone() {
        TimeZone localTimeZone = getZoneCached("Europe/London", (byte) 51);
        return localTimeZone;
    }

    /**
     * Runs the same borrow, reset, format and return cycle as formatPooled, for any zone and
     * style, except that a RuntimeException reaches the caller unwrapped.
     */
    static String formatWithZone(Date date, String pattern, TimeZone zone, DateStyle style) {
        String resultText = null;
        synchronized (DateUtil.class) {
            if (FORMAT_POOLS == null) {
                FORMAT_POOLS = new HashMap(7);
                DateStyle[] styleArray = DateStyle.all(185141426);
                for (int i = 0; i < styleArray.length; i++) {
                    DateStyle currentStyle = styleArray[i];
                    ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
                    FORMAT_POOLS.put(currentStyle, queue);
                }
            }
        }
        ConcurrentLinkedQueue formatQueue = (ConcurrentLinkedQueue) FORMAT_POOLS.get(style);
        SimpleDateFormat formatter = (SimpleDateFormat) formatQueue.poll();
        if (null == formatter) {
            formatter = new SimpleDateFormat(pattern, style.locale(137017267));
        } else {
            formatter.applyPattern(pattern);
        }
        formatter.setTimeZone(zone);
        resultText = formatter.format(date);
        formatQueue.add(formatter);
        return resultText;
    }

    /**
     * Behaves like formatWithZone; the only difference in the code is the argument passed to
     * style.locale when a new formatter has to be built.
     */
    static String formatWithZoneAlt(Date date, String pattern, TimeZone zone, DateStyle style) {
        synchronized (DateUtil.class) {
            if (FORMAT_POOLS == null) {
                FORMAT_POOLS = new HashMap(7);
                DateStyle[] styleArray = DateStyle.all(185141426);
                for (int i = 0; i < styleArray.length; i++) {
                    DateStyle currentStyle = styleArray[i];
                    ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
                    FORMAT_POOLS.put(currentStyle, queue);
                }
            }
        }
        ConcurrentLinkedQueue formatQueue = (ConcurrentLinkedQueue) FORMAT_POOLS.get(style);
        SimpleDateFormat formatter = (SimpleDateFormat) formatQueue.poll();
        if (null == formatter) {
            formatter = new SimpleDateFormat(pattern, style.locale(-2035876667));
        } else {
            formatter.applyPattern(pattern);
        }
        formatter.setTimeZone(zone);
        String resultText = formatter.format(date);
        formatQueue.add(formatter);
        return resultText;
    }

    /**
     * Returns the cached London zone, the same object as every other London accessor here.
     */
    static TimeZone defaultZone() {
        TimeZone localTimeZone = getZoneCached("Europe/London", (byte) 61);
        return localTimeZone;
    }

    /**
     * Also returns the cached Europe/London zone that the other accessors share.
     */
    static TimeZone ukZone() {
        TimeZone localTimeZone = getZoneCached("Europe/London", (byte) -34);
        return localTimeZone;
    }

    /**
     * Same cached London zone again, looked up through getZoneCached.
     */
    static TimeZone homeZone() {
        TimeZone localTimeZone = getZoneCached("Europe/London", (byte) -3);
        return localTimeZone;
    }

    /**
     * Writes a fixed run of int values into packetReader, mostly archive checksums from
     * getChecksum, and their order is the layout any reader of the buffer must follow. That is 34
     * values when client.lowMemory is true and 36 when it is false, so moving, adding or removing
     * one shifts every later field.
     */
    static void writeUid(BufferHolder packetReader, byte dummy) {
        try {
            packetReader.writeInt(DrawableFactory.sourceHolder.getChecksum(-1369146112), -2076910311);
            packetReader.writeInt(ValueMapper.archive.getChecksum(-2113427965), 574037996);
            packetReader.writeInt(ClientCallback.archive.getChecksum(-1805664704), 611220079);
            packetReader.writeInt(TableCache.archive.getChecksum(-1556521440), 831202401);
            packetReader.writeInt(ParamValue.archive.getChecksum(-1349098239), -675731691);
            packetReader.writeInt(Ident.nodeCache.getChecksum(-1767080787), 754147025);
            packetReader.writeInt(OpCode.archive.getChecksum(-1782919748), -869116092);
            packetReader.writeInt(SceneObjectNode.spriteCache.getChecksum(-1760402662), -340836879);
            packetReader.writeInt(MenuActionHandler.spriteLoader.getChecksum(-1705900410), -1360249793);
            packetReader.writeInt(ModelLoader3.archive.getChecksum(-1647791419), -1646349072);
            packetReader.writeInt(CacheArchive.sharedArchive.getChecksum(-1605735908), -1063659073);
            // Skipped in low-memory mode, which moves each later value one slot earlier than in a
            // full client.
            if (!client.lowMemory) {
                packetReader.writeInt(TaggedKey.archiveLoader.getChecksum(-1419243435), -1096095547);
            }
            packetReader.writeInt(InsertionComparator.archive.getChecksum(-1792385218), -1312568469);
            packetReader.writeInt(SettingsDefinition.archive.getChecksum(-1495210757), -1451945619);
            packetReader.writeInt(OpcodeHandler.archive.getChecksum(-1859313563), -183345940);
            packetReader.writeInt(ModelLookup.itemArchive.getChecksum(-1767570405), -307071898);
            packetReader.writeInt(TableLoader.archive.getChecksum(-1452548061), 868391914);
            packetReader.writeInt(TaskDispatcher.archive.getChecksum(-1353989867), -1378414700);
            packetReader.writeInt(IntFloatSorter.archive.getChecksum(-1954013888), -640736800);
            packetReader.writeInt(ScriptConstants.archive.getChecksum(-1647300770), 1008984831);
            packetReader.writeInt(BufferPool2.archive.getChecksum(-1978237603), -2096413135);
            packetReader.writeInt(PixelFormat.archive.getChecksum(-1968395093), 158092120);
            packetReader.writeInt(ComponentCache.archive.getChecksum(-1901132124), -973721305);
            packetReader.writeInt(EntityDefinition.archiveLoader.getChecksum(-1784619756), -926831865);
            packetReader.writeInt(Benchmark.archive.getChecksum(-1354615493), -1318902886);
            packetReader.writeInt(CacheLoader.sharedArchive.getChecksum(-1850735993), -175189298);
            packetReader.writeInt(EntryIndex.archive.getChecksum(-1768500968), -1287392364);
            packetReader.writeInt(SequenceEffect.effectSource.getChecksum(-1600757119), 407287165);
            // The five archives no word above names, in opening order, as IntObjectSorter.writeClientHashesB picks them.
            packetReader.writeInt(TileRotation.getClientSetting(-1472235588), 433035112);
            // This slot and the one before it are not archive checksums: they come from a client
            // setting and a revision value.
            packetReader.writeInt(BlockCache.getRevision(885936621), 398269819);
            packetReader.writeInt(ModelCache2.sharedStore.getChecksum(-1749189095), -1547512748);
            packetReader.writeInt(Layer.archive.getChecksum(-1364518045), -1932062684);
            packetReader.writeInt(WidgetType.cachedHandler.getChecksum(-1655481940), -749960162);
            // Two constant zero values fill fixed slots here, keeping the entry after them at its
            // expected position.
            packetReader.writeInt(0, -1426793849);
            packetReader.writeInt(0, -572165267);
            // As above, restricted clients omit the final entry.
            // (The other archive FieldDecoder opens only outside low-memory mode.)
            if (!client.lowMemory) {
                packetReader.writeInt(OptionalAssets.archive.getChecksum(-1392016349), -210552102);
            }
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.an(" + ')');
        }
    }

    /**
     * Returns the cached London zone as well.
     */
    static TimeZone britishZone() {
        TimeZone localTimeZone = getZoneCached("Europe/London", (byte) -16);
        return localTimeZone;
    }

    /**
     * Does the same as formatLondonPattern without the wrapping: it uses the London zone and
     * DEFAULT style with the caller's pattern, and any RuntimeException passes through unchanged.
     */
    public static String formatLondonDate(Date date, String pattern) {
        String formatted = formatPooled(date, pattern, londonZoneSeeded((byte) -84), DateStyle.DEFAULT, (byte) 95);
        return formatted;
    }

    /**
     * Produces the same output as formatLondonDate for the same arguments; nothing in the code
     * limits the pattern to time fields.
     */
    public static String formatLondonTime(Date date, String pattern) {
        String formatted = formatPooled(date, pattern, londonZoneSeeded((byte) 28), DateStyle.DEFAULT, (byte) 100);
        return formatted;
    }

    static {
        // ZONE_CACHE has to exist before the next line, because getZoneCached synchronizes on it
        // and locking on null throws NullPointerException.
        ZONE_CACHE = new HashMap();
        // Resolving London here puts it in ZONE_CACHE during class initialization, so the first
        // caller of a London accessor gets a cache hit.
        Calendar localCalendar = Calendar.getInstance(getZoneCached("Europe/London", (byte) -19));
    }

    /**
     * Uses the same cache-or-resolve logic as getZoneCached, including caching GMT under an
     * unrecognized id, but any exception reaches the caller unwrapped.
     */
    static TimeZone lookupZone(String zoneId) {
        TimeZone localTimeZone = null;
        synchronized (ZONE_CACHE) {
            localTimeZone = (TimeZone) ZONE_CACHE.get(zoneId);
            if (localTimeZone == null) {
                localTimeZone = TimeZone.getTimeZone(zoneId);
                ZONE_CACHE.put(zoneId, localTimeZone);
            }
            return localTimeZone;
        }
    }

    /**
     * Identical to lookupZone. Both share ZONE_CACHE, so an id resolved through one is a hit for
     * the other.
     */
    static TimeZone fetchZone(String zoneId) {
        TimeZone localTimeZone = null;
        synchronized (ZONE_CACHE) {
            localTimeZone = (TimeZone) ZONE_CACHE.get(zoneId);
            if (localTimeZone == null) {
                localTimeZone = TimeZone.getTimeZone(zoneId);
                ZONE_CACHE.put(zoneId, localTimeZone);
            }
            return localTimeZone;
        }
    }

    /**
     * Identical to lookupZone and fetchZone, and shares their cache entries.
     */
    static TimeZone resolveZone(String zoneId) {
        TimeZone localTimeZone = null;
        synchronized (ZONE_CACHE) {
            localTimeZone = (TimeZone) ZONE_CACHE.get(zoneId);
            if (localTimeZone == null) {
                localTimeZone = TimeZone.getTimeZone(zoneId);
                ZONE_CACHE.put(zoneId, localTimeZone);
            }
            return localTimeZone;
        }
    }

    /**
     * Returns the cached London zone, the same instance as the other accessors.
     */
    static TimeZone gameZone() {
        TimeZone localTimeZone = getZoneCached("Europe/London", (byte) 9);
        return localTimeZone;
    }

    /**
     * Replaces Connection.flags with a new all-false grid one eighth the scene size on each axis,
     * since >> 3 divides by 8 and drops the remainder. A 104 by 104 scene gives 13 by 13, and 100
     * by 100 gives 12 by 12. Whatever the old grid held is discarded.
     */
    public static void allocCollisionGrid(int dummy) {
        try {
            Connection.flags = new boolean[client.scene.getSizeX((byte) 76) >> 3][client.scene.getSizeZ(1713495907) >> 3];
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.c(" + ')');
        }
    }

    /**
     * Appends buffer to the shared ClientFlags.bufferRegistry; a RuntimeException from that
     * collection is wrapped with this method's tag.
     */
    static void addToRegistry(DataBuffer buffer, int dummy) {
        try {
            ClientFlags.bufferRegistry.add(buffer);
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.ad(" + ')');
        }
    }

    /**
     * Reads an id from frame.flags, looks it up with ScriptEngine.sharedRegistry.getById and
     * stores the found Script's name into frame.objects. objectCount is changed before the lookup,
     * so it stays changed even if the lookup throws; head is only moved after name has been read.
     * If getById returns null, reading name throws NullPointerException, which is wrapped.
     */
    static void pushGlobalValue(ScriptFrame frame, short dummy) {
        try {
            // Pops an int key and pushes the matching entry's value onto the object stack.
            // debugEntries.find is ScriptEngine.sharedRegistry.getById (its every call passes this dummy); CHOICE: the value is the record's name (opcode 1), as the uncalled copies ScriptOps9.pushFieldH push it; its title.
            Script graphicsDebug = ScriptEngine.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601) * 362790975], -2103427167);
            Object obj = graphicsDebug.name;
            frame.objects[(frame.head += 909341825) * -894383231 - 1] = obj;
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.n(" + ')');
        }
    }

    /**
     * Moves objectCount by the same step that the reads in pushGlobalValue and setFlagFromStack
     * use, but never reads frame.flags.
     */
    static final void discardTop(ScriptFrame frame, byte dummy) {
        try {
            frame.objectCount -= -713281601;
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.ag(" + ')');
        }
    }

    static final void applyPlaneUpdate(ScriptFrame frame, int dummy) {
        try {
            int componentId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // The upper 16 bits of the popped id (componentId >> 16) select the pool entry.
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.de(" + ')');
        }
    }

    /**
     * Reads an int from frame.flags the same way pushGlobalValue does and sets hasShadow only when
     * the value is exactly 1, so 0, 2 or -1 all clear it. markDirty runs after the field is
     * written.
     */
    static final void setFlagFromStack(ObjectDefinition objectDef, ScriptContext context, ScriptFrame frame, int dummy) {
        try {
            int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            objectDef.hasShadow = value == 1;
            WidgetUpdater.markDirty(objectDef, -569845734);
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.ep(" + ')');
        }
    }

    /**
     * Runs a breadth-first fill over tiles of the plane given by MapState.currentPlane, starting
     * at (startX, startY). It uses client.fillQueueX and fillQueueY as a ring buffer and the bytes
     * in segmentFlags as visit marks. For each reached cell it can also mark levels above, and it
     * grows the height and bounds stored at index plane of the client's region arrays. It returns
     * false with nothing changed when the start is already marked or has flag value 4 clear, and
     * true otherwise.
     */
    static final boolean floodFillTiles(TileNode[][][] tilesGrid, int plane, int startX, int startY, boolean forceMark, byte dummy) {
        try {
            // A cell counts as visited only when its byte equals mark, so bytes left by an earlier
            // fill with a different mark are treated as unvisited and get overwritten.
            byte[][][] segmentFlags = client.scene.getTileAttributes(1387391465);
            /*
         * When forcing, the mark value is 1. Otherwise it is taken from the
         * client's fill counter (client.fillCycle * -1935643581).
         */
            byte mark = forceMark ? (byte) 1 : (byte) (client.frameCounter * -1935643581 & 0xff);
            /*
         * If the start tile is already marked with this value, there's nothing to do.
         */
            if (mark == segmentFlags[MapState.currentPlane * 95217085][startX][startY])
                return false;
            /*
         * The fill only starts from a tile whose collision flags have bit 4 set.
         */
            CollisionMap collision = client.scene.getTileFlags((byte) 67);
            if (0 == (collision.flags[MapState.currentPlane * 95217085][startX][startY] & 4))
                return false;
            /*
         * Iterative flood fill queue. Tile coordinates are packed into int pairs:
         * - client.fillQueueX holds x in bits 0..15 and two carried ids in bits 16..31
         * - client.fillQueueY holds y in bits 0..15 and a carried id in bits 16..23
         * The circular buffer size is 0x1000 (4096 entries); indices are masked
         * with 0xfff to wrap.
         */
            int head = 0;
            // head is the next entry to read and tail is the next free slot. The queue is empty
            // exactly when they are equal, and that ends the loop.
            int tail = 0;
            client.fillQueueX[tail] = startX;
            client.fillQueueY[tail++] = startY;
            // Mark the start tile immediately with the chosen mark.
            segmentFlags[MapState.currentPlane * 95217085][startX][startY] = mark;
            /*
         * Process until the circular queue empties. Enqueued neighbours carry
         * ids in their upper bits that are compared against the objects on the
         * upper levels of the cell.
         */
            while (head != tail) {
                /*
           * Decode the oldest queue entry:
           * - Lower 16 bits: x/y coordinates
           * - Bits 16..23 and 24..31: ids carried with the entry
           */
                int cx = client.fillQueueX[head] & 0xffff;
                // The start entry is stored as plain startX and startY, so for coordinates below
                // 65536 all three carried ids of that entry are 0.
                int shapeNibble = client.fillQueueX[head] >> 16 & 0xff;
                int shapeByte = client.fillQueueX[head] >> 24 & 0xff;
                int cy = client.fillQueueY[head] & 0xffff;
                int shapeA = client.fillQueueY[head] >> 16 & 0xff;
                // Advance ring buffer head, wrapping at 0x1000.
                head = head + 1 & 0xfff;
                /*
           * True when bit 4 of the collision flags is clear at this cell on the
           * current plane. Such cells are not expanded to their neighbours.
           */
                boolean flood = (collision.flags[MapState.currentPlane * 95217085][cx][cy] & 4) == 0;
                /*
           * partial: whether any level above the current plane was marked at this cell.
           */
                boolean partial = false;
                // With a null tilesGrid the levels above are never visited and partial stays
                // false, so the fill only marks the current plane and leaves the region bounds
                // alone.
                if (null != tilesGrid) {
                    // Walk the levels above the current plane.
                l2:
                    for (int level = 1 + MapState.currentPlane * 95217085; level <= 3; level++) {
                        // Skip if there is no tile array at this level.
                        if (tilesGrid[level] == null)
                            continue;
                        // If this level has flag 8 set, ignore it.
                        if ((collision.flags[level][cx][cy] & 8) != 0)
                            continue;
                        // The id comparisons apply only to cells whose flag 4 is clear; a cell
                        // with it set skips them and goes straight to the marking below.
                        if (flood && null != tilesGrid[level][cx][cy]) {
                            if (null != tilesGrid[level][cx][cy].primaryImage) {
                                /*
                     * Map each carried id through ShapeMapper and compare it to the type ids
                     * of the tile's objects. If any match, this level is skipped.
                     */
                                int shapeCandidateA = SlotType.decodeFlags(shapeNibble, (byte) -79);
                                // A match against either image's moveFlags leaves this level
                                // unmarked for the cell. The first carried id is always compared,
                                // even when it is 0, while the other two are compared only when
                                // non-zero.
                                if (shapeCandidateA == tilesGrid[level][cx][cy].primaryImage.moveFlags || tilesGrid[level][cx][cy].secondaryImage != null && tilesGrid[level][cx][cy].secondaryImage.moveFlags == shapeCandidateA)
                                    continue;
                                if (shapeByte != 0) {
                                    int shapeCandidateB = SlotType.decodeFlags(shapeByte, (byte) -120);
                                    if (shapeCandidateB == tilesGrid[level][cx][cy].primaryImage.moveFlags || tilesGrid[level][cx][cy].secondaryImage != null && tilesGrid[level][cx][cy].secondaryImage.moveFlags == shapeCandidateB)
                                        continue;
                                }
                                if (0 != shapeA) {
                                    int shapeCandidateC = SlotType.decodeFlags(shapeA, (byte) -27);
                                    if (shapeCandidateC == tilesGrid[level][cx][cy].primaryImage.moveFlags || tilesGrid[level][cx][cy].secondaryImage != null && shapeCandidateC == tilesGrid[level][cx][cy].secondaryImage.moveFlags)
                                        continue;
                                }
                            }
                            /*
                   * Renderables in the tile node give a packed id (type | orientation << 6).
                   * If that packed id matches any of the three carried ids, continue to the
                   * next level.
                   */
                            TileNode tile = tilesGrid[level][cx][cy];
                            if (tile.scrollBar != null) {
                                for (PooledNode node = tile.scrollBar; null != node; node = node.next) {
                                    Entity2 e = node.value;
                                    if (e instanceof Renderable) {
                                        Renderable r = (Renderable) e;
                                        int type = r.getShape((byte) 100);
                                        int orientation = r.getRotation(282395194);
                                        // Type 21 is treated as type 19.
                                        if (type == 21)
                                            type = 19;
                                        // Worked packing: type 10 with orientation 2 gives 10 |
                                        // 128 = 138, and type 21 with orientation 1 becomes 19 |
                                        // 64 = 83.
                                        int packedId = type | orientation << 6;
                                        // continue l2 skips the rest of this level, so neither the
                                        // rectangle marking, the cell mark nor partial is applied
                                        // for it.
                                        if (shapeNibble == packedId || shapeByte != 0 && packedId == shapeByte || shapeA != 0 && shapeA == packedId)
                                            continue l2;
                                    }
                                }
                            }
                        }
              /*
               * Entities in the tile node whose bounds cover more than one tile have
               * their whole clamped rectangle marked in segmentFlags.
               */
                        TileNode tileNode = tilesGrid[level][cx][cy];
                        if (null != tileNode && null != tileNode.scrollBar)
                            for (PooledNode it = tileNode.scrollBar; null != it; it = it.next) {
                                Entity2 e = it.value;
                                // Only entities whose bounds span more than one tile on either
                                // axis mark a rectangle here.
                                if (e.maxX != e.minX || e.maxY != e.minY) {
                                    short sminX = e.minX;
                                    short smaxX = e.maxX;
                                    short sminY = e.minY;
                                    short smaxY = e.maxY;
                                    // Clamp coordinates into valid ranges for current slice.
                                    int x0 = Math.max(0, Math.min(sminX, segmentFlags[level].length - 1));
                                    int y0 = Math.max(0, Math.min(sminY, segmentFlags[level][0].length - 1));
                                    int x1 = Math.max(0, Math.min(smaxX, segmentFlags[level].length - 1));
                                    int y1 = Math.max(0, Math.min(smaxY, segmentFlags[level][0].length - 1));
                                    for (int ix = x0; ix <= x1; ix++)
                                        for (int iy = y0; iy <= y1; iy++)
                                            segmentFlags[level][ix][iy] = mark;
                                }
                            }
                        // Mark the current cell at this level.
                        segmentFlags[level][cx][cy] = mark;
                        // One marked level above is enough to make partial true for this cell.
                        partial = true;
                    }
                }
                // Only cells that marked at least one level above feed the height and bounds for
                // plane.
                if (partial) {
                    /*
             * Height at this cell taken from the plane above the current one.
             */
                    int zCandidate = client.scene.getRegionRenderer(-269904645).altLayers[MapState.currentPlane * 95217085 + 1].getSampleRaw(cx, cy, (byte) 28);
                    // Keep the highest value seen.
                    if (client.regionMaxHeight[plane] < zCandidate)
                        client.regionMaxHeight[plane] = zCandidate;
                    // Update per-plane bounds to include this tile (coordinates << 9).
                    int lxBin = cx << 9;
                    // Bounds are kept at 512 units per tile, so cx 10 becomes 5120, and the later
                    // one-tile margin is 512.
                    int lyBin = cy << 9;
                    if (client.regionMinX[plane] > lxBin)
                        client.regionMinX[plane] = lxBin;
                    else if (client.regionMaxX[plane] < lxBin)
                        client.regionMaxX[plane] = lxBin;
                    if (client.regionMinY[plane] > lyBin)
                        client.regionMinY[plane] = lyBin;
                    else if (client.regionMaxY[plane] < lyBin)
                        client.regionMaxY[plane] = lyBin;
                }
                // Cells with bit 4 clear are not expanded to neighbours.
                if (flood)
                    continue;
                /*
           * Neighbour expansion. A neighbour is enqueued when it is in range and not
           * yet marked; diagonal neighbours also need bit 4 clear on the current
           * cell and the adjacent cell. Each enqueued entry carries ids in its
           * upper bits.
           */
                if (cx >= 1 && mark != segmentFlags[MapState.currentPlane * 95217085][cx - 1][cy]) {
                    // Each neighbour is marked as soon as it is queued, so a cell reachable from
                    // several sides enters the queue only once per fill. The constants ORed into
                    // the upper bits are the ids carried for that direction.
                    client.fillQueueX[tail] = cx - 1 | 0x120000 | 0xd3000000;
                    client.fillQueueY[tail] = cy | 0x130000;
                    tail = 1 + tail & 0xfff;
                    segmentFlags[MapState.currentPlane * 95217085][cx - 1][cy] = mark;
                }
                // From here cy names the row after the cell's own, so the next checks target that
                // row. The diagonal conditions read cy - 1 to test the cell's original row, and
                // the cy-- below restores it.
                cy++;
                // getSizeZ bounds the second coordinate and getSizeX the first, matching the
                // [x][y] order of the arrays.
                if (cy < client.scene.getSizeZ(513004156)) {
                    // Left neighbour with extra diagonal clearance checks.
                    if (cx - 1 >= 0 && mark != segmentFlags[MapState.currentPlane * 95217085][cx - 1][cy] && (collision.flags[MapState.currentPlane * 95217085][cx][cy] & 4) == 0 && (collision.flags[MapState.currentPlane * 95217085][cx - 1][cy - 1] & 4) == 0) {
                        // A diagonal is queued only when flag 4 is clear on both cells that share
                        // a side with the current cell and the diagonal. For example, from (5,5)
                        // the diagonal (4,6) needs flag 4 clear at (5,6) and at (4,5).
                        client.fillQueueX[tail] = cx - 1 | 0x120000 | 0x52000000;
                        client.fillQueueY[tail] = cy | 0x130000;
                        tail = 1 + tail & 0xfff;
                        segmentFlags[MapState.currentPlane * 95217085][cx - 1][cy] = mark;
                    }
                    // Neighbour in the same column when not yet marked.
                    if (mark != segmentFlags[MapState.currentPlane * 95217085][cx][cy]) {
                        client.fillQueueX[tail] = cx | 0x520000 | 0x13000000;
                        client.fillQueueY[tail] = cy | 0x530000;
                        tail = 1 + tail & 0xfff;
                        segmentFlags[MapState.currentPlane * 95217085][cx][cy] = mark;
                    }
                    // Right neighbour with diagonal clearance checks.
                    if (cx + 1 < client.scene.getSizeX((byte) 118) && mark != segmentFlags[MapState.currentPlane * 95217085][cx + 1][cy] && (collision.flags[MapState.currentPlane * 95217085][cx][cy] & 4) == 0 && (collision.flags[MapState.currentPlane * 95217085][cx + 1][cy - 1] & 4) == 0) {
                        // The same test on the other side: from (5,5), (6,6) needs flag 4 clear at
                        // (5,6) and at (6,5).
                        client.fillQueueX[tail] = cx + 1 | 0x520000 | -1845493760;
                        client.fillQueueY[tail] = cy | 0x530000;
                        tail = tail + 1 & 0xfff;
                        segmentFlags[MapState.currentPlane * 95217085][cx + 1][cy] = mark;
                    }
                }
                // Back to the cell's own row.
                cy--;
                // Right neighbour alone (no diagonals) when not already marked.
                if (cx + 1 < client.scene.getSizeX((byte) 45) && mark != segmentFlags[MapState.currentPlane * 95217085][cx + 1][cy]) {
                    // The plain right neighbour only needs to be in range and unmarked; there is
                    // no flag check.
                    client.fillQueueX[tail] = 1 + cx | 0x920000 | 0x53000000;
                    client.fillQueueY[tail] = cy | 0x930000;
                    tail = tail + 1 & 0xfff;
                    segmentFlags[MapState.currentPlane * 95217085][cx + 1][cy] = mark;
                }
                // Ensure y-1 is in range, then seed the row below with diagonal checks.
                if (--cy >= 0) {
                    // The decrement above moves cy to the row before the cell for the rest of this
                    // iteration, and the diagonals read 1 + cy to test the cell's own row. For
                    // example, from (5,5) the diagonal (4,4) needs flag 4 clear at (5,4) and at
                    // (4,5).
                    if (cx - 1 >= 0 && segmentFlags[MapState.currentPlane * 95217085][cx - 1][cy] != mark && (collision.flags[MapState.currentPlane * 95217085][cx][cy] & 4) == 0 && (collision.flags[MapState.currentPlane * 95217085][cx - 1][1 + cy] & 4) == 0) {
                        client.fillQueueX[tail] = cx - 1 | 0xd20000 | 0x12000000;
                        client.fillQueueY[tail] = cy | 0xd30000;
                        tail = 1 + tail & 0xfff;
                        segmentFlags[MapState.currentPlane * 95217085][cx - 1][cy] = mark;
                    }
                    if (segmentFlags[MapState.currentPlane * 95217085][cx][cy] != mark) {
                        client.fillQueueX[tail] = cx | 0xd20000 | 0x93000000;
                        client.fillQueueY[tail] = cy | 0xd30000;
                        tail = 1 + tail & 0xfff;
                        segmentFlags[MapState.currentPlane * 95217085][cx][cy] = mark;
                    }
                    // Mirror of the check above: from (5,5), (6,4) needs flag 4 clear at (5,4) and
                    // at (6,5).
                    if (1 + cx < client.scene.getSizeX((byte) 69) && segmentFlags[MapState.currentPlane * 95217085][cx + 1][cy] != mark && (collision.flags[MapState.currentPlane * 95217085][cx][cy] & 4) == 0 && (collision.flags[MapState.currentPlane * 95217085][1 + cx][1 + cy] & 4) == 0) {
                        client.fillQueueX[tail] = 1 + cx | 0x920000 | 0xd2000000;
                        client.fillQueueY[tail] = cy | 0x930000;
                        tail = 1 + tail & 0xfff;
                        segmentFlags[MapState.currentPlane * 95217085][cx + 1][cy] = mark;
                    }
                }
            }
            /*
         * If the height was updated from its initial -1000000, widen the bounds:
         * the height by 40 and the x/y bounds by 512 on each side.
         */
            if (-1000000 != client.regionMaxHeight[plane]) {
                // Worked example of the widening: a max height of 300 becomes 340, and a minimum x
                // of 5120 becomes 4608, which is one tile of 512 further out.
                client.regionMaxHeight[plane] += 40;
                client.regionMinX[plane] -= 512;
                client.regionMaxX[plane] += 512;
                client.regionMaxY[plane] += 512;
                client.regionMinY[plane] -= 512;
            }
            // Also true when the fill reached nothing beyond the start cell.
            return true;
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.hp(" + ')');
        }
    }

    /**
     * Passes sorter to TaskDispatcher.postTask and wraps any RuntimeException from it with this
     * method's tag.
     */
    public static void submitTask(IntEnum sorter, byte dummy) {
        try {
            TaskDispatcher.postTask(sorter);
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fi.w(" + ')');
        }
    }

}

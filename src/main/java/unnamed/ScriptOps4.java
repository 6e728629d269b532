/*
 * Provides four copies of one key-or-name match rule and a few script operations on ScriptFrame.
 * The match rule returns false when either key is null, compares the keys when either one starts
 * with "#", and otherwise compares the names. Most frame operations read and write frame.objects
 * and frame.flags at indexes derived from the head and objectCount counters, and they wrap any
 * RuntimeException with a fixed tag.
 */
package unnamed;

public final class ScriptOps4 {
    static final String HASH_PREFIX = "#";

    /**
     * Returns false if either key is null. If either key starts with '#',
     * the keys are compared; otherwise the names are compared.
     */
    public static final boolean matchKeyOrName(String aKey, String aName, String bKey, String bName) {
        if (null != aKey && null != bKey) {
            if (aKey.startsWith("#") || bKey.startsWith("#"))
                return aKey.equals(bKey);
            // When neither key has the prefix, a null aName throws NullPointerException while a
            // null bName just yields false. "#x" against "#x" is true whatever the names are.
            return aName.equals(bName);
        }
        return false;
    }

    /**
     * Gives the same result as matchKeyOrName for every input.
     */
    public static final boolean matchKeyOrNameAlt(String aKey, String aName, String bKey, String bName) {
        if (null != aKey && null != bKey) {
            if (aKey.startsWith("#") || bKey.startsWith("#"))
                return aKey.equals(bKey);
            return aName.equals(bName);
        }
        return false;
    }

    /**
     * Throws on every call, so no instance is ever made; the Error is not a RuntimeException and
     * leaves the catch unwrapped.
     */
    ScriptOps4() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fh.<init>(" + ')');
        }
    }

    /**
     * Another identical copy of the match rule.
     */
    public static final boolean matchKeyOrNameHandle(String aKey, String aName, String bKey, String bName) {
        if (null != aKey && null != bKey) {
            if (aKey.startsWith("#") || bKey.startsWith("#"))
                return aKey.equals(bKey);
            return aName.equals(bName);
        }
        return false;
    }

    public static final boolean matchKeyOrNameCheck(String aKey, String aName, String bKey, String bName) {
        if (null != aKey && null != bKey) {
            if (aKey.startsWith("#") || bKey.startsWith("#"))
                return aKey.equals(bKey);
            return aName.equals(bName);
        }
        return false;
    }

    static final void drawHighlight(ScriptFrame frame, int dummy) {
        try {
            // Pops one int from the stack and uses it as the definition id. The colour passed is
            // 16711680 (0xFF0000).
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fh.qu(" + ')');
        }
    }

    /**
     * Takes a Coord from frame.objects, loads it into a new PlayerPosition and writes its packed
     * int into frame.flags. An object of another type in that slot throws ClassCastException,
     * which is wrapped.
     */
    static final void invokeWithResult(ScriptFrame frame, int dummy) {
        try {
            Coord coord = (Coord) frame.objects[(frame.head -= 909341825) * -894383231];
            PlayerPosition localPosition = new PlayerPosition();
            localPosition.setFromBuffer(coord, (byte) -16);
            int packed = localPosition.packed(1100605924);
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = packed;
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fh.vf(" + ')');
        }
    }

    /**
     * Writes 1 when the value derived from CameraState.sharedCounter equals 6, and 0 otherwise.
     */
    static final void pushStateFlag(ScriptFrame frame, byte dummy) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1139653051 * CameraState.sharedCounter == 6 ? 1 : 0;
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fh.ajo(" + ')');
        }
    }

    /**
     * ClientFlags.altRender decides which of the two drawing calls handles renderContext, and
     * exactly one of them runs.
     */
    static void applyTransform(RenderContext3 renderContext, short dummy) {
        try {
            if (ClientFlags.altRender) {
                Actor2.renderOverlay(renderContext, (byte) 29);
            } else {
                ClientFlags.drawList(renderContext);
            }
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fh.an(" + ')');
        }
    }

    static final void pushTrue(ScriptFrame frame, int dummy) {
        try {
            int value = 1;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = value;
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fh.ajd(" + ')');
        }
    }

    static final void pushFieldValue(ScriptFrame frame, int dummy) {
        try {
            // frame.dirty selects readyList, otherwise pendingList is used. The region's slotCount
            // is scaled by a fixed multiplier before it is stored.
            ScriptState scriptcontext = frame.dirty ? frame.readyList : frame.pendingList;
            ObjectDefinition objectdefinition = scriptcontext.currentRegion;
            int slots = objectdefinition.slotCount;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = slots * -875755597;
        } catch (RuntimeException ex) {
            throw TraceWrapper.wrap(ex, "fh.qt(" + ')');
        }
    }

}

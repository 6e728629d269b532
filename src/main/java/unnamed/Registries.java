/*
 * Holds a table of values loaded from a byte stream, either as a dense array indexed by slot or as
 * a sparse map keyed by int, plus a default string, a default int and two single-character fields.
 * readAll and readFields read opcode bytes until a zero byte and hand each one to readField, which
 * fills one field or one of the two storages. The getters resolve an index through lookup and fall
 * back to the defaults when nothing is stored there. Reverse queries (value to indices) build
 * valueIndex lazily on first use from whichever storage is set, with dense taking precedence over
 * sparse. The static setCurrentTarget records a target on client fields and does not touch the
 * table state.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Registries {

    /**
     * Number of stored entries, never used as-is: every reader multiplies it by the same constant,
     * and each loader stores the entry count read from the stream times another constant, so new
     * code touching it must follow both conventions. Zero means nothing was loaded, which the
     * reverse queries test before building valueIndex.
     */
    int count;
    /**
     * Set by opcode 2 from one signed byte passed through ScriptOps9.decodeCp1252Char; stays the
     * default char otherwise.
     */
    public char typeChar;
    /**
     * Fallback for the string getters; the constructor sets it to the four-letter text "null", not
     * a null reference, until opcode 3 replaces it.
     */
    String defaultString;
    /**
     * Fallback for the int getters; stored multiplied like count, and each getter multiplies it by
     * a fixed constant on the way out.
     */
    int defaultInt;
    // Value storage (dense or sparse)
    Map sparseValues;
    /**
     * Slot i holds the value for index i, null where the stream gave no entry; when this is set,
     * lookup and the index builders ignore sparseValues.
     */
    Object[] denseValues;
    /**
     * Set by opcode 1 in the same way as typeChar.
     */
    public char nameChar;
    // Reverse lookup index (value -> indices)
    HashMap valueIndex;
    public static SharedState shared;

    /**
     * Groups indices by their stored value in two passes: first into a map of value to LinkedList,
     * then into a map of value to int[] that becomes valueIndex. Example: dense {"a", null, "a",
     * "b"} gives "a" -> [0, 2] and "b" -> [3], and the null slot is skipped. It throws
     * IllegalStateException when neither storage is set, which callers avoid by testing count
     * first.
     */
    void buildValueIndex(byte salt) {
        try {
            // Group indices by value
            HashMap map = new HashMap();

            if (denseValues != null) {
                for (int index = 0; index < denseValues.length; index++) {
                    if (denseValues[index] != null) {
                        Object o = denseValues[index];
                        List list = (List) map.get(o);
                        if (list == null) {
                            list = new LinkedList();
                            map.put(o, list);
                        }
                        // Indices come from an ascending loop, so each dense list is already in
                        // order and needs no sort.
                        list.add(new Integer(index));
                    }
                }
            } else if (sparseValues != null) {
                for (Iterator it = sparseValues.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Object value = entry.getValue();
                    List list = (List) map.get(value);
                    if (null == list) {
                        list = new LinkedList();
                        map.put(value, list);
                    }
                    // Keys were boxed as Integer by readField, so the Integer cast in the
                    // conversion loop holds; HashMap iteration yields them in no fixed order.
                    list.add(entry.getKey());
                }
            } else {
                throw new IllegalStateException();
            }

            // Convert to arrays; indices from sparse storage are sorted
            valueIndex = new HashMap();
            for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                List value = (List) entry.getValue();
                int[] indices = new int[value.size()];
                int index = 0;
                for (Iterator it2 = value.iterator(); it2.hasNext();) {
                    Integer integer = (Integer) it2.next();
                    indices[index++] = integer.intValue();
                }
                if (null == denseValues) {
                    // Only sparse lists need sorting; e.g. keys 7 and 3 sharing the value "x" may
                    // arrive as [7, 3] and become [3, 7].
                    Arrays.sort(indices);
                }
                // readField never resets valueIndex, so once built it reflects the storage as it
                // was at the first reverse query.
                valueIndex.put(entry.getKey(), indices);
            }
        } catch (RuntimeException var11) {
            // Any runtime failure is rethrown through ExceptionWrapper.wrap with a fixed tag
            // string attached.
            throw ExceptionWrapper.wrap(var11, new StringBuilder().append("xo.j(").append(')').toString());
        }
    }

    /**
     * Starts with count zero and no storage, so reverse queries return null or false until a
     * loader runs.
     */
    Registries() {
        try {
            this.defaultString = "null";
            this.count = 0;
        } catch (RuntimeException var2) {
            throw ExceptionWrapper.wrap(var2, new StringBuilder().append("xo.<init>(").append(')').toString());
        }
    }

    /**
     * Dispatches on one opcode: 1 and 2 set the characters, 3 the default string, 4 the default
     * int, 5 and 6 load a sparse map of string or int values, and 7 and 8 load a dense array of
     * string or int values. Any other opcode reads nothing from buf.
     */
    void readField(BufferHolder buf, int opcode, int extra) {
        try {
            if (1 == opcode) {
                this.nameChar = ScriptOps9.decodeCp1252Char(buf.readSignedByte(1682847036), -1154787032);
            } else if (opcode == 2) {
                this.typeChar = ScriptOps9.decodeCp1252Char(buf.readSignedByte(1477542332), -1453923418);
            } else if (3 == opcode) {
                this.defaultString = buf.readString(-405706517);
            } else if (4 == opcode) {
                this.defaultInt = buf.readIntBE(-1515922589) * 1401330433;
            } else if (opcode != 5 && 6 != opcode) {
                if (7 == opcode || opcode == 8) {
                    // In the dense form the first unsigned short is the array length and the
                    // second the number of entries that follow; e.g. length 10 with 3 entries
                    // reads three (slot, value) pairs and leaves seven slots null.
                    int count = buf.readUnsignedShort(1792068900);
                    this.count = buf.readUnsignedShort(1792068900) * 2130025605;
                    // A dense load does not clear an earlier sparse map, and lookup then prefers
                    // the dense array.
                    this.denseValues = new Object[count];

                    for (int k = 0; k < -773194675 * this.count; k++) {
                        // The slot must be below the array length read above; otherwise the store
                        // throws and the failure is wrapped.
                        int slot = buf.readUnsignedShort(1792068900);
                        if (opcode == 7) {
                            this.denseValues[slot] = buf.readString(-656984238);
                        } else {
                            this.denseValues[slot] = new Integer(buf.readIntBE(1829277045));
                        }
                    }
                }
            } else {
                // Sparse form: an unsigned short entry count, then for each entry a big-endian int
                // key and its value; a repeated key overwrites the earlier value.
                this.count = buf.readUnsignedShort(1792068900) * 2130025605;
                this.sparseValues = new HashMap(this.count * -773194675);

                for (int k = 0; k < -773194675 * this.count; k++) {
                    int key = buf.readIntBE(-940467511);
                    Object o;
                    if (opcode == 5) {
                        o = buf.readString(-581143741);
                    } else {
                        o = new Integer(buf.readIntBE(485569452));
                    }
                    // Keys are boxed so that lookup can find them with new Integer(index) through
                    // equals.
                    this.sparseValues.put(new Integer(key), o);
                }
            }
        } catch (RuntimeException var10) {
            throw ExceptionWrapper.wrap(var10, new StringBuilder().append("xo.h(").append(')').toString());
        }
    }

    /**
     * Returns defaultString both for a missing entry and for an out-of-range dense index; a stored
     * Integer (opcodes 6 or 8) makes the cast throw ClassCastException, which this variant does
     * not wrap.
     */
    public String getString(int index) {
        Object o = this.lookup(index, -620243028);
        if (o == null) {
            return this.defaultString;
        } else {
            return (String) o;
        }
    }

    /**
     * Same result as getString, but failures, including a ClassCastException, come back wrapped by
     * ExceptionWrapper.
     */
    public String getStringChecked(int index, byte mode) {
        try {
            Object o = this.lookup(index, 688498182);
            if (o == null) {
                return this.defaultString;
            } else {
                return (String) o;
            }
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrap(var5, new StringBuilder().append("xo.z(").append(')').toString());
        }
    }

    /**
     * Dense storage wins whenever it is set, and indices outside 0 to length-1 give null rather
     * than throwing. Otherwise the sparse map is probed with a boxed key; with no storage at all,
     * the result is null.
     */
    Object lookup(int index, int extra) {
        try {
            if (this.denseValues != null) {
                return index >= 0 && index < this.denseValues.length ? this.denseValues[index] : null;
            } else {
                return this.sparseValues != null ? this.sparseValues.get(new Integer(index)) : null;
            }
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrap(var4, new StringBuilder().append("xo.c(").append(')').toString());
        }
    }

    /**
     * Reads one unsigned byte per iteration as the opcode; a zero byte ends the block, so each
     * block in the stream must be terminated by 0. Every other byte goes to readField, which
     * consumes that opcode's payload.
     */
    void readAll(BufferHolder buf, int base) {
        try {
            while (true) {
                int code = buf.readUnsignedByte((byte) 1);
                if (0 == code) {
                    return;
                }
                this.readField(buf, code, -809303531);
            }
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrap(var4, new StringBuilder().append("xo.n(").append(')').toString());
        }
    }

    /**
     * A missing entry yields defaultInt passed through a fixed multiplier; a stored String makes
     * the cast throw ClassCastException here.
     */
    public int getInt(int index) {
        Object o = this.lookup(index, 1329948951);
        if (null == o) {
            return this.defaultInt * -346921727;
        } else {
            return ((Integer) o).intValue();
        }
    }

    /**
     * Wrapped variant of getInt; the result path is the same.
     */
    public int getIntChecked(int index, short tag) {
        try {
            Object o = this.lookup(index, -1269545734);
            if (null == o) {
                return this.defaultInt * -346921727;
            } else {
                return ((Integer) o).intValue();
            }
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrap(var5, new StringBuilder().append("xo.w(").append(')').toString());
        }
    }

    /**
     * Same result path as getInt.
     */
    public int getIntValue(int index) {
        Object o = this.lookup(index, 4584211);
        if (null == o) {
            return this.defaultInt * -346921727;
        } else {
            return ((Integer) o).intValue();
        }
    }

    /**
     * Returns the sorted array of indices holding a value equal to key, or null when nothing was
     * loaded or no slot holds it. The array returned is the one held inside valueIndex, so writing
     * into it changes later results. Matching uses equals, so a String and an Integer with the
     * same digits are different keys.
     */
    public int[] getIndicesFor(Object key, int extra) {
        try {
            // No values, no indices
            if (-773194675 * this.count == 0) {
                return null;
            } else {
                // Lazy init
                if (null == this.valueIndex) {
                    this.buildValueIndex((byte) -13);
                }
                return (int[]) (int[]) this.valueIndex.get(key);
            }
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrap(var4, new StringBuilder().append("xo.r(").append(')').toString());
        }
    }

    /**
     * Same opcode handling as readField, except that runtime failures propagate unwrapped.
     */
    void readFieldLegacy(BufferHolder buf, int opcode) {
        if (1 == opcode) {
            this.nameChar = ScriptOps9.decodeCp1252Char(buf.readSignedByte(1538077182), -1596543915);
        } else if (opcode == 2) {
            this.typeChar = ScriptOps9.decodeCp1252Char(buf.readSignedByte(739819579), -798035178);
        } else if (3 == opcode) {
            this.defaultString = buf.readString(-1859176221);
        } else if (4 == opcode) {
            this.defaultInt = buf.readIntBE(350716022) * 1401330433;
        } else if (opcode != 5 && 6 != opcode) {
            if (7 == opcode || opcode == 8) {
                int count = buf.readUnsignedShort(1792068900);
                this.count = buf.readUnsignedShort(1792068900) * 2130025605;
                this.denseValues = new Object[count];

                for (int k = 0; k < -773194675 * this.count; k++) {
                    int slot = buf.readUnsignedShort(1792068900);
                    if (opcode == 7) {
                        this.denseValues[slot] = buf.readString(-614998026);
                    } else {
                        this.denseValues[slot] = new Integer(buf.readIntBE(-1221417477));
                    }
                }
            }
        } else {
            this.count = buf.readUnsignedShort(1792068900) * 2130025605;
            this.sparseValues = new HashMap(this.count * -773194675);

            for (int k = 0; k < -773194675 * this.count; k++) {
                int key = buf.readIntBE(2013377175);
                Object o;
                if (opcode == 5) {
                    o = buf.readString(-836907839);
                } else {
                    o = new Integer(buf.readIntBE(-1997537092));
                }
                this.sparseValues.put(new Integer(key), o);
            }
        }

    }

    /**
     * Same opcode handling as readFieldLegacy, also without wrapping.
     */
    void readFieldV2(BufferHolder buf, int opcode) {
        if (1 == opcode) {
            this.nameChar = ScriptOps9.decodeCp1252Char(buf.readSignedByte(-875085048), -1929037962);
        } else if (opcode == 2) {
            this.typeChar = ScriptOps9.decodeCp1252Char(buf.readSignedByte(-1785689252), -1545270277);
        } else if (3 == opcode) {
            this.defaultString = buf.readString(-1121367834);
        } else if (4 == opcode) {
            this.defaultInt = buf.readIntBE(2022409932) * 1401330433;
        } else if (opcode != 5 && 6 != opcode) {
            if (7 == opcode || opcode == 8) {
                int count = buf.readUnsignedShort(1792068900);
                this.count = buf.readUnsignedShort(1792068900) * 2130025605;
                this.denseValues = new Object[count];

                for (int k = 0; k < -773194675 * this.count; k++) {
                    int slot = buf.readUnsignedShort(1792068900);
                    if (opcode == 7) {
                        this.denseValues[slot] = buf.readString(-1858156670);
                    } else {
                        this.denseValues[slot] = new Integer(buf.readIntBE(-190175534));
                    }
                }
            }
        } else {
            this.count = buf.readUnsignedShort(1792068900) * 2130025605;
            this.sparseValues = new HashMap(this.count * -773194675);

            for (int k = 0; k < -773194675 * this.count; k++) {
                int key = buf.readIntBE(-1599683768);
                Object o;
                if (opcode == 5) {
                    o = buf.readString(-1738133054);
                } else {
                    o = new Integer(buf.readIntBE(488978588));
                }
                this.sparseValues.put(new Integer(key), o);
            }
        }

    }

    /**
     * Same result path as getInt.
     */
    public int getIntFast(int index) {
        Object o = this.lookup(index, -709145530);
        if (null == o) {
            return this.defaultInt * -346921727;
        } else {
            return ((Integer) o).intValue();
        }
    }

    /**
     * Tests whether any index holds a value equal to value; the zero-count check comes first so
     * buildValueIndex is never reached without storage.
     */
    public boolean containsValue(Object value, int extra) {
        try {
            // No values, no match
            if (this.count * -773194675 == 0) {
                return false;
            } else {
                // Lazy init
                if (this.valueIndex == null) {
                    this.buildValueIndex((byte) -20);
                }
                return this.valueIndex.containsKey(value);
            }
        } catch (RuntimeException var4) {
            throw ExceptionWrapper.wrap(var4, new StringBuilder().append("xo.f(").append(')').toString());
        }
    }

    /**
     * Same result path as getInt.
     */
    public int getIntRaw(int index) {
        Object o = this.lookup(index, -745428716);
        if (null == o) {
            return this.defaultInt * -346921727;
        } else {
            return ((Integer) o).intValue();
        }
    }

    /**
     * Same result path as getInt.
     */
    public int getIntSafe(int index) {
        Object o = this.lookup(index, 209896501);
        if (null == o) {
            return this.defaultInt * -346921727;
        } else {
            return ((Integer) o).intValue();
        }
    }

    /**
     * Same terminator loop as readAll, but failures from the buffer or readField propagate
     * unwrapped.
     */
    void readFields(BufferHolder buf) {
        while (true) {
            int code = buf.readUnsignedByte((byte) 1);
            if (0 == code) {
                return;
            }
            this.readField(buf, code, -809303531);
        }
    }

    /**
     * Same resolution and ClassCastException behaviour as getString.
     */
    public String getText(int index, byte dummy) {
        Object o = this.lookup(index, 889371570);
        if (o == null) {
            return this.defaultString;
        } else {
            return (String) o;
        }
    }

    /**
     * Returns the entry count read through the same multiplier as size().
     */
    public int getCount(int index) {
        try {
            return -773194675 * this.count;
        } catch (RuntimeException var3) {
            throw ExceptionWrapper.wrap(var3, new StringBuilder().append("xo.d(").append(')').toString());
        }
    }

    /**
     * Same resolution as lookup, without wrapping failures.
     */
    Object lookupRaw(int index) {
        if (this.denseValues != null) {
            return index >= 0 && index < this.denseValues.length ? this.denseValues[index] : null;
        } else {
            return this.sparseValues != null ? this.sparseValues.get(new Integer(index)) : null;
        }
    }

    /**
     * Same test as containsValue, without wrapping failures.
     */
    public boolean hasValue(Object value) {
        if (this.count * -773194675 == 0) {
            return false;
        } else {
            if (this.valueIndex == null) {
                this.buildValueIndex((byte) -10);
            }

            return this.valueIndex.containsKey(value);
        }
    }

    /**
     * Same test as hasValue.
     */
    public boolean isPresent(Object value) {
        if (this.count * -773194675 == 0) {
            return false;
        } else {
            if (this.valueIndex == null) {
                this.buildValueIndex((byte) -90);
            }

            return this.valueIndex.containsKey(value);
        }
    }

    /**
     * Same result as getIndicesFor, including the shared array and the null for an empty table.
     */
    public int[] findIndices(Object value) {
        if (-773194675 * this.count == 0) {
            return null;
        } else {
            if (null == this.valueIndex) {
                this.buildValueIndex((byte) -44);
            }

            return (int[]) (int[]) this.valueIndex.get(value);
        }
    }

    /**
     * Same result as getIndicesFor.
     */
    public int[] lookupIndices(Object value) {
        if (-773194675 * this.count == 0) {
            return null;
        } else {
            // Lazy init
            if (null == this.valueIndex) {
                this.buildValueIndex((byte) -63);
            }
            return (int[]) (int[]) this.valueIndex.get(value);
        }
    }

    /**
     * Same result as getIndicesFor.
     */
    public int[] indicesOf(Object value) {
        // No values, no indices
        if (-773194675 * this.count == 0) {
            return null;
        } else {
            // Lazy init
            if (null == this.valueIndex) {
                this.buildValueIndex((byte) -45);
            }
            return (int[]) (int[]) this.valueIndex.get(value);
        }
    }

    /**
     * Entry count from the last dense or sparse load, not the dense array length; e.g. a dense
     * load of length 10 with 3 entries gives 3.
     */
    public int size() {
        return -773194675 * this.count;
    }

    /**
     * Performs the same grouping as buildValueIndex without wrapping and replaces any existing
     * valueIndex, so calling it after a new load brings reverse queries up to date.
     */
    void rebuildValueIndex() {

        // Group indices by value
        HashMap map = new HashMap();
        if (this.denseValues != null) {
            for (int index = 0; index < this.denseValues.length; index++) {
                if (this.denseValues[index] != null) {
                    Object o = this.denseValues[index];
                    List list = (List) map.get(o);
                    if (list == null) {
                        list = new LinkedList();
                        map.put(o, list);
                    }

                    list.add(new Integer(index));
                }
            }
        } else if (this.sparseValues != null) {
            for (Iterator it = this.sparseValues.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                Object value = entry.getValue();
                List list = (List) map.get(value);
                if (null == list) {
                    list = new LinkedList();
                    map.put(value, list);
                }

                list.add(entry.getKey());
            }
        } else {
            throw new IllegalStateException();
        }

        // Convert to arrays; indices from sparse storage are sorted
        this.valueIndex = new HashMap();
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            List value = (List) entry.getValue();
            int[] indices = new int[value.size()];
            int index = 0;

            for (Iterator it2 = value.iterator(); it2.hasNext();) {
                Integer integer = (Integer) it2.next();
                indices[index++] = integer.intValue();
            }

            if (null == this.denseValues) {
                Arrays.sort(indices);
            }

            this.valueIndex.put(entry.getKey(), indices);
        }
    }

    /**
     * Same grouping and replacement of valueIndex as rebuildValueIndex.
     */
    void rebuildValueIndexCopy() {

        // Group indices by value
        HashMap map = new HashMap();
        if (this.denseValues != null) {
            for (int index = 0; index < this.denseValues.length; index++) {
                if (this.denseValues[index] != null) {
                    Object o = this.denseValues[index];
                    List list = (List) map.get(o);
                    if (list == null) {
                        list = new LinkedList();
                        map.put(o, list);
                    }

                    list.add(new Integer(index));
                }
            }
        } else if (this.sparseValues != null) {
            for (Iterator it = this.sparseValues.entrySet().iterator(); it.hasNext();) {
                Map.Entry entry = (Map.Entry) it.next();
                Object value = entry.getValue();
                List list = (List) map.get(value);
                if (null == list) {
                    list = new LinkedList();
                    map.put(value, list);
                }

                list.add(entry.getKey());
            }
        } else {
            throw new IllegalStateException();
        }

        // Convert to arrays; indices from sparse storage are sorted
        this.valueIndex = new HashMap();
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            List value = (List) entry.getValue();
            int[] indices = new int[value.size()];
            int index = 0;

            for (Iterator it2 = value.iterator(); it2.hasNext();) {
                Integer integer = (Integer) it2.next();
                indices[index++] = integer.intValue();
            }

            if (null == this.denseValues) {
                Arrays.sort(indices);
            }

            this.valueIndex.put(entry.getKey(), indices);
        }
    }

    /**
     * Keeps only the first target: it returns early while a target is already set or
     * ClientFlags.menuOpen2 is true, and a null or not-in-use target leaves the state untouched.
     */
    public static final void setCurrentTarget(ObjectDefinition target, int tileX, int tileY, byte flag) {
        try {
            if (client.dragSource != null || ClientFlags.menuOpen2) {
                return;
            }
            if (null != target && ModelCache2.isInUse(target, -795507092)) {
                client.dragSource = target;
                // The parent is resolved once here by RenderContext4.resolveParent and kept
                // alongside the target.
                client.dragParent = RenderContext4.resolveParent(target, (byte) -114);
                // Tile coordinates are stored after multiplying by fixed constants, in the same
                // manner as count in this class.
                client.dragStartX = tileX * -1936110315;
                client.dragStartY = tileY * 1580723049;
                // The counter is zeroed and the confirmation flag is cleared each time a new
                // target is taken.
                ClientClock.queueCounter = 0;
                client.dragConfirmed = false;
            }
        } catch (RuntimeException var5) {
            throw ExceptionWrapper.wrap(var5, new StringBuilder().append("xo.ky(").append(')').toString());
        }
    }
}

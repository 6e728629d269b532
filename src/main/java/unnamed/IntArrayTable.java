/*
 * Decodes a table of parallel per-entry arrays from a byte buffer, and adds two script handlers
 * that pop an index from a frame and push a result. The constructor reads one section per field in
 * a fixed order: count, all type bytes, all enabled bytes, all param shorts, all values lengths,
 * then all values. Each section covers every entry before the next begins, so the reading order
 * cannot be changed without breaking the layout.
 */
package unnamed;

public class IntArrayTable extends ListNode {

    static final int KIND_SIX = 6;
    public static final int KIND_ONE = 1;
    public static final int KIND_NINE = 9;
    public static final int KIND_ZERO = 0;
    public static final int KIND_EIGHT = 8;
    public static final int KIND_TEN = 10;
    public static final int KIND_TWO = 2;
    public static final int KIND_THREE = 3;
    public static final int KIND_SEVEN = 7;
    public static final int KIND_FIVE = 5;
    int id;
    int count;
    int[] types;
    int[][] values;
    boolean[] enabled;
    int[] params;

    IntArrayTable(int id, byte[] data) {
        try {
            this.id = id * -1444621655;

            BufferHolder buf = new BufferHolder(data);
            this.count = buf.readUnsignedShort(1792068900) * 2001917255;

            // Every array and loop here sizes itself with the same count * -2056764297 expression,
            // so index i names one entry across all four arrays.
            this.types = new int[count * -2056764297];
            this.values = new int[-2056764297 * count][];
            this.enabled = new boolean[count * -2056764297];
            this.params = new int[-2056764297 * count];

            int i;
            for (i = 0; i < count * -2056764297; ++i) {
                this.types[i] = buf.readUnsignedByte((byte) 1);
                // type 6 is stored as type 2
                if (this.types[i] == 6) {
                    this.types[i] = 2;
                }
            }

            for (i = 0; i < -2056764297 * count; ++i) {
                // Only a byte of exactly 1 gives true; 0, 2 or any other value gives false.
                this.enabled[i] = buf.readUnsignedByte((byte) 1) == 1;
            }

            for (i = 0; i < count * -2056764297; ++i) {
                this.params[i] = buf.readUnsignedShort(1792068900);
            }

            for (i = 0; i < count * -2056764297; ++i) {
                // Lengths come in a pass of their own before any values; a length of 0 gives an
                // empty array with nothing read for it.
                values[i] = new int[buf.readSmartUnsigned(1601741215)];
            }

            for (i = 0; i < -2056764297 * count; ++i) {
                for (int valueIndex = 0; valueIndex < values[i].length; ++valueIndex) {
                    values[i][valueIndex] = buf.readSmartUnsigned(1508860736);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afc.<init>(" + ')');
        }
    }

    static final void arrayLoad(ScriptFrame frame, int unused) {
        try {
            int arrayId = frame.offsets[1386454669 * frame.seed];
            int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // An index below 0 or not below frame.counters[arrayId] throws, and the caller sees it
            // wrapped with this method's tag.
            if (index >= 0 && index < frame.counters[arrayId]) {
                // The two changes to frame.objectCount add and then subtract the same value, so
                // the counter ends where it began.
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.buffers[arrayId][index];
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afc.at(" + ')');
        }
    }

    public static boolean isTypeZeroOrTwo(int type, byte unused) {
        try {
            // A stored 6 has already become 2 in the constructor, so it also yields true.
            return 0 == type || type == 2;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afc.z(" + ')');
        }
    }

    static final void pushIsReady(ScriptFrame frame, byte unused) {
        try {
            int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // Pushes 1 only when the mode reads 2, the index is below the friend count and that
            // friend is ready; every other case pushes 0.
            if (client.interfaceMode * -1920934325 == 2 && index < client.friendCount * -949344229) {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.friends[index].ready ? 1 : 0;
            } else {
                frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afc.yj(" + ')');
        }
    }
}

/*
 * Walks an array of ScriptEventDispatch entries in order through the Iterator interface, and also
 * holds static handlers that work on a ScriptFrame's int stack. The index field starts at its
 * default of zero and is kept in a scaled form. Every has-more check multiplies it by -1493129877
 * before comparing it with items.length, and every read first subtracts 757702845 from it, so all
 * methods must use the same pair of constants. The stack handlers treat frame.objectCount the same
 * way: a pop moves it before reading, and a push moves it before writing.
 */
package unnamed;

import java.util.Iterator;

/**
 * A raw Iterator, so next returns Object. Both remove and rejectWrite throw
 * UnsupportedOperationException, so the array is only ever read through this class.
 */
public class ItemIterator implements Iterator {

    public boolean hasMoreItems() {
        return index * -1493129877 < items.length;
    }

    public Object nextItem() {
        // Moves the index first and then reads the slot one below the new position, so the element
        // returned is the one at the old position. There is no bounds check, so a call after the
        // last element throws ArrayIndexOutOfBoundsException.
        return items[(index -= 757702845) * -1493129877 - 1];
    }

    ScriptEventDispatch[] items;
    int index;
    static ResourceRegistry registry;

    @Override
    public Object next() {
        try {
            // The same step as nextItem; any failure here, such as reading past the end, is
            // wrapped by ExceptionWrapper with the tag to.next.
            return this.items[(this.index -= 757702845) * -1493129877 - 1];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "to.next(" + ')');
        }
    }

    @Override
    public void remove() {
        try {
            throw new UnsupportedOperationException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "to.remove(" + ')');
        }
    }

    /**
     * The index is not set here and so starts at zero. The array is kept by reference, so later
     * changes to it show through the iterator.
     */
    ItemIterator(ScriptEventDispatch[] items) {
        try {
            this.items = items;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "to.<init>(" + ')');
        }
    }

    public boolean hasMoreElements() {
        return this.index * -1493129877 < this.items.length;
    }

    public boolean hasMoreEntries() {
        return index * -1493129877 < items.length;
    }

    @Override
    public boolean hasNext() {
        try {
            return this.index * -1493129877 < this.items.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "to.hasNext(" + ')');
        }
    }

    public boolean hasMoreValues() {
        return this.index * -1493129877 < this.items.length;
    }

    public void rejectWrite() {
        throw new UnsupportedOperationException();
    }

    public boolean hasMoreSlots() {
        return this.index * -1493129877 < this.items.length;
    }

    // Scales the low 7 bits (clamped to 2..126) and keeps the high bits; -1 maps to 12345678.
    public static final int clampScale(int hsl, int scale, int arg) {
        try {
            if (-1 == hsl) {
                return 12345678;
            } else {
                // Example: hsl 300 has low bits 44 and high part 256. A scale of 128 gives 44 and
                // returns 300, a scale of 64 gives 22 and returns 278, and a scale of 2 gives 0,
                // which is raised to 2 and returns 258.
                int lightness = scale * (hsl & 127) >> 7;
                if (lightness < 2) {
                    lightness = 2;
                } else if (lightness > 126) {
                    lightness = 126;
                }

                return (hsl & 65408) + lightness;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "to.y(" + ')');
        }
    }

    // Pops an id and passes its definition and component, together with the frame, on.
    static final void dispatchStackOp(ScriptFrame frame, int arg) {
        try {
            // The pointer is moved before the read, so the popped id is the value at the new top.
            // Bits 16 and up of the id pick the ScriptContext from ItemCountProvider.pool.
            int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ObjectDefinition definition = DefinitionCache.getObjectById(id, -897853774);
            ScriptContext component = ItemCountProvider.pool[id >> 16];
            ResourceSlot.popVelocity(definition, component, frame, (byte) -10);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "to.ev(" + ')');
        }
    }

    // Pops a key and pushes the first three values of the array it maps to.
    static final void copyStackArray(ScriptFrame frame, byte arg) {
        try {
            int key = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            int[] values = Bone.getArray(key, 1170874371);
            // The three values overwrite the slot the key came from and the two slots above it,
            // and the pointer is then moved past them. An array with fewer than three entries
            // makes arraycopy throw, and the exception is wrapped.
            System.arraycopy(values, 0, frame.flags, frame.objectCount * 362790975, 3);
            frame.objectCount -= 2139844803;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "to.aqx(" + ')');
        }
    }

    // Pushes 1 if the setting is enabled, else 0.
    static final void pushBooleanSetting(ScriptFrame frame, int arg) {
        try {
            // The pointer is moved first and the value goes one slot below the new top, which is
            // the slot that was the top before the push.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1]
                    = DisplayMode2.enabled ? 1 : 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "to.asg(" + ')');
        }
    }

    // Pops an id and applies the operation to its definition.
    static final void applyStackValue(ScriptFrame frame, int arg) {
        try {
            int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            ObjectDefinition definition = DefinitionCache.getObjectById(id, -897853774);
            OpCode.applyOpToTarget(definition, frame, -1197226910);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "to.kf(" + ')');
        }
    }

}

/*
 * Appends each type's index at the next field position and advances count, then reads a field back
 * by shifting right and keeping the low four bits.
 */
package unnamed;

// Holds up to several item type indices, MASK_BITS bits each, packed into one long.
public class PackedSequence {
    long packed;
    int count;

    /**
     * The & 15 keeps four bits, matching the index limit of 16 in ItemType.
     */
    final int readField(int index) {return (int) (packed >> ItemType.MASK_BITS * index) & 15;}

    final void appendB(ItemType type) {
        // count++ supplies the current count as the slot and then advances it, so fields fill from
        // the low bits upward; the |= relies on that slot still being zero.
        packed |= type.index
                << ItemType.MASK_BITS * count++;
    }

    final int readFieldB(int index) {return (int) (packed >> ItemType.MASK_BITS * index)
            & 15
;}

    final void append(ItemType type) {
        packed |= type.index
                << ItemType.MASK_BITS * count++;
    }

    PackedSequence(ItemType[] types) {
        for(int i = 0; i < types.length; ++i) append(types[i]);
    }

    final int readFieldC(int index) {return (int) (packed >> ItemType.MASK_BITS * index)
            & 15;}

    /**
     * Gives null for any stored index outside 0 to 6, as fromCodeC does.
     */
    public final ItemType getItemAt(int index) {return ItemType.fromCodeC(readFieldC(index));}

    public final int size() {return count;}

    public final ItemType itemAtB(int index) {return ItemType.fromCodeC(readFieldC(index));}

    public final int length() {return count;}

    public final ItemType itemAt(int index) {
        return ItemType.fromCodeC(readFieldC(index));
    }

    public final int count2() {return count;}

    /**
     * Starts with one field at position 0, the same as appending one type to an empty sequence.
     */
    PackedSequence(ItemType type) {
        packed = type.index;
        count = 1;
    }
}

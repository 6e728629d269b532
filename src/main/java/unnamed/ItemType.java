/*
 * Defines a fixed set of item type constants, each carrying a code, an index below SIZE, a shift
 * and a Layer, plus a mask derived from these. PackedSequence stores each type's index in a long.
 * The fromCode methods turn a stored index back into a constant, so index is the value that
 * round-trips, not code.
 */
package unnamed;

public class ItemType {
    final int index;
    public final int mask;
    public final int code;
    /**
     * Upper bound on index, checked in the constructor; below 16, an index fits the four bits that
     * PackedSequence keeps with & 15.
     */
    static final int SIZE=16;
    final int shift;
    // Number of bits each packed entry takes in a PackedSequence.
    static final int MASK_BITS = IntMath.log2(SIZE, 198336694);
    /**
     * Indices 0 to 11 are each used exactly once across these constants, and for most of them code
     * differs from index.
     */
    public static final ItemType TYPE_NONE=new ItemType(0,0,3, Layer.OVERLAY);
    public static final ItemType TYPE_9=new ItemType(9,2,4, Layer.WALL);
    static final ItemType TYPE_7=new ItemType(7,11,3, Layer.OVERLAY);
    final Layer group;
    static final ItemType TYPE_11=new ItemType(11,9,4, Layer.OVERLAY);
    public static final ItemType TYPE_2=new ItemType(2,1,3, Layer.OVERLAY);
    public static final ItemType TYPE_1=new ItemType(1,6,4, Layer.OVERLAY);
    public static final ItemType TYPE_3=new ItemType(3,3,1, Layer.OVERLAY);
    public static final ItemType TYPE_5=new ItemType(5,4,2, Layer.OVERLAY);
    static final ItemType TYPE_10=new ItemType(10,8,4, Layer.OVERLAY);
    public static final ItemType TYPE_6=new ItemType(6,5,3, Layer.OVERLAY);
    static final ItemType TYPE_4=new ItemType(4,10,3, Layer.OVERLAY);
    static final ItemType TYPE_8=new ItemType(8,7,4, Layer.OVERLAY);

    /**
     * mask multiplies shift by the group's index and a fixed constant, and int overflow wraps
     * silently. Since the constants are built during static initialisation, an index of 16 or more
     * throws there and makes loading the class fail.
     */
    ItemType(int code, int index, int shift, Layer group) {
        this.code=code;
        this.index=index;
        this.shift=shift;
        this.group = group;
        this.mask=this.shift*(this.group.index*(-1425760577));
        if(this.index>=SIZE) {
            throw new RuntimeException();
        }
    }

    /**
     * Maps a value from 0 to 6 to the constant with that index; for example, 2 gives TYPE_9 and 6
     * gives TYPE_1. Indices 7 to 11 and any other value give null, so callers must handle null.
     */
    static ItemType fromCodeE(int code) {
        switch(code) {
            case 1:
                return TYPE_2;
            case 2:
                return TYPE_9;
            case 3:
                return TYPE_3;
            case 4:
                return TYPE_5;
            case 5:
                return TYPE_6;
            case 6:
                return TYPE_1;
            case 0:
                return TYPE_NONE;
        }
        return null;
    }

    /**
     * Same table as fromCodeE; PackedSequence reads go through this copy.
     */
    static ItemType fromCodeC(int code) {
        switch(code) {
            case 1:
                return TYPE_2;
            case 2:
                return TYPE_9;
            case 3:
                return TYPE_3;
            case 4:
                return TYPE_5;
            case 5:
                return TYPE_6;
            case 6:
                return TYPE_1;
            case 0:
                return TYPE_NONE;
        }
        return null;
    }

    /**
     * Same table as fromCodeE.
     */
    static ItemType fromCodeD(int code) {
        switch(code) {
            case 1:
                return TYPE_2;
            case 2:
                return TYPE_9;
            case 3:
                return TYPE_3;
            case 4:
                return TYPE_5;
            case 5:
                return TYPE_6;
            case 6:
                return TYPE_1;
            case 0:
                return TYPE_NONE;
        }
        return null;
    }

    /**
     * Same table as fromCodeE.
     */
    static ItemType fromCodeB(int code) {
        switch(code) {
            case 1:
                return TYPE_2;
            case 2:
                return TYPE_9;
            case 3:
                return TYPE_3;
            case 4:
                return TYPE_5;
            case 5:
                return TYPE_6;
            case 6:
                return TYPE_1;
            case 0:
                return TYPE_NONE;
        }
        return null;
    }

    /**
     * Same table as fromCodeE.
     */
    static ItemType fromCodeA(int code) {
        switch(code) {
            case 1:
                return TYPE_2;
            case 2:
                return TYPE_9;
            case 3:
                return TYPE_3;
            case 4:
                return TYPE_5;
            case 5:
                return TYPE_6;
            case 6:
                return TYPE_1;
            case 0:
                return TYPE_NONE;
        }
        return null;
    }
}

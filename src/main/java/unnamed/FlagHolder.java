/*
 * An abstract base that keeps a bit set in flags, decoded by one multiplier on each read, and
 * offers several interchangeable tests for its bits 1, 2, 4 and 8. Two static helpers sit beside
 * it and do not touch that state. One helper returns a fixed array of three Direction stages. The
 * other hands out PooledNode2 objects from a shared array, reusing a pooled one when available,
 * and fills in its fields.
 */
package unnamed;

public abstract class FlagHolder {

    int kind;
    public int flags;
    public int slot;
    static final int FLAG_ONE = 1;
    static final int FLAG_EIGHT = 8;
    static final int FLAG_FOUR = 4;
    static final int FLAG_TWO = 2;

    /**
     * hasEightFlag, hasEightFlagAt, hasEightFlagAlt and hasEightFlagOther all compute the same
     * test. The three two-bit tests agree with each other, and so do the three four-bit tests. Any
     * change to how flags is decoded has to be repeated in each of them.
     */
    public boolean hasEightFlag() {

        return 0 != (-1353790469 * flags & 8);
    }

    public boolean hasTwoFlag() {

        return 0 != (flags * -1353790469 & 2);
    }

    public boolean hasOneFlag(int ignored) {
        try {
            return (-1353790469 * flags & 1) != 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.n(" + ')');
        }
    }

    public boolean hasFourFlag(int ignored) {
        try {
            return (-1353790469 * flags & 4) != 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.w(" + ')');
        }
    }

    public boolean hasEightFlagAt(int ignored) {
        try {
            boolean equal = 0 != (-1353790469 * flags & 8);
            return equal;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.z(" + ')');
        }
    }

    public boolean hasTwoFlagSet() {

        return 0 != (flags * -1353790469 & 2);
    }

    public boolean hasTwoFlagShort(short ignored) {
        try {
            boolean equal = 0 != (flags * -1353790469 & 2);
            return equal;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.h(" + ')');
        }
    }

    public boolean hasFourFlagSet() {
        return (-1353790469 * flags & 4) != 0;
    }

    FlagHolder() {
        try {
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.<init>(" + ')');
        }
    }

    public boolean hasFourFlagAlt() {
            return (-1353790469 * flags & 4) != 0;
    }

    public boolean hasEightFlagAlt() {

        boolean equal = 0 != (-1353790469 * flags & 8);
        return equal;
    }

    public boolean hasEightFlagOther() {

        return 0 != (-1353790469 * flags & 8);
    }

    static final void executeOpcode(ScriptFrame frame, int ignored) {
        try {
            // Left out (README): the handler this op hands on to is in no file.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.avp(" + ')');
        }
    }

    static Direction[] getDirections(int ignored) {
        try {
            // CHOICE: Direction holds four stage codes and no compass names; the three listed are the three the renderer passes (ZERO, TWO, THREE; no line uses ONE), in code order.
            return new Direction[]{Direction.ZERO, Direction.TWO, Direction.THREE};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.n(" + ')');
        }
    }

    static PooledNode2 obtainPooledEntry(int id, int dataStart, int dataEnd, long address, int flags, int ignored) {
        try {
            // The pool array's lock is held while poolCount is checked and adjusted, so the take
            // is atomic against other code that locks the same array. When poolCount decodes to
            // zero, a fresh PooledNode2 is built instead.
            synchronized (PooledNode2.pool) {
                PooledNode2 instance;
                if (-2139591553 * PoolState.poolCount == 0) {
                    instance = new PooledNode2();
                } else {
                    // The encoded count is adjusted before indexing, so the slot read is the one
                    // at the count's new value.
                    instance = PooledNode2.pool[(PoolState.poolCount -= 543904639) * -2139591553];
                }

                // All five arguments are stored encoded and overwrite whatever a reused instance
                // held: id goes into width, dataStart into height, dataEnd into depth, address
                // into timestamp and flags into stride.
                instance.width = id * -1591834885;
                instance.height = dataStart * 765867987;
                instance.depth = -1305911859 * dataEnd;
                instance.timestamp = -2653250797643242839L * address;
                instance.stride = flags * 483008603;
                return instance;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "sq.ab(" + ')');
        }
    }

}

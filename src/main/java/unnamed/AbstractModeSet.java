/*
 * Declares an abstract accessor set for a list node that carries a mode: subclasses report kind,
 * counts, limits, offsets and timing values, take a mode, and support reset, release and state
 * clearing. Named integer constants run from -1 to 6, while the two static checks accept only 0, 1
 * or 2.
 */
package unnamed;

public abstract class AbstractModeSet extends ListNode {

    static final int FLAG_HIGH = 5;
    static final int FLAG_MEDIUM = 3;
    static final int FLAG_LOW = 1;
    static final int FLAG_EXTRA = 4;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_NONE = -1;
    public static final int FLAG_ZERO = 0;
    public static final int FLAG_SIX = 6;

	public abstract int getKind();

	public abstract int getCodeFor(int arg);

	public abstract int getStatus(int arg);

	AbstractModeSet() {
	}

	public abstract int getDelay(int arg);

	public abstract long getLongValue(int arg);

	public abstract void setMode(int arg);

	public abstract int getCount();

	public abstract void reset();

	public abstract int getLimit();

	public abstract int getFlags();

	public abstract int getIndex();

	public abstract int getSize();

	public abstract int getOffset();

	public abstract int getPosition();

	public abstract int getLevel(byte arg);

	public abstract int getDepth();

	public abstract long getTime();

	public abstract int getSlot();

	public abstract int getBase();

	public abstract void release();

	public abstract void clearState();

	public abstract int getTotal();

	/**
	 * Accepts exactly 0, 1 and 2; negatives and anything above 2 give false, so FLAG_MEDIUM (3) is
	 * rejected, for example.
	 */
	public static boolean isValidMode(int value) {
		return 0 == value || value == 1 || 2 == value;
	}

	/**
	 * Applies the same test as isValidMode: true only for 0, 1 or 2.
	 */
	public static boolean isValidFlag(int value) {
		return 0 == value || value == 1 || 2 == value;
	}

}

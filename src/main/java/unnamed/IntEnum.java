/*
 * Sixteen IntSource constants built from the numbers 0 to 15. getValue, getIndex, getCount and
 * getLevel all compute the same expression from the stored value, so they always agree and callers
 * may use any of them. sortNames is a separate helper that sorts a name array together with a
 * parallel short array.
 */
package unnamed;

public class IntEnum implements IntSource {
	final int value;
	public static final IntEnum KIND_3;
	static final IntEnum KIND_1;
	public static final IntEnum KIND_8;
	static final IntEnum KIND_5;
	public static final IntEnum KIND_13;
	static final IntEnum KIND_6;
	static final IntEnum KIND_7;
	public static final IntEnum KIND_10;
	public static final IntEnum KIND_9;
	/**
	 * Built by its own initializer before the static block runs, as are the 14 and 15 kinds below,
	 * since static initializers run in source order.
	 */
	static final IntEnum KIND_0 = new IntEnum(0);
	static final IntEnum KIND_11;
	public static final IntEnum KIND_12;
	public static final IntEnum KIND_4;
	static final IntEnum KIND_2;
	/**
	 * The notices the loading's last step queues: safe mode chosen by itself, and a display level of 0.
	 * No file numbers them among the kinds above, so each takes a number of its own after them.
	 */
	public static final IntEnum KIND_AUTO_SAFE_MODE = new IntEnum(14);
	public static final IntEnum KIND_LOW_DETAIL = new IntEnum(15);

	@Override
	public int getValue() {
		return -2082334575 * this.value;
	}

	@Override
	public int getIndex(byte b) {
		try {
			return -2082334575 * this.value;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yp.h(").append(')').toString());
		}
	}

	@Override
	public int getCount() {
		return -2082334575 * this.value;
	}

	@Override
	public int getLevel() {
		return -2082334575 * this.value;
	}

	IntEnum(int value) {
		try {
			// value is kept scaled by this constant, and every getter reads it back through one
			// shared constant.
			this.value = value * -2116769679;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yp.<init>(").append(')').toString());
		}
	}

	public static void sortNames(String[] names, short[] values, short garbage) {
		try {
			// Passes both arrays and the full index range of names, 0 to names.length - 1. For an
			// empty names array that range is 0 to -1.
			ArraySorting.quickSortStringsWithShorts(names, values, 0, names.length - 1);
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yp.n(").append(')').toString());
		}
	}

	static {
		KIND_1 = new IntEnum(1);
		KIND_2 = new IntEnum(2);
		KIND_3 = new IntEnum(3);
		KIND_4 = new IntEnum(4);
		KIND_5 = new IntEnum(5);
		KIND_6 = new IntEnum(6);
		KIND_7 = new IntEnum(7);
		KIND_8 = new IntEnum(8);
		KIND_9 = new IntEnum(9);
		KIND_10 = new IntEnum(10);
		KIND_11 = new IntEnum(11);
		KIND_12 = new IntEnum(12);
		KIND_13 = new IntEnum(13);
	}
}

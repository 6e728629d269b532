package unnamed;

/**
 * The screen types that CharTable.getAllScreenTypes lists, each with its id (0 to 18, in that
 * order) for a lookup by id.
 */
public class ScreenTypeEnum implements IntSource {

	/**
	 * Ids 0 to 18 follow declaration order, and a lookup by id depends on that. Add new types at
	 * the end.
	 */
	public static final ScreenTypeEnum FIRST = new ScreenTypeEnum(0);
	public static final ScreenTypeEnum SECOND = new ScreenTypeEnum(1);
	public static final ScreenTypeEnum THIRD = new ScreenTypeEnum(2);
	public static final ScreenTypeEnum FOURTH = new ScreenTypeEnum(3);
	public static final ScreenTypeEnum FIFTH = new ScreenTypeEnum(4);
	public static final ScreenTypeEnum SIXTH = new ScreenTypeEnum(5);
	public static final ScreenTypeEnum SEVENTH = new ScreenTypeEnum(6);
	public static final ScreenTypeEnum EIGHTH = new ScreenTypeEnum(7);
	public static final ScreenTypeEnum NINTH = new ScreenTypeEnum(8);
	public static final ScreenTypeEnum TENTH = new ScreenTypeEnum(9);
	public static final ScreenTypeEnum ELEVENTH = new ScreenTypeEnum(10);
	public static final ScreenTypeEnum TWELFTH = new ScreenTypeEnum(11);
	public static final ScreenTypeEnum THIRTEENTH = new ScreenTypeEnum(12);
	public static final ScreenTypeEnum FOURTEENTH = new ScreenTypeEnum(13);
	public static final ScreenTypeEnum FIFTEENTH = new ScreenTypeEnum(14);
	public static final ScreenTypeEnum SIXTEENTH = new ScreenTypeEnum(15);
	public static final ScreenTypeEnum SEVENTEENTH = new ScreenTypeEnum(16);
	public static final ScreenTypeEnum EIGHTEENTH = new ScreenTypeEnum(17);
	public static final ScreenTypeEnum NINETEENTH = new ScreenTypeEnum(18);

	final int id;

	ScreenTypeEnum(int id) {
		this.id = id;
	}

	/**
	 * Every IntSource getter returns the same id, so a caller can use any of them as the lookup
	 * key.
	 */
	@Override
	public int getIndex(byte unused) {
		return id;
	}

	@Override
	public int getValue() {
		return id;
	}

	@Override
	public int getCount() {
		return id;
	}

	@Override
	public int getLevel() {
		return id;
	}
}

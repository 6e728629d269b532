package unnamed;

/**
 * How an actor moves from one tile to the next (kept per step in its path, see NpcActor and
 * PlayerUpdater): TIER_H, TIER_W and TIER_Z are the step kinds 0, 1 and 2 of the update
 * packets, TIER_W being the plain walk that a path starts with. code is the stored byte.
 */
public class LongIntSorter implements IntSource {

	/**
	 * TIER_N (-1) and TIER_C (3) lie outside the step kinds 0 to 2 the packets send.
	 */
	public static final LongIntSorter TIER_N = new LongIntSorter(-1);
	public static final LongIntSorter TIER_H = new LongIntSorter(0);
	public static final LongIntSorter TIER_W = new LongIntSorter(1);
	public static final LongIntSorter TIER_Z = new LongIntSorter(2);
	public static final LongIntSorter TIER_C = new LongIntSorter(3);

	public final byte code;

	LongIntSorter(int code) {
		// Kept as a byte, so -1 stays -1. Every getter returns this same code.
		this.code = (byte) code;
	}

	@Override
	public int getIndex(byte unused) {
		return code;
	}

	@Override
	public int getValue() {
		return code;
	}

	@Override
	public int getCount() {
		return code;
	}

	@Override
	public int getLevel() {
		return code;
	}
}

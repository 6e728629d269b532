/*
 * List node wrapping one final value, plus static helpers for reusing pooled Coord objects and for
 * a tier range check.
 */
package unnamed;

public class PooledRef extends ListNode {

	public final Object value;
	
	public PooledRef(Object value) {
		this.value = value;
	}

	/**
	 * Under the pool lock, creates a new Coord when the pool is empty; otherwise it takes the top
	 * pooled Coord, decodes packed and flag into it and returns it.
	 */
	public static Coord obtain(int packed, boolean flag, int mode) {
		Coord coord;
		synchronized (Coord.pool) {
			if (0 == Coord.pooledCount * 906861405) {
				return new Coord(packed, flag);
			}

			Coord.pool[(Coord.pooledCount -= 814649589) * 906861405].decodePacked(packed, flag, (byte) -14);
			coord = Coord.pool[906861405 * Coord.pooledCount];
		}
		return coord;
	}

	public static boolean isWallType(int value, byte mode) {
		// True for codes from TIER_0 through TIER_3 inclusive, or exactly TIER_9.
		return value >= 1885372763 * Settings.TIER_0.code && value <= Settings.TIER_3.code * 1885372763 || value == 1885372763 * Settings.TIER_9.code;
	}

}

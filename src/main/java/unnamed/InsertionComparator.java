package unnamed;

import java.util.Comparator;

/**
 * Orders the entries of an ExpiringCache by the time they were last stored or touched, oldest
 * first, so that the cache's purge heap offers the oldest entry at its head.
 */
public class InsertionComparator implements Comparator {

	/** The cache archive that FieldDecoder opens at start-up (LevelInfo.INSERTIONS). */
	public static Archive archive;

	final ExpiringCache cache;

	InsertionComparator(ExpiringCache cache) {
		this.cache = cache;
	}

	@Override
	public int compare(Object a, Object b) {
		// Timestamps are stored scaled. Unscale them before comparing, since scaled order is not
		// time order.
		long first = ((DefinitionCache) a).timestamp * -3701353338411350883L;
		long second = ((DefinitionCache) b).timestamp * -3701353338411350883L;
		// An explicit three-way test avoids the overflow that a subtraction cast to int could
		// cause.
		return first < second ? -1 : first > second ? 1 : 0;
	}
}

package unnamed;

/**
 * The metrics of the custom menu font (LoaderState.panel), loaded together with it from the font
 * cache.
 */
public class CurrentWorld {

	static BitmapFont fontMetrics;

	/**
	 * Stamps a new entry (ServerEntry): each call gives the next value of NodeRegistry.nextIndex,
	 * the entries' shared index counter that NodeRegistry.clearAll and SegmentPath.clearCaches
	 * reset with the entries, so no two entries share a stamp; NodeRegistry keys its entries by it
	 * and scripts name them by it.
	 */
	static int currentTime(int dummy) {
		// Post-increment hands out the value before the step: a counter at 5 stamps this entry 5,
		// and the next one 6.
		return NodeRegistry.nextIndex++;
	}
}

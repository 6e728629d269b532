package unnamed;

/**
 * The metrics of the custom menu font (LoaderState.panel), loaded together with it from the font
 * cache.
 */
public class CurrentWorld {

	static BitmapFont fontMetrics;

	/** The stamp currentTime hands out next. */
	static int clock;

	/**
	 * Stamps a new entry (ServerEntry): each call gives the next value of a counter, so no two
	 * entries share a stamp; NodeRegistry keys its entries by it and scripts name them by it.
	 */
	static int currentTime(int dummy) {
		return clock++;
	}
}

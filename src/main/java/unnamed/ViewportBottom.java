package unnamed;

/**
 * The bottom edge of the world map's main view, in map units, set beside ViewportLeft each time
 * the map is drawn. Stored scaled: read as value * 936477991.
 */
public class ViewportBottom {

	/**
	 * Writers must store the scaled form so value * 936477991 gives map units.
	 */
	static int value;
}

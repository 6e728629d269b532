package unnamed;

/**
 * The left edge of the world map's main view, in map units; GlobalState sets it each time it
 * draws the map, and the overview marks the view from it. Stored scaled: read as
 * value * -2039488717.
 */
public class ViewportLeft {

	/**
	 * Writers must store the scaled form so value * -2039488717 gives map units.
	 */
	static int value;
}

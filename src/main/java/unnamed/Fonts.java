package unnamed;

/**
 * The metrics of the tooltip font, loaded on first use from ModelCache2.sharedStore.
 */
public class Fonts {

	/**
	 * Null until the first use loads it.
	 */
	static BitmapFont tooltipFont;
}

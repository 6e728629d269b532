package unnamed;

/**
 * The metrics of the custom menu font (LoaderState.panel), loaded together with it from the font
 * cache, and the index of each item in ItemRegistry.items.
 */
public class CurrentWorld {

	static BitmapFont fontMetrics;
	static int[] itemIndices;
}

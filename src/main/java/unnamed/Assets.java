package unnamed;

/**
 * The font cache: fonts and their metrics are read from it by group id, and FieldDecoder sets
 * it up (with the ids to preload) while the client loads.
 */
public class Assets {

	/**
	 * Static, so every font and metric lookup shares this one cache.
	 */
	static ModelCache2 contentLoader;
}

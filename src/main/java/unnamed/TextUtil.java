package unnamed;

/**
 * The model caches of the two ground-shadow builders Npc uses and the ambient light their models
 * are built with: TextureLoader.buildTexture (plain quads, keyed by size, alphas and colours) and
 * LocEntity.buildModel (textured quads, keyed by texture and variant). Each builder reads and
 * writes its cache under the cache's own lock.
 */
public class TextUtil {

	/**
	 * TextureLoader.buildTexture's quads. The capacity is a choice: the tree gives none, and Npc
	 * asks for a single size/colour combination. It is the TextUtil slot of the cache prune and
	 * clear lists (UrlDataLoader.removeFromPool, Alignment2.flushTexts).
	 */
	static LinkedCache modelCache = new LinkedCache(8);
	/**
	 * LocEntity.buildModel's textured quads, one per texture and variant (capacity as above);
	 * the graphics options clear it (SynthMixer.stopOutput).
	 */
	static LinkedCache shadowModelCache = new LinkedCache(8);
	/**
	 * The ambient light both builders pass to createModel, stored scaled: read it as
	 * ambientLight * -1564465017. Nothing in the tree sets it, so the shadows are built with 0.
	 */
	static int ambientLight;

	/**
	 * The game step's soft clear of modelCache (GameLoop, after the environment's bind).
	 * CHOICE: Alignment2.flushTexts, the soft clear of this class's cache under nearly this name (flushTexts) and of the same shape (static, one unread int); UrlDataLoader.removeFromPool, the prune, takes a time to live.
	 */
	static void flushText(int dummy) {
		// Both names clear the same cache. The argument is passed on as given, and it has no
		// effect on what is cleared.
		Alignment2.flushTexts(dummy);
	}
}

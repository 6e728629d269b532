package unnamed;

/**
 * The full reset's clear of the text models (ClientResetTask.resetClientState), the third of the
 * three parallel passes over TextUtil.modelCache: the soft clear drops its soft entries
 * (Alignment2.flushTexts) and the prune trims it (UrlDataLoader.removeFromPool), each just before
 * the client's image, icon and sprite caches, where this one stands in the full reset.
 */
public class ResetHooks {

	static void reset(int unused) {
		// Under the cache's monitor, as its loader and the other two passes take it.
		synchronized (TextUtil.modelCache) {
			// Clears every entry while holding the monitor, so a loader that takes the same
			// monitor cannot insert partway through.
			TextUtil.modelCache.flush(unused);
		}
	}
}

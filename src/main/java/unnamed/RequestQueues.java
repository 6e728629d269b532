package unnamed;

/**
 * The two model caches that InterfaceDef.flushQueues empties after it sets ActionOp.modelDetail:
 * every model ModelBuilder keeps in cacheLarge and cacheSmall is built at that detail, so the old
 * ones must go when it changes. These are second names of ModelBuilder.cacheLarge and
 * ModelBuilder.cacheSmall (same order as DecoderState.clearCaches, the twin that locks and clears
 * the same two caches one at a time).
 */
final class RequestQueues {
	/**
	 * These are aliases, not copies: clearing queueA empties ModelBuilder.cacheLarge itself, and
	 * clearing queueB empties cacheSmall.
	 */
	static final LinkedCache queueA = ModelBuilder.cacheLarge;
	static final LinkedCache queueB = ModelBuilder.cacheSmall;

	private RequestQueues() {
	}
}

package unnamed;

/**
 * Watches the EffectManager's cache of loaded streams (mainCache, set by setLimits). LinkedCache
 * calls onUpdate for each stream it evicts to make room. A stream that has just loaded is still
 * listed in the manager's primaryCache until the next tick drops it, and
 * findEntry would hand it out from there: the evicted stream is taken out of that map too, so an
 * evicted stream is found nowhere and the next request loads it afresh. This is a choice: no
 * caller shows more of what the manager does on an eviction.
 */
class CacheEvictionListener implements ObjectListener {

	final EffectManager manager;

	CacheEvictionListener(EffectManager manager) {
		this.manager = manager;
	}

	@Override
	public void onUpdate(Object item, int unused) {
		if (!(item instanceof PacketStream)) {
			return;
		}
		PacketStream stream = (PacketStream) item;
		Integer key = Integer.valueOf(stream.getId(0));
		// mainCache holds only loaded (not streamed) streams, which primaryCache lists. Only the
		// map entry that is this very stream goes, as tick's removal by id.
		this.manager.primaryCache.remove(key, stream);
	}

	// LinkedCache reports only evictions (onUpdate) to its listener.

	@Override
	public void onAdd(Object item) {
	}

	@Override
	public void onRemove(Object item) {
	}
}

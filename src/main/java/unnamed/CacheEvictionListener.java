package unnamed;

/**
 * Watches the EffectManager's cache of loaded streams (mainCache, set by setLimits). LinkedCache
 * calls onUpdate for each stream it evicts to make room. A stream that has just loaded is still
 * listed in the manager's primaryCache until the tick's sweep drops it, and
 * findEntry would hand it out from there: the evicted stream is handed to that sweep (the expired
 * list), so an evicted stream is found nowhere and the next request loads it afresh. Evictions
 * happen inside tick's loop over primaryCache (a load puts the stream in mainCache), so the map is
 * not changed here. This is a choice: no caller shows more of what the manager does on an eviction.
 */
class CacheEvictionListener implements ObjectListener {

	final EffectManager manager;

	CacheEvictionListener(EffectManager manager) {
		this.manager = manager;
	}

	/**
	 * Queues the stream on the expired list instead of removing it from primaryCache, because this
	 * runs inside tick's loop over that map.
	 */
	@Override
	public void onUpdate(Object item, int unused) {
		// Other item types are skipped, since only streams go to the expired list.
		if (!(item instanceof PacketStream)) {
			return;
		}
		PacketStream stream = (PacketStream) item;
		// mainCache holds only loaded (not streamed) streams, which primaryCache lists; tick's
		// sweep removes them by id after its update loops.
		this.manager.getExpired(0).add(stream);
	}

	// LinkedCache reports only evictions (onUpdate) to its listener.

	@Override
	public void onAdd(Object item) {
	}

	@Override
	public void onRemove(Object item) {
	}
}

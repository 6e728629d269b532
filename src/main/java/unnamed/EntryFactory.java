package unnamed;

/**
 * Listens to the streams that an EffectManager creates (getOrCreateEntry). While a stream loads it
 * sits in the manager's primaryCache (effects) or secondaryCache (streamed tracks), where tick
 * keeps updating it. Once it has loaded, this moves it to the manager's cache of loaded streams:
 * mainCache, charged with the stream's byte length, or smallCache for a streamed one; and lists it
 * in the manager's expired entries, so the next tick drops it from the map it loaded in.
 * findEntry then takes it from that cache first.
 */
class EntryFactory implements TargetListener {

	final EffectManager manager;

	EntryFactory(EffectManager manager) {
		this.manager = manager;
	}

	/**
	 * The stream has loaded: size is its byte length (0 for a streamed one), key the group it
	 * loaded. A stream larger than the whole cache is left out of it.
	 */
	@Override
	public void onDragUpdate(PacketStream stream, int size, int key, boolean streamed, byte unused) {
		// Listed as expired before the cache choice, so the next tick drops it from the loading
		// map even when no cache takes it.
		this.manager.getExpired(0).add(stream);
		if (streamed) {
			// A streamed stream is cached by key with no size charged.
			this.manager.getSmallCache(0).put(stream, (long) key);
		} else {
			LinkedCache cache = this.manager.getMainCache(0);
			// For example with a capacity of 1000, a stream of 1200 bytes is not cached, yet still
			// leaves the loading map.
			if (size <= cache.getCapacityChecked((byte) 0)) {
				cache.putSized(stream, (long) key, size, 0);
			}
		}
	}

	/**
	 * Called on every read of the stream's data, also from the mixer threads that feed a player.
	 * The manager has nothing to do then: a stream being read is held by its entry, and its caches
	 * (which are not thread-safe) are only changed on the game thread.
	 */
	@Override
	public void onDetach(PacketStream stream, byte unused) {
	}

	// The streams report nothing else to their listener.

	@Override
	public void onAttach(PacketStream stream) {
	}

	@Override
	public void onMoveStart(PacketStream stream, int x, int y, boolean flag) {
	}

	@Override
	public void onMoveEnd(PacketStream stream, int x, int y, boolean flag) {
	}

	@Override
	public void onHoverEnter(PacketStream stream, int x, int y, boolean flag) {
	}

	@Override
	public void onHoverLeave(PacketStream stream, int x, int y, boolean flag) {
	}
}

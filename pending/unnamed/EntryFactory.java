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
		this.manager.getExpired(0).add(stream);
		if (streamed) {
			this.manager.getSmallCache(0).put(stream, (long) key);
		} else {
			LinkedCache cache = this.manager.getMainCache(0);
			if (size <= cache.getCapacityChecked((byte) 0)) {
				cache.putSized(stream, (long) key, size, 0);
			}
		}
	}

	/**
	 * The stream's data is being read: a loaded stream still in the manager's cache moves to the
	 * back of its eviction order.
	 */
	@Override
	public void onDetach(PacketStream stream, byte unused) {
		LinkedCache cache = stream.isStreamed((byte) 0) ? this.manager.getSmallCache(0) : this.manager.getMainCache(0);
		cache.getAndTouch((long) stream.getId(0));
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

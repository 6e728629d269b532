package unnamed;

/**
 * The param definitions (ModelRef: a type char, a default int or string) from the config archive,
 * cached by id: HeapNode.cacheRef, built by FieldDecoder and handed to the item loader
 * (ModelLookup) for the items' params. The config group is BitMask.MASK_47: no file names the
 * group the params sit in, so it took one nothing else reads (as the other loaders did).
 */
public class MatrixMath {

	final Archive configArchive;
	final LinkedCache definitions = new LinkedCache(64);

	public MatrixMath(ModeConstants context, ClientSettings settings, Archive configArchive) {
		this.configArchive = configArchive;
		// The params group is refreshed once, before any get reads from it.
		this.configArchive.refreshFile(BitMask.MASK_47.value * -1106689721, (byte) 0);
	}

	/**
	 * A missing file still yields a default definition, and that one is cached too.
	 */
	public ModelRef get(int id, int unused) {
		ModelRef definition;
		synchronized (this.definitions) {
			definition = (ModelRef) this.definitions.getAndRemove((long) id);
		}

		if (definition != null) {
			return definition;
		}

		byte[] data;
		// Only the archive is locked for the read, not the cache. Two threads that miss the same
		// id may both decode it and both put it.
		synchronized (this.configArchive) {
			data = this.configArchive.readFileData(BitMask.MASK_47.value * -1106689721, id, 16711680);
		}

		definition = new ModelRef();
		if (data != null) {
			definition.decodeAll(new BufferHolder(data), 0);
		}

		synchronized (this.definitions) {
			this.definitions.put(definition, (long) id);
		}

		return definition;
	}

	/**
	 * Empties the cache (ClientResetTask, when the client state is reset).
	 */
	public void clear(int unused) {
		synchronized (this.definitions) {
			this.definitions.flush(0);
		}
	}

	/**
	 * Drops only the softly held entries (WorldEntry.resetAllState, the soft clear list).
	 */
	public void clearSoft(int unused) {
		synchronized (this.definitions) {
			this.definitions.clearSoftNodes((short) 0);
		}
	}

	/**
	 * Drops entries not used lately, as the other definition caches' prune does.
	 */
	public void prune(int maxAge, int unused) {
		synchronized (this.definitions) {
			this.definitions.trimTo(maxAge, 0);
		}
	}
}

package unnamed;

/**
 * Loads the health-bar definitions (EntryDefinition records) by id from the config archive and keeps
 * them cached (Actor's effects look them up through SortKeyComparator.cachedFont). Each record has
 * this loader as its owner: its four sprites are read from the sprite archive FieldDecoder passes
 * (fallback) and kept in dataCache, as EntryDefinition's getters expect.
 * CHOICE: the config group is BitMask.MASK_34: no file names the group these definitions sit in, so
 * it took one nothing else reads.
 */
public class FontCache {

	final Archive configArchive;
	final LinkedCache cache = new LinkedCache(64);
	/** The sprite archive EntryDefinition's loaders read the bar sprites from. */
	final Archive fallback;
	/** The bar sprites, by sprite id (EntryDefinition fills and reads it). CHOICE: 64 as the other pools. */
	LinkedCache dataCache = new LinkedCache(64);

	public FontCache(ModeConstants context, ClientSettings settings, Archive configArchive, Archive spriteArchive) {
		this.configArchive = configArchive;
		this.fallback = spriteArchive;
		// Touches the definitions' group once at construction; every read below uses this same
		// group.
		this.configArchive.refreshFile(BitMask.MASK_34.value * -1106689721, (byte) 0);
	}

	/**
	 * A missing file still yields a default definition, and that one is cached too.
	 */
	public EntryDefinition getDescriptor(int id, byte unused) {
		EntryDefinition definition;
		synchronized (this.cache) {
			// The lookup runs under the cache lock; null falls through to a load from the archive.
			definition = (EntryDefinition) this.cache.getAndRemove(id);
		}

		if (definition != null) {
			return definition;
		}

		byte[] data;
		// The archive has its own lock, so a slow read does not hold the cache. Two threads that
		// miss on the same id may both load it and both put it.
		synchronized (this.configArchive) {
			data = this.configArchive.readFileData(BitMask.MASK_34.value * -1106689721, id, 16711680);
		}

		definition = new EntryDefinition();
		// Set on every record, decoded or default, because its sprite getters reach fallback and
		// dataCache through this owner.
		definition.owner = this;
		if (data != null) {
			definition.decode(new BufferHolder(data), 0);
		}

		synchronized (this.cache) {
			this.cache.put(definition, id);
		}

		return definition;
	}

	/**
	 * Drops entries not used lately, as the other definition caches' prune does.
	 */
	public void prune(int maxAge, int unused) {
		synchronized (this.cache) {
			this.cache.trimTo(maxAge, 0);
		}

		synchronized (this.dataCache) {
			// Each cache is trimmed under its own lock, and cache's lock is released before
			// dataCache's is taken.
			this.dataCache.trimTo(maxAge, 0);
		}
	}

	public void clear(int unused) {
		synchronized (this.cache) {
			this.cache.flush(0);
		}

		synchronized (this.dataCache) {
			this.dataCache.flush(0);
		}
	}

	/**
	 * Drops only the softly held entries of both caches (WorldEntry.resetAllState, the soft clear
	 * list, whose hand passes a byte here).
	 */
	public void clear(byte unused) {
		synchronized (this.cache) {
			this.cache.clearSoftNodes((short) 0);
		}

		synchronized (this.dataCache) {
			this.dataCache.clearSoftNodes((short) 0);
		}
	}
}

package unnamed;

/**
 * Loads the health-bar definitions (ObjectDefinition6) by id from the config archive and keeps
 * them cached (Actor's effects look them up through SortKeyComparator.cachedFont). FieldDecoder
 * also passes the sprite archive, which these definitions (width, height, revision) do not use.
 * The config group is BitMask.MASK_34: no file names the group these definitions sit in, so it
 * took one nothing else reads.
 */
public class FontCache {

	final Archive configArchive;
	final LinkedCache cache = new LinkedCache(64);

	public FontCache(ModeConstants context, ClientSettings settings, Archive configArchive, Archive spriteArchive) {
		this.configArchive = configArchive;
		this.configArchive.refreshFile(BitMask.MASK_34.value * -1106689721, (byte) 0);
	}

	/**
	 * A missing file still yields a default definition, and that one is cached too.
	 */
	public ObjectDefinition6 getDescriptor(int id, byte unused) {
		ObjectDefinition6 definition;
		synchronized (this.cache) {
			definition = (ObjectDefinition6) this.cache.getAndRemove(id);
		}

		if (definition != null) {
			return definition;
		}

		byte[] data;
		synchronized (this.configArchive) {
			data = this.configArchive.readFileData(BitMask.MASK_34.value * -1106689721, id, 16711680);
		}

		definition = new ObjectDefinition6();
		if (data != null) {
			definition.decode(new BufferHolder(data));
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
	}

	public void clear(int unused) {
		synchronized (this.cache) {
			this.cache.flush(0);
		}
	}
}

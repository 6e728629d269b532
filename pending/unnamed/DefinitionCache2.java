package unnamed;

/**
 * The variable definitions of one domain (key). Each is read from the archive group its domain
 * names (key.group), decoded with Definition.decodeConfig and kept in a cache. As a Fallback it
 * answers a DataStore's unset variables with their definitions' starting values.
 */
public class DefinitionCache2 implements Fallback {

	final DefinitionKey key;
	final Archive archive;
	final LinkedCache cache;

	DefinitionCache2(ModeConstants environment, DefinitionKey key, ClientSettings language, Archive archive) {
		this.key = key;
		this.archive = archive;
		this.cache = new LinkedCache(64);
	}

	/**
	 * The definition of variable id, read and decoded on a miss. A missing file still yields a
	 * definition with default fields, cached like a decoded one.
	 */
	public Definition get(int id, int unused) {
		Definition definition;
		synchronized (this.cache) {
			definition = (Definition) this.cache.getAndRemove(id);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		synchronized (this.archive) {
			data = this.archive.readFileData(this.key.group.value * -1106689721, id, 16711680);
		}
		definition = this.create(id);
		if (data != null) {
			definition.decodeConfig(new BufferHolder(data));
		}
		synchronized (this.cache) {
			this.cache.put(definition, id);
		}
		return definition;
	}

	/**
	 * Same as get.
	 */
	public Definition lookup(int id, int unused) {
		return this.get(id, unused);
	}

	/**
	 * The starting value of variable key, from its definition.
	 */
	@Override
	public Object lookup(int key, byte unused) {
		return this.get(key, 0).resolve();
	}

	/**
	 * How many variables the domain has: the file count of its group.
	 */
	public int size(int unused) {
		return this.archive.getFileCount(this.key.group.value * -1106689721, (byte) 0);
	}

	/**
	 * Drops cached definitions down to maxSize.
	 */
	public void purge(int maxSize, short unused) {
		synchronized (this.cache) {
			this.cache.trimTo(maxSize, 0);
		}
	}

	/**
	 * A new, undecoded definition of variable id in this domain.
	 */
	Definition create(int id) {
		return new TileHelper(this.key, id);
	}
}

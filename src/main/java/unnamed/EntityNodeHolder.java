package unnamed;

/**
 * Loads the map-scene definitions (ZoneDefinition) by id from the config archive and keeps them
 * cached, with the sprites made from them; the minimap code reaches it as
 * EntityNodeHolder.mapScenes, which FieldDecoder builds at start-up with the other definition
 * caches.
 * CHOICE: the config group is BitMask.MASK_35: no file names the group these definitions sit in,
 * so it took one nothing else reads. The caches hold 64 definitions and 20 sprites, as
 * ColorSettings' do.
 */
public class EntityNodeHolder {

	static EntityNodeHolder mapScenes;

	final Archive configArchive;
	/**
	 * At most 64 definitions; get puts each definition it loads here.
	 */
	final LinkedCache definitions = new LinkedCache(64);
	final LinkedCache sprites = new LinkedCache(20);

	public EntityNodeHolder(ModeConstants context, ClientSettings settings, Archive configArchive) {
		this.configArchive = configArchive;
		// The group number goes through the same scale as the read in get, so both name one group.
		this.configArchive.refreshFile(BitMask.MASK_35.value * -1106689721, (byte) 0);
	}

	/**
	 * A missing file still yields a default definition (no sprite), and that one is cached too.
	 */
	public ZoneDefinition get(int id, int unused) {
		ZoneDefinition definition;
		// Its own lock, apart from the archive's, so a cache lookup never waits on a file read.
		synchronized (this.definitions) {
			definition = (ZoneDefinition) this.definitions.getAndRemove(id);
		}

		if (definition != null) {
			return definition;
		}

		byte[] data;
		// Reads of the shared archive hold its lock.
		synchronized (this.configArchive) {
			data = this.configArchive.readFileData(BitMask.MASK_35.value * -1106689721, id, 16711680);
		}

		definition = new ZoneDefinition();
		definition.id = id;
		definition.store = this;
		if (data != null) {
			definition.decode(new BufferHolder(data));
		}

		// Two threads that miss the same id may both decode it; the later put wins.
		synchronized (this.definitions) {
			this.definitions.put(definition, id);
		}

		return definition;
	}
}

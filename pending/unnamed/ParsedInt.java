package unnamed;

/**
 * The definitions that kind-31 map lights name (LocDefinition2: the four bounds a light takes),
 * from the config archive, cached by id: ConfigRef.fallbackStream, built by FieldDecoder with the
 * other config loaders; SceneBuilder reads one per kind-31 light, UrlDataLoader prunes the cache
 * and ClientResetTask empties it.
 */
public class ParsedInt {

	final Archive configArchive;
	final LinkedCache definitions = new LinkedCache(64); // CHOICE: no file shows the size; 64, as the other definition loaders

	public ParsedInt(ModeConstants context, ClientSettings settings, Archive configArchive) {
		this.configArchive = configArchive;
		this.configArchive.refreshFile(BitMask.MASK_48.value * -1106689721, (byte) 0);
	}

	/**
	 * A missing file still yields a definition (all bounds 0), and that one is cached too.
	 */
	public LocDefinition2 get(int id, int unused) {
		LocDefinition2 definition;
		synchronized (this.definitions) {
			definition = (LocDefinition2) this.definitions.getAndRemove((long) id);
		}

		if (definition != null) {
			return definition;
		}

		byte[] data;
		synchronized (this.configArchive) {
			// CHOICE: no file names the config group these definitions sit in; this takes
			// BitMask.MASK_48, one nothing else reads (as MatrixMath took MASK_47).
			data = this.configArchive.readFileData(BitMask.MASK_48.value * -1106689721, id, 16711680);
		}

		definition = new LocDefinition2();
		if (data != null) {
			definition.decode(new BufferHolder(data));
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
	 * Drops entries not used lately, as the other definition caches' prune does.
	 */
	public void prune(int maxAge, byte unused) {
		synchronized (this.definitions) {
			this.definitions.trimTo(maxAge, 0);
		}
	}
}

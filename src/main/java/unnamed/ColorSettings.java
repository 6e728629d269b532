package unnamed;

/**
 * The cursor definitions (ModelLoader4: an image id and its hot spot) from the config archive,
 * cached by id, and the cursor images they load from the sprite archive (kept in cache, read
 * through archive by ModelLoader4). The config group is BitMask.MASK_32: no file names the group
 * the cursors sit in, so it took one nothing else reads.
 *
 * textColor: the colour of the right-click menu's text and title (ARGB without the alpha byte;
 * the menu code ORs in full alpha).
 */
public class ColorSettings {
	public static int textColor;

	final Archive configArchive;
	final Archive archive;
	final LinkedCache definitions = new LinkedCache(64);
	final LinkedCache cache = new LinkedCache(20);

	public ColorSettings(ModeConstants context, ClientSettings settings, Archive configArchive, Archive archive) {
		this.configArchive = configArchive;
		this.archive = archive;
		// The group number is unscrambled with the same factor get uses; keep the two in step.
		this.configArchive.refreshFile(BitMask.MASK_32.value * -1106689721, (byte) 0);
	}

	/**
	 * A missing file still yields a default definition, and that one is cached too.
	 */
	public ModelLoader4 get(int id, byte unused) {
		ModelLoader4 definition;
		synchronized (this.definitions) {
			definition = (ModelLoader4) this.definitions.getAndRemove(id);
		}

		if (definition != null) {
			return definition;
		}

		byte[] data;
		// The archive read runs under its own lock, apart from the cache lock, so two threads
		// missing the same id may both build and store a definition.
		synchronized (this.configArchive) {
			data = this.configArchive.readFileData(BitMask.MASK_32.value * -1106689721, id, 16711680);
		}

		// store is set before decoding, so the definition has its owner even when data is null.
		definition = new ModelLoader4();
		definition.store = this;
		if (data != null) {
			definition.readAllNodes(new BufferHolder(data), 0);
		}

		synchronized (this.definitions) {
			this.definitions.put(definition, id);
		}

		return definition;
	}

	/**
	 * Empties both caches (ClientResetTask, when the client state is reset).
	 */
	public void clear(int unused) {
		// Each cache is locked separately, so the two flushes are not one atomic step.
		synchronized (this.definitions) {
			this.definitions.flush(0);
		}

		synchronized (this.cache) {
			this.cache.flush(0);
		}
	}

	/**
	 * Drops only the softly held entries of both caches (WorldEntry.resetAllState, the soft clear
	 * list, whose hand passes a byte here).
	 */
	public void clear(byte unused) {
		synchronized (this.definitions) {
			this.definitions.clearSoftNodes((short) 0);
		}

		synchronized (this.cache) {
			this.cache.clearSoftNodes((short) 0);
		}
	}

	/**
	 * Drops entries not used lately from both caches, as the other definition caches' prune does.
	 */
	public void prune(int maxAge, int unused) {
		synchronized (this.definitions) {
			this.definitions.trimTo(maxAge, 0);
		}

		synchronized (this.cache) {
			this.cache.trimTo(maxAge, 0);
		}
	}
}

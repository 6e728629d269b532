package unnamed;

/**
 * Loads the actor type definitions (ErrorLogger) from their archive (OpcodeHandler.archive, index 19)
 * by id and keeps them, and the models they build, in caches. An id is split into group and file by
 * that index's BitMask (MASK_19).
 */
public class ObjectDefinitionLoader {
	final ModeConstants mode;
	final ClientSettings language;
	/**
	 * The members mode: whether the definitions keep their members-only actions (opcodes 150 to
	 * 154; they drop them otherwise), as the loc and item loaders' members modes.
	 */
	boolean extendedActionsEnabled;
	final Archive configArchive;
	final Archive modelArchive;
	final LinkedCache definitionCache = new LinkedCache(64);
	final LinkedCache modelCache = new LinkedCache(50);
	final LinkedCache lowDetailModelCache = new LinkedCache(5);
	/** The detail flags the definitions build their models with (scrambled). */
	int renderFlags;

	public ObjectDefinitionLoader(ModeConstants mode, ClientSettings language, boolean extendedActionsEnabled, Archive configArchive, Archive modelArchive) {
		this.mode = mode;
		this.language = language;
		this.extendedActionsEnabled = extendedActionsEnabled;
		this.configArchive = configArchive;
		this.modelArchive = modelArchive;
	}

	/**
	 * Drops the definitions and models not used within the last maxAge sweeps (the low-memory
	 * sweep of UrlDataLoader.resetCounters passes 5).
	 */
	public void expire(int maxAge, int unused) {
		// Each cache is trimmed under its own lock, one after another, so the three are not
		// trimmed as a single step. The second argument is not read.
		synchronized (definitionCache) {
			definitionCache.trimTo(maxAge, 0);
		}
		synchronized (modelCache) {
			modelCache.trimTo(maxAge, 0);
		}
		synchronized (lowDetailModelCache) {
			lowDetailModelCache.trimTo(maxAge, 0);
		}
	}

	/**
	 * The login response's members flag, set on this loader beside the loc and item loaders. A
	 * change drops the cached definitions and models, which were built under the old mode.
	 */
	public void setEnabled(boolean members, short unused) {
		// If the mode has not changed, the caches stay, since they were built for this mode.
		if (extendedActionsEnabled == members) {
			return;
		}
		extendedActionsEnabled = members;
		// The flag is set before the clear, so every definition decoded after this point is built
		// under the new mode.
		clearAll(0);
	}

	/** Drops every cached definition and model (the full clear list, ClientResetTask). */
	public void clearAll(int unused) {
		synchronized (definitionCache) {
			definitionCache.flush(0);
		}
		synchronized (modelCache) {
			modelCache.flush(0);
		}
		synchronized (lowDetailModelCache) {
			lowDetailModelCache.flush(0);
		}
	}

	/**
	 * Drops only the softly held definitions and models (the soft clear list,
	 * WorldEntry.resetAllState, as the first-commit caches' soft clears there).
	 */
	public void release(int unused) {
		synchronized (definitionCache) {
			// Each cache is locked on its own here, as in expire and clearAll.
			definitionCache.clearSoftNodes((short) 0);
		}
		synchronized (modelCache) {
			modelCache.clearSoftNodes((short) 0);
		}
		synchronized (lowDetailModelCache) {
			lowDetailModelCache.clearSoftNodes((short) 0);
		}
	}

	/**
	 * The definition of the given id: from the cache, else read and decoded from the config
	 * archive (a missing file gives a definition with its defaults).
	 */
	public ErrorLogger get(int id, int unused) {
		ErrorLogger definition;
		synchronized (definitionCache) {
			definition = (ErrorLogger) definitionCache.getAndRemove(id);
		}
		if (definition != null) {
			return definition;
		}
		byte[] data;
		// The lock is on the archive object itself, so this read cannot run alongside other code
		// that locks the same archive.
		synchronized (configArchive) {
			data = configArchive.readFileData(BitMask.MASK_19.hashKey(id, 0), BitMask.MASK_19.mixKey(id, 0), 16711680);
		}
		definition = new ErrorLogger();
		// The id is stored scaled, like the client's other ints, not as the plain id.
		definition.objectId = id * -300902933;
		definition.definitionLoader = this;
		// The option opcodes (30 to 34, 150 to 154) fill these in place; nothing else makes them.
		definition.actions = new String[5];
		if (data != null) {
			// Defaults are applied after decoding, and also when no file was found, so every
			// definition passes through the same last step.
			definition.readAll(new BufferHolder(data), 0);
		}
		definition.applyDefaults((byte) 0);
		// The cache lock is not held while decoding, so a second miss on the same id at the same
		// time decodes it again and puts its own copy.
		synchronized (definitionCache) {
			definitionCache.put(definition, id);
		}
		return definition;
	}
}

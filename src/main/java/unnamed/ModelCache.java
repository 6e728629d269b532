package unnamed;

/**
 * Static model cache: loads and caches {@link Model} objects from the
 * font archive, keyed by file id.
 */
public class ModelCache {
	/** The shared model cache (capacity 128). */
	static NodeCache cache = new NodeCache(128);

	/** The camera path segment that the camera op appends (ColorUtil.markClientReady); no file sets it yet. */
	public static PathSegment definitionSource;

	/**
	 * Loads a model by file id from the font archive and decodes it.
	 *
	 * @param file archive file id
	 * @return the decoded {@link Model}, or {@code null} if no data is present
	 */
	static Model loadEntry(int file) {
		// On a cache hit the method returns without touching the archive.
		Model model = (Model) cache.get(file);
		if (null != model) {
			return model;
		}
		byte[] modelData = CacheArchive.sharedArchive.readFileData(file, 0, 16711680);
		// Missing data, or data of one byte or less, counts as absent. That result is not cached,
		// so later calls read the archive again.
		if (modelData == null || modelData.length <= 1 ) {
			return null;
		}
		try {
			model = ModelDecoder.createArchive(modelData, (byte) -70);
		} catch (Exception _e) {
			// A decode failure is rethrown with the file id added to the message.
			throw new RuntimeException(_e.getMessage() + " " + file);
		}
		// Only successfully decoded models are stored.
		cache.put(model, file);
		return model;
	}

	/** Clears the model cache. */
	public static void clearCache() {
		cache.clearCacheSilently((byte) -3);
	}

	/** Flushes the model cache. */
	public static void flushCache() {
		cache.clearCacheSilently((byte) 57);
	}

	/** Always throws; not meant to be instantiated. */
	ModelCache() throws Throwable {
		try {
			// Every construction attempt throws, so this class is used only through its static
			// members.
			throw new Error();
		} catch (RuntimeException _ex) {
			throw ExceptionWrapper.wrap(_ex, "ug.<init>(" + ')');
		}
	}

	static Model decode(byte[] data) {
		// This builds a model directly and does not look in the cache or store to it.
		return new Model(new BufferHolder(data), NodeList2.highQualityCache);
	}

	/**
	 * Loads a model by file id.
	 * Same as {@link #loadEntry(int)} but passes a different byte to the decoder.
	 */
	static Model loadEntryAlt(int file) {
		Model model = (Model) cache.get(file);
		if (null != model) {
			return model;
		}
		byte[] modelData = CacheArchive.sharedArchive.readFileData(file, 0, 16711680);
		if (modelData == null || modelData.length <= 1 ) {
			return null;
		}
		try {
			model = ModelDecoder.createArchive(modelData, (byte) -27);
		} catch (Exception _e) {
			throw new RuntimeException(_e.getMessage() + " " + file);
		}
		cache.put(model, file);
		return model;
	}

	/**
	 * Loads a model by file id.
	 * Same as {@link #loadEntry(int)} but passes a different byte to the decoder.
	 */
	static Model loadEntryFallback(int file) {
		Model model = (Model) cache.get(file);
		if (null != model) {
			return model;
		}
		byte[] modelData = CacheArchive.sharedArchive.readFileData(file, 0, 16711680);
		if (modelData == null || modelData.length <= 1) {
			return null;
		}
		try {
			model = ModelDecoder.createArchive(modelData, (byte) -29);
		} catch (Exception _e) {
			throw new RuntimeException(_e.getMessage() + " " + file);
		}
		cache.put(model, file);
		return model;
	}

	/** Resets the model cache. */
	public static void resetCache() {
		cache.clearCacheSilently((byte) 34);
	}
}

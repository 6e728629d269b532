/*
 * Serves ColourSettings objects by file id from a LinkedCache of capacity 128 placed in front of
 * an Archive, and reads and decodes a file only when the cache has none. The cache and the archive
 * each have their own monitor, and no code here holds both at once, so lookups can't deadlock. The
 * other cache methods just forward maintenance calls under the cache lock.
 */
package unnamed;

public class ArchiveCache2 {

	final Archive archive;
	/**
	 * All access here synchronizes on this object, so other code sharing the cache must lock it
	 * the same way.
	 */
	final LinkedCache cache;

	public void clearCacheAll() {
		synchronized (cache) {
			cache.clearSoftNodes((short) 31418);
		}
	}

	public void removeEntry(int key) {
		synchronized (cache) {
			cache.trimTo(key, 1076394777);
		}
	}

	public void clearCacheGuarded(byte b) {
		try {
			synchronized (cache) {
				cache.flush(-1857368706);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xw.h(" + ')');
		}
	}

	/**
	 * Does the same lookup as fetchEntry and fetchEntryDefault, except that runtime failures are
	 * wrapped with this method's tag; the three differ only in the byte passed to decode.
	 */
	public ColourSettings getOrLoad(int fileId, int b) {
		try {
			ColourSettings ret;
			synchronized (cache) {
				ret = (ColourSettings) cache.getAndRemove(fileId);
			}

			if (null != ret) {
				return ret;
			} else {
				byte[] fileData;
				// The cache lock is released before this read, so a slow archive read doesn't
				// block cache hits in other threads.
				synchronized (archive) {
					fileData = this.archive
							.readFileData(BitMask.archiveGroup.value * -1106689721, fileId,
									16711680);
				}

				// A ColourSettings is built even when fileData is null, so a file that can't be
				// read still yields a non-null, undecoded object, and that object is cached too.
				ret = new ColourSettings();
				if (null != fileData) {
					ret.decode(new BufferHolder(fileData), (byte) 48);
				}

				synchronized (cache) {
					cache.put(ret, fileId);
					return ret;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xw.n(" + ')');
		}
	}

	public void clearCacheSafely(byte b) {
		try {
			synchronized (cache) {
				cache.clearSoftNodes((short) 25936);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xw.z(" + ')');
		}
	}

	public ColourSettings fetchEntry(int fileId) {
		ColourSettings ret;
		synchronized (cache) {
			ret = (ColourSettings) cache.getAndRemove(fileId);
		}

		if (null != ret) {
			return ret;
		} else {
			byte[] fileData;
			synchronized (archive) {
				fileData = this.archive
						.readFileData(BitMask.archiveGroup.value * -1106689721, fileId,
								16711680);
			}

			ret = new ColourSettings();
			if (null != fileData) {
				ret.decode(new BufferHolder(fileData), (byte) 33);
			}

			synchronized (cache) {
				cache.put(ret, fileId);
				return ret;
			}
		}
	}

	public ColourSettings fetchEntryDefault(int fileId) {
		ColourSettings ret;
		synchronized (cache) {
			ret = (ColourSettings) cache.getAndRemove(fileId);
		}

		if (null != ret) {
			return ret;
		} else {
			byte[] fileData;
			synchronized (archive) {
				fileData = this.archive
						.readFileData(BitMask.archiveGroup.value * -1106689721, fileId,
								16711680);
			}

			ret = new ColourSettings();
			if (null != fileData) {
				ret.decode(new BufferHolder(fileData), (byte) 72);
			}

			synchronized (cache) {
				cache.put(ret, fileId);
				return ret;
			}
		}
	}

	public void resetCache() {
		synchronized (cache) {
			cache.flush(-2139343856);
		}
	}

	public void resetCounters() {
		synchronized (cache) {
			cache.flush(-1896747236);
		}
	}

	public void resetStats() {
		synchronized (cache) {
			cache.flush(-1863450189);
		}
	}

	/**
	 * The cache is created before the archive is stored, and refreshFile runs on the group that
	 * lookups read from before any lookup can happen.
	 */
	public ArchiveCache2(ModeConstants context, ClientSettings settings, Archive archive) {
		try {
			this.cache = new LinkedCache(128);
			this.archive = archive;
			this.archive.refreshFile(BitMask.archiveGroup.value * -1106689721, (byte) 82);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xw.<init>(" + ')');
		}
	}

	public void prune(int k, int b) {
		try {
			synchronized (cache) {
				cache.trimTo(k, 858638212);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xw.w(" + ')');
		}
	}

	public void resetAll() {
		synchronized (cache) {
			cache.flush(-1948997510);
		}
	}

	public void removeEntryAt(int k) {
		synchronized (cache) {
			cache.trimTo(k, 2076880118);
		}
	}

	/**
	 * Chooses readyList when dirty is set and pendingList otherwise, adjusts objectCount, then
	 * writes the scaled lengthField of that list's currentRegion into flags just below the new
	 * scaled position.
	 */
	static final void pushIntField(ScriptFrame def, byte i) {
		try {
			ObjectDefinition definition = (def.dirty ? def.readyList : def.pendingList).currentRegion;
			def.flags[(def.objectCount -= 713281601) * 362790975 - 1] =
					1565608699 * definition.lengthField;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xw.pk(" + ')');
		}
	}

}

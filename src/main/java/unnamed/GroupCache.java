/*
 * Loads decoded GroupEntry objects by id from one file of an Archive and keeps them in a
 * LinkedCache built with 64. A lookup tries the cache first. On a miss it reads the file data,
 * decodes it and puts the entry into the cache. Every cache access holds the cache's monitor and
 * every archive read holds the archive's monitor, and the two locks are never held together. The
 * other methods forward to the cache's clear, flush and trim operations under the cache lock.
 */
package unnamed;

public class GroupCache {


	final Archive archive;


	final LinkedCache cache;


	public static MouseInput sharedContext;


	public void clearCache(int k) {
		try {
			synchronized (this.cache) {
				this.cache.clearSoftNodes((short) 9763);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yw.z(" + ')');
		}
	}


	public GroupEntry getGroup(int id, int k) {
		try {
			GroupEntry group;
			synchronized (this.cache) {
				// A hit returns at once without putting the entry back.
				group = (GroupEntry) this.cache.getAndRemove(id);
			}

			if (group != null) {
				return group;
			} else {
				byte[] data;
				// Only the archive lock is held here, so other threads can use the cache during
				// the read.
				synchronized (this.archive) {
					data = this.archive.readFileData(BitMask.groupRef.value * -1106689721, id, 16711680);
				}

				// Null data still gives an empty GroupEntry, and that empty entry is cached as
				// well.
				group = new GroupEntry();
				if (data != null) {
					group.decode(new BufferHolder(data), -342381017);
				}

				synchronized (this.cache) {
					this.cache.put(group, (long) id);
					return group;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yw.n(" + ')');
		}
	}


	public void removeGroup(int k) {
		try {
			synchronized (this.cache) {
				this.cache.flush(-1964985336);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yw.h(" + ')');
		}
	}


	public void evictGroup(int group, byte k) {
		try {
			synchronized (this.cache) {
				this.cache.trimTo(group, 769138752);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yw.w(" + ')');
		}
	}


	public GroupCache(ModeConstants context, ClientSettings settings, Archive archive) {
		try {
			this.cache = new LinkedCache(64);
			this.archive = archive;
			// Refreshes the same file index that the lookups later read from, before the
			// constructor returns.
			this.archive.refreshFile(-1106689721 * BitMask.groupRef.value,
					(byte) 86);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yw.<init>(" + ')');
		}
	}


	/**
	 * Same steps as getGroup, but exceptions propagate without wrapping.
	 */
	public GroupEntry fetchGroup(int id) {
		GroupEntry group;
		synchronized (this.cache) {
			group = (GroupEntry) this.cache.getAndRemove(id);
		}

		if (group != null) {
			return group;
		} else {
			byte[] data;
			synchronized (this.archive) {
				data = this.archive.readFileData(BitMask.groupRef.value * -1106689721, id, 16711680);
			}

			group = new GroupEntry();
			if (data != null) {
				group.decode(new BufferHolder(data), 598745918);
			}

			synchronized (this.cache) {
				this.cache.put(group, (long) id);
				return group;
			}
		}
	}


	public void releaseGroup(int id) {
		synchronized (this.cache) {
			this.cache.trimTo(id, 316577926);
		}
	}


	public void dropGroup(int id) {
		synchronized (this.cache) {
			this.cache.trimTo(id, -15919854);
		}
	}


	public void clearAllGroups() {
		synchronized (this.cache) {
			this.cache.flush(-2113034749);
		}
	}


	public void flushCache() {
		synchronized (this.cache) {
			this.cache.clearSoftNodes((short) 14882);
		}
	}


	public void purgeCache() {
		synchronized (this.cache) {
			this.cache.clearSoftNodes((short) 13806);
		}
	}
}

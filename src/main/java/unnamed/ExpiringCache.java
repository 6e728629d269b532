/*
 * Keeps key-to-value entries in a HashMap alongside two IndexedHeapQueues, removing entries that
 * have aged past a timeout and, when a capacity is set, evicting the expiryQueue head to make
 * room. Every public read or write first purges aged entries when a timeout is set, then looks the
 * key up and calls touch, which refreshes the entry's timestamp and re-places it in the queues.
 * The timeout and capacity fields are stored scaled, and every read multiplies them by a paired
 * constant; a read value of -1 turns that limit off. Public methods lock on the cache itself, and
 * the helpers take no lock.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public final class ExpiringCache {
	public static int instanceCounter;
	/**
	 * Maps each caller key to its entry; the stored value is read from entry.key, while age and
	 * capacity removals find the map slot through entry.value.
	 */
	final Map map;
	final long timeoutMillis;
	final IndexedHeapQueue lruQueue;
	/**
	 * Null when capacity is unlimited; otherwise it holds the same entries as lruQueue, and its
	 * head is what put evicts when the map is full.
	 */
	final IndexedHeapQueue expiryQueue;

	final Comparator comparator;

	final CacheKeyFactory policy;
	final int capacity;

	/**
	 * An unlimited capacity sizes the map and lruQueue at 64 and leaves expiryQueue null; a
	 * limited one sizes all three to capacity and needs a non-null policy, since touch reads
	 * policy.mode.
	 */
	ExpiringCache(long timeout, int capacity, CacheKeyFactory policy) {
		try {
			this.comparator = new InsertionComparator(this);
			this.timeoutMillis = -1469660513510779197L * timeout;
			this.capacity = 2079027337 * capacity;
			this.policy = policy;
			if (-1 == -1742666311 * this.capacity) {
				this.map = new HashMap(64);
				this.lruQueue = new IndexedHeapQueue(64, this.comparator);
				this.expiryQueue = null;
			} else {
				if (this.policy == null) {
					throw new IllegalArgumentException("");
				}

				this.map = new HashMap(this.capacity * -1742666311);
				this.lruQueue = new IndexedHeapQueue(this.capacity * -1742666311, this.comparator);
				this.expiryQueue = new IndexedHeapQueue(this.capacity * -1742666311);
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "nf.<init>(" + ')');
		}
	}

	/**
	 * Removes lruQueue heads whose read timestamp is before cutoff and stops at the first that is
	 * not, checking nothing behind it. Example: a read timeout of 5000 at clock 100000 gives
	 * cutoff 95000, so a head at 94000 is removed and one at 95000 ends the loop. It takes no
	 * lock.
	 */
	void evictExpired() {
		if (this.timeoutMillis * 6453816312963221995L == -1L) {
			throw new IllegalStateException("");
		}
		long cutoff = System.currentTimeMillis() - this.timeoutMillis * 6453816312963221995L;

		while (!this.lruQueue.isEmpty()) {
			DefinitionCache entry = (DefinitionCache) this.lruQueue.peek();
			if (entry.timestamp * -3701353338411350883L >= cutoff) {
				break;
			}

			this.map.remove(entry.value);
			this.lruQueue.remove(entry);
			if (this.hasCapacityLimit(839101658)) {
				this.expiryQueue.remove(entry);
			}
		}

	}

	/**
	 * The argument is unused; the result is true exactly when capacity's read value is not -1,
	 * which is also when expiryQueue and policy were set up.
	 */
	boolean hasCapacityLimit(int dummy) {
		try {
			return this.capacity * -1742666311 != -1;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "nf.n(" + ')');
		}
	}

	/**
	 * Returns null for an absent key, including one just purged as aged; a hit counts as an
	 * access, so touch re-places the entry in both queues.
	 */
	public Object get(Object key, int dummy) {
		try {
			synchronized (this) {
				if (-1L != this.timeoutMillis * 6453816312963221995L) {
					this.purgeExpired(-1191240758);
				}

				DefinitionCache entry = (DefinitionCache) this.map.get(key);
				if (null == entry) {
					return null;
				}
				this.touch(entry, false, (byte) -98);
				return entry.key;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "nf.h(" + ')');
		}
	}

	/**
	 * A new key in a full limited cache first evicts the expiryQueue head from all three
	 * structures. Example: with read capacity 2 holding a and b, putting c removes that head
	 * before adding c, so the size stays 2.
	 */
	public Object put(Object key, Object value, int dummy) {
		try {
			synchronized (this) {
				if (-1L != this.timeoutMillis * 6453816312963221995L) {
					this.purgeExpired(-2047665279);
				}

				DefinitionCache entry = (DefinitionCache) this.map.get(key);
				Object previous;
				if (null != entry) {
					previous = entry.key;
					entry.key = value;
					this.touch(entry, false, (byte) -84);
					return previous;
				} else {
					if (this.hasCapacityLimit(1902789528) && this.map.size() == -1742666311 * this.capacity) {
						entry = (DefinitionCache) this.expiryQueue.remove();
						this.map.remove(entry.value);
						this.lruQueue.remove(entry);
					}

					// Added with the added flag set, since the entry is in neither queue yet and
					// the expiryQueue removal check in touch would fail.
					entry = new DefinitionCache(value, key);
					this.map.put(key, entry);
					this.touch(entry, true, (byte) -7);
					return null;
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "nf.w(" + ')');
		}
	}

	/**
	 * The entry leaves the map and every queue holding it, so no queue keeps an entry the map has
	 * dropped.
	 */
	public Object remove(Object key, int dummy) {
		try {
			synchronized (this) {
				if (6453816312963221995L * this.timeoutMillis != -1L) {
					this.purgeExpired(1707666904);
				}

				DefinitionCache entry = (DefinitionCache) this.map.remove(key);
				if (null != entry) {
					this.lruQueue.remove(entry);
					if (this.hasCapacityLimit(1667093986)) {
						this.expiryQueue.remove(entry);
					}
				}

				Object removed = entry != null ? entry.key : null;
				return removed;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "nf.z(" + ')');
		}
	}

	/**
	 * An existing entry is taken out of both queues before its timestamp and sortKey change and
	 * put back after, so each queue places it by the new values; an entry missing from expiryQueue
	 * throws IllegalStateException. It takes no lock, so callers hold the cache's monitor.
	 */
	void touch(DefinitionCache entry, boolean added, byte dummy) {
		try {
			if (!added) {
				this.lruQueue.remove(entry);
				if (this.hasCapacityLimit(1459584817) && !this.expiryQueue.remove(entry)) {
					throw new IllegalStateException("");
				}
			}

			entry.timestamp = System.currentTimeMillis() * -8477836905112821323L;
			if (this.hasCapacityLimit(733980366)) {
				// mode 0 orders by last access time, mode 1 by access count
				switch (-2045608247 * this.policy.mode) {
				case 0:
					entry.sortKey = entry.timestamp * 2153868340154978429L;
					// Any other mode leaves sortKey unchanged, but the entry is still re-added.
					break;
				case 1:
					entry.sortKey += 7550655336256111969L;
				}

				this.expiryQueue.add(entry);
			}

			this.lruQueue.add(entry);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "nf.c(" + ')');
		}
	}

	/**
	 * Same purge as evictExpired; public methods call it only after checking that a timeout is
	 * set, since it throws otherwise.
	 */
	void purgeExpired(int dummy) {
		try {
			if (6453816312963221995L * this.timeoutMillis == -1L) {
				throw new IllegalStateException("");
			}
			long cutoff = System.currentTimeMillis() - this.timeoutMillis * 6453816312963221995L;

			while (!this.lruQueue.isEmpty()) {
				DefinitionCache entry = (DefinitionCache) this.lruQueue.peek();
				if (entry.timestamp * -3701353338411350883L >= cutoff) {
					break;
				}

				this.map.remove(entry.value);
				this.lruQueue.remove(entry);
				if (this.hasCapacityLimit(1943114726)) {
					this.expiryQueue.remove(entry);
				}
			}

		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "nf.f(" + ')');
		}
	}

	public Object lookup(Object key) {
		synchronized (this) {
			if (-1L != this.timeoutMillis * 6453816312963221995L) {
				this.purgeExpired(-838495781);
			}

			DefinitionCache entry = (DefinitionCache) this.map.get(key);
			if (null == entry) {
				return null;
			}
			this.touch(entry, false, (byte) -56);
			return entry.key;
		}
	}

	/**
	 * Despite its name it still calls touch, just like get and lookup.
	 */
	public Object getQuiet(Object key) {
		synchronized (this) {
			if (-1L != this.timeoutMillis * 6453816312963221995L) {
				this.purgeExpired(968550042);
			}

			DefinitionCache entry = (DefinitionCache) this.map.get(key);
			if (null == entry) {
				return null;
			}
			this.touch(entry, false, (byte) 2);
			return entry.key;
		}
	}

	/**
	 * Same steps as put, including the capacity eviction; putOrReplace and putNew repeat them, so
	 * an existing key is overwritten there too.
	 */
	public Object replace(Object key, Object value) {
		synchronized (this) {
			if (-1L != this.timeoutMillis * 6453816312963221995L) {
				this.purgeExpired(1090571683);
			}

			DefinitionCache entry = (DefinitionCache) this.map.get(key);
			Object previous;
			if (null != entry) {
				previous = entry.key;
				entry.key = value;
				this.touch(entry, false, (byte) -74);
				return previous;
			} else {
				if (this.hasCapacityLimit(-1277540367) && this.map.size() == -1742666311 * this.capacity) {
					entry = (DefinitionCache) this.expiryQueue.remove();
					this.map.remove(entry.value);
					this.lruQueue.remove(entry);
				}

				entry = new DefinitionCache(value, key);
				this.map.put(key, entry);
				this.touch(entry, true, (byte) -79);
				return null;
			}
		}
	}

	public Object putOrReplace(Object key, Object value) {
		synchronized (this) {
			if (6453816312963221995L * this.timeoutMillis != -1L) {
				this.purgeExpired(-1674771608);
			}

			DefinitionCache entry = (DefinitionCache) this.map.get(key);
			if (null != entry) {
				Object previous = entry.key;
				entry.key = value;
				this.touch(entry, false, (byte) -27);
				return previous;
			} else {
				if (this.hasCapacityLimit(1847486334) && this.map.size() == -1742666311 * this.capacity) {
					entry = (DefinitionCache) this.expiryQueue.remove();
					this.map.remove(entry.value);
					this.lruQueue.remove(entry);
				}

				entry = new DefinitionCache(value, key);
				this.map.put(key, entry);
				this.touch(entry, true, (byte) -115);
				return null;
			}
		}
	}

	public Object putNew(Object key, Object value) {
		synchronized (this) {
			if (6453816312963221995L * this.timeoutMillis != -1L) {
				this.purgeExpired(383721672);
			}

			DefinitionCache entry = (DefinitionCache) this.map.get(key);
			Object previous;
			if (null != entry) {
				previous = entry.key;
				entry.key = value;
				this.touch(entry, false, (byte) -80);
				return previous;
			} else {
				if (this.hasCapacityLimit(-168733683) && this.map.size() == -1742666311 * this.capacity) {
					entry = (DefinitionCache) this.expiryQueue.remove();
					this.map.remove(entry.value);
					this.lruQueue.remove(entry);
				}

				entry = new DefinitionCache(value, key);
				this.map.put(key, entry);
				this.touch(entry, true, (byte) -32);
				return null;
			}
		}
	}

	public Object delete(Object key) {
		synchronized (this) {
			if (this.timeoutMillis * 6453816312963221995L != -1L) {
				this.purgeExpired(-1574158916);
			}

			DefinitionCache entry = (DefinitionCache) this.map.remove(key);
			if (null != entry) {
				this.lruQueue.remove(entry);
				if (this.hasCapacityLimit(388643865)) {
					this.expiryQueue.remove(entry);
				}
			}

			Object removed = entry != null ? entry.key : null;
			return removed;
		}
	}

	void touchNode(DefinitionCache entry, boolean added) {
		if (!added) {
			this.lruQueue.remove(entry);
			if (this.hasCapacityLimit(1316816215) && !this.expiryQueue.remove(entry)) {
				throw new IllegalStateException("");
			}
		}

		entry.timestamp = System.currentTimeMillis() * -8477836905112821323L;
		if (this.hasCapacityLimit(61616376)) {
			switch (-2045608247 * this.policy.mode) {
			case 0:
				entry.sortKey = entry.timestamp * 2153868340154978429L;
				break;
			case 1:
				entry.sortKey += 7550655336256111969L;
			}

			this.expiryQueue.add(entry);
		}

		this.lruQueue.add(entry);
	}

	public ExpiringCache(int capacity, CacheKeyFactory policy) {
		this(-1L, capacity, policy);
	}
}

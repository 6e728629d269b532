/*
 * Fetches one archive's index and its files from a local primary store, an optional index cache or
 * a network requester, and checks each file's CRC, optional 64-byte digest and 16-bit version
 * against the index. tileAt, currentTileSet and defaultTileSet load the index lazily; a successful
 * load allocates the per-file states array. loadResource then fetches and verifies files according
 * to a mode. It either stores verified network data into the primary store or confirms data that
 * is already stored. The polling methods (flushPending and its copies) first read every non-empty
 * group from the store, then refetch failed groups once prefetch is requested, and finally age out
 * idle sources in resourceMap. Several fields are kept in scaled form, so every write and read
 * must keep using the paired constants already present.
 */
package unnamed;

import java.util.zip.CRC32;

/**
 * The overridden TileCodec methods either route a file index into loadResource with mode 0 or add
 * it to pendingRequests for servicePending.
 */
public class ResourceArchive extends TileCodec {
	/**
	 * Cap on dataStore.pendingCount during the prioritized store scan. The loops compare against
	 * the literal 250, so both must change together.
	 */
	static final int MAX_REQUESTS = 250;
	static final int FETCH_MODE_RETRY = 2;
	static final int FETCH_MODE_CACHED = 0;
	static final int FETCH_MODE_NETWORK = 1;
	static final byte STATUS_OK = (byte) 1;
	static final int POLL_INTERVAL = 1000;
	/**
	 * Marks a file whose store read or verification failed. Mode 2 in loadResource accepts only
	 * files in this state, and servicePending refetches them with it.
	 */
	static final byte STATE_FAILED = (byte) -1;
	/**
	 * Network request source. enqueueRequest(255, archiveId, ...) asks for the index and
	 * enqueueRequest(archiveId, file, ...) asks for a file. isOverflowing and isBacklogFull gate
	 * new requests.
	 */
	PacketHandlerBase requester;
	int archiveId;
	int revision;
	/**
	 * Groups still to be revisited in the current pass, keyed by file index. It is null without a
	 * primary store, and it is dropped once both passes have finished.
	 */
	LinkList requestQueue;
	/**
	 * File indexes asked for through setTileFlag, clearRegion or unloadRegion, drained by
	 * servicePending. Keys are written with one multiplier and read back with another.
	 */
	LinkList pendingRequests;
	/**
	 * Local store for file data. When it is null, no states array is allocated, modes 1 and 2
	 * throw, and prefetch can't be enabled.
	 */
	DataSource primaryFileStore;
	/**
	 * Local store for this archive's index. The constructor looks the index up here, and an index
	 * accepted from a non-ByteBuffer2 source is saved back here.
	 */
	DataSource secondaryFileStore;
	/**
	 * When present, serves the mode 0 fetches the primary store can't, and all refetches after a
	 * failed check. Its presence also makes every prefetch-enabling method return early.
	 */
	MapSpriteRequester indexCache;
	/**
	 * Set only by the three prefetch-enabling methods and not cleared in this class. isReady and
	 * its copies therefore report that prefetch was requested, not that it finished.
	 */
	boolean complete;
	/**
	 * Second pass: refetch every group not yet at state 1. It runs only after prioritizing has
	 * ended, because it sits in the else branch of the polling methods.
	 */
	boolean prefetchAll;
	/**
	 * Scan position into index.subgroupCounts, kept scaled. Each step adds 1064915093 and each
	 * read multiplies by -1706624323. It is reset to 0 when a pass ends.
	 */
	int cursor;
	/**
	 * First pass: read every non-empty group from the primary store. It starts true whenever the
	 * constructor is given a primary store.
	 */
	boolean prioritizing;
	/**
	 * Enables the periodic sweep that unlinks idle sources from resourceMap.
	 */
	boolean prefetch;
	/**
	 * Source of the index being fetched. It is cleared once the index is built, and it is replaced
	 * whenever revision, key or version change.
	 */
	ByteSource pendingResource;
	byte[] key;
	static final byte FLAG_NONE = (byte) 0;
	int version;
	/**
	 * Decoded index. It is null until a tileAt-family call succeeds, and again after a replaceData
	 * method adopts new revision, key or version.
	 */
	CacheIndex index;
	WorkerQueue dataStore;
	/**
	 * Live file sources keyed by file index, shared by loadResource, the byte-count getters and
	 * the sweep.
	 */
	NodeHashTable resourceMap;
	/**
	 * Per-group state, indexed like the index arrays: 0 not yet checked, 1 verified, -1 failed. A
	 * new all-zero array is created each time the index loads with a primary store.
	 */
	byte[] states;
	/**
	 * Scaled count of files that reached state 1. Each first transition adds 249564951, and the
	 * getters multiply by -1401677657.
	 */
	int pendingBytes;
	/**
	 * One checksum object shared by every instance. It is reset before each use so bytes from a
	 * previous file don't leak into the next sum.
	 */
	static CRC32 crc;
	/**
	 * Scaled clock value at or after which the next idle sweep may run. It starts at 0, so the
	 * first poll with prefetch set sweeps at once.
	 */
	long lastSweepTime;

	/**
	 * Forwards the flag to the index cache, so indexCache must be non-null here or the call throws
	 * NullPointerException.
	 */
	void setOnline(boolean enabled) {
		this.indexCache.setEnabledFlag(enabled, (short) -21132);
	}

	/**
	 * The answer matters because an index cache changes fallback fetching and blocks prefetch.
	 */
	boolean hasIndexCache(int unused) {
		try {
			return null != this.indexCache;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aet.v(").append(')').toString());
		}
	}

	/**
	 * When revision, key or version differ, adopts them and drops the index and its pending fetch.
	 * It then requests the new index at once unless the requester is overflowing, in which case
	 * tileAt asks on its next call. states stays as is until the new index loads.
	 */
	void replaceDataFromDisk(int revision, byte[] key, int version, int flags) {
		if (!(this.isSameData(revision, key, version, flags, (byte) -35))) {
			this.revision = (771588863 * revision);
			this.key = key;
			this.version = (837285729 * version);
			this.index = null;
			this.pendingResource = null;
			if (!this.requester.isOverflowing((byte) 119))
				this.pendingResource = this.requester.enqueueRequest
						(255, (-687849299 * this.archiveId), (byte) 0, true, -1580817446);
		}
	}

	/**
	 * A primary store switches on the prioritized first pass and creates requestQueue. A secondary
	 * store starts an immediate lookup of the index there.
	 */
	ResourceArchive
		(int archiveId, DataSource primaryStore, DataSource store,
		 PacketHandlerBase requester, MapSpriteRequester indexCache,
		 WorkerQueue workers, int revision, byte[] key, int version, boolean prefetch,
		 int unused) {
		try {
			this.pendingBytes = 0;
			this.resourceMap = new NodeHashTable(16);
			this.cursor = 0;
			this.pendingRequests = new LinkList();
			this.lastSweepTime = 0L;
			// archiveId is stored multiplied by 897262373 and every read multiplies by -687849299.
			// Revision and version follow the same pattern with their own pairs.
			this.archiveId = archiveId * 897262373;
			this.primaryFileStore = primaryStore;
			if (null == this.primaryFileStore)
				this.prioritizing = false;
			else {
				this.prioritizing = true;
				this.requestQueue = new LinkList();
			}
			this.secondaryFileStore = store;
			this.requester = requester;
			this.indexCache = indexCache;
			this.dataStore = workers;
			this.revision = 771588863 * revision;
			this.key = key;
			this.version = version * 837285729;
			this.prefetch = prefetch;
			// Without a secondary store, pendingResource stays null and the first tileAt call
			// requests the index from the requester instead.
			if (this.secondaryFileStore != null)
				this.pendingResource = this.dataStore.findOrLoad
					((-687849299 * this.archiveId), this.secondaryFileStore, 519528860);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.<init>(").append(')').toString());
		}
	}

	/**
	 * Same forwarding as setOnline; indexCache must be non-null.
	 */
	void setWriteMode(boolean enabled, byte unused) {
		try {
			this.indexCache.setEnabledFlag(enabled, (short) -25666);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.a(").append(')').toString());
		}
	}

	/**
	 * Reports the prefetch-requested flag, not whether the passes are done.
	 */
	public boolean isPrefetchComplete(short unused) {
		try {
			return this.complete;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.p(").append(')').toString());
		}
	}

	/**
	 * Reports getAvailable of the file's source in resourceMap, or 0 when none is held. A value
	 * therefore exists only while a fetch is in flight or retained.
	 */
	@Override
	int packTile(int fileIndex, short unused) {
		try {
			ByteSource res = (ByteSource) this.resourceMap.extractByKey
								 (fileIndex);
			return null != res ? res.getAvailable(1943240068) : 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.z(").append(')').toString());
		}
	}

	/**
	 * Queues a file for servicePending at most once. A linear scan of pendingRequests skips
	 * duplicates, nothing is queued without a primary store, and flags plays no part.
	 */
	@Override
	void setTileFlag(int fileIndex, int flags) {
		try {
			if (null == this.primaryFileStore)
				return;
			for (ListNode node = this.pendingRequests.firstNode((byte) -75);
			     null != node; node = this.pendingRequests.takeForwardCursor((byte) 62)) {
				if (fileIndex == (1612878729877807379L * node.key))
					return;
			}
			ListNode req = new ListNode();
			req.key = -7158665642312691429L * fileIndex;
			this.pendingRequests.appendNode(req, 1715511525);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.w(").append(')').toString());
		}
	}

	/**
	 * Because tileAt drives the index fetch, polling this also loads the index. It returns 100
	 * once the index is decoded, else the pending source's getAvailable, or 0 when no request
	 * could be queued.
	 */
	public int getLoadProgress() {
		if (null != this.tileAt(-1352493142))
			return 100;
		return null == this.pendingResource ? 0 :
			   this.pendingResource.getAvailable(1751103777);
	}

	/**
	 * One polling step of the store pass, the refetch pass and the idle sweep. Callers repeat it
	 * until requestQueue becomes null, after which only the sweep runs.
	 */
	void flushPending() {
		if (null != this.requestQueue) {
			// Returning here also skips the sweep for as long as the index is still loading.
			if (null == this.tileAt(-1113178979))
				return;
			boolean allDone = true;
			if (this.prioritizing) {
				// Retries earlier leftovers. A mode 1 read is issued only for state 0, and a node
				// leaves the queue once its group is either verified or failed.
				for (ListNode node = this.requestQueue.firstNode((byte) -79); null != node;
				     node = this.requestQueue.takeForwardCursor((byte) 105)) {
					int fileIndex = (int) (1612878729877807379L * node.key);
					if (0 == this.states[fileIndex])
						this.loadResource(fileIndex, 1, 780169907);
					// While the read still runs, loadResource returns null without touching
					// states, so the node stays for the next call.
					if (0 != this.states[fileIndex])
						node.unlink((byte) 22);
					else
						allDone = false;
				}
				// Scans on from the cursor and skips groups without subgroups. It pauses once 250
				// store operations are pending and resumes at the same cursor on the next call.
				while ((-1706624323 * this.cursor) < this.index.subgroupCounts.length) {
					if (this.index.subgroupCounts[-1706624323 * this.cursor] == 0) {
						this.cursor += 1064915093;
						continue;
					}
					if ((413009465 * this.dataStore.pendingCount) >= 250) {
						allDone = false;
						break;
					}
					if (0 == this.states[(-1706624323 * this.cursor)])
						this.loadResource((-1706624323 * this.cursor), 1, -1491961554);
					// A group still at 0 is recorded in requestQueue so the leading loop retries
					// it on later calls.
					if (this.states[(-1706624323 * this.cursor)] == 0) {
						ListNode node = new ListNode();
						node.key = (this.cursor * 1491539385932938991L);
						this.requestQueue.appendNode(node, -362299988);
						allDone = false;
					}
					this.cursor += 1064915093;
				}
				// The pass ends only when no retry is outstanding and the scan reached the end.
				// The prefetch pass below is not reached before then.
				if (allDone != false) {
					this.prioritizing = false;
					this.cursor = 0;
				}
			} else if (this.prefetchAll) {
				// By now no group is at 0, so a group not at 1 is at -1, the only state mode 2
				// accepts. A node is dropped once its group reaches 1.
				for (ListNode node = this.requestQueue.firstNode((byte) -47); node != null;
				     node = this.requestQueue.takeForwardCursor((byte) 123)) {
					int fileIndex = (int) (node.key * 1612878729877807379L);
					if (1 != this.states[fileIndex])
						this.loadResource(fileIndex, 2, -994858379);
					if (1 == this.states[fileIndex])
						node.unlink((byte) 54);
					else
						allDone = false;
				}
				while ((-1706624323 * this.cursor) < this.index.subgroupCounts.length) {
					if (this.index.subgroupCounts[-1706624323 * this.cursor] == 0) {
						this.cursor += 1064915093;
						continue;
					}
					// Stops early while the network backlog is full and keeps the cursor for the
					// next call.
					if (this.requester.isBacklogFull(1342515850)) {
						allDone = false;
						break;
					}
					if (this.states[(-1706624323 * this.cursor)] != 1)
						this.loadResource((this.cursor * -1706624323), 2, 313343394);
					if (1 != this.states[(-1706624323 * this.cursor)]) {
						ListNode node = new ListNode();
						node.key = (1491539385932938991L * this.cursor);
						this.requestQueue.appendNode(node, -975437592);
						allDone = false;
					}
					this.cursor += 1064915093;
				}
				if (allDone != false) {
					this.prefetchAll = false;
					this.cursor = 0;
				}
			} else
				this.requestQueue = null;
		}
		// Release sources left untouched since the previous sweep
		if (this.prefetch && (MonotonicClock.currentTimeChecked(-270635168)
							  >= 9084254361762296861L * this.lastSweepTime)) {
			// flagD is only ever set in this class, so an idle source is flagged on one sweep and
			// unlinked on the next. A flagged idle source that isn't closed raises
			// RuntimeException.
			for (ByteSource source = ((ByteSource)
				 this.resourceMap.startIteration(2122919903)); null != source;
			     source = ((ByteSource)
				 this.resourceMap.advanceCursor((byte) -37))) {
				if (!source.running) {
					if (source.flagD) {
						if (!source.closed)
							throw new RuntimeException();
						source.unlink((byte) 56);
					} else
						source.flagD = true;
				}
			}
			// Schedules the next sweep at least 1000 clock units from now, matching POLL_INTERVAL,
			// and stores the value scaled.
			this.lastSweepTime = (-4628908384154292683L
								  * (MonotonicClock.currentTimeChecked(-270635168) + 1000L));
		}
	}

	/**
	 * Same duplicate-free enqueue into pendingRequests as setTileFlag.
	 */
	@Override
	void clearRegion(int fileIndex) {
		if (null == this.primaryFileStore)
			return;
		for (ListNode node = this.pendingRequests.firstNode((byte) -111);
		     null != node; node = this.pendingRequests.takeForwardCursor((byte) 108)) {
			if (fileIndex == (1612878729877807379L * node.key))
				return;
		}
		ListNode req = new ListNode();
		req.key = -7158665642312691429L * fileIndex;
		this.pendingRequests.appendNode(req, -91287928);
	}

	/**
	 * Group count of the loaded index, or 0 before it loads. Unlike the percent getters, this does
	 * not start a load.
	 */
	public int getStoredCount() {
		if (null == this.index)
			return 0;
		return -900591723 * this.index.groupCount;
	}

	/**
	 * True once prefetch was requested; see complete.
	 */
	public boolean isReady() {
		return this.complete;
	}

	/**
	 * Same group count as getStoredCount, with no load triggered.
	 */
	public int getIndexFileCount() {
		if (null == this.index)
			return 0;
		return -900591723 * this.index.groupCount;
	}

	/**
	 * Same three steps as flushPending: store pass, refetch pass, then the idle sweep, with the
	 * same early return while the index loads.
	 */
	void syncPending() {
		if (null != this.requestQueue) {
			if (null == this.tileAt(-2121114256))
				return;
			boolean allDone = true;
			if (this.prioritizing) {
				for (ListNode node = this.requestQueue.firstNode((byte) -57); null != node;
				     node = this.requestQueue.takeForwardCursor((byte) 41)) {
					int fileIndex = (int) (1612878729877807379L * node.key);
					if (0 == this.states[fileIndex])
						this.loadResource(fileIndex, 1, -1267295392);
					if (0 != this.states[fileIndex])
						node.unlink((byte) 34);
					else
						allDone = false;
				}
				while ((-1706624323 * this.cursor) < this.index.subgroupCounts.length) {
					if (this.index.subgroupCounts[-1706624323 * this.cursor] == 0) {
						this.cursor += 1064915093;
						continue;
					}
					// The 250 cap counts pending dataStore operations; the refetch pass below is
					// throttled by isBacklogFull instead.
					if ((413009465 * this.dataStore.pendingCount) >= 250) {
						allDone = false;
						break;
					}
					if (0 == this.states[(-1706624323 * this.cursor)])
						this.loadResource((-1706624323 * this.cursor), 1, 2063961507);
					if (this.states[(-1706624323 * this.cursor)] == 0) {
						ListNode node = new ListNode();
						node.key = (this.cursor * 1491539385932938991L);
						this.requestQueue.appendNode(node, 1571762801);
						allDone = false;
					}
					this.cursor += 1064915093;
				}
				if (allDone != false) {
					this.prioritizing = false;
					this.cursor = 0;
				}
			} else if (this.prefetchAll) {
				for (ListNode node = this.requestQueue.firstNode((byte) -97); node != null;
				     node = this.requestQueue.takeForwardCursor((byte) 39)) {
					int fileIndex = (int) (node.key * 1612878729877807379L);
					if (1 != this.states[fileIndex])
						this.loadResource(fileIndex, 2, -1559780916);
					if (1 == this.states[fileIndex])
						node.unlink((byte) 86);
					else
						allDone = false;
				}
				while ((-1706624323 * this.cursor) < this.index.subgroupCounts.length) {
					if (this.index.subgroupCounts[-1706624323 * this.cursor] == 0) {
						this.cursor += 1064915093;
						continue;
					}
					if (this.requester.isBacklogFull(361210455)) {
						allDone = false;
						break;
					}
					// Mode 2 throws unless the group is at -1. It is safe here only because the
					// first pass left every group at 1 or -1.
					if (this.states[(-1706624323 * this.cursor)] != 1)
						this.loadResource((this.cursor * -1706624323), 2, -1185621835);
					if (1 != this.states[(-1706624323 * this.cursor)]) {
						ListNode node = new ListNode();
						node.key = (1491539385932938991L * this.cursor);
						this.requestQueue.appendNode(node, -2082848942);
						allDone = false;
					}
					this.cursor += 1064915093;
				}
				if (allDone != false) {
					this.prefetchAll = false;
					this.cursor = 0;
				}
			} else
				this.requestQueue = null;
		}
		if (this.prefetch && (MonotonicClock.currentTimeChecked(-270635168)
							  >= (9084254361762296861L
								  * this.lastSweepTime))) {
			for (ByteSource source = ((ByteSource)
				 this.resourceMap.startIteration(2054393024)); null != source;
			     source = ((ByteSource)
				 this.resourceMap.advanceCursor((byte) -39))) {
				if (!source.running) {
					if (source.flagD) {
						if (!source.closed)
							throw new RuntimeException();
						source.unlink((byte) 87);
					} else
						source.flagD = true;
				}
			}
			this.lastSweepTime = (-4628908384154292683L
								  * (MonotonicClock.currentTimeChecked(-270635168) + 1000L));
		}
	}

	/**
	 * Refused when an index cache is present or no primary store exists. An existing requestQueue
	 * is kept, so a running first pass is not restarted.
	 */
	public void enablePrefetchAll() {
		if (null != this.indexCache)
			return;
		if (null == this.primaryFileStore)
			return;
		this.prefetchAll = true;
		this.complete = true;
		if (null == this.requestQueue)
			this.requestQueue = new LinkList();
	}

	/**
	 * Compares revision and version, then each byte of the stored key against the same position in
	 * key. key must be at least as long as the stored key; for example, stored {1,2} matches given
	 * {1,2,3}. flags is not read.
	 */
	boolean matchesRevision(int revision, byte[] key, int version, int flags) {
		if (revision == (this.revision * 100236543)
			&& (-1357845343 * this.version) == version) {
			boolean match = true;
			for (int idx = 0; idx < this.key.length; idx++) {
				if (this.key[idx] != key[idx]) {
					match = false;
					break;
				}
			}
			if (match)
				return true;
			return false;
		}
		return false;
	}

	/**
	 * Same fetch, verification and retry steps as loadResource, without the exception wrapping.
	 */
	ByteSource loadResourceAlt(int fileIndex, int mode) {
		ByteSource source = (ByteSource) this.resourceMap.extractByKey(fileIndex);
		if (null != source
			&& 0 == mode && !source.closed && source.running) {
			source.unlink((byte) 52);
			source = null;
		}
		if (source == null) {
			if (0 == mode) {
				if (null != this.primaryFileStore
					&& -1 != this.states[fileIndex])
					source = this.dataStore.findOrLoad
						(fileIndex, this.primaryFileStore, 2097997980);
				else if (this.indexCache != null) {
					source = this.indexCache.requestSpriteImpl
						((-687849299 * this.archiveId), fileIndex, (byte) 2,
						 true, this.index.groupCrcs[fileIndex],
						 this.index.groupVersions[fileIndex], (byte) 3);
					if (null == source)
						return null;
				} else {
					if (this.requester.isOverflowing((byte) 120))
						return null;
					source = this.requester.enqueueRequest
						((this.archiveId * -687849299), fileIndex, (byte) 2, true, 269233685);
				}
			} else if (1 == mode) {
				if (null == this.primaryFileStore)
					throw new RuntimeException();
				source = this.dataStore.queueRead
					(fileIndex, this.primaryFileStore, -896185676);
			} else if (2 == mode) {
				if (null == this.primaryFileStore)
					throw new RuntimeException();
				if (this.states[fileIndex] != -1)
					throw new RuntimeException();
				if (null != this.indexCache)
					return null;
				if (this.requester.isBacklogFull(1583274805))
					return null;
				source = this.requester.enqueueRequest
						((-687849299 * this.archiveId), fileIndex, (byte) 2, false, 1466513786);
			} else
				throw new RuntimeException();
			this.resourceMap.insertNode(source, fileIndex);
		}
		// A running source yields null, and the caller polls again.
		if (source.running)
			return null;
		byte[] data = source.getData(1896862380);
		if (source instanceof ByteBuffer2) {
			try {
				if (null != data && data.length > 2) {
					crc.reset();
					crc.update(data, 0, data.length - 2);
					if ((int) crc.getValue() != this.index.groupCrcs[fileIndex])
						throw new RuntimeException();
					if (null != this.index.chunks
						&& null != this.index.chunks[fileIndex]) {
						byte[] expected = this.index.chunks[fileIndex];
						byte[] actual = (CryptoUtil.digestBytes
										(data, 0, data.length - 2, -1745361748));
						for (int idx = 0; idx < 64; idx++) {
							if (expected[idx] != actual[idx])
								throw new RuntimeException();
						}
					}
					// The last two bytes hold a big-endian version that must equal the low 16 bits
					// of the index entry.
					if (((data[data.length - 2] & 255) << 8)
						+ (data[data.length - 1] & 255) != (this.index.groupVersions[fileIndex] & 65535))
						throw new RuntimeException();
					if (1 != this.states[fileIndex]) {
						if (this.states[fileIndex] == 0) {
						}
						this.pendingBytes += 249564951;
						this.states[fileIndex] = (byte) 1;
					}
					if (!source.closed)
						source.unlink((byte) 23);
				} else
					throw new RuntimeException();
			} catch (Exception exception) {
				this.states[fileIndex] = (byte) -1;
				source.unlink((byte) 51);
				if (source.closed) {
					if (null != this.indexCache) {
						if (!this.indexCache.isOverloaded(-2095411765)) {
							FutureByteLoader spriteReq = (this.indexCache.requestSpriteImpl
								(this.archiveId * -687849299, fileIndex, (byte) 2, true,
								 this.index.groupCrcs[fileIndex], this.index.groupVersions[fileIndex],
								 (byte) 3));
							if (spriteReq != null)
								this.resourceMap.insertNode(spriteReq, fileIndex);
						}
					} else if (!this.requester.isOverflowing((byte) 64)) {
						BufferStream loadReq = this.requester.enqueueRequest
												   (-687849299 * this.archiveId, fileIndex, (byte) 2, true, 432085141);
						this.resourceMap.insertNode(loadReq, fileIndex);
					}
				}
				return null;
			}
		} else {
			try {
				// An empty or trailer-only reply is quietly dropped when an index cache exists;
				// otherwise it counts as a failed check.
				if (null == data || data.length <= 2) {
					if (null != this.indexCache) {
						source.unlink((byte) 85);
						return null;
					}
					throw new RuntimeException();
				}
				crc.reset();
				crc.update(data, 0, data.length - 2);
				int checksum = (int) crc.getValue();
				if (this.index.groupCrcs[fileIndex] != checksum)
					throw new RuntimeException();
				if (null != this.index.chunks
					&& null != this.index.chunks[fileIndex]) {
					byte[] expected = this.index.chunks[fileIndex];
					byte[] digest = (CryptoUtil.digestBytes
									 (data, 0, data.length - 2, -1052264544));
					for (int idx = 0; idx < 64; idx++) {
						if (expected[idx] != digest[idx])
							throw new RuntimeException();
					}
				}
				if (null != this.indexCache) {
					this.requester.errorCount = 0;
					this.requester.stage = 0;
				}
			} catch (RuntimeException ex) {
				this.requester.handleEvent
					(-687849299 * this.archiveId, fileIndex, -131126921);
				source.unlink((byte) 105);
				if (source.closed) {
					if (null != this.indexCache) {
						if (!this.indexCache.isOverloaded(-2063151627)) {
							FutureByteLoader req = (this.indexCache.requestSpriteImpl
								(this.archiveId * -687849299, fileIndex, (byte) 2, true,
								 this.index.groupCrcs[fileIndex], this.index.groupVersions[fileIndex],
								 (byte) 3));
							if (null != req)
								this.resourceMap.insertNode(req, fileIndex);
						}
					} else if (!this.requester.isOverflowing((byte) 29)) {
						BufferStream req = this.requester.enqueueRequest
											   (this.archiveId * -687849299, fileIndex, (byte) 2, true, 1884827010);
						this.resourceMap.insertNode(req, fileIndex);
					}
				}
				return null;
			}
			// Writes the index's version into the trailer before storing, so the ByteBuffer2
			// branch accepts the stored copy later.
			data[data.length - 2] = (byte) (this.index.groupVersions[fileIndex] >>> 8);
			data[data.length - 1]
				= (byte) this.index.groupVersions[fileIndex];
			if (null != this.primaryFileStore) {
				this.dataStore.queueSave
					(fileIndex, data, this.primaryFileStore, -2078608520);
				if (1 != this.states[fileIndex]) {
					this.pendingBytes += 249564951;
					this.states[fileIndex] = (byte) 1;
				}
			}
			if (!source.closed)
				source.unlink((byte) 27);
		}
		return source;
	}

	/**
	 * Same as packTile: getAvailable of the held source, or 0.
	 */
	@Override
	int tileIndex(int fileId) {
		ByteSource source = (ByteSource) this.resourceMap.extractByKey
								(fileId);
		return null != source ? source.getAvailable(1254692719) : 0;
	}

	/**
	 * Same as getLoadProgress; polling it advances the index load.
	 */
	public int getDecodedPercent() {
		if (null != this.tileAt(-1564296636))
			return 100;
		return null == this.pendingResource ? 0 :
			   this.pendingResource.getAvailable(1826548690);
	}

	/**
	 * Same replacement logic as replaceDataFromDisk.
	 */
	void replaceDataFromCache(int revision, byte[] key, int version, int flags) {
		if (!(this.isSameData(revision, key, version, flags, (byte) -93))) {
			this.revision = (771588863 * revision);
			this.key = key;
			this.version = (837285729 * version);
			this.index = null;
			this.pendingResource = null;
			if (!this.requester.isOverflowing((byte) 41))
				this.pendingResource = this.requester.enqueueRequest
						(255, (-687849299 * this.archiveId), (byte) 0, true, 1131109812);
		}
	}

	/**
	 * Returns the index, building it from pendingResource and requesting group 255 of this archive
	 * when nothing is pending. It returns null while waiting or after a failure, so callers poll.
	 */
	@Override
	CacheIndex tileAt(int unused) {
		try {
			if (null != this.index)
				return this.index;
			if (null == this.pendingResource) {
				if (this.requester.isOverflowing((byte) 101))
					return null;
				this.pendingResource = this.requester.enqueueRequest
										   (255, (this.archiveId * -687849299), (byte) 0, true, 1243538653);
			}
			if (this.pendingResource.running)
				return null;
			byte[] data = this.pendingResource.getData(1047743881);
			// A ByteBuffer2 source must also carry the expected version: the decoded index's
			// revision has to equal version, or the data is rejected.
			if (this.pendingResource instanceof ByteBuffer2) {
				try {
					if (null == data)
						throw new RuntimeException();
					this.index = new CacheIndex
							(data, this.revision * 100236543, this.key);
					if (((this.index.revision * -1032100903)
						 != (this.version * -1357845343)))
						throw new RuntimeException();
				} catch (RuntimeException ex) {
					// On failure the index is re-requested. If the requester is overflowing,
					// pendingResource becomes null, so the next call tries to request again.
					this.index = null;
					if (this.requester.isOverflowing((byte) 53))
						this.pendingResource = null;
					else
						this.pendingResource = this.requester.enqueueRequest
								(255, (this.archiveId * -687849299), (byte) 0, true, 160404940);
					return null;
				}
			} else {
				try {
					if (null == data)
						throw new RuntimeException();
					this.index = new CacheIndex
							(data, this.revision * 100236543, this.key);
				} catch (RuntimeException ex) {
					// Failures from other sources are also reported to the requester before the
					// retry.
					this.requester.handleEvent
						(255, (-687849299 * this.archiveId), -131126921);
					this.index = null;
					if (this.requester.isOverflowing((byte) 91))
						this.pendingResource = null;
					else
						this.pendingResource = this.requester.enqueueRequest
								(255, (-687849299 * this.archiveId), (byte) 0, true, 1389378827);
					return null;
				}
				// An index accepted from such a source is saved under the archive id, the same key
				// the constructor looks up in the secondary store.
				if (this.secondaryFileStore != null)
					this.dataStore.queueSave
						((-687849299 * this.archiveId), data,
						 this.secondaryFileStore, -1634362231);
			}
			this.pendingResource = null;
			if (null != this.primaryFileStore) {
				// The states array is sized from index.capacity. servicePending bounds-checks
				// against the same capacity before indexing it.
				this.states = (new byte
						[643283031 * this.index.capacity]);
				this.pendingBytes = 0;
			}
			return this.index;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.n(").append(')').toString());
		}
	}

	/**
	 * Same lazy index load as tileAt, without the exception wrapping.
	 */
	@Override
	CacheIndex currentTileSet() {
		if (null != this.index)
			return this.index;
		if (null == this.pendingResource) {
			if (this.requester.isOverflowing((byte) 90))
				return null;
			this.pendingResource = this.requester.enqueueRequest
									   (255, (this.archiveId * -687849299), (byte) 0, true, 314454495);
		}
		if (this.pendingResource.running)
			return null;
		byte[] data = this.pendingResource.getData(1630665191);
		if (this.pendingResource instanceof ByteBuffer2) {
			try {
				if (null == data)
					throw new RuntimeException();
				this.index = new CacheIndex
						(data, this.revision * 100236543, this.key);
				if (((this.index.revision * -1032100903)
					 != (this.version * -1357845343)))
					throw new RuntimeException();
			} catch (RuntimeException ex) {
				this.index = null;
				if (this.requester.isOverflowing((byte) 66))
					this.pendingResource = null;
				else
					this.pendingResource = this.requester.enqueueRequest
							(255, (this.archiveId * -687849299), (byte) 0, true, 1137928785);
				return null;
			}
		} else {
			try {
				if (null == data)
					throw new RuntimeException();
				this.index = new CacheIndex
						(data, this.revision * 100236543, this.key);
			} catch (RuntimeException ex) {
				this.requester.handleEvent
					(255, (-687849299 * this.archiveId), -131126921);
				this.index = null;
				if (this.requester.isOverflowing((byte) 109))
					this.pendingResource = null;
				else
					this.pendingResource = this.requester.enqueueRequest
							(255, (-687849299 * this.archiveId), (byte) 0, true, 1579619279);
				return null;
			}
			if (this.secondaryFileStore != null)
				this.dataStore.queueSave
					((-687849299 * this.archiveId), data,
					 this.secondaryFileStore, -1996822869);
		}
		this.pendingResource = null;
		if (null != this.primaryFileStore) {
			this.states = (new byte
					[643283031 * this.index.capacity]);
			this.pendingBytes = 0;
		}
		return this.index;
	}

	/**
	 * Same prefetch switch as enablePrefetchAll.
	 */
	public void requestPrefetchAll() {
		if (null != this.indexCache)
			return;
		if (null == this.primaryFileStore)
			return;
		this.prefetchAll = true;
		this.complete = true;
		if (null == this.requestQueue)
			this.requestQueue = new LinkList();
	}

	/**
	 * Same comparison as matchesRevision. The replaceData methods use it to skip work when nothing
	 * changed; flags is ignored.
	 */
	boolean isSameData(int revision, byte[] key, int version, int flags, byte unused) {
		try {
			if (revision == (this.revision * 100236543)
				&& (-1357845343 * this.version) == version) {
				boolean match = true;
				for (int idx = 0; idx < this.key.length; idx++) {
					if (this.key[idx] != key[idx]) {
						match = false;
						break;
					}
				}
				if (match)
					return true;
				return false;
			}
			return false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aet.k(").append(')').toString());
		}
	}

	/**
	 * Same replacement logic as replaceDataFromDisk, with failures wrapped by ExceptionWrapper.
	 */
	void replaceDataLocked(int revision, byte[] key, int version, int flags, int unused) {
		try {
			if (!(this.isSameData(revision, key,
								  version, flags, (byte) 2))) {
				this.revision = (771588863 * revision);
				this.key = key;
				this.version = (837285729 * version);
				this.index = null;
				this.pendingResource = null;
				if (!this.requester.isOverflowing((byte) 35))
					this.pendingResource = this.requester.enqueueRequest
							(255, (this.archiveId * -687849299), (byte) 0, true, 350825941);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aet.e(").append(')').toString());
		}
	}

	/**
	 * Same as getLoadProgress, including the side effect of driving the index load.
	 */
	public int getAvailablePercent() {
		if (null != this.tileAt(-1010109626))
			return 100;
		return null == this.pendingResource ? 0 :
			   this.pendingResource.getAvailable(1565467032);
	}

	/**
	 * Returns pendingBytes in readable form. It grows by one fixed step each time a group first
	 * reaches state 1, and it resets when the index loads with a primary store.
	 */
	public int getLoadedBytes() {
		return -1401677657 * this.pendingBytes;
	}

	/**
	 * Same replacement logic as replaceDataFromDisk.
	 */
	void replaceDataFromNetwork(int revision, byte[] key, int version, int flags) {
		if (!(this.isSameData(revision, key, version, flags, (byte) -29))) {
			this.revision = (771588863 * revision);
			this.key = key;
			this.version = (837285729 * version);
			this.index = null;
			this.pendingResource = null;
			if (!this.requester.isOverflowing((byte) 81))
				this.pendingResource = this.requester.enqueueRequest
						(255, (-687849299 * this.archiveId), (byte) 0, true, 736237475);
		}
	}

	/**
	 * Group count of the loaded index, or 0; does not trigger a load.
	 */
	public int getArchiveSize() {
		if (this.index == null)
			return 0;
		return -900591723 * this.index.groupCount;
	}

	/**
	 * Same revision, version and key comparison as matchesRevision; flags is ignored.
	 */
	boolean isCurrent(int revision, byte[] key, int version, int flags) {
		if (revision == (this.revision * 100236543)
			&& (-1357845343 * this.version) == version) {
			boolean match = true;
			for (int idx = 0; idx < this.key.length; idx++) {
				if (this.key[idx] != key[idx]) {
					match = false;
					break;
				}
			}
			if (match)
				return true;
			return false;
		}
		return false;
	}

	/**
	 * Same polling step as flushPending, with failures wrapped by ExceptionWrapper.
	 */
	void processPending(int unused) {
		try {
			if (this.requestQueue != null) {
				if (this.tileAt(-796445326) == null)
					return;
				boolean allDone = true;
				if (this.prioritizing) {
					for (ListNode node = this.requestQueue.firstNode((byte) -124); null != node;
					     node = this.requestQueue.takeForwardCursor((byte) 121)) {
						int fileIndex = (int) (1612878729877807379L * node.key);
						if (0 == this.states[fileIndex])
							this.loadResource(fileIndex, 1, 1251773070);
						if (0 != this.states[fileIndex])
							node.unlink((byte) 88);
						else
							allDone = false;
					}
					while ((-1706624323 * this.cursor) < this.index.subgroupCounts.length) {
						if (this.index.subgroupCounts[-1706624323 * this.cursor] == 0) {
							this.cursor += 1064915093;
							continue;
						}
						if ((413009465
							 * this.dataStore.pendingCount) >= 250) {
							allDone = false;
							break;
						}
						if (0 == this.states[(-1706624323 * this.cursor)])
							this.loadResource((-1706624323 * this.cursor), 1, -760584657);
						if (this.states[(-1706624323 * this.cursor)] == 0) {
							ListNode node = new ListNode();
							node.key = (this.cursor
										* 1491539385932938991L);
							this.requestQueue.appendNode(node, 1503086575);
							allDone = false;
						}
						this.cursor += 1064915093;
					}
					if (allDone != false) {
						this.prioritizing = false;
						this.cursor = 0;
					}
				} else if (this.prefetchAll) {
					for (ListNode fresh = this.requestQueue.firstNode((byte) -59);
					     null != fresh;
					     fresh = this.requestQueue.takeForwardCursor((byte) 88)) {
						int fileId = (int) (fresh.key
											* 1612878729877807379L);
						if (1 != this.states[fileId])
							this.loadResource(fileId, 2, 723275101);
						if (1 == this.states[fileId])
							fresh.unlink((byte) 74);
						else
							allDone = false;
					}
					while ((-1706624323 * this.cursor)
						   < this.index.subgroupCounts.length) {
						if ((this.index.subgroupCounts[(-1706624323
														* this.cursor)])
							== 0)
							this.cursor += 1064915093;
						else {
							if ((this.requester.isBacklogFull(-646174979))) {
								allDone = false;
								break;
							}
							if ((this.states[((-1706624323
											   * this.cursor))])
								!= 1)
								this.loadResource
									((this.cursor * -1706624323), 2,
									 -138206672);
							if (1 != (this.states
									  [(-1706624323 * this.cursor)])) {
								ListNode newNode = new ListNode();
								newNode.key = (1491539385932938991L
											   * this.cursor);
								this.requestQueue.appendNode
									(newNode, -347700272);
								allDone = false;
							}
							this.cursor += 1064915093;
						}
					}
					if (allDone != false) {
						this.prefetchAll = false;
						this.cursor = 0;
					}
				} else
					this.requestQueue = null;
			}
			if (this.prefetch && (MonotonicClock.currentTimeChecked(-270635168)
								  >= (9084254361762296861L
									  * this.lastSweepTime))) {
				for (ByteSource cur = (ByteSource)
					 this.resourceMap.startIteration(1428191642); null != cur;
				     cur = (ByteSource) this.resourceMap.advanceCursor((byte) -66)) {
					if (!cur.running) {
						// The sweep order differs from flushPending but gives the same result:
						// first mark, then unlink on a later sweep.
						if (!cur.flagD)
							cur.flagD = true;
						else {
							if (!cur.closed)
								throw new RuntimeException();
							cur.unlink((byte) 75);
						}
					}
				}
				this.lastSweepTime = (-4628908384154292683L
									  * (MonotonicClock.currentTimeChecked(-270635168)
										 + 1000L));
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap
				(e, new StringBuilder().append("aet.s(").append(')').toString());
		}
	}

	/**
	 * Same polling step as flushPending.
	 */
	void drainPending() {
		if (null != this.requestQueue) {
			if (null == this.tileAt(-1359125512))
				return;
			boolean allDone = true;
			if (this.prioritizing) {
				for (ListNode node = this.requestQueue.firstNode((byte) -24); null != node;
				     node = this.requestQueue.takeForwardCursor((byte) 17)) {
					int fileIndex = (int) (1612878729877807379L * node.key);
					if (0 == this.states[fileIndex])
						this.loadResource(fileIndex, 1, -1884223576);
					if (0 != this.states[fileIndex])
						node.unlink((byte) 20);
					else
						allDone = false;
				}
				while ((-1706624323 * this.cursor) < this.index.subgroupCounts.length) {
					if (this.index.subgroupCounts[-1706624323 * this.cursor] == 0) {
						this.cursor += 1064915093;
						continue;
					}
					if ((413009465 * this.dataStore.pendingCount) >= 250) {
						allDone = false;
						break;
					}
					if (0 == this.states[(-1706624323 * this.cursor)])
						this.loadResource((-1706624323 * this.cursor), 1, -199852460);
					if (this.states[(-1706624323 * this.cursor)] == 0) {
						ListNode node = new ListNode();
						node.key = (this.cursor * 1491539385932938991L);
						this.requestQueue.appendNode(node, 1571096220);
						allDone = false;
					}
					this.cursor += 1064915093;
				}
				if (allDone != false) {
					this.prioritizing = false;
					this.cursor = 0;
				}
			} else if (this.prefetchAll) {
				for (ListNode node = this.requestQueue.firstNode((byte) -43); node != null;
				     node = this.requestQueue.takeForwardCursor((byte) 63)) {
					int fileIndex = (int) (node.key * 1612878729877807379L);
					if (1 != this.states[fileIndex])
						this.loadResource(fileIndex, 2, 1285508907);
					if (1 == this.states[fileIndex])
						node.unlink((byte) 107);
					else
						allDone = false;
				}
				while ((-1706624323 * this.cursor) < this.index.subgroupCounts.length) {
					if (this.index.subgroupCounts[-1706624323 * this.cursor] == 0) {
						this.cursor += 1064915093;
						continue;
					}
					if (this.requester.isBacklogFull(-1391988202)) {
						allDone = false;
						break;
					}
					if (this.states[(-1706624323 * this.cursor)] != 1)
						this.loadResource((this.cursor * -1706624323), 2, -783322975);
					if (1 != this.states[(-1706624323 * this.cursor)]) {
						ListNode node = new ListNode();
						node.key = (1491539385932938991L * this.cursor);
						this.requestQueue.appendNode(node, -1615316535);
						allDone = false;
					}
					this.cursor += 1064915093;
				}
				if (allDone != false) {
					this.prefetchAll = false;
					this.cursor = 0;
				}
			} else
				this.requestQueue = null;
		}
		if (this.prefetch && (MonotonicClock.currentTimeChecked(-270635168)
							  >= (9084254361762296861L
								  * this.lastSweepTime))) {
			for (ByteSource source = (ByteSource)
				 this.resourceMap.startIteration(2088630222); null != source;
			     source = (ByteSource)
				 this.resourceMap.advanceCursor((byte) -106)) {
				if (!source.running) {
					if (source.flagD) {
						if (!source.closed)
							throw new RuntimeException();
						source.unlink((byte) 30);
					} else
						source.flagD = true;
				}
			}
			this.lastSweepTime = (-4628908384154292683L
								  * (MonotonicClock.currentTimeChecked(-270635168) + 1000L));
		}
	}

	/**
	 * Returns 0 without an index and the group count once the first pass is over. During the pass
	 * it returns the file index at the head of requestQueue, or 0 when the queue is empty; with
	 * keys 5 then 9 queued, it returns 5.
	 */
	public int getTotalCount(int unused) {
		try {
			if (null == this.index)
				return 0;
			if (!this.prioritizing)
				return (-900591723 * this.index.groupCount);
			ListNode first = this.requestQueue.firstNode((byte) -39);
			if (null != first)
				return (int) (first.key * 1612878729877807379L);
			return 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.l(").append(')').toString());
		}
	}

	/**
	 * Same prefetch switch as enablePrefetchAll, with failures wrapped.
	 */
	public void enablePrefetch(int unused) {
		try {
			if (null != this.indexCache)
				return;
			if (null == this.primaryFileStore)
				return;
			this.prefetchAll = true;
			this.complete = true;
			if (null == this.requestQueue)
				this.requestQueue = new LinkList();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.g(").append(')').toString());
		}
	}

	/**
	 * Group count of the loaded index, or 0.
	 */
	public int getFileCount(int unused) {
		try {
			if (null == this.index)
				return 0;
			return (-900591723 * this.index.groupCount);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.t(").append(')').toString());
		}
	}

	/**
	 * Same readable counter as getLoadedBytes.
	 */
	public int getCompletedCount(byte unused) {
		try {
			return -1401677657 * this.pendingBytes;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.q(").append(')').toString());
		}
	}

	/**
	 * Same as packTile: getAvailable of the held source, or 0.
	 */
	@Override
	int tileKind(int fileId) {
		ByteSource source = (ByteSource) this.resourceMap.extractByKey
								(fileId);
		return null != source ? source.getAvailable(2063528957) : 0;
	}

	/**
	 * Fetches with mode 0 and returns null until the data is ready and verified. It then unlinks
	 * the source from resourceMap, so the next call fetches again.
	 */
	@Override
	byte[] columnData(int fileIndex, int unused) {
		try {
			ByteSource source = this.loadResource(fileIndex, 0, 28153217);
			if (null == source)
				return null;
			// For a non-ByteBuffer2 source these bytes already carry the rewritten version
			// trailer.
			byte[] result = source.getData(986375662);
			source.unlink((byte) 36);
			return result;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.h(").append(')').toString());
		}
	}

	/**
	 * Same duplicate-free enqueue into pendingRequests as setTileFlag.
	 */
	@Override
	void unloadRegion(int fileIndex) {
		if (null == this.primaryFileStore)
			return;
		for (ListNode node = this.pendingRequests.firstNode((byte) -96);
		     null != node; node = this.pendingRequests.takeForwardCursor((byte) 46)) {
			if (fileIndex == (1612878729877807379L * node.key))
				return;
		}
		ListNode req = new ListNode();
		req.key = -7158665642312691429L * fileIndex;
		this.pendingRequests.appendNode(req, -1553545774);
	}

	/**
	 * Works through requested files once the index is available. A node leaves the list only when
	 * its group is out of range, has no subgroups, or is verified.
	 */
	void servicePending(byte unused) {
		try {
			if (null == this.primaryFileStore)
				return;
			if (null == this.tileAt(-359132477))
				return;
			for (ListNode node = this.pendingRequests.firstNode((byte) -24);
			     null != node;
			     node = this.pendingRequests.takeForwardCursor((byte) 72)) {
				int fileIndex = (int) (1612878729877807379L * node.key);
				// Indexes outside the states array, or groups with no subgroups, are dropped
				// without a fetch.
				if (fileIndex < 0 || (fileIndex >= (643283031
										* this.index.capacity))
					|| 0 == this.index.subgroupCounts[fileIndex])
					node.unlink((byte) 33);
				else {
					if (this.states[fileIndex] == 0)
						this.loadResource(fileIndex, 1, -1418600255);
					// Checked after the read, so a read that failed within the same call is
					// refetched at once.
					if (STATE_FAILED == this.states[fileIndex])
						this.loadResource(fileIndex, 2, 69358412);
					if (this.states[fileIndex] == 1)
						node.unlink((byte) 121);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap
				(e, new StringBuilder().append("aet.m(").append(')').toString());
		}
	}

	/**
	 * Same readable counter as getLoadedBytes.
	 */
	public int getPendingBytes() {
		return -1401677657 * this.pendingBytes;
	}

	/**
	 * Same mode 0 fetch, hand-off and unlink as columnData.
	 */
	@Override
	byte[] heightData(int fileIndex) {
		ByteSource source = this.loadResource(fileIndex, 0, -1367958256);
		if (null == source)
			return null;
		byte[] result = source.getData(1956249677);
		source.unlink((byte) 107);
		return result;
	}

	/**
	 * Same mode 0 fetch, hand-off and unlink as columnData.
	 */
	@Override
	byte[] levelData(int fileIndex) {
		ByteSource source = this.loadResource(fileIndex, 0, -224894073);
		if (null == source)
			return null;
		byte[] result = source.getData(1622720966);
		source.unlink((byte) 53);
		return result;
	}

	/**
	 * True once prefetch was requested; see complete.
	 */
	public boolean isLoadComplete() {
		return this.complete;
	}

	/**
	 * Same as getLoadProgress, with failures wrapped.
	 */
	public int getLoadPercent(short unused) {
		try {
			if (null != this.tileAt(-685346936))
				return 100;
			return (null == this.pendingResource
					? 0 : this.pendingResource.getAvailable(1712732429));
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap
				(ex, new StringBuilder().append("aet.u(").append(')').toString());
		}
	}

	static {
		crc = new CRC32();
	}

	/**
	 * Same as getLoadProgress; polling it advances the index load.
	 */
	public int getFetchedPercent() {
		if (null != this.tileAt(-1637534586))
			return 100;
		return null == this.pendingResource ? 0 :
			   this.pendingResource.getAvailable(1980416330);
	}

	/**
	 * Fetches and verifies one file. Mode 0 serves immediate use from the primary store, the index
	 * cache or the network; mode 1 queues a primary-store read; mode 2 refetches a failed file
	 * from the network; any other mode throws. It returns the finished source, or null while
	 * running or after a failed check.
	 */
	ByteSource loadResource(int fileIndex, int mode, int unused) {
		try {
			ByteSource source = (ByteSource) this.resourceMap.extractByKey(fileIndex);
			// For mode 0, a held source that is still running and not closed is discarded and the
			// lookup starts over.
			if (null != source && 0 == mode && !source.closed && source.running) {
				source.unlink((byte) 90);
				source = null;
			}
			if (source == null) {
				if (0 == mode) {
					// A group marked -1 bypasses the primary store, so the copy that failed is not
					// read again.
					if (null != this.primaryFileStore && -1 != this.states[fileIndex]) {
						source = this.dataStore.findOrLoad
							(fileIndex, this.primaryFileStore, -181786729);
					} else if (this.indexCache != null) {
						source = this.indexCache.requestSpriteImpl
							((this.archiveId * -687849299), fileIndex, (byte) 2, true,
							 this.index.groupCrcs[fileIndex], this.index.groupVersions[fileIndex],
							 (byte) 3);
						// A null answer from the index cache is not recorded, so the next call
						// asks again.
						if (null == source)
							return null;
					} else {
						if (this.requester.isOverflowing((byte) 57))
							return null;
						source = this.requester.enqueueRequest
							((this.archiveId * -687849299), fileIndex,
							 (byte) 2, true, 1780041924);
					}
				} else if (1 == mode) {
					if (null == this.primaryFileStore)
						throw new RuntimeException();
					source = this.dataStore.queueRead
						(fileIndex, this.primaryFileStore, 316147482);
				} else if (2 == mode) {
					if (null == this.primaryFileStore)
						throw new RuntimeException();
					// Mode 2 is only for groups already marked failed. It queues nothing and
					// returns null when an index cache exists or the backlog is full.
					if (this.states[fileIndex] != -1)
						throw new RuntimeException();
					if (null != this.indexCache)
						return null;
					if (this.requester.isBacklogFull(-78020512))
						return null;
					source = this.requester.enqueueRequest
						((this.archiveId * -687849299), fileIndex, (byte) 2, false, -286506366);
				} else
					throw new RuntimeException();
				// Recorded before the running check, so later calls find this same source and wait
				// on it.
				this.resourceMap.insertNode(source, fileIndex);
			}
			// Still loading: return null and leave states unchanged.
			if (source.running)
				return null;
			byte[] data = source.getData(1098611960);
			// Payload carries a two-byte version trailer; CRC and digest cover the rest
			if (source instanceof ByteBuffer2) {
				try {
					if (data != null && data.length > 2) {
						crc.reset();
						crc.update(data, 0, data.length - 2);
						// The sum covers all but the last two bytes and must equal the index
						// entry, compared as a signed int.
						if ((int) crc.getValue() != this.index.groupCrcs[fileIndex])
							throw new RuntimeException();
						if (null != this.index.chunks
							&& null != this.index.chunks[fileIndex]) {
							byte[] expected = this.index.chunks[fileIndex];
							byte[] actual = CryptoUtil.digestBytes
								(data, 0, data.length - 2, -1651994484);
							// Only the first 64 bytes of the expected chunk and the computed
							// digest are compared, so both must be at least that long.
							for (int idx = 0; idx < 64; idx++) {
								if (expected[idx] != actual[idx])
									throw new RuntimeException();
							}
						}
						// For example, trailer bytes 0x01 0x2C give 300, which passes when
						// groupVersions[fileIndex] & 65535 is 300, as it is for 65836.
						if (((data[data.length - 2] & 255) << 8)
							+ (data[data.length - 1] & 255) != (this.index.groupVersions[fileIndex] & 65535))
							throw new RuntimeException();
						// The counter grows only on the first transition into state 1, so
						// rereading a verified group doesn't count it twice.
						if (1 != this.states[fileIndex]) {
							if (this.states[fileIndex] == 0) {
							}
							this.pendingBytes += 249564951;
							this.states[fileIndex] = (byte) 1;
						}
						// Sources that are not closed leave resourceMap here; closed ones stay.
						if (!source.closed)
							source.unlink((byte) 74);
					} else
						throw new RuntimeException();
				} catch (Exception exception) {
					// Any failed check marks the group -1 and drops the source. If that source was
					// closed, a replacement request is recorded unless the index cache is
					// overloaded or the requester is overflowing.
					this.states[fileIndex] = (byte) -1;
					source.unlink((byte) 36);
					if (source.closed) {
						if (null != this.indexCache) {
							if (!this.indexCache.isOverloaded(-2126984125)) {
								FutureByteLoader spriteReq = (this.indexCache.requestSpriteImpl
									(this.archiveId * -687849299, fileIndex, (byte) 2, true,
									 this.index.groupCrcs[fileIndex], this.index.groupVersions[fileIndex],
									 (byte) 3));
								if (spriteReq != null)
									this.resourceMap.insertNode(spriteReq, fileIndex);
							}
						} else if (!this.requester.isOverflowing((byte) 46)) {
							BufferStream loadReq = this.requester.enqueueRequest
								(-687849299 * this.archiveId, fileIndex, (byte) 2, true, -430518097);
							this.resourceMap.insertNode(loadReq, fileIndex);
						}
					}
					return null;
				}
			} else {
				try {
					// An empty or trailer-only reply is dropped quietly when an index cache
					// exists, with states left untouched; otherwise it counts as a failure.
					if (null == data || data.length <= 2) {
						if (null != this.indexCache) {
							source.unlink((byte) 87);
							return null;
						}
						throw new RuntimeException();
					}
					crc.reset();
					crc.update(data, 0, data.length - 2);
					int checksum = (int) crc.getValue();
					if (this.index.groupCrcs[fileIndex] != checksum)
						throw new RuntimeException();
					if (null != this.index.chunks
						&& null != this.index.chunks[fileIndex]) {
						byte[] expected = this.index.chunks[fileIndex];
						byte[] digest = (CryptoUtil.digestBytes
									 (data, 0, data.length - 2, -1881380380));
						for (int idx = 0; idx < 64; idx++) {
							if (expected[idx] != digest[idx])
								throw new RuntimeException();
						}
					}
					// A verified index cache reply clears the requester's errorCount and
					// stage.
					if (null != this.indexCache) {
						this.requester.errorCount = 0;
						this.requester.stage = 0;
					}
				} catch (RuntimeException ex) {
					// Failures here are reported to the requester, but the group's state is left
					// as it was.
					this.requester.handleEvent
						(-687849299 * this.archiveId, fileIndex, -131126921);
					source.unlink((byte) 61);
					if (source.closed) {
						if (null != this.indexCache) {
							if (!this.indexCache.isOverloaded(-2088542023)) {
								FutureByteLoader req = (this.indexCache.requestSpriteImpl
									(this.archiveId * -687849299, fileIndex, (byte) 2, true,
									 this.index.groupCrcs[fileIndex], this.index.groupVersions[fileIndex],
									 (byte) 3));
								if (null != req)
									this.resourceMap.insertNode(req, fileIndex);
							}
						} else if (!this.requester.isOverflowing((byte) 92)) {
							BufferStream req = this.requester.enqueueRequest
								(this.archiveId * -687849299, fileIndex, (byte) 2, true, -710081029);
							this.resourceMap.insertNode(req, fileIndex);
						}
					}
					return null;
				}
				// Overwrites the trailer with the index's version, big-endian, before storing. For
				// example, 300 writes 0x01 then 0x2C, which the ByteBuffer2 branch checks on a
				// later read.
				data[data.length - 2] = (byte) (this.index.groupVersions[fileIndex] >>> 8);
				data[data.length - 1]
					= (byte) this.index.groupVersions[fileIndex];
				// Without a primary store, the data is returned to the caller but neither stored
				// nor counted.
				if (null != this.primaryFileStore) {
					this.dataStore.queueSave
						(fileIndex, data, this.primaryFileStore, -1726743592);
					if (1 != this.states[fileIndex]) {
						this.pendingBytes += 249564951;
						this.states[fileIndex] = (byte) 1;
					}
				}
				if (!source.closed)
					source.unlink((byte) 20);
			}
			return source;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("aet.x(").append(')').toString());
		}
	}

	/**
	 * Same mode 0 fetch, hand-off and unlink as columnData.
	 */
	@Override
	byte[] shadowData(int fileIndex) {
		ByteSource source = this.loadResource(fileIndex, 0, -2041334103);
		if (null == source)
			return null;
		byte[] result = source.getData(542941538);
		source.unlink((byte) 68);
		return result;
	}

	/**
	 * Same lazy index load as tileAt, without the exception wrapping.
	 */
	@Override
	CacheIndex defaultTileSet() {
		if (null != this.index)
			return this.index;
		if (null == this.pendingResource) {
			if (this.requester.isOverflowing((byte) 106))
				return null;
			this.pendingResource = this.requester.enqueueRequest
									   (255, (this.archiveId * -687849299), (byte) 0, true, -1385430570);
		}
		if (this.pendingResource.running)
			return null;
		byte[] data = this.pendingResource.getData(1710995167);
		if (this.pendingResource instanceof ByteBuffer2) {
			try {
				if (null == data)
					throw new RuntimeException();
				this.index = new CacheIndex
						(data, this.revision * 100236543, this.key);
				if (((this.index.revision * -1032100903)
					 != (this.version * -1357845343)))
					throw new RuntimeException();
			} catch (RuntimeException ex) {
				this.index = null;
				if (this.requester.isOverflowing((byte) 99))
					this.pendingResource = null;
				else
					this.pendingResource = this.requester.enqueueRequest
							(255, (this.archiveId * -687849299), (byte) 0, true, -366041352);
				return null;
			}
		} else {
			try {
				if (null == data)
					throw new RuntimeException();
				this.index = new CacheIndex
						(data, this.revision * 100236543, this.key);
			} catch (RuntimeException ex) {
				this.requester.handleEvent
					(255, (-687849299 * this.archiveId), -131126921);
				this.index = null;
				if (this.requester.isOverflowing((byte) 60))
					this.pendingResource = null;
				else
					this.pendingResource = this.requester.enqueueRequest
							(255, (-687849299 * this.archiveId), (byte) 0, true, -742231905);
				return null;
			}
			if (this.secondaryFileStore != null)
				this.dataStore.queueSave
					((-687849299 * this.archiveId), data,
					 this.secondaryFileStore, -2143654855);
		}
		this.pendingResource = null;
		if (null != this.primaryFileStore) {
			this.states = (new byte
					[643283031 * this.index.capacity]);
			this.pendingBytes = 0;
		}
		return this.index;
	}
}

/*
 * Abstract base for a request queue with two priority tiers. The enqueue methods build a
 * BufferStream keyed by two ints and append it to highQueue when urgent and to lowQueue otherwise,
 * throwing RuntimeException when the tier is full. Capacity checks count both lists of a tier
 * together: highQueue plus highQueueB against 100, lowQueue plus lowQueueB against 20. The shown
 * enqueue methods append only to the first list of each tier. Transport, event handling and
 * lifecycle are left to subclasses through the abstract methods, and static helpers write client
 * values into a ScriptFrame's flags array.
 */
package unnamed;

public abstract class PacketHandlerBase {
	
	int idleTicks;
	
	static final int KIND_THREE = 3;
	
	BufferHolder headerBuf;
	
	static final int SIZE_LIMIT = 512;
	
	static final int DEFAULT_CAP = 5;
	
	static final int INITIAL_CAP = 5;
	
	/**
	 * Equals the literal 100 that the high-tier checks use.
	 */
	static final int HIGH_LIMIT = 100;
	
	BufferStream current;
	
	ChainList lowQueue;
	
	BufferHolder bodyBuf;
	
	/**
	 * Equals the literal 20 that the low-tier checks use.
	 */
	static final int LOW_LIMIT = 20;
	
	long lastSeen;
	
	BufferHolder writer;
	
	byte key;
	
	/**
	 * volatile, so a write on one thread is visible to readers on other threads; the same holds
	 * for stage, stateTimer and stateVersion.
	 */
	public volatile int errorCount;
	
	public volatile int stage;
	
	public volatile int stateTimer;
	
	public volatile int stateVersion;
	
	ChainList highQueue;
	
	ChainList lowQueueB;
	
	int divider;
	
	ChainList highQueueB;
	
	public abstract void flush(int isaac);
	
	BufferStream enqueueRequest(int high, int low, byte flush, boolean urgent, int i) {
		try {
			// low is sign-extended when widened, so high 1 with low 2 gives 0x100000002, but high
			// 1 with low -1 gives 0xFFFFFFFF.
			long key = (((long) high) << 32) + ((long) low);
			BufferStream node = new BufferStream();
			// offset keeps the byte argument, and closed records which tier the node joined.
			node.key = 616396022142225963L * key;
			node.offset = flush;
			node.closed = urgent;

			if (urgent) {
				// The check runs before insertion: with 99 counted nodes one more is accepted, but
				// at 100 the call throws and nothing is added.
				if (getHighQueueSize((byte) 78) >= 100) {
					throw new RuntimeException();
				}

				highQueue.addLast(node, -669574426);
			} else {
				if (getLowQueueSize((byte) 98) >= 20) {
					throw new RuntimeException();
				}

				lowQueue.addLast(node, -796932037);
			}

			return node;
		} catch (RuntimeException e) {
			// Unlike the createRequest variants, this method wraps the capacity failure with
			// ExceptionWrapper.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nr.n(").append(')').toString());
		}
	}
	
	/**
	 * True once lowQueue and lowQueueB together hold 20 or more nodes; needsFlush,
	 * hasSmallBacklog, hasPendingSmall and hasPendingCheck apply the same test.
	 */
	public boolean isBacklogFull(int b) {
		try {
			return getLowQueueSize((byte) 42) >= 20;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nr.h(").append(')').toString());
		}
	}
	
	/**
	 * True at 100 or more nodes across highQueue and highQueueB, exactly as isHighQueueFull tests.
	 */
	public boolean isOverflowing(byte rev) {
		try {
			return getHighQueueSize((byte) 101) >= 100;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nr.w(").append(')').toString());
		}
	}
	
	public abstract boolean isReady(byte cause);
	
	public abstract void reset();
	
	abstract void handleEvent(int b, int chainId, int b3);
	
	public boolean needsFlush() {
		return getLowQueueSize((byte) 74) >= 20;
	}
	
	public abstract void dispatch(Object event, boolean incoming, int b);
	
	public abstract void setFlag(boolean enabled, byte hz);
	
	public abstract void setLimit(int max);
	
	public abstract void setEnabled(boolean enabled);
	
	public abstract void setMode(short mode);
	
	/**
	 * Sums both low-tier lists; getLowQueueSizeRaw returns the same total without the exception
	 * wrapper.
	 */
	int getLowQueueSize(byte b) {
		try {
			return lowQueue.size(1568414757) + lowQueueB.size(-802129835);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nr.z(").append(')').toString());
		}
	}
	
	public abstract void insert(Object event, boolean before);
	
	/**
	 * Same key, fields and limits as enqueueRequest, but the capacity RuntimeException propagates
	 * unwrapped; createRequestAlt and createRequestB behave identically.
	 */
	BufferStream createRequestDeferred(int high, int low, byte attempts, boolean isHighPriority) {
		long key = (((long) high) << 32) + ((long) low);
		BufferStream node = new BufferStream();
		node.key = 616396022142225963L * key;
		node.offset = attempts;
		node.closed = isHighPriority;

		if (isHighPriority) {
			if (getHighQueueSize((byte) 82) >= 100) {
				throw new RuntimeException();
			}

			highQueue.addLast(node, 409521380);
		} else {
			if (getLowQueueSize((byte) 76) >= 20) {
				throw new RuntimeException();
			}

			lowQueue.addLast(node, -1112570082);
		}

		return node;
	}
	
	public boolean hasSmallBacklog() {
		return getLowQueueSize((byte) 36) >= 20;
	}
	
	public abstract void refresh();
	
	BufferStream createRequestAlt(int high, int low, byte attempts, boolean isHighPriority) {
		long key = (((long) high) << 32) + ((long) low);
		BufferStream node = new BufferStream();
		node.key = 616396022142225963L * key;
		node.offset = attempts;
		node.closed = isHighPriority;

		if (isHighPriority) {
			if (getHighQueueSize((byte) 113) >= 100) {
				throw new RuntimeException();
			}

			highQueue.addLast(node, -759788760);
		} else {
			if (getLowQueueSize((byte) 36) >= 20) {
				throw new RuntimeException();
			}

			lowQueue.addLast(node, -1826062443);
		}

		return node;
	}
	
	public boolean hasPendingSmall() {
		return getLowQueueSize((byte) 125) >= 20;
	}
	
	public boolean isHighQueueFull() {
		return getHighQueueSize((byte) 70) >= 100;
	}
	
	int getLowQueueSizeRaw() {
		return lowQueue.size(-890601487) + lowQueueB.size(523031665);
	}
	
	/**
	 * Same total as getHighQueueSize and getHighQueueSizeAlt, without the wrapper.
	 */
	public int getHighQueueSizeRaw() {
		return highQueue.size(827666782) + highQueueB.size(615440927);
	}
	
	public boolean hasPendingCheck() {
		return getLowQueueSize((byte) 89) >= 20;
	}
	
	public abstract boolean isEmpty();
	
	public abstract boolean hasNext();
	
	public abstract void add(Object event, boolean before);
	
	public abstract void remove(Object event, boolean dedup);
	
	BufferStream createRequestB(int high, int low, byte header, boolean mobile) {
		long key = (((long) high) << 32) + ((long) low);
		BufferStream node = new BufferStream();
		node.key = 616396022142225963L * key;
		node.offset = header;
		node.closed = mobile;

		if (mobile) {
			if (getHighQueueSize((byte) 91) >= 100) {
				throw new RuntimeException();
			}

			highQueue.addLast(node, -1007812820);
		} else {
			if (getLowQueueSize((byte) 102) >= 20) {
				throw new RuntimeException();
			}

			lowQueue.addLast(node, 613624569);
		}

		return node;
	}
	
	public abstract void clearAll();
	
	public abstract void suspend();
	
	public int getHighQueueSize(byte flag) {
		try {
			return highQueue.size(-555460546) + highQueueB.size(-537058675);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nr.c(").append(')').toString());
		}
	}
	
	public abstract void resume();
	
	abstract void adjust(int b, int b3);
	
	public abstract void update();
	
	PacketHandlerBase() {
		try {
			// All four lists start empty, so the tiers begin with room for 100 and 20 nodes;
			// current starts null.
			highQueue = new ChainList();
			highQueueB = new ChainList();
			lowQueue = new ChainList();
			lowQueueB = new ChainList();
			writer = new BufferHolder(6);
			key = 0;
			errorCount = 0;
			stage = 0;
			stateTimer = 594953455;
			stateVersion = 1653821035;
			headerBuf = new BufferHolder(5);
			bodyBuf = new BufferHolder(5);
			divider = 0;
			current = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nr.<init>(").append(')').toString());
		}
	}
	
	public abstract void setActive(boolean active);
	
	public int getHighQueueSizeAlt() {
		return highQueue.size(1059455806) + highQueueB.size(1495822334);
	}
	
	public abstract void begin();
	
	public abstract void end();
	
	static int mapIndex(int index, byte b) {
		try {
			// Folds 9 and 10 into 1 and 11 into 8; any other index, negatives included, is
			// returned unchanged, so 11 gives 8 and 4 gives 4.
			if (9 != index && 10 != index) {
				if (11 == index) {
					return 8;
				} else {
					return index;
				}
			} else {
				return 1;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nr.h(").append(')').toString());
		}
	}
	
	static final void pushClientFlag(ScriptFrame frame, byte b) {
		try {
			// Writes 1 or 0 from client.flagEnabled just below the advanced objectCount.
			frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = client.flagEnabled ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nr.vd(").append(')').toString());
		}
	}
	
	static final void applyMenuSlot(ScriptFrame frame, byte b) {
		try {
			frame.objectCount -= -713281601;
			// The high 16 bits of the slot pick the ItemCountProvider.pool entry, while the whole
			// slot fetches the definition: slot 0x00030007 uses pool[3].
			int slot = frame.flags[362790975 * frame.objectCount];
			ObjectDefinition source = DefinitionCache.getObjectById(slot, -897853774);

			RegionRenderer.resetComponentState(source, ItemCountProvider.pool[slot >> 16], frame, (byte) 47);

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nr.gv(").append(')').toString());
		}
	}
	
	static final void pushLightLevel(ScriptFrame frame, int b) {
		try {
			// Writes IntObjectSorter.worldSlotB, read through its multiplier, as the result.
			frame.flags[362790975 * (frame.objectCount -= 713281601) - 1] = -1615160331 * IntObjectSorter.worldSlotB;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("nr.amb(").append(')').toString());
		}
	}
}

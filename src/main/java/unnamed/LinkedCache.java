/*
 * Keeps values under long keys within a fixed cost budget, holding each node both in a hash table
 * for lookup and in a queue that put and get append to and eviction drains from the front. Each
 * insert charges its cost against freeSpace and evicts from the front until the budget is
 * non-negative again, reporting each evicted value to the optional listener; every unlink through
 * this class credits the node's cost back. Reads move a hit to the back and reset its counter,
 * while the ageing passes bump the counter of each unflagged node and swap nodes past a limit for
 * SoftValueHolder nodes, dropping flagged nodes whose value is gone. capacity and freeSpace are
 * only ever read and written through fixed multipliers, so new code must use the same factors as
 * the existing lines that do the same job.
 */
package unnamed;

public final class LinkedCache
{

	/**
	 * Optional; when set, each eviction made by the put methods is reported to it, and the several
	 * setters below all assign it the same way.
	 */
	ObjectListener listener;

	/**
	 * Takes node out of the table and the queue and credits its cost to freeSpace; a null node is
	 * ignored. unlinkNode, releaseNode and discardNode do the same.
	 */
	void freeNode(CacheNode node) {
		if(node != null) {
			node.unlink((byte)24);
			node.unlinkIfLinked(-1979655579);
			this.freeSpace += 1760214177 * node.capacity;
		}

	}

	/**
	 * Drops any entry under key and credits its cost; an absent key yields a null node, which
	 * unlinkNode ignores. Failures are rethrown through ExceptionWrapper.wrap with a short label,
	 * as in the other wrapped methods.
	 */
	public void evictKey(long key) {
		try {
			CacheNode node = (CacheNode)this.hashTable.extractByKey(key);
			this.unlinkNode(node, 1549024725);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.w(" + ')');
		}
	}

	/**
	 * The hint caps the bucket count of the table; see initTables.
	 */
	public LinkedCache(int capacity, int hint) {
		this.initTables(capacity, hint);
	}
	/**
	 * Total cost budget, set once at construction and kept scaled by a constant factor.
	 */
	int capacity;
	/**
	 * Budget not yet used: lowered on each insert, raised whenever a node is unlinked here, and
	 * set back to the full capacity by the reset methods.
	 */
	int freeSpace;

	public void setListener(ObjectListener listener) {
		this.listener = listener;
	}

	/**
	 * Stores val under key at the given cost; a cost above the whole capacity fails with
	 * IllegalStateException before anything changes. putSized, putAndTrim and putEvicting follow
	 * the same steps.
	 */
	public void putSizedChecked(Object val, long key, int cost) {
		if(cost > this.capacity * 379422729) {
			throw new IllegalStateException();
		} else {
			// An old entry under the same key is removed first, so its cost is credited back and
			// not counted twice.
			this.evictKey(key);
			this.freeSpace -= -837820359 * cost;

			// Evicts from the front of the queue until the budget is non-negative again. Example:
			// capacity 10, free 3, cost 4 leaves free at -1; evicting a front node of cost 2
			// brings it to 1 and the loop stops.
			while(-2137125367 * this.freeSpace < 0) {
				CacheNode node = (CacheNode) this.recentQueue.pollFirst(-1827505181);
				// The queue ran out of nodes while the budget was still negative; freeSpace keeps
				// the charge already made.
				if(node == null) {
					throw new RuntimeException("");
				}
				if(!node.contains(185336211)) {
				}
				this.unlinkNode(node, 590344411);
				// Called after the node is unlinked; the value passed is null if the node no
				// longer holds one.
				if(null != this.listener) this.listener.onUpdate(node.getEntry(1367719521),-1598900600);
			}
			CacheNode inserted = new ValueHolder2(val, cost);
			this.hashTable.insertNode(inserted, key);
			this.recentQueue.addLast(inserted, 1034496705);
			// A new node starts with its counter at zero; the ageing passes raise it on each run.
			inserted.key = 0L;
		}
	}

	/**
	 * Removes every flagged node in the queue, whether or not it still holds a value, crediting
	 * each cost back. clearFlagged and unflagAll do the same without the exception wrapping.
	 */
	public void clearSoftNodes(short softFlag) {
		try {
			for(CacheNode node = (CacheNode) this.recentQueue.firstNode(1920366513); node != null; node = (CacheNode) this.recentQueue.advance((byte)-116)) {
				if(node.contains(-337972202)) {
					node.unlink((byte)18);
					node.unlinkIfLinked(-1886068476);
					this.freeSpace += 1760214177 * node.capacity;
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.o(" + ')');
		}
	}

	/**
	 * Stores val at a cost of one unit through putSized.
	 */
	public void put(Object val, long key) {
		try {
			this.putSized(val, key, 1, 1389854752);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.c(" + ')');
		}
	}

	public void putSized(Object val, long key, int cost, int dummy) {
		try {
			if(cost > this.capacity * 379422729) {
				throw new IllegalStateException();
			} else {
				this.evictKey(key);
				this.freeSpace -= -837820359 * cost;

				while(-2137125367 * this.freeSpace < 0) {
					CacheNode node = (CacheNode) this.recentQueue.pollFirst(-1106711117);
					if(node == null) {
						throw new RuntimeException("");
					}
					if(!node.contains(1748795372)) {
					}
					this.unlinkNode(node, 2056252999);
					if(null != this.listener) this.listener.onUpdate(node.getEntry(1367719521),1028001693);
				}
				CacheNode inserted = new ValueHolder2(val, cost);
				this.hashTable.insertNode(inserted, key);
				this.recentQueue.addLast(inserted, 1493721962);
				inserted.key = 0L;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.f(" + ')');
		}
	}

	/**
	 * One ageing pass over the queue: a flagged node stays unless its value is gone, in which case
	 * it is dropped and credited; an unflagged node has its counter raised and is replaced once
	 * the counter exceeds maxSize. expireAged, expireStale and trimTo repeat this pass.
	 */
	public void expireBySize(int maxSize) {
		for(CacheNode node = (CacheNode) this.recentQueue.firstNode(1775150214); node != null; node = (CacheNode) this.recentQueue.advance((byte)-62)) {
			if(node.contains(917035598)) {
				if(node.getEntry(1367719521) == null) {
					node.unlink((byte)95);
					node.unlinkIfLinked(-2021008700);
					this.freeSpace += 1760214177 * node.capacity;
				}
			} else if((node.key += 616396022142225963L) * 2062773503107006595L > maxSize) {
				// node aged out: re-insert its value as an evicted node in its place
				SoftValueHolder evicted = new SoftValueHolder(node.getEntry(1367719521), 1911517097 * node.capacity);
				this.hashTable.insertNode(evicted, ((ListNode) node).key * 1612878729877807379L);
				EntityModelDefinition.linkInto(evicted, node, 750495930);
				node.unlink((byte)102);
				node.unlinkIfLinked(-2082169496);
			}
		}

	}

	/**
	 * Empties the queue and the table and sets freeSpace back to the full capacity. resetAll,
	 * resetCounters and resetTable do the same without the wrapping.
	 */
	public void flush(int dummy) {
		try {
			this.recentQueue.clear(-1708336454);
			this.hashTable.clear((byte)50);
			this.freeSpace = this.capacity * 379726337;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.d(" + ')');
		}
	}

	/**
	 * Returns the budget through the same factor the put methods use for their size check.
	 */
	public int getCapacityChecked(byte dummy) {
		try {
			return this.capacity * 379422729;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.j(" + ')');
		}
	}

	/**
	 * Returns the first non-null value the table cursor reaches, dropping and crediting each node
	 * without a value on the way, or null once the cursor runs out. It advances the cursor without
	 * calling startIteration, unlike first, peekLast and peekHead. peekNext, peekTail and peekBack
	 * behave alike.
	 */
	public Object peekFirst(int dummy) {
		try {
			CacheNode node = (CacheNode) this.hashTable.advanceCursor((byte)-14);
			while(null != node) {
				Object val = node.getEntry(1367719521);
				if(null != val) {
					return val;
				}
				// The cursor is moved on before prev is unlinked and credited, so a run of empty
				// nodes is cleared within one call.
				CacheNode prev = node;
				node = (CacheNode) this.hashTable.advanceCursor((byte)-6);
				prev.unlink((byte)79);
				prev.unlinkIfLinked(-1779395328);
				this.freeSpace += 1760214177 * prev.capacity;
			}

			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.e(" + ')');
		}
	}

	public void setListenerChecked(ObjectListener listener, byte dummy) {
		try {
			this.listener = listener;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.n(" + ')');
		}
	}

	public void assignListener(ObjectListener listener) {
		this.listener = listener;
	}

	public void replaceListener(ObjectListener listener) {
		this.listener = listener;
	}

	/**
	 * Returns the value under key or null, treating a hit as a use: an empty node is dropped and
	 * credited, a flagged node is swapped for a fresh ValueHolder2 at the back of the queue, and
	 * any other node goes to the back with its counter reset. getAndRemove does the same.
	 */
	public Object get(long key) {
		CacheNode node = (CacheNode) this.hashTable.extractByKey(key);
		if(node == null) {
			return null;
		}
		Object val = node.getEntry(1367719521);
		if(val == null) {
			node.unlink((byte)59);
			node.unlinkIfLinked(-1827445584);
			this.freeSpace += 1760214177 * node.capacity;
			return null;
		}
		// The replacement is a plain ValueHolder2 that later passes age like any insert, and the
		// flagged node is unlinked without crediting freeSpace.
		if(node.contains(1864943106)) {
			CacheNode inserted = new ValueHolder2(val, 1911517097 * node.capacity);
			this.hashTable.insertNode(inserted, 1612878729877807379L * ((ListNode) node).key);
			this.recentQueue.addLast(inserted, 933024173);
			inserted.key = 0L;
			node.unlink((byte)41);
			node.unlinkIfLinked(-1710778173);
		} else {
			// Appends the hit at the back, the end farthest from the pollFirst eviction in the put
			// methods.
			this.recentQueue.addLast(node, 997137937);
			node.key = 0L;
		}
		return val;
	}

	/**
	 * The shared removal step behind the evict and put methods: unlinks and credits the cost back,
	 * ignoring null.
	 */
	void unlinkNode(CacheNode node, int dummy) {
		try {
			if(node != null) {
				node.unlink((byte)55);
				node.unlinkIfLinked(-1729262917);
				this.freeSpace += 1760214177 * node.capacity;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.z(" + ')');
		}
	}

	public void installListener(ObjectListener listener) {
		this.listener = listener;
	}

	public Object peekNext() {
		CacheNode node = (CacheNode) this.hashTable.advanceCursor((byte)-61);
		while(null != node) {
			Object val = node.getEntry(1367719521);
			if(null != val) {
				return val;
			}
			CacheNode prev = node;
			node = (CacheNode) this.hashTable.advanceCursor((byte)-70);
			prev.unlink((byte)20);
			prev.unlinkIfLinked(-1998355199);
			this.freeSpace += 1760214177 * prev.capacity;
		}

		return null;
	}

	/**
	 * Uses the capacity as its own bucket hint.
	 */
	public LinkedCache(int capacity) {
		this.initTables(capacity);
	}

	/**
	 * Counts the unflagged nodes in the queue; flagged nodes are left out even while they still
	 * hold a value. countUnpinned does the same.
	 */
	public int countLive(int dummy) {
		try {
			int count = 0;

			for(CacheNode node = (CacheNode) this.recentQueue.firstNode(1881038271); null != node; node = (CacheNode) this.recentQueue.advance((byte)11)) {
				if(!node.contains(523065390)) {
					++count;
				}
			}

			return count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.y(" + ')');
		}
	}

	/**
	 * Same as evictKey without the exception wrapping; discardKey and dropKey are identical.
	 */
	public void evictQuiet(long key) {
		CacheNode node = (CacheNode) this.hashTable.extractByKey(key);
		this.unlinkNode(node, 1587879299);
	}

	/**
	 * Eviction order: the put methods and get append at the back, and eviction polls from the
	 * front.
	 */
	ChainList recentQueue;
	/**
	 * Lookup by long key; its cursor also drives the peek methods and first.
	 */
	NodeHashTable hashTable;

	public void discardKey(long key) {
		CacheNode node = (CacheNode) this.hashTable.extractByKey(key);
		this.unlinkNode(node, 1194321878);
	}

	public void dropKey(long key) {
		CacheNode node = (CacheNode) this.hashTable.extractByKey(key);
		this.unlinkNode(node, 1154829778);
	}

	void releaseNode(CacheNode node) {
		if(node != null) {
			node.unlink((byte)92);
			node.unlinkIfLinked(-2097727830);
			this.freeSpace += 1760214177 * node.capacity;
		}

	}

	public int countUnpinned() {
		int count = 0;

		for(CacheNode node = (CacheNode) this.recentQueue.firstNode(2145733500); null != node; node = (CacheNode) this.recentQueue.advance((byte)47)) {
			if(!node.contains(916007180)) {
				++count;
			}
		}

		return count;
	}

	void discardNode(CacheNode node) {
		if(node != null) {
			node.unlink((byte)59);
			node.unlinkIfLinked(-2048305669);
			this.freeSpace += 1760214177 * node.capacity;
		}

	}

	public void putAndTrim(Object val, long key, int cost) {
		if(cost > this.capacity * 379422729) {
			throw new IllegalStateException();
		} else {
			this.evictKey(key);
			this.freeSpace -= -837820359 * cost;

			while(-2137125367 * this.freeSpace < 0) {
				CacheNode node = (CacheNode) this.recentQueue.pollFirst(-761275632);
				if(node == null) {
					throw new RuntimeException("");
				}
				if(!node.contains(-1891325369)) {
				}
				this.unlinkNode(node, 446261238);
				if(null != this.listener) this.listener.onUpdate(node.getEntry(1367719521),975548206);
			}
			CacheNode inserted = new ValueHolder2(val, cost);
			this.hashTable.insertNode(inserted, key);
			this.recentQueue.addLast(inserted, -1960914357);
			inserted.key = 0L;
		}
	}

	public void resetAll() {
		this.recentQueue.clear(-1524724175);
		this.hashTable.clear((byte)53);
		this.freeSpace = this.capacity * 379726337;
	}

	public void putEvicting(Object val, long key, int cost) {
		if(cost > this.capacity * 379422729) {
			throw new IllegalStateException();
		} else {
			this.evictKey(key);
			this.freeSpace -= -837820359 * cost;

			while(-2137125367 * this.freeSpace < 0) {
				CacheNode node = (CacheNode) this.recentQueue.pollFirst(-205332015);
				if(node == null) {
					throw new RuntimeException("");
				}
				if(!node.contains(2124610749)) {
				}
				this.unlinkNode(node, 1084849281);
				if(null != this.listener) this.listener.onUpdate(node.getEntry(1367719521),1284570999);
			}
			CacheNode inserted = new ValueHolder2(val, cost);
			this.hashTable.insertNode(inserted, key);
			this.recentQueue.addLast(inserted, 455259580);
			inserted.key = 0L;
		}
	}

	/**
	 * Same steps as get, with failures wrapped.
	 */
	public Object getAndRemove(long key) {
		try {
			CacheNode node = (CacheNode) this.hashTable.extractByKey(key);
			if(node == null) {
				return null;
			}
			Object val = node.getEntry(1367719521);
			if(val == null) {
				node.unlink((byte)87);
				node.unlinkIfLinked(-2140647118);
				this.freeSpace += 1760214177 * node.capacity;
				return null;
			}
			if(node.contains(2066085555)) {
				CacheNode inserted = new ValueHolder2(val, 1911517097 * node.capacity);
				this.hashTable.insertNode(inserted, 1612878729877807379L * ((ListNode) node).key);
				this.recentQueue.addLast(inserted, -2043268478);
				inserted.key = 0L;
				node.unlink((byte)21);
				node.unlinkIfLinked(-2144060969);
			} else {
				this.recentQueue.addLast(node, 1287364882);
				node.key = 0L;
			}
			return val;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.h(" + ')');
		}
	}

	/**
	 * Takes the value out of the cache: the node leaves the table and the queue and its cost is
	 * credited back (getAndRemove, despite its name, keeps the node as most recent).
	 */
	public Object take(long key) {
		CacheNode node = (CacheNode) this.hashTable.extractByKey(key);
		// The value is read before the unlink; for an absent key the value is null and the unlink
		// does nothing.
		Object val = node == null ? null : node.getEntry(1367719521);
		this.unlinkNode(node, 1549024725);
		return val;
	}

	/**
	 * Same ageing pass as expireBySize, with cutoff as the counter limit.
	 */
	public void expireAged(int cutoff) {
		for(CacheNode node = (CacheNode) this.recentQueue.firstNode(-860756882); node != null; node = (CacheNode) this.recentQueue.advance((byte)-16)) {
			if(node.contains(381439702)) {
				if(node.getEntry(1367719521) == null) {
					node.unlink((byte)95);
					node.unlinkIfLinked(-1740410529);
					this.freeSpace += 1760214177 * node.capacity;
				}
			} else if((node.key += 616396022142225963L) * 2062773503107006595L > cutoff) {
				SoftValueHolder evicted = new SoftValueHolder(node.getEntry(1367719521), 1911517097 * node.capacity);
				this.hashTable.insertNode(evicted, ((ListNode) node).key * 1612878729877807379L);
				EntityModelDefinition.linkInto(evicted, node, 750495930);
				node.unlink((byte)96);
				node.unlinkIfLinked(-1788389482);
			}
		}
	}

	public void expireStale(int ttl) {
		for(CacheNode node = (CacheNode) this.recentQueue.firstNode(1024137550); node != null; node = (CacheNode) this.recentQueue.advance((byte)-43)) {
			if(node.contains(-1391606217)) {
				if(node.getEntry(1367719521) == null) {
					node.unlink((byte)105);
					node.unlinkIfLinked(-1852169466);
					this.freeSpace += 1760214177 * node.capacity;
				}
			} else if((node.key += 616396022142225963L) * 2062773503107006595L > ttl) {
				SoftValueHolder evicted = new SoftValueHolder(node.getEntry(1367719521), 1911517097 * node.capacity);
				this.hashTable.insertNode(evicted, ((ListNode) node).key * 1612878729877807379L);
				EntityModelDefinition.linkInto(evicted, node, 750495930);
				node.unlink((byte)45);
				node.unlinkIfLinked(-1764687743);
			}
		}

	}

	/**
	 * Starts a new iteration over the table with startIteration, then skips and drops empty nodes
	 * as peekFirst does; peekLast and peekHead are the same without the wrapping.
	 */
	public Object first(byte dummy) {
		try {
			CacheNode node = (CacheNode) this.hashTable.startIteration(1985440494);
			while(node != null) {
				Object val = node.getEntry(1367719521);
				if(null != val) {
					return val;
				}
				CacheNode prev = node;
				node = (CacheNode) this.hashTable.advanceCursor((byte)-63);
				prev.unlink((byte)75);
				prev.unlinkIfLinked(-2122472462);
				this.freeSpace += 1760214177 * prev.capacity;
			}

			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.i(" + ')');
		}
	}

	public void resetCounters() {
		this.recentQueue.clear(-1832049213);
		this.hashTable.clear((byte)122);
		this.freeSpace = this.capacity * 379726337;
	}

	public void resetTable() {
		this.recentQueue.clear(-1625721991);
		this.hashTable.clear((byte)56);
		this.freeSpace = this.capacity * 379726337;
	}

	public int getCapacity() {
		return this.capacity * 379422729;
	}

	public int getFreeSpace() {
		return this.freeSpace * -2137125367;
	}

	public int getFreeSpaceAlt() {
		return this.freeSpace * -2137125367;
	}

	public int remainingCapacity(int dummy) {
		try {
			return this.freeSpace * -2137125367;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.b(" + ')');
		}
	}

	public void clearFlagged() {
		for(CacheNode node = (CacheNode) this.recentQueue.firstNode(960873263); node != null; node = (CacheNode) this.recentQueue.advance((byte)32)) {
			if(node.contains(2059245110)) {
				node.unlink((byte)100);
				node.unlinkIfLinked(-2081739450);
				this.freeSpace += 1760214177 * node.capacity;
			}
		}

	}

	public void unflagAll() {
		for(CacheNode node = (CacheNode) this.recentQueue.firstNode(-69148038); node != null; node = (CacheNode) this.recentQueue.advance((byte)13)) {
			if(node.contains(-882356790)) {
				node.unlink((byte)123);
				node.unlinkIfLinked(-1957129792);
				this.freeSpace += 1760214177 * node.capacity;
			}
		}

	}

	public Object peekLast() {
		CacheNode node = (CacheNode) this.hashTable.startIteration(2036274852);
		while(node != null) {
			Object val = node.getEntry(1367719521);
			if(null != val) {
				return val;
			}
			CacheNode prev = node;
			node = (CacheNode) this.hashTable.advanceCursor((byte)-113);
			prev.unlink((byte)85);
			prev.unlinkIfLinked(-2146727895);
			this.freeSpace += 1760214177 * prev.capacity;
		}

		return null;
	}

	public Object peekHead() {
		CacheNode node = (CacheNode) this.hashTable.startIteration(1841434785);
		while(node != null) {
			Object val = node.getEntry(1367719521);
			if(null != val) {
				return val;
			}
			CacheNode prev = node;
			node = (CacheNode) this.hashTable.advanceCursor((byte)-87);
			prev.unlink((byte)34);
			prev.unlinkIfLinked(-1751107968);
			this.freeSpace += 1760214177 * prev.capacity;
		}

		return null;
	}

	/**
	 * Same ageing pass as expireBySize, with failures wrapped.
	 */
	public void trimTo(int maxSize, int dummy) {
		try {
			for(CacheNode node = (CacheNode) this.recentQueue.firstNode(824826423); node != null; node = (CacheNode) this.recentQueue.advance((byte)1)) {
				if(node.contains(2008691733)) {
					if(node.getEntry(1367719521) == null) {
						node.unlink((byte)102);
						node.unlinkIfLinked(-1926156658);
						this.freeSpace += 1760214177 * node.capacity;
					}
				} else if((node.key += 616396022142225963L) * 2062773503107006595L > maxSize) {
					SoftValueHolder evicted = new SoftValueHolder(node.getEntry(1367719521), 1911517097 * node.capacity);
					this.hashTable.insertNode(evicted, ((ListNode) node).key * 1612878729877807379L);
					EntityModelDefinition.linkInto(evicted, node, 750495930);
					node.unlink((byte)108);
					node.unlinkIfLinked(-1884632487);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.r(" + ')');
		}
	}

	public Object peekTail() {
		CacheNode node = (CacheNode) this.hashTable.advanceCursor((byte)-20);
		while(null != node) {
			Object val = node.getEntry(1367719521);
			if(null != val) {
				return val;
			}
			CacheNode prev = node;
			node = (CacheNode) this.hashTable.advanceCursor((byte)-29);
			prev.unlink((byte)43);
			prev.unlinkIfLinked(-1788609262);
			this.freeSpace += 1760214177 * prev.capacity;
		}

		return null;
	}

	public Object peekBack() {
		CacheNode node = (CacheNode) this.hashTable.advanceCursor((byte)-126);
		while(null != node) {
			Object val = node.getEntry(1367719521);
			if(null != val) {
				return val;
			}
			CacheNode prev = node;
			node = (CacheNode) this.hashTable.advanceCursor((byte)-102);
			prev.unlink((byte)112);
			prev.unlinkIfLinked(-2127445850);
			this.freeSpace += 1760214177 * prev.capacity;
		}

		return null;
	}

	/**
	 * Static and touching no cache state: takes the string at the frame's object stack after
	 * moving its head index down, trims it when StringUtil2.parseTriggers returns non-null, parses
	 * arguments from it into modelFrame.intArgsE and sets hasDefaultParams.
	 */
	static final void readTrimmedString(ObjectDefinition modelFrame, ScriptContext modelDefinition, ScriptFrame scriptFrame, byte dummy) {
		try {
			String text = (String)scriptFrame.objects[(scriptFrame.head -= 909341825) * -894383231];
			if(StringUtil2.parseTriggers(text, scriptFrame, 1622082764) != null) {
				// Drops only the last character: a text of length 5 keeps its first 4, and an
				// empty text reaching this line would make substring throw.
				text = text.substring(0, text.length() - 1);
			}

			modelFrame.intArgsE = ScriptOps8.popArguments(text, scriptFrame, -2124028225);
			modelFrame.hasDefaultParams = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.lq(" + ')');
		}
	}

	public static DefinitionTable sharedInstance;
	private void initTables(int cap, int hint) {
		try {
			this.recentQueue = new ChainList();
			// freeSpace is set from cap with the same factor the put methods use to charge a cost.
			this.capacity = cap * 838370873;
			this.freeSpace = cap * -837820359;

			// double the bucket count while it stays below the capacity and the hint
			int exp;
			// The bucket count is always a power of two. Example: cap 100 with hint 100 gives 64,
			// since 128 is not below 100; cap 100 with hint 10 gives 16, as doubling stops once
			// exp reaches the hint; cap 2 or less gives 1.
			for(exp = 1; exp + exp < cap && exp < hint; exp += exp) {
				;
			}

			this.hashTable = new NodeHashTable(exp);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.<init>(" + ')');
		}
	}

	private void initTables(int cap) {
		try {
			// With the hint equal to cap, the test exp + exp < cap is the one that ends the
			// doubling.
			this.initTables(cap, cap);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ev.<init>(" + ')');
		}
	}
}

package unnamed;

// Size-bounded cache: recently used values are held strongly, idle ones are demoted to weak references.
public class ReferenceCache {
    int free;
    int capacity;
    HashTable table;
    NodeQueue queue = new NodeQueue();

    public final void clear() {
        this.queue.clear(-1940243436);
        this.table.clear((byte) 70);
        // Everything is dropped, so the full capacity becomes free again.
        this.free = this.capacity;
    }

    /**
     * Returns null on a miss. A hit moves the entry to the queue tail and resets its idle count.
     */
    public final Object get(CacheKey key) {
        long hash = key.getHash();

        for (CacheNode node = (CacheNode) this.table.getFirst(hash); node != null; node = (CacheNode) this.table.getNext(779540309)) {
            if (node.key.matches(key)) {
                Object object = node.getValue();

                if (object != null) {
                    // A weak hit is promoted: a strong node with the same size replaces it in both
                    // table and queue, so free is unchanged.
                    if (node.isWeak()) {
                        CacheNode head = new StrongReferenceNode(key, object, node.size);

                        this.table.put(head, node.hash * 1612878729877807379L);
                        this.queue.add(head, 1664679056);
                        head.idleTicks = 0L;
                        node.remove((byte) 118);
                        node.removeDual(-1722557916);
                    } else {
                        this.queue.add(node, -770389742);
                        node.idleTicks = 0L;
                    }

                    return object;
                }

                // An entry whose weak value was collected is dropped and its size returned; the
                // scan then goes on through the bucket.
                node.remove((byte) 104);
                node.removeDual(-1884654261);
                this.free += node.size;
            }
        }

        return null;
    }

    final void dropKey(CacheKey key) {
        long hash = key.getHash();

        for (CacheNode node = (CacheNode) this.table.getFirst(hash); node != null; node = (CacheNode) this.table.getNext(779540309)) {
            if (node.key.matches(key)) {
                this.unlinkNode(node);
                break;
            }
        }
    }

    public final int getFree() {
        return this.free;
    }

    public final void put(Object object, CacheKey key) {
        this.insert(object, key, 1);
    }

    final void insert(Object object, CacheKey key, int i) {
        // An entry larger than the whole cache could never fit, and the eviction loop below would
        // run out of nodes.
        if (i > this.capacity) {
            throw new IllegalStateException();
        }

        // Any old entry for this key is dropped first, so its size is not counted twice.
        this.dropKey(key);

        this.free -= i;
        // Evicts from the queue head, which holds the least recently used entries, until the new
        // size fits.
        while (this.free < 0) {
            this.unlinkNode((CacheNode) this.queue.removeFirst(-1965840302));
        }

        CacheNode node = new StrongReferenceNode(key, object, i);

        this.table.put(node, key.getHash());
        this.queue.add(node, 516121670);
        node.idleTicks = 0L;
    }

    /**
     * Each call is one tick for strong nodes. A strong node idle longer than maxIdle becomes weak
     * at the same queue position, keeping its size charged.
     */
    public final void expire(int maxIdle) {
        for (CacheNode node = (CacheNode) this.queue.first(2144694850); node != null; node = (CacheNode) this.queue.next((byte) -79)) {
            if (node.isWeak()) {
                // Weak nodes are dropped only once their value is gone; that is when their size is
                // returned.
                if (node.getValue() == null) {
                    node.remove((byte) 60);
                    node.removeDual(-1870328004);
                    this.free += node.size;
                }
            } else if ((node.idleTicks += 616396022142225963L) * 2062773503107006595L > maxIdle) {
                WeakReferenceNode weak = new WeakReferenceNode(node.key, node.getValue(), node.size);

                this.table.put(weak, node.hash * 1612878729877807379L);
                QueueLinks.insertBefore(weak, node, 750495930);
                node.remove((byte) 60);
                node.removeDual(-2145002894);
            }
        }
    }

    public final void reset() {
        this.queue.clear(-1976320310);
        this.table.clear((byte) 84);
        this.free = this.capacity;
    }

    /**
     * Drops every weak entry whether or not its value is still reachable. Strong entries stay.
     */
    public final void flushAll() {
        for (CacheNode node = (CacheNode) this.queue.first(1389583642); node != null; node = (CacheNode) this.queue.next((byte) -42)) {
            if (node.isWeak()) {
                node.remove((byte) 49);
                node.removeDual(-1779378717);
                this.free += node.size;
            }
        }
    }

    public final int getFreeSlots() {
        return this.free;
    }

    final void evictNode(CacheNode node) {
        if (node != null) {
            node.remove((byte) 25);
            node.removeDual(-1970686898);
            this.free += node.size;
        }
    }

    /**
     * Same lookup, promotion and cleanup as get.
     */
    public final Object getOrRetain(CacheKey key) {
        long hash = key.getHash();

        for (CacheNode node = (CacheNode) this.table.getFirst(hash); node != null; node = (CacheNode) this.table.getNext(779540309)) {
            if (node.key.matches(key)) {
                Object object = node.getValue();

                if (object != null) {
                    if (node.isWeak()) {
                        CacheNode head = new StrongReferenceNode(key, object, node.size);

                        this.table.put(head, node.hash * 1612878729877807379L);
                        this.queue.add(head, -1772975479);
                        head.idleTicks = 0L;
                        node.remove((byte) 73);
                        node.removeDual(-2145511759);
                    } else {
                        this.queue.add(node, -1691700435);
                        node.idleTicks = 0L;
                    }

                    return object;
                }

                node.remove((byte) 124);
                node.removeDual(-1720368829);
                this.free += node.size;
            }
        }

        return null;
    }

    final void removeKey(CacheKey key) {
        long hash = key.getHash();

        for (CacheNode node = (CacheNode) this.table.getFirst(hash); node != null; node = (CacheNode) this.table.getNext(779540309)) {
            if (node.key.matches(key)) {
                this.unlinkNode(node);
                break;
            }
        }
    }

    final void unlinkNode(CacheNode node) {
        if (node != null) {
            node.remove((byte) 38);
            node.removeDual(-2017374671);
            this.free += node.size;
        }
    }

    public final void sweep(int maxIdle) {
        for (CacheNode node = (CacheNode) this.queue.first(-1004139968); node != null; node = (CacheNode) this.queue.next((byte) 6)) {
            if (node.isWeak()) {
                if (node.getValue() == null) {
                    node.remove((byte) 45);
                    node.removeDual(-1963230403);
                    this.free += node.size;
                }
            } else if ((node.idleTicks += 616396022142225963L) * 2062773503107006595L > maxIdle) {
                WeakReferenceNode weak = new WeakReferenceNode(node.key, node.getValue(), node.size);

                this.table.put(weak, node.hash * 1612878729877807379L);
                QueueLinks.insertBefore(weak, node, 750495930);
                node.remove((byte) 48);
                node.removeDual(-2094632216);
            }
        }
    }

    public final void add(Object object, CacheKey key) {
        this.insert(object, key, 1);
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final void sweepOld(int maxIdle) {
        for (CacheNode node = (CacheNode) this.queue.first(-995877639); node != null; node = (CacheNode) this.queue.next((byte) -38)) {
            if (node.isWeak()) {
                if (node.getValue() == null) {
                    node.remove((byte) 84);
                    node.removeDual(-1934157591);
                    this.free += node.size;
                }
            } else if ((node.idleTicks += 616396022142225963L) * 2062773503107006595L > maxIdle) {
                WeakReferenceNode weak = new WeakReferenceNode(node.key, node.getValue(), node.size);

                this.table.put(weak, node.hash * 1612878729877807379L);
                QueueLinks.insertBefore(weak, node, 750495930);
                node.remove((byte) 94);
                node.removeDual(-1937070612);
            }
        }
    }

    public final void store(Object object, CacheKey key) {
        this.insert(object, key, 1);
    }

    public final void purge() {
        this.queue.clear(-1541395650);
        this.table.clear((byte) 2);
        this.free = this.capacity;
    }

    public final void drain() {
        this.queue.clear(-1864179652);
        this.table.clear((byte) 32);
        this.free = this.capacity;
    }

    final void dropKeyLater(CacheKey key) {
        long hash = key.getHash();

        for (CacheNode node = (CacheNode) this.table.getFirst(hash); node != null; node = (CacheNode) this.table.getNext(779540309)) {
            if (node.key.matches(key)) {
                this.unlinkNode(node);
                break;
            }
        }
    }

    public final void wipe() {
        this.queue.clear(-1925115414);
        this.table.clear((byte) 120);
        this.free = this.capacity;
    }

    public final int getSize() {
        return this.capacity;
    }

    public final int getLimit() {
        return this.capacity;
    }

    public final int getRemaining() {
        return this.free;
    }

    public final void flushHeld() {
        for (CacheNode node = (CacheNode) this.queue.first(735442174); node != null; node = (CacheNode) this.queue.next((byte) 60)) {
            if (node.isWeak()) {
                node.remove((byte) 110);
                node.removeDual(-1991843226);
                this.free += node.size;
            }
        }
    }

    public final void flushHeldAll() {
        for (CacheNode node = (CacheNode) this.queue.first(863407782); node != null; node = (CacheNode) this.queue.next((byte) 23)) {
            if (node.isWeak()) {
                node.remove((byte) 78);
                node.removeDual(-1851840523);
                this.free += node.size;
            }
        }
    }

    public ReferenceCache(int capacity) {
        this.capacity = capacity;
        this.free = capacity;

        // Bucket count: largest power of two below capacity, at least 1.
        int i;
        // Picks the largest power of two below capacity, with a minimum of 1. Capacity 100 gives
        // 64, capacity 128 also gives 64, and capacity 1 gives 1.
        for (i = 1; i + i < capacity; i += i) {
            ;
        }

        this.table = new HashTable(i);
    }
}

/*
 * A cache bounded by a capacity budget. Each entry sits both in a NodeHashTable, keyed by
 * key.getLowerBound(), and in a ChainList queue ordered from least to most recently used. free
 * counts the unspent budget: inserts spend an entry's cost (held in index) and evict from the
 * queue head until free is non-negative, and every removal refunds the cost. The sweep methods age
 * strong holders on each call and replace long-idle ones with WeakReferenceNode entries, while
 * later lookups promote a surviving weak value back to a strong ValueHolder. Several public
 * methods are identical entry points for the same clear, sweep, flush, insert and getter logic.
 */
package unnamed;

// Size-bounded cache: recently used values are held strongly, idle ones are demoted to weak references.
public class ReferenceCache {
    /**
     * Remaining budget, in the same units as each node's index. The methods that add back an
     * entry's cost keep it at or below capacity.
     */
    int free;
    int capacity;
    NodeHashTable table;
    /**
     * The head is the eviction candidate, and every hit, insert or promotion is appended at the
     * tail.
     */
    ChainList queue = new ChainList();

    public final void clear() {
        // Resetting the queue, the table and free together keeps the budget in step with an empty
        // cache.
        this.queue.clear(-1940243436);
        this.table.clear((byte) 70);
        this.free = this.capacity;
    }

    public final Object get(Rangeable key) {
        long hash = key.getLowerBound();

        // Several keys can share a hash, so each node returned for it is checked with
        // source.contains(key) before it is used.
        for (ValueSource node = (ValueSource) this.table.get(hash); node != null; node = (ValueSource) this.table.removeCurrentNode(779540309)) {
            if (node.source.contains(key)) {
                Object object = node.getCached();

                if (object != null) {
                    // A node reporting isLoaded() is the weak form. It is replaced in the table by
                    // a new strong ValueHolder with the same cost, and free is left unchanged
                    // because the cost moves with it.
                    if (node.isLoaded()) {
                        ValueSource head = new ValueHolder(key, object, node.index);

                        // The cast reaches ListNode's key, which holds the table hash. That field
                        // is separate from the ValueSource key that head.key resets, which the
                        // sweeps use as an idle counter.
                        this.table.insertNode(head, ((ListNode) node).key * 1612878729877807379L);
                        this.queue.addLast(head, 1664679056);
                        head.key = 0L;
                        node.unlink((byte) 118);
                        node.unlinkIfLinked(-1722557916);
                    } else {
                        // A strong hit is moved to the tail and its idle counter is zeroed, so the
                        // next sweep starts aging it from zero.
                        this.queue.addLast(node, -770389742);
                        node.key = 0L;
                    }

                    return object;
                }

                // A weak node whose value has been collected is dropped, its cost is refunded, and
                // the search goes on to the next node for the hash.
                node.unlink((byte) 104);
                node.unlinkIfLinked(-1884654261);
                this.free += node.index;
            }
        }

        return null;
    }

    final void dropKey(Rangeable key) {
        long hash = key.getLowerBound();

        for (ValueSource node = (ValueSource) this.table.get(hash); node != null; node = (ValueSource) this.table.removeCurrentNode(779540309)) {
            if (node.source.contains(key)) {
                this.unlinkNode(node);
                break;
            }
        }
    }

    public final int getFree() {
        return this.free;
    }

    public final void put(Object object, Rangeable key) {
        this.insert(object, key, 1);
    }

    final void insert(Object object, Rangeable key, int i) {
        // An entry costing more than the whole capacity could never fit, so it is refused instead
        // of emptying the cache.
        if (i > this.capacity) {
            throw new IllegalStateException();
        }

        // Any old entry for the key is removed first, so replacing a key does not charge its cost
        // twice.
        this.dropKey(key);

        this.free -= i;
        // Oldest entries are evicted until the budget balances. For example, with capacity 4 and
        // four entries, a fifth put drives free to -1, the head entry is evicted, free returns to
        // 0, and then the new node is added.
        while (this.free < 0) {
            this.unlinkNode((ValueSource) this.queue.pollFirst(-1965840302));
        }

        ValueSource node = new ValueHolder(key, object, i);

        this.table.insertNode(node, key.getLowerBound());
        this.queue.addLast(node, 516121670);
        // The new node starts with its idle counter at zero.
        node.key = 0L;
    }

    public final void expire(int maxIdle) {
        for (ValueSource node = (ValueSource) this.queue.firstNode(2144694850); node != null; node = (ValueSource) this.queue.advance((byte) -79)) {
            // Weak nodes whose value is gone are removed with a refund. Weak nodes that still hold
            // a value are neither aged nor changed.
            if (node.isLoaded()) {
                if (node.getCached() == null) {
                    node.unlink((byte) 60);
                    node.unlinkIfLinked(-1870328004);
                    this.free += node.index;
                }
            } else if ((node.key += 616396022142225963L) * 2062773503107006595L > maxIdle) {
                WeakReferenceNode weak = new WeakReferenceNode(node.source, node.getCached(), node.index);

                this.table.insertNode(weak, ((ListNode) node).key * 1612878729877807379L);
                // The weak node is handed to EntityModelDefinition.linkInto together with the old
                // node while the old node is still linked, and only then is the old node removed.
                EntityModelDefinition.linkInto(weak, node, 750495930);
                node.unlink((byte) 60);
                node.unlinkIfLinked(-2145002894);
            }
        }
    }

    public final void reset() {
        this.queue.clear(-1976320310);
        this.table.clear((byte) 84);
        this.free = this.capacity;
    }

    public final void flushAll() {
        for (ValueSource node = (ValueSource) this.queue.firstNode(1389583642); node != null; node = (ValueSource) this.queue.advance((byte) -42)) {
            // Every weak-form node is removed with a refund, whether or not its value survives.
            // Strong holders stay in place.
            if (node.isLoaded()) {
                node.unlink((byte) 49);
                node.unlinkIfLinked(-1779378717);
                this.free += node.index;
            }
        }
    }

    public final int getFreeSlots() {
        return this.free;
    }

    final void evictNode(ValueSource node) {
        // A null node, which pollFirst can return, is ignored, so no cost is refunded.
        if (node != null) {
            node.unlink((byte) 25);
            node.unlinkIfLinked(-1970686898);
            this.free += node.index;
        }
    }

    public final Object getOrRetain(Rangeable key) {
        long hash = key.getLowerBound();

        // Same promote-on-hit lookup as get.
        for (ValueSource node = (ValueSource) this.table.get(hash); node != null; node = (ValueSource) this.table.removeCurrentNode(779540309)) {
            if (node.source.contains(key)) {
                Object object = node.getCached();

                if (object != null) {
                    if (node.isLoaded()) {
                        ValueSource head = new ValueHolder(key, object, node.index);

                        this.table.insertNode(head, ((ListNode) node).key * 1612878729877807379L);
                        this.queue.addLast(head, -1772975479);
                        head.key = 0L;
                        node.unlink((byte) 73);
                        node.unlinkIfLinked(-2145511759);
                    } else {
                        this.queue.addLast(node, -1691700435);
                        node.key = 0L;
                    }

                    return object;
                }

                node.unlink((byte) 124);
                node.unlinkIfLinked(-1720368829);
                this.free += node.index;
            }
        }

        return null;
    }

    final void removeKey(Rangeable key) {
        long hash = key.getLowerBound();

        for (ValueSource node = (ValueSource) this.table.get(hash); node != null; node = (ValueSource) this.table.removeCurrentNode(779540309)) {
            if (node.source.contains(key)) {
                this.unlinkNode(node);
                break;
            }
        }
    }

    final void unlinkNode(ValueSource node) {
        if (node != null) {
            node.unlink((byte) 38);
            node.unlinkIfLinked(-2017374671);
            this.free += node.index;
        }
    }

    public final void sweep(int maxIdle) {
        for (ValueSource node = (ValueSource) this.queue.firstNode(-1004139968); node != null; node = (ValueSource) this.queue.advance((byte) 6)) {
            // Same aging and demotion pass as expire.
            if (node.isLoaded()) {
                if (node.getCached() == null) {
                    node.unlink((byte) 45);
                    node.unlinkIfLinked(-1963230403);
                    this.free += node.index;
                }
            } else if ((node.key += 616396022142225963L) * 2062773503107006595L > maxIdle) {
                WeakReferenceNode weak = new WeakReferenceNode(node.source, node.getCached(), node.index);

                this.table.insertNode(weak, ((ListNode) node).key * 1612878729877807379L);
                EntityModelDefinition.linkInto(weak, node, 750495930);
                node.unlink((byte) 48);
                node.unlinkIfLinked(-2094632216);
            }
        }
    }

    public final void add(Object object, Rangeable key) {
        this.insert(object, key, 1);
    }

    public final int getCapacity() {
        return this.capacity;
    }

    public final void sweepOld(int maxIdle) {
        for (ValueSource node = (ValueSource) this.queue.firstNode(-995877639); node != null; node = (ValueSource) this.queue.advance((byte) -38)) {
            // Same aging and demotion pass as expire.
            if (node.isLoaded()) {
                if (node.getCached() == null) {
                    node.unlink((byte) 84);
                    node.unlinkIfLinked(-1934157591);
                    this.free += node.index;
                }
            } else if ((node.key += 616396022142225963L) * 2062773503107006595L > maxIdle) {
                WeakReferenceNode weak = new WeakReferenceNode(node.source, node.getCached(), node.index);

                this.table.insertNode(weak, ((ListNode) node).key * 1612878729877807379L);
                EntityModelDefinition.linkInto(weak, node, 750495930);
                node.unlink((byte) 94);
                node.unlinkIfLinked(-1937070612);
            }
        }
    }

    public final void store(Object object, Rangeable key) {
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

    final void dropKeyLater(Rangeable key) {
        long hash = key.getLowerBound();

        for (ValueSource node = (ValueSource) this.table.get(hash); node != null; node = (ValueSource) this.table.removeCurrentNode(779540309)) {
            if (node.source.contains(key)) {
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
        for (ValueSource node = (ValueSource) this.queue.firstNode(735442174); node != null; node = (ValueSource) this.queue.advance((byte) 60)) {
            if (node.isLoaded()) {
                node.unlink((byte) 110);
                node.unlinkIfLinked(-1991843226);
                this.free += node.index;
            }
        }
    }

    public final void flushHeldAll() {
        for (ValueSource node = (ValueSource) this.queue.firstNode(863407782); node != null; node = (ValueSource) this.queue.advance((byte) 23)) {
            if (node.isLoaded()) {
                node.unlink((byte) 78);
                node.unlinkIfLinked(-1851840523);
                this.free += node.index;
            }
        }
    }

    public ReferenceCache(int capacity) {
        this.capacity = capacity;
        this.free = capacity;

        // Bucket count: largest power of two below capacity, at least 1.
        int i;
        // The loop doubles i while twice i is still below capacity. Capacity 100 gives 64,
        // capacity 64 gives 32, and a capacity of 2 or less leaves i at 1.
        for (i = 1; i + i < capacity; i += i) {
            ;
        }

        this.table = new NodeHashTable(i);
    }
}

/*
 * Keeps a bounded set of linked nodes reachable by a long key: NodeHashTable answers lookups while
 * recentList orders nodes, with victims polled from its first end. Storing inserts into both and,
 * once countdown has reached zero, first polls and unlinks the oldest node. Lookups append each
 * hit at the same end that storing appends to, far from the eviction end. The paired store, lookup
 * and clear methods behave alike, the second of each wrapping runtime failures; four script
 * opcodes also live here.
 */
package unnamed;

public final class NodeCache {
    ChainList recentList;
    int capacity;
    LinkedNode current;
    NodeHashTable table;
    int countdown;

    public void storeEntry(LinkedNode node, long key) {
        // A new cache takes size stores without evicting: countdown starts as size times a
        // constant and each store subtracts that constant, so it reaches zero after size stores;
        // from then on each store evicts first.
        if(0 == 2025433447 * this.countdown) {
            LinkedNode oldest = this.recentList.pollFirst(-1552545049);
            oldest.unlink((byte)73);
            oldest.unlinkIfLinked(-1878537740);
            // When the polled node is current, a second node is polled and unlinked as well.
            if(this.current == oldest) {
                LinkedNode next = this.recentList.pollFirst(-1249446008);
                next.unlink((byte)119);
                next.unlinkIfLinked(-2002607114);
            }
        } else {
            this.countdown -= -1966972329;
        }

        this.table.insertNode(node, key);
        this.recentList.addLast(node, -347754533);
    }

    public void clearCache() {
        this.recentList.clear(-1535811790);
        this.table.clear((byte)66);
        this.current = new LinkedNode();
        // Empties both structures and recomputes countdown from capacity, so the cache fills again
        // before it evicts.
        this.countdown = this.capacity * 882269065;
    }

    public void put(LinkedNode node, long key) {
        try {
            if(0 == 2025433447 * this.countdown) {
                LinkedNode oldest = this.recentList.pollFirst(-986177019);
                oldest.unlink((byte)74);
                oldest.unlinkIfLinked(-1854980509);
                if(this.current == oldest) {
                    LinkedNode next = this.recentList.pollFirst(-1995040420);
                    next.unlink((byte)32);
                    next.unlinkIfLinked(-1832253955);
                }
            } else {
                this.countdown -= -1966972329;
            }

            this.table.insertNode(node, key);
            this.recentList.addLast(node, -1989711245);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "em.h(" + ')');
        }
    }

    public void clearCacheSilently(byte unused) {
        try {
            this.recentList.clear(-1958192282);
            this.table.clear((byte)86);
            this.current = new LinkedNode();
            this.countdown = this.capacity * 882269065;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "em.w(" + ')');
        }
    }

    /**
     * A miss returns null and leaves recentList alone; a hit is appended to the recent end.
     */
    public LinkedNode lookupEntry(long key) {
        LinkedNode node = (LinkedNode)this.table.extractByKey(key);
        if(null != node) {
            this.recentList.addLast(node, 775291785);
        }

        return node;
    }

    public NodeCache(int size) {
        try {
            this.current = new LinkedNode();
            this.recentList = new ChainList();
            // capacity keeps size, scaled by its own constant, for clearCache; countdown gets size
            // through the constant that storing subtracts.
            this.capacity = -579078433 * size;
            this.countdown = -1966972329 * size;

            // largest power of two whose double is not below size
            int buckets;
            // For example size 100 goes 1, 2, 4, up to 64 and stops because 128 is not below 100;
            // size 1 or 0 leaves a single bucket.
            for(buckets = 1; buckets + buckets < size; buckets += buckets) {
                ;
            }

            this.table = new NodeHashTable(buckets);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "em.<init>(" + ')');
        }
    }

    public LinkedNode get(long key) {
        try {
            LinkedNode node = (LinkedNode)this.table.extractByKey(key);
            if(null != node) {
                this.recentList.addLast(node, -473867870);
            }

            return node;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "em.n(" + ')');
        }
    }

    static final void opCheckWidgetFlag(ScriptFrame frame, byte unused) {
        try {
            // The argument is read after one objectCount adjustment and the result written after
            // the opposite one, so objectCount ends where it started.
            int index = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            // dirty picks readyList over pendingList; the written value is 1 when loadAt returns
            // true for that index and 0 otherwise.
            ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = call.loadAt(index, -1, 962459152)?1:0;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "em.bq(" + ')');
        }
    }

    static final void opSetCameraLookAt(ScriptFrame frame, int unused) throws LoadException {
        try {
            frame.objectCount -= 1441840892;
            // Four consecutive ints from the adjusted base give x, y, z and a duration in
            // thousandths: 2500 becomes 2.5 seconds for setLookAt.
            float x = (float)frame.flags[frame.objectCount * 362790975];
            float y = (float)frame.flags[1 + 362790975 * frame.objectCount];
            float z = (float)frame.flags[frame.objectCount * 362790975 + 2];
            float seconds = (float)frame.flags[frame.objectCount * 362790975 + 3] / 1000.0F;
            ScriptOpcodes.camera.setLookAt(Bounds.acquire(x, y, z), seconds, 2033630873);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "em.alb(" + ')');
        }
    }

    static final void opGetUsername(ScriptFrame frame, int unused) {
        try {
            String username = null;
            if(null != NetUtils.heartbeat) {
                username = NetUtils.heartbeat.readHostName(-816017966);
            }

            // A missing heartbeat or host name becomes an empty string, so frame.objects never
            // receives null from this opcode.
            if(null == username) {
                username = "";
            }

            frame.objects[(frame.head += 909341825) * -894383231 - 1] = username;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "em.ary(" + ')');
        }
    }

    static final void opPushAuxValue(ScriptFrame frame, int unused) {
        try {
            // Writes the offsets entry at the current seed position.
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = frame.offsets[1386454669 * frame.seed];
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "em.t(" + ')');
        }
    }
}

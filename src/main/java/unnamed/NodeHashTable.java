/*
 * Stores ListNode objects in an array of buckets, each a circular doubly linked list whose head is
 * a sentinel, and picks a bucket by masking a long key with the bucket count minus one. Inserting
 * first unlinks a node from any list it is in, then appends it just before its bucket's sentinel
 * and stores its key multiplied by a constant. A key lookup saves the key in lastKey and leaves
 * cursor just past the match, so the next-style calls can keep scanning that bucket for more nodes
 * with the same key; a miss sets cursor to null. A separate walk uses bucketIndex and nextCursor
 * to hand out every node, bucket by bucket, after a reset to the first bucket. Two static routines
 * act on other client state: one empties the ClientFlags lists and menu, and one writes a
 * preference value into a script frame.
 */
package unnamed;

import java.util.Iterator;

/**
 * Hash table of long-keyed nodes; each bucket is a circular doubly linked list with a sentinel head.
 */
public final class NodeHashTable implements Iterable {

    /**
     * Holds the key multiplied by -6328255361863083535L. next multiplies it by
     * 2267873073135040273L to compare.
     */
    long lastKey;

    /**
     * One sentinel head per bucket, made by the constructor with next and prev pointing to itself,
     * so a bucket is empty exactly when head.next is the head.
     */
    ListNode[] buckets;

    /**
     * Holds the constructor's size multiplied by -2146871151; every loop and bucket mask in this
     * class reads it as bucketCount * -1407883151.
     */
    int bucketCount;

    /**
     * Position of the current key scan: set just past a match by the lookups, moved along by next
     * and removeCurrentNode, and null after a miss or a clear.
     */
    ListNode cursor;

    /**
     * Node the bucket walk hands out next within the current bucket; when it reaches that bucket's
     * sentinel, the walk moves on to later buckets.
     */
    ListNode nextCursor;

    /**
     * Walk position, stepped by 455800441 and read through 1382388681; the bucket in use is the
     * one at the read value minus one, and 0 means no bucket has been entered yet.
     */
    int bucketIndex;

    public static int sharedCount;

    /**
     * Counts nodes by following each bucket from head.next until it comes back to the sentinel, so
     * the cost grows with buckets plus nodes; an empty table gives 0.
     */
    public int size() {
        int count = 0;

        for (int index = 0; index < -1407883151 * this.bucketCount; ++index) {
            ListNode head = this.buckets[index];

            for (ListNode node = head.next; node != head; node = node.next) {
                ++count;
            }
        }

        return count;
    }

    /**
     * Empties each bucket by unlinking its first real node again and again; head.next is re-read
     * after every unlink, so the loop never relies on the removed node's own links.
     */
    public void clear(byte dummy) {
        try {
            for (int index = 0; index < this.bucketCount * -1407883151; ++index) {
                ListNode head = this.buckets[index];

                while (true) {
                    ListNode node = head.next;
                    if (node == head) {
                        break;
                    }

                    // The loop only ends once unlink has taken every node out and head.next points
                    // back to the head.
                    node.unlink((byte) 28);
                }
            }

            // The lookup cursor and walk position are dropped so a later next or walk
            // cannot follow unlinked nodes.
            this.cursor = null;
            this.nextCursor = null;
        } catch (RuntimeException e) {
            // A RuntimeException is rethrown through ExceptionWrapper.wrap with a short tag string
            // for this method; the other wrapped methods follow the same pattern.
            throw ExceptionWrapper.wrap(e, "xe.d(" + ')');
        }
    }

    /**
     * Scans the key's bucket for the first node whose stored key matches and returns it. The node
     * is returned without being removed, and lastKey and cursor are left set so next can go on
     * with the same scan.
     */
    public ListNode removeByKey(long key) {
        this.lastKey = key * -6328255361863083535L;
        // The key ANDed with the count minus one selects the bucket. If the count reads back as 8,
        // key 13 goes to bucket 13 & 7 = 5, and key -3 goes to bucket 5 as well, because the mask
        // keeps only the low bits.
        ListNode head = this.buckets[(int) (key & this.bucketCount * -1407883151 - 1)];

        // The matched node stays linked. The cursor moves past it so next can continue to
        // later nodes with the same key.
        for (this.cursor = head.next; this.cursor != head; this.cursor = this.cursor.next) {
            if (key == 1612878729877807379L * this.cursor.key) {
                ListNode result = this.cursor;
                this.cursor = this.cursor.next;
                return result;
            }
        }

        // After a miss the cursor is null, so next returns null until the next lookup.
        this.cursor = null;
        return null;
    }

    /**
     * Writes every node into dest, in bucket order and then list order, and returns how many it
     * wrote. dest must hold at least size() entries; otherwise the ArrayIndexOutOfBoundsException
     * is rethrown wrapped.
     */
    public int gatherNodes(ListNode[] dest, byte dummy) {
        try {
            int count = 0;

            for (int index = 0; index < this.bucketCount * -1407883151; ++index) {
                ListNode head = this.buckets[index];

                for (ListNode node = head.next; head != node; node = node.next) {
                    dest[count++] = node;
                }
            }

            return count;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.w(" + ')');
        }
    }

    /**
     * Performs the same copy as gatherNodes without wrapping, so a too-short dest throws
     * ArrayIndexOutOfBoundsException directly.
     */
    public int copyNodes(ListNode[] dest) {
        int count = 0;

        for (int index = 0; index < this.bucketCount * -1407883151; ++index) {
            ListNode head = this.buckets[index];

            for (ListNode node = head.next; head != node; node = node.next) {
                dest[count++] = node;
            }
        }

        return count;
    }

    /**
     * Appends node at the tail of its bucket, so nodes with equal keys are found in the order they
     * were inserted.
     */
    public void insertNode(ListNode node, long key) {
        try {
            // A node with a non-null prev is taken out of its current list first; a null prev is
            // read as not linked anywhere.
            if (null != node.prev) {
                node.unlink((byte) 58);
            }

            ListNode bucket = this.buckets[(int) (key & this.bucketCount * -1407883151 - 1)];
            // These four writes splice node between the old tail and the sentinel. node.prev must
            // be set before node.prev.next is written, because that write goes through it.
            node.prev = bucket.prev;
            node.next = bucket;
            node.prev.next = node;
            node.next.prev = node;
            // The stored key is multiplied by -7158665642312691429L; the lookups multiply it by
            // 1612878729877807379L before comparing it with their key argument.
            node.key = key * -7158665642312691429L;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.r(" + ')');
        }
    }

    /**
     * Creates size sentinel heads that each point to themselves, giving size empty buckets. Size 0
     * gives no buckets, and a negative size makes the allocation throw NegativeArraySizeException,
     * which is rethrown wrapped.
     */
    public NodeHashTable(int size) {
        try {
            // bucketIndex 0 makes the first advanceCursor call start at the first bucket.
            this.bucketIndex = 0;
            this.bucketCount = size * -2146871151;
            this.buckets = new ListNode[size];

            for (int index = 0; index < size; ++index) {
                ListNode head = this.buckets[index] = new ListNode();
                head.next = head;
                head.prev = head;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.<init>(" + ')');
        }
    }

    /**
     * Restarts the bucket walk and returns the first node of the first non-empty bucket, or null
     * if the table is empty.
     */
    public ListNode startIteration(int dummy) {
        try {
            this.bucketIndex = 0;
            return this.advanceCursor((byte) -30);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.j(" + ')');
        }
    }

    /**
     * While the current bucket still has nodes, hands out nextCursor and moves it along. Once it
     * reaches that bucket's sentinel, it steps through the following buckets until one is
     * non-empty, and returns null after the last bucket.
     */
    public ListNode advanceCursor(byte dummy) {
        try {
            // The bucketIndex test skips the fast path before any bucket has been entered, when
            // there is no current sentinel to compare nextCursor with.
            if (this.bucketIndex * 1382388681 > 0 && this.buckets[1382388681 * this.bucketIndex - 1] != this.nextCursor) {
                ListNode node = this.nextCursor;
                this.nextCursor = node.next;
                return node;
            } else {
                while (this.bucketIndex * 1382388681 < this.bucketCount * -1407883151) {
                    // bucketIndex is stepped before the bucket is read, so the bucket used is the
                    // one at the stepped read value minus one.
                    this.bucketIndex += 455800441;
                    ListNode node = this.buckets[this.bucketIndex * 1382388681 - 1].next;
                    if (node != this.buckets[this.bucketIndex * 1382388681 - 1]) {
                        // The node after the one returned is saved, so the walk can go on with the
                        // rest of this bucket on the next call.
                        this.nextCursor = node.next;
                        return node;
                    }
                }

                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.b(" + ')');
        }
    }

    /**
     * Each call gives back a new NodeIterator built over this table.
     */
    @Override
    public Iterator iterator() {
        try {
            return new NodeIterator(this);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.iterator(" + ')');
        }
    }

    /**
     * Performs the same splice and key scaling as insertNode without the exception wrapping;
     * attachNode and placeNode do the same.
     */
    public void linkNode(ListNode node, long key) {
        if (null != node.prev) {
            node.unlink((byte) 42);
        }

        ListNode bucket = this.buckets[(int) (key & this.bucketCount * -1407883151 - 1)];
        node.prev = bucket.prev;
        node.next = bucket;
        node.prev.next = node;
        node.next.prev = node;
        node.key = key * -7158665642312691429L;
    }

    public Iterator nodeIterator() {
        return new NodeIterator(this);
    }

    /**
     * Runs the same first-match scan as removeByKey: on a hit the node stays linked and cursor is
     * past it, and on a miss it returns null with cursor null.
     */
    public ListNode get(long key) {
        this.lastKey = key * -6328255361863083535L;
        ListNode head = this.buckets[(int) (key & this.bucketCount * -1407883151 - 1)];

        for (this.cursor = head.next; this.cursor != head; this.cursor = this.cursor.next) {
            if (key == 1612878729877807379L * this.cursor.key) {
                ListNode result = this.cursor;
                this.cursor = this.cursor.next;
                return result;
            }
        }

        this.cursor = null;
        return null;
    }

    public Iterator entryIterator() {
        return new NodeIterator(this);
    }

    /**
     * Continues the last key scan from cursor and returns each further node with the same key in
     * list order, then null. With a count of 16 and a bucket holding A(5), B(21), C(5), get(5)
     * returns A, then next returns C and after that null.
     */
    public ListNode next(int dummy) {
        if (null == this.cursor) {
            return null;
        } else {
            // lastKey multiplied by 2267873073135040273L takes the place of the lookup's key
            // argument, both for the bucket mask here and for the match below.
            ListNode head = this.buckets[(int) (this.lastKey * 2267873073135040273L & this.bucketCount * -1407883151 - 1)];

            while (this.cursor != head) {
                if (this.cursor.key * 1612878729877807379L == 2267873073135040273L * this.lastKey) {
                    ListNode result = this.cursor;
                    this.cursor = this.cursor.next;
                    return result;
                }

                this.cursor = this.cursor.next;
            }

            this.cursor = null;
            return null;
        }
    }

    /**
     * Runs the same scan as get, with exceptions wrapped; the matched node is returned still
     * linked.
     */
    public ListNode extractByKey(long key) {
        try {
            this.lastKey = key * -6328255361863083535L;
            ListNode bucket = this.buckets[(int) (key & this.bucketCount * -1407883151 - 1)];

            for (this.cursor = bucket.next; this.cursor != bucket; this.cursor = this.cursor.next) {
                if (key == 1612878729877807379L * this.cursor.key) {
                    ListNode result = this.cursor;
                    this.cursor = this.cursor.next;
                    return result;
                }
            }

            this.cursor = null;
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.n(" + ')');
        }
    }

    /**
     * Performs the same copy as copyNodes; a dest shorter than size() throws directly.
     */
    public int gatherNodes(ListNode[] dest) {
        int count = 0;

        for (int index = 0; index < this.bucketCount * -1407883151; ++index) {
            ListNode head = this.buckets[index];

            for (ListNode node = head.next; head != node; node = node.next) {
                dest[count++] = node;
            }
        }

        return count;
    }

    /**
     * Steps the bucket walk exactly as advanceCursor does, without exception wrapping; iterateNext
     * is the same.
     */
    public ListNode nextNode() {
        if (this.bucketIndex * 1382388681 > 0 && this.buckets[1382388681 * this.bucketIndex - 1] != this.nextCursor) {
            ListNode node = this.nextCursor;
            this.nextCursor = node.next;
            return node;
        } else {
            while (this.bucketIndex * 1382388681 < this.bucketCount * -1407883151) {
                this.bucketIndex += 455800441;
                ListNode node = this.buckets[this.bucketIndex * 1382388681 - 1].next;
                if (node != this.buckets[this.bucketIndex * 1382388681 - 1]) {
                    this.nextCursor = node.next;
                    return node;
                }
            }

            return null;
        }
    }

    /**
     * Continues the last key scan exactly like next, with exceptions wrapped; the returned node is
     * left in its bucket.
     */
    public ListNode removeCurrentNode(int dummy) {
        try {
            if (null == this.cursor) {
                return null;
            } else {
                ListNode head = this.buckets[(int) (this.lastKey * 2267873073135040273L & this.bucketCount * -1407883151 - 1)];

                while (this.cursor != head) {
                    if (this.cursor.key * 1612878729877807379L == 2267873073135040273L * this.lastKey) {
                        ListNode result = this.cursor;
                        this.cursor = this.cursor.next;
                        return result;
                    }

                    this.cursor = this.cursor.next;
                }

                this.cursor = null;
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.h(" + ')');
        }
    }

    /**
     * Counts nodes the same way size does, rethrowing any RuntimeException wrapped.
     */
    public int countNodes(byte dummy) {
        try {
            int count = 0;

            for (int index = 0; index < this.bucketCount * -1407883151; ++index) {
                ListNode head = this.buckets[index];

                for (ListNode node = head.next; node != head; node = node.next) {
                    ++count;
                }
            }

            return count;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.f(" + ')');
        }
    }

    public void attachNode(ListNode node, long key) {
        if (null != node.prev) {
            node.unlink((byte) 60);
        }

        ListNode bucket = this.buckets[(int) (key & this.bucketCount * -1407883151 - 1)];
        node.prev = bucket.prev;
        node.next = bucket;
        node.prev.next = node;
        node.next.prev = node;
        node.key = key * -7158665642312691429L;
    }

    /**
     * This method and the three after it each reset bucketIndex to 0 and then call advanceCursor,
     * so each returns the first node of the first non-empty bucket.
     */
    public ListNode firstEntry() {
        this.bucketIndex = 0;
        return this.advanceCursor((byte) -42);
    }

    public ListNode firstElement() {
        this.bucketIndex = 0;
        return this.advanceCursor((byte) -53);
    }

    public ListNode firstItem() {
        this.bucketIndex = 0;
        return this.advanceCursor((byte) -26);
    }

    public ListNode firstValue() {
        this.bucketIndex = 0;
        return this.advanceCursor((byte) -117);
    }

    public void placeNode(ListNode node, long key) {
        if (null != node.prev) {
            node.unlink((byte) 87);
        }

        ListNode bucket = this.buckets[(int) (key & this.bucketCount * -1407883151 - 1)];
        node.prev = bucket.prev;
        node.next = bucket;
        node.prev.next = node;
        node.next.prev = node;
        node.key = key * -7158665642312691429L;
    }

    public ListNode iterateNext() {
        if (this.bucketIndex * 1382388681 > 0 && this.buckets[1382388681 * this.bucketIndex - 1] != this.nextCursor) {
            ListNode node = this.nextCursor;
            this.nextCursor = node.next;
            return node;
        } else {
            while (this.bucketIndex * 1382388681 < this.bucketCount * -1407883151) {
                this.bucketIndex += 455800441;
                ListNode node = this.buckets[this.bucketIndex * 1382388681 - 1].next;
                if (node != this.buckets[this.bucketIndex * 1382388681 - 1]) {
                    this.nextCursor = node.next;
                    return node;
                }
            }

            return null;
        }
    }

    /**
     * Walks ClientFlags.altItems. For each KeyedList whose counter reads above 1, it resets the
     * counter, passes the entry to entryRemover together with the timestamp of the first node in
     * its list, and clears that list. It then zeroes the menu selection and count, clears
     * entryList, cacheStore and altItems, and sets menuOpen2 to false.
     */
    public static void clearAll(int dummy) {
        try {
            for (KeyedList entry = (KeyedList) ClientFlags.altItems.firstNode(950519780); entry != null; entry = (KeyedList) ClientFlags.altItems.advance((byte) 25)) {
                if (-1920118103 * entry.counter > 1) {
                    entry.counter = 0;
                    // The first node's timestamp is read here while the list still holds it; the
                    // clear on the next line comes after.
                    ClientFlags.entryRemover.put(entry, -8641490838380633985L * ((ScheduledTask) ((LinkedNode) entry.list.sentinel).next).timestamp);
                    entry.list.clear(-1958869376);
                }
            }

            ClientFlags.selectedIndex = 0;
            ClientFlags.menuCount = 0;
            ClientFlags.entryList.clearNodes((short) -21157);
            ClientFlags.cacheStore.clear((byte) 43);
            // altItems is cleared only after the loop above has finished walking it with firstNode
            // and advance.
            ClientFlags.altItems.clear(-2041449891);
            ClientFlags.menuOpen2 = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.as(" + ')');
        }
    }

    /**
     * Adjusts objectCount first, then stores the value from
     * ClientVarSource.preferences.source.getValue into flags, at the adjusted count read through
     * 362790975, minus one.
     */
    static final void pushCallResult(ScriptFrame frame, int dummy) {
        try {
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.source.getValue(-1516410866);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "xe.aol(" + ')');
        }
    }
}

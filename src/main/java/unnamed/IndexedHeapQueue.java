package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Min-heap of unique elements, ordered by the comparator or by natural ordering when it is null.
 * Each element has a node that records its current array slot, which allows removal of any element
 * by key.
 */
public class IndexedHeapQueue extends AbstractQueue {
	/**
	 * Maps each element to its node so that contains and remove work by key rather than by
	 * scanning the array. Keys follow equals and hashCode, while heap order follows the
	 * comparator.
	 */
	Map indexMap;

	int count;

	/**
	 * Increased on every change to the structure, so that iterators can detect changes made while
	 * they are in use.
	 */
	int modCount;

	final Comparator comparator;

	/**
	 * Binary heap stored in an array. Slots 0 to count - 1 are filled and the slots from count
	 * onward are kept null.
	 */
	HeapNode[] heap;

	/**
	 * Gets the elements in sorted order.
	 * @return the elements in sorted order
	 */
	public Object[] sortedArray() {
		// super.toArray collects the elements through iterator(), which returns them in heap
		// order, so the copy is sorted here. The heap itself is left untouched.
		Object[] sorted = super.toArray();
		// Uses the same ordering as the heap. Without a comparator, Arrays.sort needs the elements
		// to be mutually Comparable.
		if (null != comparator) Arrays.sort(sorted, comparator);
		else Arrays.sort(sorted);
		return sorted;
	}

	/**
	 * Adds an element. If an equivalent element already exists an
	 * IllegalArgumentException is thrown. The behavior of this method (and all
	 * other methods in this class) is undefined if the element is modified in
	 * a way that affects the sort order.
	 *
	 * @param element the element to add
	 * @return true
	 */
	public boolean insert(Object element) {
		// Duplicates are rejected because indexMap holds one node per key. A second equal element
		// would replace the map entry and leave a node in the heap that the map no longer points
		// to.
		if (indexMap.containsKey(element))
			throw new IllegalArgumentException("");
		++modCount;
		// Resize array if necessary.
		int index = count++;
		if (index >= heap.length) {
			grow();
		}
		// Slot 0 has no parent, so the new element is already in place when the heap was empty.
		if (index == 0) {
			heap[index] = new HeapNode(element, index);
			indexMap.put(element, heap[index]);
		} else {
			heap[index] = new HeapNode(element, index);
			indexMap.put(element, heap[index]);
			siftUp(index);
		}
		return true;
	}

	/**
	 * Doubles the capacity of the heap array (plus one).
	 */
	void grow() {
		// Capacity n becomes 2n + 1, so a queue created with capacity 0 grows to 1, then 3, then
		// 7. The + 1 keeps a zero-length array from staying at zero.
		heap = Arrays.copyOf(heap, (heap.length << 1) + 1);
	}

	/**
	 * Returns the number of elements in this sorted set.
	 *
	 * @return the number of elements in this set
	 */
	public int size() {
		return count;
	}

	/**
	 * Adds an element to the sorted set. If an equivalent element already
	 * exists an IllegalArgumentException is thrown.
	 * @param elem the element to add
	 * @return true if the element was added
	 */
	public boolean offer(Object elem) {
		if (indexMap.containsKey(elem))
			throw new IllegalArgumentException("");
		++modCount;
		// Resize array if necessary.
		int index = count++;
		if (index >= heap.length) {
			grow();
		}
		if (index == 0) {
			heap[index] = new HeapNode(elem, index);
			indexMap.put(elem, heap[index]);
		} else {
			heap[index] = new HeapNode(elem, index);
			indexMap.put(elem, heap[index]);
			siftUp(index);
		}
		return true;
	}

	/**
	 * Retrieves, but does not remove, the smallest member of this heap,
	 * or the null value if the heap is empty.
	 *
	 * @return the element at the head of the set
	 */
	public Object peek() {
		// Returns null on an empty queue. A stored element is never null here, because siftUp and
		// siftDown compare it when another element is added.
		return 0 == count ? null : heap[0].value;
	}

	/**
	 * Retrieves and removes the smallest member of this heap, and
	 * null if this set is empty.
	 *
	 * @return the element removed from the front of the set
	 */
	public Object poll() {
		if (0 == count)
			return null;
		++modCount;
		Object result = heap[0].value;
		// The map entry is dropped before any slots change, so contains reports false for the
		// returned element.
		indexMap.remove(result);
		--count;
		// With one element left there is nothing to move. Otherwise the last node goes to the root
		// and is sifted down, which keeps the array free of gaps.
		if (0 == count) heap[0] = null; else {
			heap[0] = heap[count];
			heap[0].index = 0;
			heap[count] = null;
			siftDown(0);
		}
		return result;
	}

	/**
	 * Removes an element equal to the given one from this set. The behavior
	 * of this method (and all other methods in this class) is undefined
	 * if the element is modified in a way that affects the sort order.
	 * @param element the element to remove
	 * @return true if the element was removed; false if not
	 */
	public boolean remove(Object element) {
		// The map gives the node's slot directly, so removal costs a lookup plus one sift rather
		// than a scan of the array.
		HeapNode heapNode = (HeapNode)indexMap.remove(element);
		if (heapNode == null)
			return false;
		++modCount;
		--count;
		// The removed node was in the last slot, so clearing that slot is enough and no sift is
		// needed.
		if (count == heapNode.index) {
			heap[count] = null;
		} else {
			// Fills the hole with the last node. That node may belong above or below the hole, so
			// the code first sifts it down.
			HeapNode formerLastNode = heap[count];
			heap[count] = null;
			heap[heapNode.index] = formerLastNode;
			heap[heapNode.index].index = heapNode.index;
			siftDown(heapNode.index);
			// Did we need to sift up instead?
			if (heap[heapNode.index] == formerLastNode)
				siftUp(heapNode.index);
		}
		return true;
	}

	/**
	 * Moves the node at index toward the root while it is smaller than its parent, keeping each
	 * node's index field in step with its slot.
	 */
	void siftUp(int index) {
		HeapNode formerlyAtIndex = heap[index];
		while (index > 0) {
			// Parent of slot i is (i - 1) / 2, so slots 1 and 2 both have parent 0, and slots 5
			// and 6 have parent 2. The unsigned shift matches division here because index is
			// positive.
			int parentIndex = (index - 1) >>> 1;
			HeapNode parentNode = heap[parentIndex];
			// Stops on an equal key (>= 0), so a new element never climbs above an equal one.
			// Without a comparator every element must be Comparable, or the cast fails.
			if ((null != comparator) ? (comparator.compare(formerlyAtIndex.value, parentNode.value) >= 0) : ((Comparable)formerlyAtIndex.value).compareTo(parentNode.value) >= 0)
				break;
			heap[index] = parentNode;
			heap[index].index = index;
			index = parentIndex;
		}
		heap[index] = formerlyAtIndex;
		heap[index].index = index;
	}

	/**
	 * Retrieves and removes the head of this queue, or null if this queue
	 * is empty.
	 */
	public Object removeHead() {
		if (0 == count)
			return null;
		++modCount;
		Object result = heap[0].value;
		indexMap.remove(result);
		--count;
		if (0 == count) heap[0] = null; else {
			heap[0] = heap[count];
			heap[0].index = 0;
			heap[count] = null;
			siftDown(0);
		}
		return result;
	}

	/**
	 * Returns true if this set contains an element equal to the given one.
	 *
	 * @param element the element to search for
	 * @return true if the element is present; otherwise false
	 */
	public boolean contains(Object element) {
		return indexMap.containsKey(element);
	}

	/**
	 * Returns an array containing all of the elements in this collection,
	 * in sorted order.
	 * @return an array containing all of the elements in this collection
	 */
	public Object[] toArray() {
		Object[] sorted = super.toArray();
		if (null != comparator) Arrays.sort(sorted, comparator);
		else Arrays.sort(sorted);
		return sorted;
	}

	/**
	 * Returns an iterator over the elements of this sorted collection. The
	 * iterator will <strong>not</strong> return the elements in
	 * order.
	 *
	 * @return an iterator over the elements of this sorted collection
	 */
	public Iterator iterator() {
		return new HeapIterator(this);
	}

	/**
	 * Removes an equivalent element from this set.
	 * @param elem remove an element equal to this
	 * @return true if an element was removed; otherwise false
	 */
	public boolean discard(Object elem) {
		HeapNode heapNode = (HeapNode)indexMap.remove(elem);
		if (heapNode == null)
			return false;
		++modCount;
		--count;
		if (count == heapNode.index) {
			heap[count] = null;
		} else {
			HeapNode formerLastNode = heap[count];
			heap[count] = null;
			heap[heapNode.index] = formerLastNode;
			heap[heapNode.index].index = heapNode.index;
			siftDown(heapNode.index);
			// Did we need to sift up instead?
			if (heap[heapNode.index] == formerLastNode)
				siftUp(heapNode.index);
		}
		return true;
	}

	/**
	 * Gets the count of the number of elements.
	 * @return the count of the number of elements
	 */
	public int sizeOf() {
		return count;
	}

	/**
	 * Gets the count of the number of elements.
	 * @return the count of the number of elements
	 */
	public int cardinality() {
		return count;
	}

	/**
	 * Adds an element. If an equivalent element already exists an
	 * IllegalArgumentException is thrown.
	 * @param elem the element to add
	 * @return true if element was added
	 */
	public boolean addUnique(Object elem) {
		if (indexMap.containsKey(elem))
			throw new IllegalArgumentException("");
		++modCount;
		// Resize array if necessary.
		int index = count++;
		if (index >= heap.length) {
			grow();
		}
		if (index == 0) {
			heap[index] = new HeapNode(elem, index);
			indexMap.put(elem, heap[index]);
		} else {
			heap[index] = new HeapNode(elem, index);
			indexMap.put(elem, heap[index]);
			siftUp(index);
		}
		return true;
	}

	/**
	 * Adds an element to this queue.
	 *
	 * @param elem the element to add
	 */
	public boolean enqueue(Object elem) {
		if (indexMap.containsKey(elem))
			throw new IllegalArgumentException("");
		++modCount;
		// Resize array if necessary.
		int index = count++;
		if (index >= heap.length) {
			grow();
		}
		if (index == 0) {
			heap[index] = new HeapNode(elem, index);
			indexMap.put(elem, heap[index]);
		} else {
			heap[index] = new HeapNode(elem, index);
			indexMap.put(elem, heap[index]);
			siftUp(index);
		}
		return true;
	}

	/**
	 * Push an element
	 * @param elem the element to add
	 */
	public boolean push(Object elem) {
		if (indexMap.containsKey(elem))
			throw new IllegalArgumentException("");
		++modCount;
		// Resize array if necessary.
		int index = count++;
		if (index >= heap.length) {
			grow();
		}
		if (index == 0) {
			heap[index] = new HeapNode(elem, index);
			indexMap.put(elem, heap[index]);
		} else {
			heap[index] = new HeapNode(elem, index);
			indexMap.put(elem, heap[index]);
			siftUp(index);
		}
		return true;
	}

	void siftDownAt(int index) {
		HeapNode firstNode = heap[index];
		int halfSize = count >>> 1;
		while (index < halfSize) {
			int leftIndex = (index << 1) + 1;
			HeapNode left = heap[leftIndex];
			int rightIndex = (index << 1) + 2;
			HeapNode right = heap[rightIndex];
			int minIndex = ( (comparator != null) ? ( (rightIndex < count) && (comparator.compare(left.value, right.value) > 0) ) : ((rightIndex < count) && (((Comparable)left.value).compareTo(right.value) > 0) ) )? rightIndex : leftIndex;
			if ( (comparator != null) ? comparator.compare(firstNode.value, heap[minIndex].value) <= 0 : ((Comparable)firstNode.value).compareTo(heap[minIndex].value) <= 0 )
				break;
			heap[index] = heap[minIndex];
			heap[index].index = index;
			index = minIndex;
		}
		heap[index] = firstNode;
		heap[index].index = index;
	}

	/**
	 * Gets the count of the number of elements.
	 * @return the count of the number of elements
	 */
	public int elementCount() {
		return count;
	}

	/**
	 * Retrieves and removes the head of this queue, or null if this queue
	 * is empty.
	 */
	public Object takeMin() {
		if (0 == count)
			return null;
		++modCount;
		Object result = heap[0].value;
		indexMap.remove(result);
		--count;
		if (0 == count) heap[0] = null; else {
			heap[0] = heap[count];
			heap[0].index = 0;
			heap[count] = null;
			siftDown(0);
		}
		return result;
	}

	void siftDownFrom(int index) {
		HeapNode firstNode = heap[index];
		int halfSize = count >>> 1;
		while (index < halfSize) {
			int leftIndex = (index << 1) + 1;
			HeapNode left = heap[leftIndex];
			int rightIndex = (index << 1) + 2;
			HeapNode right = heap[rightIndex];
			int minIndex = ( (comparator != null) ? ( (rightIndex < count) && (comparator.compare(left.value, right.value) > 0) ) : ((rightIndex < count) && (((Comparable)left.value).compareTo(right.value) > 0) ) )? rightIndex : leftIndex;
			if ( (comparator != null) ? comparator.compare(firstNode.value, heap[minIndex].value) <= 0 : ((Comparable)firstNode.value).compareTo(heap[minIndex].value) <= 0 )
				break;
			heap[index] = heap[minIndex];
			heap[index].index = index;
			index = minIndex;
		}
		heap[index] = firstNode;
		heap[index].index = index;
	}

  /**
   * Creates an initially empty sorted set with the given capacity.
   * @param capacity the capacity
   */
  public IndexedHeapQueue(int capacity) {
		this(capacity, null);
	}

	/**
	 * Returns true if this sorted set contains an element equal to the given one.
	 *
	 * @param elem the element to look for
	 * @return true if this sorted set contains an element equal to the given one
	 */
	public boolean containsElement(Object elem) {
		return indexMap.containsKey(elem);
	}

	/**
	 * Restores heap order below index by moving children up into the gap and writing the saved
	 * node once at the end. Each moved node's index field is rewritten so the nodes in indexMap
	 * keep pointing at their current slot.
	 */
	void siftDown(int index) {
		HeapNode firstNode = heap[index];
		int halfSize = count >>> 1;
		// Only slots below count / 2 have a child. With count 7 the loop runs for indexes 0, 1 and
		// 2, while slots 3 to 6 are leaves.
		while (index < halfSize) {
			int leftIndex = (index << 1) + 1;
			HeapNode left = heap[leftIndex];
			int rightIndex = (index << 1) + 2;
			HeapNode right = heap[rightIndex];
			// Picks the smaller child and takes the right one only when it exists (rightIndex <
			// count) and is strictly smaller, so on ties the left child is chosen. For index 1 the
			// children are 3 and 4.
			int minIndex = ( (comparator != null) ? ( (rightIndex < count) && (comparator.compare(left.value, right.value) > 0) ) : ((rightIndex < count) && (((Comparable)left.value).compareTo(right.value) > 0) ) )? rightIndex : leftIndex;
			// Stops as soon as the moving node is no greater than the smaller child, so equal keys
			// stay in place and the move ends early.
			if ( (comparator != null) ? comparator.compare(firstNode.value, heap[minIndex].value) <= 0 : ((Comparable)firstNode.value).compareTo(heap[minIndex].value) <= 0 )
				break;
			heap[index] = heap[minIndex];
			heap[index].index = index;
			index = minIndex;
		}
		heap[index] = firstNode;
		heap[index].index = index;
	}

	/**
	 * Creates an iterator over the elements of this sorted set. The iterator will <strong>not</strong> return the elements in order.
	 * @return an iterator over the elements of this sorted set
	 */
	public Iterator cursor() {
		return new HeapIterator(this);
	}

	/**
	 * Gets the smallest member of this sorted set, or null if the set is empty.
	 * @return the smallest member of this sorted set
	 */
	public Object head() {
		return 0 == count ? null : heap[0].value;
	}

	/**
	 * Gets whether this sorted set contains a object equivalent to the given one.
	 * @param e look for this object
	 * @return returns true if this sorted set contains the object
	 */
	public boolean holds(Object e) {
		return indexMap.containsKey(e);
	}

	/**
	 * Gets whether this sorted set contains a object equivalent to the given one.
	 * @param e look for this object
	 * @return returns true if this sorted set contains the object
	 */
	public boolean includes(Object e) {
		return indexMap.containsKey(e);
	}

	void siftDownIndex(int index) {
		HeapNode firstNode = heap[index];
		int halfSize = count >>> 1;
		while (index < halfSize) {
			int leftIndex = (index << 1) + 1;
			HeapNode left = heap[leftIndex];
			int rightIndex = (index << 1) + 2;
			HeapNode right = heap[rightIndex];
			int minIndex = ( (comparator != null) ? ( (rightIndex < count) && (comparator.compare(left.value, right.value) > 0) ) : ((rightIndex < count) && (((Comparable)left.value).compareTo(right.value) > 0) ) )? rightIndex : leftIndex;
			if ( (comparator != null) ? comparator.compare(firstNode.value, heap[minIndex].value) <= 0 : ((Comparable)firstNode.value).compareTo(heap[minIndex].value) <= 0 )
				break;
			heap[index] = heap[minIndex];
			heap[index].index = index;
			index = minIndex;
		}
		heap[index] = firstNode;
		heap[index].index = index;
	}

	/**
	 * Gets whether this sorted set contains a object equivalent to the given one.
	 * @param elem look for this object
	 * @return returns true if this sorted set contains the object
	 */
	public boolean isMember(Object elem) {
		return indexMap.containsKey(elem);
	}

	/**
	 * Gets the element at the head of this queue.
	 */
	public Object front() {
		return 0 == count ? null : heap[0].value;
	}

	/**
	 * Gets a sorted copy of the collection.
	 * @return a sorted copy of the collection
	 */
	public Object[] sortedCopy() {
		Object[] sorted = super.toArray();
		if (null != comparator) Arrays.sort(sorted, comparator);
		else Arrays.sort(sorted);
		return sorted;
	}

	/**
	 * Gets a sorted snapshot of the elements in the collection.
	 * @return a sorted snapshot of the elements in the collection
	 */
	public Object[] sortedSnapshot() {
		Object[] sorted = super.toArray();
		if (null != comparator) Arrays.sort(sorted, comparator);
		else Arrays.sort(sorted);
		return sorted;
	}

	/**
	 * Creates an iterator over the elements of this sorted set. The iterator will <strong>not</strong> return the elements in order.
	 * @return an iterator over the elements of this sorted set
	 */
	public Iterator elementIterator() {
		return new HeapIterator(this);
	}

  /**
   * Creates an initially empty sorted set with the given capacity
   * and comparator.
   * @param initialCapacity the initial capacity
   * @param comparator the comparator, or null for natural ordering
   */
  public IndexedHeapQueue(int initialCapacity, Comparator comparator) {
		modCount = 0;
		// The array starts with exactly initialCapacity slots. A negative value throws
		// NegativeArraySizeException.
		heap = new HeapNode[initialCapacity];
		indexMap = new HashMap();
		this.comparator = comparator;
	}

}

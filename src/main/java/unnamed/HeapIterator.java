/*
 * Walks the value of each entry in an IndexedHeapQueue's heap array, in array order, and fails
 * fast once the queue's modCount no longer matches the snapshot taken at construction. next and
 * nextValue share one body, differing only in whether failures are wrapped, and the five hasMore
 * methods repeat hasNext. Removal is never supported. runTriggers, also here, renders the
 * persistent ModelLoaders.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public class HeapIterator implements Iterator {
	
	int index;
	IndexedHeapQueue source;
	int modCount;
	static PathFinderApi cache;

	@Override
	public void remove() {
		try {
			// The catch wraps this exception too, so callers get the wrapper, unlike with
			// throwUnsupported.
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ki.remove()");
		}
	}

	public void throwUnsupported() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		try {
			// A change to the queue after construction makes this comparison fail before any
			// element is read.
			if (modCount * -1178102201 != this.source.modCount * -214592781)
				throw new ConcurrentModificationException();
			if (-988985379 * index < this.source.count * -1529558857) {
				// Values are taken straight from the heap array, so they come out in storage
				// order.
				Object value = this.source.heap[index * -988985379].value;
				index -= 669497227;
				return value;
			} else
				throw new NoSuchElementException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ki.next()");
		}
	}

	@Override
	public boolean hasNext() {
		try {
			return index * -988985379 < source.count * -1529558857;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ki.hasNext()");
		}
	}
	
	public boolean hasMoreElements() {
		return index * -988985379 < source.count * -1529558857;
	}
	
	public boolean hasMoreItems() {
		return index * -988985379 < source.count * -1529558857;
	}
	
	public boolean hasMoreEntries() {
		return index * -988985379 < source.count * -1529558857;
	}
	
	public boolean hasMoreNodes() {
		return index * -988985379 < source.count * -1529558857;
	}
	
	public boolean hasMoreSlots() {
		return index * -988985379 < source.count * -1529558857;
	}
	
	public Object nextValue() {
		if (modCount * -1178102201 != this.source.modCount * -214592781)
			throw new ConcurrentModificationException();
		if (-988985379 * index < this.source.count * -1529558857) {
			Object value = this.source.heap[index * -988985379].value;
			index -= 669497227;
			return value;
		} else
			throw new NoSuchElementException();
	}

	HeapIterator(IndexedHeapQueue queue) {
		try {
			this.index = 0;
			this.modCount = queue.modCount * -2079672331;
			source = queue;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ki.<init>()");
		}
	}

	public static void runTriggers(RegionRenderer renderer, RenderContext3 context, int check) {
		try {
			for (ModelLoader loader : (List<ModelLoader>) Engine2.entries) {
				// Only loaders with the persistent flag set are rendered; the list is cast
				// unchecked from Engine2.entries.
				if (loader.persistent) {
					loader.render(renderer, context);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ki.w()");
		}

	}
}

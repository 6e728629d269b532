/*
 * A circular doubly linked list of ListNode built around a sentinel that points to itself when the
 * list is empty, plus a cursor for walking it. The head-polling methods return the first node
 * without unlinking it and set the cursor to that node's successor. The cursor methods then return
 * successive nodes until they reach the sentinel, where they return null and clear the cursor.
 * Appending first unlinks a node that is already linked, and clearing unlinks nodes from the head
 * until none remain.
 */
package unnamed;

public final class NodeList2 {

	public static DefinitionSource highQualityCache;
	ListNode cursor;
	/**
	 * sentinel.next is the head and sentinel.prev is the tail. No method here returns the sentinel
	 * itself as an element.
	 */
	public ListNode sentinel;

	public ListNode takeHead(byte unused) {
		try {
			ListNode node = sentinel.next;
			if (sentinel == node) {
				cursor = null;
				return null;
			} else {
				cursor = node.next;
				return node;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wt.h(" + ')');
		}
	}

	/**
	 * Needs a cursor set by a head poll first. At the end of the walk the cursor becomes null, so
	 * a new walk must start with another head poll.
	 */
	public ListNode iterateNext() {
		ListNode node = cursor;
		if (sentinel == node) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	/**
	 * The loop advances only because unlink detaches the node from sentinel.next. Each pass
	 * removes the current head until the sentinel links to itself.
	 */
	public void clearAll(int unused) {
		try {
			while (true) {
				ListNode node = sentinel.next;
				if (node == sentinel) {
					cursor = null;
					return;
				}

				node.unlink(666804356);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wt.z(" + ')');
		}
	}

	public ListNode advanceCursor(byte unused) {
		try {
			ListNode node = cursor;
			if (sentinel == node) {
				cursor = null;
				return null;
			} else {
				cursor = node.next;
				return node;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wt.w(" + ')');
		}
	}

	/**
	 * Inserts just before the sentinel, which is the tail. A node whose prev is non-null is first
	 * unlinked from where it sits.
	 */
	public void addLast(ListNode node, short unused) {
		try {
			if (node.prev != null) {
				node.unlink(666804356);
			}

			node.prev = sentinel.prev;
			node.next = sentinel;
			// Order matters: node.prev must already hold the old tail before the old tail's next
			// and the sentinel's prev are pointed at node.
			node.prev.next = node;
			node.next.prev = node;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wt.n(" + ')');
		}
	}

	public void pushTail(ListNode node) {
		if (node.prev != null) {
			node.unlink(666804356);
		}

		node.prev = sentinel.prev;
		node.next = sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public ListNode pollHeadAlt() {
		ListNode node = sentinel.next;
		if (sentinel == node) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	public ListNode pollHead() {
		ListNode node = sentinel.next;
		if (sentinel == node) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	public ListNode pollHeadCopy() {
		ListNode node = sentinel.next;
		if (sentinel == node) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	public void drainAll() {
		while (true) {
			ListNode node = sentinel.next;
			if (node == sentinel) {
				cursor = null;
				return;
			}

			node.unlink(666804356);
		}
	}

	public ListNode nextCursorNode() {
		ListNode node = cursor;
		if (sentinel == node) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	public ListNode nextCursorNodeAlt() {
		ListNode node = cursor;
		if (sentinel == node) {
			cursor = null;
			return null;
		} else {
			cursor = node.next;
			return node;
		}
	}

	/**
	 * Starts empty, with the sentinel linked to itself in both directions.
	 */
	public NodeList2() {
		try {
			sentinel = new ListNode();
			sentinel.next = sentinel;
			sentinel.prev = sentinel;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wt.<init>(" + ')');
		}
	}

	/**
	 * Takes a Coord from objects after adjusting head, then stores its level, times a fixed
	 * multiplier, one slot below the adjusted objectCount in flags.
	 */
	static final void pushNodeValue(ScriptFrame frame, int unused) {
		try {
			Coord coord = (Coord) frame.objects[(frame.head -= 909341825) * -894383231];
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = coord.level * -845928089;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wt.vw(" + ')');
		}
	}
}

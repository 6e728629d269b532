/*
 * Keeps LinkedNode objects in a circular doubly linked list anchored on a sentinel node, so the
 * list is empty exactly when the sentinel's next points back to itself and no insert or remove
 * needs a null check at the ends. Insert methods first detach a node that still has a prev link,
 * then splice it between two neighbours by setting its own links before patching theirs. Walking
 * takes two steps: a nextFrom-style call returns the first node and parks the cursor on its
 * successor, then advance-style calls hand out the cursor and step it until the sentinel comes
 * round, when the cursor becomes null.
 */
package unnamed;

import java.util.Iterator;

public class ChainList implements Iterable {

	/**
	 * The list head; its next is the first element and its prev the last, and on an empty list
	 * both refer to the sentinel itself.
	 */
	public LinkedNode sentinel;
	/**
	 * Next node to be handed out by advance, advanceCursor or stepCursor; null before any walk
	 * starts and after a walk has passed the last node.
	 */
	LinkedNode cursor;

	/**
	 * Places node directly before the second argument, which acts as the successor despite its
	 * name; e.g. with list A C, insertBefore(B, C) gives A B C.
	 */
	public static void insertBefore(LinkedNode node, LinkedNode prev) {
		// A node still linked elsewhere is detached first so it never sits in two lists at once.
		if (node.prev != null) {
			node.unlinkIfLinked(-1907315733);
		}

		node.prev = prev.prev;
		node.next = prev;
		// Neighbours are patched only after node's own links are set, because these two lines
		// reach them through node.prev and node.next.
		node.prev.next = node;
		node.next.prev = node;
	}

	public ChainList() {
		try {
			this.sentinel = new LinkedNode();
			// Self-links make the empty list a one-node ring, so sentinel.prev is a valid tail
			// when the first element is appended.
			this.sentinel.next = this.sentinel;
			this.sentinel.prev = this.sentinel;
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown through ExceptionWrapper.wrap with a label naming
			// the method, as in the other wrapped methods here.
			throw ExceptionWrapper.wrap(e, "ww.<init>(" + ')');
		}
	}

	public void addLast(LinkedNode node, int modifier) {
		try {
			if (node.prev != null) {
				node.unlinkIfLinked(-2046051573);
			}

			// Appending means inserting before the sentinel, between the current tail
			// (sentinel.prev) and the sentinel.
			node.prev = this.sentinel.prev;
			node.next = this.sentinel;
			node.prev.next = node;
			node.next.prev = node;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.h(" + ')');
		}
	}

	/**
	 * Removes and returns the head, or null on an empty list; the cursor is not updated.
	 */
	public LinkedNode pollFirst(int modifier) {
		try {
			LinkedNode n = this.sentinel.next;
			if (n == this.sentinel) {
				return null;
			} else {
				n.unlinkIfLinked(-2082101859);
				return n;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.r(" + ')');
		}
	}

	public LinkedNode firstNode(int modifier) {
		try {
			return this.nextFrom((LinkedNode) null, (byte) 41);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.d(" + ')');
		}
	}

	/**
	 * Starts a walk at start, or at the head when start is null; returns null and clears the
	 * cursor if that position is the sentinel, otherwise returns it and parks the cursor on its
	 * successor.
	 */
	LinkedNode nextFrom(LinkedNode start, byte modifier) {
		try {
			LinkedNode obj;
			if (start == null) {
				obj = this.sentinel.next;
			} else {
				obj = start;
			}

			if (obj == this.sentinel) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = obj.next;
				return obj;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.j(" + ')');
		}
	}

	/**
	 * Returns the parked node and moves the cursor one step; it needs a prior nextFrom-style call
	 * that returned a node, since a null cursor has no next to read.
	 */
	public LinkedNode advance(byte arg) {
		try {
			LinkedNode node = this.cursor;
			if (node == sentinel) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = node.next;
				return node;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.b(" + ')');
		}
	}

	/**
	 * Counts by walking from the head until the sentinel comes round again, so it costs one step
	 * per element and gives 0 on an empty list.
	 */
	public int size(int modifier) {
		try {
			int count = 0;
			for (LinkedNode node = this.sentinel.next; sentinel != node; node = node.next) {
				++count;
			}
			return count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.y(" + ')');
		}
	}

	@Override
	public Iterator iterator() {
		try {
			return new ListIterator2(this);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.iterator(" + ')');
		}
	}

	public void appendNode(LinkedNode node) {
		if (node.prev != null) {
			node.unlinkIfLinked(-1892218869);
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Repeats until the sentinel points back to itself, so each unlinkIfLinked call must remove
	 * the current head or the loop does not end; the cursor is left as it was.
	 */
	public void clear(int modifier) {
		try {
			while (this.sentinel.next != this.sentinel) {
				this.sentinel.next.unlinkIfLinked(-1707712923);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ww.n(" + ')');
		}
	}

	public void removeAll() {
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.unlinkIfLinked(-1720863558);
		}
	}

	public Iterator newIterator() {
		return new ListIterator2(this);
	}

	/**
	 * Places node directly after the second argument; e.g. with list A C, linkAfter(B, A) gives A
	 * B C.
	 */
	public static void linkAfter(LinkedNode node, LinkedNode next) {
		if (node.prev != null) {
			node.unlinkIfLinked(-1707471562);
		}

		node.prev = next;
		node.next = next.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public static void insertBeforeNode(LinkedNode node, LinkedNode prev) {
		if (node.prev != null) {
			node.unlinkIfLinked(-1907517004);
		}

		node.prev = prev.prev;
		node.next = prev;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void appendTail(LinkedNode node) {
		if (node.prev != null) {
			node.unlinkIfLinked(-1847877684);
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public static void spliceAfter(LinkedNode node, LinkedNode next) {
		if (node.prev != null) {
			node.unlinkIfLinked(-1815147159);
		}

		node.prev = next;
		node.next = next.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public static void splice(LinkedNode node, LinkedNode next) {
		if (node.prev != null) {
			node.unlinkIfLinked(-2050862143);
		}

		node.prev = next;
		node.next = next.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Begins a walk at the head, exactly as firstNode does.
	 */
	public LinkedNode nextNode() {
		return this.nextFrom((LinkedNode) null, (byte) 116);
	}

	public LinkedNode nextEntry() {
		return this.nextFrom((LinkedNode) null, (byte) 4);
	}

	public LinkedNode nextItem() {
		return this.nextFrom((LinkedNode) null, (byte) 35);
	}

	/**
	 * Follows the same steps as nextFrom, including the cursor update.
	 */
	LinkedNode peekFrom(LinkedNode start) {
		LinkedNode obj;
		if (start == null) {
			obj = this.sentinel.next;
		} else {
			obj = start;
		}

		if (obj == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = obj.next;
			return obj;
		}
	}

	LinkedNode peekNext(LinkedNode start) {
		LinkedNode obj;
		if (start == null) {
			obj = this.sentinel.next;
		} else {
			obj = start;
		}

		if (obj == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = obj.next;
			return obj;
		}
	}

	public Iterator createIterator() {
		return new ListIterator2(this);
	}

	LinkedNode resolveNext(LinkedNode start) {
		LinkedNode obj;
		if (start == null) {
			obj = this.sentinel.next;
		} else {
			obj = start;
		}

		if (obj == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = obj.next;
			return obj;
		}
	}

	/**
	 * Same stepping as advance, with the same need for a cursor set by an earlier walk start.
	 */
	public LinkedNode advanceCursor() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public int count() {
		int count = 0;
		for (LinkedNode node = this.sentinel.next; this.sentinel != node; node = node.next) {
			++count;
		}
		return count;
	}

	public LinkedNode stepCursor() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

}

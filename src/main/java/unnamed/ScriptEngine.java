/*
 * Holds LinkedNode2 objects in a circular doubly linked list built on a sentinel, walked by a
 * first-node call that returns the head and parks the cursor on its successor, followed by
 * stepCursor or nextCursor calls that hand out nodes until the sentinel comes back. Besides tail
 * insertion it can push at the head, test for emptiness and drain the list, and its drain methods
 * also clear the cursor. restoreTextField is a separate static step that moves a String from a
 * ScriptFrame's object array into an ObjectDefinition.
 */
package unnamed;

public class ScriptEngine {

	/**
	 * Ring anchor; the list is empty exactly when its next is itself.
	 */
	LinkedNode2 sentinel;
	/**
	 * Next node for stepCursor or nextCursor; null before a walk and after the walk passes the
	 * tail.
	 */
	LinkedNode2 cursor;

	public static IntPairSorter sharedRegistry;

	public ScriptEngine() {
		try {
			this.sentinel = new LinkedNode2();
			this.sentinel.next = this.sentinel;
			this.sentinel.prev = this.sentinel;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wv.<init>(" + ')');
		}
	}

	/**
	 * Unlinks the head until only the sentinel is left, then nulls the cursor so a later step
	 * cannot return a removed node; each remove call must take the node off the ring or the loop
	 * does not end.
	 */
	public void clear(byte modifier) {
		try {
			while (true) {
				LinkedNode2 node = this.sentinel.next;
				if (node == this.sentinel) {
					this.cursor = null;
					return;
				}

				node.remove((short) -10113);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wv.n(" + ')');
		}
	}

	/**
	 * Starts a walk: returns the head, or null on an empty list, and parks the cursor on the
	 * head's successor.
	 */
	public LinkedNode2 advance() {
		LinkedNode2 node = this.sentinel.next;
		if (this.sentinel == node) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Head insertion puts node between the sentinel and the old first element, so with list B C,
	 * addFirst(A) gives A B C; a node still linked elsewhere is detached first.
	 */
	public void addFirst(LinkedNode2 obj, byte modifier) {
		try {
			if (null != obj.prev) {
				obj.remove((short) 7471);
			}

			obj.prev = this.sentinel;
			obj.next = this.sentinel.next;
			obj.prev.next = obj;
			obj.next.prev = obj;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wv.w(" + ')');
		}
	}

	/**
	 * Removes and returns the head, or null when empty; the cursor is not updated.
	 */
	public LinkedNode2 pollFirst(byte modifier) {
		try {
			LinkedNode2 obj = this.sentinel.next;
			if (obj == this.sentinel) {
				return null;
			} else {
				obj.remove((short) -1736);
				return obj;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wv.c(" + ')');
		}
	}

	public LinkedNode2 advanceFirst(byte modifier) {
		try {
			LinkedNode2 obj = this.sentinel.next;
			if (this.sentinel == obj) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = obj.next;
				return obj;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wv.f(" + ')');
		}
	}

	/**
	 * Returns the parked node and moves the cursor on; it needs a prior first-node call that
	 * returned a node, because a null cursor has no next to read.
	 */
	public LinkedNode2 stepCursor(int modifier) {
		try {
			LinkedNode2 curr = this.cursor;
			if (curr == sentinel) {
				this.cursor = null;
				return null;
			} else {
				this.cursor = curr.next;

				return curr;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wv.r(" + ')');
		}
	}

	public void pushFirst(LinkedNode2 node) {
		if (null != node.prev) {
			node.remove((short) 18644);
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public LinkedNode2 firstNode() {
		LinkedNode2 node = this.sentinel.next;
		if (this.sentinel == node) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void addLast(LinkedNode2 node) {
		if (null != node.prev) {
			node.remove((short) 9685);
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void appendNode(LinkedNode2 node) {
		if (null != node.prev) {
			node.remove((short) -2624);
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Places node directly after target; with list A C, insertAfter(B, A) gives A B C.
	 */
	public static void insertAfter(LinkedNode2 node, LinkedNode2 target) {
		if (node.prev != null) {
			node.remove((short) 20786);
		}

		node.prev = target;
		node.next = target.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void prependNode(LinkedNode2 node) {
		if (null != node.prev) {
			node.remove((short) 4882);
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void removeAll() {
		while (true) {
			LinkedNode2 node = this.sentinel.next;
			if (node == this.sentinel) {
				this.cursor = null;
				return;
			}

			node.remove((short) -21649);
		}
	}

	public static void insertAfterNode(LinkedNode2 node, LinkedNode2 target) {
		if (node.prev != null) {
			node.remove((short) -8967);
		}

		node.prev = target;
		node.next = target.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public static void insertAfterLink(LinkedNode2 node, LinkedNode2 target) {
		if (node.prev != null) {
			node.remove((short) 20723);
		}

		node.prev = target;
		node.next = target.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public LinkedNode2 pollFirstNode() {
		LinkedNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.remove((short) 122);
			return node;
		}
	}

	/**
	 * Like pollFirstNode, this unlinks and returns the node after the sentinel, or null when the
	 * list is empty.
	 */
	public LinkedNode2 pollLast() {
		LinkedNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.remove((short) 837);
			return node;
		}
	}

	/**
	 * True only when the sentinel links to itself, one comparison regardless of length.
	 */
	public boolean isEmpty(int modifier) {
		try {
			return this.sentinel == this.sentinel.next;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wv.d(" + ')');
		}
	}

	public void linkAtHead(LinkedNode2 node) {
		if (null != node.prev) {
			node.remove((short) -9703);
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public void appendLast(LinkedNode2 obj, int modifier) {
		try {
			if (null != obj.prev) {
				obj.remove((short) -25885);
			}

			obj.prev = this.sentinel.prev;
			obj.next = this.sentinel;
			obj.prev.next = obj;
			obj.next.prev = obj;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wv.h(" + ')');
		}
	}

	public LinkedNode2 nextCursor() {
		LinkedNode2 store = this.cursor;
		if (store == sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = store.next;
			return store;
		}
	}

	public boolean isEmptyList() {
		return this.sentinel == this.sentinel.next;
	}

	public boolean isEmptyCheck() {
		return this.sentinel == this.sentinel.next;
	}

	/**
	 * frame.head is adjusted in its scaled form before the read, then read back through its
	 * multiplier to give the index; the element there is cast to String and stored as
	 * def.defaultText, and a non-String element fails the cast and is rethrown through
	 * ExceptionWrapper.wrap.
	 */
	static final void restoreTextField(ObjectDefinition def, ScriptContext ctx, ScriptFrame frame, int modifier) {
		try {
			def.defaultText = (String) frame.objects[(frame.head -= 909341825) * -894383231];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wv.jb(" + ')');
		}
	}

}

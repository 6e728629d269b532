package unnamed;

import java.util.Iterator;

/**
 * Walks a ChainList from its head, as NodeCursor walks a LinkList: next hands out each node in
 * turn and null once the walk is back at the sentinel. remove unlinks the node last handed out.
 */
public class ListIterator2 implements Iterator {

	ChainList list;
	LinkedNode nextNode;
	LinkedNode lastReturned;

	public ListIterator2(ChainList list) {
		this.list = list;
		this.nextNode = list.sentinel.next;
		this.lastReturned = null;
	}

	/**
	 * Rewinds to the head and returns the first node, or null for an empty list.
	 */
	public LinkedNode first(byte unused) {
		this.nextNode = this.list.sentinel.next;
		this.lastReturned = null;
		return (LinkedNode) this.next();
	}

	@Override
	public Object next() {
		LinkedNode node = this.nextNode;
		// Reaching the sentinel ends the walk with null rather than a NoSuchElementException.
		if (node == this.list.sentinel) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next;
		}
		this.lastReturned = node;
		return node;
	}

	@Override
	public boolean hasNext() {
		return this.nextNode != this.list.sentinel;
	}

	/**
	 * Unlinks the node the last next handed out; allowed once per next.
	 */
	@Override
	public void remove() {
		if (null == this.lastReturned) {
			throw new IllegalStateException();
		}
		// nextNode was read before this unlink, so the walk can go on after remove.
		this.lastReturned.unlinkIfLinked(0);
		this.lastReturned = null;
	}

	/**
	 * The options op's apply of the setting it wrote (SessionState.resetSession): the step the
	 * graphics presets take at the same place, between the writes and the environment's reset
	 * (WidgetHelper.update, then the scene's SceneRegion.markDirty).
	 */
	static void resetIterator(int dummy) {
		// The argument is passed on unchanged.
		WidgetHelper.update(dummy);
	}
}

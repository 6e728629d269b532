package unnamed;

/**
 * Link of a circular doubly linked ring with a sentinel (ScriptEngine keeps its entries this way).
 * It carries no key; prev is null while the node is in no ring.
 */
public class LinkedNode2 {

	public LinkedNode2 next;
	public LinkedNode2 prev;

	/**
	 * Takes the node out of its ring and clears both links; a node in no ring is left as it is.
	 */
	public void remove(short unused) {
		// A null prev marks a node in no ring, so calling remove twice does nothing the second
		// time.
		if (null == prev) {
			return;
		}
		prev.next = next;
		next.prev = prev;
		// Clearing both links keeps the null test above valid for the next call.
		next = null;
		prev = null;
	}
}

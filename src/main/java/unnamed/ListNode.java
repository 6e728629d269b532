package unnamed;

/**
 * Node of a circular doubly linked list with a sentinel head, as the hash table buckets and the
 * queues use it. key is kept scrambled; prev is null while the node is in no list.
 */
public class ListNode {

	public long key;
	public ListNode next;
	public ListNode prev;

	/**
	 * Takes the node out of its list; a node in no list is left as it is.
	 */
	public void unlink(byte unused) {
		if (null == prev) {
			return;
		}
		// In a circular list with a sentinel, both neighbours are non-null whenever prev is set.
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}

	public void unlink(int unused) {
		this.unlink((byte) 0);
	}

	/**
	 * Whether the node is still in a list: the table walks that can unlink the node they stand on
	 * test it and restart from the head when it has been taken out.
	 */
	public boolean isLinked(int unused) {
		return null != prev;
	}

	/**
	 * Whether a name's trim loop skips the character at either end: the space and the two other
	 * forms of a name's word gap, the underscore and the non-breaking space it decodes to.
	 */
	static boolean isTrimChar(char c, byte unused) {
		// Only these three characters are trimmed; tabs and other whitespace stay.
		return ' ' == c || '_' == c || '\u00a0' == c;
	}
}

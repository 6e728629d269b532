package unnamed;

/**
 * The eight (id, value) slots of an NPC update block (SocketStream, update mask bit 19): a slot
 * whose bit is clear in the block's slot mask holds -1 in both arrays. NpcActor keeps it as
 * pendingTarget until its definition changes.
 */
public class ListNode2 {

	final int[] ids;
	final short[] values;

	/**
	 * The arrays are kept as passed, and a slot whose id is -1 is unset.
	 */
	ListNode2(int[] ids, short[] values) {
		this.ids = ids;
		this.values = values;
	}
}

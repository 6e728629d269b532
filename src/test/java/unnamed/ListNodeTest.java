package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ListNodeTest {

	@Test
	void unlinkClosesTheRingAroundTheNodeAndASecondUnlinkDoesNothing() {
		// A sentinel head with a, b and c in a circular list, as the buckets hold them.
		ListNode head = new ListNode();
		ListNode a = new ListNode();
		ListNode b = new ListNode();
		ListNode c = new ListNode();
		ListNode[] ring = { head, a, b, c };
		// Each node's next is the following node, the last one wraps back to head, and prev
		// mirrors next.
		for (int i = 0; i < 4; i++) {
			ring[i].next = ring[(i + 1) % 4];
			ring[(i + 1) % 4].prev = ring[i];
		}
		// unlink has an int and a byte overload, and both are used below to close the ring the
		// same way.
		b.unlink(666804356);
		assertFalse(b.isLinked(1870249537));
		// The unlinked node drops its next, so isLinked turns false and a repeat unlink has
		// nothing to splice.
		assertNull(b.next);
		assertSame(c, a.next);
		assertSame(a, c.prev);
		assertTrue(a.isLinked(1870249537));
		// A second unlink must leave a and c as they were.
		b.unlink((byte) 123);
		assertSame(c, a.next);
		a.unlink((byte) 123);
		c.unlink(666804356);
		// Once all three are gone the sentinel points at itself both ways, which is the empty
		// ring.
		assertSame(head, head.next);
		assertSame(head, head.prev);
	}

	@Test
	void expiredMessageLeavesTheTimedList() {
		// As GameLoop expires a shown message: the list's sentinel then points at the next one.
		LinkedNode2 list = new LinkedNode2();
		TimedMessage shown = new TimedMessage();
		TimedMessage waiting = new TimedMessage();
		list.next = shown;
		shown.prev = list;
		shown.next = waiting;
		waiting.prev = shown;
		waiting.next = list;
		list.prev = waiting;
		shown.expire((short) 550);
		assertSame(waiting, list.next);
		assertSame(list, waiting.prev);
		// expire clears prev, so the second expire below must leave the list alone.
		assertNull(shown.prev);
		shown.expire((short) 550);
		assertSame(waiting, list.next);
	}
}

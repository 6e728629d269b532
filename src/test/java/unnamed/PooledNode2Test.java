package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PooledNode2Test {

	static int freeCount() {
		return PoolState.poolCount * -2139591553;
	}

	@Test
	void releasedNodesFillTheFreeListUpToCapacityMinusOne() {
		PooledNode2 a = new PooledNode2();
		PooledNode2 b = new PooledNode2();
		PooledNode2 c = new PooledNode2();
		PooledNode2 d = new PooledNode2();

		// Capacity 3 holds at most 2 free nodes.
		PooledNode2.initPool(3);
		a.release();
		b.setMode(0);
		// release, setMode(0) and clearState each put a node in the pool, filling slots in that
		// order.
		c.clearState();
		assertEquals(2, freeCount());
		assertArrayEquals(new PooledNode2[] { a, b, null }, PooledNode2.pool);

		// Each way of resetting empties the list at the new capacity.
		PooledNode2.resetPool(4);
		assertEquals(0, freeCount());
		// reset frees the node as well.
		c.reset();
		d.release();
		a.release();
		b.release();
		assertEquals(3, freeCount());
		assertArrayEquals(new PooledNode2[] { c, d, a, null }, PooledNode2.pool);

		PooledNode2.allocatePool(2);
		// At capacity 2, b takes the only free slot, so all four ways of freeing a are refused.
		b.release();
		// At the cap every way of freeing leaves the node out.
		a.setMode(0);
		a.clearState();
		a.reset();
		a.release();
		assertArrayEquals(new PooledNode2[] { b, null }, PooledNode2.pool);
		// The pool is left empty so later tests start with nothing held.
		PooledNode2.initPool(0);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class IntObjectSortingTest {

	@Test
	void sortsTheFilledRangeAndKeepsEachObjectWithItsKey() {
		// As SceneNode2 sorts its children by distance: only 0..count-1, the rest untouched.
		int[] keys = { 30, -5, Integer.MAX_VALUE, 7, 7, Integer.MIN_VALUE, 30, 0, 99, -1 };
		// Each value holds its key and its starting slot, so a key moved without its object, or a
		// lost or doubled object, shows below.
		Object[] values = new Object[keys.length];
		for (int i = 0; i < keys.length; i++) {
			values[i] = new int[] { keys[i], i };
		}
		int count = 8;
		IntObjectSorting.quickSort(keys, values, 0, count - 1, 1442020092);
		// MIN_VALUE and MAX_VALUE must land at the ends, which a compare by subtraction would get
		// wrong through overflow.
		assertArrayEquals(new int[] { Integer.MIN_VALUE, -5, 0, 7, 7, 30, 30, Integer.MAX_VALUE, 99, -1 }, keys);
		boolean[] seen = new boolean[keys.length];
		for (int i = 0; i < keys.length; i++) {
			int[] pair = (int[]) values[i];
			assertEquals(keys[i], pair[0]);
			seen[pair[1]] = true;
		}
		// Every starting slot turns up exactly once, so no object was lost or copied.
		assertArrayEquals(new boolean[] { true, true, true, true, true, true, true, true, true, true }, seen);
		// No children: the range ends at -1 and nothing moves.
		int[] one = { 3 };
		IntObjectSorting.quickSort(one, new Object[1], 0, -1, 1442020092);
		assertArrayEquals(new int[] { 3 }, one);
	}
}

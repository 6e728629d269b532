package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ModelResultTest {

	@Test
	void pairPrintsHashesAndComparesSecondBeforeFirst() {
		ModelResult ab = new ModelResult("a", "b");
		assertEquals("a, b", ab.toString());
		assertEquals(3135, ab.hashCode());
		for (int h : new int[] { ab.computeHash(), ab.hashPair(), ab.pairHash(), ab.combinedHash(), ab.mixHash() }) {
			assertEquals(3135, h);
		}
		for (String s : new String[] { ab.toPairString(), ab.formatPair(), ab.pairText(), ab.describePair() }) {
			assertEquals("a, b", s);
		}
		assertEquals("null, null", new ModelResult(null, null).toString());
		assertEquals(0, new ModelResult(null, null).hashCode());

		assertTrue(ab.equals(new ModelResult("a", "b")));
		assertTrue(ab.isEqualTo(new ModelResult("a", "b")));
		assertFalse(ab.equals(new ModelResult("b", "a")));
		assertNotEquals(ab.hashCode(), new ModelResult("b", "a").hashCode());
		// Nulls equal only nulls, on either side.
		assertTrue(new ModelResult(null, "b").equals(new ModelResult(null, "b")));
		assertFalse(new ModelResult(null, "b").equals(ab));
		assertFalse(ab.equals(new ModelResult("a", null)));
		assertFalse(ab.isEqualTo(new ModelResult(null, "b")));
		assertFalse(ab.equals(null));
		assertFalse(ab.equals("a, b"));
	}
}

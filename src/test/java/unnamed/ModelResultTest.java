package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ModelResultTest {

	@Test
	void pairPrintsHashesAndComparesSecondBeforeFirst() {
		ModelResult ab = new ModelResult("b", "a");
		// The constructor takes first, then second (ModelCache2 builds (font renderer, metrics) and
		// reads first/second so).
		assertEquals("b", ab.first);
		assertEquals("a", ab.second);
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

		assertTrue(ab.equals(new ModelResult("b", "a")));
		assertTrue(ab.isEqualTo(new ModelResult("b", "a")));
		assertFalse(ab.equals(new ModelResult("a", "b")));
		assertNotEquals(ab.hashCode(), new ModelResult("a", "b").hashCode());
		// Nulls equal only nulls, on either side.
		assertTrue(new ModelResult("b", null).equals(new ModelResult("b", null)));
		assertFalse(new ModelResult("b", null).equals(ab));
		assertFalse(ab.equals(new ModelResult(null, "a")));
		assertFalse(ab.isEqualTo(new ModelResult("b", null)));
		assertFalse(ab.equals(null));
		assertFalse(ab.equals("a, b"));
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

class IntArrayHolderTest {

	@Test
	void requirementHoldsOnlyWhenEveryListedIdIsPresent() {
		// Asked as GameLoop and PacketHelper ask a requirement: isSatisfiedStrict.
		Set<Integer> present = Set.of(3, 8, 21);
		// The view ignores its second argument, so only whether the id is in the set decides.
		EntityView view = (id, unused) -> present.contains(id);
		// The listed order does not matter: 21 before 3 still holds.
		assertTrue(new IntArrayHolder(new int[] { 21, 3 }).isSatisfiedStrict(null, null, 0, view, 0));
		// One absent id (4) fails the whole list, whether it sits in the middle or comes first.
		assertFalse(new IntArrayHolder(new int[] { 3, 4, 8 }).isSatisfiedStrict(null, null, 0, view, 0));
		assertFalse(new IntArrayHolder(new int[] { 4, 3 }).isSatisfiedStrict(null, null, 0, view, 0));
		// An empty list asks nothing.
		assertTrue(new IntArrayHolder(new int[0]).isSatisfiedStrict(null, null, 0, (id, unused) -> false, 0));
	}
}

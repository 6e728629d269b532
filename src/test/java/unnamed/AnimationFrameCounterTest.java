package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class AnimationFrameCounterTest {

	@Test
	void aChildBroughtToTheFrontOfItsOwnListKeepsTheOthersInOrder() {
		// As FieldReader moves a definition to the front of its parent's children: the entries
		// before it are copied one place up within the same array (the ranges overlap), then the
		// definition goes to index 0.
		Object[] children = { "a", "b", "c", "d" };
		int position = 2;
		Object definition = children[position];
		// The source and destination ranges overlap, so this passes only if copyArray acts as if
		// through a temporary copy; a forward element-by-element copy would give a, a, a, d.
		AnimationFrameCounter.copyArray(children, 0, children, 1, position);
		children[0] = definition;
		assertArrayEquals(new Object[] { "c", "a", "b", "d" }, children);
	}
}

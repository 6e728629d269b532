package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Drawable2Test {

	interface Region {
		boolean test(Drawable2 d, int x, int y, int z);
	}

	// isInside is the copy the particle step calls (Particle); the other three are uncalled twins.
	static final Region[] TESTS = { Drawable2::isInside };

	static void check(boolean expected, Drawable2 d, int x, int y, int z) {
		for (Region r : TESTS) {
			assertEquals(expected, r.test(d, x, y, z), x + "," + y + "," + z);
		}
	}

	@Test
	void pointMustBeInTheInclusiveBoxAndStrictlyWithinTheRadiusInXZ() {
		// The centre is (100, 50, 200) with radius 3. The box offsets are x -10..10, y -5..5 and z
		// -10..10.
		Drawable2 d = new Drawable2(100, 50, 200, 3, -10, 10, -5, 5, -10, 10);
		check(true, d, 100, 50, 200);
		// 2 * 2 + 2 * 2 = 8, which is under 3 * 3 = 9, so the point is within the radius in x and
		// z.
		check(true, d, 102, 55, 202);
		// 3 away on x: inside the box but not strictly within the radius.
		check(false, d, 103, 50, 200);
		// y has no radius, only the box edges, which are inclusive.
		check(true, d, 100, 45, 200);
		check(false, d, 100, 56, 200);
		// A box narrower than the radius cuts the cylinder.
		Drawable2 narrow = new Drawable2(0, 0, 0, 3, 0, 0, 0, 0, -1, 1);
		// The x range 0..0 rejects x = 1 even though 1 is within the radius.
		check(false, narrow, 1, 0, 0);
		// z = 1 is on the inclusive edge of -1..1 and under the radius.
		check(true, narrow, 0, 0, 1);
		// Each face of the box cuts, even within the radius.
		for (int[] p : new int[][] { { -1, 0, 0 }, { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -2 }, { 0, 0, 2 } }) {
			check(false, narrow, p[0], p[1], p[2]);
		}
		// A handle placed again, as DefinitionTable.drawSprite moves it (resetBounds): the old place is gone.
		Drawable2 moved = new Drawable2(0, 0, 0, 3, 0, 0, 0, 0, -1, 1);
		moved.resetBounds(100, 50, 200, 3, -10, 10, -5, 5, -10, 10);
		check(false, moved, 103, 50, 200);
		check(true, moved, 102, 55, 202);
		check(false, moved, 0, 0, 1);
	}
}

package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ModelBoundsTest {

	interface HitTest {
		/**
		 * The arguments are the bounds, the rectangle's x, y, w and h, the transform, then the x
		 * and y origins and the x and y scales.
		 */
		boolean test(ModelBounds b, int x, int y, int w, int h, DataBuffer t, float ox, float oy, float sx, float sy);
	}

	// hitTest is the copy the renderer calls (RenderStandIn.testBounds, boundsContainPoint); the
	// other five are uncalled twins.
	static final HitTest[] ALL = { ModelBounds::hitTest };

	static ModelBounds box(float minX, float maxX, float minY, float maxY, float minZ, float maxZ) {
		ModelBounds b = new ModelBounds();
		b.minX = minX;
		b.maxX = maxX;
		b.minY = minY;
		b.maxY = maxY;
		b.minZ = minZ;
		b.maxZ = maxZ;
		return b;
	}

	/**
	 * Here the row origin is fixed at 0 and the row scale at 1; only the rows test below varies
	 * them.
	 */
	static void check(boolean expected, ModelBounds b, int x, int y, int w, int h, DataBuffer t, float ox, float sx) {
		for (HitTest hit : ALL) {
			// Every listed copy must give the same answer.
			assertEquals(expected, hit.test(b, x, y, w, h, t, ox, 0F, sx, 1F));
		}
	}

	@Test
	void projectedBoundsMustStrictlyOverlapTheRectangle() {
		// A new DataBuffer serves as the identity, so setting values[15] alone changes W.
		DataBuffer identity = new DataBuffer();
		ModelBounds b = box(0, 10, 0, 10, 0, 0);
		check(true, b, 5, 5, 1, 1, identity, 0F, 1F);
		// Touching an edge is no hit.
		check(false, b, 10, 0, 5, 5, identity, 0F, 1F);
		// The rectangle -5..0 meets the box only at its left edge, 0.
		check(false, b, -5, 0, 5, 5, identity, 0F, 1F);
		// Perspective divide, then offset: with W = 2 the box spans x 100 + (0..10) / 2.
		DataBuffer halfW = new DataBuffer();
		halfW.values[15] = 2F;
		// The box spans 100..105: a one-wide rectangle at 104 overlaps it, while one at 105 only
		// touches.
		check(true, b, 104, 0, 1, 1, halfW, 100F, 1F);
		check(false, b, 105, 0, 1, 1, halfW, 100F, 1F);
	}

	@Test
	void cornersBehindTheNearPlaneAreLeftOut() {
		DataBuffer identity = new DataBuffer();
		// Every corner has clipZ < -clipW: no hit, whatever the rectangle.
		check(false, box(0, 10, 0, 10, -5, -2), -1000, -1000, 3000, 3000, identity, 0F, 1F);
		// A corner on the plane (clipZ = -clipW) is kept.
		check(true, box(0, 10, 0, 10, -1, -1), 5, 5, 1, 1, identity, 0F, 1F);
		// Screen x = x + z: the corners at z = -5 would reach x = -5, but they are skipped.
		DataBuffer shear = new DataBuffer();
		shear.values[8] = 1F;
		ModelBounds partly = box(0, 10, 0, 10, -5, 0);
		// The kept corners, at z = 0, span x 0..10, and the rectangle -3..-1 misses them.
		check(false, partly, -3, 0, 2, 10, shear, 0F, 1F);
		check(true, partly, 0, 0, 2, 10, shear, 0F, 1F);
	}

	@Test
	void rowsAreTestedWithTheirOwnOriginAndScale() {
		// y 0..10 lands on rows 50 + 2 * (0..10) = 50..70; the columns always overlap, so the rows decide.
		ModelBounds b = box(0, 10, 0, 10, 0, 0);
		DataBuffer identity = new DataBuffer();
		// Pairs of row start and height: 69..70 lies inside 50..70, 70..75 only touches it, 45..51
		// overlaps, and 45..50 only touches.
		int[][] rows = { { 69, 1 }, { 70, 5 }, { 45, 6 }, { 45, 5 } };
		boolean[] hits = { true, false, true, false };
		for (HitTest hit : ALL) {
			for (int i = 0; i < rows.length; i++) {
				assertEquals(hits[i], hit.test(b, 5, rows[i][0], 1, rows[i][1], identity, 0F, 50F, 1F, 2F), "row " + rows[i][0]);
			}
		}
	}
}

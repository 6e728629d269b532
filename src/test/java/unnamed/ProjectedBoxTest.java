package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ProjectedBoxTest {

	/**
	 * New ModelBounds fields not set here keep their initial values. The tests expect a centre x
	 * of 15 and a radius of half the diagonal, sqrt(30 * 30 + 40 * 40) / 2 = 25.
	 */
	static ModelBounds footprint30by40() {
		ModelBounds b = new ModelBounds();
		b.maxX = 30;
		b.minY = 0;
		b.maxY = 100;
		b.maxZ = 40;
		return b;
	}

	@Test
	void anEndBehindTheNearPlaneIsClippedOntoThePlane() {
		// x and y pass through, w is 2 and clip z is +y or -y: the plane z = -w lies at y = -2 or y = 2.
		// Both ends are divided by w, the clipped one too: x 10 shows at 5, the plane at -1 or 1.
		for (float zPerY : new float[] { 1F, -1F }) {
			DataBuffer proj = new DataBuffer();
			// Cleared first so that only the entries set below take effect. The other tests use a
			// fresh DataBuffer as a projection that passes points through.
			java.util.Arrays.fill(proj.values, 0F);
			proj.values[0] = 1F;
			proj.values[5] = 1F;
			proj.values[6] = zPerY;
			proj.values[15] = 2F;
			ModelBounds bounds = new ModelBounds();
			bounds.minX = 10;
			bounds.maxX = 10;
			// With z = y, the end at -11 lies behind z = -w and moves onto y = -2, which shows at
			// -1. The other end, 9, shows at 4.5 and comes out as 4, so screen values are
			// truncated toward zero (-4.5 gives -4 when mirrored).
			bounds.minY = zPerY > 0 ? -11 : -9;
			bounds.maxY = zPerY > 0 ? 9 : 11;
			ProjectedBox box = new ProjectedBox();
			box.projectQuad(bounds, new DataBuffer(), proj, 0F, 0F, 1F, 1F);
			assertTrue(box.visible);
			assertEquals(5, box.x1);
			assertEquals(5, box.x2);
			if (zPerY > 0) {
				assertEquals(-1, box.y1);
				assertEquals(4, box.y2);
			} else {
				assertEquals(-4, box.y1);
				assertEquals(1, box.y2);
			}
		}
	}

	@Test
	void segmentWhollyBehindTheNearPlaneIsNotVisibleAndKeepsItsRadius() {
		DataBuffer proj = new DataBuffer();
		// Clip z is shifted by -30 while w stays 1, so both ends lie beyond z = -w.
		proj.values[14] = -30F;
		ProjectedBox box = new ProjectedBox();
		box.radius = 7;
		box.projectQuad(footprint30by40(), new DataBuffer(), proj, 0F, 0F, 1F, 1F);
		assertFalse(box.visible);
		assertEquals(7, box.radius);
		// A box that is not visible contains no point, not even its own first end.
		assertFalse(box.containsPoint(box.x1, box.y1));
	}

	@Test
	void radiusIsMeasuredAtTheEndOfGreaterDepth() {
		// w grows by 1 per 64 of y, so the bottom end (y 64) lies at w = 2: its centre x 15 shows
		// at 7 and the half diagonal 25 at half size. Clip z is 100 - y (top deeper) or y.
		ModelBounds bounds = footprint30by40();
		bounds.maxY = 64;
		DataBuffer model = new DataBuffer();
		java.util.Arrays.fill(model.values, 0F);
		model.values[0] = 1F;
		for (boolean topDeeper : new boolean[] { true, false }) {
			DataBuffer proj = new DataBuffer();
			proj.values[6] = topDeeper ? -1F : 1F;
			proj.values[14] = topDeeper ? 100F : 0F;
			proj.values[7] = 1F / 64;
			// Zeroes the z-to-clip-z entry, so clip z depends on y alone.
			proj.values[10] = 0F;
			ProjectedBox box = new ProjectedBox();
			box.projectQuad(bounds, model, proj, 0F, 0F, 1F, 1F);
			assertTrue(box.visible);
			assertEquals(7, box.x2);
			assertEquals(32, box.y2);
			// Top: (15 + 25) / 1 - 15; bottom: (15 + 25) / 2 - 7.
			assertEquals(topDeeper ? 25 : 13, box.radius);
		}
	}

	@Test
	void containsPointMeasuresToTheSegmentOrItsNearerEnd() {
		// As the renderer's projectBox hands the box on: the segment through the centre of the
		// 30 x 40 footprint, (15, 0) to (15, 100), with half the footprint's diagonal, 25, as radius.
		DataBuffer model = new DataBuffer();
		java.util.Arrays.fill(model.values, 0F);
		model.values[0] = 1F;
		ProjectedBox box = new ProjectedBox();
		box.projectQuad(footprint30by40(), model, new DataBuffer(), 0F, 0F, 1F, 1F);
		assertTrue(box.visible);
		assertEquals(15, box.x1);
		assertEquals(0, box.y1);
		assertEquals(15, box.x2);
		assertEquals(100, box.y2);
		assertEquals(25, box.radius);
		// Beside the middle of the segment; the distance must be below the radius.
		assertTrue(box.containsPoint(39, 50));
		// A distance equal to the radius counts as outside. Here (40, 50) is exactly 25 from the
		// segment, as (15, -25) and (30, 120) are from their ends.
		assertFalse(box.containsPoint(40, 50));
		// Beyond each end the distance is to that end.
		assertTrue(box.containsPoint(15, -24));
		assertFalse(box.containsPoint(15, -25));
		assertTrue(box.containsPoint(30, 119));
		assertFalse(box.containsPoint(30, 120));
		// A slanted segment (clip x = x + y): (15, 0) to (115, 100). Square to it beside its middle
		// (65, 50): 24 away is inside, 25.5 away outside.
		DataBuffer slant = new DataBuffer();
		slant.values[4] = 1F;
		box.projectQuad(footprint30by40(), model, slant, 0F, 0F, 1F, 1F);
		assertEquals(115, box.x2);
		assertEquals(25, box.radius);
		// (82, 33) is (17, -17) from the middle, 24.04 away; (83, 32) is (18, -18), 25.46 away.
		assertTrue(box.containsPoint(82, 33));
		assertFalse(box.containsPoint(83, 32));
		// A long segment, (0, 0) to (0, 3000) with radius 40 (a 48 x 64 footprint): the dot product
		// passes 21 bits, so only 5 fraction bits are used.
		ModelBounds tall = new ModelBounds();
		tall.minX = -24;
		tall.maxX = 24;
		tall.maxY = 3000;
		tall.minZ = -32;
		tall.maxZ = 32;
		box.projectQuad(tall, model, new DataBuffer(), 0F, 0F, 1F, 1F);
		assertEquals(3000, box.y2);
		assertEquals(40, box.radius);
		assertTrue(box.containsPoint(0, 2000));
		assertFalse(box.containsPoint(45, 2000));
	}
}

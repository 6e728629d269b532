package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class PositionTest {

	static float[] apply(Position p, float x, float y, float z) {
		float[] out = new float[3];
		p.projectVector(x, y, z, out);
		return out;
	}

	@Test
	void lookAtPutsTheEyeAtTheOriginTheTargetOnZAndUpOnY() {
		// As the path cameras aim: eye at (0, 0, 0) looking along +x with +y up.
		Position view = new Position();
		view.lookAt(0D, 0D, 0D, 100D, 0D, 0D, 0F, 1F, 0F);
		// Forward (+x) maps to view +z at the target's distance, 100.
		assertArrayEquals(new float[] { 0F, 0F, 100F }, apply(view, 100F, 0F, 0F), 1e-4F);
		assertArrayEquals(new float[] { 0F, 7F, 0F }, apply(view, 0F, 7F, 0F), 1e-4F);
		// Side = up x forward = (0, 0, -1): a point at z = -5 lies 5 along the view's x.
		assertArrayEquals(new float[] { 5F, 0F, 0F }, apply(view, 0F, 0F, -5F), 1e-4F);
		// A moved eye is taken off first, and an up not square to the view is squared.
		view.lookAt(10D, 20D, 30D, 10D, 20D, 130D, 0F, 1F, 1F);
		assertArrayEquals(new float[] { 0F, 0F, 100F }, apply(view, 10F, 20F, 130F), 1e-4F);
		assertArrayEquals(new float[] { 0F, 3F, 0F }, apply(view, 10F, 23F, 30F), 1e-4F);
		// The camera's position (WorldSprite places the sky sprites off it) is the eye.
		float[] eye = new float[3];
		view.copyPosition(eye);
		assertArrayEquals(new float[] { 10F, 20F, 30F }, eye, 1e-3F);
		// A pitched look (up gets a z part): the eye still lands on the origin.
		view.lookAt(0D, 0D, 10D, 0D, 100D, 110D, 0F, 1F, 0F);
		assertArrayEquals(new float[] { 0F, 0F, 0F }, apply(view, 0F, 0F, 10F), 1e-4F);
		// Its side, up x forward = (0.71, 0, 0), is made unit length: 5 to the side stays 5.
		assertArrayEquals(new float[] { 5F, 0F, 0F }, apply(view, 5F, 0F, 10F), 1e-4F);
	}

	@Test
	void stepsApplyInCallOrderAndUnprojectUndoesTheTransform() {
		Position p = new Position();
		// The move comes first; the turn added next applies after it.
		p.translate(5F, 0F, 0F);
		// The turn comes after the move, so the moved point turns too: (6, 0, 0) -> (0, 6, 0).
		p.rotate(0F, 0F, 1F, (float) (Math.PI / 2));
		// (1, 0, 0) moved by 5 is (6, 0, 0), and a quarter turn about z takes it to (0, 6, 0).
		assertArrayEquals(new float[] { 0F, 6F, 0F }, apply(p, 1F, 0F, 0F), 1e-4F);
		float[] direction = { 1F, 0F, 0F };
		// transformDirection leaves out the move: (1, 0, 0) only turns, to (0, 1, 0).
		p.transformDirection(direction);
		assertArrayEquals(new float[] { 0F, 1F, 0F }, direction, 1e-6F);
		// A quarter turn about x takes y to z and z to -y.
		Position r = new Position();
		r.setAxisAngle(1F, 0F, 0F, (float) (Math.PI / 2));
		assertArrayEquals(new float[] { 0F, 0F, 1F }, apply(r, 0F, 1F, 0F), 1e-6F);
		assertArrayEquals(new float[] { 0F, -1F, 0F }, apply(r, 0F, 0F, 1F), 1e-6F);
		// A slanted turn after a slanted turn and a move: it turns what they placed.
		Position first = new Position();
		// The axes (0, 0.6, 0.8) and (0.6, 0, 0.8) are unit length, as every axis passed here is.
		first.setAxisAngle(0F, 0.6F, 0.8F, 0.7F);
		first.translate(-3F, 40F, 7F);
		Position second = new Position();
		second.setAxisAngle(0.6F, 0F, 0.8F, 1.1F);
		float[] placed = apply(first, 12F, -4F, 9F);
		first.rotate(0.6F, 0F, 0.8F, 1.1F);
		assertArrayEquals(apply(second, placed[0], placed[1], placed[2]), apply(first, 12F, -4F, 9F), 1e-4F);
		// A direction turns as a point does, without the move.
		float[] origin = apply(first, 0F, 0F, 0F);
		float[] tip = apply(first, 1F, 2F, 3F);
		float[] turned = { 1F, 2F, 3F };
		first.transformDirection(turned);
		assertArrayEquals(new float[] { tip[0] - origin[0], tip[1] - origin[1], tip[2] - origin[2] }, turned, 1e-4F);

		Position q = new Position();
		q.setAxisAngle(0.6F, 0F, 0.8F, 1.1F);
		q.translate(-3F, 40F, 7F);
		float[] point = apply(q, 12F, -4F, 9F);
		float[] back = new float[3];
		// unprojectVector undoes both the turn and the move.
		q.unprojectVector(point[0], point[1], point[2], back);
		assertArrayEquals(new float[] { 12F, -4F, 9F }, back, 1e-4F);
	}

	@Test
	void aPlacedCameraInvertedIsItsView() {
		// The free camera's drawn view: turned a quarter about y, moved to its eye, then inverted,
		// so what lies ahead of the eye (+z turned to +x) comes out on the view's z axis.
		float half = (float) Math.sqrt(0.5D);
		Position view = new Position();
		// A reused transform: the turn replaces the whole matrix, the old move included.
		view.translate(7F, 8F, 9F);
		view.setRotation(0F, half, 0F, half);
		view.translate(10F, 20F, 30F);
		view.apply();
		// The eye is (10, 20, 30) and ahead is +x, so the point 100 ahead, (110, 20, 30), comes
		// out at view z 100.
		assertArrayEquals(new float[] { 0F, 0F, 100F }, apply(view, 110F, 20F, 30F), 1e-3F);
		assertArrayEquals(new float[] { 0F, 3F, 0F }, apply(view, 10F, 23F, 30F), 1e-3F);
		// The eye itself maps to the origin.
		assertArrayEquals(new float[] { 0F, 0F, 0F }, apply(view, 10F, 20F, 30F), 1e-3F);
		// At a scene's far corner, turned about a slanted axis: the quaternion (the axis times the
		// sine of half the angle, w its cosine) turns as setAxisAngle does, and the turn is inverted
		// on its own, not through the move, so what the placement puts at (300, 400, 1000) from the
		// eye comes out there.
		float s = (float) Math.sin(0.6D);
		Position place = new Position();
		place.setAxisAngle(0.48F, 0.6F, 0.64F, 1.2F);
		// Coordinates near 50000 check that precision holds at a far corner, within the 0.05
		// tolerance.
		place.translate(50000F, 2000F, 50000F);
		float[] ahead = apply(place, 300F, 400F, 1000F);
		view.setRotation(0.48F * s, 0.6F * s, 0.64F * s, (float) Math.cos(0.6D));
		view.translate(50000F, 2000F, 50000F);
		view.apply();
		assertArrayEquals(new float[] { 300F, 400F, 1000F }, apply(view, ahead[0], ahead[1], ahead[2]), 0.05F);
	}

	@Test
	void aPoseIsTurnedThenMovedAndEachPlacingReplacesTheLastMove() {
		// As Entity.getPosition builds a pose: the drawn turn (a quarter about y, +z to +x and +x
		// to -z), then the move to the position; Npc draws a copy of it (copyFrom).
		float half = (float) Math.sqrt(0.5D);
		Position pose = new Position();
		// (0, half, 0, half) is a quarter turn about y.
		pose.setRotation(0F, half, 0F, half);
		pose.setTranslation(10F, 20F, 30F);
		Position drawn = new Position();
		drawn.copyFrom(pose);
		// (3, 2, 1) turns to (1, 2, -3), and moving it by (10, 20, 30) gives (11, 22, 27).
		assertArrayEquals(new float[] { 11F, 22F, 27F }, apply(drawn, 3F, 2F, 1F), 1e-5F);
		// The renderer benchmark places one model matrix at spot after spot: each placing
		// replaces the last move.
		drawn.setTranslation(-512F, 0F, 1024F);
		assertArrayEquals(new float[] { -511F, 2F, 1021F }, apply(drawn, 3F, 2F, 1F), 1e-5F);
	}

	@Test
	void modelVerticesAreMovedInPlaceByTheWholeTransform() {
		// As PlainModel.transformVertices moves a vertex: its own array takes the turned and moved
		// point, every coordinate read before any is written.
		Position p = new Position();
		p.setAxisAngle(0.6F, 0F, 0.8F, 1.1F);
		p.translate(-3F, 40F, 7F);
		float[] point = { 12F, -4F, 9F };
		// transformPoint writes back into its own input, and projectVector on the same values
		// gives the expected point.
		p.transformPoint(point);
		assertArrayEquals(apply(p, 12F, -4F, 9F), point, 1e-6F);
	}
}

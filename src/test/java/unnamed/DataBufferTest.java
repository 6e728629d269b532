package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DataBufferTest {

	/**
	 * This is the perspective divide. It needs w to be non-zero, which holds for points past the
	 * near plane.
	 */
	static float[] divide(float[] clip) {
		return new float[] { clip[0] / clip[3], clip[1] / clip[3], clip[2] / clip[3] };
	}

	@Test
	void cameraThenProjectionPlacesAWorldPointAndItsInverseGivesThePickRayBack() {
		// The camera as the client builds it: move the eye to the origin, then turn (here a quarter
		// turn about z), so the world point (110, 30, 1400) is (10, -20, 400) after the move and
		// (20, 10, 400) after the turn.
		Position camera = new Position();
		camera.translate(-100, -50, -1000);
		camera.rotate(0F, 0F, 1F, (float) (Math.PI / 2));
		DataBuffer projection = new DataBuffer();
		projection.setProjection(16F, 8F, 512F, 512F, 50F, 5000F, 32, 32);

		// As Clock builds its picking matrix: the camera, then the projection.
		DataBuffer matrix = new DataBuffer();
		// multiply is this followed by the argument, so the camera applies first and the
		// projection second.
		matrix.loadPosition(camera);
		matrix.multiply(projection);
		float[] clip = new float[4];
		matrix.unproject(110F, 30F, 1400F, clip);
		float[] ndc = divide(clip);
		// Pixel column 16 + 512 * 20 / 400 = 41.6 of 32 is x = 2 * 41.6 / 32 - 1 in clip space.
		assertEquals(1.6F, ndc[0], 1e-4F);
		// Row 8 + 512 * 10 / 400 = 20.8 is y = 2 * 20.8 / 32 - 1, as Clock maps the mouse row.
		assertEquals(0.3F, ndc[1], 1e-4F);
		// w is the depth after the camera, 1400 - 1000 = 400.
		assertEquals(400F, clip[3], 1e-3F);

		// invert works in place. The same matrix then maps screen coordinates back to world
		// coordinates after the divide.
		matrix.invert();
		float[] back = new float[4];
		matrix.unproject(ndc[0], ndc[1], ndc[2], back);
		// The tolerance covers the float round trip through the depth value.
		assertArrayEquals(new float[] { 110F, 30F, 1400F }, divide(back), 0.05F);
		// The near end of the pick ray (depth -1) lies on the way from the eye to the point, at
		// the near distance: 50 / 400 of the way from (100, 50, 1000).
		matrix.unproject(ndc[0], ndc[1], -1F, back);
		// 100 + 10 * 50 / 400 = 101.25, 50 - 20 * 50 / 400 = 47.5 and 1000 + 400 * 50 / 400 =
		// 1050.
		assertArrayEquals(new float[] { 101.25F, 47.5F, 1050F }, divide(back), 0.01F);
	}

	@Test
	void depthRangeMapsNearAndFarToMinusOneAndOneAndASingularMatrixStays() {
		DataBuffer projection = new DataBuffer();
		projection.setProjection(32F, 16F, 512F, 512F, 50F, 5000F, 64, 32);
		float[] clip = new float[4];
		// A point at exactly the near distance, 50, is at the near end of the range.
		projection.unproject(0F, 0F, 50F, clip);
		assertEquals(-1F, clip[2] / clip[3], 1e-5F);
		projection.unproject(0F, 0F, 5000F, clip);
		assertEquals(1F, clip[2] / clip[3], 1e-5F);
		// On the axis through the centre pixel (32, 16) of a 64 x 32 view: x and y stay 0 at every depth.
		assertEquals(0F, clip[0], 1e-3F);
		assertEquals(0F, clip[1], 1e-3F);

		// Order matters: multiply(a, b) is a followed by b.
		DataBuffer scale = new DataBuffer();
		scale.values[0] = 2F;
		DataBuffer move = new DataBuffer();
		// Index 12 holds the x translation, as the next checks show.
		move.values[12] = 3F;
		DataBuffer scaleThenMove = new DataBuffer();
		scaleThenMove.multiply(scale, move);
		scaleThenMove.unproject(1F, 0F, 0F, clip);
		// Scale first, then move: 1 * 2 + 3 = 5.
		assertEquals(5F, clip[0], 0F);
		DataBuffer moveThenScale = new DataBuffer();
		moveThenScale.multiply(move, scale);
		moveThenScale.unproject(1F, 0F, 0F, clip);
		// Move first, then scale: (1 + 3) * 2 = 8.
		assertEquals(8F, clip[0], 0F);

		DataBuffer singular = new DataBuffer();
		// A zero on the diagonal of the identity makes the determinant 0.
		singular.values[5] = 0F;
		float[] before = singular.values.clone();
		singular.invert();
		// With a zero determinant, invert leaves the values as they were instead of dividing by
		// zero.
		assertArrayEquals(before, singular.values, 0F);
		// Any other is divided by its determinant: the scale by 2 inverts to 0.5, and a matrix with
		// no zero entry times its inverse is the identity.
		scale.invert();
		assertEquals(0.5F, scale.values[0], 0F);
		DataBuffer dense = new DataBuffer();
		for (int i = 0; i < 16; i++) {
			// Indices 0, 5, 10 and 15, the diagonal, get 20 extra. That makes the matrix
			// diagonally dominant and so invertible.
			dense.values[i] = (i * 7 % 11) + 1 + (i % 5 == 0 ? 20 : 0);
		}
		// This is a copy, so dense stays as it was for the product below.
		DataBuffer inverse = new DataBuffer(dense);
		inverse.invert();
		DataBuffer product = new DataBuffer();
		product.multiply(dense, inverse);
		assertArrayEquals(new DataBuffer().values, product.values, 1e-5F);
	}

	@Test
	void theOtherProjectionsShareTheConventionsAndShaderRowsAreTheTranspose() {
		float[] clip = new float[4];
		// A model component drawn without perspective: x = 64 lands on pixel 16 + 512 * 64 / 1024
		// = 48 of 32 (clip x 2) and y = 32 on row 8 + 16 = 24 (clip y 0.5) whatever its depth, and
		// near maps to -1.
		DataBuffer flat = new DataBuffer();
		// The last argument, 1024, is the fixed depth used for every point, so the result does not
		// depend on z.
		flat.drawScaledImage(16F, 8F, 512F, 512F, 50F, 5000F, 32, 32, 1024);
		for (float z : new float[] { 50F, 3000F }) {
			flat.unproject(64F, 32F, z, clip);
			assertEquals(2F, clip[0] / clip[3], 1e-5F);
			assertEquals(0.5F, clip[1] / clip[3], 1e-5F);
		}
		flat.unproject(0F, 0F, 50F, clip);
		assertEquals(-1F, clip[2] / clip[3], 1e-5F);
		// A 90 degree field of view: x / z and y / z.
		DataBuffer wide = new DataBuffer();
		// tan(45 degrees) is 1, so clip x is 100 / 200 = 0.5 and clip y is 50 / 200 = 0.25.
		wide.setPerspective(50F, 5000F, (float) (Math.PI / 2), (float) (Math.PI / 2));
		wide.unproject(100F, 50F, 200F, clip);
		assertEquals(0.5F, clip[0] / clip[3], 1e-5F);
		assertEquals(0.25F, clip[1] / clip[3], 1e-5F);
		wide.unproject(0F, 0F, 5000F, clip);
		assertEquals(1F, clip[2] / clip[3], 1e-5F);
		// Orthographic over -256..256.
		DataBuffer ortho = new DataBuffer();
		ortho.setOrthographic(50F, 5000F, 256);
		ortho.unproject(128F, 64F, 50F, clip);
		// This gives 128 / 256 = 0.5 and 64 / 256 = 0.25. Near maps to -1, and w stays 1 because
		// there is no divide.
		assertArrayEquals(new float[] { 0.5F, 0.25F, -1F, 1F }, clip, 1e-5F);

		// Shader constant registers take rows: the translation is the last entry of each row.
		DataBuffer moved = new DataBuffer();
		moved.setValues(new float[] { 7F, 8F, 9F });
		// The translation set at 12, 13 and 14 lands at 3, 7 and 11, the end of each row.
		float[] rows = moved.copyRows4(new float[16]);
		assertArrayEquals(new float[] { 1F, 0F, 0F, 7F, 0F, 1F, 0F, 8F, 0F, 0F, 1F, 9F, 0F, 0F, 0F, 1F }, rows, 0F);
		// GL uniforms take columns: the upper-left 3 x 3 as three vec3, the first two rows as four
		// vec2 (the eight values that the two registers of a 2 x 4 shader constant take row by row).
		DataBuffer m = new DataBuffer();
		for (int i = 0; i < 16; i++) {
			m.values[i] = i;
		}
		// The whole matrix as four vec4 (ShaderHandle's mat4): the values as they are.
		assertArrayEquals(new float[] { 0F, 1F, 2F, 3F, 4F, 5F, 6F, 7F, 8F, 9F, 10F, 11F, 12F, 13F, 14F, 15F }, m.toFloats4x4(new float[16]), 0F);
		assertArrayEquals(new float[] { 0F, 1F, 2F, 4F, 5F, 6F, 8F, 9F, 10F }, m.toFloats3x3(new float[9]), 0F);
		// The first two entries of each group of four.
		assertArrayEquals(new float[] { 0F, 1F, 4F, 5F, 8F, 9F, 12F, 13F }, m.toFloats4x2(new float[8]), 0F);
		// Every fourth entry, starting at 0 and then at 1.
		assertArrayEquals(new float[] { 0F, 4F, 8F, 12F, 1F, 5F, 9F, 13F }, m.copyRows2(new float[8]), 0F);
	}
}

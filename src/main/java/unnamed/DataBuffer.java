package unnamed;

/**
 * A 4x4 matrix held column-major in values: a point p becomes (values[0] px + values[4] py +
 * values[8] pz + values[12], ...), as ModelBounds reads it. Like Position, a step added by
 * multiply applies after the transform already held.
 */
public class DataBuffer {
	public final float[] values = new float[16];

	public DataBuffer() {
		this.reset();
	}

	public DataBuffer(DataBuffer other) {
		this.assign(other);
	}

	public final void reset() {
		for (int i = 0; i < 16; i++) {
			// i % 5 == 0 picks 0, 5, 10 and 15, the diagonal of a column-major 4x4, so the matrix
			// becomes the identity.
			this.values[i] = i % 5 == 0 ? 1.0F : 0.0F;
		}
	}

	public final void assign(DataBuffer other) {
		System.arraycopy(other.values, 0, this.values, 0, 16);
	}

	/**
	 * Loads the affine transform of a Position; the bottom row becomes 0 0 0 1.
	 */
	public final void loadPosition(Position p) {
		this.values[0] = p.m00;
		this.values[1] = p.m10;
		this.values[2] = p.m20;
		this.values[3] = 0.0F;
		this.values[4] = p.m01;
		this.values[5] = p.m11;
		this.values[6] = p.m21;
		this.values[7] = 0.0F;
		this.values[8] = p.m02;
		this.values[9] = p.m12;
		this.values[10] = p.m22;
		this.values[11] = 0.0F;
		this.values[12] = p.m03;
		this.values[13] = p.m13;
		this.values[14] = p.m23;
		this.values[15] = 1.0F;
	}

	/**
	 * Loads a perspective projection to GL clip space: a camera-space point (x, y, z), z growing
	 * away from the eye, lands on pixel (centerX + focalX * x / z, centerY + focalY * y / z) of a
	 * width x height target (rows growing with y, as the device y the picking code (Clock.buildMenuEntries) maps
	 * them to: 2 * row / height - 1); depth near..far maps to -1..1.
	 */
	public final void setProjection(float centerX, float centerY, float focalX, float focalY, float near, float far, int width, int height) {
		for (int i = 0; i < 16; i++) {
			this.values[i] = 0.0F;
		}
		this.values[0] = 2.0F * focalX / (float) width;
		this.values[5] = 2.0F * focalY / (float) height;
		// The centre shift sits in the z column because w is z, so after the divide it is a
		// constant. Width 1024, centre 512, focal 512, x/z 0.5: clip 0.5, pixel 768.
		this.values[8] = 2.0F * centerX / (float) width - 1.0F;
		this.values[9] = 2.0F * centerY / (float) height - 1.0F;
		this.setDepthRange(near, far);
	}

	/**
	 * The parallel twin of setProjection that WidgetType loads for a model component drawn without
	 * perspective: every point is scaled as setProjection scales a point at distance depth, so (x,
	 * y, z) lands on pixel (centerX + focalX * x / depth, centerY + focalY * y / depth) whatever its
	 * z; depth near..far maps to -1..1.
	 * CHOICE: the fixed distance is the last argument (a model component's zoom, as WidgetType passes
	 * it; WorldSprite draws its icon models at 1024, the distance its scale = 1024 * size / span fits).
	 */
	public final void drawScaledImage(float centerX, float centerY, float focalX, float focalY, float near, float far, int width, int height, float depth) {
		for (int i = 0; i < 16; i++) {
			this.values[i] = 0.0F;
		}
		// w stays 1, so there is no divide. The centre shift goes in the translation column
		// instead. depth must not be zero.
		this.values[0] = 2.0F * focalX / ((float) width * depth);
		this.values[5] = 2.0F * focalY / ((float) height * depth);
		this.values[10] = 2.0F / (far - near);
		this.values[12] = 2.0F * centerX / (float) width - 1.0F;
		this.values[13] = 2.0F * centerY / (float) height - 1.0F;
		// z = near gives -1 and z = far gives 1. near must differ from far.
		this.values[14] = -(far + near) / (far - near);
		this.values[15] = 1.0F;
	}

	/**
	 * Perspective projection centred on the view, from the horizontal and vertical fields of view
	 * (radians); the same conventions as setProjection.
	 */
	public final void setPerspective(float near, float far, float fovX, float fovY) {
		for (int i = 0; i < 16; i++) {
			this.values[i] = 0.0F;
		}
		// 1 / tan(fov / 2): a fovX of pi / 2 gives 1, so x = z lands on the right edge.
		this.values[0] = (float) (1.0 / Math.tan(fovX / 2.0));
		this.values[5] = (float) (1.0 / Math.tan(fovY / 2.0));
		this.setDepthRange(near, far);
	}

	/**
	 * Orthographic projection: x and y in -extent..extent fill the view (rows growing with y),
	 * depth near..far maps to -1..1.
	 */
	public final void setOrthographic(float near, float far, int extent) {
		// Starts from the identity, not zeros, so w keeps 1. extent 256 maps x = 256 to 1, and
		// extent 0 divides by zero.
		this.reset();
		this.values[0] = 1.0F / (float) extent;
		this.values[5] = 1.0F / (float) extent;
		this.values[10] = 2.0F / (far - near);
		this.values[14] = -(far + near) / (far - near);
	}

	private void setDepthRange(float near, float far) {
		// With w = z, z = near gives -1 and z = far gives 1 after the divide. near must differ
		// from far.
		this.values[10] = (far + near) / (far - near);
		this.values[11] = 1.0F;
		this.values[14] = -2.0F * far * near / (far - near);
		this.values[15] = 0.0F;
	}

	/**
	 * Sets the translation column from the first three entries of t.
	 */
	public final void setValues(float[] t) {
		// Only the translation is replaced; t needs at least three entries.
		this.values[12] = t[0];
		this.values[13] = t[1];
		this.values[14] = t[2];
	}

	/**
	 * Applies other after this transform: this becomes other * this.
	 */
	public final void multiply(DataBuffer other) {
		this.multiply(this, other);
	}

	/**
	 * This becomes first followed by second: second * first.
	 */
	public final void multiply(DataBuffer first, DataBuffer second) {
		float[] a = first.values;
		float[] b = second.values;
		// The result goes to a separate array first, so first or second may be this itself.
		float[] r = new float[16];
		for (int c = 0; c < 4; c++) {
			for (int row = 0; row < 4; row++) {
				r[c * 4 + row] = b[row] * a[c * 4] + b[4 + row] * a[c * 4 + 1] + b[8 + row] * a[c * 4 + 2] + b[12 + row] * a[c * 4 + 3];
			}
		}
		System.arraycopy(r, 0, this.values, 0, 16);
	}

	/**
	 * Replaces the matrix by its inverse (cofactors over the determinant). A singular matrix is
	 * left as it is.
	 */
	public final void invert() {
		float[] m = this.values;
		float[] inv = new float[16];
		inv[0] = m[5] * m[10] * m[15] - m[5] * m[11] * m[14] - m[9] * m[6] * m[15] + m[9] * m[7] * m[14] + m[13] * m[6] * m[11] - m[13] * m[7] * m[10];
		inv[4] = -m[4] * m[10] * m[15] + m[4] * m[11] * m[14] + m[8] * m[6] * m[15] - m[8] * m[7] * m[14] - m[12] * m[6] * m[11] + m[12] * m[7] * m[10];
		inv[8] = m[4] * m[9] * m[15] - m[4] * m[11] * m[13] - m[8] * m[5] * m[15] + m[8] * m[7] * m[13] + m[12] * m[5] * m[11] - m[12] * m[7] * m[9];
		inv[12] = -m[4] * m[9] * m[14] + m[4] * m[10] * m[13] + m[8] * m[5] * m[14] - m[8] * m[6] * m[13] - m[12] * m[5] * m[10] + m[12] * m[6] * m[9];
		inv[1] = -m[1] * m[10] * m[15] + m[1] * m[11] * m[14] + m[9] * m[2] * m[15] - m[9] * m[3] * m[14] - m[13] * m[2] * m[11] + m[13] * m[3] * m[10];
		inv[5] = m[0] * m[10] * m[15] - m[0] * m[11] * m[14] - m[8] * m[2] * m[15] + m[8] * m[3] * m[14] + m[12] * m[2] * m[11] - m[12] * m[3] * m[10];
		inv[9] = -m[0] * m[9] * m[15] + m[0] * m[11] * m[13] + m[8] * m[1] * m[15] - m[8] * m[3] * m[13] - m[12] * m[1] * m[11] + m[12] * m[3] * m[9];
		inv[13] = m[0] * m[9] * m[14] - m[0] * m[10] * m[13] - m[8] * m[1] * m[14] + m[8] * m[2] * m[13] + m[12] * m[1] * m[10] - m[12] * m[2] * m[9];
		inv[2] = m[1] * m[6] * m[15] - m[1] * m[7] * m[14] - m[5] * m[2] * m[15] + m[5] * m[3] * m[14] + m[13] * m[2] * m[7] - m[13] * m[3] * m[6];
		inv[6] = -m[0] * m[6] * m[15] + m[0] * m[7] * m[14] + m[4] * m[2] * m[15] - m[4] * m[3] * m[14] - m[12] * m[2] * m[7] + m[12] * m[3] * m[6];
		inv[10] = m[0] * m[5] * m[15] - m[0] * m[7] * m[13] - m[4] * m[1] * m[15] + m[4] * m[3] * m[13] + m[12] * m[1] * m[7] - m[12] * m[3] * m[5];
		inv[14] = -m[0] * m[5] * m[14] + m[0] * m[6] * m[13] + m[4] * m[1] * m[14] - m[4] * m[2] * m[13] - m[12] * m[1] * m[6] + m[12] * m[2] * m[5];
		inv[3] = -m[1] * m[6] * m[11] + m[1] * m[7] * m[10] + m[5] * m[2] * m[11] - m[5] * m[3] * m[10] - m[9] * m[2] * m[7] + m[9] * m[3] * m[6];
		inv[7] = m[0] * m[6] * m[11] - m[0] * m[7] * m[10] - m[4] * m[2] * m[11] + m[4] * m[3] * m[10] + m[8] * m[2] * m[7] - m[8] * m[3] * m[6];
		inv[11] = -m[0] * m[5] * m[11] + m[0] * m[7] * m[9] + m[4] * m[1] * m[11] - m[4] * m[3] * m[9] - m[8] * m[1] * m[7] + m[8] * m[3] * m[5];
		inv[15] = m[0] * m[5] * m[10] - m[0] * m[6] * m[9] - m[4] * m[1] * m[10] + m[4] * m[2] * m[9] + m[8] * m[1] * m[6] - m[8] * m[2] * m[5];
		// Expanded along the first column. Only an exact zero counts as singular: a tiny
		// determinant still divides.
		float det = m[0] * inv[0] + m[1] * inv[4] + m[2] * inv[8] + m[3] * inv[12];
		if (det == 0.0F) {
			return;
		}
		for (int i = 0; i < 16; i++) {
			m[i] = inv[i] / det;
		}
	}

	/**
	 * Transforms the point (x, y, z, 1); out receives x, y, z and w.
	 */
	public final void unproject(float x, float y, float z, float[] out) {
		float[] m = this.values;
		// out needs four entries. No divide by w is done.
		out[0] = m[0] * x + m[4] * y + m[8] * z + m[12];
		out[1] = m[1] * x + m[5] * y + m[9] * z + m[13];
		out[2] = m[2] * x + m[6] * y + m[10] * z + m[14];
		out[3] = m[3] * x + m[7] * y + m[11] * z + m[15];
	}

	/**
	 * Writes the four rows one after another (row-major), as shader constant registers take them.
	 */
	public final float[] copyRows4(float[] out) {
		for (int row = 0; row < 4; row++) {
			for (int c = 0; c < 4; c++) {
				// A transpose: the translation values[12] lands at out[3].
				out[row * 4 + c] = this.values[c * 4 + row];
			}
		}
		return out;
	}

	/**
	 * Writes the first two rows (8 floats).
	 */
	public final float[] copyRows2(float[] out) {
		for (int row = 0; row < 2; row++) {
			for (int c = 0; c < 4; c++) {
				// out needs at least 8 entries.
				out[row * 4 + c] = this.values[c * 4 + row];
			}
		}
		return out;
	}

	/**
	 * Writes the 16 values column-major, as a GL mat4 uniform takes them.
	 */
	public final float[] toFloats4x4(float[] out) {
		System.arraycopy(this.values, 0, out, 0, 16);
		return out;
	}

	/**
	 * Writes the first two rows of each of the four columns: four vec2 values.
	 */
	public final float[] toFloats4x2(float[] out) {
		for (int c = 0; c < 4; c++) {
			// out needs 8 entries; the translation x and y land at out[6] and out[7].
			out[c * 2] = this.values[c * 4];
			out[c * 2 + 1] = this.values[c * 4 + 1];
		}
		return out;
	}

	/**
	 * Writes the upper-left 3x3 part column by column: three vec3 values.
	 */
	public final float[] toFloats3x3(float[] out) {
		for (int c = 0; c < 3; c++) {
			// out needs 9 entries; the translation column is left out.
			out[c * 3] = this.values[c * 4];
			out[c * 3 + 1] = this.values[c * 4 + 1];
			out[c * 3 + 2] = this.values[c * 4 + 2];
		}
		return out;
	}
}

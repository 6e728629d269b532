package unnamed;

/**
 * An affine transform held as the three rows of a 3x4 matrix: a point p becomes
 * (m00 px + m01 py + m02 pz + m03, m10 px + ... + m13, m20 px + ... + m23), as Bounds.transformPoint
 * reads it. Every method that adds a step (translate, rotate, multiply) applies that step after
 * the transform already held, so the steps read in call order.
 */
public class Position {
	/**
	 * This is one shared instance with public fields, so any change to it is seen by every user.
	 */
	public static final Position IDENTITY = new Position();
	public float m00;
	public float m01;
	public float m02;
	public float m03;
	public float m10;
	public float m11;
	public float m12;
	public float m13;
	public float m20;
	public float m21;
	public float m22;
	public float m23;

	public Position() {
		this.setIdentity();
	}

	public final void setIdentity() {
		this.m00 = 1.0F;
		this.m01 = 0.0F;
		this.m02 = 0.0F;
		this.m03 = 0.0F;
		this.m10 = 0.0F;
		this.m11 = 1.0F;
		this.m12 = 0.0F;
		this.m13 = 0.0F;
		this.m20 = 0.0F;
		this.m21 = 0.0F;
		this.m22 = 1.0F;
		this.m23 = 0.0F;
	}

	public final void copyFrom(Position other) {
		this.m00 = other.m00;
		this.m01 = other.m01;
		this.m02 = other.m02;
		this.m03 = other.m03;
		this.m10 = other.m10;
		this.m11 = other.m11;
		this.m12 = other.m12;
		this.m13 = other.m13;
		this.m20 = other.m20;
		this.m21 = other.m21;
		this.m22 = other.m22;
		this.m23 = other.m23;
	}

	/**
	 * Applies other after this transform: this becomes other * this.
	 */
	public final void multiply(Position other) {
		// Each translation entry turns this translation by other and then adds other's. For
		// example, a move of (1, 0, 0) followed by a quarter turn about z gives a move of (0, 1,
		// 0).
		float a00 = other.m00 * this.m00 + other.m01 * this.m10 + other.m02 * this.m20;
		float a01 = other.m00 * this.m01 + other.m01 * this.m11 + other.m02 * this.m21;
		float a02 = other.m00 * this.m02 + other.m01 * this.m12 + other.m02 * this.m22;
		float a03 = other.m00 * this.m03 + other.m01 * this.m13 + other.m02 * this.m23 + other.m03;
		float a10 = other.m10 * this.m00 + other.m11 * this.m10 + other.m12 * this.m20;
		float a11 = other.m10 * this.m01 + other.m11 * this.m11 + other.m12 * this.m21;
		float a12 = other.m10 * this.m02 + other.m11 * this.m12 + other.m12 * this.m22;
		float a13 = other.m10 * this.m03 + other.m11 * this.m13 + other.m12 * this.m23 + other.m13;
		float a20 = other.m20 * this.m00 + other.m21 * this.m10 + other.m22 * this.m20;
		float a21 = other.m20 * this.m01 + other.m21 * this.m11 + other.m22 * this.m21;
		float a22 = other.m20 * this.m02 + other.m21 * this.m12 + other.m22 * this.m22;
		float a23 = other.m20 * this.m03 + other.m21 * this.m13 + other.m22 * this.m23 + other.m23;
		// All twelve values are computed before any is written, because each one reads the old
		// fields.
		this.m00 = a00;
		this.m01 = a01;
		this.m02 = a02;
		this.m03 = a03;
		this.m10 = a10;
		this.m11 = a11;
		this.m12 = a12;
		this.m13 = a13;
		this.m20 = a20;
		this.m21 = a21;
		this.m22 = a22;
		this.m23 = a23;
	}

	/**
	 * Moves the result of this transform by (x, y, z).
	 */
	public final void translate(float x, float y, float z) {
		// The move is added after the turn, in world axes, not along the transform's own axes.
		this.m03 += x;
		this.m13 += y;
		this.m23 += z;
	}

	/**
	 * The turn part is kept; only the move is replaced.
	 */
	public final void setTranslation(float x, float y, float z) {
		this.m03 = x;
		this.m13 = y;
		this.m23 = z;
	}

	/**
	 * Replaces this transform with a rotation of angle radians about the axis (x, y, z), which
	 * must be of unit length.
	 */
	public final void setAxisAngle(float x, float y, float z, float angle) {
		// For example, a turn of pi/2 about z gives m01 = -1 and m10 = 1, taking (1, 0, 0) to (0,
		// 1, 0).
		float cos = (float) Math.cos((double) angle);
		float sin = (float) Math.sin((double) angle);
		float t = 1.0F - cos;
		this.m00 = t * x * x + cos;
		this.m01 = t * x * y - sin * z;
		this.m02 = t * x * z + sin * y;
		this.m03 = 0.0F;
		this.m10 = t * x * y + sin * z;
		this.m11 = t * y * y + cos;
		this.m12 = t * y * z - sin * x;
		this.m13 = 0.0F;
		this.m20 = t * x * z - sin * y;
		this.m21 = t * y * z + sin * x;
		this.m22 = t * z * z + cos;
		this.m23 = 0.0F;
	}

	/**
	 * Applies a rotation of angle radians about the unit axis (x, y, z) after this transform, so
	 * the translation turns too.
	 */
	public final void rotate(float x, float y, float z, float angle) {
		// Each call allocates a temporary Position.
		Position rotation = new Position();
		rotation.setAxisAngle(x, y, z, angle);
		this.multiply(rotation);
	}

	/**
	 * Replaces this transform with the rotation held by the unit quaternion (x, y, z, w) and no
	 * move: a point turns as Bounds.rotate turns a vector by that quaternion.
	 */
	public final void setRotation(float x, float y, float z, float w) {
		// For example, (0, 0, sin 45°, cos 45°) gives m01 = -1 and m10 = 1, the same quarter turn
		// about z that setAxisAngle gives.
		this.m00 = 1.0F - 2.0F * (y * y + z * z);
		this.m01 = 2.0F * (x * y - z * w);
		this.m02 = 2.0F * (x * z + y * w);
		this.m03 = 0.0F;
		this.m10 = 2.0F * (x * y + z * w);
		this.m11 = 1.0F - 2.0F * (x * x + z * z);
		this.m12 = 2.0F * (y * z - x * w);
		this.m13 = 0.0F;
		this.m20 = 2.0F * (x * z - y * w);
		this.m21 = 2.0F * (y * z + x * w);
		this.m22 = 1.0F - 2.0F * (x * x + y * y);
		this.m23 = 0.0F;
	}

	/**
	 * Replaces this transform with its inverse, so a camera's placement (its turn, then the move to
	 * its eye) becomes the view transform that takes the scene to the camera: the eye goes to the
	 * origin, as lookAt's result does.
	 */
	public final void apply() {
		// The turn part must have a non-zero determinant, because invertTurn returns null
		// otherwise.
		float[] inverse = this.invertTurn();
		// The old move is saved before the rows are overwritten. Each new move entry uses the
		// inverse row just written, so those three assignments must come first.
		float x = this.m03;
		float y = this.m13;
		float z = this.m23;
		this.m00 = inverse[0];
		this.m01 = inverse[1];
		this.m02 = inverse[2];
		this.m03 = -(this.m00 * x + this.m01 * y + this.m02 * z);
		this.m10 = inverse[3];
		this.m11 = inverse[4];
		this.m12 = inverse[5];
		this.m13 = -(this.m10 * x + this.m11 * y + this.m12 * z);
		this.m20 = inverse[6];
		this.m21 = inverse[7];
		this.m22 = inverse[8];
		this.m23 = -(this.m20 * x + this.m21 * y + this.m22 * z);
	}

	/**
	 * The inverse of the turn part, row by row (its cofactors over its determinant), or null when
	 * the turn is singular.
	 */
	private float[] invertTurn() {
		// These are the transposed cofactors (the adjugate), so dividing them by det gives the
		// inverse rows directly.
		float c00 = this.m11 * this.m22 - this.m12 * this.m21;
		float c01 = this.m02 * this.m21 - this.m01 * this.m22;
		float c02 = this.m01 * this.m12 - this.m02 * this.m11;
		float c10 = this.m12 * this.m20 - this.m10 * this.m22;
		float c11 = this.m00 * this.m22 - this.m02 * this.m20;
		float c12 = this.m02 * this.m10 - this.m00 * this.m12;
		float c20 = this.m10 * this.m21 - this.m11 * this.m20;
		float c21 = this.m01 * this.m20 - this.m00 * this.m21;
		float c22 = this.m00 * this.m11 - this.m01 * this.m10;
		float det = this.m00 * c00 + this.m01 * c10 + this.m02 * c20;
		// Only an exact zero counts as singular; a nearly singular turn gives very large entries.
		if (det == 0.0F) {
			return null;
		}
		return new float[] { c00 / det, c01 / det, c02 / det, c10 / det, c11 / det, c12 / det, c20 / det,
			c21 / det, c22 / det };
	}

	/**
	 * Replaces this transform with a view transform for an eye at (eyeX, eyeY, eyeZ) looking at
	 * the target: the eye goes to the origin, the direction to the target to +z and up to +y.
	 */
	public final void lookAt(double eyeX, double eyeY, double eyeZ, double targetX, double targetY, double targetZ, float upX, float upY, float upZ) {
		double fx = targetX - eyeX;
		double fy = targetY - eyeY;
		double fz = targetZ - eyeZ;
		double length = Math.sqrt(fx * fx + fy * fy + fz * fz);
		// An eye on the target leaves forward at zero, and an up parallel to forward leaves side
		// at zero; either way the matrix loses its turn.
		if (length > 0.0D) {
			fx /= length;
			fy /= length;
			fz /= length;
		}
		// side = up x forward, then up is taken again as forward x side so the axes are square
		double sx = (double) upY * fz - (double) upZ * fy;
		double sy = (double) upZ * fx - (double) upX * fz;
		double sz = (double) upX * fy - (double) upY * fx;
		length = Math.sqrt(sx * sx + sy * sy + sz * sz);
		if (length > 0.0D) {
			sx /= length;
			sy /= length;
			sz /= length;
		}
		double ux = fy * sz - fz * sy;
		double uy = fz * sx - fx * sz;
		double uz = fx * sy - fy * sx;
		this.m00 = (float) sx;
		this.m01 = (float) sy;
		this.m02 = (float) sz;
		// Each move entry is minus that axis dotted with the eye, so the eye lands on the origin.
		this.m03 = (float) -(sx * eyeX + sy * eyeY + sz * eyeZ);
		this.m10 = (float) ux;
		this.m11 = (float) uy;
		this.m12 = (float) uz;
		this.m13 = (float) -(ux * eyeX + uy * eyeY + uz * eyeZ);
		this.m20 = (float) fx;
		this.m21 = (float) fy;
		this.m22 = (float) fz;
		this.m23 = (float) -(fx * eyeX + fy * eyeY + fz * eyeZ);
	}

	/**
	 * Transforms the point held in the first three values in place, translation included.
	 */
	public final void transformPoint(float[] point) {
		// The inputs are copied first, because point[0] is overwritten before point[1] and
		// point[2] are computed.
		float x = point[0];
		float y = point[1];
		float z = point[2];
		point[0] = this.m00 * x + this.m01 * y + this.m02 * z + this.m03;
		point[1] = this.m10 * x + this.m11 * y + this.m12 * z + this.m13;
		point[2] = this.m20 * x + this.m21 * y + this.m22 * z + this.m23;
	}

	/**
	 * Transforms the direction held in the first three values in place: rotation and scale only.
	 */
	public final void transformDirection(float[] direction) {
		float x = direction[0];
		float y = direction[1];
		float z = direction[2];
		direction[0] = this.m00 * x + this.m01 * y + this.m02 * z;
		direction[1] = this.m10 * x + this.m11 * y + this.m12 * z;
		direction[2] = this.m20 * x + this.m21 * y + this.m22 * z;
	}

	/**
	 * Writes the transformed point (x, y, z) into out, translation included.
	 */
	public final void projectVector(float x, float y, float z, float[] out) {
		out[0] = this.m00 * x + this.m01 * y + this.m02 * z + this.m03;
		out[1] = this.m10 * x + this.m11 * y + this.m12 * z + this.m13;
		out[2] = this.m20 * x + this.m21 * y + this.m22 * z + this.m23;
	}

	/**
	 * Writes the point that this transform takes to (x, y, z) into out (the inverse transform).
	 * A singular rotation part leaves out as it is.
	 */
	public final void unprojectVector(float x, float y, float z, float[] out) {
		// The move is undone before the inverse turn, the reverse of the order the transform
		// applies them.
		float dx = x - this.m03;
		float dy = y - this.m13;
		float dz = z - this.m23;
		float[] inverse = this.invertTurn();
		if (inverse == null) {
			return;
		}
		out[0] = inverse[0] * dx + inverse[1] * dy + inverse[2] * dz;
		out[1] = inverse[3] * dx + inverse[4] * dy + inverse[5] * dz;
		out[2] = inverse[6] * dx + inverse[7] * dy + inverse[8] * dz;
	}

	/**
	 * Writes the camera's position into out: the eye, the point this transform (a camera's view,
	 * as its callers hand it: WorldSprite's sky sprites are placed off the eye) takes to the origin.
	 */
	public final void copyPosition(float[] out) {
		// For a view built by lookAt, the origin maps back to the eye.
		this.unprojectVector(0.0F, 0.0F, 0.0F, out);
	}
}

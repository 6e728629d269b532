/*
 * Places the camera by a path. A curve parsed from input supplies points, and the scene's current
 * view state, when it is a SegmentPath, supplies the position along the curve at which to sample.
 * applyInput or applyInputAt sets pathCurve and onUpdate sets pathTimer, and the hasSource checks
 * are true only when both are set and the timer reports itself enabled. Each view getter returns
 * the sampled curve point and the draw methods look from the eye toward it, so those calls need
 * both fields set first.
 */
package unnamed;

public class PathCameraController extends AnimationBase {

	/**
	 * Curve built from the last input buffer; null until the first applyInput or applyInputAt.
	 */
	PathSegment pathCurve;

	/**
	 * View state taken on the last onUpdate, or null when that state was not a SegmentPath.
	 */
	SegmentPath pathTimer;

	public PathCameraController(Camera camera) {
		super(camera);
		this.pathCurve = null;
		this.pathTimer = null;
	}

	/**
	 * Nothing is stored per tick: the target point is sampled from pathTimer each time it is
	 * needed.
	 */
	@Override
	public void onTick(float f) {
	}

	@Override
	public void applyInput(BufferHolder h) {
		// Each call builds a new PathSegment, so the curve reflects only the latest buffer.
		this.pathCurve = new PathSegment(h);
	}

	@Override
	public void onFrame(float deltaTime) {
	}

	@Override
	public void drawSegment(MapUtil ctx, Position bounds, int midX, int midY, float rotation) {
		// The camera looks from the eye toward the current path point. Both points are shifted by
		// the segment middle in x and z and have y negated, and the arrays are changed in place.
		// Example: eye (100, 50, 200), path point (110, 50, 200) and midX = midY = 64 give from
		// (36, -50, 136), to (46, -50, 136), and direction (1, 0, 0) after normalizing.
		double[] from = this.renderContext.getViewDataChecked(446561133);
		from[0] -= (double) midX;
		from[2] -= (double) midY;
		double[] to = this.getPositionSamplesAt(748718887);
		to[0] -= (double) midX;
		to[2] -= (double) midY;
		from[1] *= -1.0D;
		to[1] *= -1.0D;
		Bounds direction = Bounds.acquireZero();
		direction.x = (float) (to[0] - from[0]);
		direction.y = (float) (to[1] - from[1]);
		direction.z = (float) (to[2] - from[2]);
		direction.normalizeInPlace();
		// Roll: rotation becomes a turn about the view direction, applied to the up vector below.
		Quaternion twist = new Quaternion();
		twist.setAxisAngle(direction, rotation);
		// Crossing the direction with world up, then crossing that result with the direction,
		// gives an up vector at right angles to the view direction before the roll is applied.
		Bounds up = Bounds.acquire(0.0F, 1.0F, 0.0F);
		up = Bounds.crossOf(direction, up);
		up = Bounds.crossOf(up, direction);
		up.rotate(twist);
		bounds.lookAt(from[0], from[1], from[2], to[0], to[1], to[2], up.x, up.y, up.z);
		up.recycle();
	}

	@Override
	public void drawSegmentAt(MapUtil ctx, Position bounds, int midX, int midY, float rotation, int mode) {
		try {
			double[] from = this.renderContext.getViewDataChecked(1302356384);
			from[0] -= (double) midX;
			from[2] -= (double) midY;
			double[] to = this.getPositionSamplesAt(748718887);
			to[0] -= (double) midX;
			to[2] -= (double) midY;
			from[1] *= -1.0D;
			to[1] *= -1.0D;
			Bounds direction = Bounds.acquireZero();
			direction.x = (float) (to[0] - from[0]);
			direction.y = (float) (to[1] - from[1]);
			direction.z = (float) (to[2] - from[2]);
			direction.normalizeInPlace();
			Quaternion twist = new Quaternion();
			twist.setAxisAngle(direction, rotation);
			Bounds up = Bounds.acquire(0.0F, 1.0F, 0.0F);
			up = Bounds.crossOf(direction, up);
			up = Bounds.crossOf(up, direction);
			up.rotate(twist);
			bounds.lookAt(from[0], from[1], from[2], to[0], to[1], to[2], up.x, up.y, up.z);
			up.recycle();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajv.c(").append(')').toString());
		}
	}

	@Override
	public void onUpdate(float f, byte mode) {
		// The timer is the camera's path view: the curve is sampled where the view is along its path.
		SceneRenderer view = this.renderContext.getViewState((byte) 0);
		// Any other view state clears the timer, which turns every hasSource check false until a
		// SegmentPath view returns.
		this.pathTimer = view instanceof SegmentPath ? (SegmentPath) view : null;
	}

	@Override
	public void onStep(float deltaTime) {
	}

	@Override
	public boolean hasSourceLinked() {
		// Both fields are required because computeView and the draw methods read them without null
		// checks.
		return this.pathCurve != null && null != this.pathTimer && this.pathTimer.isEnabled((byte) -49);
	}

	@Override
	public void applyInputAt(BufferHolder bounds, int id) {
		try {
			this.pathCurve = new PathSegment(bounds);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajv.f(").append(')').toString());
		}
	}

	@Override
	public Bounds getViewOffset() {
		// getViewOffset, getViewBase, getViewAlt and getView all return computeView's point.
		return this.computeView(-1914724782);
	}

	@Override
	public boolean hasSource() {
		return this.pathCurve != null && null != this.pathTimer && this.pathTimer.isEnabled((byte) -41);
	}

	@Override
	public boolean hasSourceActive() {
		return this.pathCurve != null && null != this.pathTimer && this.pathTimer.isEnabled((byte) 38);
	}

	@Override
	public Bounds getViewBase() {
		return this.computeView(-1668577184);
	}

	/**
	 * Samples the curve at the timer's getHeight value and copies the first three entries into a
	 * Bounds from acquireZero. If either field is null the call fails with a NullPointerException,
	 * which the catch rewraps.
	 */
	@Override
	public Bounds computeView(int mode) {
		try {
			Bounds view = Bounds.acquireZero();
			double[] sample = this.pathCurve.pointAt(this.pathTimer.getHeight((byte) -41));
			view.x = (float) sample[0];
			view.y = (float) sample[1];
			view.z = (float) sample[2];
			return view;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajv.w(").append(')').toString());
		}
	}

	@Override
	public Bounds getView(byte mode) {
		try {
			return this.computeView(-1864622481);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajv.z(").append(')').toString());
		}
	}

	@Override
	public boolean hasSourceValid() {
		return this.pathCurve != null && null != this.pathTimer && this.pathTimer.isEnabled((byte) 26);
	}

	@Override
	public boolean hasSourceEnabled(int mode) {
		try {
			return this.pathCurve != null && null != this.pathTimer && this.pathTimer.isEnabled((byte) -11);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajv.h(").append(')').toString());
		}
	}

	@Override
	public Bounds computeViewFromPath() {
		// Same sampling as computeView, but without the rewrapping catch.
		Bounds view = Bounds.acquireZero();
		double[] sample = this.pathCurve.pointAt(this.pathTimer.getHeight((byte) 78));
		view.x = (float) sample[0];
		view.y = (float) sample[1];
		view.z = (float) sample[2];
		return view;
	}

	/**
	 * Raw curve sample as returned by pointAt; the draw methods use the wrapped variant below and
	 * then modify the returned array.
	 */
	double[] getPositionSamples() {
		return this.pathCurve.pointAt(this.pathTimer.getHeight((byte) 18));
	}

	@Override
	public boolean hasSourceReady() {
		return this.pathCurve != null && null != this.pathTimer && this.pathTimer.isEnabled((byte) -81);
	}

	@Override
	public Bounds getViewAlt() {
		return this.computeView(-1690322718);
	}

	double[] getPositionSamplesAt(int mode) {
		try {
			return this.pathCurve.pointAt(this.pathTimer.getHeight((byte) -41));
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajv.q(").append(')').toString());
		}
	}
}

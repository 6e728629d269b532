/*
 * Keeps a camera orientation as two quaternions. Input reads into currentPose, and each onTick,
 * onFrame, onUpdate or onStep call copies it into targetPose, which the draw methods and the
 * hasSource checks read. Both start as all-NaN, and every hasSource variant tests only
 * targetPose.w, so the controller reports no source until a pose has reached targetPose through
 * one of those callbacks or through setCurrentPose. computeView and computeViewFromPath turn their
 * view point by targetPose, while getView, getViewAlt, getViewBase and getViewOffset turn it by
 * currentPose, so the two groups can differ between an input read and the next copy.
 */
package unnamed;

public class CameraController2 extends AnimationBase {

	/**
	 * Latest pose, read from input or set directly; all NaN until then.
	 */
	final Quaternion currentPose;

	/**
	 * Pose the camera is drawn with; it lags currentPose until one of the per-update callbacks
	 * copies it over.
	 */
	final Quaternion targetPose;

	public CameraController2(Camera camera) {
		super(camera);
		// NaN marks that no pose has arrived yet, and the hasSource checks look for NaN in w.
		this.targetPose = new Quaternion(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
		this.currentPose = new Quaternion(Float.NaN, Float.NaN, Float.NaN, Float.NaN);
	}

	@Override
	public void onTick(float f) {
		this.targetPose.set(this.currentPose);
	}

	@Override
	public void applyInput(BufferHolder h) {
		// Only currentPose changes here, so the drawn view and the hasSource results stay as they
		// were until the next tick, frame, update or step callback copies the pose into
		// targetPose.
		this.currentPose.readFrom(h);
	}

	@Override
	public void onFrame(float f) {
		this.targetPose.set(this.currentPose);
	}

	@Override
	public void drawSegment(MapUtil ctx, Position bounds, int midX, int midY, float rotation) {
		// Eye position relative to the segment: x and z are shifted by the segment middle and y is
		// negated. Example: a view vector of (100, 30, 200) with midX and midY of 64 gives (36,
		// -30, 136).
		Bounds offset = Bounds.acquireCopy(this.renderContext.getViewVector((byte) 60));
		offset.x -= (float) midX;
		offset.z -= (float) midY;
		offset.y *= -1.0F;
		// Placed as drawSegmentAt places it: by the pose's inverse turn, then at the eye.
		Quaternion turn = Quaternion.conjugateOf(this.targetPose);
		bounds.setRotation(turn.x, turn.y, turn.z, turn.w);
		bounds.translate(offset.x, offset.y, offset.z);
		bounds.apply();
		// offset is released only after translate has read its values.
		offset.recycle();
	}

	@Override
	public void drawSegmentAt(MapUtil ctx, Position bounds, int midX, int midY, float rotation, int mode) {
		try {
			Bounds offset = Bounds.acquireCopy(this.renderContext.getViewVector((byte) 88));
			offset.x -= (float) midX;
			offset.z -= (float) midY;
			offset.y *= -1.0F;
			// The pose turns the scene into the camera's frame (the free camera moves by its
			// inverse), so the camera is placed by the inverse turn, then at the eye.
			Quaternion turn = Quaternion.conjugateOf(this.targetPose);
			bounds.setRotation(turn.x, turn.y, turn.z, turn.w);
			bounds.translate(offset.x, offset.y, offset.z);
			bounds.apply();
			offset.recycle();
		} catch (RuntimeException e) {
			// RuntimeExceptions are rewrapped by ExceptionWrapper with a method tag string, while
			// Errors are not caught and pass through as they are.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aju.c(").append(')').toString());
		}
	}

	@Override
	public void onUpdate(float f, byte mode) {
		try {
			this.targetPose.set(this.currentPose);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aju.n(").append(')').toString());
		}
	}

	@Override
	public void onStep(float f) {
		this.targetPose.set(this.currentPose);
	}

	@Override
	public boolean hasSourceEnabled(int mode) {
		try {
			return !Float.isNaN(this.targetPose.w);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aju.h(").append(')').toString());
		}
	}

	@Override
	public boolean hasSourceActive() {
		return !Float.isNaN(this.targetPose.w);
	}

	@Override
	public boolean hasSource() {
		return !Float.isNaN(this.targetPose.w);
	}

	/**
	 * View point is 1000 units along +z, rotated by targetPose, y negated, then shifted by the
	 * engine offset.
	 * The turn is the pose's inverse, as in drawSegmentAt, so this is the point the drawn view
	 * looks at; getView and the other copies below do the same.
	 */
	@Override
	public Bounds computeView(int mode) {
		try {
			Bounds view = new Bounds(0.0F, 0.0F, 1000.0F);
			view.rotate(Quaternion.conjugateOf(this.targetPose));
			view.y *= -1.0F;
			view.add(this.renderContext.getViewVector((byte) 25));
			return view;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aju.w(").append(')').toString());
		}
	}

	/**
	 * Copies the four components as setCurrentPose does, then syncs targetPose at once so the new
	 * pose is drawn without waiting for a callback. A quaternion with NaN in w makes every
	 * hasSource check false again.
	 */
	public void setCurrentPoseAt(Quaternion quaternion, int mode) {
		try {
			this.currentPose.w = quaternion.w;
			this.currentPose.x = quaternion.x;
			this.currentPose.y = quaternion.y;
			this.currentPose.z = quaternion.z;
			this.targetPose.set(this.currentPose);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aju.q(").append(')').toString());
		}
	}

	@Override
	public boolean hasSourceReady() {
		return !Float.isNaN(this.targetPose.w);
	}

	@Override
	public boolean hasSourceValid() {
		return !Float.isNaN(this.targetPose.w);
	}

	@Override
	public Bounds getView(byte mode) {
		try {
			Bounds view = new Bounds(0.0F, 0.0F, 1000.0F);
			// This view is turned by currentPose, not targetPose, so right after applyInput it
			// already shows the new pose while computeView does not.
			view.rotate(Quaternion.conjugateOf(this.currentPose));
			view.y *= -1.0F;
			view.add(this.renderContext.getViewVector((byte) 75));
			return view;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aju.z(").append(')').toString());
		}
	}

	public Quaternion copyTarget(byte mode) {
		try {
			// Returns a new Quaternion built from targetPose instead of the field itself.
			return new Quaternion(this.targetPose);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aju.l(").append(')').toString());
		}
	}

	@Override
	public Bounds getViewAlt() {
		Bounds view = new Bounds(0.0F, 0.0F, 1000.0F);
		view.rotate(Quaternion.conjugateOf(this.currentPose));
		view.y *= -1.0F;
		view.add(this.renderContext.getViewVector((byte) 26));
		return view;
	}

	@Override
	public boolean hasSourceLinked() {
		return !Float.isNaN(this.targetPose.w);
	}

	@Override
	public Bounds computeViewFromPath() {
		Bounds view = new Bounds(0.0F, 0.0F, 1000.0F);
		view.rotate(Quaternion.conjugateOf(this.targetPose));
		view.y *= -1.0F;
		view.add(this.renderContext.getViewVector((byte) 115));
		return view;
	}

	@Override
	public Bounds getViewBase() {
		Bounds view = new Bounds(0.0F, 0.0F, 1000.0F);
		view.rotate(Quaternion.conjugateOf(this.currentPose));
		view.y *= -1.0F;
		view.add(this.renderContext.getViewVector((byte) 41));
		return view;
	}

	public Quaternion getTargetCopyAlt() {
		return new Quaternion(this.targetPose);
	}

	@Override
	public void applyInputAt(BufferHolder h, int mode) {
		try {
			this.currentPose.readFrom(h);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aju.f(").append(')').toString());
		}
	}

	public Quaternion getTargetCopy() {
		return new Quaternion(this.targetPose);
	}

	public void setCurrentPose(Quaternion quaternion) {
		this.currentPose.w = quaternion.w;
		this.currentPose.x = quaternion.x;
		this.currentPose.y = quaternion.y;
		this.currentPose.z = quaternion.z;
		this.targetPose.set(this.currentPose);
	}

	/**
	 * Static and independent of any controller: clears the PendingEvent cache, then its delayed
	 * list, then its ready list.
	 */
	static void resetDefaults(int i) {
		try {
			PendingEvent.cache.clear((byte) 105);
			PendingEvent.delayedList.clear(-2147439880);
			PendingEvent.readyList.clear(-1700798450);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("aju.h(").append(')').toString());
		}
	}

	@Override
	public Bounds getViewOffset() {
		Bounds view = new Bounds(0.0F, 0.0F, 1000.0F);
		view.rotate(Quaternion.conjugateOf(this.currentPose));
		view.y *= -1.0F;
		view.add(this.renderContext.getViewVector((byte) 101));
		return view;
	}
}

package unnamed;

/**
 * Camera controller (ScriptMode.IDLE) that looks at one point given on the stream, the
 * controller-side twin of the BoundingVolume view: the look-at point glides to the latest point
 * read by the camera's limits (Camera.applyCameraMatrix, controller side). lookAt starts as NaN,
 * which means "no point yet" and makes the first update jump straight to the target.
 */
public class FollowController extends AnimationBase {

	/**
	 * The point looked at now.
	 */
	final Bounds lookAt;

	/**
	 * The latest point read from the stream.
	 */
	final Bounds pending;

	/**
	 * The glide's velocity, kept between updates.
	 */
	final Bounds velocity;

	public FollowController(Camera camera) {
		super(camera);
		// NaN means no point yet: hasSourceEnabled answers false until lookAt is set, and onUpdate
		// does nothing until a point is read into pending.
		this.lookAt = new Bounds(Float.NaN, Float.NaN, Float.NaN);
		this.pending = new Bounds(Float.NaN, Float.NaN, Float.NaN);
		this.velocity = new Bounds();
	}

	@Override
	public void onUpdate(float delta, byte unused) {
		// Nothing to glide to until a point has been read.
		if (Float.isNaN(this.pending.x)) {
			return;
		}
		// Moves lookAt toward pending, with velocity carried from one update to the next; the
		// matrix comes from makeDefaultMatrix on every call.
		this.renderContext.applyCameraMatrix(false, delta, this.lookAt, this.renderContext.makeDefaultMatrix((byte) 32), this.pending, this.velocity, -1140415382);
	}

	@Override
	public void onTick(float delta) {
		// Tick, frame and step run the same glide, so each call moves it on by its own delta.
		this.onUpdate(delta, (byte) 0);
	}

	@Override
	public void onFrame(float delta) {
		this.onUpdate(delta, (byte) 0);
	}

	@Override
	public void onStep(float delta) {
		this.onUpdate(delta, (byte) 0);
	}

	@Override
	public boolean hasSourceEnabled(int unused) {
		// Only x is tested, so the point counts as set or unset as a whole. Every hasSource
		// variant below gives this answer.
		return !Float.isNaN(this.lookAt.x);
	}

	@Override
	public boolean hasSource() {
		return this.hasSourceEnabled(0);
	}

	@Override
	public boolean hasSourceActive() {
		return this.hasSourceEnabled(0);
	}

	@Override
	public boolean hasSourceLinked() {
		return this.hasSourceEnabled(0);
	}

	@Override
	public boolean hasSourceReady() {
		return this.hasSourceEnabled(0);
	}

	@Override
	public boolean hasSourceValid() {
		return this.hasSourceEnabled(0);
	}

	/**
	 * Aims the view from the camera's position at the point, both relative to the map centre with
	 * y negated, up fixed at +y (as MeshNode).
	 */
	@Override
	public void drawSegmentAt(MapUtil map, Position view, int midX, int midY, float height, int unused) {
		// Both points are pooled copies moved into map-centre space with y negated; they are
		// recycled once lookAt has used them.
		Bounds eye = Bounds.acquireCopy(this.renderContext.getViewVector((byte) 102));
		eye.x -= (float) midX;
		eye.z -= (float) midY;
		eye.y *= -1.0F;
		Bounds target = this.computeView(0);
		target.x -= (float) midX;
		target.z -= (float) midY;
		target.y *= -1.0F;
		view.lookAt(eye.x, eye.y, eye.z, target.x, target.y, target.z, 0.0F, 1.0F, 0.0F);
		eye.recycle();
		target.recycle();
	}

	@Override
	public void drawSegment(MapUtil map, Position view, int midX, int midY, float height) {
		this.drawSegmentAt(map, view, midX, midY, height, 0);
	}

	/**
	 * A pooled copy of the point looked at now; the caller recycles it.
	 */
	@Override
	public Bounds computeView(int unused) {
		return Bounds.acquireCopy(this.lookAt);
	}

	/**
	 * The point being glided to.
	 */
	@Override
	public Bounds getView(byte unused) {
		return Bounds.acquireCopy(this.pending);
	}

	// The other names answer as MeshNode's do: getViewAlt the point looked at now, getViewBase
	// and computeViewFromPath the point being glided to.
	@Override
	public Bounds computeViewFromPath() {
		return this.getView((byte) 0);
	}

	@Override
	public Bounds getViewAlt() {
		return this.computeView(0);
	}

	@Override
	public Bounds getViewBase() {
		return this.getView((byte) 0);
	}

	@Override
	public Bounds getViewOffset() {
		return this.getView((byte) 0);
	}

	/**
	 * Stream layout: the point as three floats.
	 */
	@Override
	public void applyInputAt(BufferHolder buffer, int unused) {
		// Only pending changes here; lookAt moves toward it on the next update.
		this.pending.read(buffer);
	}

	@Override
	public void applyInput(BufferHolder buffer) {
		this.pending.read(buffer);
	}
}

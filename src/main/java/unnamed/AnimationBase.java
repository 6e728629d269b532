package unnamed;

/**
 * A camera controller: it turns the camera (Camera.controller) while a SceneRenderer view places
 * it. Each hook comes as one method with a trailing unused argument and copies without it.
 */
public abstract class AnimationBase {

	/**
	 * The camera this controller belongs to; set once in the constructor.
	 */
	final Camera renderContext;

	/**
	 * The camera is fixed for the controller's whole life.
	 */
	AnimationBase(Camera renderContext) {
		this.renderContext = renderContext;
	}

	/**
	 * Advances the controller by delta seconds.
	 */
	public abstract void onUpdate(float delta, byte unused);

	/**
	 * onTick, onFrame and onStep have onUpdate's shape without the unused byte.
	 */
	public abstract void onTick(float delta);

	public abstract void onFrame(float delta);

	public abstract void onStep(float delta);

	/**
	 * Whether the controller has what it needs to give the camera a pose.
	 */
	public abstract boolean hasSourceEnabled(int unused);

	public abstract boolean hasSource();

	public abstract boolean hasSourceActive();

	public abstract boolean hasSourceLinked();

	public abstract boolean hasSourceReady();

	public abstract boolean hasSourceValid();

	/**
	 * Applies the controller's pose to the view at the map centre (midX, midY).
	 */
	public abstract void drawSegmentAt(MapUtil map, Position view, int midX, int midY, float height, int unused);

	public abstract void drawSegment(MapUtil map, Position view, int midX, int midY, float height);

	/**
	 * The point the camera looks at.
	 */
	public abstract Bounds computeView(int unused);

	public abstract Bounds getView(byte unused);

	public abstract Bounds computeViewFromPath();

	public abstract Bounds getViewAlt();

	public abstract Bounds getViewBase();

	public abstract Bounds getViewOffset();

	/**
	 * Reads the controller's state from a camera update block.
	 */
	public abstract void applyInputAt(BufferHolder buffer, int unused);

	public abstract void applyInput(BufferHolder buffer);
}

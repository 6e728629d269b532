package unnamed;

/**
 * One timed step of a scripted scene (ChunkCache.tasks). GameLoop runs a task through handleInput
 * once the ticks since the scene's mark reach its id; PacketSender waits until every task reports
 * isInteractive; Registry calls onAttach on each task when the scene is torn down.
 */
public abstract class ClientTask {

	/**
	 * The entity definition cache that the scene overlays (SpriteTable.buildLocation) are built with; set
	 * at start-up by FieldDecoder.
	 */
	public static ObjectCache defaultFont;

	/**
	 * The tick the task runs at, counted from the scene's mark; read as id * -264668103.
	 */
	int id;

	/**
	 * Reads the tick (u16) that every task starts with; the subclass reads the rest.
	 */
	ClientTask(BufferHolder buffer) {
		// The factor 141799945 pairs with the -264668103 read-back, so keep both together. Exactly
		// two bytes are read here; the subclass's fields follow.
		this.id = buffer.readUnsignedShort(1792068900) * 141799945;
	}

	/**
	 * Runs the task.
	 */
	public abstract void handleInput(byte unused);

	/**
	 * update, render and apply all just run handleInput.
	 */
	public void update() {
		this.handleInput((byte)0);
	}

	public void render() {
		this.handleInput((byte)0);
	}

	public void apply() {
		this.handleInput((byte)0);
	}

	/**
	 * Whether everything the task needs is loaded. A task that loads nothing is always ready.
	 */
	boolean isInteractive(int unused) {
		return true;
	}

	/**
	 * These four all report isInteractive.
	 */
	boolean isVisible() {
		return this.isInteractive(0);
	}

	boolean isTransparent() {
		return this.isInteractive(0);
	}

	boolean isFocusable() {
		return this.isInteractive(0);
	}

	boolean isEnabled() {
		return this.isInteractive(0);
	}

	/**
	 * Undoes what the task left in place when the scene ends. A task that leaves nothing has
	 * nothing to undo.
	 */
	void onAttach(int unused) {
	}

	/**
	 * onDetach and onReset both just run onAttach.
	 */
	void onDetach() {
		this.onAttach(0);
	}

	void onReset() {
		this.onAttach(0);
	}
}

package unnamed;

/**
 * The keyboard, as the game reads it (the mouse is MouseInput): which keys are held, by game key
 * code (hasEntity, the EntityView the key conditions of menu options and scripts ask), and the key
 * events gathered since the last game step. RenderOptions.createInputSource makes the one
 * implementation, ComponentInputSource, on the canvas; PlayerSettings.spriteLoader holds it.
 */
public abstract class InputSource implements EntityView {

	/** Game key codes of shift and ctrl (GameLoop tests 82 and 81 for its ctrl+shift scroll). */
	static final int KEY_SHIFT = 81;
	static final int KEY_CTRL = 82;

	/**
	 * Takes the key events (TextGlyph) queued since the last call, oldest first; an empty array
	 * when there are none.
	 */
	public abstract StreamReader[] takeEvents();

	/** Forgets the held keys and the events not taken yet. */
	public abstract void flushInput(int unused);

	/** Stops listening to the component it was made on. */
	public abstract void detach(int unused);

	/**
	 * Whether shift is held: a game click then opens the menu instead of running the first option
	 * (the menu code's test beside click mode 1).
	 */
	static boolean isShiftHeld(byte unused) {
		return PlayerSettings.spriteLoader.hasEntity(KEY_SHIFT, 0);
	}
}

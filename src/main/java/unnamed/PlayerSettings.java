package unnamed;

/**
 * Holds the keyboard. The first commit's lines name it PlayerSettings.spriteLoader (and, under
 * other names, PlayerSettings.keyboard, ColorSource.spriteLoader, client.inputHandler, now pointed
 * here); it is made on the canvas beside the mouse (GroupCache.sharedContext).
 */
public class PlayerSettings {

	/** The keyboard (not a sprite loader, despite the name most lines use). */
	static InputSource spriteLoader;
}

package unnamed;

/**
 * Holds one of the sprite sets that the renderer makes for the game view: dropped with the fonts
 * when the renderer is switched (Category.clearReferences), so that the next renderer makes its
 * own. The sprite stage (CameraController.configure) sets it.
 */
public class SceneStore {
	/**
	 * Null after a renderer switch until the sprite stage sets it again.
	 */
	static Sprite[] cachedScene;
}

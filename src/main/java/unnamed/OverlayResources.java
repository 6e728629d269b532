package unnamed;

/**
 * The font SceneLoader.drawEntities writes item counts with when it builds the queued item icons
 * through its offscreen renderer (OverlayState.offscreen): the small font, made for that renderer
 * together with it.
 */
public class OverlayResources {

	/** Made on first use, with OverlayState.offscreen. */
	static FontRenderer font;
}

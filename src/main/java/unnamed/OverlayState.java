package unnamed;

/**
 * The overlay entries queued for drawing and the small offscreen renderer they may be drawn
 * through. SceneLoader.drawEntities draws every queued entry once and unlinks it, straight into
 * its context or, when the setting asks for it, through offscreen.
 */
public class OverlayState {

	/** The queued entries, in the order they were added; drawEntities drains it. */
	static LinkList entries = new LinkList();

	/** Created on first use by drawEntities (36 by 32), together with OverlayResources.font. */
	static RenderContext3 offscreen;
}

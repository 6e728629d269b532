package unnamed;

import java.awt.GraphicsEnvironment;

/**
 * Whether the loading-screen images can be decoded through the AWT toolkit
 * (LoadingScreen.decodeImage). FieldDecoder's first loading stage asks once: when the answer is
 * false, SceneObjectNode.loaded is set and the loading-screen images come from RESOURCE_INDEX as
 * renderer sprites (ObjectPlacement.loadCachedEntry) instead of RESOURCE_INDEX_FALLBACK's toolkit
 * images.
 */
public class DisplayCheck {

	/**
	 * Returns false in a headless JVM or before Applet2.applet is set. Either case sends the
	 * loading screen down the renderer-sprite path.
	 */
	static boolean isSupported(byte dummy) {
		// CHOICE: no file shows the test. The toolkit path needs a display and the applet
		// (decodeImage waits for the image on a MediaTracker of Applet2.applet).
		return !GraphicsEnvironment.isHeadless() && Applet2.applet != null;
	}
}

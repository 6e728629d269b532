package unnamed;

/**
 * The request for a full redraw: the next frame sets the canvas up again and marks every
 * interface area for drawing (client.draw's fullRedraw). Callers ask for it after drawing into
 * an offscreen target (the minimap, the overlay texts), after a palette change, a reload of the
 * world's assets or of the root interface, and when the canvas loses the focus.
 */
public class UiUtils {

	static void refresh(byte unused) {
		client game = ZoomLevel.clientInstance;
		// Before the client exists, the request is dropped, not kept for later.
		if (game != null) {
			game.fullRedraw = true;
		}
	}
}

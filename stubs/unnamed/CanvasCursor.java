package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;

/**
 * STAND-IN for the maker's native cursor call ("the native cursor call", AnimationFrameSet.applyCursor,
 * reached through the holder Registry.lookupCache): no registry serves it, so it sets the game
 * canvas's cursor through AWT. applyCursor hands it a cursor definition's image (ARGB pixels, width,
 * height) and hot spot, or null pixels to go back to the system's default cursor.
 * CHOICE: the class name (its callers name only the holder field).
 */
public class CanvasCursor {

	void setcustomcursor(Component component, int[] pixels, int width, int height, Point hotSpot) {
		if (pixels == null) {
			component.setCursor(Cursor.getDefaultCursor());
			return;
		}
		Toolkit toolkit = component.getToolkit();
		Image image = toolkit.createImage(new MemoryImageSource(width, height, pixels, 0, width));
		component.setCursor(toolkit.createCustomCursor(image, hotSpot, null));
	}
}

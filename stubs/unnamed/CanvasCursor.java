package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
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
		// AWT stretches an image of any other size to the best cursor size and leaves the hot spot
		// where it was. So a smaller image is put at the top left of a transparent one of that
		// size, and for a larger one the hot spot is scaled with the image.
		Dimension best = toolkit.getBestCursorSize(width, height);
		if (best.width >= width && best.height >= height) {
			int[] padded = new int[best.width * best.height];
			for (int y = 0; y < height; y++) {
				System.arraycopy(pixels, y * width, padded, y * best.width, width);
			}
			pixels = padded;
			width = best.width;
			height = best.height;
		} else if (best.width > 0 && best.height > 0) {
			hotSpot = new Point(hotSpot.x * best.width / width, hotSpot.y * best.height / height);
		}
		Image image = toolkit.createImage(new MemoryImageSource(width, height, pixels, 0, width));
		component.setCursor(toolkit.createCustomCursor(image, hotSpot, null));
	}
}

package unnamed;

import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

/**
 * The minimap code draws a loc's map-scene sprite through this name; the drawing is
 * RenderOptions.drawObjectSprite.
 */
public class DrawingHelper {

	static void drawMapScene(RenderContext3 ctx, LocDefinition loc, int rotation, int x, int y, int unused) {
		RenderOptions.drawObjectSprite(ctx, loc, rotation, x, y);
	}

	/*
	 * An instance is the full-screen helper (ActionGroup.sharedHandle): it lists the screen's
	 * display modes, puts a frame full screen in one of them, and gives the screen back.
	 */
	private final GraphicsDevice device;
	private DisplayMode savedMode;

	DrawingHelper() {
		this.device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
	}

	/**
	 * The screen's display modes, four ints each: width, height, bit depth and refresh rate
	 * (CollisionMap.readPoints reads them in that order).
	 */
	int[] readInts(int unused) {
		DisplayMode[] modes = this.device.getDisplayModes();
		// Four ints per mode. For example, three modes give 12 values, and the second mode's
		// height sits at index 5.
		int[] values = new int[modes.length << 2];
		for (int index = 0; index < modes.length; ++index) {
			values[index << 2] = modes[index].getWidth();
			values[(index << 2) + 1] = modes[index].getHeight();
			values[(index << 2) + 2] = modes[index].getBitDepth();
			// A rate Java cannot tell comes out as 0 (DisplayMode.REFRESH_RATE_UNKNOWN).
			values[(index << 2) + 3] = modes[index].getRefreshRate();
		}
		return values;
	}

	/**
	 * Makes the frame the screen's full-screen window and switches to the listed mode of that
	 * size and depth; a refresh rate of 0 takes the first listed rate. The mode in use before is
	 * kept for release.
	 */
	void setDisplayMode(Frame frame, int width, int height, int bitDepth, int refreshRate, byte unused) {
		// Only the first call saves the mode, so repeated switches still restore the mode from
		// before full screen.
		if (this.savedMode == null) {
			this.savedMode = this.device.getDisplayMode();
		}
		// This must run while the frame is not displayable; otherwise AWT throws
		// IllegalComponentStateException.
		frame.setUndecorated(true);
		this.device.setFullScreenWindow(frame);
		// Without display-change support, or with no matching mode, the frame stays full screen at
		// the current mode.
		if (this.device.isDisplayChangeSupported()) {
			for (DisplayMode mode : this.device.getDisplayModes()) {
				if (mode.getWidth() == width && mode.getHeight() == height && mode.getBitDepth() == bitDepth
						&& (refreshRate == 0 || mode.getRefreshRate() == refreshRate)) {
					this.device.setDisplayMode(mode);
					return;
				}
			}
		}
	}

	/**
	 * Puts the mode found before the first setDisplayMode back and leaves full screen.
	 */
	void release(byte unused) {
		if (this.savedMode != null) {
			if (this.device.isDisplayChangeSupported() && !this.savedMode.equals(this.device.getDisplayMode())) {
				this.device.setDisplayMode(this.savedMode);
			}
			// Cleared so that the next setDisplayMode saves the mode afresh.
			this.savedMode = null;
		}
		// Full screen is left even when no mode was saved.
		this.device.setFullScreenWindow(null);
	}
}

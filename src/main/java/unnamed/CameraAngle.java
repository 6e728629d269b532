package unnamed;

/**
 * The camera's turn about the vertical axis.
 */
public class CameraAngle {
	/** Opens the cache archives (LayoutType.loadComponent); FieldDecoder builds it at start-up. */
	public static FrameCache archiveLoader;

	/**
	 * The camera yaw, 0 to 16383 for a full turn, stored scaled: read it as yaw * 871381701.
	 */
	static int yaw;

	/** The world map's label font metrics for the current zoom; GlobalState picks it with the font. */
	static BitmapFont activeMetrics;

	/**
	 * Whether full-screen display is available: ClientState opens a full-screen frame (mode 3) only when
	 * set, and the display mode list and the "wm3" command are offered only then. client.init sets it
	 * once the full-screen helper (ActionGroup.sharedHandle) is made.
	 */
	static boolean active;
}

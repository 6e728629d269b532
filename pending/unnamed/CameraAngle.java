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
}

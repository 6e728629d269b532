package unnamed;

/**
 * A count that ByteArrayUtil.resetClientState clears beside the camera path's two tables, when
 * the camera mode changes; no file in the tree reads it yet.
 */
public class PendingCount {

	/**
	 * The field is static, so it starts at 0 and is shared program-wide.
	 */
	static int count;
}

package unnamed;

/**
 * An offset that ByteArrayUtil.resetClientState clears beside the camera path's two tables, when
 * the camera mode changes; no file in the tree reads it yet.
 */
public class PendingOffset {

	/**
	 * The field is static, so it starts at 0 and is shared program-wide.
	 */
	static int offset;
}

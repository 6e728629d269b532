package unnamed;

/**
 * client.zoomHigh as saved by GameSession before a temporary zoom, put back when it ends.
 */
public class SavedClientState2 {
	/**
	 * A short, like client.zoomHigh. It matters only between the save and the restore.
	 */
	static short sequence;
}

package unnamed;

/**
 * client.zoomLow as saved by GameSession before a temporary zoom, put back when it ends.
 */
public class SavedClientState {
	/**
	 * A short, like client.zoomLow. It matters only between the save and the restore.
	 */
	static short counter;
}

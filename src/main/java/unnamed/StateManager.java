package unnamed;

/**
 * The fourth of the ten sprite-archive groups LoaderState.countSettings waits for (read as
 * groupId * -394499447). No file sets it yet; see DefaultSettings.mainGroup.
 */
public class StateManager {
	/**
	 * Stays 0 unless something assigns it, so readers then get group 0.
	 */
	static int groupId;
}

package unnamed;

/**
 * The loading overlay of the game view: the game's draw (IntHashTable) covers the view with the
 * loading message while client.showLoading is set and clears it once the load queue is empty.
 */
public class LobbyView {

	/**
	 * Switches the overlay on or off; the logins switch it on when a reconnect's first packet
	 * (reply 15) resumes the game, so the view stays covered until what it needs has loaded.
	 */
	static void show(boolean loading, int unused) {
		// Only sets the flag; the game's draw reads it each frame and clears it once the queue
		// empties.
		client.showLoading = loading;
	}
}

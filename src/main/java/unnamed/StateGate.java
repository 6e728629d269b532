package unnamed;

/**
 * Starts the lobby login (type 134, on the lobby's connection) when the state machine enters the
 * lobby login states 7 and 13 (AudioMixer.changeGameState), as OpcodeHandlers.isReady starts the
 * game login: saved session data first, then a selected world's held token, then the typed
 * username and password. False when the login could not start, which keeps the state unchanged.
 */
public class StateGate {

	static boolean isOpen(int guard) {
		// The order is the priority: session data, then a world token, then the typed credentials.
		// Only the first one present is tried.
		if (client.sessionData != null) {
			return Keyframe.initSessionState(0);
		} else if (-1 != -50278049 * IntObjectSorter.sessionWorldId) {
			return Animator.isMatchingKey(0);
		}
		return FlushListener.matchesPair(IntObjectSorter.username, IntObjectSorter.password, 0);
	}
}

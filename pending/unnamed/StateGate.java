package unnamed;

/**
 * Starts the game login (type 239, on the game's connection) when the state machine enters the
 * game login states 7 and 13 (AudioMixer.changeGameState), as OpcodeHandlers.isReady starts the
 * lobby login: saved session data first, then a selected world's held token, then the typed
 * username and password. False when the login could not start, which keeps the state unchanged.
 */
public class StateGate {

	static boolean isOpen(int guard) {
		if (client.sessionData != null) {
			return ObjectTestCondition.loadSavedSession((byte) 0);
		} else if (-1 != -50278049 * IntObjectSorter.sessionWorldId) {
			return TableLoader.isUnset((byte) 0);
		}
		return IntObjectSorter.startLoginAltWorldC(IntObjectSorter.username, IntObjectSorter.password);
	}
}

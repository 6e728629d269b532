package unnamed;

/**
 * The login reply names the world the account is to play on (WorldSelection.current), and the
 * client takes it as its game world.
 */
public class WorldSwitcher {

	/** The game world (Labels.activeTarget, which the game connection opens) becomes the world the login reply named. */
	static void switchToCurrent(int unused) {
		// Copies the reference, so a null current leaves the game world null too.
		Labels.activeTarget = WorldSelection.current;
	}
}

package unnamed;

/**
 * Which game the client runs (client.environment: DEFAULT_MODE or LEGACY, which decides what
 * DefinitionLoader reads) and which kind of world it is on (client.gameType: MODE_NORMAL or
 * MODE_ALT, which picks the level labels). Also holds a few values the map overlay and the
 * camera share.
 */
public class ModeConstants {

	// CHOICE: the names. No file gives them; they name the games' shared preference files
	// (HealthBarRenderer.openPreferencesFile names the file after client.game), their cache
	// directories (client.findCacheDirectory) and AccessChecker.buildUrl's host.
	public static final ModeConstants DEFAULT_MODE = new ModeConstants(0, "default");
	public static final ModeConstants LEGACY = new ModeConstants(1, "legacy");
	/**
	 * Ids repeat across the two groups (DEFAULT_MODE and MODE_NORMAL are both 0), so compare these
	 * constants by identity, not by id.
	 */
	public static final ModeConstants MODE_NORMAL = new ModeConstants(0, "normal");
	public static final ModeConstants MODE_ALT = new ModeConstants(1, "alt");

	/** The second clan-settings table scripts can select (NodeRegistry.pushSceneState); SessionMode clears it. */
	static SortedTable scene;
	/** The map overlay image captured at the current size, or null until one is captured. */
	static Sprite pendingLoader;
	/** Stored scaled (read as fieldOfView * -340106029). */
	static int fieldOfView;

	/** Stored scrambled (read as id * -2120847917). */
	final int id;

	/** The name the game's shared files carry (see client.game). */
	final String name;

	ModeConstants(int id, String name) {
		// The id is stored multiplied by a key, and read undoes it. Any other reader must use the
		// same key.
		this.id = 210072155 * id;
		this.name = name;
	}

	/** The game's id, as a script reads it (StringUtils.pushStackValue). */
	int read(byte unused) {
		return this.id * -2120847917;
	}
}

package unnamed;

/**
 * The game world the login server named in its reply, kept for the next login's report.
 */
public class WorldSelection {

	/**
	 * Static and null at start: one world for the whole client.
	 */
	static SocketEndpoint current;
}

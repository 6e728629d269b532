package unnamed;

/**
 * What the foreground region build reports to between its map files and build steps, where the
 * background build sleeps. The client sets instance when it makes the foreground scene (the
 * connection keep-alive, client.java).
 */
public abstract class LoadingProgress {
	/** The current receiver; some of the build's reports check it for null, most do not. */
	public static LoadingProgress instance;

	/** Called after each step of the region load. */
	public abstract void update(int unused);
}

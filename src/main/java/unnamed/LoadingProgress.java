package unnamed;

/**
 * What the region loader reports to while it decodes the map files one by one, so that the
 * loading display can move on between them. The display that shows it sets instance.
 */
public abstract class LoadingProgress {
	/** The current receiver; the loader checks it for null before reporting. */
	public static LoadingProgress instance;

	/** Called after each step of the region load. */
	public abstract void update(int unused);
}

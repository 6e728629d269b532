package unnamed;

/**
 * One member of the active chat channel (client.listEntries, SharedState.sessionCounter of them,
 * read while client.activeList is set): the member's name, which the minimap and the overhead
 * icons match against players, and the two values scripts read: value (scrambled, read as
 * value * -486510953) and rank (read plain, so a byte-sized field).
 */
public class ListEntry {
	public String name;
	public int value;
	/**
	 * As a byte, rank ranges from -128 to 127, and scripts read it unscaled.
	 */
	public byte rank;
}

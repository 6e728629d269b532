package unnamed;

/**
 * Holds the cache archive that FieldDecoder opens for this at start-up.
 */
public class EntryIndex {

	/**
	 * Stays null until FieldDecoder sets it at start-up.
	 */
	public static Archive archive;
}

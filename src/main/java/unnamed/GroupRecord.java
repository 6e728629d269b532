package unnamed;

/**
 * One group of the page index (CacheIndex2.groupRecords): its number and its name. A WidgetDef
 * without text or count of its own falls back to these.
 */
public class GroupRecord {
	/** Stored scaled: written as id * -128066365, read as id * -570510357. */
	int id;
	/**
	 * Kept plain, unlike id, so it is read as stored.
	 */
	String name;
}

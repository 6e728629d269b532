package unnamed;

/**
 * Where ClientUtil2.getLoadProgress is in loading the native libraries, kept between its calls.
 */
public class Counters3 {

	/**
	 * The step reached, stored scaled: read it as stage * 2004944361.
	 */
	static int stage;
	/**
	 * The library slots still being fetched; null once all are done.
	 */
	static ComponentSlot[] slots;
	/**
	 * The bytes already loaded when the fetch began, stored scaled: read it as
	 * baseline * -1661590303.
	 */
	static int baseline;
	/**
	 * Two counts that the login's start (SortOrder.resetCounters, from GroundEntity.initClientState)
	 * clears; no file in the tree reads them yet.
	 */
	static int count;
	/**
	 * Cleared together with count by SortOrder.resetCounters, so the two always start a login at
	 * the same moment.
	 */
	static int total;
}

package unnamed;

/**
 * One lookup table (LookupTables.getEntry): count pairs, keys[i] mapping to values[i]; a script
 * op scans the keys for the first match (ClientCallback.lookupStackValue). count is stored
 * scrambled (read as count * 288979333).
 */
public class LookupTable {

	/**
	 * A new table's count is 0, and 0 stays 0 under any multiplier, so nothing is scanned.
	 */
	int count;
	int[] keys;
	int[] values;
}

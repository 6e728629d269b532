package unnamed;

/**
 * One flag per interface group: set once the group's components are decoded into
 * ItemCountProvider.pool, cleared when the group is to be decoded again. ObjectDefinition sizes
 * it from the component store.
 */
public class GroupLoadFlags {

	/**
	 * Indexed by group id. It stays null until ObjectDefinition sizes it.
	 */
	static boolean[] loaded;
}

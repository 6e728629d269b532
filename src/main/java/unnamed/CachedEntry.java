package unnamed;

/**
 * An entry of client.cachedEntries: the renderer switch drops its model (FloatIntSorter
 * .clearCachedState), as it drops the players' and npcs' model parts. No file makes one or reads
 * the model, so its type is left open.
 */
public class CachedEntry {

	/**
	 * Dropped by FloatIntSorter.clearCachedState on a renderer switch.
	 */
	Object model;
}

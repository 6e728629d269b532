package unnamed;

/**
 * Shared pool state: poolCount is the number of free entries in the node pool (PooledNode2,
 * FlagHolder), kept scaled (read as poolCount * -2139591553); dirty is raised when the text layout
 * settings change (BitMask.applySettings).
 */
public class PoolState {
	/**
	 * Both fields are static, so one count and one flag serve everyone.
	 */
	static int poolCount;
	static boolean dirty;
}

package unnamed;

/**
 * Base of the holders that own one native heap for a renderer (HeapHolderA, HeapHolderB); the
 * render context hands them out and takes them back.
 */
public abstract class ResourceHolder {
	/**
	 * The loader a script frame takes over when the login state is pushed; null until set.
	 */
	static SortedTable sharedState;

	/**
	 * Package-private, so only holders in this package can be made.
	 */
	ResourceHolder() {
	}
}

package unnamed;

/**
 * A screen rectangle tied to an actor, taken from a pool by TaggedKey.obtainPooled: the inventory
 * slot drawer (RegionRenderer) fills in the slot's actor and its box (x, y to width, height, the
 * far corner) and queues it. Int fields are kept scrambled by their writers.
 */
public class PooledEntry extends ListNode {

	/** Entries given back for reuse; obtainPooled takes the first one. */
	static LinkList pool = new LinkList();

	/** How many entries the pool holds (scrambled). */
	static int poolSize;

	Actor target;
	int x;
	int y;
	/**
	 * width and height hold the far corner of the box, not its size.
	 */
	int width;
	int height;
}

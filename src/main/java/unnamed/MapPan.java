package unnamed;

/**
 * The pan offset that RegionScene's nearby-region load puts back to 0 beside ZoomState's; no
 * file in the tree reads it yet.
 */
public class MapPan {

	/**
	 * A plain static int, so it is 0 until something writes it.
	 */
	static int offset;
}

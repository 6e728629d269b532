package unnamed;

/**
 * The map level (plane) the local player stands on, kept scrambled, as the scene, map and
 * update code read and set it.
 */
public class MapState {

	/**
	 * Scrambled: read and write it only as the other code does.
	 */
	public static int currentPlane;
}

package unnamed;

/**
 * The map area last selected on the world map, so selecting it again is skipped unless forced.
 */
public class MapSelection {

	static MapArea lastMap;
}

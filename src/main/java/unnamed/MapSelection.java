package unnamed;

/**
 * The map area last selected on the world map, so selecting it again is skipped unless forced.
 * The area is a LayoutData: GlobalState.updateCurrentMap and ByteArrayPool.refreshRegion store the
 * LayoutData that findMapAt/getMapById return and compare the next one with it.
 */
public class MapSelection {

	/**
	 * Null until first stored, so any non-null area differs from it.
	 */
	static LayoutData lastMap;
}

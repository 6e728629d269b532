package unnamed;

/**
 * The hit areas of the world map elements drawn this frame; GlobalState creates the list while the
 * map loads, refills it as it draws and drops it when the map is unloaded.
 */
public class HitboxRegistry {

	/**
	 * Null while no map is loaded, so test it before walking it.
	 */
	static LinkList hitboxes;
}

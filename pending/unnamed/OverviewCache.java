package unnamed;

/**
 * The world map overview, rendered once at its fitted size and drawn again from here until the
 * size changes or the map is unloaded (GlobalState clears it).
 */
public class OverviewCache {

	static Sprite image;
}

package unnamed;

/**
 * The sprite group of the side border that frames the game view (the eighth of the interface
 * sprite ids a script sets).
 */
public class SideBorder {
	/**
	 * Holds the sprite group id a script sets for the side border.
	 */
	public static int activeCount;
}

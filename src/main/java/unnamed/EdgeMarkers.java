package unnamed;

/**
 * The minimap edge arrows: when a marked target lies off the minimap, the sprite at its index is
 * drawn on the edge, rotated towards it (RenderOptions, PlacementList).
 */
public class EdgeMarkers {
	/**
	 * Null until something assigns it; each marker's index selects its sprite.
	 */
	static Sprite[] arrowSprites;
}

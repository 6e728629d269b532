package unnamed;

/**
 * Holds one of the sprite sets that the renderer makes for the game view: dropped with the fonts
 * when the renderer is switched (Category.clearReferences), so that the next renderer makes its
 * own. The stage that loads the sprite sets is not in the tree, so nothing sets it yet.
 */
public class LayoutStore {
	static Sprite[] cachedLayout;
}

package unnamed;

/**
 * The screen area of one world map element drawn this frame: the box of its icon and the box of
 * its label (-2 on every side when it has no label). GlobalState fills these when it draws an
 * element and tests the mouse against them in runScripts.
 */
public class ElementHitbox extends ListNode {

	MapElement element;
	int iconLeft;
	int iconRight;
	int iconTop;
	int iconBottom;
	int labelLeft;
	int labelRight;
	int labelTop;
	int labelBottom;

	ElementHitbox(MapElement element) {
		this.element = element;
	}

	/**
	 * True when the point lies in the icon box or in the label box, edges included.
	 */
	boolean contains(int x, int y, int unused) {
		// The icon box is tested first, then the label box, and a hit in either is enough. Edges
		// count, so a box one pixel wide still matches its own column.
		if(x >= -1612313521 * this.iconLeft && x <= -983252209 * this.iconRight && y >= 1780771167 * this.iconTop && y <= -284787063 * this.iconBottom)
			return true;
		return x >= -163703381 * this.labelLeft && x <= 1229108355 * this.labelRight && y >= 774197361 * this.labelTop && y <= -161772651 * this.labelBottom;
	}
}

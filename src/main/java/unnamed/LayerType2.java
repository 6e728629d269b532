package unnamed;

/**
 * The twelve kinds that SpritePixelSource.getDefaultLayers lists, FIRST to TWELFTH in that order.
 * That list's hand calls them LayerType, but LayerType's own file holds another set (ten sound
 * kinds, 0 to 9). Each is one instance holding its place in the list; callers compare them by
 * reference.
 */
public class LayerType2 {

	/**
	 * Indices run 0..11 with no gaps.
	 */
	static final LayerType2 FIRST = new LayerType2(0);
	static final LayerType2 SECOND = new LayerType2(1);
	static final LayerType2 THIRD = new LayerType2(2);
	static final LayerType2 FOURTH = new LayerType2(3);
	static final LayerType2 FIFTH = new LayerType2(4);
	static final LayerType2 SIXTH = new LayerType2(5);
	static final LayerType2 SEVENTH = new LayerType2(6);
	static final LayerType2 EIGHTH = new LayerType2(7);
	static final LayerType2 NINTH = new LayerType2(8);
	static final LayerType2 TENTH = new LayerType2(9);
	static final LayerType2 ELEVENTH = new LayerType2(10);
	static final LayerType2 TWELFTH = new LayerType2(11);

	final int index;

	/**
	 * index must equal the constant's position in getDefaultLayers' list, so reordering or
	 * inserting constants has to keep the two matching.
	 */
	LayerType2(int index) {
		this.index = index;
	}
}

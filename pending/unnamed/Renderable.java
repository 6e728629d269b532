package unnamed;

/**
 * A loc placed in the scene (wall, wall decoration, ground decoration or scenery object): what the
 * loc lists and the map need to find its type again and key it.
 */
public interface Renderable {

	/** The id of the loc's type. */
	int getId(int dummy);

	/** The shape the loc was placed with (wall, corner, scenery and so on). */
	int getShape(byte dummy);

	/** The loc's rotation, 0 to 3 quarter turns. */
	int getRotation(int dummy);
}

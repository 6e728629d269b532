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

	/** Whether the loc keeps a model part (its shadow) to hand to the region before it is drawn. */
	boolean needsUpload(int dummy);

	/** Hands the loc's pending model part to the region, once the region has taken the loc. */
	void upload(RenderContext3 context, int dummy);

	/** Takes the loc's model part back out of the region. */
	void unload(RenderContext3 context, int dummy);

	boolean isVisible(int dummy);

	/** Lets go of the loc's model. */
	void flush(int dummy);
}

package unnamed;

/**
 * A texture's pixel format (ObjectDefinition4.format). SceneNode2 draws an OPAQUE texture from
 * its own pixels (fetchPixelsUnchecked) and any other from its black-keyed ones (fetchPixels).
 */
public class TextureFormat {

	/**
	 * Compared by identity: any other instance counts as not opaque.
	 */
	static final TextureFormat OPAQUE = new TextureFormat();
}

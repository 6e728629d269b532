package unnamed;

/**
 * A texture filter setting for the context's stages; DEFAULT is the context's own filtering. Compare by identity.
 */
public class TextureFilter {
	public static final TextureFilter DEFAULT = new TextureFilter(0);

	public final int id;

	TextureFilter(int id) {
		this.id = id;
	}
}

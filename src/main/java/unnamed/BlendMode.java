package unnamed;

/**
 * A blend mode for DrawStateRenderer's host; DEFAULT is the host's usual blending. Compare by identity.
 */
public class BlendMode {
	/**
	 * Compared by identity, so a new BlendMode(0) is not DEFAULT.
	 */
	public static final BlendMode DEFAULT = new BlendMode(0);

	public final int id;

	BlendMode(int id) {
		this.id = id;
	}
}

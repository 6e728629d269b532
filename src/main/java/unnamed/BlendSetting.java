package unnamed;

/**
 * A blend setting handed to the context's blend state; DEFAULT is the context's own setting. Compare by identity.
 */
public class BlendSetting {
	/**
	 * Compared by identity, so a new BlendSetting(0) is not DEFAULT.
	 */
	public static final BlendSetting DEFAULT = new BlendSetting(0);

	public final int id;

	BlendSetting(int id) {
		this.id = id;
	}
}

package unnamed;

/**
 * Base of TextureSource, the source that hands out four texture layers. No file shows state or
 * behaviour of its own, so it adds none.
 */
public abstract class ResourceBase {

	/**
	 * Package-private, so only classes in this package can extend it.
	 */
	ResourceBase() {
	}
}

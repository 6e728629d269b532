package unnamed;

/**
 * Holds the cache archive that FieldDecoder opens at start-up for the model and text loaders.
 */
public class BufferPool2 {

	/**
	 * Public and static, so any loader can read or replace it.
	 */
	public static Archive archive;
}

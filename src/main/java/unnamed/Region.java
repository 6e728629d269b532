package unnamed;

/**
 * Holds an array of {@link Floor}s together with its sizes and origin.
 */
public class Region {

	/**
	 * Sizes and origins are fixed at construction; entries is stored as given, not copied.
	 */
	final int sizeX;

	final int sizeY;

	final int sizeZ;

	/**
	 * The array of {@link Floor}s held by this {@link Region}.
	 */
	final Floor[] entries;

	final int originY;

	final int originZ;

	/**
	 * Constructs a {@link Region}.
	 * 
	 * @param entries
	 *            The floors array to initialize this instance with.
	 */
	Region(final int sizeX, final int sizeY, final int sizeZ, final int originY, final int originZ, final Floor[] entries) {
		this.sizeX = sizeX;
		this.sizeY = sizeY;
		this.sizeZ = sizeZ;

		this.originY = originY;
		this.originZ = originZ;

		this.entries = entries;
	}

}

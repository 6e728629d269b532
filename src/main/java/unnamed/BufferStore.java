package unnamed;

/**
 * The two 32-slot value rows and their count that StringUtils.clearBuffers zeroes after each scene
 * build (RegionScene, and the world map's in GlobalState), together with the soft entries of the
 * one group cache (MapRegionRenderer2.imageCache). No file in the tree fills or reads the rows.
 */
public class BufferStore {

	/**
	 * Both rows have 32 entries; valueCount is cleared along with them.
	 */
	static final long[] firstValues = new long[32];
	static final long[] secondValues = new long[32];
	static int valueCount;
}

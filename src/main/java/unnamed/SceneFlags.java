package unnamed;

/**
 * The scene's culling boxes (client.regionMaxHeight, regionMinX, regionMaxX, regionMaxY,
 * regionMinY): ModelLoader3.updateUiState sets their number with the roof setting (0 for none,
 * 512 before ObjectCache.cullTiles lets DateUtil.floodFillTiles measure up to 512 of them, 2
 * otherwise), and the scene draw hands them to TileRenderer as its clip arrays.
 */
public class SceneFlags {

	/**
	 * Makes count empty boxes. A box's height starts at -1000000, the mark of an unused box that
	 * floodFillTiles and TileRenderer test; its bounds start where any measured tile moves them.
	 * CHOICE: the lower bounds start at 1000000, the mirror of that mark.
	 */
	static void setFlags(int count, int unused) {
		// The arrays are replaced, not cleared. With count 0 all five are empty, so no box is
		// tested.
		client.regionMaxHeight = new int[count];
		client.regionMinX = new int[count];
		client.regionMaxX = new int[count];
		client.regionMaxY = new int[count];
		client.regionMinY = new int[count];
		for (int index = 0; index < count; ++index) {
			// Upper bounds start low and lower bounds high, so the first measured tile sets both
			// through min and max.
			client.regionMaxHeight[index] = -1000000;
			client.regionMinX[index] = 1000000;
			client.regionMaxX[index] = -1000000;
			client.regionMaxY[index] = -1000000;
			client.regionMinY[index] = 1000000;
		}
	}
}

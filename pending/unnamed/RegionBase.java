package unnamed;

/**
 * What a region loader (SceneBuilder) builds the scene from and into: the region renderer it
 * places locs in, the size of the area in tiles and planes, the per-tile grids it decodes (heights,
 * tile settings, level and overlay flags, occlusion), and the detail options the client set
 * before the load. sizeX, sizeY, planeCount and drawDistance are kept scrambled like the other int
 * fields.
 */
public class RegionBase {
	/** The region the locs are placed in. */
	RegionRenderer scene;
	int planeCount;
	int sizeX;
	int sizeY;
	/** Set for a low-memory load: locs are placed without their extra detail. */
	boolean lowMemory;
	final ArchiveCache2 cache;
	final CollisionMap collision;
	/** Height of each tile corner, per plane. */
	int[][][] heights;
	/** The decoded settings of each tile, per plane (bit 4 and the others are read by the loader). */
	byte[][][] flags;
	/** Per plane, the flag byte decoded for each tile; a plane's grid is made when data for it comes. */
	byte[][][] overlayFlags;
	byte[][][] occlusionFlags;
	byte[][][] tileData;
	/** Whether placed locs mark their tiles in the collision map. */
	boolean markBlocked;
	boolean shadowsEnabled;
	boolean detailEnabled;
	boolean lightingEnabled;
	boolean highGroundQuality;
	boolean groundOnly;
	int drawDistance;

	RegionBase(RegionRenderer scene, int planeCount, int sizeX, int sizeY, boolean lowMemory, Object defaults, ArchiveCache2 cache, CollisionMap collision) {
		this.scene = scene;
		this.planeCount = planeCount * -1336913057;
		this.sizeX = sizeX * -1609589367;
		this.sizeY = sizeY * 152404311;
		this.lowMemory = lowMemory;
		this.cache = cache;
		this.collision = collision;
		this.heights = new int[planeCount][sizeX + 1][sizeY + 1];
		this.flags = new byte[planeCount][sizeX][sizeY];
		this.occlusionFlags = new byte[planeCount][sizeX + 1][sizeY + 1];
	}

	/**
	 * Takes the corner heights of one plane from another grid (RegionScene starts the secondary
	 * builder's ground plane from the main builder's). The rows are copied, not shared.
	 */
	final void copyHeights(int plane, int[][] source, byte unused) {
		int[][] target = this.heights[plane];
		for (int x = 0; x < target.length && x < source.length; x++) {
			System.arraycopy(source[x], 0, target[x], 0, Math.min(target[x].length, source[x].length));
		}
	}
}

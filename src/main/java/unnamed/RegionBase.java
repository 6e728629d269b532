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
	/** The constructor's flag, set for the 1-plane second (underwater) builder: its locs are placed without
	 * their extra detail, it reads no landscape records, and RegionScene's chunk copies (read there as
	 * groundOnly, a name nothing set, in the first commit) give it only chunks whose source plane is 0. */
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
	/**
	 * The shadows setting (RegionScene sets it from the preferences): SceneBuilder's walls shade the
	 * ground beside them (Keyframe.setShade 50) only while it is set; clip flags are gated by
	 * lowMemory, not by this.
	 */
	boolean shadowsEnabled;
	boolean detailEnabled;
	boolean lightingEnabled;
	boolean highGroundQuality;
	int drawDistance;
	/**
	 * Per plane, the floor ids the terrain gives each tile (the underlay below, the overlay drawn
	 * over it) and the overlay's shape (bits 2-7) and rotation (bits 0-1). Made by init, dropped by
	 * release once the layers are built.
	 */
	short[][][] underlays;
	short[][][] overlays;
	byte[][][] overlayShapes;
	/** Height of one plane above the one below where the terrain gives none. */
	static final int PLANE_HEIGHT = 240;

	RegionBase(RegionRenderer scene, int planeCount, int sizeX, int sizeY, boolean lowMemory, Object defaults, ArchiveCache2 cache, CollisionMap collision) {
		this.scene = scene;
		this.planeCount = planeCount * -1336913057;
		this.sizeX = sizeX * -1609589367;
		this.sizeY = sizeY * 152404311;
		this.lowMemory = lowMemory;
		this.cache = cache;
		this.collision = collision;
		// There is one more corner than tiles each way, because a tile also reads the corner at x
		// + 1, y + 1. Example: 104 by 104 tiles need 105 by 105 corners.
		this.heights = new int[planeCount][sizeX + 1][sizeY + 1];
		// CHOICE: the tile settings are the tile store's grid (RegionScene.getTileFlags: the bridge,
		// roof and floor readers read it); a builder with fewer planes than the store keeps its own.
		this.flags = collision != null && collision.flags.length == planeCount ? collision.flags : new byte[planeCount][sizeX][sizeY];
		this.occlusionFlags = new byte[planeCount][sizeX + 1][sizeY + 1];
	}

	/**
	 * Takes the corner heights of one plane from another grid (RegionScene starts the secondary
	 * builder's ground plane from the main builder's). The rows are copied, not shared.
	 */
	final void copyHeights(int plane, int[][] source, byte unused) {
		int[][] target = this.heights[plane];
		// Only the overlap of the two grids is copied; corners outside the shorter one keep their
		// values.
		for (int x = 0; x < target.length && x < source.length; x++) {
			System.arraycopy(source[x], 0, target[x], 0, Math.min(target[x].length, source[x].length));
		}
	}

	/** Makes the per-tile floor grids the terrain decoders fill. */
	final void init(int unused) {
		int planes = this.planeCount * -1354315617;
		int width = this.sizeX * 1822156985;
		int length = this.sizeY * 805763687;
		this.underlays = new short[planes][width][length];
		this.overlays = new short[planes][width][length];
		this.overlayShapes = new byte[planes][width][length];
		// The planes of tileData start null. readTile makes a plane's grid at its first depth
		// byte.
		this.tileData = new byte[planes][][];
	}

	/** Drops the working grids once the layers are built (tileData stays: the camera reads it). */
	final void release(byte unused) {
		// After this, setTile and buildLighting would reach null grids, so no terrain may be read
		// or shaded until init runs again.
		this.underlays = null;
		this.overlays = null;
		this.overlayShapes = null;
	}

	/*
	 * The terrain part of a region's map data. No file in the tree shows its byte layout; the one
	 * read here is a choice, the plainest consistent with the other map decoders (big-endian
	 * unsigned bytes and shorts). For plane 0 to 3, column x 0 to 63, row y 0 to 63, one tile:
	 *   byte mask; then, for each bit set, in this order:
	 *   bit 0: byte  height of the tile's SW corner, in steps of 8 units above the plane below
	 *                (plane 0: above 0);
	 *                without it a tile is PLANE_HEIGHT above the plane below (plane 0: the
	 *                height noise at its world tile, CacheIndex.noiseLevel, in steps of 8)
	 *   bit 1: byte  tile settings (the flags grid: bit 1 bridge, ...)
	 *   bit 2: short underlay id
	 *   bit 3: short overlay id, byte overlay shape << 2 | rotation
	 *   bit 4: byte  depth of the surface over the ground (tileData), in steps of 32 units
	 * The landscape decoders read on from where the terrain ends (they skip 8 bytes first).
	 */

	/**
	 * Reads the terrain of one 64 by 64 area whose first tile is (offsetX, offsetY) in the scene
	 * (tiles outside the scene are read past). originX/originY, the scene's first tile in the
	 * world, place the tiles in the height noise.
	 */
	final void loadTerrain(BufferHolder buffer, int offsetX, int offsetY, int originX, int originY, byte unused) {
		// All four planes are read even when the builder has fewer, because the tiles follow one
		// another in the data. Planes the builder lacks pass -1 and are only read past.
		for (int plane = 0; plane < 4; plane++) {
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					this.readTile(buffer, plane < this.planeCount * -1354315617 ? plane : -1, offsetX + x, offsetY + y, 0, originX + offsetX + x, originY + offsetY + y);
				}
			}
		}
	}

	/**
	 * Reads the terrain of a whole 64 by 64 area but keeps only the 8 by 8 chunk (chunkX, chunkY,
	 * in chunks) of sourcePlane, turned by rotation quarters into the chunk at (x, y) of plane.
	 * A height byte is its tile's SW corner, so it turns as a corner (rotateIndex with a 0 by 0
	 * footprint: at turn 1 corner (cx, cy) goes to (cy, 8 - cx)), not with its tile. The chunk holds
	 * its corners 0 to 7: one turned onto 8 belongs to the next chunk and is dropped, and one turned
	 * from the source's far edge takes the byte of the tile past the source chunk, which the area
	 * holds unless the chunk lies on its edge; there the corner keeps the turned tile's own byte.
	 */
	final void loadTerrainChunk(BufferHolder buffer, int plane, int x, int y, int sourcePlane, int chunkX, int chunkY, int rotation, int unused) {
		// The low three bits give the chunk's place inside its 64-tile area, and chunkX >> 3 gives
		// the area. Example: chunkX 13 is chunk 5 of area 1, covering local tiles 40 to 47 and
		// world tiles 104 to 111.
		int minX = (chunkX & 7) * 8;
		int minY = (chunkY & 7) * 8;
		int[][] corners = new int[8][8];
		boolean[][] cornerRead = new boolean[8][8];
		for (int p = 0; p < 4; p++) {
			for (int tx = 0; tx < 64; tx++) {
				for (int ty = 0; ty < 64; ty++) {
					boolean kept = p == sourcePlane && tx >= minX && tx < minX + 8 && ty >= minY && ty < minY + 8;
					int targetX = x + DisplayMode.rotateIndex(tx & 7, ty & 7, rotation, 1, 1, 0, (byte) 0);
					int targetY = y + DisplayMode.rotateTileIndex(tx & 7, ty & 7, rotation, 1, 1, 0, 0);
					// The chunk's tiles and the row and column past it give the chunk's corners.
					boolean corner = p == sourcePlane && tx >= minX && tx <= minX + 8 && ty >= minY && ty <= minY + 8;
					// Every tile is read so that the buffer ends past the area. Only kept tiles
					// are stored (others pass x = -1), but corner tiles still pass plane so that
					// their height comes back.
					int height = this.readTile(buffer, corner ? plane : -1, kept ? targetX : -1, targetY, rotation, (chunkX >> 3 << 6) + tx, (chunkY >> 3 << 6) + ty);
					if (corner) {
						int cornerX = DisplayMode.rotateIndex(tx - minX, ty - minY, rotation, 0, 0, 0, (byte) 0);
						int cornerY = DisplayMode.rotateTileIndex(tx - minX, ty - minY, rotation, 0, 0, 0, 0);
						// A corner turned onto 8 is the next chunk's corner and is dropped.
						if (cornerX < 8 && cornerY < 8) {
							corners[cornerX][cornerY] = height;
							cornerRead[cornerX][cornerY] = true;
						}
					}
				}
			}
		}
		// This runs after the whole area is read. The corner heights then overwrite the heights
		// setTile gave the kept tiles at their turned places, except where a corner was never
		// read.
		for (int cornerX = 0; cornerX < 8; cornerX++) {
			for (int cornerY = 0; cornerY < 8; cornerY++) {
				if (cornerRead[cornerX][cornerY] && x + cornerX >= 0 && y + cornerY >= 0 && x + cornerX < this.sizeX * 1822156985 && y + cornerY < this.sizeY * 805763687) {
					this.setHeight(plane, x + cornerX, y + cornerY, corners[cornerX][cornerY]);
				}
			}
		}
	}

	/** One tile of the layout above; stored at (x, y) of plane unless plane is -1 or it lies outside. A
	 * turned chunk turns the overlay with it (turn quarters), as placeInArea turns its locs.
	 * worldX/worldY: the tile's place in the world, where plane 0 samples the height noise.
	 * Returns the height read for plane (-1: none given), which a turned chunk moves to its corner. */
	private int readTile(BufferHolder buffer, int plane, int x, int y, int turn, int worldX, int worldY) {
		int mask = buffer.readUnsignedByte((byte) 1);
		// Heights come in steps of 8: byte 30 gives 240, one PLANE_HEIGHT. Without a byte, plane 0
		// takes the noise and other planes get -1, which setHeight turns into PLANE_HEIGHT.
		int height = 0 != (mask & 1) ? buffer.readUnsignedByte((byte) 1) * 8 : plane == 0 ? CacheIndex.noiseLevel(worldX, worldY, (byte) 0) * 8 : -1;
		int settings = 0 != (mask & 2) ? buffer.readUnsignedByte((byte) 1) : 0;
		int underlay = 0 != (mask & 4) ? buffer.readUnsignedShort(1792068900) : 0;
		int overlay = 0;
		int shape = 0;
		if (0 != (mask & 8)) {
			overlay = buffer.readUnsignedShort(1792068900);
			shape = buffer.readUnsignedByte((byte) 1);
		}
		int depth = 0 != (mask & 16) ? buffer.readUnsignedByte((byte) 1) : -1;
		// Every field of the tile has been read by this point, so the buffer stays in step even
		// for a tile that is skipped.
		if (plane < 0 || x < 0 || y < 0 || x >= this.sizeX * 1822156985 || y >= this.sizeY * 805763687) {
			return height;
		}
		// The shape bits are kept and the turn is added to the rotation mod 4. Example: byte 11
		// (shape 2, rotation 3) turned once gives 8 (rotation 0).
		this.setTile(plane, x, y, height, settings, underlay, overlay, shape & ~3 | shape + turn & 3);
		if (depth >= 0) {
			if (this.tileData[plane] == null) {
				this.tileData[plane] = new byte[this.sizeX * 1822156985][this.sizeY * 805763687];
			}
			this.tileData[plane][x][y] = (byte) depth;
		}
		return height;
	}

	private void setTile(int plane, int x, int y, int height, int settings, int underlay, int overlay, int shape) {
		this.setHeight(plane, x, y, height);
		this.flags[plane][x][y] = (byte) settings;
		this.underlays[plane][x][y] = (short) underlay;
		this.overlays[plane][x][y] = (short) overlay;
		this.overlayShapes[plane][x][y] = (byte) shape;
	}

	/**
	 * The corner (x, y) of plane, height units (-1: none given) above the same corner of the plane
	 * below.
	 */
	private void setHeight(int plane, int x, int y, int height) {
		// The plane below must already be set, since loadTerrain reads planes in order. Example:
		// plane 1 with no height byte, over a plane-0 corner of -40, gets -280.
		int below = plane == 0 ? 0 : this.heights[plane - 1][x][y];
		this.heights[plane][x][y] = below - (height >= 0 ? height : plane == 0 ? 0 : PLANE_HEIGHT);
	}

	/** An area no map data covers, on every plane: flat ground without floors. */
	final void fillEmpty(int x, int y, int width, int length, int unused) {
		for (int plane = 0; plane < this.planeCount * -1354315617; plane++) {
			// On plane 0 this gives height 0. Each plane above sits PLANE_HEIGHT further on, so
			// plane 2 gets -480.
			this.fillEmptyArea(plane, x, y, width, length, unused);
		}
	}

	/** The same on one plane (a chunk the layout leaves without data). */
	final void fillEmptyArea(int plane, int x, int y, int width, int length, int unused) {
		for (int tx = Math.max(0, x); tx < x + width && tx < this.sizeX * 1822156985; tx++) {
			for (int ty = Math.max(0, y); ty < y + length && ty < this.sizeY * 805763687; ty++) {
				this.setTile(plane, tx, ty, -1, 0, 0, 0, 0);
			}
		}
	}

	/**
	 * Makes each plane's ground layer, its tiles over the one-larger grid of corner heights
	 * (Keyframe.interpolate reads the corner past each tile; the render context builds it; the
	 * other builder's heights of the same plane go with them as the layer's second grid) and sets
	 * it in the region's selected planes. The last row and column of corners, which no tile sets,
	 * take the heights next to them. Tiles above plane 0 that have a floor are marked (bit 4 of
	 * occlusionFlags) for the occlusion passes: such floors hide what is under them.
	 */
	final void applyHeights(RenderContext3 context, int[][][] other, int unused) {
		int width = this.sizeX * 1822156985;
		int length = this.sizeY * 805763687;
		for (int plane = 0; plane < this.planeCount * -1354315617; plane++) {
			int[][] grid = this.heights[plane];
			for (int x = 0; x < width; x++) {
				// The last row is filled first; the column loop then runs up to length, so the far
				// corner (width, length) is copied from a value just set. This needs width and
				// length of at least 1.
				grid[x][length] = grid[x][length - 1];
			}
			for (int y = 0; y <= length; y++) {
				grid[width][y] = grid[width - 1][y];
			}
			int[][] second = other != null && plane < other.length ? other[plane] : null;
			Keyframe layer = context.createKeyframe(width, length, grid, second, 1 << this.scene.tileShift * -1920423845, plane, 0);
			this.scene.setActiveLevel(plane, layer, (short) 0);
			if (plane > 0) {
				for (int x = 0; x < width; x++) {
					for (int y = 0; y < length; y++) {
						if (this.underlays[plane][x][y] != 0 || this.overlays[plane][x][y] != 0) {
							this.occlusionFlags[plane][x][y] |= 4;
						}
					}
				}
			}
		}
	}

	/**
	 * Shades each plane's tiles and hands them, one column at a time, to the plane's layer: the
	 * floor ids, the overlay shapes and rotations, the tile settings and the shade. The shade is the
	 * light of an overhead sun on the ground's slope (256 on flat ground; 256 everywhere without
	 * lighting). On plane 0, ground that lies under the other builder's plane-0 layer (given as
	 * surface or ground, whichever RegionScene passes) gets half the light.
	 */
	final void buildLighting(RenderContext3 context, Keyframe surface, Keyframe ground, int unused) {
		int width = this.sizeX * 1822156985;
		int length = this.sizeY * 805763687;
		int tile = 1 << this.scene.tileShift * -1920423845;
		// surface is preferred when both are given.
		Keyframe other = surface != null ? surface : ground;
		for (int plane = 0; plane < this.planeCount * -1354315617; plane++) {
			Keyframe layer = this.scene.activeLayers[plane];
			// A plane with no layer has been through no applyHeights, and it is skipped.
			if (layer == null) {
				continue;
			}
			int[][] grid = this.heights[plane];
			for (int x = 0; x < width; x++) {
				int[] settings = new int[length];
				int[] shades = new int[length];
				int[] underlay = new int[length];
				int[] overlay = new int[length];
				int[] shapes = new int[length];
				int[] rotations = new int[length];
				for (int y = 0; y < length; y++) {
					settings[y] = this.flags[plane][x][y] & 255;
					underlay[y] = this.underlays[plane][x][y] & 0xffff;
					overlay[y] = this.overlays[plane][x][y] & 0xffff;
					shapes[y] = (this.overlayShapes[plane][x][y] & 255) >> 2;
					rotations[y] = this.overlayShapes[plane][x][y] & 3;
					int shade = 256;
					if (this.lightingEnabled) {
						int dx = grid[x + 1][y] - grid[x][y];
						int dy = grid[x][y + 1] - grid[x][y];
						// This is 256 times the cosine of the slope: the normal (-dx, -dy, tile)
						// has length sqrt(dx² + dy² + tile²). Example: tile 128, dx 96, dy 0 gives
						// length 160 and shade 204. The max keeps the shade at 256 or below.
						shade = (int) (256L * tile / Math.max(tile, (long) Math.sqrt((long) dx * dx + (long) dy * dy + (long) tile * tile)));
					}
					if (plane == 0 && other != null) {
						int centreX = (x * tile) + (tile >> 1);
						int centreY = (y * tile) + (tile >> 1);
						// Both layers are sampled at the tile's centre. The shade is halved where
						// the other layer's value is smaller.
						if (other.sampleSafe(centreX, centreY, 0) < layer.sampleSafe(centreX, centreY, 0)) {
							shade >>= 1;
						}
					}
					shades[y] = shade;
				}
				layer.fillTileLayer(plane, x, underlay, shapes, rotations, settings, shades, null, null, null, overlay, shapes, rotations, null, this.highGroundQuality);
			}
		}
	}
}

/*
 * Builds terrain textures of sixteen 128x128 layers from two shared base buffers. The constructor
 * chooses between one 3D texture per buffer and sixteen 2D textures per buffer. The base buffers
 * and the noise used for normals live in static fields, so they are generated once and reused by
 * every instance, while the textures belong to each instance. If the context supports neither
 * format, the constructor returns with all textures null and the availability checks report false.
 * The normal map is built lazily by the first prepareNormals call that finds 3D textures
 * supported.
 */
package unnamed;

public class TerrainTextures {

	ComponentContext world;

	/**
	 * Edge length of each square layer. The normal loops also hard-code 128 and the 127 masks, so
	 * changing this value alone breaks their indexing.
	 */
	static final int TILE_SIZE = 128;

	/**
	 * Number of layers stacked in each texture.
	 */
	public static final int TILE_COUNT = 16;

	static Object detailTexture;

	/**
	 * True only when the context supports, allows and accepts the 3D format; it decides which
	 * texture fields the constructor fills.
	 */
	public boolean useGpuPath;

	/**
	 * 2D path only: one texture per layer; stays null on the 3D path.
	 */
	ComponentCallback[] tileTexturesA = null;

	/**
	 * 3D path only: every layer of the heightTexture buffer in one texture.
	 */
	Loadable combinedTextureA = null;

	public ComponentCallback[] tileTexturesB = null;

	/**
	 * Null until a prepareNormals call succeeds; held per instance, unlike the static
	 * heightSource.
	 */
	public Loadable normalMap;

	static final int SIZE = 128;

	static Object heightTexture;

	public Loadable combinedTextureB = null;

	/**
	 * Noise buffer shared by all instances, generated once with the fixed seed 419684.
	 */
	static Object heightSource;

	/**
	 * Creates each static base buffer only while it is still null, so later constructions reuse
	 * the existing buffers.
	 */
	static void loadBaseTextures() {
		if (heightTexture == null) {
			heightTexture = MapUtil.wrapBuffer(new PixelGenerator().allocateTiles(TILE_SIZE, TILE_SIZE, TILE_COUNT), false, 1232128259);
		}
		if (detailTexture == null) {
			detailTexture = MapUtil.wrapBuffer(new ScanlineShadeLow().allocShadeLow(TILE_SIZE, TILE_SIZE, TILE_COUNT), false, -514113637);
		}
	}

	/**
	 * Returns false whenever 3D textures are unsupported, without building anything. Otherwise it
	 * builds the normal map once and reports whether the texture was created. Later calls,
	 * including the B and C variants, find the existing map and skip the work.
	 */
	public boolean prepareNormalsA() {
		if (!this.world.supports3dTextures) {
			return false;
		}
		if (this.normalMap == null) {
			if (heightSource == null) {
				heightSource = MapUtil.wrapBuffer(NoiseGenerator.generateNoise(TILE_SIZE, TILE_SIZE, TILE_COUNT, 8, new SeededRandom(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, -913455368);
			}
			byte[] heights = SceneLoader.toByteArray(heightSource, false, -1138662153);
			// Four output bytes per height byte, so heights must hold TILE_COUNT layers of 128 by
			// 128 bytes.
			byte[] normals = new byte[heights.length * 4];
			int offset = 0;
			// Normal map from the wrapped height noise; the height itself goes into the fourth byte
			for (int layer = 0; layer < TILE_COUNT; ++layer) {
				// 16384 is 128 times 128, the byte size of one height layer.
				int base = layer * 16384;
				int source = base;
				for (int row = 0; row < TILE_SIZE; ++row) {
					int rowStart = base + row * 128;
					// Masking with 127 wraps rows: row 0 takes row 127 as its previous row, and
					// row 127 takes row 0 as its next.
					int previousRow = base + (row - 1 & 127) * 128;
					int nextRow = base + (row + 1 & 127) * 128;
					for (int column = 0; column < TILE_SIZE; ++column) {
						// Central differences: each slope is the earlier neighbour's height minus
						// the later one's, both read as 0 to 255, so a slope spans -255 to 255.
						float slopeY = (float) (heights[previousRow + column] & 255) - (float) (heights[nextRow + column] & 255);
						float slopeX = (float) (heights[rowStart + (column - 1 & TILE_SIZE - 1)] & 255) - (float) (heights[rowStart + (column + 1 & TILE_SIZE - 1)] & 255);
						// Scales (slopeX, 128, slopeY) to length 128, since TILE_SIZE*128 equals
						// 128 squared; a flat texel gives a scale of 1.
						float scale = (float) (128.0 / Math.sqrt((double) (slopeX * slopeX + (float) (TILE_SIZE * 128) + slopeY * slopeY)));
						// Each component is biased by 127. A flat texel stores 127, 255, 127, and
						// the byte cast keeps the low eight bits of 255.
						normals[offset++] = (byte) ((int) (slopeX * scale + 127.0F));
						normals[offset++] = (byte) ((int) (scale * 128.0F + 127.0F));
						normals[offset++] = (byte) ((int) (slopeY * scale + 127.0F));
						normals[offset++] = heights[source++];
					}
				}
			}
			// Stored as a 3D RGBA texture with the same 128x128x16 shape as the noise.
			this.normalMap = this.world.createTexture3d(PixelFormat.RGBA, TILE_SIZE, TILE_SIZE, TILE_COUNT, true, normals);
		}
		return this.normalMap != null;
	}

	/**
	 * Each check below can only switch the 3D path off. The 3D path needs support, permission and
	 * the SIZE_XLARGE/WALL 3D format.
	 */
	TerrainTextures(ComponentContext world) {
		this.normalMap = null;
		this.world = world;
		this.useGpuPath = this.world.supports3dTextures;
		if (this.useGpuPath && !this.world.allows3dTextures) {
			this.useGpuPath = false;
		}
		if (this.useGpuPath && !this.world.isTexture3dFormatSupported(PixelFormat.SIZE_XLARGE, Layer.WALL)) {
			this.useGpuPath = false;
		}
		// Without the 3D path the 2D SIZE_XLARGE/WALL format is required. If it is missing, the
		// constructor returns before loading any buffer and every texture field stays null.
		if (!this.useGpuPath && !this.world.supportsFormat(PixelFormat.SIZE_XLARGE, Layer.WALL)) {
			return;
		}
		loadBaseTextures();
		if (!this.useGpuPath) {
			this.tileTexturesA = new ComponentCallback[TILE_COUNT];
			for (int index = 0; index < TILE_COUNT; ++index) {
				// Layer index starts at index*32768 because each 128x128 layer takes two bytes per
				// texel; layer 3 starts at 98304.
				byte[] data = ModelCache3.toByteArray(heightTexture, index * (TILE_SIZE * TILE_SIZE * 2), TILE_SIZE * TILE_SIZE * 2, 2137155431);
				this.tileTexturesA[index] = this.world.createTexture(PixelFormat.SIZE_XLARGE, TILE_SIZE, TILE_SIZE, true, data);
			}
			this.tileTexturesB = new ComponentCallback[TILE_COUNT];
			for (int index = 0; index < TILE_COUNT; ++index) {
				byte[] data = ModelCache3.toByteArray(detailTexture, index * (TILE_SIZE * TILE_SIZE * 2), TILE_SIZE * TILE_SIZE * 2, -1687411619);
				this.tileTexturesB[index] = this.world.createTexture(PixelFormat.SIZE_XLARGE, TILE_SIZE, TILE_SIZE, true, data);
			}
		} else {
			// The 3D path uploads each whole buffer at once instead of slicing it into layers.
			byte[] heightData = SceneLoader.toByteArray(heightTexture, false, -1138662153);
			this.combinedTextureA = this.world.createTexture3d(PixelFormat.SIZE_XLARGE, TILE_SIZE, TILE_SIZE, TILE_COUNT, true, heightData);
			byte[] detailData = SceneLoader.toByteArray(detailTexture, false, -1138662153);
			this.combinedTextureB = this.world.createTexture3d(PixelFormat.SIZE_XLARGE, TILE_SIZE, TILE_SIZE, TILE_COUNT, true, detailData);
		}
	}

	/**
	 * Checks only the heightTexture side of the active path; isLoaded and isReady give the same
	 * answer.
	 */
	public boolean isAvailable() {
		return this.useGpuPath ? this.combinedTextureA != null : this.tileTexturesA != null;
	}

	public boolean isLoaded() {
		return this.useGpuPath ? this.combinedTextureA != null : this.tileTexturesA != null;
	}

	public boolean isReady() {
		return this.useGpuPath ? this.combinedTextureA != null : this.tileTexturesA != null;
	}

	/**
	 * Same as prepareNormalsA, sharing its static noise and this instance's normalMap.
	 */
	public boolean prepareNormalsB() {
		if (!this.world.supports3dTextures) {
			return false;
		}
		if (this.normalMap == null) {
			if (heightSource == null) {
				heightSource = MapUtil.wrapBuffer(NoiseGenerator.generateNoise(TILE_SIZE, TILE_SIZE, TILE_COUNT, 8, new SeededRandom(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, -929070033);
			}
			byte[] heights = SceneLoader.toByteArray(heightSource, false, -1138662153);
			byte[] normals = new byte[heights.length * 4];
			int offset = 0;
			for (int layer = 0; layer < TILE_COUNT; ++layer) {
				int base = layer * 16384;
				int source = base;
				for (int row = 0; row < TILE_SIZE; ++row) {
					int rowStart = base + row * 128;
					int previousRow = base + (row - 1 & 127) * 128;
					int nextRow = base + (row + 1 & 127) * 128;
					for (int column = 0; column < TILE_SIZE; ++column) {
						float slopeY = (float) (heights[previousRow + column] & 255) - (float) (heights[nextRow + column] & 255);
						float slopeX = (float) (heights[rowStart + (column - 1 & TILE_SIZE - 1)] & 255) - (float) (heights[rowStart + (column + 1 & TILE_SIZE - 1)] & 255);
						float scale = (float) (128.0 / Math.sqrt((double) (slopeX * slopeX + (float) (TILE_SIZE * 128) + slopeY * slopeY)));
						normals[offset++] = (byte) ((int) (slopeX * scale + 127.0F));
						normals[offset++] = (byte) ((int) (scale * 128.0F + 127.0F));
						normals[offset++] = (byte) ((int) (slopeY * scale + 127.0F));
						normals[offset++] = heights[source++];
					}
				}
			}
			this.normalMap = this.world.createTexture3d(PixelFormat.RGBA, TILE_SIZE, TILE_SIZE, TILE_COUNT, true, normals);
		}
		return this.normalMap != null;
	}

	/**
	 * Same as prepareNormalsA as well.
	 */
	public boolean prepareNormalsC() {
		if (!this.world.supports3dTextures) {
			return false;
		}
		if (this.normalMap == null) {
			if (heightSource == null) {
				heightSource = MapUtil.wrapBuffer(NoiseGenerator.generateNoise(TILE_SIZE, TILE_SIZE, TILE_COUNT, 8, new SeededRandom(419684), 4.0F, 4.0F, 16.0F, 0.5F, 0.6F), false, 1539273479);
			}
			byte[] heights = SceneLoader.toByteArray(heightSource, false, -1138662153);
			byte[] normals = new byte[heights.length * 4];
			int offset = 0;
			for (int layer = 0; layer < TILE_COUNT; ++layer) {
				int base = layer * 16384;
				int source = base;
				for (int row = 0; row < TILE_SIZE; ++row) {
					int rowStart = base + row * 128;
					int previousRow = base + (row - 1 & 127) * 128;
					int nextRow = base + (row + 1 & 127) * 128;
					for (int column = 0; column < TILE_SIZE; ++column) {
						float slopeY = (float) (heights[previousRow + column] & 255) - (float) (heights[nextRow + column] & 255);
						float slopeX = (float) (heights[rowStart + (column - 1 & TILE_SIZE - 1)] & 255) - (float) (heights[rowStart + (column + 1 & TILE_SIZE - 1)] & 255);
						float scale = (float) (128.0 / Math.sqrt((double) (slopeX * slopeX + (float) (TILE_SIZE * 128) + slopeY * slopeY)));
						normals[offset++] = (byte) ((int) (slopeX * scale + 127.0F));
						normals[offset++] = (byte) ((int) (scale * 128.0F + 127.0F));
						normals[offset++] = (byte) ((int) (slopeY * scale + 127.0F));
						normals[offset++] = heights[source++];
					}
				}
			}
			this.normalMap = this.world.createTexture3d(PixelFormat.RGBA, TILE_SIZE, TILE_SIZE, TILE_COUNT, true, normals);
		}
		return this.normalMap != null;
	}
}

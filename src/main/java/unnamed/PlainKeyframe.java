package unnamed;

import java.util.HashMap;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn): the ground height field every back
 * end of the stand-in makes (RenderContext3.createKeyframe). Keyframe's own code samples the
 * heights; this keeps the tile flags, the objects placed on tiles and the footprints asked for,
 * and builds no ground mesh (the layer data is not turned into faces, no ground shadows are drawn).
 */
public class PlainKeyframe extends Keyframe {
	/**
	 * The tile flags, each grid read back by its mark call: overlay (setShade, the scene
	 * builder's ground shade under walls and occluding locs) by markBlockedTiles, walls by
	 * markWallTiles, floors by markFloorTiles. Roof flags and height offsets are not read by the
	 * stand-in.
	 */
	final int[][] overlay;
	final int[][] walls;
	final int[][] floors;
	/**
	 * Objects are keyed by their packed tile. A tile holds at most one object, and a later put
	 * replaces the earlier one.
	 */
	final HashMap<Long, AbstractSyncHelper> objects = new HashMap<>();

	PlainKeyframe(int width, int height, int tileSize, int[][] heights) {
		super(width, height, tileSize, heights);
		// The flag grids are indexed [x][y], and every value starts at 0 (no flag).
		this.overlay = new int[width][height];
		this.walls = new int[width][height];
		this.floors = new int[width][height];
		// No ground faces are built: every tile's index and triangle lists stay null, so the
		// mesh builders find no faces to draw.
		this.tiles = new short[width * height][];
		// The per-tile face arrays are left with null entries, and nothing in this class fills
		// them.
		this.triangleIds = new int[width][height][];
		this.offsetsX = new int[width][height][];
		this.offsetsY = new int[width][height][];
	}

	/**
	 * Whether x, y is a tile of the grid (Keyframe's sizeX by sizeY).
	 */
	boolean inGrid(int x, int y) {
		return x >= 0 && y >= 0 && x < -1566626993 * this.sizeX && y < -1846962239 * this.sizeY;
	}

	static Long tileKey(int x, int y) {
		// x goes in the high 32 bits and y in the low 32. Masking y stops a negative y from
		// filling the high bits, so each x, y pair gets its own key. For example, 1, 2 gives
		// 0x1_00000002.
		return (long) x << 32 | y & 0xffffffffL;
	}

	/**
	 * The tile key of an object call's position: callers pass the fine x, the height offset as y
	 * and the fine z, so the tile is x, z shifted down to cells (the cells getObjectAt reads).
	 */
	Long objectKey(int x, int z) {
		return tileKey(x >> (this.shift * -1753542713), z >> (this.shift * -1753542713));
	}

	void setTile(int[][] grid, int x, int y, int value) {
		// Writes outside the grid are dropped without an error.
		if (this.inGrid(x, y)) {
			grid[x][y] = value;
		}
	}

	void markTiles(int[][] grid, int x, int y, int size, boolean[][] mask, boolean flag, int mode) {
		for (int dx = 0; dx < size; dx++) {
			for (int dy = 0; dy < size; dy++) {
				int tileX = x + dx;
				int tileY = y + dy;
				// Tiles off the grid, or beyond the caller's mask, are skipped. The mask is
				// indexed by the offsets dx, dy from x, y, not by grid position.
				if (!this.inGrid(tileX, tileY) || dx >= mask.length || dy >= mask[dx].length) {
					continue;
				}
				int value = grid[tileX][tileY];
				// When mode is 0, any nonzero flag matches; otherwise the tile matches when it
				// shares a bit with mode. Matching tiles get flag in the mask, and the rest of the
				// mask keeps its old values.
				if (mode == 0 ? value != 0 : (value & mode) != 0) {
					mask[dx][dy] = flag;
				}
			}
		}
	}

	static void fillArea(boolean[][] area, int x, int y, int w, int h, boolean value) {
		// The rectangle is clipped to the area: negative x or y starts at 0, and a w or h of 0 or
		// less marks nothing.
		for (int column = Math.max(0, x); column < x + w && column < area.length; column++) {
			for (int row = Math.max(0, y); row < y + h && row < area[column].length; row++) {
				area[column][row] = value;
			}
		}
	}

	@Override
	public void fillTileLayer(int layer, int cellX, int[] tileTypes, int[] tileShapes, int[] tileRotations, int[] tileCollisions, int[] shadeMasks, int[] textureIndices, int[] textureShapes, int[] textureRotations, int[] overlayTiles, int[] overlayShapes, int[] overlayRotations, StateKey wallFlags, boolean floorFlags) {
		// The stand-in builds no ground mesh from the layer data.
	}

	@Override
	public void setShade(int tileX, int tileY, int offset) {
		this.setTile(this.overlay, tileX, tileY, offset);
	}

	@Override
	public void fillShadeLayer(int layer, int cellX, int[] shadeMasks, int[] slantHi, int[] blendKeys, int[] slantLo, int[] voxelData, int[] texIndices, int[] texScales, int[] texBlends, StateKey wallFlags, boolean floorFlags) {
		// The stand-in builds no ground mesh from the layer data.
	}

	@Override
	public void resetScene() {
		// This clears only the placed objects; the overlay, wall and floor flags are kept.
		this.objects.clear();
	}

	@Override
	public void markBlockedTiles(int x, int y, int size, boolean[][] mask, boolean flag, int mode) {
		// Marks in mask the tiles of the size x size square at x, y whose flag is set (any flag when mode is 0).
		this.markTiles(this.overlay, x, y, size, mask, flag, mode);
	}

	@Override
	public void readOverlayData(BoundingVolume2 vol, int[] out) {
		// No ground mesh is built, so the volume covers no mesh data.
		java.util.Arrays.fill(out, 0);
	}

	@Override
	public void drawSpriteBack(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// The stand-in builds no ground mesh, so there is no shadow or sprite of the object to draw into it.
	}

	@Override
	public boolean canPlaceObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// Only the one tile under x, z is checked; size and flag are not used.
		return !this.objects.containsKey(this.objectKey(x, z));
	}

	@Override
	public void setWallFlag(int x, int y, int flag) {
		this.setTile(this.walls, x, y, flag);
	}

	@Override
	public void drawSpriteFront(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// The stand-in builds no ground mesh, so there is no shadow or sprite of the object to draw into it.
	}

	@Override
	public void fillWaterLayer(int layer, int cellX, int[] waterColor, int[] waterDepth, int[] waterFlowX, int[] waterFlowY, int[] waterFlags, int[] waterSurface, int[] bedrockShape, int[] bedrockRotation, int[] waterFlowD, int[] overlayShapes, int[] overlayRots, StateKey wallFlags, boolean floorFlags) {
		// The stand-in builds no ground mesh from the layer data.
	}

	@Override
	public void fillFogLayer(int layer, int cellX, int[] fogIntensity, int[] fogIntensityInv, int[] fogColor, int[] fogTimer, int[] shimmerIntensity, int[] shimmerFrame, int[] shadowIntensity, int[] shadowTimer, StateKey wallFlags, boolean floorFlags) {
		// The stand-in builds no ground mesh from the layer data.
	}

	@Override
	public void setRoofFlag(int x, int y, int flag) {
		// The stand-in does not use it.
	}

	@Override
	public void setFloorFlag(int x, int y, int flag) {
		this.setTile(this.floors, x, y, flag);
	}

	@Override
	public void setHeightOffset(int x, int y, int offset) {
		// The stand-in does not use it.
	}

	@Override
	public void fillLightLayer(int layer, int cellX, int[] lightAlphaLo, int[] lightAlphaHi, int[] lightShapes, int[] lightX, int[] lightY, int[] lightAlphaMods, int[] lightAlpha, int[] lightType, int[] lightRotation, int[] lightDepth, int[] lightBlend, StateKey wallFlags, boolean floorFlags) {
		// The stand-in builds no ground mesh from the layer data.
	}

	@Override
	public void fillColorLayer(int layer, int cellX, int[] colorR, int[] colorG, int[] colorB, int[] presetFlags, int[] transparency, int[] decayR, int[] decayG, int[] decayB, int[] texShapes, int[] texRotations, int[] texIndices, StateKey wallFlags, boolean floorFlags) {
		// The stand-in builds no ground mesh from the layer data.
	}

	@Override
	public void addObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// The names run the other way round from their use: RegionRenderer.renderLayers (an
		// entity's unload, on the planes applyLayerChanges recorded) calls addObject, so it takes
		// the object off its tile; removeObject puts it on.
		this.objects.remove(this.objectKey(x, z), object);
	}

	@Override
	public void markWallTiles(int x, int y, int size, boolean[][] mask, boolean flag, int mode) {
		// Marks in mask the tiles of the size x size square at x, y whose flag is set (any flag when mode is 0).
		this.markTiles(this.walls, x, y, size, mask, flag, mode);
	}

	@Override
	public void readShapeData(BoundingVolume2 vol, int[] out) {
		// No ground mesh is built, so the volume covers no mesh data.
		java.util.Arrays.fill(out, 0);
	}

	@Override
	public void clearFootprint(int level, int x, int y, int regionId, int w, int h, int mode, boolean[][] accumulator) {
		// Only the w by h rectangle of the accumulator is cleared; level, regionId and mode are
		// not used.
		fillArea(accumulator, x, y, w, h, false);
	}

	@Override
	public void applyFootprint(int x, int y, int scale, int fromX, int fromY, int toX, int toY, boolean[][] visible) {
		// The stand-in keeps no ground colours (see fillTileLayer), so the minimap's ground pass
		// draws nothing.
	}

	@Override
	public AbstractSyncHelper getObjectAt(int x, int y, AbstractSyncHelper object) {
		// Null for an empty cell: its callers (RegionRenderer.shareObjectsRange and its twins) hand
		// back the last result and test it for null at each cell.
		return this.objects.get(tileKey(x, y));
	}

	@Override
	public void removeObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// Called by RegionRenderer.applyLayerChanges (an entity's upload) after canPlaceObject
		// said the tile is free: it places the object (see addObject).
		this.objects.put(this.objectKey(x, z), object);
	}

	@Override
	public void updateObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// Updating places the object exactly as removeObject does.
		this.removeObject(object, x, y, z, size, flag);
	}

	@Override
	public void drawObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// The stand-in builds no ground mesh, so there is no shadow or sprite of the object to draw into it.
	}

	@Override
	public boolean hasObjectAt(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// The test is by reference, so an equal but distinct object on the tile gives false, as
		// does an empty tile.
		return this.objects.get(this.objectKey(x, z)) == object;
	}

	@Override
	public void markFootprint(int level, int x, int y, int regionId, int w, int h, int mode, boolean[][] accumulator) {
		// Sets the w by h rectangle, clipped as in clearFootprint; level, regionId and mode are
		// not used.
		fillArea(accumulator, x, y, w, h, true);
	}

	@Override
	public void shadeObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// The stand-in builds no ground mesh, so there is no shadow or sprite of the object to draw into it.
	}

	@Override
	public void cullObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// The stand-in builds no ground mesh, so there is no shadow or sprite of the object to draw into it.
	}

	@Override
	public void queueObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// Queuing places the object at once, as removeObject does.
		this.removeObject(object, x, y, z, size, flag);
	}

	@Override
	public void markFloorTiles(int x, int y, int size, boolean[][] mask, boolean flag, int mode) {
		// Marks in mask the tiles of the size x size square at x, y whose flag is set (any flag when mode is 0).
		this.markTiles(this.floors, x, y, size, mask, flag, mode);
	}

	@Override
	public void spawnObject(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		// Spawning places the object, as removeObject does.
		this.removeObject(object, x, y, z, size, flag);
	}

	@Override
	public void readHeightData(BoundingVolume2 vol, int[] out) {
		// No ground mesh is built, so the volume covers no mesh data.
		java.util.Arrays.fill(out, 0);
	}

	@Override
	public void readLightData(BoundingVolume2 vol, int[] out) {
		// No ground mesh is built, so the volume covers no mesh data.
		java.util.Arrays.fill(out, 0);
	}

	@Override
	public void resetCache() {
		// Like resetScene, this clears the objects and keeps the tile flags.
		this.objects.clear();
	}

	@Override
	public AbstractSyncHelper putObjectAt(int x, int y, AbstractSyncHelper object) {
		// Unlike the object calls, x and y are used here as the key with no shift. The result is
		// the object that was on the tile before, or null.
		return this.objects.put(tileKey(x, y), object);
	}

	@Override
	public boolean isObjectVisible(AbstractSyncHelper object, int x, int y, int z, int size, boolean flag) {
		return this.hasObjectAt(object, x, y, z, size, flag);
	}
}

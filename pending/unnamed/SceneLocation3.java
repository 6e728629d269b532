package unnamed;

/**
 * A point light of the map, read by SceneBuilder's map decoders (opcode 1 of the environment
 * stream that follows a region's terrain). It holds the light volume (position, radius, colour
 * and intensity, made by the render context), the plane it lights (and whether it reaches down
 * to plane 0 or up to the top plane), and for each tile row of its square footprint one span of
 * the tiles its radius reaches: the high byte is the first column counted from the footprint's
 * left edge, the low byte the number of columns. RegionRenderer lists the light in the tile
 * hashes of those spans and shades them.
 *
 * The record's byte layout is nowhere in the tree; the one read here is a choice, the plainest
 * consistent with the other map decoders (big-endian unsigned bytes and shorts):
 *   byte   plane in bits 0-1; bit 3: lights every plane down to 0; bit 4: every plane up to the top
 *   short  x, short z: position in the 64-tile area, 512 units per tile
 *   short  height of the light above the ground
 *   short  radius
 *   3 bytes colour (RGB)
 *   byte   intensity, in 1/64ths
 *   byte   kind: 31 is followed by the id of a LocDefinition2 the caller reads and applies
 * The position is local until the decoder moves it (setPosition on the volume) to the scene.
 */
public class SceneLocation3 {
	BoundingVolume2 volume;
	int plane;
	boolean fromBottom;
	boolean toTop;
	int typeId;
	short[] spans;
	/** The four values a kind-31 light takes from its LocDefinition2. */
	int minX;
	int minY;
	int maxX;
	int maxY;

	SceneLocation3(RenderContext3 context, int tileShift, BufferHolder buffer, int unused) {
		int flags = buffer.readUnsignedByte((byte) 1);
		this.plane = (flags & 3) * 1287987331;
		this.fromBottom = 0 != (flags & 8);
		this.toTop = 0 != (flags & 16);
		int x = buffer.readUnsignedShort(1792068900);
		int z = buffer.readUnsignedShort(1792068900);
		int height = buffer.readUnsignedShort(1792068900);
		int radius = buffer.readUnsignedShort(1792068900);
		int colour = buffer.readMedium(0);
		float intensity = buffer.readUnsignedByte((byte) 1) / 64.0F;
		this.typeId = buffer.readUnsignedByte((byte) 1) * 1595261557;
		this.volume = context.createBoundingVolume(x, height, z, radius, colour, intensity);
		// The footprint as RegionRenderer walks it: rows and columns from (c - r + half) >> shift
		// to (c + r - half) >> shift; a tile is lit when its centre lies within the radius.
		int half = 1 << tileShift >> 1;
		int reach = radius - half;
		int x0 = x - reach >> tileShift;
		int x1 = x + reach >> tileShift;
		int z0 = z - reach >> tileShift;
		int z1 = z + reach >> tileShift;
		this.spans = new short[Math.max(0, z1 - z0 + 1)];
		long limit = (long) radius * radius;
		for (int row = z0; row <= z1; row++) {
			long dz = (row << tileShift) + half - z;
			int first = -1;
			int count = 0;
			for (int column = x0; column <= x1; column++) {
				long dx = (column << tileShift) + half - x;
				if (dx * dx + dz * dz <= limit) {
					if (first < 0) {
						first = column - x0;
					}
					count++;
				}
			}
			this.spans[row - z0] = first < 0 ? 0 : (short) (Math.min(first, 127) << 8 | Math.min(count, 255));
		}
	}

	/** Kind 31: takes the four values of the light's definition. */
	void setBounds(int minX, int minY, int maxX, int maxY, int unused) {
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}
}

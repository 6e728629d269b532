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
 *   byte   kind: 31 is followed by the id of a GroupEntry the caller reads and applies
 * The position is local until the decoder moves it (setPosition on the volume) to the scene.
 *
 * Kind 31 lights change their intensity over time (advance, each frame while the renderer can
 * animate lights); what the definition's four values mean is not shown either. Taken here, in
 * their order: the waveform (0 sine, 1 sawtooth, 2 square, other values steady), the period in
 * frames, the phase in frames, and the depth (0 to 255: how much of the intensity the wave takes
 * away at its low point). Every other kind shines steadily.
 */
public class SceneLocation3 {
	BoundingVolume2 volume;
	int plane;
	boolean fromBottom;
	boolean toTop;
	int typeId;
	short[] spans;
	/** The intensity the record gives; advance varies the volume's around it. */
	float intensity;
	/** The four values a kind-31 light takes from its GroupEntry (see above). */
	int waveform;
	int period;
	int phase;
	int depth;

	SceneLocation3(RenderContext3 context, int tileShift, BufferHolder buffer, int unused) {
		int flags = buffer.readUnsignedByte((byte) 1);
		// Stored scaled by 1287987331. Bits 0-1 give planes 0 to 3.
		this.plane = (flags & 3) * 1287987331;
		this.fromBottom = 0 != (flags & 8);
		this.toTop = 0 != (flags & 16);
		int x = buffer.readUnsignedShort(1792068900);
		int z = buffer.readUnsignedShort(1792068900);
		int height = buffer.readUnsignedShort(1792068900);
		int radius = buffer.readUnsignedShort(1792068900);
		int colour = buffer.readMediumBE(0);
		// In 1/64ths: byte 64 gives 1.0, and byte 255 gives about 3.98.
		this.intensity = buffer.readUnsignedByte((byte) 1) / 64.0F;
		// Stored scaled. advance reads it back as typeId * 1354005981.
		this.typeId = buffer.readUnsignedByte((byte) 1) * 1595261557;
		this.volume = context.createBoundingVolume(x, height, z, radius, colour, this.intensity);
	}

	/**
	 * The footprint as RegionRenderer walks it, at the volume's position now: rows and columns from
	 * (c - r + half) >> shift to (c + r - half) >> shift; a tile is lit when its centre lies within
	 * the radius. The map decoders move the light after it is read (a turned chunk turns its fine
	 * position, which changes its place inside the tile), so RegionRenderer.addLocation fits the
	 * spans where it lists the light, at its final place.
	 */
	void fitSpans(int tileShift) {
		int x = this.volume.getX((byte) 0);
		int z = this.volume.getZ(0);
		int radius = this.volume.getRadius((byte) 0);
		// Half a tile. tileShift 9 gives 512-unit tiles and half 256.
		int half = 1 << tileShift >> 1;
		// Shrinking the radius by half a tile keeps only tiles whose centre can fall inside it.
		// Example: x 1000, radius 600, shift 9 gives reach 344 and columns 1 to 2.
		int reach = radius - half;
		int x0 = x - reach >> tileShift;
		int x1 = x + reach >> tileShift;
		int z0 = z - reach >> tileShift;
		int z1 = z + reach >> tileShift;
		// A radius under half a tile can make z1 < z0; max keeps the array empty instead of
		// negative.
		this.spans = new short[Math.max(0, z1 - z0 + 1)];
		// Uses long so that squaring a large radius cannot overflow int.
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
			// A row with no lit tile stores 0. first is capped at 127 so the short stays positive,
			// and count at 255. Example: first 2, count 3 gives 0x0203.
			this.spans[row - z0] = first < 0 ? 0 : (short) (Math.min(first, 127) << 8 | Math.min(count, 255));
		}
	}

	/** Kind 31: takes the four values of the light's definition. */
	void setBounds(int waveform, int period, int phase, int depth, int unused) {
		this.waveform = waveform;
		this.period = period;
		this.phase = phase;
		this.depth = depth;
	}

	/** Sets the volume's intensity for this frame; without animate the light shines steadily. */
	void advance(int cycle, boolean animate, int unused) {
		// A period of 0 or less also takes this path, which keeps floorMod from dividing by zero.
		if (31 != this.typeId * 1354005981 || !animate || this.period <= 0) {
			this.volume.setOpacity(this.intensity);
			return;
		}
		// t runs from 0 up to just under 1, and floorMod keeps it non-negative. Example: period
		// 50, phase 10, cycle 65 gives t = 0.5.
		float t = (float) Math.floorMod(cycle + this.phase, this.period) / this.period;
		float wave;
		if (this.waveform == 0) {
			wave = (float) (0.5D + 0.5D * Math.sin(2.0D * Math.PI * t));
		} else if (this.waveform == 1) {
			wave = t;
		} else if (this.waveform == 2) {
			wave = t < 0.5F ? 1.0F : 0.0F;
		} else {
			wave = 1.0F;
		}
		// Depth 255 lets the low point reach zero, and depth 0 keeps full intensity. Square wave,
		// depth 128, low half: about 0.498 of intensity.
		this.volume.setOpacity(this.intensity * (1.0F - (1.0F - wave) * Math.min(255, this.depth) / 255.0F));
	}
}

package unnamed;

/**
 * One Vorbis floor (type 1) of a VorbisDecoder's setup header: per channel it reads the floor's
 * points from an audio packet (decodeChannel), works out their final heights (computeCurve) and
 * scales the channel's spectrum by the piecewise-linear curve through them (applyCurve).
 */
public class Residue {

	/** The floor's dB steps: entry i is 1.0649863e-07 times r to the power i, r making 255 give 1. */
	static final float[] INVERSE_DB = new float[256];

	static {
		double ratio = Math.pow(1.0 / 1.0649863e-07, 1.0 / 255.0);
		for (int i = 0; i < 256; i++) INVERSE_DB[i] = (float) (1.0649863e-07 * Math.pow(ratio, i));
	}

	/**
	 * Indexed by multiplier - 1. Range times multiplier stays near 256 (86 * 3 is 258), and
	 * applyCurve clamps the result to 255.
	 */
	static final int[] RANGES = {256, 128, 86, 64};

	VorbisDecoder decoder;
	int[] partitionClass;
	int[] classDimensions;
	int[] classSubclasses;
	int[] classMasterbook;
	int[][] subclassBooks;
	int multiplier;
	int[] xList;
	int values;
	/** Per channel: the points read from the last packet, then their final heights. */
	int[][] yList;
	boolean[][] used;

	void read(VorbisDecoder decoder, int channels) {
		this.decoder = decoder;
		// Each floor starts with its 16-bit type, as each residue (Mapping.read) and mapping
		// (BitStreamTableReader.readTable) does; only type 1 is decoded here.
		if (decoder.readBits(16) != 1) throw new RuntimeException("");
		int partitions = decoder.readBits(5);
		this.partitionClass = new int[partitions];
		int maximumClass = -1;
		for (int i = 0; i < partitions; i++) {
			this.partitionClass[i] = decoder.readBits(4);
			maximumClass = Math.max(maximumClass, this.partitionClass[i]);
		}
		this.classDimensions = new int[maximumClass + 1];
		this.classSubclasses = new int[maximumClass + 1];
		this.classMasterbook = new int[maximumClass + 1];
		this.subclassBooks = new int[maximumClass + 1][];
		for (int i = 0; i <= maximumClass; i++) {
			this.classDimensions[i] = decoder.readBits(3) + 1;
			this.classSubclasses[i] = decoder.readBits(2);
			// With no subclasses the masterbook is not coded and stays 0; decodeChannel reads it
			// only when the subclass bits are nonzero.
			if (this.classSubclasses[i] != 0) this.classMasterbook[i] = decoder.readBits(8);
			this.subclassBooks[i] = new int[1 << this.classSubclasses[i]];
			// Stored minus one, so a coded 0 becomes -1, meaning no book; the point then reads as
			// 0.
			for (int j = 0; j < this.subclassBooks[i].length; j++) this.subclassBooks[i][j] = decoder.readBits(8) - 1;
		}
		this.multiplier = decoder.readBits(2) + 1;
		int rangeBits = decoder.readBits(4);
		int count = 2;
		for (int i = 0; i < partitions; i++) count += this.classDimensions[this.partitionClass[i]];
		this.xList = new int[count];
		this.xList[0] = 0;
		// Points 0 and 1 are the fixed ends at x 0 and 1 << rangeBits. The rest follow in coded
		// order, not sorted.
		this.xList[1] = 1 << rangeBits;
		this.values = 2;
		for (int i = 0; i < partitions; i++) {
			for (int j = 0; j < this.classDimensions[this.partitionClass[i]]; j++) this.xList[this.values++] = decoder.readBits(rangeBits);
		}
		this.yList = new int[channels][this.values];
		this.used = new boolean[channels][this.values];
	}

	/**
	 * Reads this channel's floor points from the packet; false when the packet marks the channel
	 * unused (silent).
	 */
	boolean decodeChannel(int channel) {
		if (this.decoder.readBit() == 0) return false;
		int[] y = this.yList[channel];
		int bits = this.decoder.ilog(RANGES[this.multiplier - 1] - 1);
		y[0] = this.decoder.readBits(bits);
		y[1] = this.decoder.readBits(bits);
		int offset = 2;
		for (int i = 0; i < this.partitionClass.length; i++) {
			int type = this.partitionClass[i];
			int subclassBits = this.classSubclasses[type];
			int mask = (1 << subclassBits) - 1;
			int value = 0;
			// The masterbook value packs one subclass index per point, low bits first. With 2
			// subclass bits, 13 gives indices 1 then 3.
			if (subclassBits > 0) value = this.decoder.channelFloors[this.classMasterbook[type]].decodeScalar(this.decoder);
			for (int j = 0; j < this.classDimensions[type]; j++) {
				int book = this.subclassBooks[type][value & mask];
				value >>>= subclassBits;
				y[offset++] = book >= 0 ? this.decoder.channelFloors[book].decodeScalar(this.decoder) : 0;
			}
		}
		return true;
	}

	/**
	 * Turns the channel's read points into final heights, each predicted from its neighbours and
	 * corrected by the read value; a point read as 0 keeps the prediction and is left out of the
	 * curve unless a later point leans on it.
	 */
	void computeCurve(int channel) {
		int range = RANGES[this.multiplier - 1];
		int[] y = this.yList[channel];
		boolean[] used = this.used[channel];
		used[0] = true;
		used[1] = true;
		for (int i = 2; i < this.values; i++) {
			int low = 0;
			int high = 1;
			for (int j = 0; j < i; j++) {
				if (this.xList[j] < this.xList[i] && this.xList[j] > this.xList[low]) low = j;
				if (this.xList[j] > this.xList[i] && this.xList[j] < this.xList[high]) high = j;
			}
			int predicted = renderPoint(this.xList[low], y[low], this.xList[high], y[high], this.xList[i]);
			int value = y[i];
			int highRoom = range - predicted;
			int lowRoom = predicted;
			// With range 256 and predicted 200, room is 112. Value 3 gives 198, value 4 gives 202,
			// and value 150 lies outside the room and gives 105.
			int room = Math.min(highRoom, lowRoom) * 2;
			if (value != 0) {
				used[low] = true;
				used[high] = true;
				used[i] = true;
				if (value >= room) y[i] = highRoom > lowRoom ? value - lowRoom + predicted : predicted - value + highRoom - 1;
				else y[i] = (value & 1) != 0 ? predicted - (value + 1) / 2 : predicted + value / 2;
			} else {
				// This point stays out of the curve unless a later point picks it as its low or
				// high neighbour.
				used[i] = false;
				y[i] = predicted;
			}
		}
	}

	/**
	 * Multiplies the first n values of out by the channel's floor curve: straight lines between
	 * its used points in x order, the last height held to n.
	 */
	void applyCurve(ChannelState out, int n, int channel) {
		int[] y = this.yList[channel];
		boolean[] used = this.used[channel];
		Integer[] order = new Integer[this.values];
		for (int i = 0; i < this.values; i++) order[i] = i;
		// Stable sort by x. Subtracting in the comparator cannot overflow because x is below 1 <<
		// 15.
		java.util.Arrays.sort(order, (a, b) -> this.xList[a] - this.xList[b]);
		int[] curve = new int[n];
		int lx = 0;
		int ly = y[order[0]] * this.multiplier;
		int hx = 0;
		int hy = ly;
		for (int k = 1; k < this.values; k++) {
			int i = order[k];
			if (!used[i]) continue;
			hy = y[i] * this.multiplier;
			hx = this.xList[i];
			renderLine(lx, ly, hx, hy, curve, n);
			lx = hx;
			ly = hy;
		}
		for (int x = hx; x < n; x++) curve[x] = hy;
		for (int x = 0; x < n; x++) out.samples[x] *= INVERSE_DB[Math.max(0, Math.min(255, curve[x]))];
	}

	static int renderPoint(int x0, int y0, int x1, int y1, int x) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		// The offset is taken on |dy| so truncation goes toward y0 in both directions: (0, 10) to
		// (8, 2) at x 3 gives 7.
		int offset = Math.abs(dy) * (x - x0) / adx;
		return dy < 0 ? y0 - offset : y0 + offset;
	}

	static void renderLine(int x0, int y0, int x1, int y1, int[] curve, int n) {
		int dy = y1 - y0;
		int adx = x1 - x0;
		if (adx <= 0) return;
		// base is the whole step per x and ady the leftover. The error term adds one extra unit at
		// each wrap, so (0, 0) to (4, 6) fills 0, 1, 3, 4.
		int base = dy / adx;
		int step = dy < 0 ? base - 1 : base + 1;
		int ady = Math.abs(dy) - Math.abs(base) * adx;
		int y = y0;
		int error = 0;
		if (x0 < n) curve[x0] = y;
		// x1 itself is left to the next segment, which writes it as its x0, or to the hold after
		// the last segment.
		for (int x = x0 + 1; x < x1 && x < n; x++) {
			error += ady;
			if (error >= adx) {
				error -= adx;
				y += step;
			} else {
				y += base;
			}
			curve[x] = y;
		}
	}
}

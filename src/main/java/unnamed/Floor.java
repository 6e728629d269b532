package unnamed;

/**
 * One Vorbis codebook of a VorbisDecoder's setup header: the Huffman code of its entries and, for
 * lookup types 1 and 2, the vector of values each entry stands for.
 */
public class Floor {

	int dimensions;
	int entries;
	/** Code length of each entry; 0 for an unused entry. */
	int[] lengths;
	/**
	 * The Huffman tree: node n has children tree[2n] (bit 0) and tree[2n + 1] (bit 1); a child
	 * value v >= 0 is node v, a value -1 - e is entry e.
	 */
	int[] tree;
	/** How many entries have a code. */
	int used;
	/** entries x dimensions values, or null without a lookup table. */
	float[][] vectors;

	/**
	 * Reads the codebook at the decoder's bit position and builds its code and vectors.
	 */
	void read(VorbisDecoder decoder) {
		this.parse(decoder, true);
	}

	/**
	 * Reads past a codebook that is already known, leaving this one as it is.
	 */
	void skip(VorbisDecoder decoder) {
		this.parse(decoder, false);
	}

	void parse(VorbisDecoder decoder, boolean keep) {
		if (decoder.readBits(24) != 0x564342) throw new RuntimeException("");
		int dimensions = decoder.readBits(16);
		int entries = decoder.readBits(24);
		int[] lengths = new int[entries];
		if (decoder.readBit() != 0) {
			// ordered: runs of entries sharing one length, lengths increasing
			int entry = 0;
			for (int length = decoder.readBits(5) + 1; entry < entries; length++) {
				int count = decoder.readBits(decoder.ilog(entries - entry));
				for (int i = 0; i < count; i++) lengths[entry++] = length;
			}
		} else {
			boolean sparse = decoder.readBit() != 0;
			for (int entry = 0; entry < entries; entry++) {
				if (!sparse || decoder.readBit() != 0) lengths[entry] = decoder.readBits(5) + 1;
			}
		}
		int lookupType = decoder.readBits(4);
		float[][] vectors = null;
		if (lookupType == 1 || lookupType == 2) {
			float minimum = decoder.unpackVorbisFloat(decoder.readBits(32));
			float delta = decoder.unpackVorbisFloat(decoder.readBits(32));
			int valueBits = decoder.readBits(4) + 1;
			boolean sequence = decoder.readBit() != 0;
			int count = lookupType == 1 ? lookupValues(entries, dimensions) : entries * dimensions;
			int[] multiplicands = new int[count];
			for (int i = 0; i < count; i++) multiplicands[i] = decoder.readBits(valueBits);
			if (keep) {
				vectors = new float[entries][dimensions];
				for (int entry = 0; entry < entries; entry++) {
					float last = 0.0F;
					int divisor = 1;
					for (int i = 0; i < dimensions; i++) {
						int index = lookupType == 1 ? entry / divisor % count : entry * dimensions + i;
						float value = multiplicands[index] * delta + minimum + last;
						vectors[entry][i] = value;
						if (sequence) last = value;
						divisor *= count;
					}
				}
			}
		} else if (lookupType != 0) {
			throw new RuntimeException("");
		}
		if (keep) {
			this.dimensions = dimensions;
			this.entries = entries;
			this.lengths = lengths;
			this.vectors = vectors;
			this.buildTree();
		}
	}

	/**
	 * The largest r with r to the power dimensions not above entries.
	 */
	static int lookupValues(int entries, int dimensions) {
		int values = (int) Math.floor(Math.pow(entries, 1.0 / dimensions));
		while (Math.pow(values + 1, dimensions) <= entries) values++;
		while (values > 0 && Math.pow(values, dimensions) > entries) values--;
		return values;
	}

	/**
	 * Gives each used entry, in entry order, the lowest free code of its length, as the Vorbis
	 * codebook rules do, and lays the codes out as a tree read from the top bit down.
	 */
	void buildTree() {
		this.used = 0;
		for (int length : this.lengths) if (length > 0) this.used++;
		this.tree = new int[Math.max(2, 4 * this.used)];
		java.util.Arrays.fill(this.tree, Integer.MIN_VALUE);
		// A single used entry is decoded without the tree.
		if (this.used == 1) return;
		int nodes = 1;
		int[] marker = new int[33];
		for (int entry = 0; entry < this.entries; entry++) {
			int length = this.lengths[entry];
			if (length == 0) continue;
			int code = marker[length];
			if (length < 32 && code >>> length != 0) throw new RuntimeException("");
			// The lowest free code of each length moves past this one.
			for (int j = length; j > 0; j--) {
				if ((marker[j] & 1) != 0) {
					if (j == 1) marker[1]++;
					else marker[j] = marker[j - 1] << 1;
					break;
				}
				marker[j]++;
			}
			for (int j = length + 1, taken = code; j < 33; j++) {
				if (marker[j] >>> 1 != taken) break;
				taken = marker[j];
				marker[j] = marker[j - 1] << 1;
			}
			int node = 0;
			for (int bit = length - 1; bit >= 0; bit--) {
				int slot = 2 * node + (code >>> bit & 1);
				if (bit == 0) {
					this.tree[slot] = -1 - entry;
				} else {
					if (this.tree[slot] == Integer.MIN_VALUE) this.tree[slot] = nodes++;
					node = this.tree[slot];
				}
			}
		}
	}

	/**
	 * Reads one code from the decoder and returns its entry.
	 */
	int decodeScalar(VorbisDecoder decoder) {
		if (this.used == 1) {
			// A single used entry: its code bits are read and it is the answer whatever they are.
			for (int entry = 0; entry < this.entries; entry++) {
				if (this.lengths[entry] > 0) {
					decoder.readBits(this.lengths[entry]);
					return entry;
				}
			}
		}
		int node = 0;
		while (true) {
			int child = this.tree[2 * node + decoder.readBit()];
			if (child == Integer.MIN_VALUE) throw new RuntimeException("");
			if (child < 0) return -1 - child;
			node = child;
		}
	}

	/**
	 * Reads one code and returns the vector of its entry.
	 */
	float[] decodeVector(VorbisDecoder decoder) {
		return this.vectors[this.decodeScalar(decoder)];
	}
}

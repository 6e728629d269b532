package unnamed;

/**
 * One Vorbis residue (type 0, 1 or 2) of a VorbisDecoder's setup header: how the spectral values
 * of a block are split into partitions, classified and coded with the codebooks.
 */
public class Mapping {

	int type;
	int begin;
	int end;
	int partitionSize;
	int classifications;
	int classbook;
	/** books[class][pass]: the codebook of that class in that pass, or -1. */
	int[][] books;
	VorbisDecoder decoder;

	void read(VorbisDecoder decoder) {
		this.decoder = decoder;
		this.type = decoder.readBits(16);
		// Only types 0, 1 and 2 exist; a larger type ends the setup read.
		if (this.type > 2) throw new RuntimeException("");
		this.begin = decoder.readBits(24);
		this.end = decoder.readBits(24);
		// Stored minus one, so a stored 7 means partitions of 8 values.
		this.partitionSize = decoder.readBits(24) + 1;
		this.classifications = decoder.readBits(6) + 1;
		this.classbook = decoder.readBits(8);
		int[] cascade = new int[this.classifications];
		for (int i = 0; i < this.classifications; i++) {
			int bits = decoder.readBits(3);
			// Three low bits, then five high bits only when the flag is set. Low 5 and high 2 give
			// 5 | 16 = 21.
			if (decoder.readBit() != 0) bits |= decoder.readBits(5) << 3;
			cascade[i] = bits;
		}
		this.books = new int[this.classifications][8];
		for (int i = 0; i < this.classifications; i++) {
			for (int pass = 0; pass < 8; pass++) {
				// Bit pass of the cascade says whether that class has a book in that pass.
				this.books[i][pass] = (cascade[i] & 1 << pass) != 0 ? decoder.readBits(8) : -1;
			}
		}
	}

	/**
	 * Decodes the residue of one block into vectors (n values each; for type 2 the one vector
	 * holds all channels interleaved), skipping the vectors whose doNotDecode flag is set, and
	 * returns them.
	 */
	ChannelState[] decode(ChannelState[] vectors, int n, boolean[] doNotDecode) {
		int count = vectors.length;
		int size = n;
		if (this.type == 2) {
			// An index of 4096 with n of 1024 gives 2 channels.
			int channels = vectors[0].index / (2 * n);
			boolean any = false;
			for (int channel = 0; channel < channels; channel++) any |= !doNotDecode[channel];
			if (!any) return vectors;
			size = n * channels;
			// From here the one interleaved vector is always decoded.
			doNotDecode = new boolean[1];
			count = 1;
		}
		// The vectors still hold the previous block's output: the spectrum is built up from zero.
		for (int j = 0; j < count; j++) {
			if (!doNotDecode[j]) {
				java.util.Arrays.fill(vectors[j].samples, 0, size, 0.0F);
			}
		}
		int limitBegin = Math.min(this.begin, size);
		int limitEnd = Math.min(this.end, size);
		// Leftover values past whole partitions stay zero. begin 0, end 1000 and size 32 give 31
		// partitions, so the last 8 values are not decoded.
		int partitions = (limitEnd - limitBegin) / this.partitionSize;
		if (partitions <= 0) return vectors;
		Floor classbook = this.decoder.channelFloors[this.classbook];
		int classwords = classbook.dimensions;
		// The extra classwords slots take a class word that runs past the last partition.
		int[][] classes = new int[count][partitions + classwords];
		for (int pass = 0; pass < 8; pass++) {
			int partition = 0;
			while (partition < partitions) {
				// Class words are read only in pass 0, and passes 1..7 reuse them.
				if (pass == 0) {
					for (int j = 0; j < count; j++) {
						if (doNotDecode[j]) continue;
						int word = classbook.decodeScalar(this.decoder);
						for (int i = classwords - 1; i >= 0; i--) {
							// The word is split into digits, the first being the most significant.
							// With 4 classes and 2 classwords, word 9 gives classes 2, 1.
							classes[j][partition + i] = word % this.classifications;
							word /= this.classifications;
						}
					}
				}
				for (int i = 0; i < classwords && partition < partitions; i++, partition++) {
					for (int j = 0; j < count; j++) {
						if (doNotDecode[j]) continue;
						int book = this.books[classes[j][partition]][pass];
						if (book >= 0) {
							this.decodePartition(this.decoder.channelFloors[book], vectors[j].samples, limitBegin + partition * this.partitionSize);
						}
					}
				}
			}
		}
		return vectors;
	}

	/**
	 * Adds one partition's values to out from offset: type 0 spreads each vector's values a step
	 * apart, types 1 and 2 lay them one after another.
	 */
	void decodePartition(Floor book, float[] out, int offset) {
		int dimensions = book.dimensions;
		if (this.type == 0) {
			// With a partition size of 16 and 4 dimensions the step is 4, so value k of vector i
			// lands at offset + i + 4k.
			int step = this.partitionSize / dimensions;
			for (int i = 0; i < step; i++) {
				float[] vector = book.decodeVector(this.decoder);
				for (int k = 0; k < dimensions; k++) out[offset + i + k * step] += vector[k];
			}
		} else {
			for (int i = 0; i < this.partitionSize; ) {
				float[] vector = book.decodeVector(this.decoder);
				// The last vector is cut off at the partition end.
				for (int k = 0; k < dimensions && i < this.partitionSize; k++) out[offset + i++] += vector[k];
			}
		}
	}
}

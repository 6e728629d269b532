package unnamed;

/**
 * Reads a header structure from a {@link VorbisDecoder} bit stream.
 */
public class BitStreamTableReader {

    int[]           lengths;
    int[]           offsets;
    int[]           codeWords;
    int[]           codeLengths;
    int             symbolCount;
    int             entryCount;
    int[] scaleFactors = null;

    /**
     * The vorbis decoder that this class is associated with.
     */
    VorbisDecoder reader;

    void clearArray(int[] array) {
        if (null == array) {
            return;
        }

        for (int i = 0; i < array.length; i++) {
            array[i] = 0;
        }
    }

    void zeroArray(int[] array) {
        if (array == null) {
            return;
        }

        for (int i = 0; i < array.length; i++) {
            array[i] = 0;
        }
    }

    void resetArray(int[] array) {
        if (array == null) {
            return;
        }

        for (int i = 0; i < array.length; i++) {
            array[i] = 0;
        }
    }

    void fillZero(int[] array) {
        if (array == null) {
            return;
        }

        for (int i = 0; i < array.length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Counts significant bits of a positive value: 5 gives 3, 8 gives 4. Zero and negative values
     * give 0.
     */
    int bitWidth(int value) {
        int width;
        for (width = 0; value > 0; value >>= 1) {
            width++;
        }

        return width;
    }

    int bitLength(final int value) {
        int length = 0;
        for (int v = value; v > 0; v >>= 1) {
            length++;
        }

        return length;
    }

    /**
     * Reads the header fields from the given decoder's bit stream.
     */
    void readTable(VorbisDecoder reader) {
        // assign the vorbis decoder
        this.reader = reader;

        // get the number of channels
        final int channelCount = this.reader.channelCount();

        // read and discard a 16-bit type field
        this.reader.readBits(16);

        // the entry count is present only if the flag bit is set, otherwise it is 1
        this.entryCount = this.reader.readBit() != 0 ? this.reader.readBits(4) + 1 : 1;

        // symbol pairs are present only if the flag bit is set
        if (this.reader.readBit() != 0) {

            // read the symbol count
            this.symbolCount = this.reader.readBits(8) + 1;

            // reuse the array if it already has the right size
            if (this.codeWords == null || this.codeWords.length != this.symbolCount) {
                this.codeWords = new int[this.symbolCount];
            } else {
                this.zeroArray(this.codeWords);
            }

            // reuse the array if it already has the right size
            if (this.codeLengths == null || this.codeLengths.length != this.symbolCount) {
                this.codeLengths = new int[this.symbolCount];
            } else {
                this.zeroArray(this.codeLengths);
            }

            // read the symbol pairs
            for (int symbol = 0; symbol < this.symbolCount; symbol++) {
                // Each field is as wide as the highest channel index; with 6 channels,
                // bitLength(5) is 3 bits. With one channel the width is 0 bits.
                this.codeWords[symbol] = this.reader.readBits(this.bitLength(channelCount - 1));
                this.codeLengths[symbol] = this.reader.readBits(this.bitLength(channelCount - 1));
            }
        } else {
            // Without the flag, codeWords and codeLengths keep their old contents and length, so
            // callers must go by symbolCount, not the array length.
            this.symbolCount = 0;
        }

        // skip two bits
        this.reader.readBits(2);

        // read a 4-bit value per channel when there are several entries
        if (this.entryCount > 1) {

            // allocate the scale factor array
            this.scaleFactors = new int[channelCount];

            for (int chan = 0; chan < channelCount; chan++) {
                this.scaleFactors[chan] = this.reader.readBits(4);
            }
        }

        // reallocate the range arrays
        if (this.lengths == null || this.lengths.length != this.entryCount) {
            // lengths and offsets always have exactly entryCount slots, from 1 to 16.
            this.lengths = new int[this.entryCount];
        } else {
            this.zeroArray(this.lengths);
        }

        if (this.offsets == null || this.offsets.length != this.entryCount) {
            this.offsets = new int[this.entryCount];
        } else {
            this.zeroArray(this.offsets);
        }

        // read each entry; its first byte is discarded
        for (int entry = 0; entry < this.entryCount; entry++) {
            // Each entry takes 24 bits, so the entry block is 24 * entryCount bits long.
            this.reader.readBits(8);
            this.lengths[entry] = this.reader.readBits(8);
            this.offsets[entry] = this.reader.readBits(8);
        }
    }

    void readBlockHeader(VorbisDecoder reader) {
        this.readTable(reader);
    }

    void readHeader(VorbisDecoder reader) {
        this.readTable(reader);
    }
}

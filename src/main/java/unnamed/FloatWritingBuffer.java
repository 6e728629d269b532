/*
 * Writes floats into the inherited byte array as four bytes of the int bits returned by jaclib's
 * Stream.floatToRawIntBits. Each byte store moves position before writing, so consecutive calls
 * pack values end to end with no padding.
 */
package unnamed;

import jaclib.memory.Stream;

public class FloatWritingBuffer extends BufferHolder {
    FloatWritingBuffer(int size) {
        super(size);
    }

    // writeFloatLE and the writeFloatBE Alt variants (unused) write the lowest byte first; writeFloatBE writes
    // the highest byte first. TerrainMeshBuilder picks BE on a big-endian machine, as its indices (writeShort).
    void writeFloatLE(float value) {
        // If the bits are 0x3F800000, the bytes come out as 00, 00, 80, 3F.
        int bits = Stream.floatToRawIntBits(value);
        // The byte casts keep only the low 8 bits of each shifted value, so the sign fill from >>
        // on negative bits has no effect.
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)bits;
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 8);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 16);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 24);
    }

    void writeFloatBE(float value) {
        // The same four bytes in reverse order: 0x3F800000 comes out as 3F, 80, 00, 00.
        int bits = Stream.floatToRawIntBits(value);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 24);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 16);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 8);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)bits;
    }

    void writeFloatBEAlt(float value) {
        int bits = Stream.floatToRawIntBits(value);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)bits;
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 8);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 16);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 24);
    }

    void writeFloatBEAlt2(float value) {
        int bits = Stream.floatToRawIntBits(value);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)bits;
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 8);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 16);
        this.data[(this.position += 2075402909) * 457405365 - 1] = (byte)(bits >> 24);
    }
}

/*
 * Turns samples into two-byte entries in tintBuffer: in all five write overrides the first byte is
 * -1, that is 0xFF, and the second is a level worked out from the sample. The three alloc and
 * create methods each allocate a fresh buffer, run generate and return that buffer.
 */
package unnamed;

public class TintFilter extends EnvelopeGenerator {

  byte[] tintBuffer;

  byte[] allocTint(int sizeX, int sizeY, int sizeZ) {
    // Allocated before generate, which writes through the write methods. Its size is
    // sizeX×sizeY×sizeZ×2.
    this.tintBuffer = new byte[sizeX * sizeY * sizeZ * 2];
    this.generate(sizeX, sizeY, sizeZ);
    return this.tintBuffer;
  }

  byte[] allocTintBuffer(int sizeX, int sizeY, int sizeZ) {
    // Works like allocTint. Each call replaces tintBuffer, so an array returned earlier is no
    // longer the one being written.
    this.tintBuffer = new byte[sizeX * sizeY * sizeZ * 2];
    this.generate(sizeX, sizeY, sizeZ);
    return this.tintBuffer;
  }

  byte[] createTintBuffer(int sizeX, int sizeY, int sizeZ) {
    this.tintBuffer = new byte[sizeX * sizeY * sizeZ * 2];
    this.generate(sizeX, sizeY, sizeZ);
    return this.tintBuffer;
  }

  @Override
  void writeSample(int sampleIndex, byte value) {
    int offset = 2 * sampleIndex;
    int level = value & 255;
    this.tintBuffer[offset++] = -1;
    // The level is 3/32 of the unsigned sample, rounded down. For example, 255 gives 765 >> 5 = 23
    // and 100 gives 300 >> 5 = 9, so the second byte stays within 0..23.
    this.tintBuffer[offset] = (byte)(3 * level >> 5);
  }

  @Override
  void writeBuffer(int sampleIndex, byte value) {
    int offset = 2 * sampleIndex;
    int level = value & 255;
    this.tintBuffer[offset++] = -1;
    this.tintBuffer[offset] = (byte)(3 * level >> 5);
  }

  @Override
  void writeByteAt(int sampleIndex, byte value) {
    int offset = 2 * sampleIndex;
    int level = value & 255;
    this.tintBuffer[offset++] = -1;
    this.tintBuffer[offset] = (byte)(3 * level >> 5);
  }

  @Override
  void writeIndexed(int sampleIndex, byte value) {
    // Uses the same layout as writeSample: the first slot gets -1 and the second gets the level.
    int offset = 2 * sampleIndex;
    int level = value & 255;
    this.tintBuffer[offset++] = -1;
    this.tintBuffer[offset] = (byte)(3 * level >> 5);
  }

  TintFilter() {
    super(8, 5, 8, 8, 2, 0.1F, 0.55F, 3.0F);
  }

  @Override
  void writeOutput(int sampleIndex, byte value) {
    int offset = 2 * sampleIndex;
    int level = value & 255;
    this.tintBuffer[offset++] = -1;
    this.tintBuffer[offset] = (byte)(3 * level >> 5);
  }
}

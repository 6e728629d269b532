/*
 * Produces one two-byte entry per sample in shadeBuffer, filled by the emit overrides, and returns
 * the buffer from its alloc and create methods. Each of those methods first sizes a new buffer to
 * sizeX×sizeY×sizeZ×2 bytes, then calls generate. The order matters, because the emit methods
 * write through the buffer by sample index.
 */
package unnamed;

public class ScanlineShadeLow extends DeltaEncoder {

  byte[] shadeBuffer;



  @Override
  void emitSampleC(int sampleIndex, byte value) {
    int offset = 2 * sampleIndex;
    // Halves the unsigned sample and adds 127, so 0 gives 127 and 255 gives 254. Results over 127
    // wrap to negative Java bytes, for example 254 to -2. Both slots get the same byte.
    byte shade = (byte)(127 + ((value & 255) >> 1));
    this.shadeBuffer[offset++] = shade;
    this.shadeBuffer[offset] = shade;
  }

  byte[] allocShadeLow(int sizeX, int sizeY, int sizeZ) {
    // Replaces any earlier buffer; arrays returned earlier keep their contents and stop being
    // written.
    this.shadeBuffer = new byte[sizeX * sizeY * sizeZ * 2];
    this.generate(sizeX, sizeY, sizeZ);
    return this.shadeBuffer;
  }

  @Override
  void emitSampleB(int sampleIndex, byte value) {
    int offset = 2 * sampleIndex;
    byte shade = (byte)(127 + ((value & 255) >> 1));
    this.shadeBuffer[offset++] = shade;
    this.shadeBuffer[offset] = shade;
  }

  byte[] allocShadeLowBuffer(int sizeX, int sizeY, int sizeZ) {
    this.shadeBuffer = new byte[sizeX * sizeY * sizeZ * 2];
    this.generate(sizeX, sizeY, sizeZ);
    return this.shadeBuffer;
  }

  byte[] createShadeLowBuffer(int sizeX, int sizeY, int sizeZ) {
    this.shadeBuffer = new byte[sizeX * sizeY * sizeZ * 2];
    this.generate(sizeX, sizeY, sizeZ);
    return this.shadeBuffer;
  }

  ScanlineShadeLow() {
    super(12, 5, 16, 2, 2, 0.45F);
  }

  @Override
  void emitSampleA(int sampleIndex, byte value) {
    int offset = 2 * sampleIndex;
    byte shade = (byte)(127 + ((value & 255) >> 1));
    this.shadeBuffer[offset++] = shade;
    this.shadeBuffer[offset] = shade;
  }
}

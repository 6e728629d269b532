/*
 * Fills a byte buffer with two bytes per sample through the emit overrides and returns it from the
 * alloc and create methods. Those three methods do the same thing: size the buffer to
 * sizeX×sizeY×sizeZ×2 bytes, then call generate. The buffer must exist before generate runs,
 * because the emit methods index into it by sample.
 */
package unnamed;

public class ScanlineShadeHigh extends DeltaEncoder {

  byte[] shadeBuffer;



  @Override
  void emitSampleB(int sampleIndex, byte value) {
    int offset = 2 * sampleIndex;
    // Maps an unsigned sample from 0..255 to 127..254 by halving it and adding 127; for example,
    // 200 gives 227, which is stored as the Java byte -29. The same byte fills both slots of the
    // sample.
    byte shade = (byte)(127 + ((value & 255) >> 1));
    this.shadeBuffer[offset++] = shade;
    this.shadeBuffer[offset] = shade;
  }

  byte[] allocShadeHigh(int sizeX, int sizeY, int sizeZ) {
    // Each call replaces shadeBuffer, so an array returned by an earlier call is no longer written
    // to.
    this.shadeBuffer = new byte[sizeX * sizeY * sizeZ * 2];
    this.generate(sizeX, sizeY, sizeZ);
    return this.shadeBuffer;
  }

  ScanlineShadeHigh() {
    super(12, 5, 16, 2, 2, 0.45F);
  }

  @Override
  void emitSampleC(int sampleIndex, byte value) {
    // Uses the same mapping and two-slot write as emitSampleB.
    int offset = 2 * sampleIndex;
    byte shade = (byte)(127 + ((value & 255) >> 1));
    this.shadeBuffer[offset++] = shade;
    this.shadeBuffer[offset] = shade;
  }

  @Override
  void emitSampleA(int sampleIndex, byte value) {
    int offset = 2 * sampleIndex;
    byte shade = (byte)(127 + ((value & 255) >> 1));
    this.shadeBuffer[offset++] = shade;
    this.shadeBuffer[offset] = shade;
  }

  byte[] allocShadeHighBuffer(int sizeX, int sizeY, int sizeZ) {
    this.shadeBuffer = new byte[sizeX * sizeY * sizeZ * 2];
    this.generate(sizeX, sizeY, sizeZ);
    return this.shadeBuffer;
  }

  byte[] createShadeHighBuffer(int sizeX, int sizeY, int sizeZ) {
    this.shadeBuffer = new byte[sizeX * sizeY * sizeZ * 2];
    this.generate(sizeX, sizeY, sizeZ);
    return this.shadeBuffer;
  }
}

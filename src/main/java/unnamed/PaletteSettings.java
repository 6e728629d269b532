/*
 * Adds a frame count to the definition read by AreaEffect.read. readSettings reads the base record
 * and then a signed short, and builds a new PaletteSettings from the base's fields plus that
 * count. Every Category getter returns DENARY whatever its argument. kindFromValue maps an int to
 * one of three SoundFlag constants, or to null.
 */
package unnamed;

public class PaletteSettings extends DefinitionReader {

  public final int frameCount;

  @Override
  public Category getByIndex(int unused) {
    try {
      return Category.DENARY;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akz.h(" + ')');
    }
  }

  public static LocBase readSettings(BufferHolder buffer) {
    // The cast throws ClassCastException if AreaEffect.read returns anything but a
    // DefinitionReader. The frame short is read only after the base record, so the order of the
    // two reads must stay as it is.
    DefinitionReader base = (DefinitionReader)AreaEffect.read(buffer, 1025555002);
    int frames = buffer.readShortSigned(1331340776);
    // Each base field passes through its own read factor before it reaches the constructor;
    // frameCount is given raw and is scaled inside.
    return new PaletteSettings(base.kind, base.type, base.originX * -1385792327, base.originY * 764186855, base.width * -1096541363, base.height * -759231357, base.offsetX * 771707173, base.offsetY * 1081002823, base.flags * -1462866375, base.offset * -540384715, base.sizeX2 * 1647709625, base.depth * -1144544415, base.mode * -1227178553, base.volume * -1925651961, base.sizeY * 1184755473, frames);
  }

  @Override
  public Category getPrimary() {
    return Category.DENARY;
  }

  @Override
  public Category getFallback() {
    return Category.DENARY;
  }

  @Override
  public Category getSecondary() {
    return Category.DENARY;
  }

  PaletteSettings(Justification type, Alignment variant, int x, int y, int width, int height, int offsetX, int offsetY, int rotation, int scale, int color, int alpha, int spriteId, int flags, int priority, int frameCount) {
    super(type, variant, x, y, width, height, offsetX, offsetY, rotation, scale, color, alpha, spriteId, flags, priority);

    try {
      // Stored multiplied by 215254713; readers of frameCount must apply the matching factor.
      this.frameCount = frameCount * 215254713;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akz.<init>(" + ')');
    }
  }

  static SoundFlag kindFromValue(int value, int unused) {
    try {
      // Checks each constant's read-back value in the order DEFAULT_FLAG, OFF, ON and returns the
      // first match. Any other value gives null, which callers must handle.
      return SoundFlag.DEFAULT_FLAG.value * 1022870369 == value?SoundFlag.DEFAULT_FLAG:(SoundFlag.OFF.value * 1022870369 == value?SoundFlag.OFF:(SoundFlag.ON.value * 1022870369 == value?SoundFlag.ON:null));
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "akz.n(" + ')');
    }
  }
}

/*
 * Reads an integer key and a flag from a buffer, then applies them to a SortedTable as one setBit
 * call. decode or read must run before process, write, encode or flush, since those only pass on
 * the stored pair. The four table methods make the same call and differ only in the last argument.
 */
package unnamed;

public class BoolIntSetting extends Codec {

  final ActionGroup actionGroup;
  int value;
  boolean enabled;

  @Override
  void decode(BufferHolder buffer, byte unused) {
    try {
      // The short is stored multiplied by 1518796977, and every use multiplies it by -767080367,
      // so new code that touches value must use the same pair of factors.
      this.value = buffer.readUnsignedShort(1792068900) * 1518796977;
      // enabled is true only when the byte is exactly 1; 0 or any other byte gives false.
      this.enabled = buffer.readUnsignedByte((byte)1) == 1;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "ala.n(" + ')');
    }
  }

  @Override
  void process(SortedTable table, byte unused) {
    try {
      table.setBit(this.value * -767080367, this.enabled, 918979624);
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "ala.h(" + ')');
    }
  }

  BoolIntSetting(ActionGroup actionGroup) {
    super();

    try {
      this.actionGroup = actionGroup;
      // Equals -1 multiplied by the factor that read uses, so value never starts out as raw zero.
      this.value = -1518796977;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "ala.<init>(" + ')');
    }
  }

  @Override
  void read(BufferHolder buffer) {
    this.value = buffer.readUnsignedShort(1792068900) * 1518796977;
    this.enabled = buffer.readUnsignedByte((byte)1) == 1;
  }

  @Override
  void write(SortedTable table) {
    table.setBit(this.value * -767080367, this.enabled, 1764489777);
  }

  @Override
  void encode(SortedTable table) {
    table.setBit(this.value * -767080367, this.enabled, 2067112922);
  }

  @Override
  void flush(SortedTable table) {
    table.setBit(this.value * -767080367, this.enabled, 970783753);
  }
}

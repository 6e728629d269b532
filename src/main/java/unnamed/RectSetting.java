/*
 * Reads four ints from a buffer and passes them to SortedTable.setBitsMasked in one call. The
 * layout is two big-endian ints, for left and height, then two unsigned bytes, for width and top,
 * so width and top can only be 0 to 255. process, write, encode and flush make the same call and
 * differ only in the final byte.
 */
package unnamed;

public class RectSetting extends Codec {

  final ActionGroup actionGroup;
  int left;
  int height;
  int width;
  int top;

  @Override
  void decode(BufferHolder buffer, byte unused) {
    try {
      // Each field is stored multiplied by its own constant and multiplied by a matching one
      // before use in the table methods. Keep both sides paired when adding or reordering fields.
      this.left = buffer.readIntBE(308189888) * -1460818345;
      this.height = buffer.readIntBE(16361767) * 745072261;
      this.width = buffer.readUnsignedByte((byte)1) * 1356109351;
      this.top = buffer.readUnsignedByte((byte)1) * -420299039;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "ald.n(" + ')');
    }
  }

  @Override
  void process(SortedTable table, byte unused) {
    try {
      // The argument order is left, height, width, top, which is not the order the fields are
      // declared in.
      table.setBitsMasked(this.left * 536419687, this.height * -82763187, this.width * 1009088919, this.top * 56296737, (byte)-103);
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "ald.h(" + ')');
    }
  }

  @Override
  void write(SortedTable table) {
    table.setBitsMasked(this.left * 536419687, this.height * -82763187, this.width * 1009088919, this.top * 56296737, (byte)-127);
  }

  @Override
  void read(BufferHolder buffer) {
    this.left = buffer.readIntBE(1692450507) * -1460818345;
    this.height = buffer.readIntBE(266034721) * 745072261;
    this.width = buffer.readUnsignedByte((byte)1) * 1356109351;
    this.top = buffer.readUnsignedByte((byte)1) * -420299039;
  }

  RectSetting(ActionGroup actionGroup) {
    super();

    try {
      this.actionGroup = actionGroup;
    } catch (RuntimeException exception) {
      throw ExceptionWrapper.wrap(exception, "ald.<init>(" + ')');
    }
  }

  @Override
  void encode(SortedTable table) {
    table.setBitsMasked(this.left * 536419687, this.height * -82763187, this.width * 1009088919, this.top * 56296737, (byte)-45);
  }

  @Override
  void flush(SortedTable table) {
    table.setBitsMasked(this.left * 536419687, this.height * -82763187, this.width * 1009088919, this.top * 56296737, (byte)-97);
  }
}

/*
 * Fills a fixed set of slots in the shared ChatRenderer.keyCodeMap table with fixed values, and
 * gives LinkedNode2 a subclass carrying a label, sizes, level, tile position and an index.
 */
package unnamed;

public class KeyTableInit extends LinkedNode2 {
  String label;
  int sizeX;
  int sizeY;
  int level;
  int tileX;
  int tileY;
  int index;

  KeyTableInit() {
    try {
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "afv.<init>(" + ')');
    }
  }

  /**
   * Writes twelve fixed index/value pairs; the highest index is 520, so keyCodeMap needs at least
   * 521 entries, or the resulting exception is rethrown through ExceptionWrapper.wrap.
   */
  static void initKeyTable(byte dummy) {
    try {
      ChatRenderer.keyCodeMap[44] = 71;
      ChatRenderer.keyCodeMap[45] = 26;
      ChatRenderer.keyCodeMap[46] = 72;
      ChatRenderer.keyCodeMap[47] = 73;
      ChatRenderer.keyCodeMap[59] = 57;
      ChatRenderer.keyCodeMap[61] = 27;
      ChatRenderer.keyCodeMap[91] = 42;
      ChatRenderer.keyCodeMap[92] = 74;
      ChatRenderer.keyCodeMap[93] = 43;
      ChatRenderer.keyCodeMap[192] = 28;
      ChatRenderer.keyCodeMap[222] = 58;
      ChatRenderer.keyCodeMap[520] = 59;
    } catch (RuntimeException e) {
      throw ExceptionWrapper.wrap(e, "afv.u(" + ')');
    }
  }
}

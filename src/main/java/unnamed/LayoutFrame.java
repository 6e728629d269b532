/*
 * Immutable layout record holding position, size, visibility, a slot and three style values; the
 * styles arrive as int and are cast to short, keeping the low 16 bits, so 70000 becomes 4464.
 */
package unnamed;

public class LayoutFrame {
   final int slot;
   final int height;
   final int width;
   final int originX;
   final short styleA;
   final short styleB;
   final int originY;
   final boolean visible;
   final short styleC;

   LayoutFrame(int originX, int originY, int height, int width, int styleC, int styleB, int styleA, int extraX, int extraY, boolean extraFlag, boolean visible, int slot) {
      this.originX = originX;
      this.originY = originY;
      this.height = height;
      this.width = width;
      this.styleC = (short)styleC;
      this.styleB = (short)styleB;
      this.styleA = (short)styleA;
      this.visible = visible;
      this.slot = slot;
   }
}

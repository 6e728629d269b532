/*
 * Places a view using layout settings and the client's canvas and viewport size, and draws it
 * rotated about its centre. It then advances a stored offset, so the next draw turns further.
 * Three overridden hooks share this work. Static helpers decode a location descriptor plus two
 * ints into a DimensionedSpec, and flag the clip rectangles that overlap an area.
 */
package unnamed;

import java.awt.Rectangle;

public class SpriteAnimator extends Registry {
    /**
     * The draw point is the view's centre: the aligned top-left corner plus half the view's size.
     * The step reads slot through a cast to OpcodeHandler, so a settings object of another type
     * throws ClassCastException, which this method wraps.
     */
    @Override public void configure(boolean bl, byte by) { try { int x = settings.variantKind.computeOffset(view.getWidth(), client.canvasWidth * 575607403, 691657389) + settings.countA * -806743443; int y = settings.variantType.alignY(view.getHeight(), client.viewportHeight * -1600589391, (byte) -42) + settings.countB * 1180419945; view.drawRotated(x + view.getWidth() / 2, y + view.getHeight() / 2, 4096, offset * 436181081); offset += ((OpcodeHandler) settings).slot * -1224186271; } catch (RuntimeException e) { throw ExceptionWrapper.wrap(e, "ady.h(" + ')'); } }
    /**
     * offset carries the rotation from one call to the next. setReady and setOn repeat configure's
     * work without its exception wrapper, and all three ignore their arguments.
     */
    int offset; @Override public void setReady(boolean z) { int x = settings.variantKind.computeOffset(view.getWidth(), client.canvasWidth * 575607403, -489210353) + settings.countA * -806743443; int y = settings.variantType.alignY(view.getHeight(), client.viewportHeight * -1600589391, (byte) -76) + settings.countB * 1180419945; view.drawRotated(x + view.getWidth() / 2, y + view.getHeight() / 2, 4096, offset * 436181081); offset += ((OpcodeHandler) settings).slot * -1224186271; } @Override public void setOn(boolean on) { int x = settings.variantKind.computeOffset(view.getWidth(), client.canvasWidth * 575607403, -277783594) + settings.countA * -806743443; int y = settings.variantType.alignY(view.getHeight(), client.viewportHeight * -1600589391, (byte) -42) + settings.countB * 1180419945; view.drawRotated(x + view.getWidth() / 2, y + view.getHeight() / 2, 4096, offset * 436181081); offset += ((OpcodeHandler) settings).slot * -1224186271; } public static int instanceCount;

   SpriteAnimator(Archive archive, OpcodeHandler handler) {
      super(archive, handler);

      try {
         // Starting at zero makes the first draw pass 0 as the rotation argument.
         this.offset = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ady.<init>(" + ')');
      }
   }

   public static LocBase decodeEntry(BufferHolder buffer, int dummy) {
      try {
         // The reads follow stream order: the descriptor first, then two big-endian ints.
         // Reordering them would shift every later value.
         LocBase locBase = LocBase.readDescriptorWide(buffer);
         int extra1 = buffer.readIntBE(1596390347);
         int extra2 = buffer.readIntBE(-1009951095);
         return new DimensionedSpec(locBase.kind, locBase.type, -1385792327 * locBase.originX, locBase.originY * 764186855, -1096541363 * locBase.width, -759231357 * locBase.height, 771707173 * locBase.offsetX, 1081002823 * locBase.offsetY, -1462866375 * locBase.flags, extra1, extra2);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ady.b(" + ')');
      }
   }

   // Flags every stored rectangle that overlaps the given area.
   static final void markIntersectingRects(int x, int y, int width, int height, int dummy) {
      try {
         for(int index = 0; index < 707288835 * client.clipRectCount; ++index) {
            Rectangle rectangle = client.clipRects[index];
            // Edges are compared strictly, so a rectangle that only touches the area is skipped:
            // with x 0 and width 10, an area starting at x 10 fails 0 + 10 > 10.
            if(rectangle.width + rectangle.x > x && rectangle.x < x + width && rectangle.height + rectangle.y > y && rectangle.y < height + y) {
               client.componentDirty[index] = true;
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ady.je(" + ')');
      }
   }
}

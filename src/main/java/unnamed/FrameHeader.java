/*
 * Immutable holder for a frame's position, size and display settings, filled once by its
 * constructor.
 */
package unnamed;

public class FrameHeader {

    final short mode;
    final int width;
    final short style;
    final int originX;
    final int originY;
    final boolean visible;
    final short flags;
    final byte alpha;
    final int layer;
    final int height;

    /**
     * x and reservedFlag are not stored. The narrowing casts wrap values out of range, so an alpha
     * of 200 is stored as -56.
     */
    FrameHeader(int originX, int originY, int width, int height, int flags,
            int mode, int style, int x, int alpha, boolean reservedFlag, boolean visible,
            int layer) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.flags = ((short) flags);
        this.mode = ((short) mode);
        this.style = ((short) style);
        this.alpha = ((byte) alpha);
        this.visible = visible;
        this.layer = layer;
    }
}

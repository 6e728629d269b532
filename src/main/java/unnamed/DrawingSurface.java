package unnamed;

/**
 * A decoded image frame (ImageDecoder): its size, its pixels as ARGB, and the in-place flips and
 * rotation the sprite builders apply before making a sprite of it. Its
 * constructor is package-private, so only classes in this package can subclass it.
 */
public abstract class DrawingSurface {

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int[] getPixels(boolean flag);

    /**
     * Mirrors the frame left to right, in place.
     */
    public abstract void flipHorizontal();

    /**
     * Mirrors the frame top to bottom, in place.
     */
    public abstract void flipVertical();

    /**
     * Turns the frame a quarter turn clockwise, in place.
     */
    public abstract void rotate();

    /**
     * Package-private, which limits implementations to this package.
     */
    DrawingSurface() {
    }
}

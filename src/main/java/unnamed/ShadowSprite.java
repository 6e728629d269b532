package unnamed;

/**
 * The OpenGL form of a model's shadow: a width x height mask of bytes placed offsetX, offsetY
 * from the model's tile position, which MapRegionRenderer adds into and takes out of its shadow
 * buffer.
 */
public class ShadowSprite extends AbstractSyncHelper {
	final int offsetX;
	final int offsetY;
	final int width;
	final int height;
	final byte[] pixels;

	/**
	 * pixels is expected to hold width * height bytes.
	 */
	ShadowSprite(int offsetX, int offsetY, int width, int height, byte[] pixels) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.width = width;
		this.height = height;
		// The array is kept, not copied, so later writes to it change the shadow.
		this.pixels = pixels;
	}
}

package unnamed;

/**
 * Builds a raster image from ARGB pixels, as ModelSource does through its render context's
 * createSpriteFromPixels: the two ints after pixels are the start index and the row stride (ints
 * from one row to the next), then width and height (TheoraVideoStream passes 0, w, w, h).
 */
public interface RasterSource {

	/**
	 * Following the TheoraVideoStream call, a w by h frame starts at index 0 with rows w ints
	 * apart, so its pixels are packed with no gap between rows.
	 */
	Object createRaster(int[] pixels, int cropX, int cropY, int cropWidth, int cropHeight, boolean isSprite);

	Object createRasterWide(int[] pixels, int cropX, int cropY, int cropWidth, int cropHeight, boolean isSprite);

	Object createRasterOffset(int[] pixels, int cropX, int cropY, int cropWidth, int cropHeight, boolean force, int unused);
}

package unnamed;

/**
 * Builds a raster image from ARGB pixels (a crop of width by height at x, y), as ModelSource does
 * through its render context.
 */
public interface RasterSource {

	Object createRaster(int[] pixels, int cropX, int cropY, int cropWidth, int cropHeight, boolean isSprite);

	Object createRasterWide(int[] pixels, int cropX, int cropY, int cropWidth, int cropHeight, boolean isSprite);

	Object createRasterOffset(int[] pixels, int cropX, int cropY, int cropWidth, int cropHeight, boolean force, int unused);
}

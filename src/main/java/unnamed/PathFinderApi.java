/*
 * Declares per-id pixel services. The fetch methods return int or float pixel arrays for an id at
 * a given scale, width, height and flag. The prepare methods fill a ResetState target and report
 * the outcome as a boolean. release acts on one id, while reset, clear and dispose take no id.
 */
package unnamed;

public interface PathFinderApi {

	public void reset();

	public int[] fetchPixels(int id, float scale, int width, int height, boolean flag, byte check);

	public int[] fetchPixelsUnchecked(int id, float scale, int width, int height, boolean flag, int check);

	public float[] fetchFloatPixels(int id, float scale, int width, int height, boolean flag, byte check);

	public void release(int id);

	/**
	 * All four prepare variants share the id, target, scale, size and flag parameters; only
	 * prepareChecked adds an int check argument.
	 */
	public boolean prepare(int id, ResetState target, float scale, int width, int height, boolean flag);

	public boolean prepareDirect(int id, ResetState target, float scale, int width, int height, boolean flag);

	public boolean prepareAsync(int id, ResetState target, float scale, int width, int height, boolean flag);

	public int[] fetchPixelsRgb(int id, float scale, int width, int height, boolean flag);

	public int[] fetchPixelsArgb(int id, float scale, int width, int height, boolean flag);

	public void clear();

	public boolean prepareChecked(int id, ResetState target, float scale, int width, int height, boolean flag, int check);

	public int[] fetchPixelsAlpha(int id, float scale, int width, int height, boolean flag);

	public int[] fetchPixelsOpaque(int id, float scale, int width, int height, boolean flag);

	public int[] fetchPixelsMasked(int id, float scale, int width, int height, boolean flag);

	public int[] fetchPixelsBlended(int id, float scale, int width, int height, boolean flag);

	public void dispose();

	public int[] fetchPixelsScaled(int id, float scale, int width, int height, boolean flag);

	public float[] fetchFloatPixelsDirect(int id, float scale, int width, int height, boolean flag);
}

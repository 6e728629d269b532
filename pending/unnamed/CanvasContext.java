package unnamed;

import java.awt.Canvas;

/**
 * Base of the software renderer (mode 0): it draws into Java arrays, the int colour buffer and
 * the float depth buffer of whatever target is bound now (a SoftwareCanvas or a SpriteLayer).
 * stride, the row length of both arrays, is kept scrambled as its readers expect.
 */
public abstract class CanvasContext extends RenderContext3 {

	int[] intPixels;
	float[] floatPixels;
	int stride;
	int rowCount;

	CanvasContext(RenderTarget2 target, PathFinderApi options) {
		super(target, options);
	}

	/**
	 * Binds the target's arrays: everything drawn from now on lands in pixels and depth, rows of
	 * width entries. A target without one of the two passes null for it.
	 */
	void updateBuffers(int width, int height, int[] pixels, float[] depth) {
		this.intPixels = pixels;
		this.floatPixels = depth;
		this.stride = width * 1919053589;
		this.rowCount = height;
	}

	/**
	 * The target receiving drawing now: the top of the buffer stack, or the canvas surface when
	 * the stack is empty.
	 */
	Drawable3 getCurrentSprite(short unused) {
		return this.topLayer;
	}

	@Override
	public RenderBuffer createRenderBuffer() {
		return new SpriteLayer(this);
	}

	@Override
	Rasterizer createCanvasSurface(Canvas canvas, int width, int height) {
		return new SoftwareCanvas(this, canvas, width, height);
	}

	/**
	 * A software colour buffer: ARGB ints whatever the format asks.
	 */
	@Override
	public MutableBounds createMutableBounds(int width, int height, PixelFormat format, Layer store, int flags) {
		return new MaskHelper(width, height);
	}

	/**
	 * A software depth buffer; the software renderer takes no multisampling, so depth is not read.
	 */
	@Override
	public LoopTask createLoopTask(int width, int height, int depth) {
		return new FloatGrid(width, height);
	}
}

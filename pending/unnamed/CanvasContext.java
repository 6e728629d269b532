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
	/**
	 * Clip rectangle as last set (left and top inclusive, right and bottom exclusive); drawing
	 * takes its overlap with the bound target, so it survives a push and pop of another target.
	 */
	int clipLeft;
	int clipTop;
	int clipRight = Integer.MAX_VALUE;
	int clipBottom = Integer.MAX_VALUE;
	/**
	 * The area 3D drawing is projected into (x, y, width, height in pixels of the target).
	 */
	final int[] viewport = new int[4];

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

	@Override
	public void setClip(int left, int top, int right, int bottom) {
		this.clipLeft = left;
		this.clipTop = top;
		this.clipRight = right;
		this.clipBottom = bottom;
	}

	@Override
	public void resetClip() {
		this.clipLeft = 0;
		this.clipTop = 0;
		this.clipRight = Integer.MAX_VALUE;
		this.clipBottom = Integer.MAX_VALUE;
	}

	int clipLeft() {
		return Math.max(this.clipLeft, 0);
	}

	int clipTop() {
		return Math.max(this.clipTop, 0);
	}

	int clipRight() {
		return Math.min(this.clipRight, this.stride * -1904252867);
	}

	int clipBottom() {
		return Math.min(this.clipBottom, this.rowCount);
	}

	@Override
	public void getClip(int[] clip) {
		clip[0] = this.clipLeft();
		clip[1] = this.clipTop();
		clip[2] = this.clipRight();
		clip[3] = this.clipBottom();
	}

	@Override
	public void setViewport(int x, int y, int width, int height) {
		this.viewport[0] = x;
		this.viewport[1] = y;
		this.viewport[2] = width;
		this.viewport[3] = height;
	}

	@Override
	public void getViewport(int[] viewport) {
		System.arraycopy(this.viewport, 0, viewport, 0, 4);
	}

	/**
	 * Writes one pixel: mode 0 stores color as it is, mode 1 blends it over the pixel by its top
	 * byte (alpha 255 covers, 0 leaves the pixel), keeping the pixel's own alpha.
	 */
	final void plot(int index, int color, int mode) {
		int alpha = color >>> 24;
		if (mode == 0 || alpha == 255) {
			this.intPixels[index] = color;
		} else if (alpha != 0) {
			int dst = this.intPixels[index];
			int inverse = 256 - alpha;
			int rb = ((color & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse) >> 8 & 0xff00ff;
			int g = ((color & 0xff00) * alpha + (dst & 0xff00) * inverse) >> 8 & 0xff00;
			this.intPixels[index] = dst & 0xff000000 | rb | g;
		}
	}

	@Override
	public void fillRectRaw(int x, int y, int width, int height, int color, int mode) {
		if (this.intPixels == null) {
			return;
		}
		int left = Math.max(x, this.clipLeft());
		int top = Math.max(y, this.clipTop());
		int right = Math.min(x + width, this.clipRight());
		int bottom = Math.min(y + height, this.clipBottom());
		int rowLength = this.stride * -1904252867;
		for (int row = top; row < bottom; row++) {
			for (int index = row * rowLength + left, end = row * rowLength + right; index < end; index++) {
				this.plot(index, color, mode);
			}
		}
	}

	/**
	 * The one-pixel outline of the rectangle.
	 */
	@Override
	public void drawRectRaw(int x, int y, int width, int height, int color, int mode) {
		if (width <= 0 || height <= 0) {
			return;
		}
		this.drawHorizontal(x, y, width, color, mode);
		if (height > 1) {
			this.drawHorizontal(x, y + height - 1, width, color, mode);
		}
		if (height > 2) {
			this.drawVertical(x, y + 1, height - 2, color, mode);
			if (width > 1) {
				this.drawVertical(x + width - 1, y + 1, height - 2, color, mode);
			}
		}
	}

	@Override
	void drawHorizontal(int x, int y, int length, int color, int mode) {
		this.fillRectRaw(x, y, length, 1, color, mode);
	}

	@Override
	void drawVertical(int x, int y, int length, int color, int mode) {
		this.fillRectRaw(x, y, 1, length, color, mode);
	}

	/**
	 * Bresenham line, both ends included; pixels outside the clip are skipped.
	 */
	@Override
	public void drawLine(int x1, int y1, int x2, int y2, int color, int mode) {
		this.walkLine(x1, y1, x2, y2, color, mode, 1, 0, 0);
	}

	/**
	 * A line drawn in dashes: dash pixels on, gap pixels off, the pattern shifted by offset.
	 */
	@Override
	public void drawDashedLine(int x1, int y1, int x2, int y2, int color, int mode, int dash, int gap, int offset) {
		this.walkLine(x1, y1, x2, y2, color, mode, dash, gap, offset);
	}

	/**
	 * Steps from the first end to the second (Bresenham); step n of the walk is drawn when
	 * (n + offset) falls in the first dash pixels of each dash + gap period.
	 */
	void walkLine(int x1, int y1, int x2, int y2, int color, int mode, int dash, int gap, int offset) {
		if (this.intPixels == null || dash <= 0) {
			return;
		}
		int period = dash + Math.max(gap, 0);
		int phase = ((offset % period) + period) % period;
		int dx = Math.abs(x2 - x1);
		int dy = -Math.abs(y2 - y1);
		int stepX = x1 < x2 ? 1 : -1;
		int stepY = y1 < y2 ? 1 : -1;
		int error = dx + dy;
		int rowLength = this.stride * -1904252867;
		int left = this.clipLeft();
		int top = this.clipTop();
		int right = this.clipRight();
		int bottom = this.clipBottom();
		while (true) {
			if (phase < dash && x1 >= left && x1 < right && y1 >= top && y1 < bottom) {
				this.plot(y1 * rowLength + x1, color, mode);
			}
			if (x1 == x2 && y1 == y2) {
				return;
			}
			if (++phase == period) {
				phase = 0;
			}
			int twice = error * 2;
			if (twice >= dy) {
				error += dy;
				x1 += stepX;
			}
			if (twice <= dx) {
				error += dx;
				y1 += stepY;
			}
		}
	}

	/**
	 * A copy of the width by height block at x, y of the bound colour buffer, row by row; pixels
	 * outside the target read as 0.
	 */
	@Override
	public int[] readPixels(int x, int y, int width, int height) {
		int[] result = new int[width * height];
		if (this.intPixels == null) {
			return result;
		}
		int rowLength = this.stride * -1904252867;
		for (int row = 0; row < height; row++) {
			int sourceY = y + row;
			if (sourceY < 0 || sourceY >= this.rowCount) {
				continue;
			}
			for (int column = 0; column < width; column++) {
				int sourceX = x + column;
				if (sourceX >= 0 && sourceX < rowLength) {
					result[row * width + column] = this.intPixels[sourceY * rowLength + sourceX];
				}
			}
		}
		return result;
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

package unnamed;

import java.awt.Canvas;

/**
 * Base of the software renderer (mode 0): it draws into Java arrays, the int colour buffer and
 * the float depth buffer of whatever target is bound now (a SoftwareCanvas or a SpriteLayer).
 * stride, the row length of both arrays, is kept scrambled as its readers expect. It is the
 * back end of the plain stand-in renderer (RenderStandIn) that draws pixels: the 2D primitives,
 * clears, flat-shaded triangles and image blits land in the arrays; the rest is RenderStandIn's.
 */
public class CanvasContext extends RenderStandIn {

	/** The variable store of the KEY_SCOPE domain (BackgroundWorker.runScript), made at start-up (FieldDecoder). */
	static SlotTable renderGroup;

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
	/**
	 * An open clip stays at the maximum here; clipRight and clipBottom cap it by the bound
	 * target's size.
	 */
	int clipRight = Integer.MAX_VALUE;
	int clipBottom = Integer.MAX_VALUE;

	CanvasContext(RenderTarget2 target, PathFinderApi options) {
		super(target, options);
		// The face colour table drawFaces reads (ColorUtil.hueTable): nothing else keeps it built.
		ColorUtil.retainPalettes(true, false);
	}

	/**
	 * Binds the target's arrays: everything drawn from now on lands in pixels and depth, rows of
	 * width entries; until a viewport is set, 3D drawing is projected onto the whole target. A
	 * target without one of the two passes null for it.
	 */
	void updateBuffers(int width, int height, int[] pixels, float[] depth) {
		this.intPixels = pixels;
		this.floatPixels = depth;
		// stride is stored scrambled, and every reader multiplies it back before use; assign it
		// only in this form.
		this.stride = width * 1919053589;
		this.rowCount = height;
		// A zero viewport width means none has been set yet.
		if (this.viewRect[2] == 0) {
			this.setViewport(0, 0, width, height);
		}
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
		// Each clip edge is cut to the bound target, so a clip larger than the target never
		// indexes past its arrays.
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

	/**
	 * Writes one pixel: mode 0 stores color as it is, mode 1 blends it over the pixel by its top
	 * byte (alpha 255 covers, 0 leaves the pixel), keeping the pixel's own alpha. A pixel outside
	 * the mask in force (setMask) is left as it is.
	 */
	final void plot(int index, int color, int mode) {
		if (this.mask != null) {
			int rowLength = this.stride * -1904252867;
			// The mask is tested in x, y, recovered from the flat index by the row length.
			if (!this.inMask(index % rowLength, index / rowLength)) {
				return;
			}
		}
		int alpha = color >>> 24;
		if (mode == 0 || alpha == 255) {
			this.intPixels[index] = color;
		} else if (alpha != 0) {
			int dst = this.intPixels[index];
			int inverse = 256 - alpha;
			// Red and blue are blended in one int: each 8-bit channel times at most 256 fits in 16
			// bits, so the two never mix. Red 255 over 0 at alpha 128 gives (255 * 128) >> 8 =
			// 127.
			int rb = ((color & 0xff00ff) * alpha + (dst & 0xff00ff) * inverse) >> 8 & 0xff00ff;
			int g = ((color & 0xff00) * alpha + (dst & 0xff00) * inverse) >> 8 & 0xff00;
			// The destination's alpha byte is kept; only its colour is blended.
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
			// A rectangle wholly outside the clip leaves end at or before index, and nothing is
			// drawn.
			for (int index = row * rowLength + left, end = row * rowLength + right; index < end; index++) {
				this.plot(index, color, mode);
			}
		}
	}

	/**
	 * Steps from the first end to the second (Bresenham); step n of the walk is drawn when
	 * (n + offset) falls in the first dash pixels of each dash + gap period.
	 */
	void walkLine(int x1, int y1, int x2, int y2, int color, int mode, int dash, int gap, int offset) {
		// A dash of 0 or less draws nothing; it also keeps period above 0 for the modulo below.
		if (this.intPixels == null || dash <= 0) {
			return;
		}
		int period = dash + Math.max(gap, 0);
		// The double modulo brings a negative offset into 0 .. period - 1: offset -1 with period 5
		// gives 4.
		int phase = ((offset % period) + period) % period;
		int dx = Math.abs(x2 - x1);
		// dy is kept negative, so one error term serves every direction of the line.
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
			// The clip is tested per pixel rather than cut beforehand, so the dash pattern stays
			// aligned with the line's first end.
			if (phase < dash && x1 >= left && x1 < right && y1 >= top && y1 < bottom) {
				this.plot(y1 * rowLength + x1, color, mode);
			}
			if (x1 == x2 && y1 == y2) {
				return;
			}
			// A negative gap counts as 0: period equals dash, phase never reaches dash, and the
			// line is solid.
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
	 * Mask bit 1 fills the colour buffer with argb, bit 2 the depth buffer with the far value,
	 * inside the clip as the other draws (the scene clears its viewport, the icon its 36 x 32; the
	 * whole-target clears run with the clip reset or open).
	 */
	@Override
	public void clear(int mask, int argb) {
		super.clear(mask, argb);
		int left = this.clipLeft();
		int right = this.clipRight();
		int rowLength = this.stride * -1904252867;
		// An empty clip, with left at or past right, skips every row.
		for (int row = this.clipTop(); row < this.clipBottom() && left < right; row++) {
			if ((mask & 1) != 0 && this.intPixels != null) {
				java.util.Arrays.fill(this.intPixels, row * rowLength + left, row * rowLength + right, argb);
			}
			if ((mask & 2) != 0 && this.floatPixels != null) {
				// The far value is the largest float, so the first depth drawn anywhere passes the
				// depth > stored test.
				java.util.Arrays.fill(this.floatPixels, row * rowLength + left, row * rowLength + right, Float.MAX_VALUE);
			}
		}
	}

	/**
	 * A triangle shaded from its three corner colours (by each pixel's weights of the corners),
	 * inside the clip; depth is tested and written when the target has a depth buffer. Area and
	 * weights are worked out in double: corners projected near the eye lie far off screen, where
	 * int differences and products would overflow.
	 */
	@Override
	public void fillTriangle(int x1, int y1, float z1, int x2, int y2, float z2, int x3, int y3, float z3, int color1, int color2, int color3, int mode) {
		if (this.intPixels == null) {
			return;
		}
		double area = ((double) x2 - x1) * ((double) y3 - y1) - ((double) x3 - x1) * ((double) y2 - y1);
		// A zero-area triangle has no weights to divide by and is skipped. Dividing by the signed
		// area makes the weights positive inside for either winding.
		if (area == 0.0) {
			return;
		}
		int left = Math.max(Math.min(x1, Math.min(x2, x3)), this.clipLeft());
		// Worked in long, since the largest x may be Integer.MAX_VALUE and the right edge is one
		// past it.
		int right = (int) Math.min(Math.max(x1, Math.max(x2, x3)) + 1L, this.clipRight());
		int top = Math.max(Math.min(y1, Math.min(y2, y3)), this.clipTop());
		int bottom = (int) Math.min(Math.max(y1, Math.max(y2, y3)) + 1L, this.clipBottom());
		int rowLength = this.stride * -1904252867;
		for (int y = top; y < bottom; y++) {
			for (int x = left; x < right; x++) {
				float w1 = (float) ((((double) x2 - x) * ((double) y3 - y) - ((double) x3 - x) * ((double) y2 - y)) / area);
				float w2 = (float) ((((double) x3 - x) * ((double) y1 - y) - ((double) x1 - x) * ((double) y3 - y)) / area);
				// The third weight by its own product, not 1 - w1 - w2: rounding made pixels on an edge
				// fall just below 0 and left holes along it.
				float w3 = (float) ((((double) x1 - x) * ((double) y2 - y) - ((double) x2 - x) * ((double) y1 - y)) / area);
				// A negative weight puts the pixel outside the triangle.
				if (w1 < 0.0F || w2 < 0.0F || w3 < 0.0F) {
					continue;
				}
				int index = y * rowLength + x;
				if (this.floatPixels != null && this.depthTest) {
					float depth = w1 * z1 + w2 * z2 + w3 * z3;
					float stored = this.floatPixels[index];
					// 0 is a depth buffer never cleared: nothing drawn there yet.
					if (stored != 0.0F && depth > stored) {
						continue;
					}
					if (this.depthWrite) {
						this.floatPixels[index] = depth;
					}
				}
				int color = 0;
				// All four bytes, alpha included, are blended by the same weights.
				for (int shift = 0; shift < 32; shift += 8) {
					float channel = w1 * (color1 >>> shift & 0xff) + w2 * (color2 >>> shift & 0xff) + w3 * (color3 >>> shift & 0xff);
					// The weights sum to about 1, so a channel only passes 255 by rounding, which
					// the min cuts off.
					color |= Math.min(255, Math.round(channel)) << shift;
				}
				this.plot(index, color, mode);
			}
		}
	}

	/**
	 * The image stretched (nearest pixel) to drawWidth x drawHeight at x, y, inside the clip.
	 * Without alpha every pixel but 0 (the decoders' transparent pixel) is opaque; with it the top
	 * byte is the coverage. A color other than -1 multiplies each pixel's red, green and blue by
	 * its own and its top byte scales the coverage.
	 */
	@Override
	void drawPixels(int[] pixels, int imageWidth, int imageHeight, int x, int y, int drawWidth, int drawHeight, boolean alpha, int color, int mode) {
		if (this.intPixels == null || pixels == null || drawWidth <= 0 || drawHeight <= 0 || imageWidth <= 0 || imageHeight <= 0) {
			return;
		}
		int left = Math.max(x, this.clipLeft());
		int top = Math.max(y, this.clipTop());
		int right = Math.min(x + drawWidth, this.clipRight());
		int bottom = Math.min(y + drawHeight, this.clipBottom());
		int rowLength = this.stride * -1904252867;
		int opacity = color == -1 ? 255 : color >>> 24;
		for (int row = top; row < bottom; row++) {
			// The source row is picked by nearest pixel: an image 10 high drawn 20 high reads
			// source row 2 for draw row 5.
			int sourceRow = (row - y) * imageHeight / drawHeight * imageWidth;
			for (int column = left; column < right; column++) {
				int pixel = pixels[sourceRow + (column - x) * imageWidth / drawWidth];
				// Pixel 0 always gives coverage 0, with or without alpha.
				int coverage = alpha || pixel == 0 ? pixel >>> 24 : 255;
				if (color != -1) {
					// Each channel is scaled by the tint's over 255: 200 tinted by 128 gives 100.
					int red = (pixel >> 16 & 0xff) * (color >> 16 & 0xff) / 255;
					int green = (pixel >> 8 & 0xff) * (color >> 8 & 0xff) / 255;
					int blue = (pixel & 0xff) * (color & 0xff) / 255;
					pixel = red << 16 | green << 8 | blue;
					coverage = coverage * opacity / 255;
				}
				if (coverage != 0) {
					// Full coverage is stored without blending whatever the mode.
					this.plot(row * rowLength + column, coverage << 24 | pixel & 0xffffff, coverage == 255 ? 0 : mode);
				}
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

	/**
	 * Each face filled flat in its colour (the HSL colour turned value-based by ColorUtil.packHsl,
	 * the index form of the value table ColorUtil.hueTable; a grey of its lightness while no table
	 * is built), depth-tested on the depth mapped into the depth range (projectThrough); a face
	 * with a vertex behind the eye is left out.
	 */
	@Override
	void drawFaces(Position matrix, int[] x, int[] y, int[] z, int vertexCount, int[] faceA, int[] faceB, int[] faceC, short[] colors, byte[] alphas, int faceCount) {
		if (this.intPixels == null || faceA == null) {
			return;
		}
		DataBuffer full = this.modelView(matrix);
		full.multiply(this.projectionMatrix);
		float[] screenX = new float[vertexCount];
		float[] screenY = new float[vertexCount];
		float[] distance = new float[vertexCount];
		float[] depth = new float[vertexCount];
		float[] point = new float[4];
		for (int vertex = 0; vertex < vertexCount; vertex++) {
			this.projectThrough(full, x[vertex], y[vertex], z[vertex], point);
			screenX[vertex] = point[0];
			screenY[vertex] = point[1];
			distance[vertex] = point[2];
			depth[vertex] = point[3];
		}
		int[] table = ColorUtil.hueTable;
		for (int face = 0; face < faceCount; face++) {
			int a = faceA[face];
			int b = faceB[face];
			int c = faceC[face];
			int hsl = colors[face];
			// Colours -1 and -2 mark faces not drawn, and a face naming a vertex out of range is
			// skipped rather than read past the arrays.
			if (hsl == -1 || hsl == -2 || a < 0 || b < 0 || c < 0 || a >= vertexCount || b >= vertexCount || c >= vertexCount) {
				continue;
			}
			// A distance of 0 or less is at or behind the eye, where the projected x and y have no
			// meaning.
			if (distance[a] <= 0.0F || distance[b] <= 0.0F || distance[c] <= 0.0F) {
				continue;
			}
			int rgb;
			if (table != null) {
				rgb = table[ColorUtil.packHsl(hsl) & 0xffff] & 0xffffff;
			} else {
				// Without a table the low 7 bits, the lightness, are doubled into a grey: 127
				// gives 254.
				int grey = (hsl & 127) << 1;
				rgb = grey << 16 | grey << 8 | grey;
			}
			int alpha = alphas == null ? 0 : alphas[face] & 0xff;
			// The alphas byte is transparency, turned into an alpha here: 0 gives an opaque 255.
			int color = 255 - alpha << 24 | rgb;
			// Only a face with some transparency is blended; opaque faces are stored.
			this.fillTriangle((int) screenX[a], (int) screenY[a], depth[a], (int) screenX[b], (int) screenY[b], depth[b], (int) screenX[c], (int) screenY[c], depth[c], color, color, color, alpha == 0 ? 0 : 1);
		}
	}

	/**
	 * The image's own pixels as a colour target: what a SpriteLayer draws lands in the image.
	 */
	@Override
	Releasable spriteTarget(int[] pixels, int width, int height) {
		return new MaskHelper(width, height, pixels);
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
		// Only width and height shape the buffer; the depth argument is not read.
		return new FloatGrid(width, height);
	}
}

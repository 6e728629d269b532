package unnamed;

/**
 * One frame of a palette image, as ImageDecoder reads it: width x height palette indices
 * (index 0 is transparent), an optional alpha byte per pixel, and the empty margins around the
 * frame inside the whole image (offsetX and offsetY before it, padRight and padBottom after it).
 */
public class FrameLayer extends DrawingSurface {
	int offsetX;
	int offsetY;
	int width;
	int height;
	int padRight;
	int padBottom;
	int[] palette;
	byte[] pixels;
	/**
	 * alpha is null when the image carries none; every non-zero index is then opaque.
	 */
	byte[] alpha;

	FrameLayer() {
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	/**
	 * The frame as ARGB, a new array either way: a palette colour is opaque unless an alpha byte
	 * is given, and index 0 is fully transparent.
	 */
	@Override
	public int[] getPixels(boolean copy) {
		// Entries left untouched stay 0, so index 0 comes out with alpha 0 as well.
		int[] argb = new int[this.width * this.height];
		for (int i = 0; i < argb.length; i++) {
			int index = this.pixels[i] & 0xff;
			if (index != 0) {
				int a = this.alpha == null ? 0xff : this.alpha[i] & 0xff;
				// Index 3 with alpha byte 0x80 and palette colour 0x00ff00 gives 0x8000ff00.
				argb[i] = a << 24 | this.palette[index];
			}
		}
		return argb;
	}

	@Override
	public void flipHorizontal() {
		flipRows(this.pixels, this.width, this.height);
		if (this.alpha != null) {
			flipRows(this.alpha, this.width, this.height);
		}
		// Mirroring swaps the left and right margins, so the frame keeps its place in the mirrored
		// image.
		int margin = this.offsetX;
		this.offsetX = this.padRight;
		this.padRight = margin;
	}

	@Override
	public void flipVertical() {
		flipColumns(this.pixels, this.width, this.height);
		if (this.alpha != null) {
			flipColumns(this.alpha, this.width, this.height);
		}
		int margin = this.offsetY;
		this.offsetY = this.padBottom;
		this.padBottom = margin;
	}

	@Override
	public void rotate() {
		// turn takes the old width and height, so the swap below comes only after both turns.
		this.pixels = turn(this.pixels, this.width, this.height);
		if (this.alpha != null) {
			this.alpha = turn(this.alpha, this.width, this.height);
		}
		int w = this.width;
		this.width = this.height;
		this.height = w;
		// A clockwise turn moves the bottom margin to the left, the left one to the top, and so on.
		int left = this.offsetX;
		this.offsetX = this.padBottom;
		this.padBottom = this.padRight;
		this.padRight = this.offsetY;
		this.offsetY = left;
	}

	static void flipRows(byte[] data, int width, int height) {
		for (int y = 0; y < height; y++) {
			// Each row is reversed in place from both ends; in an odd-width row the middle pixel
			// stays.
			for (int l = y * width, r = l + width - 1; l < r; l++, r--) {
				byte b = data[l];
				data[l] = data[r];
				data[r] = b;
			}
		}
	}

	static void flipColumns(byte[] data, int width, int height) {
		for (int top = 0, bottom = height - 1; top < bottom; top++, bottom--) {
			for (int x = 0; x < width; x++) {
				byte b = data[top * width + x];
				data[top * width + x] = data[bottom * width + x];
				data[bottom * width + x] = b;
			}
		}
	}

	/**
	 * A quarter turn clockwise: the new frame is height wide and width high.
	 */
	static byte[] turn(byte[] data, int width, int height) {
		byte[] out = new byte[data.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Pixel (x, y) lands in row x, column height-1-y. In a 3x2 frame, (0,0) moves to
				// column 1 of row 0 in the 2x3 result.
				out[x * height + (height - 1 - y)] = data[y * width + x];
			}
		}
		return out;
	}
}

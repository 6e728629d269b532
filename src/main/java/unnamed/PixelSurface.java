package unnamed;

/**
 * A true-colour image frame, as ImageDecoder reads it: width x height ARGB pixels.
 */
public class PixelSurface extends DrawingSurface {
	int width;
	int height;
	int[] pixels;

	PixelSurface(int width, int height, int[] pixels) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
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
	 * The pixels; with copy set, a new array the caller may change.
	 */
	@Override
	public int[] getPixels(boolean copy) {
		return copy ? this.pixels.clone() : this.pixels;
	}

	@Override
	public void flipHorizontal() {
		for (int y = 0; y < this.height; y++) {
			// Each row is reversed in place by swapping its two ends inward. The test l < r stops
			// at the middle, so with an odd width the centre pixel stays where it is.
			for (int l = y * this.width, r = l + this.width - 1; l < r; l++, r--) {
				int p = this.pixels[l];
				this.pixels[l] = this.pixels[r];
				this.pixels[r] = p;
			}
		}
	}

	@Override
	public void flipVertical() {
		// Rows are swapped from the outside in. With an odd height the middle row is left alone.
		for (int top = 0, bottom = this.height - 1; top < bottom; top++, bottom--) {
			for (int x = 0; x < this.width; x++) {
				int p = this.pixels[top * this.width + x];
				this.pixels[top * this.width + x] = this.pixels[bottom * this.width + x];
				this.pixels[bottom * this.width + x] = p;
			}
		}
	}

	@Override
	public void rotate() {
		int[] out = new int[this.pixels.length];
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				// This is a quarter turn clockwise: pixel x, y lands in row x, column height-1-y
				// of the new height-wide grid. For example, with width 3 and height 2, pixel 0,0
				// goes to index 0*2+1 = 1, the top-right corner.
				out[x * this.height + (this.height - 1 - y)] = this.pixels[y * this.width + x];
			}
		}
		// Width and height are swapped only after the loop, because the loop indexes with the old
		// dimensions.
		this.pixels = out;
		int w = this.width;
		this.width = this.height;
		this.height = w;
	}
}

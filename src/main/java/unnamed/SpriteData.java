package unnamed;

/**
 * A decoded sprite frame as ARGB (0 is a transparent pixel), trimmed to its drawn part: offsetX
 * and offsetY are the empty margins before it inside the whole image, padRight and padBottom the
 * ones after it. The item-icon builders (ObjectDefinition) flip it, grow it, add a border and a
 * shadow to it, and then make a sprite of it.
 */
public class SpriteData extends PixelSurface {
	int offsetX;
	int offsetY;
	int padRight;
	int padBottom;

	SpriteData(DrawingSurface surface) {
		super(surface.getWidth(), surface.getHeight(), surface.getPixels(true));
		// Only a FrameLayer carries margins. Any other surface is taken as untrimmed, with all
		// four margins 0.
		if (surface instanceof FrameLayer) {
			FrameLayer layer = (FrameLayer) surface;
			this.offsetX = layer.offsetX;
			this.offsetY = layer.offsetY;
			this.padRight = layer.padRight;
			this.padBottom = layer.padBottom;
		}
	}

	/**
	 * The width of the whole image, margins included.
	 */
	public int getFullWidth() {
		return this.offsetX + this.width + this.padRight;
	}

	/**
	 * The height of the whole image, margins included.
	 */
	public int getFullHeight() {
		return this.offsetY + this.height + this.padBottom;
	}

	public int getOffsetX() {
		return this.offsetX;
	}

	public int getOffsetY() {
		return this.offsetY;
	}

	/**
	 * The ARGB pixel at (x, y) of the trimmed frame; 0 where it is transparent.
	 */
	public int getPixel(int x, int y) {
		// There is no bounds check. x must be in 0..width-1 and y in 0..height-1 of the trimmed
		// frame, not the full image.
		return this.pixels[x + y * this.width];
	}

	@Override
	public void flipHorizontal() {
		super.flipHorizontal();
		// The superclass mirrors the pixels. The left and right margins swap so the picture keeps
		// its place in the full image.
		int margin = this.offsetX;
		this.offsetX = this.padRight;
		this.padRight = margin;
	}

	@Override
	public void flipVertical() {
		super.flipVertical();
		int margin = this.offsetY;
		this.offsetY = this.padBottom;
		this.padBottom = margin;
	}

	@Override
	public void rotate() {
		super.rotate();
		// Each margin moves to the side the turn carries it to, in step with the pixels, so the
		// full size swaps its width and height.
		int left = this.offsetX;
		this.offsetX = this.padBottom;
		this.padBottom = this.padRight;
		this.padRight = this.offsetY;
		this.offsetY = left;
	}

	/**
	 * Grows the drawn frame by size transparent pixels on every side, so a border or a shadow
	 * fits around the picture. The margins give up that room first; where they are too small,
	 * the whole image grows.
	 */
	public void addOutline(int size) {
		// A 10 x 8 frame grown by 2 becomes 14 x 12, with the old pixels at 2, 2. Left margin 3
		// becomes 1 and right margin 1 becomes 0, so the full width grows from 14 to 15.
		int newWidth = this.width + size * 2;
		int newHeight = this.height + size * 2;
		int[] out = new int[newWidth * newHeight];
		for (int y = 0; y < this.height; y++) {
			System.arraycopy(this.pixels, y * this.width, out, (y + size) * newWidth + size, this.width);
		}
		this.pixels = out;
		this.width = newWidth;
		this.height = newHeight;
		this.offsetX = Math.max(0, this.offsetX - size);
		this.offsetY = Math.max(0, this.offsetY - size);
		this.padRight = Math.max(0, this.padRight - size);
		this.padBottom = Math.max(0, this.padBottom - size);
	}

	/**
	 * Paints, opaque in the given RGB colour, every transparent pixel next to (left, right,
	 * above or below) a drawn one: a one-pixel rim. Repeated calls add rims further out.
	 */
	public void addBorder(int color) {
		// Tests read the old pixels while writes go to the copy. A rim painted in this pass cannot
		// start more rim, so each call adds exactly one pixel.
		int[] out = this.pixels.clone();
		for (int y = 0; y < this.height; y++) {
			for (int x = 0; x < this.width; x++) {
				int i = x + y * this.width;
				if (this.pixels[i] != 0) {
					continue;
				}
				if ((x > 0 && this.pixels[i - 1] != 0) || (x < this.width - 1 && this.pixels[i + 1] != 0)
					|| (y > 0 && this.pixels[i - this.width] != 0) || (y < this.height - 1 && this.pixels[i + this.width] != 0)) {
					// The alpha is forced to 0xff, so any alpha in color is overwritten.
					out[i] = 0xff000000 | color;
				}
			}
		}
		this.pixels = out;
	}

	/**
	 * Drops a shadow one pixel down and to the right: every transparent pixel whose upper-left
	 * neighbour is drawn takes the colour as given (ARGB).
	 */
	public void addShadow(int color) {
		// This runs from the bottom right and writes in place, so a pixel is tested before its
		// upper-left neighbour can be painted. The shadow therefore stays one pixel deep. Row 0
		// and column 0 have no upper-left neighbour and are skipped.
		for (int y = this.height - 1; y > 0; y--) {
			for (int x = this.width - 1; x > 0; x--) {
				int i = x + y * this.width;
				if (this.pixels[i] == 0 && this.pixels[i - 1 - this.width] != 0) {
					this.pixels[i] = color;
				}
			}
		}
	}
}

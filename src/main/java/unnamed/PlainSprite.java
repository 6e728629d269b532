package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn): an image of ARGB pixels that every
 * back end of the stand-in makes. It draws through the renderer's drawPixels, so the software
 * back end shows it and the hardware stand-ins draw nothing; turned and scaled draws are resampled
 * here (nearest pixel). The masked draws keep inside their mask (RenderStandIn.setMask).
 */
public class PlainSprite extends Sprite {
	final RenderStandIn context;
	/**
	 * The image's ARGB pixels and size.
	 */
	final PixelSurface image;
	/**
	 * When false, drawTransformed makes every non-zero pixel opaque and leaves 0 as see-through;
	 * draw passes the flag to drawPixels.
	 */
	final boolean alpha;
	/**
	 * Where the image sits inside its full area (setArea), and that area's size.
	 */
	int offsetX;
	int offsetY;
	int fullWidth;
	int fullHeight;

	PlainSprite(RenderStandIn context, int[] pixels, int width, int height, boolean alpha) {
		this.context = context;
		this.image = new PixelSurface(width, height, pixels);
		this.alpha = alpha;
		this.fullWidth = width;
		this.fullHeight = height;
	}

	/**
	 * The full area's width, as getFullWidth: one method under two hands' names (the first
	 * commit's twins RenderOptions:507 and PlacementList:309 anchor the same sprite by either).
	 */
	@Override
	public int getWidth() {
		return this.fullWidth;
	}

	@Override
	public int getHeight() {
		return this.fullHeight;
	}

	@Override
	public int getFullWidth() {
		return this.fullWidth;
	}

	@Override
	public int getFullHeight() {
		return this.fullHeight;
	}

	@Override
	public void draw(int x, int y) {
		// Colour -1 and mode 1 are the defaults that drawAt, drawScaled and the short drawRotated
		// forms also pass; flags is never used by this class.
		this.draw(x, y, 0, -1, 1);
	}

	@Override
	public void draw(int x, int y, int flags, int color, int mode) {
		// The image is placed at its offset inside the full area and drawn at its own size.
		this.context.drawPixels(this.image.pixels, this.image.width, this.image.height, x + this.offsetX, y + this.offsetY, this.image.width, this.image.height, this.alpha, color, mode);
	}

	@Override
	public void drawAt(int x, int y, int mode) {
		this.draw(x, y, 0, -1, mode);
	}

	/**
	 * The full area stretched to width x height: the image and its offset scale with it.
	 */
	@Override
	public void drawTinted(int x, int y, int width, int height, int flags, int color, int mode) {
		// This guard keeps the divisions below from dividing by zero.
		if (this.fullWidth <= 0 || this.fullHeight <= 0) {
			return;
		}
		// Integer division truncates. For example, with fullWidth 40, offsetX 5, image width 30
		// and width 80, the image starts at x + 10 and is drawn 60 wide.
		int left = x + this.offsetX * width / this.fullWidth;
		int top = y + this.offsetY * height / this.fullHeight;
		int drawWidth = this.image.width * width / this.fullWidth;
		int drawHeight = this.image.height * height / this.fullHeight;
		this.context.drawPixels(this.image.pixels, this.image.width, this.image.height, left, top, drawWidth, drawHeight, this.alpha, color, mode);
	}

	@Override
	public void drawScaled(int x, int y, int width, int height) {
		this.drawTinted(x, y, width, height, 0, -1, 1);
	}

	@Override
	public void drawRotated(float x, float y, int scale, int angle) {
		// 65536 units a turn, as the pivot forms: WidgetType hands both forms the same component
		// angle, and the map markers (GlobalState, ItemCountProvider) map +-pi to +-32767 for this one.
		this.drawTransformed(x, y, this.fullWidth / 2.0F, this.fullHeight / 2.0F, scale, scale, angle, -1, 1);
	}

	@Override
	public void drawRotated(float x, float y, int scale, int angle, int flags, int color, int mode) {
		this.drawTransformed(x, y, this.fullWidth / 2.0F, this.fullHeight / 2.0F, scale, scale, angle, color, mode);
	}

	@Override
	public void drawRotated(float x, float y, float pivotX, float pivotY, int scale, int angle) {
		this.drawTransformed(x, y, pivotX, pivotY, scale, scale, angle, -1, 1);
	}

	@Override
	public void drawRotated(float x, float y, float pivotX, float pivotY, int scale, int angle, int flags, int color, int mode) {
		this.drawTransformed(x, y, pivotX, pivotY, scale, scale, angle, color, mode);
	}

	@Override
	public void drawRotated(float x, float y, float pivotX, float pivotY, int scaleX, int scaleY, int angle, int flags, int color, int mode) {
		this.drawTransformed(x, y, pivotX, pivotY, scaleX, scaleY, angle, color, mode);
	}

	@Override
	public void drawRotatedMasked(float x, float y, float pivotX, float pivotY, int scale, int angle, ScriptOps mask, int maskX, int maskY) {
		this.context.setMask(mask, maskX, maskY);
		try {
			this.drawTransformed(x, y, pivotX, pivotY, scale, scale, angle, -1, 1);
		} finally {
			// The mask is cleared in finally so that a failed draw cannot leave it on for later
			// draws.
			this.context.setMask(null, 0, 0);
		}
	}

	/**
	 * The full area's point pivotX, pivotY placed on x, y, scaled by scaleX / 4096 and
	 * scaleY / 4096 and turned by angle (65536 units a turn; a positive angle turns it
	 * anticlockwise on screen, as the minimap's markers turn against its image and the edge arrows
	 * point at their targets): each pixel of the covered box takes the image pixel it comes from.
	 */
	void drawTransformed(float x, float y, float pivotX, float pivotY, int scaleX, int scaleY, int angle, int color, int mode) {
		// A zero scale would divide by zero when mapping back at the sample step, and an empty
		// image has nothing to sample.
		if (scaleX == 0 || scaleY == 0 || this.image.width <= 0 || this.image.height <= 0) {
			return;
		}
		// The angle is negated so that a positive angle turns the image anticlockwise on screen,
		// where y points down. For example, 16384 gives -pi/2, a quarter turn.
		double radians = -angle * Math.PI * 2.0 / 65536.0;
		double cos = Math.cos(radians);
		double sin = Math.sin(radians);
		double sx = scaleX / 4096.0;
		double sy = scaleY / 4096.0;
		double minX = Double.MAX_VALUE;
		double minY = Double.MAX_VALUE;
		double maxX = -Double.MAX_VALUE;
		double maxY = -Double.MAX_VALUE;
		// The box is bounded by the image's four corners, not the full area's, taken relative to
		// the pivot and then scaled and turned.
		for (int corner = 0; corner < 4; corner++) {
			double u = (corner & 1) == 0 ? this.offsetX - pivotX : this.offsetX + this.image.width - pivotX;
			double v = (corner & 2) == 0 ? this.offsetY - pivotY : this.offsetY + this.image.height - pivotY;
			double px = x + u * sx * cos - v * sy * sin;
			double py = y + u * sx * sin + v * sy * cos;
			minX = Math.min(minX, px);
			minY = Math.min(minY, py);
			maxX = Math.max(maxX, px);
			maxY = Math.max(maxY, py);
		}
		// Floor and ceil make the box cover pixels that the image only partly reaches.
		int left = (int) Math.floor(minX);
		int top = (int) Math.floor(minY);
		int boxWidth = (int) Math.ceil(maxX) - left;
		int boxHeight = (int) Math.ceil(maxY) - top;
		if (boxWidth <= 0 || boxHeight <= 0) {
			return;
		}
		int[] box = new int[boxWidth * boxHeight];
		for (int row = 0; row < boxHeight; row++) {
			for (int column = 0; column < boxWidth; column++) {
				// Each pixel is sampled at its centre and mapped back by the inverse turn, then
				// divided by the scale.
				double dx = left + column + 0.5 - x;
				double dy = top + row + 0.5 - y;
				double u = (dx * cos + dy * sin) / sx + pivotX - this.offsetX;
				double v = (-dx * sin + dy * cos) / sy + pivotY - this.offsetY;
				int sourceX = (int) Math.floor(u);
				int sourceY = (int) Math.floor(v);
				// Box pixels that map outside the image stay 0 and draw nothing, because the box
				// is drawn with alpha on.
				if (sourceX >= 0 && sourceX < this.image.width && sourceY >= 0 && sourceY < this.image.height) {
					int pixel = this.image.pixels[sourceY * this.image.width + sourceX];
					box[row * boxWidth + column] = this.alpha || pixel == 0 ? pixel : pixel | 0xff000000;
				}
			}
		}
		this.context.drawPixels(box, boxWidth, boxHeight, left, top, boxWidth, boxHeight, true, color, mode);
	}

	@Override
	public void drawTiled(int x, int y, int width, int height) {
		this.drawTiled(x, y, width, height, 0, -1, 1);
	}

	/**
	 * The full area repeated over width x height at x, y; the copies at the far edges are cut by
	 * the area (the clip is narrowed to it while they are drawn).
	 */
	@Override
	public void drawTiled(int x, int y, int width, int height, int flags, int color, int mode) {
		if (this.fullWidth <= 0 || this.fullHeight <= 0) {
			return;
		}
		// The caller's clip is saved, narrowed to the tiled area and then put back. The clip[2]
		// and clip[3] values are the far edges.
		int[] clip = new int[4];
		this.context.getClip(clip);
		this.context.setClip(Math.max(clip[0], x), Math.max(clip[1], y), Math.min(clip[2], x + width), Math.min(clip[3], y + height));
		// The loop steps by the full size, so the guard above is what keeps a zero step from
		// looping forever.
		for (int top = y; top < y + height; top += this.fullHeight) {
			for (int left = x; left < x + width; left += this.fullWidth) {
				this.draw(left, top, flags, color, mode);
			}
		}
		this.context.setClip(clip[0], clip[1], clip[2], clip[3]);
	}

	@Override
	public void drawMasked(int x, int y, ScriptOps mask, int maskX, int maskY) {
		this.context.setMask(mask, maskX, maskY);
		try {
			this.draw(x, y);
		} finally {
			this.context.setMask(null, 0, 0);
		}
	}

	/**
	 * The width x height block of the current target at sourceX, sourceY copied into the image at
	 * x, y.
	 */
	@Override
	public void copyRegion(int x, int y, int width, int height, int sourceX, int sourceY) {
		// The block is read as rows of width pixels. Target pixels outside the image are skipped,
		// so x and y may be negative.
		int[] block = this.context.readPixels(sourceX, sourceY, width, height);
		for (int row = 0; row < height; row++) {
			int targetY = y + row;
			if (targetY < 0 || targetY >= this.image.height) {
				continue;
			}
			for (int column = 0; column < width; column++) {
				int targetX = x + column;
				if (targetX >= 0 && targetX < this.image.width) {
					this.image.pixels[targetY * this.image.width + targetX] = block[row * width + column];
				}
			}
		}
	}

	/**
	 * Draws at x, y, as draw: the loading-screen slides' aligned image (Registry) takes this step
	 * in the draw slot where its twin SpriteAnimator draws the same placement turned.
	 */
	@Override
	public void setPosition(int x, int y) {
		this.draw(x, y);
	}

	/**
	 * Draws stretched to width x height at x, y, as drawScaled: the slides' fitted background
	 * (ViewportFitController) takes this step in the same draw slot.
	 */
	@Override
	public void setBounds(int x, int y, int width, int height) {
		this.drawScaled(x, y, width, height);
	}

	/**
	 * Places the image at x, y inside a full area of width x height (RenderStandIn.createSprite:
	 * a trimmed frame's margins).
	 */
	void setArea(int x, int y, int width, int height) {
		// No check is made that the image fits inside the area. Width and height become the sizes
		// that getWidth, getHeight and the scale factors use.
		this.offsetX = x;
		this.offsetY = y;
		this.fullWidth = width;
		this.fullHeight = height;
	}

	@Override
	public Releasable getTexture() {
		return this.context.spriteTarget(this.image.pixels, this.image.width, this.image.height);
	}
}

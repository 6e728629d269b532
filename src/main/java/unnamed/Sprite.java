package unnamed;

/**
 * An image that a renderer holds and draws (made by the RenderContext3 createSprite methods).
 * Each renderer gives its own kind; coordinates are in pixels of the current target.
 */
public abstract class Sprite {

	/** As getFullWidth: the width of the area draw places at x, y, border included. */
	public abstract int getWidth();

	/** As getFullHeight: the height of that area, border included. */
	public abstract int getHeight();

	/** The width including the transparent border around the image. */
	public abstract int getFullWidth();

	/** The height including the transparent border around the image. */
	public abstract int getFullHeight();

	/**
	 * Draws unscaled at x, y over getFullWidth x getFullHeight, border included.
	 */
	public abstract void draw(int x, int y);

	/**
	 * Draws at x, y with the given flags, colour (alpha in the top byte) and blend mode.
	 */
	public abstract void draw(int x, int y, int flags, int color, int mode);

	/** Draws at x, y with the given blend mode. */
	public abstract void drawAt(int x, int y, int mode);

	/**
	 * Draws stretched to width x height at x, y, with flags, colour (alpha in the top byte) and
	 * blend mode.
	 */
	public abstract void drawTinted(int x, int y, int width, int height, int flags, int color, int mode);

	/** Draws centred on x, y, scaled by scale / 4096 and turned by angle (65536 units a turn). */
	public abstract void drawRotated(float x, float y, int scale, int angle);

	/**
	 * As drawRotated, drawn with flags, colour (alpha in the top byte) and blend mode.
	 */
	public abstract void drawRotated(float x, float y, int scale, int angle, int flags, int color, int mode);

	/**
	 * Draws with the image point pivotX, pivotY placed on x, y, scaled by scale / 4096 and turned
	 * about that point by angle (65536 units a turn).
	 */
	public abstract void drawRotated(float x, float y, float pivotX, float pivotY, int scale, int angle);

	/** As the pivot drawRotated, drawn with flags, colour (alpha in the top byte) and blend mode. */
	public abstract void drawRotated(float x, float y, float pivotX, float pivotY, int scale, int angle, int flags, int color, int mode);

	/** As the pivot drawRotated, with separate x and y scales (4096 = 1). */
	public abstract void drawRotated(float x, float y, float pivotX, float pivotY, int scaleX, int scaleY, int angle, int flags, int color, int mode);

	/** As the pivot drawRotated, showing only where the mask, placed at maskX, maskY, is set. */
	public abstract void drawRotatedMasked(float x, float y, float pivotX, float pivotY, int scale, int angle, ScriptOps mask, int maskX, int maskY);

	/**
	 * Draws centred on x, y (as drawRotated), showing only where the mask, placed at maskX, maskY,
	 * is set: the compass (ScriptOpcodes.drawHitmark).
	 */
	public void drawRotated(float x, float y, int scale, int angle, ScriptOps mask, int maskX, int maskY) {
		// The pivot is the centre of the full image, border included, so the border does not shift
		// the turning point. A 32 x 20 image turns about 16, 10.
		this.drawRotatedMasked(x, y, this.getFullWidth() / 2.0F, this.getFullHeight() / 2.0F, scale, angle, mask, maskX, maskY);
	}

	/**
	 * How far an image tag's icon reaches above the text's baseline: its height (ClientFlags.
	 * setItemArrays keeps it beside each text image, 12 for the spare slots; FontRenderer.drawLine).
	 */
	public int getLayer() {
		// Follows getHeight, so a subclass that changes getHeight also moves its icons against the
		// text baseline.
		return this.getHeight();
	}

	/**
	 * Draws stretched to width x height at x, y; setBounds draws the same way.
	 */
	public abstract void drawScaled(int x, int y, int width, int height);

	/** Repeats the image over the area width x height at x, y. */
	public abstract void drawTiled(int x, int y, int width, int height);

	/** As drawTiled, drawn with flags, colour (alpha in the top byte) and blend mode. */
	public abstract void drawTiled(int x, int y, int width, int height, int flags, int color, int mode);

	/** Draws at x, y, showing only where the mask, placed at maskX, maskY, is set. */
	public abstract void drawMasked(int x, int y, ScriptOps mask, int maskX, int maskY);

	/** Copies a region of the current target into this image at x, y. */
	public abstract void copyRegion(int x, int y, int width, int height, int sourceX, int sourceY);

	/** Draws at x, y, as draw (the loading-screen slides' hand). */
	public abstract void setPosition(int x, int y);

	/** Draws stretched to width x height at x, y, as drawScaled (the slides' fitted hand). */
	public abstract void setBounds(int x, int y, int width, int height);

	/**
	 * The image as a colour target a render buffer draws into (attachColor); null when the
	 * renderer cannot draw into its images.
	 */
	public abstract Releasable getTexture();
}

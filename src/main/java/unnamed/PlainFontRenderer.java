package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn): a font drawn from its glyph images
 * (one FrameLayer per cp1252 code). Each glyph's set pixels are drawn in the text colour through
 * the renderer's drawPixels, so the software back end shows the text and the hardware stand-ins
 * draw nothing. A glyph given a mask keeps inside it (RenderStandIn.setMask).
 */
public class PlainFontRenderer extends FontRenderer {
	final RenderStandIn context;
	final FrameLayer[] glyphs;

	PlainFontRenderer(RenderStandIn context, BitmapFont metrics, FrameLayer[] glyphs) {
		super(metrics);
		this.context = context;
		this.glyphs = glyphs;
	}

	@Override
	void drawGlyph(int code, int x, int y, int color, ScriptOps mask, int maskX, int maskY) {
		// A missing glyph, an out-of-range code or an absent font draws nothing and throws
		// nothing.
		if (this.glyphs == null || code < 0 || code >= this.glyphs.length || this.glyphs[code] == null) {
			return;
		}
		FrameLayer glyph = this.glyphs[code];
		int[] coverage = glyph.getPixels(false);
		int[] pixels = new int[coverage.length];
		// A colour whose alpha is 0 is drawn fully opaque, so a plain 0xRRGGBB colour works. Any
		// other alpha scales each glyph pixel's own alpha.
		int opacity = color >>> 24 == 0 ? 255 : color >>> 24;
		for (int index = 0; index < coverage.length; index++) {
			// For example, a glyph alpha of 255 with an opacity of 128 gives 128. Pixels that come
			// out at 0 stay 0 in the new array and so stay clear.
			int alpha = (coverage[index] >>> 24) * opacity / 255;
			if (alpha != 0) {
				pixels[index] = alpha << 24 | color & 0xffffff;
			}
		}
		int top = y - this.metrics.baseline * -1576419257 + glyph.offsetY;
		// The mask is set only for this glyph. The finally clears it even if drawPixels throws, so
		// later draws are never clipped by it.
		this.context.setMask(mask, maskX, maskY);
		try {
			this.context.drawPixels(pixels, glyph.width, glyph.height, x + glyph.offsetX, top, glyph.width, glyph.height, true, -1, 1);
		} finally {
			this.context.setMask(null, 0, 0);
		}
	}
}

/*
 * Wraps a texture of a requested width and height and records how texture coordinates map onto the
 * image. Each static factory runs the same size test and picks either an exact-size texture with
 * the chosen target or a padded 2D texture, and forceTexture2D skips that test so any size stays
 * exact-size 2D. uScale, vScale and normalizedCoords tell callers which coordinate range covers
 * the image in each form. skipMipmaps is set only for padded forms and makes the mipmap overrides
 * at the end turn every enable request off.
 */
package unnamed;

// Texture targets: 3553 is GL_TEXTURE_2D, 34037 is GL_TEXTURE_RECTANGLE.
// When a size is not a power of two the factories fall back to a rectangle texture,
// or to a padded power-of-two texture when rectangles are not supported.
public class GlTexture extends TextureTarget {

	/**
	 * Horizontal coordinate that reaches the right edge of the image: 1 for exact-size 2D, width
	 * for a rectangle texture, and width / paddedWidth for a padded one.
	 */
	final float uScale;

	/**
	 * Requested image height, not the padded texture height.
	 */
	final int height;

	/**
	 * Requested image width; a padded texture can be wider.
	 */
	final int width;

	/**
	 * Vertical counterpart of uScale: 1, height, or height / paddedHeight.
	 */
	final float vScale;

	/**
	 * True only for the exact-size 2D forms, where the image fills the 0 to 1 range.
	 */
	final boolean normalizedCoords;

	/**
	 * True only for the padded forms, which also call setFilterModes(false, false) in their
	 * constructors.
	 */
	final boolean skipMipmaps;

	/**
	 * Example of the test every factory repeats: without forceTexture2D, a 100x60 request fails
	 * the power-of-two check and becomes a 100x60 rectangle texture when rectangleSupported holds,
	 * or a padded 2D texture otherwise. A 128x64 request always becomes a plain 2D texture, and
	 * with forceTexture2D set even 100x60 does.
	 */
	static GlTexture createBlankRegion(RenderContext renderContext, int format, int type, int width, int height) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 28) || !ArgChecks.isPowerOfTwo(height, (byte) 112))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, type, width, height, true);
			}
			// Padded form: the texture is created at the rounded-up size, while width and height
			// keep the requested values.
			return new GlTexture(renderContext, format, type, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), true);
		}
		return new GlTexture(renderContext, 3553, format, type, width, height, true);
	}

	static GlTexture createOffset(RenderContext renderContext, int format, int type, int width, int height) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 33) || !ArgChecks.isPowerOfTwo(height, (byte) 97))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, type, width, height, true);
			}
			return new GlTexture(renderContext, format, type, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), true);
		}
		return new GlTexture(renderContext, 3553, format, type, width, height, true);
	}

	static GlTexture createCropped(RenderContext renderContext, int format, int type, int width, int height) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 58) || !ArgChecks.isPowerOfTwo(height, (byte) 20))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, type, width, height, true);
			}
			return new GlTexture(renderContext, format, type, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), true);
		}
		return new GlTexture(renderContext, 3553, format, type, width, height, true);
	}

	static GlTexture createEmptyRegion(RenderContext renderContext, int format, int type, int width, int height) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 47) || !ArgChecks.isPowerOfTwo(height, (byte) 96))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, type, width, height, true);
			}
			return new GlTexture(renderContext, format, type, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), true);
		}
		return new GlTexture(renderContext, 3553, format, type, width, height, true);
	}

	static GlTexture createSimple(RenderContext renderContext, PixelFormat format, Layer layer, int width, int height) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 22) || !ArgChecks.isPowerOfTwo(height, (byte) 10))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, layer, width, height);
			}
			return new GlTexture(renderContext, format, layer, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height));
		}
		return new GlTexture(renderContext, 3553, format, layer, width, height);
	}

	/**
	 * Only the exact-size forms receive mipmapped; the padded form has no such parameter and
	 * uploads data into part of a larger texture.
	 */
	static GlTexture createFromBytesAlt(RenderContext renderContext, PixelFormat format, Layer layer, int width, int height, boolean mipmapped, byte[] data, PixelFormat dataFormat) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 109) || !ArgChecks.isPowerOfTwo(height, (byte) 32))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, layer, width, height, mipmapped, data, dataFormat);
			}
			return new GlTexture(renderContext, format, layer, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), data, dataFormat);
		}
		return new GlTexture(renderContext, 3553, format, layer, width, height, mipmapped, data, dataFormat);
	}

	static GlTexture createWithSize(RenderContext renderContext, PixelFormat format, Layer layer, int width, int height) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 43) || !ArgChecks.isPowerOfTwo(height, (byte) 95))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, layer, width, height);
			}
			return new GlTexture(renderContext, format, layer, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height));
		}
		return new GlTexture(renderContext, 3553, format, layer, width, height);
	}

	static GlTexture createScaled(RenderContext renderContext, PixelFormat format, Layer layer, int width, int height) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 41) || !ArgChecks.isPowerOfTwo(height, (byte) 110))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, layer, width, height);
			}
			return new GlTexture(renderContext, format, layer, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height));
		}
		return new GlTexture(renderContext, 3553, format, layer, width, height);
	}

	static GlTexture createPlain(RenderContext renderContext, PixelFormat format, Layer layer, int width, int height) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 18) || !ArgChecks.isPowerOfTwo(height, (byte) 11))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, layer, width, height);
			}
			return new GlTexture(renderContext, format, layer, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height));
		}
		return new GlTexture(renderContext, 3553, format, layer, width, height);
	}

	static GlTexture createFromRegion(RenderContext renderContext, int format, int type, int width, int height) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 84) || !ArgChecks.isPowerOfTwo(height, (byte) 29))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, type, width, height, true);
			}
			return new GlTexture(renderContext, format, type, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), true);
		}
		return new GlTexture(renderContext, 3553, format, type, width, height, true);
	}

	static GlTexture createFromBytes(RenderContext renderContext, PixelFormat format, Layer layer, int width, int height, boolean mipmapped, byte[] data, PixelFormat dataFormat) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 38) || !ArgChecks.isPowerOfTwo(height, (byte) 50))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, format, layer, width, height, mipmapped, data, dataFormat);
			}
			return new GlTexture(renderContext, format, layer, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), data, dataFormat);
		}
		return new GlTexture(renderContext, 3553, format, layer, width, height, mipmapped, data, dataFormat);
	}

	/**
	 * offsetX and offsetY reach only the exact-size forms; the padded form is built without them
	 * and passes zeros in their place to upload.
	 */
	static GlTexture createFromPixels(RenderContext renderContext, int width, int height, boolean mipmapped, int[] pixels, int offsetX, int offsetY) {
		if (!renderContext.forceTexture2D && (!ArgChecks.isPowerOfTwo(width, (byte) 33) || !ArgChecks.isPowerOfTwo(height, (byte) 47))) {
			if (renderContext.rectangleSupported) {
				return new GlTexture(renderContext, 34037, width, height, mipmapped, pixels, offsetX, offsetY);
			}
			return new GlTexture(renderContext, width, height, MathUtils.nextPowerOfTwo(width), MathUtils.nextPowerOfTwo(height), pixels);
		}
		return new GlTexture(renderContext, 3553, width, height, mipmapped, pixels, offsetX, offsetY);
	}

	/**
	 * Exact-size form with initial data, using the target chosen by the factory. A rectangle
	 * target is addressed in texels rather than 0 to 1, so its scales are the pixel sizes.
	 */
	GlTexture(RenderContext renderContext, int target, PixelFormat format, Layer layer, int width, int height, boolean mipmapped, byte[] data, PixelFormat dataFormat) {
		super(renderContext, target, format, layer, width, height, mipmapped, data, dataFormat, true);
		this.width = width;
		this.height = height;
		if (this.target == 34037) {
			this.vScale = height;
			this.uScale = width;
			this.normalizedCoords = false;
		} else {
			this.vScale = 1.0F;
			this.uScale = 1.0F;
			this.normalizedCoords = true;
		}
		this.skipMipmaps = false;
	}

	/**
	 * Padded form for int pixels: the base texture is paddedWidth x paddedHeight, and the image is
	 * uploaded starting at column 0, row paddedHeight - height. Example: 100x60 padded to 128x64
	 * lands in rows 4 to 63, with uScale 0.78125 and vScale 0.9375.
	 */
	GlTexture(RenderContext renderContext, int width, int height, int paddedWidth, int paddedHeight, int[] pixels) {
		super(renderContext, 3553, PixelFormat.SIZE_DEFAULT, Layer.WALL, paddedWidth, paddedHeight);
		this.width = width;
		this.height = height;
		this.upload(0, paddedHeight - height, width, height, pixels, 0, 0, true);
		this.vScale = (float)height / (float)paddedHeight;
		this.uScale = (float)width / (float)paddedWidth;
		this.normalizedCoords = false;
		this.skipMipmaps = true;
		this.setFilterModes(false, false);
	}

	/**
	 * Padded form without initial data for the integer format and type variants; nothing is
	 * uploaded, and the scales are the fractions of the padded size the image will cover.
	 */
	GlTexture(RenderContext renderContext, int format, int type, int width, int height, int paddedWidth, int paddedHeight, boolean mipmapped) {
		super(renderContext, 3553, format, type, paddedWidth, paddedHeight);
		this.width = width;
		this.height = height;
		this.vScale = (float)height / (float)paddedHeight;
		this.uScale = (float)width / (float)paddedWidth;
		this.normalizedCoords = false;
		this.skipMipmaps = true;
		this.setFilterModes(false, false);
	}

	/**
	 * Padded form for byte data: same layout as the int-pixel form, uploading through
	 * uploadSubRegion with dataFormat describing data.
	 */
	GlTexture(RenderContext renderContext, PixelFormat format, Layer layer, int width, int height, int paddedWidth, int paddedHeight, byte[] data, PixelFormat dataFormat) {
		super(renderContext, 3553, format, layer, paddedWidth, paddedHeight);
		this.width = width;
		this.height = height;
		this.uploadSubRegion(0, paddedHeight - height, width, height, data, dataFormat, 0, 0, true);
		this.vScale = (float)height / (float)paddedHeight;
		this.uScale = (float)width / (float)paddedWidth;
		this.normalizedCoords = false;
		this.skipMipmaps = true;
		this.setFilterModes(false, false);
	}

	/**
	 * Exact-size empty form; the target decides between texel-sized scales for a rectangle and
	 * unit scales for 2D.
	 */
	GlTexture(RenderContext renderContext, int target, PixelFormat format, Layer layer, int width, int height) {
		super(renderContext, target, format, layer, width, height);
		this.width = width;
		this.height = height;
		if (this.target == 34037) {
			this.vScale = height;
			this.uScale = width;
			this.normalizedCoords = false;
		} else {
			this.vScale = 1.0F;
			this.uScale = 1.0F;
			this.normalizedCoords = true;
		}
		this.skipMipmaps = false;
	}

	/**
	 * Padded empty form for PixelFormat and Layer; like the integer variant, it only reserves
	 * padded storage and sets fractional scales.
	 */
	GlTexture(RenderContext renderContext, PixelFormat format, Layer layer, int width, int height, int paddedWidth, int paddedHeight) {
		super(renderContext, 3553, format, layer, paddedWidth, paddedHeight);
		this.width = width;
		this.height = height;
		this.vScale = (float)height / (float)paddedHeight;
		this.uScale = (float)width / (float)paddedWidth;
		this.normalizedCoords = false;
		this.skipMipmaps = true;
		this.setFilterModes(false, false);
	}

	/**
	 * Exact-size empty form for integer format and type.
	 */
	GlTexture(RenderContext renderContext, int target, int format, int type, int width, int height, boolean mipmapped) {
		super(renderContext, target, format, type, width, height);
		this.width = width;
		this.height = height;
		if (this.target == 34037) {
			this.vScale = height;
			this.uScale = width;
			this.normalizedCoords = false;
		} else {
			this.vScale = 1.0F;
			this.uScale = 1.0F;
			this.normalizedCoords = true;
		}
		this.skipMipmaps = false;
	}

	/**
	 * Exact-size form with int pixels; offsetX and offsetY go to the base class along with the
	 * target.
	 */
	GlTexture(RenderContext renderContext, int target, int width, int height, boolean mipmapped, int[] pixels, int offsetX, int offsetY) {
		super(renderContext, target, width, height, mipmapped, pixels, offsetX, offsetY, true);
		this.width = width;
		this.height = height;
		if (this.target == 34037) {
			this.vScale = height;
			this.uScale = width;
			this.normalizedCoords = false;
		} else {
			this.vScale = 1.0F;
			this.uScale = 1.0F;
			this.normalizedCoords = true;
		}
		this.skipMipmaps = false;
	}

	/**
	 * Passes enabled && !skipMipmaps on, so true stays true only when skipMipmaps is false and
	 * false always stays false. All three overrides use this rule and call the superclass's
	 * setMipmapEnabled, so no request is filtered twice.
	 */
	@Override
	void setMipmapActive(boolean enabled) {
		super.setMipmapEnabled(enabled && this.skipMipmaps ? false : enabled);
	}

	@Override
	void setMipmapPending(boolean enabled) {
		super.setMipmapEnabled(enabled && this.skipMipmaps ? false : enabled);
	}

	@Override
	void setMipmapEnabled(boolean enabled) {
		super.setMipmapEnabled(enabled && this.skipMipmaps ? false : enabled);
	}

}

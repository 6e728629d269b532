package unnamed;

import jaggl.OpenGL;

/**
 * GL two-dimensional texture (target 3553, GL_TEXTURE_2D, or 34037, GL_TEXTURE_RECTANGLE) of
 * width by height texels: storage only, or filled from byte, float or packed int pixels.
 * Written from its users (TextureCache, TileMesh, TextureAtlas, TextureBuilder, TileLayerRenderer,
 * FramebufferAttachment2 and the GlTexture subclass).
 */
public class TextureTarget extends Texture {

	/**
	 * Storage size in texels.
	 */
	final int width;

	final int height;

	/**
	 * Allocates storage only; the texels are undefined until uploaded.
	 */
	TextureTarget(RenderContext context, int target, PixelFormat format, Layer layer, int width, int height) {
		// Memory is counted as width * height texels, with no mipmaps.
		super(context, target, format, layer, width * height, false);
		this.width = width;
		this.height = height;
		context.bindTexture(this);
		// With null data, GL only allocates. 5121 is GL_UNSIGNED_BYTE.
		OpenGL.glTexImage2Dub(target, 0, RenderContext.internalFormatOf(format, layer), width, height, 0, RenderContext.glFormatOf(format), 5121, null, 0);
		this.applyParameters();
	}

	/**
	 * Allocates storage only, with a raw GL format (also the internal format) and data type; the
	 * memory count takes it as four bytes a texel.
	 */
	TextureTarget(RenderContext context, int target, int format, int type, int width, int height) {
		super(context, target, PixelFormat.SIZE_ZERO, Layer.WALL, width * height, false);
		this.width = width;
		this.height = height;
		context.bindTexture(this);
		// The one raw format serves as both the internal format and the pixel format.
		OpenGL.glTexImage2Dub(target, 0, format, width, height, 0, format, type, null, 0);
		this.applyParameters();
	}

	/**
	 * Packed int pixels (one BGRA texel per int) with GL_UNPACK_ROW_LENGTH rowLength (0: rows are
	 * width long), starting at offset. The last argument is not read.
	 */
	TextureTarget(RenderContext context, int target, int width, int height, boolean mipmapped, int[] pixels, int rowLength, int offset, boolean unused) {
		super(context, target, PixelFormat.SIZE_ZERO, Layer.WALL, width * height, mipmapped);
		this.width = width;
		this.height = height;
		context.bindTexture(this);
		int internalFormat = RenderContext.internalFormatOf(PixelFormat.SIZE_ZERO, Layer.WALL);
		if (mipmapped) {
			// The level builder halves the whole array, so it gets the rows packed tightly.
			uploadIntMipmaps(target, internalFormat, width, height, 32993, context.intPixelType, packRows(pixels, rowLength, offset, width, height));
		} else {
			// 3314 is GL_UNPACK_ROW_LENGTH. GL steps rowLength texels from row to row, so the
			// unused ints after each row are skipped.
			OpenGL.glPixelStorei(3314, rowLength);
			// 32993 is GL_BGRA.
			OpenGL.glTexImage2Di(target, 0, internalFormat, width, height, 0, 32993, context.intPixelType, pixels, offset);
			// Reset to 0, so that later uploads read tightly packed rows.
			OpenGL.glPixelStorei(3314, 0);
		}
		this.applyParameters();
	}

	/**
	 * Bytes laid out as dataFormat describes. The last argument is not read.
	 */
	TextureTarget(RenderContext context, int target, PixelFormat format, Layer layer, int width, int height, boolean mipmapped, byte[] data, PixelFormat dataFormat, boolean unused) {
		super(context, target, format, layer, width * height, mipmapped);
		this.width = width;
		this.height = height;
		context.bindTexture(this);
		int internalFormat = RenderContext.internalFormatOf(format, layer);
		if (mipmapped) {
			uploadByteMipmaps(target, internalFormat, width, height, dataFormat, data);
		} else {
			// 3317 is GL_UNPACK_ALIGNMENT. At 1, rows whose byte length is not a multiple of 4 are
			// read without padding.
			OpenGL.glPixelStorei(3317, 1);
			OpenGL.glTexImage2Dub(target, 0, internalFormat, width, height, 0, RenderContext.glFormatOf(dataFormat), 5121, data, 0);
			// This restores the GL default of 4.
			OpenGL.glPixelStorei(3317, 4);
		}
		this.applyParameters();
	}

	/**
	 * Floats laid out as dataFormat describes.
	 */
	TextureTarget(RenderContext context, int target, PixelFormat format, Layer layer, int width, int height, boolean mipmapped, float[] data, PixelFormat dataFormat) {
		super(context, target, format, layer, width * height, mipmapped);
		this.width = width;
		this.height = height;
		context.bindTexture(this);
		int internalFormat = RenderContext.internalFormatOf(format, layer);
		if (mipmapped) {
			uploadFloatMipmaps(target, internalFormat, width, height, dataFormat, data);
		} else {
			// 5126 is GL_FLOAT. The alignment is left at 4, because float rows are always whole
			// multiples of 4 bytes.
			OpenGL.glTexImage2Df(target, 0, internalFormat, width, height, 0, RenderContext.glFormatOf(dataFormat), 5126, data, 0);
		}
		this.applyParameters();
	}

	/**
	 * Copies a height-row block of width ints out of pixels (rows rowLength apart, 0: width) into a
	 * tightly packed array.
	 */
	static int[] packRows(int[] pixels, int rowLength, int offset, int width, int height) {
		// Example: with width 4, rowLength 6 and offset 2, row 1 starts at index 8.
		int stride = rowLength == 0 ? width : rowLength;
		// Already tight, so the caller's own array is returned, not a copy; writing to the result
		// writes pixels.
		if (offset == 0 && stride == width && pixels.length == width * height) {
			return pixels;
		}
		int[] packed = new int[width * height];
		for (int row = 0; row < height; row++) {
			// If pixels is too short for height rows at this stride, arraycopy throws
			// ArrayIndexOutOfBoundsException.
			System.arraycopy(pixels, offset + row * stride, packed, row * width, width);
		}
		return packed;
	}

	/**
	 * Writes a block of packed int pixels at (x, y). Level 0 is specified again at full size: a
	 * block smaller than the texture goes into an otherwise cleared image. The last argument is
	 * not read.
	 */
	void upload(int x, int y, int width, int height, int[] pixels, int rowLength, int offset, boolean unused) {
		int[] block = packRows(pixels, rowLength, offset, width, height);
		int[] full = block;
		// Example: with a texture width of 64, a block at x 8, y 2 puts its first texel at index
		// 136. Texels outside the block are 0.
		if (x != 0 || y != 0 || width != this.width || height != this.height) {
			full = new int[this.width * this.height];
			for (int row = 0; row < height; row++) {
				// If x + width or y + height goes past the texture, this throws instead of
				// clipping.
				System.arraycopy(block, row * width, full, (y + row) * this.width + x, width);
			}
		}
		this.context.bindTexture(this);
		OpenGL.glTexImage2Di(this.target, 0, RenderContext.internalFormatOf(this.format, this.size), this.width, this.height, 0, 32993, this.context.intPixelType, full, 0);
		this.applyParameters();
	}

	/**
	 * Writes a block of bytes laid out as dataFormat describes at (x, y), rows rowLength texels
	 * apart (0: width); level 0 is specified again at full size as upload does. The last argument
	 * is not read.
	 */
	void uploadSubRegion(int x, int y, int width, int height, byte[] data, PixelFormat dataFormat, int rowLength, int offset, boolean unused) {
		// Used as the number of bytes per texel of dataFormat, read through its scale.
		int components = dataFormat.scaleCode * -566040301;
		// This is a stride in bytes. Example: rowLength 0, width 16 and 4 bytes per texel give 64.
		int stride = (rowLength == 0 ? width : rowLength) * components;
		// The buffer is freshly zeroed, so every texel outside the block becomes 0. It is sized by
		// dataFormat, not by the texture's own format.
		byte[] full = new byte[this.width * this.height * components];
		for (int row = 0; row < height; row++) {
			System.arraycopy(data, offset + row * stride, full, ((y + row) * this.width + x) * components, width * components);
		}
		this.context.bindTexture(this);
		OpenGL.glPixelStorei(3317, 1);
		OpenGL.glTexImage2Dub(this.target, 0, RenderContext.internalFormatOf(this.format, this.size), this.width, this.height, 0, RenderContext.glFormatOf(dataFormat), 5121, full, 0);
		OpenGL.glPixelStorei(3317, 4);
		this.applyParameters();
	}

	/**
	 * Repeat (true) or clamp to edge (false) along s and t.
	 */
	void setWrapping(boolean repeatS, boolean repeatT) {
		// glTexParameteri acts on the bound texture, so this texture is bound first.
		this.context.bindTexture(this);
		// 10242 is GL_TEXTURE_WRAP_S. 10497 is GL_REPEAT and 33071 is GL_CLAMP_TO_EDGE.
		OpenGL.glTexParameteri(this.target, 10242, repeatS ? 10497 : 33071);
		// 10243 is GL_TEXTURE_WRAP_T.
		OpenGL.glTexParameteri(this.target, 10243, repeatT ? 10497 : 33071);
	}

	/**
	 * Linear (true) or nearest filtering, set apart for minification and magnification.
	 */
	void setFilterModes(boolean minLinear, boolean magLinear) {
		// Only the minification choice is kept in the field.
		this.linearFiltering = minLinear;
		this.context.bindTexture(this);
		// 10241 is GL_TEXTURE_MIN_FILTER. A mipmapped texture gets 9987 (GL_LINEAR_MIPMAP_LINEAR)
		// or 9984 (GL_NEAREST_MIPMAP_NEAREST); any other texture gets 9729 (GL_LINEAR) or 9728
		// (GL_NEAREST).
		OpenGL.glTexParameteri(this.target, 10241, minLinear ? (this.hasMipmaps ? 9987 : 9729) : (this.hasMipmaps ? 9984 : 9728));
		// 10240 is GL_TEXTURE_MAG_FILTER, which takes no mipmap modes.
		OpenGL.glTexParameteri(this.target, 10240, magLinear ? 9729 : 9728);
	}

	/**
	 * GlTexture narrows these to its padded textures; here they are setMipmapEnabled.
	 */
	void setMipmapActive(boolean enabled) {
		this.setMipmapEnabled(enabled);
	}

	void setMipmapPending(boolean enabled) {
		this.setMipmapEnabled(enabled);
	}

	/**
	 * Colour attachment of a framebuffer at mip level.
	 */
	FramebufferAttachment2 getColorAttachment(int level) {
		// A new attachment is made on every call.
		return new FramebufferAttachment2(this, level);
	}
}

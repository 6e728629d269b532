package unnamed;

import jaggl.OpenGL;

/**
 * A stack of depth equal-sized layers of width by height texels held in one GL 3D texture
 * (target 32879, GL_TEXTURE_3D); TextureAtlas keeps its 16 terrain tiles this way in low detail
 * mode.
 */
public class TextureArray extends Texture {

	final int width;

	final int height;

	final int depth;

	/**
	 * Allocates storage only; the layers are undefined until written.
	 */
	TextureArray(RenderContext context, PixelFormat format, Layer layer, int width, int height, int depth) {
		this(context, format, layer, width, height, depth, null, format);
	}

	/**
	 * Fills all layers from data, laid out layer after layer as dataFormat describes (null
	 * allocates only).
	 */
	TextureArray(RenderContext context, PixelFormat format, Layer layer, int width, int height, int depth, byte[] data, PixelFormat dataFormat) {
		// Memory is counted as width * height * depth texels. There are no mipmaps, whatever the
		// layer count.
		super(context, TARGET_3D, format, layer, width * height * depth, false);
		this.width = width;
		this.height = height;
		this.depth = depth;
		context.bindTexture(this);
		// 3317 is GL_UNPACK_ALIGNMENT. Setting it to 1 makes GL read rows of any byte length
		// without padding; for example a 3-texel RGB row is 9 bytes.
		OpenGL.glPixelStorei(3317, 1);
		// 5121 is GL_UNSIGNED_BYTE. Null data makes GL allocate all depth layers and write none.
		OpenGL.glTexImage3Dub(this.target, 0, RenderContext.internalFormatOf(format, layer), width, height, depth, 0, RenderContext.glFormatOf(dataFormat), 5121, data, 0);
		// This puts back the GL default of 4, which the other uploads in the tree expect.
		OpenGL.glPixelStorei(3317, 4);
		// Parameters are applied after the image exists, while this texture is still bound.
		this.applyParameters();
	}
}

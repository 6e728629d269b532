/*
 * Creates a cube-map texture (target 34067, the OpenGL cube-map target) with six square faces of
 * edge pixels each. Each constructor passes the total texel count to the base class, registers
 * with the render context, uploads the six faces in order, then turns filtering on. The
 * constructors differ only in what they upload: empty storage, int pixel data with optional
 * mipmaps, or byte data in a separate source format.
 */
package unnamed;

import jaggl.OpenGL;

public class CubeMapTexture extends Texture {
	final int edge;
	static final int facePositiveX = 34069;
	static final int faceNegativeX = 34070;
	static final int facePositiveY = 34071;
	static final int faceNegativeY = 34072;
	static final int facePositiveZ = 34073;
	static final int faceNegativeZ = 34074;

	CubeMapTexture(RenderContext renderContext, PixelFormat format, Layer layer,
			int edge) {
		// The size given to the base class counts texels over all six faces, e.g. edge 64 gives
		// 64*64*6 = 24576.
		super(renderContext, 34067, format, layer, edge * edge
				* 6, false);
		this.edge = edge;
		renderContext.register(this);
		// The six face targets are consecutive from facePositiveX, so adding i visits +X, -X, +Y,
		// -Y, +Z, -Z; null data only allocates storage.
		for (int i = 0; i < 6; i++)
			OpenGL.glTexImage2Dub(CubeMapTexture.facePositiveX + i, 0,
					RenderContext.internalFormatOf(format, layer), edge,
					edge, 0, RenderContext.glFormatOf(format), 5121, null, 0);
		setFiltering(true);
	}

	/**
	 * Lets one face at one mip level be wrapped as a framebuffer attachment.
	 */
	Releasable createFace(int face, int level) {
		return new FramebufferAttachment(this, face, level);
	}

	CubeMapTexture(RenderContext renderContext, PixelFormat format, Layer layer,
			int edge, boolean mipMapped, int[][] data) {
		super(renderContext, 34067, format, layer, edge * edge
				* 6, mipMapped);
		this.edge = edge;
		renderContext.register(this);
		// data must hold six arrays, one per face in the same +X to -Z order; both paths upload
		// them as 32993 (BGRA) with the context's int pixel type.
		if (mipMapped) {
			for (int i = 0; i < 6; i++) {
				uploadIntMipmaps(CubeMapTexture.facePositiveX + i,
						RenderContext.internalFormatOf(format, layer),
						edge, edge, 32993, renderContext.intPixelType, data[i]);
			}
		} else {
			for (int i = 0; i < 6; i++) {
				OpenGL.glTexImage2Di(CubeMapTexture.facePositiveX + i, 0,
						RenderContext.internalFormatOf(format, layer),
						edge, edge, 0, 32993, renderContext.intPixelType, data[i],
						0);
			}
		}
		setFiltering(true);
	}

	CubeMapTexture(RenderContext renderContext, PixelFormat format, Layer layer,
			int edge, boolean mipMapped, byte[][] data, PixelFormat dataFormat) {
		super(renderContext, 34067, format, layer, edge * edge
				* 6, mipMapped);
		this.edge = edge;
		renderContext.register(this);
		for (int i = 0; i < 6; i++) {
			OpenGL.glTexImage2Dub(CubeMapTexture.facePositiveX + i, 0,
					RenderContext.internalFormatOf(format, layer), edge,
					edge, 0, RenderContext.glFormatOf(dataFormat), 5121,
					data[i], 0);
		}
		setFiltering(true);
	}
}

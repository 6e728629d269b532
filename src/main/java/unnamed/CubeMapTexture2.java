/*
 * Builds an OpenGL cube-map texture from six square faces of packed int pixels. The constructor
 * gives the base class the pixel count of all faces and registers the texture with its manager. It
 * then uploads each face to its own face target, either through the base class's mipmap upload or
 * as a single level after swapping red and blue. The WidgetHandler callbacks only forward to
 * base-class methods.
 */
package unnamed;

import jaggl.OpenGL;

public class CubeMapTexture2 extends AbstractTexture implements WidgetHandler {

	/**
	 * The six face targets are consecutive, so adding 0 to 5 selects +X, -X, +Y, -Y, +Z and -Z in
	 * OpenGL's order.
	 */
	static final int TEXTURE_CUBE_MAP_POSITIVE_X = 34069;

	@Override
	public void onAttach(Empty id) {
		super.onExit(id);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onExit(Empty id) {
		super.onExit(id);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onClear() {
		super.onStart();
	}

	@Override
	public void onFocus() {
		super.onStart();
	}

	@Override
	public void onSelect(Empty id) {
		super.onExit(id);
	}

	@Override
	public void onDispose() {
		super.onStart();
	}

	@Override
	public void onRelease() {
		super.onStart();
	}

	@Override
	public void onFinish() {
		super.onDetach();
	}

	@Override
	public void onEnter(Empty id) {
		super.onExit(id);
	}

	@Override
	public void onReset() {
		super.onDetach();
	}

	CubeMapTexture2(RenderContext glContext, int size, boolean mipmaps,
			int[][] faces) {
		// The last size argument is the pixel count over all six faces: size 64 gives 64 * 64 * 6
		// = 24576.
		super(glContext, 34067, PixelFormat.SIZE_DEFAULT, Layer.WALL, size
				* size * 6, mipmaps);
		// swap the red and blue channels of every pixel
		// (for the RGBA upload only: the mipmap upload sends the ints as BGRA)
		for (int face = 0; !mipmaps && face < 6; face++)
			for (int pixel = 0; pixel < faces[face].length; pixel++) {
				int argb = faces[face][pixel];
				// For example, 0x11223344 keeps 0x11003300, gains 0x440000 from the low byte and
				// 0x22 from bits 16 to 23, giving 0x11443322. The caller's arrays are changed in
				// place.
				faces[face][pixel] = ~0xff00ff & argb | (argb & 0xff) << 16 | argb >> 16 & 0xff;
			}
		manager.register(this);
		// faces must hold at least six arrays, or the face loops fail with an index exception.
		if (mipmaps)
			for (int face = 0; face < 6; face++)
				uploadIntMipmaps(TEXTURE_CUBE_MAP_POSITIVE_X + face, size, size,
						faces[face]);
		else
			for (int face = 0; face < 6; face++)
				OpenGL
						.glTexImage2Di(
								TEXTURE_CUBE_MAP_POSITIVE_X + face,
								0,
								RenderContext.internalFormatOf(format, spec),
								size,
								size,
								0,
								RenderContext.glFormatOf(format),
								manager.pixelType, faces[face], 0);
	}
}

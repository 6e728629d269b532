/*
 * Uploads a three-dimensional byte texture to OpenGL once, at construction, and keeps its
 * dimensions. The lifecycle overrides forward to three superclass methods: onSelect, onEnter and
 * onAttach go to onExit; onClear, onFocus, onRelease, onDispose and onStart go to onStart;
 * onDetach, onFinish and onReset go to onDetach.
 */
package unnamed;

import jaggl.OpenGL;

public class Texture3D extends AbstractTexture implements Loadable {

	final int depth;
	final int width;
	final int height;

	@Override
	public void onSelect(Empty empty) {
		super.onExit(empty);
	}

	@Override
	public void onEnter(Empty empty) {
		super.onExit(empty);
	}

	@Override
	public void onExit(Empty empty) {
		super.onExit(empty);
	}

	Texture3D(RenderContext ctx, PixelFormat format, int width, int height, int depth, boolean managed, byte[] pixels) {
		super(ctx, 0x806F, format, Layer.WALL, width * height * depth, managed);

		this.width = width;
		this.height = height;
		this.depth = depth;

		manager.bindTexture(this);
		// An unpack alignment of 1 lets rows of any byte width be read tightly packed; it is set
		// back to 4, the OpenGL default, right after the upload.
		OpenGL.glPixelStorei(3317, 1);
		OpenGL.glTexImage3Dub(target, 0, RenderContext.internalFormatOf(this.format, spec), this.width, this.height, this.depth, 0, RenderContext.glFormatOf(this.format), 5121, pixels, 0);
		OpenGL.glPixelStorei(3317, 4);

		// Mipmaps are built only for managed textures.
		if (managed) createMipmaps();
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
	public void onRelease() {
		super.onStart();
	}

	@Override
	public void onDispose() {
		super.onStart();
	}

	@Override
	public void onAttach(Empty empty) {
		super.onExit(empty);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onFinish() {
		super.onDetach();
	}

	@Override
	public void onReset() {
		super.onDetach();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}

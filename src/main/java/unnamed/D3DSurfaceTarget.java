/*
 * Presents a Direct3D texture as a render target through the ResourceSource interface, with almost
 * every method forwarding to AbstractRenderTarget, often under several names for one call. Size,
 * texture-coordinate scaling, repeat flags, filtering, binding, release and pixel uploads all end
 * in the superclass. The five level accessors each build a new TextureSurface over this target.
 * readPixels, setPixels and copyPixels share one readback path: copy a region of surface level 0
 * into a temporary render target, download it into the renderContext's shared pixel buffer, then
 * copy ints from there into the caller's array.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DSurface;
import jagdx.IDirect3DTexture;
import jagdx.IUnknown;

public class D3DSurfaceTarget extends AbstractRenderTarget implements ResourceSource {

	@Override
	public void setRepeat(boolean repeatU, boolean repeatV) {
		super.setRepeat(repeatU, repeatV);
	}

	/**
	 * toTexCoordX, scaleX and mapU all return scaleU, and toTexCoordY, scaleY and the overriding
	 * scaleV all return the superclass's scaleV.
	 */
	@Override
	public float toTexCoordX(float value) {
		return super.scaleU(value);
	}

	@Override
	public void readPixels(int x, int y, int width, int height, int[] pixels, int offset) {
		// Only surface level 0 of the texture is read; no other level is ever copied by this path.
		long surface = IDirect3DTexture.GetSurfaceLevel(this.texture, 0);
		// The temporary target is exactly width × height. StretchRect therefore copies the source
		// rectangle at x, y one to one into the target's corner at 0, 0, with no scaling.
		long target = IDirect3DDevice.CreateRenderTarget(this.renderContext.device, width, height, 21, 0, 0, true);
		// When the StretchRect result fails this check, nothing is downloaded, pixels is left
		// unchanged, and no error is raised.
		if (jagdx.n.h(IDirect3DDevice.StretchRect(this.renderContext.device, surface, x, y, width, height, target, 0, 0, width, height, 1))) {
			// Download writes rows of width * 4 bytes to pixelBufferAddress, so the shared buffer
			// must hold width * height * 4 bytes. For example, a 64 × 32 region needs 8192 bytes,
			// which are read back as 2048 ints.
			IDirect3DSurface.Download(target, 0, 0, width, height, width * 4, 16, this.renderContext.pixelBufferAddress);
			// clear() resets the buffer position so the int view starts at the beginning.
			// IntBuffer.get(int[], int, int) then fills width × height ints of pixels from offset and
			// throws BufferUnderflowException if fewer ints remain.
			this.renderContext.pixelBuffer.clear();
			this.renderContext.pixelBuffer.asIntBuffer().get(pixels, offset, width * height);
		}

		// Both handles are released whether or not the copy succeeded, so a failed readback leaves
		// neither the surface nor the temporary target held.
		IUnknown.Release(surface);
		IUnknown.Release(target);
	}

	@Override
	public int getWidth() {
		return super.getWidth();
	}

	@Override
	public int getHeight() {
		return super.getHeight();
	}

	@Override
	public float scaleU(float value) {
		return super.scaleU(value);
	}

	public float getTextureMaxU() {
		return super.getMaxU();
	}

	@Override
	public boolean isRepeatingU() {
		return super.isRepeatingU();
	}

	@Override
	public float toTexCoordY(float value) {
		return super.scaleV(value);
	}

	@Override
	public void updatePixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		super.updatePixels(x, y, width, height, pixels, offset, stride);
	}

	/**
	 * Each call allocates a new TextureSurface for the given level rather than returning a shared
	 * one. getTexture, getSound, getModel and getAnimation do the same.
	 */
	@Override
	public MutableBounds getFrame(int level) {
		return new TextureSurface(this, level);
	}

	@Override
	public void updateBytes(int x, int y, int width, int height, byte[] data, PixelFormat format, int offset, int stride) {
		super.updateBytes(x, y, width, height, data, format, offset, stride);
	}

	@Override
	public float getMaxV() {
		return super.getMaxV();
	}

	/**
	 * onDispose and onRelease end in the same super.release() call as release itself.
	 */
	@Override
	public void onDispose() {
		super.release();
	}

	@Override
	public void release() {
		super.release();
	}

	@Override
	public void setFilter(Empty filter) {
		super.setFilter(filter);
	}

	@Override
	public MutableBounds getTexture(int level) {
		return new TextureSurface(this, level);
	}

	public float getTextureMaxV() {
		return super.getMaxV();
	}

	/**
	 * onReset, onFinish, onDetach, apply and bind all end in the superclass's bind.
	 */
	@Override
	public void onReset() {
		super.bind();
	}

	/**
	 * Reports only the U repeat flag; the V flag is available from isRepeatingV, repeatsV, wrapsV
	 * and tilesV.
	 */
	@Override
	public boolean isRepeating() {
		return super.isRepeatingU();
	}

	@Override
	public void onFinish() {
		super.bind();
	}

	/**
	 * Storage size equals the logical size here, because getStorageWidth and getStorageHeight
	 * return the superclass's getWidth and getHeight.
	 */
	@Override
	public int getStorageWidth() {
		return super.getWidth();
	}

	@Override
	public void onRelease() {
		super.release();
	}

	@Override
	public float scaleV(float value) {
		return super.scaleV(value);
	}

	@Override
	public float scaleX(float value) {
		return super.scaleU(value);
	}

	@Override
	public int getStorageHeight() {
		return super.getHeight();
	}

	public float mapU(float value) {
		return super.scaleU(value);
	}

	@Override
	public boolean isRepeatingV() {
		return super.isRepeatingV();
	}

	@Override
	public float scaleY(float value) {
		return super.scaleV(value);
	}

	public boolean wrapsU() {
		return super.isRepeatingU();
	}

	public boolean tilesU() {
		return super.isRepeatingU();
	}

	/**
	 * onEnter, onExit and onAttach all pass the filter to the superclass's setFilter, just as
	 * setFilter itself does.
	 */
	@Override
	public void onEnter(Empty filter) {
		super.setFilter(filter);
	}

	/**
	 * setRepeating and setWrapping forward both flags to setRepeat unchanged.
	 */
	public void setRepeating(boolean repeatU, boolean repeatV) {
		super.setRepeat(repeatU, repeatV);
	}

	@Override
	public void setWrapping(boolean repeatU, boolean repeatV) {
		super.setRepeat(repeatU, repeatV);
	}

	/**
	 * writePixels and uploadPixels forward to updatePixels, and uploadBytes forwards to
	 * updateBytes, with every argument unchanged.
	 */
	@Override
	public void writePixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		super.updatePixels(x, y, width, height, pixels, offset, stride);
	}

	@Override
	public void uploadPixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		super.updatePixels(x, y, width, height, pixels, offset, stride);
	}

	@Override
	public void uploadBytes(int x, int y, int width, int height, byte[] data, PixelFormat format, int offset, int stride) {
		super.updateBytes(x, y, width, height, data, format, offset, stride);
	}

	@Override
	public MutableBounds getSound(int level) {
		return new TextureSurface(this, level);
	}

	public float getLimitV() {
		return super.getMaxV();
	}

	/**
	 * Despite its name, this reads pixels back from the texture exactly as readPixels does,
	 * filling pixels from offset.
	 */
	@Override
	public void setPixels(int x, int y, int width, int height, int[] pixels, int offset) {
		long surface = IDirect3DTexture.GetSurfaceLevel(this.texture, 0);
		long target = IDirect3DDevice.CreateRenderTarget(this.renderContext.device, width, height, 21, 0, 0, true);
		if (jagdx.n.h(IDirect3DDevice.StretchRect(this.renderContext.device, surface, x, y, width, height, target, 0, 0, width, height, 1))) {
			IDirect3DSurface.Download(target, 0, 0, width, height, width * 4, 16, this.renderContext.pixelBufferAddress);
			this.renderContext.pixelBuffer.clear();
			this.renderContext.pixelBuffer.asIntBuffer().get(pixels, offset, width * height);
		}

		IUnknown.Release(surface);
		IUnknown.Release(target);
	}

	public boolean repeatsV() {
		return super.isRepeatingV();
	}

	public boolean wrapsV() {
		return super.isRepeatingV();
	}

	/**
	 * Format, layer and size go to the superclass together with the fixed values 1025 and 0. The
	 * texture and renderContext fields used by the readback are inherited.
	 */
	D3DSurfaceTarget(RenderContext2 ctx, PixelFormat format, Layer layer, int width, int height) {
		super(ctx, format, layer, width, height, 1025, 0);
	}

	@Override
	public void onExit(Empty filter) {
		super.setFilter(filter);
	}

	@Override
	public void onAttach(Empty filter) {
		super.setFilter(filter);
	}

	public int getPixelHeight() {
		return super.getHeight();
	}

	/**
	 * A third copy of the readPixels readback, with the same buffer size rule and the same release
	 * of both handles.
	 */
	@Override
	public void copyPixels(int x, int y, int width, int height, int[] pixels, int offset) {
		long surface = IDirect3DTexture.GetSurfaceLevel(this.texture, 0);
		long target = IDirect3DDevice.CreateRenderTarget(this.renderContext.device, width, height, 21, 0, 0, true);
		if (jagdx.n.h(IDirect3DDevice.StretchRect(this.renderContext.device, surface, x, y, width, height, target, 0, 0, width, height, 1))) {
			IDirect3DSurface.Download(target, 0, 0, width, height, width * 4, 16, this.renderContext.pixelBufferAddress);
			this.renderContext.pixelBuffer.clear();
			this.renderContext.pixelBuffer.asIntBuffer().get(pixels, offset, width * height);
		}

		IUnknown.Release(surface);
		IUnknown.Release(target);
	}

	@Override
	public void onDetach() {
		super.bind();
	}

	@Override
	public MutableBounds getModel(int level) {
		return new TextureSurface(this, level);
	}

	@Override
	public MutableBounds getAnimation(int level) {
		return new TextureSurface(this, level);
	}

	@Override
	public float getMaxU() {
		return super.getMaxU();
	}

	public void apply() {
		super.bind();
	}

	public boolean tilesV() {
		return super.isRepeatingV();
	}

	@Override
	public void bind() {
		super.bind();
	}
}

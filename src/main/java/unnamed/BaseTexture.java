package unnamed;

import jagdx.IUnknown;

/**
 * Base of the Direct3D textures (CubeTexture, VolumeTexture): the renderer, the native texture
 * handle, the format and per-component storage (dataType), whether it has a mip chain, and the
 * filter the renderer applies when it binds the texture. Written from its subclasses' calls; the
 * subclasses name the same operations two ways (Sampler's onX names and the discard/attachTo/
 * queueFree family), so both are here.
 */
public abstract class BaseTexture implements Sampler {

	final RenderContext2 renderer;

	/**
	 * The IDirect3D*Texture handle; 0 once released.
	 */
	long handle;

	final PixelFormat format;

	final Layer dataType;

	final boolean mipmaps;

	/**
	 * Texel count (all faces or slices), for the memory the texture takes.
	 */
	final int size;

	/**
	 * Empty.INSTANCE means linear filtering, as for the GL textures.
	 */
	Empty filter;

	/**
	 * The texture registers with the renderer here, before the subclass constructor has finished.
	 */
	BaseTexture(RenderContext2 renderer, PixelFormat format, Layer dataType, boolean mipmaps, int size) {
		this.renderer = renderer;
		this.format = format;
		this.dataType = dataType;
		this.mipmaps = mipmaps;
		this.size = size;
		this.filter = Empty.INSTANCE;
		renderer.addTexture(this);
	}

	/**
	 * Releases the native texture now and forgets it.
	 */
	public void discard() {
		// A zero handle means already released, so discard can run more than once and releases
		// only once.
		if (this.handle != 0L) {
			IUnknown.Release(this.handle);
			this.handle = 0L;
		}
		// The texture leaves the renderer's resources even when no native handle was held.
		this.renderer.resources.remove(this);
	}

	/**
	 * Sets the filter; the renderer reads it when it binds the texture.
	 */
	public void attachTo(Empty filter) {
		this.filter = filter;
	}

	/**
	 * All four accessors return the same handle, which is 0 after discard.
	 */
	long nativeHandle() {
		return this.handle;
	}

	long nativeTexture() {
		return this.handle;
	}

	long nativeSurface() {
		return this.handle;
	}

	long nativeBuffer() {
		return this.handle;
	}

	/**
	 * The queueFree family leaves the release to the renderer; the discard family releases at
	 * once.
	 */
	public void queueFree() {
		this.renderer.queueRelease(this);
	}

	public void queueFreeDeferred() {
		this.renderer.queueRelease(this);
	}

	public void queueFreeNow() {
		this.renderer.queueRelease(this);
	}

	/**
	 * These names, and onStart through onDispose below, all end in discard.
	 */
	public void releaseNative() {
		this.discard();
	}

	public void releaseResources() {
		this.discard();
	}

	public void destroy() {
		this.discard();
	}

	public void finish() {
		this.discard();
	}

	/**
	 * These names and the onEnter family below all just set the filter.
	 */
	public void attachHandler(Empty filter) {
		this.attachTo(filter);
	}

	public void attachDisplay(Empty filter) {
		this.attachTo(filter);
	}

	public void attachLayer(Empty filter) {
		this.attachTo(filter);
	}

	@Override
	public void onEnter(Empty filter) {
		this.attachTo(filter);
	}

	@Override
	public void onExit(Empty filter) {
		this.attachTo(filter);
	}

	@Override
	public void onAttach(Empty filter) {
		this.attachTo(filter);
	}

	@Override
	public void onSelect(Empty filter) {
		this.attachTo(filter);
	}

	@Override
	public void onStart() {
		this.discard();
	}

	@Override
	public void onClear() {
		this.discard();
	}

	@Override
	public void onFocus() {
		this.discard();
	}

	@Override
	public void onRelease() {
		this.discard();
	}

	@Override
	public void onDispose() {
		this.discard();
	}

	/**
	 * Binds the texture to the renderer's current stage.
	 */
	@Override
	public void onReset() {
		this.renderer.bindTexture(this);
	}

	@Override
	public void onFinish() {
		this.renderer.bindTexture(this);
	}

	@Override
	public void onDetach() {
		this.renderer.bindTexture(this);
	}
}

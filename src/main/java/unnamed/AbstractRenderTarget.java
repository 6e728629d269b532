package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DTexture;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;

/**
 * Base of the Direct3D 2D textures (D3DSurfaceTarget, the one drawn into, extends it): the
 * IDirect3DTexture handle made at exactly width x height, the wrap and filter state the renderer
 * reads when it binds the texture, and the uploads of int or byte pixel rectangles through the
 * renderer's upload buffer. A Direct3D texture is addressed 0..1 over its whole size, with its first
 * row at the top. Written from its subclass's calls and the ComponentCallback/Sampler contract.
 */
public abstract class AbstractRenderTarget implements ComponentCallback {

	final RenderContext2 renderContext;

	/**
	 * The IDirect3DTexture handle; 0 once released.
	 */
	long texture;

	final PixelFormat format;

	final Layer layer;

	final int width;

	final int height;

	/**
	 * D3DUSAGE bits the texture was made with: 1 render target, 1024 mip levels made by the device.
	 */
	final int usage;

	final boolean mipmaps;

	boolean repeatU;

	boolean repeatV;

	/**
	 * Empty.INSTANCE means linear filtering, as for the other textures.
	 */
	Empty filter;

	boolean minLinear;

	boolean magLinear;

	AbstractRenderTarget(RenderContext2 renderContext, PixelFormat format, Layer layer, int width, int height, int usage, int pool) {
		this.renderContext = renderContext;
		this.format = format;
		this.layer = layer;
		this.width = width;
		this.height = height;
		// Mip levels are kept only when the caller asked for them (usage bit 1024) and the device
		// supports them. Otherwise bit 1024 is also cleared from the usage given to CreateTexture.
		this.mipmaps = (usage & 1024) != 0 && renderContext.mipmapSupport;
		this.usage = this.mipmaps ? usage : usage & ~1024;
		// A level count of 0 asks Direct3D for the full chain down to 1x1, and 1 makes level 0
		// only.
		this.texture = IDirect3DDevice.CreateTexture(renderContext.device, width, height, this.mipmaps ? 0 : 1, this.usage, RenderContext2.toNativeFormat(format, layer), pool);
		// The texture starts with linear filtering in both directions.
		this.setFilter(Empty.INSTANCE);
		// Registered in the renderer's resource list; release removes it again.
		renderContext.resources.add(this);
	}

	@Override
	public int getWidth() {
		return this.width;
	}

	@Override
	public int getHeight() {
		return this.height;
	}

	public void setRepeat(boolean repeatU, boolean repeatV) {
		this.repeatU = repeatU;
		this.repeatV = repeatV;
	}

	@Override
	public void setClamping(boolean clampX, boolean clampY) {
		this.setRepeat(!clampX, !clampY);
	}

	public boolean isRepeatingU() {
		return this.repeatU;
	}

	public boolean isRepeatingV() {
		return this.repeatV;
	}

	/**
	 * A texture coordinate for this texture: the texture is made at its exact size, so a 0..1
	 * coordinate needs no scaling (a padded GL texture scales by its used part instead).
	 */
	public float scaleU(float value) {
		return value * this.getMaxU();
	}

	public float scaleV(float value) {
		return value * this.getMaxV();
	}

	/**
	 * The coordinate of the right edge: the whole texture is used, so 1.
	 */
	@Override
	public float getMaxU() {
		return 1.0F;
	}

	@Override
	public float getMaxV() {
		return 1.0F;
	}

	@Override
	public float getMinU() {
		return 0.0F;
	}

	@Override
	public float getMinV() {
		return 0.0F;
	}

	@Override
	public float toPixelX(float u) {
		return u * (float) this.width;
	}

	@Override
	public float toPixelY(float v) {
		return v * (float) this.height;
	}

	/**
	 * The coordinate of the centre of texel column value.
	 */
	@Override
	public float offsetX(float value) {
		// With width 64, column 0 gives 0.5 / 64 = 0.0078125 and column 63 gives 0.9921875.
		return (value + 0.5F) / (float) this.width;
	}

	@Override
	public float getAspectRatio() {
		return (float) this.width / (float) this.height;
	}

	@Override
	public boolean hasMipmaps() {
		return this.mipmaps;
	}

	@Override
	public int getLevelCount() {
		// This is floor(log2(larger side)) + 1 levels. For 256 x 64 it gives 32 - 23 = 9 levels,
		// from 256 down to 1.
		return this.mipmaps ? 32 - Integer.numberOfLeadingZeros(Math.max(this.width, this.height)) : 1;
	}

	@Override
	public boolean hasAlpha() {
		int components = this.format.scaleCode * -566040301;
		return components == 4 || components == 2 || this.format == PixelFormat.SIZE_LARGE;
	}

	@Override
	public boolean isRenderTarget() {
		return (this.usage & 1) != 0;
	}

	/**
	 * Direct3D keeps the first row at the top, as the pixels are given, so no Direct3D texture is
	 * upside down (unlike a GL render target).
	 */
	@Override
	public boolean isFlipped() {
		return false;
	}

	@Override
	public boolean isLoaded() {
		return this.texture != 0L;
	}

	/**
	 * A texture of the default pool is lost with the device until the renderer resets it.
	 */
	@Override
	public boolean isValid() {
		return this.texture != 0L && !this.renderContext.deviceLost;
	}

	public void setFilter(Empty filter) {
		this.filter = filter;
		// Only Empty.INSTANCE switches both directions to linear; any other value turns both off.
		this.minLinear = this.magLinear = filter == Empty.INSTANCE;
	}

	@Override
	public void setFiltering(boolean minLinear, boolean magLinear) {
		this.minLinear = minLinear;
		this.magLinear = magLinear;
		// A mix of linear and point directions maps to EMPTY_INSTANCE, so filter alone cannot tell
		// it from all-point. isLinear reports the minification setting only.
		this.filter = minLinear && magLinear ? Empty.INSTANCE : Empty.EMPTY_INSTANCE;
	}

	@Override
	public boolean isLinear() {
		return this.minLinear;
	}

	@Override
	public void onSelect(Empty filter) {
		this.setFilter(filter);
	}

	/**
	 * Binds the texture to the renderer's current stage.
	 */
	public void bind() {
		this.renderContext.bindTexture(this);
	}

	/**
	 * Hands the native texture to the renderer's release queue and forgets it.
	 */
	public void release() {
		// The handle is queued rather than freed here. It is then zeroed, so a second release
		// queues nothing, while the list removal runs every time.
		if (this.texture != 0L) {
			this.renderContext.queueRelease(this.texture);
			this.texture = 0L;
		}
		this.renderContext.resources.remove(this);
	}

	/**
	 * The device remakes the mip levels of an auto-generated chain from level 0.
	 */
	public void markUpdated() {
		// Only a chain the device generates is remade, and a released texture is skipped.
		if (this.mipmaps && this.texture != 0L) {
			IDirect3DTexture.GenerateMipSubLevels(this.texture);
		}
	}

	@Override
	public void onStart() {
		// Each of these callbacks drops the native texture, so isLoaded is false afterwards.
		this.release();
	}

	@Override
	public void onClear() {
		this.release();
	}

	@Override
	public void onFocus() {
		this.release();
	}

	/**
	 * Uploads a width x height rectangle at x, y of level 0 from pixels (ARGB ints), starting at
	 * offset, stride ints from one row to the next.
	 */
	@Override
	public void updatePixels(int x, int y, int width, int height, int[] pixels, int offset, int stride) {
		ByteBuffer buffer = this.renderContext.uploadBuffer;
		// The renderer shares one upload buffer. clear() puts its position at 0 and the upload
		// fills it from there, so these pixels must be sent before another upload reuses it.
		buffer.clear();
		// The int view starts at byte 0 and keeps its own position, so its puts leave the byte
		// buffer's position where clear left it.
		IntBuffer ints = buffer.asIntBuffer();
		for (int row = 0; row < height; row++) {
			// Rows are packed tight: with width 10 and stride 16, source rows start at offset,
			// offset + 16, and so on, while buffer rows start at ints 0, 10, and so on. Hence the
			// pitch of width * 4 bytes. A rectangle larger than the buffer throws
			// BufferOverflowException.
			ints.put(pixels, offset + row * stride, width);
		}
		IDirect3DTexture.Upload(this.texture, 0, x, y, width, height, width * 4, 0, this.renderContext.uploadBufferAddress);
	}

	/**
	 * Same for bytes in format (its component count of bytes a pixel), stride pixels from one row
	 * to the next.
	 */
	@Override
	public void updateBytes(int x, int y, int width, int height, byte[] data, PixelFormat format, int offset, int stride) {
		int components = format.scaleCode * -566040301;
		ByteBuffer buffer = this.renderContext.uploadBuffer;
		buffer.clear();
		for (int row = 0; row < height; row++) {
			// stride counts pixels, so the byte step is stride * components. With 2 components and
			// stride 100, row 1 starts at offset + 200.
			buffer.put(data, offset + row * stride * components, width * components);
		}
		IDirect3DTexture.Upload(this.texture, 0, x, y, width, height, width * components, 0, this.renderContext.uploadBufferAddress);
	}
}

package unnamed;

import jagdx.IUnknown;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The Direct3D 9 renderer of mode 3 (Bootstrap): draws through the jagdx binding. It holds the
 * device and what its buffers, textures, surfaces, declarations and shader programs read from it,
 * keeps the list of live resources so a lost device can rebuild them, and releases native handles
 * on the render thread (queueRelease) rather than where the Java object lets go of them.
 * STAND-IN (a renderer is not rebuilt): with the plain state of RenderStandIn and
 * ComponentStandIn it makes the project's Direct3D objects over the jagdx stand-in (which takes
 * any device handle) and draws no pixels; the shaders and constant slot bound are not kept.
 */
public class RenderContext2 extends ComponentStandIn {
	/**
	 * The IDirect3D9 object, the adapter and device type the device was made on, and the device.
	 */
	long direct3d;
	int adapter;
	int deviceType;
	long device;
	/**
	 * Set while the device is lost; surfaces then skip their work until it is reset.
	 */
	boolean deviceLost;
	boolean mipmapSupport;
	/**
	 * Shader program bound now; ParamRegistry compares against it before binding.
	 */
	ShaderProgram currentProgram;
	/**
	 * Scratch memory the texture uploads and pixel reads go through, with its native address.
	 */
	ByteBuffer uploadBuffer;
	/**
	 * Each address is the base of the block its ByteBuffer wraps. allocateScratchBuffers sets both
	 * from the same block, so the two must stay a pair.
	 */
	long uploadBufferAddress;
	ByteBuffer pixelBuffer;
	long pixelBufferAddress;
	/**
	 * Native scratch for shader constants and vertex declarations, by address.
	 */
	long nativeAddress;
	/**
	 * The base address of the same block scratchBuffer wraps, DECLARATION_BYTES long.
	 */
	long declarationBuffer;
	/**
	 * The bytes at declarationBuffer, as VertexDeclaration writes its elements into them (the D3D
	 * renderer's byte scratch; ComponentContext's scratchBuffer matrix is another thing).
	 */
	ByteBuffer scratchBuffer;

	/**
	 * Holds every live buffer, texture and declaration so a lost device can rebuild them.
	 * ArrayList.remove drops only the first equal entry, and removing one that is not listed
	 * changes nothing.
	 */
	final List<Object> resources = new ArrayList<>();
	final List<D3DRenderSurface> surfaces = new ArrayList<>();
	final List<ShaderProgram> programs = new ArrayList<>();
	/**
	 * Native handles let go of since the last flush; released on the render thread.
	 */
	final List<Long> pendingReleases = new ArrayList<>();

	RenderContext2(RenderTarget2 target, PathFinderApi options) {
		super(target, options);
	}

	/**
	 * The archive shader code is read from.
	 */
	Archive assets;
	/**
	 * The D3DFORMAT of the display the device runs in: X8R8G8B8 (22) on the stand-in device.
	 */
	int displayMode = 22;

	/**
	 * Room for the shader constants of one stage: 256 registers of four floats.
	 */
	static final int CONSTANT_BYTES = 256 * 16;

	/**
	 * Writes the shader constants into the native scratch at nativeAddress (little-endian floats),
	 * where SetVertexShaderConstantF and SetPixelShaderConstantF read them.
	 */
	static final class ConstantWriter {
		/**
		 * This is the native block the constants go into. Addresses given to putFloat are absolute
		 * and must lie inside it.
		 */
		final jaclib.memory.heap.NativeHeapBuffer block;
		final byte[] bytes = new byte[4];

		ConstantWriter(jaclib.memory.heap.NativeHeapBuffer block) {
			this.block = block;
		}

		/**
		 * The lowest byte is written first, so the float lands little-endian whatever the JVM's
		 * own byte order. An address 36 bytes past the block's base fills bytes 36 to 39 of it.
		 */
		void putFloat(long address, float value) {
			int bits = Float.floatToRawIntBits(value);
			this.bytes[0] = (byte) bits;
			this.bytes[1] = (byte) (bits >> 8);
			this.bytes[2] = (byte) (bits >> 16);
			// >>> and >> give the same low byte here, since only the top eight bits are kept.
			this.bytes[3] = (byte) (bits >>> 24);
			// The offset is cast to int, so the address must lie within 2 GiB past the block's
			// base.
			this.block.w(this.bytes, 0, (int) (address - this.block.getAddress()), 4);
		}
	}

	ConstantWriter nativeBuffer;

	/**
	 * Makes the Direct3D renderer of mode 3 (Bootstrap, once jagdx is loaded): the stand-in device
	 * needs no creation call, so the context starts with device handle 0, which the jagdx stand-in
	 * takes like any other; the canvas gets its surface (a swap chain of its own) and is made the
	 * one drawn to, as the other factories do.
	 */
	static RenderContext3 create(java.awt.Canvas canvas, RenderTarget2 target, PathFinderApi options, Archive archive, int flags) {
		RenderContext2 context = new RenderContext2(target, options);
		context.assets = archive;
		// The constant block comes first and its base goes to nativeAddress, so ConstantWriter
		// offsets and nativeAddress refer to the same memory.
		jaclib.memory.heap.NativeHeapBuffer constants = context.allocateScratch(CONSTANT_BYTES);
		context.nativeBuffer = new ConstantWriter(constants);
		context.nativeAddress = constants.getAddress();
		// The scratch blocks are set up before any Direct3D object is made from this context,
		// since those objects read the scratch fields.
		context.allocateScratchBuffers();
		// A null canvas makes no surface and activates none.
		if (canvas != null) {
			// The surface has to exist before activateSurface can make it the current one.
			context.ensureSurface(canvas, canvas.getWidth(), canvas.getHeight(), 0);
			context.activateSurface(canvas, 0);
		}
		return context;
	}

	/**
	 * Room for one vertex declaration: 8 bytes an element (VertexDeclaration.putElementB) with the
	 * end marker. CHOICE: 4 KiB (511 elements and the marker); no file shows the size, and a
	 * declaration has one element per item of its streams.
	 */
	static final int DECLARATION_BYTES = 4096;

	/**
	 * Sets up the scratch blocks whose ByteBuffer and native address the Direct3D objects read:
	 * the texture upload block (AbstractRenderTarget, CubeTexture, VolumeTexture put texels into
	 * uploadBuffer and hand uploadBufferAddress to Upload), the read-back block (D3DSurfaceTarget
	 * downloads to pixelBufferAddress and reads pixelBuffer), the vertex declaration block
	 * (VertexDeclaration puts its elements into scratchBuffer and creates the declaration from
	 * declarationBuffer) and the vertex staging block of the effect renderers.
	 */
	void allocateScratchBuffers() {
		// Upload and read-back get separate blocks of the same size, so the two never share
		// memory.
		jaclib.memory.heap.NativeHeapBuffer upload = allocateScratch(SCRATCH_BYTES);
		this.uploadBuffer = upload.asByteBuffer();
		this.uploadBufferAddress = upload.getAddress();
		jaclib.memory.heap.NativeHeapBuffer pixels = allocateScratch(SCRATCH_BYTES);
		this.pixelBuffer = pixels.asByteBuffer();
		this.pixelBufferAddress = pixels.getAddress();
		jaclib.memory.heap.NativeHeapBuffer declaration = allocateScratch(DECLARATION_BYTES);
		this.scratchBuffer = declaration.asByteBuffer();
		this.declarationBuffer = declaration.getAddress();
		// Staging comes last, after the blocks the Direct3D objects read.
		this.allocateStaging();
	}

	/**
	 * Fills the present parameters of a swap chain for a display in displayMode: windowed, one
	 * back buffer, no multisampling, a D24S8 depth-stencil (75); false when the display mode is
	 * not a 32-bit one (X8R8G8B8 22, A8R8G8B8 21), for which the stand-in device has no chain.
	 */
	static boolean configurePresentParameters(long direct3d, int adapter, int deviceType, int displayMode, jagdx.D3DPRESENT_PARAMETERS parameters) {
		// Only the two 32-bit display formats get a chain. For any other format the parameters are
		// left as they were.
		if (displayMode != 22 && displayMode != 21) {
			return false;
		}
		parameters.Windowed = true;
		parameters.BackBufferCount = 1;
		parameters.MultiSampleType = 0;
		parameters.MultiSampleQuality = 0;
		parameters.AutoDepthStencilFormat = 75;
		return true;
	}

	@Override
	public RenderBuffer createRenderBuffer() {
		return new RenderTargetSet(this);
	}

	@Override
	Rasterizer createCanvasSurface(java.awt.Canvas canvas, int width, int height) {
		return new D3DRenderSurface(this, canvas, width, height, false);
	}

	@Override
	public ScriptOps createShape(int width, int height, int[] offsets, int[] lengths) {
		return AlphaMaskSprite.createMaskedSprite(this, width, height, offsets, lengths);
	}

	@Override
	ComponentCallback createTexture(int width, int height, boolean mipmapped, int[] pixels) {
		// Int ARGB pixels go into a SIZE_ZERO texture, with rows width apart starting at index 0.
		D3DSurfaceTarget texture = new D3DSurfaceTarget(this, PixelFormat.SIZE_ZERO, Layer.WALL, width, height);
		texture.uploadPixels(0, 0, width, height, pixels, 0, width);
		return texture;
	}

	@Override
	ComponentCallback createTexture(PixelFormat format, int width, int height, boolean mipmapped, byte[] data) {
		D3DSurfaceTarget texture = new D3DSurfaceTarget(this, format, Layer.WALL, width, height);
		texture.uploadBytes(0, 0, width, height, data, format, 0, width);
		return texture;
	}

	/**
	 * Float texels (0 to 1) are stored as bytes: the stand-in keeps one byte per component.
	 */
	@Override
	ComponentCallback createTexture(PixelFormat format, int width, int height, boolean mipmapped, float[] data) {
		// Each float becomes one byte, so the array's length decides the size, not width x height.
		byte[] bytes = new byte[data.length];
		for (int index = 0; index < data.length; index++) {
			// Values are clamped to 0..1 and then scaled. 0.5 gives round(127.5) = 128, -0.2 gives
			// 0, and 1.3 gives 255, stored as byte -1 (bits 0xFF).
			bytes[index] = (byte) Math.round(Math.max(0.0F, Math.min(1.0F, data[index])) * 255.0F);
		}
		return this.createTexture(format, width, height, mipmapped, bytes);
	}

	@Override
	Loadable createTexture3d(PixelFormat format, int width, int height, int depth, boolean mipmapped, byte[] data) {
		return new VolumeTexture(this, format, width, height, depth, mipmapped, data);
	}

	@Override
	ResourceSource createRenderTarget(PixelFormat format, Layer layer, int width, int height) {
		return new D3DSurfaceTarget(this, format, layer, width, height);
	}

	@Override
	Stateful createDepthBuffer(int width, int height) {
		return new FloatGrid(width, height);
	}

	@Override
	VertexBufferApi createVertexBuffer(boolean dynamic) {
		return new DxVertexBuffer(this, dynamic);
	}

	@Override
	ComponentGroup createVertexLayout(PackedSequence[] elements) {
		return new VertexDeclaration(this, elements);
	}

	/**
	 * A 16-bit index buffer (DECOR is the two-byte index layer DxIndexBuffer makes INDEX16).
	 */
	@Override
	RenderBuffer3 createRenderBuffer(boolean dynamic) {
		return new DxIndexBuffer(this, Layer.DECOR, dynamic);
	}

	/**
	 * The stand-in loads no effects: there is none of any name.
	 */
	@Override
	ViewContainer getShaderProgram(String name) {
		// Callers get null for every name and have to handle it.
		return null;
	}

	void addResource(DxVertexBuffer buffer) {
		this.resources.add(buffer);
	}

	void removeResource(DxVertexBuffer buffer) {
		this.resources.remove(buffer);
	}

	void addResource(TextureSurface surface) {
		this.resources.add(surface);
	}

	void removeResource(TextureSurface surface) {
		this.resources.remove(surface);
	}

	void addBuffer(DxIndexBuffer buffer) {
		this.resources.add(buffer);
	}

	void removeBuffer(DxIndexBuffer buffer) {
		this.resources.remove(buffer);
	}

	void registerResource(VertexDeclaration declaration) {
		this.resources.add(declaration);
	}

	void unregisterResource(VertexDeclaration declaration) {
		this.resources.remove(declaration);
	}

	void addSurface(D3DRenderSurface surface) {
		this.surfaces.add(surface);
	}

	void removeSurface(D3DRenderSurface surface) {
		this.surfaces.remove(surface);
	}

	void registerProgram(ShaderProgram program) {
		this.programs.add(program);
	}

	void unregisterProgram(ShaderProgram program) {
		this.programs.remove(program);
	}

	/**
	 * Queues a native handle for release; flushReleases gives it back.
	 */
	synchronized void queueRelease(long handle) {
		// This may be called off the render thread. The lock keeps it from running during
		// flushReleases.
		this.pendingReleases.add(handle);
	}

	/**
	 * Releases every queued handle; runs on the render thread.
	 */
	synchronized void flushReleases() {
		// The lock is held through the whole loop. Handles queued meanwhile wait for the next
		// flush instead of being cleared without a release.
		for (long handle : this.pendingReleases) {
			IUnknown.Release(handle);
		}
		// The list is cleared only after the loop, so each queued entry is released once per
		// flush.
		this.pendingReleases.clear();
	}

	/**
	 * The deferred releases of this back end are its queued native handles (as the GL back end's
	 * flushDeferred deletes its queued names).
	 */
	@Override
	void flushDeferred() {
		this.flushReleases();
	}

	byte[] loadShaderCode(String name) {
		// assets is set in create. Without it, this call fails with NullPointerException.
		return this.assets.readFileByName(name, "", (byte) 72);
	}

	void setVertexShader(long shader) {
		// The stand-in does not use it.
	}

	void setPixelShader(long shader) {
		// The stand-in does not use it.
	}

	void selectSlot(int slot) {
		// The stand-in does not use it.
	}

	/**
	 * The device's own back buffer (of a surface made with useDeviceSwapChain) is now width x
	 * height: notifyResized first (it reads the size of the surface in use), then the size given.
	 */
	void resizeBackBuffer(int width, int height) {
		this.notifyResized();
		this.width = width;
		this.height = height;
	}

	void addTexture(BaseTexture texture) {
		this.resources.add(texture);
	}

	/**
	 * Hands a texture's native handle to the release queue and forgets the texture.
	 */
	void queueRelease(BaseTexture texture) {
		// A zero handle means the texture was already given back. The handle is cleared after
		// queueing, so a second call queues nothing and only drops the texture from the list.
		if (texture.handle != 0L) {
			this.queueRelease(texture.handle);
			texture.handle = 0L;
		}
		this.resources.remove(texture);
	}

	/**
	 * D3DFORMAT for format's components, each stored in layer.index bytes, chosen as
	 * RenderContext.internalFormatOf chooses the GL one: one byte A8R8G8B8 (X8R8G8B8 without
	 * alpha), A8L8, A8 for the SIZE_LARGE alpha mask or L8; two bytes the 16-bit float formats;
	 * four bytes the 32-bit float formats. The depth format (COLOR) takes D16, D32 or D24X8.
	 */
	static int toNativeFormat(PixelFormat format, Layer layer) {
		int components = format.scaleCode * -566040301;
		int bytes = layer.index * -1425760577;
		// The depth format is decided by byte width alone, before the component count is looked
		// at.
		if (format == PixelFormat.COLOR) {
			return bytes == 2 ? 80 : bytes == 4 ? 71 : 77;
		}
		if (bytes == 2) {
			return components >= 3 ? 113 : components == 2 ? 112 : 111;
		}
		if (bytes == 4) {
			return components >= 3 ? 116 : components == 2 ? 115 : 114;
		}
		// Any byte width other than 2 or 4 falls through to the one-byte formats.
		switch (components) {
		case 4:
			return 21;
		case 3:
			return 22;
		case 2:
			return 51;
		default:
			return format == PixelFormat.SIZE_LARGE ? 28 : 50;
		}
	}
}

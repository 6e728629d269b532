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
 */
public abstract class RenderContext2 extends ComponentContext {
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
	long uploadBufferAddress;
	ByteBuffer pixelBuffer;
	long pixelBufferAddress;
	/**
	 * Native scratch for shader constants and vertex declarations, by address.
	 */
	long nativeAddress;
	long declarationBuffer;
	/**
	 * The bytes at declarationBuffer, as VertexDeclaration writes its elements into them (the D3D
	 * renderer's byte scratch; ComponentContext's scratchBuffer matrix is another thing).
	 */
	ByteBuffer scratchBuffer;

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
		this.pendingReleases.add(handle);
	}

	/**
	 * Releases every queued handle; runs on the render thread.
	 */
	synchronized void flushReleases() {
		for (long handle : this.pendingReleases) {
			IUnknown.Release(handle);
		}
		this.pendingReleases.clear();
	}

	abstract byte[] loadShaderCode(String name);

	abstract void setVertexShader(long shader);

	abstract void setPixelShader(long shader);

	abstract void selectSlot(int slot);

	abstract void resizeBackBuffer(int width, int height);

	void addTexture(BaseTexture texture) {
		this.resources.add(texture);
	}

	/**
	 * Hands a texture's native handle to the release queue and forgets the texture.
	 */
	void queueRelease(BaseTexture texture) {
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
	 * four bytes the 32-bit float formats.
	 */
	static int toNativeFormat(PixelFormat format, Layer layer) {
		int components = format.scaleCode * -566040301;
		int bytes = layer.index * -1425760577;
		if (bytes == 2) {
			return components >= 3 ? 113 : components == 2 ? 112 : 111;
		}
		if (bytes == 4) {
			return components >= 3 ? 116 : components == 2 ? 115 : 114;
		}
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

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

	abstract void bindTexture(Sampler texture);

	abstract void resizeBackBuffer(int width, int height);
}

package jagdx;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back a buffer's memory, Unlock ends the lock,
 * Upload copies into it.
 */
public class IDirect3DDevice {

	private static final int D3DFMT_X8R8G8B8 = 22;
	private static final int D3DFMT_D24S8 = 75;

	// --- memory for locked buffers: a jaclib heap per buffer, so its addresses work with jaclib ---

	/**
	 * A block of size bytes with an address jaclib.memory resolves (its own heap, zeroed).
	 */
	static jaclib.memory.heap.NativeHeapBuffer allocate(int size) {
		// The heap hands out blocks in steps of 8 bytes, so it is made a whole number of steps.
		int length = (Math.max(1, size) + 7) & ~7;
		jaclib.memory.heap.NativeHeap heap = new jaclib.memory.heap.NativeHeap(length);
		return heap.allocate(length, true);
	}

	static void free(jaclib.memory.heap.NativeHeapBuffer memory) {
		memory.h.w();
	}

	static void copy(jaclib.memory.heap.NativeHeapBuffer memory, long destination, long source, int length) {
		if (length > 0 && source != 0L) {
			memory.h.copy(destination, source, length);
		}
	}

	private static int levelCount(int levels, int... sizes) {
		if (levels > 0) {
			return levels;
		}
		int max = 1;
		for (int size : sizes) {
			max = Math.max(max, size);
		}
		return 32 - Integer.numberOfLeadingZeros(max);
	}

	// --- creation ---

	public static long CreateVertexBuffer(long device, int size, int usage, int fvf, int pool) {
		return size <= 0 ? 0L : IUnknown.add(new IDirect3DVertexBuffer(size));
	}

	public static long CreateIndexBuffer(long device, int size, int usage, int format, int pool) {
		return size <= 0 ? 0L : IUnknown.add(new IDirect3DIndexBuffer(size));
	}

	public static long CreateRenderTarget(long device, int width, int height, int format, int multiSampleType, int multiSampleQuality, boolean lockable) {
		return width <= 0 || height <= 0 ? 0L : IUnknown.add(new IDirect3DSurface(width, height, format));
	}

	public static long CreateDepthStencilSurface(long device, int width, int height, int format, int multiSampleType, int multiSampleQuality, boolean discard) {
		return width <= 0 || height <= 0 ? 0L : IUnknown.add(new IDirect3DSurface(width, height, format));
	}

	public static long CreateAdditionalSwapChain(long device, D3DPRESENT_PARAMETERS parameters) {
		if (parameters == null || parameters.BackBufferWidth <= 0 || parameters.BackBufferHeight <= 0) {
			return 0L;
		}
		return IUnknown.add(new IDirect3DSwapChain(parameters.BackBufferWidth, parameters.BackBufferHeight, parameters.BackBufferCount));
	}

	public static long CreateTexture(long device, int width, int height, int levels, int usage, int format, int pool) {
		return width <= 0 || height <= 0 ? 0L : IUnknown.add(new IDirect3DTexture(width, height, levelCount(levels, width, height), format));
	}

	public static long CreateCubeTexture(long device, int size, int levels, int usage, int format, int pool) {
		return size <= 0 ? 0L : IUnknown.add(new IDirect3DCubeTexture(size, levelCount(levels, size), format));
	}

	public static long CreateVolumeTexture(long device, int width, int height, int depth, int levels, int usage, int format, int pool) {
		if (width <= 0 || height <= 0 || depth <= 0) {
			return 0L;
		}
		return IUnknown.add(new IDirect3DVolumeTexture(width, height, depth, levelCount(levels, width, height, depth), format));
	}

	/** Takes the vertex elements from the declaration held at the given address. */
	public static long CreateVertexDeclaration(long device, long elements) {
		// The declaration is not read here, so any nonzero address gives a handle, whereas
		// Direct3D checks the elements.
		return elements == 0L ? 0L : IUnknown.add(new Object());
	}

	public static long CreateVertexShader(long device, byte[] code) {
		return code == null || code.length == 0 ? 0L : IUnknown.add(new Object());
	}

	public static long CreatePixelShader(long device, byte[] code) {
		return code == null || code.length == 0 ? 0L : IUnknown.add(new Object());
	}

	// --- queries ---

	public static long GetSwapChain(long device, int index) {
		// Each call makes a new 1×1 chain, whereas Direct3D hands back the device's own swap
		// chain.
		return index != 0 ? 0L : IUnknown.add(new IDirect3DSwapChain(1, 1, 1));
	}

	public static long GetRenderTarget(long device, int index) {
		// Each call makes a new 1×1 surface, whereas Direct3D hands back the device's own render
		// target.
		return index != 0 ? 0L : IUnknown.add(new IDirect3DSurface(1, 1, D3DFMT_X8R8G8B8));
	}

	public static long GetDepthStencilSurface(long device) {
		return IUnknown.add(new IDirect3DSurface(1, 1, D3DFMT_D24S8));
	}

	// --- state ---

	public static int SetRenderTarget(long device, int index, long surface) {
		if (index < 0 || index > 3 || (index == 0 && surface == 0L)) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		return surface == 0L || IUnknown.get(surface) instanceof IDirect3DSurface ? IUnknown.S_OK : IUnknown.D3DERR_INVALIDCALL;
	}

	public static int SetDepthStencilSurface(long device, long surface) {
		return surface == 0L || IUnknown.get(surface) instanceof IDirect3DSurface ? IUnknown.S_OK : IUnknown.D3DERR_INVALIDCALL;
	}

	public static int SetVertexShaderConstantF(long device, int startRegister, long data, int count) {
		return data == 0L && count > 0 ? IUnknown.D3DERR_INVALIDCALL : IUnknown.S_OK;
	}

	public static int SetPixelShaderConstantF(long device, int startRegister, long data, int count) {
		return data == 0L && count > 0 ? IUnknown.D3DERR_INVALIDCALL : IUnknown.S_OK;
	}

	/** Copies a rectangle between surfaces; nothing is drawn, so there are no pixels to move. */
	public static int StretchRect(long device, long source, int srcLeft, int srcTop, int srcRight, int srcBottom, long destination,
			int dstLeft, int dstTop, int dstRight, int dstBottom, int filter) {
		if (!(IUnknown.get(source) instanceof IDirect3DSurface) || !(IUnknown.get(destination) instanceof IDirect3DSurface)) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		return IUnknown.S_OK;
	}
}

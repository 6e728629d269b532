package jagdx;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back memory that Unlock and Upload accept.
 */
public class IDirect3DVertexBuffer {

	final int size;
	private jaclib.memory.heap.NativeHeapBuffer memory;
	private boolean locked;

	IDirect3DVertexBuffer(int size) {
		this.size = size;
	}

	void free() {
		if (this.memory != null) {
			IDirect3DDevice.free(this.memory);
			this.memory = null;
		}
	}

	private static IDirect3DVertexBuffer of(long handle) {
		Object object = IUnknown.get(handle);
		return object instanceof IDirect3DVertexBuffer ? (IDirect3DVertexBuffer) object : null;
	}

	/** Locks length bytes from offset; returns their address, or 0 on failure. */
	public static long Lock(long handle, int offset, int length, int flags) {
		IDirect3DVertexBuffer buffer = of(handle);
		if (buffer == null || buffer.locked || offset < 0 || offset + length > buffer.size) {
			return 0L;
		}
		if (buffer.memory == null) {
			buffer.memory = IDirect3DDevice.allocate(buffer.size);
		}
		buffer.locked = true;
		return buffer.memory.getAddress() + offset;
	}

	public static int Unlock(long handle) {
		IDirect3DVertexBuffer buffer = of(handle);
		if (buffer == null || !buffer.locked) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		buffer.locked = false;
		return IUnknown.S_OK;
	}

	/** Copies length bytes from the source address into the buffer at offset. */
	public static int Upload(long handle, int offset, int length, int flags, long source) {
		IDirect3DVertexBuffer buffer = of(handle);
		if (buffer == null || buffer.locked || offset < 0 || length < 0 || offset + length > buffer.size) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		if (buffer.memory == null) {
			buffer.memory = IDirect3DDevice.allocate(buffer.size);
		}
		IDirect3DDevice.copy(buffer.memory, buffer.memory.getAddress() + offset, source, length);
		return IUnknown.S_OK;
	}
}

package jagdx;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): a plain device that lets the
 * project's code run without a GPU. Creation and queries succeed and hand back fresh, distinct
 * handles; calls that draw do nothing; Lock hands back a buffer's memory, Unlock ends the lock,
 * Upload copies into it.
 */
public class IDirect3DVertexBuffer extends BufferMemory {

	IDirect3DVertexBuffer(int size) {
		super(size);
	}

	private static IDirect3DVertexBuffer of(long handle) {
		Object object = IUnknown.get(handle);
		return object instanceof IDirect3DVertexBuffer ? (IDirect3DVertexBuffer) object : null;
	}

	/** Locks length bytes from offset; returns their address, or 0 on failure. */
	public static long Lock(long handle, int offset, int length, int flags) {
		return lock(of(handle), offset, length);
	}

	public static int Unlock(long handle) {
		return unlock(of(handle));
	}

	/** Copies length bytes from the source address into the buffer at offset. */
	public static int Upload(long handle, int offset, int length, int flags, long source) {
		return upload(of(handle), offset, length, source);
	}
}

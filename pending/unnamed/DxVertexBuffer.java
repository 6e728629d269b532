package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVertexBuffer;
import jagdx.IUnknown;

/**
 * The owner tracks every instance from construction until one of the release methods removes it.
 */
public class DxVertexBuffer implements VertexBufferApi {

	long handle;

	int capacity;

	int size;

	byte mode;

	final boolean dynamic;

	final RenderContext2 owner;

	int getMode() {
		return mode;
	}

	@Override
	public int getSize() {
		return size;
	}

	@Override
	public void unlock() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	int getModeValue() {
		return mode;
	}

	// The native buffer is only recreated when the requested size exceeds the current capacity.
	@Override
	public boolean allocate(int sizeV, int modeV) {
		size = sizeV;
		mode = (byte) modeV;
		if (size > capacity) {
			int usage;
			int pool;
			if (dynamic) {
				// Dynamic buffers get the extra usage bit and pool 0, while static ones use pool
				// 1.
				usage = 8 | 0x200;
				pool = 0;
			} else {
				usage = 8;
				pool = 1;
			}
			if (handle != 0L) {
				IUnknown.Release(handle);
			}
			handle = IDirect3DDevice.CreateVertexBuffer(owner.device, size, usage, 0, pool);
			capacity = size;
		}
		// A false return means creation failed, and capacity has already been set to the requested
		// size; the handle stays 0, so the next call with a larger size will try again.
		return handle != 0L;
	}

	@Override
	public boolean resize(int sizeV, int modeV) {
		size = sizeV;
		mode = (byte) modeV;
		if (size > capacity) {
			int usage;
			int pool;
			if (dynamic) {
				usage = 8 | 0x200;
				pool = 0;
			} else {
				usage = 8;
				pool = 1;
			}
			if (handle != 0L) {
				IUnknown.Release(handle);
			}
			handle = IDirect3DDevice.CreateVertexBuffer(owner.device, size, usage, 0, pool);
			capacity = size;
		}
		return handle != 0L;
	}

	void discard() {
		releaseBuffer();
	}

	@Override
	public boolean upload(int offset, int length, long source) {
		// Dynamic buffers pass flag 8192 to every upload and lock, while static ones pass 0.
		return jagdx.n.h(IDirect3DVertexBuffer.Upload(handle, offset, length, dynamic ? 8192 : 0, source));
	}

	/**
	 * The handle is queued on the owner rather than released right away, and the resource stays
	 * registered with the owner.
	 */
	void releaseBuffer() {
		if (handle != 0L) {
			owner.queueRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}

	@Override
	protected void finalize() {
		releaseBuffer();
	}

	@Override
	public void destroy() {
		// Releases immediately and unregisters from the owner; after this, the same instance
		// should not be used through the owner's list.
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.removeResource(this);
	}

	DxVertexBuffer(RenderContext2 rc2, boolean dynamicV) {
		handle = 0L;
		owner = rc2;
		dynamic = dynamicV;
		owner.addResource(this);
	}

	@Override
	public void dispose() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.removeResource(this);
	}

	@Override
	public void free() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.removeResource(this);
	}

	@Override
	public int getLength() {
		return size;
	}

	void invalidate() {
		releaseBuffer();
	}

	void drop() {
		releaseBuffer();
	}

	@Override
	public int getByteCount() {
		return size;
	}

	@Override
	public void delete() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.removeResource(this);
	}

	@Override
	public void endWrite() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	void releaseHandle() {
		if (handle != 0L) {
			owner.queueRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}

	@Override
	public void unmap() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public void closeLock() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public boolean write(int offset, int length, long source) {
		return jagdx.n.h(IDirect3DVertexBuffer.Upload(handle, offset, length, dynamic ? 8192 : 0, source));
	}

	@Override
	public void commitLock() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public void flushLock() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public long lock(int offset, int lock) {
		return IDirect3DVertexBuffer.Lock(handle, offset, lock, dynamic ? 8192 : 0);
	}

	@Override
	public long map(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(handle, offset, length, dynamic ? 8192 : 0);
	}

	int currentMode() {
		return mode;
	}

	int readMode() {
		return mode;
	}

	@Override
	public boolean reserve(int sizeV, int modeV) {
		size = sizeV;
		mode = (byte) modeV;
		if (size > capacity) {
			int usage;
			int pool;
			if (dynamic) {
				usage = 8 | 0x200;
				pool = 0;
			} else {
				usage = 8;
				pool = 1;
			}
			if (handle != 0L) {
				IUnknown.Release(handle);
			}
			handle = IDirect3DDevice.CreateVertexBuffer(owner.device, size, usage, 0, pool);
			capacity = size;
		}
		return handle != 0L;
	}

	@Override
	public boolean ensureCapacity(int sizeV, int modeV) {
		size = sizeV;
		mode = (byte) modeV;
		if (size > capacity) {
			int usage;
			int pool;
			if (dynamic) {
				usage = 8 | 0x200;
				pool = 0;
			} else {
				usage = 8;
				pool = 1;
			}
			if (handle != 0L) {
				IUnknown.Release(handle);
			}
			handle = IDirect3DDevice.CreateVertexBuffer(owner.device, size, usage, 0, pool);
			capacity = size;
		}
		return handle != 0L;
	}

	@Override
	public boolean setSize(int sizeV, int modeV) {
		size = sizeV;
		mode = (byte) modeV;
		if (size > capacity) {
			int usage;
			int pool;
			if (dynamic) {
				usage = 8 | 0x200;
				pool = 0;
			} else {
				usage = 8;
				pool = 1;
			}
			if (handle != 0L) {
				IUnknown.Release(handle);
			}
			handle = IDirect3DDevice.CreateVertexBuffer(owner.device, size, usage, 0, pool);
			capacity = size;
		}
		return handle != 0L;
	}

	@Override
	public void close() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.removeResource(this);
	}

	@Override
	public boolean prepare(int sizeV, int modeV) {
		size = sizeV;
		mode = (byte) modeV;
		if (size > capacity) {
			int usage;
			int pool;
			if (dynamic) {
				usage = 8 | 0x200;
				pool = 0;
			} else {
				usage = 8;
				pool = 1;
			}
			if (handle != 0L) {
				IUnknown.Release(handle);
			}
			handle = IDirect3DDevice.CreateVertexBuffer(owner.device, size, usage, 0, pool);
			capacity = size;
		}
		return handle != 0L;
	}

	@Override
	public long beginWrite(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(handle, offset, length, dynamic ? 8192 : 0);
	}

	void freeBuffer() {
		if (handle != 0L) {
			owner.queueRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}

	@Override
	public boolean copyFrom(int offset, int length, long source) {
		return jagdx.n.h(IDirect3DVertexBuffer.Upload(handle, offset, length, dynamic ? 8192 : 0, source));
	}

	void clearBuffer() {
		if (handle != 0L) {
			owner.queueRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}
}

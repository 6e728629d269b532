/*
 * Wraps one native Direct3D vertex buffer handle for a RenderContext2. The constructor registers
 * it with the owner, the six can* sizing methods grow the native buffer on demand, and the Lock,
 * Upload and Unlock calls read and write its contents through that handle. A handle of 0 means no
 * native buffer exists. There are two teardown styles. releaseBuffer and its twins pass the handle
 * to owner.queueRelease and keep the registration, while start, stop, pause, resume and reset free
 * the handle at once and unregister from the owner. Each Lock is meant to be closed by one of the
 * methods that call Unlock.
 */
package unnamed;

import jagdx.IDirect3DDevice;
import jagdx.IDirect3DVertexBuffer;
import jagdx.IUnknown;

public class DxVertexBuffer implements VertexBufferApi {

	/**
	 * Native buffer pointer; it is 0 before the first sizing call and after any release path.
	 */
	long handle;

	/**
	 * Bytes the current native buffer was created with; it only grows, and every release path sets
	 * it back to 0.
	 */
	int capacity;

	/**
	 * Last size passed to a sizing method; it can be smaller than capacity when an existing buffer
	 * is reused.
	 */
	int size;

	/**
	 * Kept as a byte, so a mode above 127 reads back negative: 200 comes back as -56 from getMode.
	 */
	byte mode;

	/**
	 * Fixed for the buffer's life; it picks the usage and pool at creation, and the flag given to
	 * Lock and Upload (8192 when true, 0 when false).
	 */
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
	public void flushAll() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	int getModeValue() {
		return mode;
	}

	// The native buffer is only recreated when the requested size exceeds the current capacity.
	@Override
	public boolean canMove(int sizeV, int modeV) {
		size = sizeV;
		mode = (byte) modeV;
		if (size > capacity) {
			int usage;
			int pool;
			// Dynamic buffers add 0x200 to usage 8 and use pool 0; static buffers use usage 8
			// alone and pool 1.
			if (dynamic) {
				usage = 8 | 0x200;
				pool = 0;
			} else {
				usage = 8;
				pool = 1;
			}
			// The old buffer is freed before its replacement is created, so its contents are not
			// carried over.
			if (handle != 0L) {
				IUnknown.Release(handle);
			}
			handle = IDirect3DDevice.CreateVertexBuffer(owner.device, size, usage, 0, pool);
			// Capacity is set even when creation returned 0, so a later request of the same size
			// skips the retry and keeps returning false. Example: with capacity 1024, a request of
			// 2048 rebuilds at 2048, and a later request of 512 keeps that buffer.
			capacity = size;
		}
		return handle != 0L;
	}

	/**
	 * Same grow-only sizing as canMove: it records size and mode, rebuilds only past capacity, and
	 * reports whether a handle is held.
	 */
	@Override
	public boolean canAttack(int sizeV, int modeV) {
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
	public boolean putEntry(int offset, int length, long source) {
		// Copies length bytes from the native address source to offset in the buffer; the boolean
		// result of the check on Upload's return is passed back.
		return jagdx.n.h(IDirect3DVertexBuffer.Upload(handle, offset, length, dynamic ? 8192 : 0, source));
	}

	/**
	 * Hands the handle to the owner instead of freeing it here, and leaves the registration in
	 * place; it does nothing when no handle is held.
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
		// A buffer collected while still holding a handle passes it to owner.queueRelease through
		// releaseBuffer.
		releaseBuffer();
	}

	/**
	 * Frees the handle immediately and unregisters from the owner. A later sizing call still
	 * creates a new handle, but without registering again.
	 */
	@Override
	public void start() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.removeResource(this);
	}

	/**
	 * No native buffer exists until the first sizing call.
	 */
	DxVertexBuffer(RenderContext2 rc2, boolean dynamicV) {
		handle = 0L;
		owner = rc2;
		dynamic = dynamicV;
		owner.addResource(this);
	}

	@Override
	public void stop() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.removeResource(this);
	}

	@Override
	public void pause() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.removeResource(this);
	}

	@Override
	public int getCapacity() {
		return size;
	}

	void invalidate() {
		releaseBuffer();
	}

	void drop() {
		releaseBuffer();
	}

	@Override
	public int getCount() {
		return size;
	}

	@Override
	public void resume() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.removeResource(this);
	}

	/**
	 * Like flushAll, resetCursor, lockState, unlockState and prepareWrite, this only unlocks the
	 * native buffer.
	 */
	@Override
	public void clearBuffer() {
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
	public void resetCursor() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public void lockState() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public boolean putIfAbsent(int offset, int length, long source) {
		return jagdx.n.h(IDirect3DVertexBuffer.Upload(handle, offset, length, dynamic ? 8192 : 0, source));
	}

	@Override
	public void unlockState() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	@Override
	public void prepareWrite() {
		IDirect3DVertexBuffer.Unlock(handle);
	}

	/**
	 * Returns the address Lock gives for the range; the caller writes through it and must then
	 * call one of the unlocking methods.
	 */
	@Override
	public long readLong(int offset, int lock) {
		return IDirect3DVertexBuffer.Lock(handle, offset, lock, dynamic ? 8192 : 0);
	}

	@Override
	public long peekLong(int offset, int length) {
		return IDirect3DVertexBuffer.Lock(handle, offset, length, dynamic ? 8192 : 0);
	}

	int currentMode() {
		return mode;
	}

	int readMode() {
		return mode;
	}

	/**
	 * Same grow-only sizing and result as canMove.
	 */
	@Override
	public boolean canTrade(int sizeV, int modeV) {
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
	public boolean canUseItem(int sizeV, int modeV) {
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
	public boolean canWalkTo(int sizeV, int modeV) {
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
	public void reset() {
		if (handle != 0L) {
			IUnknown.Release(handle);
			handle = 0L;
		}
		capacity = 0;
		size = 0;
		owner.removeResource(this);
	}

	@Override
	public boolean canCast(int sizeV, int modeV) {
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
	public long fetchLong(int offset, int length) {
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
	public boolean replaceValue(int offset, int length, long source) {
		return jagdx.n.h(IDirect3DVertexBuffer.Upload(handle, offset, length, dynamic ? 8192 : 0, source));
	}

	void clearHandle() {
		if (handle != 0L) {
			owner.queueRelease(handle);
			handle = 0L;
			capacity = 0;
			size = 0;
		}
	}
}

package jagdx;

/**
 * Stand-in for the maker's native Direct3D 9 binding (jagdx): the memory behind a vertex or index
 * buffer, made on first use. Lock hands back its address, Unlock ends the lock, Upload copies
 * into it.
 */
abstract class BufferMemory {

	final int size;
	private jaclib.memory.heap.NativeHeapBuffer memory;
	private boolean locked;

	BufferMemory(int size) {
		this.size = size;
	}

	void free() {
		if (this.memory != null) {
			IDirect3DDevice.free(this.memory);
			this.memory = null;
		}
	}

	/** Locks length bytes from offset; returns their address, or 0 on failure. */
	static long lock(BufferMemory buffer, int offset, int length) {
		if (buffer == null || buffer.locked || offset < 0 || offset + length > buffer.size) {
			return 0L;
		}
		if (buffer.memory == null) {
			buffer.memory = IDirect3DDevice.allocate(buffer.size);
		}
		buffer.locked = true;
		return buffer.memory.getAddress() + offset;
	}

	static int unlock(BufferMemory buffer) {
		if (buffer == null || !buffer.locked) {
			return IUnknown.D3DERR_INVALIDCALL;
		}
		buffer.locked = false;
		return IUnknown.S_OK;
	}

	/** Copies length bytes from the source address into the buffer at offset. */
	static int upload(BufferMemory buffer, int offset, int length, long source) {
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

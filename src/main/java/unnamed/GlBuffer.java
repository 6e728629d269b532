/*
 * Wraps one GL buffer for a render context. Its data lives either in a GL buffer object or, when
 * the context reports no buffer-object support, in a native heap buffer. glName holds the state:
 * -1 means nothing is allocated, 0 means the native-heap path, and a positive value is a generated
 * GL name. The sizing methods (ensureCapacity, growCapacity, growCapacityB) pick the storage
 * lazily and grow it only when the requested size exceeds the capacity. The put methods then copy
 * bytes in at an offset, and the map methods return a mapped address that the unmap-calling
 * methods close. The release methods give a positive name back to the context and return the
 * buffer to the unallocated state.
 */
package unnamed;

import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public abstract class GlBuffer implements LongStorage {
	/**
	 * Byte count from the last sizing call, even when that call did not grow the storage.
	 * getCount, getSize and getCapacity all return it, and the release methods report it to the
	 * context.
	 */
	int size;
	final int target;
	final RenderContext context;
	final boolean dynamic;
	/**
	 * Starts unallocated. It only becomes 0 or positive through allocateGlName or createGlName.
	 */
	int glName = -1;
	static final int ARRAY_BUFFER = 34962;
	static final int ELEMENT_ARRAY_BUFFER = 34963;
	/**
	 * Bytes actually reserved. It only grows, until a release method sets it back to 0.
	 */
	int capacity;
	NativeHeapBuffer nativeBuffer;
	/**
	 * One-element scratch array for glGenBuffersARB, shared by every instance because it is
	 * static.
	 */
	static final int[] glNameBuffer = new int[1];

	@Override
	public void clearBuffer() {
		OpenGL.glUnmapBufferARB(this.target);
	}

	/**
	 * Runs once per allocation. Any later call sees a name of 0 or more and returns. With buffer
	 * objects it generates a name and binds it at once, so the target is left pointing at the new
	 * buffer. Without them it records 0 and selects the native-heap path.
	 */
	void allocateGlName() {
		if(this.glName < 0) {
			if(this.context.bufferObjectsSupported) {
				OpenGL.glGenBuffersARB(1, glNameBuffer, 0);
				this.glName = glNameBuffer[0];
				OpenGL.glBindBufferARB(this.target, this.glName);
			} else {
				this.glName = 0;
			}
		}
	}

	@Override
	public int getCount() {
		return this.size;
	}

	long getNativeAddress() {
		// Returns the native heap address only on the native-heap path. Otherwise it returns 0,
		// both for a buffer object and before any allocation.
		return this.glName == 0?this.nativeBuffer.h():0L;
	}

	void bindBuffer() {
		// On the native-heap path nothing is bound.
		if(this.context.bufferObjectsSupported) {
			OpenGL.glBindBufferARB(this.target, this.glName);
		}
	}

	/**
	 * Example: with capacity 0, a call with 1024 reserves 1024 bytes, adds 1024 to bufferMemory
	 * and sets capacity to 1024. A later call with 512 only sets size to 512. A call with 2048
	 * then reserves again and adds 1024.
	 */
	void ensureCapacity(int dataSize) {
		if(dataSize > this.capacity) {
			this.allocateGlName();
			if(this.glName > 0) {
				OpenGL.glBindBufferARB(this.target, this.glName);
				// Passing null data makes GL reserve storage without copying anything, so earlier
				// contents are not kept after growth. dynamic chooses between the two usage hints.
				OpenGL.glBufferDataARBub(this.target, dataSize, (byte[])null, 0, this.dynamic?35040:35044);
				// Adds only the difference, so the context's running total matches the new
				// reservation.
				this.context.bufferMemory += dataSize - this.capacity;
			} else {
				// without buffer objects the data lives in a native heap buffer
				this.nativeBuffer = this.context.allocateNativeBuffer(dataSize, false);
			}

			// On the native-heap path a new heap buffer replaces the old one, so data written
			// before growth is not carried over.
			this.capacity = dataSize;
		}

		this.size = dataSize;
	}

	@Override
	public long peekLong(int offset, int value) {
		OpenGL.glBindBufferARB(this.target, this.glName);
		// Maps the bound buffer and returns its start address plus offset. One of the methods that
		// call glUnmapBufferARB must run before GL uses the buffer again.
		return OpenGL.glMapBufferARB(this.target, 35001) + (long)offset;
	}

	void start() {
		// Only a positive name is handed back. The native-heap path (0) and the unallocated state
		// (-1) are left untouched, and the native heap buffer is kept. Resetting capacity to 0
		// forces the next sizing call to reserve storage again.
		if(this.glName > 0) {
			this.context.releaseBuffer(this.glName, this.size);
			this.glName = -1;
			this.capacity = 0;
		}

	}

	void createGlName() {
		if(this.glName < 0) {
			if(this.context.bufferObjectsSupported) {
				OpenGL.glGenBuffersARB(1, glNameBuffer, 0);
				this.glName = glNameBuffer[0];
				OpenGL.glBindBufferARB(this.target, this.glName);
			} else {
				this.glName = 0;
			}
		}
	}

	void stop() {
		if(this.glName > 0) {
			this.context.releaseBuffer(this.glName, this.size);
			this.glName = -1;
			this.capacity = 0;
		}

	}

	@Override
	protected void finalize() throws Throwable {
		// Gives the GL name back to the context when the object is collected.
		this.start();
		super.finalize();
	}

	@Override
	public int getSize() {
		return this.size;
	}

	@Override
	public boolean putEntry(int offset, int size, long source) {
		this.allocateGlName();
		if(this.glName > 0) {
			OpenGL.glBindBufferARB(this.target, this.glName);
			// Copies size bytes from the native address source into the buffer object at offset.
			OpenGL.glBufferSubDataARBa(this.target, offset, size, source);
		} else {
			this.nativeBuffer.h.copy(this.nativeBuffer.h() + (long)offset, source, (long)size);
		}

		// Returns true on both paths.
		return true;
	}

	@Override
	public void flushAll() {
		OpenGL.glUnmapBufferARB(this.target);
	}

	void reset() {
		if(this.glName > 0) {
			this.context.releaseBuffer(this.glName, this.size);
			this.glName = -1;
			this.capacity = 0;
		}

	}

	/**
	 * Does no GL work. Storage is chosen on the first sizing or put call.
	 */
	GlBuffer(RenderContext context, int target, boolean dynamic) {
		this.context = context;
		this.target = target;
		this.dynamic = dynamic;
	}

	void finalizeReleaseA() throws Throwable {
		// Does the same release as finalize.
		this.start();
		super.finalize();
	}

	void finalizeReleaseB() throws Throwable {
		this.start();
		super.finalize();
	}

	void finalizeReleaseC() throws Throwable {
		this.start();
		super.finalize();
	}

	@Override
	public int getCapacity() {
		return this.size;
	}

	@Override
	public void resetCursor() {
		OpenGL.glUnmapBufferARB(this.target);
	}

	@Override
	public boolean putIfAbsent(int offset, int size, long source) {
		this.allocateGlName();
		if(this.glName > 0) {
			OpenGL.glBindBufferARB(this.target, this.glName);
			OpenGL.glBufferSubDataARBa(this.target, offset, size, source);
		} else {
			this.nativeBuffer.h.copy(this.nativeBuffer.h() + (long)offset, source, (long)size);
		}

		return true;
	}

	@Override
	public boolean replaceValue(int offset, int size, long source) {
		this.allocateGlName();
		if(this.glName > 0) {
			OpenGL.glBindBufferARB(this.target, this.glName);
			OpenGL.glBufferSubDataARBa(this.target, offset, size, source);
		} else {
			this.nativeBuffer.h.copy(this.nativeBuffer.h() + (long)offset, source, (long)size);
		}

		return true;
	}

	@Override
	public long readLong(int offset, int value) {
		OpenGL.glBindBufferARB(this.target, this.glName);
		return OpenGL.glMapBufferARB(this.target, 35001) + (long)offset;
	}

	long getAddressOrZero() {
		return this.glName == 0?this.nativeBuffer.h():0L;
	}

	@Override
	public void lockState() {
		OpenGL.glUnmapBufferARB(this.target);
	}

	@Override
	public void unlockState() {
		OpenGL.glUnmapBufferARB(this.target);
	}

	long getAddressAlt() {
		return this.glName == 0?this.nativeBuffer.h():0L;
	}

	@Override
	public long fetchLong(int offset, int value) {
		OpenGL.glBindBufferARB(this.target, this.glName);
		return OpenGL.glMapBufferARB(this.target, 35001) + (long)offset;
	}

	void resume() {
		if(this.glName > 0) {
			this.context.releaseBuffer(this.glName, this.size);
			this.glName = -1;
			this.capacity = 0;
		}

	}

	void pause() {
		if(this.glName > 0) {
			this.context.releaseBuffer(this.glName, this.size);
			this.glName = -1;
			this.capacity = 0;
		}

	}

	@Override
	public void prepareWrite() {
		OpenGL.glUnmapBufferARB(this.target);
	}

	void bindIfAvailable() {
		// Behaves like bindBuffer.
		if(this.context.bufferObjectsSupported) {
			OpenGL.glBindBufferARB(this.target, this.glName);
		}

	}

	void bindIfAvailableB() {
		if(this.context.bufferObjectsSupported) {
			OpenGL.glBindBufferARB(this.target, this.glName);
		}

	}

	void bindIfAvailableC() {
		if(this.context.bufferObjectsSupported) {
			OpenGL.glBindBufferARB(this.target, this.glName);
		}

	}

	/**
	 * Performs the same grow-or-resize steps as ensureCapacity, including its bufferMemory
	 * bookkeeping.
	 */
	void growCapacity(int dataSize) {
		if(dataSize > this.capacity) {
			this.allocateGlName();
			if(this.glName > 0) {
				OpenGL.glBindBufferARB(this.target, this.glName);
				OpenGL.glBufferDataARBub(this.target, dataSize, (byte[])null, 0, this.dynamic?35040:35044);
				this.context.bufferMemory += dataSize - this.capacity;
			} else {
				this.nativeBuffer = this.context.allocateNativeBuffer(dataSize, false);
			}

			this.capacity = dataSize;
		}

		this.size = dataSize;
	}

	void growCapacityB(int dataSize) {
		if(dataSize > this.capacity) {
			this.allocateGlName();
			if(this.glName > 0) {
				OpenGL.glBindBufferARB(this.target, this.glName);
				OpenGL.glBufferDataARBub(this.target, dataSize, (byte[])null, 0, this.dynamic?35040:35044);
				this.context.bufferMemory += dataSize - this.capacity;
			} else {
				this.nativeBuffer = this.context.allocateNativeBuffer(dataSize, false);
			}

			this.capacity = dataSize;
		}

		this.size = dataSize;
	}
}

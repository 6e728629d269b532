package jaclib.memory.heap;

import jaclib.memory.Buffer;

/**
 * Stand-in for the maker's native library (jaclib.memory.heap): one block taken from a
 * {@link NativeHeap}. Its bytes are a range of the heap's Java array; its address is the heap's
 * base address plus the block's offset.
 */
public final class NativeHeapBuffer implements Buffer {

	/** The heap the block was taken from. */
	public final NativeHeap h;

	private final int offset;
	private final int length;

	NativeHeapBuffer(NativeHeap heap, int offset, int length) {
		this.h = heap;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public long getAddress() {
		return h.base + offset;
	}

	@Override
	public long h() {
		return h.base + offset;
	}

	@Override
	public int n() {
		return length;
	}

	/**
	 * The block's bytes as a ByteBuffer in the machine's byte order (as a direct buffer over native
	 * memory would be): what is put through it stands at the block's address, where the calls that
	 * take an address read it, and what those calls write there is read back through it.
	 */
	public java.nio.ByteBuffer asByteBuffer() {
		return java.nio.ByteBuffer.wrap(h.liveMemory(), offset, length).slice().order(java.nio.ByteOrder.nativeOrder());
	}

	@Override
	public void w(byte[] data, int dataOffset, int bufferOffset, int count) {
		if (bufferOffset < 0 || count < 0 || bufferOffset + count > length) {
			throw new IndexOutOfBoundsException("write of " + count + " bytes at " + bufferOffset + " into a block of " + length);
		}
		System.arraycopy(data, dataOffset, h.liveMemory(), offset + bufferOffset, count);
	}
}

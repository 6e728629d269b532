package jaclib.memory;

/**
 * Stand-in for the maker's native library (jaclib.memory): a block of memory with an address, as
 * the renderers hand it to the GL/D3D calls. Here the memory is a range of a
 * {@link jaclib.memory.heap.NativeHeap}'s Java byte array and the address is a number that the
 * heap resolves back to that range.
 */
public interface Buffer {

	/** The address of the first byte of the block. */
	long getAddress();

	/** The address of the first byte of the block (the same value as {@link #getAddress}). */
	long h();

	/** The size of the block in bytes. */
	int n();

	/**
	 * Copies length bytes from data, starting at dataOffset, into the block, starting at
	 * bufferOffset.
	 */
	void w(byte[] data, int dataOffset, int bufferOffset, int length);
}

package jaclib.memory.heap;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the maker's native library (jaclib.memory.heap): a heap of the given size that
 * hands out blocks of memory with addresses. Here the heap is one Java byte array; each heap gets
 * its own range of addresses (never 0), so an address names one byte of one heap. A block goes
 * back to the heap once its {@link NativeHeapBuffer} is no longer reachable, and {@link #w}
 * releases the whole heap.
 */
public final class NativeHeap {

	/** Blocks start on multiples of this many bytes. */
	private static final int ALIGN = 8;

	/** Live heaps by the address of their first byte, to resolve an address to its heap. */
	private static final TreeMap<Long, NativeHeap> HEAPS = new TreeMap<>();

	/** Where the next heap's addresses begin. */
	private static long nextBase = 0x10000000L;

	final long base;
	final int size;
	byte[] memory;

	/** The free ranges: offset to length, with no two ranges touching. */
	private final TreeMap<Integer, Integer> free = new TreeMap<>();

	/** The blocks handed out, each with its {offset, length}, freed when their buffer is gone. */
	private final Map<Reference<NativeHeapBuffer>, int[]> blocks = new HashMap<>();
	private final ReferenceQueue<NativeHeapBuffer> unreachable = new ReferenceQueue<>();

	public NativeHeap(int size) {
		if (size < 0) {
			throw new IllegalArgumentException("heap size " + size);
		}
		this.size = size;
		this.memory = new byte[size];
		if (size > 0) {
			free.put(0, size);
		}
		synchronized (HEAPS) {
			this.base = nextBase;
			// Each heap's range is followed by a gap, so an address past a heap's end names no heap.
			nextBase += ((long) size + 0x10000L + 0xFFFFL) & ~0xFFFFL;
			HEAPS.put(base, this);
		}
	}

	/**
	 * Takes a block of the given size from the heap. With clear set its bytes are zero; otherwise
	 * they hold whatever the range held before. Throws OutOfMemoryError when no free range is
	 * large enough.
	 */
	public synchronized NativeHeapBuffer allocate(int length, boolean clear) {
		checkLive();
		if (length < 0) {
			throw new IllegalArgumentException("block size " + length);
		}
		int wanted = Math.max(ALIGN, (length + ALIGN - 1) & -ALIGN);
		Map.Entry<Integer, Integer> range = findFree(wanted);
		// Blocks whose buffers are gone come back first; like Java's own direct buffers, a full
		// heap asks the collector to find such blocks before it gives up.
		for (int attempt = 0; range == null; attempt++) {
			reclaim();
			range = findFree(wanted);
			if (range == null) {
				if (attempt == 4) {
					throw new OutOfMemoryError("native heap of " + size + " bytes has no free block of " + length);
				}
				System.gc();
				try {
					wait(1L << attempt);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
		int offset = range.getKey();
		int rest = range.getValue() - wanted;
		free.remove(offset);
		if (rest > 0) {
			free.put(offset + wanted, rest);
		}
		if (clear) {
			Arrays.fill(memory, offset, offset + wanted, (byte) 0);
		}
		NativeHeapBuffer buffer = new NativeHeapBuffer(this, offset, length);
		blocks.put(new PhantomReference<>(buffer, unreachable), new int[] { offset, wanted });
		return buffer;
	}

	/** The bytes held by blocks handed out and not yet given back. */
	public synchronized int usedBytes() {
		checkLive();
		reclaim();
		int used = 0;
		for (int[] block : blocks.values()) {
			used += block[1];
		}
		return used;
	}

	/**
	 * Releases the heap: its memory and every block taken from it. Using a block of a released
	 * heap throws IllegalStateException.
	 */
	public void w() {
		synchronized (HEAPS) {
			HEAPS.remove(base);
		}
		synchronized (this) {
			memory = null;
			free.clear();
			blocks.clear();
		}
	}

	/**
	 * Copies length bytes from the address source to the address destination. Either address may
	 * lie in any live heap; the ranges may overlap.
	 */
	public void copy(long destination, long source, long length) {
		if (length < 0) {
			throw new IllegalArgumentException("copy length " + length);
		}
		if (length == 0) {
			return;
		}
		NativeHeap from = heapAt(source, length);
		NativeHeap to = heapAt(destination, length);
		byte[] fromMemory = from.liveMemory();
		byte[] toMemory = to.liveMemory();
		System.arraycopy(fromMemory, (int) (source - from.base), toMemory, (int) (destination - to.base), (int) length);
	}

	/** The heap whose memory holds the length bytes from address; throws if none does. */
	static NativeHeap heapAt(long address, long length) {
		Map.Entry<Long, NativeHeap> entry;
		synchronized (HEAPS) {
			entry = HEAPS.floorEntry(address);
		}
		if (entry != null) {
			NativeHeap heap = entry.getValue();
			if (address + length <= heap.base + heap.size) {
				return heap;
			}
		}
		throw new IllegalArgumentException("address 0x" + Long.toHexString(address) + " (+" + length + ") is in no heap");
	}

	synchronized byte[] liveMemory() {
		checkLive();
		return memory;
	}

	private void checkLive() {
		if (memory == null) {
			throw new IllegalStateException("native heap released");
		}
	}

	private Map.Entry<Integer, Integer> findFree(int wanted) {
		for (Map.Entry<Integer, Integer> range : free.entrySet()) {
			if (range.getValue() >= wanted) {
				return range;
			}
		}
		return null;
	}

	/** Gives back the blocks whose buffers are no longer reachable, joining touching ranges. */
	private void reclaim() {
		Reference<? extends NativeHeapBuffer> gone;
		while ((gone = unreachable.poll()) != null) {
			int[] block = blocks.remove(gone);
			if (block == null) {
				continue;
			}
			int offset = block[0];
			int length = block[1];
			Map.Entry<Integer, Integer> before = free.lowerEntry(offset);
			if (before != null && before.getKey() + before.getValue() == offset) {
				offset = before.getKey();
				length += before.getValue();
				free.remove(offset);
			}
			Integer after = free.get(offset + length);
			if (after != null) {
				free.remove(offset + length);
				length += after;
			}
			free.put(offset, length);
		}
	}
}

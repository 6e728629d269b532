/*
 * Gives random access to a PreferencesFile through two in-memory areas: a read buffer holding a
 * run of bytes loaded from storage, and a write cache that collects contiguous pending writes.
 * Reads are served from the write cache, then the read buffer, then storage directly, and cached
 * bytes overlapping the requested range are laid over the result so unwritten data is seen. Writes
 * extend the cache when they touch it, flush it when they land elsewhere or would overrun it, and
 * go straight to storage when too large; each flush or direct write also patches the overlapping
 * part of the read buffer. syncPosition tracks the storage pointer so seeks are skipped when it
 * already matches. Cached bytes reach storage only through a later write that flushes them or
 * through sync, flush or one of the cache-writing methods.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Buffered random-access view of a Storage with a read buffer and a write cache.
 * Numeric fields hold values scaled by fixed multipliers and are decoded on each use.
 */
public class BufferedFile {
	/**
	 * Backing store; every seek, readInto, writeBounded, length and close call in this class goes
	 * through it.
	 */
	PreferencesFile storage;
	/**
	 * Read buffer; element 0 sits at file offset bufferStart, and only the first bufferPos bytes
	 * (decoded) are valid.
	 */
	byte[] buffer;
	/**
	 * Logical length: starts at the storage length and grows whenever a write ends past it,
	 * including writes still held in the cache.
	 */
	long fileLength;
	/**
	 * Despite the name, the decoded value counts the valid bytes in buffer; it is set by the
	 * refill loops and bounds every buffer hit and overlap test.
	 */
	int bufferPos;
	/**
	 * File offset of buffer[0], set to the current position each time the buffer is refilled.
	 */
	long bufferStart;
	/**
	 * File offset of cacheBuffer[0]; a decoded value of -1 means no writes are pending, and the
	 * constructor stores the same value that a flush stores.
	 */
	long cacheStart;
	/**
	 * Largest byte count asked of storage in a single readInto call during a refill.
	 */
	static final int maxChunk = 200000000;
	/**
	 * Logical file pointer for reads and writes; it moves on its own, and storage is only seeked
	 * when I/O actually happens.
	 */
	long position;
	/**
	 * Largest storage offset reached by any write so far, starting at the storage length read in
	 * the constructor.
	 */
	long highWater;
	/**
	 * Write cache; holds the pending bytes for file offsets cacheStart up to cacheStart plus
	 * fillLength.
	 */
	byte[] cacheBuffer;
	/**
	 * Number of valid bytes in cacheBuffer (decoded); writes only ever raise it, and a flush
	 * resets it to 0.
	 */
	int fillLength;
	/**
	 * Where the storage's own pointer is believed to be; each storage access compares it with the
	 * target offset and seeks only on a mismatch.
	 */
	long syncPosition;
	
	/**
	 * Returns the decoded logical length, which can exceed the storage length while extending
	 * writes are still cached; runtime exceptions are passed to ExceptionWrapper.wrap with a tag
	 * naming the method.
	 */
	public long getLength(int opaque) {
		try {
			return -3033288034838047031L * fileLength;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.w(").append(')').toString());
		}
	}
	
	/**
	 * Performs the same steps as reloadBuffer, without wrapping runtime exceptions.
	 */
	void fillBuffer() throws IOException {
		this.bufferPos = 0;
		if (5049980779538522953L * position != -684476400005451983L * syncPosition) {
			storage.seek(5049980779538522953L * position);
			syncPosition = position * 3629074506116194201L;
		}
		this.bufferStart = position * -1445176127943430815L;
		while (933244577 * this.bufferPos < buffer.length) {
			int chunk = buffer.length - this.bufferPos * 933244577;
			if (chunk > 200000000) {
				chunk = 200000000;
			}
			int count = storage.readInto(buffer, this.bufferPos * 933244577, chunk, 71037307);
			if (-1 == count) {
				break;
			}
			syncPosition += count * -7982797832044443183L;
			this.bufferPos += count * 1413952865;
		}
	}
	
	/**
	 * Reads the storage length once for both fileLength and highWater, starts at position 0 and
	 * allocates both areas at the given sizes; with bufferSize 0 every nonempty read goes straight
	 * to storage, and with cacheSize 0 every nonempty write does.
	 */
	public BufferedFile(PreferencesFile storage, int bufferSize, int cacheSize) throws IOException {
		try {
			bufferStart = -1090166059983216985L;
			cacheStart = -5305949606549487403L;
			fillLength = 0;
			this.storage = storage;
			fileLength = (highWater = storage.length(-1695477380) * 6059201275078061523L) * -512279046296109565L;
			buffer = new byte[bufferSize];
			cacheBuffer = new byte[cacheSize];
			position = 0L;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.<init>(").append(')').toString());
		}
	}
	
	/**
	 * Writes any pending cache to storage first, then calls storage.close, so cached bytes are
	 * handed over before that call.
	 */
	public void sync(int opaque) throws IOException {
		try {
			commitCache((byte) -22);
			storage.close((byte) -23);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.n(").append(')').toString());
		}
	}
	
	/**
	 * Fills the whole array from the current position; if storage ends first, read throws
	 * EOFException after copying what it found.
	 */
	public void readFully(byte[] data, byte opaque) throws IOException {
		try {
			read(data, 0, data.length, -2108182780);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.z(").append(')').toString());
		}
	}
	
	/**
	 * Copies length bytes at the current position into data at offset and advances position,
	 * throwing EOFException if fewer could be supplied.
	 */
	public void read(byte[] data, int offset, int length, int opaque) throws IOException {
		try {
			try {
				// Rejects a range running past the array before any state changes; for example
				// data.length 10, offset 8 and length 5 report 3 as the out-of-range index.
				if (length + offset > data.length) {
					throw new ArrayIndexOutOfBoundsException(offset + length - data.length);
				}
				// The whole range is still in the pending write cache
				if (cacheStart * -2802093591807834237L != -1L
						&& position * 5049980779538522953L >= -2802093591807834237L * cacheStart
						&& (5049980779538522953L * position + length
								<= -2802093591807834237L * cacheStart + fillLength * -2088573157)) {
					// For example, with cacheStart 100 and fillLength 50, a 20-byte read at
					// position 120 copies cacheBuffer[20..40) and returns; the same read at 140
					// would end at 160 and takes the slower path.
					System.arraycopy(cacheBuffer,
							(int) (position * 5049980779538522953L - -2802093591807834237L * cacheStart), data,
							offset, length);
					position += 370646119489257209L * length;
					return;
				} else {
					// start, startOffset and startLength keep the original request, so that the
					// cache overlay at the end can map file offsets back into data after offset
					// and length have been consumed.
					long start = 5049980779538522953L * position;
					int startOffset = offset;
					int startLength = length;
					if (position * 5049980779538522953L >= 3547434588397606633L * bufferStart
							&& position * 5049980779538522953L < this.bufferPos * 933244577
									+ 3547434588397606633L * bufferStart) {
						// available is the count of valid buffer bytes from position onward,
						// capped at length; a buffer at 0 with 4096 valid bytes, position 4000 and
						// length 200 copies 96 bytes and leaves 104.
						int available = (int) (933244577 * this.bufferPos
								- (5049980779538522953L * position - bufferStart * 3547434588397606633L));
						if (available > length) {
							available = length;
						}
						System.arraycopy(buffer,
								(int) (position * 5049980779538522953L - 3547434588397606633L * bufferStart), data,
								offset, available);
						position += 370646119489257209L * available;
						offset += available;
						length -= available;
					}
					// A remainder larger than the whole buffer bypasses it: storage is seeked to
					// position and readInto is looped straight into data until done or -1.
					if (length > buffer.length) {
						storage.seek(5049980779538522953L * position);
						syncPosition = 3629074506116194201L * position;
						int count;
						for (; length > 0; length -= count) {
							count = storage.readInto(data, offset, length, -105631204);
							if (-1 == count) {
								break;
							}
							syncPosition += -7982797832044443183L * count;
							position += 370646119489257209L * count;
							offset += count;
						}
					} else if (length > 0) {
						// Otherwise the buffer is reloaded at position and as much as it now holds
						// is copied; near the end of storage it may hold fewer bytes than
						// requested, leaving length above zero.
						reloadBuffer(2106155774);
						int copied = length;
						if (copied > 933244577 * this.bufferPos) {
							copied = 933244577 * this.bufferPos;
						}
						System.arraycopy(buffer, 0, data, offset, copied);
						offset += copied;
						length -= copied;
						position += copied * 370646119489257209L;
					}
					// The overlay runs even when storage supplied everything, since storage and
					// the read buffer can hold older bytes for offsets that sit in the cache.
					if (-1L != -2802093591807834237L * cacheStart) {
						// Zero-fill the gap up to the start of the write cache
						if (cacheStart * -2802093591807834237L > 5049980779538522953L * position && length > 0) {
							// Offsets between the end of readable data and cacheStart have no
							// stored bytes, so they read as zeros; with storage ending at 1000, a
							// cache at 1010 and a 20-byte read at 1000, the first 10 bytes are
							// zeroed.
							int end = (offset + (int) (cacheStart * -2802093591807834237L - position
									* 5049980779538522953L));
							if (end > length + offset) {
								end = offset + length;
							}
							while (offset < end) {
								data[offset++] = (byte) 0;
								length--;
								position += 370646119489257209L;
							}
						}
						// overlapStart and overlapEnd become the intersection of the original
						// request and the cached range; each stays -1 when its bound falls inside
						// neither range.
						long overlapStart = -1L;
						long overlapEnd = -1L;
						// Continuing the example with fillLength 20: the cache starts inside the
						// request, so overlapStart is 1010, and the request's end 1020 lies inside
						// the cache, so overlapEnd is 1020.
						if (cacheStart * -2802093591807834237L >= start
								&& (-2802093591807834237L * cacheStart < startLength + start)) {
							overlapStart = cacheStart * -2802093591807834237L;
						} else if (start >= -2802093591807834237L * cacheStart && (start < (-2802093591807834237L * cacheStart
								+ -2088573157 * fillLength))) {
							overlapStart = start;
						}
						if (-2088573157 * fillLength + -2802093591807834237L * cacheStart > start
								&& (fillLength * -2088573157 + cacheStart * -2802093591807834237L <= startLength + start)) {
							overlapEnd = cacheStart * -2802093591807834237L + -2088573157 * fillLength;
						} else if (startLength + start > -2802093591807834237L * cacheStart
								&& (startLength + start
										<= (fillLength * -2088573157 + cacheStart * -2802093591807834237L))) {
							overlapEnd = start + startLength;
						}
						// Cached (unwritten) bytes take precedence over what was read from storage
						if (overlapStart > -1L && overlapEnd > overlapStart) {
							System.arraycopy(cacheBuffer, (int) (overlapStart - cacheStart * -2802093591807834237L), data,
									startOffset + (int) (overlapStart - start), (int) (overlapEnd - overlapStart));
							// When cached bytes reach past what storage and the zero fill
							// supplied, position jumps to overlapEnd and length drops to match; in
							// the example the last 10 bytes come from the cache and length reaches
							// 0.
							if (overlapEnd > position * 5049980779538522953L) {
								length = (int) (length - (overlapEnd - position * 5049980779538522953L));
								position = 370646119489257209L * overlapEnd;
							}
						}
					}
				}
			} catch (IOException ioexception) {
				// The storage pointer is unknown after a failed read, so the tracked value is
				// overwritten with a fixed one before the exception is rethrown.
				syncPosition = 7982797832044443183L;
				throw ioexception;
			}
			// Any shortfall left here means the data ran out; position has already moved past the
			// bytes that were copied.
			if (length > 0) {
				throw new EOFException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.c(").append(')').toString());
		}
	}
	
	/**
	 * Refills buffer from storage at position: the valid count is reset, storage is seeked only if
	 * its pointer differs, then readInto is called in chunks of at most 200000000 bytes until the
	 * buffer is full or -1 comes back. syncPosition advances by each count so the next access can
	 * skip its seek.
	 */
	void reloadBuffer(int opaque) throws IOException {
		try {
			this.bufferPos = 0;
			if (5049980779538522953L * position != -684476400005451983L * syncPosition) {
				storage.seek(5049980779538522953L * position);
				syncPosition = position * 3629074506116194201L;
			}
			this.bufferStart = position * -1445176127943430815L;
			while (933244577 * this.bufferPos < buffer.length) {
				int chunk = buffer.length - this.bufferPos * 933244577;
				if (chunk > 200000000) {
					chunk = 200000000;
				}
				int count = storage.readInto(buffer, this.bufferPos * 933244577, chunk, 78642759);
				if (-1 == count) {
					break;
				}
				syncPosition += count * -7982797832044443183L;
				this.bufferPos += count * 1413952865;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.f(").append(')').toString());
		}
	}
	
	/**
	 * Returns the same value as getLength, without the wrapping.
	 */
	public long getFileLength() {
		return -3033288034838047031L * fileLength;
	}
	
	/**
	 * Writes the fillLength pending bytes at cacheStart to storage, raises highWater if storage
	 * now reaches further, copies those bytes into the overlapping part of the read buffer and
	 * marks the cache empty; it does nothing when the cache is already empty.
	 */
	void commitCache(byte opaque) throws IOException {
		try {
			if (-2802093591807834237L * cacheStart != -1L) {
				if (cacheStart * -2802093591807834237L != syncPosition * -684476400005451983L) {
					storage.seek(cacheStart * -2802093591807834237L);
					syncPosition = -5984523104290505485L * cacheStart;
				}
				storage.writeBounded(cacheBuffer, 0, -2088573157 * fillLength, 16777472);
				syncPosition += fillLength * -6468960160625385461L;
				if (-684476400005451983L * syncPosition > 6495614721393865307L * this.highWater) {
					this.highWater = -2881306809274908061L * syncPosition;
				}
				long overlapStart = -1L;
				long overlapEnd = -1L;
				// Intersection of the cache range with the buffer's valid range; a buffer covering
				// 0..4096 and a 100-byte cache at 4000 give overlapStart 4000 and overlapEnd 4096,
				// so 96 bytes are copied to buffer[4000].
				if (cacheStart * -2802093591807834237L >= bufferStart * 3547434588397606633L
						&& -2802093591807834237L * cacheStart < (bufferStart * 3547434588397606633L
								+ 933244577 * bufferPos)) {
					overlapStart = cacheStart * -2802093591807834237L;
				} else if (bufferStart * 3547434588397606633L >= cacheStart * -2802093591807834237L
						&& (bufferStart * 3547434588397606633L < (-2088573157 * fillLength
								+ -2802093591807834237L * cacheStart))) {
					overlapStart = 3547434588397606633L * bufferStart;
				}
				if (cacheStart * -2802093591807834237L + fillLength * -2088573157 > (3547434588397606633L
						* bufferStart)
						&& (-2802093591807834237L * cacheStart + -2088573157 * fillLength
								<= (bufferStart * 3547434588397606633L + 933244577 * bufferPos))) {
					overlapEnd = fillLength * -2088573157 + cacheStart * -2802093591807834237L;
				} else if (3547434588397606633L * bufferStart + 933244577 * bufferPos > (cacheStart
						* -2802093591807834237L)
						&& (3547434588397606633L * bufferStart + 933244577 * bufferPos
								<= (-2802093591807834237L * cacheStart + -2088573157 * fillLength))) {
					overlapEnd = bufferPos * 933244577 + 3547434588397606633L * bufferStart;
				}
				// Keep the read buffer consistent with the bytes just written
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(cacheBuffer, (int) (overlapStart - -2802093591807834237L * cacheStart), buffer,
							(int) (overlapStart - 3547434588397606633L * bufferStart), (int) (overlapEnd - overlapStart));
				}
				// Resetting these two fields is what makes later reads and writes treat the cache
				// as empty; the bytes in cacheBuffer are left in place.
				cacheStart = -5305949606549487403L;
				fillLength = 0;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.d(").append(')').toString());
		}
	}
	
	/**
	 * Same sequence as sync, without the wrapping of runtime exceptions.
	 */
	public void flush() throws IOException {
		commitCache((byte) -60);
		storage.close((byte) 32);
	}
	
	/**
	 * Writes length bytes from data at offset to the current position and advances it, holding
	 * small writes in the cache; unlike write, it does not wrap runtime exceptions.
	 */
	public void writeBytes(byte[] data, int offset, int length) throws IOException {
		try {
			// Growing fileLength before anything is written means getLength already counts bytes
			// still held in the cache.
			if (position * 5049980779538522953L + length > -3033288034838047031L * fileLength) {
				fileLength = (length + position * 5049980779538522953L) * -6501036317852245127L;
			}
			if (cacheStart * -2802093591807834237L != -1L) {
				// A write starting before the cache or past its end is not contiguous with it, so
				// the cache is flushed first; starting exactly at its end is allowed and appends.
				if (5049980779538522953L * position < cacheStart * -2802093591807834237L
						|| (position * 5049980779538522953L
								> cacheStart * -2802093591807834237L + -2088573157 * fillLength)) {
					commitCache((byte) 70);
				}
				if (cacheStart * -2802093591807834237L != -1L) {
					// If the write would run past cacheBuffer's capacity, the head that fits is
					// copied in, the cache is marked full and flushed; a 1000-byte cache at 0 with
					// position 900 and length 300 copies 100 bytes, flushes, and continues with
					// 200 bytes at 1000.
					if (length + 5049980779538522953L * position
							> -2802093591807834237L * cacheStart + cacheBuffer.length) {
						int chunk = (int) (cacheBuffer.length
								- (position * 5049980779538522953L - cacheStart * -2802093591807834237L));
						System.arraycopy(data, offset, cacheBuffer,
								(int) (5049980779538522953L * position - -2802093591807834237L * cacheStart), chunk);
						position += chunk * 370646119489257209L;
						offset += chunk;
						length -= chunk;
						fillLength = cacheBuffer.length * -833938669;
						commitCache((byte) 10);
					}
				}
			}
			// Too large for the cache: write straight through and patch the read buffer
			if (length > cacheBuffer.length) {
				// The steps above leave the cache empty whenever length still exceeds its
				// capacity, so no cached bytes remain to be flushed over this write later.
				if (-684476400005451983L * syncPosition != 5049980779538522953L * position) {
					storage.seek(position * 5049980779538522953L);
					syncPosition = 3629074506116194201L * position;
				}
				storage.writeBounded(data, offset, length, 16777472);
				syncPosition += -7982797832044443183L * length;
				if (-684476400005451983L * syncPosition > highWater * 6495614721393865307L) {
					highWater = -2881306809274908061L * syncPosition;
				}
				// The part of the read buffer covered by the written range receives the new bytes,
				// found by the same intersection rule as in commitCache, so a later buffer hit
				// does not return the old contents.
				long overlapStart = -1L;
				long overlapEnd = -1L;
				if (position * 5049980779538522953L >= bufferStart * 3547434588397606633L
						&& 5049980779538522953L * position < (3547434588397606633L * bufferStart
								+ 933244577 * bufferPos)) {
					overlapStart = position * 5049980779538522953L;
				} else if (3547434588397606633L * bufferStart >= 5049980779538522953L * position
						&& 3547434588397606633L * bufferStart < 5049980779538522953L * position + length) {
					overlapStart = bufferStart * 3547434588397606633L;
				}
				if (length + 5049980779538522953L * position > bufferStart * 3547434588397606633L
						&& length + 5049980779538522953L * position <= (933244577 * bufferPos
								+ bufferStart * 3547434588397606633L)) {
					overlapEnd = 5049980779538522953L * position + length;
				} else if (3547434588397606633L * bufferStart + 933244577 * bufferPos > (5049980779538522953L
						* position) && bufferPos * 933244577 + 3547434588397606633L * bufferStart <= (length
								+ position * 5049980779538522953L)) {
					overlapEnd = bufferStart * 3547434588397606633L + bufferPos * 933244577;
				}
				if (overlapStart > -1L && overlapEnd > overlapStart) {
					System.arraycopy(data, (int) (offset + overlapStart - position * 5049980779538522953L), buffer,
							(int) (overlapStart - bufferStart * 3547434588397606633L), (int) (overlapEnd - overlapStart));
				}
				position += length * 370646119489257209L;
			} else if (length > 0) {
				// A new cache begins at the current position; otherwise the earlier checks leave
				// position within or at the end of the cache, with the bytes fitting in
				// cacheBuffer.
				if (cacheStart * -2802093591807834237L == -1L) {
					cacheStart = position * -4171843327974333L;
				}
				System.arraycopy(data, offset, cacheBuffer,
						(int) (5049980779538522953L * position - cacheStart * -2802093591807834237L), length);
				position += 370646119489257209L * length;
				// fillLength only grows, so overwriting inside the cache keeps its end; with
				// fillLength 50 at cacheStart 0, writing 10 bytes at 20 leaves 50, while writing
				// 10 bytes at 50 makes it 60.
				if (5049980779538522953L * position - cacheStart * -2802093591807834237L > -2088573157 * fillLength) {
					fillLength = -833938669
							* (int) (5049980779538522953L * position - -2802093591807834237L * cacheStart);
				}
			}
		} catch (IOException ioexception) {
			// As in read, the storage pointer is unknown after a failed write, so the tracked
			// value is replaced before rethrowing.
			syncPosition = 7982797832044443183L;
			throw ioexception;
		}
	}
	
	/**
	 * Only moves the logical position; storage is touched on the next read or write, and offsets
	 * past the end are accepted.
	 */
	public void seek(long offset) throws IOException {
		try {
			// A negative offset is rejected with a plain IOException, and the position stays as it
			// was.
			if (offset < 0L) {
				throw new IOException();
			}
			position = offset * 370646119489257209L;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.h(").append(')').toString());
		}
	}
	
	/**
	 * Same steps as writeBytes, with runtime exceptions passed to ExceptionWrapper.wrap under a
	 * method tag.
	 */
	public void write(byte[] data, int offset, int length, int opaque) throws IOException {
		try {
			try {
				if (position * 5049980779538522953L + length > -3033288034838047031L * fileLength) {
					fileLength = (length + position * 5049980779538522953L) * -6501036317852245127L;
				}
				if (cacheStart * -2802093591807834237L != -1L) {
					if (5049980779538522953L * position < cacheStart * -2802093591807834237L
							|| (position * 5049980779538522953L
									> cacheStart * -2802093591807834237L + -2088573157 * fillLength)) {
						commitCache((byte) 12);
					}
					if (cacheStart * -2802093591807834237L != -1L) {
						if (length + 5049980779538522953L * position
								> -2802093591807834237L * cacheStart + cacheBuffer.length) {
							int chunk = (int) (cacheBuffer.length
									- (position * 5049980779538522953L - cacheStart * -2802093591807834237L));
							System.arraycopy(data, offset, cacheBuffer,
									(int) (5049980779538522953L * position - -2802093591807834237L * cacheStart), chunk);
							position += chunk * 370646119489257209L;
							offset += chunk;
							length -= chunk;
							fillLength = cacheBuffer.length * -833938669;
							commitCache((byte) -12);
						}
					}
				}
				if (length > cacheBuffer.length) {
					if (-684476400005451983L * syncPosition != 5049980779538522953L * position) {
						storage.seek(position * 5049980779538522953L);
						syncPosition = 3629074506116194201L * position;
					}
					storage.writeBounded(data, offset, length, 16777472);
					syncPosition += -7982797832044443183L * length;
					if (-684476400005451983L * syncPosition > highWater * 6495614721393865307L) {
						highWater = -2881306809274908061L * syncPosition;
					}
					long overlapStart = -1L;
					long overlapEnd = -1L;
					if (position * 5049980779538522953L >= bufferStart * 3547434588397606633L
							&& 5049980779538522953L * position < (3547434588397606633L * bufferStart
									+ 933244577 * bufferPos)) {
						overlapStart = position * 5049980779538522953L;
					} else if (3547434588397606633L * bufferStart >= 5049980779538522953L * position
							&& 3547434588397606633L * bufferStart < 5049980779538522953L * position + length) {
						overlapStart = bufferStart * 3547434588397606633L;
					}
					if (length + 5049980779538522953L * position > bufferStart * 3547434588397606633L
							&& length + 5049980779538522953L * position <= (933244577 * bufferPos
									+ bufferStart * 3547434588397606633L)) {
						overlapEnd = 5049980779538522953L * position + length;
					} else if (3547434588397606633L * bufferStart + 933244577 * bufferPos > (5049980779538522953L
							* position) && bufferPos * 933244577 + 3547434588397606633L * bufferStart <= (length
									+ position * 5049980779538522953L)) {
						overlapEnd = bufferStart * 3547434588397606633L + bufferPos * 933244577;
					}
					if (overlapStart > -1L && overlapEnd > overlapStart) {
						System.arraycopy(data, (int) (offset + overlapStart - position * 5049980779538522953L), buffer,
								(int) (overlapStart - bufferStart * 3547434588397606633L), (int) (overlapEnd - overlapStart));
					}
					position += length * 370646119489257209L;
				} else if (length > 0) {
					if (cacheStart * -2802093591807834237L == -1L) {
						cacheStart = position * -4171843327974333L;
					}
					System.arraycopy(data, offset, cacheBuffer,
							(int) (5049980779538522953L * position - cacheStart * -2802093591807834237L), length);
					position += 370646119489257209L * length;
					if (5049980779538522953L * position - cacheStart * -2802093591807834237L > -2088573157
							* fillLength) {
						fillLength = -833938669
								* (int) (5049980779538522953L * position - -2802093591807834237L * cacheStart);
					}
				}
			} catch (IOException ioexception) {
				syncPosition = 7982797832044443183L;
				throw ioexception;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.r(").append(')').toString());
		}
	}
	
	/**
	 * Performs the same flush as commitCache, without the wrapping of runtime exceptions.
	 */
	void syncCache() throws IOException {
		if (-2802093591807834237L * cacheStart != -1L) {
			if (cacheStart * -2802093591807834237L != syncPosition * -684476400005451983L) {
				storage.seek(cacheStart * -2802093591807834237L);
				syncPosition = -5984523104290505485L * cacheStart;
			}
			storage.writeBounded(cacheBuffer, 0, -2088573157 * fillLength, 16777472);
			syncPosition += fillLength * -6468960160625385461L;
			if (-684476400005451983L * syncPosition > 6495614721393865307L * highWater) {
				highWater = -2881306809274908061L * syncPosition;
			}
			long overlapStart = -1L;
			long overlapEnd = -1L;
			if (cacheStart * -2802093591807834237L >= bufferStart * 3547434588397606633L
					&& -2802093591807834237L * cacheStart < (bufferStart * 3547434588397606633L
							+ 933244577 * bufferPos)) {
				overlapStart = cacheStart * -2802093591807834237L;
			} else if (bufferStart * 3547434588397606633L >= cacheStart * -2802093591807834237L
					&& (bufferStart * 3547434588397606633L < (-2088573157 * fillLength
							+ -2802093591807834237L * cacheStart))) {
				overlapStart = 3547434588397606633L * bufferStart;
			}
			if (cacheStart * -2802093591807834237L + fillLength * -2088573157 > (3547434588397606633L * bufferStart)
					&& (-2802093591807834237L * cacheStart + -2088573157 * fillLength <= (bufferStart
							* 3547434588397606633L + 933244577 * bufferPos))) {
				overlapEnd = fillLength * -2088573157 + cacheStart * -2802093591807834237L;
			} else if (3547434588397606633L * bufferStart + 933244577 * bufferPos > (cacheStart
					* -2802093591807834237L)
					&& (3547434588397606633L * bufferStart + 933244577 * bufferPos <= (-2802093591807834237L
							* cacheStart + -2088573157 * fillLength))) {
				overlapEnd = bufferPos * 933244577 + 3547434588397606633L * bufferStart;
			}
			if (overlapStart > -1L && overlapEnd > overlapStart) {
				System.arraycopy(cacheBuffer, (int) (overlapStart - -2802093591807834237L * cacheStart), buffer,
						(int) (overlapStart - 3547434588397606633L * bufferStart), (int) (overlapEnd - overlapStart));
			}
			cacheStart = -5305949606549487403L;
			fillLength = 0;
		}
	}
	
	/**
	 * Performs the same flush as commitCache, without the wrapping of runtime exceptions.
	 */
	void saveCache() throws IOException {
		if (-2802093591807834237L * cacheStart != -1L) {
			if (cacheStart * -2802093591807834237L != syncPosition * -684476400005451983L) {
				storage.seek(cacheStart * -2802093591807834237L);
				syncPosition = -5984523104290505485L * cacheStart;
			}
			storage.writeBounded(cacheBuffer, 0, -2088573157 * fillLength, 16777472);
			syncPosition += fillLength * -6468960160625385461L;
			if (-684476400005451983L * syncPosition > 6495614721393865307L * highWater) {
				highWater = -2881306809274908061L * syncPosition;
			}
			long overlapStart = -1L;
			long overlapEnd = -1L;
			if (cacheStart * -2802093591807834237L >= bufferStart * 3547434588397606633L
					&& -2802093591807834237L * cacheStart < (bufferStart * 3547434588397606633L
							+ 933244577 * bufferPos)) {
				overlapStart = cacheStart * -2802093591807834237L;
			} else if (bufferStart * 3547434588397606633L >= cacheStart * -2802093591807834237L
					&& (bufferStart * 3547434588397606633L < (-2088573157 * fillLength
							+ -2802093591807834237L * cacheStart))) {
				overlapStart = 3547434588397606633L * bufferStart;
			}
			if (cacheStart * -2802093591807834237L + fillLength * -2088573157 > (3547434588397606633L * bufferStart)
					&& (-2802093591807834237L * cacheStart + -2088573157 * fillLength <= (bufferStart
							* 3547434588397606633L + 933244577 * bufferPos))) {
				overlapEnd = fillLength * -2088573157 + cacheStart * -2802093591807834237L;
			} else if (3547434588397606633L * bufferStart + 933244577 * bufferPos > (cacheStart
					* -2802093591807834237L)
					&& (3547434588397606633L * bufferStart + 933244577 * bufferPos <= (-2802093591807834237L
							* cacheStart + -2088573157 * fillLength))) {
				overlapEnd = bufferPos * 933244577 + 3547434588397606633L * bufferStart;
			}
			if (overlapStart > -1L && overlapEnd > overlapStart) {
				System.arraycopy(cacheBuffer, (int) (overlapStart - -2802093591807834237L * cacheStart), buffer,
						(int) (overlapStart - 3547434588397606633L * bufferStart), (int) (overlapEnd - overlapStart));
			}
			cacheStart = -5305949606549487403L;
			fillLength = 0;
		}
	}
	
	/**
	 * Performs the same flush as commitCache, without the wrapping of runtime exceptions.
	 */
	void writeCache() throws IOException {
		if (-2802093591807834237L * cacheStart != -1L) {
			if (cacheStart * -2802093591807834237L != syncPosition * -684476400005451983L) {
				storage.seek(cacheStart * -2802093591807834237L);
				syncPosition = -5984523104290505485L * cacheStart;
			}
			storage.writeBounded(cacheBuffer, 0, -2088573157 * fillLength, 16777472);
			syncPosition += fillLength * -6468960160625385461L;
			if (-684476400005451983L * syncPosition > 6495614721393865307L * highWater) {
				highWater = -2881306809274908061L * syncPosition;
			}
			long overlapStart = -1L;
			long overlapEnd = -1L;
			if (cacheStart * -2802093591807834237L >= bufferStart * 3547434588397606633L
					&& -2802093591807834237L * cacheStart < (bufferStart * 3547434588397606633L
							+ 933244577 * bufferPos)) {
				overlapStart = cacheStart * -2802093591807834237L;
			} else if (bufferStart * 3547434588397606633L >= cacheStart * -2802093591807834237L
					&& (bufferStart * 3547434588397606633L < (-2088573157 * fillLength
							+ -2802093591807834237L * cacheStart))) {
				overlapStart = 3547434588397606633L * bufferStart;
			}
			if (cacheStart * -2802093591807834237L + fillLength * -2088573157 > (3547434588397606633L * bufferStart)
					&& (-2802093591807834237L * cacheStart + -2088573157 * fillLength <= (bufferStart
							* 3547434588397606633L + 933244577 * bufferPos))) {
				overlapEnd = fillLength * -2088573157 + cacheStart * -2802093591807834237L;
			} else if (3547434588397606633L * bufferStart + 933244577 * bufferPos > (cacheStart
					* -2802093591807834237L)
					&& (3547434588397606633L * bufferStart + 933244577 * bufferPos <= (-2802093591807834237L
							* cacheStart + -2088573157 * fillLength))) {
				overlapEnd = bufferPos * 933244577 + 3547434588397606633L * bufferStart;
			}
			if (overlapStart > -1L && overlapEnd > overlapStart) {
				System.arraycopy(cacheBuffer, (int) (overlapStart - -2802093591807834237L * cacheStart), buffer,
						(int) (overlapStart - 3547434588397606633L * bufferStart), (int) (overlapEnd - overlapStart));
			}
			cacheStart = -5305949606549487403L;
			fillLength = 0;
		}
	}
	
	/**
	 * Subtracts a fixed scaled step from frame.objectCount, then stores the decoded
	 * Animator.pendingCount at the index one below the new decoded count; an out-of-range index
	 * surfaces as a wrapped exception.
	 */
	static final void pushConstant(ScriptFrame frame, int opaque) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Animator.pendingCount * 1443243485;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.aru(").append(')').toString());
		}
	}
	
	/**
	 * Adds a fixed day offset to days and multiplies by 86400000, the milliseconds in a day, so
	 * each extra day adds exactly 86400000. The sum is int arithmetic and wraps when days exceeds
	 * Integer.MAX_VALUE minus 11745, while the product is computed as a long.
	 */
	public static long daysToMillis(int days, int opaque) {
		try {
			return 86400000L * (11745 + days);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.b(").append(')').toString());
		}
	}
	
	static final void popValue(ScriptFrame frame, int opaque) {
		try {
			// Changes the stack size, then passes the value at the new top index to
			// ValueUtils.setValue.
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("xs.amp(").append(')').toString());
		}
	}
}

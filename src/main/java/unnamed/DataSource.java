package unnamed;

import java.io.IOException;

/**
 * The disk copy of one cache archive: its files' bytes live in the data file that all archives
 * share, and its index file holds one entry per file id (the file's length as an int and its
 * offset in the data file as a long, 12 bytes). A write appends the bytes to the data file and
 * then points the id's entry at them. The data file is the lock for every access, since the
 * archives share it.
 */
public class DataSource {

	/**
	 * Twelve bytes per entry: a four-byte length, then the offset as two four-byte halves, high
	 * half first.
	 */
	static final int ENTRY_SIZE = 12;

	final int archiveId;
	final BufferedFile dataFile;
	final BufferedFile indexFile;
	/** Files longer than this are neither read nor written. */
	final int maxSize;

	public DataSource(int archiveId, BufferedFile dataFile, BufferedFile indexFile, int maxSize) {
		this.archiveId = archiveId;
		this.dataFile = dataFile;
		this.indexFile = indexFile;
		this.maxSize = maxSize;
	}

	/**
	 * The stored bytes of file id, or null when the archive holds no (valid) copy of it.
	 */
	byte[] read(int id, byte unused) {
		synchronized (dataFile) {
			try {
				// An id past the end of the index file has no entry, so it reads as absent and
				// nothing is read past the end.
				if (id < 0 || indexFile.getLength(0) < (long) (id + 1) * ENTRY_SIZE) {
					return null;
				}
				byte[] entry = new byte[ENTRY_SIZE];
				indexFile.seek((long) id * ENTRY_SIZE);
				indexFile.read(entry, 0, ENTRY_SIZE, 0);
				BufferHolder fields = new BufferHolder(entry);
				int length = fields.readIntBE(0);
				// The low half is masked so its sign bit does not spread into the high word. For
				// example, high 0 and low 0x80000000 give 2147483648, not a negative offset.
				long offset = ((long) fields.readIntBE(0) << 32) | (fields.readIntBE(0) & 0xFFFFFFFFL);
				// A zeroed or half-written entry is rejected before any array is allocated, so it
				// yields null rather than an oversized read.
				if (length <= 0 || length > maxSize || offset < 0L || offset + length > dataFile.getLength(0)) {
					return null;
				}
				byte[] data = new byte[length];
				dataFile.seek(offset);
				dataFile.read(data, 0, length, 0);
				return data;
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Stores the first length bytes of data as file id; false when they could not be written.
	 */
	boolean write(int id, byte[] data, int length, byte unused) {
		synchronized (dataFile) {
			if (id < 0 || length < 0 || length > maxSize) {
				return false;
			}
			try {
				// Bytes always go at the end of the data file, and the index entry is written
				// last. If the append fails, the old entry still points at the old bytes.
				long offset = dataFile.getLength(0);
				dataFile.seek(offset);
				dataFile.write(data, 0, length, 0);
				BufferHolder entry = new BufferHolder(new byte[ENTRY_SIZE]);
				entry.writeInt(length, 0);
				entry.writeInt((int) (offset >>> 32), 0);
				entry.writeInt((int) offset, 0);
				indexFile.seek((long) id * ENTRY_SIZE);
				indexFile.write(entry.data, 0, ENTRY_SIZE, 0);
				return true;
			} catch (IOException e) {
				return false;
			}
		}
	}
}

/*
 * Describes a byte buffer that copies a given number of bytes between itself and an array starting
 * at an index, and exposes its size and cursor values through getters.
 */
package unnamed;

public interface Buffer2 {
	void readBytes(int index, byte[] dst, int length);

	int getCapacity();

	long getPosition();

	void writeBytes(int index, byte[] src, int length);

	long getLimit();

	long getMark();

	int getRemaining();

	int getStride();

	long getOffset();

	int getCount();

	int getIndex();

	int getSize();

	void readBytesAt(int index, byte[] dst, int length);

	void writeBytesAt(int index, byte[] src, int length);
}

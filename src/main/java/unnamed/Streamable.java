package unnamed;

/**
 * A value that writes itself to a buffer and reads itself back, with the id of its type, as Coord
 * does. The several names of each step are the names its callers use.
 */
public interface Streamable {

	/** The id of the value's type. */
	int typeId();

	/** The id of the value's type. */
	int getType(byte unused);

	/** Writes the value to the buffer. */
	void encode(BufferHolder buffer, int unused);

	/** Writes the value to the buffer. */
	void write(BufferHolder buffer);

	/** Writes the value to the buffer. */
	void serialize(BufferHolder buffer);

	/** Writes the value to the buffer. */
	void writeData(BufferHolder buffer);

	/** Writes the value to the buffer. */
	void pack(BufferHolder buffer);

	/** Reads the value from the buffer. */
	void decode(BufferHolder buffer, byte unused);

	/** Reads the value from the buffer. */
	void read(BufferHolder buffer);

	/** Reads the value from the buffer. */
	void readData(BufferHolder buffer);

	/** Reads the value from the buffer. */
	void unpack(BufferHolder buffer);
}

/*
 * Declares reading operations that each take a BufferHolder to decode parts of a record, plus the
 * int accessors getCount and getKind; no behaviour is defined here.
 */
package unnamed;

public interface PropertyReader {


	int getCount();


	void readValue(BufferHolder bufferHolder, int k);


	void readFlags(BufferHolder bufferHolder);


	void readHeader(BufferHolder bufferHolder);


	void readChildren(BufferHolder bufferHolder);


	void readCode(BufferHolder bufferHolder, byte k);


	void readData(BufferHolder bufferHolder);


	void readNames(BufferHolder bufferHolder);


	void readExtra(BufferHolder bufferHolder);


	void readTail(BufferHolder bufferHolder);


	int getKind(byte k);
}

package unnamed;

/**
 * An index buffer of the shader back ends, as DxIndexBuffer (Direct3D) implements it and
 * TileShadowRenderer fills it: reserve or grow storage, lock a byte range for reading or writing,
 * upload from native memory, release. Several members are the same operation under the names the
 * implementation gives them.
 */
public interface RenderBuffer3 {
	void unlockDirect();

	void reserve(int count);

	/**
	 * source is a native address, the same kind that the lock methods return.
	 */
	boolean uploadData(int offset, int length, long source);

	void unlockWrite();

	Layer getFormat();

	void grow(int count);

	void unlock();

	Layer getUsage();

	void destroy();

	void dispose();

	Layer getUsageFlag();

	boolean uploadCopy(int offset, int length, long source);

	void unlockQuiet();

	int getSize();

	/**
	 * The long result is a native address covering length bytes from offset.
	 */
	long lockForRead(int offset, int length);

	long lockForWrite(int offset, int length);

	int getCapacity();

	void deallocate();

	void discard();

	boolean upload(int offset, int length, long source);

	long lockRange(int offset, int length);

	void unlockRead();

	void unlockAll();

	int getCount();

	void resize(int count);

	void close();
}

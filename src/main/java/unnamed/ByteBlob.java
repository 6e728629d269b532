package unnamed;

/**
 * The bytes one MapSpriteFetchTask received, as its future's result.
 */
public class ByteBlob {

	final byte[] bytes;

	ByteBlob(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * Ignores its argument and returns the stored array itself, not a copy.
	 */
	byte[] readBytes(int unused) {
		return bytes;
	}
}

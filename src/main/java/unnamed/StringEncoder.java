package unnamed;

/**
 * Writes text into a byte array as Windows-1252, one byte per char, as the buffers store their
 * strings.
 */
public final class StringEncoder {

	/**
	 * Writes the chars from start up to end of text into dest from pos, each through
	 * CharTable.charToByte, and returns how many bytes it wrote (end - start).
	 */
	public static int encode(CharSequence text, int start, int end, byte[] dest, int pos, int unused) {
		// There is no bounds check, so dest must hold count bytes from pos. If end is below start,
		// nothing is written and the count returned is negative.
		int count = end - start;
		for (int index = 0; index < count; ++index) {
			dest[pos + index] = CharTable.charToByte(text.charAt(start + index), 0);
		}
		return count;
	}
}

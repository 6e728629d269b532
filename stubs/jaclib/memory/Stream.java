package jaclib.memory;

/**
 * Stand-in for the maker's native library (jaclib.memory): the stream helpers the project calls,
 * in plain Java.
 */
public final class Stream {

	private Stream() {
	}

	/** The IEEE 754 bit pattern of value, NaN payloads kept as they are. */
	public static int floatToRawIntBits(float value) {
		return Float.floatToRawIntBits(value);
	}
}

package unnamed;

/**
 * Holds the option flag the client runs under; code compares it with OptionFlag.GUEST_FLAG.
 */
public class ArrayUtils {

	/**
	 * Holds the option flag, not a buffer; compare it with OptionFlag.GUEST_FLAG.
	 */
	static OptionFlag sharedBuffer;
}

package unnamed;

/**
 * An id read from a buffer in its encoded form (ClientUtils.decodeResult): holds the decoded value.
 */
public class DecodedId {

	/** The decoded id. */
	final int id;

	/**
	 * Stores the value exactly as given; the decoding happens before this constructor.
	 */
	DecodedId(int id) {
		this.id = id;
	}
}

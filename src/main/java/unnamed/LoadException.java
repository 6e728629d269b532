package unnamed;

/**
 * Checked exception that carries only its message and adds no fields.
 */
public class LoadException extends Exception {

	/**
	 * Without a message, as Camera throws it for a call its state does not allow.
	 */
	public LoadException() {
	}

	public LoadException(String message) {
		super(message);
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ajh.<init>(" + ')');
		}
	}
}

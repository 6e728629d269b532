package unnamed;

/**
 * Wraps an exception as it leaves a method, so that the error report shows each method that it
 * passed through.
 */
public class ExceptionWrapper {

	/**
	 * A wrapped exception gets the text appended to its trail and is handed back as it is; any other
	 * one is wrapped in a new WrappedException that starts its trail with the text.
	 */
	public static WrappedException wrap(Throwable error, String where) {
		WrappedException wrapped;
		if (error instanceof WrappedException) {
			wrapped = (WrappedException) error;
			wrapped.detail = wrapped.detail + ' ' + where;
		} else {
			wrapped = new WrappedException(error, where);
		}
		return wrapped;
	}
}

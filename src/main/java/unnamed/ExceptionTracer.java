package unnamed;

/** The exception wrapper under the name that some of the first commit's files call it by. */
public class ExceptionTracer {

	/**
	 * Delegates only; keep it in step with ExceptionWrapper.wrap.
	 */
	public static WrappedException wrap(Throwable error, String where) {
		return ExceptionWrapper.wrap(error, where);
	}
}

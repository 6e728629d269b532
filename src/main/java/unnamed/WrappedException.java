package unnamed;

/**
 * The exception that {@link ExceptionWrapper#wrap} throws: the original failure with the trail of
 * "class.method(" texts that it passed through on its way out, innermost first.
 */
public class WrappedException extends RuntimeException {

	public Throwable original;
	public String detail;

	/** Build, sub-build and session of this client, sent with each error report (scrambled). */
	public static int buildNumber;
	public static int subBuildNumber;
	/**
	 * These are static, so every report carries the same values.
	 */
	public static long sessionId;

	WrappedException(Throwable original, String detail) {
		this.original = original;
		// detail may be null, and getMessage then returns null.
		this.detail = detail;
	}

	/** The trail is the message: the loaders that rethrow a decode failure keep it by getMessage. */
	@Override
	public String getMessage() {
		return detail;
	}
}

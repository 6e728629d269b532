package unnamed;

/**
 * A native library's failure report, queued for the server (TaskDispatcher); its static wrap is the
 * exception wrapper under the name that some of the first commit's files call it by.
 */
public class ErrorReporter implements Handler {

	/**
	 * The report of a native library's failure (SortKeyComparator.reportError, TaskDispatcher): its
	 * kind, text, code and cause, queued for the server with the other reports.
	 */
	final IntSource kind;
	final String message;
	final int code;
	final Throwable error;

	/**
	 * code is kept as given, not scaled the way ErrorCodeException.errorCode is.
	 */
	ErrorReporter(IntSource kind, String message, int code, Throwable error) {
		this.kind = kind;
		this.message = message;
		this.code = code;
		this.error = error;
	}

	// Left out (README): the report's packet is in no file, so a drained report sends nothing.
	@Override
	public void onValue(int unused) {
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onFlush() {
	}

	/**
	 * Delegates only; keep it in step with ExceptionWrapper.wrap.
	 */
	public static WrappedException wrap(Throwable error, String where) {
		return ExceptionWrapper.wrap(error, where);
	}
}

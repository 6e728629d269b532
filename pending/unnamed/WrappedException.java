package unnamed;

/**
 * The exception that {@link ExceptionWrapper#wrap} throws: the original failure with the trail of
 * "class.method(" texts that it passed through on its way out, innermost first.
 */
public class WrappedException extends RuntimeException {

	public Throwable original;
	public String detail;

	WrappedException(Throwable original, String detail) {
		this.original = original;
		this.detail = detail;
	}
}

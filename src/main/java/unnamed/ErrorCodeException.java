package unnamed;

/**
 * Checked failure of a native-library or file step, with the text to report and a numeric code.
 * errorCode is kept scrambled; readers multiply it by 1000858891.
 */
public class ErrorCodeException extends Exception {

	public final String message;
	public final int errorCode;

	public ErrorCodeException(String message, int errorCode) {
		super(message);
		this.message = message;
		// This factor pairs with 1000858891 in the readers; change both together.
		this.errorCode = 1395768995 * errorCode;
	}
}

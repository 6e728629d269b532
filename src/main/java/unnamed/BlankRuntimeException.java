/*
 * Runtime exception whose message is always empty, plus one shared static FileAccess slot.
 */
package unnamed;

public class BlankRuntimeException extends RuntimeException {
    static FileAccess lastError;

    public BlankRuntimeException() {
		super("");
	}
}

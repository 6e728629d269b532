/*
 * Checked exception carrying no message or cause.
 */
package unnamed;

public class ConnectionException extends Exception {

	ConnectionException() {
		super();
	}
}

/*
 * IOException subtype carrying only a message, for stream failures.
 */
package unnamed;

import java.io.IOException;

public class StreamException extends IOException {
    StreamException(String message) {
		super(message);
	}
}

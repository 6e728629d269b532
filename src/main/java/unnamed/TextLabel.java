/*
 * LoadException subtype; the boolean constructor argument is ignored.
 */
package unnamed;

public class TextLabel extends LoadException {
    TextLabel(String message) {
		this(message, false);
	}

	TextLabel(String message, boolean unused) {
		super(message);
	}
}

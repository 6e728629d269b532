package unnamed;

/**
 * A LoadException thrown when an effect has no child (technique) of the asked name; the message
 * is that name.
 */
public class ChildNotFoundException extends LoadException {
	ChildNotFoundException(String name) {
		super(name);
	}
}

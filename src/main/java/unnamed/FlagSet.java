/*
 * Three shared instances are created once when the class initializes. They have no fields, so they
 * can be told apart only by identity.
 */
package unnamed;

public class FlagSet {

	static final FlagSet PRIORITY_NONE = new FlagSet();

	static final FlagSet PRIORITY_LOW;

	static final FlagSet PRIORITY_HIGH;

	FlagSet() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ij.<init>(" + ')');
		}
	}

	static {
		PRIORITY_LOW = new FlagSet();
		PRIORITY_HIGH = new FlagSet();
	}
}

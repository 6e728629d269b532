/*
 * Four direction constants, each carrying an int code from 0 to 3 that other code reads through
 * the code field.
 */
package unnamed;

public class Direction {

	public final int code;

	public static final Direction TWO;

	public static final Direction ONE = new Direction(1);

	public static final Direction THREE;

	public static final Direction ZERO;

	static {
		TWO = new Direction(2);
		THREE = new Direction(3);
		ZERO = new Direction(0);
	}

	Direction(int code) {
		try {
			this.code = code;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jm.<init>(" + ')');
		}
	}
}

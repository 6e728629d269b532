/*
 * Six constants carrying values 0 to 5; ZERO is built at its declaration and the rest in the
 * static block, which does not affect their values.
 */
package unnamed;

public class Kind {

	public static final Kind FOUR;

	public static final Kind TWO;

	public static final Kind ZERO = new Kind(0);

	public final int value;

	public static final Kind FIVE;

	public static final Kind ONE;

	static final Kind THREE;

	static {
		TWO = new Kind(2);
		THREE = new Kind(3);
		FOUR = new Kind(4);
		FIVE = new Kind(5);
		ONE = new Kind(1);
	}

	Kind(int value) {
		try {
			this.value = value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jp.<init>(" + ')');
		}
	}
}

/*
 * Six constants carrying codes 0 to 5; FIVE is built at its declaration and the rest in the static
 * block, whose order does not change any code.
 */
package unnamed;

public class StateFlag {

	public static final StateFlag ZERO;

	static final StateFlag ONE;

	public static final StateFlag FIVE = new StateFlag(5);

	static final StateFlag TWO;

	static final StateFlag THREE;

	static final StateFlag FOUR;

	public final int code;

	static {
		ONE = new StateFlag(1);
		ZERO = new StateFlag(0);
		THREE = new StateFlag(3);
		TWO = new StateFlag(2);
		FOUR = new StateFlag(4);
	}

	StateFlag(int code) {
		try {
			this.code = code;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "ji.<init>(" + ')');
		}
	}
}

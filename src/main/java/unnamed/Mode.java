/*
 * Four level constants, NONE at 0 up to HIGH at 3; the package-private constructor keeps outside
 * code from making others.
 */
package unnamed;

public class Mode {

	public static final Mode NONE;

	public static final Mode HIGH = new Mode(3);

	public static final Mode MEDIUM;

	public static final Mode LOW;

	public final int level;

	static {
		MEDIUM = new Mode(2);
		LOW = new Mode(1);
		NONE = new Mode(0);
	}

	Mode(int level) {
		try {
			this.level = level;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "jk.<init>(" + ')');
		}
	}
}

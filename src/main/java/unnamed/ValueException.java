/*
 * Checked exception holding an int field, value; scaledValue and getValue both return it
 * multiplied by the same fixed constant, so the two give equal results.
 */
package unnamed;

public class ValueException extends Exception {

	int value;

	ValueException() throws Throwable {
		super();
		try {
			throw new Error();
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajf.<init>(").append(')').toString());
		}
	}

	public int scaledValue(int ignored) {
		try {
			return this.value * -1728213865;
		} catch (RuntimeException localRuntimeException) {
			throw ExceptionWrapper.wrap(localRuntimeException, new StringBuilder().append("ajf.n(").append(')').toString());
		}
	}

	public int getValue() {
		return this.value * -1728213865;
	}
}

package unnamed;

/**
 * Holds an integer flag/value.
 */
public class FlagHolder2 {

	/** Current value. */
	public int value;

	/**
	 * Creates a new holder with the specified value.
	 *
	 * @param value the initial value
	 */
	public FlagHolder2(int value) {
		try {
			// The value is stored multiplied by a constant, so readers must apply the matching
			// multiplier.
			this.value = -1186125357 * value;
		} catch (RuntimeException _ex) {
			throw ExceptionWrapper.wrap(_ex, "uh.<init>(" + ')');
		}
	}

	/**
	 * Pushes {@code 1} onto the stack if the flag setting's state is 1,
	 * otherwise {@code 0}.
	 */
	static final void pushFlagState(ScriptFrame stack, int dummy) {
		try {
			// Any state other than exactly 1 pushes 0.
			stack.flags[(stack.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.toggleState.getCurrentIndex((byte) 53) == 1 ? 1 : 0;
		} catch (RuntimeException _ex) {
			throw ExceptionWrapper.wrap(_ex, "uh.aoi(" + ')');
		}
	}

}

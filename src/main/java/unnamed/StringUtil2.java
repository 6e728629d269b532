package unnamed;

/**
 * Reads the trigger list that a script binding text announces with a trailing 'Y'.
 */
public class StringUtil2 {

	/**
	 * When text ends with 'Y', pops a count from the int stack and then that many trigger ids
	 * (the last id is on top), and returns them in order. Otherwise nothing is popped and the
	 * result is null; callers drop the marker from text only on a non-null result.
	 */
	static final int[] parseTriggers(String text, ScriptFrame frame, int unused) {
		// Empty text returns null before charAt could go out of range.
		if (text.length() == 0 || text.charAt(text.length() - 1) != 'Y') {
			return null;
		}
		// Each pop steps the stack down before reading. Ids therefore come off last first, and
		// filling from the end keeps the push order.
		int count = frame.flags[(frame.objectCount -= -713281601) * 362790975];
		int[] triggers = new int[count];
		for (int index = count - 1; index >= 0; index--) {
			triggers[index] = frame.flags[(frame.objectCount -= -713281601) * 362790975];
		}
		return triggers;
	}
}

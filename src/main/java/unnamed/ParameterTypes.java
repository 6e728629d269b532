package unnamed;

/**
 * Looks a ParameterType up by the id a script passes.
 */
public class ParameterTypes {

	static final ParameterType[] TYPES = {ParameterType.INTEGER, ParameterType.FLOAT, ParameterType.DECIMAL, ParameterType.FRACTION};

	/** The kind with the given id, or null for an id no kind has. */
	static ParameterType forId(int id, byte unused) {
		// This is a linear scan over the four kinds. An unknown id gives null, which callers must
		// check.
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i].id == id) {
				return TYPES[i];
			}
		}
		return null;
	}
}

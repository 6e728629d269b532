package unnamed;

/**
 * The kind of the value a script's camera tween carries (SceneRunner.createTween): FLOAT, DECIMAL
 * and FRACTION values come as the bits of a float in the script's int (FloatCodec), INTEGER as the
 * int itself, an angle in the script's units (Tween).
 * CHOICE: no file lists the kinds or their ids; the three float kinds the caller names and INTEGER
 * for the int, with ids in that order from 0.
 */
public class ParameterType {

	public static final ParameterType INTEGER = new ParameterType(0);
	public static final ParameterType FLOAT = new ParameterType(1);
	public static final ParameterType DECIMAL = new ParameterType(2);
	public static final ParameterType FRACTION = new ParameterType(3);

	/**
	 * Ids must stay unique, because ParameterTypes.forId returns the first kind that matches.
	 */
	final int id;

	ParameterType(int id) {
		this.id = id;
	}

	/** True for the kinds whose int carries a float's bits. */
	boolean isFloat() {
		// The comparison is by identity, so a kind built elsewhere with the same id does not count
		// as a float kind.
		return this == FLOAT || this == DECIMAL || this == FRACTION;
	}
}

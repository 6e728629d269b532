package unnamed;

/**
 * Thrown when a value does not fit the bit field it is written to (FieldReader.setBits): the
 * field's label, the rejected value and the largest value the field holds.
 */
public class RenderException extends Exception {

	final String label;
	final int value;
	final int max;

	RenderException(String label, int value, int max) {
		// The message is the three values separated by spaces: "x", 300, 255 gives "x 300 255".
		super(label + " " + value + " " + max);
		this.label = label;
		this.value = value;
		this.max = max;
	}
}

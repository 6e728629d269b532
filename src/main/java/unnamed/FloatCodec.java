package unnamed;

/**
 * Floats that travel in an int slot (a script's int stack): the int holds the float's bits.
 */
public class FloatCodec {

	static float decode(int bits) {
		// The bits are taken as they are, not converted: 1065353216 decodes to 1.0f.
		return Float.intBitsToFloat(bits);
	}
}

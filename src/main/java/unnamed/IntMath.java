package unnamed;

/**
 * Integer helpers, and the client's default settings loaded at startup (FieldDecoder sets
 * settings).
 */
public class IntMath {
	/**
	 * The game's defaults file (hit slots, effect and span limits, shadow model, speech times; also
	 * the first interface (ambient), the login-screen defaults and the body recolour tables that
	 * FieldDecoder reads, which other hands named IntMath.config: same field keys).
	 */
	static EntityDefinition settings;
	/** As the base of a texture operation (WavetableSynth): how many inputs it reads, and whether its output is one channel. */
	int inputCount;
	boolean monochrome;

	IntMath(int inputCount, boolean monochrome) {
		this.inputCount = inputCount;
		this.monochrome = monochrome;
	}

	/**
	 * value modulo bound in 0..bound-1, also for a negative value (bound must be positive).
	 */
	static int remainder(int value, int bound, short unused) {
		int result = value % bound;
		// Java's % keeps the dividend's sign, so remainder(-7, 3) is -1 + 3 = 2.
		return result < 0 ? result + bound : result;
	}

	/**
	 * The base 2 logarithm of value rounded down: the highest set bit's index (-1 for 0).
	 */
	static int log2(int value, int unused) {
		// numberOfLeadingZeros(0) is 32, which gives -1. Any negative value gives 31.
		return 31 - Integer.numberOfLeadingZeros(value);
	}
}

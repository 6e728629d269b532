/*
 * Two IntSource constants, VALUE_ONE and VALUE_ZERO, whose four getters all compute the same
 * expression from one stored value. There is also a script handler that turns the top int into a 0
 * or 1 match result.
 */
package unnamed;

public class ToggleKind implements IntSource {
	final int value;
	public static final ToggleKind VALUE_ONE = new ToggleKind(1);
	public static final ToggleKind VALUE_ZERO = new ToggleKind(0);

	@Override
	public int getIndex(byte b) {
		try {
			return this.value * -378367513;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yr.h(").append(')').toString());
		}
	}

	/**
	 * Stores value scaled by this constant. Every getter reads it back through the single constant
	 * -378367513, so all four getters return the same result.
	 */
	ToggleKind(int value) {
		try {
			this.value = value * -1685327401;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yr.<init>(").append(')').toString());
		}
	}

	@Override
	public int getValue() {
		return this.value * -378367513;
	}

	@Override
	public int getLevel() {
		return this.value * -378367513;
	}

	@Override
	public int getCount() {
		return this.value * -378367513;
	}

	/**
	 * Replaces the top int with 1 if the registry entry it names matches Defaults.variables, else 0.
	 * The stack depth is unchanged.
	 */
	static void evaluateCondition(ScriptFrame frame, int unused) {
		try {
			frame.flags[362790975 * frame.objectCount - 1] = ScriptEngine.sharedRegistry.getById(frame.flags[frame.objectCount * 362790975 - 1], -2103427167).matches(Defaults.variables, -2107119977)
					? 1 : 0;
		} catch(RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("yr.g(").append(')').toString());
		}

	}
}

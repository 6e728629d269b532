/*
 * Defines fifteen shared OpCode constants and static handlers for a ScriptFrame's int stack, plus
 * a helper that opens a message box. The stack handlers go through flags and the scaled counter
 * objectCount: each compound assignment updates the counter before the slot index is computed from
 * it. Every method catches RuntimeException and rethrows it through ExceptionWrapper.wrap with a
 * label naming the method.
 */
package unnamed;

/**
 * Fixed codes 0 to 14. value holds the scaled form of the code, not the plain number.
 */
public class OpCode {

	static final OpCode ZERO = new OpCode(0);
	static final OpCode ONE = new OpCode(1);
	static final OpCode TWO = new OpCode(2);
	static final OpCode THREE = new OpCode(3);
	static final OpCode FOUR = new OpCode(4);
	static final OpCode FIVE = new OpCode(5);
	static final OpCode SIX = new OpCode(6);
	static final OpCode SEVEN = new OpCode(7);
	static final OpCode EIGHT = new OpCode(8);
	static final OpCode NINE = new OpCode(9);
	static final OpCode TEN = new OpCode(10);
	static final OpCode ELEVEN = new OpCode(11);
	static final OpCode TWELVE = new OpCode(12);
	static final OpCode THIRTEEN = new OpCode(13);
	static final OpCode FOURTEEN = new OpCode(14);
	/**
	 * The factor is odd, so even when the int product wraps, each of the fifteen codes still maps
	 * to a different value.
	 */
	final int value;
	public static Archive archive;

	OpCode(int code) {
		try {
			this.value = code * -929301555;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gz.<init>(").append(')').toString());
		}
	}

	static final void pushBuildVersion(ScriptFrame frame, int unused) {
		try {
			// The compound assignment moves the scaled counter first. The new counter times the
			// constant, minus one, then picks the slot just filled, so this pushes
			// IntObjectSorter.worldFlagA times a constant factor.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = IntObjectSorter.worldFlagA * -1045194523;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gz.amk(").append(')').toString());
		}
	}

	static final void applyOpToTarget(ObjectDefinition objectDef, ScriptFrame frame, int unused) {
		try {
			// Pops one int and passes it, with the constant 10, to updateEnvelope.
			int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// The frame is passed along too, so updateEnvelope can read or change the same stack.
			ScriptOps8.updateEnvelope(objectDef, 10, value, frame, -1548170340);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gz.kb(").append(')').toString());
		}
	}

	static final void discardStackTop(ScriptFrame frame, int unused) {
		try {
			// Drops the top int without reading it.
			frame.objectCount -= -713281601;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gz.avv(").append(')').toString());
		}
	}

	static final void pushItemCount(ScriptFrame frame, int unused) {
		try {
			// This uses the same push pattern as pushBuildVersion, but the value written is
			// frame.loader.count times a constant factor.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -1696615447 * frame.loader.count;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gz.zh(").append(')').toString());
		}
	}

	public static void showMessage(int width, String text, int unused) {
		try {
			// Only the width and the message text vary. Every other text argument is empty.
			PacketReader.showMessageBox(width, 0, "", "", "", text, (short) 255);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gz.w(").append(')').toString());
		}
	}
}

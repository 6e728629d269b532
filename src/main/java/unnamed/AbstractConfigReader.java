/*
 * Declares an abstract reader whose subclasses decode fields, settings, options, models and
 * animations from a BufferHolder and apply or finish them on a DefinitionTable. It also holds two
 * static script handlers that take operands from a ScriptFrame's object and flag stacks. One
 * passes a string and a boolean to a name search and writes a value back onto the flag stack. The
 * other sets an angle-derived alpha on a camera effect.
 */
package unnamed;

public abstract class AbstractConfigReader extends ListNode {

	AbstractConfigReader() {
	}

	abstract void decodeFields(BufferHolder stream, int mode);

	abstract void applyDefinition(DefinitionTable definition, byte mode);

	abstract void readSettings(BufferHolder stream);

	abstract void readOptions(BufferHolder stream);

	abstract void readModels(BufferHolder stream);

	abstract void readAnimations(BufferHolder stream);

	abstract void finishDefinition(DefinitionTable definition);

	static final void runStringOp(ScriptFrame frame, byte arg) {
		String ptr = (String)frame.objects[(frame.head -= 909341825) * -894383231];
		// The popped flag counts as true only when it equals 1; any other value, including 2 or
		// -1, gives false.
		boolean enabled = frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1;
		Category2.searchNames(ptr, enabled, 370716118);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 267756507 * Results.viewValue;
	}

	static final void runSetFloatOp(ScriptFrame frame, int mode) {
		frame.objectCount -= -1426563202;
		int id = frame.flags[frame.objectCount * 362790975];
		float radians = TrigTables2.angleToRadians(frame.flags[1 + 362790975 * frame.objectCount]);
		AbstractSlot2 slot = ScriptOpcodes.camera.getEffect(id, 57961809);
		if(null == slot) {
			// A missing effect and an effect of another type both throw with an empty message, so
			// the popped id must name an AlphaFill effect.
			throw new RuntimeException("");
		} else if(!(slot instanceof AlphaFill)) {
			throw new RuntimeException("");
		} else {
			((AlphaFill)slot).assignAlpha(radians, -1626312774);
		}
	}

}

/*
 * Supplies a definition key's value from the definition's template, both as the fallback and as
 * the resolved value; resolveValue wraps the same lookup with ExceptionWrapper. A static helper
 * writes the counterSource preference value into a script frame.
 */
package unnamed;

final class IntOpHandler extends DefinitionKey {
	@Override
	Object fallbackValue(Definition def) {
		// A NONE template gives -1 instead of a template lookup.
		return def.template == ConfigTemplate.NONE ? -1 : def.template.decode((short) -12467);
	}

	IntOpHandler(BitMask bitMask, int index, boolean firstFlag, boolean secondFlag) {
		super(bitMask, index, firstFlag, secondFlag, (DefinitionKey) null);
	}

	@Override
	Object resolveValue(Definition def, int unused) {
		try {
			return def.template == ConfigTemplate.NONE ? -1 : def.template.decode((short) -20393);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aen.d(" + ')');
		}
	}

	static final void pushCounterValue(ScriptFrame frame, short unused) {
		try {
			// Moves objectCount and writes counterSource's current value at the flags index one
			// below the updated count.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.counterSource.getValue((short) 11844);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "aen.apf(" + ')');
		}
	}
}

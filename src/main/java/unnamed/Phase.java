/*
 * Three Phase constants, each keeping its raw number times a fixed multiplier. fromCode scans the
 * array from IntFloatSorter.getTypes for a phase whose code, multiplied again, equals the
 * argument, and returns null when none matches. A static helper forwards a widget definition from
 * a ScriptFrame to ObjectDefinition3.popStringInto.
 */
package unnamed;

public class Phase {

	public static final Phase END = new Phase(1);
	static final Phase START = new Phase(0);
	static final Phase MIDDLE;

	static {
		MIDDLE = new Phase(2);
	}

	public final int code;

	Phase(int raw) {
		try {
			this.code = -1923706455 * raw;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wu.<init>(" + ')');
		}
	}

	static Phase[] values() {
		return new Phase[]{
			START, MIDDLE, END
		};
	}

	public static Phase fromCode(int code) {
		Phase[] phases = IntFloatSorter.getTypes(1738682960);

		for (int index = 0; index < phases.length; ++index) {
			Phase phase = phases[index];
			if (phase.code * 539402905 == code) {
				return phase;
			}
		}

		return null;
	}

	static final void dispatchOpcodeAction(ScriptFrame frame, int unused) {
		try {
			int widgetId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition widget = DefinitionCache.getObjectById(widgetId, -897853774);
			ObjectDefinition3.popStringInto(widget, ItemCountProvider.pool[widgetId >> 16], frame, (byte) -41);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wu.jm(" + ')');
		}
	}
}

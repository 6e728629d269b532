/*
 * Four constant value kinds, each carrying a Java class, a size and an id, with each of the four
 * getters returning the same read of id. The class also holds static script ops that move values
 * between a ScriptFrame and an ObjectDefinition.
 */
package unnamed;

public enum ValueType implements IntSource {

	LONG(3, 1, Long.class),

	INTEGER(0, 0, Integer.class),

	STRING(2, 2, String.class), ANY(1, 3, Coord.class);

	static ScheduledTask scriptState;

	public final Class type;

	public final int byteSize;

	final int id;


	static int counter;

	/**
	 * The argument is unused; the array order (LONG, STRING, INTEGER, ANY) differs from
	 * declaration order, so its indexes do not match ordinal().
	 */
	public static ValueType[] values(int dummy) {
		try {
			return new ValueType[]{LONG, STRING, INTEGER, ANY};
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ng.n(" + ')');
		}
	}

	@Override
	public int getLevel() {
		return 203733261 * this.id;
	}

	ValueType(int size, int id, Class type) {
		try {
			this.byteSize = -2029708477 * size;
			this.id = -237257275 * id;
			this.type = type;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ng.<init>(" + ')');
		}
	}

	@Override
	public int getValue() {
		return 203733261 * this.id;
	}

	@Override
	public int getCount() {
		return 203733261 * this.id;
	}

	@Override
	public int getIndex(byte dummy) {
		try {
			return 203733261 * this.id;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ng.h(" + ')');
		}
	}

	static final void setStringField(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, int dummy) {
		try {
			// Takes the string at frame.head after updating it, and drops the last character when
			// parseTriggers returns non-null, before the rest is parsed into intArgsF.
			String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			if (StringUtil2.parseTriggers(text, frame, 386313891) != null) {
				text = text.substring(0, text.length() - 1);
			}

			definition.intArgsF = ScriptOps8.popArguments(text, frame, -2033526914);
			definition.hasDefaultParams = true;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ng.my(" + ')');
		}
	}

	static final void pushFieldValue(ScriptFrame frame, byte dummy) {
		try {
			// frame.dirty picks readyList over pendingList as the source of currentRegion, whose
			// mapIcon read form is stored in flags.
			ObjectDefinition definition = (frame.dirty ? frame.readyList : frame.pendingList).currentRegion;
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = -560938573 * definition.mapIcon;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ng.pd(" + ')');
		}
	}

	static final void pushFieldInfo(ScriptFrame frame, byte dummy) {
		try {
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ng.bt(" + ')');
		}
	}
}

/*
 * Reads a string followed by a discarded readIntBE value, and each of its four table methods sets
 * the table's name to that string. It also holds two script helpers. One replaces a definition id
 * on a frame's int stack with a rescaled field of the loaded definition, and the other stores a
 * name on a pending event looked up by hash.
 */
package unnamed;

public class StringValueOp extends Codec {

	@Override
	void write(SortedTable table) {
		table.name = text;
	}

	@Override
	void process(SortedTable table, byte i) {
		try {
			table.name = text;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alz.h(" + ')');
		}
	}

	@Override
	void decode(BufferHolder buffer, byte i) {
		try {
			this.text = buffer.readString(-1443572530);
			// The trailing int is consumed so the next record starts at the right offset.
			buffer.readIntBE(-1469668223);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alz.n(" + ')');
		}
	}

	@Override
	void read(BufferHolder buffer) {
		text = buffer.readString(-1975625714);
		buffer.readIntBE(2093808244);
	}

	@Override
	void encode(SortedTable table) {
		table.name = text;
	}

	@Override
	void flush(SortedTable table) {
		table.name = text;
	}

	StringValueOp(ActionGroup owner) {
		try {
			this.owner = owner;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alz.<init>(" + ')');
		}
	}

	static final void pushDefinitionField(ScriptFrame frame, int i) {
		try {
			int definitionId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition8 definition = StringSplitter.sharedBuffer.lookup(definitionId, 404270013);
			// The two objectCount adjustments cancel, leaving stack depth unchanged; totalF is
			// rescaled before it is stored.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = definition.totalF * -1912268253;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alz.adk(" + ')');
		}
	}

	static void setComponentName(int hash, String name, int i) {
		try {
			// The entry is linked before its text is set, and the given name replaces any earlier
			// text.
			PendingEvent securitySetting = PendingEvent.lookupOrCreate(2, hash);
			securitySetting.markLinked((byte) -3);
			securitySetting.text = name;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alz.av(" + ')');
		}
	}

	String text;

	final ActionGroup owner;
}

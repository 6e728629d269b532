/*
 * Reads one unsigned 16-bit value, and each of its four table methods removes the long entry
 * selected by that value from a SortedTable. All four make the same removal, so a read must come
 * first; before that, the constructor's preset value is used.
 */
package unnamed;

public class IntValueOp extends Codec {

	@Override
	void write(SortedTable table) {
		table.removeLongEntry(-1211062973 * value, -1203992300);
	}

	@Override
	void read(BufferHolder buffer) {
		// Stored scaled; every table method multiplies it by a second constant before use.
		value = buffer.readUnsignedShort(1792068900) * -709619861;
	}

	@Override
	void flush(SortedTable table) {
		table.removeLongEntry(-1211062973 * value, -2145501599);
	}

	@Override
	void encode(SortedTable table) {
		table.removeLongEntry(-1211062973 * value, -309468843);
	}

	@Override
	void process(SortedTable table, byte i) {
		try {
			table.removeLongEntry(-1211062973 * value, 744383827);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alw.h(" + ')');
		}
	}

	@Override
	void decode(BufferHolder buffer, byte i) {
		try {
			this.value = buffer.readUnsignedShort(1792068900) * -709619861;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alw.n(" + ')');
		}
	}

	IntValueOp(ActionGroup owner) {
		try {
			this.owner = owner;
			this.value = 709619861;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "alw.<init>(" + ')');
		}
	}

	int value;

	final ActionGroup owner;

}

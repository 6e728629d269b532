/*
 * Reads two ints with readIntBE and, in each of its four table methods, passes both to
 * SortedTable.setIntValue in the same order. The two read methods must keep the same field order,
 * since either may decode the record.
 */
package unnamed;

public class PairValueOp extends Codec {

	@Override
	void read(BufferHolder buffer) {
		originX = buffer.readIntBE(1684836124) * -1213845183;
		originY = buffer.readIntBE(1402068296) * 1532178699;
	}

	@Override
	void write(SortedTable table) {
		table.setIntValue(originX * 517955265, originY * -656469341, 1674117166);
	}

	@Override
	void process(SortedTable table, byte i) {
		try {
			table.setIntValue(originX * 517955265, originY * -656469341, 1517981044);
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "aly.h(" + ')');
		}
	}

	/**
	 * Neither field is preset, so an apply before any read passes 0 and 0, since zero times any
	 * constant stays zero.
	 */
	PairValueOp(ActionGroup owner) {
		try {
			this.owner = owner;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "aly.<init>(" + ')');
		}
	}

	@Override
	void decode(BufferHolder buffer, byte i) {
		try {
			this.originX = buffer.readIntBE(-1426829112) * -1213845183;
			this.originY = buffer.readIntBE(1653753043) * 1532178699;
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrap(re, "aly.n(" + ')');
		}
	}

	@Override
	void encode(SortedTable table) {
		table.setIntValue(517955265 * originX, -656469341 * originY, 1813676754);
	}

	@Override
	void flush(SortedTable table) {
		table.setIntValue(originX * 517955265, originY * -656469341, 2103164099);
	}

	/**
	 * Both hold scaled values that the table methods multiply back before passing them on.
	 */
	int originX;
	int originY;

	final ActionGroup owner;

}

/*
 * Gives a StateMachine subclass whose limit, capacity, count, offset and status hooks all return
 * 1, so its only live data is the inherited state field. setStatus and setOffset store a value in
 * state through one multiplier, and every getter reads it back through another. Any change to one
 * side must keep the other in step. Two static helpers write values into a ScriptFrame's flags
 * array.
 */
package unnamed;

public class AnimationTable extends StateMachine {

	public static final int FLAG_SET = 1;

	public static final int FLAG_CLEAR = 0;

	static Sprite sprite;

	@Override
	int computeLimit(int dummy) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahv.n(" + ')');
		}
	}

	public int getCurrent() {
		// getCurrent, both getValue forms and getRaw all return state times the same constant, so
		// they always agree with each other.
		return state * 2039972069;
	}

	@Override
	int getCapacity() {
		return 1;
	}

	@Override
	int getCount() {
		return 1;
	}

	@Override
	int getOffset(int dummy) {
		return 1;
	}

	public AnimationTable(int value, SettingsStore store) {
		super(value, store);
	}

	@Override
	void setStatus(int status, int dummy) {
		try {
			this.state = status * -639091475;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahv.z(" + ')');
		}
	}

	public AnimationTable(SettingsStore store) {
		super(store);
	}

	public int getValue(short dummy) {
		try {
			return state * 2039972069;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahv.o(" + ')');
		}
	}

	@Override
	int getStatus(int first, int second) {
		try {
			return 1;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahv.h(" + ')');
		}
	}

	public int getValue() {
		return 2039972069 * state;
	}

	@Override
	void setOffset(int pos) {
		state = pos * -639091475;
	}

	public void resetState(int dummy) {
		try {
			// Only a state that reads back as 0 or 1 is kept. Any other value is replaced by this
			// class's computeLimit result, which is 1, so a state of 5 becomes 1.
			if (1 != state * 2039972069 && 0 != state * 2039972069) {
				state = this.computeLimit(1661765461) * -639091475;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahv.y(" + ')');
		}
	}

	public int getRaw() {
		return state * 2039972069;
	}

	static final void pushPlatformValue(ScriptFrame frame, int dummy) {
		try {
			// Writes the preference store's value into frame.flags at the slot computed from
			// objectCount after it is adjusted.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.store
					.getValue((byte) -23);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahv.aos(" + ')');
		}
	}

	/**
	 * Pushes 1 and sets frame.network when LinkedCache.sharedInstance exists. Otherwise it
	 * pushes 0 and leaves frame.network unchanged.
	 */
	static final void pushSessionState(ScriptFrame frame, int dummy) {
		try {
			if (null != LinkedCache.sharedInstance) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 1;
				frame.network = LinkedCache.sharedInstance;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahv.zm(" + ')');
		}
	}
}

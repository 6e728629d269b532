/*
 * Holds one scaled integer state, inherited from StateMachine, and returns fixed answers for most
 * queries. The limit, count, capacity, offset and status getters return 1, and the enabled and
 * validity checks return true. setStatus and setOffset store a value, and getValue and its copies
 * read it back. clampValue resets the state to computeLimit's result when it falls outside 0..4. A
 * static helper queues a keyed PendingEvent update. Runtime failures are rethrown wrapped with a
 * fixed tag string.
 */
package unnamed;

public class ClampedSetting extends StateMachine {

	static final int MODE_SINGLE = 1;
	static final int MODE_MULTI = 4;
	static final int MODE_NONE = 0;

	public ClampedSetting(SettingsStore host) {
		super(host);
		try {
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahl.<init>(" + ')');
		}
	}

	static void queueUpdate(int packed, int slot, int kind, int method, int p5) {
		try {
			// The key puts slot in the upper 32 bits and packed in the lower 32; for example, slot
			// 3 and packed 7 give 0x0000000300000007.
			PendingEvent node = PendingEvent.lookupOrCreate(20, (long) slot << 32 | (long) packed);
			node.markLinked((byte) -16);
			// kind goes into node.value and method goes into node.slot, each stored scaled.
			node.value = 1691703657 * kind;
			node.slot = method * -149284483;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahl.bg(" + ')');
		}
	}

	@Override
	int computeLimit(int n) {
		try {
			return 1;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahl.n(" + ')');
		}
	}

	@Override
	void setStatus(int value, int unused) {
		try {
			// The value is stored scaled, and the getters read it with the multiplier 2039972069.
			this.state = value * -639091475;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahl.z(" + ')');
		}
	}

	@Override
	int getCount() {
		return 1;
	}

	public boolean isEnabled() {
		return true;
	}

	@Override
	public int getStatus(int key, int unused) {
		try {
			return 1;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahl.h(" + ')');
		}
	}

	public boolean isValid(int n) {
		try {
			return true;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahl.o(" + ')');
		}
	}

	public void clampValue(byte p) {
		try {
			// The state is decoded the same way the getters do it and checked against 0..4
			// inclusive: a stored 5 or -1 fails, while 0 and 4 pass.
			if (this.state * 2039972069 < 0 || 2039972069 * this.state > 4) {
				// This class's computeLimit returns 1, so an out-of-range state becomes 1.
				this.state = this.computeLimit(1661765461) * -639091475;
			}
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahl.y(" + ')');
		}
	}

	public void clamp() {
		// Does the same check and reset as clampValue, without wrapping runtime failures.
		if (this.state * 2039972069 < 0 || 2039972069 * this.state > 4) {
			this.state = this.computeLimit(1661765461) * -639091475;
		}
	}

	public int getValue(int key) {
		try {
			return this.state * 2039972069;
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahl.i(" + ')');
		}
	}

	public int getState() {
		return this.state * 2039972069;
	}

	public int currentState() {
		return this.state * 2039972069;
	}

	public int readState() {
		return this.state * 2039972069;
	}

	@Override
	public int getOffset(int unused) {
		return 1;
	}

	@Override
	void setOffset(int offset) {
		// Uses the same write multiplier as setStatus.
		this.state = offset * -639091475;
	}

	public ClampedSetting(int offset, SettingsStore host) {
		super(offset, host);
		try {
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahl.<init>(" + ')');
		}
	}

	@Override
	int getCapacity() {
		return 1;
	}
}

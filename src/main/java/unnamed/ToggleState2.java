/*
 * Tracks an active flag that a lock can mask: each isActive variant is true only when the flag is
 * active and not locked. Each deactivate variant notifies onChangeA, if it is set, while active
 * still holds its old value, and then clears it.
 */
package unnamed;

public class ToggleState2 {

	boolean locked;

	boolean active;

	ChangeListener onChangeA;

	ChangeListener onChangeB;

	boolean isActiveA() {
		return this.active && !this.locked;
	}

	boolean isActiveB() {
		return this.active && !this.locked;
	}

	void deactivateA() {
		if (this.onChangeA != null) {
			this.onChangeA.notifyChanged();
		}
		this.active = false;
	}

	void deactivateB() {
		if (this.onChangeA != null) {
			this.onChangeA.notifyChanged();
		}
		this.active = false;
	}

	/**
	 * Only the lock is set here; active starts false and both listeners start null.
	 */
	ToggleState2(boolean locked) {
		this.locked = locked;
	}

	boolean isActiveC() {
		return this.active && !this.locked;
	}

	boolean isActiveD() {
		return this.active && !this.locked;
	}

	boolean isActiveE() {
		return this.active && !this.locked;
	}

	void deactivateC() {
		if (this.onChangeA != null) {
			this.onChangeA.notifyChanged();
		}
		this.active = false;
	}

	void deactivateD() {
		if (this.onChangeA != null) {
			this.onChangeA.notifyChanged();
		}
		this.active = false;
	}
}

/*
 * Holds a strong reference to one value that every getter returns unchanged, and returns false
 * from isLoaded, isReady and isDirty. The range and size go to the ValueSource constructor.
 */
package unnamed;

public class ValueHolder extends ValueSource {
	Object value;

	@Override
	Object getCached() {
		return this.value;
	}

	@Override
	Object getRaw() {
		return this.value;
	}

	@Override
	Object getText() {
		return this.value;
	}

	@Override
	Object getName() {
		return this.value;
	}

	@Override
	Object getSpan() {
		return this.value;
	}

	@Override
	boolean isLoaded() {
		return false;
	}

	@Override
	Object getKey() {
		return this.value;
	}

	ValueHolder(Rangeable range, Object value, int size) {
		super(range, size);
		this.value = value;
	}

	@Override
	boolean isReady() {
		return false;
	}

	@Override
	boolean isDirty() {
		return false;
	}
}

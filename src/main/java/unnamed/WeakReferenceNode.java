package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds its value through a WeakReference, as ReferenceCache keeps an entry that has been idle too
 * long. Once the collector clears the value every getter returns null. The kind checks report
 * true, which marks the node as the weak kind (ValueHolder, the strong kind, reports false).
 */
public class WeakReferenceNode extends ValueSource {

	WeakReference reference;

	WeakReferenceNode(Rangeable source, Object value, int size) {
		super(source, size);
		// Only the value is held weakly; source and size go to ValueSource.
		this.reference = new WeakReference(value);
	}

	@Override
	Object getCached() {
		// All six getters read the same reference, so each can return null after collection.
		return this.reference.get();
	}

	@Override
	Object getRaw() {
		return this.reference.get();
	}

	@Override
	Object getText() {
		return this.reference.get();
	}

	@Override
	Object getName() {
		return this.reference.get();
	}

	@Override
	Object getSpan() {
		return this.reference.get();
	}

	@Override
	Object getKey() {
		return this.reference.get();
	}

	@Override
	boolean isLoaded() {
		// The three kind checks return true whether or not the value is still held.
		return true;
	}

	@Override
	boolean isReady() {
		return true;
	}

	@Override
	boolean isDirty() {
		return true;
	}
}

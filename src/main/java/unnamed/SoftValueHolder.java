/*
 * Cache node that keeps its value through a SoftReference, so the garbage collector may clear it
 * under memory pressure. After that, getEntry, getValue and nextValue return null, and callers
 * must treat this as a miss. contains and isEmpty return true whether or not the value is still
 * there.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftValueHolder extends CacheNode {
	SoftReference cachedRef;

	SoftValueHolder(Object value, int size) {
		super(size);
		try {
			this.cachedRef = new SoftReference(value);
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "aoa.<init>(" + ')');
		}
	}

	@Override
	Object getEntry(int dummy) {
		try {
			return this.cachedRef.get();
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "aoa.n(" + ')');
		}
	}

	@Override
	boolean contains(int dummy) {
		try {
			return true;
		}
		catch(RuntimeException e) {
			throw ErrorReporter.wrap(e, "aoa.h(" + ')');
		}
	}

	@Override
	Object getValue() {
		return this.cachedRef.get();
	}

	@Override
	Object nextValue() {
		return this.cachedRef.get();
	}

	@Override
	boolean isEmpty() {
		return true;
	}
}

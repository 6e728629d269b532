/*
 * Abstract list node pairing a Rangeable source with a fixed index, where subclasses supply its
 * value views and report whether it is loaded, ready or dirty.
 */
package unnamed;

public abstract class ValueSource extends LinkedNode {

	final Rangeable source;
	final int index;

	ValueSource(Rangeable source, int index) {
		this.source = source;
		this.index = index;
	}

	abstract Object getRaw();

	abstract Object getText();

	abstract Object getName();

	abstract Object getSpan();

	abstract Object getKey();

	abstract boolean isLoaded();

	abstract Object getCached();

	abstract boolean isReady();

	abstract boolean isDirty();
}

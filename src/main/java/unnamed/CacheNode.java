/*
 * Declares an abstract LinkedNode whose subclasses answer emptiness, indexed, current and
 * next-value queries and int membership; its only state is a capacity fixed at construction.
 */
package unnamed;

public abstract class CacheNode extends LinkedNode {

    abstract boolean isEmpty();

    abstract Object getEntry(int index);

    abstract Object getValue();

    abstract boolean contains(int value);

    // stored multiplied by an encoding key
    final int capacity;

    abstract Object nextValue();

    CacheNode(int capacity) {
        try {
            this.capacity = capacity * 1412342937;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amu.<init>(" + ')');
        }
    }


}

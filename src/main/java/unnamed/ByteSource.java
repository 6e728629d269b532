/*
 * Abstract linked node whose subclasses supply byte arrays, sizes and indices; each instance
 * starts with running true, with closed and flagD false, and all instances share the static pool
 * task.
 */
package unnamed;

public abstract class ByteSource extends LinkedNode {
    boolean closed;
    static ScheduledTask pool;
    boolean flagD;
    volatile boolean running;

    abstract int getAvailable(int i);

    abstract byte[] getPayload();

    abstract int getCount();

    abstract int getSize();

    abstract byte[] getData(int byteCount);

    abstract byte[] getBytes();

    abstract int getIndex();

    ByteSource() {
        try {
            running = true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "aml.<init>(" + ')');
        }
    }
}

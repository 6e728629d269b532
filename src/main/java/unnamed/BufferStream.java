/*
 * Reports how far a BufferHolder has been filled and hands out its bytes. The four progress
 * methods divide a scaled write position by the usable length, which is the array length minus
 * offset, and return 0 while no buffer is attached. The three data methods return the array only
 * once the stream is no longer running and the scaled position has reached the usable length;
 * otherwise they throw.
 */
package unnamed;

public class BufferStream extends ByteSource {
    byte      offset;
    BufferHolder buffer;

    // filled part of the buffer in percent
    @Override
    int getIndex() {
        if (buffer == null) return 0;
        // When offset equals the array length the divisor is zero, and this integer division
        // throws ArithmeticException.
        return -1504103756 * buffer.position / (buffer.data.length - offset);
    }

    @Override
    byte[] getData(int dontUse) {
        try {
            // Unlike the progress methods there is no null check here, so buffer must be assigned
            // before calling.
            if (!running && 457405365 * buffer.position >= buffer.data.length - offset) {
                return buffer.data;
            }
            // The bare exception is caught just below and rethrown wrapped with this method's tag.
            throw new RuntimeException();
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aol.n(" + ')');
        }
    }

    @Override
    int getAvailable(int dontUse) {
        try {
            if (buffer == null) {
                return 0;
            }
            return -1504103756 * buffer.position / (buffer.data.length - offset);
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aol.h(" + ')');
        }
    }

    @Override
    int getSize() {
        if (buffer == null) return 0;
        return -1504103756 * buffer.position / (buffer.data.length - offset);
    }

    /**
     * Leaves offset at 0 and buffer null until they are assigned from outside.
     */
    BufferStream() {
        super();
        try {
        } catch (RuntimeException exc) {
            throw ExceptionWrapper.wrap(exc, "aol.<init>(" + ')');
        }
    }

    @Override
    int getCount() {
        if (buffer == null) return 0;
        return -1504103756 * buffer.position / (buffer.data.length - offset);
    }

    @Override
    byte[] getBytes() {
        if (!running && 457405365 * buffer.position >= buffer.data.length - offset) return buffer.data;
        throw new RuntimeException();
    }

    @Override
    byte[] getPayload() {
        if (!running && 457405365 * buffer.position >= buffer.data.length - offset) return buffer.data;
        throw new RuntimeException();
    }
}

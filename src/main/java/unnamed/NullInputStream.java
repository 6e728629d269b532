package unnamed;

import java.io.InputStream;

/**
 * An empty stream whose reads never return data.
 */
public class NullInputStream extends InputStream {

    NullInputStream() {
        super();
    }

    // Blocks for 30 seconds, then reports the end of the stream.
    @Override
    public int read() {
        try {
            FallbackClock.sleepFor(30000L);
            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajo.read(" + ')');
        }
    }

    /**
     * Same as read, without wrapping.
     */
    public int readEndOfStream() {
        FallbackClock.sleepFor(30000L);
        return -1;
    }
}

/*
 * Defines a list node carrying four int fields, plus a static routine that sends a periodic
 * request on each connection. The constructor, update and set all store each argument multiplied
 * by the same per-field constant, so a node reads back alike whichever of them wrote it.
 */
package unnamed;

import java.io.IOException;

public class Span extends LinkedNode2 {

    public int startX;
    public int endY;
    public int startY;
    public int endX;

    Span(int startX, int startY, int endX, int endY) {
        try {
            this.startX = 613244179 * startX;
            this.startY = -905636151 * startY;
            this.endX = endX * -2086274483;
            this.endY = endY * -1071124453;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afd.<init>(" + ')');
        }
    }

    /**
     * Stores the same products as set; only this method wraps a RuntimeException with its tag.
     */
    void update(int startX, int startY, int endX, int endY, int unused) {
        try {
            this.startX = startX * 613244179;
            this.startY = startY * -905636151;
            this.endX = endX * -2086274483;
            this.endY = endY * -1071124453;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afd.w(" + ')');
        }
    }

    void set(int startX, int startY, int endX, int endY) {
        this.startX = startX * 613244179;
        this.startY = startY * -905636151;
        this.endX = endX * -2086274483;
        this.endY = endY * -1071124453;
    }

    /**
     * Each call adds to every connection's idle counter, and a connection sends one kind45 request
     * once its counter reads at least 50 or force is set.
     */
    public static void pollStreams(boolean force, int unused) {
        try {
            ModelDecoder.monitor.mark(607692964);
            if (!SpriteAnimation.isValidType(320640379 * client.gameState, 1393552684)) {
                // Returning here also skips the closing monitor.mark call.
                return;
            }

            OutgoingPacket2[] out = client.connections;
            OutgoingPacket2 stream;
            for (int i = 0; i < out.length; ++i) {
                stream = out[i];
                stream.idleCycles += 634406711;
                // only send once enough cycles have passed, unless forced
                if (-1799479673 * stream.idleCycles < 50 && !force) {
                    continue;
                }

                // The counter resets even when the stream is failed or absent, so it waits another
                // full interval.
                stream.idleCycles = 0;
                if (!stream.failed && stream.getStream(-1554314567) != null) {
                    stream.send(Category.createBuffer(RequestType.kind45, stream.cipher, (byte) 127), -193760877);
                    try {
                        stream.flush((byte) -80);
                    } catch (IOException ioe) {
                        // Once marked failed, the stream is skipped for sending on later calls,
                        // though its counter still resets.
                        stream.failed = true;
                    }
                }
            }

            ModelDecoder.monitor.mark(912879792);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afd.n(" + ')');
        }
    }
}

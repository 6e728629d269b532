/*
 * Holds per-channel state: a sample buffer, an active flag, two counters and the decoder it
 * belongs to.
 */
package unnamed;

public class ChannelState {

    float[] samples;
    boolean active;
    int count;
    int index;
    final VorbisDecoder decoder;

    ChannelState(VorbisDecoder decoder) {
        try {
            this.decoder = decoder;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("fv.<init>(").append(')').toString());
        }
    }
}

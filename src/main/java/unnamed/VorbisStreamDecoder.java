/*
 * Turns Ogg packets into timed, resampled sample blocks with the jagtheora Vorbis bindings. The
 * info and comment objects exist from construction, while the DSP state, block, resampler and
 * output queue are created only when the packet at decoded tick 2 finishes the headers with one or
 * two channels, so every audio packet depends on that step having succeeded. All packet-handler
 * overrides share one body keyed on the inherited tick, and the seek, reset, flush and finish
 * overrides share one teardown. Position getters read the output queue's duration and step back
 * 256 units of Counters2.counter.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;
import jagtheora.vorbis.DSPState;
import jagtheora.vorbis.VorbisBlock;
import jagtheora.vorbis.VorbisComment;
import jagtheora.vorbis.VorbisInfo;

/**
 * Decodes one Ogg Vorbis stream into 16-bit blocks queued on a BlockCache. The first three packets
 * are headers and set up the DSP chain; each later packet yields one block.
 */
public class VorbisStreamDecoder extends OggPacketHandler {

    /**
     * Created once in the constructor and filled by headerIn from the header packets; the DSP
     * state is built from it, and its channels and rate drive both setup and the audio path.
     */
    final VorbisInfo info;
    final VorbisComment comment;

    /**
     * Created together with dspState, resampler and output at the end of the headers; null before
     * that, which the teardown checks for.
     */
    VorbisBlock block;
    DSPState dspState;
    Resampler resampler;

    /**
     * Queue of decoded blocks; null until setup, so the sample-count methods treat null as nothing
     * queued.
     */
    BlockCache output;
    /**
     * Time of the newest decoded block in seconds, taken from the DSP granule time or, when that
     * is -1.0, from the running sample count.
     */
    double lastGranuleTime;
    // stored multiplied by an encoding key
    int sampleCount;

    /**
     * Returns a new array on every call listing nine SampleType constants, FIRST to NINTH in
     * order; it reads no decoder state.
     */
    public static SampleType[] getSupportedTypes(int dummy) {
        try {
            return (new SampleType[]{SampleType.FIRST, SampleType.SECOND, SampleType.THIRD, SampleType.FOURTH, SampleType.FIFTH, SampleType.SIXTH, SampleType.SEVENTH, SampleType.EIGHTH, SampleType.NINTH});
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amt.n(" + ')');
        }
    }

    /**
     * The superclass receives the stream state first; only info and comment are created here,
     * everything else waits for the headers.
     */
    VorbisStreamDecoder(OggStreamState state) {
        super(state);

        try {
            this.info = new VorbisInfo();
            this.comment = new VorbisComment();
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amt.<init>(" + ')');
        }
    }

    /**
     * Releases decoder resources: block first, then dspState, since the block was built on the DSP
     * state, then comment and info, then the output queue.
     */
    @Override
    void seek(int dummy) {
        try {
            // Null-checked because block and dspState exist only after the third header; comment
            // and info are final and always present.
            if (this.block != null) {
                this.block.h();
            }

            if (null != this.dspState) {
                this.dspState.h();
            }

            this.comment.h();
            this.info.h();
            if (null != this.output) {
                this.output.release(-97766989);
            }

        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amt.w(" + ')');
        }
    }

    /**
     * Exceptions from either path, including the header errors thrown below, are rethrown wrapped
     * by ErrorReporter.
     */
    @Override
    void processPacket(OggPacket packet, int dummy) {
        try {
            // the first three packets are Vorbis headers, the rest carry audio
            if (-2040273871 * this.tick < 3) {
                // headerIn returns a negative value for a packet it rejects as a header; that
                // value becomes the exception message.
                int result = this.info.headerIn(this.comment, packet);
                if (result < 0) {
                    throw new IllegalStateException("" + result);
                }

                // Setup happens only on the last header; one or two channels are accepted, and any
                // other count throws with the count as its message, leaving dspState and output
                // null.
                if (2 == -2040273871 * this.tick) {
                    if (this.info.channels <= 2 & this.info.channels >= 1) {
                        this.dspState = new DSPState(this.info);
                        this.block = new VorbisBlock(this.dspState);
                        // The resampler gets the stream rate and Counters2.counter; the counter is
                        // passed by value, so later changes to it do not reach this resampler
                        // through this argument.
                        this.resampler = new Resampler(this.info.rate, Counters2.counter);
                        this.output = new BlockCache(this.info.channels);
                    } else {
                        throw new RuntimeException("" + this.info.channels);
                    }
                }
            } else {
                // synthesis returns 0 on success; only then is the block handed to the DSP state,
                // yet PCM is still read either way.
                if (this.block.synthesis(packet) == 0) {
                    this.dspState.blockIn(this.block);
                }

                // One float array per channel; pcm[0] exists because setup guaranteed at least one
                // channel, and its length is the frame count used below.
                float[][] pcm = this.dspState.pcmOut(this.info.channels);
                this.lastGranuleTime = this.dspState.granuleTime();
                // The fallback divides the running sample count by the rate before this packet's
                // frames are added, so it marks the block's start: after two 1024-frame packets at
                // 44100 Hz it gives 2048 / 44100, about 0.0464 s.
                if (-1.0 == this.lastGranuleTime) {
                    this.lastGranuleTime = (float) (1647589715 * this.sampleCount) / this.info.rate;
                }

                // Marks all returned frames as consumed so the next pcmOut does not return them
                // again.
                this.dspState.read(pcm[0].length);
                // Updated only after the fallback time was computed, so the next packet's fallback
                // starts where this one ends.
                this.sampleCount += 2139386587 * pcm[0].length;
                // The block is sized to the frame count and stamped with the time found above.
                ModelTable sampleBlock = this.output.getBlock(pcm[0].length, this.lastGranuleTime);

                // Converts the float PCM into the block's per-channel tiles arrays.
                LoadingScreen.toFixedPoint(pcm, sampleBlock.tiles, -8581052);

                for (int channel = 0; channel < this.info.channels; ++channel) {
                    // The returned array replaces the tiles entry, so the block carries the
                    // resampled data rather than the input.
                    sampleBlock.tiles[channel] = this.resampler.resample(sampleBlock.tiles[channel], -1283993959);
                }

                // Queued only after every channel is resampled, so the queue never receives a
                // half-converted block from here.
                this.output.push(sampleBlock, -1217685859);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amt.h(" + ')');
        }
    }

    /**
     * Null until the third header has set up the decoder.
     */
    public BlockCache getOutput(byte dummy) {
        try {
            return this.output;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amt.l(" + ')');
        }
    }

    /**
     * 0 before setup; otherwise whatever getSize reports for the queue.
     */
    int pendingSamples(int dummy) {
        try {
            return null == this.output ? 0 : this.output.getSize(2032601875);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amt.p(" + ')');
        }
    }

    /**
     * getQueuedDuration is used when output exists and reports 0 or more; a negative value falls
     * back to lastGranuleTime.
     */
    double getPlaybackTime() {
        double time = this.lastGranuleTime;
        if (null != this.output) {
            time = this.output.getQueuedDuration((byte) -1);
            if (time < 0.0) {
                time = this.lastGranuleTime;
            }
        }

        // The float cast forces real division; with int division 256 / Counters2.counter would be
        // 0 for any counter above 256. At a counter of 22050 the offset is about 0.0116 s.
        return time - (float) 256 / Counters2.counter;
    }

    /**
     * Scales each sample by 16383 and truncates toward zero: 0.5 becomes 8191 and -1.0 becomes
     * -16383. Rows follow source.length and columns follow target's row lengths, so target needs
     * at least as many rows and source rows must be at least as long as target's. Values beyond
     * about plus or minus 2 wrap when cast to short, for example 2.5 gives 40957, stored as
     * -24579.
     */
    static short[][] toShortSamples(float[][] source, short[][] target) {
        for (int channel = 0; channel < source.length; ++channel) {
            for (int index = 0; index < target[channel].length; ++index) {
                target[channel][index] = (short) (int) (source[channel][index] * 16383.0F);
            }
        }

        return target;
    }

    /**
     * Same as pendingSamples without exception wrapping.
     */
    int bufferedSamples() {
        return null == this.output ? 0 : this.output.getSize(2032601875);
    }

    /**
     * Same header-or-audio body as processPacket, chosen by the decoded tick, so which handler the
     * base class calls does not change the outcome.
     */
    @Override
    void handleInfoPacket(OggPacket packet) {
        if (-2040273871 * this.tick < 3) {
            int result = this.info.headerIn(this.comment, packet);
            if (result < 0) {
                throw new IllegalStateException("" + result);
            }

            if (2 == -2040273871 * this.tick) {
                if (this.info.channels <= 2 & this.info.channels >= 1) {
                    this.dspState = new DSPState(this.info);
                    this.block = new VorbisBlock(this.dspState);
                    this.resampler = new Resampler(this.info.rate, Counters2.counter);
                    this.output = new BlockCache(this.info.channels);
                } else {
                    throw new RuntimeException("" + this.info.channels);
                }
            }
        } else {
            if (this.block.synthesis(packet) == 0) {
                this.dspState.blockIn(this.block);
            }

            float[][] pcm = this.dspState.pcmOut(this.info.channels);
            this.lastGranuleTime = this.dspState.granuleTime();
            if (-1.0 == this.lastGranuleTime) {
                this.lastGranuleTime = (float) (1647589715 * this.sampleCount) / this.info.rate;
            }

            this.dspState.read(pcm[0].length);
            this.sampleCount += 2139386587 * pcm[0].length;
            ModelTable sampleBlock = this.output.getBlock(pcm[0].length, this.lastGranuleTime);

            LoadingScreen.toFixedPoint(pcm, sampleBlock.tiles, -8581052);

            for (int channel = 0; channel < this.info.channels; ++channel) {
                sampleBlock.tiles[channel] = this.resampler.resample(sampleBlock.tiles[channel], -1283993959);
            }

            this.output.push(sampleBlock, -1217685859);
        }
    }

    /**
     * Identical body to processPacket; a packet reaching this handler after tick 2 is still
     * decoded as audio.
     */
    @Override
    void handleCommentPacket(OggPacket packet) {
        if (-2040273871 * this.tick < 3) {
            int result = this.info.headerIn(this.comment, packet);
            if (result < 0) {
                throw new IllegalStateException("" + result);
            }

            if (2 == -2040273871 * this.tick) {
                if (this.info.channels <= 2 & this.info.channels >= 1) {
                    this.dspState = new DSPState(this.info);
                    this.block = new VorbisBlock(this.dspState);
                    this.resampler = new Resampler(this.info.rate, Counters2.counter);
                    this.output = new BlockCache(this.info.channels);
                } else {
                    throw new RuntimeException("" + this.info.channels);
                }
            }
        } else {
            if (this.block.synthesis(packet) == 0) {
                this.dspState.blockIn(this.block);
            }

            float[][] pcm = this.dspState.pcmOut(this.info.channels);
            this.lastGranuleTime = this.dspState.granuleTime();
            if (-1.0 == this.lastGranuleTime) {
                this.lastGranuleTime = (float) (1647589715 * this.sampleCount) / this.info.rate;
            }

            this.dspState.read(pcm[0].length);
            this.sampleCount += 2139386587 * pcm[0].length;
            ModelTable sampleBlock = this.output.getBlock(pcm[0].length, this.lastGranuleTime);

            LoadingScreen.toFixedPoint(pcm, sampleBlock.tiles, -8581052);

            for (int channel = 0; channel < this.info.channels; ++channel) {
                sampleBlock.tiles[channel] = this.resampler.resample(sampleBlock.tiles[channel], -1283993959);
            }

            this.output.push(sampleBlock, -1217685859);
        }
    }

    /**
     * Identical body to processPacket and the other handlers.
     */
    @Override
    void handleSetupPacket(OggPacket packet) {
        if (-2040273871 * this.tick < 3) {
            int result = this.info.headerIn(this.comment, packet);
            if (result < 0) {
                throw new IllegalStateException("" + result);
            }

            if (2 == -2040273871 * this.tick) {
                if (this.info.channels <= 2 & this.info.channels >= 1) {
                    this.dspState = new DSPState(this.info);
                    this.block = new VorbisBlock(this.dspState);
                    this.resampler = new Resampler(this.info.rate, Counters2.counter);
                    this.output = new BlockCache(this.info.channels);
                } else {
                    throw new RuntimeException("" + this.info.channels);
                }
            }
        } else {
            if (this.block.synthesis(packet) == 0) {
                this.dspState.blockIn(this.block);
            }

            float[][] pcm = this.dspState.pcmOut(this.info.channels);
            this.lastGranuleTime = this.dspState.granuleTime();
            if (-1.0 == this.lastGranuleTime) {
                this.lastGranuleTime = (float) (1647589715 * this.sampleCount) / this.info.rate;
            }

            this.dspState.read(pcm[0].length);
            this.sampleCount += 2139386587 * pcm[0].length;
            ModelTable sampleBlock = this.output.getBlock(pcm[0].length, this.lastGranuleTime);

            LoadingScreen.toFixedPoint(pcm, sampleBlock.tiles, -8581052);

            for (int channel = 0; channel < this.info.channels; ++channel) {
                sampleBlock.tiles[channel] = this.resampler.resample(sampleBlock.tiles[channel], -1283993959);
            }

            this.output.push(sampleBlock, -1217685859);
        }
    }

    /**
     * Same as getOutput: null until setup.
     */
    public BlockCache getOutputQueue() {
        return this.output;
    }

    /**
     * Same teardown and order as seek.
     */
    @Override
    void reset() {
        if (this.block != null) {
            this.block.h();
        }

        if (null != this.dspState) {
            this.dspState.h();
        }

        this.comment.h();
        this.info.h();
        if (null != this.output) {
            this.output.release(-768294682);
        }
    }

    /**
     * Same teardown and order as seek.
     */
    @Override
    void flush() {
        if (this.block != null) {
            this.block.h();
        }

        if (null != this.dspState) {
            this.dspState.h();
        }

        this.comment.h();
        this.info.h();
        if (null != this.output) {
            this.output.release(-1281708872);
        }
    }

    /**
     * Identical body to processPacket.
     */
    @Override
    void handleDataPacket(OggPacket packet) {
        if (-2040273871 * this.tick < 3) {
            int result = this.info.headerIn(this.comment, packet);
            if (result < 0) {
                throw new IllegalStateException("" + result);
            }

            if (2 == -2040273871 * this.tick) {
                if (this.info.channels <= 2 & this.info.channels >= 1) {
                    this.dspState = new DSPState(this.info);
                    this.block = new VorbisBlock(this.dspState);
                    this.resampler = new Resampler(this.info.rate, Counters2.counter);
                    this.output = new BlockCache(this.info.channels);
                } else {
                    throw new RuntimeException("" + this.info.channels);
                }
            }
        } else {
            if (this.block.synthesis(packet) == 0) {
                this.dspState.blockIn(this.block);
            }

            float[][] pcm = this.dspState.pcmOut(this.info.channels);
            this.lastGranuleTime = this.dspState.granuleTime();
            if (-1.0 == this.lastGranuleTime) {
                this.lastGranuleTime = (float) (1647589715 * this.sampleCount) / this.info.rate;
            }

            this.dspState.read(pcm[0].length);
            this.sampleCount += 2139386587 * pcm[0].length;
            ModelTable sampleBlock = this.output.getBlock(pcm[0].length, this.lastGranuleTime);

            LoadingScreen.toFixedPoint(pcm, sampleBlock.tiles, -8581052);

            for (int channel = 0; channel < this.info.channels; ++channel) {
                sampleBlock.tiles[channel] = this.resampler.resample(sampleBlock.tiles[channel], -1283993959);
            }

            this.output.push(sampleBlock, -1217685859);
        }
    }

    /**
     * Same conversion and bounds as toShortSamples.
     */
    static short[][] floatToShort(float[][] source, short[][] target) {
        for (int channel = 0; channel < source.length; ++channel) {
            for (int index = 0; index < target[channel].length; ++index) {
                target[channel][index] = (short) (int) (source[channel][index] * 16383.0F);
            }
        }

        return target;
    }

    /**
     * Same conversion and bounds as toShortSamples.
     */
    static short[][] convertSamples(float[][] source, short[][] target) {
        for (int channel = 0; channel < source.length; ++channel) {
            for (int index = 0; index < target[channel].length; ++index) {
                target[channel][index] = (short) (int) (source[channel][index] * 16383.0F);
            }
        }

        return target;
    }

    /**
     * Same as getOutput: null until setup.
     */
    public BlockCache getAudioOutput() {
        return this.output;
    }

    /**
     * Same as getOutput: null until setup.
     */
    public BlockCache getOutputBuffer() {
        return this.output;
    }

    /**
     * Same computation as getPlaybackTime, with exceptions rethrown wrapped by ErrorReporter.
     */
    double getPlaybackTime(int dummy) {
        try {
            double time = this.lastGranuleTime;
            if (null != this.output) {
                time = this.output.getQueuedDuration((byte) -1);
                if (time < 0.0) {
                    time = this.lastGranuleTime;
                }
            }

            return time - (float) 256 / Counters2.counter;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "amt.g(" + ')');
        }
    }

    /**
     * Same position computation as getPlaybackTime.
     */
    double getPosition() {
        double time = this.lastGranuleTime;
        if (null != this.output) {
            time = this.output.getQueuedDuration((byte) -1);
            if (time < 0.0) {
                time = this.lastGranuleTime;
            }
        }

        return time - (float) 256 / Counters2.counter;
    }

    /**
     * Same position computation as getPlaybackTime.
     */
    double getTimestamp() {
        double time = this.lastGranuleTime;
        if (null != this.output) {
            time = this.output.getQueuedDuration((byte) -1);
            if (time < 0.0) {
                time = this.lastGranuleTime;
            }
        }

        return time - (float) 256 / Counters2.counter;
    }

    /**
     * Same position computation as getPlaybackTime.
     */
    double currentPosition() {
        double time = this.lastGranuleTime;
        if (null != this.output) {
            time = this.output.getQueuedDuration((byte) -1);
            if (time < 0.0) {
                time = this.lastGranuleTime;
            }
        }

        return time - (float) 256 / Counters2.counter;
    }

    /**
     * Same teardown and order as seek.
     */
    @Override
    void finish() {
        if (this.block != null) {
            this.block.h();
        }

        if (null != this.dspState) {
            this.dspState.h();
        }

        this.comment.h();
        this.info.h();
        if (null != this.output) {
            this.output.release(-549900200);
        }
    }

    /**
     * Same position computation as getPlaybackTime.
     */
    double playbackPosition() {
        double time = this.lastGranuleTime;
        if (null != this.output) {
            time = this.output.getQueuedDuration((byte) -1);
            if (time < 0.0) {
                time = this.lastGranuleTime;
            }
        }

        return time - (float) 256 / Counters2.counter;
    }

    /**
     * Same as pendingSamples: 0 before setup.
     */
    int queuedSamples() {
        return null == this.output ? 0 : this.output.getSize(2032601875);
    }

    /**
     * Identical body to processPacket; a packet reaching this handler after the headers still
     * yields one block.
     */
    @Override
    void handleEndPacket(OggPacket packet) {
        if (-2040273871 * this.tick < 3) {
            int result = this.info.headerIn(this.comment, packet);
            if (result < 0) {
                throw new IllegalStateException("" + result);
            }

            if (2 == -2040273871 * this.tick) {
                if (this.info.channels <= 2 & this.info.channels >= 1) {
                    this.dspState = new DSPState(this.info);
                    this.block = new VorbisBlock(this.dspState);
                    this.resampler = new Resampler(this.info.rate, Counters2.counter);
                    this.output = new BlockCache(this.info.channels);
                } else {
                    throw new RuntimeException("" + this.info.channels);
                }
            }
        } else {
            if (this.block.synthesis(packet) == 0) {
                this.dspState.blockIn(this.block);
            }

            float[][] pcm = this.dspState.pcmOut(this.info.channels);
            this.lastGranuleTime = this.dspState.granuleTime();
            if (-1.0 == this.lastGranuleTime) {
                this.lastGranuleTime = (float) (1647589715 * this.sampleCount) / this.info.rate;
            }

            this.dspState.read(pcm[0].length);
            this.sampleCount += 2139386587 * pcm[0].length;
            ModelTable sampleBlock = this.output.getBlock(pcm[0].length, this.lastGranuleTime);

            LoadingScreen.toFixedPoint(pcm, sampleBlock.tiles, -8581052);

            for (int channel = 0; channel < this.info.channels; ++channel) {
                sampleBlock.tiles[channel] = this.resampler.resample(sampleBlock.tiles[channel], -1283993959);
            }

            this.output.push(sampleBlock, -1217685859);
        }
    }

}

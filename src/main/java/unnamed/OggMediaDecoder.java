/*
 * Splits an Ogg container, read through readData, into Theora video, Vorbis audio, Kate subtitle
 * and ignored streams, and paces their decoding against each other. Page fetching (readNextStream
 * and its identical copies) fills the shared sync state from the byte buffer. On a
 * beginning-of-stream page it creates a handler and files it in streams by serial number; later
 * pages are pushed into the matching handler. run consumes those pages: it feeds audio until a
 * backlog builds, pulls video frames through feedTheora only while hasBufferedTime says video is
 * behind the clock, and flushes subtitles as time passes their cues. The page, packet and sync
 * objects are shared by every method with no synchronization, and once close or release sets
 * closed, fetching throws. Two static helpers at the end apply a settings tier and adjust a script
 * frame counter.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggPage;
import jagtheora.ogg.OggStreamState;
import jagtheora.ogg.OggSyncState;

import java.io.IOException;

public abstract class OggMediaDecoder {

    /**
     * Name of the wanted subtitle track; selectTrack re-applies it after every subtitle flush, so
     * a track whose name is only known once its headers are fed is still picked up.
     */
    String trackName;
    /**
     * Same value as the literal 10 that bounds how many video frames one pass of run, feedTheora
     * callers or drainStreams decodes.
     */
    static final int MAX_PACKETS_PER_PASS = 10;
    /**
     * Set only by close or release; after that every page fetch throws IllegalStateException and
     * run's loop exits.
     */
    boolean closed;
    /**
     * Single page and packet objects reused for every stream, so a packet's contents are only
     * valid until the next packetOut or packetPeek call on any stream.
     */
    final OggPage page;
    final OggPacket packet;
    final OggSyncState syncState;
    /**
     * Handlers keyed by Ogg serial number, created when the stream's beginning-of-stream page is
     * seen.
     */
    final NodeHashTable streams;
    /**
     * True while the page last fetched has not yet been fully consumed by run; the next run call
     * then re-looks up its handler by the page's serial instead of reading a new page.
     */
    boolean primed;
    static final int MAX_BACKLOG = 50;
    final byte[] buffer;
    /**
     * Set when readData reports -1; fetching then returns null without reading, and the end checks
     * may report completion.
     */
    boolean endOfStream;
    /**
     * Only the first Vorbis and first Theora stream get these slots; later streams of the same
     * kind fall through to the subtitle check.
     */
    VorbisStreamDecoder vorbisStream;
    TheoraVideoStream theoraStream;
    /**
     * The subtitle stream currently chosen by selectTrack, or null when no track is set or none
     * matches.
     */
    SubtitlePacketDecoder kateStream;
    /**
     * Flipped by each toggle method; while true, run returns at once without reading.
     */
    boolean paused;

    /**
     * Every public method wraps runtime exceptions with ExceptionWrapper and a tag naming the
     * method, so the stack context survives the rethrow.
     */
    public SubtitlePacketDecoder getKateStream(int dummy) {
        try {
            return this.kateStream;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.y(" + ')');
        }
    }

    /**
     * Contract implied by the fetch loop: write bytes into target and return their count, 0 when
     * nothing is available yet, or -1 at end of input.
     */
    abstract int readData(byte[] target, byte dummy) throws IOException;

    /**
     * Returns the handler whose stream received the next page, or null when input is exhausted or
     * currently empty; callers tell the two apart through endOfStream.
     */
    OggPacketHandler readNextStream(byte dummy) throws IOException {
        try {
            if (this.closed) throw new IllegalStateException();
            if (this.endOfStream) return null;
            // pageOut returns 1 when a full page is ready; any other result (need more data, or
            // skipped bytes while resynchronizing) reads another chunk and retries.
            while (this.syncState.pageOut(this.page) <= 0) {
                int i = this.readData(this.buffer, (byte) -1);
                if (-1 == i) {
                    this.endOfStream = true;
                    return null;
                }
                // No data right now is not an error: return null so the caller can try again on a
                // later call without setting endOfStream.
                if (i == 0) return null;
                // A failed write to the sync buffer leaves the stream unusable, so it throws
                // rather than dropping bytes.
                if (!this.syncState.write(this.buffer, i)) throw new RuntimeException("");
            }
            int i = this.page.getSerialNumber();
            // A beginning-of-stream page starts a new logical stream; its first packet is peeked,
            // not consumed, so the handler still sees it later as a header packet.
            if (this.page.isBOS()) {
                OggStreamState oggstreamstate = new OggStreamState(i);
                if (!oggstreamstate.pageIn(this.page)) throw new IllegalStateException();
                // The first page of a stream must carry a complete first packet, otherwise the
                // stream type cannot be identified.
                if (oggstreamstate.packetPeek(this.packet) != 1) throw new IllegalStateException();
                OggPacketHandler oggpackethandler;
                if (null == this.theoraStream && this.packet.isTheora()) {
                    this.theoraStream = new TheoraVideoStream(oggstreamstate);
                    oggpackethandler = this.theoraStream;
                } else if (null == this.vorbisStream && this.packet.isVorbis()) {
                    this.vorbisStream = new VorbisStreamDecoder(oggstreamstate);
                    oggpackethandler = this.vorbisStream;
                } else {
                    byte[] data = this.packet.getData();
                    StringBuilder stringbuilder = new StringBuilder();
                    // Reads the codec tag after the header type byte: a Kate header starts with
                    // one byte then "kate" and a zero byte, so the loop stops at the zero and
                    // yields "kate"; a tag such as "kateX" would not match.
                    for (int index = 1; index < data.length && Character.isLetterOrDigit((char) data[index]); index++) stringbuilder.append((char) data[index]);
                    // Any stream that is neither the first Theora, the first Vorbis nor Kate gets
                    // a NullOggHandler so its pages still have somewhere to go.
                    if (stringbuilder.toString().equals("kate")) oggpackethandler = new SubtitlePacketDecoder(oggstreamstate); else oggpackethandler = new NullOggHandler(oggstreamstate);
                }
                this.streams.insertNode(oggpackethandler, i);
                return oggpackethandler;
            }
            // Continuation page: the page is appended to the existing handler's stream state;
            // packets are pulled out later by run, feedTheora or drainStreams.
            OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.extractByKey(i);
            if (!oggpackethandler.stream.pageIn(this.page)) throw new IllegalStateException();
            return oggpackethandler;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.h(" + ')');
        }
    }

    /**
     * Decodes as much as pacing allows in one call, returning early whenever audio is backlogged,
     * a new video frame appeared, or input ran dry.
     */
    public void run(byte dummy) throws IOException {
        try {
            if (this.paused) return;
            while (!this.closed) {
                OggPacketHandler oggpackethandler;
                if (!this.primed) {
                    oggpackethandler = this.readNextStream((byte) 2);
                    if (null == oggpackethandler) {
                        // With no page, finish off buffered packets only when the input has really
                        // ended; an empty read just returns and waits for the next call.
                        if (this.endOfStream) this.drainStreams(1895364654);
                        return;
                    }
                    if (oggpackethandler == null) throw new IllegalStateException();
                    this.primed = true;
                } else oggpackethandler = (OggPacketHandler) this.streams.extractByKey(this.page.getSerialNumber());
                if (oggpackethandler == this.vorbisStream) {
                    // Audio backlog check: with 50 or more samples pending, decoding more audio
                    // now would only grow the queue, so control goes back to the caller with
                    // primed still true.
                    if (this.vorbisStream.pendingSamples(183893525) >= 50) return;
                    while (this.vorbisStream.stream.packetOut(this.packet) == 1) {
                        this.vorbisStream.feedPacket(this.packet, -1374152831);
                        // Subtitles are flushed after each audio packet because the audio clock
                        // moved, which may pass the end time of queued cues.
                        this.flushKateStreams(2137823316);
                        if (null != this.theoraStream) {
                            // Video time before decoding; if frames advanced it below, run returns
                            // so the caller can present the new frame before more audio is
                            // decoded.
                            double d = this.theoraStream.getPlaybackTime(1771879174);
                            for (int i = 0; i < 10 && this.hasBufferedTime((byte) 43); i++) {
                                this.feedTheora(1129901382);
                                if (this.closed) return;
                            }
                            if (d < this.theoraStream.getPlaybackTime(1613955878)) return;
                        }
                        if (this.vorbisStream.pendingSamples(1809916897) >= 50) return;
                    }
                } else if (oggpackethandler instanceof SubtitlePacketDecoder) this.flushKateStreams(2128973214); else if (oggpackethandler != this.theoraStream) while (oggpackethandler.stream.packetOut(this.packet) == 1) {
                    if (1 == -2040273871 * oggpackethandler.tick && oggpackethandler instanceof SubtitlePacketDecoder) this.selectTrack(this.trackName, (byte) 1);
                    oggpackethandler.feedPacket(this.packet, -1374152831);
                } else if (null == this.vorbisStream && !this.paused) {
                    for (int i = 0; i < 10 && this.hasBufferedTime((byte) -90); i++) {
                        this.feedTheora(-1836742418);
                        if (this.closed) return;
                    }
                    return;
                }
                // The page's packets are handled, so the next loop pass reads a fresh page.
                this.primed = false;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.w(" + ')');
        }
    }

    /**
     * Same steps as selectTrack, without the exception wrapping.
     */
    public void setTrackName(String trackName) {
        this.trackName = trackName;
        if (null == this.trackName) {
            this.kateStream = null;
            return;
        }
        // Keeps the current subtitle stream if its name still matches, otherwise searches all
        // handlers for the first subtitle stream with that name; with no match kateStream stays
        // null.
        if (null != this.kateStream && !this.trackName.equals(this.kateStream.getTrackNameSafe(893912670))) this.kateStream = null;
        if (null == this.kateStream) for (OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.startIteration(1927112279); null != oggpackethandler; oggpackethandler = (OggPacketHandler) this.streams.advanceCursor((byte) -124)) if (oggpackethandler instanceof SubtitlePacketDecoder) {
            SubtitlePacketDecoder subtitlepacketdecoder = (SubtitlePacketDecoder) oggpackethandler;
            if (this.trackName.equals(subtitlepacketdecoder.getTrackNameSafe(893912670))) {
                this.kateStream = subtitlepacketdecoder;
                break;
            }
        }
    }

    /**
     * Passes active to the audio output's BlockCache but flips paused regardless of active, so two
     * calls with the same value return paused to where it was.
     */
    public void toggleMute(boolean active, int dummy) {
        try {
            if (null != this.vorbisStream) {
                BlockCache blockcache = this.vorbisStream.getOutput((byte) 45);
                if (null != blockcache) blockcache.setActive(active, 1266043183);
            }
            this.paused = !this.paused;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.k(" + ')');
        }
    }

    /**
     * Decides whether the next video frame is due. With audio, it is due while Theora headers are
     * still unparsed or the audio clock is ahead of video time. Callers only reach it with
     * theoraStream set.
     */
    boolean hasBufferedTime(byte dummy) {
        try {
            if (null != this.vorbisStream) return !this.theoraStream.isHeaderParsed((byte) 1) || this.getCurrentTime(1718698810) > this.theoraStream.getPlaybackTime(744920724);
            double d = this.theoraStream.getFrameRate((short) 2038);
            // Without audio, a zero frame rate means no pacing; otherwise a frame is due one frame
            // period after the last one, e.g. at 25 fps with timestamp 1000 it is due once the
            // clock reaches 1040.
            return 0.0 == d || MonotonicClock.currentTimeChecked(-270635168) >= this.theoraStream.getTimestamp(-1194988241) + 1000.0 / d;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.f(" + ')');
        }
    }

    abstract int readChunk(byte[] target) throws IOException;

    /**
     * Each handler's seek and its stream's h are called, then the shared packet, page and sync
     * objects; closed is set last, so a second call returns at once.
     */
    public void close(int dummy) {
        try {
            if (this.closed) return;
            for (OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.startIteration(1798395673); null != oggpackethandler; oggpackethandler = (OggPacketHandler) this.streams.advanceCursor((byte) -105)) {
                oggpackethandler.seek(-152030967);
                oggpackethandler.stream.h();
            }
            this.packet.h();
            this.page.h();
            this.syncState.h();
            this.closed = true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.d(" + ')');
        }
    }

    /**
     * Used once input has ended: feeds every remaining packet of non-video streams, then up to 10
     * due video frames, closing the decoder when the video stream has no packet left.
     */
    void drainStreams(int dummy) {
        try {
            for (OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.startIteration(1867939828); null != oggpackethandler; oggpackethandler = (OggPacketHandler) this.streams.advanceCursor((byte) -3)) if (oggpackethandler != this.theoraStream) while (oggpackethandler.stream.packetOut(this.packet) == 1) oggpackethandler.feedPacket(this.packet, -1374152831);
            if (null == this.theoraStream) return;
            for (int i = 0; i < 10 && this.hasBufferedTime((byte) 42); i++) {
                if (this.theoraStream.stream.packetOut(this.packet) != 1) {
                    // Running out of video packets after end of input means playback data is
                    // exhausted, so everything is closed here.
                    this.close(1620395875);
                    return;
                }
                this.theoraStream.feedPacket(this.packet, -1374152831);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.r(" + ')');
        }
    }

    public VorbisStreamDecoder nextBlock(short dummy) {
        try {
            return this.vorbisStream;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.b(" + ')');
        }
    }

    /**
     * Same steps as readNextStream, without the exception wrapping.
     */
    OggPacketHandler fetchNextStream() throws IOException {
        if (this.closed) throw new IllegalStateException();
        if (this.endOfStream) return null;
        while (this.syncState.pageOut(this.page) <= 0) {
            int i = this.readData(this.buffer, (byte) -1);
            if (-1 == i) {
                this.endOfStream = true;
                return null;
            }
            if (i == 0) return null;
            if (!this.syncState.write(this.buffer, i)) throw new RuntimeException("");
        }
        int i = this.page.getSerialNumber();
        if (this.page.isBOS()) {
            OggStreamState oggstreamstate = new OggStreamState(i);
            if (!oggstreamstate.pageIn(this.page)) throw new IllegalStateException();
            if (oggstreamstate.packetPeek(this.packet) != 1) throw new IllegalStateException();
            OggPacketHandler oggpackethandler;
            if (null == this.theoraStream && this.packet.isTheora()) {
                this.theoraStream = new TheoraVideoStream(oggstreamstate);
                oggpackethandler = this.theoraStream;
            } else if (null == this.vorbisStream && this.packet.isVorbis()) {
                this.vorbisStream = new VorbisStreamDecoder(oggstreamstate);
                oggpackethandler = this.vorbisStream;
            } else {
                byte[] data = this.packet.getData();
                StringBuilder stringbuilder = new StringBuilder();
                for (int index = 1; index < data.length && Character.isLetterOrDigit((char) data[index]); index++) stringbuilder.append((char) data[index]);
                if (stringbuilder.toString().equals("kate")) oggpackethandler = new SubtitlePacketDecoder(oggstreamstate); else oggpackethandler = new NullOggHandler(oggstreamstate);
            }
            this.streams.insertNode(oggpackethandler, i);
            return oggpackethandler;
        }
        OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.extractByKey(i);
        if (!oggpackethandler.stream.pageIn(this.page)) throw new IllegalStateException();
        return oggpackethandler;
    }

    /**
     * True only once input has ended or the decoder is closed and no audio samples remain pending;
     * isEndReached, isStreamFinished and isPlaybackOver apply the same test.
     */
    public boolean isReady(byte dummy) {
        try {
            if (!this.closed && !this.endOfStream) return false;
            if (null != this.vorbisStream && this.vorbisStream.pendingSamples(73817234) > 0) return false;
            return true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.o(" + ')');
        }
    }

    /**
     * Picks the subtitle stream of the client's language (ClientSettings id: English, French,
     * Spanish) by the language tag its kate header names (SubtitlePacketDecoder.trackName).
     * CHOICE: no file holds the tags; they are the two-letter tags a kate header carries.
     */
    public void setLanguage(int languageId, byte dummy) {
        // Any id other than 1 or 2, including 0, selects "en".
        this.selectTrack(languageId == 1 ? "fr" : languageId == 2 ? "es" : "en", dummy);
    }

    /**
     * Null clears the selection; otherwise a still-matching current stream is kept and only a
     * mismatch triggers a search through all handlers.
     */
    public void selectTrack(String trackName, byte dummy) {
        try {
            this.trackName = trackName;
            if (null == this.trackName) {
                this.kateStream = null;
                return;
            }
            if (null != this.kateStream && !this.trackName.equals(this.kateStream.getTrackNameSafe(893912670))) this.kateStream = null;
            if (null == this.kateStream) for (OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.startIteration(2072502502); null != oggpackethandler; oggpackethandler = (OggPacketHandler) this.streams.advanceCursor((byte) -46)) if (oggpackethandler instanceof SubtitlePacketDecoder) {
                SubtitlePacketDecoder subtitlepacketdecoder = (SubtitlePacketDecoder) oggpackethandler;
                if (this.trackName.equals(subtitlepacketdecoder.getTrackNameSafe(893912670))) {
                    this.kateStream = subtitlepacketdecoder;
                    break;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.i(" + ')');
        }
    }

    /**
     * Audio time is the master clock when audio exists, otherwise video time, and 0.0 when neither
     * stream has been seen yet.
     */
    public double getCurrentTime(int dummy) {
        try {
            if (this.vorbisStream != null) return this.vorbisStream.getPlaybackTime(647229005);
            if (this.theoraStream != null) return this.theoraStream.getPlaybackTime(1949961530);
            return 0.0;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.e(" + ')');
        }
    }

    /**
     * Same as toggleMute: active goes to the audio output, paused is flipped.
     */
    public void toggleAudioMute(boolean active) {
        if (null != this.vorbisStream) {
            BlockCache blockcache = this.vorbisStream.getOutput((byte) 50);
            if (null != blockcache) blockcache.setActive(active, 1266043183);
        }
        this.paused = !this.paused;
    }

    public TheoraVideoStream getTheoraStream() {
        return this.theoraStream;
    }

    abstract int readBlockA(byte[] target) throws IOException;

    public TheoraVideoStream nextStream(byte dummy) {
        try {
            return this.theoraStream;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.j(" + ')');
        }
    }

    abstract int readBlockB(byte[] target) throws IOException;

    abstract int readBlockC(byte[] target) throws IOException;

    abstract int readBlockD(byte[] target) throws IOException;

    /**
     * Same steps as readNextStream, without the exception wrapping.
     */
    OggPacketHandler fetchStreamOrNull() throws IOException {
        if (this.closed) throw new IllegalStateException();
        if (this.endOfStream) return null;
        while (this.syncState.pageOut(this.page) <= 0) {
            int i = this.readData(this.buffer, (byte) -1);
            if (-1 == i) {
                this.endOfStream = true;
                return null;
            }
            if (i == 0) return null;
            if (!this.syncState.write(this.buffer, i)) throw new RuntimeException("");
        }
        int i = this.page.getSerialNumber();
        if (this.page.isBOS()) {
            OggStreamState oggstreamstate = new OggStreamState(i);
            if (!oggstreamstate.pageIn(this.page)) throw new IllegalStateException();
            if (oggstreamstate.packetPeek(this.packet) != 1) throw new IllegalStateException();
            OggPacketHandler oggpackethandler;
            if (null == this.theoraStream && this.packet.isTheora()) {
                this.theoraStream = new TheoraVideoStream(oggstreamstate);
                oggpackethandler = this.theoraStream;
            } else if (null == this.vorbisStream && this.packet.isVorbis()) {
                this.vorbisStream = new VorbisStreamDecoder(oggstreamstate);
                oggpackethandler = this.vorbisStream;
            } else {
                byte[] data = this.packet.getData();
                StringBuilder stringbuilder = new StringBuilder();
                for (int index = 1; index < data.length && Character.isLetterOrDigit((char) data[index]); index++) stringbuilder.append((char) data[index]);
                if (stringbuilder.toString().equals("kate")) oggpackethandler = new SubtitlePacketDecoder(oggstreamstate); else oggpackethandler = new NullOggHandler(oggstreamstate);
            }
            this.streams.insertNode(oggpackethandler, i);
            return oggpackethandler;
        }
        OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.extractByKey(i);
        if (!oggpackethandler.stream.pageIn(this.page)) throw new IllegalStateException();
        return oggpackethandler;
    }

    /**
     * Same steps as readNextStream, without the exception wrapping.
     */
    OggPacketHandler fetchStreamAlt() throws IOException {
        if (this.closed) throw new IllegalStateException();
        if (this.endOfStream) return null;
        while (this.syncState.pageOut(this.page) <= 0) {
            int i = this.readData(this.buffer, (byte) -1);
            if (-1 == i) {
                this.endOfStream = true;
                return null;
            }
            if (i == 0) return null;
            if (!this.syncState.write(this.buffer, i)) throw new RuntimeException("");
        }
        int i = this.page.getSerialNumber();
        if (this.page.isBOS()) {
            OggStreamState oggstreamstate = new OggStreamState(i);
            if (!oggstreamstate.pageIn(this.page)) throw new IllegalStateException();
            if (oggstreamstate.packetPeek(this.packet) != 1) throw new IllegalStateException();
            OggPacketHandler oggpackethandler;
            if (null == this.theoraStream && this.packet.isTheora()) {
                this.theoraStream = new TheoraVideoStream(oggstreamstate);
                oggpackethandler = this.theoraStream;
            } else if (null == this.vorbisStream && this.packet.isVorbis()) {
                this.vorbisStream = new VorbisStreamDecoder(oggstreamstate);
                oggpackethandler = this.vorbisStream;
            } else {
                byte[] data = this.packet.getData();
                StringBuilder stringbuilder = new StringBuilder();
                for (int index = 1; index < data.length && Character.isLetterOrDigit((char) data[index]); index++) stringbuilder.append((char) data[index]);
                if (stringbuilder.toString().equals("kate")) oggpackethandler = new SubtitlePacketDecoder(oggstreamstate); else oggpackethandler = new NullOggHandler(oggstreamstate);
            }
            this.streams.insertNode(oggpackethandler, i);
            return oggpackethandler;
        }
        OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.extractByKey(i);
        if (!oggpackethandler.stream.pageIn(this.page)) throw new IllegalStateException();
        return oggpackethandler;
    }

    /**
     * Same steps as readNextStream, without the exception wrapping.
     */
    OggPacketHandler fetchStreamPage() throws IOException {
        if (this.closed) throw new IllegalStateException();
        if (this.endOfStream) return null;
        while (this.syncState.pageOut(this.page) <= 0) {
            int i = this.readData(this.buffer, (byte) -1);
            if (-1 == i) {
                this.endOfStream = true;
                return null;
            }
            if (i == 0) return null;
            if (!this.syncState.write(this.buffer, i)) throw new RuntimeException("");
        }
        int i = this.page.getSerialNumber();
        if (this.page.isBOS()) {
            OggStreamState oggstreamstate = new OggStreamState(i);
            if (!oggstreamstate.pageIn(this.page)) throw new IllegalStateException();
            if (oggstreamstate.packetPeek(this.packet) != 1) throw new IllegalStateException();
            OggPacketHandler oggpackethandler;
            if (null == this.theoraStream && this.packet.isTheora()) {
                this.theoraStream = new TheoraVideoStream(oggstreamstate);
                oggpackethandler = this.theoraStream;
            } else if (null == this.vorbisStream && this.packet.isVorbis()) {
                this.vorbisStream = new VorbisStreamDecoder(oggstreamstate);
                oggpackethandler = this.vorbisStream;
            } else {
                byte[] data = this.packet.getData();
                StringBuilder stringbuilder = new StringBuilder();
                for (int index = 1; index < data.length && Character.isLetterOrDigit((char) data[index]); index++) stringbuilder.append((char) data[index]);
                if (stringbuilder.toString().equals("kate")) oggpackethandler = new SubtitlePacketDecoder(oggstreamstate); else oggpackethandler = new NullOggHandler(oggstreamstate);
            }
            this.streams.insertNode(oggpackethandler, i);
            return oggpackethandler;
        }
        OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.extractByKey(i);
        if (!oggpackethandler.stream.pageIn(this.page)) throw new IllegalStateException();
        return oggpackethandler;
    }

    /**
     * Same steps as feedTheora, without the exception wrapping.
     */
    void fillPacket() throws IOException {
        while (this.theoraStream.stream.packetOut(this.packet) != 1) {
            OggPacketHandler oggpackethandler = this.readNextStream((byte) 2);
            if (oggpackethandler == null) {
                if (this.endOfStream) this.drainStreams(1201297590);
                return;
            }
            if (oggpackethandler == this.kateStream) this.flushKateStreams(2099133655);
        }
        this.theoraStream.feedPacket(this.packet, -1374152831);
    }

    public boolean isEndReached() {
        if (!this.closed && !this.endOfStream) return false;
        if (null != this.vorbisStream && this.vorbisStream.pendingSamples(-1853489725) > 0) return false;
        return true;
    }

    /**
     * Feeds each subtitle stream's packets and then re-applies the track selection, since header
     * packets fed here may have just set a stream's track name.
     */
    void flushKateStreams(int dummy) {
        try {
            for (OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.startIteration(1969160937); oggpackethandler != null; oggpackethandler = (OggPacketHandler) this.streams.advanceCursor((byte) -89)) if (oggpackethandler instanceof SubtitlePacketDecoder) {
                SubtitlePacketDecoder subtitlepacketdecoder = (SubtitlePacketDecoder) oggpackethandler;
                // Keeps reading while the stored tick value is within the threshold of 8 or the
                // playback time has passed the current cue's end, so early packets and expired
                // cues are consumed and a cue still showing is not replaced.
                while (subtitlepacketdecoder.tick * -2040273871 <= 8 || this.getCurrentTime(1739143740) > subtitlepacketdecoder.getEndTimeAt((byte) -107)) {
                    if (subtitlepacketdecoder.stream.packetOut(this.packet) != 1) break;
                    subtitlepacketdecoder.feedPacket(this.packet, -1374152831);
                }
            }
            this.selectTrack(this.trackName, (byte) 1);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.c(" + ')');
        }
    }

    public SubtitlePacketDecoder getActiveKate() {
        return this.kateStream;
    }

    public boolean isStreamFinished() {
        if (!this.closed && !this.endOfStream) return false;
        if (null != this.vorbisStream && this.vorbisStream.pendingSamples(-2051986106) > 0) return false;
        return true;
    }

    /**
     * Decodes exactly one video packet, reading further pages until the Theora stream yields one;
     * returns without decoding when input is empty, draining first if it has ended.
     */
    void feedTheora(int dummy) throws IOException {
        try {
            while (this.theoraStream.stream.packetOut(this.packet) != 1) {
                OggPacketHandler oggpackethandler = this.readNextStream((byte) 2);
                if (oggpackethandler == null) {
                    if (this.endOfStream) this.drainStreams(1471445010);
                    return;
                }
                // Pages read while hunting for video may belong to the selected subtitle stream,
                // so those are flushed at once to keep cues in step.
                if (oggpackethandler == this.kateStream) this.flushKateStreams(2102308022);
            }
            this.theoraStream.feedPacket(this.packet, -1374152831);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.z(" + ')');
        }
    }

    public boolean isPlaybackOver() {
        if (!this.closed && !this.endOfStream) return false;
        if (null != this.vorbisStream && this.vorbisStream.pendingSamples(559870318) > 0) return false;
        return true;
    }

    /**
     * Same steps as close, without the exception wrapping.
     */
    public void release() {
        if (this.closed) return;
        for (OggPacketHandler oggpackethandler = (OggPacketHandler) this.streams.startIteration(1954818017); null != oggpackethandler; oggpackethandler = (OggPacketHandler) this.streams.advanceCursor((byte) -75)) {
            oggpackethandler.seek(-416930575);
            oggpackethandler.stream.h();
        }
        this.packet.h();
        this.page.h();
        this.syncState.h();
        this.closed = true;
    }

    /**
     * Same clock choice as getCurrentTime.
     */
    public double getPlaybackPosition() {
        if (this.vorbisStream != null) return this.vorbisStream.getPlaybackTime(647229005);
        if (this.theoraStream != null) return this.theoraStream.getPlaybackTime(1692282614);
        return 0.0;
    }

    /**
     * Same as toggleMute: active goes to the audio output, paused is flipped.
     */
    public void toggleVideoMute(boolean active) {
        if (null != this.vorbisStream) {
            BlockCache blockcache = this.vorbisStream.getOutput((byte) 34);
            if (null != blockcache) blockcache.setActive(active, 1266043183);
        }
        this.paused = !this.paused;
    }

    /**
     * Same as toggleMute: active goes to the audio output, paused is flipped.
     */
    public void toggleOverlayMute(boolean active) {
        if (null != this.vorbisStream) {
            BlockCache blockcache = this.vorbisStream.getOutput((byte) 108);
            if (null != blockcache) blockcache.setActive(active, 1266043183);
        }
        this.paused = !this.paused;
    }

    /**
     * The native library must be loaded before the Ogg objects are created, so it comes first; its
     * ErrorCodeException becomes a RuntimeException, and bufferSize sets how many bytes each
     * readData call can deliver.
     */
    OggMediaDecoder(int bufferSize) {
        try {
            try {
                client.loadLibrary("jagtheora", "jagtheora.ogg.OggPacket");
            } catch (ErrorCodeException errorcodeexception) {
                throw new RuntimeException("", errorcodeexception);
            }
            this.buffer = new byte[bufferSize];
            this.syncState = new OggSyncState();
            this.page = new OggPage();
            this.packet = new OggPacket();
            this.streams = new NodeHashTable(8);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.<init>(" + ')');
        }
    }

    /**
     * Picks a tier from amount, applies that tier's defaults, stores new_limit in preferences and
     * saves the config. For example, amount 60000 runs applySettings and completes with tier 3,
     * while 10000 falls to tier 1.
     */
    static void configureRenderTarget(WorkItem workItem, int new_limit, int amount, int dummy) {
        try {
            workItem.begin(new_limit, -2065924522);
            int i;
            if (amount > 100000) {
                PacketHelper.sendStartupPackets(-1242666609);
                i = 4;
            } else if (amount > 50000) {
                ScriptCommands2.applySettings((byte) 0);
                i = 3;
            } else if (amount > 10000) {
                SettingsDefinition.applyDefaults((short) 341);
                i = 2;
            } else {
                ItemSpawner.applyDefaultSettings(true, 1818817203);
                i = 1;
            }
            // When the copied value already equals new_limit, the copy is only marked dirty;
            // otherwise the value is written to flags and a dialog command is queued.
            if (ClientVarSource.preferences.flagsCopy.getValue((short) 227) != new_limit) {
                ClientVarSource.preferences.setValue(ClientVarSource.preferences.flags, new_limit, (short) 28718);
                ObjectUpdateTask.queueDialogCommand(new_limit, false, (byte) -1);
            } else ClientVarSource.preferences.setDirty(ClientVarSource.preferences.flagsCopy, true, 713343082);
            ObfuscatedLauncherUtil.saveConfigFile();
            // workItem is completed only after the config file is saved, with the chosen tier.
            workItem.complete(i, (byte) -38);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.f(" + ')');
        }
    }

    /**
     * Lowers the frame's objectCount by a fixed constant.
     */
    static final void adjustCounter(ScriptFrame frame, int dummy) {
        try {
            frame.objectCount -= 728559291;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "qg.uu(" + ')');
        }
    }
}

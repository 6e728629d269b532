/*
 * Mixes PCM bytes from a list of MixerSource objects into the ring buffer outputBuffer and writes
 * the result to a javax.sound SourceDataLine. The constructor opens the line in signed
 * little-endian format and sets ready only once the line is open and the buffers exist.
 * flushOutput and flushPending zero pendingBytes and call mixInto, which sums every source with
 * data into outputBuffer starting at readPos. They then write pendingBytes bytes from readPos to
 * the line, wrapping at the buffer end. The line's free space, read into availableBytes by the
 * refresh methods, caps how much one mix pass produces. The class also holds static script
 * handlers that work on ScriptFrame stacks and client state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

public class AudioMixer2 {

    /**
     * Ring of mixed bytes, bufferSize long; bytes are zeroed after being written to the line, so
     * each mix pass adds onto silence.
     */
    byte[] outputBuffer;
    SourceDataLine line;
    float sampleRate;
    /**
     * Holds the bytes of one output sample (bitDepth / 8 of them), copied out of outputBuffer
     * before the incoming sample is added.
     */
    byte[] mixBuffer;
    /**
     * Last value of line.available(); mixInto never produces more bytes than this in one pass.
     */
    int availableBytes;
    /**
     * Bytes produced by the last mixInto pass, counted down by the flush loops as they are
     * written.
     */
    int pendingBytes;
    List sources;
    int bitDepth;
    int readPos;
    int channelCount;
    final AudioMixer audioMixer;
    /**
     * Set only at the end of the constructor, after the line is open and both buffers are
     * allocated; while false, the refresh methods do nothing.
     */
    boolean ready;

    /**
     * Copies the line's free byte count into availableBytes, only once the mixer is ready and has
     * a line; refreshAvailable and syncAvailable do the same.
     */
    void updateAvailable() {
        if (!ready)
            return;

        if (null != line)
            this.availableBytes = line.available() * 315591541;
    }

    /**
     * Runs in two passes under this object's lock. The first finds minBytes, the smallest positive
     * count of unread bytes over all sources, capped by availableBytes. The second adds that many
     * bytes from each source with data into outputBuffer from readPos. For a resampled source, the
     * remaining count is scaled by outRate / inRate and rounded up to whole frames: 1001 bytes at
     * half the output rate with 4-byte frames gives 2002, then ceil(2002 / 4) * 4 = 2004.
     */
    void mixInto(int guard) {
        try {
            synchronized (this) {
                int minBytes = Integer.MAX_VALUE;
                // Output frame size in bytes, channels times bytes per sample; 2 channels of 16
                // bits give 4.
                double frameSize = 2039712883 * channelCount * (-1786433839 * bitDepth / 8);
                int hasData = 0;
                for (MixerSource source : (List<MixerSource>) sources) {
                    // Unread bytes left in the source's data after its position.
                    int remaining = source.data.length - 104731321 * source.position;
                    if (source.sampleRate != sampleRate) {
                        remaining = (int) (frameSize * Math.ceil((int) (remaining * (sampleRate / source.sampleRate)) / frameSize));
                    }

                    // The per-source count is kept so the second pass can skip sources that have
                    // nothing left.
                    source.outputCount = -1785633575 * remaining;
                    if (remaining > 0 && remaining < minBytes) {
                        hasData = 1;
                        minBytes = remaining;
                    }
                }

                // Capping to the line's free space keeps one pass from producing more than the
                // line can take now.
                if (minBytes > availableBytes * -497373987)
                    minBytes = -497373987 * availableBytes;

                // Returns without touching pendingBytes when no source has data or the line has no
                // room; both callers zero pendingBytes first, so nothing is written.
                if (0 == minBytes || 0 == hasData) {
                    return;
                }

                int frameBytes = -1786433839 * bitDepth / 8;
                for (MixerSource source : (List<MixerSource>) sources) {
                    // minBytes is the smallest positive remaining count, or lower after capping,
                    // so only sources with zero or negative remaining are skipped.
                    if (source.outputCount * 1205394281 < minBytes) {
                        continue;
                    }

                    // Every source starts writing at the same readPos, so all sources are summed
                    // into the same region.
                    int writePos = -822457887 * readPos;
                    int sampleBytes = source.bitDepth * -70006765 / 8;
                    double frameIndex = 0.0;
                    int channel = 0;
                    double outRate = sampleRate;
                    double inRate = source.sampleRate;
                    int startCursor = -1085943499 * source.cursor;

                    // Each step adds one incoming sample to the existing sample, clamps the sum,
                    // writes it back and moves writePos one sample along.
                    for (int written = 0; source.outputCount * 1205394281 > 0 && written < minBytes; written += sampleBytes) {
                        short existing = 0;
                        short incoming = 0;

                        byte[] mix = this.mixBuffer;
                        // Bytes are joined little-endian, byte i shifted by 8 * i. The compound |=
                        // narrows to short, so the top bit of the second byte becomes the sign,
                        // which matches the signed format the line was opened with.
                        for (int index = 0; index < mix.length; index++) {
                            mix[index] = outputBuffer[index + writePos];
                            existing |= (mix[index] & 0xff) << index * 8;
                        }

                        if (source.sampleRate != sampleRate) {
                            // Linear interpolation between the two nearest source frames
                            byte[] scratch = source.scratch;
                            // Source frame position is frameIndex * inRate / outRate; with inRate
                            // 22050, outRate 44100 and frameIndex 3 this is 1.5, so frames 1 and 2
                            // are read with fraction 0.5.
                            float position = (float) (inRate * (frameIndex / outRate));
                            float floor = (float) Math.floor(position);
                            short low = 0;
                            short high = 0;
                            int lowFrame = (int) Math.floor(position);
                            int highFrame = (int) Math.ceil(position);
                            // A byte offset is frame * channels * sampleSize plus channel *
                            // sampleSize, taken from the cursor the pass started at and wrapped
                            // modulo the data length. scratch.length serves as the sample size.
                            int lowOffset = source.channelCount * -802653353 * scratch.length * lowFrame + scratch.length * channel;
                            int highOffset = scratch.length * channel + highFrame * (-802653353 * source.channelCount * scratch.length);
                            int lowStart = lowOffset + startCursor;
                            int highStart = highOffset + startCursor;
                            int lowPos = lowStart % source.data.length;
                            int highPos = highStart % source.data.length;

                            for (int index = 0; index < scratch.length; index++) {
                                scratch[index] = source.data[index + lowPos];
                                low |= (scratch[index] & 0xff) << 8 * index;
                            }

                            for (int index = 0; index < scratch.length; index++) {
                                scratch[index] = source.data[highPos + index];
                                high |= (scratch[index] & 0xff) << 8 * index;
                            }

                            // The fraction is the position minus its floor, so it lies in [0, 1);
                            // a value outside that range throws.
                            float fraction = position - floor;
                            if (fraction < 0.0F || fraction > 1.0F) {
                                throw new RuntimeException("");
                            }

                            // Linear blend, for example low 100, high 300 and fraction 0.5 give
                            // 200.
                            incoming = (short) (int) (low + fraction * (high - low));
                            // channel cycles through the source's channels, and frameIndex moves
                            // on only after the last one, so all channels of one output frame
                            // share the same position.
                            channel++;
                            channel %= source.channelCount * -802653353;
                            if (channel == 0) {
                                frameIndex += 1.0;
                            }
                        } else {
                            // At equal rates the sample is read straight at the cursor, and the
                            // cursor (wrapping modulo the data length) and position each move on
                            // by one sample.
                            byte[] scratch = source.scratch;

                            for (int index = 0; index < scratch.length; index++) {
                                scratch[index] = source.data[source.cursor * -1085943499 + index];
                                incoming |= (scratch[index] & 0xff) << 8 * index;
                            }

                            source.cursor += sampleBytes * 575191325;
                            source.cursor = 575191325 * (-1085943499 * source.cursor % source.data.length);
                            source.position += sampleBytes * 728126345;
                        }

                        // The sum is clamped to the signed 16-bit range; 30000 + 10000 = 40000
                        // becomes 32767.
                        int mixed = incoming + existing;
                        if (mixed > 32767) {
                            mixed = 32767;
                        }

                        if (mixed < -32768) {
                            mixed = -32768;
                        }

                        // Written back as two bytes, low byte first.
                        outputBuffer[writePos] = (byte) mixed;
                        outputBuffer[1 + writePos] = (byte) (mixed >> 8);
                        // writePos wraps to the start of outputBuffer modulo its length.
                        writePos = (writePos + frameBytes) % outputBuffer.length;
                    }

                    // Resampled reads are taken relative to startCursor and never move the cursor,
                    // so the cursor and position move here by minBytes scaled by inRate / outRate,
                    // rounded up to whole frames. 8820 bytes at a 0.5 ratio with 4-byte frames
                    // gives 4410.
                    if (sampleRate != source.sampleRate) {
                        int consumed = (int) (frameSize * Math.ceil(minBytes * (inRate / outRate) / frameSize));
                        source.cursor += 575191325 * consumed;
                        source.cursor = -1085943499 * source.cursor % source.data.length * 575191325;
                        source.position += consumed * 728126345;
                    }
                }

                // minBytes is the byte count each contributing source wrote from readPos, so it
                // becomes the amount to send to the line.
                this.pendingBytes = 380081425 * minBytes;
                return;
            }
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.w(").append(')').toString());
        }
    }

    /**
     * Zeroes pendingBytes, mixes one pass and drains it to the line. Each write stops at the
     * buffer end, and the rest goes out from index 0 on the next round. With length 4096, readPos
     * 4000 and 200 pending, 96 bytes are written, readPos wraps to 0 and the last 104 follow.
     */
    void flushPending() {
        pendingBytes = 0;
        mixInto(-56827207);

        while (pendingBytes * 935721969 > 0) {
            int count = pendingBytes * 935721969;
            if (count + -822457887 * readPos >= outputBuffer.length)
                count = outputBuffer.length - -822457887 * readPos;

            line.write(outputBuffer, -822457887 * readPos, count);

            // Clears what was just written, so the next mix pass sums into silence rather than
            // into stale samples.
            for (int index = 0; index < count; ++index) {
                outputBuffer[index + readPos * -822457887] = 0;
            }

            readPos += count * 1609546273;
            readPos = 1609546273 * (-822457887 * readPos % outputBuffer.length);
            pendingBytes -= 380081425 * count;
        }
    }

    /**
     * Same refresh as updateAvailable, inside the error wrapper.
     */
    void refreshAvailable(int guard) {
        try {
            if (!ready)
                return;

            if (null != line)
                availableBytes = line.available() * 315591541;
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.n(").append(')').toString());
        }
    }

    void syncAvailable() {
        if (!ready)
            return;

        if (null != line)
            availableBytes = line.available() * 315591541;
    }

    /**
     * detachSource, dropSource and removeSource each remove the first equal occurrence; a source
     * not in the list leaves it unchanged.
     */
    void detachSource(MixerSource source) {
        sources.remove(source);
    }

    /**
     * ArrayList allows duplicates, so a source added twice is mixed twice in every pass.
     */
    void addSource(MixerSource source) {
        sources.add(source);
    }

    /**
     * Same zero, mix and drain sequence as flushPending, inside the error wrapper.
     */
    void flushOutput(byte guard) {
        try {
            pendingBytes = 0;
            mixInto(152766564);

            while (pendingBytes * 935721969 > 0) {
                int count = pendingBytes * 935721969;
                if (count + -822457887 * readPos >= outputBuffer.length) {
                    count = outputBuffer.length - -822457887 * readPos;
                }

                line.write(outputBuffer, -822457887 * readPos, count);

                for (int index = 0; index < count; ++index) {
                    outputBuffer[index + readPos * -822457887] = 0;
                }

                readPos += count * 1609546273;
                readPos = 1609546273 * (-822457887 * readPos % outputBuffer.length);
                pendingBytes -= 380081425 * count;
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.h(").append(')').toString());
        }
    }

    /**
     * Opens the line as signed little-endian PCM at sampleRate. If the format is not supported
     * (IllegalArgumentException) or the line is unavailable, it returns early, leaving ready false
     * and the buffers null.
     */
    AudioMixer2(AudioMixer audioMixer, float sampleRate, int bufferSize) {
        try {
            this.audioMixer = audioMixer;
            this.bitDepth = -797007088;
            this.channelCount = -1578634890;
            this.sources = new ArrayList();
            if (ready) {
                return;
            }

            this.sampleRate = sampleRate;
            // More than 16 bits is rejected because mixInto writes each mixed sample as two bytes.
            if (-1786433839 * bitDepth > 16) {
                throw new RuntimeException("");
            }

            try {
                AudioFormat format = new AudioFormat(this.sampleRate, -1786433839 * bitDepth, channelCount * 2039712883, true, false);
                try {
                    // The bufferSize in DataLine.Info requests the line buffer size that open uses
                    // below.
                    line = (SourceDataLine) AudioSystem.getLine(new DataLine.Info(SourceDataLine.class, format, bufferSize));
                } catch (IllegalArgumentException e) {
                    return;
                }

                // The line is started right after open so written bytes are played as they arrive.
                line.open(format, bufferSize);
                line.start();
            } catch (LineUnavailableException e) {
                return;
            }

            // The ring buffer is as large as the requested line buffer.
            outputBuffer = new byte[bufferSize];
            mixBuffer = new byte[-1786433839 * bitDepth / 8];
            readPos = 0;
            ready = true;
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.<init>(").append(')').toString());
        }
    }

    void removeSource(MixerSource source, byte guard) {
        try {
            sources.remove(source);
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.c(").append(')').toString());
        }
    }

    void attachSource(MixerSource source, int guard) {
        try {
            sources.add(source);
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.z(").append(')').toString());
        }
    }

    void dropSource(MixerSource source) {
        sources.remove(source);
    }

    /**
     * If the stored preference value is 1, a new SceneState is queued on AccessLevel.activeOi;
     * otherwise the scene is synced and the cache reset.
     */
    static void resetClientState(int guard) {
        try {
            if (ClientVarSource.preferences.store.getValue(-2076393886) == 1) {
                AccessLevel.activeOi.enqueue(new SceneState(BoolFlagPair.NONE, null), (short)255);
            } else {
                client.scene.syncWithActiveScene(-1281798279);
                ResetState.resetCache(471764756);
            }
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.m(").append(')').toString());
        }
    }

    /**
     * Reads an int operand from frame.flags and stores Defaults.instance.combineIndices of it back
     * into frame.flags; the two opposite changes to objectCount cancel out.
     */
    static final void convertStackValue(ScriptFrame frame, byte guard) {
        try {
            int value = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = Defaults.instance.combineIndices(value, -1062364570);
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.uk(").append(')').toString());
        }
    }

    /**
     * Sets the shared calendar to the given epoch milliseconds.
     */
    static void setCalendarTime(long time) {
        try {
            CalendarHolder.calendar.setTime(new Date(time));
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.f(").append(')').toString());
        }
    }

    /**
     * Takes a string off frame.objects. If parseTriggers returns non-null, its last character is
     * dropped before popArguments turns it into dropValues, and hasDefaultParams is set.
     */
    static final void setTextField(ObjectDefinition definition, ScriptContext context, ScriptFrame frame, byte guard) {
        try {
            String text = (String)frame.objects[(frame.head -= 909341825) * -894383231];
            if (StringUtil2.parseTriggers(text, frame, 1304801849) != null) {
                text = text.substring(0, text.length() - 1);
            }

            definition.dropValues = ScriptOps8.popArguments(text, frame, -2104726610);
            definition.hasDefaultParams = true;
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.na(").append(')').toString());
        }
    }

    /**
     * Takes an int id; its top 16 bits (id >> 16) select the ItemCountProvider.pool entry handed
     * over with the object found for that id.
     */
    static final void dispatchOp(ScriptFrame frame, int guard) {
        try {
            int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
            RenderContext3.popStringToField(DefinitionCache.getObjectById(id, -897853774), ItemCountProvider.pool[id >> 16], frame, 1397370483);
            return;
        } catch (RuntimeException e) {
            throw ErrorTrace.wrap(e, new StringBuilder().append("qk.je(").append(')').toString());
        }
    }


}

/*
 * Decodes a paged audio stream into PCM byte buffers that a consumer pulls by sample count.
 * queueBuffer puts input buffers in pendingPackets, and each poll moves one into inputPackets.
 * flushInputPackets merges them into currentBuffer, splits each page into packets through its
 * lacing table and passes each packet to decodePacket. decodePacket either reads a header or
 * returns windowed, overlap-added float blocks, which are clamped to the configured sample format,
 * trimmed to the loop range or end granule, and appended to outputQueue for drainOutputBytes.
 * Decoding pauses while queued output divided by the sample rate exceeds maxBufferRatio, and a
 * null input ends the stream by finishing, draining or restarting for another loop with the setup
 * kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Locking is split three ways. pendingPackets, endOfInput and initialized change under this
 * object's monitor. outputQueue, and the bufferedSamples updates made alongside it, change under
 * outputQueue's monitor. The active flags of pool blocks change under floatPool's monitor.
 */
public class VorbisDecoder implements StreamDecoder {

   /**
    * Set once the identification header has been parsed. channelCount and getMinBufferSize throw
    * until then, and a full reset clears it again.
    */
   boolean identificationRead;
   int channels;
   int sampleRate;
   int bitrateMax;
   int bitrateNominal;
   int bitrateMin;
   /**
    * Short and long block sizes, as powers of two from the identification header: exponents 8 and
    * 11 give 256 and 2048. decodePacket also uses the short size to narrow the window slopes of a
    * long block whose neighbour is short.
    */
   int blockSizeShort;
   int longBlockSize;
   /**
    * Per-mode tables from the setup header, one entry per mode. modeBlockFlag selects the long
    * block size and modeMapping indexes mappings.
    */
   boolean[] modeBlockFlag;
   int[] modeMapping;
   ChannelState[] prevOutputBlocks;
   /**
    * Decoded blocks of the previous packet, one per channel, kept for overlap-add. decodePacket
    * swaps this array with outputBuffers on every call, so the two arrays take turns without
    * reallocation.
    */
   ChannelState[] previousOutput;
   /**
    * Size of the previous block, or 0 when none is held: at start, after a reset, and after a
    * header or undecoded packet. While it is 0, decodePacket produces no PCM for the next block.
    */
   int prevWindowSize;
   /**
    * Samples of the previous block's right part that still overlap, computed as rightEnd minus
    * half the block. A short block of 256 gives 256 - 128 = 128.
    */
   int overlapRemainder;
   /**
    * Skip flags of the previous block. A channel flagged here adds nothing from the previous block
    * during overlap-add.
    */
   boolean[] previousDoNotDecode;
   /**
    * Per-channel work blocks of long-block length. Residue decode and the inverse transform fill
    * them in place.
    */
   ChannelState[] outputBuffers;
   /**
    * The three imdctLong fields and bitReverseLong are built from blockSizeShort. imdctTwiddleA,
    * imdctTwiddleD, imdctTwiddleC and bitReverseShort are built from longBlockSize, and
    * decodePacket picks tables by the same rule.
    */
   ChannelState imdctLongTwiddleA;
   ChannelState imdctLongTwiddleB;
   ChannelState imdctLongTwiddleC;
   ChannelState imdctTwiddleA;
   ChannelState imdctTwiddleD;
   ChannelState imdctTwiddleC;
   int[] bitReverseShort;
   int[] bitReverseLong;
   Floor[] channelFloors;
   Residue[] residues;
   Mapping[] floors;
   BitStreamTableReader[] mappings;
   /**
    * Input buffers handed in and not yet taken. They are added and removed under this object's
    * monitor, and tryDecodeNext takes them one at a time from the front.
    */
   List pendingPackets = new ArrayList<>();
   SampleFormat sampleFormat;
   OutputMode outputMode;
   int samplesWritten;
   /**
    * Loop settings are set by setRoute. A loopCount below 0 loops forever, and 0 turns off the
    * loop markers in the sample loop. loopStart and loopEnd are sample positions compared against
    * samplesWritten.
    */
   boolean looping;
   int loopCount;
   /**
    * Restarts done so far. resetDecoder(true) increments it, and another restart is allowed while
    * it is below a positive loopCount.
    */
   int loopIteration;
   int loopStart;
   int loopEnd;
   /**
    * These fields hold -1 until the first pass reaches a loop point. When samplesWritten reaches
    * loopStart, loopStartPacket takes headerCount and loopStartPacketIndex takes the packet's
    * index within its page. lastPacketIndex likewise takes headerCount when samplesWritten reaches
    * loopEnd.
    */
   int loopStartPacket;
   int lastPacketIndex;
   /**
    * Advanced with each page until loopStartPacketIndex is set. Both this field and packetCounter
    * start at -1 and step per page, so it ends equal to the packetCounter of the page that holds
    * the loop start.
    */
   int loopStartPacketCount;
   int loopStartPacketIndex;
   /**
    * Reset to -1 and raised by each identification header, so it reads 0 after a stream's first
    * header.
    */
   int headerCount;
   /**
    * Index of the current page since the last reset, -1 before the first page.
    */
   int packetCounter;
   /**
    * True after a loop restart until samplesWritten reaches loopStart. While it is set, packets
    * and samples before the loop start produce no output.
    */
   boolean skippingPrefix;
   EventSink eventSink;
   /**
    * States: IDLE or CANCELLED after a stop, PENDING when input waits, DECODING during a poll, and
    * STARVED after an underrun until addPacket sets PENDING. DRAINING means input ended with
    * output still queued, and FINISHED means nothing is left.
    */
   DecoderState state = DecoderState.IDLE;
   /**
    * Lower bound for the output channel count. getMinBufferSize returns the larger of this and the
    * stream's channels, and the extra output channels repeat decoded ones.
    */
   int minBuffer;
   boolean initialized;
   /**
    * Limit on bufferedSamples divided by the sample rate. Above it, page parsing and new decode
    * steps return until drainOutputBytes lowers the count.
    */
   final float maxBufferRatio;
   /**
    * Makes the underrun event fire once per run of empty polls. It is cleared when a packet is
    * taken and on reset.
    */
   boolean underrunReported;
   /**
    * Buffers taken from pendingPackets that are waiting to be appended to currentBuffer.
    * flushInputPackets empties this list on every call.
    */
   List inputPackets = new ArrayList<>();
   /**
    * Bytes in currentBuffer not yet consumed by page parsing, counted from the start of the
    * current page.
    */
   int pendingBytes;
   /**
    * Reassembly buffer holding contiguous input, so a page can span the boundary between two
    * queued buffers.
    */
   BufferHolder currentBuffer;
   /**
    * Bytes to rewind on the next merge: the part of a page or page header that was cut off by the
    * end of the data. Parsing restarts there once more bytes arrive.
    */
   int prevWindowRemainder;
   /**
    * Start offsets of the complete packets found in the current page's lacing table, kept in step
    * with packetLengths.
    */
   List packetStarts;
   int samplesInPacket;
   List packetLengths;
   /**
    * Decoded PCM byte buffers waiting for drainOutputBytes. The list is guarded by its own
    * monitor.
    */
   List outputQueue;
   /**
    * Sample frames held in outputQueue. Each buffer counts as its byte length converted to samples
    * and divided by the output channel count.
    */
   int bufferedSamples;
   /**
    * Bit reader state. Bits are taken least significant first from dataBuffer at dataPos, where
    * bitPos (0 to 7) bits of that byte are already used.
    */
   byte[] dataBuffer;
   int dataPos;
   int bitPos;
   /**
    * True while currentBuffer holds data still to be parsed. tryDecodeNext only takes a new input
    * buffer when this is false.
    */
   boolean packetReady;
   /**
    * Per-channel flags for the current packet, true when the channel's residue decode reported
    * nothing to decode. doNotDecodeBackup keeps the values from before coupling spreads them, and
    * channelDoNotDecode packs the flags of one submap's channels.
    */
   boolean[] doNotDecode;
   boolean[] doNotDecodeBackup;
   boolean[] channelDoNotDecode;
   /**
    * Slot that decodePacket fills with the overlap-added blocks. It is null when the packet yields
    * no PCM.
    */
   AtomicReference decodedResult;
   /**
    * Float block pool shared by every decoder instance. Searches of it and changes to block active
    * flags happen under its monitor.
    */
   static LinkedCache floatPool = new LinkedCache(524288, 1024);
   /**
    * Samples cut from a packet on an end page so that output stops at the page granule. It is
    * reset to 0 at the start of each page.
    */
   int trimmedSamples;
   /**
    * Floor tables kept across decoders in the process, reused when a setup header matches a cached
    * entry.
    */
   static List configCache;
   /**
    * Set when the end of input arrives while packets are still queued. tryDecodeNext replays the
    * end once the queue is empty.
    */
   boolean endOfInput;
   /**
    * Bytes of a packet still open at the end of the last page. They are joined in front of the
    * first packet of a continuing page.
    */
   byte[] carriedPacket;

   /**
    * Creates a decoder with signed 16-bit default output. resetDecoder(false) sets the loop fields
    * to -1 and the counters to their start values, so no separate init call is needed.
    */
   public VorbisDecoder(float maxBufferRatio) {
      this.currentBuffer = null;
      this.pendingBytes = 0;
      this.prevWindowRemainder = 0;
      this.outputQueue = new ArrayList<>();
      this.packetStarts = new ArrayList<>();
      this.packetLengths = new ArrayList<>();
      this.decodedResult = new AtomicReference<>(null);
      this.trimmedSamples = 0;
      this.looping = false;
      this.bufferedSamples = 0;
      this.doNotDecode = null;
      this.doNotDecodeBackup = null;
      this.channelDoNotDecode = null;
      this.maxBufferRatio = maxBufferRatio;
      this.sampleFormat = SampleFormat.SIGNED_16;
      this.outputMode = OutputMode.DEFAULT;
      this.resetDecoder(false);
   }

   /**
    * Counts the bits needed to hold value by shifting right until zero: 0 gives 0, 1 gives 1, 3
    * gives 2 and 4 gives 3. Any negative input gives 0, because the loop never runs.
    */
   int ilogCount(int value) {
      int bits;
      for(bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   /**
    * Same bit count as ilogCount: 5 gives 3 and 8 gives 4.
    */
   int ilogValue(int value) {
      int bits;
      for(bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   /**
    * Sizes the mode number field in decodePacket. With 4 modes, ilog(3) is 2 bits; with a single
    * mode, ilog(0) is 0 bits, so mode 0 is read without consuming input.
    */
   int ilog(int value) {
      int bits;
      for(bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   /**
    * Same bit count as ilog: 255 gives 8 and 256 gives 9.
    */
   int ilogBits(int value) {
      int bits;
      for(bits = 0; value > 0; value >>= 1) {
         ++bits;
      }

      return bits;
   }

   /**
    * Scales a float sample by 32767, truncates toward zero and saturates to the signed 16-bit
    * range. For example, 0.5 becomes 16383, and -1.5 becomes -49150 and then -32768.
    */
   int clampToInt16(float value) {
      int scaled = (int)(value * 32767.0F);
      if(scaled > 32767) {
         return 32767;
      } else {
         return scaled < -32768?-32768:scaled;
      }
   }

   /**
    * Offsets the scaled sample by 32768 so that silence maps to 32768, then saturates to 0 to
    * 65535. For example, 1.0 gives 65535 and -1.0 gives 1.
    */
   int clampToUint16(float value) {
      int scaled = (int)(value * 32767.0F + 32768.0F);
      if(scaled > '\uffff') {
         return '\uffff';
      } else {
         return scaled < 0?0:scaled;
      }
   }

   /**
    * Same mapping as clampToUint16: 2.0 computes 98302 and saturates to 65535.
    */
   int clampToUint16Alt2(float value) {
      int scaled = (int)(value * 32767.0F + 32768.0F);
      if(scaled > '\uffff') {
         return '\uffff';
      } else {
         return scaled < 0?0:scaled;
      }
   }

   /**
    * Same mapping as clampToUint16: -2.0 computes -32766 and saturates to 0.
    */
   int clampToUint16Alt1(float value) {
      int scaled = (int)(value * 32767.0F + 32768.0F);
      if(scaled > '\uffff') {
         return '\uffff';
      } else {
         return scaled < 0?0:scaled;
      }
   }

   /**
    * Same mapping as clampToUint16: 0.5 gives 16383.5 + 32768, which truncates to 49151.
    */
   int clampToUint16Raw(float value) {
      int scaled = (int)(value * 32767.0F + 32768.0F);
      if(scaled > '\uffff') {
         return '\uffff';
      } else {
         return scaled < 0?0:scaled;
      }
   }

   /**
    * Same mapping as clampToUint16: 0.0 gives 32768.
    */
   int toUnsigned16(float value) {
      int scaled = (int)(value * 32767.0F + 32768.0F);
      if(scaled > '\uffff') {
         return '\uffff';
      } else {
         return scaled < 0?0:scaled;
      }
   }

   /**
    * Scales by 127 and saturates to -128 to 127. For example, 0.5 truncates 63.5 to 63, and 2.0
    * gives 254, which becomes 127.
    */
   int clampToInt8(float value) {
      int scaled = (int)(value * 127.0F);
      if(scaled > 127) {
         return 127;
      } else {
         return scaled < -128?-128:scaled;
      }
   }

   /**
    * Sink that tryDecodeNext notifies on an underrun. It is called without a null check, so it
    * must be set before decoding can run out of input.
    */
   @Override
   public void setCallback(EventSink eventSink) {
      this.eventSink = eventSink;
   }

   @Override
   public void setEventSinkAlt(EventSink eventSink) {
      // Same assignment as setCallback; whichever setter runs last wins.
      this.eventSink = eventSink;
   }

   @Override
   public void setEventSinkB(EventSink eventSink) {
      this.eventSink = eventSink;
   }

   @Override
   public void configure(int rate, SampleFormat format, OutputMode mode, int minBuffer) {
      this.minBuffer = minBuffer;
      if(this.validateMode(rate, format, mode)) {
         this.sampleFormat = format;
         this.outputMode = mode;
      } else {
         throw new RuntimeException("");
      }
   }

   @Override
   public void setTarget(int rate, SampleFormat format, OutputMode mode, int minBuffer) {
      this.minBuffer = minBuffer;
      if(this.validateMode(rate, format, mode)) {
         this.sampleFormat = format;
         this.outputMode = mode;
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Accepts exactly the four sample formats that the output loop can write. The rate and mode
    * arguments are ignored.
    */
   boolean validateMode(int rate, SampleFormat format, OutputMode mode) {
      if(format == SampleFormat.SIGNED_16) {
         return true;
      } else if(format == SampleFormat.SIGNED_8) {
         return true;
      } else if(format == SampleFormat.UNSIGNED_16) {
         return true;
      } else if(format == SampleFormat.UNSIGNED_8) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Same format test as validateMode.
    */
   boolean isModeSupported(int rate, SampleFormat format, OutputMode mode) {
      if(format == SampleFormat.SIGNED_16) {
         return true;
      } else if(format == SampleFormat.SIGNED_8) {
         return true;
      } else if(format == SampleFormat.UNSIGNED_16) {
         return true;
      } else if(format == SampleFormat.UNSIGNED_8) {
         return true;
      } else {
         return false;
      }
   }

   boolean isModeAllowed(int rate, SampleFormat format, OutputMode mode) {
      if(format == SampleFormat.SIGNED_16) {
         return true;
      } else if(format == SampleFormat.SIGNED_8) {
         return true;
      } else if(format == SampleFormat.UNSIGNED_16) {
         return true;
      } else if(format == SampleFormat.UNSIGNED_8) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Same scaling and saturation as clampToInt16: -1.0 gives -32767, not -32768.
    */
   int clampToInt16Sat(float value) {
      int scaled = (int)(value * 32767.0F);
      if(scaled > 32767) {
         return 32767;
      } else {
         return scaled < -32768?-32768:scaled;
      }
   }

   int toSigned16(float value) {
      int scaled = (int)(value * 32767.0F);
      if(scaled > 32767) {
         return 32767;
      } else {
         return scaled < -32768?-32768:scaled;
      }
   }

   /**
    * Offsets by 128 so that silence maps to 128. For example, -1.0 gives 1, 1.0 gives 255 and 0.0
    * gives 128.
    */
   int clampToUint8(float value) {
      int scaled = (int)(value * 127.0F + 128.0F);
      if(scaled > 255) {
         return 255;
      } else {
         return scaled < 0?0:scaled;
      }
   }

   int toUnsigned8(float value) {
      int scaled = (int)(value * 127.0F + 128.0F);
      if(scaled > 255) {
         return 255;
      } else {
         return scaled < 0?0:scaled;
      }
   }

   int clampToUint8Alt(float value) {
      int scaled = (int)(value * 127.0F + 128.0F);
      if(scaled > 255) {
         return 255;
      } else {
         return scaled < 0?0:scaled;
      }
   }

   int clampToUint8Sat(float value) {
      int scaled = (int)(value * 127.0F + 128.0F);
      if(scaled > 255) {
         return 255;
      } else {
         return scaled < 0?0:scaled;
      }
   }

   /**
    * Same mapping as clampToInt8: -2.0 gives -254, which becomes -128.
    */
   int clampToInt8Sat(float value) {
      int scaled = (int)(value * 127.0F);
      if(scaled > 127) {
         return 127;
      } else {
         return scaled < -128?-128:scaled;
      }
   }

   @Override
   public void setRoute(boolean looping, int loopCount, int loopStart, int loopEnd) {
      this.looping = looping;
      this.loopCount = loopCount;
      this.loopStart = loopStart;
      this.loopEnd = loopEnd;
   }

   @Override
   public void setLoopParamsAlt(boolean looping, int loopCount, int loopStart, int loopEnd) {
      this.looping = looping;
      this.loopCount = loopCount;
      this.loopStart = loopStart;
      this.loopEnd = loopEnd;
   }

   @Override
   public void setLoopRange(boolean looping, int loopCount, int loopStart, int loopEnd) {
      this.looping = looping;
      this.loopCount = loopCount;
      this.loopStart = loopStart;
      this.loopEnd = loopEnd;
   }

   @Override
   public int samplesToBytes(int samples) {
      return samples * (this.getSampleFormat().bits * -1708049387 / 8);
   }

   @Override
   public int getHealthFor(int samples) {
      return samples * (this.getSampleFormat().bits * -1708049387 / 8);
   }

   @Override
   public int samplesToBytesAltB(int samples) {
      return samples * (this.getSampleFormat().bits * -1708049387 / 8);
   }

   @Override
   public int bytesToSamples(int bytes) {
      return bytes / (this.getSampleFormat().bits * -1708049387 / 8);
   }

   @Override
   public int getBonus(int bytes) {
      return bytes / (this.getSampleFormat().bits * -1708049387 / 8);
   }

   @Override
   public int bytesToSamplesAltB(int bytes) {
      return bytes / (this.getSampleFormat().bits * -1708049387 / 8);
   }

   @Override
   public int bytesToSamplesAltC(int bytes) {
      return bytes / (this.getSampleFormat().bits * -1708049387 / 8);
   }

   @Override
   public int getQueuedSamples() {
      return this.bufferedSampleCount();
   }

   @Override
   public int getHealth() {
      return this.bufferedSampleCount();
   }

   /**
    * Frames waiting in outputQueue, as added by the page loop and subtracted by drainOutputBytes.
    */
   int bufferedSampleCount() {
      return this.bufferedSamples;
   }

   int currentBufferedSamples() {
      return this.bufferedSamples;
   }

   @Override
   public int getMinBufferSize() {
      if(this.identificationRead) {
         return this.channelCount() < this.minBuffer?this.minBuffer:this.channelCount();
      } else {
         throw new RuntimeException("");
      }
   }

   @Override
   public int getX() {
      if(this.identificationRead) {
         return this.channelCount() < this.minBuffer?this.minBuffer:this.channelCount();
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Throws until the identification header has been read.
    */
   int channelCount() {
      if(this.identificationRead) {
         return this.channels;
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Throws until the setup header has been read, even though the rate is known from the
    * identification header. The throttle checks call it only after testing initialized.
    */
   int requireSampleRate() {
      if(this.isInitialized()) {
         return this.sampleRate;
      } else {
         throw new RuntimeException("");
      }
   }

   int requireSampleRateAlt() {
      if(this.isInitialized()) {
         return this.sampleRate;
      } else {
         throw new RuntimeException("");
      }
   }

   int requireSampleRateAlt2() {
      if(this.isInitialized()) {
         return this.sampleRate;
      } else {
         throw new RuntimeException("");
      }
   }

   int requireSampleRateAlt3() {
      if(this.isInitialized()) {
         return this.sampleRate;
      } else {
         throw new RuntimeException("");
      }
   }

   @Override
   public SampleFormat getSampleFormat() {
      return this.sampleFormat;
   }

   @Override
   public SampleFormat getInteraction() {
      return this.sampleFormat;
   }

   @Override
   public SampleFormat getSampleFormatAltB() {
      return this.sampleFormat;
   }

   @Override
   public SampleFormat getSampleFormatAltC() {
      return this.sampleFormat;
   }

   @Override
   public SampleFormat getSampleFormatAltD() {
      return this.sampleFormat;
   }

   @Override
   public OutputMode getOutputMode() {
      return this.outputMode;
   }

   @Override
   public OutputMode getFloor() {
      return this.outputMode;
   }

   @Override
   public OutputMode getOutputModeAltB() {
      return this.outputMode;
   }

   @Override
   public DecoderState getState() {
      return this.state;
   }

   @Override
   public DecoderState getPath() {
      return this.state;
   }

   @Override
   public DecoderState getStateAltB() {
      return this.state;
   }

   @Override
   public DecoderState getStateAltC() {
      return this.state;
   }

   void setState(DecoderState state) {
      this.state = state;
   }

   void setStateAlt(DecoderState state) {
      this.state = state;
   }

   /**
    * Synchronized so that another thread sees the flag set at the end of the setup header.
    */
   @Override
   public synchronized boolean isInitialized() {
      return this.initialized;
   }

   @Override
   public synchronized boolean isMoving() {
      return this.initialized;
   }

   @Override
   public synchronized boolean isInitializedC() {
      return this.initialized;
   }

   /**
    * Synchronized for the same reason as isInitialized; readHeader and resetDecoder call it.
    */
   synchronized void setInitialized(boolean initialized) {
      this.initialized = initialized;
   }

   synchronized void setInitializedSync(boolean initialized) {
      this.initialized = initialized;
   }

   synchronized void setInitializedLock(boolean initialized) {
      this.initialized = initialized;
   }

   synchronized void setInitializedSyncAlt(boolean initialized) {
      this.initialized = initialized;
   }

   @Override
   public BufferHolder getRouteAt(int samples) {
      return this.drainOutputBytes(samples);
   }

   @Override
   public BufferHolder drainBytesAlt(int samples) {
      return this.drainOutputBytes(samples);
   }

   @Override
   public void poll() {
      if(this.getState() == DecoderState.CANCELLED || this.getState() == DecoderState.IDLE || this.getState() == DecoderState.PENDING) {
         this.setState(DecoderState.DECODING);
         this.pumpDecoder();
      }

   }

   @Override
   public void initializeAlt() {
      if(this.getState() == DecoderState.CANCELLED || this.getState() == DecoderState.IDLE || this.getState() == DecoderState.PENDING) {
         this.setState(DecoderState.DECODING);
         this.pumpDecoder();
      }

   }

   @Override
   public void initializeAltB() {
      if(this.getState() == DecoderState.CANCELLED || this.getState() == DecoderState.IDLE || this.getState() == DecoderState.PENDING) {
         this.setState(DecoderState.DECODING);
         this.pumpDecoder();
      }

   }

   @Override
   public void initializeAltC() {
      if(this.getState() == DecoderState.CANCELLED || this.getState() == DecoderState.IDLE || this.getState() == DecoderState.PENDING) {
         this.setState(DecoderState.DECODING);
         this.pumpDecoder();
      }

   }

   @Override
   public void stopDecoding() {
      if(this.getState() != DecoderState.DECODING) {
         this.resetDecoder(false);
         this.setState(DecoderState.IDLE);
      } else {
         this.resetDecoder(false);
         this.setState(DecoderState.CANCELLED);
      }

   }

   @Override
   public void reset() {
      if(this.getState() != DecoderState.DECODING) {
         this.resetDecoder(false);
         this.setState(DecoderState.IDLE);
      } else {
         this.resetDecoder(false);
         this.setState(DecoderState.CANCELLED);
      }

   }

   @Override
   public void stopDecodingAltB() {
      if(this.getState() != DecoderState.DECODING) {
         this.resetDecoder(false);
         this.setState(DecoderState.IDLE);
      } else {
         this.resetDecoder(false);
         this.setState(DecoderState.CANCELLED);
      }

   }

   @Override
   public void stopDecodingAltC() {
      if(this.getState() != DecoderState.DECODING) {
         this.resetDecoder(false);
         this.setState(DecoderState.IDLE);
      } else {
         this.resetDecoder(false);
         this.setState(DecoderState.CANCELLED);
      }

   }

   @Override
   public void setRunning(boolean active) {
      if(!active) {
         this.stopDecoding();
      } else if(this.getState() == DecoderState.FINISHED) {
         this.resetDecoder(true);
         this.setState(DecoderState.PENDING);
      }

   }

   @Override
   public void setPausedAlt(boolean active) {
      if(!active) {
         this.stopDecoding();
      } else if(this.getState() == DecoderState.FINISHED) {
         this.resetDecoder(true);
         this.setState(DecoderState.PENDING);
      }

   }

   @Override
   public void setPausedAltB(boolean active) {
      if(!active) {
         this.stopDecoding();
      } else if(this.getState() == DecoderState.FINISHED) {
         this.resetDecoder(true);
         this.setState(DecoderState.PENDING);
      }

   }

   @Override
   public void setPausedAltC(boolean active) {
      if(!active) {
         this.stopDecoding();
      } else if(this.getState() == DecoderState.FINISHED) {
         this.resetDecoder(true);
         this.setState(DecoderState.PENDING);
      }

   }

   @Override
   public void queueBuffer(BufferHolder buffer) {
      if(this.getState() == DecoderState.DRAINING || this.getState() == DecoderState.FINISHED) {
         if(buffer != null) {
            buffer.release(362790975);
         }
         return;
      }
      if(buffer == null) {
         // Queued input is decoded first, and the end is acted on once no packet is left.
         synchronized(this) {
            if(!this.pendingPackets.isEmpty() || this.isPacketReady()) {
               this.endOfInput = true;
               return;
            }
         }
         // end of input: either restart for another loop or finish
         boolean loopAgain;
         if(this.looping) {
            // loopCount 2 allows restarts while loopIteration is 0 or 1, -1 loops forever, and 0
            // never loops.
            loopAgain = this.loopCount > 0 && this.loopIteration < this.loopCount || this.loopCount < 0;
         } else {
            loopAgain = false;
         }

         // With nothing queued, the decoder finishes at once. Otherwise DRAINING lets
         // drainOutputBytes move to FINISHED when the queue empties. A loop restart keeps the
         // current state and the queued output.
         if(this.outputQueue.isEmpty()) {
            if(!loopAgain) {
               this.clearInputBuffer();
               this.setState(DecoderState.FINISHED);
            }
         } else if(!loopAgain) {
            this.clearInputBuffer();
            this.setState(DecoderState.DRAINING);
         }

         if(loopAgain) {
            // The restart keeps the setup, so readHeader passes over the headers of the re-fed
            // stream and audio resumes with skippingPrefix set.
            this.resetDecoder(true);
         }
         return;
      }
      this.addPacket(buffer);
   }

   @Override
   public void feedPacketAlt(BufferHolder buffer) {
      if(this.getState() == DecoderState.DRAINING || this.getState() == DecoderState.FINISHED) {
         if(buffer != null) {
            buffer.release(362790975);
         }
         return;
      }
      if(buffer == null) {
         synchronized(this) {
            if(!this.pendingPackets.isEmpty() || this.isPacketReady()) {
               this.endOfInput = true;
               return;
            }
         }
         boolean loopAgain;
         if(this.looping) {
            loopAgain = this.loopCount > 0 && this.loopIteration < this.loopCount || this.loopCount < 0;
         } else {
            loopAgain = false;
         }

         if(this.outputQueue.isEmpty()) {
            if(!loopAgain) {
               this.clearInputBuffer();
               this.setState(DecoderState.FINISHED);
            }
         } else if(!loopAgain) {
            this.clearInputBuffer();
            this.setState(DecoderState.DRAINING);
         }

         if(loopAgain) {
            this.resetDecoder(true);
         }
         return;
      }
      this.addPacket(buffer);
   }

   @Override
   public void feedPacketAltB(BufferHolder buffer) {
      if(this.getState() == DecoderState.DRAINING || this.getState() == DecoderState.FINISHED) {
         if(buffer != null) {
            buffer.release(362790975);
         }
         return;
      }
      if(buffer == null) {
         synchronized(this) {
            if(!this.pendingPackets.isEmpty() || this.isPacketReady()) {
               this.endOfInput = true;
               return;
            }
         }
         boolean loopAgain;
         if(this.looping) {
            loopAgain = this.loopCount > 0 && this.loopIteration < this.loopCount || this.loopCount < 0;
         } else {
            loopAgain = false;
         }

         if(this.outputQueue.isEmpty()) {
            if(!loopAgain) {
               this.clearInputBuffer();
               this.setState(DecoderState.FINISHED);
            }
         } else if(!loopAgain) {
            this.clearInputBuffer();
            this.setState(DecoderState.DRAINING);
         }

         if(loopAgain) {
            this.resetDecoder(true);
         }
         return;
      }
      this.addPacket(buffer);
   }

   @Override
   public void feedPacketAltC(BufferHolder buffer) {
      if(this.getState() == DecoderState.DRAINING || this.getState() == DecoderState.FINISHED) {
         if(buffer != null) {
            buffer.release(362790975);
         }
         return;
      }
      if(buffer == null) {
         synchronized(this) {
            if(!this.pendingPackets.isEmpty() || this.isPacketReady()) {
               this.endOfInput = true;
               return;
            }
         }
         boolean loopAgain;
         if(this.looping) {
            loopAgain = this.loopCount > 0 && this.loopIteration < this.loopCount || this.loopCount < 0;
         } else {
            loopAgain = false;
         }

         if(this.outputQueue.isEmpty()) {
            if(!loopAgain) {
               this.clearInputBuffer();
               this.setState(DecoderState.FINISHED);
            }
         } else if(!loopAgain) {
            this.clearInputBuffer();
            this.setState(DecoderState.DRAINING);
         }

         if(loopAgain) {
            this.resetDecoder(true);
         }
         return;
      }
      this.addPacket(buffer);
   }

   /**
    * Synchronized with tryDecodeNext's removal. Setting PENDING is what lets a STARVED decoder be
    * polled again.
    */
   synchronized void addPacket(BufferHolder buffer) {
      this.pendingPackets.add(buffer);
      this.setState(DecoderState.PENDING);
   }

   /**
    * Same as addPacket: queues under this object's monitor and sets PENDING.
    */
   synchronized void queueInputPacketAlt3(BufferHolder buffer) {
      this.pendingPackets.add(buffer);
      this.setState(DecoderState.PENDING);
   }

   synchronized void addPacketAlt(BufferHolder buffer) {
      this.pendingPackets.add(buffer);
      this.setState(DecoderState.PENDING);
   }

   /**
    * Not synchronized: tryDecodeNext calls it on the decoding path, and flushInputPackets consumes
    * the list.
    */
   void queueInputPacket(BufferHolder buffer) {
      this.inputPackets.add(buffer);
   }

   void queueInputPacketAlt1(BufferHolder buffer) {
      this.inputPackets.add(buffer);
   }

   void queueInputPacketAlt2(BufferHolder buffer) {
      this.inputPackets.add(buffer);
   }

   /**
    * Checks the header type byte at offset and a fixed six-byte signature after it. It reads seven
    * bytes without a length check, so a shorter array throws ArrayIndexOutOfBoundsException.
    */
   boolean matchesMagic(byte[] data, int offset, int headerType) {
      if(data[offset] != headerType) {
         return false;
      } else if(data[offset + 1] == 118 && data[offset + 2] == 111 && data[offset + 3] == 114 && data[offset + 4] == 98 && data[offset + 5] == 105 && data[offset + 6] == 115) {
         return true;
      } else {
         return false;
      }
   }

   boolean matchesMagicAlt(byte[] data, int offset, int headerType) {
      if(data[offset] != headerType) {
         return false;
      } else if(data[offset + 1] == 118 && data[offset + 2] == 111 && data[offset + 3] == 114 && data[offset + 4] == 98 && data[offset + 5] == 105 && data[offset + 6] == 115) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Parses a header packet. Type 1 fills the stream parameters, type 3 is only signature-checked,
    * and type 5 builds the transform tables and reads the setup tables, after which the decoder is
    * initialized. Once initialized, every later header returns at once, which is how a loop
    * restart reuses the setup. An unknown type throws.
    */
   void readHeader(byte[] data, int offset) {
      // samplesInPacket counts output samples since the last header for the end-page trim, so
      // every header restarts it, even on an initialized decoder.
      this.samplesInPacket = 0;
      if(this.isInitialized()) {
         return;
      }
      if(data == null) {
         throw new RuntimeException("");
      }
      int errorCode = 0;
      int headerType;
      if(this.matchesMagic(data, offset, 1)) {
         headerType = 1;
      } else if(this.matchesMagic(data, offset, 3)) {
         headerType = 3;
      } else {
         if(!this.matchesMagic(data, offset, 5)) {
            throw new RuntimeException("" + errorCode);
         }

         headerType = 5;
      }

      if(headerType == 1) {
         // Bit reading starts after the type byte and the six-byte signature.
         this.setInputBufferAt(data, offset + 7);
         int version = this.readBits(32);
         this.channels = this.readBits(8);
         this.sampleRate = this.readBits(32);
         this.bitrateMax = this.readBits(32);
         this.bitrateNominal = this.readBits(32);
         this.bitrateMin = this.readBits(32);
         int shortExponent = this.readBits(4);
         int longExponent = this.readBits(4);
         int framing = 1 << this.readBits(1);
         if(version != 0 || framing == 0) {
            throw new RuntimeException("");
         }

         // Rejects a stream with no channels, with block exponents outside 6 to 13, or with a
         // short size above the long one. Exponents 8 and 11 pass and give 256 and 2048.
         if(this.channels == 0 || shortExponent < 6 || longExponent > 13 || shortExponent > longExponent) {
            throw new RuntimeException("");
         }

         this.blockSizeShort = 1 << shortExponent;
         this.longBlockSize = 1 << longExponent;

         this.identificationRead = true;
         ++this.headerCount;
      } else if(headerType != 3 && headerType == 5) {
         if(!this.matchesMagic(data, offset, 5)) {
            throw new RuntimeException("");
         }

         this.setInputBufferAt(data, offset + 7);
         // Blocks from an earlier setup go back to the pool before new long-length blocks are
         // taken for each channel. That allocation reads channels and longBlockSize, so the
         // identification header must come first.
         if(this.outputBuffers != null) {
            this.releaseBlocks(this.outputBuffers);
            this.outputBuffers = null;
         }

         this.outputBuffers = this.allocFloatBlocks(this.channels, this.longBlockSize);

         // twiddle factors and bit-reverse tables for both block sizes
         for(int blockType = 0; blockType < 2; ++blockType) {
            // blockType 0 uses the short size and 1 the long size. For size 256, half is 128,
            // quarter 64 and eighth 32.
            int size = blockType != 0 ? this.longBlockSize : this.blockSizeShort;
            int half = size >> 1;
            int quarter = size >> 2;
            int eighth = size >> 3;
            ChannelState twiddleA = this.obtainFloatBlock(half);

            // twiddleA holds quarter pairs at angles 4i·π/size, stored as [cos, -sin], so it fills
            // all half of its entries.
            for(int i = 0; i < quarter; ++i) {
               twiddleA.samples[2 * i] = (float)Math.cos((double)(4 * i) * 3.141592653589793D / (double)size);
               twiddleA.samples[2 * i + 1] = -((float)Math.sin((double)(4 * i) * 3.141592653589793D / (double)size));
            }

            ChannelState twiddleB = this.obtainFloatBlock(half);

            // twiddleB holds cos and sin at odd multiples of π/(2·size) and feeds the last
            // rotation of the inverse transform.
            for(int i = 0; i < quarter; ++i) {
               twiddleB.samples[2 * i] = (float)Math.cos((double)(2 * i + 1) * 3.141592653589793D / (double)(2 * size));
               twiddleB.samples[2 * i + 1] = (float)Math.sin((double)(2 * i + 1) * 3.141592653589793D / (double)(2 * size));
            }

            ChannelState twiddleC = this.obtainFloatBlock(quarter);

            // twiddleC holds eighth pairs at angles (4i+2)·π/size, stored as [cos, -sin], for the
            // post-rotation step.
            for(int i = 0; i < eighth; ++i) {
               twiddleC.samples[2 * i] = (float)Math.cos((double)(4 * i + 2) * 3.141592653589793D / (double)size);
               twiddleC.samples[2 * i + 1] = -((float)Math.sin((double)(4 * i + 2) * 3.141592653589793D / (double)size));
            }

            // Permutation table of eighth entries from MathUtils.reverseBits, with the bit width
            // taken from NodeCursor.log2Floor of eighth - 1.
            int[] bitReverse = new int[eighth];
            int bitCount = NodeCursor.log2Floor(eighth - 1, 2066018180);

            for(int i = 0; i < eighth; ++i) {
               bitReverse[i] = MathUtils.reverseBits(i, bitCount);
            }

            if(blockType != 0) {
               this.imdctTwiddleA = twiddleA;
               this.imdctTwiddleD = twiddleB;
               this.imdctTwiddleC = twiddleC;
               this.bitReverseShort = bitReverse;
            } else {
               this.imdctLongTwiddleA = twiddleA;
               this.imdctLongTwiddleB = twiddleB;
               this.imdctLongTwiddleC = twiddleC;
               this.bitReverseLong = bitReverse;
            }
         }

         // The setup tables come from one bit stream in a fixed order: floor tables, time entries,
         // residues, floors, mappings and modes. Each reader must consume exactly its own bits, or
         // every later field is misread.
         this.readModeConfig();
         // Each time entry is 16 bits, read only to move past it.
         int timeCount = this.readBits(6) + 1;

         for(int i = 0; i < timeCount; ++i) {
            this.readBits(16);
         }

         int residueCount = this.readBits(6) + 1;
         // Arrays are reused when the count matches, so objects from an earlier setup are read
         // over in place.
         if(this.residues == null || this.residues.length != residueCount) {
            this.residues = new Residue[residueCount];
         }

         for(int i = 0; i < residueCount; ++i) {
            if(this.residues[i] == null) {
               this.residues[i] = new Residue();
            }

            this.residues[i].read(this, this.channels);
         }

         int floorCount = this.readBits(6) + 1;
         if(this.floors == null || this.floors.length != floorCount) {
            this.floors = new Mapping[floorCount];
         }

         for(int i = 0; i < floorCount; ++i) {
            if(this.floors[i] == null) {
               this.floors[i] = new Mapping();
            }

            this.floors[i].read(this);
         }

         int mappingCount = this.readBits(6) + 1;
         if(this.mappings == null || this.mappings.length != mappingCount) {
            this.mappings = new BitStreamTableReader[mappingCount];
         }

         for(int i = 0; i < mappingCount; ++i) {
            if(this.mappings[i] == null) {
               this.mappings[i] = new BitStreamTableReader();
            }

            this.mappings[i].readTable(this);
         }

         // Each mode is a block flag, two 16-bit fields that are read and discarded, and an 8-bit
         // mapping index that must be below mappings.length.
         int modeCount = this.readBits(6) + 1;
         this.modeBlockFlag = new boolean[modeCount];
         this.modeMapping = new int[modeCount];

         for(int i = 0; i < modeCount; ++i) {
            this.modeBlockFlag[i] = this.readBit() != 0;
            this.readBits(16);
            this.readBits(16);
            this.modeMapping[i] = this.readBits(8);
            if(this.modeMapping[i] >= this.mappings.length) {
               throw new RuntimeException("");
            }
         }

         // Indices are cross-checked before the decoder is marked initialized, so decodePacket can
         // index residues, floors and channels without further checks.
         this.checkMappings();
         this.setInitialized(true);
      }
   }

   /**
    * Same parsing, order and checks as readHeader.
    */
   void readHeaderAlt(byte[] data, int offset) {
      this.samplesInPacket = 0;
      if(this.isInitialized()) {
         return;
      }
      if(data == null) {
         throw new RuntimeException("");
      }
      int errorCode = 0;
      int headerType;
      if(this.matchesMagic(data, offset, 1)) {
         headerType = 1;
      } else if(this.matchesMagic(data, offset, 3)) {
         headerType = 3;
      } else {
         if(!this.matchesMagic(data, offset, 5)) {
            throw new RuntimeException("" + errorCode);
         }

         headerType = 5;
      }

      if(headerType == 1) {
         this.setInputBufferAt(data, offset + 7);
         int version = this.readBits(32);
         this.channels = this.readBits(8);
         this.sampleRate = this.readBits(32);
         this.bitrateMax = this.readBits(32);
         this.bitrateNominal = this.readBits(32);
         this.bitrateMin = this.readBits(32);
         int shortExponent = this.readBits(4);
         int longExponent = this.readBits(4);
         int framing = 1 << this.readBits(1);
         if(version != 0 || framing == 0) {
            throw new RuntimeException("");
         }

         if(this.channels == 0 || shortExponent < 6 || longExponent > 13 || shortExponent > longExponent) {
            throw new RuntimeException("");
         }

         this.blockSizeShort = 1 << shortExponent;
         this.longBlockSize = 1 << longExponent;

         this.identificationRead = true;
         ++this.headerCount;
      } else if(headerType != 3 && headerType == 5) {
         if(!this.matchesMagic(data, offset, 5)) {
            throw new RuntimeException("");
         }

         this.setInputBufferAt(data, offset + 7);
         if(this.outputBuffers != null) {
            this.releaseBlocks(this.outputBuffers);
            this.outputBuffers = null;
         }

         this.outputBuffers = this.allocFloatBlocks(this.channels, this.longBlockSize);

         for(int blockType = 0; blockType < 2; ++blockType) {
            int size = blockType != 0 ? this.longBlockSize : this.blockSizeShort;
            int half = size >> 1;
            int quarter = size >> 2;
            int eighth = size >> 3;
            ChannelState twiddleA = this.obtainFloatBlock(half);

            for(int i = 0; i < quarter; ++i) {
               twiddleA.samples[2 * i] = (float)Math.cos((double)(4 * i) * 3.141592653589793D / (double)size);
               twiddleA.samples[2 * i + 1] = -((float)Math.sin((double)(4 * i) * 3.141592653589793D / (double)size));
            }

            ChannelState twiddleB = this.obtainFloatBlock(half);

            for(int i = 0; i < quarter; ++i) {
               twiddleB.samples[2 * i] = (float)Math.cos((double)(2 * i + 1) * 3.141592653589793D / (double)(2 * size));
               twiddleB.samples[2 * i + 1] = (float)Math.sin((double)(2 * i + 1) * 3.141592653589793D / (double)(2 * size));
            }

            ChannelState twiddleC = this.obtainFloatBlock(quarter);

            for(int i = 0; i < eighth; ++i) {
               twiddleC.samples[2 * i] = (float)Math.cos((double)(4 * i + 2) * 3.141592653589793D / (double)size);
               twiddleC.samples[2 * i + 1] = -((float)Math.sin((double)(4 * i + 2) * 3.141592653589793D / (double)size));
            }

            int[] bitReverse = new int[eighth];
            int bitCount = NodeCursor.log2Floor(eighth - 1, 2077513184);

            for(int i = 0; i < eighth; ++i) {
               bitReverse[i] = MathUtils.reverseBits(i, bitCount);
            }

            if(blockType != 0) {
               this.imdctTwiddleA = twiddleA;
               this.imdctTwiddleD = twiddleB;
               this.imdctTwiddleC = twiddleC;
               this.bitReverseShort = bitReverse;
            } else {
               this.imdctLongTwiddleA = twiddleA;
               this.imdctLongTwiddleB = twiddleB;
               this.imdctLongTwiddleC = twiddleC;
               this.bitReverseLong = bitReverse;
            }
         }

         this.readModeConfig();
         int timeCount = this.readBits(6) + 1;

         for(int i = 0; i < timeCount; ++i) {
            this.readBits(16);
         }

         int residueCount = this.readBits(6) + 1;
         if(this.residues == null || this.residues.length != residueCount) {
            this.residues = new Residue[residueCount];
         }

         for(int i = 0; i < residueCount; ++i) {
            if(this.residues[i] == null) {
               this.residues[i] = new Residue();
            }

            this.residues[i].read(this, this.channels);
         }

         int floorCount = this.readBits(6) + 1;
         if(this.floors == null || this.floors.length != floorCount) {
            this.floors = new Mapping[floorCount];
         }

         for(int i = 0; i < floorCount; ++i) {
            if(this.floors[i] == null) {
               this.floors[i] = new Mapping();
            }

            this.floors[i].read(this);
         }

         int mappingCount = this.readBits(6) + 1;
         if(this.mappings == null || this.mappings.length != mappingCount) {
            this.mappings = new BitStreamTableReader[mappingCount];
         }

         for(int i = 0; i < mappingCount; ++i) {
            if(this.mappings[i] == null) {
               this.mappings[i] = new BitStreamTableReader();
            }

            this.mappings[i].readTable(this);
         }

         int modeCount = this.readBits(6) + 1;
         this.modeBlockFlag = new boolean[modeCount];
         this.modeMapping = new int[modeCount];

         for(int i = 0; i < modeCount; ++i) {
            this.modeBlockFlag[i] = this.readBit() != 0;
            this.readBits(16);
            this.readBits(16);
            this.modeMapping[i] = this.readBits(8);
            if(this.modeMapping[i] >= this.mappings.length) {
               throw new RuntimeException("");
            }
         }

         this.checkMappings();
         this.setInitialized(true);
      }
   }

   /**
    * Throws on the first index in any mapping that would fall outside the tables read from the
    * setup header.
    */
   private void checkMappings() {
      for(int i = 0; i < this.mappings.length; ++i) {
         BitStreamTableReader mapping = this.mappings[i];
         // A per-channel submap list must cover every channel and name a submap below entryCount.
         if(mapping.scaleFactors != null) {
            if(mapping.scaleFactors.length < this.channels) {
               throw new RuntimeException("");
            }

            for(int channel = 0; channel < this.channels; ++channel) {
               if(mapping.scaleFactors[channel] < 0 || mapping.scaleFactors[channel] >= mapping.entryCount) {
                  throw new RuntimeException("");
               }
            }
         }

         // Each submap's lengths entry must index residues, and its offsets entry must index
         // floors.
         for(int submap = 0; submap < mapping.entryCount; ++submap) {
            if(mapping.lengths[submap] < 0 || mapping.lengths[submap] >= this.residues.length || mapping.offsets[submap] < 0 || mapping.offsets[submap] >= this.floors.length) {
               throw new RuntimeException("");
            }
         }

         // Each coupling step names two channels, in codeWords and codeLengths, and both must be
         // below the channel count.
         for(int step = 0; step < mapping.symbolCount; ++step) {
            if(mapping.codeWords[step] < 0 || mapping.codeWords[step] >= this.channels || mapping.codeLengths[step] < 0 || mapping.codeLengths[step] >= this.channels) {
               throw new RuntimeException("");
            }
         }
      }
   }

   /**
    * Decodes the packet at data[start, start+length). A set first bit marks a header, which goes
    * to readHeader, and the call returns false. Otherwise the packet goes through residue decode,
    * inverse coupling, curve application, inverse transform, windowing and overlap-add. result
    * receives the finished blocks, or null when there is no previous block.
    */
   boolean decodePacket(byte[] data, int start, int length, AtomicReference result) {
      if (data == null) {
         throw new RuntimeException("");
      }

      // A packet that would run past the array is skipped rather than read.
      if (start + length > data.length) {
         return false;
      }

      this.setInputBufferAt(data, start);
      if (this.readBit() != 0) {
         this.readHeader(data, start);
         return false;
      }

      // An audio packet before the setup header throws.
      if (!this.isInitialized()) {
         throw new RuntimeException();
      }

      // A mode number at or beyond the table is treated as an undecodable packet and returns
      // false.
      int modeNumber = this.readBits(this.ilog(this.modeMapping.length - 1));
      if (modeNumber >= this.modeBlockFlag.length) {
         return false;
      }
      boolean longBlock = this.modeBlockFlag[modeNumber];
      int blockSize = longBlock ? this.longBlockSize : this.blockSizeShort;
      int prevWindowFlag = 0;
      int nextWindowFlag = 0;
      // Only long blocks carry the previous and next window flags; a short block always uses
      // slopes over full halves.
      if (longBlock) {
         prevWindowFlag = this.readBit() != 0 ? 1 : 0;
         nextWindowFlag = this.readBit() != 0 ? 1 : 0;
      }

      int halfBlock = blockSize >> 1;
      int leftStart;
      int leftEnd;
      int leftSize;
      // A long block next to a short one narrows its left slope. With 2048 and 256, leftStart is
      // 512 - 64 = 448, leftEnd is 512 + 64 = 576 and leftSize is 128. A short block uses 0 to
      // 128.
      if (longBlock && prevWindowFlag == 0) {
         leftStart = (blockSize >> 2) - (this.blockSizeShort >> 2);
         leftEnd = (blockSize >> 2) + (this.blockSizeShort >> 2);
         leftSize = this.blockSizeShort >> 1;
      } else {
         leftStart = 0;
         leftEnd = halfBlock;
         leftSize = blockSize >> 1;
      }

      int rightStart;
      int rightEnd;
      int rightSize;
      // The right slope mirrors the left one. With 2048 and 256 and a short next block, it runs
      // from 2048 - 512 - 64 = 1472 to 1600 over 128 samples. Otherwise it spans the upper half.
      if (longBlock && nextWindowFlag == 0) {
         rightStart = blockSize - (blockSize >> 2) - (this.blockSizeShort >> 2);
         rightEnd = blockSize - (blockSize >> 2) + (this.blockSizeShort >> 2);
         rightSize = this.blockSizeShort >> 1;
      } else {
         rightStart = halfBlock;
         rightEnd = blockSize;
         rightSize = blockSize >> 1;
      }

      BitStreamTableReader mapping = this.mappings[this.modeMapping[modeNumber]];
      // After each decode these arrays pass to previousDoNotDecode and the field is nulled, so a
      // fresh pair is allocated on every call.
      if (this.doNotDecode == null || this.doNotDecode.length != this.channels) {
         this.doNotDecode = new boolean[this.channels];
         this.doNotDecodeBackup = new boolean[this.channels];
      }

      // A channel whose residue decodeChannel returns false is marked as skipped. The backup keeps
      // these values because the coupling pass below may clear them.
      for (int channel = 0; channel < this.channels; ++channel) {
         int submap = mapping.scaleFactors != null ? mapping.scaleFactors[channel] : 0;
         int residueIndex = mapping.lengths[submap];
         this.doNotDecode[channel] = !this.residues[residueIndex].decodeChannel(channel);
         this.doNotDecodeBackup[channel] = this.doNotDecode[channel];
      }

      // If either channel of a coupling pair has data, both must go through residue decode and
      // inverse coupling, since each is rebuilt from the other. A silent channel paired with a
      // live one is therefore decoded too.
      for (int step = 0; step < mapping.symbolCount; ++step) {
         if (!this.doNotDecode[mapping.codeWords[step]] || !this.doNotDecode[mapping.codeLengths[step]]) {
            this.doNotDecode[mapping.codeWords[step]] = false;
            this.doNotDecode[mapping.codeLengths[step]] = false;
         }
      }

      if (this.channelDoNotDecode == null || this.channelDoNotDecode.length != this.channels) {
         this.channelDoNotDecode = new boolean[this.channels];
      }

      // Each submap's flags are packed in channel order. Without a per-channel list, every channel
      // is included for every submap.
      for (int submap = 0; submap < mapping.entryCount; ++submap) {
         int count = 0;

         for (int channel = 0; channel < this.channels; ++channel) {
            if ((mapping.scaleFactors != null ? mapping.scaleFactors[channel] : submap) == submap) {
               this.channelDoNotDecode[count++] = this.doNotDecode[channel];
            }
         }

         // floors holds the Mapping objects that decode residue vectors, picked by the submap's
         // offsets entry.
         Mapping residue = this.floors[mapping.offsets[submap]];
         // A residue decodes only its own submap's channels, in channel order as the flags above are
         // packed, so with a mux the decode below is handed just those channels' buffers and count.
         ChannelState[] allBuffers = this.outputBuffers;
         int allChannels = this.channels;
         if (mapping.scaleFactors != null) {
            this.outputBuffers = new ChannelState[count];
            for (int channel = 0, k = 0; channel < allChannels; ++channel) {
               if (mapping.scaleFactors[channel] == submap) {
                  this.outputBuffers[k++] = allBuffers[channel];
               }
            }
            this.channels = count;
         }
         ChannelState[] decoded;
         if (residue.type == 2) {
            // type 2 decodes all channels interleaved into one vector
            ChannelState[] interleaved = this.allocFloatBlocks(1, this.channels * blockSize);

            // Samples are interleaved so that index i·channels + c holds channel c's sample i.
            // With 2 channels, sample 3 of channel 1 goes to index 7.
            for (int i = 0; i < blockSize; ++i) {
               for (int channel = 0; channel < this.channels; ++channel) {
                  try {
                     interleaved[0].samples[i * this.channels + channel] = this.outputBuffers[channel].samples[i];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }

            // Decode covers blockSize/2 coefficients. The results are copied back into the
            // per-channel blocks, and the interleaved result goes back to the pool.
            ChannelState[] deinterleaved = residue.decode(interleaved, blockSize >> 1, this.channelDoNotDecode);
            decoded = this.outputBuffers;

            for (int i = 0; i < blockSize; ++i) {
               for (int channel = 0; channel < this.channels; ++channel) {
                  try {
                     decoded[channel].samples[i] = deinterleaved[0].samples[this.channels * i + channel];
                  } catch (ArrayIndexOutOfBoundsException e) {
                     e.printStackTrace();
                  }
               }
            }

            this.releaseBlocks(deinterleaved);
         } else {
            // Other residue types may return a new array of blocks, which replaces outputBuffers
            // below.
            decoded = residue.decode(this.outputBuffers, blockSize >> 1, this.channelDoNotDecode);
         }
         // The full channel arrays are restored before the results are placed, so the temporary
         // subset lasts only for this submap.
         this.outputBuffers = allBuffers;
         this.channels = allChannels;

         // With submaps, each decoded block returns to its own channel slot in order. Without
         // them, the whole array is replaced, and the old blocks are freed when a different array
         // came back.
         if (mapping.scaleFactors != null) {
            int index = 0;
            for (int channel = 0; channel < this.channels; ++channel) {
               if (mapping.scaleFactors[channel] == submap) {
                  this.outputBuffers[channel] = decoded[index++];
               }
            }
         } else {
            if (this.outputBuffers != decoded) {
               this.releaseBlocks(this.outputBuffers);
            }
            this.outputBuffers = decoded;
         }
      }

      // inverse channel coupling
      for (int step = mapping.symbolCount - 1; step >= 0; --step) {
         ChannelState magnitudeBlock = this.outputBuffers[mapping.codeWords[step]];
         ChannelState angleBlock = this.outputBuffers[mapping.codeLengths[step]];

         for (int i = 0; i < magnitudeBlock.index; ++i) {
            float magnitude = magnitudeBlock.samples[i];
            float angle = angleBlock.samples[i];
            float newMagnitude;
            float newAngle;
            // Magnitude comes from codeWords and angle from codeLengths. For example, 3 and 1 give
            // 3 and 2; 3 and -1 give 2 and 3; -3 and 1 give -3 and -2; and -3 and -1 give -2 and
            // -3.
            if (magnitude > 0.0F) {
               if (angle > 0.0F) {
                  newMagnitude = magnitude;
                  newAngle = magnitude - angle;
               } else {
                  newAngle = magnitude;
                  newMagnitude = magnitude + angle;
               }
            } else if (angle > 0.0F) {
               newMagnitude = magnitude;
               newAngle = magnitude + angle;
            } else {
               newAngle = magnitude;
               newMagnitude = magnitude - angle;
            }

            magnitudeBlock.samples[i] = newMagnitude;
            angleBlock.samples[i] = newAngle;
         }
      }

      // Flags return to their values from before coupling, so a channel marked live only for
      // coupling gets no curve and has its upper half zeroed below.
      for (int i = 0; i < this.doNotDecode.length; ++i) {
         this.doNotDecode[i] = this.doNotDecodeBackup[i];
      }

      // The channel's Residue runs computeCurve and then applyCurve over the first blockSize/2
      // coefficients.
      for (int channel = 0; channel < this.channels; ++channel) {
         if (!this.doNotDecode[channel]) {
            int submap = mapping.scaleFactors != null ? mapping.scaleFactors[channel] : 0;
            int residueIndex = mapping.lengths[submap];
            this.residues[residueIndex].computeCurve(channel);
            this.residues[residueIndex].applyCurve(this.outputBuffers[channel], blockSize >> 1, channel);
         }
      }

      for (int channel = 0; channel < this.channels; ++channel) {
         // Skipped channels only get their upper half cleared. Both overlap steps below leave them
         // out through their flags.
         if (this.doNotDecode[channel]) {
            for (int i = blockSize >> 1; i < blockSize; ++i) {
               this.outputBuffers[channel].samples[i] = 0.0F;
            }
         } else {
            // inverse MDCT
            int half = blockSize >> 1;
            int quarter = blockSize >> 2;
            int eighth = blockSize >> 3;
            ChannelState block = this.outputBuffers[channel];

            // The lower half holds the coefficients. They are halved, then mirrored negated into
            // the upper half before the in-place transform; with 256, sample 128 takes -sample
            // 127.
            for (int i = 0; i < half; ++i) {
               block.samples[i] *= 0.5F;
            }

            for (int i = half; i < blockSize; ++i) {
               block.samples[i] = -block.samples[blockSize - i - 1];
            }

            // Tables are picked by block size. A long block uses the imdctTwiddle fields and
            // bitReverseShort, because those were built from longBlockSize.
            ChannelState twiddleA = longBlock ? this.imdctTwiddleA : this.imdctLongTwiddleA;
            ChannelState twiddleB = longBlock ? this.imdctTwiddleD : this.imdctLongTwiddleB;
            ChannelState twiddleC = longBlock ? this.imdctTwiddleC : this.imdctLongTwiddleC;
            int[] bitReverse = longBlock ? this.bitReverseShort : this.bitReverseLong;

            // First rotation: pairs from the front and from the mirrored back are differenced and
            // rotated by twiddleA into the back half.
            for (int i = 0; i < quarter; ++i) {
               float first = block.samples[4 * i] - block.samples[blockSize - 4 * i - 1];
               float second = block.samples[4 * i + 2] - block.samples[blockSize - 4 * i - 3];
               float cos = twiddleA.samples[2 * i];
               float sin = twiddleA.samples[2 * i + 1];
               block.samples[blockSize - 4 * i - 1] = first * cos - second * sin;
               block.samples[blockSize - 4 * i - 3] = first * sin + second * cos;
            }

            // Sums go to the upper half and rotated differences to the lower half, with twiddleA
            // read backwards from half - 4.
            for (int i = 0; i < eighth; ++i) {
               float upper3 = block.samples[half + 3 + 4 * i];
               float upper1 = block.samples[half + 1 + 4 * i];
               float lower3 = block.samples[4 * i + 3];
               float lower1 = block.samples[4 * i + 1];
               block.samples[half + 3 + 4 * i] = upper3 + lower3;
               block.samples[half + 1 + 4 * i] = upper1 + lower1;
               float cos = twiddleA.samples[half - 4 - 4 * i];
               float sin = twiddleA.samples[half - 3 - 4 * i];
               block.samples[4 * i + 3] = (upper3 - lower3) * cos - (upper1 - lower1) * sin;
               block.samples[4 * i + 1] = (upper1 - lower1) * cos + (upper3 - lower3) * sin;
            }

            // The butterfly runs log2 - 3 stages, where log2 is NodeCursor.log2Floor of blockSize
            // - 1. Each stage halves the span, doubles the group count and doubles the twiddle
            // stride.
            int log2 = NodeCursor.log2Floor(blockSize - 1, 490647734);

            for (int stage = 0; stage < log2 - 3; ++stage) {
               int span = blockSize >> stage + 2;
               int twiddleStep = 8 << stage;

               for (int group = 0; group < 2 << stage; ++group) {
                  int upper = blockSize - span * 2 * group;
                  int lower = blockSize - span * (2 * group + 1);

                  for (int i = 0; i < blockSize >> stage + 4; ++i) {
                     int pos = 4 * i;
                     float upper1 = block.samples[upper - 1 - pos];
                     float upper3 = block.samples[upper - 3 - pos];
                     float lower1 = block.samples[lower - 1 - pos];
                     float lower3 = block.samples[lower - 3 - pos];
                     block.samples[upper - 1 - pos] = upper1 + lower1;
                     block.samples[upper - 3 - pos] = upper3 + lower3;
                     float cos = twiddleA.samples[i * twiddleStep];
                     float sin = twiddleA.samples[i * twiddleStep + 1];
                     block.samples[lower - 1 - pos] = (upper1 - lower1) * cos - (upper3 - lower3) * sin;
                     block.samples[lower - 3 - pos] = (upper3 - lower3) * cos + (upper1 - lower1) * sin;
                  }
               }
            }

            // Applies the bit-reverse permutation to the odd slots in groups of eight. The i <
            // reversed test swaps each pair only once.
            for (int i = 1; i < eighth - 1; ++i) {
               int reversed = bitReverse[i];
               if (i < reversed) {
                  int a = 8 * i;
                  int b = 8 * reversed;
                  float temp1 = block.samples[a + 1];
                  block.samples[a + 1] = block.samples[b + 1];
                  block.samples[b + 1] = temp1;
                  float temp3 = block.samples[a + 3];
                  block.samples[a + 3] = block.samples[b + 3];
                  block.samples[b + 3] = temp3;
                  float temp5 = block.samples[a + 5];
                  block.samples[a + 5] = block.samples[b + 5];
                  block.samples[b + 5] = temp5;
                  float temp7 = block.samples[a + 7];
                  block.samples[a + 7] = block.samples[b + 7];
                  block.samples[b + 7] = temp7;
               }
            }

            // Odd slots move into the lower half, then groups of four spread into the upper
            // quarters ahead of the post-rotation.
            for (int i = 0; i < half; ++i) {
               block.samples[i] = block.samples[2 * i + 1];
            }

            for (int i = 0; i < eighth; ++i) {
               block.samples[blockSize - 1 - 2 * i] = block.samples[4 * i];
               block.samples[blockSize - 2 - 2 * i] = block.samples[4 * i + 1];
               block.samples[blockSize - quarter - 1 - 2 * i] = block.samples[4 * i + 2];
               block.samples[blockSize - quarter - 2 - 2 * i] = block.samples[4 * i + 3];
            }

            // Post-rotation with twiddleC combines mirrored pairs in the upper half and halves
            // each result.
            for (int i = 0; i < eighth; ++i) {
               float cos = twiddleC.samples[2 * i];
               float sin = twiddleC.samples[2 * i + 1];
               float a = block.samples[half + 2 * i];
               float b = block.samples[half + 2 * i + 1];
               float c = block.samples[blockSize - 2 - 2 * i];
               float d = block.samples[blockSize - 1 - 2 * i];
               float rotatedA = sin * (a - c) + cos * (b + d);
               block.samples[half + 2 * i] = (a + c + rotatedA) * 0.5F;
               block.samples[blockSize - 2 - 2 * i] = (a + c - rotatedA) * 0.5F;
               float rotatedB = sin * (b + d) - cos * (a - c);
               block.samples[half + 2 * i + 1] = (b - d + rotatedB) * 0.5F;
               block.samples[blockSize - 1 - 2 * i] = (-b + d + rotatedB) * 0.5F;
            }

            // The final rotation with twiddleB writes the lower half from both ends. The four
            // quarter moves that follow lay the time samples across the whole block with the sign
            // flips the transform needs.
            for (int i = 0; i < quarter; ++i) {
               block.samples[i] = block.samples[2 * i + half] * twiddleB.samples[2 * i] + block.samples[2 * i + 1 + half] * twiddleB.samples[2 * i + 1];
               block.samples[half - 1 - i] = block.samples[2 * i + half] * twiddleB.samples[2 * i + 1] - block.samples[2 * i + 1 + half] * twiddleB.samples[2 * i];
            }

            for (int i = 0; i < quarter; ++i) {
               block.samples[blockSize - quarter + i] = -block.samples[i];
            }

            for (int i = 0; i < quarter; ++i) {
               block.samples[i] = block.samples[quarter + i];
            }

            for (int i = 0; i < quarter; ++i) {
               block.samples[quarter + i] = -block.samples[quarter - i - 1];
            }

            for (int i = 0; i < quarter; ++i) {
               block.samples[half + i] = block.samples[blockSize - i - 1];
            }

            // left and right window slopes
            for (int i = leftStart; i < leftEnd; ++i) {
               // The window is sin(π/2 · sin²(x)), with x rising across leftSize samples, so the
               // slope goes from near 0 to near 1. Samples before leftStart are not used by the
               // overlap below.
               float window = (float)Math.sin(((double)(i - leftStart) + 0.5D) / (double)leftSize * 0.5D * 3.141592653589793D);
               this.outputBuffers[channel].samples[i] *= (float)Math.sin(1.5707963267948966D * (double)window * (double)window);
            }

            for (int i = rightStart; i < rightEnd; ++i) {
               // Adding π/2 turns the inner sine into a cosine, so the right slope falls from near
               // 1 to near 0 across rightSize samples.
               float window = (float)Math.sin(((double)(i - rightStart) + 0.5D) / (double)rightSize * 0.5D * 3.141592653589793D + 1.5707963267948966D);
               this.outputBuffers[channel].samples[i] *= (float)Math.sin(1.5707963267948966D * (double)window * (double)window);
            }
         }
      }

      // overlap-add with the previous block
      ChannelState[] pcm = null;
      // With no previous block, pcm stays null and nothing is output. This is the case for the
      // first audio packet after a header or an undecoded packet.
      if (this.prevWindowSize > 0) {
         // The + binds before >>, so the length is (previous + current) / 4: 256 and 256 give 128,
         // and 2048 followed by 256 gives 576.
         int outputLength = this.prevWindowSize + blockSize >> 2;
         pcm = this.allocFloatBlocks(this.channels, outputLength);

         for (int channel = 0; channel < this.channels; ++channel) {
            if (!this.previousDoNotDecode[channel]) {
               // Adds overlapRemainder samples of the previous block, starting at its midpoint.
               // Pool blocks come back zeroed, so += starts from silence.
               for (int i = 0; i < this.overlapRemainder; ++i) {
                  int source = (this.prevWindowSize >> 1) + i;
                  pcm[channel].samples[i] += this.previousOutput[channel].samples[source];
               }
            }

            if (!this.doNotDecode[channel]) {
               // Adds this block's left part so that its midpoint lands at the end of pcm. With
               // 256 after 256, target is 128 - 128 + i, which is simply i.
               for (int i = leftStart; i < blockSize >> 1; ++i) {
                  int target = pcm[channel].index - (blockSize >> 1) + i;
                  pcm[channel].samples[target] += this.outputBuffers[channel].samples[i];
               }
            }
         }
      }

      // The arrays swap rather than copy. This block becomes previousOutput, and the old previous
      // blocks become the next call's work buffers.
      ChannelState[] swap = this.previousOutput;
      this.previousOutput = this.outputBuffers;
      this.outputBuffers = swap;
      this.prevWindowSize = blockSize;
      // A long block before a short one has rightEnd 1600 with sizes 2048 and 256, which leaves
      // 576 samples and matches the next pcm length, (2048 + 256) >> 2 = 576.
      this.overlapRemainder = rightEnd - (blockSize >> 1);
      this.previousDoNotDecode = this.doNotDecode;
      // The flags are handed over like the buffers: the next call fills fresh arrays, so the tail
      // of a block is still added when the block after it is silent.
      this.doNotDecode = null;
      result.set(pcm);
      return true;
   }

   /**
    * Reads the table count, then either reuses a cached table set or reads and possibly caches a
    * new one. Either way the bit reader must end past the table data.
    */
   void readModeConfig() {
      int count = this.readBits(8) + 1;
      Iterator iterator = configCache.iterator();

      while(iterator.hasNext()) {
         FloorTable table = (FloorTable)iterator.next();
         // A cache hit needs a cached entry with both bitrate bounds 0, the same table count,
         // channels, sample rate and nominal bitrate.
         if(table.bitrateMax == 0 && table.bitrateMin == 0 && table.floors.length == count && table.channels == this.channels && table.sampleRate == this.sampleRate && table.bitrateNominal == this.bitrateNominal) {
            this.channelFloors = table.floors;

            for(int i = 0; i < this.channelFloors.length; ++i) {
               // skip moves the bit reader past each table's encoded data, which every later setup
               // field depends on.
               this.channelFloors[i].skip(this);
            }

            return;
         }
      }

      this.channelFloors = new Floor[count];

      for(int i = 0; i < count; ++i) {
         if(this.channelFloors[i] == null) {
            this.channelFloors[i] = new Floor();
         }

         this.channelFloors[i].read(this);
      }

      FloorTable table = new FloorTable(this.channels, this.sampleRate, this.bitrateMax, this.bitrateMin, this.bitrateNominal, this.channelFloors);
      // Only streams with both bitrate bounds 0 are cached, matching the lookup condition above.
      if(this.bitrateMax == 0 && this.bitrateMin == 0) {
         configCache.add(table);
      }
   }

   /**
    * Same lookup, read and caching rules as readModeConfig.
    */
   void readModeConfigAlt1() {
      int count = this.readBits(8) + 1;
      Iterator iterator = configCache.iterator();

      while(iterator.hasNext()) {
         FloorTable table = (FloorTable)iterator.next();
         if(table.bitrateMax == 0 && table.bitrateMin == 0 && table.floors.length == count && table.channels == this.channels && table.sampleRate == this.sampleRate && table.bitrateNominal == this.bitrateNominal) {
            this.channelFloors = table.floors;

            for(int i = 0; i < this.channelFloors.length; ++i) {
               this.channelFloors[i].skip(this);
            }

            return;
         }
      }

      this.channelFloors = new Floor[count];

      for(int i = 0; i < count; ++i) {
         if(this.channelFloors[i] == null) {
            this.channelFloors[i] = new Floor();
         }

         this.channelFloors[i].read(this);
      }

      FloorTable table = new FloorTable(this.channels, this.sampleRate, this.bitrateMax, this.bitrateMin, this.bitrateNominal, this.channelFloors);
      if(this.bitrateMax == 0 && this.bitrateMin == 0) {
         configCache.add(table);
      }
   }

   /**
    * Same lookup, read and caching rules as readModeConfig.
    */
   void readModeConfigAlt2() {
      int count = this.readBits(8) + 1;
      Iterator iterator = configCache.iterator();

      while(iterator.hasNext()) {
         FloorTable table = (FloorTable)iterator.next();
         if(table.bitrateMax == 0 && table.bitrateMin == 0 && table.floors.length == count && table.channels == this.channels && table.sampleRate == this.sampleRate && table.bitrateNominal == this.bitrateNominal) {
            this.channelFloors = table.floors;

            for(int i = 0; i < this.channelFloors.length; ++i) {
               this.channelFloors[i].skip(this);
            }

            return;
         }
      }

      this.channelFloors = new Floor[count];

      for(int i = 0; i < count; ++i) {
         if(this.channelFloors[i] == null) {
            this.channelFloors[i] = new Floor();
         }

         this.channelFloors[i].read(this);
      }

      FloorTable table = new FloorTable(this.channels, this.sampleRate, this.bitrateMax, this.bitrateMin, this.bitrateNominal, this.channelFloors);
      if(this.bitrateMax == 0 && this.bitrateMin == 0) {
         configCache.add(table);
      }
   }

   /**
    * Same lookup, read and caching rules as readModeConfig.
    */
   void readModeConfigAlt3() {
      int count = this.readBits(8) + 1;
      Iterator iterator = configCache.iterator();

      while(iterator.hasNext()) {
         FloorTable table = (FloorTable)iterator.next();
         if(table.bitrateMax == 0 && table.bitrateMin == 0 && table.floors.length == count && table.channels == this.channels && table.sampleRate == this.sampleRate && table.bitrateNominal == this.bitrateNominal) {
            this.channelFloors = table.floors;

            for(int i = 0; i < this.channelFloors.length; ++i) {
               this.channelFloors[i].skip(this);
            }

            return;
         }
      }

      this.channelFloors = new Floor[count];

      for(int i = 0; i < count; ++i) {
         if(this.channelFloors[i] == null) {
            this.channelFloors[i] = new Floor();
         }

         this.channelFloors[i].read(this);
      }

      FloorTable table = new FloorTable(this.channels, this.sampleRate, this.bitrateMax, this.bitrateMin, this.bitrateNominal, this.channelFloors);
      if(this.bitrateMax == 0 && this.bitrateMin == 0) {
         configCache.add(table);
      }
   }

   /**
    * Reads count bits least significant first. For example, with bitPos 6 and count 4, the top 2
    * bits of the current byte become bits 0 and 1, and the low 2 bits of the next byte become bits
    * 2 and 3, leaving bitPos at 2. A count of 0 returns 0 without moving.
    */
   int readBits(int count) {
      int value = 0;
      int shift = 0;

      // While count covers the rest of the current byte, all of its remaining bits are taken and
      // the reader moves to the next byte. The mask removes the sign extension of the byte.
      while(count >= 8 - this.bitPos) {
         int available = 8 - this.bitPos;
         value += (this.dataBuffer[this.dataPos] >> this.bitPos & (1 << available) - 1) << shift;
         this.bitPos = 0;
         ++this.dataPos;
         shift += available;
         count -= available;
      }

      // The remaining bits, fewer than a byte's worth, come from the low end of the next unused
      // part and leave dataPos in place.
      if(count > 0) {
         value += (this.dataBuffer[this.dataPos] >> this.bitPos & (1 << count) - 1) << shift;
         this.bitPos += count;
      }

      return value;
   }

   /**
    * Same bit order and position updates as readBits.
    */
   int unpackBitsShift(int count) {
      int value = 0;
      int shift = 0;

      while(count >= 8 - this.bitPos) {
         int available = 8 - this.bitPos;
         value += (this.dataBuffer[this.dataPos] >> this.bitPos & (1 << available) - 1) << shift;
         this.bitPos = 0;
         ++this.dataPos;
         shift += available;
         count -= available;
      }

      if(count > 0) {
         value += (this.dataBuffer[this.dataPos] >> this.bitPos & (1 << count) - 1) << shift;
         this.bitPos += count;
      }

      return value;
   }

   /**
    * Takes the low 21 bits as the mantissa, bit 31 as the sign, and bits 21 to 30 as an exponent
    * less 788. For example, mantissa 1 with exponent field 788 gives 1.0, or -1.0 with the sign
    * bit set.
    */
   float unpackVorbisFloat(int packed) {
      int mantissa = packed & 2097151;
      int sign = packed & Integer.MIN_VALUE;
      int exponent = (packed & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   float unpackVorbisFloatA(int packed) {
      int mantissa = packed & 2097151;
      int sign = packed & Integer.MIN_VALUE;
      int exponent = (packed & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   float unpackVorbisFloatB(int packed) {
      int mantissa = packed & 2097151;
      int sign = packed & Integer.MIN_VALUE;
      int exponent = (packed & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   float unpackVorbisFloatC(int packed) {
      int mantissa = packed & 2097151;
      int sign = packed & Integer.MIN_VALUE;
      int exponent = (packed & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   float unpackVorbisFloatD(int packed) {
      int mantissa = packed & 2097151;
      int sign = packed & Integer.MIN_VALUE;
      int exponent = (packed & 2145386496) >> 21;
      if(sign != 0) {
         mantissa = -mantissa;
      }

      return (float)((double)mantissa * Math.pow(2.0D, (double)(exponent - 788)));
   }

   int getBitPosition() {
      return this.bitPos;
   }

   int getBitPositionAlt() {
      return this.bitPos;
   }

   int getBitPositionAlt2() {
      return this.bitPos;
   }

   int getBitPositionAlt3() {
      return this.bitPos;
   }

   int getDataPosition() {
      return this.dataPos;
   }

   int getDataPositionAlt() {
      return this.dataPos;
   }

   int getDataPositionAlt2() {
      return this.dataPos;
   }

   int getDataPositionAlt3() {
      return this.dataPos;
   }

   /**
    * Reads one bit and advances. When bitPos reaches 8, the shift adds 1 to dataPos and the mask
    * wraps bitPos back to 0.
    */
   int readBit() {
      int bit = this.dataBuffer[this.dataPos] >> this.bitPos & 1;
      ++this.bitPos;
      this.dataPos += this.bitPos >> 3;
      this.bitPos &= 7;
      return bit;
   }

   /**
    * Points the bit reader at position and drops any partial byte, so every header and packet read
    * starts byte-aligned.
    */
   void setInputBuffer(byte[] data, int position) {
      this.dataBuffer = data;
      this.dataPos = position;
      this.bitPos = 0;
   }

   void setInputBufferAt(byte[] data, int position) {
      this.dataBuffer = data;
      this.dataPos = position;
      this.bitPos = 0;
   }

   void setInputBufferAlt(byte[] data, int position) {
      this.dataBuffer = data;
      this.dataPos = position;
      this.bitPos = 0;
   }

   void setInputBufferB(byte[] data, int position) {
      this.dataBuffer = data;
      this.dataPos = position;
      this.bitPos = 0;
   }

   /**
    * Drops the reader's array reference at the end of input. Bit reads fail until a new buffer is
    * set.
    */
   void clearInputBuffer() {
      this.dataBuffer = null;
   }

   /**
    * Hands out a zeroed block with index set to size. It prefers a free block of exactly that
    * length, otherwise the smallest free longer one, and otherwise creates and registers a new
    * one. For example, a request for 128 with free blocks of 256 and 512 returns the 256 block
    * with index 128.
    */
   ChannelState obtainFloatBlock(int size) {
      synchronized (floatPool) {
         ChannelState block = (ChannelState) floatPool.first((byte) 87);
         ChannelState bestFit = null;
         int bestLength = size;

         // The walk over floatPool runs from first through successive peekFirst calls. It ends
         // early only on an exact-size free block; otherwise block ends as null and bestFit is
         // used.
         for (; block != null; block = (ChannelState) floatPool.peekFirst(763764633)) {
            if (block.samples.length > size && !block.active && (bestFit == null || block.samples.length < bestLength)) {
               bestFit = block;
               bestLength = bestFit.samples.length;
            }
            if (block.samples.length == size && !block.active) {
               break;
            }
         }
         if (block == null) {
            block = bestFit;
         }
         if (block == null) {
            block = new ChannelState(this);
            int key = 0;
            int found = 0;
            // Picks the first key below 1000 with no entry in floatPool. If all are taken, key
            // ends at 1000.
            while (found == 0 && key < 1000) {
               if (floatPool.get(key) != null) {
                  ++key;
                  continue;
               }
               found = 1;
            }

            block.count = key;
            float[] samples = new float[size];
            block.samples = samples;
            block.active = true;
            block.index = size;
            // the capacity check has no effect
            if (floatPool.remainingCapacity(1519023677) < size * 4) {
            }
            // Registers the block with a cost of four bytes per float.
            floatPool.putSized(block, block.count, samples.length * 4, 1389854752);
         } else {
            // A reused block is zeroed over its whole array, not just size, so overlap-add can
            // accumulate from zero.
            for (int i = 0; i < block.samples.length; ++i) {
               block.samples[i] = 0.0F;
            }
            block.index = size;
         }

         block.active = true;
         return block;
      }
   }

   /**
    * Same search, zeroing and registration as obtainFloatBlock.
    */
   ChannelState obtainFloatBlockSized(int size) {
      synchronized (floatPool) {
         ChannelState block = (ChannelState) floatPool.first((byte) 27);
         ChannelState bestFit = null;
         int bestLength = size;

         for (; block != null; block = (ChannelState) floatPool.peekFirst(763764633)) {
            if (block.samples.length > size && !block.active && (bestFit == null || block.samples.length < bestLength)) {
               bestFit = block;
               bestLength = bestFit.samples.length;
            }
            if (block.samples.length == size && !block.active) {
               break;
            }
         }
         if (block == null) {
            block = bestFit;
         }
         if (block == null) {
            block = new ChannelState(this);
            int key = 0;
            int found = 0;
            while (found == 0 && key < 1000) {
               if (floatPool.get(key) != null) {
                  ++key;
                  continue;
               }
               found = 1;
            }

            block.count = key;
            float[] samples = new float[size];
            block.samples = samples;
            block.active = true;
            block.index = size;
            if (floatPool.remainingCapacity(-1974245878) < size * 4) {
            }
            floatPool.putSized(block, block.count, samples.length * 4, 1389854752);
         } else {
            for (int i = 0; i < block.samples.length; ++i) {
               block.samples[i] = 0.0F;
            }
            block.index = size;
         }

         block.active = true;
         return block;
      }
   }

   /**
    * Same search, zeroing and registration as obtainFloatBlock.
    */
   ChannelState obtainFloatBlockCached(int size) {
      synchronized (floatPool) {
         ChannelState block = (ChannelState) floatPool.first((byte) 53);
         ChannelState bestFit = null;
         int bestLength = size;

         for (; block != null; block = (ChannelState) floatPool.peekFirst(763764633)) {
            if (block.samples.length > size && !block.active && (bestFit == null || block.samples.length < bestLength)) {
               bestFit = block;
               bestLength = bestFit.samples.length;
            }
            if (block.samples.length == size && !block.active) {
               break;
            }
         }
         if (block == null) {
            block = bestFit;
         }
         if (block == null) {
            block = new ChannelState(this);
            int key = 0;
            int found = 0;
            while (found == 0 && key < 1000) {
               if (floatPool.get(key) != null) {
                  ++key;
                  continue;
               }
               found = 1;
            }

            block.count = key;
            float[] samples = new float[size];
            block.samples = samples;
            block.active = true;
            block.index = size;
            if (floatPool.remainingCapacity(-77130179) < size * 4) {
            }
            floatPool.putSized(block, block.count, samples.length * 4, 1389854752);
         } else {
            for (int i = 0; i < block.samples.length; ++i) {
               block.samples[i] = 0.0F;
            }
            block.index = size;
         }

         block.active = true;
         return block;
      }
   }

   /**
    * Same search, zeroing and registration as obtainFloatBlock.
    */
   ChannelState obtainFloatBlockPooled(int size) {
      synchronized (floatPool) {
         ChannelState block = (ChannelState) floatPool.first((byte) 2);
         ChannelState bestFit = null;
         int bestLength = size;

         for (; block != null; block = (ChannelState) floatPool.peekFirst(763764633)) {
            if (block.samples.length > size && !block.active && (bestFit == null || block.samples.length < bestLength)) {
               bestFit = block;
               bestLength = bestFit.samples.length;
            }
            if (block.samples.length == size && !block.active) {
               break;
            }
         }
         if (block == null) {
            block = bestFit;
         }
         if (block == null) {
            block = new ChannelState(this);
            int key = 0;
            int found = 0;
            while (found == 0 && key < 1000) {
               if (floatPool.get(key) != null) {
                  ++key;
                  continue;
               }
               found = 1;
            }

            block.count = key;
            float[] samples = new float[size];
            block.samples = samples;
            block.active = true;
            block.index = size;
            if (floatPool.remainingCapacity(-1153343296) < size * 4) {
            }
            floatPool.putSized(block, block.count, samples.length * 4, 1389854752);
         } else {
            for (int i = 0; i < block.samples.length; ++i) {
               block.samples[i] = 0.0F;
            }
            block.index = size;
         }

         block.active = true;
         return block;
      }
   }

   /**
    * Takes count blocks, one per channel, each with index set to size.
    */
   ChannelState[] allocFloatBlocks(int count, int size) {
      ChannelState[] blocks = new ChannelState[count];

      for (int i = 0; i < blocks.length; ++i) {
         blocks[i] = this.obtainFloatBlock(size);
      }

      return blocks;
   }

   /**
    * Same as allocFloatBlocks.
    */
   ChannelState[] allocFloatBlocksCopy(int count, int size) {
      ChannelState[] blocks = new ChannelState[count];

      for (int i = 0; i < blocks.length; ++i) {
         blocks[i] = this.obtainFloatBlock(size);
      }

      return blocks;
   }

   /**
    * A null array is ignored, and null entries are skipped by returnBuffer.
    */
   void releaseBlocks(ChannelState[] blocks) {
      if (blocks == null) {
         return;
      }
      for (int i = 0; i < blocks.length; ++i) {
         this.returnBuffer(blocks[i]);
      }
   }

   void releaseBlockList(ChannelState[] blocks) {
      if (blocks == null) {
         return;
      }
      for (int i = 0; i < blocks.length; ++i) {
         this.returnBuffer(blocks[i]);
      }
   }

   void releaseBlockArray(ChannelState[] blocks) {
      if (blocks == null) {
         return;
      }
      for (int i = 0; i < blocks.length; ++i) {
         this.returnBuffer(blocks[i]);
      }
   }

   /**
    * Only clears active. The block stays in floatPool and is zeroed when it is handed out again,
    * so the caller must not keep using it.
    */
   void returnBuffer(ChannelState block) {
      if (block == null) {
         return;
      }
      synchronized (floatPool) {
         block.active = false;
      }
   }

   void returnBufferToPool(ChannelState block) {
      if (block == null) {
         return;
      }
      synchronized (floatPool) {
         block.active = false;
      }
   }

   void releaseFloatBlock(ChannelState block) {
      if(block == null) {
         return;
      } else {
         synchronized(floatPool) {
            block.active = false;
         }

      }
   }

   void returnFloatBlock(ChannelState block) {
      if(block == null) {
         return;
      } else {
         synchronized(floatPool) {
            block.active = false;
         }

      }
   }

   boolean isPacketReady() {
      return this.packetReady;
   }

   boolean isPacketReadyCheck() {
      return this.packetReady;
   }

   boolean isPacketReadyAlt() {
      return this.packetReady;
   }

   /**
    * Merges staged input into currentBuffer, then parses pages while packetReady holds. Each
    * complete packet goes to decodePacket, and its PCM is converted, trimmed to the loop range and
    * queued. It returns early when the throttle trips or a page is incomplete, saving how far to
    * rewind.
    */
   synchronized void flushInputPackets() {
      // Read offset in currentBuffer, recomputed below if the buffer is replaced.
      int position = this.currentBuffer != null ? this.currentBuffer.position * 457405365 : 0;
      int incoming = 0;

      // incoming is the total byte size of all staged input buffers.
      for (BufferHolder packet : (List<BufferHolder>) this.inputPackets) {
         incoming += packet.position * 457405365;
      }

      if (this.currentBuffer != null) {
         // When the free space after the read offset is too small, a new buffer of incoming +
         // pendingBytes takes the unparsed tail, starting prevWindowRemainder bytes back. position
         // is then set so the rewind below lands at 0.
         if (this.currentBuffer.data.length - this.currentBuffer.position * 457405365 < incoming) {
            BufferHolder grown = this.allocPacket(incoming + this.pendingBytes);
            grown.writeBytesChecked(this.currentBuffer.data, this.currentBuffer.position * 457405365 - this.prevWindowRemainder, this.pendingBytes, (byte) 1);
            this.currentBuffer.release(362790975);
            this.currentBuffer = grown;
            position = this.prevWindowRemainder;
         }
      } else {
         // First data: a fresh buffer of exactly the incoming size with nothing pending.
         this.currentBuffer = this.allocPacket(incoming);
         this.pendingBytes = 0;
         position = 0;
      }

      // Each staged buffer is appended and released, and pendingBytes grows by its size.
      for (BufferHolder packet : (List<BufferHolder>) this.inputPackets) {
         this.currentBuffer.writeBytesChecked(packet.data, 0, packet.position * 457405365, (byte) 1);
         this.pendingBytes += packet.position * 457405365;
         packet.release(362790975);
      }

      // The read offset is set only after the writes, moved back by prevWindowRemainder so that a
      // page cut off last time is parsed again from its start.
      this.currentBuffer.position = (position - this.prevWindowRemainder) * 2075402909;
      this.prevWindowRemainder = 0;
      this.inputPackets.clear();

      // The array bound stops a resync that has crept to the array's end (reading on ended the loader
      // thread); with fewer than 27 bytes left the loop still runs so the tail below asks for input.
      while (this.packetReady && (this.currentBuffer.position * 457405365 < this.currentBuffer.data.length || this.pendingBytes < 27)) {
         // Stops once queued frames divided by the rate exceed maxBufferRatio. The division is on
         // integers, so 88199 frames at 44100 count as 1.
         if (this.initialized && this.bufferedSamples / this.requireSampleRate() > this.maxBufferRatio) {
            return;
         }

         // A page is parsed only when at least 27 bytes are pending. With fewer, the tail below
         // saves the bytes and waits for more input.
         if (this.currentBuffer != null && this.pendingBytes >= 27) {
            // Ogg page header
            int pageStart = this.currentBuffer.position * 457405365;
            int skipped = 0;
            int emitted = 0;
            // A page without the four-byte capture pattern ends this call.
            if (!this.isOggHeaderValidCheck(this.currentBuffer)) {
               return;
            }

            // Both counters step per page. loopStartPacketCount stops once loopStartPacketIndex
            // has been recorded.
            ++this.packetCounter;
            if (this.loopStartPacketIndex < 0) {
               ++this.loopStartPacketCount;
            }

            this.packetStarts.clear();
            this.packetLengths.clear();
            this.currentBuffer.readUnsignedByte((byte) 1);
            // The byte after the version holds the page flags. Bit value 1 marks a continued
            // packet, and the value 4 is tested below for the end-page trim.
            int headerType = this.currentBuffer.readUnsignedByte((byte) 1);
            // The low 32 bits of the page's sample position, assembled little-endian from four
            // bytes.
            int granule = this.currentBuffer.readUnsignedByte((byte) 1) & 255 | (this.currentBuffer.readUnsignedByte((byte) 1) & 255) << 8 | (this.currentBuffer.readUnsignedByte((byte) 1) & 255) << 16
                    | this.currentBuffer.readUnsignedByte((byte) 1) << 24;
            int granuleSamples = granule - skipped;
            this.currentBuffer.position -= 1153291824;
            int segmentCount = this.currentBuffer.readUnsignedByte((byte) 1);
            int segmentPos = this.currentBuffer.position * 457405365;
            int dataEnd = segmentPos + segmentCount;
            // A segment table cut off by the end of the data stops parsing. The page's distance
            // from its start goes to prevWindowRemainder, so the next merge rewinds to it.
            if (dataEnd > pageStart + this.pendingBytes) {
               this.currentBuffer.position = (pageStart + this.pendingBytes) * 2075402909;
               this.prevWindowRemainder = this.currentBuffer.position * 457405365 - pageStart;
               this.packetReady = false;
            }

            int packetStart = dataEnd;
            int packetLength = 0;
            if (this.packetReady) {
               // A packet ends at the first lacing value below 255. For example, 255 then 10 make
               // one packet of 265 bytes, and a trailing 255 leaves packetLength open for the
               // carry below.
               for (int segment = 0; segment < segmentCount; ++segment) {
                  int lacing = this.currentBuffer.data[segmentPos++] & 255;
                  dataEnd += lacing;
                  packetLength += lacing;
                  if (dataEnd > pageStart + this.pendingBytes) {
                     this.currentBuffer.position = (pageStart + this.pendingBytes) * 2075402909;
                     this.prevWindowRemainder = this.currentBuffer.position * 457405365 - pageStart;
                     this.packetReady = false;
                     break;
                  }

                  if (lacing < 255) {
                     this.packetStarts.add(Integer.valueOf(packetStart));
                     this.packetLengths.add(Integer.valueOf(packetLength));
                     packetStart = dataEnd;
                     packetLength = 0;
                  }
               }
            }

            // Reached only when the whole page is present; dataEnd is then the page's end offset.
            if (this.packetReady) {
               int pageEnd = dataEnd;
               int packetIndex = -1;
               Iterator starts = this.packetStarts.iterator();
               Iterator lengths = this.packetLengths.iterator();
               int pageSkipped = 0;
               this.trimmedSamples = 0;

               while (starts.hasNext()) {
                  Integer start = (Integer) starts.next();
                  Integer length = (Integer) lengths.next();
                  ++packetIndex;
                  // While seeking back to the loop start, packets before the recorded index are
                  // skipped without decoding. The page granule sets samplesWritten only
                  // once per page.
                  if (this.isInitialized() && this.skippingPrefix && this.packetCounter < this.loopStartPacketCount && packetIndex < this.loopStartPacketIndex) {
                     this.samplesWritten = pageSkipped != 0 ? this.samplesWritten : granuleSamples;
                     pageSkipped = 1;
                     continue;
                  }

                  // decodedResult is cleared so that a header or a failed decode leaves pcm null.
                  this.decodedResult.set(null);
                  byte[] packetData = this.currentBuffer.data;
                  int packetOffset = start;
                  int packetSize = length;
                  // The first packet of a continued page is joined to the part carried from the
                  // previous page.
                  if (packetIndex == 0 && this.carriedPacket != null && (headerType & 1) != 0) {
                     packetData = joinPacket(this.carriedPacket, packetData, start, length);
                     packetOffset = 0;
                     packetSize = packetData.length;
                  }
                  boolean decoded = this.decodePacket(packetData, packetOffset, packetSize, this.decodedResult);
                  ChannelState[] pcm = (ChannelState[]) this.decodedResult.get();
                  // Output is produced only for decoded packets outside the skipped prefix region.
                  if (decoded && (!this.skippingPrefix || this.packetCounter >= this.loopStartPacketCount || packetIndex >= this.loopStartPacketIndex)) {
                     if (pcm != null) {
                        // pcm[0].index is the count of finished samples per channel.
                        int sampleCount = pcm[0].index;
                        this.samplesInPacket += sampleCount;
                        // On an end page, samples past the granule are cut. For example, with
                        // granule 1000 and samplesInPacket rising to 1100 on a packet of 300,
                        // trimmedSamples is 100 and 200 samples remain.
                        if (this.samplesInPacket > granule && headerType == 4) {
                           this.trimmedSamples = this.samplesInPacket - granule - this.trimmedSamples;
                           sampleCount -= this.trimmedSamples;
                           if (this.trimmedSamples > pcm[0].index) {
                              this.trimmedSamples = pcm[0].index;
                           }

                           if (sampleCount < 0) {
                              sampleCount = 0;
                           }
                        }

                        int firstSample = 0;
                        // Byte count for all decoded channels at the current format's width.
                        int byteCount = this.samplesToBytes(sampleCount) * pcm.length;
                        // Before loopStart on a restart, the bytes up to loopStart are subtracted.
                        // A packet lying wholly before it only advances samplesWritten by its
                        // sample count and is dropped.
                        if (this.skippingPrefix && this.samplesWritten < this.loopStart) {
                           int fullBytes = byteCount;
                           byteCount -= this.samplesToBytes(this.loopStart - this.samplesWritten) * pcm.length;
                           if (byteCount <= 0) {
                              this.samplesWritten += this.bytesToSamples(fullBytes) / pcm.length;
                              this.releaseBlocks(pcm);
                              continue;
                           }

                           // The sample loop below skips the rest up to loopStart.
                        }

                        // Past loopEnd with loops remaining, the bytes for samples beyond loopEnd
                        // + 1 are subtracted. A packet lying wholly past it is dropped.
                        if (this.samplesWritten + sampleCount > this.loopEnd && (this.loopIteration < this.loopCount || this.loopCount < 0) && this.looping) {
                           byteCount -= this.samplesToBytes(this.samplesWritten + sampleCount - this.loopEnd - 1) * pcm.length;
                           if (byteCount <= 0) {
                              this.releaseBlocks(pcm);
                              continue;
                           }
                        }

                        // When output has more channels than the stream, the byte count grows in
                        // proportion. For example, mono widened to 2 doubles it.
                        int outputChannels = this.getMinBufferSize();
                        if (this.channelCount() < this.getMinBufferSize()) {
                           int extraChannels = this.getMinBufferSize() - this.channelCount();
                           byteCount += byteCount / this.channelCount() * extraChannels;
                        }

                        BufferHolder output = this.allocPacket(byteCount);

                        for (int sample = firstSample; sample < sampleCount; ++sample) {
                           boolean skip = this.skippingPrefix;
                           if (this.loopCount != 0) {
                              // The markers fire only on exact equality, so loopStart and loopEnd
                              // must be positions that samplesWritten steps through. The first
                              // pass records where the loop start lies, for later restarts.
                              if (this.samplesWritten == this.loopStart) {
                                 if (this.loopStartPacket < 0) {
                                    this.loopStartPacket = this.headerCount;
                                    this.loopStartPacketIndex = packetIndex;
                                 }

                                 this.skippingPrefix = false;
                              }

                              if (this.samplesWritten == this.loopEnd && this.lastPacketIndex < 0) {
                                 this.lastPacketIndex = this.headerCount;
                              }

                              if (this.samplesWritten > this.loopEnd && (this.loopIteration < this.loopCount || this.loopCount < 0) && this.looping) {
                                 skip = true;
                              }
                           }

                           // Skipped samples still advance samplesWritten. emitted counts this
                           // page's samples and may not pass granuleSamples, or decoding throws.
                           if (skip && (this.samplesWritten < this.loopStart || this.samplesWritten > this.loopEnd)) {
                              ++this.samplesWritten;
                              if (++emitted > granuleSamples) {
                                 throw new RuntimeException();
                              }
                           } else {
                              // Output channels past the stream's count repeat channel c modulo
                              // the channel count. For example, stereo widened to 4 writes L, R,
                              // L, R.
                              for (int channel = 0; channel < outputChannels; ++channel) {
                                 float value;
                                 if (channel < pcm.length) {
                                    value = pcm[channel].samples[sample];
                                 } else {
                                    value = pcm[channel % this.channelCount()].samples[sample];
                                 }

                                 // DEFAULT mode uses writeShort and any other mode uses
                                 // writeShortLE. The 8-bit formats write one byte per channel.
                                 if (this.sampleFormat == SampleFormat.SIGNED_16) {
                                    int converted = this.clampToInt16(value);
                                    if (this.outputMode == OutputMode.DEFAULT) {
                                       output.writeShort(converted, 1268722388);
                                    } else {
                                       output.writeShortLE(converted, -123159932);
                                    }
                                 } else if (this.sampleFormat == SampleFormat.UNSIGNED_16) {
                                    int converted = this.clampToUint16(value);
                                    if (this.outputMode == OutputMode.DEFAULT) {
                                       output.writeShort(converted, 1268722388);
                                    } else {
                                       output.writeShortLE(converted, -1948715180);
                                    }
                                 } else if (this.sampleFormat == SampleFormat.SIGNED_8) {
                                    output.writeByte(this.clampToInt8(value), -1883899935);
                                 } else if (this.sampleFormat == SampleFormat.UNSIGNED_8) {
                                    output.writeByte(this.clampToUint8(value), -1495403615);
                                 }
                              }

                              ++this.samplesWritten;
                              ++emitted;
                           }
                        }

                        // The queued-frame count and the queue change together under the queue's
                        // monitor, matching drainOutputBytes.
                        synchronized (this.outputQueue) {
                           this.bufferedSamples += this.bytesToSamples(output.position * 457405365) / this.getMinBufferSize();
                           this.outputQueue.add(output);
                        }
                     }
                  } else if (this.isInitialized()) {
                     this.prevWindowSize = 0;
                     if (this.previousOutput == null || this.previousOutput != null && (this.previousOutput.length != this.channels || this.previousOutput[0].index != this.longBlockSize)) {
                        if (this.previousOutput != null) {
                           this.releaseBlocks(this.previousOutput);
                        }

                        this.previousOutput = this.allocFloatBlocks(this.channels, this.longBlockSize);
                     }
                  }

                  // pcm is returned to the pool on every path, including when it is null.
                  this.releaseBlocks(pcm);
               }

               // A packet still open at the page end is carried into the next page.
               byte[] carried = (headerType & 1) != 0 && this.packetStarts.isEmpty() ? this.carriedPacket : null;
               this.carriedPacket = packetLength > 0 ? joinPacket(carried, this.currentBuffer.data, packetStart, packetLength) : null;
               // The read offset moves to the end of the page and its bytes leave pendingBytes, so
               // the next loop turn reads the following page.
               this.currentBuffer.position = pageEnd * 2075402909;
               this.pendingBytes -= pageEnd - pageStart;
            }
            continue;
         }

         // Too few bytes for a header: the reader moves past them, but prevWindowRemainder records
         // them so the next merge rewinds to the partial header.
         if (this.currentBuffer != null) {
            this.prevWindowRemainder = this.pendingBytes;
            this.currentBuffer.position += this.pendingBytes * 2075402909;
         }

         this.packetReady = false;
         return;
      }
   }

   /**
    * Same merge and page parsing as flushInputPackets, except where noted below.
    */
   synchronized void flushInputPacketsAlt() {
      int position = this.currentBuffer != null ? this.currentBuffer.position * 457405365 : 0;
      int incoming = 0;

      for (BufferHolder packet : (List<BufferHolder>) this.inputPackets) {
         incoming += packet.position * 457405365;
      }

      if (this.currentBuffer != null) {
         if (this.currentBuffer.data.length - this.currentBuffer.position * 457405365 < incoming) {
            BufferHolder grown = this.allocPacket(incoming + this.pendingBytes);
            grown.writeBytesChecked(this.currentBuffer.data, this.currentBuffer.position * 457405365 - this.prevWindowRemainder, this.pendingBytes, (byte) 1);
            this.currentBuffer.release(362790975);
            this.currentBuffer = grown;
            position = this.prevWindowRemainder;
         }
      } else {
         this.currentBuffer = this.allocPacket(incoming);
         this.pendingBytes = 0;
         position = 0;
      }

      for (BufferHolder packet : (List<BufferHolder>) this.inputPackets) {
         this.currentBuffer.writeBytesChecked(packet.data, 0, packet.position * 457405365, (byte) 1);
         this.pendingBytes += packet.position * 457405365;
         packet.release(362790975);
      }

      this.currentBuffer.position = (position - this.prevWindowRemainder) * 2075402909;
      this.prevWindowRemainder = 0;
      this.inputPackets.clear();

      // Here the loop runs only while the read offset is inside the array, without the extra turn
      // for fewer than 27 pending bytes.
      while (this.packetReady && this.currentBuffer.position * 457405365 < this.currentBuffer.data.length) {
         if (this.initialized && this.bufferedSamples / this.requireSampleRate() > this.maxBufferRatio) {
            return;
         }

         if (this.currentBuffer != null && this.pendingBytes >= 27) {
            int pageStart = this.currentBuffer.position * 457405365;
            int skipped = 0;
            int emitted = 0;
            if (!this.isOggHeaderValidCheck(this.currentBuffer)) {
               return;
            }

            ++this.packetCounter;
            if (this.loopStartPacketIndex < 0) {
               ++this.loopStartPacketCount;
            }

            this.packetStarts.clear();
            this.packetLengths.clear();
            this.currentBuffer.readUnsignedByte((byte) 1);
            int headerType = this.currentBuffer.readUnsignedByte((byte) 1);
            int granule = this.currentBuffer.readUnsignedByte((byte) 1) & 255 | (this.currentBuffer.readUnsignedByte((byte) 1) & 255) << 8 | (this.currentBuffer.readUnsignedByte((byte) 1) & 255) << 16
                    | this.currentBuffer.readUnsignedByte((byte) 1) << 24;
            int granuleSamples = granule - skipped;
            this.currentBuffer.position -= 1153291824;
            int segmentCount = this.currentBuffer.readUnsignedByte((byte) 1);
            int segmentPos = this.currentBuffer.position * 457405365;
            int dataEnd = segmentPos + segmentCount;
            if (dataEnd > pageStart + this.pendingBytes) {
               this.currentBuffer.position = (pageStart + this.pendingBytes) * 2075402909;
               this.prevWindowRemainder = this.currentBuffer.position * 457405365 - pageStart;
               this.packetReady = false;
            }

            int packetStart = dataEnd;
            int packetLength = 0;
            if (this.packetReady) {
               for (int segment = 0; segment < segmentCount; ++segment) {
                  int lacing = this.currentBuffer.data[segmentPos++] & 255;
                  dataEnd += lacing;
                  packetLength += lacing;
                  if (dataEnd > pageStart + this.pendingBytes) {
                     this.currentBuffer.position = (pageStart + this.pendingBytes) * 2075402909;
                     this.prevWindowRemainder = this.currentBuffer.position * 457405365 - pageStart;
                     this.packetReady = false;
                     break;
                  }

                  if (lacing < 255) {
                     this.packetStarts.add(Integer.valueOf(packetStart));
                     this.packetLengths.add(Integer.valueOf(packetLength));
                     packetStart = dataEnd;
                     packetLength = 0;
                  }
               }
            }

            if (this.packetReady) {
               int pageEnd = dataEnd;
               int packetIndex = -1;
               Iterator starts = this.packetStarts.iterator();
               Iterator lengths = this.packetLengths.iterator();
               int pageSkipped = 0;
               this.trimmedSamples = 0;

               while (starts.hasNext()) {
                  Integer start = (Integer) starts.next();
                  Integer length = (Integer) lengths.next();
                  ++packetIndex;
                  if (this.isInitialized() && this.skippingPrefix && this.packetCounter < this.loopStartPacketCount && packetIndex < this.loopStartPacketIndex) {
                     this.samplesWritten = pageSkipped != 0 ? this.samplesWritten : granuleSamples;
                     pageSkipped = 1;
                     continue;
                  }

                  this.decodedResult.set(null);
                  byte[] packetData = this.currentBuffer.data;
                  int packetOffset = start;
                  int packetSize = length;
                  if (packetIndex == 0 && this.carriedPacket != null && (headerType & 1) != 0) {
                     packetData = joinPacket(this.carriedPacket, packetData, start, length);
                     packetOffset = 0;
                     packetSize = packetData.length;
                  }
                  boolean decoded = this.decodePacket(packetData, packetOffset, packetSize, this.decodedResult);
                  ChannelState[] pcm = (ChannelState[]) this.decodedResult.get();
                  if (decoded && (!this.skippingPrefix || this.packetCounter >= this.loopStartPacketCount || packetIndex >= this.loopStartPacketIndex)) {
                     if (pcm != null) {
                        int sampleCount = pcm[0].index;
                        this.samplesInPacket += sampleCount;
                        if (this.samplesInPacket > granule && headerType == 4) {
                           this.trimmedSamples = this.samplesInPacket - granule - this.trimmedSamples;
                           sampleCount -= this.trimmedSamples;
                           if (this.trimmedSamples > pcm[0].index) {
                              this.trimmedSamples = pcm[0].index;
                           }

                           if (sampleCount < 0) {
                              sampleCount = 0;
                           }
                        }

                        int firstSample = 0;
                        int byteCount = this.samplesToBytes(sampleCount) * pcm.length;
                        if (this.skippingPrefix && this.samplesWritten < this.loopStart) {
                           int fullBytes = byteCount;
                           // The loop-start adjustment here is not multiplied by the channel
                           // count.
                           byteCount -= this.samplesToBytes(this.loopStart - this.samplesWritten);
                           if (byteCount <= 0) {
                              this.samplesWritten += this.bytesToSamples(fullBytes);
                              this.releaseBlocks(pcm);
                              continue;
                           }

                           // The sample loop starts at the number of samples still before
                           // loopStart, so those samples are passed over without being visited.
                           firstSample += this.loopStart - this.samplesWritten;
                        }

                        if (this.samplesWritten + sampleCount > this.loopEnd && (this.loopIteration < this.loopCount || this.loopCount < 0) && this.looping) {
                           // The loop-end adjustment here is also not multiplied by the channel
                           // count.
                           byteCount -= this.samplesToBytes(this.samplesWritten + sampleCount - this.loopEnd - 1);
                           if (byteCount <= 0) {
                              this.releaseBlocks(pcm);
                              continue;
                           }
                        }

                        int outputChannels = this.getMinBufferSize();
                        if (this.channelCount() < this.getMinBufferSize()) {
                           int extraChannels = this.getMinBufferSize() - this.channelCount();
                           byteCount += byteCount / this.channelCount() * extraChannels;
                        }

                        BufferHolder output = this.allocPacket(byteCount);

                        for (int sample = firstSample; sample < sampleCount; ++sample) {
                           boolean skip = this.skippingPrefix;
                           if (this.loopCount != 0) {
                              if (this.samplesWritten == this.loopStart) {
                                 if (this.loopStartPacket < 0) {
                                    this.loopStartPacket = this.headerCount;
                                    this.loopStartPacketIndex = packetIndex;
                                 }

                                 this.skippingPrefix = false;
                              }

                              if (this.samplesWritten == this.loopEnd && this.lastPacketIndex < 0) {
                                 this.lastPacketIndex = this.headerCount;
                              }

                              if (this.samplesWritten > this.loopEnd && (this.loopIteration < this.loopCount || this.loopCount < 0) && this.looping) {
                                 skip = true;
                              }
                           }

                           if (skip && (this.samplesWritten < this.loopStart || this.samplesWritten > this.loopEnd)) {
                              ++this.samplesWritten;
                              if (++emitted > granuleSamples) {
                                 throw new RuntimeException();
                              }
                           } else {
                              for (int channel = 0; channel < outputChannels; ++channel) {
                                 float value;
                                 if (channel < pcm.length) {
                                    value = pcm[channel].samples[sample];
                                 } else {
                                    value = pcm[channel % this.channelCount()].samples[sample];
                                 }

                                 if (this.sampleFormat == SampleFormat.SIGNED_16) {
                                    int converted = this.clampToInt16(value);
                                    if (this.outputMode == OutputMode.DEFAULT) {
                                       output.writeShort(converted, 1268722388);
                                    } else {
                                       output.writeShortLE(converted, -1920865275);
                                    }
                                 } else if (this.sampleFormat == SampleFormat.UNSIGNED_16) {
                                    int converted = this.clampToUint16(value);
                                    if (this.outputMode == OutputMode.DEFAULT) {
                                       output.writeShort(converted, 1268722388);
                                    } else {
                                       output.writeShortLE(converted, -1395776242);
                                    }
                                 } else if (this.sampleFormat == SampleFormat.SIGNED_8) {
                                    output.writeByte(this.clampToInt8(value), 126367325);
                                 } else if (this.sampleFormat == SampleFormat.UNSIGNED_8) {
                                    output.writeByte(this.clampToUint8(value), 1750371072);
                                 }
                              }

                              ++this.samplesWritten;
                              ++emitted;
                           }
                        }

                        synchronized (this.outputQueue) {
                           this.bufferedSamples += this.bytesToSamples(output.position * 457405365) / this.getMinBufferSize();
                           this.outputQueue.add(output);
                        }
                     }
                  } else if (this.isInitialized()) {
                     this.prevWindowSize = 0;
                     if (this.previousOutput == null || this.previousOutput != null && (this.previousOutput.length != this.channels || this.previousOutput[0].index != this.longBlockSize)) {
                        if (this.previousOutput != null) {
                           this.releaseBlocks(this.previousOutput);
                        }

                        this.previousOutput = this.allocFloatBlocks(this.channels, this.longBlockSize);
                     }
                  }

                  this.releaseBlocks(pcm);
               }

               byte[] carried = (headerType & 1) != 0 && this.packetStarts.isEmpty() ? this.carriedPacket : null;
               this.carriedPacket = packetLength > 0 ? joinPacket(carried, this.currentBuffer.data, packetStart, packetLength) : null;
               this.currentBuffer.position = pageEnd * 2075402909;
               this.pendingBytes -= pageEnd - pageStart;
            }
            continue;
         }

         if (this.currentBuffer != null) {
            this.prevWindowRemainder = this.pendingBytes;
            this.currentBuffer.position += this.pendingBytes * 2075402909;
         }

         this.packetReady = false;
         return;
      }
   }

   /**
    * Concatenates head, if any, with data[start, start+length) into a new array. For example, 510
    * carried bytes and a 20-byte slice give 530 bytes; a null head gives a copy of the slice.
    */
   private static byte[] joinPacket(byte[] head, byte[] data, int start, int length) {
      int headLength = head != null ? head.length : 0;
      byte[] joined = new byte[headLength + length];
      if (head != null) {
         System.arraycopy(head, 0, joined, 0, headLength);
      }
      System.arraycopy(data, start, joined, headLength, length);
      return joined;
   }

   /**
    * Consumes the buffer's bytes while matching the four-byte capture pattern and stops at the
    * first mismatch, so the read position afterwards depends on where the mismatch was.
    */
   boolean isOggHeaderValid(BufferHolder buffer) {
      return buffer.readUnsignedByte((byte) 1) == 79 && buffer.readUnsignedByte((byte) 1) == 103 && buffer.readUnsignedByte((byte) 1) == 103 && buffer.readUnsignedByte((byte) 1) == 83;
   }

   boolean isOggHeaderValidCheck(BufferHolder buffer) {
      return buffer.readUnsignedByte((byte) 1) == 79 && buffer.readUnsignedByte((byte) 1) == 103 && buffer.readUnsignedByte((byte) 1) == 103 && buffer.readUnsignedByte((byte) 1) == 83;
   }

   boolean isOggHeaderValidAlt(BufferHolder buffer) {
      return buffer.readUnsignedByte((byte) 1) == 79 && buffer.readUnsignedByte((byte) 1) == 103 && buffer.readUnsignedByte((byte) 1) == 103 && buffer.readUnsignedByte((byte) 1) == 83;
   }

   /**
    * Runs one decode step unless draining. If the step left the state at DECODING, it returns it
    * to PENDING so the next poll runs another step.
    */
   void pumpDecoder() {
      if(this.getState() != DecoderState.DRAINING) {
         this.tryDecodeNext();
         if(this.getState() == DecoderState.DECODING) {
            this.setState(DecoderState.PENDING);
         }
      }
   }

   /**
    * Same step and state rule as pumpDecoder.
    */
   void pumpDecoderAlt() {
      if(this.getState() != DecoderState.DRAINING) {
         this.tryDecodeNext();
         if(this.getState() == DecoderState.DECODING) {
            this.setState(DecoderState.PENDING);
         }
      }
   }

   /**
    * Same step and state rule as pumpDecoder.
    */
   void pumpDecoderAlt2() {
      if(this.getState() != DecoderState.DRAINING) {
         this.tryDecodeNext();
         if(this.getState() == DecoderState.DECODING) {
            this.setState(DecoderState.PENDING);
         }
      }
   }

   /**
    * One decode step. If no page data is pending, it takes the next queued buffer, replaying the
    * end of input or reporting an underrun when none is left, then parses what it can.
    */
   void tryDecodeNext() {
      if(this.getState() == DecoderState.CANCELLED) {
         return;
      }
      if(this.getState() == DecoderState.STARVED) {
         return;
      }
      // The integer quotient is cast to float before the comparison, so only whole multiples of
      // the rate count: 88199 frames at 44100 give 1.
      if(this.initialized && (float)(this.bufferedSamples / this.requireSampleRate()) > this.maxBufferRatio) {
         return;
      }
      if (!this.isPacketReady()) {
         BufferHolder next;
         boolean endReached;
         synchronized (this) {
            // The removal and the endOfInput check happen together under the lock, so an end that
            // arrives between them is not lost.
            next = this.pendingPackets == null || this.pendingPackets.isEmpty() ? null : (BufferHolder) this.pendingPackets.remove(0);
            endReached = next == null && this.endOfInput;
            if (endReached) {
               this.endOfInput = false;
            }
            this.packetReady = next != null;
         }

         if (next == null) {
            // Replays the end-of-input call now that the queue is empty, and queueBuffer(null)
            // then finishes, drains or loops.
            if (endReached) {
               this.queueBuffer(null);
               return;
            }
            if (this.underrunReported) {
               return;
            }
            // Reported once until a packet arrives. STARVED stops further steps until addPacket
            // sets PENDING.
            this.setState(DecoderState.STARVED);
            this.eventSink.onEvent((byte) 55);
            this.underrunReported = true;
            return;
         }
         this.underrunReported = false;
         this.packetReady = true;
         // Stages the buffer for flushInputPackets, which appends it to currentBuffer.
         this.queueInputPacket(next);
      }
      this.flushInputPackets();
   }

   /**
    * Same step as tryDecodeNext; only the value passed to onEvent on an underrun differs.
    */
   void scheduleDecode() {
      if(this.getState() == DecoderState.CANCELLED) {
         return;
      }
      if(this.getState() == DecoderState.STARVED) {
         return;
      }
      if(this.initialized && (float)(this.bufferedSamples / this.requireSampleRate()) > this.maxBufferRatio) {
         return;
      }
      if(!this.isPacketReady()) {
         BufferHolder next;
         boolean endReached;
         synchronized(this) {
            next = this.pendingPackets == null || this.pendingPackets.isEmpty()?null:(BufferHolder)this.pendingPackets.remove(0);
            endReached = next == null && this.endOfInput;
            if(endReached) {
               this.endOfInput = false;
            }
            this.packetReady = next != null;
         }
         if(next == null) {
            if(endReached) {
               this.queueBuffer(null);
               return;
            }
            if(this.underrunReported) {
               return;
            }

            this.setState(DecoderState.STARVED);
            this.eventSink.onEvent((byte) 61);
            this.underrunReported = true;
            return;
         }

         this.underrunReported = false;
         this.packetReady = true;
         this.queueInputPacket(next);
      }

      this.flushInputPackets();
   }

   /**
    * Same step as tryDecodeNext; only the value passed to onEvent differs.
    */
   void scheduleDecodeAlt1() {
      if(this.getState() == DecoderState.CANCELLED) {
         return;
      }
      if(this.getState() == DecoderState.STARVED) {
         return;
      }
      if(this.initialized && (float)(this.bufferedSamples / this.requireSampleRate()) > this.maxBufferRatio) {
         return;
      }
      if(!this.isPacketReady()) {
         BufferHolder next;
         boolean endReached;
         synchronized(this) {
            next = this.pendingPackets == null || this.pendingPackets.isEmpty()?null:(BufferHolder)this.pendingPackets.remove(0);
            endReached = next == null && this.endOfInput;
            if(endReached) {
               this.endOfInput = false;
            }
            this.packetReady = next != null;
         }
         if(next == null) {
            if(endReached) {
               this.queueBuffer(null);
               return;
            }
            if(this.underrunReported) {
               return;
            }

            this.setState(DecoderState.STARVED);
            this.eventSink.onEvent((byte) 24);
            this.underrunReported = true;
            return;
         }

         this.underrunReported = false;
         this.packetReady = true;
         this.queueInputPacket(next);
      }

      this.flushInputPackets();
   }

   /**
    * Same step as tryDecodeNext; only the value passed to onEvent differs.
    */
   void scheduleDecodeAlt2() {
      if(this.getState() == DecoderState.CANCELLED) {
         return;
      }
      if(this.getState() == DecoderState.STARVED) {
         return;
      }
      if(this.initialized && (float)(this.bufferedSamples / this.requireSampleRate()) > this.maxBufferRatio) {
         return;
      }
      if(!this.isPacketReady()) {
         BufferHolder next;
         boolean endReached;
         synchronized(this) {
            next = this.pendingPackets == null || this.pendingPackets.isEmpty()?null:(BufferHolder)this.pendingPackets.remove(0);
            endReached = next == null && this.endOfInput;
            if(endReached) {
               this.endOfInput = false;
            }
            this.packetReady = next != null;
         }
         if(next == null) {
            if(endReached) {
               this.queueBuffer(null);
               return;
            }
            if(this.underrunReported) {
               return;
            }

            this.setState(DecoderState.STARVED);
            this.eventSink.onEvent((byte) 88);
            this.underrunReported = true;
            return;
         }

         this.underrunReported = false;
         this.packetReady = true;
         this.queueInputPacket(next);
      }

      this.flushInputPackets();
   }

   /**
    * keepSetup false drops the headers, the transform tables, the overlap, the queued output and
    * the loop settings. true keeps them and counts a loop restart. Both modes release staged,
    * pending and partly parsed input and restart the sample and page counters.
    */
   synchronized void resetDecoder(boolean keepSetup) {
      if (!keepSetup) {
         this.blockSizeShort = 0;
         this.longBlockSize = 0;
         this.modeBlockFlag = null;
         this.modeMapping = null;
         // Blocks are marked free in the pool before their references are dropped, so later
         // requests can reuse them.
         this.releaseBlocks(this.prevOutputBlocks);
         this.prevOutputBlocks = null;
         this.releaseBlocks(this.previousOutput);
         this.previousOutput = null;
         this.prevWindowSize = 0;
         this.overlapRemainder = 0;
         this.previousDoNotDecode = null;
         this.releaseBlocks(this.outputBuffers);
         this.outputBuffers = null;
         this.returnBuffer(this.imdctLongTwiddleA);
         this.returnBuffer(this.imdctLongTwiddleB);
         this.returnBuffer(this.imdctLongTwiddleC);
         this.returnBuffer(this.imdctTwiddleA);
         this.returnBuffer(this.imdctTwiddleD);
         this.returnBuffer(this.imdctTwiddleC);
         this.imdctLongTwiddleA = null;
         this.imdctLongTwiddleB = null;
         this.imdctLongTwiddleC = null;
         this.imdctTwiddleA = null;
         this.imdctTwiddleD = null;
         this.imdctTwiddleC = null;
         this.bitReverseLong = null;
         this.bitReverseShort = null;
      }

      this.samplesInPacket = 0;

      for (BufferHolder packet : (List<BufferHolder>) this.inputPackets) {
         packet.release(362790975);
      }

      this.inputPackets.clear();
      this.packetReady = false;
      // Released under currentBuffer's own monitor before the reference is cleared.
      if(this.currentBuffer != null) {
         synchronized(this.currentBuffer) {
            this.currentBuffer.release(362790975);
            this.currentBuffer = null;
         }
      }

      this.pendingBytes = 0;
      this.prevWindowRemainder = 0;
      // Queued output survives a restart, so audio decoded before the loop point still plays.
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (BufferHolder packet : (List<BufferHolder>) this.outputQueue) {
               packet.release(362790975);
            }

            this.outputQueue.clear();
         }

         this.bufferedSamples = 0;
      }
      // Queued input is released under pendingPackets' monitor, which is not the monitor addPacket
      // takes.
      synchronized(this.pendingPackets) {
         for (BufferHolder packet : (List<BufferHolder>) this.pendingPackets) {
            packet.release(362790975);
         }

         this.pendingPackets.clear();
      }
      this.underrunReported = false;
      this.endOfInput = false;
      // The carried packet is cleared so that a restart never joins bytes left over from the old
      // stream end.
      this.carriedPacket = null;
      this.samplesWritten = 0;
      // Both counters return to -1 so the first identification header and first page bring them to
      // 0.
      this.headerCount = -1;
      this.packetCounter = -1;
      if(!keepSetup) {
         // A full reset forgets the setup, so the next stream must start with its headers; loop
         // settings go back to none.
         this.setInitialized(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopCount = 0;
         this.loopIteration = 0;
         this.loopStartPacket = -1;
         this.lastPacketIndex = -1;
         this.loopStartPacketCount = -1;
         this.loopStartPacketIndex = -1;
         this.skippingPrefix = false;
         this.looping = false;
      } else {
         // A restart counts one more iteration and skips output until loopStart is reached again.
         ++this.loopIteration;
         this.skippingPrefix = true;
      }
   }

   /**
    * Same reset rules as resetDecoder.
    */
   synchronized void resetDecoderAlt1(boolean keepSetup) {
      if (!keepSetup) {
         this.blockSizeShort = 0;
         this.longBlockSize = 0;
         this.modeBlockFlag = null;
         this.modeMapping = null;
         this.releaseBlocks(this.prevOutputBlocks);
         this.prevOutputBlocks = null;
         this.releaseBlocks(this.previousOutput);
         this.previousOutput = null;
         this.prevWindowSize = 0;
         this.overlapRemainder = 0;
         this.previousDoNotDecode = null;
         this.releaseBlocks(this.outputBuffers);
         this.outputBuffers = null;
         this.returnBuffer(this.imdctLongTwiddleA);
         this.returnBuffer(this.imdctLongTwiddleB);
         this.returnBuffer(this.imdctLongTwiddleC);
         this.returnBuffer(this.imdctTwiddleA);
         this.returnBuffer(this.imdctTwiddleD);
         this.returnBuffer(this.imdctTwiddleC);
         this.imdctLongTwiddleA = null;
         this.imdctLongTwiddleB = null;
         this.imdctLongTwiddleC = null;
         this.imdctTwiddleA = null;
         this.imdctTwiddleD = null;
         this.imdctTwiddleC = null;
         this.bitReverseLong = null;
         this.bitReverseShort = null;
      }

      this.samplesInPacket = 0;

      for (BufferHolder packet : (List<BufferHolder>) this.inputPackets) {
         packet.release(362790975);
      }

      this.inputPackets.clear();
      this.packetReady = false;
      if(this.currentBuffer != null) {
         synchronized(this.currentBuffer) {
            this.currentBuffer.release(362790975);
            this.currentBuffer = null;
         }
      }

      this.pendingBytes = 0;
      this.prevWindowRemainder = 0;
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (BufferHolder packet : (List<BufferHolder>) this.outputQueue) {
               packet.release(362790975);
            }

            this.outputQueue.clear();
         }

         this.bufferedSamples = 0;
      }
      synchronized(this.pendingPackets) {
         for (BufferHolder packet : (List<BufferHolder>) this.pendingPackets) {
            packet.release(362790975);
         }

         this.pendingPackets.clear();
      }
      this.underrunReported = false;
      this.endOfInput = false;
      this.carriedPacket = null;
      this.samplesWritten = 0;
      this.headerCount = -1;
      this.packetCounter = -1;
      if(!keepSetup) {
         this.setInitialized(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopCount = 0;
         this.loopIteration = 0;
         this.loopStartPacket = -1;
         this.lastPacketIndex = -1;
         this.loopStartPacketCount = -1;
         this.loopStartPacketIndex = -1;
         this.skippingPrefix = false;
         this.looping = false;
      } else {
         ++this.loopIteration;
         this.skippingPrefix = true;
      }
   }

   /**
    * Same reset rules as resetDecoder.
    */
   synchronized void resetDecoderAlt2(boolean keepSetup) {
      if (!keepSetup) {
         this.blockSizeShort = 0;
         this.longBlockSize = 0;
         this.modeBlockFlag = null;
         this.modeMapping = null;
         this.releaseBlocks(this.prevOutputBlocks);
         this.prevOutputBlocks = null;
         this.releaseBlocks(this.previousOutput);
         this.previousOutput = null;
         this.prevWindowSize = 0;
         this.overlapRemainder = 0;
         this.previousDoNotDecode = null;
         this.releaseBlocks(this.outputBuffers);
         this.outputBuffers = null;
         this.returnBuffer(this.imdctLongTwiddleA);
         this.returnBuffer(this.imdctLongTwiddleB);
         this.returnBuffer(this.imdctLongTwiddleC);
         this.returnBuffer(this.imdctTwiddleA);
         this.returnBuffer(this.imdctTwiddleD);
         this.returnBuffer(this.imdctTwiddleC);
         this.imdctLongTwiddleA = null;
         this.imdctLongTwiddleB = null;
         this.imdctLongTwiddleC = null;
         this.imdctTwiddleA = null;
         this.imdctTwiddleD = null;
         this.imdctTwiddleC = null;
         this.bitReverseLong = null;
         this.bitReverseShort = null;
      }

      this.samplesInPacket = 0;

      for (BufferHolder packet : (List<BufferHolder>) this.inputPackets) {
         packet.release(362790975);
      }

      this.inputPackets.clear();
      this.packetReady = false;
      if(this.currentBuffer != null) {
         synchronized(this.currentBuffer) {
            this.currentBuffer.release(362790975);
            this.currentBuffer = null;
         }
      }

      this.pendingBytes = 0;
      this.prevWindowRemainder = 0;
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (BufferHolder packet : (List<BufferHolder>) this.outputQueue) {
               packet.release(362790975);
            }

            this.outputQueue.clear();
         }

         this.bufferedSamples = 0;
      }
      synchronized(this.pendingPackets) {
         for (BufferHolder packet : (List<BufferHolder>) this.pendingPackets) {
            packet.release(362790975);
         }

         this.pendingPackets.clear();
      }
      this.underrunReported = false;
      this.endOfInput = false;
      this.carriedPacket = null;
      this.samplesWritten = 0;
      this.headerCount = -1;
      this.packetCounter = -1;
      if(!keepSetup) {
         this.setInitialized(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopCount = 0;
         this.loopIteration = 0;
         this.loopStartPacket = -1;
         this.lastPacketIndex = -1;
         this.loopStartPacketCount = -1;
         this.loopStartPacketIndex = -1;
         this.skippingPrefix = false;
         this.looping = false;
      } else {
         ++this.loopIteration;
         this.skippingPrefix = true;
      }
   }

   /**
    * Same reset rules as resetDecoder.
    */
   synchronized void resetDecoderAlt3(boolean keepSetup) {
      if (!keepSetup) {
         this.blockSizeShort = 0;
         this.longBlockSize = 0;
         this.modeBlockFlag = null;
         this.modeMapping = null;
         this.releaseBlocks(this.prevOutputBlocks);
         this.prevOutputBlocks = null;
         this.releaseBlocks(this.previousOutput);
         this.previousOutput = null;
         this.prevWindowSize = 0;
         this.overlapRemainder = 0;
         this.previousDoNotDecode = null;
         this.releaseBlocks(this.outputBuffers);
         this.outputBuffers = null;
         this.returnBuffer(this.imdctLongTwiddleA);
         this.returnBuffer(this.imdctLongTwiddleB);
         this.returnBuffer(this.imdctLongTwiddleC);
         this.returnBuffer(this.imdctTwiddleA);
         this.returnBuffer(this.imdctTwiddleD);
         this.returnBuffer(this.imdctTwiddleC);
         this.imdctLongTwiddleA = null;
         this.imdctLongTwiddleB = null;
         this.imdctLongTwiddleC = null;
         this.imdctTwiddleA = null;
         this.imdctTwiddleD = null;
         this.imdctTwiddleC = null;
         this.bitReverseLong = null;
         this.bitReverseShort = null;
      }

      this.samplesInPacket = 0;

      for (BufferHolder packet : (List<BufferHolder>) this.inputPackets) {
         packet.release(362790975);
      }

      this.inputPackets.clear();
      this.packetReady = false;
      if(this.currentBuffer != null) {
         synchronized(this.currentBuffer) {
            this.currentBuffer.release(362790975);
            this.currentBuffer = null;
         }
      }

      this.pendingBytes = 0;
      this.prevWindowRemainder = 0;
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (BufferHolder packet : (List<BufferHolder>) this.outputQueue) {
               packet.release(362790975);
            }

            this.outputQueue.clear();
         }

         this.bufferedSamples = 0;
      }
      synchronized(this.pendingPackets) {
         for (BufferHolder packet : (List<BufferHolder>) this.pendingPackets) {
            packet.release(362790975);
         }

         this.pendingPackets.clear();
      }
      this.underrunReported = false;
      this.endOfInput = false;
      this.carriedPacket = null;
      this.samplesWritten = 0;
      this.headerCount = -1;
      this.packetCounter = -1;
      if(!keepSetup) {
         this.setInitialized(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopCount = 0;
         this.loopIteration = 0;
         this.loopStartPacket = -1;
         this.lastPacketIndex = -1;
         this.loopStartPacketCount = -1;
         this.loopStartPacketIndex = -1;
         this.skippingPrefix = false;
         this.looping = false;
      } else {
         ++this.loopIteration;
         this.skippingPrefix = true;
      }
   }

   /**
    * Same reset rules as resetDecoder.
    */
   synchronized void resetDecoderAlt4(boolean keepSetup) {
      if (!keepSetup) {
         this.blockSizeShort = 0;
         this.longBlockSize = 0;
         this.modeBlockFlag = null;
         this.modeMapping = null;
         this.releaseBlocks(this.prevOutputBlocks);
         this.prevOutputBlocks = null;
         this.releaseBlocks(this.previousOutput);
         this.previousOutput = null;
         this.prevWindowSize = 0;
         this.overlapRemainder = 0;
         this.previousDoNotDecode = null;
         this.releaseBlocks(this.outputBuffers);
         this.outputBuffers = null;
         this.returnBuffer(this.imdctLongTwiddleA);
         this.returnBuffer(this.imdctLongTwiddleB);
         this.returnBuffer(this.imdctLongTwiddleC);
         this.returnBuffer(this.imdctTwiddleA);
         this.returnBuffer(this.imdctTwiddleD);
         this.returnBuffer(this.imdctTwiddleC);
         this.imdctLongTwiddleA = null;
         this.imdctLongTwiddleB = null;
         this.imdctLongTwiddleC = null;
         this.imdctTwiddleA = null;
         this.imdctTwiddleD = null;
         this.imdctTwiddleC = null;
         this.bitReverseLong = null;
         this.bitReverseShort = null;
      }

      this.samplesInPacket = 0;

      for (BufferHolder packet : (List<BufferHolder>) this.inputPackets) {
         packet.release(362790975);
      }

      this.inputPackets.clear();
      this.packetReady = false;
      if(this.currentBuffer != null) {
         synchronized(this.currentBuffer) {
            this.currentBuffer.release(362790975);
            this.currentBuffer = null;
         }
      }

      this.pendingBytes = 0;
      this.prevWindowRemainder = 0;
      if (!keepSetup) {
         synchronized (this.outputQueue) {
            for (BufferHolder packet : (List<BufferHolder>) this.outputQueue) {
               packet.release(362790975);
            }

            this.outputQueue.clear();
         }

         this.bufferedSamples = 0;
      }
      synchronized(this.pendingPackets) {
         for (BufferHolder packet : (List<BufferHolder>) this.pendingPackets) {
            packet.release(362790975);
         }

         this.pendingPackets.clear();
      }
      this.underrunReported = false;
      this.endOfInput = false;
      this.carriedPacket = null;
      this.samplesWritten = 0;
      this.headerCount = -1;
      this.packetCounter = -1;
      if(!keepSetup) {
         this.setInitialized(false);
         this.identificationRead = false;
         this.loopStart = -1;
         this.loopEnd = -1;
         this.loopCount = 0;
         this.loopIteration = 0;
         this.loopStartPacket = -1;
         this.lastPacketIndex = -1;
         this.loopStartPacketCount = -1;
         this.loopStartPacketIndex = -1;
         this.skippingPrefix = false;
         this.looping = false;
      } else {
         ++this.loopIteration;
         this.skippingPrefix = true;
      }
   }

   /**
    * New BufferHolder of size bytes, created with true as its second argument, as in every
    * allocation here.
    */
   BufferHolder allocPacket(int size) {
      return new BufferHolder(size, true);
   }

   BufferHolder newPacket(int size) {
      return new BufferHolder(size, true);
   }

   BufferHolder createPacket(int size) {
      return new BufferHolder(size, true);
   }

   BufferHolder allocPacketAlt(int size) {
      return new BufferHolder(size, true);
   }

   /**
    * Copies up to samplesToBytes(samples) bytes from the front of outputQueue into one new buffer.
    * A partly used chunk keeps its rest at the head of the queue, and DRAINING becomes FINISHED
    * once the queue is empty.
    */
   BufferHolder drainOutputBytes(int samples) {
      BufferHolder result = this.allocPacket(this.samplesToBytes(samples));
      int remaining = samples;
      synchronized(this.outputQueue) {

         while(!this.outputQueue.isEmpty()) {
            BufferHolder chunk = (BufferHolder)this.outputQueue.remove(0);
            // The chunk's frames are removed from the count up front; any leftover is added back
            // below.
            this.bufferedSamples -= this.bytesToSamples(chunk.position * 457405365) / this.getMinBufferSize();
            int wanted = this.samplesToBytes(remaining);
            int copied;
            // Copies the smaller of the chunk's bytes and the bytes still wanted. For example,
            // 1000 wanted from a 1500-byte chunk copies 1000 and leaves 500.
            if(chunk.position * 457405365 < wanted) {
               copied = chunk.position * 457405365;
            } else {
               copied = wanted;
            }

            result.writeBytesChecked(chunk.data, 0, copied, (byte)1);
            remaining -= this.bytesToSamples(copied);
            int left = chunk.position * 457405365 - copied;
            // Leftover bytes move to the chunk's front and it returns to the head of the queue, so
            // order is kept for the next call.
            if(left != 0) {
               System.arraycopy(chunk.data, copied, chunk.data, 0, left);
               chunk.position = left * 2075402909;
               this.bufferedSamples += this.bytesToSamples(left) / this.getMinBufferSize();
               this.outputQueue.add(0, chunk);
            } else {
               chunk.release(362790975);
            }

            if(remaining <= 0) {
               break;
            }
         }

         // Finishing here needs both the end of input and an empty queue.
         if(this.outputQueue.isEmpty() && this.getState() == DecoderState.DRAINING) {
            this.setState(DecoderState.FINISHED);
         }

         return result;
      }
   }

   /**
    * Same copying, requeue and finishing rules as drainOutputBytes.
    */
   BufferHolder drainOutputBytesAlt(int samples) {
      BufferHolder result = this.allocPacket(this.samplesToBytes(samples));
      int remaining = samples;
      synchronized(this.outputQueue) {

         while(!this.outputQueue.isEmpty()) {
            BufferHolder chunk = (BufferHolder)this.outputQueue.remove(0);
            this.bufferedSamples -= this.bytesToSamples(chunk.position * 457405365) / this.getMinBufferSize();
            int wanted = this.samplesToBytes(remaining);
            int copied;
            if(chunk.position * 457405365 < wanted) {
               copied = chunk.position * 457405365;
            } else {
               copied = wanted;
            }

            result.writeBytesChecked(chunk.data, 0, copied, (byte)1);
            remaining -= this.bytesToSamples(copied);
            int left = chunk.position * 457405365 - copied;
            if(left != 0) {
               System.arraycopy(chunk.data, copied, chunk.data, 0, left);
               chunk.position = left * 2075402909;
               this.bufferedSamples += this.bytesToSamples(left) / this.getMinBufferSize();
               this.outputQueue.add(0, chunk);
            } else {
               chunk.release(362790975);
            }

            if(remaining <= 0) {
               break;
            }
         }

         if(this.outputQueue.isEmpty() && this.getState() == DecoderState.DRAINING) {
            this.setState(DecoderState.FINISHED);
         }

         return result;
      }
   }

   /**
    * Same copying, requeue and finishing rules as drainOutputBytes.
    */
   BufferHolder drainOutputBytesB(int samples) {
      BufferHolder result = this.allocPacket(this.samplesToBytes(samples));
      int remaining = samples;
      synchronized(this.outputQueue) {

         while(!this.outputQueue.isEmpty()) {
            BufferHolder chunk = (BufferHolder)this.outputQueue.remove(0);
            this.bufferedSamples -= this.bytesToSamples(chunk.position * 457405365) / this.getMinBufferSize();
            int wanted = this.samplesToBytes(remaining);
            int copied;
            if(chunk.position * 457405365 < wanted) {
               copied = chunk.position * 457405365;
            } else {
               copied = wanted;
            }

            result.writeBytesChecked(chunk.data, 0, copied, (byte)1);
            remaining -= this.bytesToSamples(copied);
            int left = chunk.position * 457405365 - copied;
            if(left != 0) {
               System.arraycopy(chunk.data, copied, chunk.data, 0, left);
               chunk.position = left * 2075402909;
               this.bufferedSamples += this.bytesToSamples(left) / this.getMinBufferSize();
               this.outputQueue.add(0, chunk);
            } else {
               chunk.release(362790975);
            }

            if(remaining <= 0) {
               break;
            }
         }

         if(this.outputQueue.isEmpty() && this.getState() == DecoderState.DRAINING) {
            this.setState(DecoderState.FINISHED);
         }

         return result;
      }
   }

   /**
    * Same copying, requeue and finishing rules as drainOutputBytes.
    */
   BufferHolder drainOutputBytesC(int samples) {
      BufferHolder result = this.allocPacket(this.samplesToBytes(samples));
      int remaining = samples;
      synchronized(this.outputQueue) {

         while(!this.outputQueue.isEmpty()) {
            BufferHolder chunk = (BufferHolder)this.outputQueue.remove(0);
            this.bufferedSamples -= this.bytesToSamples(chunk.position * 457405365) / this.getMinBufferSize();
            int wanted = this.samplesToBytes(remaining);
            int copied;
            if(chunk.position * 457405365 < wanted) {
               copied = chunk.position * 457405365;
            } else {
               copied = wanted;
            }

            result.writeBytesChecked(chunk.data, 0, copied, (byte)1);
            remaining -= this.bytesToSamples(copied);
            int left = chunk.position * 457405365 - copied;
            if(left != 0) {
               System.arraycopy(chunk.data, copied, chunk.data, 0, left);
               chunk.position = left * 2075402909;
               this.bufferedSamples += this.bytesToSamples(left) / this.getMinBufferSize();
               this.outputQueue.add(0, chunk);
            } else {
               chunk.release(362790975);
            }

            if(remaining <= 0) {
               break;
            }
         }

         if(this.outputQueue.isEmpty() && this.getState() == DecoderState.DRAINING) {
            this.setState(DecoderState.FINISHED);
         }

         return result;
      }
   }

   static {
      // Created once per class load and shared by all instances; entries are added and never
      // removed.
      configCache = new ArrayList<>();
   }

}

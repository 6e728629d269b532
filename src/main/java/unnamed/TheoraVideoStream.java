/*
 * Decodes a Theora video stream one packet at a time and exposes the latest decoded frame as a
 * cached image. Every packet handler runs the same two-phase logic. While headerParsed is false,
 * packets go to setupInfo.decodeHeader; once it returns 0, the decoder, granule position and frame
 * buffer are created and the stored post-processing level is clamped and applied. After that, each
 * packet is decoded and its time recorded, and a frame is decoded unless key-frame filtering skips
 * it. The image getters build a new raster only when a frame has been decoded since the last
 * build, and seek, finish, reset and flush run the same teardown.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;
import jagtheora.theora.DecoderContext;
import jagtheora.theora.Frame;
import jagtheora.theora.GranulePos;
import jagtheora.theora.SetupInfo;
import jagtheora.theora.TheoraComment;
import jagtheora.theora.TheoraInfo;

// Integer fields are stored multiplied by a constant and decoded on read.
public class TheoraVideoStream extends OggPacketHandler {
  /**
   * Decode target, created when the headers complete and sized from info. It stays null before
   * then, and the image getters return null.
   */
  Frame frame;
  /**
   * Encoded MonotonicClock reading taken as each post-header packet arrives. getTimestamp and
   * getClockTicks decode it, and it is 0 before the first such packet.
   */
  long clock;
  final SetupInfo setupInfo;
  final TheoraInfo info;
  final TheoraComment comment;
  DecoderContext decoder;
  /**
   * Encoded upper bound for postLevel, read from the decoder once the headers are complete.
   */
  int maxPostLevel;
  GranulePos granulePos;
  /**
   * Granule time of the last packet passed to decodePacketIn. It is updated even when that
   * packet's frame is not decoded, and it is 0.0 before any post-header packet.
   */
  double time;
  /**
   * Last raster built over frame.pixels, reused while frameDirty is false and shared by all four
   * image getters.
   */
  Object cachedImage;
  boolean headerParsed;
  /**
   * When set, only packets flagged as key frames are decoded into frame, although every packet
   * still goes through decodePacketIn.
   */
  boolean keyFramesOnly;
  /**
   * A frame 2048 wide and 1024 tall is accepted. A width of 2049 or a height of 1025 throws before
   * any decoder or buffer is created.
   */
  static final int MAX_WIDTH = 2048;
  /**
   * Encoded requested post-processing level. Before the headers are parsed it can hold an
   * out-of-range request, which is clamped when the headers complete.
   */
  int postLevel;
  /**
   * Set by each successful frame decode and cleared when an image getter rebuilds cachedImage.
   */
  boolean frameDirty;
  /**
   * When set, the handlers return before frame decoding until a packet flagged as a key frame
   * arrives, and that packet clears the flag and is decoded.
   */
  boolean awaitingKeyFrame;
  static final int MAX_HEIGHT = 1024;

  long getTimestamp(int i) {
    try {
      return 1135391564040793161L * clock;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, ("amw.p(" + ')'));
    }
  }

  @Override
  void processPacket(OggPacket oggpacket, int i) {
    try {
      // Header phase: a result of 0 ends the phase, a negative result throws with the code in the
      // message, and any other result does nothing, so the next packet continues the header phase.
      if (!headerParsed) {
        int i_0_
            = setupInfo.decodeHeader(info, comment, oggpacket);
        if (0 == i_0_) {
          headerParsed = true;
          if (info.frameWidth > MAX_WIDTH || info.frameHeight > MAX_HEIGHT) throw new IllegalStateException();
          decoder
              = new DecoderContext(info, setupInfo);
          granulePos = new GranulePos();
          frame = new Frame(info.frameWidth, info.frameHeight);
          // The stored request is passed back through applyPostLevel here, so a level set before
          // this point is clamped against the maximum that is now known.
          maxPostLevel
              = 2121460481 * decoder.getMaxPostProcessingLevel();
          applyPostLevel(61535977 * postLevel, (byte) 117);
        } else if (i_0_ < 0) throw new IllegalStateException("" + i_0_);
      } else {
        // The clock is sampled before decoding, so it advances even when the decode that follows
        // throws.
        clock = MonotonicClock.currentTimeChecked(-270635168)
                * -739858872989170183L;
        // A negative result aborts the packet. Otherwise the granule position is advanced and its
        // time stored before any key-frame filtering.
        int i_1_ = decoder.decodePacketIn(oggpacket, granulePos);
        if (i_1_ < 0) throw new IllegalStateException("" + i_1_);
        decoder.granuleFrame(granulePos);
        time = ((double) decoder.granuleTime(granulePos));
        // Returning here after time has been updated means getPlaybackTime moves forward while the
        // image stays on the previous frame.
        if (awaitingKeyFrame) {
          if (oggpacket.isKeyFrame() != 1) return;
          awaitingKeyFrame = false;
        }
        if (!keyFramesOnly
            || oggpacket.isKeyFrame() == 1) {
          // A non-zero decodeFrame result throws. frameDirty is set only on success, and that flag
          // is what makes the image getters rebuild.
          if (0 != decoder.decodeFrame(frame))
            throw new	 IllegalStateException("" + i_1_);
          frameDirty = true;
        }
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
				  ("amw.h(" + ')'));
    }
  }

  /**
   * Stores the request and, once the headers are parsed, clamps it to the range 0 to the decoder
   * maximum before handing it on. With a maximum of 3, a request of 5 becomes 3 and a request of
   * -2 becomes 0. Before the headers are parsed the raw value is kept and clamped later.
   * applyPostProcessingLevel, updatePostProcessingLevel, adjustPostProcessingLevel and
   * applyPostLevel do the same.
   */
  void setPostProcessingLevel(int i) {
    postLevel = -1131986599 * i;
    if (headerParsed) {
      // The upper clamp is applied before the lower one, so a negative maximum would also end as
      // 0.
      if (postLevel * 61535977 > -767159039 * maxPostLevel)
	postLevel = -1254519207 * maxPostLevel;
      if (61535977 * postLevel < 0)
	postLevel = 0;
      decoder
	  .setPostProcessingLevel(61535977 * postLevel);
    }
  }

  void applyPostProcessingLevel(int i) {
    postLevel = -1131986599 * i;
    if (headerParsed) {
      if (postLevel * 61535977 > -767159039 * maxPostLevel)
	postLevel = -1254519207 * maxPostLevel;
      if (postLevel * 61535977 < 0)
	postLevel = 0;
      decoder
	  .setPostProcessingLevel(61535977 * postLevel);
    }
  }

  /**
   * Returns the stored granule time without touching the decoder, so it costs nothing to call each
   * tick.
   */
  double getPlaybackTime(int i) {
    try {
      return time;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
				  ("amw.g(" + ')'));
    }
  }

  /**
   * Like isHeaderParsed, isInitialized, isActive and hasHeader, this is true from the first time
   * decodeHeader returns 0, and nothing in this class sets it back to false.
   */
  boolean isDecoderReady() {
    return headerParsed;
  }

  boolean isHeaderParsed(byte i) {
    try {
      return headerParsed;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, ("amw.a(" + ')'));
    }
  }

  /**
   * Teardown: decoder and granulePos are set to null after their h() call, so a repeated call
   * skips them. frame keeps its reference, and the final info, comment and setupInfo get h() on
   * every call. headerParsed, frameDirty and cachedImage are left unchanged. finish, reset and
   * flush are identical.
   */
  @Override
  void seek(int i) {
    try {
      if (frame != null)
	frame.h();
      if (null != decoder) {
	decoder.h();
	decoder		    = null;
      }
      if (granulePos != null) {
	granulePos.h();
	granulePos			    = null;
      }
      info.h();
      comment.h();
      setupInfo.h();
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, ("amw.w(" + ')'));
    }
  }

  /**
   * Builds a raster over frame.pixels from offset 0, passing the decoded frame.n value twice and
   * the decoded frame.h value, then clears frameDirty so the next call returns the same object.
   */
  public Object getRenderedImage(RasterSource rastersource, byte i) {
    try {
      if (null == frame) return null;
      // A non-null cache with no new frame is returned as is. A dirty frame or an empty cache
      // forces a rebuild.
      if (!frameDirty && null != cachedImage) return cachedImage;
      cachedImage = rastersource.createRasterOffset(frame.pixels, 0,
						    1866855133 * frame.n,
						    frame.n * 1866855133,
						    frame.h * -1873259245,
						    false, 866476741);
      frameDirty = false;
      return cachedImage;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception, ("amw.v(" + ')'));
    }
  }

  @Override
  void handleInfoPacket(OggPacket oggpacket) {
    if (!headerParsed) {
      int i = setupInfo.decodeHeader(info, comment, oggpacket);
      if (0 == i) {
	headerParsed = true;
	if (info.frameWidth > MAX_WIDTH || info.frameHeight > MAX_HEIGHT) throw new IllegalStateException();
	decoder = new DecoderContext(info, setupInfo);
	granulePos = new GranulePos();
	frame = new Frame(info.frameWidth, info.frameHeight);
	maxPostLevel = 2121460481 * decoder.getMaxPostProcessingLevel();
	applyPostLevel(61535977 * postLevel, (byte) 98);
      } else if (i < 0) throw new IllegalStateException("" + i);
    } else {
      clock = MonotonicClock.currentTimeChecked(-270635168)
	      * -739858872989170183L;
      int i = decoder.decodePacketIn(oggpacket, granulePos);
      if (i < 0) throw new IllegalStateException("" + i);
      decoder.granuleFrame(granulePos);
      time = ((double) decoder.granuleTime(granulePos));
      if (awaitingKeyFrame) {
	if (oggpacket.isKeyFrame() != 1) return;
	awaitingKeyFrame = false;
      }
      if (!keyFramesOnly || oggpacket.isKeyFrame() == 1) {
	if (0 != decoder.decodeFrame(frame))
	  throw new IllegalStateException("" + i);
	frameDirty = true;
      }
    }
  }

  @Override
  void handleCommentPacket(OggPacket oggpacket) {
    if (!headerParsed) {
      int i = setupInfo.decodeHeader(info, comment, oggpacket);
      if (0 == i) {
	headerParsed = true;
	if (info.frameWidth > MAX_WIDTH || info.frameHeight > MAX_HEIGHT) throw new IllegalStateException();
	decoder = new DecoderContext(info, setupInfo);
	granulePos = new GranulePos();
	frame = new Frame(info.frameWidth, info.frameHeight);
	maxPostLevel = 2121460481 * decoder.getMaxPostProcessingLevel();
	applyPostLevel(61535977 * postLevel, (byte) 60);
      } else if (i < 0) throw new IllegalStateException("" + i);
    } else {
      clock = MonotonicClock.currentTimeChecked(-270635168)
	      * -739858872989170183L;
      int i = decoder.decodePacketIn(oggpacket, granulePos);
      if (i < 0) throw new IllegalStateException("" + i);
      decoder.granuleFrame(granulePos);
      time = ((double) decoder.granuleTime(granulePos));
      if (awaitingKeyFrame) {
	if (oggpacket.isKeyFrame() != 1) return;
	awaitingKeyFrame = false;
      }
      if (!keyFramesOnly || oggpacket.isKeyFrame() == 1) {
	if (0 != decoder.decodeFrame(frame))
	  throw new IllegalStateException("" + i);
	frameDirty = true;
      }
    }
  }

  /**
   * Divides the frame-rate numerator by the denominator as floats, so 30000 and 1001 give about
   * 29.97. It returns 0.0 before the headers are parsed or when info.n() is true.
   * getFrameRateValue computes the same thing without the wrapping.
   */
  float getFrameRate(short i) {
    try {
      if (headerParsed && !info.n())
	return (((float) info.fpsNumerator)
		/ (float) info.fpsDenominator);
      return 0.0F;
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
				  ("amw.l(" + ')'));
    }
  }

  @Override
  void handleDataPacket(OggPacket oggpacket) {
    if (!headerParsed) {
      int i = setupInfo.decodeHeader(info, comment, oggpacket);
      if (0 == i) {
	headerParsed = true;
	if (info.frameWidth > MAX_WIDTH || info.frameHeight > MAX_HEIGHT) throw new IllegalStateException();
	decoder = new DecoderContext(info, setupInfo);
	granulePos = new GranulePos();
	frame = new Frame(info.frameWidth, info.frameHeight);
	maxPostLevel = 2121460481 * decoder.getMaxPostProcessingLevel();
	applyPostLevel(61535977 * postLevel, (byte) 68);
      } else if (i < 0) throw new IllegalStateException("" + i);
    } else {
      clock = MonotonicClock.currentTimeChecked(-270635168)
	      * -739858872989170183L;
      int i = decoder.decodePacketIn(oggpacket, granulePos);
      if (i < 0) throw new IllegalStateException("" + i);
      decoder.granuleFrame(granulePos);
      time = ((double) decoder.granuleTime(granulePos));
      if (awaitingKeyFrame) {
	if (oggpacket.isKeyFrame() != 1) return;
	awaitingKeyFrame = false;
      }
      if (!keyFramesOnly || oggpacket.isKeyFrame() == 1) {
	if (0 != decoder.decodeFrame(frame))
	  throw new IllegalStateException("" + i);
	frameDirty = true;
      }
    }
  }

  /**
   * Decodes clock using the same multiplier as getTimestamp.
   */
  long getClockTicks() {
    return 1135391564040793161L * clock;
  }

  @Override
  void finish() {
    if (frame != null)
      frame.h();
    if (null != decoder) {
      decoder.h();
      decoder = null;
    }
    if (granulePos != null) {
      granulePos.h();
      granulePos = null;
    }
    info.h();
    comment.h();
    setupInfo.h();
  }

  @Override
  void reset() {
    if (frame != null)
      frame.h();
    if (null != decoder) {
      decoder.h();
      decoder = null;
    }
    if (granulePos != null) {
      granulePos.h();
      granulePos = null;
    }
    info.h();
    comment.h();
    setupInfo.h();
  }

  void updatePostProcessingLevel(int i) {
    postLevel = -1131986599 * i;
    if (headerParsed) {
      if (postLevel * 61535977 > -767159039 * maxPostLevel)
	postLevel = -1254519207 * maxPostLevel;
      if (postLevel * 61535977 < 0)
	postLevel = 0;
      decoder
	  .setPostProcessingLevel(61535977 * postLevel);
    }
  }

  /**
   * Only the header holders that decodeHeader fills are created here. The decoder, granule
   * position and frame wait until the headers are complete.
   */
  TheoraVideoStream(OggStreamState oggstreamstate) {
    super(oggstreamstate);
    try {
      setupInfo  = new SetupInfo();
      info = new TheoraInfo();
      comment = new TheoraComment();
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
				  ("amw.<init>(" + ')'));
    }
  }

  @Override
  void handleSetupPacket(OggPacket oggpacket) {
    if (!headerParsed) {
      int i = setupInfo.decodeHeader(info, comment, oggpacket);
      if (0 == i) {
	headerParsed = true;
	if (info.frameWidth > MAX_WIDTH || info.frameHeight > MAX_HEIGHT) throw new IllegalStateException();
	decoder = new DecoderContext(info, setupInfo);
	granulePos = new GranulePos();
	frame = new Frame(info.frameWidth, info.frameHeight);
	maxPostLevel = 2121460481 * decoder.getMaxPostProcessingLevel();
	applyPostLevel(61535977 * postLevel, (byte) 117);
      } else if (i < 0) throw new IllegalStateException("" + i);
    } else {
      clock = MonotonicClock.currentTimeChecked(-270635168)
	      * -739858872989170183L;
      int i = decoder.decodePacketIn(oggpacket, granulePos);
      if (i < 0) throw new IllegalStateException("" + i);
      decoder.granuleFrame(granulePos);
      time = ((double) decoder.granuleTime(granulePos));
      if (awaitingKeyFrame) {
	if (oggpacket.isKeyFrame() != 1) return;
	awaitingKeyFrame = false;
      }
      if (!keyFramesOnly || oggpacket.isKeyFrame() == 1) {
	if (0 != decoder.decodeFrame(frame))
	  throw new IllegalStateException("" + i);
	frameDirty = true;
      }
    }
  }

  @Override
  void flush() {
    if (frame != null)
      frame.h();
    if (null != decoder) {
      decoder.h();
      decoder = null;
    }
    if (granulePos != null) {
      granulePos.h();
      granulePos = null;
    }
    info.h();
    comment.h();
    setupInfo.h();
  }

  void adjustPostProcessingLevel(int i) {
    postLevel = -1131986599 * i;
    if (headerParsed) {
      if (postLevel * 61535977 > -767159039 * maxPostLevel)
	postLevel = -1254519207 * maxPostLevel;
      if (postLevel * 61535977 < 0)
	postLevel = 0;
      decoder
	  .setPostProcessingLevel(61535977 * postLevel);
    }
  }

  float getFrameRateValue() {
    if (headerParsed && !info.n())
      return (((float) info.fpsNumerator)
	      / (float) info.fpsDenominator);
    return 0.0F;
  }

  /**
   * getPresentationTime, getTimestampSeconds and getElapsedTime return the same stored granule
   * time.
   */
  double getFrameTime() {
    return time;
  }

  /**
   * Clamp step called at header completion, using the range rule described at
   * setPostProcessingLevel.
   */
  void applyPostLevel(int i, byte i_2_) {
    try {
      postLevel = -1131986599 * i;
      if (headerParsed) {
	if (postLevel * 61535977 > -767159039 * maxPostLevel)
	  postLevel = -1254519207 * maxPostLevel;
	if (postLevel * 61535977 < 0)
	  postLevel = 0;
	decoder.setPostProcessingLevel(61535977 * postLevel);
      }
    } catch (RuntimeException runtimeexception) {
      throw ExceptionWrapper.wrap(runtimeexception,
				  ("amw.x(" + ')'));
    }
  }

  double getPresentationTime() {
    return time;
  }

  double getTimestampSeconds() {
    return time;
  }

  public Object getCachedImage(RasterSource rastersource) {
    if (null == frame) return null;
    if (!frameDirty && null != cachedImage) return cachedImage;
    cachedImage = rastersource.createRasterOffset(frame.pixels, 0,
						  1866855133 * frame.n,
						  frame.n * 1866855133,
						  frame.h * -1873259245,
						  false, 866476741);
    frameDirty = false;
    return cachedImage;
  }

  double getElapsedTime() {
    return time;
  }

  boolean isInitialized() {
    return headerParsed;
  }

  boolean isActive() {
    return headerParsed;
  }

  boolean hasHeader() {
    return headerParsed;
  }

  public Object getFrameBuffer(RasterSource rastersource) {
    if (null == frame) return null;
    if (!frameDirty && null != cachedImage) return cachedImage;
    cachedImage = rastersource.createRasterOffset(frame.pixels, 0,
						  1866855133 * frame.n,
						  frame.n * 1866855133,
						  frame.h * -1873259245,
						  false, 866476741);
    frameDirty = false;
    return cachedImage;
  }

  /**
   * Even the end-packet handler can finish the header phase or decode a frame, because it runs the
   * shared two-phase logic.
   */
  @Override
  void handleEndPacket(OggPacket oggpacket) {
    if (!headerParsed) {
      int i = setupInfo.decodeHeader(info, comment, oggpacket);
      if (0 == i) {
	headerParsed = true;
	if (info.frameWidth > MAX_WIDTH || info.frameHeight > MAX_HEIGHT) throw new IllegalStateException();
	decoder = new DecoderContext(info, setupInfo);
	granulePos = new GranulePos();
	frame = new Frame(info.frameWidth, info.frameHeight);
	maxPostLevel = 2121460481 * decoder.getMaxPostProcessingLevel();
	applyPostLevel(61535977 * postLevel, (byte) 78);
      } else if (i < 0) throw new IllegalStateException("" + i);
    } else {
      clock = MonotonicClock.currentTimeChecked(-270635168)
	      * -739858872989170183L;
      int i = decoder.decodePacketIn(oggpacket, granulePos);
      if (i < 0) throw new IllegalStateException("" + i);
      decoder.granuleFrame(granulePos);
      time = ((double) decoder.granuleTime(granulePos));
      if (awaitingKeyFrame) {
	if (oggpacket.isKeyFrame() != 1) return;
	awaitingKeyFrame = false;
      }
      if (!keyFramesOnly || oggpacket.isKeyFrame() == 1) {
	if (0 != decoder.decodeFrame(frame))
	  throw new IllegalStateException("" + i);
	frameDirty = true;
      }
    }
  }

  /**
   * Shares cachedImage and frameDirty with the other three image getters, so after a decode,
   * whichever getter runs first rebuilds the raster and the others receive that same object.
   */
  public Object getFrameTexture(RasterSource rastersource) {
    if (null == frame) return null;
    if (!frameDirty && null != cachedImage) return cachedImage;
    cachedImage = rastersource.createRasterOffset(frame.pixels, 0,
						  1866855133 * frame.n,
						  frame.n * 1866855133,
						  frame.h * -1873259245,
						  false, 866476741);
    frameDirty = false;
    return cachedImage;
  }
}

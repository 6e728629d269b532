package jagtheora.theora;

import jagtheora.ogg.OggPacket;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): a Theora decoder that
 * decodes no video. It follows the packets' granule positions, so the stream's time advances, and
 * reports every packet as giving no new frame (result 1, as a duplicate frame); decodeFrame then
 * leaves the frame's pixels as they are.
 */
public class DecoderContext {

	private final TheoraInfo info;
	private int postProcessingLevel;

	public DecoderContext(TheoraInfo info, SetupInfo setupInfo) {
		this.info = info;
	}

	/** No post-processing levels: the highest is 0. */
	public int getMaxPostProcessingLevel() {
		return 0;
	}

	public void setPostProcessingLevel(int level) {
		this.postProcessingLevel = level;
	}

	/**
	 * Takes one video packet and writes its granule position (the packet's own, else the one
	 * after the last); 1 as no new frame was decoded, -1 for a header packet.
	 */
	public int decodePacketIn(OggPacket packet, GranulePos granulePos) {
		if (packet.isKeyFrame() < 0) return -1;
		long granule = packet.joggPacket().granulepos;
		if (granule >= 0L) granulePos.value = granule;
		else if (granulePos.value >= 0L) granulePos.value = packet.isKeyFrame() == 1 ? this.granuleFrame(granulePos) + (this.info.granuleFromOne ? 2L : 1L) << this.info.keyFrameShift : granulePos.value + 1L;
		else if (packet.isKeyFrame() == 1) granulePos.value = this.info.granuleFromOne ? 1L << this.info.keyFrameShift : 0L;
		return 1;
	}

	/** The index of the frame at granulePos, counted from 0; -1 when unknown. */
	public long granuleFrame(GranulePos granulePos) {
		if (granulePos.value < 0L) return -1L;
		long keyFrame = granulePos.value >> this.info.keyFrameShift;
		long frame = keyFrame + (granulePos.value - (keyFrame << this.info.keyFrameShift));
		return this.info.granuleFromOne ? frame - 1L : frame;
	}

	/** Seconds to the end of the frame at granulePos; -1 when unknown. */
	public double granuleTime(GranulePos granulePos) {
		long frame = this.granuleFrame(granulePos);
		if (frame < 0L || this.info.n()) return -1.0;
		return (frame + 1L) * (double) this.info.fpsDenominator / this.info.fpsNumerator;
	}

	/** Writes the decoded frame into frame: none was decoded, so its pixels stay as they are; 0. */
	public int decodeFrame(Frame frame) {
		return 0;
	}

	/** Frees the decoder. */
	public void h() {
		this.postProcessingLevel = 0;
	}
}

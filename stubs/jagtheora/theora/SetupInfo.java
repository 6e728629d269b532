package jagtheora.theora;

import jagtheora.ogg.OggPacket;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): takes in the three Theora
 * header packets. The identification header is read for the frame size, frame rate and granule
 * layout; the comment and setup headers are accepted as they come.
 */
public class SetupInfo {

	private int headersSeen;

	public SetupInfo() {
	}

	/**
	 * Takes one header packet: a positive result while headers are being read, 0 at the first
	 * video packet once all three headers came, a negative code for a packet out of place.
	 */
	public int decodeHeader(TheoraInfo info, TheoraComment comment, OggPacket packet) {
		byte[] data = packet.getData();
		if (data.length == 0) return -20;
		int type = data[0] & 0xff;
		if ((type & 0x80) == 0) return this.headersSeen == 3 ? 0 : -20;
		if (data.length < 7 || type - 0x80 != this.headersSeen) return -20;
		for (int index = 0; index < 6; index++) if (data[1 + index] != "theora".charAt(index)) return -21;
		if (type == 0x80) {
			if (data.length < 42) return -20;
			info.frameWidth = read(data, 10, 2) << 4;
			info.frameHeight = read(data, 12, 2) << 4;
			info.fpsNumerator = read(data, 22, 4);
			info.fpsDenominator = read(data, 26, 4);
			info.keyFrameShift = (read(data, 40, 2) >> 5) & 0x1f;
			info.granuleFromOne = read(data, 7, 3) >= 0x030201;
		} else if (type == 0x81) comment.received = true;
		this.headersSeen++;
		return 1;
	}

	/** Frees the setup data. */
	public void h() {
		this.headersSeen = 0;
	}

	private static int read(byte[] data, int offset, int length) {
		int value = 0;
		for (int index = 0; index < length; index++) value = value << 8 | data[offset + index] & 0xff;
		return value;
	}
}

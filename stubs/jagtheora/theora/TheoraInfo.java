package jagtheora.theora;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): a Theora stream's
 * settings, filled from its identification header by SetupInfo.decodeHeader.
 */
public class TheoraInfo {

	public int frameWidth;
	public int frameHeight;
	public int fpsNumerator;
	public int fpsDenominator;
	/** Bits of the granule position that count frames since the last key frame. */
	int keyFrameShift;
	/** Whether the granule position counts from 1 (bitstream 3.2.1 and later). */
	boolean granuleFromOne;

	public TheoraInfo() {
	}

	/** True while the stream gave no usable frame rate. */
	public boolean n() {
		return this.fpsNumerator <= 0 || this.fpsDenominator <= 0;
	}

	/** Frees the settings. */
	public void h() {
		this.frameWidth = 0;
		this.frameHeight = 0;
		this.fpsNumerator = 0;
		this.fpsDenominator = 0;
	}
}

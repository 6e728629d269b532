package jagtheora.theora;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): the granule position of
 * the last packet given to DecoderContext.decodePacketIn.
 */
public class GranulePos {

	long value = -1L;

	public GranulePos() {
	}

	/** Frees the position. */
	public void h() {
		this.value = -1L;
	}
}

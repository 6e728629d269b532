package jagtheora.theora;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): a Theora stream's comment
 * header. SetupInfo.decodeHeader accepts it; nothing of it is read.
 */
public class TheoraComment {

	boolean received;

	public TheoraComment() {
	}

	/** Frees the comments. */
	public void h() {
		this.received = false;
	}
}

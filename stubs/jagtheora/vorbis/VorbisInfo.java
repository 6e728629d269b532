package jagtheora.vorbis;

import com.jcraft.jorbis.Info;

import jagtheora.ogg.OggPacket;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): a Vorbis stream's
 * settings, read from its header packets by the jorbis Info of org.jcraft:jorbis.
 */
public class VorbisInfo {

	final Info info = new Info();
	/** Channel count, known after the identification header. */
	public int channels;
	/** Sample rate in Hz, known after the identification header. */
	public int rate;

	public VorbisInfo() {
		this.info.init();
	}

	/** Reads one of the three header packets; 0 when taken, a negative code when not. */
	public int headerIn(VorbisComment comment, OggPacket packet) {
		int result = this.info.synthesis_headerin(comment.comment, packet.joggPacket());
		this.channels = this.info.channels;
		this.rate = this.info.rate;
		return result;
	}

	/** Frees the settings. */
	public void h() {
		this.info.clear();
	}
}

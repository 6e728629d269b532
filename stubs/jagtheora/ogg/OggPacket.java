package jagtheora.ogg;

import com.jcraft.jogg.Packet;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): one Ogg packet, held in
 * a jogg Packet of org.jcraft:jorbis, which does the Ogg work.
 */
public class OggPacket {

	final Packet packet = new Packet();

	public OggPacket() {
	}

	/** The jogg packet behind this one, for the vorbis and theora stand-ins. */
	public Packet joggPacket() {
		return this.packet;
	}

	/** A copy of the packet's bytes. */
	public byte[] getData() {
		byte[] data = new byte[this.packet.bytes];
		if (this.packet.packet_base != null) System.arraycopy(this.packet.packet_base, this.packet.packet, data, 0, data.length);
		return data;
	}

	/** True for a Theora header packet: 0x80..0x82 followed by "theora". */
	public boolean isTheora() {
		return this.startsWith(0x80, 0x82, "theora");
	}

	/** True for a Vorbis header packet: 1, 3 or 5 followed by "vorbis". */
	public boolean isVorbis() {
		return this.startsWith(1, 5, "vorbis");
	}

	/**
	 * For a Theora data packet: 1 when it holds a key frame (bit 6 of its first byte clear), 0
	 * when not or when empty (a dropped frame); -1 for a header packet.
	 */
	public int isKeyFrame() {
		if (this.packet.bytes <= 0) return 0;
		int first = this.packet.packet_base[this.packet.packet] & 0xff;
		if ((first & 0x80) != 0) return -1;
		return (first & 0x40) == 0 ? 1 : 0;
	}

	/** Frees the packet. */
	public void h() {
		this.packet.packet_base = null;
		this.packet.packet = 0;
		this.packet.bytes = 0;
	}

	private boolean startsWith(int lowType, int highType, String codec) {
		if (this.packet.bytes < 1 + codec.length()) return false;
		int type = this.packet.packet_base[this.packet.packet] & 0xff;
		if (type < lowType || type > highType) return false;
		for (int index = 0; index < codec.length(); index++) if (this.packet.packet_base[this.packet.packet + 1 + index] != codec.charAt(index)) return false;
		return true;
	}
}

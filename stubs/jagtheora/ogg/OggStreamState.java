package jagtheora.ogg;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.StreamState;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): one logical Ogg stream,
 * assembling packets from its pages through the jogg StreamState of org.jcraft:jorbis. A packet
 * looked at with packetPeek is kept and handed out again by the next packetOut.
 */
public class OggStreamState {

	final StreamState stream = new StreamState();
	private Packet peeked;

	public OggStreamState(int serialNumber) {
		this.stream.init(serialNumber);
	}

	/** Takes in a page of this stream; false when it does not belong to it or is damaged. */
	public boolean pageIn(OggPage page) {
		return this.stream.pagein(page.page) == 0;
	}

	/** 1 when the next packet was put in packet (and left queued), 0 when none is complete, -1 on a gap. */
	public int packetPeek(OggPacket packet) {
		if (this.peeked == null) {
			Packet next = new Packet();
			int result = this.stream.packetout(next);
			if (result != 1) return result;
			this.peeked = copy(next, new Packet());
		}
		copy(this.peeked, packet.packet);
		return 1;
	}

	/** 1 when the next packet was put in packet, 0 when none is complete, -1 on a gap. */
	public int packetOut(OggPacket packet) {
		if (this.peeked != null) {
			copy(this.peeked, packet.packet);
			this.peeked = null;
			return 1;
		}
		return this.stream.packetout(packet.packet);
	}

	/** Frees the stream's buffers. */
	public void h() {
		this.peeked = null;
		this.stream.clear();
	}

	private static Packet copy(Packet from, Packet to) {
		byte[] data = new byte[from.bytes];
		System.arraycopy(from.packet_base, from.packet, data, 0, from.bytes);
		to.packet_base = data;
		to.packet = 0;
		to.bytes = from.bytes;
		to.b_o_s = from.b_o_s;
		to.e_o_s = from.e_o_s;
		to.granulepos = from.granulepos;
		to.packetno = from.packetno;
		return to;
	}
}

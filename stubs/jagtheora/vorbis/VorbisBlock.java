package jagtheora.vorbis;

import com.jcraft.jorbis.Block;

import jagtheora.ogg.OggPacket;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): one Vorbis audio block,
 * decoded by the jorbis Block of org.jcraft:jorbis.
 */
public class VorbisBlock {

	final Block block;
	/** Granule position of the last packet given to synthesis (-1 when it had none). */
	long granulePos = -1L;

	public VorbisBlock(DSPState dspState) {
		this.block = new Block(dspState.dsp);
	}

	/** Decodes an audio packet into this block; 0 when it decoded. */
	public int synthesis(OggPacket packet) {
		this.granulePos = packet.joggPacket().granulepos;
		return this.block.synthesis(packet.joggPacket());
	}

	/** Frees the block. */
	public void h() {
		this.block.clear();
	}
}

package jagtheora.vorbis;

import com.jcraft.jorbis.DspState;

/**
 * Stand-in for the maker's native Ogg/Theora/Vorbis binding (jagtheora): a Vorbis decoder state,
 * turning blocks into PCM through the jorbis DspState of org.jcraft:jorbis. It keeps the granule
 * position (the count of samples decoded so far) as the stream's pages give it.
 */
public class DSPState {

	final DspState dsp = new DspState();
	private final int rate;
	private long granulePos = -1L;
	private final float[][][] pcm = new float[1][][];
	private int[] index;

	public DSPState(VorbisInfo info) {
		this.dsp.synthesis_init(info.info);
		this.rate = info.rate;
		this.index = new int[info.channels];
	}

	/** Adds a decoded block to the PCM waiting to be read. */
	public void blockIn(VorbisBlock block) {
		int before = this.pending();
		this.dsp.synthesis_blockin(block.block);
		if (block.granulePos != -1L) this.granulePos = block.granulePos;
		else if (this.granulePos != -1L) this.granulePos += this.pending() - before;
	}

	/** The PCM waiting to be read, one array of samples per channel (of channels at most). */
	public float[][] pcmOut(int channels) {
		int count = this.pending();
		float[][] out = new float[channels][count];
		for (int channel = 0; channel < channels && count > 0; channel++) System.arraycopy(this.pcm[0][channel], this.index[channel], out[channel], 0, count);
		return out;
	}

	/** Marks count samples of the waiting PCM as read. */
	public void read(int count) {
		this.dsp.synthesis_read(count);
	}

	/** Seconds up to the end of the decoded PCM, or -1 while the stream gave no position. */
	public double granuleTime() {
		if (this.granulePos < 0L || this.rate <= 0) return -1.0;
		return (double) this.granulePos / this.rate;
	}

	/** Frees the decoder state. */
	public void h() {
		this.dsp.clear();
	}

	private int pending() {
		if (this.index.length < 1) this.index = new int[1];
		int count = this.dsp.synthesis_pcmout(this.pcm, this.index);
		return count < 0 ? 0 : count;
	}
}

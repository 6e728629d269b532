package unnamed;

/**
 * STAND-IN (part of the plain software renderer; a renderer is not rebuilt): one of the eight
 * primary and eight secondary units of SynthMixer, the software renderer's per-thread model state.
 * It is bound to the CanvasContext the state belongs to; SynthMixer sizes its per-channel arrays by
 * channelCount and its slot lookup by slotCount.
 */
public class MixerUnit {

	/**
	 * CHOICE: no file shows the count; 64, as the 64-entry arrays SynthMixer keeps beside the
	 * per-channel ones.
	 */
	static final int channelCount = 64;

	/**
	 * CHOICE: no file shows the count; 10000, as the index and value buffers SynthMixer keeps
	 * beside the lookup.
	 */
	static final int slotCount = 10000;

	final CanvasContext context;

	MixerUnit(CanvasContext context) {
		// Only the context is kept. The counts are class-wide, so changing them changes every
		// unit's arrays in SynthMixer.
		this.context = context;
	}
}

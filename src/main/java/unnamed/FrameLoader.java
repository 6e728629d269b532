package unnamed;

/**
 * The name ClientFlags' last option handler gives the continue step of a pausing component
 * (MixerSource.prepareTarget).
 */
public class FrameLoader {

	static void prepare(int componentId, int slot, int unused) {
		// All three arguments go through unchanged, the unused one included.
		MixerSource.prepareTarget(componentId, slot, unused);
	}
}

package unnamed;

/**
 * The name ScriptOps3's option handler gives the continue step of a pausing component
 * (MixerSource.prepareTarget).
 */
public class Preload {

	static void prepare(int componentId, int slot, int unused) {
		MixerSource.prepareTarget(componentId, slot, unused);
	}
}

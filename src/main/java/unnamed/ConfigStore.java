package unnamed;

import java.util.HashMap;

/**
 * The settings a sound engine is built from (SceneLoader2.installHandler, RenderEngine.initBackend):
 * which engine to make, and how many sound players to open for each channel kind. EffectManager
 * builds one from the ConfigSources.DEFAULT preset when it starts the engine.
 */
public class ConfigStore {

	/** The engine kind: PlatformKind.KIND_A makes an AudioMixer, KIND_B a GameState. */
	final PlatformKind owner;

	/**
	 * Players to open per channel kind: ModeFlag keys, Integer counts. AudioMixer and GameState size
	 * one SoundPlayer array per key from it.
	 */
	final HashMap defaultValues;

	/** Takes the preset's engine kind and a copy of its player counts, so the preset stays as it is. */
	ConfigStore(ConfigSources source) {
		owner = source.owner;
		// The map is new, so a put or remove on it leaves ConfigSources.DEFAULT untouched. The
		// ModeFlag keys and Integer counts are the same objects.
		defaultValues = new HashMap(source.defaultValues);
	}
}

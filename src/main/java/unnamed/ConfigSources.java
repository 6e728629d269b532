package unnamed;

import java.util.HashMap;

/**
 * A sound engine preset that ConfigStore copies (EffectManager.setLimits starts the engine from
 * DEFAULT): the engine kind and how many sound players each channel kind gets.
 */
public class ConfigSources {

	/**
	 * The one preset the code asks for. Its values are a choice, as no file gives them:
	 * KIND_A, the AudioMixer that plays through Java Sound (KIND_B, GameState, writes no sound
	 * anywhere), and 6 players for ModeFlag.SINGLE, the only channel kind a stream ever asks for
	 * (SceneLoader2/CacheStream getNode*). 6 is the fewest AudioMixer's compact/reset/setCapacity
	 * sweeps accept: they read the last 6 players of each array (maxPlaying), so a shorter array
	 * would be read below index 0.
	 */
	static final ConfigSources DEFAULT = new ConfigSources(PlatformKind.KIND_A, ModeFlag.SINGLE, 6);

	/** The engine kind SceneLoader2.installHandler builds. */
	final PlatformKind owner;

	/** ModeFlag keys, Integer player counts. */
	final HashMap defaultValues;

	ConfigSources(PlatformKind owner, ModeFlag channelKind, int players) {
		this.owner = owner;
		this.defaultValues = new HashMap();
		// The map holds one key only. AudioMixer and GameState size a player array per key, so a
		// preset serves just the channel kind it names, and its count is boxed as Integer, as the
		// readers expect.
		this.defaultValues.put(channelKind, Integer.valueOf(players));
	}
}

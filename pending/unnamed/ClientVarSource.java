package unnamed;

/**
 * Holds the client's preferences: the one SettingsStore that the options screens, the graphics
 * presets and the scripts read and change.
 */
public class ClientVarSource {

	public static SettingsStore preferences;
}

package unnamed;

/**
 * A SettingsStore entry that only its callers name (the script options' reads and writes, the
 * scene's and the actors' option reads that no other name or value ties to a stored entry): one
 * stored byte, see TableSetting.
 */
public class OptionSetting extends TableSetting {

	/**
	 * The starting value is left to TableSetting.
	 */
	public OptionSetting(SettingsStore settings) {
		super(settings);
	}

	/**
	 * The entry starts with the given value instead.
	 */
	public OptionSetting(int value, SettingsStore settings) {
		super(value, settings);
	}
}

package unnamed;

/**
 * The SettingsStore entry of its sound slot (sounds): one stored byte, see TableSetting.
 */
public class SoundTable extends TableSetting {

	/**
	 * A fresh entry, whose value comes from the default (computeLimit).
	 */
	public SoundTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * A given or loaded value; resetState puts one outside 0..255 back to 0.
	 */
	public SoundTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

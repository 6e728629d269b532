package unnamed;

/**
 * The SettingsStore entry of its rgb slot and its copy (rgb, rgbCopy): one stored byte, see TableSetting.
 */
public class RgbTable extends TableSetting {

	/**
	 * No value is given here; TableSetting decides what the entry starts with.
	 */
	public RgbTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * Hands the given value to TableSetting, which keeps it as one byte.
	 */
	public RgbTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

package unnamed;

/**
 * The SettingsStore entry of its area slot (areas): one stored byte, see TableSetting.
 */
public class AreaTable extends TableSetting {

	public AreaTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * Takes the starting value explicitly, where the other constructor does not.
	 */
	public AreaTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

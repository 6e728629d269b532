package unnamed;

/**
 * The SettingsStore entry of its floor slot (floors): one stored byte, see TableSetting.
 */
public class FloorSetting extends TableSetting {

	public FloorSetting(SettingsStore settings) {
		super(settings);
	}

	/**
	 * Starts the slot at value; the other constructor leaves the starting value to TableSetting.
	 */
	public FloorSetting(int value, SettingsStore settings) {
		super(value, settings);
	}
}

package unnamed;

/**
 * The SettingsStore entry of its overlay slot (overlays): one stored byte, see TableSetting.
 */
public class OverlayTable extends TableSetting {

	/**
	 * The starting value is left to TableSetting.
	 */
	public OverlayTable(SettingsStore settings) {
		super(settings);
	}

	public OverlayTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

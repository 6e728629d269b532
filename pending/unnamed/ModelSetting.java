package unnamed;

/**
 * The SettingsStore entry of its model slot (models): one stored byte, see TableSetting.
 */
public class ModelSetting extends TableSetting {

	public ModelSetting(SettingsStore settings) {
		super(settings);
	}

	public ModelSetting(int value, SettingsStore settings) {
		super(value, settings);
	}
}

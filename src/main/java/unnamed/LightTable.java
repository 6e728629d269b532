package unnamed;

/**
 * The SettingsStore entry of its light slot (lights): one stored byte, see TableSetting.
 */
public class LightTable extends TableSetting {

	public LightTable(SettingsStore settings) {
		super(settings);
	}

	public LightTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

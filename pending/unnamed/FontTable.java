package unnamed;

/**
 * The SettingsStore entry of its font slot (fonts): one stored byte, see TableSetting.
 */
public class FontTable extends TableSetting {

	public FontTable(SettingsStore settings) {
		super(settings);
	}

	public FontTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

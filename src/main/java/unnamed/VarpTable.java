package unnamed;

/**
 * The SettingsStore entry of its varp slot (varps): one stored byte, see TableSetting.
 */
public class VarpTable extends TableSetting {

	public VarpTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * The int form hands value to TableSetting unchanged, not scaled here.
	 */
	public VarpTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

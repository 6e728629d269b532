package unnamed;

/**
 * The SettingsStore entry of its class slot (classes): one stored byte, see TableSetting.
 */
public class ClassTable extends TableSetting {

	public ClassTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * The value is stored as given; the one-argument form leaves the choice to TableSetting.
	 */
	public ClassTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

package unnamed;

/**
 * The SettingsStore entry of its health bar slot (healthbars): one stored byte, see TableSetting.
 */
public class HealthbarTable extends TableSetting {

	/**
	 * Both constructors only forward to TableSetting and add no state.
	 */
	public HealthbarTable(SettingsStore settings) {
		super(settings);
	}

	public HealthbarTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

package unnamed;

/**
 * The SettingsStore entry of its clan slot (clans): one stored byte, see TableSetting.
 */
public class ClanTable extends TableSetting {

	public ClanTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * The value is stored as given; the one-argument form leaves the choice to TableSetting.
	 */
	public ClanTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

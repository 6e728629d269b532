package unnamed;

/**
 * The SettingsStore entry of its loc slot (locs): one stored byte, see TableSetting.
 */
public class LocTable extends TableSetting {

	/**
	 * Both constructors only hand over to TableSetting; the int form passes value on too.
	 */
	public LocTable(SettingsStore settings) {
		super(settings);
	}

	public LocTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

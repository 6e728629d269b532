package unnamed;

/**
 * The SettingsStore entry of its map icon slot (mapIcons): one stored byte, see TableSetting.
 */
public class MapIconTable extends TableSetting {

	/**
	 * Both constructors hand settings on to TableSetting unchanged.
	 */
	public MapIconTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * Same as above, but value is passed on as well.
	 */
	public MapIconTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

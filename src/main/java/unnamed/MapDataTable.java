package unnamed;

/**
 * The SettingsStore entry of its five map data slots (firstMapData ... fifthMapData): one stored byte, see TableSetting.
 */
public class MapDataTable extends TableSetting {

	/**
	 * Both constructors hand settings on to TableSetting unchanged.
	 */
	public MapDataTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * Same as above, but value is passed on as well.
	 */
	public MapDataTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

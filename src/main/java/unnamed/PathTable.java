package unnamed;

/**
 * The SettingsStore entry of its path slot (paths): one stored byte, see TableSetting.
 */
public class PathTable extends TableSetting {

	/**
	 * The starting value is left to TableSetting.
	 */
	public PathTable(SettingsStore settings) {
		super(settings);
	}

	public PathTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

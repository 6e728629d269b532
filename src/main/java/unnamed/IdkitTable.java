package unnamed;

/**
 * The SettingsStore entry of its idkit slot and its copy (idkits, idkitsCopy): one stored byte, see TableSetting.
 */
public class IdkitTable extends TableSetting {

	/**
	 * Both constructors pass straight through to TableSetting.
	 */
	public IdkitTable(SettingsStore settings) {
		super(settings);
	}

	public IdkitTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

package unnamed;

/**
 * The SettingsStore entry of its bone slot (bones): one stored byte, see TableSetting.
 */
public class BoneTable extends TableSetting {

	public BoneTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * Takes the starting value explicitly, where the other constructor does not.
	 */
	public BoneTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

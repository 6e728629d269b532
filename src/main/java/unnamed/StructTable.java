package unnamed;

/**
 * The SettingsStore entry of its struct slot and its copy (structs, structsCopy): one stored byte, see TableSetting.
 */
public class StructTable extends TableSetting {

	/**
	 * A fresh entry; a loaded value outside 0..255 is later reset to 0.
	 */
	public StructTable(SettingsStore settings) {
		super(settings);
	}

	public StructTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

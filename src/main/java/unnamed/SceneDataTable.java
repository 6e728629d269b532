package unnamed;

/**
 * The SettingsStore entry of its scene data slot (sceneData): one stored byte, see TableSetting.
 */
public class SceneDataTable extends TableSetting {

	/**
	 * No value is given here; TableSetting decides what the entry starts with.
	 */
	public SceneDataTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * Hands the given value to TableSetting, which keeps it as one byte.
	 */
	public SceneDataTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

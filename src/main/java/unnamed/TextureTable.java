package unnamed;

/**
 * The SettingsStore entry of its texture slot (textures): one stored byte, see TableSetting.
 */
public class TextureTable extends TableSetting {

	public TextureTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * The value goes to TableSetting exactly as given.
	 */
	public TextureTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

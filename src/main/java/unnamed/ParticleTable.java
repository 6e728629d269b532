package unnamed;

/**
 * The SettingsStore entry of its particle slot (particles): one stored byte, see TableSetting.
 */
public class ParticleTable extends TableSetting {

	/**
	 * The starting value is left to TableSetting.
	 */
	public ParticleTable(SettingsStore settings) {
		super(settings);
	}

	public ParticleTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

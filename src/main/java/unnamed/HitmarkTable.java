package unnamed;

/**
 * The SettingsStore entry of its hitmark slot (hitmarks): one stored byte, see TableSetting.
 */
public class HitmarkTable extends TableSetting {

	/**
	 * Only forwards to TableSetting; this class adds no state.
	 */
	public HitmarkTable(SettingsStore settings) {
		super(settings);
	}

	public HitmarkTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

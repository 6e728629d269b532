package unnamed;

/**
 * The SettingsStore entry of its sequence slot (seqs): one stored byte, see TableSetting.
 */
public class SeqTable extends TableSetting {

	/**
	 * No value is given here; TableSetting decides what the entry starts with.
	 */
	public SeqTable(SettingsStore settings) {
		super(settings);
	}

	/**
	 * Hands the given value to TableSetting, which keeps it as one byte.
	 */
	public SeqTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

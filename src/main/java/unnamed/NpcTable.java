package unnamed;

/**
 * The SettingsStore entry of its npc slot (npcs): one stored byte, see TableSetting.
 */
public class NpcTable extends TableSetting {

	/**
	 * The starting value is left to TableSetting.
	 */
	public NpcTable(SettingsStore settings) {
		super(settings);
	}

	public NpcTable(int value, SettingsStore settings) {
		super(value, settings);
	}
}

package unnamed;

/**
 * One entry of SettingsStore that the store keeps as a single unsigned byte (readUnsignedByte on
 * load, writeByte in encode). Any value that byte can hold, 0 to 255, is accepted; anything else
 * is refused by setValue and replaced by the default, 0, when the entry is checked.
 */
public abstract class TableSetting extends StateMachine {

	// CHOICE: no file shows these entries' defaults (a fresh store makes them through computeLimit);
	// 0, the least value the byte holds. Some are read as real values (classes: the scene's draw
	// distance and the animated-loc switch; overlays), so a fresh store's scene starts from 0.
	static final int DEFAULT_VALUE = 0;

	static final int MAX_VALUE = 255;

	TableSetting(SettingsStore settings) {
		super(settings);
	}

	TableSetting(int value, SettingsStore settings) {
		super(value, settings);
	}

	@Override
	int getCount() {
		return DEFAULT_VALUE;
	}

	@Override
	int computeLimit(int dummy) {
		return DEFAULT_VALUE;
	}

	@Override
	int getCapacity() {
		return DEFAULT_VALUE;
	}

	/**
	 * 1 when the value fits the stored byte, 3 (refused, see StateMachine.setValue) otherwise.
	 */
	@Override
	int getStatus(int value, int dummy) {
		// Both ends are inclusive: 0 and 255 pass, while -1 and 256 are refused.
		return value < 0 || value > MAX_VALUE ? StateMachine.STATE_FINISHED : StateMachine.STATE_PENDING;
	}

	@Override
	void setStatus(int value, int dummy) {
		this.state = value * -639091475;
	}

	@Override
	int getOffset(int value) {
		return this.getStatus(value, 0);
	}

	@Override
	void setOffset(int value) {
		this.state = value * -639091475;
	}

	/**
	 * Puts a value the stored byte cannot hold back to the default; SettingsStore runs this on
	 * every entry after a load.
	 */
	public void resetState(int dummy) {
		// state is kept scaled; value is the plain setting.
		int value = this.state * 2039972069;
		if (value < 0 || value > MAX_VALUE) {
			// computeLimit gives 0, so an out-of-range load becomes 0, not a clamped 255.
			this.state = this.computeLimit(1661765461) * -639091475;
		}
	}
}

/*
 * Abstract base for a state holder. It keeps a scaled int state, read back through getValue, and a
 * SettingsStore. Subclasses supply status reads and writes per index. setValue, tryFinish and
 * tryFinishOnce all call setStatus for index i only when getStatus does not report 3
 * (STATE_FINISHED).
 */
package unnamed;

public abstract class StateMachine {

	protected static final int STATE_PENDING = 1;

	public static final int STATE_FINISHED = 3;

	abstract int getCount();

	protected SettingsStore settings;

	void tryFinish(int i) {
		if (getStatus(i, -230291215) != 3)
			setStatus(i, 564396575);
	}

	abstract int computeLimit(int i);

	protected static final int STATE_ACTIVE = 2;

	protected int state;

	abstract int getStatus(int i, int dummy);

	void setValue(int i, int dummy) {
		try {
			if (getStatus(i, 1037107169) != 3)
				setStatus(i, 514762992);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wf.w(" + ')');
		}
	}

	abstract void setStatus(int i, int dummy);

	/**
	 * The decoded value of this setting.
	 */
	public int getValue(int dummy) {
		return this.state * 2039972069;
	}

	public static String displayName;

	public static WidgetUpdater helper;

	static int counter;

	abstract int getCapacity();

	StateMachine(int state, SettingsStore handler) {
		try {
			// Stored multiplied; getValue multiplies by a second constant to read it back.
			this.state = -639091475 * state;
			this.settings = handler;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wf.<init>(" + ')');
		}
	}

	abstract int getOffset(int i);

	abstract void setOffset(int i);

	StateMachine(SettingsStore handler) {
		try {
			this.settings = handler;
			// computeLimit is abstract and called during construction, so a subclass override runs
			// before that subclass's own fields are initialized.
			state = computeLimit(1661765461) * -639091475;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "wf.<init>(" + ')');
		}
	}

	void tryFinishOnce(int i) {
		if (getStatus(i, -855710295) != 3)
			setStatus(i, 1091521053);
	}
}

/*
 * Holds an on/off setting whose default from every hook is ON_STATE. Its other answers depend on
 * whether settings.getContextAt(...) equals ModeConstants.DEFAULT_MODE. In that mode getOffset and
 * getStatus return ON_STATE and the is... queries return true. In any other mode they return 3 and
 * false, and the repair methods pin the value to ON_STATE. State is stored multiplied by
 * -639091475 and decoded by multiplying by 2039972069.
 */
package unnamed;

public class ModeState extends StateMachine
{
    public static final int OFF_STATE = 0;
    public static final int ON_STATE = 1;

    public ModeState(final SettingsStore host) {
        super(host);
    }

    public ModeState(final int index, final SettingsStore host) {
        super(index, host);
    }

    @Override
    int getCount() {
        return ModeState.ON_STATE;
    }

    @Override
    int computeLimit(int index) {
        try {
            return ModeState.ON_STATE;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ail.n(").append(')').toString());
        }
    }

    @Override
    int getCapacity() {
        return ModeState.ON_STATE;
    }

    @Override
    public int getOffset(final int currentState) {
        // currentState is not read. Any context other than DEFAULT_MODE yields 3.
        return settings.getContextAt(1797915511) == ModeConstants.DEFAULT_MODE ? ModeState.ON_STATE : 3;
    }

    @Override
    public int getStatus(final int currentState, final int index) {
        try {
            return settings.getContextAt(2043769465) == ModeConstants.DEFAULT_MODE ? ModeState.ON_STATE : 3;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ail.h(").append(')').toString());
        }
    }

    /**
     * Writes without checks, so OFF_STATE can be stored in any mode. Only a later repair call
     * forces ON_STATE outside DEFAULT_MODE.
     */
    @Override
    void setStatus(final int state, final int index) {
        try {
            this.state = state * -639091475;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ail.z(").append(')').toString());
        }
    }

    @Override
    void setOffset(final int state) {
        this.state = state * -639091475;
    }

    public int getIndex(byte unused) {
        try {
            return this.state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ail.i(").append(')').toString());
        }
    }

    /**
     * Reads only the mode, not the stored value. isOn, isActive and isReady give the same answer
     * at the same moment.
     */
    public boolean isOff() {
        if(settings.getContextAt(2069651482) == ModeConstants.DEFAULT_MODE) {
            return true;
        }
        return false;
    }

    public boolean isOn() {
        if(settings.getContextAt(1852166893) == ModeConstants.DEFAULT_MODE) {
            return true;
        }
        return false;
    }

    public boolean isActive(int currentState) {
        try {
            if(settings.getContextAt(1515411066) == ModeConstants.DEFAULT_MODE) {
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ail.o(").append(')').toString());
        }
    }

    public boolean isReady() {
        if(settings.getContextAt(1383395170) == ModeConstants.DEFAULT_MODE) {
            return true;
        }
        return false;
    }

    /**
     * Outside STANDARD mode the value is forced to ON_STATE before validation, so only STANDARD
     * mode can keep OFF_STATE. A value other than 0 or 1 is then replaced by computeLimit
     * (ON_STATE).
     */
    public void resetIndex(int currentState) {
        try {
            if(settings.getContextAt(719839953) != ModeConstants.DEFAULT_MODE) {
                this.state = ModeState.ON_STATE * -639091475;
            }
            // Outside DEFAULT_MODE the value was just set to 1, so this test can only fail in that
            // mode. For example, a stored 7 there becomes ON_STATE.
            int x = this.state * 2039972069;
            if(ModeState.OFF_STATE == x || ModeState.ON_STATE == x) {
                return;
            }
            this.state = computeLimit(1661765461) * -639091475;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ail.y(").append(')').toString());
        }
    }

    /**
     * Same sequence as resetIndex without the wrapper. clampIndex and wrapIndex repeat it.
     */
    public void normalizeIndex() {
        if(settings.getContextAt(1664528862) != ModeConstants.DEFAULT_MODE) {
            this.state = ModeState.ON_STATE * -639091475;
        }
        int x = this.state * 2039972069;
        if(ModeState.OFF_STATE == x || ModeState.ON_STATE == x) {
            return;
        }
        this.state = computeLimit(1661765461) * -639091475;
    }

    public void clampIndex() {
        if(settings.getContextAt(1976233703) != ModeConstants.DEFAULT_MODE) {
            this.state = ModeState.ON_STATE * -639091475;
        }
        int x = this.state * 2039972069;
        if(ModeState.OFF_STATE == x || ModeState.ON_STATE == x) {
            return;
        }
        this.state = computeLimit(1661765461) * -639091475;
    }

    public void wrapIndex() {
        if(settings.getContextAt(1697400784) != ModeConstants.DEFAULT_MODE) {
            this.state = ModeState.ON_STATE * -639091475;
        }
        int x = this.state * 2039972069;
        if(ModeState.OFF_STATE == x || ModeState.ON_STATE == x) {
            return;
        }
        this.state = computeLimit(1661765461) * -639091475;
    }
}

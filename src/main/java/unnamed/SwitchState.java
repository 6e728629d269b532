/*
 * Holds an on/off setting whose defaults, getOffset and getStatus all give ON_SWITCH. Values are
 * stored multiplied by -639091475 and read back by multiplying by 2039972069. The repair methods
 * decode the value and substitute computeLimit for anything other than 0 or 1. They then write the
 * result back in every case, so a valid value is rewritten to the same stored int.
 */
package unnamed;

public class SwitchState extends StateMachine
{
    public static final int OFF_SWITCH = 0;
    public static final int ON_SWITCH = 1;

    static long pollTime;

    public SwitchState(final SettingsStore host) {
        super(host);
    }

    public SwitchState(final int index, final SettingsStore host) {
        super(index, host);
    }

    @Override
    int getCount() {
        return SwitchState.ON_SWITCH;
    }

    @Override
    int computeLimit(int index) {
        try {
            return SwitchState.ON_SWITCH;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aiq.n(").append(')').toString());
        }
    }

    @Override
    int getCapacity() {
        return SwitchState.ON_SWITCH;
    }

    @Override
    public int getOffset(int index) {
        return SwitchState.ON_SWITCH;
    }

    @Override
    public int getStatus(final int n, final int off) {
        try {
            return SwitchState.ON_SWITCH;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aiq.h(").append(')').toString());
        }
    }

    /**
     * No range check. For example, setStatus(4, 0) leaves getIndex() at 4 until a repair method
     * turns it into ON_SWITCH.
     */
    @Override
    void setStatus(final int state, final int n) {
        try {
            this.state = (state * -639091475);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aiq.z(").append(')').toString());
        }
    }

    @Override
    void setOffset(final int state) {
        this.state = state * -639091475;
    }

    public void checkState() {
        // For 0 or 1 the write-back restores the identical stored int, because the multipliers
        // cancel modulo 2^32. A 2 becomes ON_SWITCH. wrapState, settleState, normalizeState,
        // clampState and resetState do the same.
        int x = this.state * 2039972069;
        if(SwitchState.ON_SWITCH != x && SwitchState.OFF_SWITCH != x) {
            x = computeLimit(1661765461);
        }
        this.state = -639091475 * x;
    }

    public void wrapState() {
        int x = this.state * 2039972069;
        if(SwitchState.ON_SWITCH != x && SwitchState.OFF_SWITCH != x) {
            x = computeLimit(1661765461);
        }
        this.state = -639091475 * x;
    }

    public void settleState() {
        int x = this.state * 2039972069;
        if(SwitchState.ON_SWITCH != x && SwitchState.OFF_SWITCH != x) {
            x = computeLimit(1661765461);
        }
        this.state = -639091475 * x;
    }

    public void normalizeState() {
        int x = this.state * 2039972069;
        if(SwitchState.ON_SWITCH != x && SwitchState.OFF_SWITCH != x) {
            x = computeLimit(1661765461);
        }
        this.state = -639091475 * x;
    }

    public void clampState() {
        int x = this.state * 2039972069;
        if(SwitchState.ON_SWITCH != x && SwitchState.OFF_SWITCH != x) {
            x = computeLimit(1661765461);
        }
        this.state = -639091475 * x;
    }

    /**
     * True whatever the stored value, like isEnabled.
     */
    public boolean isOn() {
        return true;
    }

    public void resetState(int currentState) {
        try {
            int x = this.state * 2039972069;
            if(SwitchState.ON_SWITCH != x && SwitchState.OFF_SWITCH != x) {
                x = computeLimit(1661765461);
            }
            this.state = -639091475 * x;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aiq.y(").append(')').toString());
        }
    }

    /**
     * Unlike the no-argument getCount hook, this overload returns the decoded stored value, not
     * the default. Its argument is not read.
     */
    public int getCount(int choiceState) {
        try {
            return this.state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aiq.i(").append(')').toString());
        }
    }

    /**
     * getIndex, getStep and getPhase all return the decoded value.
     */
    public int getIndex() {
        return this.state * 2039972069;
    }

    public boolean isEnabled(final byte b) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aiq.o(").append(')').toString());
        }
    }

    public int getStep() {
        return this.state * 2039972069;
    }

    public int getPhase() {
        return this.state * 2039972069;
    }
}

/*
 * Holds an on/off setting whose default from every hook is ON_STATE. getOffset, getStatus and the
 * enabled checks depend on RenderContext3.isHardwareMode applied to entry 227 of
 * settings.flagsCopy. When that test passes they give ON_STATE or true, otherwise 3 or false.
 * Values are stored multiplied by -639091475 and decoded by multiplying by 2039972069. The repair
 * methods keep only 0 and 1.
 */
package unnamed;

public class ToggleState extends StateMachine
{
    public static final int ON_STATE = 1;
    public static final int OFF_STATE = 0;

    public ToggleState(final SettingsStore host) {
        super(host);
    }

    public ToggleState(final int index, final SettingsStore host) {
        super(index, host);
    }

    @Override
    int getCount() {
        return ToggleState.ON_STATE;
    }

    @Override
    int computeLimit(int index) {
        try {
            return ToggleState.ON_STATE;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aik.n(").append(')').toString());
        }
    }

    @Override
    int getCapacity() {
        return ToggleState.ON_STATE;
    }

    @Override
    public int getOffset(final int index) {
        // index is not read. The result follows entry 227 alone, so two calls can differ if
        // flagsCopy changes between them.
        return RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short)227)) ? ToggleState.ON_STATE : 3;
    }

    @Override
    public int getStatus(final int index, final int currentState) {
        try {
            return RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short)227)) ? ToggleState.ON_STATE : 3;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aik.h(").append(')').toString());
        }
    }

    /**
     * Stores any int. For example, setStatus(2, 0) keeps 2 until checkState, wrapState or
     * resetState replaces it with ON_STATE.
     */
    @Override
    void setStatus(final int state, final int index) {
        try {
            this.state = state * -639091475;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aik.z(").append(')').toString());
        }
    }

    @Override
    void setOffset(final int state) {
        this.state = state * -639091475;
    }

    /**
     * Only 0 and 1 are valid. Anything else is replaced by computeLimit, which means ON_STATE.
     * wrapState and resetState follow the same rule.
     */
    public void checkState() {
        int currentState = this.state * 2039972069;
        // A negative value such as -1 fails the lower bound and is reset the same way as 2.
        if(currentState < ToggleState.OFF_STATE || currentState > ToggleState.ON_STATE) {
            this.state = computeLimit(1661765461) * -639091475;
        }
    }

    public void wrapState() {
        int currentState = this.state * 2039972069;
        if(currentState < ToggleState.OFF_STATE || currentState > ToggleState.ON_STATE) {
            this.state = computeLimit(1661765461) * -639091475;
        }
    }

    public void resetState(byte unused) {
        try {
            int currentState = this.state * 2039972069;
            if(currentState < ToggleState.OFF_STATE || currentState > ToggleState.ON_STATE) {
                this.state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aik.y(").append(')').toString());
        }
    }

    /**
     * Same test as getOffset, reduced to a boolean. The byte argument to accepts differs between
     * calls but the entry is always 227.
     */
    public boolean isEnabled() {
        if(RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short)227))) {
            return true;
        }
        else
            return false;
    }

    /**
     * Same result as isEnabled, but a RuntimeException from the lookup is rethrown through
     * ErrorHandler.wrap.
     */
    public boolean checkEnabled(byte unused) {
        try {
            if(RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short)227))) {
                return true;
            }
            else
                return false;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aik.o(").append(')').toString());
        }
    }

    /**
     * visibleIndex, getCurrentIndex and getPhase all return the decoded state.
     */
    public int visibleIndex() {
        return this.state * 2039972069;
    }

    public int getCurrentIndex(byte unused) {
        try {
            return this.state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aik.i(").append(')').toString());
        }
    }

    public int getPhase() {
        return this.state * 2039972069;
    }
}

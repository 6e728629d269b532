/*
 * A 0..3 option with a default of 1. clampValue replaces any value below 0 or above 3 with
 * computeLimit's 1. getStatus and getOffset report 1 in hardware mode, as decided by
 * RenderContext3.isHardwareMode on the flagsCopy index, and 3 otherwise. Writes multiply by
 * -639091475 and reads by 2039972069.
 */
package unnamed;

public class ModeSelectorZeroToThree extends StateMachine {
    static final int MIN_OPTION = 0;
    static final int DEFAULT_OPTION = 1;
    static final int MAX_OPTION = 3;

    public ModeSelectorZeroToThree(int value, SettingsStore store) {
        super(value, store);
    }

    public ModeSelectorZeroToThree(SettingsStore store) {
        super(store);
    }

    @Override
    int getStatus(int value, int garbage) {
        try {
            int flags;

            if (RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
                flags = 1;
            } else {
                flags = 3;
            }

            return flags;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiv.h(").append(')').toString());
        }
    }

    @Override
    void setStatus(int value, int garbage) {
        try {
            state = value * -639091475;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiv.z(").append(')').toString());
        }
    }

    /**
     * getScaledValue, getHalvedValue, getStoredValue, getDoubledValue, getTripledValue and
     * getQuadrupledValue all return the stored option unchanged. Only getScaledValue wraps
     * exceptions.
     */
    public int getScaledValue(int garbage) {
        try {
            return 2039972069 * state;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiv.o(").append(')').toString());
        }
    }

    public int getHalvedValue() {
        return state * 2039972069;
    }

    public int getStoredValue() {
        return state * 2039972069;
    }

    public int getDoubledValue() {
        return state * 2039972069;
    }

    public int getTripledValue() {
        return state * 2039972069;
    }

    public int getQuadrupledValue() {
        return state * 2039972069;
    }

    /**
     * Example: a read value of 4 or -1 becomes 1, while 0 through 3 are kept. No hardware-mode
     * step runs here, unlike the narrower selectors.
     */
    public void clampValue(int garbage) {
        try {
            if (state * 2039972069 < 0 || state * 2039972069 > 3) {
                state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiv.y(").append(')').toString());
        }
    }

    @Override
    int getCount() {
        return 1;
    }

    @Override
    int getCapacity() {
        return 1;
    }

    /**
     * The fallback equals DEFAULT_OPTION, and getCount and getCapacity return the same 1.
     */
    @Override
    int computeLimit(int garbage) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiv.n(").append(')').toString());
        }
    }

    @Override
    int getOffset(int garbage) {
        int flags;

        if (RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            flags = 1;
        } else {
            flags = 3;
        }

        return flags;
    }

    @Override
    void setOffset(int value) {
        state = value * -639091475;
    }
}

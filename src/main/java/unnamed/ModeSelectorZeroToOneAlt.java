/*
 * A 0..1 option that reads no settings. Its checks replace any value other than 0 or 1 with
 * computeLimit's 1, and every override that returns an int gives a fixed 1.
 */
package unnamed;

public class ModeSelectorZeroToOneAlt extends StateMachine {
    public static final int MIN_OPTION = 0;
    static final int MAX_OPTION = 1;

    public ModeSelectorZeroToOneAlt(SettingsStore store) {
        super(store);
    }

    public ModeSelectorZeroToOneAlt(int value, SettingsStore store) {
        super(value, store);
    }

    public int getValueScaled() {
        return state * 2039972069;
    }

    /**
     * A read value of 2 or -1 is reset to 1 in write form. normalizeState and clampValue run the
     * same check.
     */
    public void validateState() {
        if (2039972069 * state != 0 && 1 != 2039972069 * state) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void normalizeState() {
        if (2039972069 * state != 0 && 1 != 2039972069 * state) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void clampValue(int garbage) {
        try {
            if (2039972069 * state != 0 && 1 != 2039972069 * state) {
                state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiu.y(").append(')').toString());
        }
    }

    /**
     * Same read as getValueScaled, with runtime exceptions wrapped; the argument is unused.
     */
    public int getScaledValue(int garbage) {
        try {
            return state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiu.o(").append(')').toString());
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

    @Override
    int computeLimit(int garbage) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiu.n(").append(')').toString());
        }
    }

    @Override
    int getStatus(int value, int garbage) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiu.h(").append(')').toString());
        }
    }

    @Override
    int getOffset(int garbage) {
        return 1;
    }

    /**
     * Stores value in write form without a range check, so an out-of-range value stays until one
     * of the checks runs.
     */
    @Override
    void setStatus(int value, int garbage) {
        try {
            state = value * -639091475;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiu.z(").append(')').toString());
        }
    }

    @Override
    void setOffset(int value) {
        state = value * -639091475;
    }
}

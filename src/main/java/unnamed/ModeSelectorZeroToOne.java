/*
 * A 0..1 option whose behaviour depends on whether RenderContext3.isHardwareMode accepts the index
 * read from settings.flagsCopy. The boolean queries report that test directly, and getStatus and
 * getOffset turn it into 1 when true and 3 when false. Four repair methods share one two-step
 * rule. First they force 0 when flagsCopy is flagged but hardware mode is off, then they replace
 * any value outside 0..1 with computeLimit's 0. Writes multiply by -639091475 and reads by
 * 2039972069.
 */
package unnamed;

public class ModeSelectorZeroToOne extends StateMachine {
    public static final int MAX_OPTION = 1;
    public static final int MIN_OPTION = 0;

    public ModeSelectorZeroToOne(SettingsStore store) {
        super(store);
    }

    public ModeSelectorZeroToOne(int value, SettingsStore store) {
        super(value, store);
    }

    /**
     * Both arguments are ignored. The result is 1 in hardware mode and 3 otherwise, the same as
     * getOffset.
     */
    @Override
    public int getStatus(int value, int garbage) {
        try {
            int flags;

            if (RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
                flags = 1;
            } else {
                flags = 3;
            }

            return flags;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("air.h(").append(')').toString());
        }
    }

    @Override
    void setStatus(int value, int garbage) {
        try {
            state = value * -639091475;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("air.z(").append(')').toString());
        }
    }

    /**
     * isActive, isEnabled and isVisible give the same answer, true only in hardware mode.
     * isEnabled merely adds exception wrapping.
     */
    public boolean isActive() {
        int flags;

        if (RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            flags = 1;
        } else {
            flags = 0;
        }

        return flags != 0;
    }

    public boolean isEnabled(int garbage) {
        try {
            int flags;

            if (RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
                flags = 1;
            } else {
                flags = 0;
            }

            return flags != 0;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("air.o(").append(')').toString());
        }
    }

    public boolean isVisible() {
        int flags;

        if (RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            flags = 1;
        } else {
            flags = 0;
        }

        return flags != 0;
    }

    /**
     * getState, getValueScaled, getDoubled, getTripled and getQuadrupled all return the stored
     * option unchanged, read with the same multiplier.
     */
    public int getState(int garbage) {
        try {
            return state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("air.i(").append(')').toString());
        }
    }

    public int getValueScaled() {
        return state * 2039972069;
    }

    public int getDoubled() {
        return state * 2039972069;
    }

    public int getTripled() {
        return state * 2039972069;
    }

    public int getQuadrupled() {
        return state * 2039972069;
    }

    /**
     * Example: with flagsCopy flagged and hardware mode off, a stored 1 becomes 0. Separately, a
     * read value of 7 is replaced by computeLimit's 0. validateState, resetState and fixState
     * follow the identical rule.
     */
    public void normalizeState() {
        if (settings.flagsCopy.isFlagged((byte) -44) && !RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            state = 0;
        }

        if (state * 2039972069 < 0 || state * 2039972069 > 1) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void validateState() {
        if (settings.flagsCopy.isFlagged((byte) -75) && !RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            state = 0;
        }

        if (state * 2039972069 < 0 || state * 2039972069 > 1) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void resetState(byte garbage) {
        try {
            if (settings.flagsCopy.isFlagged((byte) -91) && !RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
                state = 0;
            }

            // fall back to the default when the option is out of range
            if (state * 2039972069 < 0 || state * 2039972069 > 1) {
                state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("air.y(").append(')').toString());
        }
    }

    public void fixState() {
        if (settings.flagsCopy.isFlagged((byte) -79) && !RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            state = 0;
        }

        if (state * 2039972069 < 0 || state * 2039972069 > 1) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    @Override
    int getCount() {
        return 0;
    }

    @Override
    int getCapacity() {
        return 0;
    }

    /**
     * The fallback option for the range check is 0, which is also what getCount and getCapacity
     * return.
     */
    @Override
    int computeLimit(int garbage) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("air.n(").append(')').toString());
        }
    }

    @Override
    public int getOffset(int garbage) {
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

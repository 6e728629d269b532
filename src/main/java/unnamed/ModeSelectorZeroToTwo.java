/*
 * A 0..2 option tied to hardware mode. The five boolean queries are true only when
 * RenderContext3.isHardwareMode accepts the index from settings.flagsCopy, and getStatus and
 * getOffset map that result to 1, or to 3 otherwise. Six repair methods apply one rule in order.
 * First they force 0 when flagsCopy is flagged but hardware mode is off, then they replace
 * anything outside 0..2 with computeLimit's 0. Writes multiply by -639091475 and reads by
 * 2039972069.
 */
package unnamed;

public class ModeSelectorZeroToTwo extends StateMachine {
    public static final int MIN_OPTION = 0;
    static final int MAX_OPTION = 2;

    public ModeSelectorZeroToTwo(SettingsStore store) {
        super(store);
    }

    public ModeSelectorZeroToTwo(int value, SettingsStore store) {
        super(value, store);
    }

    /**
     * Both arguments are ignored; only hardware mode decides between 1 and 3.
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
            throw ErrorTracer.wrap(e, new StringBuilder().append("ait.h(").append(')').toString());
        }
    }

    /**
     * Stores the value in write form with no range check. A later repair call brings 3 or more, or
     * any negative value, back to 0.
     */
    @Override
    public void setStatus(int value, int garbage) {
        try {
            state = value * -639091475;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ait.z(").append(')').toString());
        }
    }

    /**
     * isEnabled, isAvailable, isVisible, isLocked and isReady all compute the same hardware-mode
     * test. isEnabled only adds exception wrapping and ignores its byte.
     */
    public boolean isEnabled(byte garbage) {
        try {
            int flags;

            if (RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
                flags = 1;
            } else {
                flags = 0;
            }

            return flags != 0;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ait.o(").append(')').toString());
        }
    }

    public boolean isAvailable() {
        int flags;

        if (RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            flags = 1;
        } else {
            flags = 0;
        }

        return flags != 0;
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

    public boolean isLocked() {
        int flags;

        if (RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            flags = 1;
        } else {
            flags = 0;
        }

        return flags != 0;
    }

    public boolean isReady() {
        int flags;

        if (RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            flags = 1;
        } else {
            flags = 0;
        }

        return flags != 0;
    }

    /**
     * getState and getValueScaled read the same stored option; getState only adds exception
     * wrapping.
     */
    public int getState(int garbage) {
        try {
            return state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ait.i(").append(')').toString());
        }
    }

    public int getValueScaled() {
        return state * 2039972069;
    }

    /**
     * Example: a stored 2 with flagsCopy flagged and hardware mode off becomes 0. With hardware
     * mode on it is kept. A read value of 5 becomes 0 either way. validateState, clampValue,
     * fixState, resetState and sanitizeState apply the same two steps in the same order.
     */
    public void normalizeState() {
        if (settings.flagsCopy.isFlagged((byte) -91) && !RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            state = 0;
        }

        if (state * 2039972069 < 0 || state * 2039972069 > 2) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void validateState() {
        if (settings.flagsCopy.isFlagged((byte) -127) && !RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            state = 0;
        }

        if (state * 2039972069 < 0 || state * 2039972069 > 2) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void clampValue(int garbage) {
        try {
            if (settings.flagsCopy.isFlagged((byte) -29) && !RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
                state = 0;
            }

            // fall back to the default when the option is out of range
            if (state * 2039972069 < 0 || state * 2039972069 > 2) {
                state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ait.y(").append(')').toString());
        }
    }

    public void fixState() {
        if (settings.flagsCopy.isFlagged((byte) -104) && !RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            state = 0;
        }

        if (state * 2039972069 < 0 || state * 2039972069 > 2) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void resetState() {
        if (settings.flagsCopy.isFlagged((byte) -99) && !RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            state = 0;
        }

        if (state * 2039972069 < 0 || state * 2039972069 > 2) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void sanitizeState() {
        if (settings.flagsCopy.isFlagged((byte) -111) && !RenderContext3.isHardwareMode(settings.flagsCopy.getIndex((short) 227))) {
            state = 0;
        }

        if (state * 2039972069 < 0 || state * 2039972069 > 2) {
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
     * 0 is the fallback option, and getCount and getCapacity return the same value.
     */
    @Override
    int computeLimit(int garbage) {
        try {
            return 0;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("ait.n(").append(')').toString());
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
    public void setOffset(int value) {
        state = value * -639091475;
    }
}

/*
 * A 0..4 option whose fallback depends on the settings. getCount, getCapacity and computeLimit
 * each return 4 when the collision map from settings.getCollisionMapAt reports a height above 1,
 * and 2 otherwise. normalizeState, resetState and validateState replace any read value outside
 * 0..4 with that fallback. Writes multiply by -639091475 and reads by 2039972069.
 */
package unnamed;

public class VarsTable extends StateMachine {
    public static final int LOW_OPTION = 1;
    public static final int MEDIUM_OPTION = 2;
    public static final int MIN_OPTION = 0;
    public static final int HIGH_OPTION = 3;
    public static final int MAX_OPTION = 4;

    public VarsTable(SettingsStore store) {
        super(store);
    }

    public VarsTable(int value, SettingsStore store) {
        super(value, store);
    }

    /**
     * getDoubledValue, getValue and getValueScaled return the stored option unchanged; getValue
     * only adds exception wrapping.
     */
    public int getDoubledValue() {
        return state * 2039972069;
    }

    public int getValue(short garbage) {
        try {
            return state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiw.o(").append(')').toString());
        }
    }

    /**
     * Example: a read value of 6 becomes 4 when the height is 2, and 2 when it is 1. Values 0
     * through 4 are kept even when they exceed the fallback.
     */
    public void normalizeState() {
        if (2039972069 * state < 0 || state * 2039972069 > 4) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    public void resetState(int garbage) {
        try {
            if (2039972069 * state < 0 || state * 2039972069 > 4) {
                state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiw.y(").append(')').toString());
        }
    }

    @Override
    int getCount() {
        int result;

        if (settings.getCollisionMapAt(825949792).getHeight((byte) -72) > 1) {
            result = 4;
        } else {
            result = 2;
        }

        return result;
    }

    @Override
    int getCapacity() {
        int result;

        if (settings.getCollisionMapAt(811647519).getHeight((byte) 1) > 1) {
            result = 4;
        } else {
            result = 2;
        }

        return result;
    }

    /**
     * The height test is repeated on each call, so the fallback follows the collision map returned
     * at that moment.
     */
    @Override
    int computeLimit(int garbage) {
        try {
            int result;

            if (settings.getCollisionMapAt(1680916720).getHeight((byte) -89) > 1) {
                result = 4;
            } else {
                result = 2;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiw.n(").append(')').toString());
        }
    }

    @Override
    int getOffset(int garbage) {
        return 1;
    }

    @Override
    void setOffset(int value) {
        state = value * -639091475;
    }

    /**
     * Returns 1 regardless of its arguments, as getOffset does.
     */
    @Override
    int getStatus(int value, int garbage) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiw.h(").append(')').toString());
        }
    }

    /**
     * Stores value in write form with no range check; the second argument is unused.
     */
    @Override
    void setStatus(int value, int garbage) {
        try {
            state = value * -639091475;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, new StringBuilder().append("aiw.z(").append(')').toString());
        }
    }

    public int getValueScaled() {
        return state * 2039972069;
    }

    public void validateState() {
        if (2039972069 * state < 0 || state * 2039972069 > 4) {
            state = computeLimit(1661765461) * -639091475;
        }
    }
}

/*
 * Holds a level setting whose default from every hook is NONE_LEVEL, while getOffset and getStatus
 * always report 1. Values are stored multiplied by -639091475 and read back by multiplying by
 * 2039972069. The five repair methods keep a read value from NONE_LEVEL to FULL_LEVEL inclusive
 * and otherwise store computeLimit's result, so out-of-range data resets to 0.
 */
package unnamed;

public class LevelState extends StateMachine
{
    public static final int NONE_LEVEL = 0;
    public static final int LOW_LEVEL = 1;
    public static final int HIGH_LEVEL = 2;
    public static final int MAX_LEVEL = 3;
    public static final int FULL_LEVEL = 4;

    public LevelState(final SettingsStore host) {
        super(host);
    }

    public LevelState(final int index, final SettingsStore host) {
        super(index, host);
    }

    @Override
    int getCount() {
        return LevelState.NONE_LEVEL;
    }

    @Override
    int computeLimit(int index) {
        try {
            return LevelState.NONE_LEVEL;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aim.n(").append(')').toString());
        }
    }

    @Override
    int getCapacity() {
        return LevelState.NONE_LEVEL;
    }

    @Override
    int getOffset(final int currentState) {
        return 1;
    }

    @Override
    int getStatus(final int currentState, final int index) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aim.h(").append(')').toString());
        }
    }

    /**
     * No range check on write. For example, setStatus(9, 0) keeps 9 until a repair runs, which
     * then stores 0.
     */
    @Override
    void setStatus(final int state, final int n) {
        try {
            this.state = state * -639091475;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aim.z(").append(')').toString());
        }
    }

    @Override
    void setOffset(final int state) {
        this.state = state * -639091475;
    }

    public int getPhase() {
        return this.state * 2039972069;
    }

    /**
     * The argument is not read. getPhase and getStep return the same decoded value.
     */
    public int getLevel(int currentState) {
        try {
            return this.state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aim.o(").append(')').toString());
        }
    }

    public int getStep() {
        return this.state * 2039972069;
    }

    public void resetLevel(int currentState) {
        try {
            int x = this.state * 2039972069;
            // Bounds are inclusive: -1 and 5 are reset to NONE_LEVEL, while 4 is kept.
            if(x < LevelState.NONE_LEVEL || x > LevelState.FULL_LEVEL) {
                this.state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aim.y(").append(')').toString());
        }
    }

    /**
     * Identical to resetLevel without the exception wrapper, as are settleLevel, normalizeLevel
     * and clampLevel.
     */
    public void wrapLevel() {
        int x = this.state * 2039972069;
        if(x < LevelState.NONE_LEVEL || x > LevelState.FULL_LEVEL) {
            this.state = computeLimit(1661765461) * -639091475;
        }
    }

    public void settleLevel() {
        int x = this.state * 2039972069;
        if(x < LevelState.NONE_LEVEL || x > LevelState.FULL_LEVEL) {
            this.state = computeLimit(1661765461) * -639091475;
        }
    }

    public void normalizeLevel() {
        int x = this.state * 2039972069;
        if(x < LevelState.NONE_LEVEL || x > LevelState.FULL_LEVEL) {
            this.state = computeLimit(1661765461) * -639091475;
        }
    }

    public void clampLevel() {
        int x = this.state * 2039972069;
        if(x < LevelState.NONE_LEVEL || x > LevelState.FULL_LEVEL) {
            this.state = computeLimit(1661765461) * -639091475;
        }
    }
}

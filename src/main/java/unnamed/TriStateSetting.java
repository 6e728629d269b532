/*
 * Setting over StateMachine whose read-back value is kept at 0 or 1, while its status can be 1, 2
 * or 3 depending on the overlays value and level state in the shared settings store. The
 * normalizers first force state to 0 when it is non-zero and either the level state is not
 * STATE_ON or overlays equals 2. They then reset anything outside 0..1 with computeLimit.
 * getStatus and getOffset report these same conditions as 3, then 2, else 1.
 */
package unnamed;

public class TriStateSetting extends StateMachine {
    public static final int STATE_ON = 1;
    public static final int STATE_OFF = 0;

    public TriStateSetting(int initialState, SettingsStore stateHost) {
        super(initialState, stateHost);
    }

    public TriStateSetting(SettingsStore stateHost) {
        super(stateHost);
    }

    @Override
    int computeLimit(int value) {
        try {
            return STATE_ON;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahj.n(" + ')');
        }
    }

    @Override
    int getCapacity() {
        return STATE_ON;
    }

    @Override
    void setOffset(int offset) {
        state = offset * -639091475;
    }

    @Override
    int getCount() {
        return STATE_ON;
    }

    /**
     * Overlays value 2 wins: with a non-zero flag it returns 3 even when the level state would
     * give 2, and a zero flag always gives 1.
     */
    @Override
    public int getOffset(int flag) {
        if (flag != 0 && settings.overlays.getValue(1120918506) == 2) {
            return 3;
        }
        if (flag != 0 && settings.levelState.getLevel(451818082) != STATE_ON) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    void setStatus(int status, int other) {
        try {
            state = status * -639091475;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahj.z(" + ')');
        }
    }

    /**
     * getWeight, getSlot, getRank, getPriority and getLevel all return the same read-back state.
     */
    public int getWeight() {
        return 2039972069 * state;
    }

    public int getSlot() {
        return 2039972069 * state;
    }

    public int getRank() {
        return 2039972069 * state;
    }

    public int getLevel(int level) {
        try {
            return 2039972069 * state;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahj.i(" + ')');
        }
    }

    public boolean isOk() {
        return true;
    }

    public int getPriority() {
        return 2039972069 * state;
    }

    /**
     * The raw write state = 0 reads back as 0, since zero times the multiplier is zero. The steps
     * run in order so the final range check sees any forced zero; flag is not read.
     */
    public void revalidateState(int flag) {
        try {
            if (state * 2039972069 != STATE_OFF && settings.levelState.getLevel(1522534458) != STATE_ON) {
                state = 0;
            }
            if (2039972069 * state != STATE_OFF && settings.overlays.getValue(1120918506) == 2) {
                state = 0;
            }
            // Catches negative or too-large values. For example, a read-back 4 becomes the stored
            // form of computeLimit's STATE_ON.
            if (state * 2039972069 < STATE_OFF || state * 2039972069 > STATE_ON) {
                state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahj.y(" + ')');
        }
    }

    /**
     * Same three steps as revalidateState, without the exception wrapper.
     */
    public void syncState() {
        if (state * 2039972069 != STATE_OFF && settings.levelState.getLevel(1028882166) != STATE_ON) {
            state = 0;
        }
        if (2039972069 * state != STATE_OFF && settings.overlays.getValue(1120918506) == 2) {
            state = 0;
        }
        if (state * 2039972069 < STATE_OFF || state * 2039972069 > STATE_ON) {
            state = computeLimit(1661765461) * -639091475;
        }
    }

    /**
     * Matches getOffset case for case. Flag 1 with overlays 2 gives 3, and flag 1 with overlays 1
     * and level 0 gives 2; extra is not read.
     */
    @Override
    public int getStatus(int flag, int extra) {
        try {
            if (flag != 0 && settings.overlays.getValue(1120918506) == 2) {
                return 3;
            }
            if (flag != 0 && settings.levelState.getLevel(1574431247) != STATE_ON) {
                return 2;
            } else {
                return 1;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahj.h(" + ')');
        }
    }

    /**
     * Ignores index and always answers true.
     */
    public boolean isAllowed(int index) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahj.o(" + ')');
        }
    }

}

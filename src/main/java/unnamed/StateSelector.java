/*
 * Holds an integer state in the inherited field and keeps it at 0 or 1, while every capacity,
 * count, limit, status and offset query here returns the fixed value 1.
 */
package unnamed;

public class StateSelector extends StateMachine {
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    public StateSelector(int dummy, SettingsStore settings) {
        super(settings);
    }

    public StateSelector(SettingsStore settings) {
        super(settings);
    }

    @Override
    int getCapacity() {
        return 1;
    }

    @Override
    int getCount() {
        return 1;
    }

    @Override
    int computeLimit(int dummy) {
        return 1;
    }

    @Override
    int getStatus(int dummy, int dummy2) {
        return 1;
    }

    @Override
    int getOffset(int dummy) {
        return 1;
    }

    // state is stored encoded; it is decoded with * 2039972069
    @Override
    void setOffset(int value) {
        // Both setters store the value encoded and do no range check; normalizeState and its two
        // twins bring it back into range.
        this.state = value * -639091475;
    }

    @Override
    void setStatus(int value, int dummy) {
        this.state = value * -639091475;
    }

    /**
     * Any decoded state other than 0 or 1 is replaced by computeLimit, which is 1: a state set to
     * 5 becomes 1, while 0 stays 0.
     */
    public void normalizeState() {
        if (STATE_ACTIVE != this.state * 2039972069 && 2039972069 * this.state != 0) {
            this.state = this.computeLimit(1661765461) * -639091475;
        }

    }

    public void validateState() {
        if (STATE_ACTIVE != this.state * 2039972069 && 2039972069 * this.state != 0) {
            this.state = this.computeLimit(1661765461) * -639091475;
        }

    }

    public void updateState(int dummy) {
        try {
            if (STATE_ACTIVE != this.state * 2039972069 && 2039972069 * this.state != 0) {
                this.state = this.computeLimit(1661765461) * -639091475;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajn.y(" + ')');
        }
    }

    /**
     * Decodes the stored field; stateOf does the same and wraps runtime exceptions.
     */
    public int getState() {
        return 2039972069 * this.state;
    }

    public int stateOf(int dummy) {
        try {
            return 2039972069 * this.state;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ajn.o(" + ')');
        }
    }
}

/*
 * Holds a setting bounded by ZoomLevel ids. The default from every hook is ZoomLevel.ZOOM_0.id
 * times 829284923. The repair methods keep values between that product and the matching product
 * for ZOOM_2, inclusive. Values are stored multiplied by -639091475 and read back by multiplying
 * by 2039972069. getOffset and getStatus report 1 for any argument.
 */
package unnamed;

public class RangeState extends StateMachine
{
    public RangeState(final SettingsStore host) {
        super(host);
    }

    public RangeState(final int index, final SettingsStore host) {
        super(index, host);
    }

    @Override
    int getCount() {
        // The product is recomputed on each call, so getCount, computeLimit and getCapacity equal
        // the lower bound the repair methods test against.
        return ZoomLevel.ZOOM_0.id * 829284923;
    }

    @Override
    int computeLimit(int index) {
        try {
            return ZoomLevel.ZOOM_0.id * 829284923;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ain.n(").append(')').toString());
        }
    }

    @Override
    int getCapacity() {
        return ZoomLevel.ZOOM_0.id * 829284923;
    }

    @Override
    int getOffset(int index) {
        return 1;
    }

    /**
     * Accepts any value, and index1 is not read. The range is enforced only by the repair methods.
     */
    @Override
    void setStatus(final int state, final int index1) {
        try {
            this.state = (-639091475 * state);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ain.z(").append(')').toString());
        }
    }

    @Override
    int getStatus(final int currentState, final int index) {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ain.h(").append(')').toString());
        }
    }

    @Override
    void setOffset(final int state) {
        this.state = (-639091475 * state);
    }

    public int getIndex() {
        return this.state * 2039972069;
    }

    public int getRange(int currentState) {
        try {
            return this.state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ain.o(").append(')').toString());
        }
    }

    public void resetRange(final byte b) {
        try {
            // A value below the ZOOM_0 product or above the ZOOM_2 product is replaced by
            // computeLimit, which returns the lower bound itself.
            if(this.state * 2039972069 < 829284923 * ZoomLevel.ZOOM_0.id || this.state * 2039972069 > 829284923 * ZoomLevel.ZOOM_2.id) {
                this.state = computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("ain.y(").append(')').toString());
        }
    }

    /**
     * Same as resetRange(byte) without the wrapper. settleRange and the no-argument resetRange
     * repeat it.
     */
    public void wrapRange() {
        if(this.state * 2039972069 < 829284923 * ZoomLevel.ZOOM_0.id || this.state * 2039972069 > 829284923 * ZoomLevel.ZOOM_2.id) {
            this.state = computeLimit(1661765461) * -639091475;
        }
    }

    public void settleRange() {
        if(this.state * 2039972069 < 829284923 * ZoomLevel.ZOOM_0.id || this.state * 2039972069 > 829284923 * ZoomLevel.ZOOM_2.id) {
            this.state = computeLimit(1661765461) * -639091475;
        }
    }

    public void resetRange() {
        if(this.state * 2039972069 < 829284923 * ZoomLevel.ZOOM_0.id || this.state * 2039972069 > 829284923 * ZoomLevel.ZOOM_2.id) {
            this.state = computeLimit(1661765461) * -639091475;
        }
    }
}

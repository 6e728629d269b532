/*
 * Keeps a numeric setting whose default is 3 or 1, depending on
 * settings.getCollisionMapAt(...).isResizableChecked(...). The field changed tells whether the
 * last write came from a default. The three default hooks set changed to true before returning,
 * while setStatus and setOffset clear it when a value is stored. State uses the same
 * multiply-by-constant storage as the other StateMachine subclasses. The separate enabled field
 * starts true, and every boolean setter in the class writes it.
 */
package unnamed;

public class FlagState extends StateMachine
{
    boolean enabled;
    /**
     * Public, so code outside can read or reset it between a default and a store.
     */
    public boolean changed;

    public FlagState(final SettingsStore host) {
        super(host);
        this.enabled = true;
        this.changed = false;
    }

    public FlagState(final int index, final SettingsStore host) {
        super(index, host);
        this.enabled = true;
        this.changed = false;
    }

    @Override
    int getCount() {
        // Marking changed here records that the value came from a default rather than being
        // stored. The result is 3 on a Windows host, else 1.
        this.changed = true;
        if(settings.getCollisionMapAt(1014288628).isResizableChecked(1755573542))
            return 3;
        return 1;
    }

    /**
     * The repair methods call this, so a repair also leaves changed true. n is not read, and the
     * arguments to getCollisionMapAt and isResizableChecked differ from those in getCount.
     */
    @Override
    int computeLimit(final int n) {
        try {
            this.changed = true;
            if(settings.getCollisionMapAt(1331222701).isResizableChecked(1339446900))
                return 3;
            return 1;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aip.n(").append(')').toString());
        }
    }

    @Override
    int getCapacity() {
        this.changed = true;
        if(settings.getCollisionMapAt(897076234).isResizableChecked(1181481054))
            return 3;
        return 1;
    }

    /**
     * 3 only when index is 3 and ConfigLookup reports "jagdx" as not loaded. Index 3 with it
     * loaded, or any other index, gives 2.
     */
    @Override
    public int getOffset(int index) {
        if (index == 3 && !ConfigLookup.get(-2135351991).isLoaded("jagdx", -375888784)) {
            return 3;
        }
        return 2;
    }

    @Override
    public int getStatus(int index, final int n) {
        try {
            if (index == 3 && !ConfigLookup.get(-2135351991).isLoaded("jagdx", -1832816346)) {
                return 3;
            }
            return 2;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aip.h(").append(')').toString());
        }
    }

    /**
     * Clearing changed marks the value as explicitly stored. n is not read.
     */
    @Override
    void setStatus(final int state, final int n) {
        try {
            this.changed = false;
            this.state = state * -639091475;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aip.z(").append(')').toString());
        }
    }

    @Override
    void setOffset(final int state) {
        this.changed = false;
        this.state = state * -639091475;
    }

    public int getIndex(final short n) {
        try {
            return this.state * 2039972069;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aip.i(").append(')').toString());
        }
    }

    /**
     * True for any argument, like isOn, isAvailable and isReady.
     */
    public boolean isOff(int state) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aip.o(").append(')').toString());
        }
    }

    public boolean isOn() {
        return true;
    }

    public void resetState(byte resetFlag) {
        try {
            // Valid decoded values are 0 to 5 except 2. For example, 2 or 6 is replaced by
            // computeLimit, which also sets changed to true.
            if (this.state * 2039972069 < 0 || 2039972069 * this.state > 5 || 2039972069 * this.state == 2) {
                this.state = this.computeLimit(1661765461) * -639091475;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aip.y(").append(')').toString());
        }
    }

    /**
     * Same check as resetState without the wrapper. A stored 4 is kept, and changed is left as it
     * was.
     */
    public void clampState() {
        if (this.state * 2039972069 < 0 || 2039972069 * this.state > 5 || 2039972069 * this.state == 2) {
            this.state = this.computeLimit(1661765461) * -639091475;
        }
    }

    public int getPhase() {
        return 2039972069 * this.state;
    }

    public int getStep() {
        return 2039972069 * this.state;
    }

    /**
     * setEnabled, setActive, setPending, setVisible, setLocked and setFlagged all write the one
     * enabled field. isFlagged, isEnabledFlag and isActiveFlag read it back. flagIndex is not
     * read.
     */
    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(final boolean active) {
        this.enabled = active;
    }

    public void setPending(final boolean b) {
        this.enabled = b;
    }

    boolean isFlagged(final byte flagIndex) {
        try {
            return this.enabled;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aip.e(").append(')').toString());
        }
    }

    boolean isEnabledFlag() {
        return this.enabled;
    }

    boolean isActiveFlag() {
        return this.enabled;
    }

    boolean isFlagged() {
        return this.enabled;
    }

    public boolean isAvailable() {
        return true;
    }

    public boolean isReady() {
        return true;
    }

    public void setFlagged(final boolean flagged, final byte flagIndex) {
        try {
            this.enabled = flagged;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, new StringBuilder().append("aip.k(").append(')').toString());
        }
    }

    public void setVisible(final boolean b) {
        this.enabled = b;
    }

    public void setLocked(final boolean b) {
        this.enabled = b;
    }
}

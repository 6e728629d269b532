/*
 * A two-valued mode with codes 0 and 1, plus lookups that map an int back to DISABLED, ENABLED or
 * null; executeScript passes a frame's current script state to ScriptExecutor.
 */
package unnamed;

public class ToggleMode {

    public static final ToggleMode DISABLED = new ToggleMode(0);
    public static final ToggleMode ENABLED = new ToggleMode(1);
    /**
     * Holds the constructor value times -1329427055. The lookups compare a value against this
     * field times -2082352271, not against the field itself.
     */
    int code;

    public static ToggleMode findByCode(int value) {
        // Any value that matches neither constant gives null. The three finder methods behave
        // identically.
        return DISABLED.code * -2082352271 == value?DISABLED:(-2082352271 * ENABLED.code == value?ENABLED:null);
    }

    public static ToggleMode findByCodeOrNull(int value) {
        return DISABLED.code * -2082352271 == value?DISABLED:(-2082352271 * ENABLED.code == value?ENABLED:null);
    }

    public static ToggleMode findByCodeStrict(int value) {
        return DISABLED.code * -2082352271 == value?DISABLED:(-2082352271 * ENABLED.code == value?ENABLED:null);
    }

    ToggleMode(int value) {
        try {
            this.code = value * -1329427055;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hx.<init>(" + ')');
        }
    }

    static final void executeScript(ScriptFrame frame, int i) {
        try {
            // A dirty frame uses readyList, and any other frame uses pendingList. Both lists
            // supply the region and file passed on.
            ScriptState call = frame.dirty?frame.readyList:frame.pendingList;
            ScriptExecutor.applyStringOperand(call.currentRegion, call.currentFile, frame, 63739245);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "hx.ou(" + ')');
        }
    }
}

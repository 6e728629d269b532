/*
 * Immutable width-and-height pair stored as a ListNode, each dimension multiplied by its own
 * constant at construction. Its predicates all return true, and a static helper queues a delayed
 * pending event.
 */
package unnamed;

public class PanelDimensions extends ListNode {

    public final int width;
    public final int height;

    public PanelDimensions(int width, int height) {
        try {
            this.width = width * 179962379;
            this.height = height * -564936831;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahg.<init>(" + ')');
        }
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean accepts(int index) {
        try {
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahg.n(" + ')');
        }
    }

    /**
     * Looks up or creates the PendingEvent for (15, id) and queues it delayed; check is not read.
     */
    public static void openPanel(int id, int check) {
        try {
            PendingEvent.lookupOrCreate(15, id).queueDelayed((byte) 106);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ahg.p(" + ')');
        }
    }

    public boolean isLocked() {
        return true;
    }
}

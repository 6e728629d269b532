/*
 * Abstract list node whose constructor always throws Error, so no instance of any subclass can be
 * created.
 */
package unnamed;

public abstract class DisabledBase extends ListNode {

    DisabledBase() throws Throwable {
    	throw new Error();
    }

}

/*
 * Empty abstract list node for subclasses to extend; it adds no state or behaviour.
 */
package unnamed;

public abstract class AbstractSlot extends ListNode {

	AbstractSlot() {
	}

}

/*
 * Mutable list node holding one short value, set at construction and writable afterwards.
 */
package unnamed;

public class ShortBox extends ListNode{

	public short value;
	
	public ShortBox(short value) {
		this.value = value;
	}
	
}

/*
 * Plain data list node with only public and package fields and no methods; totalCount is static
 * and shared by every instance.
 */
package unnamed;

public class ScriptFrame2 extends ListNode {

	public int pc;
	public Object[] values;
	public boolean active;
	public int sp;
	public int depth;
	public int flags;
	public ObjectDefinition source;
	public ObjectDefinition dest;
	public int slot;
	public String label;
	int index;
	static int totalCount;

}

/*
 * A mutable holder of size, layout and state fields plus two shared constants, with no behavior of
 * its own beyond the LinkedNode base.
 */
package unnamed;

public class RenderSettings extends LinkedNode {

	RenderSettings() {
	}
	
	public int width;
	public int height;
	public int stride;
	public int rowCount;
	public int size;

	public int pointer;
	public short flags;
	public boolean dirty;
	public final static int BLOCK_SHIFT = 12;
	public final static int BLOCK_MASK = 8191;
	
	
}

/*
 * Declares five ways to get a FrameSource from a ToggleMode; four take an id, and one takes a raw
 * and a packed count instead.
 */
package unnamed;

public abstract interface FrameSourceFactory 
{	
	public abstract FrameSource createFrameSource(ToggleMode type, int id);

	public abstract FrameSource loadFrameSource(ToggleMode type, int id);
	
	public abstract FrameSource findFrameSource(ToggleMode type, int id);
	
	public abstract FrameSource buildFrameSource(ToggleMode type, int id);
	
	public abstract FrameSource findFrameSourceIndexed(ToggleMode type, int rawCount, int packedCount);
}

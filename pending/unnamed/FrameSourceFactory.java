package unnamed;

public abstract interface FrameSourceFactory 
{	
	/**
	 * Each lookup takes a ToggleMode and an id.
	 */
	public abstract FrameSource createFrameSource(ModeType type, int id);

	public abstract FrameSource loadFrameSource(ModeType type, int id);
	
	public abstract FrameSource findFrameSource(ModeType type, int id);
	
	public abstract FrameSource buildFrameSource(ModeType type, int id);
	
	/**
	 * This lookup takes two counts instead of an id.
	 */
	public abstract FrameSource findFrameSourceIndexed(ModeType type, int rawCount, int packedCount);
}

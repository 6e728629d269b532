package unnamed;

public abstract class ComponentGroup implements Lifecycle
{
	/**
	 * Components array
	 */
	public final PackedSequence[] components;
	
	/**
	 * Constructor
	 *
	 * @param components components array
	 */
	ComponentGroup(PackedSequence[] components)
	{
		// Keeps the caller's array itself, so later changes to it show here.
		this.components = components;
	}
}

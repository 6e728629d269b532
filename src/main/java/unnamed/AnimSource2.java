package unnamed;

/**
 * Where a model builder gets the render-animation definitions (the per-slot offsets and turns a
 * stance applies to an actor's body parts) by id.
 */
public interface AnimSource2 {
	/**
	 * Returns the render-animation definition with the given id.
	 */
	ObjectDefinition9 getDefinitionChecked(int id, byte unused);
}

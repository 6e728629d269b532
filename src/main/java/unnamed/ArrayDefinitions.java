package unnamed;

/**
 * The int arrays scripts read by id (DefinitionLoader.arrays): get(id) gives array id.
 * Left out (README): the array record's layout is in no file, so nothing decodes it and every
 * array keeps its defaults (no values).
 */
public class ArrayDefinitions {

	/**
	 * Each call builds a new definition with no values, whatever the id.
	 */
	ArrayDefinition get(int id, int unused) {
		return new ArrayDefinition();
	}
}

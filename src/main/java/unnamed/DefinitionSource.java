package unnamed;

/**
 * Looks up variable definitions: a Definition by domain key and id, and a FieldReader (a bit
 * range of a variable) by id.
 */
public interface DefinitionSource {

	Definition getDefinition(DefinitionKey key, int id);

	Definition fetchDefinition(DefinitionKey key, int id, int unused);

	Definition lookupDefinition(DefinitionKey key, int id);

	/**
	 * Readers are looked up by id alone; unlike definitions, they take no domain key.
	 */
	FieldReader getReader(int id);

	FieldReader fetchReader(int id, int unused);

	FieldReader lookupReader(int id);

	FieldReader findReader(int id);
}

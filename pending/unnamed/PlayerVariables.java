package unnamed;

/**
 * The player's variables as the definitions see them (Defaults.variables): the variable
 * definitions come from one source and their current values from another. FieldDecoder builds
 * the one instance over the definition lookup (NodeList2.highQualityCache) and the player's
 * variable tracker (FieldReader.sharedReader) once both exist.
 */
final class PlayerVariables implements VariableSource {

	final DefinitionSource definitions;

	final FieldSource values;

	PlayerVariables(DefinitionSource definitions, FieldSource values) {
		this.definitions = definitions;
		this.values = values;
	}

	@Override
	public Definition getDefinition(DefinitionKey key, int id) {
		return definitions.getDefinition(key, id);
	}

	@Override
	public Definition fetchDefinition(DefinitionKey key, int id, int unused) {
		return definitions.fetchDefinition(key, id, unused);
	}

	@Override
	public Definition lookupDefinition(DefinitionKey key, int id) {
		return definitions.lookupDefinition(key, id);
	}

	@Override
	public FieldReader getReader(int id) {
		return definitions.getReader(id);
	}

	@Override
	public FieldReader fetchReader(int id, int unused) {
		return definitions.fetchReader(id, unused);
	}

	@Override
	public FieldReader lookupReader(int id) {
		return definitions.lookupReader(id);
	}

	@Override
	public FieldReader findReader(int id) {
		return definitions.findReader(id);
	}

	@Override
	public int measureWidth(FieldReader reader) {
		return values.measureWidth(reader);
	}

	@Override
	public int measureWidthLimit(FieldReader reader, int limit) {
		return values.measureWidthLimit(reader, limit);
	}

	@Override
	public int measureHeight(Definition definition) {
		return values.measureHeight(definition);
	}

	@Override
	public int measureLines(FieldReader reader) {
		return values.measureLines(reader);
	}

	@Override
	public int measureContentHeight(Definition definition) {
		return values.measureContentHeight(definition);
	}

	@Override
	public int measureDepth(FieldReader reader) {
		return values.measureDepth(reader);
	}

	@Override
	public int measureHeightLimit(Definition definition, int limit) {
		return values.measureHeightLimit(definition, limit);
	}
}

package unnamed;

/**
 * The client's variables as the definitions see them: one object answers both the variable
 * definitions (DefinitionSource) and their current values (FieldSource). Every resolveVariant /
 * resolveTransform caller passes Defaults.variables for both parameters. Its one kind is Flags3
 * (built in FieldDecoder over the ARCHIVE domain's definitions, the varbit definitions and the skill
 * count), which Script also reads as an IntLookup.
 */
public interface VariableSource extends DefinitionSource, FieldSource {
}

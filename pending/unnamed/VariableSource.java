package unnamed;

/**
 * The client's variables as the definitions see them: one object answers both the variable
 * definitions (DefinitionSource) and their current values (FieldSource). Every resolveVariant /
 * resolveTransform caller passes Defaults.variables for both parameters.
 */
public interface VariableSource extends DefinitionSource, FieldSource {
}

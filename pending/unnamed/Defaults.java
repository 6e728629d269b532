package unnamed;

/**
 * The variable values that definitions are resolved against (varps and varbits), and the source
 * TextureLoader answers from when it holds no override of its own. FieldDecoder sets both once the
 * variable definitions and the player's variable tracker are built.
 */
public class Defaults {
	static VariableSource variables;
	static FieldSource fallbackSource;
}

package unnamed;

/**
 * The variable values that definitions are resolved against (varps and varbits), and the source
 * TextureLoader answers from when it holds no override of its own. Set by whoever loads them.
 */
public class Defaults {
	static VariableSource variables;
	static FieldSource fallbackSource;
}

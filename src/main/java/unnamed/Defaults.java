package unnamed;

/**
 * The variable values that definitions are resolved against (varps and varbits), and the source
 * TextureLoader answers from when it holds no override of its own. FieldDecoder sets both to the one
 * Flags3 it builds at start-up; the world map is initialised with the same object.
 */
public class Defaults {
	/**
	 * Both stay null until FieldDecoder assigns them, so a read before startup finishes sees null.
	 */
	static VariableSource variables;
	static FieldSource fallbackSource;
	/**
	 * The same Flags3 as variables, as the login reset reaches it: its per-skill trackers are refilled
	 * there.
	 */
	static Flags3 instance;
	/**
	 * The same Flags3 again, as the script ops that push a variable's value by id reach it
	 * (Flags3.lookup).
	 */
	static Flags3 table;
}

package unnamed;

/**
 * Start-up state set by FieldDecoder and read by others.
 */
public class ScriptOps6 {

	/** The SCRIPT domain's variable definitions. */
	public static ScriptRegistry scriptRegistry;
}

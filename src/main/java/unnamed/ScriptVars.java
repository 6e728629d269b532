package unnamed;

/**
 * State the script interpreter keeps between instructions.
 */
public class ScriptVars {

	/**
	 * Instructions run so far by the current script, stored scaled: read it as
	 * loopCounter * -1576325327.
	 */
	static int loopCounter;
	/**
	 * When set, each instruction is printed as it runs, for the scripts whose name contains
	 * debugFilter (all scripts when it is null).
	 */
	static boolean debugEnabled;
	static String debugFilter;
}

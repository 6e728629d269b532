package unnamed;

/**
 * How this client is run (ModeValues): as the application while client.main's window
 * (ActionKind.mainFrame) holds it, else hosted (0), as FileChooserDialog tells the two apart.
 */
public class GameInfo {

	/**
	 * Gives a nonzero mode only while the main window exists. The argument is never read.
	 */
	static int getMode(int unused) {
		return ActionKind.mainFrame != null ? ModeValues.exitMode : 0;
	}
}

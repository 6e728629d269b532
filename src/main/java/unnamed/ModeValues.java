package unnamed;

/**
 * The ways the client is run, as GameInfo.getMode tells them apart: exitMode is the application's
 * (client.main opens a window of its own, ActionKind.mainFrame), whose process the quit command
 * may end (StringUtils.quitClient); any other mode is a client hosted by another program's page,
 * which closes softly instead.
 */
public class ModeValues {

	/**
	 * GameInfo.getMode is compared against this value; only this mode lets the quit command end
	 * the process.
	 */
	static final int exitMode = 1;
}

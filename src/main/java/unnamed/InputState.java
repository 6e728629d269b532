package unnamed;

/**
 * State of the developer console and of keyboard focus: the input line and its caret, the
 * history and log lines with their count and scroll offset, the open/close fade, and whether the
 * game window has focus. Int fields are stored scaled, like the rest of the client.
 */
public class InputState {

	/** Whether the game window has keyboard focus; a change is reported to the server. */
	public static boolean enabled;
	/** Whether the console may be used (set once its tables are loaded). */
	public static boolean active;
	/** The text typed on the input line. */
	public static String currentLine = "";
	/** The caret position within currentLine. */
	public static int cursor;
	/** History and log lines, newest first; set up by StaticLoader.loadTables. */
	public static String[] lines;
	/** How many entries of lines are in use. */
	public static int count;
	/** The first line shown, counted from the newest. */
	public static int scrollOffset;
	/** The history line that up/down arrows reached. */
	public static int historyIndex;
	/** Where the scripted command replay stands, or -1 when none runs. */
	public static int pauseIndex = -1380546261;
	/** Counts the open/close fade up to 102; also the fade's alpha. */
	public static int alpha;
	/** Height of a log line: the log font's baseline and descent plus 2 (StaticLoader.loadTables). */
	public static int lineHeight;
	/** Height of the input line under the log: the input font's baseline and descent plus 2. */
	public static int padding;
	/**
	 * Like the other ints these are kept scaled. A raw 0 still reads as 0.
	 */
	public static int value;
	/**
	 * Compare counter only after unscaling, because a raw value other than 0 means something else.
	 */
	public static int counter;
}

package unnamed;

/**
 * Start-up state set by FieldDecoder and read by others.
 */
public class KeyedState {

	/** The ARCHIVE domain's variable definitions. */
	public static ArchiveCache archiveCache;

	/**
	 * FieldDecoder's name for FieldReader.refreshDisplay (the same (mode, -1, -1, false) call its
	 * five other callers make): applies the saved window mode at the end of loading.
	 */
	static void setWindowMode(int mode, int width, int height, boolean forceRedraw, int guard) {
		FieldReader.refreshDisplay(mode, width, height, forceRedraw, guard);
	}
}

package unnamed;

/**
 * Start-up state set by FieldDecoder and read by others.
 */
public class KeyedState {

	/** The ARCHIVE domain's variable definitions. */
	public static ArchiveCache archiveCache;
}

package unnamed;

/**
 * Holds the cache archive of script constants that FieldDecoder opens at start-up, and the
 * default slot types that ClientFlags fills in.
 */
public class ScriptConstants {

	public static Archive archive;
	public static int[] defaultSlotTypes;
}

package unnamed;

/**
 * Holds the value-map archive (LevelInfo.VALUE_MAPS): FieldDecoder loads it at start-up and hands
 * it to the shared ResourceCache; the login block sends its checksum (DateUtil.writeUid).
 */
public class ValueMapper {

	/**
	 * Stays null until FieldDecoder's start-up load assigns it.
	 */
	static Archive archive;
}

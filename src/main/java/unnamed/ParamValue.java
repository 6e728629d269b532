package unnamed;

/**
 * Start-up holder of the PARAMS archive (LevelInfo.PARAMS): FieldDecoder opens it and hands it to
 * ObjectDefinition.initStores; its checksum goes into the login block (DateUtil).
 */
public class ParamValue {
	/**
	 * The field is static and shared by every reader; it is null until the archive is opened.
	 */
	static Archive archive;
}

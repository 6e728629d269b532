package unnamed;

/**
 * Start-up holder of the CONFIG_DEFS archive: FieldDecoder opens it and hands it to
 * ClientFlags.initialize.
 */
public class ConfigDefs {
	static Archive archive;
}

package unnamed;

/**
 * The model archive that component models are read from; ObjectDefinition.initStores sets it.
 */
public class ModelArchiveHolder {

	/**
	 * This is null until ObjectDefinition.initStores runs.
	 */
	static Archive store;
}

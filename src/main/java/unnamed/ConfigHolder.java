package unnamed;

/**
 * Holds the configuration last handed to LocationDefinition.setConfig (nothing in these files
 * reads it yet).
 */
class ConfigHolder {

	/**
	 * Stays null until the first LocationDefinition.setConfig call stores a configuration.
	 */
	static ConfigData current;
}

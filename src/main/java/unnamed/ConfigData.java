package unnamed;

/**
 * The type of the configuration LocationDefinition.setConfig stores in ConfigHolder.current. No
 * file calls setConfig or reads ConfigHolder.current, and no member of it is called anywhere, so it
 * has none.
 */
class ConfigData {
}

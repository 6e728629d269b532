package unnamed;

/**
 * The variable definitions of one domain whose caches are trimmed with the others
 * (UrlDataLoader.resetCounters).
 */
public class ScriptRegistry extends DefinitionCache2 {

	/**
	 * All behaviour, cache trimming included, comes from DefinitionCache2.
	 */
	ScriptRegistry(ModeConstants environment, DefinitionKey key, ClientSettings language, Archive archive) {
		super(environment, key, language, archive);
	}
}

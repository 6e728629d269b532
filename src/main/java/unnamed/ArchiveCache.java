package unnamed;

/**
 * The variable definitions of the DEFAULT domain, the player's variables (KeyedState.archiveCache).
 */
public class ArchiveCache extends DefinitionCache2 {

	ArchiveCache(ModeConstants environment, DefinitionKey key, ClientSettings language, Archive archive) {
		// Passes all four arguments to DefinitionCache2 and adds no behaviour of its own.
		super(environment, key, language, archive);
	}
}

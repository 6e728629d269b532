package unnamed;

/**
 * The source a VoiceTrigger panel entry polls for its loc: each check asks for the loc once and
 * queues the panel's script on it while one is there (null when there is none). The sibling entries
 * look their targets up themselves (ComponentAction: client.npcTable, EntityHighlight: client.npcs,
 * SceneObjectAction: a SceneObjectFinder on one tile); no file in the tree builds a VoiceTrigger or
 * shows where its loc comes from, so nothing implements this yet.
 */
public interface SortUtil {

	/** The loc the entry acts on, or null when there is none. The argument is not read. */
	Renderable poll(int unused);
}

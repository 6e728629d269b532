package unnamed;

/**
 * One of the client's scene listeners (client.sceneListeners): each one that is set is told once a
 * scene build has ended, after every tile's ground items have been rebuilt (RegionScene's four
 * build ends). Nothing in the tree registers one.
 */
public interface SceneListener {

	/** Called when a scene build has ended; the argument is not read. */
	void refresh(int unused);
}

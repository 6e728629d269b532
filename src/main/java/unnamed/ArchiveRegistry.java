package unnamed;

/**
 * The archive the scene overlay nodes (SceneNode2) load their models from; set with the other
 * overlay services by SceneNode2.initServices / setServices / assignServices.
 */
public class ArchiveRegistry {

	/**
	 * Static, so this one archive serves every overlay node at once.
	 */
	static Archive archive;
}

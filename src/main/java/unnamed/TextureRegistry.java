package unnamed;

/**
 * The texture pixel source the scene overlay nodes (SceneNode2) build their sprites with; set with
 * the other overlay services by SceneNode2.initServices / setServices / assignServices.
 */
public class TextureRegistry {

	/**
	 * Null until one of SceneNode2's service setters runs.
	 */
	static PathFinderApi textures;
}

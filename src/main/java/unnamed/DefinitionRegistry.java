package unnamed;

/**
 * The texture definitions the scene overlay nodes (SceneNode2) draw their sprites from; set with
 * the other overlay services by SceneNode2.initServices / setServices / assignServices.
 */
public class DefinitionRegistry {

	/**
	 * Null until one of the SceneNode2 service setters runs.
	 */
	static RenderTarget2 definitions;
}

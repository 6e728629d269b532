package unnamed;

/**
 * One extra pass over the 3D scene that the view draws each frame before the scene itself
 * (client.sceneHooks, IntHashTable.renderGameScene): a pass that is not disabled and that the
 * renderer supports is applied to the scene's renderer.
 */
public interface ScenePass {

	/** Whether the pass is switched off for now. */
	boolean isDisabled(int dummy);

	/** Whether the renderer can run the pass. */
	boolean supports(RenderContext3 renderer, int dummy);

	/** Runs the pass on the scene about to be drawn. */
	void apply(RegionRenderer scene, int dummy);
}

/*
 * Applies one fixed texture-combiner setup whenever any lifecycle hook runs: render, start, update
 * and stop each issue the same calls in the same order on the inherited context. Three default
 * blend settings are passed to ql, texture stage 0 is selected and bound to the inherited
 * callback, stages 0 and 1 get their colour and alpha directions, and both stage sources are set
 * to primary. No state is kept between calls, so the hooks can run in any order or repeat.
 */
package unnamed;

public class SceneSetup extends LifecycleComponent
{
	public SceneSetup(ComponentContext componentContext)
	{
		super(componentContext);
	}
	
	@Override
	public void render()
	{
		context.ql(BlendSetting.DEFAULT, BlendSetting.DEFAULT, BlendSetting.DEFAULT);
		// Stage 0 must be selected before setTexture, because the bind presumably applies to the
		// stage chosen last.
		context.setTextureStage(0);
		context.setTexture(callback);
		context.setColorStage(0, Direction.TWO);
		context.setAlphaStage(0, Direction.TWO);
		// Stage 1 is configured with a different direction from stage 0, so both stages are set on
		// every call instead of relying on earlier state.
		context.setColorStage(1, Direction.THREE);
		context.setAlphaStage(1, Direction.THREE);
		context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
	}
	
	@Override
	public void start()
	{
		context.ql(BlendSetting.DEFAULT, BlendSetting.DEFAULT, BlendSetting.DEFAULT);
		context.setTextureStage(0);
		context.setTexture(callback);
		context.setColorStage(0, Direction.TWO);
		context.setAlphaStage(0, Direction.TWO);
		context.setColorStage(1, Direction.THREE);
		context.setAlphaStage(1, Direction.THREE);
		context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
	}
	
	@Override
	public void update()
	{
		context.ql(BlendSetting.DEFAULT, BlendSetting.DEFAULT, BlendSetting.DEFAULT);
		context.setTextureStage(0);
		context.setTexture(callback);
		context.setColorStage(0, Direction.TWO);
		context.setAlphaStage(0, Direction.TWO);
		context.setColorStage(1, Direction.THREE);
		context.setAlphaStage(1, Direction.THREE);
		context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
	}
	
	@Override
	public void stop()
	{
		context.ql(BlendSetting.DEFAULT, BlendSetting.DEFAULT, BlendSetting.DEFAULT);
		context.setTextureStage(0);
		context.setTexture(callback);
		context.setColorStage(0, Direction.TWO);
		context.setAlphaStage(0, Direction.TWO);
		context.setColorStage(1, Direction.THREE);
		context.setAlphaStage(1, Direction.THREE);
		context.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
	}
}

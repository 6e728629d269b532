/*
 * Turns input callbacks into fixed-function draw calls on host. Pointer motion (move, hover, drag)
 * forwards the event with host's width and height to applyEvent. Button, wheel and scroll events
 * set stage 1 to THREE, load the shared stage-0 state, and issue an indexed draw sized by their
 * int argument. Active and focus changes bind geometry for cycle, set stage 1 to ZERO, and draw
 * it.
 */
package unnamed;

public final class DrawStateRenderer extends InputListenerBase {

	public DrawStateRenderer(ComponentContext context) {
		super(context);
	}

	@Override
	public void onMove(DataBuffer event) {
		host.applyEvent(event, host.width, host.height);
	}

	@Override
	public void onHover(DataBuffer event) {
		host.applyEvent(event, host.width, host.height);
	}

	/**
	 * The int argument scales both counts passed to drawIndexed. A button value of 3 gives 12 and
	 * 6; a value of 0 gives a draw with zero counts. onButtonUp, onWheel and onScroll follow the
	 * same steps.
	 */
	@Override
	public void onButton(int button, boolean pressed) {
		host.setColorStage(1, Direction.THREE);
		host.setAlphaStage(1, Direction.THREE);

		applyBaseState();

		host.drawIndexed(Kind.FOUR, 0, button * 4, 0, button * 2);
	}

	@Override
	public void onButtonUp(int button, boolean released) {
		host.setColorStage(1, Direction.THREE);
		host.setAlphaStage(1, Direction.THREE);

		applyBaseState();

		host.drawIndexed(Kind.FOUR, 0, button * 4, 0, button * 2);
	}

	@Override
	public void onWheel(int delta, boolean direction) {
		host.setColorStage(1, Direction.THREE);
		host.setAlphaStage(1, Direction.THREE);

		applyBaseState();

		host.drawIndexed(Kind.FOUR, 0, delta * 4, 0, delta * 2);
	}

	@Override
	public void onScroll(int delta, boolean direction) {
		host.setColorStage(1, Direction.THREE);
		host.setAlphaStage(1, Direction.THREE);

		applyBaseState();

		host.drawIndexed(Kind.FOUR, 0, delta * 4, 0, delta * 2);
	}

	@Override
	public void onDrag(DataBuffer event) {
		host.applyEvent(event, host.width, host.height);
	}

	/**
	 * Geometry for this.cycle is bound before any stage state is set, so drawGeometry draws what
	 * was just bound. onFocus repeats these steps.
	 */
	@Override
	public void onActive(boolean active) {
		host.bindGeometry(this.cycle);
		host.setColorStage(1, Direction.ZERO);
		host.setAlphaStage(1, Direction.ZERO);

		applyBaseState();

		host.drawGeometry();
	}

	@Override
	public void onFocus(boolean focused) {
		host.bindGeometry(this.cycle);
		host.setColorStage(1, Direction.ZERO);
		host.setAlphaStage(1, Direction.ZERO);

		applyBaseState();

		host.drawGeometry();
	}

	/**
	 * Every draw path calls this after its stage-1 setup. It points stage 0 at target with color
	 * and alpha set to TWO and both sources PRIMARY, copies mouseState into the stage transform,
	 * and sets StateFlag.ZERO. applyTextureState, applySamplerState and applyStageState are
	 * identical copies.
	 */
	void applyBaseState() {
		host.setTextureStage(0);
		host.setTexture(this.target);
		host.setColorStage(0, Direction.TWO);
		host.setAlphaStage(0, Direction.TWO);
		host.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
		host.getStageTransform().assign(this.mouseState);
		host.setStateFlag(StateFlag.ZERO);
	}

	void applyTextureState() {
		host.setTextureStage(0);
		host.setTexture(this.target);
		host.setColorStage(0, Direction.TWO);
		host.setAlphaStage(0, Direction.TWO);
		host.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
		host.getStageTransform().assign(this.mouseState);
		host.setStateFlag(StateFlag.ZERO);
	}

	void applySamplerState() {
		host.setTextureStage(0);
		host.setTexture(this.target);
		host.setColorStage(0, Direction.TWO);
		host.setAlphaStage(0, Direction.TWO);
		host.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
		host.getStageTransform().assign(this.mouseState);
		host.setStateFlag(StateFlag.ZERO);
	}

	void applyStageState() {
		host.setTextureStage(0);
		host.setTexture(this.target);
		host.setColorStage(0, Direction.TWO);
		host.setAlphaStage(0, Direction.TWO);
		host.setStageSources(StageSource.PRIMARY, StageSource.PRIMARY);
		host.getStageTransform().assign(this.mouseState);
		host.setStateFlag(StateFlag.ZERO);
	}

}

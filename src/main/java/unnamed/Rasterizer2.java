package unnamed;

/**
 * STAND-IN (part of the plain software renderer; a renderer is not rebuilt): the rasterizer a
 * SynthMixer (the software renderer's per-thread model state) binds to its CanvasContext. Each
 * rebuild of the state makes a new one, so it holds only the context it draws into and the state
 * it belongs to; the drawing itself is CanvasContext's.
 */
public class Rasterizer2 {

	final CanvasContext context;

	final SynthMixer state;

	/**
	 * Both fields are final. A rebuilt state gets a new rasterizer rather than rebinding this one.
	 */
	Rasterizer2(CanvasContext context, SynthMixer state) {
		this.context = context;
		this.state = state;
	}
}

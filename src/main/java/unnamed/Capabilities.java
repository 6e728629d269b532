package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn; a renderer is not rebuilt): the
 * layer-drawing capability of the OpenGL back end that TextureAtlas asks for: whether whole layers
 * of a texture array can be drawn into, and the pass that draws the layers of one array into
 * another with a strength. The stand-in draws no pixels, so, as its other capability answers for
 * effects it does not draw, it reports no support and the pass never succeeds; TextureAtlas then
 * keeps spriteSheetAlt null, the path it takes on a driver without the support.
 */
public class Capabilities {

	final RenderContext context;

	Capabilities(RenderContext context) {
		this.context = context;
	}

	/**
	 * Both answers are fixed; neither consults the context, so TextureAtlas always takes its
	 * no-support path.
	 */
	boolean supportsArrayRender() {
		// No drawing into texture layers in the stand-in.
		return false;
	}

	/**
	 * Draws source's layers into target; false when the pass did not run, and the caller then
	 * frees target.
	 */
	boolean copyLayers(TextureArray target, TextureArray source, float strength) {
		// The stand-in runs no drawing pass.
		return false;
	}
}

package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn; a renderer is not rebuilt): the state
 * cache StateDispatcher shares between its depth, cull, scissor, fog and light handlers. Those
 * handlers rebuild no effect, so it only keeps the context it was made for.
 */
public class StateCache {

	/**
	 * The only state kept, so all handlers sharing this cache see one context.
	 */
	final RenderContext context;

	StateCache(RenderContext context) {
		this.context = context;
	}
}

package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn; a renderer is not rebuilt): the handler
 * StateDispatcher keeps in slot 8. The effect itself is not rebuilt: like
 * NoOpSphereEnvMapEffect it binds the texture it is given and switches plain texturing on when the
 * dispatcher enters its mode and off when it leaves it.
 */
public class FogState extends NoOpSphereEnvMapEffect {

	/**
	 * The shared StateCache is kept for the effect the stand-in does not rebuild.
	 */
	final StateCache stateCache;

	/**
	 * The parent gets the context and does the binding and texturing switches; stateCache is only
	 * held here.
	 */
	FogState(RenderContext context, StateCache stateCache) {
		super(context);
		this.stateCache = stateCache;
	}
}

package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn; a renderer is not rebuilt): the handler
 * StateDispatcher keeps in slot 1. The effect itself is not rebuilt: like
 * NoOpSphereEnvMapEffect it binds the texture it is given and switches plain texturing on when the
 * dispatcher enters its mode and off when it leaves it.
 */
public class BlendState extends NoOpSphereEnvMapEffect {

	/**
	 * Hands the context to NoOpSphereEnvMapEffect; this class adds no behaviour of its own.
	 */
	BlendState(RenderContext context) {
		super(context);
	}
}

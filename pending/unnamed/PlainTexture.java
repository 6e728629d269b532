package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn): a light texture made from ARGB data
 * (RenderContext3.createTexture); the stand-in keeps the texels as given.
 */
public class PlainTexture extends ScriptOpcodes3 {
	final int[] data;

	PlainTexture(int[] data) {
		this.data = data;
	}
}

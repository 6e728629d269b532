package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn): a light texture made from ARGB data
 * (RenderContext3.createTexture); the stand-in draws no lighting, so it keeps no texels.
 */
public class PlainTexture extends ScriptOpcodes3 {
}

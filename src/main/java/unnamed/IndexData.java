package unnamed;

/**
 * STAND-IN (part of the plain renderer, see RenderStandIn; a renderer is not rebuilt): two of
 * the four buffers every Renderer allocates up front (indexBuffer and stateBuffer). No file reads
 * or fills them, so they hold nothing yet.
 */
public class IndexData {
}

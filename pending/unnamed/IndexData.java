package unnamed;

/**
 * Two of the four buffers every Renderer allocates up front (indexBuffer and stateBuffer). No file
 * reads or fills them, so they hold nothing yet.
 */
public class IndexData {
}

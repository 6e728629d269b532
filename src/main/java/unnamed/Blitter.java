package unnamed;

/**
 * Draws the world map's whole-view image at the corner of the screen rectangle it was composed
 * for (setViewBounds; drawMap sets its clip to the same rectangle).
 */
public class Blitter
{
    /**
     * image, if any, goes with its top left at the view's top left moved by (x, y): renderRegions
     * composes it from GlobalState.viewLeft/viewTop, as it places the elements, and the software
     * back end's getClip clamps a corner left of or above the canvas to 0.
     */
    static void draw(RenderContext3 ctx, Sprite image, int x, int y, byte unused)
    {
        // A null image draws nothing, so callers need not check.
        if(image == null)
            return;
        // x and y are offsets from the view corner, not screen coordinates.
        image.draw(GlobalState.viewLeft + x, GlobalState.viewTop + y);
    }
}

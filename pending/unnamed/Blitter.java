package unnamed;

/**
 * Draws a whole-view image at the corner of the context's clip rectangle.
 */
public class Blitter
{
    /**
     * image, if any, goes with its top left at the clip's top left moved by (x, y).
     */
    static void draw(RenderContext3 ctx, Sprite image, int x, int y, byte unused)
    {
        if(image == null)
            return;
        int[] clip = new int[4];
        ctx.getClip(clip);
        image.draw(clip[0] + x, clip[1] + y);
    }
}

/*
 * Four interchangeable static methods build a RenderContext from the same arguments and return it
 * as a RenderContext3.
 */
package unnamed;

import java.awt.Canvas;

public class RendererFactory {

    public static RenderContext3 newRenderer(Canvas canvas, RenderTarget2 renderticket, PathFinderApi pathfinder1, int i) {
        return new RenderContext(canvas, renderticket, pathfinder1, i);
    }

    public static RenderContext3 buildRenderer(Canvas canvas, RenderTarget2 renderticket, PathFinderApi pathfinder1, int i) {
        return new RenderContext(canvas, renderticket, pathfinder1, i);
    }

    public static RenderContext3 makeRenderer(Canvas canvas, RenderTarget2 renderticket, PathFinderApi pathfinder1, int i) {
        return new RenderContext(canvas, renderticket, pathfinder1, i);
    }

    /**
     * Always throws, so the class can only be used through its static methods.
     */
    RendererFactory() throws Throwable {
        throw new Error();
    }

    public static RenderContext3 createRenderer(Canvas canvas, RenderTarget2 renderticket, PathFinderApi pathfinder1, int i) {
        return new RenderContext(canvas, renderticket, pathfinder1, i);
    }

}

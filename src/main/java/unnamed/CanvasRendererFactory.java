package unnamed;

import java.awt.Canvas;

/**
 * Makes the software renderer of mode 0 (RenderContext3.createRenderContext): a CanvasContext
 * drawing into Java arrays, with its surface for the canvas made at once at the size given and
 * made the one drawing goes to (width and height serve this back end only).
 */
public class CanvasRendererFactory {
	static RenderContext3 create(Canvas canvas, RenderTarget2 target, PathFinderApi options, int width, int height, int unused) {
		CanvasContext context = new CanvasContext(target, options);
		// With no canvas the context is returned without a surface, and nothing is drawn until one
		// is made.
		if (canvas != null) {
			// The surface is made before it is activated, since activation picks an existing one.
			context.ensureSurface(canvas, width, height, 0);
			context.activateSurface(canvas, 0);
		}
		return context;
	}
}

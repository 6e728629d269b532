package unnamed;

/**
 * The minimap code draws a loc's map-scene sprite through this name; the drawing is
 * RenderOptions.drawObjectSprite.
 */
public class DrawingHelper {

	static void drawMapScene(RenderContext3 ctx, LocDefinition loc, int rotation, int x, int y, int unused) {
		RenderOptions.drawObjectSprite(ctx, loc, rotation, x, y);
	}
}

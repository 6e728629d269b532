package unnamed;

/**
 * The minimap code draws a map function icon through this name; the drawing is
 * RenderOptions.drawMapFunction.
 */
public class ScriptRunner {

	/**
	 * The trailing argument is dropped; the rest pass through in the same order.
	 */
	static void drawModel(RenderContext3 ctx, ScriptOps mask, ObjectDefinition def, int x, int y, int dx, int dy, int functionId, int unused) {
		RenderOptions.drawMapFunction(ctx, mask, def, x, y, dx, dy, functionId);
	}
}

package unnamed;

/**
 * The minimap code draws a map function icon through this name; the drawing is
 * RenderOptions.drawMapFunction.
 */
public class ScriptRunner {

	static void drawModel(RenderContext3 ctx, ScriptOps mask, ObjectDefinition def, int x, int y, int dx, int dy, int functionId, int unused) {
		RenderOptions.drawMapFunction(ctx, mask, def, x, y, dx, dy, functionId);
	}

	/**
	 * The handler of the script op SceneNode2.runScript. No file shows what it does to the
	 * component, so it is left out (README, "Left out"): a script that reaches the op stops with the
	 * error the dispatch gives an unknown code.
	 */
	static void invoke(ObjectDefinition component, ScriptContext context, ScriptFrame frame, byte unused) {
		throw new RuntimeException();
	}
}

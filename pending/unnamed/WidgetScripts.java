package unnamed;

/**
 * Holds the handler of the script op RenderOptions.processActiveComponent. No file shows what it
 * does to the component, so it is left out (README, "Left out"): a script that reaches the op
 * stops with the error the dispatch gives an unknown code.
 */
public class WidgetScripts {

	static void process(ObjectDefinition component, ScriptContext context, ScriptFrame frame, int unused) {
		throw new RuntimeException();
	}
}

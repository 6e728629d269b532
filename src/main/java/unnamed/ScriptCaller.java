package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

/**
 * Calls into the JavaScript of the page that holds the applet. The page's window comes from the
 * browser's JSObject.getWindow; where the Java runtime has no such bridge (no browser plug-in),
 * every call throws, and the callers catch and ignore that.
 */
public class ScriptCaller {

	static JSObject window(Applet applet) throws Exception {
		// With no browser bridge, the lookup or the invoke throws; each public method passes that
		// to its caller.
		return (JSObject) JSObject.class.getMethod("getWindow", Applet.class).invoke(null, applet);
	}

	/**
	 * Calls the page's function name with no arguments.
	 */
	public static Object call(Applet applet, String name, short dummy) throws Exception {
		// The null argument array is passed on as is; the function gets no arguments.
		return window(applet).call(name, (Object[]) null);
	}

	/**
	 * Calls the page's function name with the given arguments and returns its result.
	 */
	public static Object callWithArgs(Applet applet, String name, Object[] args, int dummy) throws Exception {
		return window(applet).call(name, args);
	}

	/**
	 * Runs a piece of script in the page and returns its result.
	 */
	public static Object evaluate(Applet applet, String script, int dummy) throws Exception {
		return window(applet).eval(script);
	}
}

package unnamed;

/**
 * The browser page the client runs in: IntObjectSorter.setAppletInfo hands over the applet
 * (Applet2.applet) and this page parameter together. Nothing in the tree reads the parameter
 * yet, and nothing calls setAppletInfo (the applet is given by client.holdApplet).
 */
public class BrowserContext {

	/** The page parameter given with the applet (setAppletInfo). */
	static String parameter;
}

package unnamed;

import java.awt.Toolkit;
import java.awt.event.WindowEvent;

/**
 * The quit command's soft exit (StringUtils.quitClient, in every mode but the one that ends the
 * process): the client's window is asked to close as the user's close asks it, so the frame loop
 * ends after the frame it is in, the shell releases what it opened and the window goes
 * (client.main's window listener).
 */
public class ClientShutdown {

	static void softExit(int unused) {
		// Posting WINDOW_CLOSING runs the close on the event thread through the same listener as a
		// user's close. A null mainFrame makes the WindowEvent constructor throw
		// IllegalArgumentException.
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(ActionKind.mainFrame, WindowEvent.WINDOW_CLOSING));
	}
}

package unnamed;

/**
 * The window mode the client is showing, as ClientState.resizeCanvas leaves it: 3 while the
 * full-screen frame is open, 2 for the resizable layout (largeLayout, set for modes 2 and 3),
 * 1 for the fixed-size canvas. The login blocks and the window-status packet send it, and the
 * wm1..wm3 commands read it back to tell whether a switch took.
 */
public class DisplayInfo {

	static int getMode(int unused) {
		// The frame test comes first, so full screen reports 3 even when largeLayout is also set.
		if (client.frame != null) {
			return 3;
		}

		return client.largeLayout ? 2 : 1;
	}
}

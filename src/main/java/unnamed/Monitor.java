package unnamed;

/**
 * The marks that the connections' keep-alive passes (Span.pollStreams, GameCanvas) set at their
 * start and end, through ModelDecoder.monitor: it keeps the last mark's code and when it was set,
 * so the pass that was last entered or left can be told.
 */
public class Monitor {

	/** The code of the last mark. */
	int lastMark;
	/** System.nanoTime() when the last mark was set. */
	long lastMarkTime;

	void mark(int code) {
		lastMark = code;
		lastMarkTime = System.nanoTime();
	}
}

package unnamed;

/**
 * The marks that the connections' keep-alive passes (Span.pollStreams, GameCanvas) set at their
 * start and end, through ModelDecoder.monitor. Nothing in the tree reads the marks, so a mark
 * records nothing.
 */
public class Monitor {

	/**
	 * Does nothing with its argument, so callers may mark at any point of a pass.
	 */
	void mark(int unused) {
	}
}

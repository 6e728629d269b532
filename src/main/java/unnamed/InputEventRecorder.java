package unnamed;

import java.util.ArrayDeque;

/**
 * The recorder of the native input service's events (ClientUpdater.objectCache; not the
 * definition loader ObjectCache): ClientUpdater's drains put each kept event here, moves (action
 * id -1) with putEvent and button events (ids 0 to 2) with putEventAlt; the client's update
 * (Priority.sendClientUpdates, ClientUpdater.syncClientState) flushes it before its other sends,
 * and the resets (SpritePixelSource.reset, ClientUpdater.resetAll ...) clear it. Events leave it
 * back to their pool.
 */
public class InputEventRecorder {

	/** Recorded moves, oldest first. */
	final ArrayDeque<QueuedInputEvent> moves = new ArrayDeque<QueuedInputEvent>();

	/** Recorded button events, oldest first. */
	final ArrayDeque<QueuedInputEvent> presses = new ArrayDeque<QueuedInputEvent>();

	InputEventRecorder() {
	}

	void putEvent(QueuedInputEvent event, int unused) {
		// Arrival order is kept within each queue, and nothing caps the queue's length.
		this.moves.addLast(event);
	}

	void putEventAlt(QueuedInputEvent event, int unused) {
		this.presses.addLast(event);
	}

	/**
	 * Drops every recorded event back to its pool.
	 * GAP: what the update sends to the server for them (packet kind and layout) is in no file of
	 * the tree, so nothing is sent; only the recorder is emptied.
	 */
	void clearEntries(int unused) {
		QueuedInputEvent event;
		// All moves are drained before any button event, so order across the two queues is not
		// kept.
		while ((event = this.moves.pollFirst()) != null) {
			// Once an event is back in its pool, a reference kept elsewhere may see reused state.
			event.dispose(0);
		}

		while ((event = this.presses.pollFirst()) != null) {
			event.dispose(0);
		}
	}
}

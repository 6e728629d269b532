package unnamed;

import java.awt.Point;

/**
 * One event of the native input service, as its listener InputEventHandler queues it on
 * ClientUpdater.eventQueue (taken from the pool by ItemDef.newInstance, which sets every field and
 * stamps the time). ClientUpdater's drains move it from screen to canvas coordinates
 * (applyOffset), drop it when it is stale (isExpired) or off the canvas, hand the rest to the
 * recorder ClientUpdater.objectCache (InputEventRecorder) and give the others back to the pool
 * (dispose). Not the pending-change class PendingEvent, nor the mouse event PooledNode2.
 * <p>
 * The fields are kept scrambled as ItemDef.newInstance writes them. The pool is held where its
 * callers look for it: the array and its capacity as PendingEvent.pool / PendingEvent.capacity
 * (sized by OutgoingPacket.initPool), the count as ModelRenderer.poolSize.
 */
public class QueuedInputEvent {

	/**
	 * CHOICE: the longest an event may wait in the queue before the drain drops it, in ms. No file
	 * gives the age.
	 */
	static final long MAX_AGE = 5000L;

	/**
	 * Action id: the high half of the service's packed value, sign-extended, so -1 (a move) or a
	 * button id (0 to 2, BoundingVolume.isValidKind). Read as type * 48566483.
	 */
	int type;

	/** The low half of the service's packed value. No caller reads it. */
	int x;

	/**
	 * Screen, then canvas, x: the service's first value. CHOICE: no file names the service's
	 * values; the two plain values are taken as the position (the other reading, the packed low
	 * half as x, would leave the second value unread). Read as width * 506618599.
	 */
	int width;

	/** Screen, then canvas, y: the service's second value (see width). Read as height * 180747621. */
	int height;

	/** When the event was taken from the pool, MonotonicClock time. Read as time * -8530699469227447137L. */
	long time;

	QueuedInputEvent() {
	}

	int getX(int unused) {
		return this.width * 506618599;
	}

	int getY(byte unused) {
		return this.height * 180747621;
	}

	int getActionId(int unused) {
		return this.type * 48566483;
	}

	/**
	 * True once the event has waited longer than MAX_AGE since it was queued.
	 */
	boolean isExpired(int unused) {
		// The stored time is unscrambled before the subtraction. An event exactly MAX_AGE ms old
		// is still kept; only a longer wait expires it.
		return MonotonicClock.currentTimeChecked(-270635168) - this.time * -8530699469227447137L > MAX_AGE;
	}

	/**
	 * Moves the position from screen coordinates to the canvas whose on-screen location is given.
	 */
	void applyOffset(Point origin, short unused) {
		// Reads each coordinate in its stored form, subtracts the canvas origin and writes the
		// result back in the form getX and getY read. Example: screen x 300 on a canvas at
		// origin.x 100 becomes canvas x 200.
		this.width = (this.width * 506618599 - origin.x) * 787189975;
		this.height = (this.height * 180747621 - origin.y) * 387116141;
	}

	/**
	 * Gives the event back to the pool, as the mouse event PooledNode2.release does: only while the
	 * count stays below the capacity minus one, else the event is dropped. The count is bumped
	 * inside the index, so the slot written is the new count minus one (ItemDef.newInstance takes
	 * from the top).
	 */
	void dispose(int unused) {
		synchronized (PendingEvent.pool) {
			// The check and the write happen under the pool array's lock, so the count and the
			// slot it names change together. The last slot below capacity is never filled here,
			// and a full pool lets the event go.
			if (ModelRenderer.poolSize * -1679260391 < PendingEvent.capacity * 1472360471 - 1) {
				// Example: a count of 3 becomes 4, and the event goes into slot 3, which is the
				// top the next take reads.
				PendingEvent.pool[(ModelRenderer.poolSize += 1777796905) * -1679260391 - 1] = this;
			}
		}
	}
}

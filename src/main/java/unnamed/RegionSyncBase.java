package unnamed;

/**
 * Base of the input recorder that ClientUpdater feeds (its playerBoundsSync): the pooled mouse
 * events (AbstractModeSet: id, x, y, time; MouseInput posts ids 0 to 2 for a left, middle or right
 * press and 3 to 5 for the matching release) are queued while the client is in a game state, and
 * each flush hands them one by one, oldest first, to the subclass's hooks and then gives them back
 * to their pool. The event being handled stays at the front of events while its hook runs, which
 * is where the hooks read it.
 */
public abstract class RegionSyncBase {

	/**
	 * Time of the last event readDelta measured. Stored scrambled: read as
	 * lastState * -4401651613234456245L, written as time * 2520352288621537379L.
	 */
	long lastState;

	/** The events queued since the last flush. */
	final LinkList events = new LinkList();

	abstract void onReset();

	abstract int getSequence();

	abstract int getThreshold(int unused);

	abstract void writeEntry(BufferHolder holder, AbstractModeSet event);

	abstract void writeUpdate(BufferHolder holder, AbstractModeSet event, int unused);

	abstract void flushBuffer();

	abstract boolean isActive();

	abstract void onStart();

	abstract void onStop();

	abstract void onTick();

	abstract int getCount();

	abstract OutgoingPacket createSnapshot();

	abstract void writeRevert(BufferHolder holder, AbstractModeSet event);

	abstract OutgoingPacket newBuffer();

	abstract OutgoingPacket createSnapshotAlt();

	abstract OutgoingPacket allocBuffer(int unused);

	abstract void finishPacket(byte unused);

	abstract boolean hasPending(int unused);

	/**
	 * Queues one event for the next flush.
	 */
	void queueState(AbstractModeSet event, int unused) {
		this.events.appendNode(event, 0);
	}

	/**
	 * Hands every queued event to the hook for its id (presses 0, 1, 2 to onStart, onTick,
	 * onStop; releases 3, 4, 5 to onReset, flushBuffer, finishPacket; other ids, such as moves
	 * and the wheel, have no hook here), then unlinks it and returns it to its pool.
	 */
	void flushPending(int unused) {
		AbstractModeSet event;
		// firstNode only peeks, so the event stays at the front while its hook runs. The unlink
		// must stay after the switch.
		while ((event = (AbstractModeSet) this.events.firstNode((byte) 0)) != null) {
			switch (event.getKind()) {
			case 0:
				this.onStart();
				break;
			case 1:
				this.onTick();
				break;
			case 2:
				this.onStop();
				break;
			case 3:
				this.onReset();
				break;
			case 4:
				this.flushBuffer();
				break;
			case 5:
				this.finishPacket((byte) 0);
				break;
			default:
				break;
			}

			event.unlink((byte) 0);
			// The event is unlinked before it is released, so the pool never gets back an event
			// that is still on this list.
			event.release();
		}
	}

	/**
	 * Drops the queued events (back to their pool) and forgets the last event time, so the next
	 * delta is measured from scratch.
	 */
	void resetPending(int unused) {
		AbstractModeSet event;
		// removeFirst unlinks as it takes, because no hook reads these events.
		while ((event = (AbstractModeSet) this.events.removeFirst((byte) 0)) != null) {
			event.release();
		}

		// A stored 0 unscrambles to 0, so the next readDelta measures from time 0.
		this.lastState = 0L;
	}

	/**
	 * Milliseconds from the previous measured event to this one, kept within 0..max, and records
	 * this event's time as the new reference. The first event after a reset measures from time 0,
	 * so it gets max.
	 */
	int readDelta(AbstractModeSet event, int max, int unused) {
		long time = event.getTime();
		// This is computed in long, so a long gap cannot overflow before the clamp. Example: last
		// event 1000, this one 1250, max 100 gives 100; a clock that went back gives 0.
		long delta = time - this.lastState * -4401651613234456245L;
		// The reference moves to this event even when the delta is clamped.
		this.lastState = time * 2520352288621537379L;
		if (delta < 0L) {
			delta = 0L;
		} else if (delta > (long) max) {
			delta = (long) max;
		}

		return (int) delta;
	}
}

package unnamed;

/**
 * The round trip last measured on one connection (OutgoingPacket2.pingTracker), in ms, which the
 * debug overlay (ComponentFactory) shows as the game's and the lobby's ping; -1 while none is
 * known, which the overlay shows as "N/A". No file in the tree measures a connection's round trip
 * yet (README, values no file sets).
 */
public class PingTracker {

	/** The last round trip in ms, or -1 while none is known. */
	volatile long ping = -1L;

	/** The last round trip in ms, or -1 while none is known. The argument is not read. */
	long getPing(int unused) {
		// The field is volatile, so this read sees the last value any thread wrote, without a
		// lock.
		return this.ping;
	}
}

package unnamed;

/**
 * A message waiting in client.timedList: GameLoop shows it in a message box once it is more than
 * 5 seconds old (timestamp is in seconds) and then expires it. kind above 0 and kind 0 get
 * different suffixes; a negative kind is expired without a box.
 */
public class TimedMessage extends LinkedNode2 {

	/** When the message was queued, in seconds; read as timestamp * 925323465. */
	int timestamp;
	/**
	 * Above 0, exactly 0 and below 0 take three different paths in GameLoop.
	 */
	int kind;
	String text;

	/**
	 * Takes the message out of the list it waits in.
	 */
	void expire(short unused) {
		// The argument goes to remove as given.
		this.remove(unused);
	}
}

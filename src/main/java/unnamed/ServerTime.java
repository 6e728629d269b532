package unnamed;

/**
 * The server's clock as the login reply gave it, in milliseconds (scrambled); the scripts derive
 * the day and minute counts from it.
 */
public class ServerTime {

	/**
	 * Stored scrambled, so a raw read is not milliseconds.
	 */
	static long millis;
}

package unnamed;

/**
 * Bit 1 of the lobby login response's flags byte (bit 0 is client.forceZap): the ads are hidden.
 */
public class AccountFlags {

	/**
	 * True when that bit is set in the response.
	 */
	static boolean flagged;
}

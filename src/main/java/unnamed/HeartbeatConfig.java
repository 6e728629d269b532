package unnamed;

/**
 * The address the lobby login response names as the account's last login (an IPv4 address, high
 * byte first), which the login starts a thread to look up (ArgChecks).
 */
public class HeartbeatConfig {

	/**
	 * Stored scaled: read it as interval * 1077012751.
	 */
	static int interval;
}

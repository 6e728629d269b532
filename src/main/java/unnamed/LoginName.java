package unnamed;

/**
 * The account's name as the lobby login response gives it (also set as the local player's name).
 */
public class LoginName {

	/**
	 * Null until the lobby login response sets it.
	 */
	static String value;
}

package unnamed;

/**
 * The account type byte from the lobby login response.
 */
public class AccountType {

	/**
	 * Stored scaled: read it as value * 658892309.
	 */
	static int value;
}

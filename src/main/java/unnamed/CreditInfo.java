package unnamed;

/**
 * The balance the lobby login response gives (the short after the loyalty points), which a script
 * op pushes.
 */
public class CreditInfo {

	/**
	 * Stored scaled: read it as balance * -991498265.
	 */
	static int balance;
}

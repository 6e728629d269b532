package unnamed;

/**
 * The account's e-mail status byte from the lobby login response, which a script op pushes.
 */
public class EmailStatus {

	/**
	 * Stored scaled: read it as state * -1433269225.
	 */
	static int state;
}

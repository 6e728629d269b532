package unnamed;

/**
 * The flag byte of the lobby login response after the balance (1: set).
 */
public class TrialInfo {

	/**
	 * False until a lobby login response sets it.
	 */
	static boolean active;
}

package unnamed;

/**
 * Holds the string that both login blocks send after the client revision (IntObjectSorter's game
 * and lobby logins, ClientStateMachine's twin). No file sets it; CHOICE until its source is found: it starts empty, as the applet's
 * string parameters do when absent, because writeStringNull cannot send null.
 */
class Tokens {

	/**
	 * It must stay non-null, because both login blocks write it with writeStringNull.
	 */
	static String siteSettings = "";
}

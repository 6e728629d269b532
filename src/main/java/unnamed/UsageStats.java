package unnamed;

/**
 * Holds the byte that both login blocks send after the javascript and adverts flags
 * (IntObjectSorter's game and lobby logins, ClientStateMachine's twin). Scrambled like every int
 * field: read as value * -732794271. No file sets it, so it is sent as 0 (a CHOICE until its source is found).
 */
class UsageStats {

	/**
	 * Stored scaled: writers must store the form that reads back through -732794271.
	 */
	static int value;
}

package unnamed;

/**
 * One entry of the ignore list (client.ignores, client.ignoreCount of them): the name as shown and
 * the name the player had before, which the add and remove checks and the chat filter compare as
 * well. The server's ignore-list messages fill it; their handler is not in the tree.
 */
public class IgnoreEntry {
	public String displayName;
	/**
	 * It may differ from displayName, so a match has to check both names.
	 */
	public String previousName;
}

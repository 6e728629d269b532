package unnamed;

/**
 * Holds the script trigger that Registry.resetGame fires for the active scene (GameSession.
 * resetCounter, the id PacketSender keeps) when a game reset leaves it. CHOICE: its id (14, after
 * ModelRef's triggers); no file gives the numbers the script keys were made with.
 */
public class SessionResource {

	/**
	 * Id 14 comes after ModelRef's triggers and stays under the 1024 key limit.
	 */
	static final ScriptTrigger DEFAULT = new ScriptTrigger(14);
}

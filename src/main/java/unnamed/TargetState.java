package unnamed;

/**
 * The param id of the spell or item the player has selected to use on a target (scrambled);
 * -1 when the selection names none.
 */
public class TargetState {

	/**
	 * Starts at 0, not -1, until something assigns it; readers unscale it before comparing with
	 * -1.
	 */
	static int targetId;
}

package unnamed;

/**
 * Start-up state set by FieldDecoder and read by others.
 */
public class ScriptOps6 {

	/** The SCRIPT domain's variable definitions. */
	public static ScriptRegistry scriptRegistry;

	/**
	 * Plays the actor's own animation (walkController: the model build's animator, the forced move's
	 * wait and the step's interrupt rules read it, and no other file starts it) with value as its
	 * delay in steps. The update masks send four ids; SpriteAnimation (state 0; a non-zero state goes
	 * to the slot animations through LayerType.applyObjectStates) and StringIntSorter.fillAndSend (the
	 * local player's animation op) fill all four with one id.
	 * CHOICE: the first of the four ids is played; no file shows how the four differ.
	 * CHOICE: the flag (true from the npc update, false from the player update and
	 * SpriteAnimation) is not read; nothing in the tree shows what it changes.
	 */
	static void applyColorOverride(Actor actor, int[] ids, int value, boolean flag, int unused) {
		Animator animator = actor.walkController;
		// Another id of lower priority than the one playing is ignored, as the spot slots
		// (Actor.setSpotAnimation) and the slot branch (LayerType.applyObjectStates) rule. The id
		// playing, asked again with replay mode 2, has its loop count reset, as both also rule.
		if (-1 != ids[0] && animator.hasSequence((byte) 1)) {
			ObjectDefinition8 current = animator.getSequence(0);
			// The same id in replay mode 2 restarts its loops but still falls through to play
			// again below.
			if (ids[0] == current.width * 1969179953 && 2 == current.anim * 1620027561) {
				animator.clearCycles((byte) 1);
			}
			// The scaled fields width and contrast hold the playing id and its priority. A new id
			// of lower priority returns here.
			if (ids[0] != current.width * 1969179953 && Animator.sequenceLoader.loadModelWithVersion(ids[0], 0).contrast * 794678671 < current.contrast * 794678671) {
				return;
			}
		}
		// Reached for an id of equal or higher priority, for the same id, when nothing is playing,
		// or when ids[0] is -1.
		animator.playWithDelay(ids[0], value, 0);
	}
}

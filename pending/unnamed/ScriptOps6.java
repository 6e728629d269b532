package unnamed;

/**
 * Start-up state set by FieldDecoder and read by others.
 */
public class ScriptOps6 {

	/** The SCRIPT domain's variable definitions. */
	public static ScriptRegistry scriptRegistry;

	/**
	 * Puts ids[slot] into animation slot slot of the actor (its npcModels), each with value, as
	 * LayerType.applyObjectStates does with a mask that selects that one slot: the update masks
	 * send the four slot ids this way, and SpriteAnimation and StringIntSorter.fillAndSend (the
	 * local player's animation op) fill all four with one id.
	 * CHOICE: the flag (true from the npc update, false from the player update and
	 * SpriteAnimation) is not read; nothing in the tree shows what it changes.
	 */
	static void applyColorOverride(Actor actor, int[] ids, int value, boolean flag, int unused) {
		int[] values = new int[ids.length];
		int[] masks = new int[ids.length];
		for (int slot = 0; slot < ids.length; slot++) {
			values[slot] = value;
			masks[slot] = 1 << slot;
		}
		LayerType.applyObjectStates(actor, ids, values, masks, 0);
	}
}

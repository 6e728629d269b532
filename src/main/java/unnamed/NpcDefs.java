package unnamed;

/**
 * One of an actor's five spot animation slots (Actor.animSlots): the effect played in it, the bone
 * it is attached to, its height and rotation, and the animator that plays the effect's sequence.
 * The int fields are kept scaled like the rest of the client's.
 */
public class NpcDefs {
	/**
	 * The effect definition id, -1 for an empty slot; read as effectId * -264855349.
	 */
	int effectId;
	int boneIndex;
	int height;
	int rotation;
	final Interpolator animator;

	NpcDefs(Actor actor) {
		// The id starts in its stored, scaled form like the field's other values, so compare it
		// only after reading it back through the multiplier.
		this.effectId = -987546851;
		this.animator = new Interpolator(actor, false);
	}
}

package unnamed;

/**
 * A point a model hands to ModelLoader (AnimatedModel.getBones): its level and position, the
 * definition of what it drives, and the bone it continues (child). Also holds the menu header's
 * left corner sprite (ClientFlags builds it with the header's middle, HuffmanCodec.sharedBuffer) and
 * the login progress percentage shown in the status text (kept scaled).
 */
public class Bone {
	static Sprite leftCap;
	static int loadPercent;
	int level;
	int x;
	int y;
	/**
	 * Read as offset * -1730919185.
	 */
	int offset;
	Bone child;
	ObjectDefinition2 definition;
	/**
	 * The bone's pose; nothing in the tree sets it (the stand-in models hand out no bones), and
	 * while it is null SourceTracker.refresh leaves its shared scratch as the last tracker wrote it.
	 */
	BoneTransform transform;

	ObjectDefinition2 getDefinition(int unused) {
		return this.definition;
	}
}

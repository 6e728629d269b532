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

	// CHOICE: the array a key maps to is the values of the int array of that id (DefinitionLoader.arrays), the one table of int arrays by id that scripts read; no other holder maps an id to an int array.
	static int[] getArray(int key, int unused) {
		return DefinitionLoader.arrays.get(key, 0).values;
	}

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
	 * while it is null SourceTracker.refresh uses the definition's offsets untransformed.
	 */
	BoneTransform transform;

	ObjectDefinition2 getDefinition(int unused) {
		return this.definition;
	}
}

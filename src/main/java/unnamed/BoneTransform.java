package unnamed;

/**
 * The pose a model's animation gives one of its bones (Bone.transform), as the renderer that made
 * the model keeps it: apply moves the point (x, y, z) by it and writes the result to out[0..2].
 * SourceTracker places an effector with it. The stand-in models hand out no bones
 * (PlainModel.getBones), so nothing in this program makes one.
 */
public interface BoneTransform {

	/**
	 * out needs at least three elements; the result goes to out[0..2].
	 */
	void apply(int x, int y, int z, float[] out);
}

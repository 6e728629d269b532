package unnamed;

/**
 * Texture sizes for the scene overlay nodes (SceneNode2). Textures are square with a power-of-two
 * side (the definitions' sizes are 64 to 1024), so a node's draw size is rounded to one. CHOICE:
 * rounding up; no file shows whether the original rounds up or down.
 */
public class SizeMath {

	/**
	 * The texture side for a draw size: the next power of two at or above it. 0 gives 0 and sizes
	 * above 2^30 wrap negative; SceneNode2 clamps the result to 1..512.
	 */
	static int textureSize(int size, int unused) {
		return MathUtils.nextPowerOfTwo(size);
	}
}

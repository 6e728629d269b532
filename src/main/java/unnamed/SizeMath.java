package unnamed;

/**
 * Texture sizes for the scene overlay nodes (SceneNode2). Textures are square with a power-of-two
 * side (the definitions' sizes are 64 to 1024), so a node's draw size is rounded down to one: the
 * first commit passes this method's constant, 1574382818, also in WorldSprite, as its
 * highestBitMask, which keeps a size at or below its bound.
 */
public class SizeMath {

	/**
	 * The texture side for a draw size: the highest power of two at or below it. 0 gives 0 and a
	 * negative size gives Integer.MIN_VALUE; SceneNode2 clamps the result to 1..512.
	 */
	static int textureSize(int size, int unused) {
		// Rounds down, never up, so the texture side never exceeds the draw size: 700 gives 512,
		// 64 gives 64, 1000 gives 512.
		return MathUtils.highestOneBit(size);
	}
}

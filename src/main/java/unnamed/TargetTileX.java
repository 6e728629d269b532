package unnamed;

/**
 * Static holder: the camera's look-at tile x (kept scrambled like every int field; the look-at y is
 * AsyncTaskRunner.asyncCounter), and the BGR-ordered twin of ColorUtil.palette that ColorUtil fills
 * in the same pass.
 */
public class TargetTileX {

	/**
	 * Unscale it before use, as for the look-at y it pairs with.
	 */
	static int lookX;

	/**
	 * Null until ColorUtil fills it; it is indexed the same way as ColorUtil.palette.
	 */
	static int[] bgrPalette;
}

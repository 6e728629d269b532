package unnamed;

/**
 * The camera's turning speed toward a look-at target (ImageOverlay.updateCameraAngles sets it,
 * GameSession's camera step reads it), kept scaled: read as transitionTimer * 1681900391.
 */
public class ColorUtil2 {
	/**
	 * Writers must store this with the factor that pairs with 1681900391.
	 */
	static int transitionTimer;
}

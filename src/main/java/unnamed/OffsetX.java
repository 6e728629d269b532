package unnamed;

/**
 * The height the scripted camera move (CameraPosition.set) puts the camera above the ground at its
 * target tile; GameSession.updateCamera subtracts it from the tile height. Kept scaled.
 */
public class OffsetX {
	/**
	 * The field is static, so one value serves every scripted camera move.
	 */
	static int hitTestCount;
}

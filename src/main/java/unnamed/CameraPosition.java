package unnamed;

/**
 * Starts a scripted camera move, the positional twin of ImageOverlay.updateCameraAngles (which
 * turns the camera toward a target). GameSession.updateCamera then moves the camera toward the
 * target tile each frame: by distance * acceleration / 1000 plus speed per step, or at once when
 * acceleration is 100 or more.
 */
public class CameraPosition {

	/**
	 * Each argument is stored scaled by its field's key, and readers multiply back by the inverse.
	 */
	static void set(int tileX, int tileY, int height, int speed, int acceleration, boolean unused, byte unused2) {
		NodeRegistry.tickCounter = tileX * 1277967135;
		EntityDefinition2.tickCount = tileY * 606801797;
		OffsetX.hitTestCount = height * -1418203365;
		Level.pendingCount = speed * 1312364759;
		StereoPanner.tickEpoch = acceleration * 2041507411;
		// The reset runs only when leaving mode 2, before the mode changes to 3.
		if (2 == CameraState.sharedCounter * -1139653051) {
			MathUtils.resetState(1807463765);
		}
		// CHOICE: the move takes camera mode 3, as its twin updateCameraAngles does: the one reader of
		// these five, GameSession.updateCamera, runs only in mode 3 (GameLoop), and AreaEffect's angle
		// call after this one (CacheIndex2.setCameraPosition) has a mode-3 branch for exactly this case.
		CameraState.sharedCounter = -363424345;
		// Runs after the mode is set, so the refresh sees mode 3.
		SlotRefresher.refresh(0);
	}
}

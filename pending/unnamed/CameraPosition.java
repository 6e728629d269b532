package unnamed;

/**
 * Starts a scripted camera move, the positional twin of ImageOverlay.updateCameraAngles (which
 * turns the camera toward a target). GameSession.updateCamera then moves the camera toward the
 * target tile each frame: by distance * acceleration / 1000 plus speed per step, or at once when
 * acceleration is 100 or more.
 */
public class CameraPosition {

	static void set(int tileX, int tileY, int height, int speed, int acceleration, boolean unused, byte unused2) {
		NodeRegistry.tickCounter = tileX * 1277967135;
		EntityDefinition2.tickCount = tileY * 606801797;
		OffsetX.hitTestCount = height * -1418203365;
		Level.pendingCount = speed * 1312364759;
		StereoPanner.tickEpoch = acceleration * 2041507411;
	}

	/**
	 * Forgets the move: target, height and both speeds back to 0, as a client reset leaves them.
	 */
	static void reset(int unused) {
		NodeRegistry.tickCounter = 0;
		EntityDefinition2.tickCount = 0;
		OffsetX.hitTestCount = 0;
		Level.pendingCount = 0;
		StereoPanner.tickEpoch = 0;
	}
}

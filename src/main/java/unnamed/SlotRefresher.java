package unnamed;

/**
 * Run after a camera mode change (CameraState.sharedCounter): drops the two look-at tile
 * coordinates FloatGrid sets (ClientUpdater.tickDelta, ScreenConfig.sharedThreshold) back to -1.
 * SlotResetTask calls it where its twin, the path script op Opcode.restoreState, writes the two
 * resets inline (as FrameCache, ImageOverlay and CacheEntry do after their mode changes).
 */
public class SlotRefresher {

	static void refresh(int dummy) {
		// Both fields hold stored forms, not plain values. Reset them together so the look-at pair
		// is never left half set.
		ScreenConfig.sharedThreshold = 1797616497;
		ClientUpdater.tickDelta = 930144711;
	}
}

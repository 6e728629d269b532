package unnamed;

/**
 * Puts the camera mode back in step after the synced camera (ScriptOpcodes.camera, mode 2) was
 * reset: the scene draw calls it when that camera has left the map.
 */
public class CameraSync {

	/**
	 * CHOICE: synced picks mode 2, else mode 6, the two modes the script op that switches the synced
	 * camera on and off picks between (EntityResolver.setSelectionTab); a bare reset of the mode.
	 */
	static void sync(boolean synced, int unused) {
		// Either mode goes through the same reset with a zero byte; the int argument is not read.
		ByteArrayUtil.resetClientState(synced ? 2 : 6, (byte) 0);
	}
}

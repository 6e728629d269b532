package unnamed;

/**
 * Holds the client's preferences: the one SettingsStore that the options screens, the graphics
 * presets and the scripts read and change.
 */
public class ClientVarSource {

	public static SettingsStore preferences;

	/**
	 * A script changed retexture slot index of the top-level component id: its pending type-20
	 * event (the one ClampedSetting.queueUpdate records for the same key) is held back 500 ms, as
	 * ByteArrayUtil.sendPacket does for the type-17 recolour of the same slot.
	 */
	static void update(int id, int index, int dummy) {
		// The dummy argument is dropped; only the component id and the slot index key the held
		// event.
		PendingEvent.queueTwenty(id, index);
	}
}

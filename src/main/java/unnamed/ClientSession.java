package unnamed;

/**
 * The green channel a screen fade starts from: SettingsUpdate saves client.flagC here before it
 * unpacks the new fade colour, and WidgetType blends from this value to the new one. Kept scaled.
 */
public class ClientSession {
	/**
	 * This must be written before the new fade colour is unpacked, or the blend starts from the
	 * new value.
	 */
	static int savedFlag;
}

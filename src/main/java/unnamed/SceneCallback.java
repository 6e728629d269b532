package unnamed;

/**
 * Listener for the ICMP ping service (StartupCheck): each registered callback gets the service's
 * results and its status.
 */
public interface SceneCallback {

	/**
	 * One ping result: the packed address and two values reported with it.
	 */
	void onEventH(int packed, int first, int second, byte dummy);

	/**
	 * The service status; ok is true only for status 0.
	 */
	void onEventN(boolean ok, int dummy);

	/**
	 * Carries one flag and no address or result values.
	 */
	void onEventW(boolean flag);

	/**
	 * The same three values as onEventH, without the trailing byte.
	 */
	void onEventZ(int packed, int first, int second);
}

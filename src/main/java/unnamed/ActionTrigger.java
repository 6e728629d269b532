/*
 * Packet task that reads one unsigned short slot index and, whether driven through update, render
 * or handleInput, calls trigger on the regionArray entry at that index. Only handleInput wraps
 * failures through ExceptionWrapper. A static helper tests a status code against a tier range.
 */
package unnamed;

public class ActionTrigger extends ClientTask {

	final int slotIndex;

	@Override
	public void update() {
		GameSession.regionArray[-2037148781 * this.slotIndex].trigger(-2096801488);
	}

	@Override
	public void render() {
		GameSession.regionArray[-2037148781 * this.slotIndex].trigger(-1743626884);
	}

	/**
	 * Returns whether the status code lies between the first and the last status code.
	 */
	static boolean isStatusCodeInRange(int statusCode, int unusedArg) {
		try {
			// Both bounds are inclusive, so a code equal to the TIER_4 code or the TIER_8 code
			// returns true.
			return statusCode >= Settings.TIER_4.code * 1885372763 && statusCode <= Settings.TIER_8.code * 1885372763;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "ach.r(" + ')');
		}
	}

	ActionTrigger(BufferHolder packetBuffer) {
		super(packetBuffer);
		try {
			this.slotIndex = packetBuffer.readUnsignedShort(1792068900)
					* 1486324379;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "ach.<init>(" + ')');
		}
	}

	@Override
	public void handleInput(byte inputSignal) {
		try {
			GameSession.regionArray[-2037148781 * this.slotIndex].trigger(-2131197377);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "ach.h(" + ')');
		}
	}
}

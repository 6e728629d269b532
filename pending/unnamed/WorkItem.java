package unnamed;

/**
 * A record of the graphics setup (OggMediaDecoder.configureRenderTarget): the detail limit the
 * setup began with and the tier (1 to 4) it chose. It is queued for the server with the other
 * reports (TaskDispatcher, MenuActionHandler.handleWorldPacket); ConfigTemplate.createWorkItem
 * makes it and LoaderState.flushPacket reads it back.
 */
public class WorkItem implements Handler {

	int limit;
	int tier;

	public void begin(int limit, int unused) {
		this.limit = limit;
	}

	public void complete(int tier, byte unused) {
		this.tier = tier;
	}

	/**
	 * Left out (README): the value the record gives back to the script op that flushes it is in no
	 * file, so that op stops as at an unknown code.
	 */
	public int finish(byte unused) {
		throw new RuntimeException();
	}

	// Left out (README): the record's packet is in no file, so a drained record sends nothing.
	@Override
	public void onValue(int unused) {
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onClose() {
	}

	@Override
	public void onFlush() {
	}
}

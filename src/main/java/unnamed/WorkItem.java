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
	 * What the record gives back to the script op that flushes it: the tier the setup chose (0
	 * while no setup has completed it).
	 */
	public int finish(byte unused) {
		// The tier is 0 until complete runs.
		return this.tier;
	}

	// CHOICE: no file shows the record's request number; the limit and the tier, a byte each, take the one free two-byte kind (71), by RequestType's rule.
	void send() {
		OutgoingPacket packet = Category.createBuffer(RequestType.kind71, client.connection.cipher, (byte) 0);
		// Each value is sent as a single byte: first the limit, then the tier.
		packet.buffer.writeByte(this.limit, 0);
		packet.buffer.writeByte(this.tier, 0);
		client.connection.send(packet, 0);
	}

	@Override
	public void onValue(int unused) {
		// Every Handler callback calls send, so each call queues another packet.
		send();
	}

	@Override
	public void onOpen() {
		send();
	}

	@Override
	public void onClose() {
		send();
	}

	@Override
	public void onFlush() {
		send();
	}
}

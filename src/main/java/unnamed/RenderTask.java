package unnamed;

/**
 * Holds the remote image loader: WidgetType asks it for the images that interface components show
 * by id (/img/image_<id>.png under the base URL) and keeps each pending request in
 * client.pendingImages.
 */
public class RenderTask implements Handler {

	/**
	 * The download queue (UrlRequestQueue, with its own low-priority worker thread); client.init
	 * makes it, client.releaseResources shuts it down.
	 */
	static UrlRequestQueue imageLoader;

	// CHOICE: whether the click a drag held back is the default action (ClientFlags.menuSlot 1, which DefinitionLoader.dispatchCommand runs), the case of CursorDragHandler's no-menu branch; a held-back menu open (2) is the menu branch's.
	static boolean isActive(int unused) {
		return 1589056509 * ClientFlags.menuSlot == 1;
	}

	/**
	 * A notice queued for the server (TaskDispatcher.postTask: the loading's safe-mode and detail
	 * notices, a renderer that failed to start): drained, it goes out as its kind's value in one
	 * byte, as the other queued records send their fields (PacketSender, WidgetSync).
	 */
	final IntEnum notice;

	RenderTask(IntEnum notice) {
		this.notice = notice;
	}

	// CHOICE: no file shows the notice's request number; by RequestType's rule it takes the lowest one-byte kind no file sends (33; 91).
	void send() {
		// Reads client.connection at send time, so a queued notice goes out on whatever connection
		// and cipher are current when it is drained.
		OutgoingPacket packet = Category.createBuffer(RequestType.kind33, client.connection.cipher, (byte) 0);
		packet.buffer.writeByte(this.notice.getValue(), 0);
		client.connection.send(packet, 0);
	}

	/**
	 * All four callbacks send. Each call puts out one packet, so a second call sends the notice
	 * again.
	 */
	@Override
	public void onValue(int unused) {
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

package unnamed;

import java.io.IOException;

/**
 * One connection to a server (the game or the lobby): its socket stream, the packets queued to be
 * sent on it, the buffer the incoming packets are read into, the two ciphers, and the type and size
 * of the packet being read with the types of the three before it.
 */
public class OutgoingPacket2 {

	static int savedCode;

	/**
	 * The socket stream; null while not connected.
	 */
	Connection socketStream;
	/**
	 * The host the stream was opened to.
	 */
	String host;
	/**
	 * Packets waiting for flush, oldest first.
	 */
	final NodeList2 queue = new NodeList2();
	/**
	 * The number of bytes queued, stored scaled: read it as pendingSize * -1542601429.
	 */
	public int pendingSize;
	public BitBuffer inBuffer = new BitBuffer(65536);
	public IsaacRandom inCipher;
	public IsaacRandom cipher;
	/**
	 * The type of the packet being read, and of the three read before it (for error reports).
	 */
	public PacketTypes packetType;
	public PacketTypes lastPacket;
	public PacketTypes secondLastPacket;
	public PacketTypes thirdLastPacket;
	/**
	 * The size of the packet being read, stored scaled: read it as packetSize * -1408664681.
	 */
	public int packetSize;
	/**
	 * Cycles since this connection last wrote (flush resets it; the frame loop sends a keep-alive
	 * once it passes 50), stored scaled: read as idleCycles * -1799479673.
	 */
	public int idleCycles;
	/**
	 * Cycles without data from the server, stored scaled: read as timeoutTicks * 369608909.
	 */
	public int timeoutTicks;
	public int bytesInPerSecond;
	public int bytesOutPerSecond;
	/**
	 * Set when a flush outside the game step failed (the keep-alive passes, client.flushBuffers);
	 * the keep-alive passes send nothing more on this stream (connect clears it).
	 */
	public boolean failed;
	/**
	 * Set when the connection is to be dropped at the next game cycle.
	 */
	public boolean closeRequested;
	/**
	 * Set while a login request waits for the server's answer.
	 */
	public boolean awaitingReply;
	/**
	 * The round trip measured on this connection, which the debug overlay shows (ComponentFactory).
	 */
	final PingTracker pingTracker = new PingTracker();

	/**
	 * A new connection has no stream and an empty queue; connect supplies the stream.
	 */
	public OutgoingPacket2() {
	}

	/**
	 * Takes over an opened stream. The failed mark belonged to the stream before it (the
	 * keep-alive passes, Span.pollStreams and GameCanvas, mark "the stream" whose flush failed),
	 * so a new stream starts unmarked.
	 */
	public void connect(Connection stream, String host, byte dummy) {
		this.socketStream = stream;
		this.host = host;
		this.failed = false;
	}

	public Connection getStream(int dummy) {
		return socketStream;
	}

	/**
	 * Closes the stream, if any, and forgets it.
	 */
	public void close(int dummy) {
		if (socketStream != null) {
			// Connection.flush is the stream's teardown: writer, socket, then reader.
			socketStream.flush();
			socketStream = null;
		}
	}

	/**
	 * Forgets the stream without closing it: a session dropped outside the lobby and login states
	 * (PhysicsSolver.returnToLoginScreen) first hands it to ScreenConfig.sharedState, which keeps it
	 * open until the game state leaves 0 (AudioMixer.changeGameState shuts it down then).
	 */
	public void clear(int dummy) {
		socketStream = null;
	}

	/**
	 * Adds a packet to the send queue.
	 */
	public void send(OutgoingPacket packet, int dummy) {
		queue.addLast(packet, (short) 0);
		// position * 457405365 is the byte count that flush writes. Multiplying again stores it in
		// pendingSize's scaled form.
		pendingSize += packet.buffer.position * 457405365 * -1493905021;
	}

	/**
	 * Writes every queued packet to the stream, oldest first, and hands each back to the pool.
	 * A write starts the idle count (idleCycles) again: the frame loop (GameLoop) counts it up
	 * once a frame and sends a keep-alive once it passes 50, and nothing else there resets it, so
	 * without this the keep-alive would go out every frame from then on. CHOICE: the reset sits
	 * where the bytes are written (flush, which the frame loop calls each frame after its sends);
	 * no file shows whether send or flush held it.
	 */
	public void flush(byte dummy) throws IOException {
		OutgoingPacket packet;
		while ((packet = (OutgoingPacket) queue.pollHead()) != null) {
			packet.unlink((byte) 0);
			// With no stream, packets are still drained and released, so they are dropped rather
			// than kept for a later stream.
			if (socketStream != null) {
				// If a write fails, the IOException leaves flush here: the rest of the queue and
				// pendingSize stay as they were, and this packet is not released.
				socketStream.writeBytes(packet.buffer.data, 0, packet.buffer.position * 457405365, 0);
				idleCycles = 0;
			}
			packet.releaseIndexed(0);
		}
		// The count is zeroed only once the whole queue has been written.
		pendingSize = 0;
	}

	/**
	 * Drops every queued packet without sending it.
	 */
	public void clearQueue(byte dummy) {
		queue.clearAll(0);
		// The count is reset together with the queue, so it still matches what is queued.
		pendingSize = 0;
	}

	/**
	 * Whether ctrl and shift are both held: with it a privileged player's (pendingAction > 0) map
	 * or scene click teleports locally instead of sending the walk packet, as GameLoop's ctrl+shift
	 * scroll changes level with the same two keys.
	 */
	static boolean isReady(int unused) {
		// Both keys must be held; either key on its own gives false.
		return Flags4.isModifierActive(0) && RenderContext4.isShiftHeld((byte) 0);
	}
}

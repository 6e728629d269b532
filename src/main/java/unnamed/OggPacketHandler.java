/*
 * Base class for handlers that take Ogg packets for a jagtheora stream state. Each feed or submit
 * method passes the packet to the subclass's processPacket and then advances tick, so tick moves
 * once per packet handled. Subclasses supply handling for each packet type, plus reset, flush,
 * finish and seek. A static script handler runs a no-argument slot call only when client debugging
 * is on.
 */
package unnamed;

import jagtheora.ogg.OggPacket;
import jagtheora.ogg.OggStreamState;

public abstract class OggPacketHandler extends ListNode {

    /**
     * Advanced only after processPacket returns, so a packet whose processing throws does not
     * advance it.
     */
    int tick;
    final OggStreamState stream;

	abstract void reset();

	/**
	 * feedPacket, submitPacket, submitHeader and submitTrailer behave the same way and differ only
	 * in the mode value they pass on.
	 */
	void feedPacket(OggPacket packet, int mode) {
		this.processPacket(packet, 1962308817);
		this.tick += 154465489;
	}

	abstract void processPacket(OggPacket packet, int mode);

	void submitPacket(OggPacket packet) {
		this.processPacket(packet, -2122533561);
		this.tick += 154465489;
	}

	abstract void flush();

	void submitHeader(OggPacket packet) {
		this.processPacket(packet, -399622798);
		this.tick += 154465489;
	}

	OggPacketHandler(OggStreamState stream) {
		this.stream = stream;
	}

	abstract void handleInfoPacket(OggPacket packet);

	abstract void handleCommentPacket(OggPacket packet);

	abstract void handleSetupPacket(OggPacket packet);

	abstract void handleDataPacket(OggPacket packet);

	void submitTrailer(OggPacket packet) {
		this.processPacket(packet, 1266279090);
		this.tick += 154465489;
	}

	abstract void finish();

	abstract void handleEndPacket(OggPacket packet);

	abstract void seek(int position);

	static final void logDebugState(ScriptFrame frame, int mode) {
		if(client.debugEnabled) {
			NameTag.SLOT_16.runNoArgs(-88022006);
		}

	}

}

/*
 * Holds one set of widget parameters, capped at construction, and sends them as a widgetSync
 * packet over client.connection. The constructor caps maxWidth at 65535 and maxAlpha and padding
 * at 255 before passing everything to ScriptOperandBase. onOpen, onFlush, onValue and onClose each
 * build and send the same packet, with the fields in the same order and encodings. A static helper
 * applies a pending scene object or drops it, based on its removed and dirty flags, tile bounds
 * and terrain slot checks.
 */
package unnamed;

public class WidgetSync extends ScriptOperandBase implements Handler {

	WidgetSync(int originX, int originY, int maxWidth, int borderWidth, int maxAlpha, int duration,
			   boolean clickable, boolean stencil, int padding) {
		// Values are capped only from above: a maxWidth of 70000 becomes 65535, the largest value
		// 16 bits hold, and an alpha of 300 becomes 255. Negative inputs pass unchanged.
		super(originX, originY, maxWidth > 65535 ? 65535 : maxWidth, borderWidth, maxAlpha > 255 ? 255 : maxAlpha,
				duration, clickable, stencil, padding > 255 ? 255 : padding);
		try {
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahm.<init>(" + ')');
		}
	}

	@Override
	public void onClose() {
		// The packet is created with the connection's cipher, so a connection must exist when any
		// of the four senders runs.
		OutgoingPacket packet = Category.createBuffer(RequestType.widgetSync, client.connection.cipher, (byte) 122);
		// The field order and each write variant together form the packet layout, and all four
		// senders must stay identical.
		packet.buffer.writeIntLE(-24272953 * this.duration, -442574935);
		packet.buffer.writeByteNegate(this.maxAlpha * 368461793, 636086274);
		packet.buffer.writeByte(-2105321185 * this.padding, -2059494317);
		packet.buffer.writeByte(-948673629 * this.borderWidth, -2059494317);
		packet.buffer.writeShortMixed(this.originX * 44215903, -1713399632);
		packet.buffer.writeShort(902003031 * this.maxWidth, 424339508);
		// In the flags byte, bit 1 is visible and bit 0 is filled; for example, visible and filled
		// gives 3, and filled alone gives 1.
		int k = this.visible ? 2 : 0;
		int l = this.filled ? 1 : 0;
		packet.buffer.writeByteNeg128(k | l, -1118433719);
		packet.buffer.writeShortLE(this.originY * -1661288031, -894383231);
		client.connection.send(packet, -856588327);
	}

	@Override
	public void onValue(int x) {
		try {
			// Builds the same packet as onClose, with runtime failures wrapped.
			OutgoingPacket packet = Category.createBuffer(RequestType.widgetSync, client.connection.cipher, (byte) 33);
			packet.buffer.writeIntLE(-24272953 * this.duration, -442574935);
			packet.buffer.writeByteNegate(this.maxAlpha * 368461793, -1323549510);
			packet.buffer.writeByte(-2105321185 * this.padding, -2059494317);
			packet.buffer.writeByte(-948673629 * this.borderWidth, -2059494317);
			packet.buffer.writeShortMixed(this.originX * 44215903, -995579551);
			packet.buffer.writeShort(902003031 * this.maxWidth, -26549270);
			int bits = this.visible ? 2 : 0;
			int mask = this.filled ? 1 : 0;
			packet.buffer.writeByteNeg128(bits | mask, 1261655958);
			packet.buffer.writeShortLE(this.originY * -1661288031, -894383231);
			client.connection.send(packet, 1761426018);
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahm.n(" + ')');
		}
	}

	@Override
	public void onFlush() {
		// Builds the same packet as onClose.
		OutgoingPacket packet = Category.createBuffer(RequestType.widgetSync, client.connection.cipher, (byte) 31);
		packet.buffer.writeIntLE(-24272953 * this.duration, -442574935);
		packet.buffer.writeByteNegate(this.maxAlpha * 368461793, -1010895817);
		packet.buffer.writeByte(-2105321185 * this.padding, -2059494317);
		packet.buffer.writeByte(-948673629 * this.borderWidth, -2059494317);
		packet.buffer.writeShortMixed(this.originX * 44215903, 1027714323);
		packet.buffer.writeShort(902003031 * this.maxWidth, -423309379);
		int bits = this.visible ? 2 : 0;
		int mask = this.filled ? 1 : 0;
		packet.buffer.writeByteNeg128(bits | mask, -1117473518);
		packet.buffer.writeShortLE(this.originY * -1661288031, -894383231);
		client.connection.send(packet, -1408919595);
	}

	@Override
	public void onOpen() {
		// Builds the same packet as onClose.
		OutgoingPacket packet = Category.createBuffer(RequestType.widgetSync, client.connection.cipher, (byte) 92);
		packet.buffer.writeIntLE(-24272953 * this.duration, -442574935);
		packet.buffer.writeByteNegate(this.maxAlpha * 368461793, -1150417536);
		packet.buffer.writeByte(-2105321185 * this.padding, -2059494317);
		packet.buffer.writeByte(-948673629 * this.borderWidth, -2059494317);
		packet.buffer.writeShortMixed(this.originX * 44215903, -1333797273);
		packet.buffer.writeShort(902003031 * this.maxWidth, 774952177);
		int k = this.visible ? 2 : 0;
		int l = this.filled ? 1 : 0;
		packet.buffer.writeByteNeg128(k | l, -1251888165);
		packet.buffer.writeShortLE(this.originY * -1661288031, -894383231);
		client.connection.send(packet, 1644946126);
	}

	static final void processPendingMove(LocEntity pendingileslot, boolean bl, int n) {
		try {
			// A removed entry is applied only when its height is negative or the terrain slot
			// check passes for height and variant. It is unlinked only after being applied, so
			// otherwise it stays linked for a later call.
			if (pendingileslot.removed) {
				if (pendingileslot.height * 1684260069 < 0 || NodeTable.checkSlotFlag(
						client.scene.getTerrain((byte) 0), 1684260069 * pendingileslot.height,
						pendingileslot.variant * 340165701, -1233998694)) {
					// bl selects the path: false applies the object through SceneUpdates with
					// height, animation and variant, and true goes through ChunkRecord with a null
					// owner.
					if (!bl) {
						SceneUpdates.applyObject(pendingileslot.id * 504362981, pendingileslot.type * -123117281,
								81707361 * pendingileslot.tileX, pendingileslot.tileY * -1514207091,
								pendingileslot.height * 1684260069, 984912493 * pendingileslot.animation,
								pendingileslot.variant * 340165701, -1, 0, 1947374067);
					} else {
						ChunkRecord.applyToTile(pendingileslot.id * 504362981, pendingileslot.type * -123117281,
								81707361 * pendingileslot.tileX, pendingileslot.tileY * -1514207091, null,
								90001113);
					}

					pendingileslot.unlink((byte) 62);
				}
			} else if (pendingileslot.dirty && 81707361 * pendingileslot.tileX >= 1
					&& pendingileslot.tileY * -1514207091 >= 1
					&& 81707361 * pendingileslot.tileX <= client.scene.getSizeX((byte) 107) - 2
					&& pendingileslot.tileY * -1514207091 <= client.scene.getSizeZ(1129646937) - 2
					&& (1932602553 * pendingileslot.modelId < 0
					|| NodeTable.checkSlotFlag(client.scene.getTerrain((byte) -110), pendingileslot.modelId * 1932602553,
					pendingileslot.offset * -433881461, -1233998694))) {
				// Reached only for a dirty entry whose tile lies at least one tile inside each
				// edge, and whose modelId is negative or passes the slot check; with a scene 104
				// tiles wide, tileX must be 1..102. This path applies modelId, rotation, offset
				// and the owner instead.
				if (!bl) {
					SceneUpdates.applyObject(pendingileslot.id * 504362981, pendingileslot.type * -123117281,
							81707361 * pendingileslot.tileX, pendingileslot.tileY * -1514207091,
							pendingileslot.modelId * 1932602553, pendingileslot.rotation * 478502833,
							pendingileslot.offset * -433881461, -1, 0, 46111179);
				} else {
					ChunkRecord.applyToTile(pendingileslot.id * 504362981, pendingileslot.type * -123117281,
							81707361 * pendingileslot.tileX, pendingileslot.tileY * -1514207091,
							pendingileslot.owner, -125247994);
				}

				// Cleared so the same change is not applied again on a later call.
				pendingileslot.dirty = false;
				// When bl is false, the entry is unlinked if height and modelId are both -1, or if
				// height, animation and variant match modelId, rotation and offset.
				if (!bl && pendingileslot.height * 1684260069 == pendingileslot.modelId * 1932602553
						&& pendingileslot.height * 1684260069 == -1) {
					pendingileslot.unlink((byte) 104);
				} else if (!bl && pendingileslot.height * 1684260069
						== pendingileslot.modelId * 1932602553
						&& pendingileslot.animation * 984912493
						== pendingileslot.rotation * 478502833
						&& pendingileslot.variant * 340165701 == pendingileslot.offset * -433881461) {
					pendingileslot.unlink((byte) 68);
				}
			}
		} catch (RuntimeException exception) {
			throw ErrorTracer.wrap(exception, "ahm.f(" + ')');
		}
	}

}

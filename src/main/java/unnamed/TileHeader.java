/*
 * Reads a fixed-size tile record from a buffer: one big-endian int packs a 4-bit category and two
 * 14-bit coordinates, then six unsigned bytes give sizes, offsets and flags. A static helper looks
 * up or creates a pending event for a hook and sets bits of its value from the slot.
 */
package unnamed;

public class TileHeader extends ListNode {

	static void updateInventorySlot(int hookId, int slot, int value) {
		try {
			FieldReader reader = Registries.shared.getOrLoad(hookId, -2121840545);
			PendingEvent pendingEvent = PendingEvent.lookupOrCreate(1, reader.currentStep.slotIndex * -1932813271);

			try {
				// A newly created event first takes its starting value from the measured height
				// limit, so the bits are set on top of that.
				if (PendingEvent.created) {
					pendingEvent.value = FieldReader.sharedReader.measureHeightLimit(reader.currentStep, -1888681250) * 1691703657;
				}

				pendingEvent.value = 1691703657 * reader.setBits(pendingEvent.value * -469711143, slot, (byte) 120);
				pendingEvent.markLinked((byte) 17);
			} catch (RenderException error) {
				ErrorLogger.reportClientError(hookId + "", error, 1487335038);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "afs.am(" + ')');
		}
	}
	
	public final int category;
	public final int sizeX;
	public final int sizeY;
	public final int sizeZ;
	public final int offsetJ;
	public final int offsetD;
	public final int flags;
	public final int tileX;
	public final int tileY;

	TileHeader(BufferHolder buffer) {
		super();
		try {
			// The unsigned shift keeps category in 0..15: (3 << 28) | (1 << 14) | 5 gives category
			// 3, tileX 1, tileY 5.
			int packedChunk = buffer.readIntBE(415194280);
			this.category = -2074553649 * (packedChunk >>> 28);
			this.tileX = (packedChunk >>> 14 & 16383) * -1939673433;
			this.tileY = -1600147347 * (packedChunk & 16383);
			this.sizeX = buffer.readUnsignedByte((byte) 1) * -1131327507;
			this.sizeY = buffer.readUnsignedByte((byte) 1) * 1389329785;
			this.sizeZ = buffer.readUnsignedByte((byte) 1) * 432529039;
			// The bytes are read in stream order, and offsetD comes before offsetJ.
			this.offsetD = buffer.readUnsignedByte((byte) 1) * 1700411769;
			this.offsetJ = buffer.readUnsignedByte((byte) 1) * 246292073;
			this.flags = buffer.readUnsignedByte((byte) 1) * 376512547;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "afs.<init>(" + ')');
		}
	}
}

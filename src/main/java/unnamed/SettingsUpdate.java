/*
 * Packet task holding an unsigned short and a packed int. Update, render and handleInput each do
 * the same work: set fadeStart from client.cycle, set nextDeadline to client.cycle plus baseCoord,
 * copy flagA to flagD into four static fields of other classes, and then unpack the four bytes of
 * packedFlags into flagA to flagD.
 */
package unnamed;

public class SettingsUpdate extends ClientTask {

	final int baseCoord;
	final int packedFlags;

	@Override
	public void update() {
		client.fadeStart = client.cycle * 1501264133;
		// The sum is 1050 for cycle 1000 and a baseCoord of 50.
		client.nextDeadline = 1999067739 * (this.baseCoord * 1225500215 + client.cycle);
		// The old flags must be copied before the unpacking below, which overwrites them; swapping
		// the two blocks would save the new values instead.
		OutgoingPacket2.savedCode = -997401931 * client.flagA;
		Logger2.frameCounter = -1769489179 * client.flagB;
		ClientSession.savedFlag = client.flagC * 1490211407;
		ModelLoader3.cycleCounter = -164910567 * client.flagD;
		// extracting flag values from packed integer
		client.flagA = (-1867355511 * this.packedFlags >>> 24) * -641762761;
		client.flagB = -906420213 * (this.packedFlags * -1867355511 >>> 16 & 255);
		client.flagC = 914413647 * (this.packedFlags * -1867355511 >>> 8 & 255);
		client.flagD = 1911216211 * (-1867355511 * this.packedFlags & 255);
	}

	@Override
	public void render() {
		client.fadeStart = client.cycle * 1501264133;
		client.nextDeadline = 1999067739 * (this.baseCoord * 1225500215 + client.cycle);
		OutgoingPacket2.savedCode = -997401931 * client.flagA;
		Logger2.frameCounter = -1769489179 * client.flagB;
		ClientSession.savedFlag = client.flagC * 1490211407;
		ModelLoader3.cycleCounter = -164910567 * client.flagD;
		// The highest byte goes to flagA, so 0x11223344 gives 0x11, 0x22, 0x33 and 0x44 for A to
		// D. The >>> 24 needs no mask because the unsigned shift leaves only 8 bits.
		client.flagA = (-1867355511 * this.packedFlags >>> 24) * -641762761;
		client.flagB = -906420213 * (this.packedFlags * -1867355511 >>> 16 & 255);
		client.flagC = 914413647 * (this.packedFlags * -1867355511 >>> 8 & 255);
		client.flagD = 1911216211 * (-1867355511 * this.packedFlags & 255);
	}

	@Override
	public void handleInput(byte inputSignal) {
		try {
			client.fadeStart = client.cycle * 1501264133;
			client.nextDeadline = 1999067739 * (this.baseCoord * 1225500215 + client.cycle);
			OutgoingPacket2.savedCode = -997401931 * client.flagA;
			Logger2.frameCounter = -1769489179 * client.flagB;
			ClientSession.savedFlag = client.flagC * 1490211407;
			ModelLoader3.cycleCounter = -164910567 * client.flagD;
			client.flagA = (-1867355511 * this.packedFlags >>> 24) * -641762761;
			client.flagB = -906420213 * (this.packedFlags * -1867355511 >>> 16 & 255);
			client.flagC = 914413647 * (this.packedFlags * -1867355511 >>> 8 & 255);
			client.flagD = 1911216211 * (-1867355511 * this.packedFlags & 255);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acg.h(" + ')');
		}
	}

	SettingsUpdate(BufferHolder packetBuffer) {
		super(packetBuffer);
		try {
			this.baseCoord = 63106951
					* packetBuffer.readUnsignedShort(1792068900);
			this.packedFlags = packetBuffer.readIntBE(1406304306)
					* -2100548679;
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "acg.<init>(" + ')');
		}
	}
}

/*
 * Packet task that decodes a slot index, a text string, a count and a group id, then passes them
 * to the actor of the regionArray entry at that index through setSpeech, with a fixed 0 as the
 * third argument. The three entry points make the same call and differ only in the trailing byte.
 */
package unnamed;

public class LocalTargetCommand extends ClientTask {

	final String targetName;
	int index;
	final int groupId;
	final int count;
	public static long storedValue;

	LocalTargetCommand(BufferHolder packetBuffer) {
		super(packetBuffer);
		try {
			// Fields are read in packet order: unsigned short, string, big-endian int, unsigned
			// short. Reordering them would misparse every later field.
			this.index = 1622103821
					* packetBuffer.readUnsignedShort(1792068900);
			this.targetName = packetBuffer.readString(-2060648896);
			this.count = -1957511881 * packetBuffer
					.readIntBE(1593323578);
			this.groupId = 2134377413
					* packetBuffer.readUnsignedShort(1792068900);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "ack.<init>(" + ')');
		}
	}

	@Override
	public void handleInput(byte inputSignal) {
		try {
			GameSession.regionArray[-1261875259 * this.index].getActor(-1999674674)
					.setSpeech(this.targetName, -1200650105 * this.count, 0, this.groupId * 284328717, (byte) 30);
		} catch (RuntimeException error) {
			throw ExceptionWrapper.wrap(error, "ack.h(" + ')');
		}
	}

	@Override
	public void render() {
		GameSession.regionArray[-1261875259 * this.index].getActor(-1683688260)
				.setSpeech(this.targetName, -1200650105 * this.count, 0, this.groupId * 284328717, (byte) 55);
	}

	@Override
	public void update() {
		GameSession.regionArray[-1261875259 * this.index].getActor(-1459318937)
				.setSpeech(this.targetName, -1200650105 * this.count, 0, this.groupId * 284328717, (byte) 113);
	}
}

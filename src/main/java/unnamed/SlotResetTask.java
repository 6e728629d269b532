/*
 * Builds a task from six unsigned shorts read from a buffer. update, handleInput and render do the
 * same thing: they store face tables 0 and 1 into two GameSession.chunkArray entries and load the
 * stored limits, delay and duration into the client's transition fields. Each then calls
 * SlotRefresher.refresh and marks the camera as moved.
 */
package unnamed;

public class SlotResetTask extends ClientTask{

	final int secondLimit;
	final int secondSlot;
	final int firstLimit;
	final int duration;
	final int firstSlot;
	final int delay;

	@Override
	public void update() {
		// firstSlot always gets table 0 and secondSlot table 1; fromTable and progress are zeroed
		// on every run, so repeated calls begin from the same values.
		GameSession.chunkArray[964036917 * this.firstSlot].storeFaceTable(0, 690608863);
		GameSession.chunkArray[-291771675 * this.secondSlot].storeFaceTable(1, 1094065760);
		client.fromTable = 0;
		client.fromIndex = -1207098525 * this.firstLimit;
		client.progress = 0;
		client.stepSize = -1980017347 * this.secondLimit;
		client.stepDelay = 1822063313 * this.delay;
		client.toTable = -1299645377;
		client.toIndex = this.duration * 1957421671;
		CameraState.sharedCounter = -2037363007;
		SlotRefresher.refresh(454483757);
		client.cameraMoved = true;
	}

	@Override
	public void handleInput(byte dummy) {
		try {
			GameSession.chunkArray[964036917 * this.firstSlot].storeFaceTable(0, 668764197);
			GameSession.chunkArray[-291771675 * this.secondSlot].storeFaceTable(1, 2083217264);
			client.fromTable = 0;
			client.fromIndex = -1207098525 * this.firstLimit;
			client.progress = 0;
			client.stepSize = -1980017347 * this.secondLimit;
			client.stepDelay = 1822063313 * this.delay;
			client.toTable = -1299645377;
			client.toIndex = this.duration * 1957421671;
			CameraState.sharedCounter = -2037363007;
			SlotRefresher.refresh(1984120885);
			client.cameraMoved = true;
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acz.h(" + ')');
		}
	}

	@Override
	public void render() {
		GameSession.chunkArray[964036917 * this.firstSlot].storeFaceTable(0, 2037776670);
		GameSession.chunkArray[-291771675 * this.secondSlot].storeFaceTable(1, 922009010);
		client.fromTable = 0;
		client.fromIndex = -1207098525 * this.firstLimit;
		client.progress = 0;
		client.stepSize = -1980017347 * this.secondLimit;
		client.stepDelay = 1822063313 * this.delay;
		client.toTable = -1299645377;
		client.toIndex = this.duration * 1957421671;
		CameraState.sharedCounter = -2037363007;
		SlotRefresher.refresh(543032081);
		client.cameraMoved = true;
	}

	SlotResetTask(BufferHolder buffer) {
		super(buffer);
		try {
			// Values are read in wire order: firstSlot, secondSlot, firstLimit, duration,
			// secondLimit, delay. This differs from declaration order, and reordering these reads
			// changes which value lands in which field.
			this.firstSlot = buffer.readUnsignedShort(1792068900) * 1139851549;
			this.secondSlot = buffer.readUnsignedShort(1792068900) * -2102476051;
			this.firstLimit = buffer.readUnsignedShort(1792068900) * -600545321;
			this.duration = buffer.readUnsignedShort(1792068900) * -1271490727;
			this.secondLimit = buffer.readUnsignedShort(1792068900) * -1671597519;
			this.delay = buffer.readUnsignedShort(1792068900) * -890383285;
		}
		catch(RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "acz.<init>(" + ')');
		}
	}
}

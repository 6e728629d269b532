/*
 * List node with a source index, capacity, repeat flag and BlockCacheStream listener, all fixed at
 * construction, plus mutable visible, paused and done flags. Two static script handlers each pop
 * an int from the flag stack and write a result back. One writes a channel status, or 3 while the
 * default codec is not ready. The other writes a packed setting of the definition with that id.
 */
package unnamed;

public class ScriptOperation extends ListNode {

	boolean visible;
	final int sourceIndex;
	final int capacity;
	final boolean repeating;
	boolean paused;
	boolean done;
	final BlockCacheStream listener;

	ScriptOperation(int index, BlockCacheStream listener, int cap, boolean repeating) {
		this.sourceIndex = index * 943941087;
		this.listener = listener;
		this.capacity = cap * -1024237719;
		this.repeating = repeating;
	}

	static final void runStatusCheck(ScriptFrame frame, int arg) {
		int channelIdValue = frame.flags[(frame.objectCount -= -713281601) * 362790975];
		// While the codec is not ready the result is fixed at 3 and the channel preferences are
		// not consulted.
		if(!PixelEncoder.defaultCodec.isReady()) {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 3;
		} else {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.channels.getStatus(channelIdValue, 1368624603);
		}

	}

	static final void runClientCall(ScriptFrame frame, byte arg) {
		int id = frame.flags[(frame.objectCount -= -713281601) * 362790975];
		ObjectDefinition definition = DefinitionCache.getObjectById(id, -897853774);
		frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.getComponentSettings(definition).getPacked2(-506548047);
	}

}

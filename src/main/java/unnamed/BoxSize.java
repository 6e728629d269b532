/*
 * Holds three public dimensions and a package priority. Its two static handlers take an int from a
 * ScriptFrame's flags array: one moves the camera by a Bounds sized equally on all three axes, the
 * other looks up an ObjectDefinition and forwards it.
 */
package unnamed;

public class BoxSize {

	public int width;
	public int height;
	public int depth;
	int priority;

	BoxSize() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wp.<init>(" + ')');
		}
	}

	static final void sendIntMessage(ScriptFrame frame, byte unused) throws LoadException {
		try {
			frame.objectCount -= -1426563202;
			int size = frame.flags[frame.objectCount * 362790975];
			Bounds bounds = Bounds.acquire(size, size, size);
			ScriptOpcodes.camera.moveCameraPosition(bounds, 1489704187);
			bounds.recycle();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wp.aje(" + ')');
		}
	}

	static final void invokeOpcodeHandler(ScriptFrame frame, int unused) {
		try {
			int widgetId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition widget = DefinitionCache.getObjectById(widgetId, -897853774);
			// The high 16 bits of widgetId select the pool entry; for example, id 0x00030005
			// selects pool[3].
			MessageQueueWorker.updateFrameFlags(widget, ItemCountProvider.pool[widgetId >> 16], frame, (short) 2266);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wp.fv(" + ')');
		}
	}
}

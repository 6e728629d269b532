/*
 * Holds script-frame handlers for widget operations and a few small static helpers. The three
 * widget handlers share one shape: read an id from frame.flags, look up its ObjectDefinition, then
 * pass it with a pool entry picked by the id's upper 16 bits to a different operation. Failures
 * are rethrown through ExceptionTracer.wrap with a short label.
 */
package unnamed;

public class ScriptCommands {
	static String cachedName;
	/**
	 * The last login reply kept for a second look (29 and 45), stored scaled: read it as
	 * responseCode * 1062349793.
	 */
	static int responseCode;

	/**
	 * As in PhysicsSolver, the Error bypasses the catch, so construction always fails.
	 */
	ScriptCommands() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rp.<init>(").append(')').toString());
		}
	}

	static final void executeWidgetAction(ScriptFrame frame, int unused) {
		try {
			int i = frame.flags[
					(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition widget = DefinitionCache.getObjectById(i, -897853774);
			// i >> 16 takes the pool slot from the id's high half, so 0x00050003 selects pool[5].
			// A negative id gives a negative index, and the resulting
			// ArrayIndexOutOfBoundsException is wrapped.
			SortedTable.executeStore(widget, ItemCountProvider.pool[i >> 16], frame, (byte) -93);
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rp.cb(").append(')').toString());
		}
	}

	static final void executeWidgetCheck(ScriptFrame frame, int unused) {
		try {
			int i = frame.flags[
					(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition widget = DefinitionCache.getObjectById(i, -897853774);
			SubtypeKind.setOverlay(widget, ItemCountProvider.pool[i >> 16], frame, (byte) -27);
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rp.eq(").append(')').toString());
		}
	}

	public static boolean isAlphanumeric(char ch, byte unused) {
		try {
			// Only ASCII digits and letters pass; characters such as 'é', '_' or a space return
			// false.
			return ((ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z'));
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rp.u(").append(')').toString());
		}
	}

	static final void executeComponentRefresh(ScriptFrame frame, byte unused) {
		try {
			// The state is chosen as in the other component handlers, and both its currentRegion
			// and currentFile are passed on.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			RegionRenderer.resetComponentState(call.currentRegion, call.currentFile, frame,
					(byte) 109);
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rp.gy(").append(')').toString());
		}
	}

	static final void executeWidgetToggle(ScriptFrame frame, int unused) {
		try {
			int i = frame.flags[
					(frame.objectCount -= -713281601) * 362790975];
			ObjectDefinition widget = DefinitionCache.getObjectById(i, -897853774);
			WidgetType.popStoredValue(widget, ItemCountProvider.pool[i >> 16], frame, (byte) -2);
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rp.jr(").append(')').toString());
		}
	}

	/**
	 * Every view range level (ZoomLevel), for the lookups by id; a new array on each call.
	 */
	public static ZoomLevel[] zoomLevels(int unused) {
		// The order is ZOOM_0, ZOOM_1, ZOOM_2.
		return new ZoomLevel[]{ZoomLevel.ZOOM_0, ZoomLevel.ZOOM_1, ZoomLevel.ZOOM_2};
	}
}

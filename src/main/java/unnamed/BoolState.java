/*
 * Holds two shared BoolState instances, OFF and ON, each storing its code in scaled form, and
 * finds one by its scaled code. The other static methods are script handlers working on a
 * ScriptFrame: dispatchEvent and pushLayoutValue read the frame's active ScriptState, chosen by
 * its dirty flag. pushClientSetting pushes a value combined from two client fields. applyZoomLevel
 * picks the shared font renderer and metrics for a mode and the target zoom. The constructor and
 * the handlers rethrow any RuntimeException wrapped by ExceptionWrapper with a method tag.
 */
package unnamed;

public class BoolState {
	/** The loader of Registries value tables, set at start-up (FieldDecoder). */
	public static DefinitionLoader2 cachedHandle;

	public int code;
	static final BoolState OFF;
	public static final BoolState ON;

	static {
		OFF = new BoolState(0);
		ON = new BoolState(1);
	}

	// Codes are stored scaled; multiplying by 131547429 gives back the plain value.
	static BoolState findByCode(int value) {
		// Any value matching neither instance's scaled code gives null.
		if (value == OFF.code * 131547429) {
			return BoolState.OFF;
		} else if (value == ON.code * 131547429) {
			return BoolState.ON;
		} else {
			return null;
		}
	}

	BoolState(int code) {
		try {
			this.code = 2011493037 * code;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gy.<init>(").append(')').toString());
		}
	}

	/**
	 * Same comparison as findByCode, so both return the same instance or null for the same input.
	 */
	static BoolState findByCodeAlt(int value) {
		if (value == OFF.code * 131547429) {
			return BoolState.OFF;
		} else if (value == ON.code * 131547429) {
			return BoolState.ON;
		} else {
			return null;
		}
	}

	static final void dispatchEvent(ScriptFrame frame, int unused) {
		try {
			// A dirty frame reads from readyList, otherwise from pendingList; pushLayoutValue
			// makes the same choice.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			ViewportFitController.applyEntity(call.currentRegion, call.currentFile, frame, (short) 10586);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gy.dw(").append(')').toString());
		}
	}

	static final void pushClientSetting(ScriptFrame frame, byte unused) {
		try {
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.heightOffset * -2082618069 - client.inputSeedB * -847281751;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gy.ajk(").append(')').toString());
		}
	}

	/**
	 * mode selects row 0 to 2 and targetZoom selects column 0 to 4, so mode 1 at zoom 4.0 uses
	 * entry [1][2]. Any other mode, or a zoom below 8 that is not exactly 2, 3, 4 or 6 (5.0, say),
	 * returns and leaves both shared fields unchanged.
	 */
	static void applyZoomLevel(int mode, int unused) {
		try {
			int row;
			if (mode == 0) {
				row = 0;
			} else if (1 == mode) {
				row = 1;
			} else {
				if (mode != 2) {
					return;
				}

				row = 2;
			}

			int column;
			if (GlobalState.targetZoom == 2.0F) {
				column = 0;
			} else if (GlobalState.targetZoom == 3.0F) {
				column = 1;
			} else if (GlobalState.targetZoom == 4.0F) {
				column = 2;
			} else if (6.0F == GlobalState.targetZoom) {
				column = 3;
			} else {
				if (!((double) GlobalState.targetZoom >= 8.0D)) {
					return;
				}

				column = 4;
			}

			SocketEndpoint.sharedHandle = GlobalState.fontRenderers[row][column];
			CameraAngle.activeMetrics = GlobalState.fontMetrics[row][column];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gy.dr(").append(')').toString());
		}
	}

	static final void pushLayoutValue(ScriptFrame frame, int unused) {
		try {
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			ObjectDefinition def = call.currentRegion;
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = def.offsetX * -128705519;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("gy.pz(").append(')').toString());
		}
	}

}

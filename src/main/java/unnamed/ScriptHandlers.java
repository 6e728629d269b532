/*
 * Holds three static script handlers and a small per-frame value holder. scheduleEntries hands a
 * client script to PlayerUpdater for each definition that carries string arguments.
 * sendPacketFromStack and unpackAndSendRegion take operands from a ScriptFrame's int stack and
 * pass them to SceneLoader.executeOp and FrameCache.setCameraPosition. Each handler rethrows any
 * RuntimeException through ExceptionWrapper.wrap, tagged with a string naming the method.
 */
package unnamed;

public class ScriptHandlers {
	int flags;
	int[] intValues;
	Object[] objectValues;
	long[] longValues;
	/**
	 * The script of this call frame (a ScriptFrame.entries slot); the interpreter's error report
	 * (BackgroundWorker.runScript) lists each caller by its node key, as the failing script.
	 */
	Model source;

	/**
	 * Definitions whose stringArgs is null are skipped. Each other one gets a new ScriptFrame2
	 * aimed at it and carrying its stringArgs, passed to PlayerUpdater.runClientScript in array
	 * order.
	 */
	public static void scheduleEntries(ObjectDefinition[] models, int i) {
		try {
			for (int index = 0; index < models.length; index++) {
				ObjectDefinition model = models[index];
				if (model.stringArgs != null) {
					ScriptFrame2 scriptevent = new ScriptFrame2();
					scriptevent.dest = model;
					scriptevent.values = model.stringArgs;
					PlayerUpdater.runClientScript(scriptevent, 2000000, 1177679131);
				}
			}

		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ua.c(" + ')');
		}
	}

	static final void sendPacketFromStack(ScriptFrame frame, byte unused) {
		try {
			ObjectDefinition model = ((frame.dirty ? frame.readyList : frame.pendingList).currentRegion);
			frame.objectCount -= 1457118582;
			// Reads up to five byte pairs, stopping at the first negative value.
			int i = 0;
			for (; i < 10; i += 2) {
				if (frame.flags[frame.objectCount * 362790975 + i] < 0) {
					break;
				}
			}
			byte[] firstBytes = null;
			byte[] secondBytes = null;
			// Only even slots are tested, and the loop stops at the first negative one. For stack
			// values 5, 7, -1, i ends at 2, giving firstBytes {5} and secondBytes {7}. If the
			// first slot is negative, both arrays stay null when passed to executeOp.
			if (i > 0) {
				firstBytes = new byte[i / 2];
				secondBytes = new byte[i / 2];
				for (i -= 2; i >= 0; i -= 2) {
					firstBytes[i / 2] = (byte) frame.flags[i + frame.objectCount * 362790975];
					secondBytes[i / 2] = (byte) frame.flags[i + frame.objectCount * 362790975 + 1];
				}
			}
			SceneLoader.executeOp(model, firstBytes, secondBytes, frame, (byte) -104);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ua.kj(" + ')');
		}
	}

	static final void unpackAndSendRegion(ScriptFrame frame, int unused) {
		try {
			int packed = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			// The packed int holds two 14-bit fields, each 0 to 16383. For packed = 3 * 16384 + 5
			// = 49157, the call gets 3 and 5.
			FrameCache.setCameraPosition(packed >> 14 & 16383, packed & 16383, 1232574179);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ua.aji(" + ')');
		}
	}

	ScriptHandlers() {
		try {
			flags = -2079866359;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ua.<init>(" + ')');
		}
	}

	static int modelScale;
}

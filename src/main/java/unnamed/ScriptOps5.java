/*
 * Script opcode handlers and helpers that work on a ScriptFrame's int stack, which is frame.flags
 * indexed by the scaled counter frame.objectCount, plus a rotation helper for 8x8 block
 * coordinates. The two component handlers take a packed id off the stack and look up its
 * ObjectDefinition. They also take the ScriptContext in ItemCountProvider.pool chosen by the id's
 * upper 16 bits, then hand both to a worker method. Each method catches any RuntimeException and
 * rethrows it through ExceptionWrapper.wrap with a short tag. All FLAG_ constants are powers of
 * two, and several are repeated under a _B name.
 */
package unnamed;

public class ScriptOps5 {

	public static final int FLAG_2 = 2;

	public static final int FLAG_524288 = 524288;

	public static final int FLAG_32 = 32;

	public static final int FLAG_64 = 64;

	public static final int FLAG_8 = 8;

	public static final int FLAG_128 = 128;

	public static final int FLAG_4 = 4;

	public static final int FLAG_32768 = 32768;

	public static final int FLAG_8192 = 8192;

	public static final int FLAG_16 = 16;

	public static final int FLAG_262144 = 262144;

	public static final int FLAG_1024 = 1024;

	public static final int FLAG_512 = 512;

	public static final int FLAG_65536 = 65536;

	public static final int FLAG_4096 = 4096;

	public static final int FLAG_16_B = 16;

	public static final int FLAG_262144_B = 262144;

	public static final int FLAG_2097152 = 2097152;

	public static final int FLAG_4194304 = 4194304;

	public static final int FLAG_2048 = 2048;

	public static final int FLAG_1048576 = 1048576;

	public static final int FLAG_32_B = 32;

	public static final int FLAG_8388608 = 8388608;

	public static final int FLAG_64_B = 64;

	public static final int FLAG_4_B = 4;

	public static final int FLAG_16384 = 16384;

	public static final int FLAG_1 = 1;

	public static final int FLAG_1_B = 1;

	public static final int FLAG_8_B = 8;

	public static final int FLAG_8192_B = 8192;

	public static final int FLAG_128_B = 128;

	public static final int FLAG_256 = 256;

	public static final int FLAG_4096_B = 4096;

	public static final int FLAG_512_B = 512;

	public static final int FLAG_256_B = 256;

	public static final int FLAG_2_B = 2;

	public static final int FLAG_524288_B = 524288;

	public static final int FLAG_1024_B = 1024;

	public static final int FLAG_4194304_B = 4194304;

	public static final int FLAG_131072 = 131072;

	public static final int FLAG_16384_B = 16384;

	public static final int FLAG_8388608_B = 8388608;

	public static final int FLAG_2097152_B = 2097152;

	public static final int FLAG_131072_B = 131072;

	public static final int FLAG_65536_B = 65536;

	public static final int FLAG_1048576_B = 1048576;

	public static final int FLAG_33554432 = 33554432;

	public static final int FLAG_67108864 = 67108864;

	public static final int FLAG_16777216 = 16777216;

	public static final int FLAG_134217728 = 134217728;

	/**
	 * Construction always fails: the thrown Error is not a RuntimeException, so it escapes the
	 * handler.
	 */
	ScriptOps5() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.<init>(" + ')');
		}
	}

	/**
	 * The int parameter is not used.
	 */
	static void refreshScreenConfig(int i) {
		try {
			ScreenConfig.modelCache.clearSoftNodes((short) 18444);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.c(" + ')');
		}
	}

	// Maps a coordinate inside an 8x8 block for the given rotation (low two bits of mode).
	public static int rotateCoordinate(int i, int j, int mode, byte dummy) {
		try {
			// Only the low two bits count, so mode 6 acts like 2: with i = 3 it returns 7 - 3 = 4.
			// Mode 1 returns j unchanged and mode 3 returns 7 - j. Inputs outside 0..7 are not
			// checked.
			int bits = mode & 3;
			if (bits == 0) {
				return i;
			}
			if (bits == 1) {
				return j;
			}
			if (2 == bits) {
				return 7 - i;
			}
			return 7 - j;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.n(" + ')');
		}
	}

	/**
	 * Takes the same steps as handleComponentOp and differs only in the worker it calls.
	 */
	static final void applyComponentOp(ScriptFrame frame, byte i) {
		try {
			// Moves the counter back one entry, the reverse of the step pushClientVar makes before
			// writing, and reads the entry there; every index multiplies the scaled counter by
			// 362790975.
			frame.objectCount -= -713281601;
			int hash = frame.flags[362790975 * frame.objectCount];
			ObjectDefinition objectDef = DefinitionCache.getObjectById(hash, -897853774);
			// The upper 16 bits of the popped value select the widget group; the whole value is
			// passed unchanged to DefinitionCache.getObjectById.
			ScriptContext widget = ItemCountProvider.pool[hash >> 16];
			FrameOps.applyWidgetItem(objectDef, widget, true, 1, frame, (byte) -123);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.hz(" + ')');
		}
	}

	static final void pushClientVar(ScriptFrame frame, byte i) {
		try {
			// Writes the preference value one slot past the current top, so the stack grows by
			// one; nothing is read from the frame first.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = ClientVarSource.preferences.preferences.getValue(-2069745902);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.aoy(" + ')');
		}
	}

	/**
	 * The frame argument is not used; widget state is cleared first, then InputState.active is
	 * switched off.
	 */
	static final void clearWidgetState(ScriptFrame frame, int i) {
		try {
			WidgetState.clearState(2123009572);
			InputState.active = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.aia(" + ')');
		}
	}

	static final void dispatchActiveCall(ScriptFrame frame, int i) {
		try {
			// frame.dirty picks readyList over pendingList; the region and file of the chosen
			// state go to opSetText with the frame.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			ScriptEventDispatch.opSetText(call.currentRegion, call.currentFile, frame, 1434000472);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.nm(" + ')');
		}
	}

	static final void handleComponentOp(ScriptFrame frame, int i) {
		try {
			frame.objectCount -= -713281601;
			int hash = frame.flags[frame.objectCount * 362790975];
			ObjectDefinition objectDef = DefinitionCache.getObjectById(hash, -897853774);
			ScriptContext widget = ItemCountProvider.pool[hash >> 16];
			WidgetState.executeStringOp(objectDef, widget, frame, 1333022828);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "lc.pi(" + ')');
		}
	}
}

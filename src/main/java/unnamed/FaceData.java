/*
 * Stores one four-vertex face with a type and a priority, plus coarse corner values derived from a
 * RegionRenderer's tileShift. It also holds a few static helpers that read a BufferHolder or pop
 * values from a ScriptFrame. Each member catches RuntimeException and rethrows it through
 * ExceptionTracer.wrap with a short label.
 */
package unnamed;

public class FaceData {
	final byte type;
	public static final int FLAG_TWO = 2;
	public static final int FLAG_FOUR = 4;
	final short x1;
	final int[] xs;
	public static final int FLAG_EIGHT = 8;
	final byte priority;
	final short x0;
	public static final int FLAG_SIXTEEN = 16;
	final short y0;
	final short y1;
	public static final int FLAG_ONE = 1;
	final int[] ys;
	final int[] zs;
	final short[] scratchA;
	final short[] scratchB;
	final short[] scratchC;

	FaceData(RegionRenderer renderer, int faceType, int facePriority, int vx0, int vx1, int vx2, int vx3,
			int vy0, int vy1, int vy2, int vy3, int vz0, int vz1, int vz2, int vz3) {
		try {
			// Type and priority are narrowed to byte, so inputs outside -128..127 wrap around.
			type = (byte) faceType;
			priority = (byte) facePriority;
			xs = new int[4];
			ys = new int[4];
			zs = new int[4];
			xs[0] = vx0;
			xs[1] = vx1;
			xs[2] = vx2;
			xs[3] = vx3;
			ys[0] = vy0;
			ys[1] = vy1;
			ys[2] = vy2;
			ys[3] = vy3;
			zs[0] = vz0;
			zs[1] = vz1;
			zs[2] = vz2;
			zs[3] = vz3;
			// x0 and x1 come from vertices 0 and 2, and y0 and y1 from the z values of the same
			// two vertices. Each is shifted right by a count computed from renderer.tileShift, and
			// Java uses only the low five bits of an int shift count. The results are then
			// narrowed to short.
			x0 = (short) (vx0 >> -1920423845 * renderer.tileShift);
			x1 = (short) (vx2 >> -1920423845 * renderer.tileShift);
			y0 = (short) (vz0 >> renderer.tileShift * -1920423845);
			y1 = (short) (vz2 >> renderer.tileShift * -1920423845);
			// The three scratch arrays hold four entries each and are left at zero here.
			scratchA = new short[4];
			scratchB = new short[4];
			scratchC = new short[4];
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rl.<init>(").append(')').toString());
		}
	}

	static ItemRequirementMatcher readSizePair(BufferHolder buf, byte unused) {
		try {
			// Read order matters: the first unsigned byte becomes the first constructor argument,
			// and each value lies in 0..255.
			int first = buf.readUnsignedByte((byte) 1);
			int second = buf.readUnsignedByte((byte) 1);
			return new ItemRequirementMatcher(first, second);
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rl.f(").append(')').toString());
		}
	}

	static final void setFlagFromStack(ScriptFrame frame, int unused) {
		try {
			// Unless the game state check matches 10, the method returns without touching the
			// frame.
			if (10 != client.gameState * 320640379)
				return;
			Labels.enabled = frame.flags[
					(frame.objectCount -= -713281601) * 362790975] == 1;
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rl.aqt(").append(')').toString());
		}
	}

	static final void setTextInputValue(ObjectDefinition definition, ScriptContext context,
			ScriptFrame frame, byte unused) {
		try {
			String text = (String) frame.objects[
					(frame.head -= 909341825) * -894383231];
			// When parseTriggers returns a non-null result, the text's last character is dropped
			// before the arguments are parsed from it.
			if (StringUtil2.parseTriggers(text, frame, 212047053) != null)
				text = text.substring(0, text.length() - 1);
			definition.objectArgs = ScriptOps8.popArguments(text, frame, -1934377386);
			definition.hasDefaultParams = true;
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rl.lv(").append(')').toString());
		}
	}

	static final void invokeComponentHandler(ScriptFrame frame, int unused) {
		try {
			// frame.dirty picks readyList, otherwise pendingList. Only that state's currentRegion
			// is passed on.
			ScriptState call = frame.dirty ? frame.readyList : frame.pendingList;
			OpCode.applyOpToTarget(call.currentRegion, frame, 1582807064);
		} catch (RuntimeException e) {
			throw ExceptionTracer.wrap(e, new StringBuilder().append("rl.kz(").append(')').toString());
		}
	}
}

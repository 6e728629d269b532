/*
 * Holds static array-copy helpers and two script handlers that work on a ScriptFrame's stacks; the
 * class is not meant to be instantiated.
 */
package unnamed;

public class GameMode
{
	public static ClientSettings3 sharedBuffer;
	
	/**
	 * Null gives null; otherwise a new array of equal length receives every element, so an empty
	 * array yields a new empty array.
	 */
	public static short[] copyShorts(short[] shorts) {
		if (null == shorts) {
			return null;
		}
		short[] copy = new short[shorts.length];
		System.arraycopy(shorts, 0, copy, 0, shorts.length);
		return copy;
	}
	/**
	 * Always throws Error, which is not a RuntimeException, so the catch never wraps it and no
	 * instance can be made.
	 */
	GameMode() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("va.<init>(").append(')').toString());
		}
	}
	
	/**
	 * Same null-preserving full copy as copyShorts, for bytes.
	 */
	public static byte[] copyBytes(byte[] bytes) {
		if (null == bytes) {
			return null;
		}
		byte[] copy = new byte[bytes.length];
		System.arraycopy(bytes, 0, copy, 0, bytes.length);
		return copy;
	}
	public static byte[] cloneBytes(byte[] bytes) {
		if (null == bytes) {
			return null;
		}
		byte[] copy = new byte[bytes.length];
		System.arraycopy(bytes, 0, copy, 0, bytes.length);
		return copy;
	}
	
	static void pushArrayLength(ScriptFrame frame, int unused) {
		try {
			// The two updates to objectCount cancel out and leave it unchanged; the first
			// positions the id read from flags, the second positions the slot that receives
			// statIds' length, or 0 when statIds is null.
			Script script = ScriptEngine.sharedRegistry.getById(frame.flags[(frame.objectCount -= -713281601)
					* 362790975], -2103427167);
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = null == script.statIds ? 0 : script.statIds.length;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("va.s(").append(')').toString());
		}
	}
	
	static final void printString(ScriptFrame frame, byte unused) {
		try {
			// Lowers head before indexing, takes the String in that objects slot and hands it to
			// WorldEntry.addFriend with false.
			WorldEntry.addFriend((String)frame.objects[(frame.head -= 909341825) * -894383231], false, -703580991);
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("va.xj(").append(')').toString());
		}
	}
}

/*
 * Holds a label and four integer fields that are stored scaled and read back through getters, with
 * paired forms that ignore an int argument. Static helpers rotate a quarter-turn index, wrap a
 * table in a PixelEncoder, and build the login key block. The key block also publishes the
 * generated keys in two static slots.
 */
package unnamed;

import java.security.SecureRandom;

import unnamed.BufferHolder;
import unnamed.CachedIndexSlot;
import unnamed.FieldAccessor;
import unnamed.PixelEncoder;
import unnamed.SortedTable;

public class LoginKeys {

	public int getFrame(int dummy) {
		try {
			// The product uses wrapping 32-bit int arithmetic.
			return frameKey * 1014382139;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "py.h(" + ')');
		}
	}

	public int getHeight() {
		return 1492601543 * heightKey;
	}

	public int getWidth() {
		return 1219657837 * widthKey;
	}

	public int getWidth(int dummy) {
		try {
			return 1219657837 * widthKey;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "py.w(" + ')');
		}
	}

	public int getHeight(int dummy) {
		try {
			return 1492601543 * heightKey;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "py.z(" + ')');
		}
	}

	LoginKeys() {
		try {

		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "py.<init>(" + ')');
		}
	}

	public String getName() {
		// getName, getTitle and getLabel all return the same label.
		return label;
	}

	public String getTitle() {
		return label;
	}

	public int getFrameValue() {
		return frameKey * 1014382139;
	}

	public String getLabel(int dummy) {
		try {
			return label;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "py.n(" + ')');
		}
	}

	public int getCount(int dummy) {
		try {
			return countKey * -1356729147;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "py.c(" + ')');
		}
	}

	public int getHeightValue() {
		return 1492601543 * heightKey;
	}

	public int getCountValue() {
		return countKey * -1356729147;
	}

	// Rotates a quarter-turn index (0..3) depending on the mode
	static int advanceIndex(int index, int mode, int extra) {
		try {
			// Mode 9 steps forward one quarter. Modes 10 and 11 both step back one, since adding 3
			// mod 4 equals subtracting 1. For example, index 0 with mode 10 gives 3. Other modes
			// return the index unmasked.
			if (mode == 9)
				index = (index + 1) & 3;
			if (10 == mode)
				index = (index + 3) & 3;
			if (11 == mode)
				index = (3 + index) & 3;
			return index;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "py.n(" + ')');
		}
	}

	static FieldAccessor createBuffer(SortedTable table, int channels) {
		try {
			// channels is not used.
			return new PixelEncoder(table);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "py.avl(" + ')');
		}
	}

	static BufferHolder createLoginKeys(int dummy) {
		try {
			// Writes 17 bytes: the byte 10, then four ints.
			BufferHolder buffer = new BufferHolder(518);
			SecureRandom random = new SecureRandom();
			CachedIndexSlot.cachedIndexes = new int[4];
			// nextDouble is below 1, so each key falls in 0 to 99,999,998.
			CachedIndexSlot.cachedIndexes[0] = (int) (random.nextDouble() * 9.9999999E7D);
			CachedIndexSlot.cachedIndexes[1] = (int) (random.nextDouble() * 9.9999999E7D);
			CachedIndexSlot.cachedIndexes[2] = (int) (random.nextDouble() * 9.9999999E7D);
			CachedIndexSlot.cachedIndexes[3] = (int) (random.nextDouble() * 9.9999999E7D);
			buffer.writeByte(10, 1707546416);
			buffer.writeInt(CachedIndexSlot.cachedIndexes[0], -2107691627);
			buffer.writeInt(CachedIndexSlot.cachedIndexes[1], 700400102);
			buffer.writeInt(CachedIndexSlot.cachedIndexes[2], -821653824);
			buffer.writeInt(CachedIndexSlot.cachedIndexes[3], -2049174007);
			// The four keys sent in the block are the session's XTEA/ISAAC keys: the login drivers
			// encrypt and seed their ciphers with ServerSession.sessionKeys (as the reconnect path's
			// SessionState.generateKeys hands them on), which nothing else sets on these paths.
			ServerSession.sessionKeys = CachedIndexSlot.cachedIndexes;
			return buffer;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "py.g(" + ')');
		}
	}

	static boolean keysReady;

	static int keyCounter = 0;

	int widthKey;

	String label;

	int frameKey;

	int heightKey;

	int countKey;
}

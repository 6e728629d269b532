/*
 * Holds a small set of shared flag instances and some static script helpers. Each getter compares
 * by identity and returns -1 for NONE; any other instance returns its decoded code with bit 24
 * set. The helpers work on a ScriptFrame's object and int stacks, or check and change the client's
 * game state.
 */
package unnamed;

import java.io.File;

public class PackedFlag {

	static final PackedFlag KIND_THREE;
	static final PackedFlag KIND_ZERO;
	static final PackedFlag KIND_FOUR;
	static final PackedFlag KIND_ONE;
	/**
	 * NONE is found by identity, so a separately built instance with value 2 is not treated as
	 * NONE.
	 */
	static final PackedFlag NONE = new PackedFlag(2);
	static final PackedFlag KIND_FIVE;

	// Stored multiplied by a constant; decoded by multiplying with its inverse
    final int code;

	static {
		KIND_THREE = new PackedFlag(3);
		KIND_FOUR = new PackedFlag(4);
		KIND_ONE = new PackedFlag(1);
		KIND_ZERO = new PackedFlag(0);
		KIND_FIVE = new PackedFlag(5);
	}

	PackedFlag(int value) {
		try {
			this.code = value * -1566597925;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception,
					new StringBuilder().append("et.<init>(").append(')').toString());
		}
	}

	int encode(byte check) {
		try {
			// For any instance except NONE, 16777216 (1 << 24) is ORed onto the decoded code.
			return this == NONE ? -1 : 16777216 | this.code * -1448673453;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception,
					new StringBuilder().append("et.n(").append(')').toString());
		}
	}

	int getPackedValue() {
		return this == NONE ? -1 : 16777216 | this.code * -1448673453;
	}
	
	int getFlagBits() {
		return this == NONE ? -1 : 16777216 | this.code * -1448673453;
	} 
	
	int getSlot() {
		return this == NONE ? -1 : 16777216 | this.code * -1448673453;
	}

	int getIndex() {
		return this == NONE ? -1 : 16777216 | this.code * -1448673453;
	}

	public static void render(ScriptTrigger state, int first, int second, Renderable sceneObject,
			int check) {
		try {
			ScriptFrame frame = EntityDefinition2.acquireFrame(764078011);
			// The sink is attached only for the prepareScriptArgs call and then cleared, so later
			// frame users do not see this object.
			frame.sink = sceneObject;
			ColorChannelProvider.prepareScriptArgs(state, first, second, frame, -831042858);
			frame.sink = null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception,
					new StringBuilder().append("et.d(").append(')').toString());
		}
	}

	// Pops a string and two ints (start, end) and pushes the substring
	static final void substringFromStack(ScriptFrame frame, int check) {
		try {
			// The head moves down before the read, so the string comes from the top object slot.
			String text = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			// The int stack drops two entries: start is in the lower slot and end is in the slot
			// above it.
			frame.objectCount -= -1426563202;
			int start = frame.flags[frame.objectCount * 362790975];
			int end = frame.flags[362790975 * frame.objectCount + 1];
			// The substring goes into the object slot freed above. Out-of-range indices throw, and
			// the catch wraps them.
			frame.objects[(frame.head += 909341825) * -894383231 - 1] = text.substring(start, end);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception,
					new StringBuilder().append("et.acz(").append(')').toString());
		}
	}

	// Pops a path string and pushes 1 or 0 depending on the file check
	static final void fileExistsOnStack(ScriptFrame frame, byte check) {
		try {
			String path = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			boolean exists = ClientGlobals.fileSystem.fileExists(new File(path), -844473147);
			// The boolean becomes 1 or 0 and is stored in the int stack.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = exists ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception,
					new StringBuilder().append("et.aim(").append(')').toString());
		}
	}

	public static void verifyState(int check) {
		try {
			// This only acts in game state 19. It switches to state 1 when both checks fail.
			if (19 == 320640379 * client.gameState) {
				if (!Opcode.isEnabled(786652741) && !ScriptOpcodes3.isSessionActive(1555002226)) {
					AudioMixer.changeGameState(1, 340466248);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception,
					new StringBuilder().append("et.n(").append(')').toString());
		}
	}
}

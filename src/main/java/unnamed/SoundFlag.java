/*
 * Three SoundFlag constants hold a scaled int value. Beside them are static helpers: script ops
 * that read a network entry and set one of three label-hiding toggles, a request that stores
 * credentials and switches game state, and a chat-type test.
 */
package unnamed;

public class SoundFlag {

	static final SoundFlag DEFAULT_FLAG = new SoundFlag(0);

	static final SoundFlag OFF = new SoundFlag(1);

	static final SoundFlag ON = new SoundFlag(2);

	int value;

	SoundFlag(int i) {
		try {
			value = ((-922607455) * i);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gx.<init>(" + ')');
		}
	}

	static final void pushFieldValue(ScriptFrame scriptframe, int i) {
		try {
			int slot = (scriptframe.flags[(scriptframe.objectCount -= -713281601) * 362790975]);
			// The entry's scaled value replaces the slot index on the stack, leaving the depth
			// unchanged.
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = ((scriptframe.network.entries[slot].value) * 1308898131);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gx.aan(" + ')');
		}
	}

	static final void setFlagFromStack(ScriptFrame scriptframe, int i) {
		try {
			// -1426563202 is twice -713281601, so two ints come off at once: the flag index, then
			// a value where only 1 means true. Indexes 0, 1 and 2 pick small, medium and large
			// labels; any other index throws, and the throw is wrapped below.
			scriptframe.objectCount -= -1426563202;
			int flagIndex = (scriptframe.flags[362790975 * scriptframe.objectCount]);
			boolean bool = (1 == (scriptframe.flags[362790975 * scriptframe.objectCount + 1]));
			if (flagIndex == 0)
				GlobalState.hideSmallLabels = bool;
			else if (flagIndex == 1)
				GlobalState.hideMediumLabels = bool;
			else {
				if (2 != flagIndex) {
					throw new RuntimeException();
				}
				GlobalState.hideLargeLabels = bool;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gx.ahb(" + ')');
		}
	}

	public static void sendChatMessage(String text, String argument, int i) {
		try {
			// Text over 320 characters, or a refusal from Connection.canLogin, returns without
			// closing the connection or storing anything.
			if (text.length() > 320)
				return;
			if (!Connection.canLogin(-1724390356))
				return;
			client.connection.close(-1877717231);
			Bzip2Decoder.prepare(1800903225);
			IntObjectSorter.username = text;
			IntObjectSorter.password = argument;
			AudioMixer.changeGameState(7, 340466248);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gx.b(" + ')');
		}
	}

	public static boolean isChatType(int i, byte unused) {
		try {
			// True only for 10, 4, 9 and 14.
			return i == 10 || i == 4 || i == 9 || i == 14;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "gx.ex(" + ')');
		}
	}

}

/*
 * Script handlers that take operands from a ScriptFrame's int stack (flags, counter objectCount)
 * or object stack (objects, counter head) and write a result back, plus sendStringPair, which
 * builds and sends an outgoing packet. Both counters are stored scaled, and every index multiplies
 * them by a fixed constant. Each step of 909341825 on head or 713281601 on objectCount is one
 * entry. The OP_ constants are not read by any method here.
 */
package unnamed;

public class ScriptStackOps {

	public static final int OP_13 = 13;

	public static final int OP_17 = 17;

	public static final int OP_15 = 15;

	public static final int OP_26 = 26;

	public static final int OP_4 = 4;

	public static final int OP_8 = 8;

	public static final int OP_9 = 9;

	public static final int OP_21 = 21;

	public static final int OP_6 = 6;

	public static final int OP_23 = 23;

	public static final int OP_14 = 14;

	public static final int OP_1 = 1;

	public static final int OP_24 = 24;

	public static final int OP_3 = 3;

	public static final int OP_10 = 10;

	public static final int OP_11 = 11;

	public static final int OP_27 = 27;

	public static final int OP_28 = 28;

	public static final int OP_16 = 16;

	public static final int OP_7 = 7;

	public static final int OP_25 = 25;

	public static final int OP_2 = 2;

	public static final int OP_20 = 20;

	public static final int OP_29 = 29;

	public static final int OP_5 = 5;

	public static final int OP_19 = 19;

	/**
	 * Construction always fails, because the Error is not caught by the RuntimeException handler.
	 */
	ScriptStackOps() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ld.<init>(" + ')');
		}
	}

	static final void pushItemAttribute(ScriptFrame frame, int i) {
		try {
			frame.objectCount -= -713281601;
			int itemId = frame.flags[362790975 * frame.objectCount];
			ItemDef itemDefinition = BitMask.definitionLoader.get(itemId, 1313098843);
			// One step back to read and one step forward to write, so the attribute replaces the
			// id and the stack depth is unchanged.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = itemDefinition.shadowColor * -1140189225;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ld.acy(" + ')');
		}
	}

	static final void pushCanvasSize(ScriptFrame frame, byte i) {
		try {
			// Two pushes: subBuildNumber goes first, then clientRevision lands in the slot above
			// it.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.subBuildNumber * -28076563;
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = client.clientRevision * -868520263;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ld.ams(" + ')');
		}
	}

	static void sendStringPair(int i, String string, String otherString, int dummy) {
		try {
			// With no connection nothing is sent and no error is raised.
			if (client.connection != null) {
				OutgoingPacket packet = Category.createBuffer(RequestType.stringPairMessage, client.connection.cipher, (byte) 58);
				// The length counts both encoded strings plus 1 for the single byte written
				// between them, so the writes below must keep this order.
				packet.buffer.writeShort(1 + StringUtil.getEncodedLength(string, 1369481794) + StringUtil.getEncodedLength(otherString, -409636984), -1205476926);
				packet.buffer.writeString(string, 1972660712);
				packet.buffer.writeByte(i, -1069383027);
				packet.buffer.writeString(otherString, 2112830976);
				client.connection.send(packet, -987088882);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ld.avu(" + ')');
		}
	}

	static final void selectString(ScriptFrame frame, int i) {
		try {
			// 1818683650 is twice the 909341825 step, so two strings are taken off. name1 is the
			// lower one and name2 the one above it.
			frame.head -= 1818683650;
			String name1 = (String) frame.objects[frame.head * -894383231];
			String name2 = (String) frame.objects[-894383231 * frame.head + 1];
			// The second string is kept only when a definition exists and is mirrored; in every
			// other case, a null definition included, the first is kept. One result replaces the
			// two.
			if (null != GameState.defaultInstance.definition && GameState.defaultInstance.definition.mirrored) {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = name2;
			} else {
				frame.objects[(frame.head += 909341825) * -894383231 - 1] = name1;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ld.abj(" + ')');
		}
	}

	static final void lookupTableValue(ScriptFrame frame, byte i) {
		try {
			SortedTable varSource = frame.loader;
			// The top int is replaced in place, with the counter untouched, by the sorted-index
			// entry at that position. An index out of range throws, and the handler below wraps
			// it.
			frame.flags[frame.objectCount * 362790975 - 1] = varSource.buildSortedIndex((byte) 1)[frame.flags[frame.objectCount * 362790975 - 1]];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ld.zi(" + ')');
		}
	}
}

/*
 * Holds a name and a description that are filled from a PacketReader, plus static script handlers
 * that work on a ScriptFrame's object and int stacks. The three reader methods read the same two
 * strings in the same order and differ only in the check value they pass to readStringChecked. The
 * handlers log a string to chat, push the loader's typeB, apply an object definition, send a
 * parameter packet for the current session, or clear a component's child definitions. Each handler
 * rethrows any RuntimeException through ErrorReporter.wrap with a short tag.
 */
package unnamed;

public class StringUtil {

	public String name;
	
	public String description;
	
	/**
	 * The name is read before the description, and that order has to match how the data was
	 * written. read and readSecondary use the same order with their own check values.
	 */
	void readPrimary(PacketReader reader) {
		this.name = reader.readStringChecked(-537284938);
		this.description = reader.readStringChecked(-878651195);
	}

	void read(PacketReader reader, short unused) {
		try {
			this.name = reader.readStringChecked(1093922980);
			this.description = reader.readStringChecked(1252202651);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fq.n(" + ')'));
		}
	}

	static String[] dirNames;
	
	StringUtil() {
		try {
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fq.<init>(" + ')'));
		}
	}
	
	void readSecondary(PacketReader reader) {
		this.name = reader.readStringChecked(1139016489);
		this.description = reader.readStringChecked(15339360);
	}
	
	static final void scriptLogString(ScriptFrame frame, int unused) {
		try {
			String string = (String) frame.objects[(frame.head -= 909341825) * -894383231];
			ClientCallback.sendChatLine(string, 74309025);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fq.yt(" + ')'));
		}
	}

	static final void scriptPushContext(ScriptFrame frame, int unused) {
		try {
			frame.flags[((frame.objectCount -= 713281601) * 362790975) - 1] = frame.loader.typeB;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fq.zq(" + ')'));
		}
	}
	
	static final void scriptOpenWidget(ScriptFrame frame, int unused) {
		try {
			int componentHandle = frame.flags[((frame.objectCount -= -713281601) * 362790975)];
			// The same handle is used twice: once to fetch the definition here, and once, shifted,
			// to pick the pool entry passed to setFieldFromStack.
			ObjectDefinition objectDef = DefinitionCache.getObjectById(componentHandle, -897853774);
			// The upper sixteen bits of the handle pick the pool slot, so a handle of 0x00050003
			// selects pool[5].
			RegionRenderer.setFieldFromStack(objectDef, (ItemCountProvider.pool[componentHandle >> 16]), frame,
					-4100553);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fq.dc(" + ')'));
		}
	}

	/**
	 * The result is two more than the string's character count, so "abc" gives 5. A null string
	 * throws a NullPointerException, which is wrapped like any other failure.
	 */
	public static int getEncodedLength(String val, int unused) {
		try {
			return val.length() + 2;
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fq.l(" + ')'));
		}
	}

	static final void scriptSendWidgetPacket(ScriptFrame frame, int unused) {
		try {
			OutgoingPacket2 connection = BackgroundWorker.getActiveInterface(-408476175);
			OutgoingPacket packet = Category.createBuffer(RequestType.kind97, connection.cipher, (byte) 51);
			packet.buffer.writeByte(0, -1680893427);
			// remember where the payload starts so its length can be patched in afterwards
			int start = packet.buffer.position * 457405365;
			packet.buffer.writeByte(1, 246062803);
			packet.buffer.writeInt(730657495 * frame.sessionState.id, -313730991);
			frame.sessionState.definition.applyParams(packet.buffer, frame.sessionState.values, -670000914);
			// Scaled position minus start is everything written after start. That covers the byte
			// 1, the int and all of the parameters, so any write added before this line changes
			// the value written back.
			packet.buffer.writeBackByte(457405365 * packet.buffer.position - start, (byte) 50);
			connection.send(packet, 1825584925);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fq.aex(" + ')'));
		}
	}

	static final void scriptClearWidgetState(ScriptFrame frame, byte unused) {
		try {
			int componentHandle = frame.flags[((frame.objectCount -= -713281601) * 362790975)];
			ObjectDefinition component = DefinitionCache.getObjectById(componentHandle, -897853774);
			// Both child lists are cleared before markDirty, so the component is only flagged
			// after its state has changed.
			component.childDefsB = null;
			component.childDefs = null;
			WidgetUpdater.markDirty(component, -290302192);
		} catch (RuntimeException exception) {
			throw ErrorReporter.wrap(exception, ("fq.bo(" + ')'));
		}
	}
	
}

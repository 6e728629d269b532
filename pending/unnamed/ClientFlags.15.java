package unnamed;

public class ClientFlags {


	static int counterValue;


	public static boolean altRender;
	
	static final void sendScriptMessage(ScriptFrame frame, int check) {
		try {
			frame.head -= 1818683650;
			String name = (String)frame.objects[frame.head * -894383231];
			String message = (String)frame.objects[1 + frame.head * -894383231];
			// The name and message are popped before this check, so returning here drops the
			// message silently but still leaves the stack consistent.
			if (0 == 1876999611 * client.loginState && (client.loggedIn && !client.loginPending || client.reconnecting)) {
				return;
			}
			Interface iface = Network.getActiveInterface(-1266587634);
			OutgoingPacket packet = Assets.createBuffer(RequestType.kind53, iface.target, (byte)91);
			packet.buffer.writeInt(0, -91476347);
			// The start offset is taken after the leading int, so the written length covers only
			// the name and message.
			int start = packet.buffer.cursor * 457405365;
			packet.buffer.writeName(name, (byte)112);
			ScriptContext.writeString(packet.buffer, message, -1026452473);
			// length of the variable-size body written after the header
			packet.buffer.writeLength(457405365 * packet.buffer.cursor - start, -1709871073);
			iface.send(packet, 677083576);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "i.aef(" + ')');
		}
	}

	static final void setArrayElement(ScriptFrame frame, byte check) {
		try {
			int arrayIndex = frame.offsets[frame.seed * 1386454669];
			frame.objectCount -= -1426563202;
			int elementIndex = frame.flags[362790975 * frame.objectCount];
			// Negative indexes and indexes at or past this array's count both throw, and the throw
			// is rewrapped below.
			if (0 <= elementIndex && elementIndex < frame.counters[arrayIndex]) {
				frame.buffers[arrayIndex][elementIndex] = frame.flags[362790975 * frame.objectCount + 1];
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "i.ad(" + ')');
		}
	}

	static final void pushClientValue(ScriptFrame frame, byte check) {
		try {
			frame.objectCount -= 713281601;
			frame.flags[362790975 * frame.objectCount - 1] = ConfigSettings.active.state.getValue(-1033760485);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "i.aou(" + ')');
		}
	}

	static final void setMode(ScriptFrame frame, int check) {
		try {
			frame.objectCount -= -713281601;
			int mode = frame.flags[362790975 * frame.objectCount];
			// Setting the mode it already has does nothing, so the session is not reset.
			if (ConfigSettings.active.mode.getValue((byte)-37) != mode) {
				ConfigSettings.active.setValue(ConfigSettings.active.mode, mode, (short)29276);
				Session.resetState(186503047);
				client.busy = false;
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "i.any(" + ')');
		}
	}
}

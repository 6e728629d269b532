package unnamed;

public class Justification {

	/**
	 * Like Alignment, but the usable extent is at least the scaled font cursor rather than the
	 * canvas height.
	 */
	public int computeOffsetSimple(int containerSize, int totalSize) {
		int usable = totalSize;
		if (BitmapFont.cursor * 808956333 > totalSize) {
			usable = 808956333 * BitmapFont.cursor;
		}

		if (NONE == this) {
			return 0;
		} else if (FULL == this) {
			return usable - containerSize;
		} else if (this == HALF) {
			// With usable 100 and container 41 this gives 29, because integer division truncates.
			return (usable - containerSize) / 2;
		} else {
			return 0;
		}
	}

	static final Justification NONE = new Justification();
	static final Justification HALF = new Justification();
	static final Justification FULL = new Justification();

	Justification() {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kv.<init>(" + ')');
		}
	}

	public int computeOffset(int containerSize, int totalSize, int unused) {
		try {
			int usable = totalSize;
			if (BitmapFont.cursor * 808956333 > totalSize) {
				usable = 808956333 * BitmapFont.cursor;
			}

			if (NONE == this) {
				return 0;
			} else if (FULL == this) {
				return usable - containerSize;
			} else {
				return this == HALF ? (usable - containerSize) / 2 : 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kv.h(" + ')');
		}
	}

	static final void opGetPlayerName(ScriptFrame frame, int unused) {
		try {
			// CHOICE: the text is SceneState.getHostPrefix, the one uncalled static String getter with a byte dummy (the website's address), and the info the client's language, the one current object with an int getId(byte) (the other, a skill entry, has none current).
			ClientSettings info = client.language;
			String text = SceneState.getHostPrefix((byte) -1);
			// Null text becomes an empty string so the object stack never receives null.
			if (text == null) {
				text = "";
			}

			// Pushes one int and one object. Callers pop both.
			frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = info.getId((byte) -88);
			frame.objects[(frame.head += 909341825) * -894383231 - 1] = text;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kv.alx(" + ')');
		}
	}

	static void opPrepareMapIcons(OutgoingPacket2 session, int unused) {
		try {
			OutgoingPacket packet = Category.createBuffer(RequestType.WINDOW_STATUS, session.cipher, (byte) 48);
			// Field order is byte, short, short, int. The reader must consume them in the same
			// sequence.
			// CHOICE: the mode is a byte, as every login block writes it before the same width and
			// height (the int made a 12-byte body, and the only 12-byte kind is a menu action's).
			packet.buffer.writeByte(DisplayInfo.getMode(16711680), 1531123241);
			packet.buffer.writeShort(BitmapFont.cursor * 808956333, -2141686030);
			packet.buffer.writeShort(222949757 * ScreenConfig.sharedCounter, -2027148043);
			packet.buffer.writeInt(ClientVarSource.preferences.secondMapData.getValue(-1180892186), 1823186657);
			session.send(packet, 1593897033);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kv.fl(" + ')');
		}
	}

	static BufferHolder createBlock(int unused) {
		try {
			BufferHolder buf = LoginKeys.createLoginKeys(-813047935);
			// Everything written before encryptRsa is encrypted as one block. Data appended after
			// it would stay in plain form.
			buf.writeLong64Alt(0L);
			// CHOICE: the string slot (first-commit SessionState.seed, a name nothing declares; the
			// (byte) 112 is writeString's) is the password: both logins that use this block require
			// it (startLoginAltWorldB2) and no other byte of the live login copies (IntObjectSorter)
			// carries it.
			buf.writeString(IntObjectSorter.password, (byte) 112);
			buf.writeLong64Alt(581124052355074315L * IntObjectSorter.sessionTimestamp);
			buf.writeLong64Alt(client.clientToken * 5238735508146949449L);
			buf.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, (byte) 82);
			return buf;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kv.p(" + ')');
		}
	}

	public static void sendRequest(int id, byte unused) {
		try {
			PendingEvent.lookupOrCreate(12, id).queueDelayed((byte) 116);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "kv.l(" + ')');
		}
	}
}

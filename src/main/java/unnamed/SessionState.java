/*
 * Holds six fixed SessionState instances, built at class load with ids 0 to 5, plus two lookups
 * that map an id back to one of them or to null. The script ops read arguments from a
 * ScriptFrame's flags and objects arrays and write results back there. logout closes every
 * connection and resets client subsystems. generateKeys makes session keys and sends them
 * RSA-encrypted inside a login packet.
 */
package unnamed;

import java.io.IOException;
import java.security.SecureRandom;

public class SessionState
{

	/**
	 * NONE is built here and the other five in the static block, so all six exist before any
	 * lookup runs.
	 */
	static final SessionState	NONE	= new SessionState(0);
	static final SessionState	FIRST;
	static final SessionState	SECOND;
	public static final SessionState	THIRD;
	public static final SessionState			FOURTH;
	public static final SessionState	FIFTH;

	/**
	 * Identifies the session type
	 */
	
	int						id;

	/** Cleared when the world and the local player are rebuilt (ServiceLocator.resetWorldState); no file in the tree reads it yet. */
	static boolean sessionReady;

	static {
		FIRST = new SessionState(1);
		SECOND = new SessionState(2);
		THIRD = new SessionState(3);
		FOURTH = new SessionState(4);
		FIFTH = new SessionState(5);
	}

	SessionState(int id) {
		try {
			this.id = 1564347275 * id;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gt.<init>(" + ')');
		}
	}
	
	/**
	 * Compares id with each instance's scaled id in order and returns the match, or null for any
	 * other id; fromRawId makes the same comparisons.
	 */
	public static SessionState fromId(int id) {
		return id == NONE.id * 1825227811 ? NONE : (id == 1825227811 * FIRST.id ? FIRST : (id == 1825227811 * SECOND.id ? SECOND : (id == THIRD.id * 1825227811 ? THIRD : (id == FOURTH.id * 1825227811 ? FOURTH : (id == 1825227811 * FIFTH.id ? FIFTH : null)))));
	}
	
	public static SessionState fromRawId(int id) {
		return id == NONE.id * 1825227811 ? NONE : (id == 1825227811 * FIRST.id ? FIRST : (id == 1825227811 * SECOND.id ? SECOND : (id == THIRD.id * 1825227811 ? THIRD : (id == 1825227811 * FOURTH.id ? FOURTH : (id == FIFTH.id * 1825227811 ? FIFTH : null)))));
	}

	/**
	 * A new array on each call, in the order FULL, HALF, NONE.
	 */
	static DisplayMode2[] values(byte dummy) {
		try {
			return new DisplayMode2[]{DisplayMode2.FULL, DisplayMode2.HALF, DisplayMode2.NONE};
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gt.n(" + ')');
		}
	}

	static final void dispatchPending(ScriptFrame frame, int dummy) {
		try {
			ScriptState list = frame.dirty?frame.readyList:frame.pendingList;
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gt.rt(" + ')');
		}
	}

	/**
	 * Reads two ints (type, then argument) and one string from the frame. Type 99 logs the
	 * message, 98 sets the static title, and any other type opens a message box with type and
	 * argument.
	 */
	static final void execDebugMessage(ScriptFrame frame, byte dummy) {
		try {
			frame.objectCount -= -1426563202;
			int type = frame.flags[362790975 * frame.objectCount];
			int argument = frame.flags[1 + 362790975 * frame.objectCount];
			String message = (String)frame.objects[(frame.head -= 909341825) * -894383231];
			if(99 == type) {
				Archive.logMessage(message, -534512960);
			} else if(98 == type) {
				MapObjectRenderer.setStaticTitle(message, 2130234376);
			} else {
				PacketReader.showMessageBox(type, argument, "", "", "", message, (short) 255);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gt.tj(" + ')');
		}
	}

	/**
	 * Writes the length of that table's codes, or 0 when codes is null.
	 */
	static final void pushArrayLength(ScriptFrame frame, byte dummy) {
		try {
			int tableId = frame.flags[(frame.objectCount -= -713281601) * 362790975];
			CharIndexTable table = PreferencesFile.sharedHandle.get(tableId, 1025662406);
			if(null == table.codes) {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = 0;
			} else {
				frame.flags[(frame.objectCount -= 713281601) * 362790975 - 1] = table.codes.length;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gt.aem(" + ')');
		}
	}

	/**
	 * Flushes and closes each connection in turn. An IOException from a flush is ignored, so one
	 * failure does not stop the rest. Then it resets the scene, world map, caches and client
	 * state.
	 */
	public static final void logout(boolean skipNotify, int dummy) {
		try {
			OutgoingPacket2[] connections = client.connections;

			int i;
			for(i = 0; i < connections.length; ++i) {
				OutgoingPacket2 connection = connections[i];

				try {
					connection.flush((byte) -119);
				} catch (IOException ignored) {
					;
				}

				connection.close(-2115350515);
			}

			FixedMath.resetSessionState((short) 29056);
			ClientResetTask.resetClientState(false, 1927883126);
			client.scene.releaseSceneBuffer((byte) 1);
			client.scene.resetPosition(1011845388);
			client.scene.attachCollisionMap((byte) -114);
			WorldMapEvents.onMapChanged((byte) -46);
			FieldDecoder.clearBenchmark(733431960);
			ChunkType.clearEntries(true, (byte) 63);
			SegmentPath.clearCaches(2051966296);
			SessionMode.resetClientState(1090822830);
			client.localPlayerIndex = 294595143;
			// skipNotify selects game state 13. Otherwise state 19 is set and the applet's
			// "loggedout" script is called, ignoring any Throwable it raises.
			if(skipNotify) {
				AudioMixer.changeGameState(13, 340466248);
			} else {
				AudioMixer.changeGameState(19, 340466248);

				try {
					ScriptCaller.call(Applet2.applet, "loggedout", (short) -29786);
				} catch (Throwable ignored) {
					;
				}

			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gt.fp(" + ')');
		}
	}

	/**
	 * Stores 1 when the value read equals 1 and 0 for anything else, then refreshes state and
	 * saves the config; preferencesChanged is cleared only after the save.
	 */
	static final void resetSession(ScriptFrame frame, byte dummy) {
		try {
			ClientVarSource.preferences.setValue(ClientVarSource.preferences.slotKey, frame.flags[(frame.objectCount -= -713281601) * 362790975] == 1?1:0, (short) 13381);
			ListIterator2.resetIterator(1787306138);
			// The first commit's client.localPlayer is the scene, as in logout; getSlot(..).reset is getCollisionMap(..).markDirty (Npc's getMinimap(..).invalidate), the presets' step after their apply.
			client.scene.getCollisionMap(2099480799).markDirty((short) 21797);
			ObfuscatedLauncherUtil.saveConfigFile();
			client.preferencesChanged = false;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gt.ane(" + ')');
		}
	}
	
	/**
	 * Four SecureRandom keys, each 0..99999998, follow a marker byte 10, then ten random ints and
	 * a short. The buffer is RSA-encrypted and copied into packet, and the keys are returned to
	 * the caller.
	 */
	static int[] generateKeys(OutgoingPacket packet, int dummy) {
		try {
			BufferHolder buffer = new BufferHolder(518);
			int[] keys = new int[4];
			SecureRandom random = new SecureRandom();

			int i;
			for(i = 0; i < 4; ++i) {
				keys[i] = (int)(random.nextDouble() * 9.9999999E7D);
			}

			buffer.writeByte(10, 1060420515);
			buffer.writeInt(keys[0], 756912585);
			buffer.writeInt(keys[1], -1739737959);
			buffer.writeInt(keys[2], 511560507);
			buffer.writeInt(keys[3], -1007499268);

			for(i = 0; i < 10; ++i) {
				buffer.writeInt((int)(Math.random() * 9.9999999E7D), -52517918);
			}

			buffer.writeShort((int)(Math.random() * 9.9999999E7D), -885656077);
			buffer.encryptRsa(RsaKeys.exponent, RsaKeys.modulus, (byte) 18);
			// Only the bytes up to the buffer's position after encryption are copied.
			packet.buffer.writeBytesChecked(buffer.data, 0, 457405365 * buffer.position, (byte) 1);
			return keys;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "gt.q(" + ')');
		}
	}
}

/*
 * Sends periodic client state to the server and drains queued input events. The sync methods first
 * run queued tasks and flush pending bounds. Then each one sends a packet only when needed: a
 * batch of timed records, the camera angles after a cooldown, a change in InputState.enabled, and
 * the encoded preferences once. InputEventHandler fills eventQueue while locking the queue itself,
 * and the drain methods take the same lock, offset each event by the canvas's screen position and
 * put it into objectCache or dispose of it. timestamp and arbitraryBoolean hold the last values
 * sent, and the reset methods restore their start values.
 */
package unnamed;

import java.awt.Point;
import java.util.LinkedList;
import java.util.Queue;

public class ClientUpdater {
	/**
	 * Counts down once per sync call; a camera packet is allowed only after it has run out.
	 */
	static int cooldown = 0;
	/**
	 * Last input-enabled state sent; it starts true, so a disabled state is reported on the first
	 * sync.
	 */
	static boolean arbitraryBoolean;
	static final PlayerBoundsSync playerBoundsSync;
	/**
	 * Time of the last record sent; each record's gap is measured from it.
	 */
	static long timestamp = 4372167466207230927L;
	static final InputEventRecorder objectCache;
	/**
	 * Raw LinkedList used as a shared queue; every add and poll, here and in InputEventHandler,
	 * holds its monitor.
	 */
	static Queue eventQueue;
	static Archive pendingTask;
	public static int tickCounter;
	static int tickDelta;

	static {
		arbitraryBoolean = true;
		playerBoundsSync = new PlayerBoundsSync();
		objectCache = new InputEventRecorder();
		eventQueue = new LinkedList();
	}

	/**
	 * Starts the daemon thread via ClientResetTask and, only when that returns true, queues a new
	 * InputEventHandler with TaskDispatcher; openConnectionRetry and openConnectionAlt do the
	 * same.
	 */
	public static void openConnection() {
		if (ClientResetTask.startDaemonThread((byte) -120)) {
			TaskDispatcher.queueUpdate(new InputEventHandler(), 1203163435);
		}

	}

	/**
	 * When the game state fails SpriteAnimation.isValidType, the mode set is told to change mode
	 * instead of being queued; otherwise playerBoundsSync queues it. dispatchPacketAlt behaves the
	 * same.
	 */
	public static void dispatchPacket(AbstractModeSet abstractset) {
		if (!SpriteAnimation.isValidType(320640379 * client.gameState, -275370369)) {
			abstractset.setMode(2014703297);
		} else {
			playerBoundsSync.queueState(abstractset, -1414506317);
		}
	}

	public static void openConnectionRetry() {
		if (ClientResetTask.startDaemonThread((byte) -106)) {
			TaskDispatcher.queueUpdate(new InputEventHandler(), 1495368349);
		}

	}

	public static void runTaskOnce() {
		// CHOICE: the ping service's stop (Logger2.shutdownClientThread, the one static stop with a byte dummy, which nothing calls), the counterpart of openConnection's start (ClientResetTask.startDaemonThread); ClientStateMachine.processState, the other uncalled static void (byte).
		Logger2.shutdownClientThread((byte) 1);
	}

	/**
	 * Drops pending bounds and cached input events and restores timestamp and arbitraryBoolean, so
	 * the next record gap is measured from the start value and a false input state is sent again;
	 * clearCaches and resetState do the same.
	 */
	public static void resetAll() {
		playerBoundsSync.resetPending(956150268);
		objectCache.clearEntries(1022207515);
		timestamp = 4372167466207230927L;
		arbitraryBoolean = true;
	}

	public static void openConnectionAlt() {
		if (ClientResetTask.startDaemonThread((byte) -60)) {
			TaskDispatcher.queueUpdate(new InputEventHandler(), 1419227126);
		}

	}

	/**
	 * Queued tasks run and pending bounds flush before any packet is built, and
	 * objectCache.clearEntries runs on every call. syncClientStateAlt and syncClientStateSecond
	 * are copies of this method.
	 */
	public static void syncClientState() {
		TaskDispatcher.processQueue();
		playerBoundsSync.flushPending(-1069097422);
		objectCache.clearEntries(2035639849);
		OutgoingPacket outgoingpacket;
		int i;
		int j;
		StreamReader streamreader2;
		// All records go out in one packet: a count, then for each record a byte from readIntA and
		// its gap from the previous record's time.
		if (-1537137571 * client.recordCount > 0) {
			outgoingpacket = Category.createBuffer(RequestType.kind115, client.connection.cipher, (byte) 112);
			outgoingpacket.buffer.writeShort(-1853582988 * client.recordCount, -1896727758);

			for (i = 0; i < client.recordCount * -1537137571; ++i) {
				streamreader2 = client.records[i];
				long l = streamreader2.readLong(2124984732) - 2906885759209968849L * timestamp;
				// The gap is capped at 16777215, the largest unsigned 24-bit value, before
				// writeMedium; a gap of 20000000, for example, is sent as 16777215.
				if (l > 16777215L) {
					l = 16777215L;
				}

				// timestamp is refreshed from this record before the next one is read, so each gap
				// is relative to the record before it.
				timestamp = streamreader2.readLong(2102905759) * -4372167466207230927L;
				outgoingpacket.buffer.writeByte(streamreader2.readIntA((byte) -33), -1020945503);
				outgoingpacket.buffer.writeMedium((int) l, 1781376188);
			}

			client.connection.send(outgoingpacket, -1815454533);
		}

		if (cooldown * -1195399181 > 0) {
			cooldown -= -749713093;
		}

		// If the camera changes during the cooldown, cameraChanged stays set, so the packet goes
		// out on the first call after the cooldown ends, with the angles of that moment.
		if (client.cameraChanged && cooldown * -1195399181 <= 0) {
			cooldown = -2109359972;
			client.cameraChanged = false;
			// With CameraState at 2, the angles come from the camera's entity when it is of
			// THIRD_TYPE and are zero otherwise. In any other state they come from
			// client.cameraPitch and cameraYaw, each shifted right by 3.
			if (2 == CameraState.sharedCounter * -1139653051) {
				ConnectionType connectiontype = ScriptOpcodes.camera.getType((byte) 0);
				if (connectiontype == ConnectionType.THIRD_TYPE) {
					Actor2 actor2 = (Actor2) ScriptOpcodes.camera.getEntity((byte) -96);
					i = AngleUtil.getPitch14(actor2.rotation) >> 3;
					byte byte0 = 3;
					// Example: if angleToRotation gives 8192, 8192 >> 3 is 1024 and j is (3072 -
					// 1024) % 2048 = 0; if it gives 0, j is 3072 % 2048 = 1024.
					j = (byte0 * 1024 - (BatchedSpriteRenderer.angleToRotation(actor2.rotation, (byte) 70) >> 3)) % 2048;
				} else {
					i = 0;
					j = 0;
				}
			} else {
				i = (int) client.cameraPitch >> 3;
				j = (int) client.cameraYaw >> 3;
			}

			outgoingpacket = Category.createBuffer(RequestType.kind19, client.connection.cipher, (byte) 43);
			outgoingpacket.buffer.writeShort(j, -1573973599);
			outgoingpacket.buffer.writeShortAdd128LE(i, (byte) -63);
			client.connection.send(outgoingpacket, -486240533);
		}

		// Sent only on change, so a steady InputState.enabled sends nothing after the first
		// report.
		if (arbitraryBoolean != InputState.enabled) {
			arbitraryBoolean = InputState.enabled;
			outgoingpacket = Category.createBuffer(RequestType.kind50, client.connection.cipher, (byte) 40);
			outgoingpacket.buffer.writeByte(InputState.enabled ? 1 : 0, 1554176708);
			client.connection.send(outgoingpacket, 552759995);
		}

		if (!client.settingsSent) {
			// The leading 0 byte is a length placeholder: i keeps the position just after it, and
			// writeBackByte later stores how far the position moved, so preferences encoded to 12
			// bytes write back 12.
			outgoingpacket = Category.createBuffer(RequestType.kind10, client.connection.cipher, (byte) 94);
			outgoingpacket.buffer.writeByte(0, -826205312);
			i = 457405365 * outgoingpacket.buffer.position;
			BufferHolder settingsbuffer = ClientVarSource.preferences.encode(-1011629375);
			outgoingpacket.buffer.writeBytesChecked(settingsbuffer.data, 0, 457405365 * settingsbuffer.position, (byte) 1);
			outgoingpacket.buffer.writeBackByte(457405365 * outgoingpacket.buffer.position - i, (byte) 50);
			client.connection.send(outgoingpacket, -1677336883);
			// Keeps the preferences from being sent again on later calls until settingsSent is
			// cleared.
			client.settingsSent = true;
		}

	}

	public static void clearCaches() {
		playerBoundsSync.resetPending(1437752924);
		objectCache.clearEntries(442284994);
		timestamp = 4372167466207230927L;
		arbitraryBoolean = true;
	}

	public static void dispatchPacketAlt(AbstractModeSet abstractset) {
		if (!SpriteAnimation.isValidType(320640379 * client.gameState, -309520060)) {
			abstractset.setMode(1859819130);
		} else {
			playerBoundsSync.queueState(abstractset, -1205686354);
		}
	}

	public static void resetState() {
		playerBoundsSync.resetPending(2057173091);
		objectCache.clearEntries(25445416);
		timestamp = 4372167466207230927L;
		arbitraryBoolean = true;
	}

	/**
	 * Polls until the queue is empty. With the canvas showing and input enabled, each event is
	 * offset by the canvas's screen position and dropped if expired or out of bounds. Action id -1
	 * goes to putEvent, and other ids go to putEventAlt only when BoundingVolume.isValidKind
	 * accepts them. When the canvas is hidden or input is disabled, the event is disposed.
	 * processPendingEvents and processQueuedEvents are copies of this method.
	 */
	static void processEventQueue() {
		synchronized (eventQueue) {
			Point point;
			// The screen position is read once before the loop, and the canvas is checked again
			// for each event, so an event is only offset while the canvas still shows.
			if (GameCanvas.canvas.isShowing()) {
				point = GameCanvas.canvas.getLocationOnScreen();
			} else {
				point = null;
			}

			while (true) {
				QueuedInputEvent pendingevent = (QueuedInputEvent) eventQueue.poll();
				if (pendingevent == null) {
					return;
				}

				if (null != point && GameCanvas.canvas.isShowing() && InputState.enabled) {
					pendingevent.applyOffset(point, (short) 21700);
					// Bounds are half-open: x and y must be at least 0 and below BitmapFont.cursor
					// and ScreenConfig.sharedCounter, so an event exactly on the right or bottom
					// limit is dropped.
					if (pendingevent.isExpired(1621933771) || pendingevent.getX(1833957245) >= 808956333 * BitmapFont.cursor || pendingevent.getY((byte) -78) >= ScreenConfig.sharedCounter * 222949757 || pendingevent.getX(1763976081) < 0 || pendingevent.getY((byte) -38) < 0) {
						continue;
					}

					int i = pendingevent.getActionId(-334793786);
					if (pendingevent.getActionId(-114459439) == -1) {
						objectCache.putEvent(pendingevent, -646203216);
						continue;
					}

					if (BoundingVolume.isValidKind(i, (byte) 41)) {
						objectCache.putEventAlt(pendingevent, 978761975);
					}
					continue;
				}

				pendingevent.dispose(2005735047);
			}
		}
	}

	static void processPendingEvents() {
		synchronized (eventQueue) {
			Point point;
			if (GameCanvas.canvas.isShowing()) {
				point = GameCanvas.canvas.getLocationOnScreen();
			} else {
				point = null;
			}

			while (true) {
				QueuedInputEvent pendingevent = (QueuedInputEvent) eventQueue.poll();
				if (pendingevent == null) {
					return;
				}

				if (null != point && GameCanvas.canvas.isShowing() && InputState.enabled) {
					pendingevent.applyOffset(point, (short) 29115);
					if (pendingevent.isExpired(1738605780) || pendingevent.getX(-1102310603) >= 808956333 * BitmapFont.cursor || pendingevent.getY((byte) -67) >= ScreenConfig.sharedCounter * 222949757 || pendingevent.getX(1236725746) < 0 || pendingevent.getY((byte) -54) < 0) {
						continue;
					}

					int i = pendingevent.getActionId(-239437428);
					if (pendingevent.getActionId(-1952493336) == -1) {
						objectCache.putEvent(pendingevent, 322418298);
						continue;
					}

					if (BoundingVolume.isValidKind(i, (byte) 104)) {
						objectCache.putEventAlt(pendingevent, 833849763);
					}
					continue;
				}

				pendingevent.dispose(2055846727);
			}
		}
	}

	static void processQueuedEvents() {
		synchronized (eventQueue) {
			Point point;
			if (GameCanvas.canvas.isShowing()) {
				point = GameCanvas.canvas.getLocationOnScreen();
			} else {
				point = null;
			}

			while (true) {
				QueuedInputEvent pendingevent = (QueuedInputEvent) eventQueue.poll();
				if (pendingevent == null) {
					return;
				}

				if (null != point && GameCanvas.canvas.isShowing() && InputState.enabled) {
					pendingevent.applyOffset(point, (short) 18679);
					if (pendingevent.isExpired(956605514) || pendingevent.getX(230021997) >= 808956333 * BitmapFont.cursor || pendingevent.getY((byte) -8) >= ScreenConfig.sharedCounter * 222949757 || pendingevent.getX(1433393316) < 0 || pendingevent.getY((byte) -125) < 0) {
						continue;
					}

					int i = pendingevent.getActionId(-151969590);
					if (pendingevent.getActionId(-516230034) == -1) {
						objectCache.putEvent(pendingevent, -1458753306);
						continue;
					}

					if (BoundingVolume.isValidKind(i, (byte) 84)) {
						objectCache.putEventAlt(pendingevent, 1534253310);
					}
					continue;
				}

				pendingevent.dispose(-134574999);
			}
		}
	}

	/**
	 * Empties the queue and disposes each event without inspecting it, under the same lock the
	 * producers use.
	 */
	public static void discardEvents() {
		synchronized (eventQueue) {
			while (true) {
				QueuedInputEvent pendingevent = (QueuedInputEvent) eventQueue.poll();
				if (null == pendingevent) {
					return;
				}

				pendingevent.dispose(213004339);
			}
		}
	}

	public static void syncClientStateAlt() {
		TaskDispatcher.processQueue();
		playerBoundsSync.flushPending(-358918086);
		objectCache.clearEntries(722909229);
		OutgoingPacket outgoingpacket;
		int i;
		int j;
		StreamReader streamreader2;
		if (-1537137571 * client.recordCount > 0) {
			outgoingpacket = Category.createBuffer(RequestType.kind115, client.connection.cipher, (byte) 124);
			outgoingpacket.buffer.writeShort(-1853582988 * client.recordCount, -1263278838);

			for (i = 0; i < client.recordCount * -1537137571; ++i) {
				streamreader2 = client.records[i];
				long l = streamreader2.readLong(1932773435) - 2906885759209968849L * timestamp;
				if (l > 16777215L) {
					l = 16777215L;
				}

				timestamp = streamreader2.readLong(2122099512) * -4372167466207230927L;
				outgoingpacket.buffer.writeByte(streamreader2.readIntA((byte) -12), -1844889144);
				outgoingpacket.buffer.writeMedium((int) l, 1873937472);
			}

			client.connection.send(outgoingpacket, -1562933936);
		}

		if (cooldown * -1195399181 > 0) {
			cooldown -= -749713093;
		}

		if (client.cameraChanged && cooldown * -1195399181 <= 0) {
			cooldown = -2109359972;
			client.cameraChanged = false;
			if (2 == CameraState.sharedCounter * -1139653051) {
				ConnectionType connectiontype = ScriptOpcodes.camera.getType((byte) 0);
				if (connectiontype == ConnectionType.THIRD_TYPE) {
					Actor2 actor2 = (Actor2) ScriptOpcodes.camera.getEntity((byte) -73);
					i = AngleUtil.getPitch14(actor2.rotation) >> 3;
					byte byte0 = 3;
					j = (byte0 * 1024 - (BatchedSpriteRenderer.angleToRotation(actor2.rotation, (byte) 3) >> 3)) % 2048;
				} else {
					i = 0;
					j = 0;
				}
			} else {
				i = (int) client.cameraPitch >> 3;
				j = (int) client.cameraYaw >> 3;
			}

			outgoingpacket = Category.createBuffer(RequestType.kind19, client.connection.cipher, (byte) 51);
			outgoingpacket.buffer.writeShort(j, -102081251);
			outgoingpacket.buffer.writeShortAdd128LE(i, (byte) -48);
			client.connection.send(outgoingpacket, -228324508);
		}

		if (arbitraryBoolean != InputState.enabled) {
			arbitraryBoolean = InputState.enabled;
			outgoingpacket = Category.createBuffer(RequestType.kind50, client.connection.cipher, (byte) 42);
			outgoingpacket.buffer.writeByte(InputState.enabled ? 1 : 0, -1099255703);
			client.connection.send(outgoingpacket, -1306077052);
		}

		if (!client.settingsSent) {
			outgoingpacket = Category.createBuffer(RequestType.kind10, client.connection.cipher, (byte) 7);
			outgoingpacket.buffer.writeByte(0, -1252474896);
			i = 457405365 * outgoingpacket.buffer.position;
			BufferHolder settingsbuffer = ClientVarSource.preferences.encode(-1426538770);
			outgoingpacket.buffer.writeBytesChecked(settingsbuffer.data, 0, 457405365 * settingsbuffer.position, (byte) 1);
			outgoingpacket.buffer.writeBackByte(457405365 * outgoingpacket.buffer.position - i, (byte) 50);
			client.connection.send(outgoingpacket, 1503511809);
			client.settingsSent = true;
		}

	}

	/**
	 * Always throws an Error, which is not a RuntimeException, so the catch does not wrap it and
	 * no instance can be created.
	 */
	ClientUpdater() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uv.<init>(" + ')');
		}
	}

	public static void syncClientStateSecond() {
		TaskDispatcher.processQueue();
		playerBoundsSync.flushPending(-1179986314);
		objectCache.clearEntries(1098176411);
		OutgoingPacket outgoingpacket;
		int i;
		int j;
		StreamReader streamreader2;
		if (-1537137571 * client.recordCount > 0) {
			outgoingpacket = Category.createBuffer(RequestType.kind115, client.connection.cipher, (byte) 36);
			outgoingpacket.buffer.writeShort(-1853582988 * client.recordCount, -708318299);

			for (i = 0; i < client.recordCount * -1537137571; ++i) {
				streamreader2 = client.records[i];
				long l = streamreader2.readLong(2140637077) - 2906885759209968849L * timestamp;
				if (l > 16777215L) {
					l = 16777215L;
				}

				timestamp = streamreader2.readLong(2013241399) * -4372167466207230927L;
				outgoingpacket.buffer.writeByte(streamreader2.readIntA((byte) 59), 1052523916);
				outgoingpacket.buffer.writeMedium((int) l, 2095971392);
			}

			client.connection.send(outgoingpacket, -1231352089);
		}

		if (cooldown * -1195399181 > 0) {
			cooldown -= -749713093;
		}

		if (client.cameraChanged && cooldown * -1195399181 <= 0) {
			cooldown = -2109359972;
			client.cameraChanged = false;
			if (2 == CameraState.sharedCounter * -1139653051) {
				ConnectionType connectiontype = ScriptOpcodes.camera.getType((byte) 0);
				if (connectiontype == ConnectionType.THIRD_TYPE) {
					Actor2 actor2 = (Actor2) ScriptOpcodes.camera.getEntity((byte) 3);
					i = AngleUtil.getPitch14(actor2.rotation) >> 3;
					byte byte0 = 3;
					j = (byte0 * 1024 - (BatchedSpriteRenderer.angleToRotation(actor2.rotation, (byte) -91) >> 3)) % 2048;
				} else {
					i = 0;
					j = 0;
				}
			} else {
				i = (int) client.cameraPitch >> 3;
				j = (int) client.cameraYaw >> 3;
			}

			outgoingpacket = Category.createBuffer(RequestType.kind19, client.connection.cipher, (byte) 53);
			outgoingpacket.buffer.writeShort(j, -196799705);
			outgoingpacket.buffer.writeShortAdd128LE(i, (byte) -68);
			client.connection.send(outgoingpacket, 1395840953);
		}

		if (arbitraryBoolean != InputState.enabled) {
			arbitraryBoolean = InputState.enabled;
			outgoingpacket = Category.createBuffer(RequestType.kind50, client.connection.cipher, (byte) 2);
			outgoingpacket.buffer.writeByte(InputState.enabled ? 1 : 0, 1259178921);
			client.connection.send(outgoingpacket, 1476933137);
		}

		if (!client.settingsSent) {
			outgoingpacket = Category.createBuffer(RequestType.kind10, client.connection.cipher, (byte) 14);
			outgoingpacket.buffer.writeByte(0, 1397750561);
			i = 457405365 * outgoingpacket.buffer.position;
			BufferHolder settingsbuffer = ClientVarSource.preferences.encode(-2079948510);
			outgoingpacket.buffer.writeBytesChecked(settingsbuffer.data, 0, 457405365 * settingsbuffer.position, (byte) 1);
			outgoingpacket.buffer.writeBackByte(457405365 * outgoingpacket.buffer.position - i, (byte) 50);
			client.connection.send(outgoingpacket, -1473275022);
			client.settingsSent = true;
		}

	}

	static final void opInvoke(ScriptFrame scriptframe, int arbitrary) {
		try {
			ScriptState scriptcall = scriptframe.dirty ? scriptframe.readyList : scriptframe.pendingList;
			// Left out (README): the handler this op hands on to is in no file.
			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uv.bf(" + ')');
		}
	}

	/**
	 * Pops two ints: i, pushed first, picks the text codec entry, and j is the parameter, whose
	 * definition from HeapNode.cacheRef supplies the default name or count.
	 */
	static final void opAdd(ScriptFrame scriptframe, int arbitrary) {
		try {
			scriptframe.objectCount -= -1426563202;
			int i = scriptframe.flags[scriptframe.objectCount * 362790975];
			int j = scriptframe.flags[scriptframe.objectCount * 362790975 + 1];
			ModelRef itemdef = HeapNode.cacheRef.get(j, 1896264388);
			// String parameters push onto the object stack. All others push an int onto the int
			// stack, using the parameter's default when the table lacks it.
			if (itemdef.checkSpecial(928721312)) {
				scriptframe.objects[(scriptframe.head += 909341825) * -894383231 - 1] = ByteArrayUtil.textCodec.getEntry(i, -1551652450).getString(j, itemdef.name, -265869376);
			} else {
				scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = ByteArrayUtil.textCodec.getEntry(i, -2127819647).getIntSafe(j, itemdef.count * -1519750999, (byte) 29);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uv.add(" + ')');
		}
	}

	/**
	 * Pushes CreditInfo.balance onto the int stack.
	 */
	static final void opPushBridge(ScriptFrame scriptframe, int arbitrary) {
		try {
			scriptframe.flags[(scriptframe.objectCount -= 713281601) * 362790975 - 1] = CreditInfo.balance * -991498265;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "uv.asb(" + ')');
		}
	}
}
